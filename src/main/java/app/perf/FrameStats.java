/*
 * Holds two 4096-slot ring buffers, one for frame intervals and one for frame metrics, shared by
 * threads that lock this object.
 */
package app.perf;

public final class FrameStats {
    public final long[] frameTimes = new long[4096];
    public final long[] frameDurations = new long[4096];
    public final long[] metricTimes = new long[4096];
    public final long[] metricValues = new long[4096];
    public int writeIndex;
    public int frameCount;
    public int metricWriteIndex;
    public int metricCount;
    public long lastFrameTime = -1L;
}
