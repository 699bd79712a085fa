package app.camera.dispatch;

import app.frame.FrameState;
import app.frame.FrameTarget;
import app.frame.ScopeBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * One frame of SuspendWorker's kind 5 loop: stores the duration scale in progress and, while it is
 * above 0, advances state by the frame's time scaled by it and hands the time played to target.
 */
public final class FrameStep implements Function1<Long, Unit> {
    public final FrameState state;
    public final FrameTarget target;
    public final Ref.FloatRef progress;
    public final CoroutineScope scope;

    public FrameStep(FrameState state, FrameTarget target, Ref.FloatRef progress, CoroutineScope scope) {
        this.state = state;
        this.target = target;
        this.progress = progress;
        this.scope = scope;
    }

    @Override
    public Unit invoke(Long frameNanos) {
        float scale = ScopeBlock.durationScale(scope);
        progress.element = scale;
        if (state.startNanos == Long.MIN_VALUE) {
            state.startNanos = frameNanos;
            state.lastNanos = frameNanos;
        }
        long elapsed = frameNanos - state.lastNanos;
        state.lastNanos = frameNanos;
        if (scale > 0.0f) {
            state.playNanos += (long) (elapsed / scale);
            target.onFrame(state.playNanos);
        }
        return Unit.INSTANCE;
    }
}
