package app.frame;

import androidx.compose.ui.MotionDurationScale;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads a value of scope's context for a snapshot flow; kind 6 (the one in use) reads the duration
 * scale of its animations, 1 when the context sets none.
 */
public final class ScopeBlock implements Function0<Object> {
    public final CoroutineScope scope;
    public final int kind;

    public ScopeBlock(CoroutineScope scope, int kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return durationScale(scope);
    }

    public static float durationScale(CoroutineScope scope) {
        MotionDurationScale scale = scope.getCoroutineContext().get(MotionDurationScale.Key);
        return scale == null ? 1.0f : scale.getScaleFactor();
    }
}
