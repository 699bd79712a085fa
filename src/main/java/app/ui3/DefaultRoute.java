package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ThrowingWriterThree.
 */
public abstract class DefaultRoute {
}
