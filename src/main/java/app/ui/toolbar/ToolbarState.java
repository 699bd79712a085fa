package app.ui.toolbar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * What a screen's toolbar shows: the title, the back button and its action, the colors and the
 * buttons. The title and the visibility are snapshot states, so a toolbar composed from this
 * state follows their changes; the other fields are read when it is composed.
 */
public final class ToolbarState {
    public final MutableState title = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState visible = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    public final ArrayList items = new ArrayList();
    public boolean showBack = true;
    public Function0 onBack;
    public Object backgroundColor;
    public Object contentColor;
    public Object textColor;
    public boolean dividerVisible;
    /** Set once the toolbar has been hidden, so the hide is not repeated. */
    public boolean refreshing;
}
