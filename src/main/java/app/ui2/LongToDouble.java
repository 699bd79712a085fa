package app.ui2;

public abstract class LongToDouble {
    // Converts the value as an unsigned 64-bit integer.
    public static final double toDouble(long bits) {
        // Splitting off the low 11 bits keeps the top bit unsigned; -1 gives about 1.8e19.
        return (double) (bits & 0x7ffL) + (double) (bits >>> 11) * 2048.0;
    }
}
