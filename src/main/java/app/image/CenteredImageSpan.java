/*
 * Inline image span that draws its drawable vertically centred on the middle of the text line. It
 * reports a width made of the drawable's width, a fixed spacing and, optionally, the paint's
 * letter spacing. draw and getSize use the same centring formula, so the reserved line height
 * matches where the image is painted.
 */
package app.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public final int spacing;
    public final boolean letterSpaced;

    public CenteredImageSpan(Drawable drawable, int horizontalSpacing, boolean letterSpaced) {
        super(drawable, 0);
        this.spacing = horizontalSpacing;
        this.letterSpaced = letterSpaced;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        // save and restore keep this translation from affecting later drawing on the canvas.
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text middle is y + (ascent + descent) / 2, since ascent is negative. Subtracting
        // half the image height centres the image there; for example, ascent -20, descent 6 and
        // height 30 give y - 22.
        canvas.translate(0.0f + x, y + ((fm.ascent + fm.descent) / 2) - (rect.height() / 2));
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        android.graphics.Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int imageTop = ((pfm.ascent + pfm.descent) / 2) - (rect.height() / 2);
            // Center the drawable on the text's middle and widen the line metrics to fit it.
            fm.ascent = Math.min(pfm.ascent, imageTop);
            fm.descent = Math.max(pfm.descent, imageTop + rect.height());
            fm.top = Math.min(pfm.top, fm.ascent);
            fm.bottom = Math.max(pfm.bottom, fm.descent);
        }
        int textLetterSpacing = 0;
        if (letterSpaced) {
            float spacingRatio = paint.getLetterSpacing();
            textLetterSpacing = Math.round(paint.getTextSize() * spacingRatio);
        }
        // The width is at least 1, so the span never collapses. Letter spacing is in ems, so text
        // size 40 with spacing 0.05 adds 2 pixels.
        return Math.max(1, rect.width() + spacing + textLetterSpacing);
    }
}
