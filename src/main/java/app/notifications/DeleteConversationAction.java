/*
 * Deletes one chat conversation, acting as a Kotlin function reference that takes the conversation
 * item. The item is dropped from the ready list held in the conversation MutableState, and the
 * state function is then called with the item plus an ActionHandler built from onRemove, the
 * conversation state and onDismiss.
 */
package app.notifications;

import java.util.ArrayList;

public final class DeleteConversationAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public final androidx.compose.runtime.MutableState conversation;
    public final androidx.compose.runtime.State onDismiss;
    public final kotlin.jvm.functions.Function1 onRemove;
    public final kotlin.jvm.functions.Function2 state;

    public DeleteConversationAction(kotlin.jvm.functions.Function2 state, androidx.compose.runtime.MutableState conversation, kotlin.jvm.functions.Function1 onRemove, androidx.compose.runtime.State onDismiss) {
        // Arity 1 and the referenced deleteChatConversation signature are only recorded on the
        // reference; invoke does the work itself.
        super(1, NotificationsKt.class, "deleteChatConversation", "NotificationsScreen_uwHujV0$deleteChatConversation(Lkotlin/jvm/functions/Function2;Landroidx/compose/runtime/MutableState;Lkotlin/jvm/functions/Function1;Landroidx/compose/runtime/MutableState;Lcom/talverex/ui/community/compose/notifications/ChatConversationItem;)V", 0);
        this.state = state;
        this.conversation = conversation;
        this.onRemove = onRemove;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj) {
        ChatConversationItem item = (ChatConversationItem) obj;
        // getClass() throws NullPointerException for a null item before any state changes.
        item.getClass();
        androidx.compose.runtime.MutableState conversation = this.conversation;
        Marker current = (Marker) conversation.getValue();
        ReadyState ready = current instanceof ReadyState ? (ReadyState) current : null;
        // When the current value is not a ReadyState, nothing is removed and the state function is
        // not called.
        if (ready != null) {
            ArrayList arrayList = ready.items;
            ArrayList arrayList2 = new ArrayList<>();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                Object candidate = arrayList.get(i);
                // keep every conversation except the deleted one
                if (!((ChatConversationItem) candidate).stableKey.equals(item.stableKey)) {
                    arrayList2.add(candidate);
                }
            }
            // A new ReadyState with a new list replaces the old value instead of editing the old
            // list, and every entry sharing the key is dropped.
            conversation.setValue(new ReadyState(arrayList2));
            ActionHandler actionHandler = new ActionHandler(this.onRemove, conversation, this.onDismiss, (byte) 1);
            this.state.invoke(item, actionHandler);
        }
        return kotlin.Unit.INSTANCE;
    }
}
