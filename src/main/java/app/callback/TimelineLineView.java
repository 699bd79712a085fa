/*
 * Draws the vertical connector of one timeline row, optionally with an accent dot 18dp from the
 * top. The owner sets the first, last and showDot flags and then invalidates the view.
 */
package app.callback;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class TimelineLineView extends View {
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int lineColor;
    public boolean first;
    public boolean last;
    public boolean showDot;

    public TimelineLineView(Context context, int textColor) {
        super(context);
        // Line uses the text color's RGB at alpha 55 out of 255, about a fifth of full opacity.
        lineColor = Color.argb(55, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float y = ColorUtils.dipToPx(18);
        float dotSize = ColorUtils.dipToPx(3);
        // Color is reset on every draw because the dot step at the end switches this shared paint
        // to the accent color.
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(ColorUtils.dipToPx(1));
        // Without a dot the line runs the full height, except on the last row, where nothing is
        // drawn.
        if (!showDot) {
            if (!last) {
                canvas.drawLine(x, 0f, x, getHeight(), linePaint);
            }
            return;
        }
        if (!first) {
            // Segments stop 3dp above and below the dot center, leaving room for the dot's radius;
            // the first row gets no line above it and the last row none below.
            canvas.drawLine(x, 0f, x, y - dotSize, linePaint);
        }
        if (!last) {
            canvas.drawLine(x, y + dotSize, x, getHeight(), linePaint);
        }
        linePaint.setColor(AccentColors.getAccentColor());
        canvas.drawCircle(x, y, dotSize, linePaint);
    }
}
