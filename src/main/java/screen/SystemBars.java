package screen;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Status and navigation bar icons: light on a dark page, dark on a light one; flags are added to the decor view. */
public final class SystemBars {
    private SystemBars() {
    }

    public static void apply(Activity activity, boolean dark, int flags) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decor);
        controller.setAppearanceLightStatusBars(!dark);
        controller.setAppearanceLightNavigationBars(!dark);
        if (flags != 0) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
        }
    }
}
