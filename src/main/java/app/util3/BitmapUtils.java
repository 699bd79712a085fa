package app.util3;

/** The default padding value a text takes when none is given. */
public final class BitmapUtils {
    public static final Object DEFAULT = new Object();

    private BitmapUtils() {
    }
}
