/*
 * Builds the ranking screen: an app bar with a title card, a recommended-search tag block that
 * starts hidden, and a pinned row of five category tabs, all above a ViewPager2 whose pages are
 * the ranking lists held in tabs. The tab bar gets a tab-selected listener and the pager a
 * page-change callback, which connect the two. At construction the selected page, the
 * expanded-state map and the app bar's behaviour state are restored from remembered page state.
 * refreshCurrent, resume and loadTab all load through the list at the pager's current position.
 * The busy flag and each list's loading flag keep requests from overlapping, and each list's page
 * number is advanced before its fetch.
 */
package app.discover;


import app.adapter.NotifyingAdapter;
import app.adapter.PageChangeRelay;
import app.auth.HomeMenuListener;
import app.callback2.TabBarView;
import app.callback2.TabEntry;
import app.community.feed.TopicTags;
import app.community.feed.ViewConfig;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.order.PagerUtils;
import androidx.viewpager2.widget.ViewPager2;
import app.profile.AppBarOffsetListener;
import app.profile.CurrentItemSupplier;
import app.profile.PageResponseTask;
import app.publish.ui.GalaxyActionRunnable;
import app.refresh.NestedScrollContainer;
import app.search.view.TextFlowLayout;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui.settings.SettingItem;
import app.ui2.DeviceSizeUtil;
import app.ui2.ItemViews;
import app.ui2.ViewHelper;
import app.ui3.TagViews;
import app.upload.ForumClient;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.R;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class HotPageView {

    public static final Object stateLock = new Object();
    public static final Object loadLock = new Object();
    public static final Object refreshLock = new Object();

    public final galaxy activity;
    public final ForumClient dataSource;
    public final int accentColor;
    public final int iconColor;
    public final int overlayColor;
    public final galaxy parentActivity;
    public final NestedScrollContainer rootLayout;
    public final AppBarLayout contentLayout;
    public final LinearLayout headerBox;
    public final TextFlowLayout tagContainer;
    public final TabBarView categoryTabs;
    public final ViewPager2 pager;

    public final ViewConfig requestParams = new ViewConfig();
    /**
     * Ranking lists in pager order, so element i is the list shown at pager position i; every
     * element is cast to GalaxyHotList.
     */
    public final ArrayList tabs = new ArrayList();
    public final ArrayList extraItems = new ArrayList();
    /**
     * Filled from remembered state at construction; putAll merges, so restored keys overwrite any
     * existing ones.
     */
    public final HashMap expandedState = new HashMap();

    /**
     * While true, loadTab starts no request for any tab and only stops that tab's spinner.
     */
    public boolean busy;
    public int tabIndex;
    /**
     * Set by resume; nothing here reads it.
     */
    public boolean resumed;
    public GalaxyActionRunnable pageListener;

    /**
     * Rebuilds the tag chips from scratch each call, so an earlier set never lingers.
     */
    public final void updateTags(ArrayList tags) {
        ViewGroup layout = this.tagContainer;
        layout.removeAllViews();
        for (Object item : tags) {
            String tag = (String) item;
            // TextUtils.isEmpty is true for both null and "", so neither produces a chip.
            if (!TextUtils.isEmpty(tag)) {
                layout.addView(TagViews.createTagView(this.activity, tag,
                        this.iconColor, this.accentColor,
                        new ClickDispatcher(this, tag, (byte) 3)));
            }
        }
        // The header shows only when at least one chip was added: ["hot", ""] gives one chip and
        // VISIBLE, while [""] or an empty list gives GONE.
        int vis = layout.getChildCount() == 0 ? View.GONE : View.VISIBLE;
        headerBox.setVisibility(vis);
    }

    /**
     * The width argument is used as a colour (accentColor, card background) and height as the text
     * and icon colour throughout.
     */
    public HotPageView(final galaxy host, ForumClient client,
                int width, int height, boolean isDark, int bottomMargin, galaxy parent) {
        this.activity = host;
        this.dataSource = client;
        this.accentColor = width;
        this.iconColor = height;
        // 60% white on dark theme, 60% black on light theme
        this.overlayColor = isDark ? -1711276033 : -1728053248;
        this.parentActivity = parent;

        this.requestParams.height = height;
        this.requestParams.width = width;
        this.requestParams.color = TopicTags.selectColorStyle(isDark);
        this.requestParams.secondaryColor = TopicTags.selectTextColor(isDark);
        this.requestParams.accentColor = TopicTags.COLOR_PINK;
        this.requestParams.loading = true;
        this.requestParams.clickable = isDark;
        this.requestParams.placeholder = "https://media.example/";

        rootLayout = new NestedScrollContainer(host);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        contentLayout = new AppBarLayout(host);
        contentLayout.setBackgroundColor(host.getColor(R.color.Software_background));
        // Removing the state-list animator and zeroing elevation keeps the app bar flat; otherwise
        // the animator can re-apply elevation when the bar's state changes.
        contentLayout.setStateListAnimator(null);
        contentLayout.setElevation(0f);
        contentLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, (byte) 6));
        rootLayout.addView(contentLayout, new CoordinatorLayout.LayoutParams(-1, -2));

        // One horizontal padding shared by the title, tag header and tab rows, so their edges line
        // up.
        int hPad = DeviceSizeUtil.getScaledSizeDp(host);
        LinearLayout titleContainer = new LinearLayout(host);
        titleContainer.setOrientation(LinearLayout.VERTICAL);
        titleContainer.setPadding(hPad, 0, hPad, ColorUtils.dipToPx(4));

        LinearLayout titleBar = ItemViews.createTitleRow(height, host, "云舟排行", null);
        ImageView iconView = new ImageView(host);
        iconView.setImageResource(R.drawable.ic_index);
        iconView.setColorFilter(height);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                ColorUtils.dipToPx(24), ColorUtils.dipToPx(24));
        iconParams.setMarginEnd(ColorUtils.dipToPx(10));
        // Index 0 puts the icon before the views the row already holds.
        titleBar.addView(iconView, 0, iconParams);
        titleBar.setOnClickListener(new HomeMenuListener(host, (byte) 3));
        titleBar.setFocusable(true);

        SettingItem settingItem = new SettingItem(host);
        settingItem.cardBackgroundColor = width;
        settingItem.rowTextColor = height;
        settingItem.addCustomItem(titleBar);
        View settingView = settingItem.buildCard();
        // buildCard must return a view that already carries LinearLayout.LayoutParams, or this
        // cast fails.
        LinearLayout.LayoutParams settingParams = (LinearLayout.LayoutParams) settingView.getLayoutParams();
        settingParams.topMargin = ColorUtils.dipToPx(5);
        settingView.setLayoutParams(settingParams);
        titleContainer.addView(settingView);

        AppBarLayout.LayoutParams titleParams = new AppBarLayout.LayoutParams(-1, -2);
        // Flag 1 is AppBarLayout's SCROLL_FLAG_SCROLL, so the title card scrolls away with the
        // list.
        titleParams.setScrollFlags(1);
        contentLayout.addView(titleContainer, titleParams);

        headerBox = new LinearLayout(host);
        headerBox.setOrientation(LinearLayout.VERTICAL);
        headerBox.setPadding(hPad, ColorUtils.dipToPx(12), hPad, ColorUtils.dipToPx(4));
        // Stays hidden until updateTags adds at least one chip.
        headerBox.setVisibility(View.GONE);

        TextView tagTitle = new TextView(host);
        tagTitle.setText("推荐搜索");
        tagTitle.setTextSize(14f);
        tagTitle.setTextColor(height);
        tagTitle.setTypeface(Typeface.DEFAULT_BOLD);
        headerBox.addView(tagTitle, new LinearLayout.LayoutParams(-1, -2));

        tagContainer = TagViews.createFlowLayout(host);
        LinearLayout.LayoutParams flowParams = new LinearLayout.LayoutParams(-1, -2);
        flowParams.topMargin = ColorUtils.dipToPx(8);
        headerBox.addView(tagContainer, flowParams);

        AppBarLayout.LayoutParams headerParams = new AppBarLayout.LayoutParams(-1, -2);
        headerParams.setScrollFlags(1);
        contentLayout.addView(headerBox, headerParams);

        // Ids run 1, 2, 3, 5, 4 in the same order as the lists added to tabs below, so pager
        // position 3 belongs to id 5.
        categoryTabs = new TabBarView(host, Arrays.asList(
                new TabEntry(1, "今日热门"),
                new TabEntry(2, "周榜"),
                new TabEntry(3, "月榜"),
                new TabEntry(5, "收藏榜"),
                new TabEntry(4, "新增机主")));
        categoryTabs.setTextSizeSp(12f);
        categoryTabs.setIncludeFontPadding(false);
        categoryTabs.setTabPadding(14, 6);
        categoryTabs.setItemGapDp(3);
        categoryTabs.setCornerRadiusDp(14f);
        categoryTabs.setTextColors(AccentColors.getAccentColor(), height);
        categoryTabs.setBgColors(AccentColors.accentWithAlpha(24), Color.TRANSPARENT);
        categoryTabs.setMaxOverscrollDistanceDp(60f);

        FrameLayout tabContainer = new FrameLayout(host);
        tabContainer.setPadding(hPad, ColorUtils.dipToPx(7), hPad, ColorUtils.dipToPx(2));
        tabContainer.setBackgroundColor(host.getColor(R.color.Software_background));
        tabContainer.addView(categoryTabs, new FrameLayout.LayoutParams(-1, -2));

        AppBarLayout.LayoutParams tabParams = new AppBarLayout.LayoutParams(-1, -2);
        // Flag 0 leaves the tab row pinned while the rows above it scroll off.
        tabParams.setScrollFlags(0);
        contentLayout.addView(tabContainer, tabParams);

        tabs.add(new GalaxyHotList(this, 1, "day", bottomMargin));
        tabs.add(new GalaxyHotList(this, 2, "week", bottomMargin));
        tabs.add(new GalaxyHotList(this, 3, "month", bottomMargin));
        tabs.add(new GalaxyHotList(this, 5, "favorites", bottomMargin));
        tabs.add(new GalaxyHotList(this, 4, "owners", bottomMargin));

        this.pager = PagerUtils.createPager(host, new NotifyingAdapter(this, (byte) 28));
        CoordinatorLayout.LayoutParams pagerParams = new CoordinatorLayout.LayoutParams(-1, -1);
        // ScrollingViewBehavior places the pager below the app bar and lets the pager's scrolling
        // collapse and expand the bar.
        pagerParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        pager.setLayoutParams(pagerParams);
        // tabs must be filled first; with five lists the limit is 4, so every page stays created
        // while off screen.
        pager.setOffscreenPageLimit(tabs.size() - 1);
        pager.registerOnPageChangeCallback(new PageChangeRelay(this, (byte) 14));
        rootLayout.addView(pager);
        // The pager was added after the app bar and would draw over it; this restores the bar to
        // the top of the drawing order.
        contentLayout.bringToFront();

        // The default tab is chosen before the listener is attached.
        categoryTabs.selectTabById(1);
        categoryTabs.setOnTabSelectedListener(new PickPageChangeListener(this));

        Integer savedIndex = (Integer) WuiPageState.rememberState(host,
                "galaxy.hot.selected", new CurrentItemSupplier(pager, (byte) 1));
        // A restored index is used only within 0..size-1. For example, 3 moves the pager to
        // position 3 and selects the tab whose id equals that list's type, while null or 7 keeps
        // the defaults.
        if (savedIndex != null && savedIndex >= 0 && savedIndex < tabs.size()) {
            // false jumps straight to the page without the smooth-scroll animation.
            pager.setCurrentItem(savedIndex, false);
            categoryTabs.selectTabById(((GalaxyHotList) tabs.get(savedIndex)).type);
        }

        Map savedExpanded = (Map) WuiPageState.rememberState(host,
                "galaxy.hot.expanded", new PageStateSupplier(this, (byte) 0));
        if (savedExpanded != null) {
            expandedState.putAll(savedExpanded);
        }

        Parcelable headerState = (Parcelable) WuiPageState.rememberState(host,
                "galaxy.hot.header", new PageStateSupplier(this, (byte) 1));
        // Reapplies the app bar's saved behaviour state so the header keeps its previous collapse.
        WuiPageState.restoreBehaviorState(contentLayout, headerState);
    }

    /**
     * Reloads the visible list. If that list is already loading, only its spinner is stopped.
     * Otherwise the pull spinner shows only when the list has items, because an empty list gets
     * the full loading view from loadTab.
     */
    public final void refreshCurrent() {
        if (tabs.isEmpty()) return;
        GalaxyHotList tab = (GalaxyHotList) tabs.get(pager.getCurrentItem());
        if (tab.loading) {
            tab.refreshLayout.setRefreshing(false);
            return;
        }
        tab.refreshLayout.setRefreshing(tab.hasJsonItems());
        loadTab(tab);
    }

    public final void loadTab(final GalaxyHotList tab) {
        // A rejected call still clears the spinner, so a pull gesture never leaves it running.
        if (busy || tab.loading) {
            tab.refreshLayout.setRefreshing(false);
            return;
        }

        tab.loading = true;
        // The page advances before the request. For example, page 2 becomes 3, and 3 travels in
        // the callback, not the request, which carries only the category.
        tab.page++;
        int pageNum = tab.page;

        boolean hasItems = tab.hasJsonItems();
        // With no items, leftovers are cleared, the loading view is shown and the adapter is
        // reset, so the list starts empty.
        if (!hasItems) {
            tab.items.clear();
            tab.loadingView.setVisibility(View.VISIBLE);
            ViewHelper.postWithView(tab.loadingView, tab.refreshLayout);
            tab.adapter.reset();
        }

        String category = tab.category;
        PageResponseTask callback = new PageResponseTask(this, pageNum, tab, (byte) 6);
        dataSource.fetchHotRanking(callback, category);
    }

    /**
     * Marks the view resumed, then starts a load for the current list only when its hasMore is
     * false and it is not already loading.
     */
    public final void resume() {
        resumed = true;
        if (tabs.isEmpty()) return;
        GalaxyHotList tab = (GalaxyHotList) tabs.get(pager.getCurrentItem());
        if (!tab.hasMore && !tab.loading) {
            loadTab(tab);
        }
    }
}
