package app.request;

import app.core2.SuspendingCall;
import app.handles.Counter;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * Builds the requests of a list load. counter is the count of requests still in flight; its bits
 * 27..30 hold the index of the list they load, so a finished request only counts down while that
 * list is still the current one.
 */
public final class RequestBuilder {
    public final Counter counter = new Counter();

    /**
     * Holds the load open until the scope that runs it is cancelled. It never returns normally,
     * which is why SuspendingCall, its frame, always reports suspension; the cancellation resumes
     * the frame with its failure, which is thrown here.
     */
    public final Object execute(Continuation continuation) {
        SuspendingCall call;
        if (continuation instanceof SuspendingCall
                && (((SuspendingCall) continuation).stateFlags & Integer.MIN_VALUE) != 0) {
            call = (SuspendingCall) continuation;
            call.stateFlags -= Integer.MIN_VALUE;
        } else {
            call = new SuspendingCall(this, continuation);
        }
        switch (call.label) {
            case 0:
                ResultKt.throwOnFailure(call.result);
                call.label = 1;
                return DelayKt.awaitCancellation(call);
            case 1:
                ResultKt.throwOnFailure(call.result);
                throw new KotlinNothingValueException();
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
