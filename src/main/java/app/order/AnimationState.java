package app.order;

import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * Holds the state of a page scroll animation on a ContentPager.
 *
 * <p>Used by {@link PagerUtils} to track the {@link SpringAnimation}, whether the
 * animation continues a fling, and that fling's velocity and event time.</p>
 */
public final class AnimationState {
    public SpringAnimation animator;
    public boolean animated;
    /**
     * Event time on the uptime clock, compared with SystemClock.uptimeMillis in animatePageScroll.
     */
    public long startTime;
    public float velocity;
}
