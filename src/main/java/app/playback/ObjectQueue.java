package app.playback;

import spans.RatingSpan;

import Ints.IntConstants;

import java.util.Arrays;

public final class ObjectQueue {
    public int capacity;
    public int head;
    public int offset;
    // Holds either a BitmapUtils array or a RatingSpan
    public Object values;

    public ObjectQueue() {
        this.head = 0;
        this.values = new BitmapUtils[100];
    }

    /**
     * Both getters cast values to RatingSpan, so they throw ClassCastException while values holds
     * the BitmapUtils array.
     */
    public Object getObject(int i) {
        return ((RatingSpan) this.values).objectValues[this.head + i];
    }

    public int getInt(int i) {
        return ((RatingSpan) this.values).intValues[this.offset + i];
    }

    public synchronized void trim() {
        // The limit is never negative. If head is past it, slots from the limit up to head are
        // nulled and head drops to the limit.
        int max = Math.max(0, IntConstants.min(this.capacity, 65536) - this.offset);
        int i = this.head;
        if (max >= i) {
            return;
        }
        Arrays.fill((BitmapUtils[]) this.values, max, i, null);
        this.head = max;
    }

    public synchronized void setCapacity(int i) {
        boolean z = i < this.capacity;
        this.capacity = i;
        if (z) {
            trim();
        }
    }

    // Leaves all fields at their defaults
    public ObjectQueue(int ignored) {}
}
