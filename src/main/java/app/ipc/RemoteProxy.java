/*
 * Binder proxy implementing RemoteInterface; its constructor passes binder, descriptor and kind
 * straight to BinderProxyBase.
 */
package app.ipc;

import app.binder.BinderProxyBase;

import android.os.IBinder;

public final class RemoteProxy extends BinderProxyBase implements RemoteInterface {
    public RemoteProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
