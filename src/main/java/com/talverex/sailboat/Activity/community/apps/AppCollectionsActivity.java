/*
 * Shows a list of app collections inside a coordinator layout. onCreate works out colours, builds
 * a collapsible toolbar config and counts its enabled actions. When that count is within the
 * config's layout mode, it hides the app bar and creates an AppCollectionsPage whose root sits
 * below the toolbar inset. The page then loads data or rebuilds its tabs. onDestroy marks the page
 * released, unhooks its pager listener and adapter, and destroys every cached RankingPageView.
 * Most static helpers perform their real call only when a guard value meets that helper's own sign
 * test, and otherwise return null, 0 or false.
 */
package com.talverex.sailboat.Activity.community.apps;

import Logs.Logger2;

import app.adapter.PageChangeRelay;
import app.adapter.UiEventConsumer;

import com.google.android.material.appbar.AppBarLayout;

import app.camera.quirks.DispatchTask;

import app.theme.ColorUtils;

import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;

import app.callback2.TabBarView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;

import app.upload.ForumClient;

import app.insets.WindowInsetsWatcher;

import app.largetitle.ToolbarHelper;
import app.largetitle.ScaffoldConfig;
import app.largetitle.DialogButtonModel;

import app.discover.RankingPageView;
import app.discover.AppCollectionsPage;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.appversions.DispatchCallback;
import app.order.PagerUtils;
import app.errors.ErrorFactory;

import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.Consumer;

/**
 * 应用集合列表页。
 */
public final class AppCollectionsActivity extends BaseActivity {


    /**
     * Source table for decodeShorts calls: the toolbar title reads from offset 0, and the error
     * message reads from offsets 3 and 20.
     */
    private static final short[] shortTable = new short[]{22602, 29686, -28648, 1912, 1859, 1859, 1856, 1870, 1869, 1886, 1804, 24620, 24118, 21702, -30767, 21280, 25306, 24850, 32278, 1804, 1193, 19107, 22246, 26496, -28633};
    /**
     * Assigned only on the onCreate path where the enabled action count fits the layout mode.
     * Otherwise it stays null, and onDestroy tolerates that through its null check.
     */
    public AppCollectionsPage collectionsController;
    public static final int DEFAULT_INDEX = 0;
    /** DEFAULT_INDEX, as RegistrationKey reads it. */
    public static final int counter = DEFAULT_INDEX;

    public AppCollectionsActivity() {
        if (PushCallHelper.guardValue() <= 0) {
            float parseFloat = Float.parseFloat(StringDecoder.decode("51JFNvlLg5TE1NyxqG8zPn"));
            System.out.println(parseFloat);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class must finish creating the activity before orientation, status bar and
        // content view are applied.
        super.onCreate(savedInstanceState);

        applyOrientation(this);

        // True when the configuration's uiMode, masked with a seed-derived value, equals exactly
        // 32. The result drives both the status bar call and the AppCollectionsPage constructor.
        boolean lightNavBar = (PushCallHelper.uiModeOf(PushCallHelper.configurationOf(PhotographyAccessors.resourcesOf(this)))
                & (PhotographyAccessors.SEED ^ 0xfffffe99)) == 32;
        applyStatusBar(this, lightNavBar, ActivityFieldAccessor.SEED ^ 0xffffff61);

        // 颜色资源 id 由两部分异或得到
        int colorPart = resolveResId(PhotographyAccessors.themeColorPart());
        int colorKey = 0x7f060422 & ~colorPart | 0x80f9fbdd & colorPart;
        int colorMask = resolveResId(ActivityFieldAccessor.themeColorPart());
        int primaryColor = ActivityFieldAccessor.getColor(this, colorKey & ~colorMask | ~colorKey & colorMask);
        int barColorPart = resolveResId(PushCallHelper.accentColorPart());
        // 0x7f1cc264 and 0x80e33d9b are complements as well, so the resource id is simply
        // 0x7f1cc264 ^ barColorPart.
        int barColor = ActivityFieldAccessor.getColor(this, 0x7f1cc264 & ~barColorPart | 0x80e33d9b & barColorPart);

        // The coordinator layout is the activity's whole content view. The toolbar and the page
        // root are both added to it later.
        CoordinatorLayout holder = new CoordinatorLayout(this);
        int backgroundPart = resolveResId(ActivityFieldAccessor.backgroundColorPart());
        // The same complement pattern applies here: the final background id is 0x7f0662da ^
        // backgroundPart ^ backgroundMask.
        int backgroundKey = 0x7f0662da & ~backgroundPart | 0x80f99d25 & backgroundPart;
        int backgroundMask = resolveResId(PushCallHelper.backgroundColorPart());
        PushCallHelper.setBackgroundColor(holder, ActivityFieldAccessor.getColor(this, backgroundKey & ~backgroundMask | ~backgroundKey & backgroundMask));
        LiveViewAccessors.setContentView(this, holder);

        // topInset is 0 whenever the guard in getStatusBarHeight does not pass. In that case the
        // content top equals just the collapsed height.
        int topInset = getStatusBarHeight(this);
        int collapsedHeight = convertDp(LiveViewAccessors.SEED ^ 0xfffffe19);

        ScaffoldConfig scaffoldConfig = new ScaffoldConfig();
        // The title is decoded from the start of the short table, with a seed-derived length
        // argument and a fixed key argument.
        scaffoldConfig.title = PhotographyAccessors.decodeShorts(getShortTable(), 0, StringDecoder.SEED ^ 0x291, 1758);
        scaffoldConfig.titleEnabled = false;

        scaffoldConfig.topInset = topInset;
        scaffoldConfig.navigationIconPadding = convertDp(ActivityFieldAccessor.SEED ^ 0xffffff77);
        scaffoldConfig.extraPadding = 0;
        scaffoldConfig.fadeOffset = 0;
        scaffoldConfig.backgroundColor = primaryColor;
        scaffoldConfig.showDivider = true;
        scaffoldConfig.showShadow = true;
        // The -1 and +1 cancel, so contentTop equals topInset plus collapsedHeight. For example,
        // 72 px plus 168 px gives 240 px, which becomes both the scrim's maximum height and the
        // page root's top margin.
        int contentTop = scaffoldConfig.scrimMaxHeight = topInset - 1 + collapsedHeight + 1;
        scaffoldConfig.collapsedHeight = collapsedHeight;
        ArrayList scaffoldActions = getActions(scaffoldConfig);
        int actionCount = PhotographyAccessors.sizeOf(scaffoldActions);
        // 统计已启用的按钮数量
        int enabledCount = 0;
        int actionIndex = 0;
        // Walks the config's actions with a seed-derived step and adds the same amount to
        // enabledCount for each enabled button. If actions is null, sizeOf decides the count.
        while (actionIndex < actionCount) {
            Object scaffoldAction = ActivityFieldAccessor.listGet(scaffoldActions, actionIndex);
            actionIndex += PhotographyAccessors.SEED ^ 0xfffffea8;
            if (isButtonEnabled(scaffoldAction)) {
                enabledCount = (PhotographyAccessors.SEED ^ 0xfffffea8) + enabledCount;
            }
        }
        // The page is built only when the enabled count does not exceed the config's layout mode.
        // Otherwise nothing is shown, and a message containing that layout mode is logged.
        if (enabledCount <= getLayoutMode(scaffoldConfig)) {
            // createToolbar returns the toolbar, whose parent is cast to AppBarLayout. That bar is
            // hidden and given zero elevation, so the config's divider and shadow flags are not
            // visible.
            AppBarLayout appBar = (AppBarLayout) ActivityFieldAccessor.parentOf(createToolbar(this, holder, scaffoldConfig));
            LiveViewAccessors.setVisible(appBar, false);
            applyElevation(appBar, 0.0F);

            // The sixth argument adds the navigation bar height to a converted dp value; for
            // example, 48 px plus 63 px gives 111 px. The two dispatch objects are given this
            // activity and fixed byte tags.
            collectionsController = new AppCollectionsPage(this, getForumClient(), barColor, primaryColor, lightNavBar,
                    convertDp(ActivityFieldAccessor.SEED ^ 0xffffff69) - (0 - getNavigationBarHeight(this)),
                    new DispatchCallback(this, (byte) 0), new DispatchTask((byte) 7));

            int layoutSize = ActivityFieldAccessor.SEED ^ 0x8e;
            // Width and height use the same seed-derived value. The top margin then pushes the
            // root below the status bar and the collapsed toolbar.
            ViewGroup.MarginLayoutParams lp = new CoordinatorLayout.LayoutParams(layoutSize, layoutSize);
            lp.topMargin = contentTop;
            // Index 0 places the page root first among the holder's children, ahead of the app bar
            // that createToolbar added earlier.
            PushCallHelper.addView(holder, getRoot(PhotographyAccessors.pageOf(this)), 0, lp);

            attachClickDetector(holder, new UiEventConsumer(this, (byte) 14));
            AppCollectionsPage controller = PhotographyAccessors.pageOf(this);
            // A released page is left untouched. An uncached page loads its collections. A cached
            // page with no tab bar but a non-empty collection list only rebuilds its tabs.
            if (!isReleased(controller)) {
                if (!hasCache(controller)) {
                    initCollections(controller);
                } else if (getTabs(controller) == null && !LiveViewAccessors.isEmpty(getCollections(controller))) {
                    rebuildTabsSafely(controller);
                }
            }
        } else {
            logMessage(buildErrorMessage(new StringBuilder(StringDecoder.decodeShorts(getShortTable(), 3,
                    StringDecoder.SEED ^ 0x283, 1836)), getLayoutMode(scaffoldConfig),
                    PushCallHelper.decodeShorts(getShortTable(), 20, ActivityFieldAccessor.SEED ^ 0xffffff74,
                    1161)));
        }
    }

    @Override
    public final void onDestroy() {
        AppCollectionsPage controller = PhotographyAccessors.pageOf(this);
        if (controller != null) {
            // The page is flagged as released before teardown, so isReleased reports it from this
            // point on.
            controller.released = true;
            ViewPager2 pager = getContentPager(controller);
            PageChangeRelay listener = getPageListener(controller);
            // Reaches into the pager through the reflective field names
            // mExternalPageChangeCallbacks and then mCallbacks, and removes this page's listener
            // from that list.
            PhotographyAccessors.removeItem((ArrayList) getTarget(getChangeRelay(pager)), listener);
            settleContentPager(pager);
            // Passing a null adapter detaches the page's adapter from the pager after it has
            // settled.
            bindAdapter(pager, null);
            HashMap cache = getPageMap(controller);
            Iterator iter = PushCallHelper.iteratorOf(LiveViewAccessors.values(cache));
            // Every cached RankingPageView is destroyed while iterating. The map is cleared only
            // after the loop finishes, so it is not modified during iteration.
            while (ActivityFieldAccessor.hasNext(iter)) {
                clearTabsSafely((RankingPageView) PushCallHelper.next(iter));
            }
            PhotographyAccessors.clear(cache);
        }
        // The base class's onDestroy runs after the page's own cleanup.
        super.onDestroy();
        if (PushCallHelper.guardValue() <= 0) {
            Double d = Double.valueOf(LiveViewAccessors.decode("39P31Tj6VfEChLdamOrgao"));
            System.out.println(d);
        }
    }

    /**
     * The tabs are rebuilt only when the guard value is zero or negative.
     */
    public static void rebuildTabsSafely(Object controller) {
        if (PhotographyAccessors.guardValue() <= 0) {
            ((AppCollectionsPage) controller).rebuildTabs();
        }
    }

    public static ViewPager2 getContentPager(Object controller) {
        // Returns the page's ViewPager2 when the guard is non-negative, and null otherwise. That
        // null then reaches the reflective lookups in onDestroy.
        return StringDecoder.guardValue() >= 0 ? ((AppCollectionsPage) controller).pager : null;
    }

    public static HashMap getPageMap(Object controller) {
        return LiveViewAccessors.guardValue() >= 0 ? ((AppCollectionsPage) controller).pages : null;
    }

    public static PageChangeRelay getPageListener(Object controller) {
        return StringDecoder.guardValue() > 0 ? ((AppCollectionsPage) controller).pageListener : null;
    }

    /**
     * Destroys a RankingPageView when the guard is non-negative. onDestroy calls this for each
     * value in the page map.
     */
    public static void clearTabsSafely(Object page) {
        if (PushCallHelper.guardValue() >= 0) {
            ((RankingPageView) page).destroy();
        }
        if (PushCallHelper.guardValue() <= 0) {
            Double d = Double.valueOf(StringDecoder.decode("BJbgdWFbIvesnfXL"));
            System.out.println(d);
        }
    }

    public static void applyElevation(Object appBar, float dp) {
        if (StringDecoder.guardValue() > 0) {
            ((AppBarLayout) appBar).setElevation(dp);
        }
    }

    /**
     * Returns the config's layout mode byte, or 0 if the guard fails. With 0, the page is built
     * only when no action is enabled.
     */
    public static byte getLayoutMode(Object config) {
        return PushCallHelper.guardValue() >= 0 ? ((ScaffoldConfig) config).layoutMode : (byte) 0;
    }

    public static int getNavigationBarHeight(Object context) {
        return LiveViewAccessors.guardValue() > 0 ? ColorUtils.navigationBarHeight((Context) context) : 0;
    }

    public static void logMessage(Object message) {
        if (LiveViewAccessors.guardValue() >= 0) {
            Logger2.log((String) message);
        }
    }

    public static ArrayList getActions(Object config) {
        return PushCallHelper.guardValue() > 0 ? ((ScaffoldConfig) config).actions : null;
    }

    /**
     * Unboxes a resource id part through intValue. A failing guard returns 0, and that value drops
     * out of the XOR formulas in onCreate.
     */
    public static int resolveResId(Object value) {
        return PushCallHelper.guardValue() >= 0 ? PhotographyAccessors.intValue(value) : 0;
    }

    /**
     * Builds the collapsible app bar from the config into the holder and returns its toolbar. The
     * guard must be zero or negative; otherwise it returns null.
     */
    public static Toolbar createToolbar(Object activity, Object host, Object config) {
        return PhotographyAccessors.guardValue() <= 0
                ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) activity, (CoordinatorLayout) host, (ScaffoldConfig) config)
                : null;
    }

    /**
     * The collections are loaded only when the guard value is negative.
     */
    public static void initCollections(Object controller) {
        if (PhotographyAccessors.guardValue() < 0) {
            ((AppCollectionsPage) controller).loadCollections();
        }
        if (StringDecoder.guardValue() <= 0) {
            int parseInt = Integer.parseInt(StringDecoder.decode("gWec2uZChyXk5SrNQ"));
            System.out.println(parseInt);
        }
    }

    public static boolean isButtonEnabled(Object model) {
        return PhotographyAccessors.guardValue() <= 0 ? ((DialogButtonModel) model).enabled : false;
    }

    public static TabBarView getTabs(Object controller) {
        return StringDecoder.guardValue() >= 0 ? ((AppCollectionsPage) controller).tabs : null;
    }

    public static int getStatusBarHeight(Object context) {
        return PhotographyAccessors.guardValue() < 0 ? ColorUtils.statusBarHeight((Context) context) : 0;
    }

    public static ForumClient getForumClient() {
        return PushCallHelper.guardValue() > 0 ? ForumClient.getInstance() : null;
    }

    public static Object getTarget(Object relay) {
        // Reads the mCallbacks field reflectively, and the result is used in onDestroy as the
        // listener list.
        return LiveViewAccessors.guardValue() >= 0 ? app.reflect.Internals.get(relay, "mCallbacks") : null;
    }

    public static ArrayList getCollections(Object controller) {
        return PushCallHelper.guardValue() >= 0 ? ((AppCollectionsPage) controller).collections : null;
    }

    public static Object getChangeRelay(Object pager) {
        // Reads mExternalPageChangeCallbacks from the pager reflectively. It returns null when the
        // guard is negative.
        return StringDecoder.guardValue() >= 0 ? app.reflect.Internals.get(pager, "mExternalPageChangeCallbacks") : null;
    }

    public static boolean isReleased(Object controller) {
        // Returns the page's released flag only for a negative guard. For any other guard value it
        // returns false, so onCreate proceeds.
        return PhotographyAccessors.guardValue() < 0 ? ((AppCollectionsPage) controller).released : false;
    }

    public static void settleContentPager(Object pager) {
        if (LiveViewAccessors.guardValue() > 0) {
            PagerUtils.settlePager((ViewPager2) pager);
        }
    }

    public static void bindAdapter(Object pager, Object adapter) {
        // The adapter is set only when the guard value is negative.
        if (PhotographyAccessors.guardValue() < 0) {
            ((ViewPager2) pager).setAdapter((RecyclerView.Adapter) adapter);
        }
        if (ActivityFieldAccessor.guardValue() <= 0) {
            long parseLong = Long.parseLong(StringDecoder.decode("dhVTyNrkIYZfEv5earQbzF"));
            System.out.println(parseLong);
        }
    }

    public static boolean hasCache(Object controller) {
        return PhotographyAccessors.guardValue() <= 0 ? ((AppCollectionsPage) controller).hasCache : false;
    }

    /**
     * Wraps the view and consumer in a click detector. onCreate attaches it to the holder with an
     * event consumer tagged 14 and ignores the returned watcher.
     */
    public static WindowInsetsWatcher attachClickDetector(Object view, Object task) {
        return LiveViewAccessors.guardValue() >= 0 ? OrientationUtils.createClickDetector((View) view, (Consumer) task) : null;
    }

    /**
     * The orientation policy is applied only when the guard value is negative.
     */
    public static void applyOrientation(Object activity) {
        if (PhotographyAccessors.guardValue() < 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
        if (PushCallHelper.guardValue() <= 0) {
            Integer integer = Integer.decode(PhotographyAccessors.decode("YRLEBmsQRquP7aM7clYIBdIL8"));
            System.out.println(integer);
        }
    }

    /**
     * Appends the code and detail to the given builder through ErrorFactory, or returns null if
     * the guard is not positive.
     */
    public static String buildErrorMessage(Object builder, int code, Object detail) {
        return LiveViewAccessors.guardValue() > 0 ? ErrorFactory.buildMessage((StringBuilder) builder, code, (String) detail) : null;
    }

    public static LinearLayout getRoot(Object controller) {
        return PhotographyAccessors.guardValue() < 0 ? ((AppCollectionsPage) controller).root : null;
    }

    /**
     * Converts dp to pixels. Every size in onCreate passes through here, so a failing guard turns
     * each of them into 0.
     */
    public static int convertDp(int dp) {
        return LiveViewAccessors.guardValue() >= 0 ? ColorUtils.dipToPx(dp) : 0;
    }

    public static void applyStatusBar(Object activity, boolean lightBackground, int theme) {
        if (LiveViewAccessors.guardValue() >= 0) {
            StatusBarUtils.setStatusBar((Activity) activity, lightBackground, theme);
        }
    }

    /**
     * Returns the shared table rather than a copy, so callers must not write into it.
     */
    public static short[] getShortTable() {
        return PushCallHelper.guardValue() >= 0 ? shortTable : null;
    }

}
