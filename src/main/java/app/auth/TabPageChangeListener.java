/*
 * Reacts to page changes in the galaxy activity. It toggles the home flag, pauses or loads
 * featured videos, hides the bars on pages 3 and 4, and shows or hides the discover tabs and
 * notifications view. It then sets system UI flags. Page indexes are fixed: 0 is home, 1 loads the
 * discover tabs, and 3 shows notifications. statusBarMode is the color tested to choose the flags
 * on pages that keep the bars.
 */
package app.auth;

import app.badge.PageSelectListener;
import app.theme.ColorUtils;
import app.discover.DiscoverTabs;
import app.discover.FeaturedView;
import app.live.player.VideoPlayerView;
import app.notifications.NotificationsView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.view.View;
import android.view.Window;

import com.talverex.sailboat.Activity.galaxy;

import java.util.ArrayList;
import java.util.Iterator;

public final class TabPageChangeListener implements PageSelectListener {
    public final galaxy activity;
    public final CoordinatorLayout tabBar;
    public final View secondaryView;
    public final int statusBarMode;

    public TabPageChangeListener(galaxy galaxy, CoordinatorLayout actionBarHolder, View view, int i) {
        this.activity = galaxy;
        this.tabBar = actionBarHolder;
        this.secondaryView = view;
        this.statusBarMode = i;
    }

    @Override
    public final void onPageSelected(int i) {
        galaxy galaxy = this.activity;
        int i2 = galaxy.primaryKey;
        galaxy.progressView.setHomeVisible(i == 0);
        FeaturedView featuredView = galaxy.listAdapter;
        if (featuredView != null) {
            // Any page other than 0 with key "featured" pauses every player in pendingTasks.
            // Staying on that page calls loadCurrentPage() instead.
            if (i != 0 || !"featured".equals(galaxy.currentKey)) {
                FeaturedView featuredView2 = galaxy.listAdapter;
                // finished is reset to false before the players are paused.
                featuredView2.finished = false;
                Iterator it = ((ArrayList) featuredView2.pendingTasks).iterator();
                while (it.hasNext()) {
                    VideoPlayerView videoPlayerView = (VideoPlayerView) it.next();
                    if (videoPlayerView != null) {
                        // Each non-null player is paused; null entries are skipped.
                        videoPlayerView.pausePlayback(true);
                    }
                }
            } else {
                featuredView.loadCurrentPage();
            }
        }
        // Pages 3 and 4 hide the bars
        byte b = (i == 3 || i == 4) ? (byte) 1 : (byte) 0;
        // 8 is GONE and 0 is VISIBLE.
        this.tabBar.setVisibility(b != 0 ? 8 : 0);
        View view = this.secondaryView;
        if (view != null) {
            view.setVisibility(b != 0 ? 8 : 0);
        }
        DiscoverTabs discoverTabs = galaxy.listController;
        // Leaving page 1 hides the discover root and updates its selection state.
        if (i == 1) {
            discoverTabs.loadTabs();
        } else {
            discoverTabs.rootView.setVisibility(8);
            discoverTabs.updateSelectionState();
        }
        NotificationsView notificationsView = galaxy.downloadManager;
        if (i == 3) {
            notificationsView.onShow();
        } else {
            notificationsView.hide();
        }
        Window window = galaxy.getWindow();
        if (b != 0) {
            // b is only ever 0 or 1, so this inner check always passes when b != 0.
            if (b == 1) {
                // 10000 is LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN (1792) plus
                // LIGHT_STATUS_BAR and LIGHT_NAVIGATION_BAR. In dark mode only the 1792 layout
                // flags are set.
                int i3 = 10000;
                if ((galaxy.getResources().getConfiguration().uiMode & 48) == 32) {
                    i3 = 1792;
                }
                window.getDecorView().setSystemUiVisibility(i3);
                return;
            }
            return;
        }
        // Pages that keep the bars start from the 1792 layout flags. They switch to 10000, adding
        // both light-bar flags, when isDarkColor reports statusBarMode as dark.
        int i4 = 1792;
        if (ColorUtils.isDarkColor(this.statusBarMode)) {
            i4 = 10000;
        }
        window.getDecorView().setSystemUiVisibility(i4);
    }
}
