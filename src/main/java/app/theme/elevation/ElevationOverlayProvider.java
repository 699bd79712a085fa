/*
 * Tints a surface-colored background by elevation, using theme values resolved once in the
 * constructor into final fields. compositeOverlay changes a color only while the overlay is
 * enabled and the color's opaque form equals the surface color; other colors come back unchanged.
 * The overlay share grows with the logarithm of elevation in dp, and the input alpha is kept in
 * the result.
 */
package app.theme.elevation;

import app.ui3.ThemeAttributes;
import app.ui3.ThemeColors;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.talverex.sailboat.R;

import androidx.core.graphics.ColorUtils;

public final class ElevationOverlayProvider {
    private static final float OVERLAY_DP_PER_LN = 4.5f;
    /**
     * Base share in percent, not a fraction: it is added before the sum is divided by 100.
     */
    private static final float OVERLAY_MINIMUM_FRACTION = 2.0f;
    private static final float OVERLAY_TRANSPARENT_FRACTION = 0.0f;
    private static final float OVERLAY_OPAQUE_FRACTION = 1.0f;
    public final int accentColor;
    public final float density;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;

    /**
     * 255 * 0.02 = 5.1, rounded to an alpha of 5 for the accent tint.
     */
    public static final int ELEVATION_ACCENT_ALPHA =
            (int) Math.round(255 * 0.02);

    public ElevationOverlayProvider(Context context) {
        this.overlayEnabled =
                ThemeAttributes.getThemeBoolean(
                        context,
                        R.attr.elevationOverlayEnabled,
                        false);

        // A nonzero resourceId means the attribute references a color resource, which is loaded
        // via getColor; otherwise data holds the color itself. A null result leaves the field at
        // 0, and the accent and surface reads below follow the same steps.
        TypedValue colorValue = ThemeAttributes.resolveThemeAttr(context,
                R.attr.elevationOverlayColor);
        Integer overlayColorVal = null;
        if (colorValue != null) {
            int resId = colorValue.resourceId;
            if (resId != 0) {
                overlayColorVal = context.getColor(resId);
            } else {
                overlayColorVal = colorValue.data;
            }
        }
        this.overlayColor = overlayColorVal != null ? overlayColorVal : 0;

        TypedValue accentValue = ThemeAttributes.resolveThemeAttr(context,
                R.attr.elevationOverlayAccentColor);
        Integer accentColorVal = null;
        if (accentValue != null) {
            int resId = accentValue.resourceId;
            if (resId != 0) {
                accentColorVal = context.getColor(resId);
            } else {
                accentColorVal = accentValue.data;
            }
        }
        this.accentColor = accentColorVal != null ? accentColorVal : 0;

        TypedValue surfaceValue = ThemeAttributes.resolveThemeAttr(context,
                R.attr.colorSurface);
        Integer surfaceColorVal = null;
        if (surfaceValue != null) {
            int resId = surfaceValue.resourceId;
            if (resId != 0) {
                surfaceColorVal = context.getColor(resId);
            } else {
                surfaceColorVal = surfaceValue.data;
            }
        }
        this.surfaceColor = surfaceColorVal != null ? surfaceColorVal : 0;

        this.density = context.getResources().getDisplayMetrics().density;
    }

    private boolean isThemeBackgroundColor(int color) {
        // Alpha is forced to 255 first, so a translucent form of the surface color still matches.
        return overlayEnabled && ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }

    /**
     * Elevation is in pixels. With density 2 and elevation 8 it is 4 dp, ln(5) ≈ 1.609, and (2 +
     * 1.609 * 4.5) / 100 ≈ 0.092 of the overlay color is blended in.
     */
    public final int compositeOverlay(int backgroundColor, float elevation) {
        if (!isThemeBackgroundColor(backgroundColor)) {
            return backgroundColor;
        }

        float overlayAlphaFraction = OVERLAY_TRANSPARENT_FRACTION;
        // A zero or negative density or elevation keeps the share at 0, which also avoids dividing
        // by a zero density.
        if (!(this.density <= OVERLAY_TRANSPARENT_FRACTION)) {
            if (!(elevation <= OVERLAY_TRANSPARENT_FRACTION)) {
                float elevationDp = elevation / this.density;
                float elevationLogDp = (float) Math.log1p(elevationDp);
                float totalOverlayAlphaFraction =
                        (OVERLAY_MINIMUM_FRACTION + elevationLogDp * OVERLAY_DP_PER_LN) / 100.0f;
                overlayAlphaFraction =
                        Math.min(totalOverlayAlphaFraction, OVERLAY_OPAQUE_FRACTION);
            }
        }

        // Blending runs on the opaque color; the saved alpha is reapplied at the end.
        int args = Color.alpha(backgroundColor);
        int colorWithOverlay = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int blendedColor = ThemeColors.blendColors(
                colorWithOverlay,
                overlayAlphaFraction,
                this.overlayColor);

        // The accent layer is added only when some overlay was applied and the accent resolved to
        // a nonzero color.
        if (overlayAlphaFraction > OVERLAY_TRANSPARENT_FRACTION
                && this.accentColor != 0) {
            blendedColor = ColorUtils.compositeColors(
                    ColorUtils.setAlphaComponent(
                            this.accentColor,
                            ELEVATION_ACCENT_ALPHA),
                    blendedColor);
        }

        int resultColor = ColorUtils.setAlphaComponent(blendedColor, args);
        return resultColor;
    }
}
