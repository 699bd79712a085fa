/*
 * Holds one firework burst for BurstView: its position, launch point, timing, trail color and the
 * dots it scatters into. BurstView builds each instance once in its constructor and reads the
 * final fields on every frame; positions are fractions of the view size and times are seconds.
 */
package app.celebration;

import app.util.ObjectHelpers;

import java.util.Arrays;

public final class Burst {
    /**
     * Per-dot offsets and sizes, scaled by BurstView's span and spread factors when the burst
     * opens.
     */
    public final Dot[] dots;

    /**
     * Explosion centre as a fraction of the view width; onDraw multiplies it by the canvas width.
     */
    public final float originX;

    /**
     * Explosion centre as a fraction of the view height, which is also where the rising trail
     * ends.
     */
    public final float originY;

    /**
     * Start time of the burst in seconds.
     */
    public final float delay;

    /**
     * Horizontal fraction of the view width where the trail starts before it moves toward originX.
     */
    public final float launchX;

    /**
     * Seconds the trail takes to climb; the dots are drawn only after this much time has passed
     * since delay.
     */
    public final float rise;

    /**
     * Trail color, taken from the palette slot chosen in createBurst.
     */
    public final int color;

    public Burst(float originX, float originY, float launchX, float delay, float rise, int color, Dot[] dots) {
        this.originX = originX;
        this.originY = originY;
        this.launchX = launchX;
        this.delay = delay;
        this.rise = rise;
        this.color = color;
        this.dots = dots;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Burst)) {
            return false;
        }
        Burst other = (Burst) o;
        // Floats are compared with Float.compare, so NaN matches NaN while 0.0f and -0.0f do not.
        return Float.compare(originX, other.originX) == 0 && Float.compare(originY, other.originY) == 0
                && Float.compare(launchX, other.launchX) == 0 && Float.compare(delay, other.delay) == 0
                && Float.compare(rise, other.rise) == 0 && color == other.color
                && dots.equals(other.dots);
    }

    @Override
    public final int hashCode() {
        // Folds originX, originY, launchX, delay and rise in that order, then the color, then adds
        // the array hash of the dots.
        int hash = ObjectHelpers.hashWithFloat(ObjectHelpers.hashWithFloat(ObjectHelpers.hashWithFloat(ObjectHelpers.hashWithFloat(Float.hashCode(originX) * 31,
                originY, 31), launchX, 31), delay, 31), rise, 31);
        int withColor = ObjectHelpers.hashWithInt(color, hash, 31);
        return Arrays.hashCode(dots) + withColor;
    }

    @Override
    public final String toString() {
        String dotsText = Arrays.toString(dots);
        return ObjectHelpers.appendToString(new StringBuilder("Burst(x=").append(originX).append(", y=").append(originY)
                .append(", launchX=").append(launchX).append(", delay=").append(delay).append(", rise=").append(rise)
                .append(", color=").append(color).append(", dots="), dotsText, ")");
    }
}
