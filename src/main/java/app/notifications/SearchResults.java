package app.notifications;

/**
 * Results of a search.
 */
public final class SearchResults {

    /** One search result row; type 4 rows are headers and are not saved. */
    public static final class SearchItem {
        public int type;
        public Object data;
    }
}
