package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Waiting on a camera's flow from suspend code that hands its continuation. */
public final class CameraLoop {
    private CameraLoop() {
    }

    /** The first value of flow that predicate accepts; collection stops there. */
    public static Object run(Object flow, Function2 predicate, Continuation continuation) {
        return FlowKt.first((Flow) flow, predicate, continuation);
    }
}
