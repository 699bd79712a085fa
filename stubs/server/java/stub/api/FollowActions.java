/*
 * Stand-in (stubs/) for the app's own web API: the follow lists of the profile job (Follow).
 * getFollowings lists the users that the session's account follows (Store.User.following),
 * getFollowers the users that follow it, one page (page, page_size or per_page) of list with
 * pagination.has_next, each user with is_following (whether the account follows them), in the
 * envelope of Actions. follow/unfollow themselves are Actions' own.
 */
package stub.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FollowActions {
    static final int PER_PAGE = 20;

    private final Store store;

    FollowActions(Store store) {
        this.store = store;
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        List<Store.User> users = new ArrayList<>();
        if ("getFollowings".equals(action)) {
            for (Integer id : viewer.following) {
                Store.User user = store.users.get(id);
                if (user != null) {
                    users.add(user);
                }
            }
        } else {
            for (Store.User user : store.users.values()) {
                if (user != viewer && user.following.contains(viewer.id)) {
                    users.add(user);
                }
            }
        }
        users.sort((a, b) -> Integer.compare(a.id, b.id));
        int page = Math.max(1, number(p, "page"));
        int perPage = number(p, p.containsKey("page_size") ? "page_size" : "per_page");
        if (perPage <= 0 || perPage > 200) {
            perPage = PER_PAGE;
        }
        int from = Math.min(users.size(), (page - 1) * perPage);
        int to = Math.min(users.size(), from + perPage);
        JSONArray list = new JSONArray();
        for (Store.User user : users.subList(from, to)) {
            list.put(Actions.user(user).put("is_following", viewer.following.contains(user.id)));
        }
        return Actions.ok(new JSONObject()
                .put("list", list)
                .put("pagination", new JSONObject()
                        .put("page", page)
                        .put("per_page", perPage)
                        .put("total", users.size())
                        .put("has_next", to < users.size())));
    }

    private static int number(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
