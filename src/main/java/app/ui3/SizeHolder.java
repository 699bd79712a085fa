package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ThrowingActionChain4.
 */
public abstract class SizeHolder {
}
