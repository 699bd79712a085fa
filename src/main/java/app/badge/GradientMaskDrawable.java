/*
 * Paints a linear gradient in the shape of another drawable. The content is drawn into an
 * offscreen layer and the gradient is drawn over it with SRC_IN. Gradient colors therefore remain
 * only where the content has pixels, weighted by the content's alpha. The gradient runs diagonally
 * from the top-left to the bottom-right of the bounds. It is rebuilt whenever the bounds change,
 * which also resizes the content.
 */
package app.badge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 渐变遮罩 Drawable
 */
public final class GradientMaskDrawable extends Drawable {

    public final Drawable content;
    public final int[] colors;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GradientMaskDrawable(Drawable content, int[] colors) {
        this.content = content;
        // The colors are copied, so later edits to the caller's array don't change the gradient.
        // LinearGradient needs at least two colors.
        this.colors = colors.clone();
        // 设置 PorterDuff 遮罩模式
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int layerCount = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null);
        content.draw(canvas);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, maskPaint);
        canvas.restoreToCount(layerCount);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter apply to the gradient pass only; the content's own alpha still
        // shapes the mask.
        maskPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        maskPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return content.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return content.getIntrinsicHeight();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        content.setBounds(bounds);
        // 重新绑定渐变着色器
        maskPaint.setShader(new LinearGradient(
                bounds.left, bounds.top, bounds.right, bounds.bottom,
                colors, null, Shader.TileMode.CLAMP
        ));
    }
}
