/*
 * A FrameLayout that clips its drawing to a rectangle with rounded corners, where cornerMask picks
 * which corners get cornerRadius. Both setters rebuild the eight-entry cornerRadii array (an x and
 * a y radius per corner), then refresh the outline and the drawing. draw rebuilds the clip path
 * from that array on each frame.
 */
package app.imageviewer.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public abstract class RoundCornerLayout extends FrameLayout {
    public final Path clipPath = new Path(), borderPath = new Path();
	public final RectF clipRect = new RectF();
    public final float[] cornerRadii = new float[8];
    public float cornerRadius;
	public int cornerMask;
	
	/**
	 * index is the first slot of a corner's x/y pair. In addRoundRect's order, bit 0b0001 maps to
	 * top-left, 0b0010 to top-right, 0b0100 to bottom-right and 0b1000 to bottom-left. For
	 * example, mask 0b0101 with radius 12 fills slots 0-1 and 4-5 with 12 and the rest with 0.
	 */
	public final void updateCorner(int index, int corner) {
	    float radius = (cornerMask & corner) == 0 ? 0f: cornerRadius;
		cornerRadii[index] = radius;
		cornerRadii[index + 1] = radius;
	}

	public RoundCornerLayout(Context context) {
		super(context);
		context.getClass();
        setClipToOutline(true);
        setOutlineProvider(new OutlineProvider(this, (byte) 0));
		// Setting the field directly leaves cornerRadii all zero, so corners stay square until a
		// setter runs.
		cornerMask = 0b1111;
	}
	
	@Override
	public final void draw(Canvas canvas) {
		canvas.getClass();
		// With no radius, no corners selected or no size yet, clipping is skipped entirely.
		if (cornerRadius <= 0f || cornerMask == 0 || getWidth() <= 0 || getHeight() <= 0) {
		    super.draw(canvas);
	    } else {
	        clipRect.set(0f, 0f, (float) getWidth(), (float) getHeight());
            clipPath.reset();
            clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW);
            // Restoring the save count keeps the clip from affecting anything drawn after this
            // view.
            final int save = canvas.save();
            canvas.clipPath(clipPath);
	        super.draw(canvas);
    		canvas.restoreToCount(save);
	    }
	}
	
	public final int getCornerMask() {
		return cornerMask;
	}
	
	public final float getCornerRadius() {
		return cornerRadius;
	}
	
	@Override
	public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
	    super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The outline depends on the size, so it is rebuilt on every resize.
        invalidateOutline();
	}
	
	public final void setCornerMask(int cornerMask) {
		// Only the low four bits are kept, one per corner.
		this.cornerMask = cornerMask & 0b1111;
		updateCorner(0, 0b0001);
		updateCorner(2, 0b0010);
		updateCorner(4, 0b0100);
		updateCorner(6, 0b1000);
        invalidateOutline();
		invalidate();
	}

	public final void setCornerRadius(float cornerRadius) {
		// Negative radii are clamped to 0.
		this.cornerRadius = cornerRadius < 0f ? 0f: cornerRadius;
		updateCorner(0, 0b0001);
		updateCorner(2, 0b0010);
		updateCorner(4, 0b0100);
		updateCorner(6, 0b1000);
        invalidateOutline();
		invalidate();
	}
}
