package app.live.player;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Runs the action once, the first time the window gains focus,
 *  and unregisters itself from the view tree observer. */
public final class OnceWindowFocusRunner implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final ViewGroup root;
    public final TransitionRunnable action;

    public OnceWindowFocusRunner(ViewGroup root, TransitionRunnable action) {
        this.root = root;
        this.action = action;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) return;
        // Removing a listener from a dead observer throws, so unregistering is guarded. The action
        // still runs either way.
        if (root.getViewTreeObserver().isAlive()) {
            root.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        }
        action.run();
    }
}
