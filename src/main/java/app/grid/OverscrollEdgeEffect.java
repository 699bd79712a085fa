package app.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/*
   EdgeEffect that draws nothing and ignores pulls; flings absorbed at an edge are handed to the
   matching EdgeEffectHelper of the OverscrollRecyclerView.
*/
public final class OverscrollEdgeEffect extends EdgeEffect {

    public final OverscrollRecyclerView recyclerView;

    /**
     * 0 sends absorbed flings to leftEdge; any other value sends them to rightEdge.
     */
    public final byte direction;

    public OverscrollEdgeEffect(OverscrollRecyclerView recyclerView, Context context, int direction) {
        super(context);
        this.recyclerView = recyclerView;
        this.direction = (byte) direction;
    }

    @Override
    public final boolean isFinished() {

        // Always reported as finished, so the stock effect never runs
        return true;
    }

    @Override
    public final boolean draw(Canvas canvas) {

        // Nothing is drawn; the recycler view is translated instead
        return false;
    }

    @Override
    public final void onPull(float deltaDistance, float displacement) {

        // No-op: pulls are handled in OverscrollRecyclerView#dispatchTouchEvent
    }

    @Override
    public final void onPull(float deltaDistance) {

        // No-op, same as onPull(float, float).
    }

    @Override
    public final void onAbsorb(int velocity) {

        // NO_DIRECTION is 0, so a zero velocity is ignored.
        if (velocity == OverscrollRecyclerView.NO_DIRECTION) {
            return;
        }

        EdgeEffectHelper edgeEffectHelper = direction == 0 ? recyclerView.leftEdge : recyclerView.rightEdge;

        final float VELOCITY_FACTOR = 0.14f;
        final float MAX_VELOCITY_MULTIPLIER = 14.0f;
        // Only the speed is used; the helper's direction supplies the sign.
        final float DIME = Math.abs(velocity);

        float maxVelocity = Math.max(1f, recyclerView.maxPull) * MAX_VELOCITY_MULTIPLIER;
        // DIME is never negative, so only the upper bound applies. With maxPull 150 the cap is
        // 2100: 8000 gives 1120, and 20000 is clamped to 2100.
        float absorbVelocity = Math.max(-maxVelocity, Math.min(DIME * VELOCITY_FACTOR, maxVelocity));

        if (recyclerView.activeEdge == edgeEffectHelper) {

            // The fling takes over from the finger on this edge
            recyclerView.activeEdge = null;
        }

        // The pull is positive for the left edge and negative for the right.
        edgeEffectHelper.pull(absorbVelocity * edgeEffectHelper.direction);
    }
}
