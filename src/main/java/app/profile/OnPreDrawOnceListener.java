/*
 * Runs a DispatchRunnable once, just before the RecyclerView's next draw, then unhooks itself.
 */
package app.profile;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchRunnable;

public final class OnPreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Set on the first call; later calls only let the draw proceed.
     */
    public boolean ran;
    public final DispatchRunnable action;
    public final RecyclerView recyclerView;

    public OnPreDrawOnceListener(RecyclerView recyclerView, DispatchRunnable dispatchRunnable) {
        this.recyclerView = recyclerView;
        this.action = dispatchRunnable;
    }

    @Override
    public final boolean onPreDraw() {
        if (this.ran) {
            return true;
        }
        this.ran = true;
        ViewTreeObserver viewTreeObserver = this.recyclerView.getViewTreeObserver();
        // Removing a listener from an observer that is no longer alive throws, so removal is
        // skipped and ran alone blocks later runs.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        }
        this.action.run();
        return true;
    }
}
