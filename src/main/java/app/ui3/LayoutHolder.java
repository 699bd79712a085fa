package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for UnsupportedHandlerF.
 */
public abstract class LayoutHolder {
}
