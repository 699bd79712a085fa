/*
 * A ReplacementSpan that draws a tag inline in text, in one of two modes chosen by the
 * constructor. Mode 0 draws a String label in bold at 80% of the text size inside a rounded
 * capsule of the accent color; mode 1 draws a RoundTagDrawable centered on the line. getSize
 * reserves the width and stretches the line's font metrics so the tag fits, and draw must use the
 * same measurements to fill exactly that space.
 */
package app.community.feed;

import app.community.widget.RoundTagDrawable;
import app.theme.AccentColors;
import app.theme.ColorUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

/**
 * 圆角标签：主题色文字胶囊，或带图标的标签。
 */
public final class TagSpan extends ReplacementSpan {
    /**
     * 0 for a text capsule, 1 for a drawable; the meaning of payload, labelColor and textColor
     * depends on it.
     */
    public final byte mode;
    public final Object payload;
    public final int labelColor;
    public final int textColor;

    public TagSpan(String label) {
        mode = 0;
        labelColor = AccentColors.getAccentColor();
        // Text is black on accent colors with luminance above 0.55 and white otherwise.
        textColor = androidx.core.graphics.ColorUtils.calculateLuminance(labelColor) > 0.55d
                ? Color.BLACK : Color.WHITE;
        payload = label;
    }

    public TagSpan(TopicPostDetail host, String label, int iconRes) {
        mode = 1;
        final RoundTagDrawable drawable =
                new RoundTagDrawable(host, label, iconRes, 15.6f, 10f);
        payload = drawable;
        // In this mode labelColor holds a 4dp left offset and textColor the whole advance width,
        // the offset plus the drawable width.
        labelColor = ColorUtils.dipToPx(4);
        textColor = labelColor + drawable.width;
    }

    @Override
    public final int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fontMetricsInt) {
        switch (mode) {
            case 0: {
                // Copies the paint so the size and typeface changes stay out of the surrounding
                // text; draw builds the same paint so the widths agree.
                Paint textPaint = new Paint(paint);
                textPaint.setTextSize(paint.getTextSize() * 0.8f);
                textPaint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));

                if (fontMetricsInt != null) {
                    paint.getFontMetricsInt(fontMetricsInt);
                    Paint.FontMetricsInt labelMetrics = textPaint.getFontMetricsInt();
                    // Grows the line so it covers the capsule, which reaches 2dp beyond the
                    // label's ascent and descent.
                    fontMetricsInt.ascent = Math.min(fontMetricsInt.ascent, labelMetrics.ascent - ColorUtils.dipToPx(2));
                    fontMetricsInt.descent = Math.max(fontMetricsInt.descent, labelMetrics.descent + ColorUtils.dipToPx(2));
                    fontMetricsInt.top = Math.min(fontMetricsInt.top, fontMetricsInt.ascent);
                    fontMetricsInt.bottom = Math.max(fontMetricsInt.bottom, fontMetricsInt.descent);
                }

                // Width is the label plus 8dp padding on each side; a 40.3px label with 16dp as
                // 32px gives 41 + 32 = 73px.
                return (int) Math.ceil(textPaint.measureText((String) payload)) + ColorUtils.dipToPx(16);
            }
            default: {
                if (fontMetricsInt != null) {
                    int height = ((RoundTagDrawable) payload).height;
                    int textHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
                    int extraHeight = height - textHeight;
                    if (extraHeight > 0) {
                        // Splits the missing height and gives the odd pixel to the top: 5 extra
                        // pixels move ascent up by 3 and descent down by 2.
                        int topPadding = (extraHeight + 1) / 2;
                        fontMetricsInt.ascent -= topPadding;
                        fontMetricsInt.descent += extraHeight / 2;
                        fontMetricsInt.top = Math.min(fontMetricsInt.top, fontMetricsInt.ascent);
                        fontMetricsInt.bottom = Math.max(fontMetricsInt.bottom, fontMetricsInt.descent);
                    }
                }
                // Returns the 4dp offset plus the drawable width stored by the constructor.
                return textColor;
            }
        }
    }

    @Override
    public final void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        switch (mode) {
            case 0: {
                Paint textPaint = new Paint(paint);
                textPaint.setTextSize(paint.getTextSize() * 0.8f);
                textPaint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

                String label = (String) payload;
                float width = textPaint.measureText(label) + ColorUtils.dipToPx(16);
                textPaint.setColor(labelColor);
                canvas.drawRoundRect(
                        new RectF(x, y + fontMetrics.ascent - ColorUtils.dipToPx(2), x + width,
                                y + fontMetrics.descent + ColorUtils.dipToPx(2)),
                        ColorUtils.dipToPx(6),
                        ColorUtils.dipToPx(6),
                        textPaint);
                textPaint.setColor(textColor);
                // The baseline stays at y and the text starts 8dp in, matching the padding counted
                // in getSize.
                canvas.drawText(label, x + ColorUtils.dipToPx(8), y, textPaint);
                break;
            }
            default: {
                RoundTagDrawable drawable = (RoundTagDrawable) payload;
                // Centers the drawable between the line's top and bottom, shifted right by the 4dp
                // offset.
                float drawTop = top + ((bottom - top) - drawable.height) / 2f;
                drawable.draw(canvas, x + labelColor, drawTop);
                break;
            }
        }
    }
}
