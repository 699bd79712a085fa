package animation;

import androidx.compose.runtime.State;

/**
 * The animated values of a pulsing graphics layer, each a State of Float or null when that part
 * does not move: the layer then keeps scale 1 and stretch, rotation and shift 0.
 */
public final class PulseAnimation {
    public final State scale;
    public final State stretch;
    public final State rotation;
    public final State shift;

    public PulseAnimation(State scale, State stretch, State rotation, State shift) {
        this.scale = scale;
        this.stretch = stretch;
        this.rotation = rotation;
        this.shift = shift;
    }
}
