package app.ui.toolbar;

import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

/**
 * What ToolbarComponents.rememberDragState hands back: the four animated drag values (size,
 * stretch, x and y shift) and the pointer modifier that feeds the drag state.
 */
public final class DragGlass {
    public State kind;
    public State state;
    public State arg;
    public State extra;
    public Modifier value;
}
