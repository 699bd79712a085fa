/*
 * A foreground color span that colors text with the given color.
 */
package app.community.feed;

import android.text.style.ForegroundColorSpan;

//着色
public final class TintSpan extends ForegroundColorSpan {
    public TintSpan(int color) {
        super(color);
    }
}
