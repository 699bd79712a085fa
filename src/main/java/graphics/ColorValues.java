package graphics;

import app.graphics.ColorAlpha;

/** Packed colour values: a colour at another alpha, and the unspecified colour (use the default). */
public final class ColorValues {
    public static final long CONTENT_DEFAULT = ColorAlpha.NEUTRAL;

    private ColorValues() {
    }

    public static long withAlpha(float alpha, long color) {
        return ColorAlpha.withAlpha(alpha, color);
    }
}
