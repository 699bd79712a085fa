/*
 * Lays out the profile screen's app bar and content view in one of two modes each time insets or
 * configuration change. On large screens the app bar is pinned as a left column of computed width
 * and the content view fills the space to its right. Otherwise both get their saved default layout
 * params back. appBar, sidebarView, relayoutRunnable and both default param objects must be set
 * before onInsetsChanged runs on an attached, measured view.
 */
package app.profile;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.insets.ConfigSnapshot;
import app.insets.InsetsAwareLayout;
import androidx.core.graphics.Insets;
import app.theme.ColorUtils;
import app.ui3.OrientationUtils;

import com.talverex.sailboat.Activity.community.profile.Profile;

/**
 * 个人中心列布局
 *
 * 窄屏：单列，顶栏在滚动内容上方正常流动；
 * 宽屏：顶栏固定在左列，内容区域占据左列右侧的剩余宽度。
 */
public final class ProfileColumnView extends InsetsAwareLayout {

    /**
     * Minimum column width, in dp, for the wide layout.
     */
    static final int FIXED_COLUMN_DP = 400;

    /**
     * Attached as the app bar's drag callback only while the layout is wide.
     */
    public final EnabledFlagHelper appBarCallback = new EnabledFlagHelper((byte) 0);
    public AppBarLayout appBar;
    public View sidebarView;
    public ProfileLayoutRunnable relayoutRunnable;
    public CoordinatorLayout.Behavior contentBehavior;
    public CoordinatorLayout.LayoutParams defaultAppBarParams;
    public CoordinatorLayout.LayoutParams defaultContentParams;
    public Insets insets = Insets.NONE;
    public boolean wideLayout;
    public boolean showSidebar;
    public int columnWidth;

    public ProfileColumnView(Profile activity) {
        super(activity);
        setFitsSystemWindows(false);
    }

    @Override
    public final void onInsetsChanged(ConfigSnapshot config) {
        // Does nothing until the view is attached and has a nonzero size, so the widths below come
        // from the real measured size.
        if (appBar == null || !isAttachedToWindow() || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        insets = config.insets;
        showSidebar = config.hasInsets;
        boolean wide = config.largeScreen;
        // wideChanged limits the drag-callback swap and the forced expand to calls where the mode
        // actually switches.
        boolean wideChanged = wideLayout != wide;
        wideLayout = wide;

        // 列宽计算：宽屏三等分（扣掉左右安全区和间距），窄屏全宽
        int contentWidth = getWidth() - insets.left - insets.right;
        if (wideLayout) {
            // If dpToPx(16) is 32 and dpToPx(400) is 800, a 2400 px width with no insets gives
            // (2400 - 32) / 3 = 789. The column is then max(800, 789) = 800, contentStart is 832,
            // and the content width is 2400 - 832 = 1568.
            int divided = (contentWidth - ColorUtils.dpToPx(16)) / 3;
            columnWidth = Math.max(ColorUtils.dpToPx(FIXED_COLUMN_DP), divided);
        } else {
            columnWidth = contentWidth;
        }
        int contentStart = insets.left + columnWidth + ColorUtils.dpToPx(16);

        // --- 顶栏布局：宽屏固定在左列，窄屏正常流动 ---
        CoordinatorLayout.LayoutParams abParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        // In the narrow mode each app bar field goes back to its value from defaultAppBarParams.
        abParams.width = wideLayout ? columnWidth : defaultAppBarParams.width;
        abParams.leftMargin = wideLayout ? insets.left : defaultAppBarParams.leftMargin;
        abParams.rightMargin = wideLayout ? 0 : defaultAppBarParams.rightMargin;
        abParams.gravity = wideLayout ? (Gravity.TOP | Gravity.LEFT) : defaultAppBarParams.gravity;

        CoordinatorLayout.Behavior abBehavior = abParams.getBehavior();
        if (wideChanged && abBehavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) abBehavior).setDragCallback(wideLayout ? appBarCallback : null);
        }
        appBar.setLayoutParams(abParams);

        if (wideChanged && wideLayout) {
            // On entering the wide mode the app bar is expanded without animation.
            appBar.setExpanded(true, false);
        }

        // --- 内容区域布局：宽屏占据左列右侧区域 ---
        CoordinatorLayout.LayoutParams cotParams = (CoordinatorLayout.LayoutParams) sidebarView.getLayoutParams();
        // The content width is at least 1 px, even when the column and insets take up the whole
        // width.
        cotParams.width = wideLayout
                ? Math.max(1, getWidth() - insets.right - contentStart)
                : defaultContentParams.width;
        cotParams.leftMargin = wideLayout ? contentStart : defaultContentParams.leftMargin;
        cotParams.rightMargin = wideLayout ? 0 : defaultContentParams.rightMargin;
        // The wide top margin uses insets.top when hasInsets was reported, and the status bar
        // height otherwise.
        cotParams.topMargin = wideLayout
                ? (showSidebar ? insets.top : ColorUtils.statusBarHeight(getContext()))
                : defaultContentParams.topMargin;
        cotParams.bottomMargin = wideLayout ? insets.bottom : defaultContentParams.bottomMargin;
        cotParams.gravity = wideLayout ? (Gravity.TOP | Gravity.LEFT) : defaultContentParams.gravity;
        // 宽屏时移除 Behavior
        cotParams.setBehavior(wideLayout ? null : contentBehavior);

        // Narrow mode puts contentBehavior back, so that field must hold the content view's normal
        // behavior.
        sidebarView.setLayoutParams(cotParams);
        // Runs after every pass that gets past the size guard, once both param sets are applied.
        relayoutRunnable.run();
    }

    /**
     * Returns the last computed column width, or estimates it from the configuration before the
     * first layout.
     */
    public final int computeColumnWidth() {
        int available = columnWidth;
        if (available > 0) {
            return available;
        }
        // The fallback uses the same formula as onInsetsChanged but with the full screen width and
        // no insets subtracted.
        Configuration config = getResources().getConfiguration();
        boolean wide = OrientationUtils.isLandscapeTablet(config, config.screenWidthDp, config.screenHeightDp);
        int screenWidth = ColorUtils.dpToPx(config.screenWidthDp);
        int divided = (screenWidth - ColorUtils.dpToPx(16)) / 3;
        return wide ? Math.max(ColorUtils.dpToPx(FIXED_COLUMN_DP), divided) : screenWidth;
    }
}
