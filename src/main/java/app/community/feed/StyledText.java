/*
 * Holds a key, a label and its own mutable spannable copy of the given text, so spans can be added
 * to it later.
 */
package app.community.feed;

import android.text.SpannableStringBuilder;

public final class StyledText {
   public final SpannableStringBuilder builder;
   public final String key;
   public final CharSequence label;

   public StyledText(String key, CharSequence label, CharSequence text) {
      this.key = key;
      this.label = label;
      this.builder = new SpannableStringBuilder(text);
   }
}
