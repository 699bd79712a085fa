package app.notifications;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChatConversationOpener extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
   public final kotlin.jvm.functions.Function1 onOpen;
   public final androidx.compose.runtime.MutableState screenState;

   public ChatConversationOpener(kotlin.jvm.functions.Function1 onOpen, androidx.compose.runtime.MutableState screenState) {
      super(1, NotificationsKt.class, "openChatConversation", "NotificationsScreen_uwHujV0$openChatConversation(Lkotlin/jvm/functions/Function1;Landroidx/compose/runtime/MutableState;Lcom/talverex/ui/community/compose/notifications/ChatConversationItem;)V", 0);
      this.onOpen = onOpen;
      this.screenState = screenState;
   }

   @Override
   public final Object invoke(Object arg) {
      ChatConversationItem item = (ChatConversationItem)arg;
      item.getClass();
      androidx.compose.runtime.MutableState screenState = this.screenState;
      Marker value = (Marker)screenState.getValue();
      ReadyState ready;
      if (value instanceof ReadyState) {
         ready = (ReadyState)value;
      } else {
         ready = null;
      }

      // Opening a conversation clears its unread count in the current list
      if (ready != null && item.unreadCount > 0) {
         ArrayList items = ready.items;
         ArrayList updated = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
         Iterator iterator = items.iterator();

         while (iterator.hasNext()) {
            ChatConversationItem current = (ChatConversationItem)iterator.next();
            if (current.stableKey.equals(item.stableKey)) {
               current = ChatConversationItem.withUnreadCount(current, 0);
            }

            updated.add(current);
         }

         screenState.setValue(new ReadyState(updated));
      }

      this.onOpen.invoke(item);
      return kotlin.Unit.INSTANCE;
   }
}
