package app.animation;

import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.IntCompanionObject;

/**
 * The values below which an animated quantity counts as settled, by the converter of what it
 * animates (Compose's visibility thresholds: a pixel for whole-pixel values, half a pixel for
 * offsets, sizes and rectangles, a tenth of a dp, a hundredth for plain floats). The screen
 * transitions read the map once before they build their springs.
 */
public final class AnimationDefaults {
    public static final Map DEFAULTS;

    static {
        HashMap map = new HashMap();
        map.put(VectorConvertersKt.getVectorConverter(IntCompanionObject.INSTANCE), 1.0f);
        map.put(VectorConvertersKt.getVectorConverter(IntSize.Companion), 1.0f);
        map.put(VectorConvertersKt.getVectorConverter(IntOffset.Companion), 1.0f);
        map.put(VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE), 0.01f);
        map.put(VectorConvertersKt.getVectorConverter(Rect.Companion), 0.5f);
        map.put(VectorConvertersKt.getVectorConverter(Size.Companion), 0.5f);
        map.put(VectorConvertersKt.getVectorConverter(Offset.Companion), 0.5f);
        map.put(VectorConvertersKt.getVectorConverter(Dp.Companion), 0.1f);
        map.put(VectorConvertersKt.getVectorConverter(DpOffset.Companion), 0.1f);
        DEFAULTS = Collections.unmodifiableMap(map);
    }

    private AnimationDefaults() {
    }
}
