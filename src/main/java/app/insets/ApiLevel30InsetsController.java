package app.insets;

import android.view.Window;

/**
 * Bar controller for API 30 to 34; WindowInsetsControllerCompat already uses the platform
 * WindowInsetsController there.
 */
public class ApiLevel30InsetsController extends LegacyInsetsController {
    public ApiLevel30InsetsController(Window window, Object focusSource) {
        super(window, focusSource);
    }
}
