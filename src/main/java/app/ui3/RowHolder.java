package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for UnsupportedSetterChain.
 */
public abstract class RowHolder {
}
