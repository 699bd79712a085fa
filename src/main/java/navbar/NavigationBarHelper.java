package navbar;

import android.view.Window;

// System bar contrast calls from API 29 on; callers check the version first.
public final class NavigationBarHelper {
   private NavigationBarHelper() {
   }

   public static void disableContrastEnforcement(Window window) {
      window.setNavigationBarContrastEnforced(false);
   }

   public static void disableStatusBarContrastEnforcement(Window window) {
      window.setStatusBarContrastEnforced(false);
   }
}
