package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ThrowingWriterFour.
 */
public abstract class BiHandler {
}
