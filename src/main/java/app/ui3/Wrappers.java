package app.ui3;

/**
 * Holds Wrapper, which ByteArrayTransformer uses as the key for Launcher. Wrappers itself is not a
 * key.
 */
public abstract class Wrappers {

    /** Declares no members; a key only. */
    public abstract static class Wrapper {
    }
}
