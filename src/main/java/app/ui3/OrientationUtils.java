/*
 * Decides phone or tablet from the smallest screen width in dp, through ScreenUtils.isTabletWidth.
 * Phones are locked to portrait and skip nothing, while tablets keep an unspecified orientation. A
 * separate check detects a wide landscape tablet, and a helper wraps a view in a
 * WindowInsetsWatcher whose consumer shares a one-slot holder.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import app.adapter.SwitchConsumer;
import app.insets.WindowInsetsWatcher;

import java.util.function.Consumer;

public abstract class OrientationUtils {

  public static boolean isTablet(Context context) {
    return ScreenUtils.isTabletWidth(context.getResources().getConfiguration().smallestScreenWidthDp);
  }

  /**
   * Only phones take the system bar paddings: on a tablet the container is not laid out against
   * the screen edges.
   */
  public static boolean isSupported(Context context) {
    return !isTablet(context);
  }

  public static void applyOrientationPolicy(Activity activity) {
    activity.setRequestedOrientation(isTablet(activity) ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /**
   * All four conditions must hold: in landscape on a tablet, 800x600 dp passes, while 700x500
   * fails the 720 width minimum.
   */
  public static boolean isLandscapeTablet(Configuration configuration, int screenWidthDp, int screenHeightDp) {
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        && ScreenUtils.isTabletWidth(configuration.smallestScreenWidthDp)
        && screenWidthDp >= 720
        && screenWidthDp > screenHeightDp;
  }

  public static WindowInsetsWatcher createClickDetector(View view, Consumer consumer) {
    // Mutable holder shared with the listener, initially unset
    Boolean[] listenerArray = new Boolean[] { null };
    // SwitchConsumer gets the holder itself, so whatever it stores there stays visible between
    // events.
    SwitchConsumer rawEventConsume = new SwitchConsumer(listenerArray, consumer, (byte) 6);
    return new WindowInsetsWatcher(view, true, rawEventConsume);
  }
}
