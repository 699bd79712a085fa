/*
 * Lets a ToggleSwitchView be used as a Drawable by drawing the view into the drawable's bounds
 * through an alpha layer. A bounds change lays the view out at the bounds' size. A color filter
 * goes to both of the view's paints, and the intrinsic size is the view's base size.
 */
package ui.toggle;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawable包装器，使Switch组件可以用作Drawable
 */
public final class SwitchDrawable extends Drawable {
    public final ToggleSwitchView view;
    public int alpha;

    public SwitchDrawable(ToggleSwitchView view) {
        this.view = view;
        // 0.9 of 255 is 229.5, which rounds to 230.
        this.alpha = Math.round(255 * Math.max(0f, Math.min(1f, 0.9f))); // 默认90%透明度
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int layerId = canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, alpha);
        // The view draws from its own origin, so the canvas is shifted to the bounds' top-left
        // inside the layer.
        canvas.translate(bounds.left, bounds.top);
        view.draw(canvas);
        canvas.restoreToCount(layerId);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        view.fillPaint.setColorFilter(colorFilter);
        view.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Laying the view out at the bounds' size gives its onDraw the matching width and height,
        // and lets a size change rebuild the check path.
        view.layout(0, 0, bounds.width(), bounds.height());
    }

    @Override
    public int getIntrinsicWidth() {
        return view.baseSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return view.baseSize;
    }
}
