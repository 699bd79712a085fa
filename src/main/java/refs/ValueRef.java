package refs;

/** A mutable reference to one value, written by one lambda and read by another. */
public final class ValueRef {
    public Object payload;
}
