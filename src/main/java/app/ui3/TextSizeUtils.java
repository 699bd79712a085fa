/*
 * Converts dp to whole pixels. It also computes a minimum row height that fits one line of 15sp
 * sans-serif-medium text plus 11dp and 2.5dp of padding, and never falls below the given dp
 * minimum.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

public abstract class TextSizeUtils {
   public static int dpToPx(Context context, float dp) {
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. After rounding, 2.5dp at density 3 gives 8 pixels.
      return Math.round(TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics()));
   }

   public static int calculateMinHeight(Context context, int minHeightDp) {
      Paint paint = new Paint();
      paint.setTypeface(Typeface.create("sans-serif-medium", 0));
      paint.setTextSize(TypedValue.applyDimension(2, 15.0F, context.getResources().getDisplayMetrics()));
      Paint.FontMetrics fontMetrics = paint.getFontMetrics();
      return Math.max(dpToPx(context, minHeightDp), (int)Math.ceil((double)(fontMetrics.bottom - fontMetrics.top)) + dpToPx(context, 11.0F) + dpToPx(context, 2.5F));
   }
}
