/*
 * Saved state of AnimationDriver.resumeSuspend. invokeSuspend stores the result, sets the sign bit
 * of label and calls resumeSuspend on the owner again with this object.
 */
package app.anim;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AnimationDriver owner;

    public SuspendContinuation(AnimationDriver owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeSuspend(null, 0.0f, null, this);
    }
}
