/*
 * Draws a soft white radial glow whose centre can be moved within the view, clipped to the host
 * layout's rounded corners. The gradient is rebuilt on each size change, and the clip path is
 * rebuilt on each draw from the host's cornerRadiusPx, so it follows radius changes without a
 * resize.
 */
package app.glass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/** A radial light highlight, clipped to the bar's rounded shape. */
public final class GlassHighlightView extends View {
    public final LiquidGlassLayout host;
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public float offsetX;
    public float offsetY;
    public float radius;

    public GlassHighlightView(LiquidGlassLayout host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Glow radius is 65% of the shorter side, with a floor of 1 so the gradient radius is
        // never zero. For example, a 200x56 view gets 36.4.
        radius = Math.max(1f, Math.min(width, height) * 0.65f);
        int[] colors = new int[]{
                Color.argb(66, 255, 255, 255),
                Color.argb(24, 255, 255, 255),
                Color.TRANSPARENT
        };
        // The gradient is centred at the origin; onDraw moves the canvas to the offset instead of
        // rebuilding the shader.
        highlightPaint.setShader(new RadialGradient(
                0,
                0,
                radius,
                colors,
                new float[]{0f, 0.4f, 1f},
                Shader.TileMode.CLAMP));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        bounds.set(0, 0, width, height);
        clipPath.reset();
        clipPath.addRoundRect(bounds, host.cornerRadiusPx, host.cornerRadiusPx, Path.Direction.CW);

        int checkpoint = canvas.save();
        canvas.clipPath(clipPath);
        // The offset is clamped into the view bounds, so an offsetX of -10 draws the glow centre
        // at the left edge.
        canvas.translate(Math.max(0f, Math.min(getWidth(), offsetX)), Math.max(0f, Math.min(getHeight(), offsetY)));
        canvas.drawCircle(0, 0, radius, highlightPaint);
        canvas.restoreToCount(checkpoint);
    }
}
