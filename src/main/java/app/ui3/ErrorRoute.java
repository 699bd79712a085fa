package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ThrowingBiConsumer5.
 */
public abstract class ErrorRoute {
}
