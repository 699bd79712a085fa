package app.graphics;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/** Clipping to a shape, and the plain rectangle shape. */
public final class GraphicsModifiers {
    public static final Shape rectangle = RectangleShapeKt.getRectangleShape();

    private GraphicsModifiers() {
    }

    /** Clips the content to shape (flags are the graphics layer's defaults mask, unused here). */
    public static Modifier clip(Modifier modifier, Shape shape, int flags) {
        return ClipKt.clip(modifier, shape);
    }
}
