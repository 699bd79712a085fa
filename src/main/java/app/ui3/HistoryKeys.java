package app.ui3;

/**
 * Keys of the topic selection history (SharedPreferences "topic_selection_history"), one per
 * selection id.
 */
public final class HistoryKeys {

    private HistoryKeys() {
    }

    public static String keyFor(int selectionId) {
        return "history_" + selectionId;
    }
}
