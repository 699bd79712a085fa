/*
 * A static entry point for loading painter resources from composition.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** Loads a drawable resource as a painter (painterResource). */
public final class IconLoader {
    private IconLoader() {
    }

    public static Painter load(int id, Composer composer, int changed) {
        // This must run inside composition; the composer and change flags are passed through
        // unchanged.
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
