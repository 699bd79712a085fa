package app.ui3;

import android.os.IBinder;
import app.binder.BinderProxies;

/**
 * Has no behaviour of its own; the base class does the binder work.
 */
public final class BinderProxy extends BinderProxies.BinderProxyBase implements ImageServiceInterface {
    public BinderProxy(IBinder binder, String descriptor, byte flag) {
        super(binder, descriptor, flag);
    }
}
