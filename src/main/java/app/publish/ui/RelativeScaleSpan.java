/*
 * Adds the SpanMarker type to a plain RelativeSizeSpan, and all size scaling comes from the
 * superclass.
 */
package app.publish.ui;

import android.text.style.RelativeSizeSpan;

public final class RelativeScaleSpan extends RelativeSizeSpan implements SpanMarker {
    public RelativeScaleSpan(float proportion) {
        super(proportion);
    }
}
