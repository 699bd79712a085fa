package app.ui.listener;

import app.discover.RankingPageView;
import app.grid.GridConfig;
import app.publish.ui.FadeTransition;
import app.publish.ui.PhotoGridDragController;

import android.view.View;

/**
 * Attach and detach steps of the views that register one; kind picks the owner, so target must be
 * of the type its case casts to.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final byte kind;
    public final Object target;

    public AttachStateListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (kind) {
            case 4: {
                // The option cells are built disabled, invisible and shrunk to 35%; they grow in
                // once the panel is shown and only then take clicks.
                FadeTransition panel = (FadeTransition) target;
                for (Object item : panel.items) {
                    View cell = (View) item;
                    cell.setEnabled(true);
                    cell.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(180L).start();
                }
                return;
            }
            case 5: {
                // Column-count changes are heard only while the list is attached; one update runs
                // for whatever changed while it was not.
                GridConfig config = (GridConfig) target;
                if (config.settings != null) {
                    config.settings.registerOnSharedPreferenceChangeListener(config.prefsListener);
                }
                config.scheduleUpdate();
                return;
            }
            case 8:
                // loadMoreIfNeeded only prefetches while the page is attached and shown.
                ((RankingPageView) target).loadMoreIfNeeded();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (kind) {
            case 3:
                // A drag cannot go on without the grid: the pending long press and the dimmed tile
                // are reset.
                ((PhotoGridDragController) target).resetDrag();
                return;
            case 5: {
                GridConfig config = (GridConfig) target;
                if (config.settings != null) {
                    config.settings.unregisterOnSharedPreferenceChangeListener(config.prefsListener);
                }
                return;
            }
            case 8: {
                // A prefetch posted before the detach is dropped, so the next attach may post one.
                RankingPageView page = (RankingPageView) target;
                page.rootLayout.removeCallbacks(page.loadMoreTask);
                page.loadScheduled = false;
                return;
            }
            default:
                return;
        }
    }
}
