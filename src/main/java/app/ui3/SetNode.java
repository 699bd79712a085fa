package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ChainedSerializer11.
 */
public abstract class SetNode {
}
