package app.frames;

import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.MonotonicFrameClockKt;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/** The frame clock of a coroutine context (Compose's MonotonicFrameClock), as suspend code reaches it with its continuation. */
public final class FrameClocks {
    public final MonotonicFrameClock clock;

    private FrameClocks(MonotonicFrameClock clock) {
        this.clock = clock;
    }

    /** The clock of context; fails when context has none. */
    public static FrameClocks of(CoroutineContext context) {
        return new FrameClocks(MonotonicFrameClockKt.getMonotonicFrameClock(context));
    }

    /** The same lookup as of, under the name SuspendWorker calls. */
    public static FrameClocks clockOf(CoroutineContext context) {
        return of(context);
    }

    /** The values block reads, each time the snapshot state it read changes (snapshotFlow). */
    public static Flow<Object> changes(Function0<Object> block) {
        return SnapshotStateKt.snapshotFlow(block);
    }

    /** Waits for the next frame and calls onFrame with its time in nanoseconds (Kotlin callers see it as a suspend call). */
    public Object awaitFrame(Function1 onFrame, Continuation continuation) {
        return clock.withFrameNanos(onFrame, continuation);
    }

    /** Waits for the next frame and calls onFrame with its time in nanoseconds; suspends through continuation (typed Object so that Kotlin callers hand it as a plain argument). */
    public Object awaitFrame(Function1 onFrame, Object continuation) {
        return clock.withFrameNanos(onFrame, (Continuation) continuation);
    }
}
