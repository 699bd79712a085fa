/*
 * Passes a binder, tool name and transaction tag unchanged to the base proxy constructor.
 */
package app.ui3;

import android.os.IBinder;

import app.binder.BinderProxyBase;

/** Binder代理句柄 */
public final class BinderHandle extends BinderProxyBase {
    public BinderHandle(IBinder binder, String toolName, byte transactTag) {
        super(binder, toolName, transactTag);
    }
}
