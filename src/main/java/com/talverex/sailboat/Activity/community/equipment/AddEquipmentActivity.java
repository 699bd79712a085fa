/*
 * Builds the screen for adding a piece of equipment, made of a collapsible toolbar that holds a
 * search-style input card above a content column containing a DigitalLibraryView panel. onCreate
 * applies the orientation policy and then builds the views through InitViews only after checkLogin
 * succeeds; otherwise it hands the activity to LiveViewAccessors.initLiveView. onDestroy undoes
 * what InitViews and pending work started, in a fixed order. The static helpers at the bottom each
 * wrap one platform or library call behind a guardValue() comparison on a helper class and skip
 * the call, or return 0, false or null, when that comparison fails. The comparison (<0, <=0, >0 or
 * >=0) differs from helper to helper.
 */
package com.talverex.sailboat.Activity.community.equipment;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.adapter.CompatDelegate;
import app.adapter.MultiTextWatcher;
import app.adapter.UiEventConsumer;
import com.google.android.material.appbar.AppBarLayout;
import app.base.BaseActivity;
import app.callbacks2.ActionDispatcher;
import app.widget.RoundedCardView;
import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;
import app.discover.DigitalLibraryView;
import app.errors.ErrorFactory;
import app.insets.WindowInsetsWatcher;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import Logs.Logger2;
import app.session.SessionUtils;
import app.notifications.TaskRunnable2;
import app.theme.ColorUtils;
import app.ui3.AppBarUtils;
import app.ui3.OrientationUtils;
import app.ui3.ToolbarLayout;
import app.ui2.DialogUtil;
import app.ui2.StatusBarUtils;
import app.ui2.ViewHelper;
import app.upload.ForumClient;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.function.Consumer;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * 新增装备活动
 */
public final class AddEquipmentActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    /**
     * Layout id produced by the second masked computation in InitViews through
     * ActivityFieldAccessor.resolveId.
     */
    public int statusFlags;
    /**
     * Set in InitViews to one of two fixed ARGB ints, chosen by isDarkMode.
     */
    public int cardColor;
    /**
     * Assigned inline while InitViews builds the content column; its root LinearLayout is what
     * gets added to the screen.
     */
    public DigitalLibraryView bottomPanel;
    public int navFlags;
    public Dialog loadingDialog;
    public TaskRunnable2 pendingRequest;
    /**
     * Set first in onDestroy, before any teardown, so code that reads it can see that the activity
     * is going away.
     */
    public boolean destroyed;
    public int toolbarMarginTop;
    public boolean isDarkMode;
    /** Read by the accessor classes; this screen only adds, so it stays false. */
    public boolean editMode;
    public int state;
    /**
     * Obtained from ForumClient.getInstance() when the field is initialised; createNavigator
     * leaves it null if its guard fails.
     */
    public final ForumClient navigator = createNavigator();
    public final Handler mainHandler = new Handler(PhotographyAccessors.mainLooper());
    /** mainHandler under the name the helpers read. */
    public final Handler handler = mainHandler;
    /**
     * Registered from a field initialiser, which runs before onCreate. The activity-result API
     * requires registration before the activity is started, and this order meets that. Results go
     * to an ActionDispatcher built with tag 3.
     */
    public final ActivityResultLauncher resultLauncher = registerResult(this,
            new ActivityResultContracts.StartActivityForResult(),
            new ActionDispatcher(this, (byte) 3));

    /**
     * Shared table that is read only through getEncodedData(). The title, the input text and the
     * two halves of the error message are decoded from it at offsets 0, 4, 12 and 29.
     */
    private static final short[] encodedData = {26474, 22577, -32172, 21398, 28576, 30366, 21743, 23025, 22970,
            30663, -31879, 21179, 2948, 3007, 3007, 3004, 2994, 2993, 2978, 3056, 27856, 21194, 22586, -29907, 24540,
            28198, 28142, 29418, 3056, 833, 19787, 20750, 24680, -26673};

    /**
     * Apart from the field initialisers, construction only runs a guard check. When
     * StringDecoder.guardValue() is not positive, the constructor parses and prints a decoded
     * value.
     */
    public AddEquipmentActivity() {
        if (StringDecoder.guardValue() <= 0) {
            Double value = Double.valueOf(PushCallHelper.decodeString("zqLRkCU9ojby5"));
            System.out.println(value);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so the activity is attached before the orientation policy
        // and the view building touch it.
        super.onCreate(savedInstanceState);
        applyOrientationPolicy(this);

        // checkLogin returns false both when the user is not logged in and when its own guard
        // fails; in either case the view tree is never built.
        if (!checkLogin(this)) {
            LiveViewAccessors.initLiveView(this);
            if (LiveViewAccessors.guardValue() <= 0) {
                int parsed = Integer.parseInt(PushCallHelper.decodeString("w5OCPCc6TU93pm6kxWq"));
                System.out.println(parsed);
            }
        } else {
            InitViews();
        }
    }

    @Override
    public final void onDestroy() {
        // Teardown order: mark the activity destroyed, dismiss the dialog, cancel the outstanding
        // request on the executor, release the library view, then let the superclass finish last.
        destroyed = true;
        dismissDialog(PushCallHelper.getRootView(this));
        loadingDialog = null;

        TaskRunnable2 request = PhotographyAccessors.getPendingRequest(this);
        // Only a non-null request from the accessor is cancelled, so destroying before any request
        // was made is harmless.
        if (request != null) {
            ActivityFieldAccessor.cancelRequest(LiveViewAccessors.getExecutor(this), request);
        }

        DigitalLibraryView libraryView = PhotographyAccessors.getLibraryView(this);
        // The library view is null if InitViews never ran (for example when login failed), so
        // releasing it is skipped.
        if (libraryView != null) {
            releaseLibrary(libraryView);
        }
        super.onDestroy();
    }

    /**
     * Builds the whole view tree, then sets it as the content view and starts the library panel.
     * If the number of enabled toolbar actions exceeds the config's layoutMode, the method only
     * logs an error and builds nothing.
     */
    private void InitViews() {

        // Resolve ids from the masked values
        int rawWindow = readInt(ActivityFieldAccessor.getFieldMaskA());
        // The two constants are bitwise complements, so (C & ~m) | (~C & m) is C ^ m, and the next
        // line's (x & ~n) | (~x & n) is x ^ n. The id is therefore C ^ maskA ^ maskB. For example,
        // if both masks read 0 (readInt returns 0 when its guard fails), the id is 0x7f0608cf.
        int resolvedWindow = 0x7f0608cf & ~rawWindow | 0x80f9f730 & rawWindow;
        int newRaw = readInt(ActivityFieldAccessor.getFieldMaskB());
        this.toolbarMarginTop = ActivityFieldAccessor.resolveId(this, resolvedWindow & ~newRaw | ~resolvedWindow & newRaw);

        rawWindow = readInt(PushCallHelper.getFieldMaskA());
        // Same XOR scheme as above: 0x7f066208 and 0x80f99df7 are complements, so the id is
        // 0x7f066208 ^ maskA ^ maskB.
        resolvedWindow = 0x7f066208 & ~rawWindow | 0x80f99df7 & rawWindow;
        newRaw = readInt(PhotographyAccessors.getFieldMaskB());
        this.statusFlags = ActivityFieldAccessor.resolveId(this, resolvedWindow & ~newRaw | ~resolvedWindow & newRaw);

        rawWindow = readInt(PhotographyAccessors.getFieldMaskA());
        // Same XOR scheme again with the complementary pair 0x7f1c6ad9 / 0x80e39526.
        resolvedWindow = 0x7f1c6ad9 & ~rawWindow | 0x80e39526 & rawWindow;
        newRaw = readInt(LiveViewAccessors.getFieldMaskB());
        this.navFlags = ActivityFieldAccessor.resolveId(this, resolvedWindow & ~newRaw | ~resolvedWindow & newRaw);

        // Dark mode when the masked display flags equal 32
        int windowFlags = PushCallHelper.normalizeFlags(PushCallHelper.toDisplayFlags(PhotographyAccessors.getWindowFlags(this)));
        // Since 0xffffffcf is ~0x30, x & (x ^ ~0x30) reduces to x & 0x30. The test is therefore
        // true when bit 0x20 is set and bit 0x10 is clear. Example: 0x21 gives 0x20, so dark; 0x11
        // gives 0x10, so light.
        isDarkMode = (windowFlags & (windowFlags ^ 0xffffffcf)) == 32;
        cardColor = isDarkMode ? -1493172225 : -1895825408;
        // Passed to the status bar helper and reused later as the layout flags of the input row.
        int statusBarFlags = ActivityFieldAccessor.seed ^ 0xffffff61;
        setStatusBar(this, isDarkMode, statusBarFlags);
        // Root of the screen. System window fitting is turned off, and a status-bar view of
        // statusBarHeight is added to it explicitly near the end of this method instead.
        CoordinatorLayout toolbarHolder = new CoordinatorLayout(this);
        PushCallHelper.setCompatFlags(toolbarHolder, PhotographyAccessors.getContentFlags(this));
        setFitsSystemWindows(toolbarHolder, false);

        // Becomes 0 when the helper's guard fails, which also gives the toolbar config no top
        // offset.
        int statusBarHeight = statusBarHeight(this);

        // Build toolbar config
        ScaffoldConfig toolbarConfig = new ScaffoldConfig();
        // The decoded title is stored in the config and kept in a local, because applyTitle sets
        // it on the toolbar again after setupToolbar has run.
        String title = (String) (toolbarConfig.title = PushCallHelper.decodeText(getEncodedData(), 0,
                PhotographyAccessors.seed ^ 0xfffffead, 2705));
        toolbarConfig.titleEnabled = false;
        toolbarConfig.statusBarHeight = statusBarHeight;
        toolbarConfig.contentPadding = dipToPx(StringDecoder.seed ^ 0x294);
        toolbarConfig.backgroundColor = PhotographyAccessors.getContentFlags(this);
        toolbarConfig.collapsedMarginEnd = 0;
        toolbarConfig.scrimColor = LiveViewAccessors.getThemeColor(this);
        toolbarConfig.pinned = false;
        toolbarConfig.scrollable = true;
        toolbarConfig.collapsedHeight = dipToPx(PhotographyAccessors.seed ^ 0xfffffe91);

        // Count enabled actions
        ArrayList actionItems = getActions(toolbarConfig);
        // The index advances by PushCallHelper.seed ^ 0x82 on each pass, and the count grows by
        // LiveViewAccessors.seed ^ 0xfffffe20 for every DialogButtonModel that isEnabled reports
        // as enabled.
        int itemCount = PhotographyAccessors.size(actionItems);
        int index = 0;
        int menuItemsCount = 0;
        while (index < itemCount) {
            Object item = ActivityFieldAccessor.getListItem(actionItems, index);
            index += PushCallHelper.seed ^ 0x82;
            if (isEnabled((DialogButtonModel) item)) {
                menuItemsCount = (LiveViewAccessors.seed ^ 0xfffffe20) + menuItemsCount;
            }
        }
        // getLayoutMode returns 0 when its guard fails, so the UI is then built only if the count
        // is at most 0.
        if (menuItemsCount <= getLayoutMode(toolbarConfig)) {
            Toolbar finalToolbar = createToolbar(this, toolbarHolder, toolbarConfig);
            AppBarLayout finalAppBar = (AppBarLayout) ActivityFieldAccessor.getAppBar(finalToolbar);
            // The app bar starts collapsed and flat (elevation 0), with the input card shown
            // inside it.
            LiveViewAccessors.setAppBarExpanded(finalAppBar, false);
            setAppBarElevation(finalAppBar, 0.0F);

            // Tint the navigation button
            if (PhotographyAccessors.getNavigationButton(finalToolbar) != null) {
                LiveViewAccessors.setNavigationTint(PhotographyAccessors.getNavigationButton(finalToolbar),
                        LiveViewAccessors.getThemeColor(this));
            }

            RoundedCardView inputCard = new RoundedCardView(this);
            // 设置输入卡片的布局参数
            int cardHeight = dipToPx(48);
            // Reused as the card's width and as the input field's height.
            int fullSize = StringDecoder.seed ^ 0xfffffd6d;
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(fullSize, cardHeight);
            // Gives the card's bottom margin in dp and is reused later as the content column's top
            // padding, so the two gaps match.
            int marginDp = LiveViewAccessors.seed ^ 0xfffffe29;
            cardParams.bottomMargin = dipToPx(marginDp);
            LiveViewAccessors.setLayoutParams(inputCard, cardParams);

            // Gives the corner radius in dp and is reused as the input row's start padding, so the
            // icon lines up with the rounded edge.
            int radiusDp = PhotographyAccessors.seed ^ 0xfffffea7;
            setCardRadius(inputCard, dipToPx(radiusDp));
            setCardElevation(inputCard, 0.0F);
            setCardStrokeWidth(inputCard, 0);
            setCardBackgroundColor(inputCard, PhotographyAccessors.getCardColor(this));

            // 创建输入行的 LinearLayout
            LinearLayout inputRow = new LinearLayout(this);
            PushCallHelper.setLayoutFlags(inputRow, statusBarFlags);
            ActivityFieldAccessor.setPaddingOf(inputRow, dipToPx(radiusDp), 0,
                    dipToPx(LiveViewAccessors.seed ^ 0xfffffe2d), 0);

            // 创建图标视图
            ImageView iconView = new ImageView(this);
            // Icon resource derived from a seed XOR, tinted with the same colour as the input
            // text.
            LiveViewAccessors.setIconTint(iconView, 0x80f7ff64 ^ PhotographyAccessors.seed);
            ActivityFieldAccessor.setImageColor(iconView, PhotographyAccessors.getIconColor(this));
            int iconSizeDp = PhotographyAccessors.seed ^ 0xfffffebd;
            PushCallHelper.addChildView(inputRow, iconView,
                    new LinearLayout.LayoutParams(dipToPx(iconSizeDp), dipToPx(iconSizeDp)));

            // 创建输入框
            EditText inputField = new EditText(this);
            // The field's starting text comes from encodedData at offset 4. The hint is cleared,
            // and a hint colour is still set from the theme colour.
            ActivityFieldAccessor.setEditable(inputField, true);
            LiveViewAccessors.setTextHint(inputField, null);
            ActivityFieldAccessor.setTextValue(inputField,
                    PushCallHelper.decodeText(getEncodedData(), 4, StringDecoder.seed ^ 0x29a, 3004));
            ActivityFieldAccessor.setTextColor(inputField, PhotographyAccessors.getIconColor(this));
            PhotographyAccessors.setHintColor(inputField, LiveViewAccessors.getThemeColor(this));
            ActivityFieldAccessor.setTextSizeSp(inputField, 15.0F);
            ActivityFieldAccessor.setPaddingOf(inputField, dipToPx(StringDecoder.seed ^ 0x298), 0, 0, 0);
            // With a width of 0 and a weight of 1, the field takes all of the row's width that the
            // fixed-size icon leaves.
            PushCallHelper.addChildView(inputRow, inputField, new LinearLayout.LayoutParams(0, fullSize, 1.0F));

            // 添加文本变化监听器
            ActivityFieldAccessor.addTextChangedListener(inputField, new MultiTextWatcher(this, (byte) 0));

            // 将输入行添加到输入卡片中
            PushCallHelper.addContent(inputCard, inputRow);

            // Apply toolbar with the input card
            setupToolbar(this, finalAppBar, finalToolbar, inputCard);

            // Apply title
            applyTitle(finalToolbar, title);

            LinearLayout contentArea = new LinearLayout(this);
            // Orientation 1 is LinearLayout.VERTICAL, so the library panel and any later children
            // stack downwards.
            LiveViewAccessors.setOrientation(contentArea, 1);
            ActivityFieldAccessor.setPaddingOf(contentArea, 0, dipToPx(marginDp), 0, 0);

            // Links the toolbar's scroll behaviour to the content column and then pads the column
            // for window insets using mode 0.
            setupScrollingBehavior(finalToolbar, contentArea);
            applyInsetPadding(contentArea, 0);

            int bottomInkColor = PhotographyAccessors.getCardColor(this);
            int bottomInkScale = LiveViewAccessors.getThemeColor(this);
            boolean bottomOverlay = LiveViewAccessors.hasFlag(this);
            int bottomCornerRadius = dipToPx(32);
            CompatDelegate delegate = new CompatDelegate(this);

            // bottomPanel is assigned inside the call, and its root is added to the column.
            // getContainer returns null when its guard fails.
            PushCallHelper.addContent(contentArea, getContainer(bottomPanel = new DigitalLibraryView(this,
                    ActivityFieldAccessor.getLibraryKey(this), bottomInkColor, bottomInkScale, bottomOverlay,
                    bottomCornerRadius, delegate, true)));

            // Touch events on the root go to a UiEventConsumer built with tag 0.
            createClickDetector(toolbarHolder, new UiEventConsumer(this, (byte) 0));

            PushCallHelper.addContent(toolbarHolder, contentArea);

            // Adds a status-bar-coloured view of statusBarHeight to the root. This stands in for
            // the space that fitsSystemWindows would otherwise reserve.
            addStatusBarView(this, toolbarHolder, PhotographyAccessors.getContentFlags(this), statusBarHeight);

            // Attach toolbar holder as content view
            LiveViewAccessors.setContentView(this, toolbarHolder);

            DigitalLibraryView libraryView = PhotographyAccessors.getLibraryView(this);
            // 0 is View.VISIBLE. Afterwards the panel loads its tree when it has no categories
            // yet, and otherwise it only schedules a check.
            PhotographyAccessors.setVisibility(getContainer(libraryView), 0);
            if (!isLoaded(libraryView)) {
                loadLibrary(libraryView);
            } else {
                startLibrary(libraryView);
            }
        } else {
            // The error text is the decoded prefix, then the layoutMode, then the decoded suffix,
            // joined by ErrorFactory.append and written through logMessage.
            logMessage(appendError(new StringBuilder(PushCallHelper.decodeText(getEncodedData(), 12,
                            PhotographyAccessors.seed ^ 0xfffffeb8, 3024)), getLayoutMode(toolbarConfig),
                    LiveViewAccessors.decodeText(getEncodedData(), 29, PhotographyAccessors.seed ^ 0xfffffeac, 865)));
        }
    }

    public static void setCardElevation(Object cardView, float elevation) {
        if (PhotographyAccessors.guardValue() < 0) {
            ((RoundedCardView) cardView).setCardElevation(elevation);
        }
    }

    public static void setStatusBar(Object activity, boolean isDarkMode, int statusFlags) {
        if (PhotographyAccessors.guardValue() <= 0) {
            StatusBarUtils.setStatusBar((Activity) activity, isDarkMode, statusFlags);
        }
    }

    public static boolean isEnabled(Object dialogButtonModel) {
        // Returns false when the guard fails, so the item is then left out of the enabled count.
        return StringDecoder.guardValue() >= 0 ? ((DialogButtonModel) dialogButtonModel).enabled : false;
    }

    /**
     * The radius is applied only when the guard is positive. The following branch prints a decoded
     * value when it is not.
     */
    public static void setCardRadius(Object cardView, float radius) {
        if (StringDecoder.guardValue() > 0) {
            ((RoundedCardView) cardView).setRadius(radius);
        }
        if (StringDecoder.guardValue() <= 0) {
            String value = ActivityFieldAccessor.decodeString("2gHa43hxIQUXJl8");
            System.out.println(value);
        }
    }

    public static void applyOrientationPolicy(Object activity) {
        if (PushCallHelper.guardValue() >= 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
    }

    public static void setupScrollingBehavior(Object toolbar, Object contentArea) {
        if (PushCallHelper.guardValue() >= 0) {
            AppBarUtils.setupScrollingBehavior((Toolbar) toolbar, (View) contentArea);
        }
    }

    public static int statusBarHeight(Object context) {
        return LiveViewAccessors.guardValue() > 0 ? ColorUtils.statusBarHeight((Context) context) : 0;
    }

    public static void logMessage(Object message) {
        if (PhotographyAccessors.guardValue() <= 0) {
            Logger2.log((String) message);
        }
    }

    public static boolean isLoaded(Object libraryView) {
        // A panel counts as loaded once its categories text is non-empty. If the guard is not
        // negative, this returns false and loadLibrary is chosen.
        return PhotographyAccessors.guardValue() < 0 ? ((DigitalLibraryView) libraryView).categories.length() > 0 : false;
    }

    public static void setFitsSystemWindows(Object actionBarHolder, boolean fits) {
        if (StringDecoder.guardValue() > 0) {
            ((CoordinatorLayout) actionBarHolder).setFitsSystemWindows(fits);
        }
    }

    public static void loadLibrary(Object libraryView) {
        if (PhotographyAccessors.guardValue() < 0) {
            ((DigitalLibraryView) libraryView).loadTree();
        }
        if (PhotographyAccessors.guardValue() >= 0) {
            String value = StringDecoder.decodeString("InqF1FCbPejAu8vRZAZsPOUJ99h");
            System.out.println(value);
        }
    }

    public static LinearLayout getContainer(Object libraryView) {
        // Returns the panel's root LinearLayout, or null if the guard is not positive.
        return StringDecoder.guardValue() > 0 ? ((DigitalLibraryView) libraryView).root : null;
    }

    public static void setCardBackgroundColor(Object cardView, int color) {
        if (StringDecoder.guardValue() >= 0) {
            ((RoundedCardView) cardView).setCardBackgroundColor(color);
        }
        if (PushCallHelper.guardValue() <= 0) {
            long value = Long.parseLong(PhotographyAccessors.decodeString("BxYTaoZlVT6ZuQAHgF4hUj0ikQ"));
            System.out.println(value);
        }
    }

    public static void setupToolbar(Object activity, Object appBar, Object toolbar, Object cardView) {
        if (PhotographyAccessors.guardValue() <= 0) {
            ToolbarLayout.setupToolbar((BaseActivity) activity, (AppBarLayout) appBar, (Toolbar) toolbar,
                    (RoundedCardView) cardView);
        }
    }

    public static String appendError(Object builder, int code, Object suffix) {
        // Returns null instead of the message when the guard is not positive.
        return LiveViewAccessors.guardValue() > 0
                ? ErrorFactory.append((StringBuilder) builder, code, (String) suffix) : null;
    }

    public static void releaseLibrary(Object libraryView) {
        if (PushCallHelper.guardValue() > 0) {
            ((DigitalLibraryView) libraryView).destroy();
        }
    }

    public static short[] getEncodedData() {
        // encodedData is returned only while PhotographyAccessors.guardValue() is negative;
        // otherwise decodeText receives null.
        return PhotographyAccessors.guardValue() < 0 ? encodedData : null;
    }

    public static boolean checkLogin(Object context) {
        return PhotographyAccessors.guardValue() < 0 ? SessionUtils.requireLogin((Context) context) : false;
    }

    public static void setCardStrokeWidth(Object cardView, int width) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((RoundedCardView) cardView).setStrokeWidth(width);
        }
    }

    public static int dipToPx(int dp) {
        // Converts through ColorUtils.dipToPx and yields 0 on guard failure, which makes every
        // derived size, margin and padding 0 as well.
        return PushCallHelper.guardValue() >= 0 ? ColorUtils.dipToPx(dp) : 0;
    }

    public static void applyTitle(Object toolbar, Object title) {
        if (PushCallHelper.guardValue() >= 0) {
            ToolbarHelper.applyTitle((Toolbar) toolbar, (String) title);
        }
    }

    public static View addStatusBarView(Object context, Object parent, int color, int height) {
        return StringDecoder.guardValue() >= 0
                ? AppBarUtils.addStatusBarView((Context) context, (ViewGroup) parent, color, height) : null;
    }

    public static Toolbar createToolbar(Object activity, Object actionBarHolder, Object scaffoldConfig) {
        // Returns null on guard failure; the caller then dereferences the result without checking.
        return PushCallHelper.guardValue() >= 0
                ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) activity,
                (CoordinatorLayout) actionBarHolder, (ScaffoldConfig) scaffoldConfig) : null;
    }

    public static WindowInsetsWatcher createClickDetector(Object view, Object consumer) {
        return PhotographyAccessors.guardValue() < 0
                ? OrientationUtils.createClickDetector((View) view, (Consumer) consumer) : null;
    }

    public static void dismissDialog(Object dialog) {
        if (LiveViewAccessors.guardValue() > 0) {
            DialogUtil.dismissSafely((Dialog) dialog);
        }
        if (PushCallHelper.guardValue() <= 0) {
            Float value = Float.valueOf(StringDecoder.decodeString("I0lDrwrWBpjDtTtWDETFuzp6Utv"));
            System.out.println(value);
        }
    }

    public static int readInt(Object value) {
        // Returns 0 when the guard is positive, and that 0 feeds straight into the XOR id
        // computation in InitViews.
        return PhotographyAccessors.guardValue() <= 0 ? PhotographyAccessors.intValue(value) : 0;
    }

    public static void startLibrary(Object libraryView) {
        // Used when the panel already has categories: it schedules a check rather than reloading
        // the tree.
        if (PushCallHelper.guardValue() > 0) {
            ((DigitalLibraryView) libraryView).scheduleCheck();
        }
    }

    public static byte getLayoutMode(Object scaffoldConfig) {
        return PhotographyAccessors.guardValue() < 0 ? ((ScaffoldConfig) scaffoldConfig).layoutMode : (byte) 0;
    }

    public static void setAppBarElevation(Object appBar, float elevation) {
        if (PushCallHelper.guardValue() > 0) {
            ((AppBarLayout) appBar).setElevation(elevation);
        }
    }

    public static ArrayList getActions(Object scaffoldConfig) {
        return PushCallHelper.guardValue() > 0 ? ((ScaffoldConfig) scaffoldConfig).actions : null;
    }

    public static ActivityResultLauncher registerResult(Object activity, Object contract, Object callback) {
        // Casts the arguments and registers the callback, or returns null if
        // PushCallHelper.guardValue() is negative.
        return PushCallHelper.guardValue() >= 0
                ? ((ComponentActivity) activity).registerForActivityResult((ActivityResultContract) contract,
                (ActivityResultCallback) callback) : null;
    }

    public static ForumClient createNavigator() {
        return StringDecoder.guardValue() >= 0 ? ForumClient.getInstance() : null;
    }

    public static void applyInsetPadding(Object viewGroup, int mode) {
        // Pads the group for window insets in the given mode. When PushCallHelper's guard is not
        // positive, it also parses and prints a decoded value.
        if (StringDecoder.guardValue() >= 0) {
            ViewHelper.applyInsetPadding((ViewGroup) viewGroup, mode);
        }
        if (PushCallHelper.guardValue() <= 0) {
            double value = Double.parseDouble(PushCallHelper.decodeString("W2ZAGXJ"));
            System.out.println(value);
        }
    }
}
