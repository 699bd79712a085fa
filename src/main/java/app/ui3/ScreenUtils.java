/*
 * Converts dp to px, treats a smallest width of 600dp or more as a tablet, works out side padding
 * that caps content width on tablets, and reads system bar heights from the platform's dimension
 * resources.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具：dp 换算、系统栏高度、平板宽度判断
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** dp -> px，按系统密度四舍五入 */
    public static int dpToPx(int dp) {
        // Reads the system resources, so no Context is needed.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** 最小宽度 600dp 及以上视为平板 */
    public static boolean isTabletWidth(int smallestWidthDp) {
        return smallestWidthDp >= 600;
    }

    /**
     * 内容左右留白（px）：手机为 16dp；平板上内容最宽 720dp，两侧余下的宽度平分。
     */
    public static int getScaledSizeDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int padding = Math.round(16 * metrics.density);
        if (isTabletWidth(context.getResources().getConfiguration().smallestScreenWidthDp)) {
            int maxContent = Math.round(720 * metrics.density);
            // Example: density 2 and width 2400px give max(32, (2400 - 1440) / 2) = 480; a screen
            // narrower than 720dp gives a negative half, so the 16dp minimum wins.
            padding = Math.max(padding, (metrics.widthPixels - maxContent) / 2);
        }
        return padding;
    }

    /** 状态栏高度，取不到时为 0 */
    public static int statusBarHeight(Context context) {
        // getIdentifier returns 0 for an unknown resource, hence the id > 0 test and the fallback
        // of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 导航栏高度，取不到时为 0 */
    public static int navigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
