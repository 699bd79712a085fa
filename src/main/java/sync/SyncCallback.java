package sync;

import org.json.JSONArray;

/**
 * Hears a page that loads its list: an array result, the end of a pull to refresh, and a request
 * to load again.
 */
public interface SyncCallback {
    void onArrayResult(JSONArray array);

    void onRefreshComplete();

    void retry();
}
