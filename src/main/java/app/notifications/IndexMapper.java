package app.notifications;

import android.view.View;

import app.chat.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public final class IndexMapper implements kotlin.jvm.functions.Function1 {
   public final byte variant;
   public final Object first;
   public final Object second;

   public IndexMapper(Object first, Object second, byte variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg) {
      byte variant = this.variant;
      Object first = this.first;
      Object second = this.second;
      switch (variant) {
         case 0:
            return ((ActionRouter)first).invoke(((ArrayList)second).get(((Number)arg).intValue()));
         case 1:
            return ((ActionRouter)first).invoke(((List)second).get(((Number)arg).intValue()));
         case 2:
            return ((ActionRouter)first).invoke(((List)second).get(((Number)arg).intValue()));
         case 3:
            return ((ActionRouter)first).invoke(((ArrayList)second).get(((Number)arg).intValue()));
         case 4:
            return ((ActionRouter)first).invoke(((ArrayList)second).get(((Number)arg).intValue()));
         case 5:
            return ((ActionRouter)first).invoke(((ArrayList)second).get(((Number)arg).intValue()));
         case 6:
            Object conversation = ((ArrayList)second).get(((Number)arg).intValue());
            ((ActionRouter)first).invoke(conversation);
            return "chat-conversation";
         case 7:
            return ((ActionRouter)first).invoke(((ArrayList)second).get(((Number)arg).intValue()));
         case 8:
            View view = (View)arg;
            view.getClass();
            ((kotlin.jvm.functions.Function2)first).invoke((ChatMessage)second, view);
            return kotlin.Unit.INSTANCE;
         case 9:
            int index = ((Number)arg).intValue();
            return ((RegistrationKey)first).invoke(index, ((List)second).get(index));
         case 10:
            androidx.compose.runtime.snapshots.SnapshotIdSet invalid = (androidx.compose.runtime.snapshots.SnapshotIdSet)arg;

            long id;
            // Take the next id under the shared lock
            synchronized(app.reflect.Internals.getStatic("androidx.compose.runtime.snapshots.SnapshotKt", "lock")) {
               long next = (Long) app.reflect.Internals.getStatic("androidx.compose.runtime.snapshots.SnapshotKt", "nextSnapshotId");
               app.reflect.Internals.setStatic("androidx.compose.runtime.snapshots.SnapshotKt", "nextSnapshotId", 1L + next);
               id = next;
            }

            return new androidx.compose.runtime.snapshots.MutableSnapshot(id, invalid, (kotlin.jvm.functions.Function1)first, (kotlin.jvm.functions.Function1)second);
         case 11:
            Object element = ((List)second).get(((Number)arg).intValue());
            return ((kotlin.jvm.functions.Function1)first).invoke(element);
         case 12:
            Throwable cause = (Throwable)arg;
            androidx.compose.runtime.Latch holder = (androidx.compose.runtime.Latch)first;
            kotlinx.coroutines.CancellableContinuation awaiter = (kotlinx.coroutines.CancellableContinuation)second;
            synchronized(app.reflect.Internals.get(holder, "lock")) {
               ((List)app.reflect.Internals.get(holder, "awaiters")).remove(awaiter);
            }

            return kotlin.Unit.INSTANCE;
         default:
            Throwable error = (Throwable)arg;
            a51258.a29616 handle = (a51258.a29616)first;
            a94.a30648_2 owner = (a94.a30648_2)second;
            if (handle == owner.a47370) {
               owner.a47370 = null;
            }

            return kotlin.Unit.INSTANCE;
      }
   }
}
