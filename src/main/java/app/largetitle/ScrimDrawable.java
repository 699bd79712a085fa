/*
 * Paints a vertical fade of one color over its bounds, dense at the top and transparent at the
 * bottom. It rebuilds a LinearGradient shader whenever the bounds change and draws it as a single
 * rectangle. The color is scrimColor, then defaultScrimColor, then the app background. A positive
 * config.scrimHeight selects a 65-stop smoothstep fade at the bottom; otherwise a fixed seven-stop
 * curve is placed by scrimTopOffset and scrimEnd relative to scrimMaxHeight. Night mode uses
 * slightly stronger alphas.
 */
package app.largetitle;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;

import com.talverex.sailboat.R;

import app.callbacks2.Interpolation;

/**
 * 自上而下逐渐变透明的背景渐变。
 */
public final class ScrimDrawable extends Drawable {

    public final Paint paint;
    public final int scrimColor;
    public final int backgroundColor;
    public final int scrimTopOffset;
    public final int scrimEnd;
    public final int scrimMaxHeight;
    public final boolean hasGradient;
    public final boolean isDark;
    public int alpha = 255;

    public ScrimDrawable(AppCompatActivity activity, ScaffoldConfig config,
                  int scrimTopOffset, int collapsedHeight, int maxHeight) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int uiMode = activity.getResources().getConfiguration().uiMode;
        this.isDark = (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        this.scrimColor = config.scrimColor != 0 ? config.scrimColor : config.defaultScrimColor;
        this.backgroundColor = activity.getColor(R.color.Software_background);
        this.scrimTopOffset = scrimTopOffset;
        // scrimEnd is config.scrimHeight when positive, otherwise the top offset plus half the
        // collapsed height, for example 24 + round(56 * 0.5) = 52.
        this.scrimEnd = config.scrimHeight > 0
                ? config.scrimHeight
                : scrimTopOffset + Math.round(collapsedHeight * 0.5f);
        // Kept at least 1 so the ratio divisions below never divide by zero.
        this.scrimMaxHeight = Math.max(1, maxHeight);
        this.hasGradient = config.scrimHeight > 0;
        // Dithering is enabled only for the 65-stop path.
        paint.setDither(hasGradient);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int color = scrimColor != 0 ? scrimColor : backgroundColor;
        if (hasGradient) {
            int[] colors;
            float[] positions;
            // The fade occupies the last endHeight px of the bounds. For example, max 200 and end
            // 120 give endHeight 80, and a height of 300 then gives endY 220.
            var endHeight = Math.max(1f, scrimMaxHeight - scrimEnd);
            var endY = Math.max(0f, bounds.height() - endHeight);
            int extra = isDark ? 255 : 250;
            int n = 64;
            colors = new int[n + 1];
            positions = new float[n + 1];
            for (int i = 0; i <= n; i++) {
                float t = i / (float) n;
                float h = t * bounds.height();
                // local runs 0..1 across the fade band, and smoothstep eases alpha from extra down
                // to 0. For example, in light mode at h = 260: local 0.5, tailT 0.5, alpha
                // round(250 * 0.5) = 125.
                float local = Math.max(0f, Math.min(1f, (h - endY) / endHeight));
                float tailT = local * local * (3 - 2 * local);
                int tailA = Math.round(extra * (1f - tailT));
                colors[i] = withAlpha(color, tailA);
                positions[i] = t;
            }
            paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, colors, positions, Shader.TileMode.CLAMP));
        } else {
            int strong = isDark ? 255 : 250;
            int high = isDark ? 246 : 238;
            int mid = isDark ? 232 : 220;
            int soft = isDark ? 138 : 132;
            int faint = isDark ? 44 : 48;
            // Stops here are fractions of scrimMaxHeight, not of the bounds, with the top clamped
            // to 0..0.7 and the end to 0..0.92. For example, offset 24, end 52 and max 200 give
            // 0.12 and 0.26.
            float topRatio = Math.min(0.7f, Math.max(0f, (scrimTopOffset * 1f) / scrimMaxHeight));
            float endRatio = Math.min(0.92f, Math.max(0f, (scrimEnd * 1f) / scrimMaxHeight));
            float bulgeRatio = Interpolation.interpolate(endRatio, topRatio, 0.48f, topRatio);
            // The tail stops sit 42% and 76% of the way from endRatio to 1, so an endRatio of 0.26
            // gives 0.5708 and 0.8224.
            float tailMid = endRatio + (1f - endRatio) * 0.42f;
            float tailEnd = endRatio + (1f - endRatio) * 0.76f;
            paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom,
                    new int[]{
                            withAlpha(color, strong),
                            withAlpha(color, strong),
                            withAlpha(color, high),
                            withAlpha(color, mid),
                            withAlpha(color, soft),
                            withAlpha(color, faint),
                            0
                    },
                    new float[]{0f, topRatio, bulgeRatio, endRatio, tailMid, tailEnd, 1f},
                    Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) return;
        // The overall alpha modulates the per-stop alphas already in the shader, so setAlpha needs
        // no shader rebuild.
        paint.setAlpha(alpha);
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Out-of-range input is clamped, and an unchanged value skips invalidation.
        alpha = Math.max(0, Math.min(255, alpha));
        if (this.alpha == alpha) return;
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reports translucent because the gradient always ends at alpha 0.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Keeps the RGB of color and replaces its alpha with the clamped value, so opaque white with
     * 300 becomes alpha 255.
     */
    public static int withAlpha(int color, int alpha) {
        alpha = Math.max(0, Math.min(255, alpha));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
