package app.compat;

import android.view.Window;

/**
 * Lets a window draw behind the system bars, on the API levels where the window itself takes that
 * switch. Below API 30 callers set the layout flags on the decor view instead.
 */
public abstract class ViewCompatHelper {

    public static void applyApi30(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void applyApi35(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
