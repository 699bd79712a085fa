/*
 * Runnable that passes the JSONObject captured at construction to its owner's openTopicBoard.
 * Every type value, including those outside 0 to 2, makes the same call, so the byte does not
 * change what runs. The board opened is always the one whose data was captured when the task was
 * created.
 */
package app.discover;

import org.json.JSONObject;

public final class JsonDispatchTask implements Runnable {
    public final byte type;
    public final JSONObject data;
    public final AppListView owner;

    public JsonDispatchTask(AppListView owner, JSONObject data, byte type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0: {
                AppListView view = this.owner;
                view.openTopicBoard(this.data);
                return;
            }
            case 1: {
                AppListView view = this.owner;
                view.openTopicBoard(this.data);
                return;
            }
            case 2: {
                AppListView view = this.owner;
                view.openTopicBoard(this.data);
                return;
            }
            default: {
                AppListView view = this.owner;
                view.openTopicBoard(this.data);
            }
        }
    }
}
