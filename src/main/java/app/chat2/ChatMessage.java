/*
 * Holds one chat message with its display fields, metadata and timing. The constructor turns null
 * strings into empty strings and copies the given collections into unmodifiable views, so later
 * changes to the caller's lists or map do not show here. Caption is the only mutable field.
 * isActive combines the id, the body, an allowed type and the two timestamps into one check.
 */
package app.chat2;

import app.content.ProfileCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 单条聊天消息，除通用字段外还携带结构化元数据。
 */
public final class ChatMessage {
    public String caption;
    public final long messageId;
    public final String body;
    public final String type;
    public final String title;
    public final String url;
    public final int position;
    public final String thumbnail;
    public final String imageUrl;
    public final int version;
    public final List choices;
    public final Map extras;
    public final List tags;
    public final List attachments;
    public final boolean pinned;
    public final String category;
    public final int count;
    public final int order;
    public final String label;
    public final String plainText;
    public final long timeMillis;
    public final long startMillis;

    public final void setCaption(String caption) {
        // Only "article" messages keep a caption, with null becoming "". For any other type the
        // caption is always reset to "", so setCaption("x") on a "post" message stores "".
        this.caption = "article".equals(this.type) ? (caption == null ? "" : caption) : "";
    }

    public ChatMessage(long messageId, String body, String type, String title, String url, int position, String thumbnail, String imageUrl, int version, ArrayList choices, Map extras, List tags, List attachments, boolean pinned, String category, int count, int order, String label, String plainText, long timeMillis, long startMillis) {
        String imageUrl2 = "";
        this.caption = "";
        this.messageId = messageId;
        this.body = PostDraftStore.trimOrEmpty(body);
        this.type = type;
        this.title = title == null ? "" : title;
        this.url = url == null ? "" : url;
        this.position = position;
        this.thumbnail = thumbnail == null ? "" : thumbnail;
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        this.version = version;
        // A "poll" message always gets an empty choices list, whatever was passed in. Every other
        // type stores an unmodifiable copy of the argument.
        this.choices = "poll".equals(type) ? Collections.EMPTY_LIST : Collections.unmodifiableList(new ArrayList(choices));
        this.extras = extras == null ? Collections.EMPTY_MAP : Collections.unmodifiableMap(new LinkedHashMap(extras));
        this.tags = tags == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(new ArrayList(tags));
        // The attachments copy is taken as given, with no null-to-empty fallback as tags and
        // extras have.
        this.attachments = Collections.unmodifiableList(new ArrayList(attachments));
        this.pinned = pinned;
        this.category = category == null ? "" : category;
        this.count = count;
        this.order = order;
        // imageUrl2 is always "" here, so a null label is stored as "".
        this.label = label != null ? label : imageUrl2;
        this.plainText = ProfileCache.normalizeVisibility(plainText);
        this.timeMillis = timeMillis;
        this.startMillis = startMillis;
    }

    public final boolean isActive() {
        // A missing id (zero or negative) or an empty stored body makes the message inactive
        // before the type is checked.
        if (messageId <= 0 || body.isEmpty()) return false;
        String t = type;
        // Only these six type strings count as active. Any other value, including null, returns
        // false.
        if (!"post".equals(t) && !"article".equals(t) && !"rating".equals(t) && !"question".equals(t) && !"poll".equals(t) && !"wallpaper".equals(t)) return false;
        // The start time may equal the message time but not precede it. With timeMillis 1000, a
        // startMillis of 1000 is active and 999 is not.
        return timeMillis > 0 && startMillis >= timeMillis;
    }
}
