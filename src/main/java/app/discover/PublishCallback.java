/*
 * Connects a DiscoverHomeView to refresh and data callbacks. A refresh always loads the owner's
 * next page. Loaded JSON either opens a topic or, for any type other than 1, opens the topic
 * publish screen for a board, but only for a logged-in user with a positive board id.
 */
package app.discover;

import app.base.BaseActivity;
import app.callback.UsageDataCallback;
import app.refresh.RefreshListener;
import app.session.AppSettings;
import app.session.SessionUtils;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import org.json.JSONObject;

public final class PublishCallback implements RefreshListener, UsageDataCallback {

    public final byte type;
    public final DiscoverHomeView owner;

    public PublishCallback(final DiscoverHomeView owner, final byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh loads the next page rather than reloading the first one.
        this.owner.loadNextPage();
    }

    // type 1 opens the topic, any other type starts publishing to the board
    @Override
    public void onDataLoaded(final JSONObject data) {
        switch (this.type) {
            case 1: {
                this.owner.openTopic(data);
                return;
            }
            default: {
                final BaseActivity context = this.owner.context;
                if (!SessionUtils.requireLogin(context)) {
                    return;
                }
                // The id is read from "board_id", then from "id", then falls back to 0. For
                // example, {"id":7} gives 7, and {} gives 0, which the next check turns away.
                final int optInt = data.optInt("board_id", data.optInt("id", 0));
                if (optInt <= 0) {
                    return;
                }
                // The publish screen gets the board id, the context, the saved username and the
                // board name, or an empty name when "name" is missing.
                TopicPublish.open(optInt, context, AppSettings.getUsername(), data.optString("name", ""));
            }
        }
    }
}
