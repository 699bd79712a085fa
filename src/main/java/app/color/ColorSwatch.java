package app.color;

/** One colour a picker offers, as an ARGB int. */
public final class ColorSwatch {
    public final int color;

    public ColorSwatch(int color) {
        this.color = color;
    }
}
