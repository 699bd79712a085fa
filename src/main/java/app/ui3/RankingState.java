package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for UnsupportedSetterA.
 */
public abstract class RankingState {
}
