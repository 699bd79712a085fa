/*
 * Holds one chat message as an immutable value with value-based equality. equals compares all
 * fourteen fields, hashCode folds them into one int, and toString prints them all. A convenience
 * constructor fills in a default failure reason and can drop the image through a bit mask. Because
 * equality is field-based, two instances built from equal data compare equal, which matters
 * wherever messages are compared or used as keys.
 */
package app.chat;

import app.errors.ErrorFactory;
import kotlin.jvm.internal.Intrinsics;

import app.typelib.DrawableFactory;

public final class ChatMessage {
    public final String localId;
    public final long serverId;
    public final long conversationId;
    public final long sequence;
    public final long peerId;
    public final long senderId;
    public final long recipientId;
    public final String text;
    public final String createdAt;
    public final long createdAtMillis;
    public final boolean isMine;
    public final MessageStatus status;
    public final String failureReason;
    public final ChatImage image;

    public ChatMessage(String localId, long serverId, long conversationId, long sequence, long peerId, long senderId, long recipientId, String text, String createdAt, long createdAtMillis, boolean isMine, MessageStatus status, String failureReason, ChatImage image) {
        this.localId = localId;
        this.serverId = serverId;
        this.conversationId = conversationId;
        this.sequence = sequence;
        this.peerId = peerId;
        this.senderId = senderId;
        this.recipientId = recipientId;
        this.text = text;
        this.createdAt = createdAt;
        this.createdAtMillis = createdAtMillis;
        this.isMine = isMine;
        this.status = status;
        this.failureReason = failureReason;
        this.image = image;
    }

    /**
     * This constructor always sets failureReason to the empty string, and bit 8192 of mask decides
     * the image. For example, mask 8192 gives a null image even when one is passed, while mask 0
     * keeps the argument; other bits have no effect here.
     */
    public ChatMessage(String localId, long serverId, long conversationId, long sequence, long peerId, long senderId, long recipientId, String text, String createdAt, long createdAtMillis, boolean isMine, MessageStatus states, ChatImage image, int mask) {
        this(localId, serverId, conversationId, sequence, peerId, senderId, recipientId, text, createdAt, createdAtMillis, isMine, states, "", (mask & 8192) != 0 ? null : image);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessage)) {
            return false;
        }
        ChatMessage messageMe = (ChatMessage) obj;
        // String fields and the image go through Intrinsics.areEqual, which treats two nulls as
        // equal, while the primitive ids, times and flag are compared with == directly.
        if (!Intrinsics.areEqual(this.localId, messageMe.localId)) {
            return false;
        }
        if (this.serverId != messageMe.serverId) {
            return false;
        }
        if (this.conversationId != messageMe.conversationId) {
            return false;
        }
        if (this.sequence != messageMe.sequence) {
            return false;
        }
        if (this.peerId != messageMe.peerId) {
            return false;
        }
        if (this.senderId != messageMe.senderId) {
            return false;
        }
        if (this.recipientId != messageMe.recipientId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, messageMe.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, messageMe.createdAt)) {
            return false;
        }
        if (this.createdAtMillis != messageMe.createdAtMillis) {
            return false;
        }
        if (this.isMine != messageMe.isMine) {
            return false;
        }
        // status is compared by reference, so two equal messages need the very same status
        // instance.
        if (this.status != messageMe.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.failureReason, messageMe.failureReason)) {
            return false;
        }
        return Intrinsics.areEqual(this.image, messageMe.image);
    }

    @Override
    public final int hashCode() {
        // Starts from localId.hashCode() times 31 and folds in each later field in declaration
        // order through the DrawableFactory helpers, with 31 as the multiplier argument, ending
        // with isMine through ErrorFactory.hashBoolean. localId must be non-null or this throws
        // NullPointerException.
        int hash = ErrorFactory.hashBoolean(DrawableFactory.mixLong(DrawableFactory.mixString(DrawableFactory.mixString(DrawableFactory.mixLong(DrawableFactory.mixLong(DrawableFactory.mixLong(DrawableFactory.mixLong(DrawableFactory.mixLong(DrawableFactory.mixLong(this.localId.hashCode() * 31, 31, this.serverId), 31, this.conversationId), 31, this.sequence), 31, this.peerId), 31, this.senderId), 31, this.recipientId), 31, this.text), 31, this.createdAt), 31, this.createdAtMillis), 31, this.isMine);
        // status is added before the next multiply, so a null status also throws here;
        // failureReason is the last string mixed in.
        int hash2 = DrawableFactory.mixString((this.status.hashCode() + hash) * 31, 31, this.failureReason);
        ChatImage image = this.image;
        // The image adds only Long.hashCode of its expiresAtMillis, or 0 when there is no image,
        // so messages that differ only in other image fields share this part of the hash.
        return hash2 + (image == null ? 0 : Long.hashCode(image.expiresAtMillis));
    }

    @Override
    public final String toString() {
        return "ChatMessage(localId=" + this.localId + ", serverId=" + this.serverId + ", conversationId=" + this.conversationId + ", sequence=" + this.sequence + ", peerId=" + this.peerId + ", senderId=" + this.senderId + ", recipientId=" + this.recipientId + ", text=" + this.text + ", createdAt=" + this.createdAt + ", createdAtMillis=" + this.createdAtMillis + ", isMine=" + this.isMine + ", status=" + this.status + ", failureReason=" + this.failureReason + ", image=" + this.image + ")";
    }
}
