/*
 * Forwards each new offset value to work posted on the toolbar, so it runs on the toolbar's queue
 * after the current callback returns.
 */
package app.largetitle;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.notifications.TaskRunnable3;

public final class ToolbarPositionListener implements ValueChangeListener {
    public final Toolbar toolbar;
    public final ScaffoldConfig config;

    public ToolbarPositionListener(Toolbar toolbar, ScaffoldConfig config) {
        this.toolbar = toolbar;
        this.config = config;
    }

    @Override
    public final void onValueChanged(int currentOffset) {
        View toolbar = this.toolbar;
        ScaffoldConfig config = this.config;

        // A new task is created per value, carrying the offset that was current when it was
        // posted.
        toolbar.post(new TaskRunnable3(toolbar, currentOffset, config, (byte) 17));
    }
}
