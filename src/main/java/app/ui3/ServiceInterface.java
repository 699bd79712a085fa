/*
 * Marker interface that adds nothing to IInterface beyond a distinct type.
 */
package app.ui3;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
