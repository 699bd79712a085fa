package app.playback;

public interface PagerListener {
    /**
     * Turns a time in microseconds into the target value that a binary search over the stream
     * compares with (for FLAC, the sample number at that time).
     */
    long clamp(long timeUs);
}
