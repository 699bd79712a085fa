/*
 * Saved state of AnimationDriver.resumeStart, including a completion callback. invokeSuspend
 * stores the result, sets the sign bit of label and re-enters resumeStart on the owner with this
 * object.
 */
package app.anim;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class StartContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AnimationDriver owner;
    public Function1 completion;

    public StartContinuation(AnimationDriver owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeStart(null, 0.0f, null, this);
    }
}
