/*
 * Mutable state for one profile list tab: its views, adapter, paging counters and loaded items,
 * named by an immutable key.
 */
package app.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.community.feed.PostListAdapter;
import app.refresh.ExpandableItem;
import app.refresh.PullToRefreshLayout;

import java.util.ArrayList;

public final class ProfileTabState {

    public ExpandableItem header;
    public ExpandableItem footer;
    public ExpandableItem refreshHeader;
    public PullToRefreshLayout bottomPanel;
    public PullToRefreshLayout topPanel;
    public boolean enabled;
    public FrameLayout container;
    public FrameLayout overlay;
    public PostListAdapter loader;
    public ProgressBar progressBar;
    public View emptyView;
    public TextView hintView;
    public RecyclerView recyclerView;
    public final String key;
    /**
     * keyword starts as an empty string rather than null.
     */
    public String keyword = "";
    /**
     * Paging starts at page 1.
     */
    public int pageIndex = 1;
    public boolean hasMore;
    public boolean refreshing;
    public boolean loading;
    /**
     * The items list is created once and is final, so it is cleared and refilled rather than
     * replaced.
     */
    public final ArrayList items = new ArrayList<>();
    public int offset;

    public ProfileTabState(String key) {
        this.key = key;
    }
}
