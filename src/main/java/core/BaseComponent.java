package core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Local side of a binder interface: a Binder that answers for its descriptor.
 */
public abstract class BaseComponent extends Binder implements IInterface {

    /** descriptor may be null when the subclass attaches its interface itself. flags are unused. */
    public BaseComponent(String descriptor, int flags) {
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
