/*
 * Stand-in (stubs/) for the app's own web API: the ranking index of the profile job
 * (RankingIndexActivity). ranking_index (type "followers": the users with the most followers
 * first; "active": the users with the most posts of PostActions first) and hot_ranking (period
 * "owners": the owners of the approved topic boards, one row a board, the owner with the most
 * followers first) answer items: the users as get_profile shows them, with rank, board_id for
 * the owners, and is_following / is_followed_by_me for the session's account. Ties go to the
 * older account (lower id).
 */
package stub.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RankingActions {
    static final int LIMIT = 50;

    private final Store store;
    private final PostActions posts;

    RankingActions(Store store, PostActions posts) {
        this.store = store;
        this.posts = posts;
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        String type = "hot_ranking".equals(action) ? p.get("period") : p.get("type");
        JSONArray items = new JSONArray();
        if ("owners".equals(type)) {
            List<Store.Board> boards = new ArrayList<>();
            for (Store.Board board : store.boards) {
                if (board.approved && store.users.containsKey(board.creatorId)) {
                    boards.add(board);
                }
            }
            boards.sort(Comparator.comparingInt((Store.Board b) -> -followers(store.users.get(b.creatorId)))
                    .thenComparingInt(b -> b.creatorId).thenComparingInt(b -> b.id));
            for (Store.Board board : boards.subList(0, Math.min(LIMIT, boards.size()))) {
                items.put(row(store.users.get(board.creatorId), viewer, items.length() + 1)
                        .put("board_id", board.id)
                        .put("board_name", board.name));
            }
        } else if ("followers".equals(type) || "active".equals(type)) {
            List<Store.User> users = new ArrayList<>(store.users.values());
            boolean byFollowers = "followers".equals(type);
            users.sort(Comparator.comparingInt((Store.User u) -> -(byFollowers ? followers(u) : postCount(u)))
                    .thenComparingInt(u -> u.id));
            for (Store.User user : users.subList(0, Math.min(LIMIT, users.size()))) {
                items.put(row(user, viewer, items.length() + 1));
            }
        } else {
            return Actions.error(400, "未知的榜单");
        }
        return Actions.ok(new JSONObject().put("type", type).put("items", items));
    }

    private JSONObject row(Store.User user, Store.User viewer, int rank) throws JSONException {
        return Actions.user(user)
                .put("display_name", user.username)
                .put("avatar_url", user.avatar)
                .put("avatar_frame_url", AvatarActions.of(store).frameUrl(user))
                .put("rank", rank)
                .put("followers", followers(user))
                .put("post_count", postCount(user))
                .put("is_self", user == viewer)
                .put("is_following", viewer != null && viewer.following.contains(user.id))
                .put("is_followed_by_me", viewer != null && user.following.contains(viewer.id));
    }

    private int followers(Store.User user) {
        int count = 0;
        for (Store.User other : store.users.values()) {
            if (other.following.contains(user.id)) {
                count++;
            }
        }
        return count;
    }

    private int postCount(Store.User user) {
        int count = 0;
        for (PostActions.Post post : posts.posts.values()) {
            if (post.userId == user.id) {
                count++;
            }
        }
        return count;
    }
}
