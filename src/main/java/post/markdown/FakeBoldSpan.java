/*
 * A StyleSpan that also sets fake bold on the paint, so glyphs are synthetically thickened
 * whatever the typeface. Setting it in updateMeasureState as well keeps measured widths in line
 * with the drawn text.
 */
package post.markdown;

import android.text.TextPaint;
import android.text.style.StyleSpan;

public class FakeBoldSpan extends StyleSpan {
    public FakeBoldSpan(int style) {
        super(style);
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setFakeBoldText(true);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        super.updateMeasureState(paint);
        paint.setFakeBoldText(true);
    }
}
