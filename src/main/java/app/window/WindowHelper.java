package app.window;

import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/**
 * Window settings for the fullscreen video page on API 30 and above.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    /** Lets the content draw into the display cutout on every edge. */
    public static void enableCutoutMode(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        window.setAttributes(params);
    }

    /** Hidden bars come back for a moment on a swipe from the edge and then hide again. */
    public static void configureInsets(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
