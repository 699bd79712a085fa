/*
 * Holds a 100-slot object array together with capacity, head and offset. Lowering the capacity
 * through setCapacity calls trim, which nulls slots from a computed limit up to head and then
 * lowers head to that limit.
 */
package app.playback;

import androidx.compose.runtime.changelist.Operations;
import androidx.media3.exoplayer.upstream.Allocation;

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
        this.values = new Allocation[100];
    }

    public Object getObject(int i) {
        return ((Operations) this.values).objectArgs[this.head + i];
    }

    public int getInt(int i) {
        return ((Operations) this.values).intArgs[this.offset + i];
    }

    public synchronized void trim() {
        // The limit is capacity bounded through IntConstants.min with 65536, minus offset, and
        // never below 0. For example, a bounded value of 50 with offset 10 and head 60 clears
        // slots 40 to 59.
        int max = Math.max(0, IntConstants.min(this.capacity, 65536) - this.offset);
        int i = this.head;
        if (max >= i) {
            return;
        }
        Arrays.fill((Allocation[]) this.values, max, i, null);
        this.head = max;
    }

    public synchronized void setCapacity(int i) {
        // Only a decrease triggers trim; raising the capacity leaves the slots untouched.
        boolean z = i < this.capacity;
        this.capacity = i;
        if (z) {
            trim();
        }
    }

    // Leaves all fields at their defaults
    public ObjectQueue(int ignored) {}
}
