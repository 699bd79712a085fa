package textfilter;

/**
 * Decides for one span of text whether it passes; it may record why in the state's flags.
 */
public interface TextFilter {
    boolean filter(CharSequence input, int start, int end, FilterState state);
}
