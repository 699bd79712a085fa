/*
 * Has no instances; each call builds a fresh StartChatAction from its arguments in the same order,
 * runs it at once and keeps nothing.
 */
package app.ui2;

import android.content.Context;

import app.chat.image.StartChatAction;

/** Opens the chat with a peer, as StartChatAction does. */
public final class ChatLauncher {

    private ChatLauncher() {
    }

    public static void launch(int peerVerificationLevel, long peerId, long conversationId, long lastMessageSequence,
                              Context context, String peerName, String peerAvatar) {
        new StartChatAction(peerVerificationLevel, peerId, conversationId, lastMessageSequence, context, peerName, peerAvatar).invoke();
    }
}
