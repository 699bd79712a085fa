package util;

import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Settles a fling with a decay: the scroll moves by as much of target as the decay reaches from
 * the state's velocity, at once and without frames, and onFrame hears the distance moved. The
 * result is the part of offset still left after the move.
 */
public final class FlingSupport {
    private FlingSupport() {
    }

    public static Object settle(ScrollScope scope, float target, float offset, AnimationState state,
            DecayAnimationSpec decay, Function1 onFrame, Continuation continuation) {
        float velocity = (Float) state.getVelocity();
        float reach = DecayAnimationSpecKt.calculateTargetValue(decay, 0.0F, velocity);
        // The decay stops at target when it would run past it.
        float distance = Math.abs(reach) < Math.abs(target) ? reach : target;
        float consumed = scope.scrollBy(distance);
        onFrame.invoke(consumed);
        return offset - Math.signum(offset) * Math.abs(consumed);
    }
}
