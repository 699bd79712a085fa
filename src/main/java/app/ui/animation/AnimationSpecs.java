package app.ui.animation;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.animation.core.TweenSpec;

import app.animation.SpringConfig;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Tween specs made as Compose's tween with defaults. */
public final class AnimationSpecs {

    private AnimationSpecs() {
    }

    /**
     * A tween of durationMillis; mask bit 2 leaves the delay at 0 and bit 4 the easing at
     * FastOutSlowIn, the defaults every caller takes.
     */
    public static TweenSpec create(int durationMillis, int mask, Object marker) {
        return AnimationSpecKt.tween(durationMillis, 0, EasingKt.getFastOutSlowInEasing());
    }

    /**
     * Compose's spring with defaults: a set bit of mask (1 damping ratio, 2 stiffness, 4 visibility
     * threshold) takes the default (no bounce 1, stiffness 1500, no threshold).
     */
    public static SpringConfig spring$default(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        if ((mask & 1) != 0) {
            dampingRatio = 1.0f;
        }
        if ((mask & 2) != 0) {
            stiffness = 1500.0f;
        }
        if ((mask & 4) != 0) {
            visibilityThreshold = null;
        }
        return new SpringConfig(AnimationSpecKt.spring(dampingRatio, stiffness, visibilityThreshold));
    }

    /** Compose's spring itself (not wrapped), with the same defaults as spring$default. */
    public static SpringSpec spring(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        return spring$default(dampingRatio, stiffness, visibilityThreshold, mask).spec;
    }

    /**
     * Animates state to targetValue with spec (Compose's AnimationState.animateTo), calling block on
     * every frame; suspends through continuation until the animation ends.
     */
    public static Object animate(AnimationState state, float targetValue, AnimationSpec spec, boolean sequentialAnimation, Function1 block, Continuation continuation) {
        return SuspendAnimationKt.animateTo(state, targetValue, spec, sequentialAnimation, block, continuation);
    }
}
