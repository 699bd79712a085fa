package app.ui3;

/**
 * The scope part of a ScopedKey. Compared by identity.
 */
public final class Scope {
}
