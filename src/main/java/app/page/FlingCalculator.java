/*
 * Computes two fling values from a velocity and the deceleration and friction fields, and packs
 * them with the velocity into an a38253_2.
 */
package app.page;

import a5814.a21997_2;
import a5814.a38253_2;

public final class FlingCalculator {

    /**
     * Both fields start at zero and no constructor sets them, so they must be assigned before use,
     * or getLogDecel divides by zero.
     */
    public float deceleration;
    public float friction;

    public FlingCalculator() {
    }

    public FlingCalculator(int unused) {
    }

    public final double getLogDecel(float velocity) {
        return Math.log((double) (0.35f * Math.abs(velocity)) / (deceleration * friction));
    }

    public final a38253_2 getSplineInfo(float velocity) {
        double logDecel = getLogDecel(velocity);
        double decelerationRatio = (a21997_2.a42688 - 1.0);
        double duration = (deceleration * friction) * Math.exp((a21997_2.a42688 / decelerationRatio) * logDecel);
        // Example: velocity 1000 with deceleration times friction of 350 gives log(350 / 350) = 0,
        // so durationMs is 1000 and duration is 350.
        long durationMs = (long) (Math.exp(logDecel / decelerationRatio) * 1000.0);
        return new a38253_2(velocity, (float) duration, durationMs);
    }
}
