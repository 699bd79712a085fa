/*
 * Static colour and size helpers for views: sRGB luminance and WCAG contrast checks, HSL-based
 * contrast correction, elevation-based surface colours, pixel conversions, system bar heights, a
 * short count format and an average colour for bitmaps. ensureContrastColor builds on hslToRgb and
 * contrastRatio, and the contrast and light/dark decisions rest on ColorMath.luminance.
 * dpToPx(int) and dipToPx use the system display metrics rather than a context's.
 */
package app.theme;

import app.colors.ColorMath;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

public abstract class ColorUtils {

    /**
     * Light-mode surface palette indexed by elevation; in dark mode only index 2 is reused,
     * inverted.
     */
    public static final int[] SURFACE_COLORS = {
            Color.parseColor("#F2F3F5"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#F1F1F1"),
            Color.parseColor("#D9D9D9")
    };

    public static void performHaptic(final View v) {
        // Feedback fires only for a non-null, enabled view with haptic feedback turned on;
        // otherwise the call is silently skipped.
        if (v != null && v.isEnabled() && v.isHapticFeedbackEnabled()) {
            v.performHapticFeedback(4);
        }
    }

    /** 判断颜色是否为深色（用于自动选择前景色） */
    public static final boolean isDarkColor(int color) {
        // Channels are scaled to 0..1 and linearised before weighting; e.g. mid-grey 128 becomes
        // about 0.216 after linearising, so its luminance is 0.216 and it counts as dark.
        double r = Color.red(color) / 255.0;
        double g = Color.green(color) / 255.0;
        double b = Color.blue(color) / 255.0;

        // 线性化 sRGB -> 计算亮度
        r = (r <= 0.03928) ? r / 12.92 : Math.pow((r + 0.055) / 1.055, 2.4);
        g = (g <= 0.03928) ? g / 12.92 : Math.pow((g + 0.055) / 1.055, 2.4);
        b = (b <= 0.03928) ? b / 12.92 : Math.pow((b + 0.055) / 1.055, 2.4);

        double luminance = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        return luminance < 0.5; // 亮度小于 0.5 视为深色
    }

    /** dp -> px */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to nearest, e.g. 48dp at density 2.75 gives 132px; dipToPx truncates instead, so
        // the two can differ by one pixel.
        return Math.round(dp * density);
    }

    /**
     * 导航栏高度，取不到时返回 48dp
     */
    public static int navigationBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : dipToPx(48);
    }

    /**
     * 格式化点赞数
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            // Negative counts are shown as "0".
            return String.valueOf(Math.max(0, count));
        }
        // Ten thousand and above are divided by 10000 and shown with one decimal, e.g. 12345 gives
        // "1.2万"; the default locale decides the decimal separator.
        return String.format(Locale.getDefault(), "%.1f万", count / 10000.0);
    }

    /**
     * 确保颜色与背景对比度满足WCAG AA标准(4.5:1)
     */
    public static int ensureContrastColor(int color) {
        // Returns a colour meant to be read on top of color: the input is converted to HSL scaled
        // to 0..1000, lightness is pushed towards the opposite end depending on luminance, and the
        // result is checked against a 4.5 contrast ratio with up to three fallbacks.
        double luminance = ColorMath.luminance(color);
        // RGB 转 HSL，各分量范围为 0...1000
        double r = Color.red(color) / 255.0;
        double g = Color.green(color) / 255.0;
        double b = Color.blue(color) / 255.0;
        double max = Math.max(r, Math.max(g, b));
        double min = Math.min(r, Math.min(g, b));
        double delta = max - min;
        double lightness = (min + max) / 2.0;
        double hue = 0.0;
        if (delta != 0.0) {
            // Hue in degrees from whichever channel is largest; the modulo result can be negative,
            // which the next line shifts into 0..360.
            double h = (max == r ? (g - b) / delta % 6.0 : max == g ? (b - r) / delta + 2.0 : 4.0 + (r - g) / delta) * 60.0;
            hue = h < 0.0 ? h + 360.0 : h;
        }
        // Saturation is delta divided by 1 - |2L - 1|; a grey (delta 0) gets hue 0 and saturation
        // 0.
        int[] profile = {
                (int) (hue * 1000.0 / 360.0),
                (int) ((delta != 0.0 ? delta / (1.0 - Math.abs(lightness * 2.0 - 1.0)) : 0.0) * 1000.0),
                (int) (lightness * 1000.0)
        };
        int[] reAdaptHi = profile.clone();
        // 根据亮度选择调整策略
        if (luminance > 0.5) {
            // 亮色背景：降低亮度，提高饱和度
            reAdaptHi[1] = Math.min(1000, (int)(reAdaptHi[1] * 1.2)); // 饱和度+20%
            // Light inputs end with lightness at most 250, e.g. white (lightness 1000) becomes
            // min(250, 350) = 250, which hslToRgb turns into grey 64,64,64.
            reAdaptHi[2] = Math.max(0, Math.min(250, reAdaptHi[2] - 650)); // 亮度-65%
        } else if (luminance < 0.2) {
            // 深色背景：提高亮度，轻微提高饱和度
            reAdaptHi[1] = Math.min(950, (int)(reAdaptHi[1] * 1.05)); // 饱和度+5%
            // Very dark inputs end with lightness at least 850, and saturation here is capped at
            // 950 rather than 1000.
            reAdaptHi[2] = Math.min(1000, Math.max(850, reAdaptHi[2] + 650)); // 亮度+65%
        } else {
            // 中间背景：适度调整
            reAdaptHi[1] = Math.min(1000, (int)(reAdaptHi[1] * 1.1)); // 饱和度+10%
            // The middle band is split at luminance 0.35: below it lightness goes to at least 900,
            // above it to at most 150.
            if (luminance < 0.35) {
                reAdaptHi[2] = Math.min(1000, Math.max(900, reAdaptHi[2] + 600)); // 提亮
            } else {
                reAdaptHi[2] = Math.max(0, Math.min(150, reAdaptHi[2] - 600)); // 压暗
            }
        }

        int adjustColor = hslToRgb(reAdaptHi);
        final double currentRatio = contrastRatio(color, adjustColor);
        // Only when the first attempt misses the 4.5 ratio does lightness jump to the extreme 50
        // or 950, then saturation to 1000, and finally plain black or white is returned.
        if (currentRatio < 4.5) {
            if (luminance > 0.5) {
                reAdaptHi[2] = 50;
            } else {
                reAdaptHi[2] = 950;
            }

            int contrast = hslToRgb(reAdaptHi);
            double newRatio = contrastRatio(color, contrast);
            if (newRatio < 4.5) {
                reAdaptHi[1] = 1000;
                int saturatedColor = hslToRgb(reAdaptHi);
                if (contrastRatio(color, saturatedColor) < 4.5) {
                    return luminance > 0.5 ? Color.BLACK : Color.WHITE;
                }
                return saturatedColor;
            }
            return contrast;
        }
        return adjustColor;
    }

    /**
     * HSL颜色空间转RGB
     * @param hsl HSL值数组，其中 hsl[0] 为 H 通道。
     *                   参数范围。
     *            hsl[0] 范围为 0...1000，表示0°..360°。
     *            hsl[1] 范围为 0...1000，表示0.0..1.0。
     *            hsl[2] 范围为 0...1000，表示0.0..1.0。
     * @return RGB颜色整数
     */
    public static int hslToRgb(int[] hsl) {
        // Hue 1000 maps to 360°, which falls into the last branch with x = 0 and so gives the same
        // colour as hue 0.
        double h = hsl[0] / 1000.0 * 360.0;  // 色相 [0,360]
        double s = hsl[1] / 1000.0;          // 饱和度 [0,1]
        double l = hsl[2] / 1000.0;          // 亮度 [0,1]

        // Chroma, intermediate and offset terms; e.g. [0, 1000, 500] gives c = 1, x = 0, m = 0 and
        // so pure red 255,0,0.
        double c = (1 - Math.abs(2 * l - 1)) * s;           // 彩色成分
        double x = c * (1 - Math.abs(h / 60 % 2 - 1));        // 中间值
        double m = l - c / 2;                              // 亮度偏移
        double r=0, g=0, b=0;
        if (h >= 0 && h < 60) {        // 红色到黄色区间
            r = c; g = x; b = 0;
        } else if (h >= 60 && h < 120) {  // 黄色到绿色
            r = x; g = c; b = 0;
        } else if (h >= 120 && h < 180) { // 绿色到青色
            r = 0; g = c; b = x;
        } else if (h >= 180 && h < 240) { // 青色到蓝色
            r = 0; g = x; b = c;
        } else if (h >= 240 && h < 300) { // 蓝色到紫色
            r = x; g = 0; b = c;
        } else {                       // 紫色到红色
            r = c; g = 0; b = x;
        }
        // 转换为8位RGB
        int red = (int) Math.round((r + m) * 255);
        int green = (int) Math.round((g + m) * 255);
        int blue = (int) Math.round((b + m) * 255);
        // 确保值在有效范围
        red = Math.max(0, Math.min(255, red));
        green = Math.max(0, Math.min(255, green));
        blue = Math.max(0, Math.min(255, blue));
        return Color.rgb(red, green, blue);
    }

    /**
     * 计算对比度比率(WCAG标准)
     */
    public static double contrastRatio(int color1, int color2) {
        double l1 = ColorMath.luminance(color1);
        double l2 = ColorMath.luminance(color2);
        // Symmetric in its arguments because the lighter luminance always goes on top; equal
        // colours give 1, and the 0.05 terms keep the denominator above zero for a luminance of 0.
        return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
    }

    public static int statusBarHeight(Context ctx) {
        int id = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? ctx.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The status bar plus a 56dp title bar, the space a page's top bar takes. */
    public static int topBarHeight(Context ctx) {
        return statusBarHeight(ctx) + dipToPx(56);
    }

    /**
     * 按层级返回表面颜色；深色模式下在基色上逐级提亮
     */
    public static int surfaceColor(int baseColor, int elevation, boolean darkMode) {
        if (!darkMode) {
            // Elevation is clamped to the last palette index, so 3 and above share one colour;
            // elevation must be 0 or more.
            return SURFACE_COLORS[Math.min(elevation, SURFACE_COLORS.length - 1)];
        } else {
            // Dark mode ignores baseColor at elevation 2 and returns the channel-wise inverse (255
            // minus each channel) of the light palette's third entry.
            if (Math.min(elevation, SURFACE_COLORS.length - 1) == 2){
                return Color.rgb(255 - Color.red(SURFACE_COLORS[2]), 255 - Color.green(SURFACE_COLORS[2]),
                        255 - Color.blue(SURFACE_COLORS[2]));
            }
            // Other dark elevations lighten baseColor by adding the same step to each channel,
            // clamped at 255; e.g. base 18,18,18 at elevation 1 adds 25 to give 43,43,43, and
            // elevation 4 or more adds 102.
            int transparency = ALPHA_STEPS[Math.min(elevation, ALPHA_STEPS.length - 1)];
            int value = Math.max(0, Math.min(255, Color.red(baseColor) + transparency));
            int green = Math.max(0, Math.min(255, Color.green(baseColor) + transparency));
            int blue = Math.max(0, Math.min(255, Color.blue(baseColor) + transparency));
            return Color.rgb(value, green, blue);
        }
    }

    /** dip -> px */
    public static int dipToPx(int dip) {
        // Truncates toward zero, e.g. 1dip at density 2.625 gives 2px where dpToPx gives 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                android.content.res.Resources.getSystem().getDisplayMetrics());
    }

    /** dp -> px，ctx 为 null 时使用系统资源 */
    public static int dpToPx(Context ctx, int dp) {
        Resources res = ctx == null ? Resources.getSystem() : ctx.getResources();
        return Math.round(dp * res.getDisplayMetrics().density);
    }

    /**
     * 计算位图的平均颜色：先采样上方三分之一区域，有效像素不足 100 个时改为采样整张图
     */
    public static int dominantColor(Bitmap bitmap) {
        // A null bitmap, and one with no pixel at alpha 128 or above, both yield white.
        if (bitmap == null) {
            return Color.WHITE;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int totalPixels = width * height;
        int[] pixels = new int[totalPixels];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The step aims at about 2500 samples over the whole image; the first pass applies it to
        // both x and y, so that pass sees far fewer.
        int sampleStep = Math.max(1, totalPixels / 2500);
        long advancedR = 0, advancedG = 0, advancedB = 0;
        int calculationError = 0;
        final int MEMORY_OPTIMIZATION_OUTPUT = height / 3;
        for (int y = 0; y < MEMORY_OPTIMIZATION_OUTPUT; y += sampleStep) {
            for (int x = 0; x < width; x += sampleStep) {
                final int index = y * width + x;
                if (index < totalPixels) {
                    int color = pixels[index];
                    int alpha = Color.alpha(color);
                    if (alpha >= 128) {
                        advancedR += Color.red(color);
                        advancedG += Color.green(color);
                        advancedB += Color.blue(color);
                        calculationError++;
                    }
                }
            }
        }
        // E.g. a 1000×1000 bitmap has step 400: the top third only visits row 0 at x = 0, 400,
        // 800, three samples, so this fallback walks the whole array every 400th pixel, 2500
        // samples.
        if (calculationError < 100) {
            calculationError = 0;
            advancedR = 0;
            advancedB = 0;
            advancedG = 0;
            for (int i = 0; i < totalPixels; i += sampleStep) {
                int color = pixels[i];
                int alpha = Color.alpha(color);
                if (alpha >= 128) {
                    advancedR += Color.red(color);
                    advancedG += Color.green(color);
                    advancedB += Color.blue(color);
                    calculationError++;
                }
            }
        }
        // Each channel is the integer mean of the counted pixels, truncated.
        if (calculationError > 0) {
            final long precisionR = advancedR / calculationError;
            final long precisionG = advancedG / calculationError;
            final long precisionB = advancedB / calculationError;
            return Color.rgb((int)precisionR, (int)precisionG, (int)precisionB);
        }
        return Color.WHITE;
    }

    /**
     * Per-channel amounts added to the base colour in dark mode, indexed by elevation and clamped
     * to the last entry.
     */
    public static final int[] ALPHA_STEPS = {
            0, 25, 51, 77, 102
    };

    /** The colour with its alpha replaced by alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ColorMath.withAlpha(color, alpha);
    }

    /** The colour ratio of the way from color towards target. */
    public static int mix(int color, float ratio, int target) {
        return ColorMath.mix(color, ratio, target);
    }

    /** The colour with its alpha raised to at least minimumAlpha (0-255). */
    public static int withMinimumAlpha(int color, int minimumAlpha) {
        return ColorMath.withAlpha(color, Math.max(Color.alpha(color), minimumAlpha));
    }
}
