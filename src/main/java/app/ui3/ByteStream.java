package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for UnsupportedCallbackC.
 */
public abstract class ByteStream {
}
