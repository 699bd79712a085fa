package app.windowcompat;

import android.view.Window;

// Window calls that exist from API 29 on; callers check the version first.
public final class WindowApi29 {
    private WindowApi29() {
    }

    // The status bar colour was just set transparent; no contrast scrim is drawn over it.
    public static void prepareStatusBar(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void prepareNavigationBar(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
