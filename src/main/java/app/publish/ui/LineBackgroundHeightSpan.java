/*
 * Gives a line a fixed height and paints a coloured bar across it. chooseHeight reserves 10 dp
 * plus barHeight above the baseline and 18 dp below. drawBackground fills the band from 10 dp to
 * 10 dp plus barHeight below the line top, across the full width. The host RichTextEditor supplies
 * the line spacing values that are cancelled for this line.
 */
package app.publish.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;
import android.text.style.LineHeightSpan;
import android.text.style.UpdateLayout;

import app.theme.ColorUtils;

public final class LineBackgroundHeightSpan implements LineBackgroundSpan, LineHeightSpan, UpdateLayout, SpanMarker {

    public final int color;

    public final RichTextEditor config;

    public final int barHeight;

    public LineBackgroundHeightSpan(RichTextEditor richTextEditor, int color, int barHeight) {
        this.config = richTextEditor;
        this.color = color;
        this.barHeight = barHeight;
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
        int ascentHeight = ColorUtils.dipToPx(10) + this.barHeight;
        fontMetricsInt.top = -ascentHeight;
        fontMetricsInt.ascent = -ascentHeight;
        int descentHeight = ColorUtils.dipToPx(18);
        fontMetricsInt.bottom = descentHeight;
        fontMetricsInt.descent = descentHeight;
        // The last line keeps these metrics with no spacing correction when the text is empty at
        // that point or the line does not end in a newline.
        if (end == text.length() && (start == end || text.charAt(end - 1) != '\n')) {
            return;
        }
        // Undo the editor's line spacing so the line keeps the height chosen above
        if (!(this.config.lineSpacingMultiplier <= 0.0f)) {
            int totalHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
            RichTextEditor richTextEditor = this.config;
            // Example: ascent -40 and descent 54 give a total of 94. With extra 10 and multiplier
            // 1.2, (94 - 10) / 1.2 = 70, so the descent becomes 30 and the editor's spacing brings
            // 70 back to 94.
            int round = Math.round(((float) (totalHeight - richTextEditor.lineSpacingExtra)) / richTextEditor.lineSpacingMultiplier);
            int ascent = fontMetricsInt.ascent;
            fontMetricsInt.descent = round + ascent;
            fontMetricsInt.bottom = fontMetricsInt.descent;
        }
    }

    @Override
    public final void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
        // Colour and style are saved and restored because the paint is shared with later drawing.
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect((float) left, (float) (ColorUtils.dipToPx(10) + top), (float) right, (float) ((ColorUtils.dipToPx(10) + top) + this.barHeight), paint);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
