/*
 * Lets one CoroutineContext serve both as a CoroutineScope and as an AutoCloseable, so closing it
 * cancels the Job in that context.
 */
package app.core.session;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class DelegatingCloser implements AutoCloseable, CoroutineScope {
    public final CoroutineContext delegate;

    public DelegatingCloser(CoroutineContext delegate) {
        // getClass fails fast with a NullPointerException when the context is null.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.delegate;
    }

    @Override
    public final void close() {
        JobKt.cancel(this.delegate, null);
    }
}
