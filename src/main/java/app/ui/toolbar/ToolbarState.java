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
    /** Bar color once the content under it has scrolled. */
    public Object scrolledContainerColor;
    public Object contentColor;
    public Object textColor;
    public boolean dividerVisible;
    /** The title is centered in the bar (the chat screen's top bar). */
    public boolean centerTitle;
    /** Set once the toolbar has been hidden, so the hide is not repeated. */
    public boolean refreshing;
    /** Bar height in px, without the status bar inset; the toolbar converts it to dp. */
    public int heightPx = 56;
    /** True for a toolbar inside a page: its content gets no top padding. */
    public boolean inline;
    /** Custom title color as an ARGB int; 0 keeps the theme text color. */
    public int kind;
    /** Custom backdrop color as an ARGB int; 0 keeps it transparent. */
    public int colorKind;
    public int gradientColor;
    /** Press and drag glass effect on the buttons. */
    public boolean glassEnabled;
    /** Icon inset, item padding and spacing between items, in px (converted to dp when drawn). */
    public int iconInset;
    public int itemPadding;
    public int itemSpacing;
}
