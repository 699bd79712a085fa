package app.camera.dispatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A suspend function run as a state machine: resumeWith continues it from the state saved in
 * continuation (ContinuationResult calls it again on resumption), with argument as its input.
 */
public interface CoroutineOwner {
    Object resumeWith(Object argument, ContinuationImpl continuation);
}
