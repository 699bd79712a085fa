package app.community;

import app.lazy.IntervalRegistry;
import app.modifier.NodeKind;

/**
 * The node of a lazy list that app.ui2.BeyondBoundsLayout grows the composed items of. The
 * field PrimitiveCollections is the list's state (its item counts and placed indices),
 * intervalRegistry the intervals kept composed beyond the visible ones, and isPresent whether the
 * list takes part at all. Directions: 1 before, 2 after, 3 left, 4 right, 5 above, 6 below.
 */
public class ItemListNode extends NodeKind {
    /** Handed to the callback when nothing can be grown; it has no more content. */
    public static final IntervalScope DEFAULT_SCOPE = new IntervalScope(null, null, 0);

    public State PrimitiveCollections;
    public IntervalRegistry intervalRegistry;
    public boolean isPresent;
    public boolean reverseLayout;
    public boolean vertical;
    public boolean rtl;

    public interface State {
        int itemCount();

        boolean hasVisibleItems();

        int visibleItemCount();

        int firstPlacedIndex();

        int lastPlacedIndex();
    }

    /** Whether the direction runs toward the end of the list. */
    public boolean statusColor(int direction) {
        switch (direction) {
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return rtl ? !reverseLayout : reverseLayout;
            case 4:
                return rtl ? reverseLayout : !reverseLayout;
            case 5:
                return reverseLayout;
            case 6:
                return !reverseLayout;
            default:
                throw new IllegalStateException("Unsupported direction for beyond bounds layout");
        }
    }

    /**
     * Whether items lie past interval in the direction. A direction across the list's orientation
     * (left/right of a vertical list, above/below a horizontal one) has none.
     */
    public boolean hasMore(ItemInterval interval, int direction) {
        if ((vertical && (direction == 3 || direction == 4)) || (!vertical && (direction == 5 || direction == 6))) {
            return false;
        }
        return statusColor(direction) ? interval.end < PrimitiveCollections.itemCount() - 1 : interval.start > 0;
    }
}
