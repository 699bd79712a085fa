/*
 * A FrameLayout that clips its drawing to a rectangle with only the top two corners rounded,
 * rebuilding the clip path in onSizeChanged.
 */
package app.profile;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.talverex.sailboat.Activity.community.profile.Profile;

/**
 * 只裁掉上方两角的圆角容器。
 */
public final class RoundedClipLayout extends FrameLayout {
    public final Path clipPath;
    public final RectF clipBounds = new RectF();
    /**
     * Read only when updateClipPath runs, so a new value takes effect at the next size change or
     * explicit call.
     */
    public float cornerRadius;

    public RoundedClipLayout(Profile context) {
        super(context);
        this.clipPath = new Path();
        this.setClipChildren(true);
        this.setClipToPadding(true);
    }

    public final void updateClipPath(int width, int height) {
        Path localPath = this.clipPath;
        localPath.reset();
        // A zero or negative size leaves the path empty after reset, and draw then skips clipping.
        if (width <= 0 || height <= 0) {
            return;
        }
        RectF localRectF = this.clipBounds;
        localRectF.set(0.0F, 0.0F, width, height);
        // The radius is capped at half the shorter side: a radius of 40 on a 60x200 view becomes
        // 30.
        float f = Math.min(this.cornerRadius, Math.min(width, height) / 2.0F);
        // The eight values are x/y radii for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the top corners are rounded.
        localPath.addRoundRect(localRectF, new float[]{f, f, f, f, 0.0F, 0.0F, 0.0F, 0.0F}, Path.Direction.CW);
    }

    @Override
    public final void draw(Canvas canvas) {
        Path localPath = this.clipPath;
        if (localPath.isEmpty()) {
            super.draw(canvas);
            return;
        }
        // save and restoreToCount undo the clip after the children are drawn.
        int i = canvas.save();
        canvas.clipPath(localPath);
        super.draw(canvas);
        canvas.restoreToCount(i);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.updateClipPath(w, h);
    }
}
