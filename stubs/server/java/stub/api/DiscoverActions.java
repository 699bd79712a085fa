/*
 * Stand-in (stubs/) for the app's own web API: the discover page's category catalog of the home
 * job (app.discover.DiscoverTabs). discover_tabs lists the approved boards of Store.boards, in the
 * order they came, as "discover" entries keyed "board_<id>"; the first one is the default.
 * discover_category_posts lists one page of the posts published to a board (category_id), "latest"
 * (newest first) or "hot" (most likes and replies first), as post_detail shows them; for the
 * builtin wallpaper category (WALLPAPER_CATEGORY, WallpaperActivity's page) the posts published
 * as post_type "wallpaper". discover_category_topics lists the topics of the wallpaper category:
 * the approved boards that wallpapers were published to (other categories bind none).
 * The digital library's top categories (Store.libraryCategories) follow the boards in discover_tabs
 * as "technology" entries keyed "digital_<id>"; digital_category_posts lists a page of the posts
 * published to the devices under one (category_id), as discover_category_posts does for a board.
 * featured_feed lists one page of the featured posts (those feature marks), newest mark first:
 * scope "month" those marked this month, else all; posts naming a blocked keyword are left out.
 * technology_home is the discover page's technology home (the builtin tab -4 that discover_tabs
 * lists first as "科技", which the app takes as its default tab; the builtin ranking tab -2, "榜单",
 * follows it and loads topic_ranking_categories): whether the viewer is signed in,
 * the boards the viewer follows (following_topics), the approved boards by the activity of their
 * posts (hot_topics, as topic_ranking orders them) and the digital library's devices launching
 * soon and launched lately (upcoming_releases, recent_releases, as the equipment actions list them).
 * followed_boards lists the approved boards the session's account follows (follow_board), as an
 * array; scope "digital" asks only for digital library boards, which Store.boards does not hold.
 * recommend_home (the home's 推荐 list) and feed_visible (the feeds by feed_type) list one page of
 * the posts, newest first, without those naming a blocked keyword: feed_type "follow" the posts of
 * the users the session's account follows, "video" the posts with a video, any other all posts.
 * board_categories lists the topics page's categories (Store.boardCategories) with the number of
 * approved boards filed under each; boards_by_category lists one page of a category's approved
 * boards (category_id), in the order they were made.
 * qa_questions lists one page of the questions (posts published as post_type "question"), newest
 * first; qa_answers the answers (the replies made to a question, not those to another reply),
 * each with its question's title and answer_id; qa_feed both, newest first.
 * news_feed (the home's 资讯 tab) lists one page of the articles (posts published as post_type
 * "article"), newest first.
 * request_home_recommend (the post detail's 申请首页推荐) keeps its author's request that the post
 * be recommended on the home, once, for the editors to review; not_interested_post (不感兴趣)
 * keeps the post out of the account's home feeds (recommend_home, feed_visible but "follow").
 */
package stub.api;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DiscoverActions {
    private final Store store;
    private final PostActions posts;
    private final PublishActions publishes;

    /** post id -> when it was marked featured (Asia/Shanghai, "yyyy-MM-dd HH:mm:ss"), in marking order */
    public final Map<Long, String> featured = new LinkedHashMap<>();

    /** the builtin wallpaper category that WallpaperActivity shows, and its name */
    static final int WALLPAPER_CATEGORY = 2;
    static final String WALLPAPER_NAME = "壁纸";
    /** post id -> the author's pending request to recommend it on the home (its time) */
    public final Map<Long, String> homeRequests = new LinkedHashMap<>();
    /** user id -> the posts that user marked not interesting */
    private final Map<Integer, Set<Long>> notInterested = new LinkedHashMap<>();

    DiscoverActions(Store store, PostActions posts, PublishActions publishes) {
        this.store = store;
        this.posts = posts;
        this.publishes = publishes;
    }

    JSONObject tabs() throws JSONException {
        JSONArray items = new JSONArray();
        items.put(new JSONObject()
                .put("id", -4)
                .put("name", "科技")
                .put("source", "builtin")
                .put("key", "technology_home"));
        // The builtin ranking tab (-2): the boards ranked by the categories topic_ranking_categories lists.
        items.put(new JSONObject()
                .put("id", -2)
                .put("name", "榜单")
                .put("source", "builtin")
                .put("key", "topic_ranking"));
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
            // The digital library's top categories: their pages load digital_category_header and -_posts.
            for (JSONObject category : store.libraryCategories) {
                if (category.optInt("parent_id") == 0) {
                    items.put(new JSONObject()
                            .put("id", category.optInt("id"))
                            .put("name", category.optString("name"))
                            .put("source", "technology")
                            .put("key", "digital_" + category.optInt("id")));
                }
            }
        }
        String defaultKey = items.length() == 0 ? "" : items.getJSONObject(0).getString("key");
        return Actions.ok(new JSONObject().put("items", items).put("default_key", defaultKey));
    }

    /** One page of a board's posts (with devices: of those devices), with pagination.has_next when more follow. */
    JSONObject categoryPosts(Map<String, String> p, String token, Set<Integer> devices) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        int boardId = (int) number(p.get("category_id"));
        int page = (int) Math.max(1, number(p.get("page")));
        int perPage = (int) Math.max(1, Math.min(50, number(p.get("per_page")) > 0 ? number(p.get("per_page")) : 20));
        List<PostActions.Post> found = new ArrayList<>();
        for (PostActions.Post post : posts.posts.values()) {
            PublishActions.Published form = publishes.published.get(post.id);
            if (form != null && (devices != null ? !java.util.Collections.disjoint(devices, form.boardIds)
                    : boardId == WALLPAPER_CATEGORY ? "wallpaper".equals(form.postType) : form.boardIds.contains(boardId))) {
                found.add(post);
            }
        }
        Comparator<PostActions.Post> newest = Comparator.comparingLong(post -> -post.id);
        if ("hot".equals(p.get("sort"))) {
            found.sort(Comparator.<PostActions.Post>comparingInt(post -> -(post.likes.size() + posts.repliesOf(post.id).size()))
                    .thenComparing(newest));
        } else {
            found.sort(newest);
        }
        JSONArray items = new JSONArray();
        int from = (page - 1) * perPage;
        for (int i = from; i < Math.min(found.size(), from + perPage); i++) {
            items.put(posts.postJson(found.get(i).id, viewer));
        }
        JSONObject pagination = new JSONObject()
                .put("page", page)
                .put("per_page", perPage)
                .put("total", found.size())
                .put("has_next", from + perPage < found.size());
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination));
    }

    /** The approved boards that wallpapers were published to, for the wallpaper category. */
    JSONObject categoryTopics(Map<String, String> p) throws JSONException {
        Set<Integer> bound = new HashSet<>();
        for (PublishActions.Published form : publishes.published.values()) {
            if (number(p.get("category_id")) == WALLPAPER_CATEGORY && "wallpaper".equals(form.postType)) {
                bound.addAll(form.boardIds);
            }
        }
        JSONArray items = new JSONArray();
        for (Store.Board board : store.boards) {
            if (board.approved && bound.contains(board.id)) {
                items.put(new JSONObject().put("board_id", board.id).put("name", board.name).put("description", board.description));
            }
        }
        return Actions.ok(new JSONObject().put("items", items));
    }

    /** Marks a post featured now (the editors' pick that featured_feed lists). */
    public void feature(long postId) {
        synchronized (store) {
            featured.remove(postId);
            featured.put(postId, LocalDateTime.now(PostActions.ZONE).format(PostActions.TIME));
        }
    }

    /** One page of the featured posts of a scope, without those naming a blocked keyword. */
    JSONObject featuredFeed(Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        int page = (int) Math.max(1, number(p.get("page")));
        int perPage = (int) Math.max(1, Math.min(50, number(p.get("per_page")) > 0 ? number(p.get("per_page")) : 20));
        JSONArray blocked;
        try {
            blocked = new JSONArray(p.get("blocked_keywords") == null ? "[]" : p.get("blocked_keywords"));
        } catch (JSONException e) {
            blocked = new JSONArray();
        }
        String month = LocalDateTime.now(PostActions.ZONE).format(PostActions.TIME).substring(0, 7);
        List<Long> found = new ArrayList<>();
        for (Map.Entry<Long, String> mark : featured.entrySet()) {
            PostActions.Post post = posts.posts.get(mark.getKey());
            if (post == null || ("month".equals(p.get("scope")) && !mark.getValue().startsWith(month))) {
                continue;
            }
            boolean hidden = false;
            for (int i = 0; i < blocked.length(); i++) {
                String word = blocked.optString(i).trim();
                hidden |= !word.isEmpty() && (post.title.contains(word) || post.content.contains(word));
            }
            if (!hidden) {
                found.add(0, post.id);
            }
        }
        JSONArray items = new JSONArray();
        int from = (page - 1) * perPage;
        for (int i = from; i < Math.min(found.size(), from + perPage); i++) {
            items.put(posts.postJson(found.get(i), viewer).put("featured_at", featured.get(found.get(i))));
        }
        JSONObject pagination = new JSONObject()
                .put("page", page)
                .put("per_page", perPage)
                .put("total", found.size())
                .put("has_next", from + perPage < found.size());
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination));
    }

    /** The technology home's sections, each an object with its "items" (at most HOME_ITEMS each). */
    JSONObject technologyHome(String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        TopicActions topics = TopicActions.of(store, posts, publishes);
        JSONArray following = new JSONArray();
        if (viewer != null) {
            for (Store.Board board : store.boards) {
                java.util.Set<Integer> followers = topics.followers.get(board.id);
                if (board.approved && followers != null && followers.contains(viewer.id)) {
                    following.put(new JSONObject().put("board_id", board.id).put("name", board.name).put("cover", ""));
                }
            }
        }
        Map<String, String> firstPage = new LinkedHashMap<>();
        firstPage.put("page", "1");
        firstPage.put("per_page", String.valueOf(HOME_ITEMS));
        JSONObject hot = topics.handle("topic_ranking", firstPage, token).getJSONObject("data");
        EquipmentActions equipment = new EquipmentActions(store);
        JSONObject upcoming = equipment.library("get_upcoming_releases", firstPage, token).getJSONObject("data");
        JSONObject recent = equipment.library("get_recent_releases", firstPage, token).getJSONObject("data");
        return Actions.ok(new JSONObject()
                .put("is_logged_in", viewer != null)
                .put("following_topics", following)
                .put("hot_topics", new JSONObject().put("items", hot.getJSONArray("items")))
                .put("upcoming_releases", new JSONObject().put("items", upcoming.getJSONArray("items")))
                .put("recent_releases", new JSONObject().put("items", recent.getJSONArray("items"))));
    }

    /** The boards the session's account follows, in the order they were made; data is an array. */
    JSONObject followedBoards(Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        TopicActions topics = TopicActions.of(store, posts, publishes);
        JSONArray items = new JSONArray();
        for (Store.Board board : store.boards) {
            java.util.Set<Integer> followers = topics.followers.get(board.id);
            if (!"digital".equals(p.get("scope")) && board.approved && followers != null && followers.contains(viewer.id)) {
                items.put(new JSONObject()
                        .put("id", board.id)
                        .put("board_id", board.id)
                        .put("name", board.name)
                        .put("description", board.description)
                        .put("follower_count", followers.size())
                        .put("is_followed", true));
            }
        }
        return Actions.ok(items);
    }

    /** One page of a feed's posts (feed_type), newest first, with pagination.has_next when more follow. */
    JSONObject feed(Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        String type = p.get("feed_type") == null ? "" : p.get("feed_type");
        if ("follow".equals(type) && viewer == null) {
            return Actions.error(401, "请先登录");
        }
        int page = (int) Math.max(1, number(p.get("page")));
        int perPage = (int) Math.max(1, Math.min(50, number(p.get("per_page")) > 0 ? number(p.get("per_page")) : 20));
        JSONArray blocked;
        try {
            blocked = new JSONArray(p.get("blocked_keywords") == null ? "[]" : p.get("blocked_keywords"));
        } catch (JSONException e) {
            blocked = new JSONArray();
        }
        // The swipe video feed names the posts it already holds (loaded_ids): they are left out.
        Set<Long> loaded = new HashSet<>();
        try {
            JSONArray ids = new JSONArray(p.getOrDefault("loaded_ids", "[]"));
            for (int i = 0; i < ids.length(); i++) {
                loaded.add(ids.optLong(i));
            }
        } catch (JSONException ignored) {
        }
        List<Long> found = new ArrayList<>();
        synchronized (store) {
            for (PostActions.Post post : posts.posts.values()) {
                boolean shown = !loaded.contains(post.id) && ("follow".equals(type) ? viewer.following.contains(post.userId)
                        : !"video".equals(type) || (post.videoUrl != null && !post.videoUrl.isEmpty()));
                shown &= "follow".equals(type) || viewer == null
                        || !notInterested.getOrDefault(viewer.id, new HashSet<>()).contains(post.id);
                for (int i = 0; i < blocked.length(); i++) {
                    String word = blocked.optString(i).trim();
                    shown &= word.isEmpty() || !(post.title.contains(word) || post.content.contains(word));
                }
                if (shown) {
                    found.add(0, post.id);
                }
            }
        }
        JSONArray items = new JSONArray();
        // With loaded_ids the posts held already are out of found, so the page starts at its head.
        int from = loaded.isEmpty() ? (page - 1) * perPage : 0;
        for (int i = from; i < Math.min(found.size(), from + perPage); i++) {
            items.put(posts.postJson(found.get(i), viewer));
        }
        JSONObject pagination = new JSONObject()
                .put("page", page)
                .put("per_page", perPage)
                .put("total", found.size())
                .put("has_next", from + perPage < found.size());
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination));
    }

    /** request_home_recommend and not_interested_post on post_id, for the session's account. */
    JSONObject postChoice(String action, Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        PostActions.Post post = posts.find(number(p.get("post_id")));
        if (post == null) {
            return Actions.error(404, "帖子不存在或已删除");
        }
        if ("not_interested_post".equals(action)) {
            notInterested.computeIfAbsent(viewer.id, id -> new HashSet<>()).add(post.id);
            return Actions.ok(new JSONObject().put("post_id", post.id));
        }
        if (post.userId != viewer.id) {
            return Actions.error(403, "只有作者可以申请首页推荐");
        }
        if (homeRequests.containsKey(post.id)) {
            return Actions.error(409, "已申请过首页推荐，请等待审核");
        }
        homeRequests.put(post.id, LocalDateTime.now(PostActions.ZONE).format(PostActions.TIME));
        return Actions.ok(new JSONObject().put("post_id", post.id).put("status", "pending"))
                .put("msg", "已申请首页推荐，等待官方审核");
    }

    /** The topics page's board categories, each with its approved boards' count. */
    JSONObject boardCategories() throws JSONException {
        JSONArray items = new JSONArray();
        synchronized (store) {
            for (Map.Entry<Integer, String> category : store.boardCategories.entrySet()) {
                int count = 0;
                for (Store.Board board : store.boards) {
                    count += board.approved && board.categoryId == category.getKey() ? 1 : 0;
                }
                items.put(new JSONObject()
                        .put("id", category.getKey())
                        .put("name", category.getValue())
                        .put("board_count", count));
            }
        }
        return Actions.ok(new JSONObject().put("items", items));
    }

    /** One page of the approved boards filed under category_id, with pagination.has_next when more follow. */
    JSONObject boardsByCategory(Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        int categoryId = (int) number(p.get("category_id"));
        int page = (int) Math.max(1, number(p.get("page")));
        int perPage = (int) Math.max(1, Math.min(50, number(p.get("per_page")) > 0 ? number(p.get("per_page")) : 20));
        TopicActions topics = TopicActions.of(store, posts, publishes);
        List<Store.Board> found = new ArrayList<>();
        synchronized (store) {
            for (Store.Board board : store.boards) {
                if (board.approved && board.categoryId == categoryId) {
                    found.add(board);
                }
            }
        }
        JSONArray items = new JSONArray();
        int from = (page - 1) * perPage;
        for (int i = from; i < Math.min(found.size(), from + perPage); i++) {
            Store.Board board = found.get(i);
            java.util.Set<Integer> followers = topics.followers.get(board.id);
            items.put(new JSONObject()
                    .put("id", board.id)
                    .put("board_id", board.id)
                    .put("name", board.name)
                    .put("description", board.description)
                    .put("follower_count", followers == null ? 0 : followers.size())
                    .put("is_followed", viewer != null && followers != null && followers.contains(viewer.id)));
        }
        JSONObject pagination = new JSONObject()
                .put("page", page)
                .put("per_page", perPage)
                .put("total", found.size())
                .put("has_next", from + perPage < found.size());
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination));
    }

    /** One page of the questions, their answers (qa_answers) or both (qa_feed), newest first. */
    JSONObject qa(String action, Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        int page = (int) Math.max(1, number(p.get("page")));
        int perPage = (int) Math.max(1, Math.min(50, number(p.get("per_page")) > 0 ? number(p.get("per_page")) : 20));
        List<JSONObject> found = new ArrayList<>();
        synchronized (store) {
            for (PostActions.Post post : posts.posts.values()) {
                PublishActions.Published form = publishes.published.get(post.id);
                if (form == null || !"question".equals(form.postType)) {
                    continue;
                }
                if (!"qa_answers".equals(action)) {
                    found.add(posts.postJson(post.id, viewer).put("post_type", "question"));
                }
                if (!"qa_questions".equals(action)) {
                    for (PostActions.Reply reply : posts.repliesOf(post.id)) {
                        Store.User author = store.users.get(reply.userId);
                        if (reply.parentId == 0) {
                            found.add(new JSONObject()
                                    .put("id", reply.id)
                                    .put("answer_id", reply.id)
                                    .put("post_id", post.id)
                                    .put("post_type", "answer")
                                    .put("title", post.title)
                                    .put("content", reply.content)
                                    .put("user_id", reply.userId)
                                    .put("username", author == null ? "" : author.username)
                                    .put("created_at", reply.createdAt)
                                    .put("like_count", reply.likes.size()));
                        }
                    }
                }
            }
        }
        // Newest first; within one second the later made (higher id, answers after their question) first.
        found.sort(Comparator.comparing((JSONObject item) -> item.optString("created_at")).reversed()
                .thenComparing(item -> "answer".equals(item.optString("post_type")) ? 0 : 1)
                .thenComparing(item -> -item.optLong("id")));
        JSONArray items = new JSONArray();
        int from = (page - 1) * perPage;
        for (int i = from; i < Math.min(found.size(), from + perPage); i++) {
            items.put(found.get(i));
        }
        JSONObject pagination = new JSONObject()
                .put("page", page)
                .put("per_page", perPage)
                .put("total", found.size())
                .put("has_next", from + perPage < found.size());
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination));
    }

    /** One page of the articles (posts published as post_type "article"), newest first. */
    JSONObject newsFeed(Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        int page = (int) Math.max(1, number(p.get("page")));
        int perPage = (int) Math.max(1, Math.min(50, number(p.get("per_page")) > 0 ? number(p.get("per_page")) : 20));
        List<Long> found = new ArrayList<>();
        synchronized (store) {
            for (PostActions.Post post : posts.posts.values()) {
                PublishActions.Published form = publishes.published.get(post.id);
                if (form != null && "article".equals(form.postType)) {
                    found.add(0, post.id);
                }
            }
        }
        JSONArray items = new JSONArray();
        int from = (page - 1) * perPage;
        for (int i = from; i < Math.min(found.size(), from + perPage); i++) {
            items.put(posts.postJson(found.get(i), viewer).put("post_type", "article"));
        }
        JSONObject pagination = new JSONObject()
                .put("page", page)
                .put("per_page", perPage)
                .put("total", found.size())
                .put("has_next", from + perPage < found.size());
        return Actions.ok(new JSONObject().put("items", items).put("pagination", pagination));
    }

    /** the home's cards show at most six entries of a section */
    private static final int HOME_ITEMS = 6;

    private static long number(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
