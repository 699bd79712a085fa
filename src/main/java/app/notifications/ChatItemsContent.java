package app.notifications;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.List;

/**
 * The home tab's conversation rows in NotificationListBuilder: the peer's avatar and name, the
 * last message and its time, an unread dot while unreadCount is above 0; tapping the row runs
 * open with the conversation. remove is the screen's delete handler for the conversation.
 */
public final class ChatItemsContent implements kotlin.jvm.functions.Function4 {
    public final List chats;
    public final kotlin.jvm.functions.Function1 open;
    public final kotlin.jvm.functions.Function1 remove;

    public ChatItemsContent(List chats, kotlin.jvm.functions.Function1 open, kotlin.jvm.functions.Function1 remove) {
        this.chats = chats;
        this.open = open;
        this.remove = remove;
    }

    @Override
    public final Object invoke(Object itemScope, Object indexArg, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int flags = ((Integer) changed).intValue();
        if (composer.shouldExecute((flags & 0x91) != 144, flags & 1)) {
            ChatConversationItem chat = (ChatConversationItem) chats.get(((Integer) indexArg).intValue());
            kotlin.jvm.functions.Function2 avatar = ComposableLambdaKt.rememberComposableLambda(1870417190, true,
                    new NotificationsKt.AvatarSlot(chat.peerAvatarUrl, chat.peerName), composer, 54);
            NotificationWidgets.entry(avatar, chat.peerName, chat.lastMessageText, chat.lastMessageCreatedAt,
                    chat.unreadCount > 0, new ChatOpen(open, chat), Modifier.Companion, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Hands the tapped conversation to open. */
    static final class ChatOpen implements kotlin.jvm.functions.Function0 {
        final kotlin.jvm.functions.Function1 open;
        final ChatConversationItem chat;

        ChatOpen(kotlin.jvm.functions.Function1 open, ChatConversationItem chat) {
            this.open = open;
            this.chat = chat;
        }

        @Override
        public Object invoke() {
            open.invoke(chat);
            return kotlin.Unit.INSTANCE;
        }
    }
}
