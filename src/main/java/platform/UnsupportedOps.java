package platform;

/**
 * Errors for writes that a read-only accessor does not support.
 */
public final class UnsupportedOps {

    private UnsupportedOps() {
    }

    /** The error for setting a property on target. */
    public static UnsupportedOperationException unsupportedProperty(Object target) {
        return new UnsupportedOperationException("Property is read-only on "
                + (target == null ? "null" : target.getClass().getName()));
    }
}
