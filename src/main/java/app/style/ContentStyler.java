package app.style;

import android.os.Build;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

/**
 * Styling for panels that already draw in their own (dark) colours.
 */
public final class ContentStyler {
    private ContentStyler() {
    }

    /** The system's force-dark pass leaves the panel's own colours alone. */
    @RequiresApi(Build.VERSION_CODES.Q)
    public static void applyLayoutStyle(LinearLayout container) {
        container.setForceDarkAllowed(false);
    }
}
