/*
 * Keeps the suspended locals of AnimationRunner.runSettle in its fields. On resumption it stores
 * the result, sets the sign bit of label and re-enters runSettle, passing only this object's
 * state.
 */
package app.anim;

import animation.Step;

import app.ui3.AnimationRunner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import refs.AnimationState;

public final class SettleContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public float value;
    public Step state;
    public AnimationState target;

    public SettleContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AnimationRunner.runSettle(null, 0.0f, null, null, null, this);
    }
}
