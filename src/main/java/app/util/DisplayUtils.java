/*
 * Converts dp to whole pixels, truncating toward zero.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/* dp 与像素的换算，按系统显示参数 */
public final class DisplayUtils {
	private DisplayUtils() {
	}

	/**
	 * Reads the system resources' display metrics, so no Context is needed.
	 */
	public static int dipToPx(float dp) {
		// The cast truncates: 1.5 dp at density 2.0 gives 3 px, and 0.3 dp gives 0.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
	}

	public static int dpToPx(float dp) {
		return dipToPx(dp);
	}

	public static int dpToPx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
