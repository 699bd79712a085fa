package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Starts a suspend block at once on the current thread (no dispatch) with receiver as its scope and
 * continuation as its completion. Its result is returned when it does not suspend; when it
 * suspends, the suspension marker is returned and continuation is resumed later.
 */
public final class UndispatchedRunner {
    private UndispatchedRunner() {
    }

    public static Object start(Continuation continuation, Object receiver, Object block) {
        return ((Function2) block).invoke(receiver, continuation);
    }
}
