package app.ui.toolbar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Press and hover flags of one toolbar button, fed from its interaction source. Either flag being
 * true drives the glass press animation towards 1.
 */
public final class PressState {
    public final MutableState pressed = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState hovered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
}
