/*
 * Passes every argument unchanged to ProgressIndicators.circular, which does the drawing; the
 * holder has only a private constructor and one static method, so it is never instantiated.
 */
package widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.material.ProgressIndicators;

/** material3's indeterminate circular progress indicator. */
public final class Spinner {
    private Spinner() {
    }

    public static void render(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
                              Composer composer, int changed, int defaults) {
        ProgressIndicators.circular(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults);
    }
}
