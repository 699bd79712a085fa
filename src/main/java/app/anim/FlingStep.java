/*
 * Per-frame callback for a scroll animation. Each call reads the animated value from the Scope and
 * turns it into a delta against state.value. It hands that delta to the scroll and to the
 * completion callback, and cancels the Scope when the animation should stop. state.value holds the
 * position already applied, so it has to be updated after every frame for the next delta to be
 * correct. The kind byte picks the branch: kind 0 goes through AnimationRunner.applyStep, and any
 * other value calls runner.scrollBy directly.
 */
package app.anim;

import app.coroutines.Scope;

import androidx.compose.foundation.gestures.ScrollScope;

import app.ui3.AnimationRunner;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

import refs.AnimationState;

import app.chat.ChatActivityHolder;

// Applies one animation frame and notifies the consumer.
public final class FlingStep implements Function1 {
    public final byte kind;
    public final float target;
    public final AnimationState state;
    public final ScrollScope runner;
    public final Function1 completion;

    public FlingStep(float target, AnimationState state, ScrollScope runner,
                     Function1 completion, byte kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.runner = runner;
        this.completion = completion;
    }

    // Feeds the frame delta to the consumer and ends the animation once the
    // target is reached or the delta was not fully consumed.
    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Function1 completion = this.completion;
        ScrollScope runner = this.runner;
        AnimationState state = this.state;
        float target = this.target;
        Scope scope = (Scope) value;
        switch (kind) {
            case 0: {
                // Kind 0 compares magnitudes, so it stops on overshoot in either direction; for
                // example, target -100 with an animated value of -120 counts as reached.
                float moved = Math.abs(((Number) scope.animated.getValue()).floatValue());
                float total = Math.abs(target);
                ChatActivityHolder animated = scope.animated;
                if (moved >= total) {
                    // On reaching the target, the last delta is measured to the result of move
                    // rather than to the raw animated value. The Scope is then cancelled.
                    float newTarget = AnimationRunner.move(((Number) animated.getValue()).floatValue(), target);
                    AnimationRunner.applyStep(scope, runner, completion, newTarget - state.value);
                    scope.cancel();
                    state.value = newTarget;
                } else {
                    // Otherwise the delta is the animated value minus what was already applied;
                    // for example, 45 - 30 = 15, and state.value then becomes 45.
                    AnimationRunner.applyStep(scope, runner, completion,
                            ((Number) animated.getValue()).floatValue() - state.value);
                    state.value = ((Number) animated.getValue()).floatValue();
                }
                return unit;
            }
            default: {
                float desired = AnimationRunner.move(((Number) scope.animated.getValue()).floatValue(), target);
                float delta = desired - state.value;
                float used = 0.0f;
                try {
                    // scrollBy returns the amount actually consumed. If it throws
                    // CancellationException, used stays 0 and the Scope is cancelled, but the
                    // completion still receives 0.
                    used = runner.scrollBy(delta);
                } catch (CancellationException ignored) {
                    scope.cancel();
                }
                completion.invoke(used);
                // More than half a pixel left unconsumed means the scroll could not follow. For
                // example, delta 15 with 10 used leaves 5, so the animation stops.
                if (Math.abs(delta - used) > 0.5f) {
                    scope.cancel();
                } else if (desired != ((Number) scope.animated.getValue()).floatValue()) {
                    scope.cancel();
                }
                // Only the consumed amount is added, so in the example above state.value goes from
                // 40 to 50, not 55.
                state.value += used;
                return unit;
            }
        }
    }
}
