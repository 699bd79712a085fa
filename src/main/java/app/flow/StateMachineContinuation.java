/*
 * Carries a suspended LazyGridState.scroll call. The result, frame and label fields keep values
 * across a suspension, and resuming passes this same object back into scroll.
 */
package app.flow;

import androidx.compose.foundation.lazy.grid.LazyGridState;

import androidx.compose.foundation.MutatePriority;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StateMachineContinuation extends ContinuationImpl {
    public MutatePriority result;
    public SuspendLambda frame;
    public int label;
    public Object pendingValue;
    public final LazyGridState owner;

    public StateMachineContinuation(LazyGridState owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingValue = obj;
        // The resumed value goes to pendingValue and the sign bit of label is set. Then scroll is
        // called again with null arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scroll(null, null, this);
    }
}
