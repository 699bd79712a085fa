package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ReadOnlyAccessorFour.
 */
public abstract class TagLineView {
}
