/*
 * Vertical menu panel that clips its drawing to a rounded rectangle whose height follows
 * clipFraction, giving a reveal during the enter and exit springs; it also keeps the pivot and
 * direction MenuPopup computed for it.
 */
package app.dispatch;

import app.callbacks2.Interpolation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.LinearLayout;

public final class RoundedLinearLayout extends LinearLayout {

    public final float cornerRadius;

    public final float maxRadius;

    public final Path clipPath = new Path();

    public final RectF clipRect = new RectF();

    public float clipFraction = 1.0f;

    public float pivotX;

    public float pivotY;

    public boolean above;

    public RoundedLinearLayout (Context context, float cornerRadius, float maxRadius) {
        super(context);
        this.cornerRadius = cornerRadius;
        this.maxRadius = maxRadius;
        // Needed so draw(Canvas) runs for this ViewGroup even without a background.
        setWillNotDraw(false);
    }

    @Override
    public final void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout there is nothing to clip, so drawing passes straight through.
        if (w <= 0 || h <= 0) {
            super.draw(canvas);
            return;
        }
        // Clip to a rounded rect whose visible height follows the reveal fraction.
        float frac = clipFraction;
        float maxR = Math.min(maxRadius, h);
        // The visible height comes from Interpolation.interpolate given the full height, the
        // capped radius and the fraction.
        float r = Interpolation.interpolate(h, maxR, frac, maxR);
        // When the panel opens above its anchor the clip rect is pinned to the bottom edge, so the
        // reveal grows upward toward the anchor.
        float top = above ? h - r : 0.0f;
        clipRect.set(0.0f, top, w, top + r);
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
