package app.picker;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

/**
 * The Compose semantics keys that SwitchFunction's semantics blocks set: the live-region mode
 * (kind 6), the container flag (kind 11) and the heading marker (kind 17).
 */
public final class ColorPickerUtils {
    public static final SemanticsPropertyKey PickerConfig = SemanticsProperties.INSTANCE.getLiveRegion();
    public static final SemanticsPropertyKey BooleanKey = SemanticsProperties.INSTANCE.getIsContainer();
    public static final SemanticsPropertyKey UnitKey = SemanticsProperties.INSTANCE.getHeading();

    private ColorPickerUtils() {
    }
}
