/*
 * Keeps a toolbar, a shared int array and a config. For every offset it builds a fresh
 * TaskRunnable3 from those three values plus the offset, so that work runs later from the
 * toolbar's message queue rather than inside the callback.
 */
package app.largetitle;

import app.notifications.TaskRunnable3;

import androidx.appcompat.widget.Toolbar;

/**
 * 每次值变化时把一个 {@link TaskRunnable3} post 到 toolbar。
 */
public final class ToolbarOffsetCallback implements ValueChangeListener {

    public final Toolbar toolbar;
    public final int[] location;
    public final ScaffoldConfig config;

    public ToolbarOffsetCallback(Toolbar toolbar, int[] location,
                          ScaffoldConfig config) {
        this.toolbar = toolbar;
        this.location = location;
        this.config = config;
    }

    @Override
    public void onValueChanged(int offset) {
        toolbar.post(new TaskRunnable3(location, offset, config, (byte) 16));
    }
}
