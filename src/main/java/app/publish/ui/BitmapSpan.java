/*
 * Draws a bitmap inline in text, scaled to fit a fixed width-by-height box and resting on the
 * line's baseline. When the bitmap is null or recycled, it draws a faint gray rectangle of the
 * box's size instead. getSize reserves the box height, plus bottomMargin and a 4 dp gap, above the
 * baseline, with no descent. draw passes the baseline to computeBounds, which lays the image out
 * inside that same reserved space.
 */
package app.publish.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import app.theme.ColorUtils;

public final class BitmapSpan extends ReplacementSpan {

    public final Bitmap bitmap;

    /**
     * Every computeBounds call reuses this one rectangle, so the next call overwrites the returned
     * value and callers must not keep it.
     */
    public final RectF bounds = new RectF();

    public final int height;

    public final int bottomMargin;

    public final int width;

    public BitmapSpan(Bitmap bitmap, int width, int height, int bottomMargin) {
        this.bitmap = bitmap;
        // Width and height are clamped to at least 1, so the box never collapses and the fit scale
        // never becomes zero.
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        this.bottomMargin = bottomMargin;
    }

    /** Fits the bitmap (or a placeholder of the span's size) centered horizontally above the given bottom. */
    public final RectF computeBounds(float x, float bottom) {
        RectF rectF;
        // The image bottom sits bottomMargin plus 4 dp above the given bottom, which is the same
        // amount getSize adds to the ascent.
        float baseY = (bottom - ((float) this.bottomMargin)) - ((float) ColorUtils.dipToPx(4));
        int maxHeight = this.height;
        int maxWidth = this.width;
        RectF bounds = this.bounds;
        Bitmap bitmap = this.bitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            float top = baseY - ((float) maxHeight);
            rectF = bounds;
            rectF.set(x, top, ((float) maxWidth) + x, baseY);
        } else {
            rectF = bounds;
            // Uniform fit where the smaller ratio wins. A 300x200 box and a 600x200 bitmap give
            // min(0.5, 1) = 0.5, a 300x100 image. Bitmaps smaller than the box are enlarged the
            // same way.
            float scale = Math.min(((float) maxWidth) / ((float) bitmap.getWidth()), ((float) maxHeight) / ((float) bitmap.getHeight()));
            float scaledWidth = ((float) bitmap.getWidth()) * scale;
            float scaledHeight = ((float) bitmap.getHeight()) * scale;
            float freeWidth = ((float) maxWidth) - scaledWidth;
            // Leftover width is split evenly, so a 100x200 image in a 300-wide box starts at x +
            // 100. Vertically the image stays bottom-aligned, not centered.
            float left = f(x, freeWidth);
            rectF.set(left, baseY - scaledHeight, scaledWidth + left, baseY);
        }
        return rectF;
    }

    private static float f(float x, float freeWidth) {
        return freeWidth / 2.0f + x;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // y is the baseline, and because getSize sets the descent to 0 it is also the bottom of
        // the reserved space.
        RectF computeBounds = computeBounds(x, (float) y);
        Bitmap bitmap = this.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, (Rect) null, computeBounds, paint);
            return;
        }
        int color = paint.getColor();
        // The placeholder uses a low-alpha gray fill, and the caller's paint colour is restored
        // afterwards because the same paint is used for the surrounding text.
        paint.setColor(Color.argb(24, 128, 128, 128));
        canvas.drawRect(computeBounds, paint);
        paint.setColor(color);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        if (fontMetricsInt != null) {
            // The ascent covers exactly the height, margin and 4 dp gap that computeBounds
            // subtracts, so the image never overlaps the line above. The returned advance is the
            // full box width, even when the image is narrower.
            fontMetricsInt.ascent = -((this.height + this.bottomMargin) + ColorUtils.dipToPx(4));
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.descent = 0;
            fontMetricsInt.bottom = 0;
        }
        return this.width;
    }
}
