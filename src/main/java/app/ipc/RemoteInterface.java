/*
 * Marker interface joining IInterface for binder-backed remote objects.
 */
package app.ipc;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {}
