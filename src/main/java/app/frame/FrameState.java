package app.frame;

/**
 * The running state of a frame loop: startNanos is the time of its first frame (Long.MIN_VALUE
 * before it), playNanos how far it has played, scaled by the duration scale.
 */
public class FrameState {
    public long startNanos = Long.MIN_VALUE;
    public long lastNanos;
    public long playNanos;
}
