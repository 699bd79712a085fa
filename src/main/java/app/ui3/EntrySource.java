package app.ui3;

/**
 * Where an EntrySnapshot's entry came from. Compared by identity.
 */
public final class EntrySource {
}
