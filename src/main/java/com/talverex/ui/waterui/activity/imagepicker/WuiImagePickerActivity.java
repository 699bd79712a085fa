/*
 * Builds and runs an in-app image picker. onCreate reads the selection limit and square-crop flag
 * from the launching intent, restores any saved selection, and registers result launchers. It then
 * builds the whole view tree in code and either loads images through MediaQuery or first requests
 * read permission. Selection lives in selectedUris; toggleSelection and addSelectedUris change it,
 * then updateItemStates notifies only the grid positions whose membership changed, and
 * updateButtons refreshes the bottom bar. filterImages rebuilds filteredImages from allImages for
 * currentCategory, and setupCategoryTabs rebuilds the tab strip from allImages and categories.
 */
package com.talverex.ui.waterui.activity.imagepicker;

import app.notifications.TaskRunnable3;

import app.adapter.TaggedDispatcher;
import app.adapter.ActivityHolder;

import androidx.activity.result.ActivityResultLauncher;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import app.profile.MarginConsumer;

import app.dispatch2.ImagePickerCallback;
import app.dispatch2.ImagePickerClickListener;
import app.dispatch2.DragSelectTouchListener;

import app.base.BaseActivity;

import app.callback2.TabEntry;
import app.callback2.TabBarView;

import app.emoji2.BackgroundTask;

import app.gallery.BadgeView;

import app.ui2.StatusBarUtils;
import app.ui2.ViewHelper;

import app.ui3.OrientationUtils;
import app.ui3.ViewPaddingHelper;

import app.errors.ErrorFactory;

import app.image.MediaQuery;
import app.image.ImageEntry;
import app.image.MediaKey;



import app.largetitle.ActionButtonManager;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;

import com.google.android.material.appbar.AppBarLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import androidx.activity.result.contract.ActivityResultContracts;

public final class WuiImagePickerActivity extends BaseActivity {

    /**
     * Intent extra for the requested selection limit; onCreate clamps it to 1..100 and uses 1 when
     * it is absent.
     */
    private static final String EXTRA_MAX_SELECTION = "wui_image_picker_max_selection";

    /**
     * Intent extra that, when true, forces maxSelection to 1 and is the only case in which the
     * cropping flag survives a restore.
     */
    private static final String EXTRA_CROP_SQUARE = "wui_image_picker_crop_square";

    public static final int NO_REQUEST = 0;

    /**
     * Sentinel key for the "recent" tab: filterImages treats it as matching every image, and
     * setupCategoryTabs always registers it as key 0.
     */
    private static final String RECENT_CATEGORY_ID = "__recent_images__";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_SELECTED_URIS = "state_selected_uris";
    private static final String STATE_CATEGORY = "state_category";
    private static final String STATE_CROPPING = "state_cropping";

    /**
     * Grid span count, which is also passed to MarginConsumer through the layout manager's
     * getSpanCount.
     */
    private static final int COLUMN_COUNT = 4;
    private static final int WORKER_COUNT = 2;

    /**
     * allImages holds every loaded entry; filteredImages is the subset shown, and updateItemStates
     * treats its indices as adapter positions.
     */
    public final ArrayList<ImageEntry> allImages = new ArrayList<>();
    public final ArrayList<ImageEntry> filteredImages = new ArrayList<>();
    public final ArrayList<MediaKey> categories = new ArrayList<>();
    /**
     * Keyed by Uri.toString(); insertion order is the selection order, which onSaveInstanceState
     * writes out unchanged.
     */
    public final LinkedHashMap<String, Uri> selectedUris = new LinkedHashMap<>();
    public final ConcurrentHashMap pendingLoads = new ConcurrentHashMap<>();
    public final ConcurrentHashMap.KeySetView activeKeys = ConcurrentHashMap.newKeySet();
    // The motion-photo check (DispatchTask3 kind 26) records its result per key in pendingLoads
    // and removes the key's pending mark from activeKeys, under these names.
    public final ConcurrentHashMap motionPhotoResults = pendingLoads;
    /**
     * Alias of activeKeys, not a separate set, so a change through either name is seen through the
     * other.
     */
    public final ConcurrentHashMap.KeySetView pendingChecks = activeKeys;
    /**
     * Fixed pool of WORKER_COUNT threads, stopped with shutdownNow in onDestroy, which interrupts
     * running tasks and drops queued ones.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(WORKER_COUNT);

    /**
     * Always 1..100 once onCreate has run; a value of 1 makes every new selection replace the old
     * one and picks the single-item system picker contract.
     */
    public int maxSelection = 1;
    /**
     * While true, updateButtons keeps the confirm button disabled even when images are selected.
     */
    public boolean cropping;
    public boolean cropSquare;

    public FrameLayout tabContainer;
    public TabBarView categoryTabs;
    public ActivityHolder imageAdapter;
    public RecyclerView imageGrid;
    public ProgressBar progressBar;

    public TextView emptyView;
    public TextView selectAllButton;
    public TextView previewButton;
    public TextView confirmButton;
    public TextView maxHintView;
    public MediaQuery imageLoader;
    public ActivityResultLauncher captureLauncher;
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher pickLauncher;
    /**
     * Either RECENT_CATEGORY_ID or a category key taken from the tab list; filterImages compares
     * it with each entry's bucketName.
     */
    public String currentCategory = RECENT_CATEGORY_ID;
    public int backgroundColor;
    public int textColor;
    public int cardBackgroundColor;
    public int themeTextColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OrientationUtils.applyOrientationPolicy(this);

        // Examples: extra 0 gives max(1, min(100, 0)) = 1; extra 250 gives 100; a missing extra
        // gives 1.
        maxSelection = Math.max(1, Math.min(100, getIntent().getIntExtra(EXTRA_MAX_SELECTION, 1)));
        cropSquare = getIntent().getBooleanExtra(EXTRA_CROP_SQUARE, false);
        if (cropSquare) {
            maxSelection = 1;
        }

        backgroundColor = getColor(R.color.Software_background);
        cardBackgroundColor = getColor(R.color.Software_CardBackground);
        themeTextColor = getColor(R.color.Software_text);
        // Same RGB as themeTextColor at alpha 160 of 255, used for the secondary texts (the hint
        // and the empty message).
        textColor = Color.argb(160, Color.red(themeTextColor), Color.green(themeTextColor), Color.blue(themeTextColor));

        if (savedInstanceState != null) {
            // A saved cropping state is dropped when the new intent has no square crop.
            cropping = cropSquare && savedInstanceState.getBoolean(STATE_CROPPING, false);
            currentCategory = savedInstanceState.getString(STATE_CATEGORY, RECENT_CATEGORY_ID);
            // Each saved string becomes its own map key, matching the Uri.toString() keys that
            // toggleSelection builds, so restored items compare equal to grid entries.
            java.util.ArrayList<String> saved = savedInstanceState.getStringArrayList(STATE_SELECTED_URIS);
            if (saved != null) {
                for (String value : saved) {
                    Uri uri = Uri.parse(value);
                    selectedUris.put(value, uri);
                }
            }
        }

        // Result launchers must be registered during onCreate, before the activity starts. Each
        // one gets an ImagePickerCallback with its own kind byte.
        captureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagePickerCallback(this, (byte) 0));
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ImagePickerCallback(this, (byte) 1));
        // PickMultipleVisualMedia rejects a limit below 2, so a limit of 1 must use the
        // single-item contract; otherwise the system picker is capped at maxSelection.
        if (maxSelection == 1) {
            pickLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ImagePickerCallback(this, (byte) 2));
        } else {
            pickLauncher = registerForActivityResult(
                    new ActivityResultContracts.PickMultipleVisualMedia(maxSelection),
                    new ImagePickerCallback(this, (byte) 3)
            );
        }
        // Created before any call to loadImages, which reads its cached result, executor and
        // handler; onDestroy closes it.
        imageLoader = new MediaQuery(this);

        CoordinatorLayout root = new CoordinatorLayout(this);
        root.setLayoutParams(new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
        ));
        root.setBackgroundColor(backgroundColor);
        root.setFitsSystemWindows(false);
        // statusHeight plus 56dp is the app bar's full height, reused below as scrimMaxHeight and
        // as the content's top padding so the tabs start under the overlaying bar.
        int statusHeight = ColorUtils.statusBarHeight(this);
        int toolbarHeight = ColorUtils.dipToPx(56);
        // Toolbar icon action whose label reads "Use the system album to choose", handled by
        // ImagePickerClickListener kind 2.
        DialogButtonModel browseAction = DialogButtonModel.createIconButton(
                R.drawable.ic_image_double,
                "使用系统相册选择",
                new ImagePickerClickListener(this, (byte) 2)
        );
        ActionButtonManager toolbarBuilder = new ActionButtonManager();
        SpannableString title = new SpannableString("选择图片");
        ScaffoldConfig config = toolbarBuilder.config;
        config.title = title;
        config.titleEnabled = false;
        config.statusBarHeight = statusHeight;
        config.navigationIconPadding = ColorUtils.dipToPx(6);
        // Background, scrim and divider colors of 0 are fully transparent, so the root background
        // shows through the bar.
        config.backgroundColor = 0;
        config.defaultScrimColor = 0;
        config.titleColor = themeTextColor;
        config.dividerColor = 0;
        config.contentOffset = 0;
        config.showNavigationIcon = true;
        config.collapsible = true;
        config.scrimMaxHeight = statusHeight + toolbarHeight;
        config.toolbarHeight = toolbarHeight;
        toolbarBuilder.addButton(browseAction);
        config.navigationClickListener = new ImagePickerClickListener(this, (byte) 3);
        // The cast relies on createCollapsibleAppBar returning a view whose parent is the
        // AppBarLayout.
        AppBarLayout scaffoldAppBar = (AppBarLayout) ToolbarHelper.createCollapsibleAppBar(
                this,
                root,
                toolbarBuilder.validate()
        ).getParent();
        scaffoldAppBar.setFitsSystemWindows(false);
        scaffoldAppBar.setElevation(0f);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(0, statusHeight + toolbarHeight, 0, 0);
        root.addView(content, new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
        ));

        tabContainer = new FrameLayout(this);
        tabContainer.setPadding(
                ColorUtils.dipToPx(8),
                ColorUtils.dipToPx(5),
                ColorUtils.dipToPx(8),
                ColorUtils.dipToPx(5)
        );
        content.addView(tabContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ColorUtils.dipToPx(46)
        ));

        // Zero height with weight 1 makes the image area take all the space left between the 46dp
        // tab strip and the bottom bar.
        FrameLayout imageArea = new FrameLayout(this);
        content.addView(imageArea, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
        ));

        imageGrid = new RecyclerView(this);
        imageGrid.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));
        imageGrid.setHasFixedSize(true);
        // With no item animator, selection payload updates redraw in place instead of running
        // change animations.
        imageGrid.setItemAnimator(null);
        imageGrid.setClipToPadding(false);
        imageGrid.setPadding(
                ColorUtils.dipToPx(3),
                ColorUtils.dipToPx(5),
                ColorUtils.dipToPx(3),
                ColorUtils.dipToPx(8)
        );
        imageGrid.setItemViewCacheSize(20);
        imageGrid.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Grid adapter built with kind 14; it reads this activity's lists, and updateItemStates
        // and filterImages drive it through notifyPayloadChanged and refresh.
        imageAdapter = new ActivityHolder(this, (byte) 14);
        imageGrid.setAdapter(imageAdapter);
        // Drag-select gestures on the grid are intercepted by this touch listener, which holds
        // both the activity and the grid.
        imageGrid.addOnItemTouchListener(new DragSelectTouchListener(this, imageGrid));
        imageArea.addView(imageGrid, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(textColor);
        emptyView.setTextSize(15f);
        emptyView.setPadding(
                ColorUtils.dipToPx(28),
                ColorUtils.dipToPx(20),
                ColorUtils.dipToPx(28),
                ColorUtils.dipToPx(20)
        );
        // Hidden until filterImages finds no entries for the current category.
        emptyView.setVisibility(android.view.View.GONE);
        imageArea.addView(emptyView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        progressBar = ViewHelper.createProgressBar(this);
        imageArea.addView(progressBar, new FrameLayout.LayoutParams(
                ColorUtils.dipToPx(40),
                ColorUtils.dipToPx(40),
                Gravity.CENTER
        ));

        // Bottom bar: 4dp top padding plus the 44dp action row and 26dp hint, with the navigation
        // bar height as bottom padding; the bar's own height adds that same inset to 82dp.
        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.TOP);
        bottom.setPadding(
                ColorUtils.dipToPx(16),
                ColorUtils.dipToPx(4),
                ColorUtils.dipToPx(16),
                ColorUtils.navigationBarHeight(this)
        );
        bottom.setBackgroundColor(cardBackgroundColor);

        LinearLayout actionRow = new LinearLayout(this);
        actionRow.setGravity(Gravity.CENTER_VERTICAL);
        // The label reads "Deselect all"; updateButtons shows it only while something is selected.
        selectAllButton = createLabel(themeTextColor, "取消全选");
        selectAllButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        selectAllButton.setOnClickListener(new ImagePickerClickListener(this, (byte) 5));
        actionRow.addView(selectAllButton, new LinearLayout.LayoutParams(
                0,
                ColorUtils.dipToPx(44),
                1f
        ));
        previewButton = createLabel(themeTextColor, "预览");
        previewButton.setGravity(Gravity.CENTER);
        previewButton.setOnClickListener(new ImagePickerClickListener(this, (byte) 6));
        actionRow.addView(previewButton, new LinearLayout.LayoutParams(
                0,
                ColorUtils.dipToPx(44),
                1f
        ));
        // Confirm action in the accent color; updateButtons later rewrites its text to include the
        // selected count.
        confirmButton = createLabel(AccentColors.getAccentColor(), "确定");
        confirmButton.setTypeface(Typeface.DEFAULT_BOLD);
        confirmButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        confirmButton.setOnClickListener(new ImagePickerClickListener(this, (byte) 0));
        actionRow.addView(confirmButton, new LinearLayout.LayoutParams(
                0,
                ColorUtils.dipToPx(44),
                1f
        ));
        bottom.addView(actionRow, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ColorUtils.dipToPx(44)
        ));

        maxHintView = new TextView(this);
        // Reads "Select at most N images"; the text is fixed at creation, which holds because
        // maxSelection does not change after onCreate.
        maxHintView.setText("最多选择 " + maxSelection + " 张图片");
        maxHintView.setTextSize(12f);
        maxHintView.setTextColor(textColor);
        maxHintView.setGravity(Gravity.CENTER_VERTICAL);
        maxHintView.setIncludeFontPadding(false);
        bottom.addView(maxHintView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ColorUtils.dipToPx(26)
        ));
        content.addView(bottom, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ColorUtils.dipToPx(82) + ColorUtils.navigationBarHeight(this)
        ));

        RecyclerView grid = imageGrid;
        GridLayoutManager layoutManager = (GridLayoutManager) grid.getLayoutManager();
        if (layoutManager != null) {
            int spanCount = layoutManager.getSpanCount();
            // MarginConsumer receives the grid's span count and layout manager, and the click
            // detector is attached to the root view.
            OrientationUtils.createClickDetector(root, new MarginConsumer(spanCount, layoutManager, grid));
        }

        ViewPaddingHelper.applyPaddingInsets(root, scaffoldAppBar, content, bottom);
        ViewHelper.postWithView(progressBar, imageArea);
        // Runs before any images load, so the first tab strip shows only "Recent 0", and
        // updateButtons reflects any restored selection.
        setupCategoryTabs();
        updateButtons();
        setContentView(root);

        // Passes whether the current UI mode is night, so the status bar styling follows the
        // theme.
        StatusBarUtils.setStatusBar(
                this,
                (getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES,
                0
        );

        // With read access already granted, images load straight away; otherwise the permission
        // launcher asks first.
        if (MediaQuery.hasReadPermission(this)) {
            loadImages(false);
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        // API 34+ asks for image access plus the partial user-selected grant, API 33 asks for
        // image access only, and older versions ask for external storage read.
        permissionLauncher.launch(sdk >= 34
                ? new String[]{"android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}
                : sdk >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    @Override
    public final void onBackPressed() {
        // Always reports cancellation and finishes here, without calling super.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onDestroy() {
        // Closes the loader and stops the pool before super.onDestroy().
        MediaQuery loader = imageLoader;
        if (loader != null) {
            loader.close();
        }
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        java.util.ArrayList<String> uris = new java.util.ArrayList<>();
        for (Uri uri : selectedUris.values()) {
            uris.add(uri.toString());
        }
        outState.putStringArrayList(STATE_SELECTED_URIS, uris);
        outState.putString(STATE_CATEGORY, currentCategory);
        // Saved only when square crop is on, mirroring the restore rule in onCreate.
        outState.putBoolean(STATE_CROPPING, cropSquare && cropping);
    }

    /**
     * Shows the spinner and hides the empty text before the load result arrives through
     * ImagePickerCallback kind 4.
     */
    public final void loadImages(boolean forceRefresh) {
        progressBar.setVisibility(android.view.View.VISIBLE);
        emptyView.setVisibility(android.view.View.GONE);
        MediaQuery loader = imageLoader;
        ImagePickerCallback callback = new ImagePickerCallback(this, (byte) 4);
        BadgeView previous = loader.pendingLoad;
        // Reuse the last loaded result unless a refresh is requested
        if (!forceRefresh && previous != null) {
            loader.mainHandler.post(new BackgroundTask(loader, callback, previous, (byte) 2));
            return;
        }
        // Each fresh load takes the next value of the loader's generation counter as its request
        // id and passes it to the worker task.
        int requestId = loader.generation.incrementAndGet();
        loader.executor.execute(new TaskRunnable3(loader, requestId, callback, (byte) 11));
    }

    public final void toggleSelection(ImageEntry entry, boolean selected, boolean showErrors) {
        // Snapshot taken before any change so updateItemStates can compare the old and new key
        // sets.
        HashSet<String> previous = new HashSet<>(selectedUris.keySet());
        String key = entry.uri.toString();
        if (!selected) {
            selectedUris.remove(key);
        } else {
            // With a limit of 1, selecting clears first, so it replaces: with A selected, choosing
            // B leaves {B} and both A's and B's positions are notified.
            if (maxSelection == 1) {
                selectedUris.clear();
            }
            // An already selected key passes the limit check. Example: limit 3 with 3 selected, a
            // fourth image returns early with an optional toast and no grid or button update.
            if (!selectedUris.containsKey(key) && selectedUris.size() >= maxSelection) {
                if (showErrors) {
                    Toast.makeText(this, "最多选择 " + maxSelection + " 张图片", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            selectedUris.put(key, entry.uri);
        }
        updateItemStates(previous);
        updateButtons();
    }

    public final void addSelectedUris(List<Uri> uris) {
        // Null or empty input returns before the grid or buttons are touched.
        if (uris == null || uris.isEmpty()) {
            return;
        }
        HashSet<String> previous = new HashSet<>(selectedUris.keySet());
        // Example with limit 3 and {A} selected, input [A, B, C, D]: A is skipped, B and C are
        // added, and D meets size 3, so one toast is shown and the loop stops.
        if (maxSelection == 1) {
            selectedUris.clear();
        }
        for (Uri uri : uris) {
            if (uri == null || selectedUris.containsKey(uri.toString())) {
                continue;
            }
            if (selectedUris.size() >= maxSelection) {
                Toast.makeText(this, "最多选择 " + maxSelection + " 张图片", Toast.LENGTH_SHORT).show();
                break;
            }
            selectedUris.put(uri.toString(), uri);
        }
        updateItemStates(previous);
        updateButtons();
    }

    public final void updateItemStates(HashSet<String> previousSelectedKeys) {
        if (imageAdapter == null) {
            return;
        }
        // Only visible entries are checked; a position is notified when the key's membership
        // differs between the snapshot and the current map.
        for (int position = 0; position < filteredImages.size(); position++) {
            String key = filteredImages.get(position).uri.toString();
            if (previousSelectedKeys.contains(key) != selectedUris.containsKey(key)) {
                imageAdapter.notifyPayloadChanged(position, "image_selection");
            }
        }
    }

    /**
     * Shared style for the bottom-bar labels: 15sp text with 4dp side padding and the given color.
     */
    public final TextView createLabel(int color, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(15f);
        view.setTextColor(color);
        view.setPadding(ColorUtils.dipToPx(4), 0, ColorUtils.dipToPx(4), 0);
        return view;
    }

    public final void updateButtons() {
        // Returns without changes while the bottom-bar views are not yet built.
        if (selectAllButton == null || previewButton == null || confirmButton == null) {
            return;
        }
        int selectedCount = selectedUris.size();
        selectAllButton.setVisibility(selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
        previewButton.setVisibility(selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
        previewButton.setEnabled(selectedCount > 0);
        // With a count, the label is built by ErrorFactory from "确定（", the count and "）"; with
        // none it stays the plain confirm word.
        confirmButton.setText(selectedCount > 0 ? ErrorFactory.buildConfirmLabel(selectedCount, "确定（", "）") : "确定");
        // Confirm stays disabled while cropping, even with a selection; with an empty selection it
        // is also dimmed to alpha 0.38.
        confirmButton.setEnabled(selectedCount > 0 && !cropping);
        confirmButton.setAlpha(selectedCount > 0 ? 1f : 0.38f);
    }

    public final void filterImages(boolean scrollToTop) {
        filteredImages.clear();
        for (ImageEntry entry : allImages) {
            // The recent key matches every entry; any other key keeps entries whose bucketName
            // equals it. Order follows allImages either way.
            if (RECENT_CATEGORY_ID.equals(currentCategory) || TextUtils.equals(currentCategory, entry.bucketName)) {
                filteredImages.add(entry);
            }
        }
        if (imageAdapter != null) {
            // The adapter is refreshed before the scroll, so position 0 belongs to the new list.
            imageAdapter.refresh();
        }
        if (scrollToTop && imageGrid != null && !filteredImages.isEmpty()) {
            imageGrid.scrollToPosition(0);
        }
        emptyView.setVisibility(filteredImages.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        // The message reads "No images in this category"; its click listener is cleared so that an
        // empty category has no tap action.
        if (filteredImages.isEmpty()) {
            emptyView.setText("这个分类里没有图片");
            emptyView.setOnClickListener(null);
        }
    }

    public final void setupCategoryTabs() {
        ViewGroup container = tabContainer;
        if (container == null) {
            return;
        }
        // Each call rebuilds the strip from scratch, dropping the previous TabBarView.
        container.removeAllViews();
        // keys and items run in parallel: a tab's index is its position in keys, which
        // TaggedDispatcher uses to map a selected tab back to its category key.
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<TabEntry> items = new ArrayList<>();
        keys.add(RECENT_CATEGORY_ID);
        items.add(new TabEntry(0, "最近  " + allImages.size()));
        for (MediaKey category : categories) {
            keys.add(category.id);
            // The tab label joins the category's path and type with two spaces; its index is the
            // list size before it is added.
            items.add(new TabEntry(items.size(), category.path + "  " + category.type));
        }

        // An unknown currentCategory gives indexOf -1, so the first tab is highlighted;
        // currentCategory itself is not changed here.
        int selectedIndex = Math.max(0, keys.indexOf(currentCategory));
        categoryTabs = new TabBarView(this, items);
        categoryTabs.setTextSizeSp(13f);
        categoryTabs.setIncludeFontPadding(false);
        categoryTabs.setCornerRadiusDp(18f);
        categoryTabs.setTabPadding(15, 7);
        categoryTabs.setItemGapDp(5);
        categoryTabs.setMaxOverscrollDistanceDp(90f);
        // Selected tabs use the accent color; unselected tabs use the theme text color at alpha
        // 176.
        categoryTabs.setTextColors(
                AccentColors.getAccentColor(),
                Color.argb(176, Color.red(themeTextColor), Color.green(themeTextColor), Color.blue(themeTextColor))
        );
        categoryTabs.setBgColors(AccentColors.accentWithAlpha(24), android.graphics.Color.TRANSPARENT);
        // Selects the restored tab without animating the change.
        categoryTabs.selectTab(selectedIndex, false);
        categoryTabs.setOnTabSelectedListener(new TaggedDispatcher(this, keys, (byte) 21));
        container.addView(categoryTabs, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL
        ));
    }
}
