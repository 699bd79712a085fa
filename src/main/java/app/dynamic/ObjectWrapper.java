package app.dynamic;

import android.os.Binder;

/**
 * Hands an object to a binder call: the wrapper is the binder written into the parcel, and the
 * receiving side in the same process takes the object back out of it.
 */
public final class ObjectWrapper extends Binder {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    /** The wrapped object, or null when binder is not an ObjectWrapper of this process. */
    public static Object unwrap(Object binder) {
        return binder instanceof ObjectWrapper ? ((ObjectWrapper) binder).wrapped : null;
    }
}
