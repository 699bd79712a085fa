package app.order;

import androidx.viewpager2.widget.ViewPager2;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

/**
 * An {@link AnimationListener} attached to the {@link SpringAnimation} created by
 * {@link PagerUtils#animatePageScroll}. It performs the final cleanup when the
 * scroll spring ends:
 *
 * <ul>
 *   <li>Clears the animation reference from the {@link AnimationState}.</li>
 *   <li>Ends the fake drag that was driving the scroll.</li>
 *   <li>Applies the final page via {@link PagerUtils#setPageWithRetry}.</li>
 * </ul>
 *
 */
public final class ScrollEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final AnimationState state;
    public final SpringAnimation animator;
    public final ViewPager2 pager;
    public final float startOffset;
    public final float[] offsetHolder;
    public final int targetPage;

    public ScrollEndListener(
            AnimationState state,
            SpringAnimation animator,
            ViewPager2 pager,
            float startOffset,
            float[] offsetHolder,
            int targetPage
    ) {
        this.state = state;
        this.animator = animator;
        this.pager = pager;
        this.startOffset = startOffset;
        this.offsetHolder = offsetHolder;
        this.targetPage = targetPage;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float finalValue, float velocity) {
        AnimationState currentState = this.state;
        // cancelAnimation and smoothScrollToPage clear state.animator before cancelling. An end
        // from a replaced or cancelled spring therefore returns here without touching the pager or
        // the map.
        if (currentState.animator != this.animator) {
            return;
        }
        currentState.animator = null;
        // Only remove the map entry if it still belongs to this animation.
        WeakHashMap<ViewPager2, AnimationState> map = PagerUtils.animations;
        if (map.get(this.pager) == currentState) {
            map.remove(this.pager);
        }
        // Drag the gap between the spring's end value and the last applied offset, so the pager
        // lands exactly at startOffset, e.g. -700 - (-698.6) = -1.4 px.
        if (!canceled && this.pager.isFakeDragging()) {
            float delta = this.startOffset - this.offsetHolder[0];
            this.pager.fakeDragBy(delta);
        }
        PagerUtils.endFakeDragSafely(this.pager);
        if (!canceled) {
            // After a normal end, stop the recycler and set the target page directly if the pager
            // did not land on it.
            View child = this.pager.getChildAt(0);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).stopScroll();
            }
            if (this.pager.getCurrentItem() != this.targetPage) {
                PagerUtils.setPageWithRetry(this.pager, this.targetPage, 0);
            }
        }
    }
}
