package app.frame;

/** What a frame loop drives: onFrame is called on each frame with the time played so far. */
public interface FrameTarget {
    void onFrame(long playNanos);
}
