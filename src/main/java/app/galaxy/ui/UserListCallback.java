package app.galaxy.ui;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * onRefresh and onUserLoaded must be implemented. onEmpty and onArrayLoaded default to doing
 * nothing.
 */
public interface UserListCallback {
    void onRefresh();

    default void onEmpty() {
    }

    void onUserLoaded(JSONObject json);

    default void onArrayLoaded(JSONArray users) {
    }
}
