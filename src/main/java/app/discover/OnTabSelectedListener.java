package app.discover;

import org.json.JSONObject;

/**
 * Click action of an app card in AppListView: kind 0 is the compact card, 1 the poster card and 2
 * the rated card. Each one opens the app's board.
 */
public final class OnTabSelectedListener implements Runnable {
    public final byte kind;
    public final AppListView owner;
    public final JSONObject app;

    public OnTabSelectedListener(AppListView owner, JSONObject app, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.app = app;
    }

    @Override
    public final void run() {
        owner.openTopicBoard(app);
    }
}
