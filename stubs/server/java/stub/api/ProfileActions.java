/*
 * Stand-in (stubs/) for the app's own web API: the signed-in user's browsing history of the
 * profile job (history). get_view_history lists Store.viewHistory of the token's user, newest
 * first, per_page a page with pagination.has_next; clear_view_history (type "all") empties it.
 * The server keeps the views that Store.recordView writes: PostActions records one when it
 * serves a post's detail (post_detail, post_replies) to a signed-in account.
 */
package stub.api;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProfileActions {
    private final Store store;

    ProfileActions(Store store) {
        this.store = store;
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return Actions.error(401, "请先登录");
        }
        List<JSONObject> views = store.viewsOf(user);
        if ("clear_view_history".equals(action)) {
            views.clear();
            return Actions.ok(null);
        }
        int page = Math.max(1, parse(p.get("page"), 1));
        int perPage = Math.max(1, Math.min(50, parse(p.get("per_page"), 20)));
        JSONArray items = new JSONArray();
        int from = (page - 1) * perPage;
        for (int i = from; i < Math.min(views.size(), from + perPage); i++) {
            items.put(views.get(i));
        }
        JSONObject pagination = new JSONObject()
                .put("page", page)
                .put("per_page", perPage)
                .put("total", views.size())
                .put("has_next", from + perPage < views.size());
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination));
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
