/*
 * Adapts an IBinder, its descriptor string and a flag byte into an ImageServiceInterface, leaving
 * all binder handling to BinderProxyBase.
 */
package app.ui3;

import android.os.IBinder;
import app.binder.BinderProxyBase;

public final class BinderProxy extends BinderProxyBase implements ImageServiceInterface {
    public BinderProxy(IBinder binder, String descriptor, byte flag) {
        super(binder, descriptor, flag);
    }
}
