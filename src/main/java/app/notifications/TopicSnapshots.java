package app.notifications;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Saved states of the topic screens, filled by ActivityStateSupplier and kept by WuiPageState.
 */
public final class TopicSnapshots {

    /**
     * State of a topic board: its json, name and label, the dirty flag, the headers, the app bar
     * state and one row per panel, keyed by the panel's tab key.
     */
    public static final class TopicBoardSnapshot {
        public JSONObject json;
        public String name;
        public String label;
        public boolean dirty;
        public final HashMap headers = new HashMap();
        public Parcelable state;
        public final LinkedHashMap cache = new LinkedHashMap();
    }

    /**
     * One panel of a topic board: its items, sort order, summary, detail, keyword, page, flags and
     * scroll positions.
     */
    public static final class TopicBoardRow {
        public final ArrayList parts = new ArrayList();
        public String url;
        public JSONObject result;
        public JSONObject pageSize;
        public String message;
        public int pageNumber;
        public boolean success;
        public boolean loading;
        public Bundle extras;
        public int scrollY;
    }

    /**
     * State of the topic select screen: the list state of its two pages, its items, keyword,
     * shown tab, loading flag and the shown page's list state.
     */
    public static final class TopicSelectSnapshot {
        public Bundle mainState;
        public Bundle secondaryState;
        public ArrayList items;
        public String title;
        public int tabIndex;
        public boolean loading;
        public Bundle extras;
    }

    /** One result tab of the search page: its results, keyword, paging flags and list. */
    public static final class SearchTab {
        public final ArrayList results = new ArrayList();
        public String keyword = "";
        public int page = 1;
        public boolean hasMore;
        public boolean loading;
        public ListHost refreshLayout;
    }

    /** Saved state of one search tab: the results kept, keyword, page, more flag and list. */
    public static final class SearchTabSnapshot {
        public final ArrayList items = new ArrayList();
        public String keyword;
        public int page;
        public boolean hasMore;
        public Bundle listState;
    }

    /**
     * State of the search page: type, query, selected tab, flags, history, hot words,
     * suggestions, filters, scroll position and one slot per result tab.
     */
    public static final class SearchSnapshot {
        public String searchType;
        public String query;
        public int selectedTab;
        public boolean hasSearched;
        public boolean suggestionsVisible;
        public final ArrayList history = new ArrayList();
        public final ArrayList hotWords = new ArrayList();
        public final ArrayList suggestions = new ArrayList();
        public final HashMap filters = new HashMap();
        public int scrollY;
        /** One slot per result tab of the search page (all, posts, topics). */
        public final SearchTabSnapshot[] tabs = new SearchTabSnapshot[3];
    }

    /** The refreshing list of a search tab: the RecyclerView that shows its results. */
    public interface ListHost {
        RecyclerView getRecyclerView();
    }
}
