/*
 * dpToPx only calls dp, so both return the same pixels.
 */
package app.display;

import android.content.res.Resources;

/* dp 换算为像素，按系统显示密度四舍五入 */
public final class DisplayUnits {
    private DisplayUnits() {
    }

    public static int dp(int dp) {
        // At density 2.75, 10 dp gives 27.5, which Math.round turns into 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dp(dp);
    }
}
