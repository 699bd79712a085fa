package app.result;

/** Holds one value that is set later; null until then. */
public final class ValueHolder {
    public Object value;
}
