package border;

import android.graphics.RectF;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;

/**
 * What a border keeps between draws: the clip path and the rectangle it is built from, and the
 * bitmap, canvas and draw scope that a generic outline's border is drawn into. Each is created
 * the first time it is needed.
 */
public final class SettingsPanel {
    public Path path;
    public RectF rect;
    public ImageBitmap surface;
    public Canvas store;
    public CanvasDrawScope cache;
}
