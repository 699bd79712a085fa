package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for PairTypeChainHandlerA.
 */
public abstract class PairRecord {
}
