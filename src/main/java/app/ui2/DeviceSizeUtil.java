/*
 * Derives a size from the physical screen. getDeviceSizeScale estimates the diagonal and short
 * side in inches from the display metrics and maps them to a value from 18 to 24, or to 22 when
 * the metrics look implausible. getScaledSizeDp multiplies that value by the density factor.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import app.page.FlingCalculator;

public abstract class DeviceSizeUtil {
    public static int getScaledSizeDp(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // densityDpi / 160 is used when positive: 440 dpi gives 2.75, and 2.75 × 21 rounds to 58.
        return Math.round((dm.densityDpi > 0 ? ((float) dm.densityDpi) / 160.0f : dm.density) * getDeviceSizeScale(context));
    }

    public static int getDeviceSizeScale(Context context) {
        FlingCalculator sf = null;
        DisplayMetrics dm = new DisplayMetrics();
        Display display = context.getSystemService(WindowManager.class).getDefaultDisplay();
        if (display != null) {
            // Real metrics cover the whole display; when there is no display, the resource metrics
            // are copied instead.
            display.getRealMetrics(dm);
        } else {
            dm.setTo(context.getResources().getDisplayMetrics());
        }
        // A dpi under 100 or not finite, or a zero pixel size, skips the estimate and falls
        // through to the default.
        if (Float.isFinite(dm.xdpi) && Float.isFinite(dm.ydpi)
                && dm.xdpi >= 100.0f && dm.ydpi >= 100.0f
                && dm.widthPixels > 0 && dm.heightPixels > 0) {
            double widthInches = ((double) dm.widthPixels) / dm.xdpi;
            double heightInches = ((double) dm.heightPixels) / dm.ydpi;
            double diagonal = Math.hypot(widthInches, heightInches);
            double shorterSide = Math.min(widthInches, heightInches);
            double aspectRatio = ((double) Math.max(dm.widthPixels, dm.heightPixels)) / ((double) Math.min(dm.widthPixels, dm.heightPixels));
            // The short side recomputed from the diagonal and aspect ratio is averaged with the
            // measured short side.
            double preciseWidth = diagonal / Math.sqrt((aspectRatio * aspectRatio) + 1.0d);
            double estimate = (preciseWidth + shorterSide) / 2.0d;

            if (diagonal >= 3.5d && diagonal <= 15.0d && estimate >= 1.5d && estimate <= 10.0d) {
                // FlingCalculator only holds the two numbers here: deceleration carries the
                // diagonal and friction the short-side estimate.
                FlingCalculator result = new FlingCalculator(0);
                result.deceleration = (float) diagonal;
                result.friction = (float) estimate;
                sf = result;
            }
        }

        if (sf == null) {
            return 22;
        }

        // Both scores clamp to [0, 1] over 6.36–6.90 in and 2.60–2.84 in. A diagonal of 6.63 and a
        // short side of 2.72 score 0.5 each, giving factor 0.85 and round(0.85 × 0.5 × 6 + 18) =
        // 21.
        float dScore = Math.max(0F, Math.min(1F, (sf.deceleration - 6.36F) / 0.53999996F));
        float fScore = Math.max(0F, Math.min(1F, (sf.friction - 2.6F) / 0.24000001F));
        float sizeFactor = 0.7F + 0.3F * fScore;
        return Math.round(sizeFactor * dScore * 6F + 18F);
    }
}
