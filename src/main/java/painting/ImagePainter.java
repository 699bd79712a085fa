/*
 * Wraps one Compose Painter in a final field set at construction.
 */
package painting;

import androidx.compose.ui.graphics.painter.Painter;

/** A loaded icon's painter. */
public final class ImagePainter {
    public final Painter painter;

    public ImagePainter(Painter painter) {
        this.painter = painter;
    }
}
