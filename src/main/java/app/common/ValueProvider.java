package app.common;

/**
 * Supplies a value on demand.
 */
public interface ValueProvider {
    /**
     * Returns Object, so any type check on the result is left to the caller.
     */
    Object get();
}
