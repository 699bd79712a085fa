package tabs;

/**
 * Tells whether the source it stands for can be sought in.
 */
public interface TabStateProvider {
    boolean isSeekable();
}
