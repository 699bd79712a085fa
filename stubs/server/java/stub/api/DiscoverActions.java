/*
 * Stand-in (stubs/) for the app's own web API: the discover page's category catalog of the home
 * job (app.discover.DiscoverTabs). discover_tabs lists the approved boards of Store.boards, in the
 * order they came, as "discover" entries keyed "board_<id>"; the first one is the default.
 */
package stub.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DiscoverActions {
    private final Store store;

    DiscoverActions(Store store) {
        this.store = store;
    }

    JSONObject tabs() throws JSONException {
        JSONArray items = new JSONArray();
        synchronized (store) {
            for (Store.Board board : store.boards) {
                if (board.approved) {
                    items.put(new JSONObject()
                            .put("id", board.id)
                            .put("name", board.name)
                            .put("source", "discover")
                            .put("key", "board_" + board.id));
                }
            }
        }
        String defaultKey = items.length() == 0 ? "" : items.getJSONObject(0).getString("key");
        return Actions.ok(new JSONObject().put("items", items).put("default_key", defaultKey));
    }
}
