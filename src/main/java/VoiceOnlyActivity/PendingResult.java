package VoiceOnlyActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A cancellable continuation for code that suspends by hand: made with a resume mode and the
 * (intercepted) caller, it is resumed by whoever holds it, and getResult() gives the value when
 * it was resumed already or COROUTINE_SUSPENDED when it was not.
 */
public class PendingResult extends CancellableContinuationImpl {

    public PendingResult(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
        initCancellability();
    }

    /** Runs handler (with the cause) when the waiting coroutine is cancelled. */
    public void onCancel(Function1 handler) {
        invokeOnCancellation(handler);
    }
}
