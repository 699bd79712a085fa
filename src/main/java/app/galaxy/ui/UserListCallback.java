package app.galaxy.ui;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * onRefresh and onUserLoaded must be implemented. onEmpty, onArrayLoaded and onBannersLoaded
 * default to doing nothing.
 */
public interface UserListCallback {
    void onRefresh();

    default void onEmpty() {
    }

    void onUserLoaded(JSONObject json);

    default void onArrayLoaded(JSONArray users) {
    }

    default void onBannersLoaded() {
    }
}
