/*
 * Builds the Q&A part of the Discover page: a vertical container with a three-tab bar over a pager
 * of three QaFeedView pages, one each for qa_feed, qa_questions and qa_answers. Listeners link tab
 * taps and pager swipes, and the constructor restores the selected page and the expanded-item map
 * from saved page state. refreshCurrentTab and loadTab start a page request, set up its loading
 * UI, and hand the response to a FeedResultHandler along with the page number, tab and load mode.
 */
package app.discover;

import app.adapter.FeedResultHandler;
import app.adapter.PageChangeRelay;
import app.appversions.DispatchCallback;
import app.callback2.TabBarView;
import app.callback2.TabEntry;
import app.community.feed.TopicTags;
import app.community.feed.ViewConfig;
import app.order.PagerUtils;
import androidx.viewpager2.widget.ViewPager2;
import app.profile.CurrentItemSupplier;
import app.publish.ui.GalaxyActionRunnable;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.galaxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Discover页 — 问答视图
 * LinearLayout + TabBarView + ContentPager
 */
public final class QaView {

    // 数据接口
    public final ForumClient dataSource;

    public final galaxy activity;

    /**
     * Shared by all three pages; height takes the width argument and width takes sourceId.
     */
    public final ViewConfig requestParams = new ViewConfig();
    public final galaxy host;
    /**
     * QaFeedView pages in pager order; the list index is the pager position, while each page's
     * kind is its tab id.
     */
    public final ArrayList tabs = new ArrayList<>();
    public final int textColor;
    public final int sourceId;

    public boolean refreshing;
    /**
     * Once true, loadTab refuses every request.
     */
    public boolean released;

    public final ViewPager2 viewPager;
    public final LinearLayout container;
    public final TabBarView tabBar;

   
    public final ArrayList pendingItems = new ArrayList<>();
    public GalaxyActionRunnable loadListener;


    /**
     * Expansion state, seeded from saved state in the constructor.
     */
    public final java.util.HashMap expandedStates = new java.util.HashMap<>();

    /**
     * Sentinel objects placed among list items and matched by identity (==). loadTab removes
     * PLACEHOLDER_MARK and appends LOADING_MARK when fetching a further page.
     */
    public static final Object LOADING_MARK = new Object();
    public static final Object END_MARK = new Object();
    public static final Object PLACEHOLDER_MARK = new Object();
    public static final Object EMPTY_MARK = new Object();

    /**
     * Keys an item by type and id. The type is post_type, else item_type, else item, and the id
     * defaults to 0: {post_type: question, id: 42} gives question:42, and an object with neither
     * field gives item:0.
     */
    public static String postKey(JSONObject item) {
        return item.optString("post_type", item.optString("item_type", "item")) + ":" + item.optLong("id", 0);
    }

    public QaView(galaxy activity, ForumClient dataSource, int sourceId, int width, boolean clickable, int count, galaxy fragment) {
        this.activity = activity;
        this.dataSource = dataSource;
        this.sourceId = sourceId;
        this.textColor = clickable ? -1711276033 : -1728053248;
        this.host = fragment;

        requestParams.height = width;
        requestParams.width = sourceId;
        requestParams.color = (TopicTags.selectColorStyle(clickable));
        requestParams.secondaryColor = (TopicTags.selectTextColor(clickable));
        requestParams.accentColor = (TopicTags.COLOR_PINK);
        requestParams.loading = true;
        requestParams.clickable = clickable;
        requestParams.placeholder = "https://assets.example/";

        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // TabBarView: 三个tab
        final List qaTabs = Arrays.asList(
            new TabEntry(1, "问答"),
            new TabEntry(2, "全部提问"),
            new TabEntry(3, "全部回答")
        );
        tabBar = new TabBarView(activity, qaTabs);
        tabBar.setTextSizeSp(12f);
        tabBar.setIncludeFontPadding(false);
        tabBar.setTabPadding(14, 6);
        tabBar.setItemGapDp(3);
        tabBar.setCornerRadiusDp(14);
        tabBar.setTextColors(AccentColors.getAccentColor(), width);
        tabBar.setBgColors(AccentColors.accentWithAlpha(24), (int) android.graphics.Color.TRANSPARENT);
        tabBar.setMaxOverscrollDistanceDp(60f);
        int sideMargin = DeviceSizeUtil.getScaledSizeDp(activity);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabParams.setMargins(sideMargin, ColorUtils.dipToPx(7), sideMargin, ColorUtils.dipToPx(2));
        container.addView(tabBar, tabParams);

        // 三个Tab
        tabs.add(new QaFeedView(this, 1, "qa_feed", count));
        // The kinds 1 to 3 match the tab ids above, and the tag later picks the feed name in
        // loadTab.
        tabs.add(new QaFeedView(this, 2, "qa_questions", count));
        tabs.add(new QaFeedView(this, 3, "qa_answers", count));

        // ContentPager
        viewPager = PagerUtils.createPager(activity, new ShortcutOrderRefHolder(this, (byte) 1));
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        viewPager.setLayoutParams(pagerParams);
        // With three tabs the limit is 2, so both pages other than the visible one stay alive and
        // switching never rebuilds a page.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.registerOnPageChangeCallback(new PageChangeRelay(this, (byte) 15));
        container.addView(viewPager);

        tabBar.selectTabById(1);
        tabBar.setOnTabSelectedListener(new DispatchCallback(this, (byte) 22));

        // ViewState：恢复上次选中的子标签页
        Integer savedTab = (Integer) com.talverex.ui.waterui.view.core.WuiPageState
                .rememberState(activity, "galaxy.qa.selected", new CurrentItemSupplier(viewPager, (byte) 1));
        // A saved position moves the pager without animation and selects the tab whose id is that
        // page's kind, so position 2 selects tab 3.
        if (savedTab != null) {
            viewPager.setCurrentItem(savedTab, false);
            tabBar.selectTabById(((QaFeedView) tabs.get(savedTab)).kind);
        }

        // ViewState：恢复展开状态
        java.util.Map savedExpanded = (java.util.Map) com.talverex.ui.waterui.view.core.WuiPageState
                .rememberState(activity, "galaxy.qa.expanded", new PageDataSupplier(this, (byte) 4));
        // Saved entries are merged into the current map rather than replacing it.
        if (savedExpanded != null) {
            expandedStates.putAll(savedExpanded);
        }
    }

    /**
     * Reloads the visible tab with requestKind 1. If that tab is already loading, only its spinner
     * is stopped, so a second request is not started.
     */
    public void refreshCurrentTab() {
        if (tabs.isEmpty()) return;
        QaFeedView current = (QaFeedView) tabs.get(viewPager.getCurrentItem());
        if (current.loading) {
            current.refreshLayout.setRefreshing(false);
            return;
        }

        // With items on screen the pull-to-refresh spinner shows; with none it stays off, and
        // loadTab shows the full progress bar instead.
        boolean preserveExisting = current.hasJsonItems();
        current.refreshLayout.setRefreshing(preserveExisting);
        loadTab(current, 1, false);
    }

    /**
     * isLoadMore separates appending a further page from a reload. On each refusal the guard stops
     * the spinner so it is not left running.
     */
    public void loadTab(final QaFeedView tab, int requestKind, boolean isLoadMore) {
        if (released || tab.loading || (isLoadMore && !tab.hasMore)) {
            tab.refreshLayout.setRefreshing(false);
            return;
        }

        tab.loading = true;
        // The page counter is advanced before the request and passed only to the result handler;
        // the request itself carries the feed name and requestKind.
        int page = ++tab.page;
        boolean isFirstLoad = !isLoadMore && !tab.hasJsonItems();

        if (!isLoadMore) {
            // A reload assumes more pages until the response says otherwise, so a tab that had
            // reached its end can page again.
            tab.hasMore = true;
            // Only a reload with no JSON items clears the list and shows the progress bar; a
            // reload with items keeps them visible while the request runs.
            if (isFirstLoad) {
                tab.items.clear();
                tab.progressBar.setVisibility(View.VISIBLE);
                ViewHelper.postWithView(tab.progressBar, tab.refreshLayout);
                tab.adapter.notifyDataChanged();
            }
        } else {
            // 移除之前的 PLACEHOLDER，然后追加 LOADING 标记
            for (int i2 = tab.items.size() - 1; i2 >= 0; i2--) {
                // Removing backwards keeps indices valid; the LOADING_MARK then goes last, and
                // size minus one is the position passed to notifyItemInserted.
                if (tab.items.get(i2) == PLACEHOLDER_MARK) {
                    tab.items.remove(i2);
                }
            }
            tab.items.add(LOADING_MARK);
            tab.adapter.notifyItemInserted(tab.items.size() - 1);
        }

        // 判断是全站问答还是全部提问
        boolean isQuestionOnly = "qa_questions".equals(tab.tag);
        boolean isAnswerOnly = "qa_answers".equals(tab.tag);
        FeedResultHandler prev = new FeedResultHandler(this, page, tab, isLoadMore, requestKind, (byte) 2);
        // Each of the three known tags maps to the feed of the same name, and any other tag falls
        // back to qa_feed.
        if (isQuestionOnly) {
            ((ApiClient2) dataSource.client).getFeed("qa_questions", requestKind, prev);
        } else if (isAnswerOnly) {
            ((ApiClient2) dataSource.client).getFeed("qa_answers", requestKind, prev);
        } else {
            ((ApiClient2) dataSource.client).getFeed("qa_feed", requestKind, prev);
        }
    }

}
