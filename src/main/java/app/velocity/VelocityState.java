package app.velocity;

import app.tracking.Tracker;

/**
 * Pointer positions over time for a velocity estimate: the x values go to firstTracker and the y
 * values to secondTracker, each a ring of the latest samples. lastTimestamp is the time of the
 * latest frame.
 */
public final class VelocityState {
    public Object firstTracker = new Tracker();
    public Object secondTracker = new Tracker();
    public long lastTimestamp;

    /** Records position (x and y as float bits, x in the high 32 bits) at timeMillis. */
    public void add(long timeMillis, long position) {
        addPoint((Tracker) firstTracker, timeMillis, Float.intBitsToFloat((int) (position >> 32)));
        addPoint((Tracker) secondTracker, timeMillis, Float.intBitsToFloat((int) position));
    }

    // Writes the point into the next slot of the ring; count is the slot of the latest point.
    private static void addPoint(Tracker tracker, long timeMillis, float value) {
        int index = (tracker.count + 1) % tracker.values.length;
        tracker.count = index;
        tracker.values[index] = new DataPoint(timeMillis, value);
    }

    /** One recorded value and its time. */
    public static final class DataPoint {
        public final long time;
        public final float value;

        public DataPoint(long time, float value) {
            this.time = time;
            this.value = value;
        }
    }
}
