package historylist;

/**
 * The adapter of the browsing history list (history's listAdapter).
 */
public interface HistoryListAdapter {
}
