/*
 * Single-method callback that is handed a JSONObject response.
 */
package app.callback;

import org.json.JSONObject;

public interface UsageDataCallback {
        void onDataLoaded(JSONObject response);
    }
