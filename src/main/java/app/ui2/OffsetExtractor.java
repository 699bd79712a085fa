/*
 * Returns one 32-bit half of a slot's packed sizes: the low half for vertical orientation, the
 * high half otherwise.
 */
package app.ui2;

import androidx.compose.foundation.gestures.Orientation;
import app.paging.PageSlot;

public abstract class OffsetExtractor {
    public static final int extractOffset(PageSlot other) {
        return (int) (other.orientation == Orientation.Vertical ? other.packedSizes() & 4294967295L : other.packedSizes() >> 32);
    }
}
