/*
 * Binder interface marker: it extends IInterface and declares nothing of its own.
 */
package app.ui3;

import android.os.IInterface;

public interface ImageServiceInterface extends IInterface {}
