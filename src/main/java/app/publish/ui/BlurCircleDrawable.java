/*
 * Draws one anti-aliased circle of fixed radius, softened by a normal blur mask, centred in
 * whatever bounds the drawable is given. Alpha and color-filter changes go straight to the paint
 * and trigger a redraw through invalidateSelf.
 */
package app.publish.ui;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class BlurCircleDrawable extends Drawable {

    public final float radius;
    public final Paint paint;

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        // The circle is centred on the exact float centre of the bounds, but its radius is not
        // fitted to the bounds size, so a radius above half the bounds reaches past them.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), this.radius, this.paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * @param color - 颜色 (Color int)
     * @param alpha - 透明度 (0-255)
     * @param blurRadius - 模糊半径 (Blur Radius)
     * @param circleRadius - 圆形半径 (Circle Radius)
     */
    public BlurCircleDrawable(int color, int alpha, float blurRadius, float circleRadius) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.radius = circleRadius;
        paint.setColor(color);
        // Alpha is set after setColor because setColor also replaces the paint's alpha with the
        // color's own alpha channel.
        paint.setAlpha(alpha);
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
    }
}
