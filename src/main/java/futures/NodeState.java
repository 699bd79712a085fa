package futures;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Reads futures that are already done.
 */
public final class NodeState {

    private NodeState() {
    }

    /**
     * The value of a done future, waiting through interrupts. A failed future throws
     * ExecutionException; a future that is not done yet throws IllegalStateException.
     */
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        return Uninterruptibles.getUninterruptibly(future);
    }
}
