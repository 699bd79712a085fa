/*
 * Draws its bounds as a rounded rectangle using one cornerRadius for both axes, copying the bounds
 * into a reused RectF on each draw; alpha and colour-filter changes go to the paint and invalidate
 * the drawable so the next draw picks them up.
 */
package app.callback2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundRectIndicatorDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF boundsF = new RectF();
    public float cornerRadius;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        canvas.drawRoundRect(boundsF, cornerRadius, cornerRadius, paint);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint colour or alpha is.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (paint.getAlpha() == alpha)
            return;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

}
