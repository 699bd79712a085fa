/*
 * Per-list state that groups a refresh header, a result adapter and an entry list with paging and
 * selection flags.
 */
package app.topic;

import app.refresh.PullToRefreshLayout;
import app.search.view.LoadMoreScrollListener;
import app.search.view.SearchResultAdapter;

import java.util.ArrayList;

public final class ItemState {
    public final PullToRefreshLayout header;
    public final SearchResultAdapter footer;
    public final ArrayList entries;
    /**
     * Page numbering starts at 1, not 0.
     */
    public int page = 1;
    public String keyword = "";
    public boolean selected;
    public boolean loaded;
    /**
     * The scroll listener stays unset until it is assigned later, unlike the three final fields
     * fixed by the constructor.
     */
    public LoadMoreScrollListener listener;

    public ItemState(PullToRefreshLayout header, SearchResultAdapter footer, ArrayList entries) {
        this.header = header;
        this.footer = footer;
        this.entries = entries;
    }
}
