/*
 * Stand-in (stubs/) for the app's own web API: the topic boards of the topic job (TopicBoard,
 * TopicSelectActivity, TopicHeatRankingActivity), over the boards of Store.boards (create_board
 * makes them; approved ones are listed) and the posts of PostActions, whose boards are the
 * board_id / board_ids that publish_topic kept for them (PublishActions.published).
 * board_detail (one board with its sorts "latest" and "hot" and whether the viewer follows it),
 * board_posts (a page of a board's posts, newest first or by activity for "hot"), board_list
 * (a page of the approved boards, those whose name or description holds keyword when one is
 * sent), frequent_topics (the boards the account posted in, most used first, at most limit),
 * follow_board / unfollow_board, topic_ranking_categories (the ranking's categories, each an
 * order of the approved boards, with how many it ranks; none while no board is approved) and
 * topic_ranking (the boards in ranking_category_id's order; by default, and for "热度榜", by
 * the activity of their posts: one per post, its likes and its replies; "关注榜" by followers,
 * "新晋榜" newest first; each with its ratings as rating_plaza gives them), and search_aggregate
 * (a page of the posts of a board or an author whose title or text holds keyword, newest first,
 * as the search screen asks within a board),
 * public_search (the search without a board or author, and the publish screen's lookup of its
 * #topics#: a page of what holds keyword, for tab "board" the approved boards, for "post" the
 * posts, newest first, for "all" both after the builtin wallpaper category (DiscoverActions) when
 * its name 壁纸 holds keyword; each item with its type) and rating_plaza (the topics to rate: a
 * page of the approved boards, of category_id when one is given and holding keyword when one is
 * sent, those with the most rated posts first, each with rating_count and rating_average of the
 * rating_stars that publish_topic kept and, once rated, score_10 (that average on 10 points); on
 * the first page of all boards the rated ones, at most three, again as recommendations; the
 * categories are 全部 and Store.boardCategories), in the envelope of Actions.
 */
package stub.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TopicActions {
    static final int PER_PAGE = 20;

    /** one per server's Store, so that the follows last as long as the store */
    private static final Map<Store, TopicActions> OF_STORE = new WeakHashMap<>();

    private final Store store;
    private final PostActions posts;
    private final PublishActions publishes;
    /** board id -> ids of the users following it */
    final Map<Integer, Set<Integer>> followers = new LinkedHashMap<>();

    private TopicActions(Store store, PostActions posts, PublishActions publishes) {
        this.store = store;
        this.posts = posts;
        this.publishes = publishes;
    }

    static synchronized TopicActions of(Store store, PostActions posts, PublishActions publishes) {
        return OF_STORE.computeIfAbsent(store, s -> new TopicActions(s, posts, publishes));
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        switch (action) {
            case "board_detail":
                return detail(p, viewer);
            case "board_posts":
                return boardPosts(p, viewer);
            case "board_list":
                return list(p);
            case "frequent_topics":
                return frequent(p, viewer);
            case "follow_board":
            case "unfollow_board":
                return follow(p, viewer, "follow_board".equals(action));
            case "topic_ranking_categories":
                return categories();
            case "topic_ranking":
                return ranking(p);
            case "search_aggregate":
                return searchPosts(p, viewer);
            case "public_search":
                return publicSearch(p, viewer);
            case "rating_plaza":
                return ratingPlaza(p);
            default:
                return Actions.error(404, "unknown action " + action);
        }
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private Store.Board board(Map<String, String> p) {
        int id = number(p.get("board_id"), 0);
        for (Store.Board board : store.boards) {
            if (board.id == id) {
                return board;
            }
        }
        return null;
    }

    /** The posts published in a board, in the order they were made. */
    private List<PostActions.Post> postsOf(int boardId) {
        List<PostActions.Post> list = new ArrayList<>();
        for (PostActions.Post post : posts.posts.values()) {
            PublishActions.Published form = publishes.published.get(post.id);
            if (form != null && form.boardIds.contains(boardId)) {
                list.add(post);
            }
        }
        return list;
    }

    /** A post's activity: itself, its likes and its replies. */
    private int activity(PostActions.Post post) {
        return 1 + post.likes.size() + posts.repliesOf(post.id).size();
    }

    private JSONObject boardJson(Store.Board board, Store.User viewer) throws JSONException {
        Set<Integer> following = followers.get(board.id);
        return new JSONObject()
                .put("id", board.id)
                .put("board_id", board.id)
                .put("name", board.name)
                .put("description", board.description)
                .put("owner_uid", String.valueOf(board.creatorId))
                .put("post_count", postsOf(board.id).size())
                .put("follower_count", following == null ? 0 : following.size())
                .put("is_followed", viewer != null && following != null && following.contains(viewer.id))
                .put("can_post", viewer != null);
    }

    private JSONObject detail(Map<String, String> p, Store.User viewer) throws JSONException {
        Store.Board board = board(p);
        if (board == null) {
            return Actions.error(404, "话题不存在");
        }
        JSONArray sorts = new JSONArray()
                .put(new JSONObject().put("key", "latest").put("name", "最新"))
                .put(new JSONObject().put("key", "hot").put("name", "最热"));
        return Actions.ok(new JSONObject()
                .put("board", boardJson(board, viewer))
                .put("sorts", sorts)
                .put("categories", new JSONArray()));
    }

    private static JSONObject pagination(int page, int perPage, int total) throws JSONException {
        return new JSONObject()
                .put("page", page)
                .put("per_page", perPage)
                .put("total", total)
                .put("total_pages", (total + perPage - 1) / perPage)
                .put("has_next", page * perPage < total);
    }

    private JSONObject boardPosts(Map<String, String> p, Store.User viewer) throws JSONException {
        Store.Board board = board(p);
        if (board == null) {
            return Actions.error(404, "话题不存在");
        }
        List<PostActions.Post> list = postsOf(board.id);
        if ("hot".equals(p.get("sort"))) {
            list.sort(Comparator.comparingInt((PostActions.Post post) -> -activity(post))
                    .thenComparingLong(post -> -post.id));
        } else {
            list.sort(Comparator.comparingLong((PostActions.Post post) -> -post.id));
        }
        int page = Math.max(1, number(p.get("page"), 1));
        JSONArray items = new JSONArray();
        int from = Math.min(list.size(), (page - 1) * PER_PAGE);
        for (PostActions.Post post : list.subList(from, Math.min(list.size(), from + PER_PAGE))) {
            items.put(posts.postJson(post.id, viewer)
                    .put("board_id", board.id)
                    .put("board_name", board.name));
        }
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination(page, PER_PAGE, list.size())));
    }

    private JSONObject list(Map<String, String> p) throws JSONException {
        String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim().toLowerCase(Locale.ROOT);
        while (keyword.startsWith("#")) {
            keyword = keyword.substring(1).trim();
        }
        List<Store.Board> list = new ArrayList<>();
        for (Store.Board board : store.boards) {
            if (board.approved && (keyword.isEmpty() || board.name.toLowerCase(Locale.ROOT).contains(keyword)
                    || board.description.toLowerCase(Locale.ROOT).contains(keyword))) {
                list.add(board);
            }
        }
        int page = Math.max(1, number(p.get("page"), 1));
        int perPage = number(p.get("per_page"), 30);
        if (perPage <= 0 || perPage > 100) {
            perPage = 30;
        }
        JSONArray items = new JSONArray();
        int from = Math.min(list.size(), (page - 1) * perPage);
        for (Store.Board board : list.subList(from, Math.min(list.size(), from + perPage))) {
            items.put(boardJson(board, null));
        }
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination(page, perPage, list.size())));
    }

    private JSONObject frequent(Map<String, String> p, Store.User viewer) throws JSONException {
        JSONArray items = new JSONArray();
        if (viewer == null) {
            return Actions.ok(new JSONObject().put("items", items));
        }
        Map<Integer, Integer> uses = new LinkedHashMap<>();
        for (PostActions.Post post : posts.posts.values()) {
            PublishActions.Published form = publishes.published.get(post.id);
            if (post.userId == viewer.id && form != null) {
                for (int boardId : new LinkedHashSet<>(form.boardIds)) {
                    uses.merge(boardId, 1, Integer::sum);
                }
            }
        }
        List<Store.Board> used = new ArrayList<>();
        for (Store.Board board : store.boards) {
            if (uses.containsKey(board.id)) {
                used.add(board);
            }
        }
        used.sort(Comparator.comparingInt((Store.Board board) -> -uses.get(board.id)));
        int limit = Math.max(1, number(p.get("limit"), 10));
        for (Store.Board board : used.subList(0, Math.min(limit, used.size()))) {
            items.put(boardJson(board, viewer).put("use_count", uses.get(board.id)));
        }
        return Actions.ok(new JSONObject().put("items", items));
    }

    private JSONObject follow(Map<String, String> p, Store.User viewer, boolean follow) throws JSONException {
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        Store.Board board = board(p);
        if (board == null) {
            return Actions.error(404, "话题不存在");
        }
        Set<Integer> following = followers.computeIfAbsent(board.id, id -> new LinkedHashSet<>());
        if (follow) {
            following.add(viewer.id);
        } else {
            following.remove(viewer.id);
        }
        return Actions.ok(new JSONObject().put("is_followed", follow).put("follower_count", following.size()));
    }

    /** The ranking's categories: id, name, and the order of the boards that topic_ranking gives. */
    static final int HEAT = 1, FOLLOWED = 2, NEWEST = 3;
    private static final String[] CATEGORY_NAMES = {"热度榜", "关注榜", "新晋榜"};

    private JSONObject categories() throws JSONException {
        int approved = 0;
        for (Store.Board board : store.boards) {
            if (board.approved) {
                approved++;
            }
        }
        JSONArray items = new JSONArray();
        for (int id = HEAT; approved > 0 && id <= NEWEST; id++) {
            items.put(new JSONObject().put("id", id).put("name", CATEGORY_NAMES[id - 1]).put("total", approved));
        }
        return Actions.ok(new JSONObject().put("items", items));
    }

    private JSONObject ranking(Map<String, String> p) throws JSONException {
        int category = number(p.get("ranking_category_id"), HEAT);
        Map<Integer, Integer> heat = new LinkedHashMap<>();
        List<Store.Board> list = new ArrayList<>();
        for (Store.Board board : store.boards) {
            if (board.approved) {
                int sum = 0;
                for (PostActions.Post post : postsOf(board.id)) {
                    sum += activity(post);
                }
                heat.put(board.id, sum);
                list.add(board);
            }
        }
        if (category == FOLLOWED) {
            list.sort(Comparator.comparingInt((Store.Board board) -> followers.containsKey(board.id) ? -followers.get(board.id).size() : 0)
                    .thenComparingInt(board -> -heat.get(board.id)).thenComparingInt(board -> board.id));
        } else if (category == NEWEST) {
            list.sort(Comparator.comparingInt((Store.Board board) -> -board.id));
        } else {
            list.sort(Comparator.comparingInt((Store.Board board) -> -heat.get(board.id)).thenComparingInt(board -> board.id));
        }
        int page = Math.max(1, number(p.get("page"), 1));
        int perPage = number(p.get("per_page"), PER_PAGE);
        if (perPage <= 0 || perPage > 50) {
            perPage = PER_PAGE;
        }
        JSONArray items = new JSONArray();
        Map<Integer, List<Integer>> ratings = ratings();
        int from = Math.min(list.size(), (page - 1) * perPage);
        for (int i = from; i < Math.min(list.size(), from + perPage); i++) {
            Store.Board board = list.get(i);
            items.put(rated(boardJson(board, null), ratings.getOrDefault(board.id, List.of())).put("heat", heat.get(board.id)).put("rank", i + 1));
        }
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination(page, perPage, list.size())));
    }

    private JSONObject searchPosts(Map<String, String> p, Store.User viewer) throws JSONException {
        String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return Actions.error(400, "请输入关键词");
        }
        int boardId = number(p.get("board_id") == null ? "" : p.get("board_id"), 0);
        int authorId = number(p.get("author_id") == null ? "" : p.get("author_id"), 0);
        List<PostActions.Post> list = new ArrayList<>();
        for (PostActions.Post post : boardId > 0 ? postsOf(boardId) : new ArrayList<>(posts.posts.values())) {
            if ((authorId <= 0 || post.userId == authorId)
                    && (post.title.toLowerCase(Locale.ROOT).contains(keyword) || post.content.toLowerCase(Locale.ROOT).contains(keyword))) {
                list.add(post);
            }
        }
        list.sort(Comparator.comparingLong((PostActions.Post post) -> -post.id));
        int page = Math.max(1, number(p.get("page") == null ? "" : p.get("page"), 1));
        int perPage = number(p.get("per_page") == null ? "" : p.get("per_page"), PER_PAGE);
        if (perPage <= 0 || perPage > 50) {
            perPage = PER_PAGE;
        }
        JSONArray items = new JSONArray();
        int from = Math.min(list.size(), (page - 1) * perPage);
        for (PostActions.Post post : list.subList(from, Math.min(list.size(), from + perPage))) {
            items.put(posts.postJson(post.id, viewer).put("type", "post"));
        }
        return Actions.ok(new JSONObject()
                .put("keyword", p.get("keyword").trim())
                .put("board_id", Math.max(0, boardId))
                .put("author_id", Math.max(0, authorId))
                .put("items", items)
                .put("pagination", pagination(page, perPage, list.size())));
    }

    private static String keyword(Map<String, String> p) {
        String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim().toLowerCase(Locale.ROOT);
        while (keyword.startsWith("#")) {
            keyword = keyword.substring(1).trim();
        }
        return keyword;
    }

    private static boolean holds(Store.Board board, String keyword) {
        return keyword.isEmpty() || board.name.toLowerCase(Locale.ROOT).contains(keyword)
                || board.description.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private JSONObject publicSearch(Map<String, String> p, Store.User viewer) throws JSONException {
        String keyword = keyword(p);
        if (keyword.isEmpty()) {
            return Actions.error(400, "请输入关键词");
        }
        String tab = p.get("tab") == null ? "all" : p.get("tab");
        List<JSONObject> found = new ArrayList<>();
        if ("all".equals(tab) && DiscoverActions.WALLPAPER_NAME.contains(keyword)) {
            found.add(new JSONObject().put("type", "wallpaper").put("id", DiscoverActions.WALLPAPER_CATEGORY)
                    .put("name", DiscoverActions.WALLPAPER_NAME));
        }
        for (Store.Board board : store.boards) {
            if (("all".equals(tab) || "board".equals(tab)) && board.approved && holds(board, keyword)) {
                found.add(boardJson(board, viewer).put("type", "board"));
            }
        }
        List<PostActions.Post> list = new ArrayList<>(posts.posts.values());
        list.sort(Comparator.comparingLong((PostActions.Post post) -> -post.id));
        for (PostActions.Post post : list) {
            if (("all".equals(tab) || "post".equals(tab)) && (post.title.toLowerCase(Locale.ROOT).contains(keyword)
                    || post.content.toLowerCase(Locale.ROOT).contains(keyword))) {
                found.add(posts.postJson(post.id, viewer).put("type", "post"));
            }
        }
        int page = Math.max(1, number(p.get("page") == null ? "" : p.get("page"), 1));
        int perPage = number(p.get("per_page") == null ? "" : p.get("per_page"), PER_PAGE);
        if (perPage <= 0 || perPage > 50) {
            perPage = PER_PAGE;
        }
        int from = Math.min(found.size(), (page - 1) * perPage);
        return Actions.ok(new JSONObject()
                .put("keyword", p.get("keyword").trim())
                .put("tab", tab)
                .put("items", new JSONArray(found.subList(from, Math.min(found.size(), from + perPage))))
                .put("pagination", pagination(page, perPage, found.size())));
    }

    /** board id -> the rating_stars of the rated posts published in it */
    Map<Integer, List<Integer>> ratings() {
        Map<Integer, List<Integer>> ratings = new LinkedHashMap<>();
        for (Map.Entry<Long, PublishActions.Published> form : publishes.published.entrySet()) {
            if (form.getValue().ratingStars > 0 && posts.posts.containsKey(form.getKey())) {
                for (int boardId : new LinkedHashSet<>(form.getValue().boardIds)) {
                    ratings.computeIfAbsent(boardId, id -> new ArrayList<>()).add(form.getValue().ratingStars);
                }
            }
        }
        return ratings;
    }

    /** A board's rating_count and rating_average (stars), and once rated its 10-point score_10. */
    static JSONObject rated(JSONObject item, List<Integer> stars) throws JSONException {
        double average = average(stars);
        return item.put("rating_count", stars.size()).put("rating_average", average)
                .putOpt("score_10", stars.isEmpty() ? null : average * 2);
    }

    /** The average of a board's rating_stars, 0 without any. */
    static double average(List<Integer> stars) {
        return stars.stream().mapToInt(Integer::intValue).average().orElse(0);
    }

    private JSONObject ratingPlaza(Map<String, String> p) throws JSONException {
        String keyword = keyword(p);
        int category = number(p.get("category_id") == null ? "" : p.get("category_id"), 0);
        Map<Integer, List<Integer>> ratings = ratings();
        List<Store.Board> list = new ArrayList<>();
        for (Store.Board board : store.boards) {
            if (board.approved && (category <= 0 || board.categoryId == category) && holds(board, keyword)) {
                list.add(board);
            }
        }
        list.sort(Comparator.comparingInt((Store.Board board) -> -ratings.getOrDefault(board.id, List.of()).size()));
        int page = Math.max(1, number(p.get("page") == null ? "" : p.get("page"), 1));
        int perPage = number(p.get("per_page") == null ? "" : p.get("per_page"), PER_PAGE);
        if (perPage <= 0 || perPage > 50) {
            perPage = PER_PAGE;
        }
        JSONArray items = new JSONArray();
        JSONArray recommendations = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            Store.Board board = list.get(i);
            List<Integer> stars = ratings.getOrDefault(board.id, List.of());
            JSONObject item = rated(boardJson(board, null), stars);
            if (i >= (page - 1) * perPage && i < page * perPage) {
                items.put(item);
            }
            if (page == 1 && category <= 0 && keyword.isEmpty() && !stars.isEmpty() && recommendations.length() < 3) {
                recommendations.put(item);
            }
        }
        JSONArray categories = new JSONArray().put(new JSONObject().put("id", 0).put("name", "全部"));
        for (Map.Entry<Integer, String> entry : store.boardCategories.entrySet()) {
            categories.put(new JSONObject().put("id", entry.getKey()).put("name", entry.getValue()));
        }
        return Actions.ok(new JSONObject()
                .put("categories", categories)
                .put("recommendations", recommendations)
                .put("items", items)
                .put("pagination", pagination(page, perPage, list.size())));
    }
}
