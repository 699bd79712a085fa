package app.topic;

/**
 * Told when the sort mode of a post's comment list is picked in its header: 1 hot, 2 timeline,
 * 3 reversed order.
 */
public interface SortModeListener {
    void onSortModeSelected(int mode);
}
