/*
 * Reacts to layout changes for one of three views, and the byte type chooses the target and the
 * work. Each branch only triggers or schedules a refresh on its target. The first two branches act
 * only on width changes, while the default branch posts its work on every layout change.
 */
package app.discover;

import android.view.View;

import app.widget.picker.ActionRunnable;
import app.listeners.DispatchRunnable;

public final class LayoutChangeListener2 implements View.OnLayoutChangeListener {
    /**
     * 0 selects AppListView, 1 selects ProfileCardView and any other value selects DiscoverTabs;
     * target is cast to match.
     */
    public final byte type;
    public final Object target;

    public LayoutChangeListener2(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 0:
                AppListView appListView = (AppListView) obj;
                View recyclerView = appListView.recyclerView;
                // Usable width excludes the RecyclerView's horizontal padding: with left 0, right
                // 1080 and 24 padding on each side, the width is 1032.
                int width = (right - left) - (recyclerView.getPaddingLeft() + recyclerView.getPaddingRight());
                // Zero or negative widths and repeats of the stored value are skipped, so the
                // runnable is posted only when the content width really changes.
                if (width > 0 && width != appListView.availableWidth) {
                    appListView.availableWidth = width;
                    // Posting runs the update after the current layout pass, not inside it.
                    appListView.root.post(new ActionRunnable(appListView, (byte) 6));
                    return;
                }
                return;
            case 1:
                ProfileCardView profileCardView = (ProfileCardView) obj;
                // Only a width change counts; changes to height alone are ignored.
                if (right - left != oldRight - oldLeft) {
                    profileCardView.updateProgress();
                    return;
                }
                return;
            default:
                DiscoverTabs discoverTabs = (DiscoverTabs) obj;
                // There is no change filter here, so every layout of the observed view posts
                // another dispatch.
                discoverTabs.moreButton.post(new DispatchRunnable((Object) discoverTabs, (Object) discoverTabs.tabStrip, (byte) 18));
                return;
        }
    }
}
