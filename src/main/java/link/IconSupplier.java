/*
 * Lazily builds a ChatScreen span for a link label. get loads iconRes from the context, tints it
 * with LinkStyler.LINK_COLOR and sizes it a little larger than iconSize. It then wraps the
 * drawable with the text, 4 dp horizontal and vertical padding, and paddingStartPx.
 * LinkStyler.addLinkSpan passes an instance to reuseOrCreate as the Supplier for ChatScreen spans.
 */
package link;

import app.ui2.DimensionUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.function.Supplier;

public final class IconSupplier implements Supplier {
   public final Context context;
   public final int iconRes;
   public final int iconSize;
   public final int paddingStartPx;
   public final String text;

   public IconSupplier(Context context, int iconRes, int iconSize, String text, int paddingStartPx) {
      this.context = context;
      this.iconRes = iconRes;
      this.iconSize = iconSize;
      this.text = text;
      this.paddingStartPx = paddingStartPx;
   }

   /**
    * Each call creates a new span. If the drawable resource is missing, the span gets a null
    * drawable but still carries the text, colour and padding. iconRes and iconSize are set on the
    * span after construction.
    */
   @Override
   public final Object get() {
      Context context = this.context;
      int iconRes = this.iconRes;
      Drawable icon = context.getDrawable(iconRes);
      int iconSize = this.iconSize;
      Drawable drawable = icon;
      if (icon != null) {
         // mutate is called before tinting so the tint does not change other users of the same
         // drawable resource.
         Drawable tinted = icon.mutate();
         tinted.setTint(LinkStyler.LINK_COLOR);
         // The size is scaled by 1.05, truncated and floored at 1: iconSize 40 gives 42 px, and
         // iconSize 0 gives 1.
         int size = Math.max(1, (int)((float)iconSize * 1.05F));
         tinted.setBounds(0, 0, size, size);
         drawable = tinted;
      }

      int color = LinkStyler.LINK_COLOR;
      int horizontalPadding = DimensionUtil.dpToPx(4);
      int verticalPadding = DimensionUtil.dpToPx(4);
      ChatScreen span = new ChatScreen(drawable, this.text, color, horizontalPadding, verticalPadding, this.paddingStartPx);
      span.iconRes = iconRes;
      span.iconSize = iconSize;
      return span;
   }
}
