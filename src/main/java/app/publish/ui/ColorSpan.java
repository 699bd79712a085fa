/*
 * Foreground colour span that also carries the SpanMarker type.
 */
package app.publish.ui;

import android.text.style.ForegroundColorSpan;

public final class ColorSpan extends ForegroundColorSpan implements SpanMarker {
    public ColorSpan(int i) {
        super(i);
    }
}
