package com.talverex.sailboat.Activity.community.equipment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.BackPressHandler;
import app.adapter.EquipmentAdapter;
import app.adapter.EquipmentCallback;
import app.adapter.EquipmentClickListener2;
import app.adapter.EquipmentResponseCallback;
import app.adapter.FadeTransition;
import app.adapter.PageChangeRelay;
import app.adapter.PageSourceAdapter;
import app.adapter.ResultPair;
import app.adapter.TimedEventList;
import app.adapter.TimelineDecoration;
import app.base.BaseActivity;
import app.callback2.TabStripView;
import app.color.ColorUtils;
import app.glass.LiquidGlassLayout;
import app.largetitle.DialogButtonModel;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.order.PagerUtils;
import app.refresh.PullToRefreshLayout;
import app.session.AppSettings;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.widget.RoundedCardView;
import containers.ContainerAdapter;

import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * My equipment: one user's digital equipment, as two pages. Page 0 lists the equipment under a
 * summary card, page 1 is the phone-change timeline. The own page can add, delete and date
 * equipment and share the list as an image; another user's page (extra_target_uid) only reads.
 */
public class MyEquipmentActivity extends BaseActivity {
    // The Kotlin companion of the screen, read under several names by the helpers.
    public static final Object Companion = new Object();
    public static final Object COMPANION = Companion;
    public static final Object TAG = Companion;
    public static final Object LOCK = Companion;
    public static final Object lock = Companion;
    public static final Object SENTINEL = Companion;
    public static final Object sentinel = Companion;
    public static final Object SHARED_STATE = Companion;
    /** True while an instance of the screen is in the foreground. */
    public static boolean resumed;

    public static final String EXTRA_TARGET_UID = "extra_target_uid";

    // Data of the archive.
    public JSONObject profile;
    public JSONObject equipmentJson;
    public final ArrayList<JSONObject> equipments = new ArrayList<>();
    public final ArrayList<JSONObject> devices = new ArrayList<>();
    public final ArrayList equipmentList = equipments;
    public final ArrayList items = devices;
    public final ArrayList topics = new ArrayList();
    public final ArrayList pageItems = new ArrayList();
    public final TimedEventList timeline = new TimedEventList((byte) 0);
    public final TimedEventList timedEvents = timeline;
    public FadeTransition transition;
    /** The share picture's preloaded images while it is drawn (compact); null otherwise. */
    public Map<String, Bitmap> imageCache;
    public Map equipmentMap;
    public String targetUid;
    public boolean isSelf = true;
    public JSONObject selectedItem;
    public String currentTab;
    public String accent;

    public int loaderId;
    public int currentItem;

    // State flags.
    public boolean loaded;
    public boolean loading;
    public boolean refreshing;
    public boolean pending;
    public boolean busy;
    public boolean isBusy;
    public boolean saving;
    public boolean sharing;
    public boolean sharingInProgress;
    public boolean generatingShare;
    public boolean deleting;
    public boolean isDeleting;
    public boolean editMode;
    public boolean locked;
    public boolean blocked;
    public boolean pagingLocked;
    public boolean canEdit;
    public boolean canDelete;
    public boolean compact;
    public boolean enabled = true;
    public boolean equipmentEnabled = true;
    public boolean equipmentFlag;
    public boolean pendingIds;
    public boolean paddingEnd;
    public boolean rtl;
    public boolean darkMode;

    // Colours: active is the primary text, pendingLoad the secondary text and paddingTop the accent.
    public int active;
    public int pendingLoad;
    public int paddingTop;
    public int primaryTextColor;
    public int secondaryTextColor;
    public int accentColor;
    public int surfaceColor;
    public int cardColor;
    public int sheetBackground;
    public int themeMode;
    /** Read by the accessor classes under this name; the screen sets none. */
    public app.photo.PhotoContainer photoContainer;
    public int paddingStart;

    // Views.
    public LinearLayout rootView;
    public TextView titleView;
    public TabStripView tabStrip;
    public TabStripView tabs;
    public ViewPager2 pager;
    public ViewPager2 viewPager;
    public PullToRefreshLayout firstTab;
    public PullToRefreshLayout secondTab;
    public PullToRefreshLayout topicsView;
    public PullToRefreshLayout pagerView;
    public PullToRefreshLayout primaryRefresh;
    public PullToRefreshLayout secondaryRefresh;
    public PullToRefreshLayout refreshLayout;
    public PullToRefreshLayout listView;
    public FrameLayout firstPageView;
    public FrameLayout secondPageView;
    public View emptyView;
    public TextView emptyText;
    public View indicator;
    public ProgressBar PrimitiveCollections;
    public Dialog loadingDialog;
    public LiquidGlassLayout glassLayout;
    public LiquidGlassLayout submitButton;
    public DialogButtonModel actionButton;
    public DialogButtonModel dialogButtonModel;
    public EquipmentAdapter firstAdapter;
    public EquipmentAdapter secondAdapter;
    public EquipmentAdapter adapter;
    public EquipmentAdapter equipmentAdapter;
    public EquipmentAdapter categoryName;
    /** Read by PhotographyAccessors under this name; the screen sets none. */
    public equipextra.EquipmentDetailAdapter detailAdapter;
    public TimelineDecoration timelineDecoration;
    public BackPressHandler backHandler;

    public final ForumClient forumClient = ForumClient.getInstance();
    public final ApiClient2 apiClient = (ApiClient2) forumClient.client;
    /** AddEquipmentActivity returns here; RESULT_OK reloads the archive. */
    public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new EquipmentCallback(this, (byte) 0));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUid = getIntent().getStringExtra(EXTRA_TARGET_UID);
        String ownUid = AppSettings.getUsername();
        isSelf = TextUtils.isEmpty(targetUid) || TextUtils.equals(targetUid, ownUid);
        canEdit = isSelf;
        darkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        rtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        themeMode = darkMode ? 1 : 0;
        surfaceColor = darkMode ? Color.rgb(30, 31, 34) : Color.WHITE;
        int background = darkMode ? Color.rgb(18, 18, 20) : Color.rgb(244, 245, 248);
        active = darkMode ? Color.rgb(236, 236, 240) : Color.rgb(24, 24, 28);
        pendingLoad = darkMode ? Color.rgb(150, 150, 158) : Color.rgb(120, 120, 128);
        paddingTop = darkMode ? Color.rgb(120, 176, 240) : Color.rgb(38, 116, 220);
        primaryTextColor = active;
        secondaryTextColor = pendingLoad;
        accentColor = paddingTop;
        cardColor = surfaceColor;
        sheetBackground = surfaceColor;
        paddingStart = ColorUtils.dipToPx(16);

        rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(background);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(ColorUtils.dipToPx(8), ColorUtils.dipToPx(8), ColorUtils.dipToPx(8), ColorUtils.dipToPx(4));
        TextView back = createActionItem("返回", 0f, 2, true);
        back.setOnClickListener(new EquipmentClickListener2(this, (byte) 2));
        bar.addView(back);
        titleView = createText(isSelf ? "我的装备" : "TA的装备", 18, active, true);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1f);
        titleParams.leftMargin = ColorUtils.dipToPx(8);
        bar.addView(titleView, titleParams);
        if (isSelf) {
            TextView add = createActionItem("添加", 0f, 0, false);
            add.setOnClickListener(new EquipmentClickListener2(this, (byte) 0));
            bar.addView(add);
            TextView edit = createActionItem("编辑", 0f, 4, false);
            edit.setOnClickListener(new EquipmentClickListener2(this, (byte) 4));
            bar.addView(edit);
        }
        TextView share = createActionItem("分享", 0f, 1, false);
        share.setOnClickListener(new EquipmentClickListener2(this, (byte) 1));
        bar.addView(share);
        rootView.addView(bar, new LinearLayout.LayoutParams(-1, -2));

        tabStrip = new TabStripView(this, new String[]{"装备", "换机史"}, 0, active, pendingLoad, background);
        tabs = tabStrip;
        indicator = tabStrip.indicatorView;
        tabStrip.setOnTabSelectedListener(new EquipmentCallback(this, (byte) 0));
        rootView.addView(tabStrip, new LinearLayout.LayoutParams(-1, ColorUtils.dipToPx(44)));

        firstAdapter = new EquipmentAdapter(this, (byte) 0);
        secondAdapter = new EquipmentAdapter(this, (byte) 1);
        adapter = firstAdapter;
        equipmentAdapter = firstAdapter;
        firstTab = createPage(firstAdapter, (byte) 0);
        secondTab = createPage(secondAdapter, (byte) 1);
        timelineDecoration = new TimelineDecoration(ColorUtils.blend(surfaceColor, 0.5f, pendingLoad));
        secondTab.getRecyclerView().addItemDecoration(timelineDecoration);
        topicsView = firstTab;
        primaryRefresh = firstTab;
        refreshLayout = firstTab;
        listView = firstTab;
        pagerView = secondTab;
        secondaryRefresh = secondTab;

        firstPageView = new FrameLayout(this);
        firstPageView.addView(firstTab, new FrameLayout.LayoutParams(-1, -1));
        emptyText = createText("", 14, pendingLoad, false);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setVisibility(View.GONE);
        emptyText.setOnClickListener(v -> reload(true));
        firstPageView.addView(emptyText, new FrameLayout.LayoutParams(-1, -1));
        emptyView = emptyText;
        secondPageView = new FrameLayout(this);
        secondPageView.addView(secondTab, new FrameLayout.LayoutParams(-1, -1));

        pager = PagerUtils.createPager(this, new ContainerAdapter(new PageSourceAdapter(this, (byte) 0), 0, 0));
        viewPager = pager;
        pager.registerOnPageChangeCallback(new PageChangeRelay(this, (byte) 1));
        rootView.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(rootView);

        backHandler = new BackPressHandler(this, (byte) 0);
        backHandler.setEnabled(false);
        getOnBackPressedDispatcher().addCallback(this, backHandler);
        reload(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    public PullToRefreshLayout createPage(EquipmentAdapter pageAdapter, byte type) {
        PullToRefreshLayout page = new PullToRefreshLayout(this);
        RecyclerView recyclerView = page.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPadding(ColorUtils.dipToPx(14), ColorUtils.dipToPx(8), ColorUtils.dipToPx(14), ColorUtils.dipToPx(24));
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(pageAdapter);
        page.setOnRefreshListener(new EquipmentCallback(this, type));
        return page;
    }

    /** Asks for the archive again; showIndicator also shows the pull indicator. */
    public void reload(boolean showIndicator) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        updateBusyState();
        if (showIndicator && firstTab != null) {
            firstTab.setRefreshing(true);
        }
        if (emptyText != null) {
            emptyText.setVisibility(View.GONE);
        }
        apiClient.postAction("get_equipment_archive", "uid", isSelf ? "" : targetUid,
                new EquipmentResponseCallback(this, (byte) 1));
    }

    public void refresh() {
        reload(false);
    }

    public void refresh(boolean showIndicator) {
        reload(showIndicator);
    }

    public void refreshState() {
        updateBusyState();
        notifyAdapters();
    }

    public void setRefreshing(boolean refreshing) {
        firstTab.setRefreshing(refreshing);
        secondTab.setRefreshing(refreshing);
    }

    /** Reads the archive: profile, equipment list and phone-change timeline. */
    public void loadArchive(JSONObject data) {
        equipmentJson = data;
        JSONObject user = data.optJSONObject("profile");
        profile = user != null ? user : data;
        canEdit = isSelf && data.optBoolean("can_edit", isSelf);
        canDelete = canEdit && data.optBoolean("can_delete", true);
        equipments.clear();
        fill(equipments, data.optJSONArray("equipments"));
        devices.clear();
        fill(devices, data.optJSONArray("devices"));
        // Equipment is grouped by brand; a brand's first entry carries the section title.
        ArrayList<String> titles = new ArrayList<>();
        String previous = null;
        for (JSONObject equipment : equipments) {
            String brand = equipment.optString("brand", "");
            titles.add(TextUtils.equals(brand, previous) ? null : brand);
            previous = brand;
        }
        timeline.populateFromList(titles);
        loaded = true;
        if (equipments.isEmpty() && editMode) {
            setEditMode(false);
        }
        updateBusyState();
        notifyAdapters();
    }

    public static void fill(ArrayList<JSONObject> list, JSONArray array) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(item);
            }
        }
    }

    public void notifyAdapters() {
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
    }

    /** Ends a delete: the flags drop and the loading dialog closes. */
    public void clearItems() {
        deleting = false;
        isDeleting = false;
        selectedItem = null;
        hideLoading();
        updateBusyState();
    }

    /** A saved purchase date: the timeline is read again. */
    public void updateLocalState(boolean showIndicator) {
        busy = false;
        updateBusyState();
        reload(showIndicator);
    }

    /** Opens the topic of an equipment in the timeline. */
    public void onPayload(JSONObject topic) {
        handleEquipmentClick(topic);
    }

    public void handleEquipmentClick(JSONObject topic) {
        if (editMode || topic == null) {
            return;
        }
        TopicBoard.open(topic.optInt("board_id", topic.optInt("id", 0)), this, topic.optString("name", ""), topic.optString("cover", ""));
    }

    /** The current device's topic is opened, as a list entry's is. */
    public void editEquipment(JSONObject topic) {
        handleEquipmentClick(topic);
    }

    public void setEquipmentInfo(JSONObject info) {
        selectedItem = info;
    }

    public boolean hasSelection() {
        return isSelf && !equipments.isEmpty();
    }

    public boolean isReady() {
        return loaded && profile != null;
    }

    public boolean isEquipmentReady() {
        return isReady() && !loading && !refreshing;
    }

    public boolean isOwner() {
        return isSelf;
    }

    public boolean isActionRunning() {
        return busy || saving || sharing || deleting;
    }

    public void applyFlag(boolean flag) {
        equipmentFlag = flag;
        blocked = flag;
    }

    public void setEditing(boolean editing) {
        setEditMode(editing);
    }

    public void setEditMode(boolean edit) {
        if (edit && !canEdit) {
            return;
        }
        editMode = edit;
        pagingLocked = edit;
        pager.setUserInputEnabled(!edit);
        backHandler.setEnabled(edit);
        firstAdapter.notifyItemsEdited();
        secondAdapter.notifyItemsEdited();
    }

    /** Mirrors the busy flags into the names the helpers read. */
    public void updateBusyState() {
        isBusy = busy || saving || sharing;
        isDeleting = deleting;
        boolean idle = !isBusy && !loading && !refreshing;
        firstTab.setPullToRefreshEnabled(idle);
        secondTab.setPullToRefreshEnabled(idle);
    }

    public void updateIndicator() {
        currentItem = pager.getCurrentItem();
        currentTab = currentItem == 1 ? "timeline" : "equipment";
        adapter = currentItem == 1 ? secondAdapter : firstAdapter;
    }

    public void resetShareState() {
        sharing = false;
        sharingInProgress = false;
        generatingShare = false;
        if (actionButton != null) {
            actionButton.setVisible(true);
        }
        updateBusyState();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            ProgressBar progress = new ProgressBar(this);
            PrimitiveCollections = progress;
            loadingDialog.setContentView(progress);
            loadingDialog.setCancelable(false);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public String[] equipmentNames() {
        String[] names = new String[equipments.size()];
        for (int i = 0; i < names.length; i++) {
            JSONObject equipment = equipments.get(i);
            JSONObject topic = equipment.optJSONObject("topic");
            String name = equipment.optString("device_name", equipment.optString("device_model", ""));
            names[i] = topic == null ? name : topic.optString("name", name);
        }
        return names;
    }

    public TextView createText(String text, int sizeSp, int color, boolean bold) {
        return createLabel(text, sizeSp, color, bold);
    }

    public TextView createLabel(String text, float sizeSp, int color, boolean bold) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setIncludeFontPadding(false);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    /** A tappable label of the top bar; weight 0 wraps its text. */
    public TextView createActionItem(String text, float weight, int index, boolean first) {
        TextView item = createText(text, 14, first ? active : paddingTop, !first);
        item.setGravity(Gravity.CENTER);
        item.setPadding(ColorUtils.dipToPx(10), ColorUtils.dipToPx(8), ColorUtils.dipToPx(10), ColorUtils.dipToPx(8));
        item.setId(View.generateViewId());
        item.setTag(index);
        if (weight > 0f) {
            item.setLayoutParams(new LinearLayout.LayoutParams(0, -2, weight));
        }
        return item;
    }

    /** One tile of the summary card: title, value and icon on a two-tone background. */
    public View createStatTile(String title, String value, int iconRes, int color, int background, int endBackground) {
        LinearLayout tile = new LinearLayout(this);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setPadding(ColorUtils.dipToPx(12), ColorUtils.dipToPx(10), ColorUtils.dipToPx(12), ColorUtils.dipToPx(10));
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT, new int[]{background, endBackground});
        bg.setCornerRadius(ColorUtils.dipToPx(14));
        tile.setBackground(bg);
        LinearLayout head = new LinearLayout(this);
        head.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(this);
        icon.setImageResource(iconRes);
        icon.setColorFilter(color);
        head.addView(icon, new LinearLayout.LayoutParams(ColorUtils.dipToPx(16), ColorUtils.dipToPx(16)));
        TextView titleText = createText(title, 12, color, false);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.leftMargin = ColorUtils.dipToPx(5);
        head.addView(titleText, titleParams);
        tile.addView(head);
        TextView valueText = createText(value, 16, active, true);
        valueText.setMaxLines(1);
        valueText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(-1, -2);
        valueParams.topMargin = ColorUtils.dipToPx(6);
        tile.addView(valueText, valueParams);
        return tile;
    }

    public RoundedCardView createCard(int size, int radius) {
        RoundedCardView card = new RoundedCardView(this);
        card.setRadius(radius);
        card.setCardElevation(0f);
        card.setStrokeWidth(0);
        card.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return card;
    }

    public View createArrowIcon() {
        ImageView arrow = new ImageView(this);
        arrow.setImageResource(R.drawable.right);
        arrow.setColorFilter(pendingLoad);
        arrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return arrow;
    }

    /** Adds the topic's tags after the name; compact rows take fewer and smaller ones. */
    public void bindTopic(LinearLayout row, JSONObject topic, boolean compact) {
        JSONArray tags = topic.optJSONArray("tags");
        if (tags == null) {
            return;
        }
        int max = Math.min(tags.length(), compact ? 2 : 3);
        for (int i = 0; i < max; i++) {
            String tag = tags.optString(i, "");
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            TextView chip = createText(tag, compact ? 11 : 12, paddingTop, false);
            chip.setPadding(ColorUtils.dipToPx(6), ColorUtils.dipToPx(2), ColorUtils.dipToPx(6), ColorUtils.dipToPx(2));
            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            bg.setColor(ColorUtils.blend(surfaceColor, 0.14f, paddingTop));
            bg.setCornerRadius(ColorUtils.dipToPx(8));
            chip.setBackground(bg);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.rightMargin = ColorUtils.dipToPx(4);
            row.addView(chip, params);
        }
    }

    public void loadCover(ImageView view, String url) {
        loadImage(url, view, ImageCategory.IMAGE, 0);
    }

    public void loadImage(String url, ImageView view, ImageCategory category, int size) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cached = imageCache == null ? null : imageCache.get(cacheKey(url, category));
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        ImageLoader.getInstance(this).load(url, view, category);
    }

    public static String cacheKey(String url, ImageCategory category) {
        return category.name() + ":" + url;
    }

    /** Queues one image of the share picture; an empty url or one already queued is skipped. */
    public static void addImageUrl(LinkedHashMap map, String url, ImageCategory category) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String key = cacheKey(url, category);
        if (!map.containsKey(key)) {
            map.put(key, new ResultPair(url, category));
        }
    }

    /** Trimmed and lower-cased, or null for a blank name. */
    public static String normalizeName(String name) {
        if (name == null) {
            return null;
        }
        String trimmed = name.trim();
        return trimmed.isEmpty() ? null : trimmed.toLowerCase(Locale.ROOT);
    }

    /** The colour with its alpha scaled by fraction (0..1). */
    public static int computeValue(int color, float fraction) {
        int alpha = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, fraction)));
        return (alpha << 24) | (color & 0xFFFFFF);
    }

    public static void onEquipmentAction(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    /**
     * Draws every row of the current page into one picture, in compact mode and with the preloaded
     * images, on the page background. The page itself is rebound afterwards.
     */
    public Bitmap captureShareBitmap(RecyclerView list, Object pageAdapter, Map images) {
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) pageAdapter;
        int width = Math.max(1, list.getWidth() - list.getPaddingLeft() - list.getPaddingRight());
        imageCache = images;
        equipmentMap = images;
        compact = true;
        try {
            ArrayList<View> rows = new ArrayList<>();
            int height = 0;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                View row = holder.itemView;
                row.measure(widthSpec, heightSpec);
                row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
                rows.add(row);
                height += row.getMeasuredHeight();
            }
            int padding = ColorUtils.dipToPx(16);
            Bitmap bitmap = Bitmap.createBitmap(width + padding * 2, Math.max(1, height + padding * 2), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(((android.graphics.drawable.ColorDrawable) rootView.getBackground()).getColor());
            canvas.translate(padding, padding);
            for (View row : rows) {
                row.draw(canvas);
                canvas.translate(0, row.getMeasuredHeight());
            }
            return bitmap;
        } finally {
            compact = false;
            imageCache = null;
            equipmentMap = null;
            notifyAdapters();
        }
    }

    /**
     * The captured list scaled down by scale (source width / target width) with the watermark
     * drawn in its bottom-right corner.
     */
    public Bitmap scaleBitmap(Bitmap source, Bitmap watermark, float scale) {
        int width = Math.max(1, Math.round(source.getWidth() / scale));
        int height = Math.max(1, Math.round(source.getHeight() / scale));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(Bitmap.createScaledBitmap(source, width, height, true), 0f, 0f, paint);
        if (watermark != null) {
            int margin = ColorUtils.dipToPx(12);
            canvas.drawBitmap(watermark, width - watermark.getWidth() - margin, height - watermark.getHeight() - margin, paint);
        }
        return result;
    }
}
