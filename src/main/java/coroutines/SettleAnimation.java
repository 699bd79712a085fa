package coroutines;

import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Moves a fling towards its resting place: offset is the distance still to go, velocity the
 * fling's speed, and onFrame hears every step. Suspends; the result is the animation's end state.
 */
public interface SettleAnimation {
    Object settle(ScrollScope scope, Float offset, Float velocity, Function1 onFrame, Continuation continuation);
}
