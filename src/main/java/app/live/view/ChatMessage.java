/*
 * Parses one comment from a server JSON object into immutable fields. The author's name, avatar,
 * frame and verification level come from a nested "author" object, and each falls back to a
 * default when that object is absent.
 */
package app.live.view;

import org.json.JSONObject;

/** 服务端返回的评论模型。 */
public final class ChatMessage {
    public final long id;
    public final long userId;
    public final String content;
    public final String authorName;
    public final String avatarUrl;
    public final String avatarFrameUrl;
    public final int verificationLevel;

    public ChatMessage(JSONObject json) {
        id = json.optLong("id");
        userId = json.optLong("user_id");
        content = json.optString("content");
        JSONObject author = json.optJSONObject("author");
        // The same fallback name is used whether the author object is missing or just lacks
        // display_name. The opt calls above return 0 or an empty string for missing keys instead
        // of throwing.
        authorName = author != null ? author.optString("display_name", "用户") : "用户";
        avatarUrl = author == null ? "" : author.optString("avatar_url");
        avatarFrameUrl = author != null ? author.optString("avatar_frame_url") : "";
        verificationLevel = author == null ? 0 : author.optInt("verification_level");
    }
}
