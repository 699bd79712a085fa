/*
 * Builds and updates one tab page of a topic board, picking its layout from the tab key and the
 * host's data in the constructor. Tabs whose key starts with "custom_" hand rendering to a
 * RankingPageView, the application tab shows an AppDetailView in a pull-to-refresh list, rules and
 * parameters tabs use a NestedScrollView, and every other tab gets a pull-to-refresh post list,
 * optionally preceded by a MultiTypeAdapter section. On the parameters tab, updatePrices redraws
 * the trend chart and price rows from the host, then calls updateParameters and adjustMargins so
 * the three cards and their spacing agree. Public fields such as items, pendingItems, page,
 * generation and refreshing are state that listeners and adapters given this panel can read and
 * change, and release ends the panel's use by bumping generation and detaching views.
 */
package app.topic;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.appversions.AppDetailView;

import app.discover.CollectionPage;
import app.discover.RankingPageView;

import app.adapter.ActivityHolder;
import app.adapter.MultiTypeAdapter;
import app.adapter.ScrollLoadListener;

import app.board.PanelRefreshListener;

import app.callback.TrendChartView;
import app.callback.WeekScrollView;

import app.chat.TouchDispatcher;

import app.community.feed.DisplayStyle;

import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import com.google.android.material.card.MaterialCardView;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most fields are public and mutable, so the listeners, adapters and load callbacks that receive
 * this panel can change its paging and refresh state directly. The final view fields are assigned
 * exactly once in every constructor branch, which Java requires, so each is either a live view or
 * null for the whole life of the panel.
 */
public final class TopicBoardPanel {
    public JSONObject dataJson;
    // Section stats of page 1 of the battery and paid-price tabs (TopicLoadCallback stores them).
    public JSONObject summary;
    public JSONObject itemDetail;
    public JSONObject extraJson;
    /**
     * Owning board that supplies the Context, the theme colors and the cached data read here:
     * ruleContent, priceList, parameterList, trendData and detailJson.
     */
    public final TopicBoard host;
    /**
     * Chooses the constructor branch: a "custom_" prefix, "application", "rules", "parameters",
     * "news", "section_battery" and "section_paid_price" each change what is built.
     */
    public final String tabKey;
    public String subtitle;
    /**
     * Computed once in the constructor. isRules and isParameters compare the trimmed key ignoring
     * case, while isApplication and isNews need an exact match, so " News " would not set isNews.
     */
    public final boolean isRules, isParameters, isApplication, isSpecial, isNews, isOwnerTab;
    /**
     * Stays "" unless the constructor assigns a list default or a cached url.
     */
    public String sortOrder = "";
    public final LinearLayout rootLayout;

    /**
     * Non-null only on the rules and parameters tabs. Every method that touches these view fields
     * checks for null first, because on other tab types they are null.
     */
    public final NestedScrollView scrollView;
    public final TextView ruleText;
    public final LinearLayout priceContainer;
    public final MaterialCardView trendCard;
    public final LinearLayout trendLayout;
    public final WeekScrollView trendScroll;
    public final TrendChartView trendChart;
    public final MaterialCardView priceCard;
    public final TextView priceTitle;
    public final MaterialCardView parameterCard;
    public final LinearLayout parameterContainer;
    public final PullToRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final app.community.feed.PostListAdapter adapter;
    /**
     * Set to true only by the application branch and the rules/parameters branch, whose content is
     * bound synchronously; list and custom tabs leave it false.
     */
    public boolean ready;
    /**
     * Null on special, news, section_battery and section_paid_price tabs and on every non-list
     * tab, so setContentVisible checks it before use.
     */
    public LinearLayout headerView;
    /**
     * Backing list handed to PostListAdapter; the adapter is constructed with this same instance.
     */
    public final java.util.ArrayList items = new java.util.ArrayList();
    /**
     * Dropped by release so a stale batch is not applied after the panel is gone.
     */
    public java.util.ArrayList pendingItems;
    /**
     * Created only for the section_battery and section_paid_price tabs, where it sits in front of
     * the post adapter in a ConcatAdapter.
     */
    public MultiTypeAdapter sectionAdapter;
    /**
     * Incremented by release, so a value read before release no longer equals the current one
     * afterwards.
     */
    public int generation;
    public int page;
    /**
     * Starts at 1, unlike page, which starts at 0.
     */
    public int pageNumber = 1;
    public boolean loaded;
    public boolean refreshing;
    /**
     * Starts true and is cleared only by the branches that bind content at construction.
     */
    public boolean placeholderShown = true;
    /**
     * Starts at Integer.MIN_VALUE rather than 0, because updatePrices uses 0 as the hash when the
     * trend is hidden; starting at 0 would make a first call with no trend see no change and skip
     * setTrend(null).
     */
    public int trendHash = Integer.MIN_VALUE;
    /**
     * Only the custom branch sets this; release calls destroy on it.
     */
    public RankingPageView listPanel;
    /**
     * Only the application branch sets this; release cancels its color work and closes its
     * dialogs.
     */
    public AppDetailView dialogHost;
    public String keyword = "";

    public TopicBoardPanel(TopicBoard host, String tabKey, String subtitle) {
        this.host = host;
        this.tabKey = tabKey;
        this.subtitle = subtitle;
        int panelDensity = TopicBoard.defaultHeight;
        // A null key is treated as "" for these two checks, and case plus surrounding spaces are
        // ignored, so " Rules " still selects the rules layout.
        isRules = "rules".equalsIgnoreCase(tabKey == null ? "" : tabKey.trim());
        isParameters = "parameters".equalsIgnoreCase(tabKey == null ? "" : tabKey.trim());
        isApplication = "application".equals(tabKey);
        // Custom tabs are excluded from isSpecial and isOwnerTab below, whatever the host's
        // isSpecialBoard or isOwnerBoard would say for that key.
        boolean custom = tabKey.startsWith("custom_");
        isSpecial = !custom && TopicBoard.isSpecialBoard(tabKey, subtitle);
        isNews = "news".equals(tabKey);
        // Being an owner board is not enough: the host must also have hasBoardPermission,
        // userVerified and canEditRules all true, otherwise the tab counts as a plain list tab.
        isOwnerTab = !custom && TopicBoard.isOwnerBoard(tabKey, subtitle)
                && host.hasBoardPermission && host.userVerified && host.canEditRules;
        if (!isRules && !isParameters && !custom && !isApplication) {
            // 列表类标签的默认排序；已保存的标签状态会在下面覆盖它
            sortOrder = isOwnerTab ? "owner" : "latest";
        }
        // A cached ApiResult for this tabKey replaces sortOrder with its url on every tab type.
        // This includes rules, parameters and custom tabs, where sortOrder would otherwise stay
        // "".
        ApiResult cached = host.requestInfo == null ? null : (ApiResult) host.requestInfo.cache.get(tabKey);
        if (cached != null) sortOrder = cached.url;
        // Every branch adds its main view with height 0 and weight 1, so it takes whatever
        // vertical space is left under an optional header.
        rootLayout = new LinearLayout(host);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));

        // Custom tab: every final view field is set to null, and the RankingPageView's own root
        // layout becomes this panel's content.
        if (custom) {
            scrollView = null; ruleText = null; priceContainer = null;
            trendCard = null; trendLayout = null; trendScroll = null; trendChart = null;
            priceCard = null; priceTitle = null;
            parameterCard = null; parameterContainer = null;
            refreshLayout = null; recyclerView = null; adapter = null;

            // 自定义标签交由 RankingPageView 渲染
            RankingPageView panel = new RankingPageView(host, host.forumClient, host.cardColor,
                        host.textColor, host.viewConfig.clickable,
                        ColorUtils.dipToPx(66) + ColorUtils.navigationBarHeight(host),
                        new TopicBoardListener(host, (byte) 1),
                        true, false, 0);
            listPanel = panel;
            // One listener instance serves as the panel's refreshCondition and as the pull
            // condition of every CollectionPage's refresh layout, so all of them share the same
            // rule for when pulling is allowed.
            TopicBoardListener condition = new TopicBoardListener(host, (byte) 2);
            panel.refreshCondition = condition;
            for (Object tab : panel.tabHolders) {
                ((CollectionPage) tab).refreshLayout.setPullToRefreshCondition(condition);
            }
            rootLayout.addView(panel.rootLayout, new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        } else if (isApplication) {
            scrollView = null; ruleText = null; priceContainer = null;
            trendCard = null; trendLayout = null; trendScroll = null; trendChart = null;
            priceCard = null; priceTitle = null;
            parameterCard = null; parameterContainer = null;
            adapter = null;

            // 应用标签：创建 AppDetailView 并绑定详情数据
            dialogHost = new AppDetailView(host);
            // The detail data is bound once here; later changes to host.detailJson are not picked
            // up by this call.
            dialogHost.bindApp(host.detailJson, host.detailExtras);

            refreshLayout = new PullToRefreshLayout(host, 0);
            refreshLayout.setIndicatorColors(app.theme.AccentColors.getAccentColor(), host.cardColor);
            refreshLayout.setRefreshIndicatorVisible(true);
            refreshLayout.setPullToRefreshCondition(new TopicBoardListener(host, (byte) 3));
            refreshLayout.setOnRefreshListener(new TopicBoardListener(host, (byte) 4));
            recyclerView = refreshLayout.getRecyclerView();
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host, androidx.recyclerview.widget.RecyclerView.VERTICAL, false));
            // A null item animator turns off RecyclerView change animations for this list.
            recyclerView.setItemAnimator(null);
            // With clipToPadding off, rows draw into the padding, so content can scroll under the
            // bottom bar area (66dp plus navigation bar) while the last row can still scroll fully
            // clear of it.
            recyclerView.setClipToPadding(false);
            int hp = ColorUtils.dipToPx(20);
            recyclerView.setPadding(hp, ColorUtils.dipToPx(10), hp,
                    ColorUtils.dipToPx(66) + ColorUtils.navigationBarHeight(host));
            recyclerView.setAdapter(new ActivityHolder(this, (byte) 24));
            rootLayout.addView(refreshLayout, new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            // Content is bound synchronously above, so the panel is marked ready and the
            // placeholder flag is cleared at once.
            ready = true;
            placeholderShown = false;
        } else if (isRules || isParameters) {
            // Rules and parameters tabs use a plain scroll view instead of a list, so the
            // list-related fields are null.
            refreshLayout = null; recyclerView = null; adapter = null;
            scrollView = new NestedScrollView(host);
            // fillViewport stretches the child to at least the viewport height, so a short rule
            // text still gets a full-height card; the parameters stack keeps its natural height.
            scrollView.setFillViewport(isRules);
            scrollView.setClipToPadding(false);
            int hp = ColorUtils.dipToPx(20);
            scrollView.setPadding(hp, ColorUtils.dipToPx(10), hp,
                    ColorUtils.dipToPx(66) + ColorUtils.navigationBarHeight(host));

            android.view.View content;
            if (isRules) {
                MaterialCardView ruleCard = new MaterialCardView(host, null, R.attr.cardViewStyle);
                ruleCard.setRadius(ColorUtils.dipToPx(16));
                ruleCard.setCardElevation(0f);
                ruleCard.setCardBackgroundColor(host.cardColor);
                ruleCard.setUseCompatPadding(false);
                ruleCard.setPreventCornerOverlap(false);
                ruleText = host.createText(Typeface.NORMAL, 15, host.textColor);
                ruleText.setTextIsSelectable(true);
                ruleText.setLineSpacing(ColorUtils.dipToPx(4), 1f);
                ruleText.setPadding(ColorUtils.dipToPx(18), ColorUtils.dipToPx(16),
                        ColorUtils.dipToPx(18), ColorUtils.dipToPx(18));
                ruleCard.addView(ruleText, new ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                content = ruleCard;
                // Each remaining final field is set to null in this branch so every final is
                // definitely assigned once.
                priceContainer = null; trendCard = null; trendLayout = null; trendScroll = null; trendChart = null;
                priceCard = null; priceTitle = null;
                parameterCard = null; parameterContainer = null;
            } else {
                ruleText = null;
                LinearLayout stack = new LinearLayout(host);
                stack.setOrientation(LinearLayout.VERTICAL);
                stack.setLayoutParams(new ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

                trendCard = new MaterialCardView(host, null, R.attr.cardViewStyle);
                trendCard.setRadius(ColorUtils.dipToPx(16));
                trendCard.setCardElevation(0f);
                trendCard.setCardBackgroundColor(host.cardColor);
                trendCard.setUseCompatPadding(false);
                trendCard.setPreventCornerOverlap(false);

                trendLayout = new LinearLayout(host);
                trendLayout.setOrientation(LinearLayout.VERTICAL);
                trendLayout.setPadding(ColorUtils.dipToPx(18), ColorUtils.dipToPx(16),
                        ColorUtils.dipToPx(18), ColorUtils.dipToPx(12));
                TextView trendTitle = host.createText(Typeface.BOLD, 18, host.textColor);
                trendTitle.setText("评分趋势");
                trendLayout.addView(trendTitle, new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

                // updatePrices sets pendingScrollToEnd again whenever the trend data changes.
                trendScroll = new WeekScrollView(host);
                trendScroll.pendingScrollToEnd = true;
                trendScroll.setFillViewport(true);
                trendScroll.setHorizontalScrollBarEnabled(false);
                trendScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
                trendScroll.setClipToPadding(false);
                trendChart = new TrendChartView(host, host.viewConfig.clickable);
                // The chart is WRAP_CONTENT wide inside the horizontal scroller and 126dp high,
                // matching the scroller's own 126dp height set just below.
                int chartMinWidth = ColorUtils.dipToPx(126);
                trendScroll.addView(trendChart, new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        chartMinWidth));
                LinearLayout.LayoutParams trendScrollParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        ColorUtils.dipToPx(126));
                trendScrollParams.topMargin = ColorUtils.dipToPx(6);
                trendLayout.addView(trendScroll, trendScrollParams);
                // A one-element array is a mutable float cell handed to the TouchDispatcher; its
                // contents can change although the array reference is final.
                final float[] trendTouchStartX = new float[1];
                trendScroll.setOnTouchListener(new TouchDispatcher(this, trendTouchStartX, (byte) 2));
                trendCard.addView(trendLayout, new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                stack.addView(trendCard, new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

                priceCard = new MaterialCardView(host, null, R.attr.cardViewStyle);
                priceCard.setRadius(ColorUtils.dipToPx(16));
                priceCard.setCardElevation(0f);
                priceCard.setCardBackgroundColor(host.cardColor);
                priceCard.setUseCompatPadding(false);
                priceCard.setPreventCornerOverlap(false);
                LinearLayout body = new LinearLayout(host);
                body.setOrientation(LinearLayout.VERTICAL);
                body.setPadding(ColorUtils.dipToPx(18), ColorUtils.dipToPx(16),
                        ColorUtils.dipToPx(18), ColorUtils.dipToPx(8));
                priceTitle = host.createText(Typeface.BOLD, 18, host.textColor);
                priceTitle.setText("版本价格");
                body.addView(priceTitle, new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                priceContainer = new LinearLayout(host);
                priceContainer.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams priceListParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                priceListParams.topMargin = ColorUtils.dipToPx(8);
                body.addView(priceContainer, priceListParams);
                priceCard.addView(body, new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams priceCardParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                // This 12dp starting gap is only provisional; adjustMargins recomputes it from the
                // card visibilities after each price update.
                priceCardParams.topMargin = ColorUtils.dipToPx(12);
                stack.addView(priceCard, priceCardParams);

                parameterCard = new MaterialCardView(host, null, R.attr.cardViewStyle);
                parameterCard.setRadius(ColorUtils.dipToPx(16));
                parameterCard.setCardElevation(0f);
                parameterCard.setCardBackgroundColor(host.cardColor);
                parameterCard.setUseCompatPadding(false);
                parameterCard.setPreventCornerOverlap(false);
                LinearLayout parameterBody = new LinearLayout(host);
                parameterBody.setOrientation(LinearLayout.VERTICAL);
                parameterBody.setPadding(ColorUtils.dipToPx(18), ColorUtils.dipToPx(16),
                        ColorUtils.dipToPx(18), ColorUtils.dipToPx(8));
                TextView parameterTitle = host.createText(Typeface.BOLD, 18, host.textColor);
                parameterTitle.setText("详细参数");
                parameterBody.addView(parameterTitle);
                parameterContainer = new LinearLayout(host);
                parameterContainer.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams parameterListParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                parameterListParams.topMargin = ColorUtils.dipToPx(8);
                parameterBody.addView(parameterContainer, parameterListParams);
                parameterCard.addView(parameterBody, new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams parameterCardParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                parameterCardParams.topMargin = ColorUtils.dipToPx(12);
                stack.addView(parameterCard, parameterCardParams);
                content = stack;
            }
            scrollView.addView(content, new FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            rootLayout.addView(scrollView, new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (isRules) {
                // A null ruleContent becomes an empty string, and the text is trimmed before it is
                // shown.
                String cached2 = host.ruleContent;
                if (ruleText != null) ruleText.setText(cached2 == null ? "" : cached2.trim());
            }
            // Fills the trend, price and parameter cards from the host's current data, so a
            // parameters tab shows content without waiting for another update.
            if (isParameters) updatePrices(host.priceList);
            ready = true;
            placeholderShown = false;
        } else {
            // List tab: the scroll-view fields are null, and content comes from PostListAdapter
            // inside a PullToRefreshLayout.
            scrollView = null; ruleText = null; priceContainer = null;
            trendCard = null; trendLayout = null; trendScroll = null; trendChart = null;
            priceCard = null; priceTitle = null;
            parameterCard = null; parameterContainer = null;

            // 特殊/动态/电量/价格标签不添加头部视图，其余标签在列表之前插入头部
            if (isSpecial || isNews || "section_battery".equals(tabKey) || "section_paid_price".equals(tabKey)) {
                headerView = null;
            } else {
                headerView = host.createHeaderView(this);
                headerView.setVisibility(android.view.View.GONE);
                // The header starts GONE and is only shown by setContentVisible(true), together
                // with the list.
                rootLayout.addView(headerView);
            }

            refreshLayout = new PullToRefreshLayout(host, 0);
            refreshLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    0, 1f));
            // Overscroll is capped at 160dp, and the indicator is also shown for refreshes started
            // from code, not only for pulls.
            refreshLayout.setMaxOverscrollDistanceDp(160f);
            refreshLayout.setRefreshIndicatorVisible(true);
            refreshLayout.setShowIndicatorForProgrammaticRefresh(true);
            refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
            refreshLayout.setIndicatorColors(app.theme.AccentColors.getAccentColor(), host.cardColor);
            refreshLayout.setPullToRefreshCondition(new TopicBoardListener(host, (byte) 5));
            refreshLayout.setOnRefreshListener(new PanelRefreshListener(this, host, (byte) 2));
            recyclerView = refreshLayout.getRecyclerView();
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host, androidx.recyclerview.widget.RecyclerView.VERTICAL, false));
            // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter the
            // list's own size, so item updates need not re-measure the RecyclerView.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            recyclerView.setItemViewCacheSize(2);
            // All lists given host.sharedViewPool share recycled item views, and the item view
            // cache holds only 2 off-screen views before they go back to that shared pool.
            recyclerView.setRecycledViewPool(host.sharedViewPool);
            recyclerView.setClipToPadding(false);
            int hp = ColorUtils.dipToPx(20);
            int bottom = ColorUtils.dipToPx(66) + ColorUtils.navigationBarHeight(host);
            recyclerView.setPadding(hp, ColorUtils.dipToPx(10), hp, bottom);
            DisplayStyle style = new DisplayStyle();
            style.setLayout(20, 0, 12);
            // Only news tabs use italic text; every list tab is bold, shows "暂无内容" (no content
            // yet) when empty and has a maxLength of 200.
            style.italic = isNews;
            style.bold = true;
            style.emptyText = "暂无内容";
            style.maxLength = 200;
            adapter = new app.community.feed.PostListAdapter(host, items,
                    host.viewConfig, host.postPresenter, host.extras, host.colors,
                    style);
            // Only news tabs get a header listener on the post adapter.
            if (isNews) adapter.headerListener = new TopicBoardListener(host, (byte) 6);
            if ("section_battery".equals(tabKey) || "section_paid_price".equals(tabKey)) {
                sectionAdapter = new MultiTypeAdapter(this, tabKey);
                // Section rows come first and posts follow. Because view types are not isolated,
                // both adapters' view type ints share one namespace, so the same int in each
                // adapter is treated as the same type and their view types must not clash.
                recyclerView.setAdapter(new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                        new RecyclerView.Adapter[]{sectionAdapter, adapter}));
            } else {
                recyclerView.setAdapter(adapter);
            }
            // INVISIBLE rather than GONE keeps the list laid out at full size while it is hidden,
            // until setContentVisible(true) shows it.
            recyclerView.setVisibility(android.view.View.INVISIBLE);
            rootLayout.addView(refreshLayout);
            recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte) 18));
        }
    }

    /**
     * Rebuilds the parameter rows from scratch. An entry is skipped if it is not an object or if
     * its "label" or "text" is empty after trimming. For example [{label "A", text "1"}, null,
     * {label "", text "x"}, {label "B", text "2"}] gives two rows with one divider between them,
     * and the card is hidden when no row is left.
     */
    public final void updateParameters(JSONArray parameters) {
        LinearLayout container = parameterContainer;
        MaterialCardView card = parameterCard;
        // Returns early on every tab except parameters, where both of these views exist.
        if (container == null || card == null) return;
        container.removeAllViews();
        int visibleCount = 0;
        if (parameters != null) {
            for (int parameterIndex = 0; parameterIndex < parameters.length(); parameterIndex++) {
                JSONObject parameter = parameters.optJSONObject(parameterIndex);
                if (parameter == null) continue;
                String label = parameter.optString("label", "").trim();
                String value = parameter.optString("text", "").trim();
                if (TextUtils.isEmpty(label) || TextUtils.isEmpty(value)) continue;
                TopicBoard host = this.host;
                // The post-increment reads 0 for the first kept row, so a divider goes only
                // between rows and never above the first one.
                if (visibleCount++ > 0) {
                    android.view.View divider = new android.view.View(host);
                    divider.setBackgroundColor(app.theme.ColorUtils.withAlpha(host.textColor, 22));
                    container.addView(divider, new LinearLayout.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT, ColorUtils.dipToPx(1)));
                }
                LinearLayout row = new LinearLayout(host);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setMinimumHeight(ColorUtils.dipToPx(52));
                row.setPadding(0, ColorUtils.dipToPx(10), 0, ColorUtils.dipToPx(10));
                TextView labelView = host.createText(Typeface.NORMAL, 14, host.viewConfig.secondaryColor);
                labelView.setText(label);
                // The label takes 38% of the row width and the right-aligned value takes 62%,
                // after the 12dp gap.
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                        0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0.38f);
                labelParams.rightMargin = ColorUtils.dipToPx(12);
                row.addView(labelView, labelParams);
                TextView valueView = host.createText(Typeface.NORMAL, 15, host.textColor);
                valueView.setText(value);
                valueView.setGravity(Gravity.END);
                row.addView(valueView, new LinearLayout.LayoutParams(
                        0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0.62f));
                container.addView(row, new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // A null or all-skipped array hides the whole card instead of showing an empty title.
        card.setVisibility(visibleCount > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Keeps a 12dp gap between cards only where a visible card has a visible card above it. For
     * example, with the trend hidden and both price and parameters visible, the price card gets 0
     * and the parameters card gets 12dp.
     */
    public final void adjustMargins() {
        MaterialCardView trend = trendCard;
        MaterialCardView pricing = priceCard;
        // Both cards exist only on the parameters tab, so on every other tab this returns without
        // doing anything.
        if (trend == null || pricing == null) return;
        ViewGroup.LayoutParams pricingLayout = pricing.getLayoutParams();
        // If the price card's params are not LinearLayout params, the method also returns before
        // it reaches the parameters card.
        if (!(pricingLayout instanceof LinearLayout.LayoutParams)) return;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pricingLayout;
        int expectedTopMargin = trend.getVisibility() == View.VISIBLE && pricing.getVisibility() == View.VISIBLE ? ColorUtils.dipToPx(12) : 0;
        // setLayoutParams is called only when the margin really changes, so an update that keeps
        // the same visibility does not request a new layout.
        if (params.topMargin != expectedTopMargin) {
            params.topMargin = expectedTopMargin;
            pricing.setLayoutParams(params);
        }
        MaterialCardView parameters = parameterCard;
        if (parameters == null || !(parameters.getLayoutParams() instanceof LinearLayout.LayoutParams)) return;
        LinearLayout.LayoutParams parameterParams = (LinearLayout.LayoutParams) parameters.getLayoutParams();
        // The parameters card needs the gap if either the trend card or the price card is visible
        // above it, not only the one directly above.
        int parameterTopMargin = parameters.getVisibility() == View.VISIBLE
                && (trend.getVisibility() == View.VISIBLE || pricing.getVisibility() == View.VISIBLE)
                ? ColorUtils.dipToPx(12) : 0;
        if (parameterParams.topMargin != parameterTopMargin) {
            parameterParams.topMargin = parameterTopMargin;
            parameters.setLayoutParams(parameterParams);
        }
    }

    /**
     * Runs the whole parameters-tab refresh in order: trend card, then price rows, then parameter
     * rows from host.parameterList, then margins last, because adjustMargins depends on the final
     * visibility of all three cards.
     */
    public final void updatePrices(JSONArray list) {
        LinearLayout container = priceContainer;
        // On tabs other than parameters priceContainer is null, so the call, including the
        // constructor's call, does nothing.
        if (container == null) return;
        int panelDensity = TopicBoard.defaultHeight;
        TopicBoard host = this.host;
        // The trend shows only when both host flags are true. When hidden, its hash is taken as 0
        // and the chart receives null.
        boolean hasTrend = host.hasTrendAccess && host.trendEnabled;
        if (trendLayout != null && trendChart != null) {
            if (trendCard != null) {
                trendCard.setVisibility(hasTrend ? View.VISIBLE : View.GONE);
            }
            // Comparing a hash of the serialised trend data avoids calling setTrend again when
            // nothing changed. Showing, hiding or changing the data each give a new hash, which
            // counts as a change.
            int trendHash = hasTrend ? host.trendData.toString().hashCode() : 0;
            boolean trendChanged = this.trendHash != trendHash;
            if (trendChanged) {
                this.trendHash = trendHash;
                trendChart.setTrend(hasTrend ? host.trendData : null);
            }
            // The scroll-to-end flag is raised again only for a visible trend whose data changed,
            // so a redraw with the same data keeps the user's scroll position.
            if (hasTrend && trendChanged && trendScroll != null) {
                trendScroll.pendingScrollToEnd = true;
                trendScroll.requestLayout();
            }
        }
        container.removeAllViews();
        MaterialCardView pricingCard = priceCard;
        TextView pricingTitle = priceTitle;
        // With a null list the title, rows and card are hidden, but parameters and margins are
        // still updated before returning, so the other cards stay correct.
        if (list == null) {
            if (pricingTitle != null) {
                pricingTitle.setVisibility(android.view.View.GONE);
            }
            container.setVisibility(android.view.View.GONE);
            if (pricingCard != null) {
                pricingCard.setVisibility(android.view.View.GONE);
            }
            updateParameters(host.parameterList);
            adjustMargins();
            return;
        }
        int visibleCount = 0;
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) continue;
            String name = item.optString("configuration", "").trim();
            // The amount is formatted before the empty check, so a row is dropped when either the
            // trimmed "configuration" is empty or formatPrice gives an empty string.
            String price = TopicBoard.formatPrice(item.optString("price_amount", "").trim());
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(price)) continue;
            // As in updateParameters, the post-increment puts a divider only between kept rows.
            if (visibleCount++ > 0) {
                android.view.View divider = new android.view.View(host);
                divider.setBackgroundColor(app.theme.ColorUtils.withAlpha(host.textColor, 22));
                container.addView(divider, new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, ColorUtils.dipToPx(1)));
            }
            LinearLayout row = new LinearLayout(host);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(ColorUtils.dipToPx(54));
            row.setPadding(0, ColorUtils.dipToPx(4), 0, ColorUtils.dipToPx(4));
            TextView nameView = host.createText(Typeface.BOLD, 15, host.textColor);
            nameView.setText(name);
            // Long configuration names wrap to at most two lines and end in an ellipsis, while the
            // weight of 1 lets the name take the width the price does not use.
            nameView.setMaxLines(2);
            nameView.setEllipsize(android.text.TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            nameParams.rightMargin = ColorUtils.dipToPx(12);
            row.addView(nameView, nameParams);
            LinearLayout priceRow = new LinearLayout(host);
            priceRow.setOrientation(LinearLayout.HORIZONTAL);
            // BOTTOM gravity lines up the small currency sign and suffix with the bottom of the
            // larger 20sp amount; each also has 2dp of bottom padding.
            priceRow.setGravity(Gravity.BOTTOM);
            priceRow.setLayoutParams(new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView currency = host.createText(Typeface.BOLD, 14, AccentColors.getAccentColor());
            currency.setText("¥");
            currency.setPadding(0, 0, ColorUtils.dipToPx(2), ColorUtils.dipToPx(2));
            priceRow.addView(currency);
            TextView priceView = host.createText(Typeface.BOLD, 20, AccentColors.getAccentColor());
            priceView.setText(price);
            priceRow.addView(priceView);
            String suffix = item.optString("price_suffix", "").trim();
            // The suffix view is added only when "price_suffix" is non-empty after trimming, so
            // rows without it end at the amount.
            if (!TextUtils.isEmpty(suffix)) {
                TextView suffixView = host.createText(Typeface.NORMAL, 12, host.viewConfig.secondaryColor);
                suffixView.setText(suffix);
                suffixView.setPadding(ColorUtils.dipToPx(3), 0, 0, ColorUtils.dipToPx(2));
                priceRow.addView(suffixView);
            }
            row.addView(priceRow);
            container.addView(row, new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The title, row container and card share one visibility, so a list whose entries were all
        // skipped hides the card just as a null list does.
        boolean hasPrices = visibleCount > 0;
        if (pricingTitle != null) {
            pricingTitle.setVisibility(hasPrices ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        container.setVisibility(hasPrices ? android.view.View.VISIBLE : android.view.View.GONE);
        if (pricingCard != null) {
            pricingCard.setVisibility(hasPrices ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        updateParameters(host.parameterList);
        adjustMargins();
    }

    /**
     * 切换列表与头部视图的可见性。
     */
    public final void setContentVisible(boolean visible) {
        // The list becomes INVISIBLE, keeping its size, while the header becomes GONE and gives up
        // its space.
        if (recyclerView != null) {
            recyclerView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if (headerView != null) {
            headerView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /**
     * 释放该标签页持有的榜单页、应用详情页与列表适配器。
     */
    public final void release() {
        // Bumping generation and clearing pendingItems come first, before any views are detached.
        generation++;
        pendingItems = null;
        if (listPanel != null) {
            listPanel.destroy();
        }
        if (dialogHost != null) {
            // The detached flag is set before its color work is cancelled and its dialogs are
            // dismissed; each of these parts is checked for null because any of them may be
            // absent.
            dialogHost.detached = true;
            if (dialogHost.fallbackColors != null) {
                dialogHost.fallbackColors.cancel();
            }
            if (dialogHost.themeColors != null) {
                dialogHost.themeColors.cancel();
            }
            if (dialogHost.updateListener != null) {
                dialogHost.updateListener.dismiss(null);
            }
            if (dialogHost.loadingDialog != null) {
                dialogHost.loadingDialog.dismiss();
            }
            if (dialogHost.screenshotGallery != null) {
                dialogHost.screenshotGallery.recycle();
            }
        }
        if (recyclerView != null) {
            // stopScroll halts any fling still in progress before the adapter is removed; setting
            // the adapter to null then takes the item views out of the RecyclerView.
            recyclerView.stopScroll();
            recyclerView.setAdapter(null);
        }
    }
}
