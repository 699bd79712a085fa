package app.order;

import app.typelib.DrawableFactory;

import androidx.viewpager2.widget.ViewPager2;

import androidx.recyclerview.widget.RecyclerView;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;

import app.dispatch.TaggedUpdateListener;

import app.widget.picker.ActionRunnable;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.WeakHashMap;

/**
 * Static helpers for ContentPager instances: spring-driven page scrolling,
 * fake-drag handling and the touch listener that starts it after a drag.
 *
 */
public abstract class PagerUtils {
    public static final FastScrollMarker marker = new FastScrollMarker();

    // Animation state for in-progress page scrolls, tracked per ContentPager.
    // We use WeakKeys so that ContentPager instances can be garbage-collected
    // without needing a cleanup call
    public static final WeakHashMap<ViewPager2, AnimationState> animations = new WeakHashMap<>();
    /**
     * SwipeTouchListener increments this on every DOWN, and a missing entry counts as 0.
     * SetPageTask drops itself when this no longer equals the value it captured.
     */
    public static final WeakHashMap<ViewPager2, Integer> dragCounts = new WeakHashMap<>();

    /**
     * Any non-null value selects stiffness 190 instead of 480 in animatePageScroll.
     */
    public static final WeakHashMap<ViewPager2, FastScrollMarker> fastScrollPagers = new WeakHashMap<>();

    /**
     * Immediately stops any in-progress page animation or fake-drag on the given pager,
     * then re-applies the current page.
     *
     */
    public static void settlePager(ViewPager2 pager) {
        cancelAnimation(pager);
        View child = pager.getChildAt(0);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).stopScroll();
        }
        // While a fake drag still runs the page is not re-applied. An IllegalStateException from
        // the reset is ignored.
        if (!pager.isFakeDragging()) {
            try {
                pager.setCurrentItem(pager.getCurrentItem(), false);
                pager.requestTransform();
            } catch (IllegalStateException ignored) {
            }
        }
        pager.post(new ActionRunnable(pager, (byte) 10));
    }

    /**
     * Calculates the scroll offset of the pager along its orientation from the position
     * of the first visible item, falling back to the current page times the page size.
     *
     */
    public static float computeScrollOffset(ViewPager2 pager, int pageSize) {
        View child = pager.getChildAt(0);
        if (!(child instanceof RecyclerView)) {
            return (float) pager.getCurrentItem() * pageSize;
        }
        RecyclerView rv = (RecyclerView) child;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return (float) pager.getCurrentItem() * pageSize;
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int firstPos = llm.findFirstVisibleItemPosition();
        View firstView = llm.findViewByPosition(firstPos);
        // Without a laid-out first item the offset falls back to a whole page.
        if (firstPos == -1 || firstView == null) {
            return (float) pager.getCurrentItem() * pageSize;
        }
        int viewStart;
        int padding;
        if (pager.getOrientation() == 0) {
            viewStart = llm.getDecoratedLeft(firstView);
            padding = rv.getPaddingLeft();
        } else {
            viewStart = llm.getDecoratedTop(firstView);
            padding = rv.getPaddingTop();
        }
        // E.g. page size 1080, first visible position 2 with its left edge at -270 and no padding:
        // 2×1080 + 270 = 2430.
        return (float) firstPos * pageSize - (viewStart - padding);
    }

    public static void endFakeDragSafely(ViewPager2 pager) {
        // Checks first and swallows IllegalStateException, so cleanup paths do not fail on it.
        if (!pager.isFakeDragging()) return;
        try {
            pager.endFakeDrag();
        } catch (IllegalStateException ignored) {
        }
    }

    public static void cancelAnimation(final ViewPager2 pager) {
        // Remove the state and null its animator before cancel(), so ScrollEndListener sees the
        // mismatch and ignores this end.
        AnimationState state = animations.remove(pager);
        if (state != null) {
            SpringAnimation animator = state.animator;
            state.animator = null;
            if (animator != null) {
                animator.cancel();
            }
        }
        // Ends a fake drag even when no state was tracked.
        if (pager.isFakeDragging()) {
            endFakeDragSafely(pager);
        }
    }

    public static void setPageWithRetry(ViewPager2 pager, int page, int retries) {
        // setCurrentItem is tried only when no fake drag remains. Otherwise, or if it throws, the
        // call repeats on the next animation frame through PageScrollTask, until retries reaches 8
        // and only while attached.
        endFakeDragSafely(pager);
        if (!pager.isFakeDragging()) {
            try {
                pager.setCurrentItem(page, false);
            } catch (IllegalStateException e) {
                if (retries < 8 && pager.isAttachedToWindow()) {
                    pager.postOnAnimation(new PageScrollTask((byte) 1, page, retries, pager));
                }
            }
        } else if (retries < 8 && pager.isAttachedToWindow()) {
            pager.postOnAnimation(new PageScrollTask((byte) 0, page, retries, pager));
        }
    }

    /**
     * Smoothly scrolls the ContentPager to the given page index using a spring animation.
     * If a fake drag is already in progress (e.g., from fling behavior), the animation
     * adapts to the current target rather than starting fresh.
     *
     */
    public static void smoothScrollToPage(ViewPager2 pager, int page) {
        RecyclerView.Adapter adapter = pager.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) return;
        // E.g. page 7 with 5 items becomes 4, and -1 becomes 0.
        int targetPage = Math.max(0, Math.min(page, adapter.getItemCount() - 1));
        AnimationState existing = animations.get(pager);
        // A running spring is retargeted from where it is. The old one is cancelled after its
        // field is cleared, and the fling velocity is dropped.
        if (existing != null && pager.isFakeDragging()) {
            SpringAnimation old = existing.animator;
            existing.animator = null;
            if (old != null) {
                old.cancel();
            }
            existing.animated = false;
            existing.velocity = 0.0f;
            animatePageScroll(pager, existing, targetPage);
            return;
        }
        if (targetPage == pager.getCurrentItem()) return;
        int pageSize = pager.getOrientation() == 0 ? pager.getWidth() : pager.getHeight();
        // An unknown size, RTL (direction 1) or a scroll state other than 0 jumps without
        // animation.
        if (pageSize <= 0 || pager.getLayoutDirection() == 1 || pager.getScrollState() != 0) {
            setPageWithRetry(pager, targetPage, 0);
            return;
        }
        if (pager.beginFakeDrag()) {
            AnimationState newState = new AnimationState();
            animations.put(pager, newState);
            animatePageScroll(pager, newState, targetPage);
        } else {
            setPageWithRetry(pager, targetPage, 0);
        }
    }

    /**
     * Attaches a horizontal touch listener to the ContentPager's inner RecyclerView:
     *
     * <ul>
     *   <li><b>ACTION_DOWN</b> — increments the pager's generation ID,
     *       cancels any running animation, stops the RecyclerView scroll,
     *       resets state, and records the initial touch position.</li>
     *   <li><b>ACTION_MOVE</b> — when horizontal drag exceeds the touch slop and the
     *       dominant axis is horizontal, decides whether the pager's parent may
     *       intercept the touch.</li>
     *   <li><b>ACTION_UP</b> — when the drag is accepted and the RTL mode is not active,
     *       computes the target page from the current scroll offset and velocity,
     *       then starts a deferred scroll animation with the release velocity
     *       forwarded for fling momentum.</li>
     *   <li><b>ACTION_CANCEL</b> — releases the parent's touch intercept and resets
     *       all tracking state.</li>
     * </ul>
     *
     */
    public static void attachFastScroll(ViewPager2 pager) {
        View child = pager.getChildAt(0);
        if (!(child instanceof RecyclerView)) {
            return;
        }
        RecyclerView recycler = (RecyclerView) child;
        ViewConfiguration vc = ViewConfiguration.get(pager.getContext());
        // Slop and minimum fling speed are in pixels scaled to the display density.
        int touchSlop = vc.getScaledTouchSlop();
        int minFlingVel = vc.getScaledMinimumFlingVelocity();
        SwipeTouchListener listener = new SwipeTouchListener(pager, touchSlop, minFlingVel);
        recycler.addOnItemTouchListener(listener);
    }

    /**
     * Animates the scroll position of a ContentPager to a target page using a
     * SpringAnimation on a FakeDrag. The scroll distance is converted into a
     * fake drag offset, and the spring settles toward the resting position where
     * {@code scrollOffset == targetPage * pageSize}.
     *
     */
    public static void animatePageScroll(final ViewPager2 pager, final AnimationState state, final int targetPage) {
        int pageSize = pager.getOrientation() == 0 ? pager.getWidth() : pager.getHeight();
        float scrollOffset = computeScrollOffset(pager, pageSize);
        // Negative remaining distance: page size 1000, offset 1300 and target 2 give -(2000 -
        // 1300) = -700. The spring moves from 0 toward this value.
        final float startOffset = -((float) targetPage * pageSize - scrollOffset);
        // Less than 1 px away, the pager settles directly instead of animating.
        if (Math.abs(startOffset) < 1.0f) {
            animations.remove(pager);
            endFakeDragSafely(pager);
            View child = pager.getChildAt(0);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).stopScroll();
            }
            if (pager.getCurrentItem() != targetPage) {
                setPageWithRetry(pager, targetPage, 0);
            }
            return;
        }
        float stiffness;
        if (fastScrollPagers.get(pager) == null) {
            stiffness = 480.0f;
        } else {
            stiffness = 190.0f;
        }
        float initialOffset = 0.0f;
        float initialVelocity = 0.0f;
        if (state.animated) {
            float sqrtStiffness = (float) Math.sqrt(stiffness);
            // Fling speed is capped at 5.5 pages per second and by the distance. With page size
            // 1000, startOffset -700 and stiffness 480 the caps are 5500 and about 13,800, so 5500
            // applies.
            float maxVelocity = Math.min(pageSize * 5.5f, Math.abs(startOffset) * sqrtStiffness * 0.9f);
            initialVelocity = Math.max(-maxVelocity, Math.min(maxVelocity, state.velocity));
            // A fling pointing away from the target starts the spring at rest. A left fling
            // (negative velocity) matches a forward target (negative startOffset).
            if (initialVelocity * startOffset < 0.0f) {
                initialVelocity = 0.0f;
            }
            if (initialVelocity != 0.0f) {
                long now = SystemClock.uptimeMillis();
                // Applies motion for the time since release plus 8 ms, clamped to 8–20 ms and to
                // 3% of a page or 18% of the distance. E.g. -5500 px/s for 20 ms is -110 px,
                // capped at -30 for a 1000 px page.
                float elapsed = (now - state.startTime + 8.0f) / 1000.0f;
                float clampedElapsed = Math.max(0.008f, Math.min(0.02f, elapsed));
                float maxInitialOffset = Math.min(pageSize * 0.03f, Math.abs(startOffset) * 0.18f);
                initialOffset = Math.min(Math.abs(initialVelocity) * clampedElapsed, maxInitialOffset);
                initialOffset = Math.copySign(initialOffset, initialVelocity);
                pager.fakeDragBy(initialOffset);
            }
        }
        FloatValueHolder holder = new FloatValueHolder(initialOffset);
        SpringAnimation animation = new SpringAnimation(holder);
        // Stored before start, so cancelAnimation and ScrollEndListener can tell which spring is
        // current.
        state.animator = animation;
        animation.setSpring(DrawableFactory.createSpringForce(startOffset, 1.0f, stiffness));
        animation.getSpring().setDampingRatio(0.45f);
        if (state.animated) {
            animation.setStartVelocity(initialVelocity);
        }
        // Starts at the offset already dragged. ScrollEndListener reads element 0 to drag the
        // final gap.
        final float[] offsetHolder = new float[]{initialOffset};
        animation.addUpdateListener(new TaggedUpdateListener(pager, offsetHolder, (byte) 3));
        animation.addEndListener(new ScrollEndListener(state, animation, pager, startOffset, offsetHolder, targetPage));
        animation.start();
    }

    /**
     * Creates and configures a {@link ContentPager} for the given context and adapter.

     */
    public static ViewPager2 createPager(Context context, RecyclerView.Adapter adapter) {
        ViewPager2 pager = new ViewPager2(context);
        disableSaveState(pager);
        pager.setOrientation(0);
        pager.setAdapter(adapter);
        attachFastScroll(pager);
        return pager;
    }

    /**
     * Disables save-state on the first child of the given pager if it is a RecyclerView.
     */
    public static void disableSaveState(ViewPager2 pager) {
        View child = pager.getChildAt(0);
        if (child instanceof RecyclerView) {
            // The inner RecyclerView neither saves nor restores its own view state.
            child.setSaveEnabled(false);
        }
    }
}
