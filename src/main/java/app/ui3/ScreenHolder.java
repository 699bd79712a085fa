package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ScreenHolderSerializer.
 */
public abstract class ScreenHolder {
}
