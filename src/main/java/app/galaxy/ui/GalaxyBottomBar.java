/*
 * Builds the home screen's floating bottom navigation over root: a gradient strip along the
 * bottom, the FloatingTabBar centred above it, and a round publish button at the bottom end. The
 * bar counts in slots while the rest of the screen counts in page indices, and pageOfSlot and
 * adjustTabIndex convert between the two according to newBottomNav. A tap on a slot goes through
 * onBarSelected, which records the slot and its page, shows the publish button only on home, and
 * reports the page to pageListener. rebuildTabs builds the items from newBottomNav and showRefresh
 * as they stand, so a change to either shows up only after it runs again.
 */
package app.galaxy.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.auth.HomeMenuListener;
import app.badge.FloatingTabBar;
import app.badge.PageSelectListener;
import app.publish.ui.DraftBoxViews;
import app.publish.ui.DraftOption;
import app.publish.ui.GalaxyActionRunnable;
import app.publish.ui.PublishPanel;
import app.publish.ui.PublishTask;
import app.publish.ui.ValueHolder;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.theme.AccentColors;
import app.theme.ColorUtils;

import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.R;

import java.util.ArrayList;

/**
 * 首页底部的悬浮标签栏：首页、发现、（扫一扫）、消息、我的，外加首页上方的发布悬浮按钮。
 * 页面下标按五格计（0 首页，1 发现，2 扫一扫，3 消息，4 我的）；"new_bottom_navigation" 打开时扫一扫是栏中间的圆形按钮，
 * 关闭时栏里只有四格。
 */
public final class GalaxyBottomBar {

    /**
     * Indexed by page, not by slot, so ICONS, LABELS and pages must keep the same five-entry
     * order.
     */
    public static final int[] ICONS = {R.drawable.ic_galaxy_home_filled, R.drawable.ic_galaxy_tab_more,
            R.drawable.ic_scan, R.drawable.ic_notification, R.drawable.ic_my_home_block};
    public static final String[] LABELS = {"首页", "发现", "扫一扫", "消息", "我的"};

    public final galaxy activity;
    public final FrameLayout root;
    public final View[] pages;
    public final FloatingTabBar navBar;
    public final View navContainer;
    public final View gradientLayout;
    public final ImageView floatingButton;
    public final ScrollToTopListener scrollListener;
    public final RefreshHomeToggler tabScroller;
    public PageSelectListener pageListener;

    /**
     * Read from preferences once, in the constructor; a later change takes effect only through
     * rebuildTabs.
     */
    public boolean newBottomNav;
    public boolean showRefresh;
    /**
     * currentPage holds the selected slot and pageVisible its page; on the four-slot bar they
     * differ for slots 2 and 3.
     */
    public int currentPage;
    public int pageVisible;
    public int bottomInset;

    /** pages holds the five pages by page index; index 2 (scan) has no page and may be null. */
    public GalaxyBottomBar(galaxy activity, FrameLayout root, View[] pages, PageSelectListener pageListener) {
        this.activity = activity;
        this.root = root;
        this.pages = pages;
        this.pageListener = pageListener;
        this.newBottomNav = activity.preferences.getBoolean("new_bottom_navigation", false);

        gradientLayout = new View(activity);
        int background = activity.emptyView;
        // The bottom of the strip has the opaque background colour and the top the same RGB with
        // alpha cleared, so content fades out under the bar; for example, 0xFF336699 fades to
        // 0x00336699.
        gradientLayout.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{background, background & 0x00FFFFFF}));
        FrameLayout.LayoutParams gradientParams = new FrameLayout.LayoutParams(-1, ColorUtils.dpToPx(74));
        // 0x50 is Gravity.BOTTOM, which pins the 74dp strip to the root's bottom edge.
        gradientParams.gravity = 0x50;
        root.addView(gradientLayout, gradientParams);

        navBar = new FloatingTabBar(activity);
        navContainer = navBar;
        FrameLayout.LayoutParams navParams = new FrameLayout.LayoutParams(-2, -2);
        // 0x51 is BOTTOM | CENTER_HORIZONTAL.
        navParams.gravity = 0x51;
        root.addView(navBar, navParams);

        floatingButton = new ImageView(activity);
        floatingButton.setImageResource(R.drawable.ic_add);
        floatingButton.setColorFilter(0xFFFFFFFF);
        int padding = ColorUtils.dpToPx(14);
        floatingButton.setPadding(padding, padding, padding, padding);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(AccentColors.getAccentColor());
        floatingButton.setBackground(circle);
        floatingButton.setElevation(ColorUtils.dpToPx(6));
        floatingButton.setOnClickListener(v -> openPublish());
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(ColorUtils.dpToPx(52), ColorUtils.dpToPx(52));
        // 0x55 is BOTTOM | RIGHT; the bottom margin is set later by updateFloatingButtonPosition.
        buttonParams.gravity = 0x55;
        buttonParams.rightMargin = ColorUtils.dpToPx(20);
        root.addView(floatingButton, buttonParams);

        scrollListener = new ScrollToTopListener(this);
        tabScroller = new RefreshHomeToggler(scrollListener);
        // One listener hears both selection and reselection; page changes reach this class
        // separately, through pageSelectListener.
        navBar.setOnItemSelectedListener(scrollListener);
        navBar.setOnItemReselectedListener(scrollListener);
        navBar.pageSelectListener = position -> onBarSelected(position);
        // Runs last because it selects a tab and reads the publish button's layout params, which
        // exist only once that button has been added to root.
        rebuildTabs();
    }

    /** Maps a tab of 0..3 (home, discover, messages, me) to its slot in the bar in use. */
    public static int adjustTabIndex(int tab, boolean newBottomNav) {
        // With the scan button taking slot 2, tab 2 (messages) moves to slot 3 and tab 3 (me) to
        // slot 4; without it, every slot equals its tab.
        return newBottomNav && tab >= 2 ? tab + 1 : tab;
    }

    /** The page index (0..4) that a bar slot shows. */
    public static int pageOfSlot(int slot, boolean newBottomNav) {
        // This is the reverse mapping: on the four-slot bar, slot 2 shows page 3 (messages) and
        // slot 3 page 4 (me), so scan is skipped.
        return !newBottomNav && slot >= 2 ? slot + 1 : slot;
    }

    /** Rebuilds the bar's items for the current newBottomNav, keeping the shown page if it still has a slot. */
    public void rebuildTabs() {
        int count = newBottomNav ? 5 : 4;
        int[] icons = new int[count];
        String[] labels = new String[count];
        View[] shown = new View[count];
        for (int slot = 0; slot < count; slot++) {
            int page = pageOfSlot(slot, newBottomNav);
            icons[slot] = ICONS[page];
            labels[slot] = LABELS[page];
            shown[slot] = pages[page];
        }
        // On the four-slot bar scan's page has no slot, so it is hidden here rather than left
        // showing.
        if (!newBottomNav && pages[2] != null) {
            pages[2].setVisibility(View.GONE);
        }
        int accent = AccentColors.getAccentColor();
        navBar.setupTabs(root, icons, labels, shown, galaxy.primaryKey, activity.mode2, false,
                activity.mode2, newBottomNav ? 2 : -1, R.drawable.ic_scan, accent,
                new HomeMenuListener(activity, (byte) 1));
        // Applied after setupTabs, so it changes the first item that setupTabs has just built.
        if (showRefresh) {
            navBar.setFirstItem(R.drawable.ic_galaxy_refresh_filled, "刷新");
        }
        // Both indices are reset to home before reselection. Page 3 on the new bar gives tab 2 and
        // then slot 3; on the old bar it gives slot 2. Home and scan are left on home.
        int page = pageVisible;
        currentPage = 0;
        pageVisible = 0;
        if (page != 0 && page != 2) {
            navBar.selectIndex(adjustTabIndex(page > 2 ? page - 1 : page, newBottomNav), false);
        }
        updateFloatingButtonPosition();
    }

    private void onBarSelected(int slot) {
        currentPage = slot;
        pageVisible = pageOfSlot(slot, newBottomNav);
        // Only home, page 0, keeps the publish button.
        floatingButton.setVisibility(pageVisible == 0 ? View.VISIBLE : View.GONE);
        if (pageListener != null) {
            // The listener gets the page index in 0..4, never the slot.
            pageListener.onPageSelected(pageVisible);
        }
    }

    /** Keeps the floating publish button 16dp above the bar. */
    public void updateFloatingButtonPosition() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatingButton.getLayoutParams();
        // bottomInset plus 72dp, which is the 56dp taken by the bar plus a 16dp gap.
        int bottom = bottomInset + ColorUtils.dpToPx(56 + 16);
        // Params are assigned only on a change, because setLayoutParams requests a fresh layout on
        // each call.
        if (params.bottomMargin != bottom) {
            params.bottomMargin = bottom;
            floatingButton.setLayoutParams(params);
        }
    }

    /** The publish panel: post, long post, video (PublishTask 0/1/2), wallpaper (GalaxyActionRunnable 5), the rating plaza, and the drafts. */
    public void openPublish() {
        // Nothing opens unless requireLogin returns true.
        if (SessionUtils.requireLogin(activity)) {
            String user = AppSettings.getUsername();
            // Options appear in the order they are added; each byte code picks which publish task
            // or action runs.
            ArrayList<DraftOption> options = new ArrayList<>();
            options.add(new DraftOption(new ValueHolder("帖子", R.drawable.ic_comment_input_pen, DraftBoxViews.COLOR_BLUE), new PublishTask(activity, user, (byte) 0)));
            options.add(new DraftOption(new ValueHolder("长文", R.drawable.ic_publish_article, DraftBoxViews.COLOR_VIOLET), new PublishTask(activity, user, (byte) 1)));
            options.add(new DraftOption(new ValueHolder("视频", R.drawable.ic_player_play, DraftBoxViews.COLOR_RED), new PublishTask(activity, user, (byte) 2)));
            options.add(new DraftOption(new ValueHolder("壁纸", R.drawable.ic_image, DraftBoxViews.COLOR_PINK), new GalaxyActionRunnable(activity, (byte) 5)));
            options.add(new DraftOption(new ValueHolder("评分广场", R.drawable.ic_rating_star, DraftBoxViews.COLOR_AMBER), new GalaxyActionRunnable(activity, (byte) 0)));
            PublishPanel.show(activity, new GalaxyActionRunnable(activity, (byte) 8), options);
        }
    }
}
