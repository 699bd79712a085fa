package app.lambda;

import app.chat.ChatMessage;
import app.chat2.LegacyChatStore;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

// Element transforms for sequences; kind selects which one invoke() applies.
public final class SequenceLambda implements Function1 {
   public final byte kind;
   public final Object owner;

   public SequenceLambda(byte kind) {
      this.kind = kind;
      this.owner = null;
   }

   // The row encoder of a chat store: a row's fields as one JSON array string.
   public SequenceLambda(LegacyChatStore store) {
      this.kind = 0;
      this.owner = store;
   }

   @Override
   public Object invoke(Object value) {
      switch (kind) {
         case 4:
            // A chat message as the store's 13-field row.
            return LegacyChatStore.toRow((ChatMessage) value);
         default: {
            JSONArray array = new JSONArray();
            for (String field : (String[]) value) {
               array.put(field);
            }
            return array.toString();
         }
      }
   }
}
