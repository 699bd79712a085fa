package app.ui3;

/**
 * Declares no members. ResultHolder holds one, cast from its builder's meta.
 */
public final class MetaInfo {
}
