package app.flow;

import androidx.compose.foundation.lazy.grid.LazyGridState;

/** The scroll state of the archive's lazy grid, kept by the screen across recompositions. */
public final class FlowState {
    public final LazyGridState state;

    public FlowState(LazyGridState state) {
        this.state = state;
    }
}
