package app.paging;

import androidx.compose.foundation.gestures.Orientation;

/**
 * One measured page of a pager: the orientation it scrolls in and where it was placed, packed as
 * x in the high 32 bits and y in the low 32 bits.
 */
public class PageSlot {
    public Orientation orientation;
    public long offset;

    /** The placed offset, packed as above. */
    public long packedSizes() {
        return offset;
    }
}
