package runtime;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The shutdown state of a recomposer: its runner job, its state flow, and the failure it closed
 * with. DispatchingContinuation (opcode 4) reads and writes them under lock.
 */
public final class RecomposerHolder {
    public final Object lock = new Object();
    public final MutableStateFlow stateFlow;
    public Job job;
    public Throwable pendingError;
    public Throwable failure;

    public RecomposerHolder(MutableStateFlow stateFlow) {
        this.stateFlow = stateFlow;
    }
}
