/*
 * Stand-in (stubs/) for the app's own web API: the post detail of the community job
 * (TopicPostDetail, CommentRepliesSheet). Actions post_detail (one post), post_replies (a post
 * with one page of its top-level replies, "hot" or "timeline" order), comment_replies (one
 * reply with a page of the replies under it), like_post and like_reply (toggle the viewer's
 * like), vote_poll and poll_detail (the post's single-choice poll), reply_post (a reply to the
 * post or to one of its replies) and delete_topic_item (a post by its author, a reply by its
 * author or the post's author), in the envelope of Actions. A post says whether it is the
 * viewer's (is_mine, can_edit) and, once published through publish_topic, its post_type and first
 * board. Posts come from addPost (the publish job's action hands its posts to it; the tests call
 * it). Times are Asia/Shanghai wall time, "yyyy-MM-dd HH:mm:ss".
 */
package stub.api;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PostActions {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PER_PAGE = 30;

    private final Store store;
    /** the favourite folders, which say whether a post is saved (set by CommunityActions) */
    CommunityActions favorites;
    /** what publish_topic kept of its posts besides title and text: their type and boards (set by Actions) */
    PublishActions publishes;
    private long nextPostId = 1;
    private long nextReplyId = 1;

    /** post id -> post, in the order they were made */
    final Map<Long, Post> posts = new LinkedHashMap<>();
    /** reply id -> reply, over all posts */
    final Map<Long, Reply> replies = new LinkedHashMap<>();

    public static final class Post {
        public long id;
        public int userId;
        public String title;
        public String content;
        public String createdAt;
        public final Set<Integer> likes = new LinkedHashSet<>();
        /** the poll's option texts, empty for a post without a poll */
        public final List<String> pollOptions = new ArrayList<>();
        /** user id -> the option id (1-based) that user voted for */
        public final Map<Integer, Integer> votes = new LinkedHashMap<>();
        /** the post's video (video_url), null for a post without one */
        public String videoUrl;
    }

    public static final class Reply {
        public long id;
        public long postId;
        /** the reply this one answers, or 0 for a reply to the post */
        public long parentId;
        public int userId;
        public String content;
        public JSONArray images = new JSONArray();
        public String createdAt;
        public final Set<Integer> likes = new LinkedHashSet<>();
    }

    PostActions(Store store) {
        this.store = store;
    }

    /** A new post by author with an optional poll (two or more option texts). */
    public Post addPost(Store.User author, String title, String content, List<String> pollOptions) {
        synchronized (store) {
            Post post = new Post();
            post.id = nextPostId++;
            post.userId = author.id;
            post.title = title == null ? "" : title;
            post.content = content == null ? "" : content;
            post.createdAt = LocalDateTime.now(ZONE).format(TIME);
            if (pollOptions != null) {
                post.pollOptions.addAll(pollOptions);
            }
            posts.put(post.id, post);
            return post;
        }
    }

    /** The post with this id, or null. */
    public Post find(long id) {
        synchronized (store) {
            return posts.get(id);
        }
    }

    /** The replies kept for a post, in the order they were written. */
    public List<Reply> repliesOf(long postId) {
        synchronized (store) {
            List<Reply> list = new ArrayList<>();
            for (Reply reply : replies.values()) {
                if (reply.postId == postId) {
                    list.add(reply);
                }
            }
            return list;
        }
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User viewer = store.userOfToken(token);
        switch (action) {
            case "post_detail":
                return postDetail(p, viewer);
            case "post_replies":
                return postReplies(p, viewer);
            case "comment_replies":
                return commentReplies(p, viewer);
            case "like_post":
                return likePost(p, viewer);
            case "like_reply":
                return likeReply(p, viewer);
            case "vote_poll":
                return vote(p, viewer);
            case "poll_detail":
                return pollDetail(p, viewer);
            case "reply_post":
                return reply(p, viewer);
            case "delete_topic_item":
                return delete(p, viewer);
            default:
                return null;
        }
    }

    /** The post as post_detail shows it to viewer, or null when there is none (the folders' lists). */
    JSONObject postJson(long id, Store.User viewer) throws JSONException {
        Post post = posts.get(id);
        return post == null ? null : post(post, viewer);
    }

    private static long number(Map<String, String> p, String name) {
        try {
            return Long.parseLong(p.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Post post(Map<String, String> p) {
        return posts.get(number(p, "post_id"));
    }

    private JSONObject postDetail(Map<String, String> p, Store.User viewer) throws JSONException {
        Post post = post(p);
        if (post == null) {
            return Actions.error(404, "帖子不存在或已删除");
        }
        viewed(post, viewer);
        return Actions.ok(new JSONObject().put("post", post(post, viewer)));
    }

    /** A signed-in viewer was served the post: its browsing history lists it (ProfileActions). */
    private void viewed(Post post, Store.User viewer) {
        if (viewer != null) {
            store.recordView(viewer, "post", post.id, post.title);
        }
    }

    private JSONObject postReplies(Map<String, String> p, Store.User viewer) throws JSONException {
        Post post = post(p);
        if (post == null) {
            return Actions.error(404, "帖子不存在或已删除");
        }
        List<Reply> list = new ArrayList<>();
        for (Reply reply : replies.values()) {
            if (reply.postId == post.id && reply.parentId == 0
                    && (!"1".equals(p.get("author_only")) || reply.userId == post.userId)) {
                list.add(reply);
            }
        }
        if ("timeline".equals(p.get("comment_sort"))) {
            list.sort(Comparator.comparingLong(r -> r.id));
        } else {
            // hot: most liked first, the newer first among equals
            list.sort(Comparator.comparingInt((Reply r) -> -r.likes.size()).thenComparingLong(r -> -r.id));
        }
        viewed(post, viewer);
        JSONObject data = page(list, p, viewer);
        return Actions.ok(data.put("post", post(post, viewer)));
    }

    private JSONObject commentReplies(Map<String, String> p, Store.User viewer) throws JSONException {
        Reply comment = replies.get(number(p, "comment_id"));
        if (comment == null) {
            return Actions.error(404, "回复不存在或已删除");
        }
        List<Reply> list = new ArrayList<>();
        for (Reply reply : replies.values()) {
            if (underComment(reply, comment.id)) {
                list.add(reply);
            }
        }
        JSONObject data = page(list, p, viewer);
        return Actions.ok(data.put("comment", reply(comment, viewer)));
    }

    /** Whether reply answers the comment, directly or through other replies under it. */
    private boolean underComment(Reply reply, long commentId) {
        Reply at = reply;
        while (at != null && at.parentId != 0) {
            if (at.parentId == commentId) {
                return true;
            }
            at = replies.get(at.parentId);
        }
        return false;
    }

    private JSONObject page(List<Reply> list, Map<String, String> p, Store.User viewer) throws JSONException {
        int page = (int) Math.max(1, number(p, "page"));
        int perPage = (int) number(p, "per_page");
        if (perPage <= 0 || perPage > 100) {
            perPage = PER_PAGE;
        }
        JSONArray items = new JSONArray();
        int from = Math.min(list.size(), (page - 1) * perPage);
        int to = Math.min(list.size(), from + perPage);
        for (Reply reply : list.subList(from, to)) {
            items.put(reply(reply, viewer));
        }
        return new JSONObject()
                .put("replies", items)
                .put("pagination", new JSONObject()
                        .put("page", page)
                        .put("per_page", perPage)
                        .put("total", list.size())
                        .put("has_next", to < list.size()));
    }

    private JSONObject likePost(Map<String, String> p, Store.User viewer) throws JSONException {
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        Post post = post(p);
        if (post == null) {
            return Actions.error(404, "帖子不存在或已删除");
        }
        if (!post.likes.remove(viewer.id)) {
            post.likes.add(viewer.id);
        }
        return Actions.ok(new JSONObject()
                .put("is_liked", post.likes.contains(viewer.id))
                .put("like_count", post.likes.size()));
    }

    private JSONObject likeReply(Map<String, String> p, Store.User viewer) throws JSONException {
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        Reply reply = replies.get(number(p, "reply_id"));
        if (reply == null) {
            return Actions.error(404, "回复不存在或已删除");
        }
        if (!reply.likes.remove(viewer.id)) {
            reply.likes.add(viewer.id);
        }
        return Actions.ok(new JSONObject()
                .put("is_liked", reply.likes.contains(viewer.id))
                .put("like_count", reply.likes.size()));
    }

    private JSONObject vote(Map<String, String> p, Store.User viewer) throws JSONException {
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        Post post = post(p);
        if (post == null || post.pollOptions.size() < 2) {
            return Actions.error(404, "投票不存在");
        }
        int option = (int) number(p, "option_id");
        if (option < 1 || option > post.pollOptions.size()) {
            return Actions.error(400, "选项不存在");
        }
        if (post.votes.containsKey(viewer.id)) {
            return Actions.error(409, "已经投过票了");
        }
        post.votes.put(viewer.id, option);
        return Actions.ok(new JSONObject().put("poll", poll(post, viewer)));
    }

    private JSONObject pollDetail(Map<String, String> p, Store.User viewer) throws JSONException {
        Post post = post(p);
        if (post == null || post.pollOptions.size() < 2) {
            return Actions.error(404, "投票不存在");
        }
        return Actions.ok(new JSONObject().put("poll", poll(post, viewer)));
    }

    private JSONObject reply(Map<String, String> p, Store.User viewer) throws JSONException {
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        Post post = post(p);
        if (post == null) {
            return Actions.error(404, "帖子不存在或已删除");
        }
        long parentId = number(p, "parent_id");
        Reply parent = parentId == 0 ? null : replies.get(parentId);
        if (parentId != 0 && (parent == null || parent.postId != post.id)) {
            return Actions.error(404, "回复不存在或已删除");
        }
        String content = p.get("content") == null ? "" : p.get("content").trim();
        JSONArray images = new JSONArray(p.get("images") == null ? "[]" : p.get("images"));
        boolean forward = "1".equals(p.get("forward"));
        if (content.isEmpty() && images.length() == 0 && !forward) {
            return Actions.error(400, "内容不能为空");
        }
        // A repost without "also comment" leaves no reply under the post.
        if (forward && !"1".equals(p.get("also_comment"))) {
            return Actions.ok(new JSONObject().put("msg", "转发成功").put("comment_created", false));
        }
        Reply reply = new Reply();
        reply.id = nextReplyId++;
        reply.postId = post.id;
        reply.parentId = parentId;
        reply.userId = viewer.id;
        reply.content = content;
        reply.images = images;
        reply.createdAt = LocalDateTime.now(ZONE).format(TIME);
        replies.put(reply.id, reply);
        return Actions.ok(new JSONObject()
                .put("msg", parentId == 0 ? "评论成功" : "回复成功")
                .put("comment_created", true)
                .put("reply", reply(reply, viewer)));
    }

    private JSONObject delete(Map<String, String> p, Store.User viewer) throws JSONException {
        if (viewer == null) {
            return Actions.error(401, "请先登录");
        }
        long id = number(p, "target_id");
        if ("post".equals(p.get("target_type"))) {
            Post post = posts.get(id);
            if (post == null) {
                return Actions.error(404, "帖子不存在或已删除");
            }
            if (post.userId != viewer.id) {
                return Actions.error(403, "没有权限删除");
            }
            posts.remove(id);
            replies.values().removeIf(reply -> reply.postId == id);
            return Actions.ok(new JSONObject().put("deleted", true));
        }
        Reply reply = replies.get(id);
        if (reply == null) {
            return Actions.error(404, "回复不存在或已删除");
        }
        Post post = posts.get(reply.postId);
        if (reply.userId != viewer.id && (post == null || post.userId != viewer.id)) {
            return Actions.error(403, "没有权限删除");
        }
        // The replies under it go with it.
        List<Long> gone = new ArrayList<>();
        for (Reply other : replies.values()) {
            if (other.id == id || underComment(other, id)) {
                gone.add(other.id);
            }
        }
        replies.keySet().removeAll(gone);
        return Actions.ok(new JSONObject().put("deleted", true));
    }

    private JSONObject post(Post post, Store.User viewer) throws JSONException {
        Store.User author = store.users.get(post.userId);
        int replyCount = 0;
        for (Reply reply : replies.values()) {
            if (reply.postId == post.id) {
                replyCount++;
            }
        }
        JSONObject json = new JSONObject()
                .put("id", post.id)
                .put("title", post.title)
                .put("content", post.content)
                .put("user_id", post.userId)
                .put("username", author == null ? "" : author.username)
                .put("created_at", post.createdAt)
                .put("like_count", post.likes.size())
                .put("is_liked", viewer != null && post.likes.contains(viewer.id))
                .put("is_following", viewer != null && viewer.following.contains(post.userId))
                .put("reply_count", replyCount)
                .put("can_delete", viewer != null && viewer.id == post.userId)
                .put("is_mine", viewer != null && viewer.id == post.userId)
                .put("can_edit", viewer != null && viewer.id == post.userId);
        // A published post names its type and its first board (the editor takes them back).
        PublishActions.Published form = publishes == null ? null : publishes.published.get(post.id);
        if (form != null) {
            json.put("post_type", form.postType == null ? "post" : form.postType);
            for (Store.Board board : store.boards) {
                if (!form.boardIds.isEmpty() && board.id == form.boardIds.get(0)) {
                    json.put("board_id", board.id).put("board_name", board.name);
                }
            }
        }
        if (post.pollOptions.size() >= 2) {
            json.put("poll", poll(post, viewer));
        }
        if (post.videoUrl != null) {
            json.put("video_url", post.videoUrl);
        }
        if (favorites != null) {
            favorites.putFavorite(json, post.id, viewer);
        }
        return json;
    }

    private JSONObject poll(Post post, Store.User viewer) throws JSONException {
        Integer mine = viewer == null ? null : post.votes.get(viewer.id);
        int total = post.votes.size();
        JSONArray options = new JSONArray();
        for (int i = 0; i < post.pollOptions.size(); i++) {
            int optionId = i + 1;
            int count = 0;
            for (int vote : post.votes.values()) {
                if (vote == optionId) {
                    count++;
                }
            }
            options.put(new JSONObject()
                    .put("id", optionId)
                    .put("content", post.pollOptions.get(i))
                    .put("vote_count", count)
                    .put("percentage", total == 0 ? 0.0 : Math.round(count * 1000.0 / total) / 10.0)
                    .put("is_selected", mine != null && mine == optionId));
        }
        return new JSONObject()
                .put("options", options)
                .put("total_votes", total)
                .put("has_voted", mine != null)
                .put("is_expired", false)
                .put("can_vote", viewer != null && mine == null);
    }

    private JSONObject reply(Reply reply, Store.User viewer) throws JSONException {
        Store.User author = store.users.get(reply.userId);
        Reply parent = reply.parentId == 0 ? null : replies.get(reply.parentId);
        Store.User parentAuthor = parent == null ? null : store.users.get(parent.userId);
        Post post = posts.get(reply.postId);
        int children = 0;
        for (Reply other : replies.values()) {
            if (underComment(other, reply.id)) {
                children++;
            }
        }
        return new JSONObject()
                .put("id", reply.id)
                .put("post_id", reply.postId)
                .put("parent_id", reply.parentId)
                .put("user_id", reply.userId)
                .put("username", author == null ? "" : author.username)
                .put("reply_to_username", parentAuthor == null ? "" : parentAuthor.username)
                .put("content", reply.content)
                .put("images", reply.images)
                .put("created_at", reply.createdAt)
                .put("like_count", reply.likes.size())
                .put("is_liked", viewer != null && reply.likes.contains(viewer.id))
                .put("child_reply_count", children)
                .put("can_delete", viewer != null && (viewer.id == reply.userId
                        || (post != null && viewer.id == post.userId)));
    }
}
