/*
 * Span and alpha helpers: one replaces a matching span instead of stacking a duplicate, the others
 * use a View's transition alpha with plain alpha as fallback.
 */
package app.ui2;

import android.text.SpannableStringBuilder;
import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewCompatHelper {
    /**
     * Static, so one NoSuchMethodError turns off transition alpha for every instance; nothing
     * shown sets it back to true.
     */
    public static boolean transitionAlphaSupported = true;
    public static boolean spanFieldUnavailable = false;
    public static Field transitionAlphaMethod;

    public static void setSingleSpan(SpannableStringBuilder spannableStringBuilder, Object obj, int i, int i2) {
        for (Object obj2 : spannableStringBuilder.getSpans(i, i2, obj.getClass())) {
            // Only spans of the same class covering exactly [i, i2) with flags 33
            // (SPAN_EXCLUSIVE_EXCLUSIVE) are removed; spans with other bounds or flags stay.
            if (spannableStringBuilder.getSpanStart(obj2) == i && spannableStringBuilder.getSpanEnd(obj2) == i2 && spannableStringBuilder.getSpanFlags(obj2) == 33) {
                spannableStringBuilder.removeSpan(obj2);
            }
        }
        spannableStringBuilder.setSpan(obj, i, i2, 33);
    }

    public float getViewAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError unused) {
                // From then on both methods skip the transition call and use plain alpha directly.
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    public void setViewAlpha(View view, float f) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(f);
                return;
            } catch (NoSuchMethodError unused) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(f);
    }
}
