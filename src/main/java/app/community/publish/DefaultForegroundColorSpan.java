/*
 * A foreground color span whose color is always the int value 0.
 */
package app.community.publish;

import android.text.style.ForegroundColorSpan;

public final class DefaultForegroundColorSpan extends ForegroundColorSpan {
    protected DefaultForegroundColorSpan() {
        super((int) 0);
    }
}
