package textfilter;

/**
 * Flags a TextFilter leaves for the span it has just checked.
 */
public final class FilterState {
    public int flags;
}
