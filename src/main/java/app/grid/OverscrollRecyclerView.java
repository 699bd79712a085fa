package app.grid;

import app.refresh.OverscrollEdgeEffectFactory;

import app.ui2.ElasticMath;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/*
   RecyclerView that follows horizontal drags past either end by translating itself sideways.

   Each side has its own EdgeEffectHelper; the edge effects created by the factory draw nothing
   and only hand absorbed flings to those helpers.
*/
public final class OverscrollRecyclerView extends RecyclerView {

    /**
     * Compared against the absorbed fling velocity, so it also means "no velocity".
     */
    public final static int NO_DIRECTION = 0;

    public final int touchSlop;

    // The last move event's raw x position
    public float previousX;

    // The raw x/y position of the last ACTION_DOWN
    public float startX;

    public float startY;

    // The current active edge (if any)
    public EdgeEffectHelper activeEdge;

    /**
     * Direction 1 makes the left edge's displacement positive and -1 makes the right edge's
     * negative, matching the translationX each adds.
     */
    public final EdgeEffectHelper leftEdge;
    public final EdgeEffectHelper rightEdge;

    // Pull range handed to ElasticMath
    public float maxPull;

    // Has the touch moved past the touch slop?
    public boolean isDragging;

    // Are we horizontally dragging?
    public boolean isHorizontalDrag;

    public OverscrollRecyclerView(Context context) {
        super(context);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();

        // 60dp, but at least 1
        maxPull = Math.max(1.0f, 60.0f * getResources().getDisplayMetrics().density);

        leftEdge = new EdgeEffectHelper(this, 1);
        rightEdge = new EdgeEffectHelper(this, -1);

        setEdgeEffectFactory(new OverscrollEdgeEffectFactory(this, (byte) 1));
    }

    /**
     * Hands a zero pull to the active edge, then forgets it. Does nothing when no edge is active.
     */
    public final void releaseActiveEdge() {

        if (activeEdge == null) {
            return;
        }

        activeEdge.pull(0.0f);
        activeEdge = null;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {

        switch (motionEvent.getActionMasked()) {

            case MotionEvent.ACTION_MOVE: {

                // Raw coordinates are used because the view's own translation would shift
                // getX/getY during the pull.
                float nowX = motionEvent.getRawX();
                float nowY = motionEvent.getRawY();
                float diffX = nowX - startX;
                float diffY = nowY - startY;
                // diff is the step since the last move; diffX/diffY are totals since ACTION_DOWN.
                float diff = nowX - previousX;
                previousX = nowX;

                // Begin a drag once the touch slop is crossed and remember its axis
                if (!isDragging && Math.max(Math.abs(diffX), Math.abs(diffY)) > touchSlop) {
                    isDragging = true;
                    // The axis is fixed once per gesture and reset only on ACTION_DOWN, ACTION_UP
                    // or ACTION_CANCEL.
                    isHorizontalDrag = Math.abs(diffX) > Math.abs(diffY);
                }

                // Let the parent intercept only vertical drags
                boolean isVerticalDrag = isDragging && !isHorizontalDrag;
                ViewParent parent = getParent();

                if (parent != null) {
                    // The parent stays blocked until the slop is crossed, and it stays blocked for
                    // a horizontal drag.
                    parent.requestDisallowInterceptTouchEvent(!isVerticalDrag);
                }

                if (isHorizontalDrag && diff != 0.0f) {

                    // Pick the edge being pulled: at the left end while moving right, or at the right end while moving left
                    boolean atLeftEnd = !canScrollHorizontally(-1);
                    boolean atRightEnd = !canScrollHorizontally(1);
                    boolean swipeLeft = atLeftEnd && diff > 0f;
                    boolean swipeRight = atRightEnd && diff < 0f;
                    // When the content fits and both ends are reached, the sign of diff picks the
                    // edge.
                    EdgeEffectHelper touchedEdge = swipeLeft ? leftEdge : (swipeRight ? rightEdge : null);

                    if (activeEdge != touchedEdge) {

                        // Switching edges lets the previous edge spring back first.
                        releaseActiveEdge();
                        activeEdge = touchedEdge;

                        if (activeEdge != null) {

                            // Stop the spring and continue from its current displacement
                            activeEdge.springAnimation.cancel();
                            activeEdge.pendingDistance = 0.0f;
                            // This is +1 whenever the edge is displaced outward, e.g. the right
                            // edge at -30 with direction -1.
                            float startVelocity = Math.signum(activeEdge.displacement * (float) activeEdge.direction);
                            float maximum = activeEdge.owner.maxPull;
                            float velocity = ElasticMath.dragForOffset(Math.abs(activeEdge.displacement), 1.0f, maximum);
                            activeEdge.velocity = startVelocity * velocity;
                        }
                    }

                    if (activeEdge != null) {

                        // Moving outward grows the pull on both edges: diff > 0 on the left edge,
                        // and diff < 0 times -1 on the right edge.
                        activeEdge.velocity = activeEdge.velocity + (diff * (float) activeEdge.direction);
                        int directionLeft = activeEdge.direction;
                        float signOne = Math.signum(activeEdge.velocity) * (float) directionLeft;
                        OverscrollRecyclerView owner = activeEdge.owner;
                        float maximumTwo = owner.maxPull;
                        float absoluteVelocity = Math.abs(activeEdge.velocity);
                        float displacementTwo = ElasticMath.dampen(absoluteVelocity, maximumTwo);
                        // Dragging back past zero flips the sign of velocity, so the displacement
                        // can cross to the other side.
                        activeEdge.displacement = displacementTwo * signOne;

                        // Both edges are summed because the other edge may still be springing
                        // back.
                        float combinedDisplacement = owner.leftEdge.displacement + owner.rightEdge.displacement;
                        owner.setTranslationX(combinedDisplacement);
                    }
                }

                break;
            }

            case MotionEvent.ACTION_DOWN: {

                // A new touch lets any held edge spring back and restarts slop detection.
                releaseActiveEdge();

                startX = motionEvent.getRawX();
                startY = motionEvent.getRawY();
                previousX = startX;
                isDragging = false;
                isHorizontalDrag = false;
                ViewParent parent = getParent();

                if (parent != null) {
                    // Keep the parent from intercepting until the drag axis is known.
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                break;
            }

            // Falls through to ACTION_CANCEL.
            case MotionEvent.ACTION_UP: {
            }

            case MotionEvent.ACTION_CANCEL: {

                releaseActiveEdge();
                isDragging = false;
                isHorizontalDrag = false;
                ViewParent parent = getParent();

                if (parent != null) {
                    // Hands interception back to the parent.
                    parent.requestDisallowInterceptTouchEvent(false);
                }

                break;
            }
        }

        // We watch the event stream ourselves and pass-through the event
        boolean state = super.dispatchTouchEvent(motionEvent);

        // Let go of the edge once the list can scroll away from it again
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE && activeEdge != null
                && canScrollHorizontally(-activeEdge.direction)) {
            releaseActiveEdge();
        }

        return state;
    }

    @Override
    public final void onDetachedFromWindow() {

        // Stop both springs, zero their state and clear the translation, so the view is not left
        // shifted if it is attached again.
        activeEdge = null;

        leftEdge.springAnimation.cancel();
        leftEdge.displacement = 0.0f;
        leftEdge.pendingDistance = 0.0f;
        leftEdge.velocity = 0.0f;

        rightEdge.springAnimation.cancel();
        rightEdge.displacement = 0.0f;
        rightEdge.pendingDistance = 0.0f;
        rightEdge.velocity = 0.0f;

        setTranslationX(0.0f);
        super.onDetachedFromWindow();
    }
}
