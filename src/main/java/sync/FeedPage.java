package sync;

import app.refresh.PullToRefreshLayout;
import app.upload.JsonCallback;

import org.json.JSONArray;

/**
 * A pull-to-refresh page fed by a SyncCallback: the whole reply goes to settings.resultListener,
 * the item array to arrayHandler, and a finished refresh reloads the page. How a page reloads is
 * its own, so reload is left to the page.
 */
public abstract class FeedPage {
    public final Settings settings = new Settings();
    public ArrayHandler arrayHandler;
    public PullToRefreshLayout refreshLayout;
    public boolean loaded;
    public boolean finished;
    public boolean loading;

    public abstract void reload();

    /** What the page reports to: the listener of whole replies, null for none. */
    public static final class Settings {
        public JsonCallback resultListener;
    }

    /** Takes the item array of a reply. */
    public interface ArrayHandler {
        void handle(JSONArray items);
    }
}
