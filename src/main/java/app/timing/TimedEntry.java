package app.timing;

import com.google.common.collect.ImmutableList;

/**
 * One timed entry: the items that apply from startTime until endTime.
 * -9223372036854775807L marks a time that is not set; an unset endTime means the items stay until
 * a later entry replaces them.
 */
public final class TimedEntry {
    public final ImmutableList items;
    public final long startTime;
    public final long endTime;

    public TimedEntry(ImmutableList items, long startTime, long endTime) {
        this.items = items;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
