package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ListHolderSerializer.
 */
public abstract class ListHolder {
}
