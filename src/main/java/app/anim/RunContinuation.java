/*
 * Saved state for AnimationDriver.resumeRun. invokeSuspend records the result, sets the sign bit
 * of label and calls resumeRun again on the owning driver with this object.
 */
package app.anim;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AnimationDriver owner;

    public RunContinuation(AnimationDriver owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeRun(null, 0.0f, 0.0f, null, this);
    }
}
