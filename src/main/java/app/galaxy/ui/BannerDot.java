package app.galaxy.ui;

import a48408.a47370_2;

import app.typelib.DrawableFactory;

public final class BannerDot {

    public final LoadingDotView view;
    public final a47370_2 animator;

    /**
     * Each dot has its own animator on its own view. Owners call animator.a64() on every dot
     * before dropping it.
     */
    public BannerDot(BannerPager pager) {
        view = new LoadingDotView(pager.context);
        animator = new a47370_2(view, LoadingDotView.SHARED_INTERPOLATOR);
        animator.a16969 = DrawableFactory.createSpring(0f, 1f, 260f);
        animator.a31674(0.005f);
        animator.a47370 = 0f;
        animator.a48561 = 1f;
    }
}
