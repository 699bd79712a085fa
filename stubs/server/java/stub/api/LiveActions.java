/*
 * Stand-in (stubs/) for the app's own web API: the live room of the live-video job
 * (LiveRoomActivity, LiveRoomTask, DiscussionView). Actions live_room (one room: title, stream
 * URL, host and whether its discussion is open; LiveRoomTask's full load), live_room_comments
 * (the room's comments after after_id, oldest first, PER_PAGE at a time with has_more;
 * LiveRoomTask's poll) and live_room_comment (a comment of the session's account, at most 300
 * code points, once per client_nonce; DiscussionView.sendComment), in the envelope of Actions.
 * Rooms come from addRoom (the tests call it). A missing room answers 404, a closed discussion
 * 409, as LiveCommentCallback reads them.
 */
package stub.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LiveActions {
    static final int PER_PAGE = 50;

    private final Store store;
    private long nextRoomId = 1;
    private long nextCommentId = 1;

    /** room id -> room, in the order they were made */
    final Map<Long, Room> rooms = new LinkedHashMap<>();

    public static final class Room {
        public long id;
        public int hostId;
        public String title;
        public String streamUrl;
        public boolean discussionEnabled;
        /** the room's comments, oldest first */
        public final List<Comment> comments = new ArrayList<>();
    }

    public static final class Comment {
        public long id;
        public int userId;
        public String content;
        public String nonce;
    }

    LiveActions(Store store) {
        this.store = store;
    }

    /** A new room of host, streaming from streamUrl, with its discussion open or closed. */
    public Room addRoom(Store.User host, String title, String streamUrl, boolean discussionEnabled) {
        synchronized (store) {
            Room room = new Room();
            room.id = nextRoomId++;
            room.hostId = host.id;
            room.title = title == null ? "" : title;
            room.streamUrl = streamUrl == null ? "" : streamUrl;
            room.discussionEnabled = discussionEnabled;
            rooms.put(room.id, room);
            return room;
        }
    }

    /** A comment by user in the room, as live_room_comment keeps it. */
    public Comment addComment(Room room, Store.User user, String content) {
        synchronized (store) {
            Comment comment = new Comment();
            comment.id = nextCommentId++;
            comment.userId = user.id;
            comment.content = content;
            room.comments.add(comment);
            return comment;
        }
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Room room = rooms.get(parseLong(p.get("room_id")));
        if (room == null) {
            return Actions.error(404, "直播间不存在");
        }
        switch (action) {
            case "live_room":
                return Actions.ok(room(room));
            case "live_room_comments":
                return comments(room, parseLong(p.get("after_id")));
            default:
                return comment(room, p, token != null ? token : p.get("sign"));
        }
    }

    private JSONObject room(Room room) throws JSONException {
        Store.User host = store.users.get(room.hostId);
        return new JSONObject()
                .put("id", room.id)
                .put("title", room.title)
                .put("stream_url", room.streamUrl)
                .put("discussion_enabled", room.discussionEnabled)
                .put("host", host == null ? JSONObject.NULL : author(host));
    }

    /** The comments after afterId, oldest first, one page of them. */
    private JSONObject comments(Room room, long afterId) throws JSONException {
        JSONArray items = new JSONArray();
        int left = 0;
        for (Comment comment : room.comments) {
            if (comment.id <= afterId) {
                continue;
            }
            if (items.length() < PER_PAGE) {
                items.put(comment(comment));
            } else {
                left++;
            }
        }
        return Actions.ok(new JSONObject()
                .put("items", items)
                .put("has_more", left > 0)
                .put("discussion_enabled", room.discussionEnabled));
    }

    private JSONObject comment(Room room, Map<String, String> p, String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return Actions.error(401, "请先登录");
        }
        if (!room.discussionEnabled) {
            return Actions.error(409, "讨论区已关闭");
        }
        String content = p.get("content") == null ? "" : p.get("content").trim();
        if (content.isEmpty()) {
            return Actions.error(400, "评论不能为空");
        }
        if (content.codePointCount(0, content.length()) > 300) {
            return Actions.error(400, "评论最多 300 字");
        }
        String nonce = p.get("client_nonce");
        // A send repeated with the same nonce (a retry) keeps the first comment.
        if (nonce != null && !nonce.isEmpty()) {
            for (Comment comment : room.comments) {
                if (comment.userId == user.id && nonce.equals(comment.nonce)) {
                    return Actions.ok(comment(comment));
                }
            }
        }
        Comment comment = addComment(room, user, content);
        comment.nonce = nonce;
        return Actions.ok(comment(comment));
    }

    private JSONObject comment(Comment comment) throws JSONException {
        Store.User user = store.users.get(comment.userId);
        return new JSONObject()
                .put("id", comment.id)
                .put("user_id", comment.userId)
                .put("content", comment.content)
                .put("author", user == null ? JSONObject.NULL : author(user));
    }

    private static JSONObject author(Store.User user) throws JSONException {
        return new JSONObject()
                .put("user_id", user.id)
                .put("display_name", user.username)
                .put("avatar_url", user.avatar)
                .put("avatar_frame_url", "")
                .put("verification_level", 0);
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
