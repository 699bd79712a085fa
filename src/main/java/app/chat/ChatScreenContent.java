/*
 * Kind 0 builds the chat screen by passing the activity's current state and callbacks to
 * ChatComposablesKt.Toolbar. It creates new instances of kinds 1 and 2 as that screen's send and
 * long-press handlers, so one class serves as both the screen root and the handlers it hands down.
 * Kind 1 sends either an image upload or plain text. Kind 2 opens a two-item menu whose pick goes
 * to a TaggedDispatcher. Each role reads the activity's state holders when it is called, so it
 * acts on whatever they hold then, and each returns Unit.INSTANCE.
 */
package app.chat;

import android.view.View;

import androidx.compose.runtime.Composer;

import app.adapter.TaggedDispatcher;
import app.chat.image.ImageActionTask;
import app.chat.image.PendingImage;
import app.dispatch.ItemPickListener;
import app.dispatch.MenuPopup;
import app.notifications.ActionDispatcher;
import app.upload.ConnectionState;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The chat screen's Compose callbacks bound to its ChatActivity; kind picks the role: 0 the screen
 * content (Composer, changed), 1 sending (text, onMessageSent), 2 a message's long-press menu
 * (message, anchor view).
 */
public final class ChatScreenContent implements kotlin.jvm.functions.Function2 {
    public final ChatActivity activity;
    /**
     * Any kind other than 0 or 1 takes the menu role, because the switch sends every other value
     * to default.
     */
    public final byte kind;

    public ChatScreenContent(ChatActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ChatActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // When the low two bits of changed equal 2, the caller reports that nothing
                // changed, and the composer may skip this body.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The holders are read here, so the screen recomposes when any of them is set.
                    // The bubble colour goes to the own messages, the white to their text.
                    ChatComposablesKt.Toolbar(activity.title, activity.nickname, activity.pageIndex, activity.avatarUrl,
                            activity.unreadCount, (List) activity.sessionState.getValue(),
                            (ConnectionState) activity.playbackState.getValue(), Boolean.TRUE.equals(activity.isTyping.getValue()),
                            Boolean.TRUE.equals(activity.isLoading.getValue()), (String) activity.messageQueue.getValue(),
                            activity.getColor(R.color.sailboat_primary), 0xFFFFFFFF,
                            new ImageActionTask(0, activity, ChatActivity.class, "finish", "finish()V", 0, (byte) 0),
                            new ImageActionTask(0, activity, ChatActivity.class, "sendHeartbeat", "sendHeartbeat()V", 0, (byte) 1),
                            activity.displayName, activity.fallbackName, Boolean.TRUE.equals(activity.isReady.getValue()),
                            Boolean.TRUE.equals(activity.isTyping.getValue()),
                            new ImageActionTask(0, activity, ChatActivity.class, "showImageSheet", "showImageSheet()V", 0, (byte) 2),
                            new ChatScreenContent(activity, (byte) 1),
                            new ActionDispatcher(1, activity, ChatActivity.class, "openProfile", "openProfile(Lapp/chat/ChatMessage;)V", 0, (byte) 6),
                            new ActionDispatcher(1, activity, ChatActivity.class, "showMenu", "showMenu(Landroid/view/View;)V", 0, (byte) 7),
                            new ChatScreenContent(activity, (byte) 2), composer, 0);
                } else {
                    // A skipped pass still has to move the composer past this group, so the
                    // content composed earlier stays in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) first;
                // onMessageSent is the screen's completion callback; the image path hands it on to
                // uploadFile, which decides when it runs.
                Function0 onMessageSent = (Function0) second;
                // A picked image goes out with the text as its caption; otherwise the text alone.
                PendingImage image = (PendingImage) activity.pendingState.getValue();
                if (image != null) {
                    activity.uploadFile(image, text, onMessageSent);
                } else {
                    activity.sendText(text);
                    // For plain text, completion is reported as soon as sendText returns.
                    onMessageSent.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                ChatMessage message = (ChatMessage) first;
                View anchor = (View) second;
                // "copy" and "delete" are the actions TaggedDispatcher.onMenuAction handles.
                TaggedDispatcher handler = new TaggedDispatcher(activity, message, (byte) 0);
                MenuPopup popup = new MenuPopup(activity);
                popup.addItem("复制", "copy", false);
                popup.addItem("删除", "delete", false);
                // The listener receives the tag of the picked item, "copy" or "delete", not its
                // label.
                popup.show(anchor, (ItemPickListener) handler::onMenuAction);
                return Unit.INSTANCE;
            }
        }
    }
}
