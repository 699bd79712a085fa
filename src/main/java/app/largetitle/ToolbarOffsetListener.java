/*
 * Turns AppBarLayout offset changes into a collapse fraction from 0 to 1 and stores it in a
 * one-element array shared with the title updater, which it then runs.
 */
package app.largetitle;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.notifications.TaskRunnable4;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CollapsingToolbarLayout appBar;
    public final ScaffoldConfig config;
    public final float[] offsets;
    public final CrossfadeController titleViews;
    public final TaskRunnable4 updater;

    public ToolbarOffsetListener(CollapsingToolbarLayout appBar, ScaffoldConfig config, float[] offsets,
                                 CrossfadeController titleViews, TaskRunnable4 updater) {
        this.appBar = appBar;
        this.config = config;
        this.offsets = offsets;
        this.titleViews = titleViews;
        this.updater = updater;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float[] offsets = this.offsets;
        // A bar with no scroll range is forced to the fully collapsed title state only when its
        // collapsing holder is no taller than collapsedHeight. Otherwise nothing changes.
        if (totalScrollRange <= 0) {
            if (this.appBar.getLayoutParams().height <= this.config.collapsedHeight) {
                offsets[0] = 1.0f;
                CrossfadeController titleViews = this.titleViews;
                titleViews.spring.cancel();
                titleViews.shown = true;
                titleViews.setProgress(1.0f);
            }
            return;
        }
        // For example, an offset of -150 with a range of 300 gives 0.5, and the result is clamped
        // to 0–1.
        offsets[0] = Math.min(1.0f, Math.max(0.0f, ((float) Math.abs(verticalOffset)) * 1.0f / ((float) totalScrollRange)));
        this.updater.run();
    }
}
