/*
 * Draws a pill-shaped ring filled with a diagonal linear gradient. On each bounds change it builds
 * two stadium shapes: the outer one on the bounds and the inner one inset by strokeWidth on every
 * side. The EVEN_ODD fill leaves only the band between them. draw only fills that cached path, so
 * nothing appears until bounds have been set.
 */
package app.badge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 圆角环形 Drawable - 使用 EVEN_ODD 填充规则
 */
public final class RoundedRingDrawable extends Drawable {

    public final Path ringPath = new Path();
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF outerRect = new RectF();
    public final RectF innerRect = new RectF();
    public final int[] colors;
    public final float strokeWidth;

    public RoundedRingDrawable(int[] colors, float strokeWidth) {
        this.colors = colors.clone();
        this.strokeWidth = strokeWidth;
        this.ringPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(ringPath, ringPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        ringPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ringPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void getOutline(Outline outline) {
        Rect bounds = getBounds();
        // The outline matches the outer pill, so shadows and clipping follow the ring's outside
        // edge.
        outline.setRoundRect(bounds, bounds.height() / 2f);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // 更新外接矩形
        outerRect.set(bounds);
        innerRect.set(bounds);
        // Example: bounds 0,0,100,40 with strokeWidth 4 give an inner rect of 4,4,96,36. The inner
        // radius is then 16 against the outer 20, and the band stays 4 wide around the curves.
        innerRect.inset(strokeWidth, strokeWidth);

        // 构建环形路径（使用 EVEN_ODD 填充规则）
        ringPath.reset();
        ringPath.setFillType(Path.FillType.EVEN_ODD);
        ringPath.addRoundRect(outerRect, outerRect.height() / 2f, outerRect.height() / 2f, Path.Direction.CW);
        ringPath.addRoundRect(innerRect, innerRect.height() / 2f, innerRect.height() / 2f, Path.Direction.CW);

        // 更新渐变着色器
        ringPaint.setShader(new LinearGradient(
                bounds.left, bounds.top, bounds.right, bounds.bottom,
                colors, null, Shader.TileMode.CLAMP
        ));
    }
}
