/*
 * Merges size, attach, inset and configuration changes into a single posted run, and passes a
 * ConfigSnapshot to the callback only when it differs from the last one delivered. Each trigger
 * calls scheduleUpdate. run then checks that the view is attached and has a non-zero size before
 * dispatchConfigChange builds and compares the snapshot. InsetsAwareLayout writes lastInsets and
 * clears lastConfig directly to feed new insets or force a delivery. After release, scheduling and
 * dispatching do nothing, and requested inset listeners are removed.
 */
package app.insets;

import app.adapter.UiEventConsumer;

import androidx.core.graphics.Insets;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import app.ui3.InsetsHelper;

import android.view.View;

import java.util.WeakHashMap;
import java.util.function.Consumer;

public final class WindowInsetsWatcher implements View.OnLayoutChangeListener,
        View.OnAttachStateChangeListener, Runnable {
    public final View view;
    public final boolean useRootView;
    public final Consumer callback;
    /**
     * A null value means the next dispatch always calls back.
     */
    public ConfigSnapshot lastConfig;
    public boolean insetsRequested;
    public boolean released;
    /**
     * When this is set, it takes precedence over the root window insets read during dispatch.
     */
    public Insets lastInsets;

    public WindowInsetsWatcher(View view, boolean useRootView,
            Consumer callback) {
        this.view = view;
        this.useRootView = useRootView;
        this.callback = callback;
        view.addOnLayoutChangeListener(this);
        view.addOnAttachStateChangeListener(this);
        if (view.isAttachedToWindow()) {
            scheduleUpdate();
        }
    }

    public void requestInsets() {
        // The flag tells release to clear the apply-insets listener set here.
        insetsRequested = true;
        UiEventConsumer insetsListener = new UiEventConsumer(this, (byte) 18);
        InsetsHelper.setInsetsListener(view, insetsListener);
    }

    public void scheduleUpdate() {
        if (released) {
            return;
        }
        // The pending post is removed before posting again, so several triggers in a row produce
        // one run.
        view.removeCallbacks(this);
        view.post(this);
    }

    public void reapplyInsets() {
        scheduleUpdate();
        WeakHashMap viewMap = app.compat.ViewCompat.tags;
        // The update is posted first, and then the framework is asked to send the insets again,
        // which may schedule another update if they changed.
        view.requestApplyInsets();
    }

    public void release() {
        released = true;
        view.removeCallbacks(this);
        view.removeOnLayoutChangeListener(this);
        view.removeOnAttachStateChangeListener(this);
        if (insetsRequested) {
            WeakHashMap viewMap = app.compat.ViewCompat.tags;
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, null);
        }
    }

    @Override
    public void onLayoutChange(View changedView, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in size counts: a view that moves 10 px but keeps its width and height
        // schedules nothing.
        if ((right - left) == (oldRight - oldLeft)
                && (bottom - top) == (oldBottom - oldTop)) {
            return;
        }
        scheduleUpdate();
    }

    @Override
    public void onViewAttachedToWindow(View attachedView) {
        reapplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View detachedView) {
        // A pending run is dropped on detach; reattaching calls reapplyInsets, which posts a new
        // one.
        view.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Before the first layout, width and height are 0, so the run is skipped until a later
        // trigger arrives.
        if (!view.isAttachedToWindow() || view.getWidth() <= 0
                || view.getHeight() <= 0) {
            return;
        }
        dispatchConfigChange();
    }

    public void dispatchConfigChange() {
        if (released) {
            return;
        }
        View layoutTarget = useRootView ? view.getRootView() : view;
        android.content.res.Configuration config = view.getResources().getConfiguration();
        float density = view.getResources().getDisplayMetrics().density;
        // When the target has no width yet, the configuration's dp size is used instead: for
        // example, 411 dp times density 2.625 is 1078.875, which rounds to 1079 px.
        int width = layoutTarget.getWidth() > 0
                ? layoutTarget.getWidth()
                : Math.round(config.screenWidthDp * density);
        int height = layoutTarget.getHeight() > 0
                ? layoutTarget.getHeight()
                : Math.round(config.screenHeightDp * density);
        WeakHashMap viewMap = app.compat.ViewCompat.tags;
        WindowInsetsCompat currentInsets = ViewCompat.getRootWindowInsets(view);
        // The order of preference is stored lastInsets, then the root window insets, then null,
        // which makes the snapshot report hasInsets as false.
        Insets insets = lastInsets != null
                ? lastInsets
                : currentInsets == null
                        ? null
                        : currentInsets.getInsets(647);
        ConfigSnapshot snapshot = new ConfigSnapshot(
                config, width, height, density, insets);
        // The derived tablet flags are left out of the comparison because they follow from the
        // fields that are compared.
        if (lastConfig != null
                && width == lastConfig.width
                && height == lastConfig.height
                && density == lastConfig.density
                && snapshot.smallestWidthDp == lastConfig.smallestWidthDp
                && snapshot.orientation == lastConfig.orientation
                && snapshot.hasInsets == lastConfig.hasInsets
                && snapshot.insets.equals(lastConfig.insets)) {
            return;
        }
        // The snapshot is stored before the callback, so a dispatch started from inside the
        // callback compares against it and returns early.
        lastConfig = snapshot;
        callback.accept(snapshot);
    }

    /** The release the owner's teardown calls: no more updates, listeners removed. */
    public void dispose() {
        release();
    }
}
