/*
 * Picks an edge-to-edge window setup by SDK level: compat helpers for API 35+ and API 30–34,
 * legacy system UI flags below that.
 */
package app.ui3;

import android.os.Build;
import android.view.View;
import android.view.Window;

import app.compat.ViewCompatHelper;

public abstract class EdgeToEdgeHelper {
    public static void applyEdgeToEdge(Window window) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35)
            ViewCompatHelper.applyApi35(window);
        else if (sdk >= 30)
            ViewCompatHelper.applyApi30(window);
        else {
            View decor = window.getDecorView();
            // ORs into the current flags so bits already set elsewhere stay on.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | 0x700);
        }
    }
}
