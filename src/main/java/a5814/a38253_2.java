package a5814;

/**
 * One fling worked out from its start velocity: the distance it covers and how long it takes in
 * milliseconds.
 */
public final class a38253_2 {
    public final float initialVelocity;
    public final float distance;
    public final long duration;

    public a38253_2(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }
}
