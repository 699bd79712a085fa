/*
 * Packs two floats' raw bits into one long, hi in the upper half; lo is masked against sign
 * extension.
 */
package app.ui3;

public abstract class FloatPacker2 {
    public static final long packFloats(float hi, float lo) {
        return ((long) Float.floatToRawIntBits(hi) << 32)
                | (Float.floatToRawIntBits(lo) & 0xFFFFFFFFL);
    }
}
