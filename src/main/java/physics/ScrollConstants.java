package physics;

/**
 * The exponent of the platform's fling spline: ln(0.78) / ln(0.9), about 2.358.
 */
public final class ScrollConstants {
    public static final float factor = (float) (Math.log(0.78) / Math.log(0.9));

    private ScrollConstants() {
    }
}
