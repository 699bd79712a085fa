/*
 * Keeps timed entries in a list ordered by start time and answers time queries over it. It can
 * report which items are active at a given time and the next or previous moment the active set
 * changes. addEntry inserts in order with a backward scan, and indexAfter finds the first entry
 * starting after a time; discardBefore and entriesAt build on indexAfter. Every lookup scans the
 * list assuming ascending start times.
 */
package app.adapter;

import app.util.Checks;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;
import app.collections.ListUtils;
import app.resolver.TimedEntryResolver;
import app.timing.TimedEntry;
import app.errors.Errors;

import java.util.ArrayList;

/** 按开始时间排序的条目列表；-9223372036854775807L 表示未设置的时间。 */
public final class TimedEventList implements TimedEntryResolver {
    /**
     * The time-based methods cast each element they touch to TimedEntry.
     */
    public final ArrayList contributions;

    /**
     * kind only sets the initial capacity: kind 2 reserves 9 slots and the others use the default.
     */
    public TimedEventList(byte kind) {
        switch (kind) {
            case 1:
                this.contributions = new ArrayList();
                break;
            case 2:
                this.contributions = new ArrayList(9);
                break;
            case 3:
                this.contributions = new ArrayList();
                break;
            default:
                this.contributions = new ArrayList();
                break;
        }
    }

    @Override
    public long nextChangeTime(long j) {
        ArrayList arrayList = this.contributions;
        if (arrayList.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (j < ((TimedEntry) arrayList.get(0)).startTime) {
            return ((TimedEntry) arrayList.get(0)).startTime;
        }
        for (int i = 1; i < arrayList.size(); i++) {
            long j2 = ((TimedEntry) arrayList.get(i)).startTime;
            if (j < j2) {
                long j3 = ((TimedEntry) arrayList.get(i - 1)).endTime;
                // An end that falls strictly between j and the next start is an earlier change
                // than that start.
                if (j3 != -9223372036854775807L && j3 > j && j3 < j2) {
                    return j3;
                }
                return j2;
            }
        }
        long j4 =
                ((TimedEntry)
                                ListUtils.getLast(arrayList))
                        .endTime;
        // Once j is past the last start, only the last entry's end can still be a change.
        if (j4 == -9223372036854775807L || j >= j4) {
            return Long.MIN_VALUE;
        }
        return j4;
    }

    @Override
    public void discardBefore(long j) {
        // Removes every entry that starts at or before j. For example, with starts 5, 10 and 20, j
        // 10 leaves only the entry at 20.
        int iIndexAfter = indexAfter(j);
        if (iIndexAfter > 0) {
            this.contributions.subList(0, iIndexAfter).clear();
        }
    }

    /**
     * Appends without keeping order; a null argument is reported instead of added.
     */
    public void addContribution(Object obj) {
        if (obj != null) {
            this.contributions.add(obj);
            return;
        }
        Errors.reportNull("Set contributions cannot be null");
    }

    /**
     * Inserts after the last entry whose start is equal or earlier. Returns true only if the new
     * entry covers j and no later-starting entry also starts at or before j. For example, with
     * starts 0 and 50, adding [10,unset) at j 20 returns true, but at j 60 the entry at 50 makes
     * it false.
     */
    @Override
    public boolean addEntry(
            TimedEntry entry, long j) {
        long j2 = entry.startTime;
        Checks.checkArgument(j2 != -9223372036854775807L);
        boolean z;
        if (j2 <= j) {
            long j3 = entry.endTime;
            z = j3 == -9223372036854775807L || j < j3;
        } else {
            z = false;
        }
        ArrayList arrayList = this.contributions;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (j2 >= ((TimedEntry) arrayList.get(size)).startTime) {
                arrayList.add(size + 1, entry);
                return z;
            }
            if (((TimedEntry) arrayList.get(size)).startTime <= j) {
                z = false;
            }
        }
        arrayList.add(0, entry);
        return z;
    }

    /**
     * Clears the list, then adds TitledIndex objects keyed by each string's position in the input.
     */
    public void populateFromList(ArrayList arrayList) {
        ArrayList arrayList2 = this.contributions;
        arrayList2.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            String str = (String) arrayList.get(i);
            if (str != null && !str.isEmpty()) {
                arrayList2.add(new TitledIndex(i, str));
            }
            arrayList2.add(new TitledIndex(i, null));
        }
    }

    /**
     * Scans linearly and returns the index of the first entry starting after j, or the size if
     * there is none. For example, with starts 5, 10 and 20, j 10 gives 2 and j 3 gives 0.
     */
    public int indexAfter(long j) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.contributions;
            if (i >= arrayList.size()) {
                return arrayList.size();
            }
            if (j < ((TimedEntry) arrayList.get(i)).startTime) {
                return i;
            }
            i++;
        }
    }

    @Override
    public long previousChangeTime(long j) {
        ArrayList arrayList = this.contributions;
        if (arrayList.isEmpty() || j < ((TimedEntry) arrayList.get(0)).startTime) {
            return -9223372036854775807L;
        }
        for (int i = 1; i < arrayList.size(); i++) {
            long j2 = ((TimedEntry) arrayList.get(i)).startTime;
            if (j == j2) {
                return j2;
            }
            if (j < j2) {
                TimedEntry entry = ((TimedEntry) arrayList.get(i - 1));
                long j3 = entry.endTime;
                if (j3 != -9223372036854775807L && j3 <= j) {
                    return j3;
                }
                return entry.startTime;
            }
        }
        TimedEntry entry =
                ((TimedEntry)
                                ListUtils.getLast(arrayList));
        long j4 = entry.endTime;
        if (j4 == -9223372036854775807L || j < j4) {
            return entry.startTime;
        }
        return j4;
    }

    @Override
    public ImmutableList entriesAt(long j) {
        int iIndexAfter = indexAfter(j);
        if (iIndexAfter == 0) {
            UnmodifiableListIterator sharedIterator = ImmutableList.of().listIterator();
            return ImmutableList.of();
        }
        TimedEntry entry =
                ((TimedEntry) this.contributions.get(iIndexAfter - 1));
        long j2 = entry.endTime;
        if (j2 == -9223372036854775807L || j < j2) {
            return entry.items;
        }
        UnmodifiableListIterator sharedIterator2 = ImmutableList.of().listIterator();
        return ImmutableList.of();
    }

    @Override
    public void clear() {
        this.contributions.clear();
    }
}
