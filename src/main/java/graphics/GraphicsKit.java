package graphics;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;

import shape.RoundedShape;

/** Clipping to a shape, the rectangle shape, and ARGB colours as Compose's packed colour values. */
public final class GraphicsKit {
    public static final RoundedShape RECTANGLE = new RoundedShape(RectangleShapeKt.getRectangleShape());

    private GraphicsKit() {
    }

    /** Clips the content to shape (flags are the graphics layer's defaults mask, unused here). */
    public static Modifier clip(Modifier modifier, RoundedShape shape, int flags) {
        return ClipKt.clip(modifier, shape.shape);
    }

    /** A 0xAARRGGBB colour as a packed colour. */
    public static long color(long argb) {
        return ColorKt.Color(argb);
    }

    public static long toColor(int argb) {
        return ColorKt.Color(argb);
    }
}
