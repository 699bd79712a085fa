package app.publish.ui;

import android.graphics.Typeface;

import java.util.function.Supplier;

public final class SpanFactory implements Supplier<Object> {
    public final byte kind;

    public SpanFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // A new span is created on every call. Unknown kinds fall back to ColorSpan(0), the same
        // as kind 0.
        switch (kind) {
            case 0:
                return new ColorSpan(0);
            case 1:
                // A proportion of 0.01 shrinks the text to 1% of its size.
                return new RelativeScaleSpan(0.01F);
            case 2:
                return new StyleSpanMarker(Typeface.BOLD);
            case 3:
                return new RelativeScaleSpan(1.2F);
            case 4:
                return new IntTagSpan(1);
            case 5:
                return new UnderlineMarkerSpan();
        }
        return new ColorSpan(0);
    }
}
