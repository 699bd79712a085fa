package app.insets;

import android.view.Window;

/**
 * Bar controller for API 35 and up (edge-to-edge by default).
 */
public final class ApiLevel35InsetsController extends ApiLevel30InsetsController {
    public ApiLevel35InsetsController(Window window, Object focusSource) {
        super(window, focusSource);
    }
}
