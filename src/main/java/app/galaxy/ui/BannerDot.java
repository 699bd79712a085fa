package app.galaxy.ui;

import androidx.dynamicanimation.animation.SpringAnimation;

import app.typelib.DrawableFactory;

public final class BannerDot {

    public final LoadingDotView view;
    public final SpringAnimation animator;

    /**
     * Each dot has its own animator on its own view. Owners call animator.cancel() on every dot
     * before dropping it.
     */
    public BannerDot(BannerPager pager) {
        view = new LoadingDotView(pager.context);
        animator = new SpringAnimation(view, LoadingDotView.SHARED_INTERPOLATOR);
        animator.setSpring(DrawableFactory.createSpring(0f, 1f, 260f));
        animator.setMinimumVisibleChange(0.005f);
        animator.setMinValue(0f);
        animator.setMaxValue(1f);
    }
}
