package holders;

/** A mutable box around one value, shared between a method and the callbacks it creates. */
public final class StringWrapper {
    public Object value;
}
