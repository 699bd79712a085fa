/*
 * Replaces the spanned characters, which it never reads, with a chip: getSize gives the width and,
 * through fm, a taller line, and draw paints the icon and then the text field. Both use iconWidth,
 * so the measured width and the drawn text position agree. The icon's size comes only from the
 * drawable's bounds, which must be set beforehand.
 */
package link;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * The link chip: paddingStartPx, then the icon (if any) and the text in color, with horizontal
 * padding around each and the icon centered on the text line.
 */
public final class ChatScreen extends ReplacementSpan {
   public final Drawable drawable;
   public final String text;
   public final int color;
   public final int horizontalPadding;
   public final int verticalPadding;
   public final int paddingStartPx;
   public int iconRes;
   public int iconSize;

   public ChatScreen(Drawable drawable, String text, int color, int horizontalPadding, int verticalPadding, int paddingStartPx) {
      this.drawable = drawable;
      this.text = text;
      this.color = color;
      this.horizontalPadding = horizontalPadding;
      this.verticalPadding = verticalPadding;
      this.paddingStartPx = paddingStartPx;
   }

   private int iconWidth() {
      // Icon width plus one horizontalPadding as the gap before the text; with no drawable there
      // is no gap either.
      return this.drawable == null ? 0 : this.drawable.getBounds().width() + this.horizontalPadding;
   }

   @Override
   public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      if (fm != null) {
         Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
         // The line is widened by verticalPadding above and below the paint's own metrics, only
         // when a metrics object is passed in.
         fm.ascent = metrics.ascent - this.verticalPadding;
         fm.top = metrics.top - this.verticalPadding;
         fm.descent = metrics.descent + this.verticalPadding;
         fm.bottom = metrics.bottom + this.verticalPadding;
      }
      // Example: paddingStartPx 4, horizontalPadding 8, icon 16 wide, text measuring 30.2 gives 4
      // + 8 + (16 + 8) + 31 + 8 = 75; rounding up keeps the drawn text inside.
      return this.paddingStartPx + this.horizontalPadding + iconWidth() + (int)Math.ceil(paint.measureText(this.text)) + this.horizontalPadding;
   }

   @Override
   public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      float left = x + this.paddingStartPx + this.horizontalPadding;
      if (this.drawable != null) {
         Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
         // y is the baseline and ascent is negative, so y 100, ascent -20, descent 6 gives a
         // center of 93.
         int lineCenter = y + (metrics.ascent + metrics.descent) / 2;
         canvas.save();
         canvas.translate(left, lineCenter - this.drawable.getBounds().height() / 2f);
         this.drawable.draw(canvas);
         canvas.restore();
      }
      int oldColor = paint.getColor();
      paint.setColor(this.color);
      canvas.drawText(this.text, left + iconWidth(), y, paint);
      // The paint is shared with the surrounding text, so its colour is put back.
      paint.setColor(oldColor);
   }
}
