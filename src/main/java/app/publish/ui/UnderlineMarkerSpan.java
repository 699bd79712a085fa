/*
 * Adds the SpanMarker type to a plain UnderlineSpan, and the drawing comes entirely from the
 * superclass.
 */
package app.publish.ui;

import android.text.style.UnderlineSpan;

public final class UnderlineMarkerSpan extends UnderlineSpan implements SpanMarker {
    public UnderlineMarkerSpan() {
    }
}
