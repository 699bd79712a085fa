package link;

import java.util.function.Predicate;

/**
 * Accepts an existing link chip only when it was made for the same icon, size, padding and text.
 */
public final class ActionTask implements Predicate {
   public final int iconRes;
   public final int iconSize;
   public final int paddingStartPx;
   public final String text;

   public ActionTask(int iconRes, int iconSize, int paddingStartPx, String text) {
      this.iconRes = iconRes;
      this.iconSize = iconSize;
      this.paddingStartPx = paddingStartPx;
      this.text = text;
   }

   @Override
   public final boolean test(Object obj) {
      ChatScreen span = (ChatScreen)obj;
      return span.iconRes == this.iconRes && span.iconSize == this.iconSize && span.paddingStartPx == this.paddingStartPx && this.text.equals(span.text);
   }
}
