/*
 * Relays user-list callbacks to the galaxy activity: in mode 0 a refresh updates the header row of
 * the current feed's adapter, and a loaded user is routed through handleJsonRoute whatever the
 * mode.
 */
package app.auth;

import app.galaxy.ui.UserListCallback;

import com.talverex.sailboat.Activity.galaxy;

import org.json.JSONObject;

/**
 * 银河 Activity 的回调监听器，以 byte 编号区分回调场景。
 */
public final class GalaxyListener implements UserListCallback {
    public final byte mode;
    public final galaxy activity;

    public GalaxyListener(galaxy activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        switch (mode) {
            case 0:
                // 刷新当前信息流列表的顶部区块状态
                if (activity.observer != null) {
                    // Does nothing while no feed list is attached; other modes ignore refreshes.
                    activity.observer.adapter.refreshMixState();
                }
                break;
        }
    }

    @Override
    public final void onUserLoaded(JSONObject user) {
        switch (mode) {
            case 0:
                activity.handleJsonRoute(user);
                break;
            default:
                activity.handleJsonRoute(user);
                break;
        }
    }
}
