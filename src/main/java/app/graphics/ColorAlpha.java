package app.graphics;

import android.util.Half;

/**
 * A packed colour long as Compose keeps it (sRGB: the ARGB int in the high 32 bits; other colour
 * spaces: half-float red, green and blue, a 10-bit alpha and a 6-bit colour space id), boxed in
 * {@link #value}, with the constants and channel helpers that composables use.
 */
public final class ColorAlpha {
    public static final long Black = 0xFF000000L << 32;
    public static final long White = 0xFFFFFFFFL << 32;
    public static final long WHITE = White;
    public static final long Transparent = 0L;
    public static final long TRANSPARENT = Transparent;
    public static final long transparent = Transparent;
    /** No colour given (Compose's Color.Unspecified). */
    public static final long NEUTRAL = 0x10L;

    public final long value;

    public ColorAlpha(long value) {
        this.value = value;
    }

    private static boolean isSrgb(long color) {
        return (color & 0x3fL) == 0L;
    }

    /** The colour with its alpha set to alpha (0 to 1). */
    public static long withAlpha(float alpha, long color) {
        float a = Math.max(0f, Math.min(1f, alpha));
        if (isSrgb(color)) {
            long argb = (color >>> 32) & 0xFFFFFFL;
            return ((long) Math.round(a * 255f) << 56) | (argb << 32);
        }
        return (color & ~(0x3FFL << 6)) | ((long) Math.round(a * 1023f) << 6);
    }

    public static long alpha(float alpha, long color) {
        return withAlpha(alpha, color);
    }

    public static long withAlphaFactor(float alpha, long color) {
        return withAlpha(alpha, color);
    }

    public static long toLong(float alpha, long color) {
        return withAlpha(alpha, color);
    }

    public static float red(long color) {
        return isSrgb(color) ? ((color >>> 48) & 0xFF) / 255f : Half.toFloat((short) ((color >>> 48) & 0xFFFF));
    }

    public static float green(long color) {
        return isSrgb(color) ? ((color >>> 40) & 0xFF) / 255f : Half.toFloat((short) ((color >>> 32) & 0xFFFF));
    }

    public static float blue(long color) {
        return isSrgb(color) ? ((color >>> 32) & 0xFF) / 255f : Half.toFloat((short) ((color >>> 16) & 0xFFFF));
    }
}
