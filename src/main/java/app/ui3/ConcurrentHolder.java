package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ThrowingWriterFive.
 */
public abstract class ConcurrentHolder {
}
