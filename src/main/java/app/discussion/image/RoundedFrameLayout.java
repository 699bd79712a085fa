/*
 * A FrameLayout with a solid background colour that clips its drawing to a rectangle whose chosen
 * corners are rounded. setCorners takes a bitmask and a radius and fills the eight-value radii
 * array. draw then rebuilds a rounded path at the current size and clips to it.
 */
package app.discussion.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public final class RoundedFrameLayout extends FrameLayout {

    public float radius;
    public int corners;

    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    /**
     * These are x and y pairs for top-left, top-right, bottom-right and bottom-left, the order
     * Path.addRoundRect expects, selected by mask bits 1, 2, 4 and 8.
     */
    public final float[] radii = new float[8];

    public RoundedFrameLayout(Context ctx, int color) {
        super(ctx);
        setBackgroundColor(color);
    }

    public final void applyCorner(int index, int mask) {
        // Example: corners = 5 and radius = 12 give radii 12,12,0,0,12,12,0,0, rounding only
        // top-left and bottom-right.
        float value = (corners & mask) != 0 ? radius : 0f;
        radii[index] = value;
        radii[(index + 1)] = value;
    }

    public final void setCorners(int corners, float radius) {
        // Unchanged values skip the update and the invalidate; a first call with corners 0 and
        // radius 0 matches the defaults and does nothing.
        if (this.corners != corners || this.radius != radius) {
            this.corners = corners;
            // A negative radius is stored as 0, which turns clipping off in draw.
            this.radius = Math.max(0, radius);
            applyCorner(0, 1);
            applyCorner(2, 2);
            applyCorner(4, 4);
            applyCorner(6, 8);
            invalidate();
        }
    }

    @Override
    public final void draw(Canvas c) {
        // Clipping is skipped when no corner is selected, the radius is 0 or the view has no size
        // yet.
        if (corners != 0 && !(radius <= 0) && getWidth() > 0 && getHeight() > 0) {
            RectF rect = bounds;
            float w = getWidth();
            float h = getHeight();
            rect.set(0, 0, w, h);
            Path path = clipPath;
            // The path is rebuilt on each draw so it follows the current width and height.
            path.reset();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            // Saving and restoring the canvas keeps the clip from affecting anything drawn after
            // this view.
            int save = c.save();
            c.clipPath(path);
            super.draw(c);
            c.restoreToCount(save);
        } else {
            super.draw(c);
        }
    }
}
