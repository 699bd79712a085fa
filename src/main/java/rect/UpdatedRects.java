package rect;

import androidx.collection.MutableIntSet;

/**
 * The layout node ids whose rects changed since the tracker last dispatched.
 */
public final class UpdatedRects {
    public final MutableIntSet ids = new MutableIntSet();

    /** Marks id as changed (updated true) or as settled again (false). */
    public void markUpdated(int id, boolean updated) {
        if (updated) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
    }
}
