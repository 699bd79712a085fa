package app.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * material3's indeterminate circular progress indicator: modifier, colour, stroke width, track
 * colour, stroke cap and gap. When every argument but the modifier is left to its default
 * (defaults 62) material3's own spinner is drawn.
 */
public final class GroupPainter {
    private GroupPainter() {
    }

    public static void drawGroup(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap,
            float gapSize, Composer composer, int changed, int defaults) {
        if ((defaults & 62) == 62) {
            app.notifications.NotificationWidgets.spinner(modifier, composer, 0);
        } else {
            app.ui.material.ProgressIndicators.circular(modifier, color, strokeWidth, trackColor, strokeCap, gapSize,
                    composer, changed, defaults);
        }
    }
}
