/*
 * Immutable row model for one chat conversation: the peer's identity and avatar, the latest
 * message (id, sequence, text, and its creation time both as a string and as milliseconds) and an
 * unread count. Fields are final and are never changed after construction. withUnreadCount builds
 * a copy instead, so code holding an older item keeps seeing the old count. equals and hashCode
 * cover all twelve fields, so two items with the same stableKey but different unread counts are
 * unequal.
 */
package app.notifications;
import app.typelib.DrawableFactory;
import app.errors.ErrorFactory;

public final class ChatConversationItem {
    
    /**
     * Compared with String.equals and hashed in hashCode, so it must not be null; the same holds
     * for the other four String fields.
     */
    public final String stableKey;
    
    public final long conversationId;
    
    public final long peerUserId;
    
    public final String peerName;
    
    public final String peerAvatarUrl;
    
    public final int peerVerificationLevel;
    
    public final long lastMessageId;
    
    public final long lastMessageSequence;
    
    public final String lastMessageText;
    
    /**
     * The creation time is kept twice, as text and as milliseconds; both are stored as passed, and
     * nothing here checks that they agree.
     */
    public final String lastMessageCreatedAt;
    
    public final long lastMessageCreatedAtMillis;
    
    /**
     * withUnreadCount replaces only this field; there is no range check, so any int, including a
     * negative one, is stored as given.
     */
    public final int unreadCount;

    /**
     * Stores every argument as given, with no null or range checks.
     */
    public ChatConversationItem(String stableKey, long conversationId, long peerUserId,
                                String peerName, String peerAvatarUrl, int peerVerificationLevel,
                                long lastMessageId, long lastMessageSequence,
                                String lastMessageText, String lastMessageCreatedAt,
                                long lastMessageCreatedAtMillis, int unreadCount) {
        this.stableKey = stableKey;
        this.conversationId = conversationId;
        this.peerUserId = peerUserId;
        this.peerName = peerName;
        this.peerAvatarUrl = peerAvatarUrl;
        this.peerVerificationLevel = peerVerificationLevel;
        this.lastMessageId = lastMessageId;
        this.lastMessageSequence = lastMessageSequence;
        this.lastMessageText = lastMessageText;
        this.lastMessageCreatedAt = lastMessageCreatedAt;
        this.lastMessageCreatedAtMillis = lastMessageCreatedAtMillis;
        this.unreadCount = unreadCount;
    }

    /**
     * Returns a new item equal to item in every field except unreadCount. For example, an item
     * with unreadCount 5 passed with 0 yields a copy whose count is 0, while item itself still
     * reports 5; item must not be null.
     */
    public static ChatConversationItem withUnreadCount(ChatConversationItem item, int newUnreadCount) {
        return new ChatConversationItem(
                item.stableKey,
                item.conversationId,
                item.peerUserId,
                item.peerName,
                item.peerAvatarUrl,
                item.peerVerificationLevel,
                item.lastMessageId,
                item.lastMessageSequence,
                item.lastMessageText,
                item.lastMessageCreatedAt,
                item.lastMessageCreatedAtMillis,
                newUnreadCount);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuits to true; anything that is not a ChatConversationItem, including
        // null, is unequal.
        if (this != obj) {
            if (obj instanceof ChatConversationItem) {
                ChatConversationItem other = (ChatConversationItem) obj;
                // Every field must match: Strings by value, primitives with ==.
                if (this.stableKey.equals(other.stableKey)
                        && this.conversationId == other.conversationId
                        && this.peerUserId == other.peerUserId
                        && this.peerName.equals(other.peerName)
                        && this.peerAvatarUrl.equals(other.peerAvatarUrl)
                        && this.peerVerificationLevel == other.peerVerificationLevel
                        && this.lastMessageId == other.lastMessageId
                        && this.lastMessageSequence == other.lastMessageSequence
                        && this.lastMessageText.equals(other.lastMessageText)
                        && this.lastMessageCreatedAt.equals(other.lastMessageCreatedAt)
                        && this.lastMessageCreatedAtMillis == other.lastMessageCreatedAtMillis
                        && this.unreadCount == other.unreadCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from stableKey's hash times 31 and folds in each later field with multiplier 31
        // through the shared helpers; it uses the same fields as equals, so equal items hash
        // alike.
        int result = this.stableKey.hashCode() * 31;
        result = DrawableFactory.addLongHash(result, 31, this.conversationId);
        result = DrawableFactory.addLongHash(result, 31, this.peerUserId);
        result = DrawableFactory.addStringHash(result, 31, this.peerName);
        result = DrawableFactory.addStringHash(result, 31, this.peerAvatarUrl);
        result = ErrorFactory.addIntHash(this.peerVerificationLevel, result, 31);
        result = DrawableFactory.addLongHash(result, 31, this.lastMessageId);
        result = DrawableFactory.addLongHash(result, 31, this.lastMessageSequence);
        result = DrawableFactory.addStringHash(result, 31, this.lastMessageText);
        result = DrawableFactory.addStringHash(result, 31, this.lastMessageCreatedAt);
        result = DrawableFactory.addLongHash(result, 31, this.lastMessageCreatedAtMillis);
        // Integer.hashCode returns its argument, so unreadCount is added unmixed. Two items
        // differing only by a count of 3 versus 4 get hashes exactly one apart.
        return Integer.hashCode(this.unreadCount) + result;
    }

    @Override
    public final String toString() {
        // Lists the fields in declaration order; String fields are concatenated as they are, so a
        // null would print as the word null.
        return "ChatConversationItem(stableKey=" + this.stableKey + ", conversationId=" + this.conversationId
                + ", peerUserId=" + this.peerUserId + ", peerName=" + this.peerName + ", peerAvatarUrl="
                + this.peerAvatarUrl + ", peerVerificationLevel=" + this.peerVerificationLevel + ", lastMessageId="
                + this.lastMessageId + ", lastMessageSequence=" + this.lastMessageSequence + ", lastMessageText="
                + this.lastMessageText + ", lastMessageCreatedAt=" + this.lastMessageCreatedAt
                + ", lastMessageCreatedAtMillis=" + this.lastMessageCreatedAtMillis + ", unreadCount="
                + this.unreadCount + ")";
    }
}
