/*
 * ImageView clipped to rounded corners in two ways: an outline provider with clipToOutline, and a
 * path clip applied in draw. onSizeChanged rebuilds both the path and the outline for the new
 * size.
 */
package app.galaxy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

public final class RoundedImageView extends ImageView {
    public final RectF bounds = new RectF();
    public final float cornerRadius;
    public final Path clipPath = new Path();

    public RoundedImageView(Context context, float cornerRadius) {
        super(context);
        this.cornerRadius = cornerRadius;
        setOutlineProvider(new CornerOutlineProvider(cornerRadius, (byte) 0));
        setClipToOutline(true);
    }

    @Override // android.widget.ImageView, android.view.View
    public final void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(this.clipPath);
        super.draw(canvas);
        // restoreToCount removes the clip, so later drawing on the shared canvas is not clipped.
        canvas.restoreToCount(save);
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.bounds.set(0.0f, 0.0f, w, h);
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        // The outline provider reads the view size, so the outline is requested again after the
        // size changes.
        invalidateOutline();
    }
}
