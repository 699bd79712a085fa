/*
 * Sizes a drag shadow to dragView instead of the view passed to the base class. The touch point is
 * placed at touchOffset, rounded and clamped into the shadow, so an offset of 250.6, -3 in a
 * 200x150 shadow becomes 200, 0.
 */
package app.publish.ui;

import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

public final class ImageDragShadowBuilder extends View.DragShadowBuilder {

    public final FrameLayout dragView;

    public final float[] touchOffset;

    public ImageDragShadowBuilder(FrameLayout shadowView, FrameLayout dragView, float[] touchOffset) {
        super(shadowView);
        this.dragView = dragView;
        this.touchOffset = touchOffset;
    }

    @Override
    public final void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        shadowSize.set(this.dragView.getWidth(), this.dragView.getHeight());
        shadowTouchPoint.set(Math.max(0, Math.min(shadowSize.x, Math.round(this.touchOffset[0]))), Math.max(0, Math.min(shadowSize.y, Math.round(this.touchOffset[1]))));
    }
}
