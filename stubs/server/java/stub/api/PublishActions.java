/*
 * Stand-in (stubs/) for the app's own web API: publishing of the publish job (TopicPublish).
 * publish_topic makes a post of the session's account from the form (title, content, post_type,
 * board_id / board_ids, images, visibility...) through PostActions.addPost, so that the post
 * detail actions read it back, and records its first text (Store.recordEdit); edit_topic changes
 * the title and content of the account's own post and records the new version. The form's other
 * fields are kept with the post (Published), a rating post's ("score") rating_stars among them.
 *
 * Images go up in three steps (MediaUploader2): media_upload_prepare announces the file (kind,
 * bytes, sha256) and gets an upload ticket for the storage host (https://upload.qiniup.com/, which
 * ApiServer serves as well: upload() takes the multipart form of token, key and file), then
 * media_upload_complete / media_upload_status report the upload ready, with its image_url, once
 * the stored file has the announced size and digest. A file the account uploaded before is ready
 * at once. Videos (purpose "video", kind mp4/mov/m4v/3gp/webm, with their video_duration_ms) go
 * the same way and are ready with their video_url.
 */
package stub.api;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PublishActions {
    private final Store store;
    private final PostActions posts;

    /** post id -> what the form sent besides the title and content */
    public final Map<Long, Published> published = new LinkedHashMap<>();

    public static final class Published {
        public String postType;
        public final List<Integer> boardIds = new ArrayList<>();
        public final List<String> images = new ArrayList<>();
        public String visibility;
        public String videoUrl;
        /** the stars (1 to 5) of a rating post, 0 for other posts */
        public int ratingStars;
    }

    /** upload id -> one announced media upload */
    public final Map<Long, Upload> uploads = new LinkedHashMap<>();
    private long nextUploadId = 1;

    /** The storage host that media_upload_prepare sends the files to. */
    static final String UPLOAD_HOST = "upload.qiniup.com";
    /** How long an upload ticket holds, in seconds. */
    static final long TICKET_SECONDS = 600;

    public static final class Upload {
        public long id;
        public int userId;
        public String kind;
        public boolean video;
        public long durationMs;
        public long bytes;
        public String sha256;
        public String key;
        public String token;
        public long deadline;
        /** the stored file, null until the storage host took a file matching size and digest */
        public byte[] data;

        public String imageUrl() {
            return "https://media.example/" + key.substring("media-pending/".length());
        }

        public String videoUrl() {
            return "https://video.example/" + key.substring("media-pending/".length());
        }
    }

    PublishActions(Store store, PostActions posts) {
        this.store = store;
        this.posts = posts;
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return Actions.error(401, "请先登录");
        }
        switch (action) {
            case "media_upload_prepare":
                return prepare(p, user);
            case "media_upload_complete":
            case "media_upload_status":
                return status(p, user);
            default:
                break;
        }
        String title = p.get("title") == null ? "" : p.get("title").trim();
        String content = p.get("content") == null ? "" : p.get("content");
        JSONArray images = array(p.get("images"));
        if (content.trim().isEmpty() && images.length() == 0) {
            return Actions.error(400, "请输入内容");
        }
        String type = p.get("post_type") == null || p.get("post_type").isEmpty() ? "post" : p.get("post_type");
        if (("question".equals(type) || "article".equals(type)) && title.isEmpty()) {
            return Actions.error(400, "请输入标题");
        }
        if ("edit_topic".equals(action)) {
            return edit(p, user, title, content);
        }
        List<Integer> boards = new ArrayList<>();
        JSONArray ids = array(p.get("board_ids"));
        for (int i = 0; i < ids.length(); i++) {
            if (ids.optInt(i) > 0 && !boards.contains(ids.optInt(i))) {
                boards.add(ids.optInt(i));
            }
        }
        int boardId = (int) number(p.get("board_id"));
        if (boardId > 0 && !boards.contains(boardId)) {
            boards.add(0, boardId);
        }
        if (boards.isEmpty()) {
            return Actions.error(400, "请选择话题");
        }
        PostActions.Post post = posts.addPost(user, title, content, null);
        Published form = new Published();
        form.postType = type;
        form.boardIds.addAll(boards);
        for (int i = 0; i < images.length(); i++) {
            form.images.add(images.optString(i));
        }
        form.visibility = p.get("visibility") == null ? "public" : p.get("visibility");
        form.videoUrl = p.get("video_url");
        form.ratingStars = "score".equals(type) ? (int) Math.max(0, Math.min(5, number(p.get("rating_stars")))) : 0;
        published.put(post.id, form);
        store.recordEdit(post.id, user.username, post.title, post.content);
        return Actions.ok(new JSONObject()
                .put("post_id", post.id)
                .put("post_type", type)
                .put("created_at", post.createdAt)
                .put("review_required", false));
    }

    private JSONObject edit(Map<String, String> p, Store.User user, String title, String content) throws JSONException {
        PostActions.Post post = posts.find(number(p.get("post_id")));
        if (post == null) {
            return Actions.error(404, "帖子不存在或已删除");
        }
        if (post.userId != user.id) {
            return Actions.error(403, "只能编辑自己的帖子");
        }
        post.title = title;
        post.content = content;
        store.recordEdit(post.id, user.username, title, content);
        return Actions.ok(new JSONObject().put("post_id", post.id).put("review_required", false));
    }

    /** A ticket for the announced file, or "ready" for a file the account stored before. */
    private JSONObject prepare(Map<String, String> p, Store.User user) throws JSONException {
        String kind = p.get("kind") == null ? "" : p.get("kind");
        boolean video = "video".equals(p.get("purpose"));
        if (video ? !kind.matches("mp4|mov|m4v|3gp|webm") : !kind.matches("jpg|png|gif|webp|live|hdr")) {
            return Actions.error(400, video ? "视频类型不支持" : "图片格式不支持");
        }
        long durationMs = number(p.get("video_duration_ms"));
        if (video && (durationMs <= 0 || durationMs >= 15 * 60 * 1000L)) {
            return Actions.error(400, "请选择时长不足15分钟的视频");
        }
        long bytes = number(p.get("bytes"));
        String sha256 = p.get("sha256") == null ? "" : p.get("sha256").toLowerCase();
        if (bytes <= 0 || !sha256.matches("[a-f0-9]{64}")) {
            return Actions.error(400, "图片信息不完整");
        }
        for (Upload done : uploads.values()) {
            if (done.userId == user.id && done.data != null && done.video == video && done.sha256.equals(sha256) && done.bytes == bytes) {
                return Actions.ok(ready(done));
            }
        }
        Upload upload = new Upload();
        upload.id = nextUploadId++;
        upload.userId = user.id;
        upload.kind = kind;
        upload.video = video;
        upload.durationMs = durationMs;
        upload.bytes = bytes;
        upload.sha256 = sha256;
        upload.key = "media-pending/" + user.id + "/" + sha256.substring(0, 48) + (video ? "." + kind : "gif".equals(kind) ? ".gif" : ".jpg");
        upload.token = Store.newKey().replace("-", "");
        upload.deadline = System.currentTimeMillis() / 1000L + TICKET_SECONDS;
        uploads.put(upload.id, upload);
        return Actions.ok(new JSONObject()
                .put("state", "pending")
                .put("upload_id", upload.id)
                .put("upload_url", "https://" + UPLOAD_HOST + "/")
                .put("upload_token", upload.token)
                .put("key", upload.key)
                .put("upload_deadline", upload.deadline));
    }

    private JSONObject status(Map<String, String> p, Store.User user) throws JSONException {
        Upload upload = uploads.get(number(p.get("upload_id")));
        if (upload == null || upload.userId != user.id) {
            return Actions.error(404, "上传不存在");
        }
        if (upload.data != null) {
            return Actions.ok(ready(upload));
        }
        if (System.currentTimeMillis() / 1000L >= upload.deadline) {
            return Actions.ok(new JSONObject().put("state", "expired").put("upload_id", upload.id).put("error", "上传已过期，请重试"));
        }
        return Actions.ok(new JSONObject().put("state", "uploading").put("upload_id", upload.id));
    }

    private static JSONObject ready(Upload upload) throws JSONException {
        JSONObject ready = new JSONObject().put("state", "ready").put("upload_id", upload.id);
        if (upload.video) {
            return ready.put("video_url", upload.videoUrl()).put("video_duration_ms", upload.durationMs);
        }
        return ready.put("image_url", upload.imageUrl());
    }

    /**
     * The storage host's form upload: the file is kept when token and key name an open ticket and
     * the file has the announced size and digest; the answer is the host's HTTP status and body.
     */
    Object[] upload(Map<String, String> form) {
        synchronized (store) {
            return store(form);
        }
    }

    private Object[] store(Map<String, String> form) {
        for (Upload upload : uploads.values()) {
            if (upload.key.equals(form.get("key"))) {
                if (!upload.token.equals(form.get("token")) || System.currentTimeMillis() / 1000L >= upload.deadline) {
                    return new Object[] {401, "{\"error\":\"expired token\"}"};
                }
                byte[] data = form.get("file") == null ? new byte[0] : Base64.getDecoder().decode(form.get("file"));
                if (data.length != upload.bytes || !sha256(data).equals(upload.sha256)) {
                    return new Object[] {400, "{\"error\":\"file does not match\"}"};
                }
                upload.data = data;
                return new Object[] {200, "{\"key\":\"" + upload.key + "\"}"};
            }
        }
        return new Object[] {401, "{\"error\":\"bad token\"}"};
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray array(String text) {
        try {
            return text == null || text.isEmpty() ? new JSONArray() : new JSONArray(text);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static long number(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
