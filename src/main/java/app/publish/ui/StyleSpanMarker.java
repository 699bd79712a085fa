package app.publish.ui;

import android.text.style.StyleSpan;

// StyleSpan carrying a visual rich-text marker such as bold or italic.
public final class StyleSpanMarker extends StyleSpan implements SpanMarker {

    /**
     * style takes Typeface style constants such as BOLD or ITALIC.
     */
    public StyleSpanMarker(final int style) {
        super(style);
    }
}
