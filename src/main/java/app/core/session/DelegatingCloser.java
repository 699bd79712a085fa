package app.core.session;

import app.scope.ScopeContext;

import app.flow.FlowDispatcher;
import app.coroutine.CoroutineLauncher;

public final class DelegatingCloser implements AutoCloseable, FlowDispatcher {
    public final ScopeContext delegate;

    public DelegatingCloser(ScopeContext delegate) {
        // Dereferences the argument so that a null delegate fails here with NullPointerException.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final ScopeContext getScopeContext() {
        return this.delegate;
    }

    @Override
    public final void close() {
        // Passes no cause to the cancellation.
        CoroutineLauncher.cancel(this.delegate, null);
    }
}
