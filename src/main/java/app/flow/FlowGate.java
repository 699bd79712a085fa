package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collecting a flow from suspend code that hands its continuation. */
public final class FlowGate {
    private FlowGate() {
    }

    /** Collects flow into collector until the flow completes. */
    public static Object collect(Object flow, FlowCollector collector, Continuation continuation) {
        return ((Flow) flow).collect(collector, continuation);
    }
}
