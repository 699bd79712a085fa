/*
 * Clickable text span that runs its Runnable when tapped and paints the spanned text in its fixed
 * color.
 */
package app.community.feed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionSpan extends ClickableSpan {
   public final Runnable action;
   public final int color;

   public ActionSpan(int color, Runnable action) {
      this.action = action;
      this.color = color;
   }

   @Override
   public final void onClick(View view) {
      this.action.run();
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      paint.setColor(this.color);
      // Turning off the underline that ClickableSpan normally draws lets the link read as plain
      // colored text.
      paint.setUnderlineText(false);
   }
}
