package app.ui.toolbar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * One button of a toolbar. A hidden item keeps its place in the state's item list but is not
 * drawn, and does not count toward the two secondary buttons a toolbar may show. Its icon
 * resource, content description, tint (an ARGB int, 0 for the toolbar color), click action and
 * enabled flag are snapshot states, so the toolbar follows their changes.
 */
public class ToolbarItem {
    public final MutableState icon = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState label = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState tintColor = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState onClick = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState enabled = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    /** Still drawn: stays true while a hidden item fades out. */
    public final MutableState visible = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    public boolean shown = true;
    /** Set once the item's fade-out has ended and it was hidden, so the hide is not repeated. */
    public boolean refreshing;

    public boolean isVisible() {
        return shown;
    }
}
