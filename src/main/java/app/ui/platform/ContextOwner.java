package app.ui.platform;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Holds the composition local that provides the Android Context of the composing view
 * (Compose's LocalContext).
 */
public final class ContextOwner {

    /** LocalContext: the Context of the view that hosts the composition. */
    public static final CompositionLocal contextKey = AndroidCompositionLocals_androidKt.getLocalContext();

    private ContextOwner() {
    }
}
