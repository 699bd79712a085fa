package app.notifications;

/**
 * How a notices page slides (ActionRouter kind 14): variant 0 is the page coming in, variant 1 the
 * page going out, and home tells whether the home page is the one shown.
 */
public final class VisibilityParams {
    public final byte variant;
    public final boolean home;

    public VisibilityParams(byte variant, boolean home) {
        this.variant = variant;
        this.home = home;
    }

    /**
     * The horizontal offset, for content width wide, that the page enters from or leaves to: the
     * home page comes in from the left and other pages from the right; a page leaving goes the
     * opposite way.
     */
    public final int offset(int width) {
        int fromLeft = home ? -width : width;
        return variant == 0 ? fromLeft : -fromLeft;
    }
}
