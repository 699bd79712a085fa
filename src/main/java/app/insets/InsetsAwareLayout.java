/*
 * Provides a CoordinatorLayout base that owns a WindowInsetsWatcher and feeds window-inset and
 * configuration changes into it. Subclasses receive results through onInsetsChanged. Inset changes
 * update the watcher's lastInsets and schedule a posted update, while configuration changes make
 * it re-request insets. resetWatcher forces the next update to be delivered even if nothing
 * changed.
 */
package app.insets;

import app.base.BaseActivity;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapter.UiEventConsumer;

import androidx.core.graphics.Insets;

import androidx.core.view.WindowInsetsCompat;

import android.view.WindowInsets;

public abstract class InsetsAwareLayout extends CoordinatorLayout {
    public final WindowInsetsWatcher watcher;

    public InsetsAwareLayout(BaseActivity activity) {
        super(activity);
        UiEventConsumer configListener = new UiEventConsumer(this, (byte) 17);
        watcher = new WindowInsetsWatcher(this, false, configListener);
    }

    public abstract void onInsetsChanged(ConfigSnapshot snapshot);

    @Override
    public final WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // Children get the insets first. Afterwards only a real change to the mask-647 insets
        // stores them and schedules an update, so repeated identical dispatches cost nothing.
        WindowInsets returned = super.dispatchApplyWindowInsets(insets);
        Insets current = WindowInsetsCompat.toWindowInsetsCompat(insets, this).getInsets(647);
        if (!current.equals(watcher.lastInsets)) {
            watcher.lastInsets = current;
            watcher.scheduleUpdate();
        }
        return returned;
    }

    @Override
    public final void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        watcher.reapplyInsets();
    }

    public final void resetWatcher() {
        // With lastConfig cleared, the next dispatchConfigChange skips its equality check and
        // always calls back.
        watcher.lastConfig = null;
        watcher.scheduleUpdate();
    }
}
