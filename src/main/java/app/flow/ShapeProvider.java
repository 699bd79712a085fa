package app.flow;

import androidx.compose.foundation.lazy.LazyListState;

/** The scroll state of a lazy list that a panel keeps (app.shell.Shell.draw takes its state). */
public final class ShapeProvider {
    public final LazyListState state;

    public ShapeProvider(LazyListState state) {
        this.state = state;
    }
}
