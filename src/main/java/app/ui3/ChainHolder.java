package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for TypeChainThreeB.
 */
public abstract class ChainHolder {
}
