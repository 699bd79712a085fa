/*
 * Deferred launcher: invoke opens ChatActivity with the peer and conversation fields as intent
 * extras and returns Unit, so it can be passed wherever a Kotlin no-argument function is expected.
 */
package app.chat.image;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;

import com.talverex.sailboat.Activity.chat.ChatActivity;

public final class StartChatAction implements Function0 {
    public final Context context;
    public final long peerId;
    public final String peerName;
    public final String peerAvatar;
    public final int peerVerificationLevel;
    public final long conversationId;
    public final long lastMessageSequence;

    /**
     * Parameter order differs from field order: the int level comes first, then peerId,
     * conversationId, lastMessageSequence, the context and the two strings.
     */
    public StartChatAction(int peerVerificationLevel, long peerId, long conversationId, long lastMessageSequence, Context context, String peerName, String peerAvatar) {
        this.context = context; this.peerId = peerId; this.peerName = peerName; this.peerAvatar = peerAvatar; this.peerVerificationLevel = peerVerificationLevel; this.conversationId = conversationId; this.lastMessageSequence = lastMessageSequence;
    }

    @Override
    public final Object invoke() {
        // Each extra keeps its field's Java type, so the reading side must use long getters for
        // the ids and the sequence, an int getter for the verification level and string getters
        // for the name and avatar.
        context.startActivity(new Intent(context, ChatActivity.class)
                .putExtra("extra_peer_id", peerId)
                .putExtra("extra_peer_name", peerName)
                .putExtra("extra_peer_avatar", peerAvatar)
                .putExtra("extra_peer_verification_level", peerVerificationLevel)
                .putExtra("extra_conversation_id", conversationId)
                .putExtra("extra_last_message_sequence", lastMessageSequence));
        return Unit.INSTANCE;
    }
}
