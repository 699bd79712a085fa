package app.notifications;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Saved states of the profile screens, filled by ActivityStateSupplier and kept by WuiPageState.
 */
public final class ProfileSnapshots {

    /**
     * State of the follow list: its users, whether it counts as ready and its scroll state.
     */
    public static final class CachedPageState {
        public ArrayList items;
        public boolean ready;
        public Bundle state;
    }

    /**
     * State of a profile: a copy of its json, the tabs, the extras, the scroll and app bar states,
     * and one ResultHolder per tab key.
     */
    public static final class ProfileState {
        public JSONObject json;
        public int currentTab;
        public boolean tabIndex;
        public final HashMap params = new HashMap();
        public Bundle scrollState;
        public Parcelable behaviorState;
        public final LinkedHashMap followers = new LinkedHashMap();
    }

    /**
     * One profile tab's list: its items, page, flags, keyword and scroll state.
     */
    public static final class ResultHolder {
        public final ArrayList items = new ArrayList();
        public int resultCode;
        public boolean finished;
        public boolean loading;
        public String label;
        public Bundle extras;
    }

    /**
     * State of the favorites screen.
     */
    public static final class ProfileDraft {
        public ArrayList items;
        public int pageIndex;
        public boolean isDraft;
        public long updatedAt;
        public String title;
        public boolean isPrivate;
        public boolean isEdited;
        public boolean isLoading;
        public boolean hasMore;
        public Bundle extras;
        public String coverUrl;
    }

    /**
     * State of the history screen.
     */
    public static final class HistoryListSnapshot {
        public ArrayList items;
        public int pageIndex;
        public boolean loading;
        public String title;
        public boolean hasMore;
        public Bundle extras;
    }
}
