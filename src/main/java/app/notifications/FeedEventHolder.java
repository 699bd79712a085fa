package app.notifications;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

/**
 * Retries the chat list of the notifications page (StateBinder's chat retry): reloads the
 * conversations through load into chat, with the read state in pending applied, as the page's
 * first load does (NotificationsKt.dispatchEffect).
 */
public final class FeedEventHolder implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 load;
    public final MutableState chat;
    public final State pending;

    public FeedEventHolder(kotlin.jvm.functions.Function1 load, MutableState chat, State pending) {
        this.load = load;
        this.chat = chat;
        this.pending = pending;
    }

    @Override
    public final Object invoke() {
        chat.setValue(ChatLoading.INSTANCE);
        NotificationsKt.dispatchEffect(load, chat, pending);
        return kotlin.Unit.INSTANCE;
    }
}
