package app.community;

/**
 * When a fixed-rate wait loop last ticked and how far apart its ticks are, in milliseconds.
 */
public final class Schedule {
    public long time;
    public final long interval;

    public Schedule(long time, long interval) {
        this.time = time;
        this.interval = interval;
    }

    /**
     * The time the next wait counts from: the last tick, or the clock when the loop has fallen
     * behind it, so missed ticks are dropped rather than run back to back.
     */
    public static long advance(long clock, long time) {
        return Math.max(clock, time);
    }
}
