package app.lazy;

import app.collection.GrowableArray;

/**
 * The item intervals a lazy list keeps composed beyond its visible bounds. intervals is a
 * GrowableArray of the intervals; the list composes every item that one of them covers.
 */
public final class IntervalRegistry {
    public final Object intervals = new GrowableArray(new Object[16]);
}
