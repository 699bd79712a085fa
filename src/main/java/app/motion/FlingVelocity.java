package app.motion;

// A fling velocity packed as two Float bit patterns: the upper 32 bits one axis, the lower the other.
public final class FlingVelocity {

    public final long packed;

    public FlingVelocity(long packed) {
        this.packed = packed;
    }

    // The axis a scroll handler works on: the lower 32 bits as raw Float bits.
    public static float axisValue(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }
}
