package paddingStart;

/** A width and height in pixels, as a saved pair is restored (ActionRouter kind 23). */
public final class Size2 {
    public static final Companion companion = new Companion();

    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The class-level holder read before a size is built. */
    public static final class Companion {
        private Companion() {
        }
    }
}
