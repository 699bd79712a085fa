/*
 * Sets up an activity window for edge-to-edge drawing, with transparent system bars, a solid
 * background and insets-controller flags chosen from a dark flag. setStatusBar reads the
 * background color and applies the settings at once. It then posts an ActivityRunnable with the
 * same arguments to the decor view, so the values are handed over again when that queue runs.
 * applyDefaultStatusBar derives the dark flag from the configuration.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.talverex.sailboat.R;

import cutout.DisplayCutoutHelper;
import navbar.NavigationBarHelper;
import app.insets.ApiLevel30InsetsController;
import app.insets.ApiLevel35InsetsController;
import app.insets.LegacyInsetsController;
import app.ui3.FlagController;
import app.ui3.EdgeToEdgeHelper;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import app.theme.ActivityRunnable;

public abstract class StatusBarUtils {
   public static void setStatusBar(Activity activity, boolean isDarkMode, int softInputMode) {
      int backgroundColor = activity.getColor(R.color.Software_background);
      applyStatusBar(activity, isDarkMode, softInputMode, backgroundColor);
      activity.getWindow().getDecorView().post(new ActivityRunnable(activity, isDarkMode, softInputMode, backgroundColor));
   }

   public static void applyDefaultStatusBar(Activity activity) {
      boolean isNightMode = false;
      int uiMode = activity.getResources().getConfiguration().uiMode;
      byte softInputMode = 0;
      // The dark flag comes from a masked test on uiMode, and a softInputMode of 0 makes
      // applyStatusBar leave the window's soft-input mode untouched.
      if ((uiMode & 48) == 32) {
         isNightMode = true;
      }

      setStatusBar(activity, isNightMode, softInputMode);
   }

   public static void applyStatusBar(Activity activity, boolean isDarkMode, int softInputMode, int backgroundColor) {
      Window window = activity.getWindow();
      View decorView = window.getDecorView();
      EdgeToEdgeHelper.applyEdgeToEdge(window);
      window.clearFlags(67108864);
      window.clearFlags(134217728);
      window.addFlags(Integer.MIN_VALUE);
      window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
      decorView.setBackgroundColor(backgroundColor);
      // Both bar colors are 0, and the background color set on the window and on the decor view
      // shows behind the bars.
      window.setStatusBarColor(0);
      window.setNavigationBarColor(0);
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 28) {
         DisplayCutoutHelper.applyShortEdges(window);
      }

      if (sdkInt >= 29) {
         NavigationBarHelper.disableContrastEnforcement(window);
         NavigationBarHelper.disableStatusBarContrastEnforcement(window);
      }

      SoftwareKeyboardControllerCompat dispatcher = new SoftwareKeyboardControllerCompat(decorView);
      sdkInt = Build.VERSION.SDK_INT;
      FlagController controller;
      // The controller class is picked by API level: 35 and up, 30 to 34, or older.
      if (sdkInt >= 35) {
         controller = new ApiLevel35InsetsController(window, dispatcher);
      } else if (sdkInt >= 30) {
         controller = new ApiLevel30InsetsController(window, dispatcher);
      } else {
         controller = new LegacyInsetsController(window, dispatcher);
      }

      controller.setPosition(519);
      // Both flags get the inverse of isDarkMode, so dark mode passes false to each.
      controller.setActive(isDarkMode ^ true);
      controller.setChecked(isDarkMode ^ true);

      if (softInputMode != 0) {
         window.setSoftInputMode(softInputMode);
      }
   }
}
