package a116;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that draws and measures its text with a typeface (Compose's TypefaceSpan, obfuscated;
 * kind 1 is the typeface span).
 */
public final class a22761_2 extends MetricAffectingSpan {
    public final Typeface typeface;
    public final byte kind;

    public a22761_2(Typeface typeface, byte kind) {
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}
