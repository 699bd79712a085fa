package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for SextetTypeChainHandlerB.
 */
public abstract class EdgeHolder {
}
