package a46714;

import androidx.compose.runtime.MonotonicFrameClock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A host whose work runs in a context of its own (obfuscated): a42688 is that context, a47690 the
 * context of the owner it belongs to, and a5988 runs the work on the frames of a clock until it is
 * cancelled, returning COROUTINE_SUSPENDED while it waits.
 */
public abstract class a5814_2 {
    public final CoroutineContext a42688;
    public final CoroutineContext a47690;

    protected a5814_2(CoroutineContext context, CoroutineContext ownerContext) {
        this.a42688 = context;
        this.a47690 = ownerContext;
    }

    public abstract Object a5988(MonotonicFrameClock clock, Continuation continuation);
}
