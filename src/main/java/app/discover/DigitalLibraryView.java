package app.discover;

import app.ui2.DeviceSizeUtil;
import app.ui2.StaggeredSpanUtil;
import app.ui2.ViewHelper;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.callback2.TabBarView;
import app.callback2.TabEntry;
import app.base.BaseActivity;
import app.sheet.SheetDialog;
import app.typelib.DrawableFactory;
import app.widget.ActionButton;
import app.scroll.ActivitySample;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.result.CodeMessage;
import app.result.SegmentedControl;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.adapter.ActivityHolder;
import app.adapter.DataCallback;
import app.adapter.ScrollLoadListener;
import app.community.feed.ClickHandler;
import app.community.publish.PublishLayoutChangeListener;
import app.grid.GridItemDecoration;
import app.listeners.DispatchRunnable;
import app.login.ResultHandler;
import app.notifications.ActivityStateSupplier;

import android.content.Context;

import com.google.android.material.card.MaterialCardView;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.R;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DigitalLibraryView {
    public final BaseActivity activity;
    public final ForumClient client;
    public final int baseColor;
    public final int textColor;
    public final boolean darkMode;
    public final int iconColor;
    /** Background of the board cards, one step above the page. */
    public final int cardColor;
    public final SelectionListener selectionListener;
    public final boolean equipmentMode;
    public final LinearLayout root;
    public final FrameLayout tabHolder;
    public final FrameLayout contentFrame;
    public final LinearLayout scrollContent;
    public final ScrollView scrollView;
    public TabBarView tabBar;
    public SheetDialog sheet;
    public final PullToRefreshLayout refreshLayout;
    public final ActivityHolder adapter = new ActivityHolder(this);
    public final ProgressBar loadingBar;
    public final TextView statusText;
    public final LinearLayout filterButton;
    public final ImageView chevron;
    public final TextView filterLabel;
    public final ImageView layoutToggle;
    public final BoardRunnable layoutRunnable = new BoardRunnable(this, (byte) 0);
    public final BoardRunnable rootRunnable = new BoardRunnable(this, (byte) 2);
    public final BoardRunnable checkRunnable = new BoardRunnable(this, (byte) 3);
    public final ArrayList boardItems = new ArrayList<>();
    public final HashMap<Integer, TextView> tabViewsById = new HashMap<>();
    public boolean listMode;
    public JSONArray categories = new JSONArray();
    public JSONObject parentCategory;
    public JSONObject selectedCategory;
    public JSONObject selectedSubCategory;
    public boolean hasMore;
    public boolean refreshing;
    public boolean loadingInFlight;
    public int page = 1;
    public int requestId;
    public int bottomInset;
    public int topInset;
    public String sortOrder = "latest";
    public String keyword = "";
    public boolean wideLayout;
    public boolean destroyed;
    /** Set when the column width may have changed, so the next layout pass resizes the card icons. */
    public boolean iconsDirty;

    public DigitalLibraryView(BaseActivity activity, ForumClient client, int baseColor, int textColor,
            boolean darkMode, int bottomInset, SelectionListener selectionListener, boolean equipmentMode) {
        ArrayList initialTabs;
        this.activity = activity;
        this.client = client;
        this.baseColor = baseColor;
        this.textColor = textColor;
        this.darkMode = darkMode;
        // An alpha of 0x99 is about 60% opacity, in white for dark mode and black otherwise.
        iconColor = darkMode ? 0x99ffffff : 0x99000000;
        cardColor = ColorUtils.surfaceColor(baseColor, 1, darkMode);
        this.selectionListener = selectionListener;
        this.equipmentMode = equipmentMode;
        // Negative insets are clamped to 0. Both scroll containers pad their bottom by the inset
        // plus 8dp.
        this.bottomInset = Math.max(0, bottomInset);

        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.TOP);
        root.setVisibility(View.GONE);
        int scaledSize = DeviceSizeUtil.getScaledSizeDp(activity);
        root.setPadding(scaledSize, topInset + ColorUtils.dipToPx(5), scaledSize, 0);
        root.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        scrollContent = new LinearLayout(activity);
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        scrollContent.setPadding(0, 0, 0, this.bottomInset + ColorUtils.dipToPx(8));
        scrollView = new ScrollView(activity);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFillViewport(false);
        scrollView.addView(scrollContent, new FrameLayout.LayoutParams(-1, -2));

        tabHolder = new FrameLayout(activity);
        tabHolder.setVisibility(View.GONE);
        root.addView(tabHolder, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) tabHolder.getLayoutParams();
        tabLayoutParams.bottomMargin = ColorUtils.dipToPx(6);

        contentFrame = new FrameLayout(activity);
        root.addView(contentFrame, new LinearLayout.LayoutParams(-1, 0, 1f));

        LinearLayout inner = new LinearLayout(activity);
        inner.setOrientation(LinearLayout.VERTICAL);
        contentFrame.addView(inner, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout innerHeader = new LinearLayout(activity);
        innerHeader.setGravity(Gravity.CENTER_VERTICAL);
        innerHeader.setMinimumHeight(ColorUtils.dipToPx(40));

        filterButton = new LinearLayout(activity);
        filterButton.setGravity(Gravity.CENTER_VERTICAL);
        filterButton.setPadding(ColorUtils.dipToPx(2), 0, ColorUtils.dipToPx(6), 0);
        filterButton.setBackground(roundedBackground(0, 12));
        applyRipple(filterButton);
        filterButton.setOnClickListener(new FilterClickListener(this, (byte) 0));
        filterLabel = new TextView(activity);
        filterLabel.setTextSize(13.0f);
        filterLabel.setTextColor(textColor);
        filterLabel.setIncludeFontPadding(false);
        filterLabel.setSingleLine(true);
        filterButton.addView(filterLabel, DrawableFactory.createLabelParams(filterLabel, TextUtils.TruncateAt.END, -2, -2));
        chevron = new ImageView(activity);
        chevron.setImageResource(R.drawable.ic_digital_library_chevron_down);
        chevron.setColorFilter(iconColor);
        LinearLayout.LayoutParams chevronLayoutParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(14), ColorUtils.dipToPx(14));
        chevronLayoutParams.setMarginStart(ColorUtils.dipToPx(4));
        filterButton.addView(chevron, chevronLayoutParams);
        filterButton.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 1));
        LinearLayout.LayoutParams filterLayoutParams = new LinearLayout.LayoutParams(0, ColorUtils.dipToPx(40), 1.0f);
        filterLayoutParams.setMarginEnd(ColorUtils.dipToPx(8));
        innerHeader.addView(filterButton, filterLayoutParams);

        layoutToggle = new ImageView(activity);
        layoutToggle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        layoutToggle.setPadding(ColorUtils.dipToPx(10), ColorUtils.dipToPx(10), ColorUtils.dipToPx(10), ColorUtils.dipToPx(10));
        layoutToggle.setOnClickListener(new FilterClickListener(this, (byte) 1));
        layoutToggle.setVisibility(this.equipmentMode ? View.GONE : View.VISIBLE);
        updateLayoutToggle();
        initialTabs = new ArrayList();
        initialTabs.add(new CodeMessage(2, "最新"));
        initialTabs.add(new CodeMessage(3, "热度"));
        SegmentedControl segmentedControl = new SegmentedControl(activity, initialTabs);
        segmentedControl.setTextSize2(12f);
        segmentedControl.setIncludeFontPadding(false);
        segmentedControl.setTextPadding(8, 5, 8, 5);
        segmentedControl.setCornerDp(14.0f);
        segmentedControl.setColors(ColorUtils.surfaceColor(baseColor, 2, darkMode), baseColor);
        segmentedControl.selectedTextColor = textColor;
        segmentedControl.unselectedTextColor = iconColor;
        segmentedControl.updateTextColors();
        segmentedControl.setContainerStrokeWidthDp(0);
        segmentedControl.setOnSegmentSelectedListener(new SortListener(this));
        // The sort control width grows with the font scale but never shrinks below 100dp. For
        // example, fontScale 1.3 gives round(100dp × 1.3), which is 130dp.
        float layoutParamsWidth = Math.max(1.0f, activity.getResources().getConfiguration().fontScale);
        int layoutParamsWidth2 = Math.round((float) ColorUtils.dipToPx(100) * layoutParamsWidth);
        innerHeader.addView(segmentedControl, new LinearLayout.LayoutParams(layoutParamsWidth2, -2));
        LinearLayout.LayoutParams toggleLayoutParams = new LinearLayout.LayoutParams(ColorUtils.dipToPx(40), ColorUtils.dipToPx(40));
        toggleLayoutParams.setMarginStart(ColorUtils.dipToPx(6));
        innerHeader.addView(layoutToggle, toggleLayoutParams);
        inner.addView(innerHeader, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout.LayoutParams innerHeaderLayoutParams = (LinearLayout.LayoutParams) innerHeader.getLayoutParams();
        innerHeaderLayoutParams.bottomMargin = ColorUtils.dipToPx(4);

        refreshLayout = new PullToRefreshLayout(activity, 0);
        refreshLayout.setRefreshIndicatorVisible(true);
        refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), baseColor);
        refreshLayout.setOnRefreshListener(new SortListener(this));

        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1));
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(6);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 12);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 24);
        // With clipToPadding off, items scroll into the bottom inset area instead of being cut off
        // at the padding edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, 0, 0, this.bottomInset + ColorUtils.dipToPx(8));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridItemDecoration((byte) 2));
        recyclerView.addOnLayoutChangeListener(new PublishLayoutChangeListener(this, recyclerView, (byte) 5));
        recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte) 21));

        FrameLayout refreshFrame = new FrameLayout(activity);
        refreshFrame.addView(refreshLayout, new FrameLayout.LayoutParams(-1, -1));
        inner.addView(refreshFrame, new LinearLayout.LayoutParams(-1, 0, 1f));

        loadingBar = ViewHelper.createProgressBar(activity);
        loadingBar.setVisibility(View.GONE);
        refreshFrame.addView(loadingBar, new FrameLayout.LayoutParams(ColorUtils.dipToPx(36), ColorUtils.dipToPx(36), Gravity.CENTER));
        statusText = ViewHelper.createTextView(activity, iconColor, 0);
        statusText.setVisibility(View.GONE);
        refreshFrame.addView(statusText, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));

        PageState pageState = (PageState) WuiPageState.rememberState(activity, "digital.library", new ActivityStateSupplier(this, (byte) 29));
        if (pageState != null) {
            // an unrecognised saved sort order discards the restored items
            byte expectedIndent = "latest".equals(pageState.errorText) || "hot".equals(pageState.errorText) ? (byte) 0 : (byte) 1;
            categories = pageState.topics;
            parentCategory = pageState.extra;
            selectedCategory = pageState.config;
            selectedSubCategory = pageState.header;
            page = pageState.count;
            hasMore = pageState.hasMore;
            refreshing = pageState.refreshing;
            sortOrder = "hot".equals(pageState.errorText) ? "hot" : "latest";
            keyword = pageState.emptyText;
            boardItems.addAll(pageState.items);
            // This clearing runs after addAll, so a discarded state leaves boardItems empty with
            // page 1 and no further pages.
            if (expectedIndent != 0) {
                boardItems.clear();
                hasMore = false;
                page = 1;
            }
            if (pageState.enabled) {
                setListMode(true);
            }
            // The saved scroll position applies only when the restored items were kept. Otherwise
            // it would point into an empty list.
            if (expectedIndent == 0) {
                WuiPageState.restoreRecyclerState(recyclerView, pageState.extras);
            }
            scrollView.post(new DispatchRunnable(this, pageState, (byte) 16));
            showStatus(pageState.token);
            rebuildTabs();
            updateFilterLabel();
            // Segment ids must match the tabs built above: 2 is "latest" and 3 is "hot".
            segmentedControl.selectById("hot".equals(sortOrder) ? 3 : 2);
            adapter.notifyDataSetChanged();
            // A reload is posted when the saved state was mid-load, or when the items were
            // discarded while a refresh was pending.
            if (pageState.loading || (expectedIndent != 0 && refreshing)) {
                root.post(new BoardRunnable(this, (byte) 1));
            }
        } else {
            // On a fresh start, browsing begins in list mode and equipment mode in grid mode. In
            // equipment mode this call returns early, because listMode is already false.
            setListMode(!this.equipmentMode);
        }
        root.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 0));
        updateFilterLabel();
    }

    public static GradientDrawable roundedBackground(int color, int radiusDp) {
        GradientDrawable drawable = DrawableFactory.createShape(color);
        drawable.setCornerRadius(ColorUtils.dipToPx(radiusDp));
        return drawable;
    }

    /**
     * Never returns null; a null parent or a missing "children" array gives an empty array.
     */
    public static JSONArray childrenOf(JSONObject parent) {
        JSONArray children = parent == null ? null : parent.optJSONArray("children");
        return children == null ? new JSONArray() : children;
    }

    public final void updateFilterLabel() {
        String label = selectedCategory == null ? "全部" : selectedCategory.optString("name", "全部");
        if (selectedSubCategory != null) {
            label = label + " · " + selectedSubCategory.optString("name", "");
        }
        filterLabel.setText(label);
        // The filter is enabled, and the chevron shown, only when the current parent has
        // subcategories.
        boolean enabled = childrenOf(parentCategory).length() > 0;
        filterButton.setEnabled(enabled);
        filterButton.setFocusable(enabled);
        filterButton.setContentDescription(label + (enabled ? "，筛选分类" : ""));
        chevron.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public final ActionButton createActionButton(String text, boolean primary) {
        BaseActivity context = activity;
        ActionButton button = new ActionButton(context);
        button.setText(text);
        button.setTextSize(14.0f);
        button.setCornerRadius(ColorUtils.dipToPx(14));
        int color = primary ? AccentColors.getOnAccentColor(context) : textColor;
        button.setTextColor(color);
        int accentColor = primary ? AccentColors.getAccentColor() : ColorUtils.surfaceColor(baseColor, 2, darkMode);
        button.setBackgroundTintList(ColorStateList.valueOf(accentColor));
        return button;
    }

    /**
     * Removing before posting keeps at most one pending check, however often this is called within
     * a frame.
     */
    public final void scheduleCheck() {
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        recyclerView.removeCallbacks(checkRunnable);
        recyclerView.postOnAnimation(checkRunnable);
    }

    /**
     * Showing the spinner hides any status text. Hiding the spinner leaves the status text
     * unchanged.
     */
    public final void showLoading(boolean loading) {
        loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * Position -1 and out-of-range positions are ignored. In equipmentMode, entries already marked
     * "added" cannot be selected again.
     */
    public final void selectBoard(int position) {
        SelectionListener selectionListener = this.selectionListener;
        if (selectionListener != null) {
            if (position != -1) {
                if (position < boardItems.size()) {
                    JSONObject topic = (JSONObject) boardItems.get(position);
                    if (equipmentMode && topic.optBoolean("added", false)) {
                        return;
                    }
                    // The name falls back from "name" to "board_name" to a fixed label.
                    selectionListener.onSelected(topic.optInt("id"), topic.optString("name", topic.optString("board_name", "话题")), topic.optString("cover", ""));
                }
            }
        }
    }

    public final void applyRipple(View v) {
        TypedValue out = new TypedValue();
        Context context = activity;
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, out, true)) {
            if (out.resourceId != 0) {
                v.setClipToOutline(true);
                v.setForeground(context.getDrawable(out.resourceId));
            }
        }
    }

    /**
     * Loads one page for the most specific selected category. When append is true, the results are
     * meant to extend boardItems. When no category is selected (id ≤ 0), no request is made and a
     * status message appears only if a refresh was pending.
     */
    public final void loadPage(int targetPage, boolean append) {
        int categoryId = currentCategoryId();
        boolean equipment = this.equipmentMode;
        if (categoryId <= 0) {
            refreshLayout.setRefreshing(false);
            if (refreshing) {
                showStatus(equipment ? "暂无可添加的装备" : "数码库暂无分类");
                return;
            }
            return;
        }
        // loadPage and loadTree share this flag, so only one request of either kind runs at a
        // time.
        if (loadingInFlight) {
            return;
        }
        loadingInFlight = true;
        // The centered spinner appears only for a first load into an empty list. Refreshes and
        // appends keep the current items visible instead.
        if (!append && boardItems.isEmpty()) {
            showLoading(true);
        }
        // Each request takes a fresh requestId. Any callback still holding an older id then no
        // longer matches the current value.
        int id = ++requestId;
        DataCallback itemsCallback = new DataCallback(this, id, append, targetPage, (byte) 3);
        ForumClient forumClient = this.client;
        if (equipment) {
            String currentKeyword = keyword;
            String currentSort = sortOrder;
            ApiClient2 api = (ApiClient2) forumClient.client;
            api.getEquipmentTopics(categoryId, currentKeyword, targetPage, currentSort, false, itemsCallback);
        } else {
            forumClient.fetchLibraryTopics(categoryId, targetPage, itemsCallback, sortOrder);
        }
    }

    /**
     * Choosing a different parent clears the category and subcategory picks. Reselecting the
     * current parent id does nothing.
     */
    public final void selectParent(JSONObject category) {
        if (category == null) {
            return;
        }
        JSONObject current = parentCategory;
        if (current == null || current.optInt("id") != category.optInt("id")) {
            int previousId = currentCategoryId();
            parentCategory = category;
            selectedCategory = null;
            selectedSubCategory = null;
            // The id from before the change is passed on, so no reload happens if the effective
            // category id stays the same.
            selectCategory(previousId);
        }
    }

    /**
     * Fetches the category tree. In equipment mode the same topics endpoint is used with page 1,
     * sort "model" and the final flag set to true.
     */
    public final void loadTree() {
        if (loadingInFlight) {
            return;
        }
        loadingInFlight = true;
        showLoading(true);
        int id = ++requestId;
        ResultHandler treeCallback = new ResultHandler(this, id, (byte) 6);
        boolean equipment = equipmentMode;
        ForumClient forumClient = this.client;
        if (equipment) {
            ApiClient2 api = (ApiClient2) forumClient.client;
            api.getEquipmentTopics(0, "", 1, "model", true, treeCallback);
        } else {
            forumClient.fetchDigitalLibraryTree(treeCallback);
        }
    }

    /**
     * All tab views are recreated from categories. In wide mode each category becomes a row in
     * scrollView; otherwise a single TabBarView is used. An empty category list hides the holder.
     */
    public final void rebuildTabs() {
        tabHolder.removeAllViews();
        scrollContent.removeAllViews();
        tabViewsById.clear();
        tabBar = null;
        JSONArray categoryArray = categories;
        ArrayList list = new ArrayList();
        for (int index = 0; index < categoryArray.length(); index++) {
            JSONObject item = categoryArray.optJSONObject(index);
            if (item != null) {
                list.add(new TabEntry(item.optInt("id"), item.optString("name", "分类")));
            }
        }
        if (list.isEmpty()) {
            tabHolder.setVisibility(View.GONE);
        } else {
            tabHolder.setVisibility(View.VISIBLE);
            if (wideLayout) {
                for (int index = 0; index < categories.length(); index++) {
                    JSONObject category = categories.optJSONObject(index);
                    if (category != null) {
                        TextView v = new TextView(activity);
                        v.setText(category.optString("name", "分类"));
                        v.setTextSize(14.0f);
                        v.setGravity(16);
                        v.setMinHeight(ColorUtils.dipToPx(48));
                        v.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(10), ColorUtils.dipToPx(12), ColorUtils.dipToPx(10));
                        v.setMaxLines(2);
                        v.setEllipsize(TextUtils.TruncateAt.END);
                        v.setOnClickListener(new ClickHandler(this, category, (byte) 29));
                        tabViewsById.put(category.optInt("id"), v);
                        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                        itemLayoutParams.bottomMargin = ColorUtils.dipToPx(6);
                        scrollContent.addView(v, itemLayoutParams);
                    }
                }
                tabHolder.addView(scrollView, new FrameLayout.LayoutParams(-1, -1));
            } else {
                tabBar = new TabBarView(activity, list);
                tabBar.setTextSizeSp(13.0f);
                tabBar.setIncludeFontPadding(false);
                tabBar.setTabPadding(12, 8);
                tabBar.setItemGapDp(4);
                tabBar.setCornerRadiusDp(14.0f);
                tabBar.setTextColors(AccentColors.getAccentColor(), textColor);
                tabBar.setBgColors(AccentColors.rippleColor(darkMode), 0);
                tabBar.setMaxOverscrollDistanceDp(48.0f);
                tabBar.setOnTabSelectedListener(new SortListener(this));
                tabHolder.addView(tabBar, new FrameLayout.LayoutParams(-1, -2));
            }
            // Selection styling is reapplied because the views were just recreated.
            updateTabSelection();
        }
    }

    public final void updateTabSelection() {
        JSONObject parent = parentCategory;
        // With no parent selected, id 0 is used for matching.
        final int index = parent == null ? 0 : parent.optInt("id");
        TabBarView tabBarView = tabBar;
        if (tabBarView != null) {
            tabBarView.selectTabById(index);
        }
        for (Map.Entry<Integer, TextView> entry : tabViewsById.entrySet()) {
            int key = entry.getKey();
            final boolean hit = key == index;
            TextView tv = entry.getValue();
            tv.setSelected(hit);
            tv.setTextColor(hit ? AccentColors.getAccentColor() : textColor);
            tv.setTypeface(hit ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tv.setBackground(roundedBackground(hit ? AccentColors.rippleColor(darkMode) : 0, 14));
            applyRipple(tv);
        }
    }

    /**
     * The new inset is applied to both scroll containers and layout is recomputed, so the column
     * math uses the updated padding.
     */
    public final void setBottomInset(int bottomInset) {
        this.bottomInset = Math.max(0, bottomInset);
        scrollContent.setPadding(0, 0, 0, this.bottomInset + ColorUtils.dipToPx(8));
        refreshLayout.getRecyclerView().setPadding(0, 0, 0, this.bottomInset + ColorUtils.dipToPx(8));
        updateLayoutMode();
    }

    /** The space above the content; the root keeps its own 5dp under it. */
    public final void setTopInset(int topInset) {
        this.topInset = Math.max(0, topInset);
        int scaledSize = DeviceSizeUtil.getScaledSizeDp(activity);
        root.setPadding(scaledSize, this.topInset + ColorUtils.dipToPx(5), scaledSize, 0);
    }

    public final void updateLayoutToggle() {
        int icon = listMode ? R.drawable.ic_list : R.drawable.ic_grid;
        layoutToggle.setImageResource(icon);
        layoutToggle.setBackground(roundedBackground(0, 12));
        applyRipple(layoutToggle);
        layoutToggle.setColorFilter(textColor);
        layoutToggle.setContentDescription(listMode ? "切换列表模式" : "切换网格模式");
        layoutToggle.setSelected(listMode);
    }

    /**
     * The most specific selection wins: subcategory, then category, then parent. The result is 0
     * when nothing is selected or the id is missing.
     */
    public final int currentCategoryId() {
        JSONObject category = selectedSubCategory;
        if (category == null) {
            category = selectedCategory;
        }
        if (category == null) {
            category = parentCategory;
        }
        return category == null ? 0 : category.optInt("id", 0);
    }

    /**
     * The column count comes from the padded width, and the result is at least 1. Before layout,
     * when the width is 0, it returns 1.
     */
    public final int computeColumns() {
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        int availableWidth = (recyclerView.getWidth() - recyclerView.getPaddingLeft()) - recyclerView.getPaddingRight();
        if (availableWidth <= 0) {
            return 1;
        }
        int gap = ColorUtils.dipToPx(8);
        // Without listMode, columns are capped at 300dp each and the count is limited to 1–3. For
        // example, 700px available and 8px gaps at density 1 give (700+8)/(300+8), which is 2.
        if (!listMode) {
            int maxColumnWidth = ColorUtils.dipToPx(300);
            return Math.max(1, Math.min(3, (availableWidth + gap) / (maxColumnWidth + gap)));
        }
        // In listMode, the column width is 96dp, or 128dp when wide, scaled up by the font scale
        // but never down. For example, at 400px, density 1 and fontScale 1.3, columnWidth is 125
        // and (400+8)/(125+8) gives 3 columns.
        float fontScale = activity.getResources().getConfiguration().fontScale;
        float baseWidth = ColorUtils.dipToPx(wideLayout ? 128 : 96);
        int columnWidth = Math.round(Math.max(1.0f, fontScale) * baseWidth);
        return Math.max(1, (availableWidth + gap) / (columnWidth + gap));
    }

    /**
     * Resets paging and the list, then reloads page 1, but only when the effective category id
     * actually changed from previousId.
     */
    public final void selectCategory(int previousId) {
        if (currentCategoryId() == previousId) {
            return;
        }
        updateTabSelection();
        updateFilterLabel();
        // Bumping requestId makes any response already in flight stale. Clearing loadingInFlight
        // lets the new loadPage start instead of being blocked by the old request.
        requestId++;
        loadingInFlight = false;
        hasMore = false;
        page = 1;
        refreshLayout.setRefreshing(false);
        boardItems.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.getRecyclerView().scrollToPosition(0);
        showStatus(null);
        loadPage(1, false);
    }

    /**
     * This does nothing after destroy or before the root has been measured, since the width-based
     * decisions need a real width.
     */
    public final void updateLayoutMode() {
        if (destroyed) return;
        if (root.getWidth() <= 0) return;
        int scaledSize = DeviceSizeUtil.getScaledSizeDp(activity);
        root.setPadding(scaledSize, topInset + ColorUtils.dipToPx(5), scaledSize, 0);
        // At 720dp and wider, categories move to a 148dp side column next to the content. Tabs are
        // rebuilt because their form depends on wideLayout.
        boolean wide = root.getWidth() >= ColorUtils.dipToPx(720);
        if (wideLayout != wide) {
            wideLayout = wide;
            root.setOrientation(wide ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            LinearLayout.LayoutParams tabLayoutParams = wide ? new LinearLayout.LayoutParams(ColorUtils.dipToPx(148), -1) : new LinearLayout.LayoutParams(-1, -2);
            tabLayoutParams.bottomMargin = wide ? 0 : ColorUtils.dipToPx(6);
            tabHolder.setLayoutParams(tabLayoutParams);
            LinearLayout.LayoutParams contentLayoutParams = wide ? new LinearLayout.LayoutParams(0, -1, 1.0f) : new LinearLayout.LayoutParams(-1, 0, 1.0f);
            contentLayoutParams.setMarginStart(wide ? ColorUtils.dipToPx(20) : 0);
            contentFrame.setLayoutParams(contentLayoutParams);
            rebuildTabs();
        }
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        iconsDirty = true;
        // The pending layout pass is replaced rather than queued twice.
        recyclerView.removeCallbacks(layoutRunnable);
        recyclerView.post(layoutRunnable);
    }

    /**
     * Requests the next page only while visible, idle, with more pages available and at least one
     * item present. Paging uses page + 1, so page must track the last page loaded.
     */
    public final void maybeLoadMore() {
        if (root.getVisibility() != View.VISIBLE || loadingInFlight || !hasMore || boardItems.isEmpty()) {
            return;
        }
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        if (recyclerView.isAttachedToWindow() && recyclerView.getHeight() > 0) {
            if (!recyclerView.hasPendingAdapterUpdates()) {
                if (!recyclerView.isLayoutRequested()) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    boolean isLinear = layoutManager instanceof LinearLayoutManager;
                    LinearLayoutManager linearLayoutManager = isLinear ? (LinearLayoutManager) layoutManager : null;
                    // Only layout managers based on LinearLayoutManager are handled; any other
                    // kind never triggers paging.
                    if (linearLayoutManager == null) {
                        return;
                    }
                    int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                    // The trigger distance is at least 4 items, or one full row when there are
                    // more columns. For example, with 20 items and 3 columns, safeIndex is 16.
                    int threshold = Math.max(4, spanCount);
                    // 如果向下还能滚，并且当前可见的最后项还没离数据末尾 threshold 条以内，就先不触发
                    boolean canScrollDown = recyclerView.canScrollVertically(1);
                    int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                    int safeIndex = boardItems.size() - threshold;
                    if (canScrollDown && lastVisible < safeIndex) {
                        return;
                    }
                    loadPage(page + 1, true);
                    return;
                }
                // While a layout is pending, positions are not reliable, so the check is retried
                // later instead of deciding now.
                scheduleCheck();
                return;
            }
            scheduleCheck();
        }
    }

    /**
     * Any status call stops the spinner. A null message hides the text.
     */
    public final void showStatus(String message) {
        loadingBar.setVisibility(View.GONE);
        if (message == null) {
            statusText.setVisibility(View.GONE);
        } else {
            statusText.setText(message);
            statusText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bumping requestId first makes callbacks that arrive later stale. The destroyed flag stops
     * further layout work.
     */
    public final void destroy() {
        requestId++;
        destroyed = true;
        if (sheet != null) {
            // The field is cleared before dismissing, so it never refers to a dismissed sheet.
            SheetDialog dialog = sheet;
            sheet = null;
            dialog.dismiss();
        }
        root.removeCallbacks(rootRunnable);
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        recyclerView.clearOnScrollListeners();
        recyclerView.removeCallbacks(layoutRunnable);
        recyclerView.removeCallbacks(checkRunnable);
        boardItems.clear();
    }

    /**
     * The first visible item is captured before the layout manager is replaced and restored
     * afterward, so switching modes keeps the reading position.
     */
    public final void setListMode(boolean listMode) {
        if (this.listMode == listMode) {
            return;
        }
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        recyclerView.stopScroll();
        ActivitySample anchor = StaggeredSpanUtil.getFirstVisibleAnchor(recyclerView);
        this.listMode = listMode;
        // A new manager is created with the column count for the new mode. listMode must be set
        // before computeColumns runs.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), computeColumns()));
        adapter.notifyDataSetChanged();
        anchor.restore(recyclerView);
        recyclerView.invalidateItemDecorations();
        updateLayoutToggle();
        scheduleCheck();
    }

    /**
     * Item width is the column share minus 16dp, kept between 1 and 96dp. For example, a 400px
     * width with 3 columns and 8px gaps gives (400−16)/3 = 128, then 112, capped to 96. Before
     * layout it falls back to 80dp.
     */
    /** The card icon fills the item width inside the card's 8dp side padding. */
    public final int iconSize() {
        return computeItemWidth();
    }

    /** Cards have no stroke and ripple in the page's ripple colour. */
    public final void styleCard(MaterialCardView card) {
        card.setStrokeWidth(0);
        card.setRippleColor(ColorStateList.valueOf(AccentColors.rippleColor(darkMode)));
    }

    /** Ends a layout pass: the icons are current and the visible range is checked again. */
    public final void applyLayout() {
        iconsDirty = false;
        scheduleCheck();
    }

    public final int computeItemWidth() {
        int columns = computeColumns();
        int recyclerWidth = refreshLayout.getRecyclerView().getWidth();
        int gap = ColorUtils.dipToPx(8);
        int columnWidth = (recyclerWidth - (columns - 1) * gap) / columns;
        if (recyclerWidth > 0) {
            int maxItemWidth = ColorUtils.dipToPx(96);
            return Math.min(maxItemWidth, Math.max(1, columnWidth - ColorUtils.dipToPx(16)));
        }
        return ColorUtils.dipToPx(80);
    }
}
