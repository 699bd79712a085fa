/*
 * Fills its bounds with one anti-aliased color as a rounded rectangle whose corner radius is half
 * the shorter side. Square bounds give a circle and other bounds give a pill shape; for 100 by 40
 * bounds the radius is 20.
 */
package app.shape3;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class CircleDrawable extends Drawable {
    public final Paint paint;
    public final RectF rect = new RectF();

    public CircleDrawable(int color) {
        Paint paint = new Paint(1);
        this.paint = paint;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        rect.set(bounds);
        float radius = Math.min(rect.width(), rect.height()) / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

}
