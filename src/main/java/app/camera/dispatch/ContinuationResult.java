/*
 * Continuation for a suspending call on CoroutineOwner: invokeSuspend saves the result in L$0,
 * sets label's sign bit to mark a resume, and calls owner.resumeWith with itself.
 */
package app.camera.dispatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationResult extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final CoroutineOwner owner;

    public ContinuationResult(CoroutineOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeWith(null, this);
    }
}
