package app.notifications;

import android.view.View;

import app.chat.ChatMessage;
import app.core2.SwitchFunction;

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
            return ((ActionRouter)first).a90(((ArrayList)second).get(((Number)arg).intValue()));
         case 1:
            return ((ActionRouter)first).a90(((List)second).get(((Number)arg).intValue()));
         case 2:
            return ((ActionRouter)first).a90(((List)second).get(((Number)arg).intValue()));
         case 3:
            return ((ActionRouter)first).a90(((ArrayList)second).get(((Number)arg).intValue()));
         case 4:
            return ((ActionRouter)first).a90(((ArrayList)second).get(((Number)arg).intValue()));
         case 5:
            return ((ActionRouter)first).a90(((ArrayList)second).get(((Number)arg).intValue()));
         case 6:
            Object conversation = ((ArrayList)second).get(((Number)arg).intValue());
            ((ActionRouter)first).a90(conversation);
            return "chat-conversation";
         case 7:
            return ((ActionRouter)first).a90(((ArrayList)second).get(((Number)arg).intValue()));
         case 8:
            View view = (View)arg;
            view.getClass();
            ((kotlin.jvm.functions.Function2)first).invoke((ChatMessage)second, view);
            return kotlin.Unit.INSTANCE;
         case 9:
            int index = ((Number)arg).intValue();
            return ((RegistrationKey)first).invoke(index, ((List)second).get(index));
         case 10:
            a20030.a31694_2 invalid = (a20030.a31694_2)arg;

            long id;
            // Take the next id under the shared lock
            synchronized(a20030.a29616.a90) {
               long next = a20030.a29616.a248;
               a20030.a29616.a248 = 1L + next;
               id = next;
            }

            return new a20030.a22761_2(id, invalid, (kotlin.jvm.functions.Function1)first, (kotlin.jvm.functions.Function1)second);
         case 11:
            Object element = ((List)second).get(((Number)arg).intValue());
            return ((SwitchFunction)first).a90(element);
         case 12:
            Throwable cause = (Throwable)arg;
            a14030.a90_2 holder = (a14030.a90_2)first;
            a51258.a46990_2 awaiter = (a51258.a46990_2)second;
            synchronized(holder.a22761) {
               ((ArrayList)holder.a90).remove(awaiter);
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
