package app.anim;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior;

import app.reflect.Internals;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The app's copy of Compose's SnapFlingBehavior, run on the library's own behaviour that it
 * wraps: resumeStart is performFling, resumeSuspend its fling and resumeRun its approach
 * (tryApproach). The last two are private in the library and are reached through Internals. The
 * continuation classes of this package (StartContinuation, SuspendContinuation, RunContinuation)
 * are the copy's saved states for these three.
 */
public final class AnimationDriver {
    public final SnapFlingBehavior behavior;

    public AnimationDriver(SnapFlingBehavior behavior) {
        this.behavior = behavior;
    }

    /** Flings with initialVelocity and snaps; gives back the velocity left over. */
    public final Object resumeStart(ScrollScope scope, float initialVelocity, Function1 onRemainingDistanceUpdated, Continuation continuation) {
        return behavior.performFling(scope, initialVelocity, onRemainingDistanceUpdated, continuation);
    }

    public final Object resumeSuspend(ScrollScope scope, float initialVelocity, Function1 onRemainingScrollOffsetUpdate, Continuation continuation) {
        return Internals.call(behavior, "fling", scope, initialVelocity, onRemainingScrollOffsetUpdate, continuation);
    }

    public final Object resumeRun(ScrollScope scope, float offset, float velocity, Function1 updateRemainingScrollOffset, Continuation continuation) {
        return Internals.call(behavior, "tryApproach", scope, offset, velocity, updateRemainingScrollOffset, continuation);
    }
}
