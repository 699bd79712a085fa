package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for TypeChainTwo.
 */
public abstract class TagLoader {
}
