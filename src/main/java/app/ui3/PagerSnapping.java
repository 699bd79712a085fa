package app.ui3;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.unit.Density;

import java.lang.reflect.Method;

/**
 * What a pager's snapping reads from its state (Compose foundation's pager snap provider; its own
 * functions are private and the state's members internal): whether the pager moves forward, how
 * far the current drag has gone, and the density it measures with.
 */
public final class PagerSnapping {
    private static Method upDownDifference;

    private PagerSnapping() {
    }

    /**
     * Whether the pager moves forward: by the fling velocity when no gesture drives it, otherwise by
     * the drag; a reversed layout flips it.
     */
    public static boolean isForward(PagerState state, float velocity) {
        boolean reverse = state.getLayoutInfo().getReverseLayout();
        // A drag towards the start (a negative delta) moves forward; a fling's velocity points the
        // other way
        float delta = state.isNotGestureAction$foundation() ? -velocity : dragOffset(state);
        return (delta > 0.0F) == reverse;
    }

    /** The drag of the current gesture along the pager's axis, in px. */
    public static float dragOffset(PagerState state) {
        long difference;
        try {
            if (upDownDifference == null) {
                // The getter takes an Offset (an inline class), so its compiled name has no Java form
                upDownDifference = PagerState.class.getMethod("getUpDownDifference-F1C5BW0$foundation");
            }
            difference = (Long) upDownDifference.invoke(state);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // An Offset packs x in the high 32 bits and y in the low 32 bits
        return state.getLayoutInfo().getOrientation() == Orientation.Horizontal
                ? Float.intBitsToFloat((int) (difference >> 32))
                : Float.intBitsToFloat((int) difference);
    }

    /** The density the pager was last measured with. */
    public static Density density(PagerState state) {
        return state.getDensity$foundation();
    }
}
