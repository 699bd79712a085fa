package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for PairHolderSerializer.
 */
public abstract class PairHolder {
}
