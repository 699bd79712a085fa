package app.ui3;

/**
 * Screen size classes from the smallest width in dp.
 */
public final class ScreenSizes {

    private ScreenSizes() {
    }

    /** A smallest width of 600dp or more. */
    public static boolean isWideScreen(int smallestWidthDp) {
        return smallestWidthDp >= 600;
    }

    /** Same as isWideScreen. */
    public static boolean isLargeScreenWidth(int smallestWidthDp) {
        return isWideScreen(smallestWidthDp);
    }
}
