package cutout;

import android.view.Window;
import android.view.WindowManager;

// Display cutout calls from API 28 on; callers check the version first.
public final class DisplayCutoutHelper {
   private DisplayCutoutHelper() {
   }

   // Lets the window draw into the cutout area on the short edges of the screen.
   public static void applyShortEdges(Window window) {
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      window.setAttributes(attributes);
   }
}
