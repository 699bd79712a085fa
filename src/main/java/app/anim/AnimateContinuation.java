/*
 * Holds the suspended state of AnimationRunner.runAnimate in its fields; invokeSuspend stores the
 * result and re-enters runAnimate with this object, passing only placeholder arguments.
 */
package app.anim;

import animation.Step;

import app.ui3.AnimationRunner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import refs.AnimationState;

public final class AnimateContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public float value;
    public float limit;
    public Step step;
    public AnimationState state;

    public AnimateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while leaving the other 31 bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return AnimationRunner.runAnimate(null, 0.0f, 0.0f, null, null, null, this);
    }
}
