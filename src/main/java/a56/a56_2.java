package a56;

import androidx.compose.animation.core.VisibilityThresholdsKt;

import java.util.Map;

/**
 * The visibility thresholds of the animation value converters (Compose animation-core,
 * obfuscated): below these a running animation counts as settled.
 */
public final class a56_2 {
    public static final Map a42688 = VisibilityThresholdsKt.getVisibilityThresholdMap();

    private a56_2() {
    }
}
