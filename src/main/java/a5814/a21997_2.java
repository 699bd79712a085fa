package a5814;

/**
 * Fling physics constant: the deceleration rate ln(0.78) / ln(0.9) of the spline fling curve.
 */
public final class a21997_2 {
    public static final double a42688 = Math.log(0.78) / Math.log(0.9);

    private a21997_2() {
    }
}
