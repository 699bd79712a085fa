/*
 * Stand-in (stubs/) for the app's own web API: the ranking index of the profile job
 * (RankingIndexActivity). ranking_index (type "followers": the users with the most followers
 * first; "active": the users with the most posts of PostActions first) and hot_ranking (period
 * "owners": the owners of the approved topic boards, one row a board, the owner with the most
 * followers first) answer items: the users as get_profile shows them, with rank, board_id for
 * the owners, and is_following / is_followed_by_me for the session's account. Ties go to the
 * older account (lower id). hot_ranking's post periods (the 热榜 page): "day", "week" and
 * "month" rank the posts of PostActions made in the last 1, 7 or 30 days by their activity (as
 * topic_ranking counts it: the post, its likes and its replies), "favorites" the posts of the
 * last 30 days by how many accounts saved them (CommunityActions' folders); one row a post with
 * post_id, name (the title, or the text of a post without one) and heat (the count it is ranked
 * by), at most 50, ties to the older post (lower id).
 */
package stub.api;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        } else if (days(type) > 0) {
            LocalDateTime since = LocalDateTime.now(PostActions.ZONE).minusDays(days(type));
            boolean bySavers = "favorites".equals(type);
            List<PostActions.Post> list = new ArrayList<>();
            for (PostActions.Post post : posts.posts.values()) {
                if (!LocalDateTime.parse(post.createdAt, PostActions.TIME).isBefore(since)
                        && (!bySavers || savers(post) > 0)) {
                    list.add(post);
                }
            }
            list.sort(Comparator.comparingInt((PostActions.Post post) -> -(bySavers ? savers(post) : activity(post)))
                    .thenComparingLong(post -> post.id));
            for (PostActions.Post post : list.subList(0, Math.min(LIMIT, list.size()))) {
                items.put(postRow(post, viewer, bySavers ? savers(post) : activity(post), items.length() + 1));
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

    /** How far back a post period reaches, in days; 0 for a type that is not one. */
    private static int days(String type) {
        return "day".equals(type) ? 1 : "week".equals(type) ? 7
                : "month".equals(type) || "favorites".equals(type) ? 30 : 0;
    }

    private JSONObject postRow(PostActions.Post post, Store.User viewer, int heat, int rank) throws JSONException {
        Store.User author = store.users.get(post.userId);
        JSONObject json = new JSONObject()
                .put("post_id", post.id)
                .put("name", post.title.isEmpty() ? post.content : post.title)
                .put("title", post.title)
                .put("user_id", post.userId)
                .put("username", author == null ? "" : author.username)
                .put("created_at", post.createdAt)
                .put("like_count", post.likes.size())
                .put("reply_count", posts.repliesOf(post.id).size())
                .put("heat", heat)
                .put("rank", rank);
        return posts.favorites == null ? json : posts.favorites.putFavorite(json, post.id, viewer);
    }

    /** A post's activity: itself, its likes and its replies. */
    private int activity(PostActions.Post post) {
        return 1 + post.likes.size() + posts.repliesOf(post.id).size();
    }

    /** How many accounts keep the post in one of their folders. */
    private int savers(PostActions.Post post) {
        Set<Integer> owners = new HashSet<>();
        if (posts.favorites != null) {
            for (CommunityActions.Folder folder : posts.favorites.folders.values()) {
                if (folder.postIds.contains(post.id)) {
                    owners.add(folder.ownerId);
                }
            }
        }
        return owners.size();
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
