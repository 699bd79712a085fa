/*
 * FakeBoldSpan built from an int and tagged with SpanMarker.
 */
package app.publish.ui;

import post.markdown.FakeBoldSpan;

public final class IntTagSpan extends FakeBoldSpan implements SpanMarker {
    public IntTagSpan(int i) {
        super(i);
    }
}
