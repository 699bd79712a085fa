package app.ui2;

/**
 * The kind recorded in a ParsedFields snapshot. ParsedFields only carries it through.
 */
public final class EntryKind {
}
