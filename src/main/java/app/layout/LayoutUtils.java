package app.layout;

import android.view.View;
import android.widget.LinearLayout;

// Layout helpers.
public final class LayoutUtils {
   private LayoutUtils() {
   }

   // Adds child to parent with the given width and height (-1 match parent, -2 wrap content).
   public static void addChild(int width, int height, LinearLayout parent, View child) {
      parent.addView(child, new LinearLayout.LayoutParams(width, height));
   }
}
