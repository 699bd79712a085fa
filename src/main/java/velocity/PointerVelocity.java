package velocity;

import androidx.compose.ui.input.pointer.util.VelocityTracker1D;

/**
 * Tracks a pointer's velocity on both axes, one tracker per axis.
 */
public final class PointerVelocity {
    public final Object xTracker = new VelocityTracker1D(false);
    public final Object yTracker = new VelocityTracker1D(false);
}
