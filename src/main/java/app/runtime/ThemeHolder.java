package app.runtime;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

/**
 * A remembered size in dp that a layout callback writes and the next composition reads (the
 * toolbar's measured item width, which sets the title inset). It is a snapshot state, so a new
 * value recomposes its readers.
 */
public final class ThemeHolder {
    private final MutableFloatState state;

    public ThemeHolder(float initial) {
        state = PrimitiveSnapshotStateKt.mutableFloatStateOf(initial);
    }

    public float value() {
        return state.getFloatValue();
    }

    public void setValue(float value) {
        state.setFloatValue(value);
    }
}
