package app.ui3;

public abstract class FloatPairMath {
    // Halves both floats packed into the high and low 32 bits of the value.
    public static final long halve(long j) {
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32)) / 2.0f;
        float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L)) / 2.0f;
        long floatToRawIntBits = 4294967295L & Float.floatToRawIntBits(intBitsToFloat2);
        return floatToRawIntBits | (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32);
    }
}
