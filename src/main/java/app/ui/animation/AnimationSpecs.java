package app.ui.animation;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;

import app.animation.SpringConfig;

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
}
