/*
 * Puts a text token at the cursor of an EditText and replaces any selection. When the token is a
 * registered emoji, it moves to the front of the recent list, which is stored as a JSON array
 * under recent_tokens in the emoji_usage preferences.
 */
package app.ui3;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import app.emoji2.EmojiRegistry;

public abstract class EmojiInserter {
   public static void insertToken(EditText editText, String token) {
      if(editText != null && token != null) {
         Editable text = editText.getText();
         if(text != null) {
            // Selection indices are clamped at 0 and put in order. A reversed selection from 5 to
            // 2 replaces characters 2 to 5 and leaves the caret at 2 plus the token length.
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            int min = Math.min(start, end);
            text.replace(min, Math.max(start, end), token);
            editText.setSelection(Math.min(min + token.length(), text.length()));
            Context context = editText.getContext();
            if(context != null) {
               if(EmojiRegistry.resourceIdByToken.containsKey(token)) {
                  // Move the token to the front of the recent list and persist it
                  ArrayList recent = EmojiRegistry.loadRecentTokens(context);
                  // Removing the token first keeps it from appearing twice. The list is then cut
                  // to at most the number of registry entries before apply stores it.
                  recent.remove(token);
                  recent.add(0, token);
                  JSONArray array = new JSONArray();
                  start = 0;

                  for(end = Math.min(recent.size(), EmojiRegistry.emojiEntries.size()); start < end; ++start) {
                     array.put(recent.get(start));
                  }

                  context.getSharedPreferences("emoji_usage", 0).edit().putString("recent_tokens", array.toString()).apply();
               }
            } else {
               HashMap resourceIdByToken = EmojiRegistry.resourceIdByToken;
            }
         }
      }

   }
}
