package app.colors;

/**
 * Packed colors: an sRGB color keeps its ARGB int in the high 32 bits, the low bits being its
 * color space id (0).
 */
public final class ColorValues {

    private ColorValues() {
    }

    /** The ARGB int of an sRGB packed color. */
    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }
}
