package app.adapter;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.animation.Bounds;
import app.video.fullscreen.OverlayAnimatorListener;

/**
 * Two drawables that fade in and out together over the view that draws them. animator runs their
 * alpha between 0 and 1: Bounds type 2 applies each value, OverlayAnimatorListener kind 1 settles
 * a finished run. state is 0 once faded out and 2 once shown.
 */
public final class AlphaViewHolder {
    public final Drawable primaryView;
    public final Drawable secondaryView;
    /** The view the drawables are drawn on; the listeners read it under both names. */
    public final View rootView;
    public final View view;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int state;
    /** Set by settle: 0 once the drawables are hidden. */
    public int visibility;

    public AlphaViewHolder(View view, Drawable primaryView, Drawable secondaryView) {
        this.rootView = view;
        this.view = view;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.animator.addListener(new OverlayAnimatorListener(this));
        this.animator.addUpdateListener(new Bounds(this, (byte) 2));
    }

    /** Records the drawables' visibility and redraws the view. */
    public void settle(int visibility) {
        this.visibility = visibility;
        this.view.invalidate();
    }
}
