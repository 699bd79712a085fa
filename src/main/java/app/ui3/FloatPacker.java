/*
 * Packs two floats' raw bits into one long, first in the high 32 bits.
 */
package app.ui3;

public abstract class FloatPacker {

	public static final long packFloats(float first, float second) {
		long firstBits = Float.floatToRawIntBits(first);
		long lower = Float.floatToRawIntBits(second) & 0xffffffffL;
		return firstBits << 32 | lower;
	}

}
