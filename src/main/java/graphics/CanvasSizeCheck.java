package graphics;

import android.graphics.Canvas;

/** Whether a view of the given size is larger than the canvas can draw as one bitmap. */
public final class CanvasSizeCheck {

    private CanvasSizeCheck() {
    }

    public static boolean isOversized(Canvas canvas, int width, int height) {
        return width > canvas.getMaximumBitmapWidth() || height > canvas.getMaximumBitmapHeight();
    }
}
