/*
 * Renders a rounded glass panel in up to three passes: a flat fill in the given colour, an
 * optional gradient fill over it when hasBorder is set, and a vertical-gradient stroke inset by
 * half its width. Dark or light styling is fixed at construction. It comes from the background
 * colour's luminance when that colour has any alpha, and from the system night mode otherwise.
 * onBoundsChange must run before draw does anything, since it sets the rects, radii and shaders.
 */
package app.glass;

import app.color.ColorUtils;
import app.ui2.MathUtils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Rounded glass surface: a tinted fill, an optional vertical sheen and a gradient rim stroke.
 */
public final class GlassSurfaceDrawable extends Drawable {
    public final float cornerRadius;
    public final int color;
    public final boolean hasBorder;
    public final float strokeWidth;
    public final boolean isDark;
    public final RectF outerBounds;
    public final RectF innerBounds;
    public final Paint fillPaint;
    public final Paint borderPaint;
    public final Paint strokePaint;
    public float outerRadius;
    public float innerRadius;
    public int alpha;

    public GlassSurfaceDrawable(
            float cornerRadius,
            float strokeWidth,
            int color,
            boolean hasBorder,
            int backgroundColor) {
        this.cornerRadius = cornerRadius;
        this.color = color;
        this.hasBorder = hasBorder;
        this.strokeWidth = Math.max(0f, strokeWidth);
        // A background luminance below 0.35 counts as dark; a fully transparent background falls
        // back to the system uiMode.
        this.isDark = Color.alpha(backgroundColor) > 0
                ? ColorUtils.luminance(backgroundColor) < 0.35
                : (Resources.getSystem().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        this.outerBounds = new RectF();
        this.innerBounds = new RectF();
        this.alpha = 255;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(this.strokeWidth);
    }

    public final float computeCornerRadius(int width, int height) {
        float halfMaxCorner = Math.min(width, height) / 2f;
        // Corner radius is clamped to half the shorter side, so a radius of 30 on a 100x40 bounds
        // becomes 20.
        return MathUtils.clamp(cornerRadius, 0f, Math.max(0f, halfMaxCorner));
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing draws until bounds are set or while the drawable is fully transparent.
        if (outerBounds.isEmpty() || alpha == 0) {
            return;
        }
        canvas.drawRoundRect(outerBounds, outerRadius, outerRadius, fillPaint);
        if (hasBorder) {
            canvas.drawRoundRect(outerBounds, outerRadius, outerRadius, borderPaint);
        }
        if (strokeWidth > 0f && !innerBounds.isEmpty()) {
            canvas.drawRoundRect(innerBounds, innerRadius, innerRadius, strokePaint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = MathUtils.clamp(alpha, 0, 255);
        // The fill keeps the alpha of its own colour and scales it by the drawable alpha. A colour
        // alpha of 132 at alpha 128 gives 66.
        fillPaint.setAlpha(Color.alpha(color) * this.alpha / 255);
        borderPaint.setAlpha(this.alpha);
        strokePaint.setAlpha(this.alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        borderPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getAlpha() {
        return alpha;
    }

    @Override
    public final void getOutline(Outline outline) {
        // Uses the same clamped radius as the fill so the outline matches the drawn shape.
        outline.setRoundRect(getBounds(), computeCornerRadius(getBounds().width(), getBounds().height()));
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        outerBounds.set(bounds);
        outerRadius = computeCornerRadius(bounds.width(), bounds.height());
        innerBounds.set(outerBounds);
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // bounds. With width 2 the rect shrinks by 1 per side and the radius drops by 1.
        innerBounds.inset(strokeWidth / 2f, strokeWidth / 2f);
        innerRadius = Math.max(0f, outerRadius - strokeWidth / 2f);
        // Gradients are rebuilt only for non-empty bounds, because their span runs from top to
        // bottom of outerBounds.
        if (!bounds.isEmpty()) {
            int[] colors;
            int[] borderColors;
            // Both palettes are translucent: the dark one uses white at low alpha, the light one a
            // grey tone.
            if (isDark) {
                colors = new int[] {
                        Color.argb(36, 255, 255, 255),
                        Color.argb(12, 255, 255, 255),
                        Color.argb(6, 255, 255, 255),
                        Color.argb(20, 255, 255, 255)
                };
                borderColors = new int[] {
                        Color.argb(10, 255, 255, 255),
                        Color.argb(0, 255, 255, 255),
                        Color.TRANSPARENT,
                        Color.argb(4, 0, 0, 0)
                };
            } else {
                colors = new int[] {
                        Color.argb(44, 72, 78, 84),
                        Color.argb(24, 72, 78, 84),
                        Color.argb(18, 72, 78, 84),
                        Color.argb(48, 72, 78, 84)
                };
                borderColors = new int[] {
                        Color.argb(42, 255, 255, 255),
                        Color.argb(0, 255, 255, 255),
                        Color.TRANSPARENT,
                        Color.argb(8, 0, 0, 0)
                };
            }
            strokePaint.setShader(new LinearGradient(
                    0,
                    outerBounds.top,
                    0,
                    outerBounds.bottom,
                    colors,
                    new float[] {0f, 0.28f, 0.70f, 1f},
                    Shader.TileMode.CLAMP));
            if (hasBorder) {
                borderPaint.setShader(new LinearGradient(
                        0,
                        outerBounds.top,
                        0,
                        outerBounds.bottom,
                        borderColors,
                        new float[] {0f, 0.42f, 0.68f, 1f},
                        Shader.TileMode.CLAMP));
            }
        }
    }
}
