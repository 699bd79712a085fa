/*
 * Stand-in (stubs/) for the app's own web API: the notifications page's list (job 18).
 * notifications answers one page (page, per_page) of the session's account's notices of a type,
 * as the top-level data array with pagination.has_more and, for the home page (type all), an
 * overview of the categories (each with has_unread and its latest notice), in the envelope of
 * Actions. The store keeps follows (Store.User.following), so the notices are the follow notices:
 * one for every user that follows the account (is_following_actor: whether the account follows
 * them back), in the home page (all) and the follow tab; the other tabs are empty. The store keeps
 * no read state, so every notice is unread.
 */
package stub.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NotificationActions {
    static final int PER_PAGE = 20;

    private final Store store;

    NotificationActions(Store store) {
        this.store = store;
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        String type = p.getOrDefault("type", "all");
        List<JSONObject> follows = new ArrayList<>();
        List<Store.User> followers = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (user != viewer && user.following.contains(viewer.id)) {
                followers.add(user);
            }
        }
        // The latest follower first.
        followers.sort((a, b) -> Integer.compare(b.id, a.id));
        for (Store.User user : followers) {
            follows.add(new JSONObject()
                    .put("id", user.id)
                    .put("type", "follow")
                    .put("actor_username", user.username)
                    .put("actor_avatar_url", user.avatar)
                    .put("actor_user_id", String.valueOf(user.id))
                    .put("action_text", "关注了你")
                    .put("is_read", false)
                    .put("is_following_actor", viewer.following.contains(user.id)));
        }
        List<JSONObject> notices = "all".equals(type) || "follow".equals(type) ? follows : new ArrayList<>();
        int page = Math.max(1, number(p, "page"));
        int perPage = number(p, "per_page");
        if (perPage <= 0 || perPage > 200) {
            perPage = PER_PAGE;
        }
        int from = Math.min(notices.size(), (page - 1) * perPage);
        int to = Math.min(notices.size(), from + perPage);
        JSONArray data = new JSONArray();
        for (JSONObject notice : notices.subList(from, to)) {
            data.put(notice);
        }
        JSONObject body = Actions.ok(data).put("pagination", new JSONObject().put("has_more", to < notices.size()));
        if ("all".equals(type)) {
            JSONObject follow = new JSONObject().put("has_unread", !follows.isEmpty());
            if (!follows.isEmpty()) {
                follow.put("latest", follows.get(0));
            }
            body.put("overview", new JSONObject().put("categories", new JSONObject().put("follow", follow)));
        }
        return body;
    }

    private static int number(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
