/*
 * Runs its DispatchRunnable on every layout change callback of the observed view, without
 * comparing the old and new bounds.
 */
package app.badge;

import app.listeners.DispatchRunnable;

import android.view.View;

public final class LayoutChangeRunner implements View.OnLayoutChangeListener {
    public final byte mode;
    public final DispatchRunnable task;

    public LayoutChangeRunner(DispatchRunnable task, byte mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        task.run();
    }
}
