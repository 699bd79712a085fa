/*
 * Keeps a RecyclerView's staggered span layout in step with the "Setting" preferences. While the
 * list is attached, the class listens for changes and posts itself as a Runnable to reapply spans.
 * Each trigger removes any pending post before posting again, so a burst of changes collapses into
 * one run. Detaching unregisters the listener and drops the pending run.
 */
package app.community.feed;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionUtils;
import app.ui2.StaggeredSpanUtil;

public final class ColumnCountWatcher implements View.OnAttachStateChangeListener, SharedPreferences.OnSharedPreferenceChangeListener, Runnable {
    public boolean pendingLayout;
    public final RecyclerView recyclerView;
    public final SharedPreferences prefs;

    public ColumnCountWatcher(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.prefs = recyclerView.getContext().getSharedPreferences("Setting", 0);
        recyclerView.addOnAttachStateChangeListener(this);
        // If the view is already attached, the attach callback will not fire for this attachment,
        // so it is called directly to register and schedule the first run.
        if (recyclerView.isAttachedToWindow()) {
            onViewAttachedToWindow(recyclerView);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is let through, since newer Android versions send null when the preferences
        // are cleared. Any key other than the column count is ignored.
        if (key != null && !"post_feed_column_count".equals(key)) {
            return;
        }
        this.recyclerView.removeCallbacks(this);
        this.recyclerView.post(this);
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        this.recyclerView.removeCallbacks(this);
        this.recyclerView.post(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        this.prefs.unregisterOnSharedPreferenceChangeListener(this);
        this.recyclerView.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // A run that was posted earlier but arrives after detaching does nothing.
        if (!this.recyclerView.isAttachedToWindow()) {
            return;
        }
        if (this.recyclerView.isComputingLayout()) {
            // Try again on the next message loop pass
            this.recyclerView.removeCallbacks(this);
            this.recyclerView.post(this);
            return;
        }
        // With pendingLayout set, the span count comes from the stored column setting; otherwise
        // configureSpans is called. Both paths keep the current bottom padding.
        if (this.pendingLayout) {
            StaggeredSpanUtil.setSpanCount(this.recyclerView, SessionUtils.getPostColumnCount(), this.recyclerView.getPaddingBottom());
        } else {
            StaggeredSpanUtil.configureSpans(this.recyclerView, false, this.recyclerView.getPaddingBottom());
        }
    }
}
