package border;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;

/**
 * A border drawn around a node: its width in dp, the brush and shape it is drawn with, and the
 * cache of path, bitmap and canvas reused from one draw to the next. DispatchingContinuation
 * (opcode 6) builds the border's draw step from it for each new size.
 */
public final class SliderState {
    /** Border width in dp; times the density it gives the stroke in pixels. */
    public float scale;
    public Shape owner;
    public Brush transition;
    /** Created on first use and kept for later draws. */
    public SettingsPanel holder;

    public SliderState(float scale, Brush transition, Shape owner) {
        this.scale = scale;
        this.transition = transition;
        this.owner = owner;
    }
}
