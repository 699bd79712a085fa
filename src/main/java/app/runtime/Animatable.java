package app.runtime;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

/**
 * The offset of an elastic pull in px, as a Compose float state so that the layout reading it
 * follows; below 0 the content is pulled down.
 */
public final class Animatable {
    public final MutableFloatState offset;

    public Animatable(float initial) {
        this.offset = PrimitiveSnapshotStateKt.mutableFloatStateOf(initial);
    }

    public float getOffset() {
        return offset.getFloatValue();
    }

    public void setOffset(float value) {
        offset.setFloatValue(value);
    }
}
