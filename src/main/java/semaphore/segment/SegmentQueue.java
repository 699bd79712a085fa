package semaphore.segment;

/**
 * The queue CompatDelegate kind 22 creates as its delegate. It starts empty.
 */
public final class SegmentQueue {
    public SegmentQueue() {
    }
}
