package geometry;

/** Sizes packed as two float bit patterns: width in the high 32 bits, height in the low 32. */
public final class SizeMath {
    private SizeMath() {}

    /** The smaller of the absolute width and height. */
    public static float minDimension(long size) {
        return Math.min(Math.abs(Float.intBitsToFloat((int) (size >> 32))),
                Math.abs(Float.intBitsToFloat((int) (size & 0xffffffffL))));
    }
}
