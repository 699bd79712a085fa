package app.camera.dispatch;

import app.anim.ScalarValue;
import app.alpha.ColorAlphaUtils;
import app.result.UnitValue;
import app.util.Callback;

/**
 * Each value callback advances a spring-like state and dispatches how far the value moved.
 */
public final class SmoothingFilter implements Callback {
    public final FilterState state;
    public final float factor;
    public final Callback dispatch;

    public SmoothingFilter(FilterState filterState, float factor, Callback dispatch) {
        this.state = filterState;
        this.factor = factor;
        this.dispatch = dispatch;
    }

    @Override
    public final Object onValue(Object receiver) {
        long time = (Long) receiver;
        FilterState state1 = this.state;
        long last = state1.last;
        // Long.MIN_VALUE marks that no frame has been seen yet, so the first frame has zero
        // elapsed time.
        if (last == Long.MIN_VALUE) {
            state1.last = time;
            last = time;
        }
        float base;
        ScalarValue initialValue = new ScalarValue(base = state1.base);
        float factor = this.factor;
        ScalarValue zero = FilterState.ZERO;
        // A zero factor jumps straight to the full computed duration. Otherwise the elapsed time
        // is divided by factor.
        long refreshInterval = factor == 0.0F ? state1.durationConstraint.computeDuration(new ScalarValue(base), zero, state1.velocity) : ColorAlphaUtils.toDuration((time - last) / factor);
        float target = ((ScalarValue) state1.durationConstraint.positionAt(refreshInterval, initialValue, zero, state1.velocity)).base;
        state1.velocity = (ScalarValue) state1.durationConstraint.velocityAt(refreshInterval, initialValue, zero, state1.velocity);
        state1.last = time;
        // The dispatched value is the step since the previous call, not the position.
        float velocity = state1.base - target;
        state1.base = target;
        Float f = velocity;
        this.dispatch.onValue(f);
        return UnitValue.INSTANCE;
    }
}
