/*
 * Continuation frame that calls back into RequestBuilder.execute with the resumed result; label
 * and stateFlags hold its position between resumptions.
 */
package app.core2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.request.RequestBuilder;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendingCall extends ContinuationImpl {
    public int label;
    public final RequestBuilder owner;
    public int stateFlags;
    public Object result;

    public SuspendingCall(RequestBuilder owner, Continuation continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the highest bit of stateFlags before re-entering the owner and leaves the
        // other bits as they were.
        this.stateFlags |= Integer.MIN_VALUE;
        this.owner.execute(this);
        // Always reports suspension, whatever execute returned.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
