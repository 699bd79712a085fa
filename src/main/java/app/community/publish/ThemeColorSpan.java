/*
 * A ForegroundColorSpan subtype that adds nothing beyond the color it is given.
 */
package app.community.publish;

import android.text.style.ForegroundColorSpan;

public final class ThemeColorSpan extends ForegroundColorSpan {
    public ThemeColorSpan(int color) {
        super(color);
    }
}
