/*
 * Holds the target view, the callback and two layout helpers. On construction it attaches an
 * insets watcher and a tablet placement observer to the parent frame. The observer gets a task
 * bound to the watcher. The watcher is then asked for insets and a configuration dispatch once, so
 * it starts from the current state.
 */
package app.galaxy.ui;

import android.view.View;
import android.widget.FrameLayout;

import app.adapter.UiEventConsumer;
import app.auth.HomeTabCallback;
import app.insets.WindowInsetsWatcher;
import app.insets.TabletUiPlacementObserver;
import app.ui.compat.TaskRunnable;

public final class RefreshController {
    public final View target;
    public final HomeTabCallback listener;
    public final GalaxyBottomBar owner;
    public final AdaptiveSideLayout controller;

    public final WindowInsetsWatcher pullLayout;
    public final TabletUiPlacementObserver refreshLayout;
    public boolean isLoading;
    public boolean hasMore;
    public int currentPage;

    public RefreshController(FrameLayout parent, GalaxyBottomBar owner, AdaptiveSideLayout controller, View target, HomeTabCallback listener) {
        // Starts at -1, before any page index has been set.
        this.currentPage = -1;
        this.owner = owner;
        this.controller = controller;
        this.target = target;
        this.listener = listener;
        UiEventConsumer layoutChangedListener = new UiEventConsumer(this, (byte) 10);
        this.pullLayout = new WindowInsetsWatcher(parent, false, layoutChangedListener);
        // This task wraps pullLayout, so it has to be created after pullLayout is assigned.
        TaskRunnable pullSyncTask = new TaskRunnable(this.pullLayout, (byte) 27);
        this.refreshLayout = new TabletUiPlacementObserver(parent, pullSyncTask);
        this.pullLayout.requestInsets();
        this.pullLayout.dispatchConfigChange();
    }
}
