/*
 * Converts density-independent pixels to pixels with the system display metrics, truncating the
 * float result toward zero.
 */
package app.ui2;

import android.content.res.Resources;
import android.util.TypedValue;

public abstract class DimensionUtil {

    public static int dpToPx(int dp) {
        final var displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

}
