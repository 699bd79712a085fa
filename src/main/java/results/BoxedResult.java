package results;

/**
 * A value handed back boxed, so a continuation can tell it apart from a bare return.
 */
public final class BoxedResult {
    public final Object value;

    public BoxedResult(Object value) {
        this.value = value;
    }
}
