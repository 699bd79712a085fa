package app.flow.scoped;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow whose transform runs for the latest value only (ScopedFlowJob label 0 cancels the running
 * one when a new value comes): block is the suspend transform, called with the collector, the value
 * and the continuation.
 */
public final class TransformLatestFlow {
    public final Function3 block;

    public TransformLatestFlow(Function3 block) {
        this.block = block;
    }

    public Object transform(FlowCollector collector, Object value, Continuation continuation) {
        return block.invoke(collector, value, continuation);
    }
}
