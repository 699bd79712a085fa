/*
 * Resets the path at (0, f2·f) with angles 180 and 90, then draws a line to (f2·f, 0), as sin 90°
 * is 1 and sin 0° is 0.
 */
package app.ui2;

public abstract class TransformHelper {
    public void applyPreviewTransform(com.google.android.material.shape.ShapePath shapePath, float f, float f2) {
        shapePath.reset(0.0f, f2 * f, 180.0f, 90.0f);
        shapePath.lineTo((float) (Math.sin(Math.toRadians(90.0d)) * f2 * f), (float) (Math.sin(Math.toRadians(0.0d)) * f2 * f));
    }
}
