/*
 * Outlined rounded-rectangle tag with centred text, sized in pixels from sp values at
 * construction. All measurements and paints are fixed in the constructor. draw only places the
 * border and text at a given top-left corner, inside a box of the stored width and height.
 */
package app.community.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

public final class RoundTagDrawable {
    public final String text;
    public final int width;
    public final int height;
    public final float borderInset;
    public final float cornerRadius;
    public final float textBaseline;
    public final Paint borderPaint;
    public final Paint textPaint;

    public RoundTagDrawable(TopicPostDetail activity, String text, int color, float heightSp, float textSizeSp) {
        this.text = text;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Height is the sp value converted to pixels and rounded.
        height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, heightSp, metrics));
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, metrics);
        // Approximates text width as text size times character count, plus 0.54 of the height as
        // padding. For a 10px size, "abc" and height 20, that is 30 + 10.8 = 40.8, rounded up to
        // 41.
        width = (int) Math.ceil((textSize * text.length()) + (height * 0.54f));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metricsPaint = textPaint.getFontMetrics();
        // Centres the glyphs vertically; ascent is negative. With height 20, ascent -9 and descent
        // 3, the baseline is 10 + 3 = 13.
        textBaseline = (height / 2f) - ((metricsPaint.ascent + metricsPaint.descent) / 2f);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Half a dp, rounded, but never thinner than one pixel.
        borderPaint.setStrokeWidth(Math.max(1, Math.round(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, activity.getResources().getDisplayMetrics()))));
        // Inset by half the stroke so the stroke stays within the width and height box.
        borderInset = borderPaint.getStrokeWidth() / 2f;
        // Radius scales with the inner height, so taller tags get rounder corners.
        cornerRadius = (height - borderPaint.getStrokeWidth()) * 0.32f;
    }

    public final void draw(Canvas canvas, float left, float top) {
        canvas.drawRoundRect(left + borderInset, top + borderInset,
                left + width - borderInset, top + height - borderInset,
                cornerRadius, cornerRadius, borderPaint);
        // Text alignment is CENTER, so x is the tag's horizontal midpoint.
        canvas.drawText(text, left + (width / 2f), top + textBaseline, textPaint);
    }

}
