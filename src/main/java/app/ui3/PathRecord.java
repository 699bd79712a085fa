package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ThrowingBiConsumer4.
 */
public abstract class PathRecord {
}
