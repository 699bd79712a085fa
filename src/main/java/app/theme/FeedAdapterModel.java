package app.theme;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import app.media.data.DispatchRunnable;
import app.upload.ForumClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.BooleanSupplier;
import java.util.function.ToLongFunction;

/**
 * Tracks which posts of a feed the user has seen. While started and not paused, a poll
 * (DispatchRunnable kind 4) looks at the list every 200 ms and marks a post exposed once at least
 * half of it has stayed in view for 800 ms. flush() turns the exposures into the cursor that the
 * next feed request sends as its seen ids, so the server leaves those posts out.
 */
public final class FeedAdapterModel {
    /** The list that is watched; null when the feed shows no list (the poll then only flushes). */
    public final RecyclerView recyclerView;
    public final ForumClient api;
    /** The feed's name, such as "mix" or "video". */
    public final String tag;
    /** Reads the post id of a list child; 0 or less when the child is no post. */
    public final ToLongFunction itemIdFunction;
    /** Whether the feed is the page the user looks at. */
    public final BooleanSupplier isVisible;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Post id -> elapsedRealtime at which it was first seen in view in the current sighting. */
    public final HashMap firstSeenTimes = new HashMap();
    public final ExposureRecord record = new ExposureRecord();
    public final DispatchRunnable poll = new DispatchRunnable(this, (byte) 4);
    public boolean started;
    public boolean paused;
    public int tickCount;
    /** The seen ids as of the last flush, as a JSON array of ids. */
    public String cursor = "[]";

    public FeedAdapterModel(RecyclerView recyclerView, ForumClient api, String tag,
                            ToLongFunction itemIdFunction, BooleanSupplier isVisible) {
        this.recyclerView = recyclerView;
        this.api = api;
        this.tag = tag;
        this.itemIdFunction = itemIdFunction;
        this.isVisible = isVisible;
        this.started = true;
        handler.post(poll);
    }

    /** Pausing stops the poll; resuming starts it again at once. */
    public final void setActive(boolean active) {
        paused = !active;
        handler.removeCallbacks(poll);
        if (active && started) {
            handler.post(poll);
        }
    }

    public final ExposureRecord currentRecord() {
        return record;
    }

    public final ExposureRecord current() {
        return record;
    }

    public final ExposureRecord getState() {
        return record;
    }

    /** Makes the exposures recorded so far part of the cursor. */
    public final void flush() {
        JSONArray array = new JSONArray();
        for (Long id : record.exposedIds.keySet()) {
            array.put(id.longValue());
        }
        cursor = array.toString();
    }

    public final String getCursor() {
        return cursor;
    }

    public final String getSessionId() {
        return cursor;
    }

    /** A reply whose request sent another cursor was asked before newer exposures were flushed. */
    public final String currentKey() {
        return cursor;
    }

    /** Marks a post that stayed in view as exposed; the first exposure of an id is kept. */
    public static void markExposed(ExposureRecord record, long id) {
        record.ids.add(id);
        recordExposure(record, id);
    }

    /** Records the exposure of a post whose id the caller has just added to record.ids. */
    public static void recordExposure(ExposureRecord record, long id) {
        if (!record.exposedIds.containsKey(id)) {
            record.exposedIds.put(id, SystemClock.elapsedRealtime());
        }
    }

    /** The ids of the posts already listed, as a JSON array, each once and in list order. */
    public static String buildIdList(ArrayList items) {
        HashSet<Long> seen = new HashSet<>();
        JSONArray array = new JSONArray();
        for (Object item : items) {
            // Entries that are no post (such as the end marker) and ids of 0 or less are skipped.
            if (item instanceof JSONObject) {
                long id = ((JSONObject) item).optLong("id");
                if (id > 0 && seen.add(id)) {
                    array.put(id);
                }
            }
        }
        return array.toString();
    }

    public static String encodeItems(ArrayList items) {
        return buildIdList(items);
    }
}
