package sampling;

/**
 * One sample taken by ActivitySampler: how many entries its source holds and how many of them
 * were active at the sampling instant.
 */
public final class ActivitySample {
    public final int count;
    public final int activeCount;

    public ActivitySample(int count, int activeCount) {
        this.count = count;
        this.activeCount = activeCount;
    }
}
