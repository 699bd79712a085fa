package app.resolver;

import com.google.common.collect.ImmutableList;
import app.timing.TimedEntry;

/**
 * Keeps timed entries and answers which items apply at a given time.
 */
public interface TimedEntryResolver {
    /** Adds the entry; true when it is active at the given time. */
    boolean addEntry(TimedEntry entry, long time);

    /** The items that apply at the given time. */
    ImmutableList entriesAt(long time);

    /** Drops the entries that are over by the given time. */
    void discardBefore(long time);

    /** The last time at or before the given one when the items changed, or -9223372036854775807L. */
    long previousChangeTime(long time);

    /** The next time after the given one when the items change, or Long.MIN_VALUE. */
    long nextChangeTime(long time);

    void clear();
}
