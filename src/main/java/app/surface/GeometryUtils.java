package app.surface;

import android.graphics.RectF;

public abstract class GeometryUtils {

    /**
     * Normalized device coordinates: -1 to 1 on both axes.
     */
    public static final RectF NDC_RECT = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    // Packs the raw bits of f into the high and of f2 into the low 32 bits
    public static final long packFloats(float f, float f2) {
        // The mask stops a negative f2 from sign-extending over f. For example, packFloats(1f, 0f)
        // gives 0x3F800000_00000000.
        return (((long) Float.floatToRawIntBits(f)) << 32) | (4294967295L & Float.floatToRawIntBits(f2));
    }
}
