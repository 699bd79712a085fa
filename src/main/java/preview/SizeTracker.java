package preview;

import androidx.compose.runtime.MutableFloatState;

/**
 * The last measured size of a preview, in pixels, as two float states (DispatchFunction kind 21
 * stores each side raised to at least 1).
 */
public final class SizeTracker {
    public final MutableFloatState width;
    public final MutableFloatState height;

    public SizeTracker(MutableFloatState width, MutableFloatState height) {
        this.width = width;
        this.height = height;
    }
}
