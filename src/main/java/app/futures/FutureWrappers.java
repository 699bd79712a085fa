package app.futures;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

/** Wrappers around listenable futures. */
public final class FutureWrappers {
    private FutureWrappers() {
    }

    /** A future that completes with future, but whose cancellation does not cancel future. */
    public static ListenableFuture wrap(ListenableFuture future) {
        return Futures.nonCancellationPropagating(future);
    }
}
