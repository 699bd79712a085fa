package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A continuation that runs a block in a scope of its own over context and hands the block's result
 * on to the caller's continuation.
 */
public final class ScopedContinuation implements Continuation<Object>, CoroutineScope {
    public final Continuation caller;
    public final CoroutineContext context;

    public ScopedContinuation(Continuation caller, CoroutineContext context) {
        this.caller = caller;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        caller.resumeWith(result);
    }
}
