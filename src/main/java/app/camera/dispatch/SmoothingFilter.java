/*
 * Per-frame callback that moves an UpdatableAnimationState's value one step toward zero along the
 * state's own spec and reports the step. It reads and writes the state's lastFrameTime,
 * vectorizedSpec, lastVelocity and ZeroVector through Internals. The elapsed frame time divided by
 * factor, converted by ColorAlphaUtils.toDuration, is the play time. The spec then gives the new
 * value and velocity, and the value drop goes to dispatch.
 */
package app.camera.dispatch;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import app.alpha.ColorAlphaUtils;
import app.result.UnitValue;
import app.reflect.Internals;
import kotlin.jvm.functions.Function1;

public final class SmoothingFilter implements Function1 {
    public final UpdatableAnimationState state;
    public final float factor;
    public final Function1 dispatch;

    public SmoothingFilter(UpdatableAnimationState state, float factor, Function1 dispatch) {
        this.state = state;
        this.factor = factor;
        this.dispatch = dispatch;
    }

    @Override
    public final Object invoke(Object receiver) {
        long time = (Long) receiver;
        UpdatableAnimationState state1 = this.state;
        long last = (Long) Internals.get(state1, "lastFrameTime");
        // Long.MIN_VALUE marks that no frame has been seen, so the first frame measures zero
        // elapsed time.
        if (last == Long.MIN_VALUE) {
            Internals.set(state1, "lastFrameTime", time);
            last = time;
        }
        float base;
        AnimationVector1D initialValue = new AnimationVector1D(base = state1.getValue());
        float factor = this.factor;
        AnimationVector1D zero = (AnimationVector1D) Internals.getStatic("androidx.compose.foundation.gestures.UpdatableAnimationState", "ZeroVector");
        VectorizedAnimationSpec spec = (VectorizedAnimationSpec) Internals.get(state1, "vectorizedSpec");
        AnimationVector1D lastVelocity = (AnimationVector1D) Internals.get(state1, "lastVelocity");
        // A factor of zero uses the spec's full duration, so the value lands on zero in one step.
        long refreshInterval = factor == 0.0F ? spec.getDurationNanos(new AnimationVector1D(base), zero, lastVelocity) : ColorAlphaUtils.toDuration((time - last) / factor);
        float target = ((AnimationVector1D) spec.getValueFromNanos(refreshInterval, initialValue, zero, lastVelocity)).getValue();
        Internals.set(state1, "lastVelocity", spec.getVelocityFromNanos(refreshInterval, initialValue, zero, lastVelocity));
        Internals.set(state1, "lastFrameTime", time);
        // The amount moved this frame: from 10 to a target of 4, dispatch receives 6.
        float velocity = state1.getValue() - target;
        state1.setValue(target);
        Float f = velocity;
        this.dispatch.invoke(f);
        return UnitValue.INSTANCE;
    }
}
