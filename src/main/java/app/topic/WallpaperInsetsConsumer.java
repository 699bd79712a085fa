/*
 * Applies window insets and screen configuration to the wallpaper screen's layout whenever a
 * configuration snapshot arrives. It sets the app bar's top and side margins and the container's
 * side margins, then passes the bottom spacing and the large-screen flag to the tab controller. If
 * the first feed page exists, its list is padded so content starts below the status bar and the
 * given top offset. The padding is rewritten only when it differs, and the first visible item is
 * restored afterwards so the list keeps its place.
 */
package app.topic;

import com.google.android.material.appbar.AppBarLayout;
import app.discover.DiscoverTabs;
import app.discover.TopicFeedPage;
import app.insets.ConfigSnapshot;
import androidx.core.graphics.Insets;
import app.refresh.PullToRefreshLayout;
import app.scroll.ActivitySample;
import app.theme.ColorUtils;
import app.ui2.StaggeredSpanUtil;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.topic.WallpaperActivity;

import java.util.function.Consumer;

public final class WallpaperInsetsConsumer implements Consumer {
    public final WallpaperActivity activity;
    public final AppBarLayout appBar;
    public final View container;
    /**
     * Extra height below the status bar, used for the list's top padding and the refresh
     * indicator's inset.
     */
    public final int topOffset;

    public WallpaperInsetsConsumer(WallpaperActivity wallpaperActivity, AppBarLayout appBar, FrameLayout frameLayout, int i) {
        this.activity = wallpaperActivity;
        this.appBar = appBar;
        this.container = frameLayout;
        this.topOffset = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int navigationBarHeight;
        // The accepted object must be a ConfigSnapshot; any other type fails at this cast.
        ConfigSnapshot configSnapshot = (ConfigSnapshot) obj;
        int i = WallpaperActivity.DEFAULT_INT;
        WallpaperActivity wallpaperActivity = this.activity;
        boolean z = configSnapshot.hasInsets;
        Insets insetState = configSnapshot.insets;
        // Without insets, the bar heights are measured through ColorUtils. The left and right
        // margins below always come from insetState's left and right fields.
        int statusBarHeight = z ? insetState.top : ColorUtils.statusBarHeight(wallpaperActivity);
        if (configSnapshot.hasInsets) {
            navigationBarHeight = insetState.bottom;
        } else {
            navigationBarHeight = ColorUtils.navigationBarHeight(wallpaperActivity);
        }
        AppBarLayout appBar = this.appBar;
        CoordinatorLayout.LayoutParams marginParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        marginParams.topMargin = statusBarHeight;
        marginParams.leftMargin = insetState.left;
        marginParams.rightMargin = insetState.right;
        appBar.setLayoutParams(marginParams);
        View containerView = this.container;
        CoordinatorLayout.LayoutParams marginParams2 = (CoordinatorLayout.LayoutParams) containerView.getLayoutParams();
        marginParams2.leftMargin = insetState.left;
        marginParams2.rightMargin = insetState.right;
        containerView.setLayoutParams(marginParams2);
        DiscoverTabs discoverTabs = wallpaperActivity.pageController;
        // The bottom spacing is the navigation bar height plus 16dp. For example, a 48px bar at
        // density 3 gives 48 + 48 = 96px.
        discoverTabs.applyMode(navigationBarHeight + ColorUtils.dipToPx(16), configSnapshot.largeScreen);
        int i2 = this.topOffset;
        // Status bar height plus topOffset. This is the refresh indicator's inset, and with 10dp
        // added it becomes the list's top padding.
        int i3 = statusBarHeight + i2;
        TopicFeedPage topicFeedPage = discoverTabs.initialPage;
        // Without an initial feed page, only the margins and the tab mode are updated.
        if (topicFeedPage == null) {
            return;
        }
        PullToRefreshLayout pullToRefreshLayout = topicFeedPage.refreshLayout;
        RecyclerView recyclerView = pullToRefreshLayout.getRecyclerView();
        int dipToPx = ColorUtils.dipToPx(18);
        // For example, with a 72px status bar, a topOffset of 100 and density 3, i3 is 172 and the
        // top padding is 30 + 172 = 202px.
        int dipToPx2 = ColorUtils.dipToPx(10) + i3;
        // The bottom padding is tabMode, read after applyMode has run above. Side padding is a
        // fixed 18dp and does not depend on the insets.
        if (recyclerView.getPaddingLeft() != dipToPx || recyclerView.getPaddingTop() != dipToPx2 || recyclerView.getPaddingRight() != dipToPx || recyclerView.getPaddingBottom() != discoverTabs.tabMode) {
            // Keep the scroll position while the padding changes
            ActivitySample firstVisibleAnchor = StaggeredSpanUtil.getFirstVisibleAnchor(recyclerView);
            recyclerView.setPadding(dipToPx, dipToPx2, dipToPx, discoverTabs.tabMode);
            firstVisibleAnchor.restore(recyclerView);
        }
        pullToRefreshLayout.setRefreshIndicatorTopInsetPx(i3);
    }
}
