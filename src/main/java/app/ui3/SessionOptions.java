package app.ui3;

/**
 * Declares no members. RequestArgs holds one, cast from its builder's lazyValue.
 */
public final class SessionOptions {
}
