package app.notifications;

import app.ui3.EventIdGenerator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns notification pages (the server's response or the archive's page, both shaped as
 * {data, pagination, overview}) into the feed the screen shows, and merges chat list states.
 */
public final class NotificationParser {
    /**
     * Every group empty and nothing unread.
     */
    public static final NotificationFeed emptyGroups = new NotificationFeed(NotificationFeed.EMPTY,
            NotificationFeed.EMPTY, NotificationFeed.EMPTY, NotificationFeed.EMPTY, NotificationFeed.EMPTY,
            NotificationFeed.EMPTY, false, false, false, false, false, NotificationFeed.EMPTY, false);

    private NotificationParser() {
    }

    /**
     * The first value above 0, else 0.
     */
    public static long firstPositive(long... values) {
        for (long value : values) {
            if (value > 0L) return value;
        }
        return 0L;
    }

    /**
     * The first value that is not blank, else "".
     */
    public static String firstNonBlank(String... values) {
        for (String value : values) {
            if (value != null && !StringsKt.isBlank(value)) return value;
        }
        return "";
    }

    /**
     * Whether incoming carries a message at least as new as current: the sequence decides when both
     * have one, then the message id, then the message time.
     */
    public static boolean isNewer(ChatConversationItem current, ChatConversationItem incoming) {
        if (current.lastMessageSequence > 0L && incoming.lastMessageSequence > 0L
                && current.lastMessageSequence != incoming.lastMessageSequence) {
            return incoming.lastMessageSequence > current.lastMessageSequence;
        }
        if (current.lastMessageId > 0L && incoming.lastMessageId > 0L
                && current.lastMessageId != incoming.lastMessageId) {
            return incoming.lastMessageId > current.lastMessageId;
        }
        return incoming.lastMessageCreatedAtMillis >= current.lastMessageCreatedAtMillis;
    }

    /**
     * Keeps the conversations of state in their order, each taking its unread count from the
     * matching entry of readState unless the conversation has a newer message than that entry.
     */
    public static ReadyState applyReadState(ReadyState state, List readState) {
        Map known = new LinkedHashMap();
        for (Object entry : readState) {
            ChatConversationItem item = (ChatConversationItem) entry;
            known.put(item.stableKey, item);
        }
        ArrayList items = new ArrayList(state.items.size());
        for (Object entry : state.items) {
            ChatConversationItem item = (ChatConversationItem) entry;
            ChatConversationItem read = (ChatConversationItem) known.get(item.stableKey);
            // Strictly newer: newer one way and not the other, so equal messages take the read count.
            boolean newer = read == null || isNewer(read, item) && !isNewer(item, read);
            items.add(newer ? item : ChatConversationItem.withUnreadCount(item, read.unreadCount));
        }
        return new ReadyState(items);
    }

    /**
     * Builds one page of category. The items come from remote when it is given, else from local;
     * a notice local has already read stays read, and notices at or below clearedId are left out.
     * flags goes to Ready: 32 marks a page that finished a refresh.
     */
    public static Ready buildPage(String category, InteractionType interactionType, int page,
            JSONObject remote, JSONObject local, long clearedId, int flags) {
        JSONObject source = remote != null ? remote : local;
        HashSet readKeys = new HashSet();
        if (remote != null && local != null) {
            JSONArray localData = local.optJSONArray("data");
            for (int i = 0; localData != null && i < localData.length(); i++) {
                JSONObject notice = localData.optJSONObject(i);
                if (notice != null && notice.optBoolean("is_read")) {
                    readKeys.add(EventIdGenerator.computeEventId(notice));
                }
            }
        }
        ArrayList items = new ArrayList();
        HashSet seen = new HashSet();
        JSONArray data = source == null ? null : source.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject notice = data.optJSONObject(i);
            if (notice == null || notice.optString("type").isEmpty() || "dm_message".equals(notice.optString("type"))
                    || clearedId > 0L && notice.optLong("id") > 0L && notice.optLong("id") <= clearedId) {
                continue;
            }
            NotificationItem item = parseItem(notice, readKeys);
            // The first notice of an event wins, in page order.
            if (seen.add(item.stableKey)) {
                items.add(item);
            }
        }
        JSONObject pagination = source == null ? null : source.optJSONObject("pagination");
        boolean hasMore = pagination != null && pagination.optBoolean("has_more");
        JSONObject overview = remote != null && remote.optJSONObject("overview") != null
                ? remote.optJSONObject("overview")
                : local == null ? null : local.optJSONObject("overview");
        JSONObject categories = overview == null ? null : overview.optJSONObject("categories");
        List likes = group(categories, "like", category, "like", items);
        List follows = group(categories, "follow", category, "follow", items);
        List replies = group(categories, "reply", category, "reply_all", items);
        List system = group(categories, "system", category, "system_all", items);
        List mentions = group(categories, "mention", category, "mention", items);
        List activities = group(categories, "activity", category, "activity", items);
        NotificationFeed feed = new NotificationFeed(category.equals("all") ? items : NotificationFeed.EMPTY,
                likes, follows, replies, system, mentions,
                hasUnread(categories, "like"), hasUnread(categories, "follow"), hasUnread(categories, "reply"),
                hasUnread(categories, "system"), hasUnread(categories, "mention"),
                activities, hasUnread(categories, "activity"));
        return new Ready(feed, page, hasMore, false, flags);
    }

    /**
     * The page's items when the page is this group's tab; on the home page the group holds the
     * overview's latest notice of the group, if there is one.
     */
    private static List group(JSONObject categories, String overviewKey, String category, String tabKey,
            ArrayList items) {
        if (category.equals(tabKey)) {
            return items;
        }
        if (category.equals("all") && categories != null) {
            JSONObject summary = categories.optJSONObject(overviewKey);
            JSONObject latest = summary == null ? null : summary.optJSONObject("latest");
            if (latest != null && !latest.optString("type").isEmpty()) {
                ArrayList list = new ArrayList(1);
                list.add(parseItem(latest, new HashSet()));
                return list;
            }
        }
        return NotificationFeed.EMPTY;
    }

    private static boolean hasUnread(JSONObject categories, String key) {
        JSONObject summary = categories == null ? null : categories.optJSONObject(key);
        return summary != null && summary.optBoolean("has_unread");
    }

    private static InteractionType kindOf(String type) {
        switch (type) {
            case "topic_post_like":
            case "topic_reply_like":
                return InteractionType.LIKE;
            case "follow":
                return InteractionType.FOLLOW;
            case "topic_post_reply":
            case "topic_reply_to_reply":
                return InteractionType.REPLY;
            default:
                return InteractionType.OTHER;
        }
    }

    private static NotificationItem parseItem(JSONObject notice, HashSet readKeys) {
        String stableKey = EventIdGenerator.computeEventId(notice);
        String type = notice.optString("type");
        // A merged like lists its actors; otherwise the notice's own actor is the only one.
        ArrayList likeActors = new ArrayList();
        JSONArray mergedUsers = notice.optJSONArray("merged_users");
        for (int i = 0; mergedUsers != null && i < mergedUsers.length(); i++) {
            JSONObject user = mergedUsers.optJSONObject(i);
            if (user != null) {
                likeActors.add(new NotificationLikeActor(user.optInt("verification_level"), user.optString("user_id"),
                        user.optString("display_name"), user.optString("avatar_url")));
            }
        }
        return new NotificationItem(
                stableKey,
                type,
                notice.optString("actor_username"),
                notice.optString("actor_avatar_url"),
                notice.optString("actor_user_id"),
                notice.optInt("actor_verification_level"),
                kindOf(type),
                notice.optString("action_text"),
                firstNonBlank(notice.optString("content_preview"), notice.optString("message")),
                notice.optString("target_post_display_text"),
                notice.optString("created_at"),
                notice.optBoolean("is_read") || readKeys.contains(stableKey),
                notice.optBoolean("is_liked"),
                notice.optBoolean("is_following_actor"),
                notice.optLong("target_post_id"),
                notice.optLong("comment_id"),
                notice.optLong("reply_id"),
                notice.optInt("target_board_id"),
                notice.optString("target_board_name"),
                notice.optString("activity_claim_id"),
                notice.optString("activity_title"),
                notice.optString("activity_image_url"),
                notice.optString("tracking_number"),
                likeActors,
                notice.optInt("merged_count"));
    }
}
