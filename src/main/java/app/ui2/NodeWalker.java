package app.ui2;

import java.util.ArrayList;
import java.util.List;

import app.paging.Pair;
import app.tracking.Tracker;

/**
 * Lists the entries a Tracker holds as slice pairs, from its current position back to the start
 * of the range it covers, innermost first.
 */
public final class NodeWalker {

    private NodeWalker() {
    }

    /**
     * Walks tracker's values from its position back to group (group is counted from base, so
     * tracker.base walks the whole range), or back to parent when one is given. A held Pair is
     * listed as it is; any other value becomes a one-slot pair at its index with the value as
     * key. A non-null child comes first, as a one-slot pair at the position.
     */
    public static List collect(Tracker tracker, Object child, int group, Integer parent) {
        ArrayList pairs = new ArrayList();
        int start = Math.min(tracker.position, tracker.count - 1);
        int end = parent != null ? parent : group - tracker.base;
        if (child != null) {
            pairs.add(new Pair(1, child, tracker.position));
        }
        for (int index = start; index >= 0 && index >= end; index--) {
            Object value = tracker.values[index];
            if (value instanceof Pair) {
                pairs.add(value);
            } else if (value != null) {
                pairs.add(new Pair(1, value, index));
            }
        }
        return pairs;
    }
}
