package app.community;

import measure.MeasureParams;

import java.util.Comparator;

/**
 * Orders items by the index their key has in one layout pass. Kinds 0 and 1 sort ascending,
 * kinds 2 and 3 descending (items moving in from or out to the start bound come nearest first).
 */
public final class PostActionListener implements Comparator<Object> {
    public final MeasureParams params;
    public final byte kind;

    public PostActionListener(MeasureParams params, byte kind) {
        this.params = params;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        int first = params.getIndex(((ItemLayout) a).getKey());
        int second = params.getIndex(((ItemLayout) b).getKey());
        if (kind == 2 || kind == 3) {
            return Integer.compare(second, first);
        }
        return Integer.compare(first, second);
    }
}
