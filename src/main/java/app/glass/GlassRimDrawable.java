/*
 * Paints the rim of a LiquidGlassLayout as stacked rounded-rect strokes. The first stroke is the
 * host's surface colour lightened toward white. Four thin white rings follow, each inset further
 * inside the bounds. Their opacity depends on night mode and this drawable's alpha, and each
 * ring's corner radius follows the host's cornerRadiusPx minus the ring's inset.
 */
package app.glass;

import app.theme.ColorUtils;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Draws the glass rim: a tinted outer stroke followed by concentric soft white rings. */
public final class GlassRimDrawable extends Drawable {
    public final LiquidGlassLayout glassBar;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ringBounds = new RectF();
    public final float density;
    public final float[] ringOffsets;
    public final float[] ringWidths;
    public final int[] ringAlphas;
    public int alpha;

    public GlassRimDrawable(LiquidGlassLayout glassBar) {
        this.glassBar = glassBar;
        density = glassBar.getResources().getDisplayMetrics().density;
        // These three arrays are parallel. Entry i gives the inset in dp, the stroke width in dp
        // and the base alpha of white ring i.
        ringOffsets = new float[]{0.16f, 0.45f, 0.82f, 1.25f};
        ringWidths = new float[]{0.36f, 0.40f, 0.50f, 0.60f};
        ringAlphas = new int[]{255, 135, 45, 8};
        alpha = 255;
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (getBounds().isEmpty()) {
            return;
        }
        boolean isDark = (glassBar.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // rimBoost rescales every ring alpha. In dark mode, base 135 becomes 135*88/255 = 46 with
        // integer division.
        int rimBoost = isDark ? 88 : 160;
        // The surface colour is made fully opaque before ColorUtils.mix blends it with white at
        // 0.55, so the tint does not depend on the surface's own alpha.
        int tintedRim = ColorUtils.mix(
                ColorUtils.withAlpha(glassBar.computedSurfaceColor, 255),
                0.55f,
                Color.WHITE);
        drawRing(canvas, 0f, 1.6f, tintedRim, isDark ? 18 : 42);
        for (int i = 0; i < ringOffsets.length; i++) {
            drawRing(canvas, ringOffsets[i], ringWidths[i], Color.WHITE,
                    ringAlphas[i] * rimBoost / 255);
        }
    }

    public final void drawRing(
            Canvas canvas, float inset, float widthDp, int ringColor, int opacity) {
        Rect bounds = getBounds();
        ringBounds.set(bounds);
        float insetPx = inset * density;
        ringBounds.inset(insetPx, insetPx);
        if (ringBounds.isEmpty()) {
            return;
        }
        float maxRadius = Math.min(ringBounds.width(), ringBounds.height()) / 2f;
        // Inner rings shrink their corner radius by their inset. The radius is never negative and
        // never exceeds half the ring's shorter side.
        float radius = Math.min(Math.max(0f, glassBar.cornerRadiusPx - insetPx), maxRadius);
        ringPaint.setStrokeWidth(widthDp * density);
        // Ring opacity is scaled by this drawable's alpha, so opacity 88 at alpha 128 gives 44.
        ringPaint.setColor(ColorUtils.withAlpha(ringColor, opacity * alpha / 255));
        canvas.drawRoundRect(ringBounds, radius, radius, ringPaint);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Out-of-range alphas are clamped to 0..255 instead of being rejected.
        this.alpha = Math.max(0, Math.min(255, alpha));
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        ringPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
