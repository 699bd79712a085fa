/*
 * Draws one white rounded bar, centred in the view, whose width, corner radius and opacity grow as
 * progress goes from 0 to 1. progress is a plain field, so assigning it does not redraw; the
 * caller has to invalidate the view.
 */
package app.galaxy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.callbacks2.Interpolation;
import app.refresh.PropertyAdapter;

public final class LoadingDotView extends View {
    public static final PropertyAdapter SHARED_INTERPOLATOR = new PropertyAdapter((byte) 3);

    public float progress;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint dotPaint = new Paint(1);
    public final RectF bounds = new RectF();
    public final float maxSize;
    public final float expandedSize;
    public final float minSize;
    public final float gapSize;
    public final float minRadius;

    public LoadingDotView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        this.maxSize = density * 6.0f;
        this.expandedSize = density * 14.0f;
        // The bar height equals the collapsed width, so at progress 0 the bar is 6 dp by 6 dp.
        this.minSize = this.maxSize;
        this.gapSize = density * 3.0f;
        this.minRadius = this.minSize * 0.5f;
        // -1 is opaque white as an ARGB int.
        this.dotPaint.setColor(-1);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width grows linearly from 6 dp at progress 0 to 14 dp at 1, for example 10 dp at 0.5.
        float dotWidth = ((this.expandedSize - this.maxSize) * this.progress) + this.maxSize;
        float dotRadius = Interpolation.interpolate(this.minRadius, this.gapSize, this.progress, this.gapSize);
        float dotLeft = ((float) (getWidth() - dotWidth)) * 0.5f;
        float dotTop = (getHeight() - this.minSize) * 0.5f;
        this.bounds.set(dotLeft, dotTop, dotLeft + dotWidth, dotTop + this.minSize);
        // Alpha rises from 145 at progress 0 to 255 at progress 1.
        this.dotPaint.setAlpha(Math.round((this.progress * 110.0f) + 145.0f));
        canvas.drawRoundRect(this.bounds, dotRadius, dotRadius, this.dotPaint);
    }
}
