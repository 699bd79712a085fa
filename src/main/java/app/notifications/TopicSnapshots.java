package app.notifications;

import android.os.Bundle;
import android.os.Parcelable;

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
}
