package app.compat;

import android.view.KeyEvent;
import android.view.View;

/**
 * Dispatch of a key event to a view's unhandled-key listeners before the view hierarchy sees it.
 * The app registers no such listeners (from API 28 the framework runs them itself), so there is
 * never a listener to consume the event.
 */
public final class ViewKeyEvents {

    private ViewKeyEvents() {
    }

    /** Whether a listener consumed event: always false, as no listener is registered. */
    public static boolean dispatchKeyEventToView(View view, KeyEvent event) {
        return false;
    }
}
