package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ThrowingBiConsumer2.
 */
public abstract class LiveHolder {
}
