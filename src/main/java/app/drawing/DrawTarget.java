package app.drawing;

import app.graphics.GradientSpec;
import app.graphics.PathBuilder;

/**
 * A surface a draw block paints on: its size packed as two floats (width in the high 32 bits,
 * height in the low 32), a dp-to-pixel conversion, and the fill and stroke calls the blocks make.
 */
public interface DrawTarget {

    long getSize();

    float toPx(float dp);

    void drawPath(PathBuilder path, long color, StrokeSpec stroke);

    void drawRect(GradientSpec brush, long topLeft, long size, float alpha, Object style);

    /**
     * drawRect with defaults: each set bit of mask (2 top left, 4 size, 8 alpha, 16 style) leaves
     * that argument at its default (origin, the whole target, fully opaque, a fill).
     */
    static void drawRect(DrawTarget target, GradientSpec brush, long topLeft, long size, float alpha, Object style, int mask) {
        if ((mask & 2) != 0) {
            topLeft = 0L;
        }
        if ((mask & 4) != 0) {
            size = target.getSize();
        }
        if ((mask & 8) != 0) {
            alpha = 1.0f;
        }
        if ((mask & 16) != 0) {
            style = null;
        }
        target.drawRect(brush, topLeft, size, alpha, style);
    }
}
