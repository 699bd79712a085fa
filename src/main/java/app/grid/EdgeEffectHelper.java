package app.grid;

import app.dispatch.TaggedUpdateListener;

import app.sheet.AnimationEndAction;

import app.typelib.DrawableFactory;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;

/*
   Spring-backed overscroll state of one side of an OverscrollRecyclerView.

   direction is 1 for the left edge and -1 for the right edge.
 */
public final class EdgeEffectHelper {

    public final OverscrollRecyclerView owner;

    /**
     * Sign applied to pulls; the owner also uses it to set the sign of displacement.
     */
    public final int direction;

    public final SpringAnimation springAnimation;

    // Accumulated pull, turned into the displacement by ElasticMath
    public float velocity;

    // Added to the next pull while the spring is still running
    public float pendingDistance;

    public float displacement;

    public EdgeEffectHelper(OverscrollRecyclerView owner, int direction) {

        this.owner = owner;
        this.direction = direction;
        FloatValueHolder floatValueHolder = new FloatValueHolder();
        floatValueHolder.setValue(0.0f);
        springAnimation = new SpringAnimation(floatValueHolder);
        final float DEFAULT_DAMPING = 0.82f;
        final float DEFAULT_STIFFNESS = 180.0f;
        springAnimation.setSpring(DrawableFactory.createSpringForce(
                0.0f, DEFAULT_DAMPING, DEFAULT_STIFFNESS));
        springAnimation.setMinimumVisibleChange(0.25f);

        TaggedUpdateListener listener = new TaggedUpdateListener(this, owner, (byte) 1);
        springAnimation.addUpdateListener(listener);

        AnimationEndAction action = new AnimationEndAction(
                (byte) 1, owner, this);
        springAnimation.addEndListener(action);
    }

    /**
     * Restarts the spring from the current displacement and discards the accumulated drag
     * velocity.
     */
    public final void pull(float pendingDistance) {

        // While the spring is running, a zero pull is ignored
        if (!springAnimation.isRunning() || pendingDistance != 0.0f) {

            // A pull made while the spring runs also includes the pendingDistance left from the
            // running animation.
            float pendingDistanceUpdate = pendingDistance + (springAnimation.isRunning() ? this.pendingDistance : 0f);

            springAnimation.cancel();
            // A later drag rebuilds velocity from displacement.
            velocity = 0f;

            // Nothing to animate when already at rest
            if (displacement == 0f && pendingDistanceUpdate == 0f) {
                return;
            }

            // Starting from the current displacement keeps the view from jumping.
            springAnimation.setStartValue(displacement);
            springAnimation.setStartVelocity(pendingDistanceUpdate);
            springAnimation.animateToFinalPosition(0.0f);
        }
    }
}
