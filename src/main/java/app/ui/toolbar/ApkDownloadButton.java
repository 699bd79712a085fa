package app.ui.toolbar;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/**
 * What ToolbarComponents.rememberPressGlass hands back: the animated press value (0 at rest, 1
 * while pressed or hovered) and the callback that releases the press.
 */
public final class ApkDownloadButton {
    public final State dummy;
    public final Function0 onRelease;

    public ApkDownloadButton(State dummy, Function0 onRelease) {
        this.dummy = dummy;
        this.onRelease = onRelease;
    }
}
