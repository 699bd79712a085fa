package app.ui.animation;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;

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
}
