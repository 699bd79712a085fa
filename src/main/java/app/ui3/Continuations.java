package app.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Continuation helpers for code that suspends by hand.
 */
public final class Continuations {

    private Continuations() {
    }

    /** The continuation as its context's dispatcher wraps it, so resuming it runs there. */
    public static Continuation unwrap(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
