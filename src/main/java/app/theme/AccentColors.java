/*
 * Reads the user's accent colour from the "Setting" preferences and derives variants from it: a
 * black or white foreground, an alpha-adjusted copy and a ripple tint. Every method re-reads the
 * preference, so a newly saved colour takes effect on the next call with no cached value to clear.
 */
package app.theme;

import app.alpha.ColorAlphaUtils;
import app.colors.ColorMath;
import app.ui2.MathUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.talverex.sailboat.materialColor;

public abstract class AccentColors {
    /** 默认强调色 */
    public static final int DEFAULT_ACCENT_COLOR = Color.parseColor("#3B82F6");

    /** 获取当前强调色（int ARGB） */
    public static final int getAccentColor() {
        SharedPreferences sp = materialColor.getAppContext()
                .getSharedPreferences("Setting", Context.MODE_PRIVATE);
        // Falls back to the default until "app_accent_color" has been written.
        return sp.getInt("app_accent_color", DEFAULT_ACCENT_COLOR);
    }

    /** 返回与强调色对比良好的前景（白或黑） */
    public static final int getOnAccentColor(Context ctx) {
        return (ColorMath.luminance(getAccentColor()) > 0.55) ? Color.BLACK : Color.WHITE;
    }

    /**
     * 带 alpha 的强调色（0..255）
     */
    public static final int accentWithAlpha(final int alpha) {
        // Out-of-range alpha is clamped first, e.g. 300 becomes 255 and -5 becomes 0.
        return ColorMath.withAlpha(getAccentColor(), MathUtils.clamp(alpha, 0, 0xFF));
    }

    /**
     * 带一定透明度的强调色，isCheck 表示是否为选中态
     */
    public static final int rippleColor(boolean isCheck) {
        float fraction = isCheck ? 0.22f : 0.12f;
        int a = ColorAlphaUtils.alphaFromFraction(MathUtils.clamp(fraction, 0f, 1f) * 0xFF);
        int base = getAccentColor();
        int r = Color.red(base), g = Color.green(base), b = Color.blue(base);
        return Color.argb(a, r, g, b);
    }
}
