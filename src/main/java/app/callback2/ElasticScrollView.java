/*
 * A horizontal scroll view that lets one content view be pulled past either edge, shown as a
 * damped translationX offset, and springs it back to rest when the finger lifts or a fling reaches
 * an edge. dispatchTouchEvent tracks each gesture before the standard scroll handling sees it. It
 * accumulates raw pull distance in overscrollOffset and maps it to a visual offset, and on up or
 * cancel the tracked velocity starts the spring. fling records velocity and start time so
 * computeScroll can detect the edge and turn the remaining momentum into a bounce. Until
 * setElasticContent is given a view, all elastic handling is skipped.
 */
package app.callback2;

import app.sheet.AnimationEndAction;
import app.ui2.ElasticMath;

import androidx.dynamicanimation.animation.SpringAnimation;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import app.typelib.DrawableFactory;

public final class ElasticScrollView extends HorizontalScrollView {
    /**
     * A fling that has not reached an edge within this many milliseconds is no longer watched by
     * computeScroll.
     */
    private static final long FLING_SPRING_WINDOW_MS = 2000L;
    /**
     * Values of overscrollDirection: LEFT (1) means positive translation past the left edge, RIGHT
     * (-1) negative translation past the right edge.
     */
    private static final int OVERSCROLL_NONE = 0;
    private static final int OVERSCROLL_LEFT = 1;
    private static final int OVERSCROLL_RIGHT = -1;
    public float downX;
    public float downY;
    public float lastX;
    /**
     * Limit passed to the damping math and base of the spring velocity cap (14 times this value
     * per second); the default is 60dp.
     */
    public float maxOverscrollPx;
    public VelocityTracker velocityTracker;
    public boolean dragging;
    /**
     * Raw finger travel past an edge before damping; its sign matches the translation direction
     * and it is zero when not overscrolling.
     */
    public float overscrollOffset;
    public int overscrollDirection = OVERSCROLL_NONE;
    /**
     * Velocity of the last fling started with the content at rest; zero tells computeScroll there
     * is nothing to watch.
     */
    public int pendingFlingVelocity;
    public long flingStartTime;
    public View elasticContent;
    public SpringAnimation springAnimator;
    /**
     * Horizontal travel beyond this scaled slop, if it exceeds vertical travel, starts a drag.
     */
    public final int touchSlop;

    public ElasticScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxOverscrollPx = 60f * getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        // The platform overscroll effect is turned off because the elastic translation takes its
        // place.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClipToPadding(false);
    }

    /**
     * Stops any running spring and resets the old content's translation before switching, so the
     * previous view is not left shifted. The new SpringAnimation drives the view's TRANSLATION_X
     * toward 0, and passing null clears both content and animator.
     */
    public void setElasticContent(View view) {
        if (springAnimator != null) {
            springAnimator.cancel();
        }
        overscrollDirection = OVERSCROLL_NONE;
        if (elasticContent != null && elasticContent != view) {
            elasticContent.setTranslationX(0f);
        }
        elasticContent = view;
        overscrollOffset = 0f;
        if (view == null) {
            springAnimator = null;
            return;
        }
        springAnimator = new SpringAnimation(view, SpringAnimation.TRANSLATION_X, 0f);
        springAnimator.setSpring(DrawableFactory.createSpring(0f, 0.82f, 180f));
        springAnimator.setMinimumVisibleChange(0.25f);
        springAnimator.addEndListener(new AnimationEndAction((byte) 2, view, this));
    }

    public void setMaxOverscrollDistanceDp(float distanceDp) {
        setMaxOverscrollDistancePx(distanceDp * getResources().getDisplayMetrics().density);
    }

    public void setMaxOverscrollDistancePx(float distancePx) {
        // Clamped to at least 1px so the damping and the velocity cap never work with a zero or
        // negative limit.
        maxOverscrollPx = Math.max(1f, distancePx);
    }

    /**
     * pendingFlingVelocity is cleared before super.fling(0) stops the inherited fling, so
     * computeScroll stops tracking it.
     */
    public final void cancelFling() {
        pendingFlingVelocity = 0;
        super.fling(0);
    }

    // Springs the content back to rest, keeping the direction of the current offset or, if none, of the velocity.
    public final void springWithVelocity(float velocityX) {
        if (springAnimator == null) return;
        float current = elasticContent == null ? 0f : elasticContent.getTranslationX();
        // Example: translation 12px gives LEFT whatever the velocity; translation 0 with velocity
        // -300 gives RIGHT; both zero gives NONE.
        int fromSign = current > 0f ? OVERSCROLL_LEFT : current < 0f ? OVERSCROLL_RIGHT : velocityX > 0f ? OVERSCROLL_LEFT : velocityX < 0f ? OVERSCROLL_RIGHT : OVERSCROLL_NONE;
        // With no offset and no velocity there is nothing to animate, so the content is snapped to
        // 0.
        if (fromSign == OVERSCROLL_NONE) {
            overscrollDirection = OVERSCROLL_NONE;
            if (elasticContent != null) elasticContent.setTranslationX(0f);
            return;
        }

        // Cancelling first lets a running spring restart from its current position with the new
        // start velocity.
        springAnimator.cancel();
        overscrollDirection = fromSign;
        springAnimator.setStartVelocity(velocityX);
        springAnimator.animateToFinalPosition(0f);
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();

        // Each frame, after the inherited scroll advances, only a fling recorded by fling() with
        // content set is examined.
        if (pendingFlingVelocity == 0 || elasticContent == null) return;

        int childWidth = elasticContent.getWidth();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: content 900px wide in a 400px view with no padding gives maxScroll 500, so a
        // positive fling at scrollX 500 counts as at the right edge.
        int maxScroll = Math.max(0, childWidth - viewWidth);
        int scrollX = getScrollX();
        int flingDirection = pendingFlingVelocity;

        boolean atLeftEdge = (flingDirection < 0 && scrollX <= 0);
        boolean atRightEdge = (flingDirection > 0 && scrollX >= maxScroll);

        // Not at an edge yet: keep watching until the window passes, then drop the fling so a late
        // stop near an edge does not bounce.
        if (!atLeftEdge && !atRightEdge) {
            long elapsed = SystemClock.uptimeMillis() - flingStartTime;
            if (elapsed > FLING_SPRING_WINDOW_MS) {
                pendingFlingVelocity = 0;
            }
            return;
        }

        // A fling that reached an edge turns its decayed velocity into a bounce.
        long elapsed = Math.max(0L, SystemClock.uptimeMillis() - flingStartTime);
        // Example: 4000 px/s after 520ms decays to about 1471, times 0.14 is about 206; with
        // maxOverscrollPx 60 the cap is 840, so 206 is used, made positive at the left edge.
        float decayedVelocity = Math.abs(pendingFlingVelocity) * (float) Math.exp(-elapsed / 520.0);
        float overscrollDir = atLeftEdge ? 1f : -1f;
        float appliedVelocity = decayedVelocity * 0.14f;
        float maxVel = Math.max(1f, this.maxOverscrollPx) * 14f;
        appliedVelocity = Math.max(-maxVel, Math.min(appliedVelocity, maxVel)) * overscrollDir;

        pendingFlingVelocity = 0;
        // Stopping the inherited fling keeps the scroll position at the edge while the spring
        // plays.
        cancelFling();
        springWithVelocity(appliedVelocity);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (elasticContent != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // Direction and running state are read before the cancel below, which ends the
                    // spring.
                    int prevOverscroll = overscrollDirection;
                    boolean wasSpringing = springAnimator != null && springAnimator.isRunning();

                    if (springAnimator != null) {
                        springAnimator.cancel();
                    }

                    overscrollDirection = OVERSCROLL_NONE;
                    pendingFlingVelocity = 0;

                    if (velocityTracker != null) velocityTracker.recycle();
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);

                    downX = ev.getX();
                    downY = ev.getY();
                    lastX = downX;

                    overscrollOffset = 0f;
                    // A spring still in flight at the edge it came from is caught:
                    // overscrollOffset is rebuilt from the current translation so the next move
                    // continues from where the content is instead of jumping to rest.
                    if (wasSpringing && elasticContent != null && prevOverscroll != OVERSCROLL_NONE) {
                        boolean onEdge = prevOverscroll == OVERSCROLL_LEFT ? !canScrollHorizontally(-1) : !canScrollHorizontally(1);
                        if (onEdge) {
                            float currentTx = elasticContent.getTranslationX();
                            overscrollOffset = ElasticMath.dragForOffset(currentTx, 1f, maxOverscrollPx);
                        }
                    }
                    // In every other case the content starts the new gesture at rest.
                    if (overscrollOffset == 0f && elasticContent != null) {
                        elasticContent.setTranslationX(0f);
                    }

                    dragging = false;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (velocityTracker != null) velocityTracker.addMovement(ev);

                    float origX = ev.getX();
                    float origY = ev.getY();
                    float totalDx = origX - downX;
                    float totalDy = origY - downY;
                    float dx = origX - lastX;
                    lastX = origX;

                    if (!dragging) {
                        // Once set, dragging stays true until up or cancel, even if later moves
                        // turn vertical.
                        if (Math.abs(totalDx) > touchSlop && Math.abs(totalDx) > Math.abs(totalDy)) {
                            dragging = true;
                        }
                    }
                    if (!dragging) break;

                    // Moves are taken over only when pushing further into an edge the view cannot
                    // scroll past, or while an overscroll is already in progress.
                    boolean pullingLeft = !canScrollHorizontally(-1) && dx > 0f;
                    boolean pullingRight = !canScrollHorizontally(1) && dx < 0f;
                    boolean shouldConsume = pullingLeft || pullingRight || overscrollOffset != 0f;

                    if (!shouldConsume) break;

                    // Moving back toward rest shrinks the offset but stops at zero, so one gesture
                    // cannot swing the content past rest to the other side. Example: offset 10
                    // with dx -15 gives 0, not -5.
                    if (this.overscrollOffset > 0f) {
                        this.overscrollOffset = Math.max(0f, this.overscrollOffset + dx);
                    } else if (this.overscrollOffset < 0f) {
                        this.overscrollOffset = Math.min(0f, this.overscrollOffset + dx);
                    } else {
                        this.overscrollOffset = dx;
                    }

                    if (elasticContent != null) {
                        // The visual offset keeps the raw offset's sign and uses
                        // ElasticMath.dampen of its magnitude with maxOverscrollPx as the limit.
                        float visual = ElasticMath.dampen(Math.abs(this.overscrollOffset), maxOverscrollPx);
                        elasticContent.setTranslationX(Math.signum(this.overscrollOffset) * visual);
                    }
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    float velocityX = 0f;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                        // Units of 1000 give velocity in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);
                        velocityX = velocityTracker.getXVelocity();
                    }

                    // Translation is checked too, so an offset restored on down but never moved is
                    // still sprung back.
                    boolean wasOverscrolling = overscrollOffset != 0 || elasticContent.getTranslationX() != 0;
                    overscrollOffset = 0f;
                    dragging = false;

                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }

                    if (wasOverscrolling) {
                        // Example: release at 2000 px/s gives 600; with a 60px limit the cap is
                        // 840, so 600 goes to the spring.
                        float finalVelocity = velocityX * 0.3f;
                        float maxVel = Math.max(1f, this.maxOverscrollPx) * 14f;
                        finalVelocity = Math.max(-maxVel, Math.min(finalVelocity, maxVel));
                        springWithVelocity(finalVelocity);
                    }
                    break;
                }

                default: {
                    if (velocityTracker != null) velocityTracker.addMovement(ev);
                    break;
                }
            }
        }

        // The superclass still receives every event, so ordinary scrolling and flinging run
        // alongside the elastic tracking.
        boolean result = super.dispatchTouchEvent(ev);

        // If the move has made the view scrollable again in the pulled direction, the overscroll
        // is dropped and the content snapped to rest, so elastic offset exists only at a real
        // edge.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE &&
            elasticContent != null && overscrollOffset != 0f) {
            boolean canContinueInDirection = overscrollOffset > 0
                    ? canScrollHorizontally(-1)
                    : canScrollHorizontally(1);
            if (canContinueInDirection) {
                overscrollOffset = 0f;
                elasticContent.setTranslationX(0f);
            }
        }

        return result;
    }

    @Override
    public final void fling(int velocityX) {
        // A fling while the content is translated is swallowed; the inherited fling is stopped and
        // the spring handles the return.
        if (elasticContent != null) {
            float tx = elasticContent.getTranslationX();
            if (tx != 0f) {
                pendingFlingVelocity = 0;
                cancelFling();
                return;
            }
        }
        pendingFlingVelocity = velocityX;
        flingStartTime = SystemClock.uptimeMillis();
        super.fling(velocityX);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Detaching stops the spring, releases the tracker and resets the content so a later
        // attach starts with no offset.
        if (springAnimator != null) springAnimator.cancel();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        pendingFlingVelocity = 0;
        overscrollOffset = 0f;
        overscrollDirection = OVERSCROLL_NONE;
        if (elasticContent != null) elasticContent.setTranslationX(0f);
        super.onDetachedFromWindow();
    }
}
