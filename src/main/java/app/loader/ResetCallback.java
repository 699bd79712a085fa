package app.loader;

/**
 * Told to drop whatever state it holds.
 */
public interface ResetCallback {
    void reset();
}
