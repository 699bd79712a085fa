package app.camera.pipe;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Owns a camera and the flow of its states; CameraSuspendLambda body 15 collects flow into a
 * CameraBlock, which keeps the latest state in state.
 */
public final class CameraOwner {
    public final StateFlow flow;
    public volatile Object state;

    public CameraOwner(Flow states) {
        this.flow = new StateFlow(states);
    }

    /** The states as suspend code collects them, handing its continuation. */
    public static final class StateFlow {
        public final Flow states;

        public StateFlow(Flow states) {
            this.states = states;
        }

        /** Typed Object so that Kotlin callers hand the continuation as a plain argument. */
        public Object collect(FlowCollector collector, Object continuation) {
            return states.collect(collector, (Continuation) continuation);
        }
    }
}
