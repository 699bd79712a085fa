/*
 * Builds a screen with a collapsible toolbar over a tabbed discover page and ties its window
 * insets to the activity lifecycle. onCreate sets the status bar, derives colors and flag values
 * from keys, fills a ScaffoldConfig and counts its enabled actions. Only when that count fits the
 * config's layout mode does it create the app bar, the DiscoverTabs page and a
 * WindowInsetsWatcher, attach them and load tabs; otherwise it logs an error.
 * onConfigurationChanged reapplies insets, and onDestroy releases the watcher and destroys the
 * tabs. Each static helper forwards one call only when a guard value passes a sign test.
 */
package com.talverex.sailboat.Activity.community.topic;

import Logs.Logger2;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;
import app.appversions.DispatchCallback;
import app.community.feed.TopicTags;
import app.community.feed.ViewConfig;
import app.discover.DiscoverTabs;
import app.galaxy.ui.BoardItem;
import app.insets.WindowInsetsWatcher;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;
import app.theme.ColorUtils;
import app.topic.WallpaperInsetsConsumer;
import app.topic.presenter.TopicPostPresenter;
import app.ui2.StatusBarUtils;
import app.ui3.OrientationUtils;
import app.upload.ForumClient;

import app.errors.ErrorFactory;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.ArrayList;

public final class WallpaperActivity extends BaseActivity {
    public static final int initToken = 0;

    /**
     * Read only through getShortValues; onCreate passes it to decoders with start offsets 0, 2, 12
     * and 29 to get the title, the board item text and the two pieces of the error message.
     */
    private static final short[] shortValues;

    final static public int DEFAULT_INT = 0;

    /**
     * Assigned in onCreate only on the branch that builds the toolbar, so it stays null when the
     * enabled-action check fails.
     */
    public DiscoverTabs pageController;
    /**
     * Assigned on the same branch as pageController, wrapping the CoordinatorLayout that becomes
     * the content view.
     */
    public WindowInsetsWatcher panelManager;
    static {
        shortValues = new short[]{24176, 30729, 1534, 1523, 1513, 1529, 1525, 1516, 1535, 1512, 1440, 1448, 2533, 2526, 2526, 2525, 2515, 2512, 2499, 2449,
                28337, 20651, 23131, -30388, 23997, 27719, 28559, 28811, 2449, 958, 19892, 20977, 24727, -26832};
    }

    public WallpaperActivity() {
        if (StringDecoder.guardValue() <= 0) {
            Long l = Long.decode(StringDecoder.decodeString("PNsxI4n"));
            System.out.println(l);
        }
    }

    /**
     * The cast needs a String, so a non-String argument throws ClassCastException when the guard
     * passes.
     */
    public static void logMessage(Object msg) {
        int guard = PushCallHelper.guardValue();
        if (guard > 0) {
            Logger2.logError((String) msg);
        }
    }
    /**
     * Returns null when the guard is negative, and logMessage then receives that null.
     */
    public static String buildErrorMessage(Object builder, int code, Object message) {
        int guard = PushCallHelper.guardValue();
        return guard >= 0 ? ErrorFactory.buildMessage((StringBuilder) builder, code, (String) message) : null;
    }
    public static int getNavigationBarHeight(Object context) {
        int guard = LiveViewAccessors.guardValueB();
        // The byte 0 widens to int 0, so callers add nothing to their padding when the guard
        // fails.
        return guard > 0 ? ColorUtils.navigationBarHeight((Context) context) : (byte) 0;
    }
    public static short[] getShortValues() {
        int guard = PushCallHelper.guardValue();
        return guard > 0 ? shortValues : null;
    }
    public static ForumClient getForumClient() {
        int guard = LiveViewAccessors.guardValueB();
        return guard >= 0 ? ForumClient.getInstance() : null;
    }
    public static int getColorStyle(boolean isDark) {
        int  guard = PushCallHelper.guardValue();
        return guard > 0 ? TopicTags.selectColorStyle(isDark) : (byte) 0;
    }
    public static int dipToPx(int dp) {
        int guard = PhotographyAccessors.getXorKey();
        // Converts only when the key is negative; every other key yields 0, which would make the
        // toolbar height and offsets 0.
        return guard < 0 ? ColorUtils.dipToPx(dp) : (byte) 0;
    }
    public static void applyTitle(Object toolbar, Object title) {
        int guard = PushCallHelper.guardValue();
        if (guard >= 0) {
            ToolbarHelper.applyTitle((Toolbar) toolbar, (String) title);
        }
    }
    public static int getPinkColor() {
        int guard = PhotographyAccessors.getXorKey();
        return guard < 0 ? TopicTags.COLOR_PINK : (byte) 0;
    }
    public static boolean isEnabled(Object button) {
        int guard = PhotographyAccessors.getXorKey();
        // Reads the model's enabled field directly; the cast fails for items that are not
        // DialogButtonModel.
        return guard < 0 ? ((DialogButtonModel) button).enabled : false;
    }
    public static void setStatusBar(Object activity, boolean enabled, int color) {
        int guard = StringDecoder.guardValue();
        if (guard >= 0) {
            StatusBarUtils.setStatusBar((Activity) activity, enabled, color);
        }
    }
    public static int statusBarHeight(Object context) {
        int guard = PhotographyAccessors.getXorKey();
        return guard <= 0 ? ColorUtils.statusBarHeight((Context) context) : (byte) 0;
    }
    @Override
    final public void onConfigurationChanged(Configuration newConfig) {
        // The superclass runs first, then the watcher is looked up through the accessor rather
        // than the panelManager field, and insets are reapplied so the layout follows the new
        // configuration.
        super.onConfigurationChanged(newConfig);
        WindowInsetsWatcher wallpaperRequestManager=ActivityFieldAccessor.findInsetsWatcher(this);
        // No watcher is found when onCreate took the error branch, so the null check skips the
        // reapply.
        if(wallpaperRequestManager!=null)
            reapplyInsets(wallpaperRequestManager);
        if(PushCallHelper.guardValue()<=0){
            double d=Double.parseDouble(LiveViewAccessors.decodeText("t20yv02FZHBiwjec120KAAiT0j6LG"));
            System.out.println(d);
        }
    }
    public static void reapplyInsets(Object wallpaperRequestManager) {
        if(LiveViewAccessors.guardValueB()>0)
            ((WindowInsetsWatcher) wallpaperRequestManager).reapplyInsets();
        if(LiveViewAccessors.guardValueB()<=0){
            Double d=Double.valueOf(StringDecoder.decodeString("5vXZdSxN"));
            System.out.println(d);
        }
    }

    @Override
    final public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation policy is applied before any views are built.
        applyDefaultStatusBar(this);
        // The window flags are masked with a derived mask and compared with 32; the boolean drives
        // both the status bar call and the tab color style.
        boolean hasInsetsListener = (PushCallHelper.toFlagValue(PushCallHelper.unwrapFlags(
                PhotographyAccessors.readWindowFlags(this))) & (StringDecoder.xorMask^0x2a2)) == 32;
        // The same value serves as the status bar color here and later as a dp padding for the
        // navigation bar height.
        int newInt=PhotographyAccessors.xorConstA ^ 0xfffffeb9;
        setStatusBar(this, hasInsetsListener, newInt);
        int baseColor = getIntFromObject(PushCallHelper.getKeyA());
        // The two masks are bitwise complements, so this equals 0x7f1c6f5a XOR baseColor; the next
        // computeFlags argument then XORs in accentColorTheme.
        int flags = 0x7f1c6f5a & ~baseColor | 0x80e390a5 & baseColor;
        int accentColorTheme = getIntFromObject(ActivityFieldAccessor.getOtherKeyB());
        final int isTranslucent = ActivityFieldAccessor.computeFlags(this, flags & (~accentColorTheme) | ~flags & accentColorTheme);
        int messageFlags = getIntFromObject(PhotographyAccessors.getSomeKey());
        // Same complement-mask form, so the argument is 0x7f1cb2e4 XOR messageFlags.
        int  isSystemColorEnabled =ActivityFieldAccessor.computeFlags(this, 0x7f1cb2e4 & ~messageFlags | 0x80e34d1b & messageFlags);
        CoordinatorLayout actionBarHolder = new CoordinatorLayout(this);
        int baseKey = getIntFromObject(LiveViewAccessors.getSpacingKey());
        // Also a complement pair, so flags2 is 0x7f0673a7 XOR baseKey before keyType is XORed in.
        int flags2 = 0x7f0673a7 & ~baseKey | 0x80f98c58 & baseKey;
        int keyType = getIntFromObject(ActivityFieldAccessor.getHolderKey());
        final int isArrayList = ActivityFieldAccessor.computeFlags(this, flags2 & (~keyType) | ~flags2 & keyType);
        PushCallHelper.configureActionBar(actionBarHolder ,isArrayList);
        int statusBarHeight = statusBarHeight(this);
        // This pixel value is added to the header height, used as the content offset and later
        // passed to the insets consumer.
        int targetSdk=dipToPx(ActivityFieldAccessor.xorSeed ^ 0xffffff49);
        ScaffoldConfig config = new ScaffoldConfig();
        // The decoded title is reused for the config, the toolbar title and the BoardItem.
        final String isRespond=PhotographyAccessors.decodeShortArray(getShortValues(), 0, ActivityFieldAccessor.xorSeed ^ 0xffffff73, 1713);
        config.title = isRespond;
        config.titleEnabled = false;
        config.statusBarHeight=statusBarHeight;
        config.toolbarHeight=dipToPx(PushCallHelper.xorKeyA ^ 0x85);
        config.startInset=0;
        config.endInset=0;
        config.tintColor=isTranslucent;
        config.collapsible=true;
        config.scrollable=true;
        // Subtracting the negation adds the two: a status bar of 24 and targetSdk of 56 give a
        // header height of 80.
        config.headerHeight=statusBarHeight-(0-targetSdk);
        config.contentOffset=targetSdk;
        // Actions are read from the config only after all its fields are set.
        ArrayList actionBar = getActions(config);
        // Count the enabled actions before building the toolbar
        int count = PhotographyAccessors.listSize(actionBar);
        int visibleCount = 0;
        // The index advances inside the body by a derived step, after the item is fetched and
        // before its enabled check.
        for (int i = 0; i < count; ) {
            Object buttonModel = ActivityFieldAccessor.getListItem(actionBar, i);
            i=i+(LiveViewAccessors.stepSize ^ 0xfffffe20);
            if (isEnabled((DialogButtonModel) buttonModel)) {
                visibleCount =(PhotographyAccessors.xorConstA ^ 0xfffffea8)+visibleCount;
            }
        }
        // getLayoutMode returns 0 when its guard fails, so then any enabled action sends control
        // to the error branch.
        if (visibleCount <= getLayoutMode(config)) {
            Toolbar appBar = createAppBar(this, actionBarHolder, config);
            AppBarLayout myAppBar = (AppBarLayout) ActivityFieldAccessor.findAppBar(appBar);
            // The app bar is hidden with zero elevation; the insets consumer receives it below.
            LiveViewAccessors.setAppBarVisible(myAppBar, false);
            setElevation(myAppBar, 0.0F);
            // The navigation button is tinted with the same isTranslucent value used as the config
            // tint.
            if (PhotographyAccessors.getNavigationButton(appBar) != null) {
                LiveViewAccessors.setToolbarTint(PhotographyAccessors.getNavigationButton(appBar), isTranslucent);
            }
            applyTitle(appBar, isRespond);
            ViewConfig discoverTabs = new ViewConfig();
            discoverTabs.color = getColorStyle(hasInsetsListener);
            discoverTabs.accentColor = getPinkColor();
            ForumClient forumClient = getForumClient();
            int navigationPadding = dipToPx(newInt);
            int navigationBarHeight = getNavigationBarHeight(this) - (0-navigationPadding);
            DispatchCallback dispatchCallback = new DispatchCallback(this, (byte) 14);
            // The tabs get the forum client, both derived flag values, the navigation height plus
            // padding, a callback, a presenter holding the tab colors, and a BoardItem built from
            // the title and a second decoded string.
            pageController = new DiscoverTabs(this, forumClient, isSystemColorEnabled,isTranslucent, navigationBarHeight,
                    dispatchCallback, new TopicPostPresenter(this, discoverTabs), null, new BoardItem(ActivityFieldAccessor.xorSeed ^ 0xffffff73,  true, isRespond, PhotographyAccessors.decodeShortArray(getShortValues(), 2, ActivityFieldAccessor.xorSeed ^ 0xffffff7b, 1434)));
            int newInt1=PhotographyAccessors.xorConstA ^ 0x156;
            // Width and height come from one value, so both dimensions match.
            CoordinatorLayout.LayoutParams marginParams = new CoordinatorLayout.LayoutParams(newInt1, newInt1);
            FrameLayout rootView = getRootView(this.pageController);
            // The page root is inserted at index 0 of the holder, ahead of views already added to
            // it.
            PushCallHelper.attachView(actionBarHolder, rootView, 0, marginParams);
            WallpaperInsetsConsumer wallpaperInsetsConsumer = new WallpaperInsetsConsumer(this, myAppBar,
                    rootView, targetSdk);
            // The consumer gets the app bar, page root and targetSdk so it can lay them out when
            // insets arrive.
            panelManager = new WindowInsetsWatcher(actionBarHolder, true, wallpaperInsetsConsumer);
            // Insets are requested as soon as the watcher exists, before the holder becomes the
            // content view.
            requestInsets(panelManager);
            LiveViewAccessors.attachActionBar(this, actionBarHolder);
            // The config change goes to the watcher found by lookup, and tabs load only after all
            // views are attached.
            dispatchConfigChange(ActivityFieldAccessor.findInsetsWatcher(this));
            loadTabs(PhotographyAccessors.getDiscoverTabs(this));
        }else{
            // The error text joins the piece at offset 12, the layout mode and the piece at offset
            // 29.
            StringBuilder sb=new StringBuilder(PhotographyAccessors.decodeShortArray(getShortValues(), 12, PushCallHelper.xorKeyA ^ 0x92, 2481));
            logMessage(buildErrorMessage(sb, getLayoutMode(config),
                    StringDecoder.decodeShortRange(getShortValues(), 29, PushCallHelper.xorKeyA ^ 0x86, 926)));
            if (LiveViewAccessors.guardValueB() <= 0) {
                Double d = Double.valueOf(PhotographyAccessors.decodeDouble("zTrnXuhn8T0OBbAkovvYd88Bb"));
                System.out.println(d);
            }
        }
    }

    public static FrameLayout getRootView(Object pageController) {
        int guard=StringDecoder.guardValue();
        return guard>=0 ? ((DiscoverTabs) pageController).rootView : null;
    }

    public static  ArrayList getActions(Object config) {
        int guard=PushCallHelper.guardValue();
        return guard>=0 ? ((ScaffoldConfig) config).actions : null;
    }

    public static Toolbar createAppBar(Object activity, Object action, Object config) {
        int guard=StringDecoder.guardValue();
        return guard>0 ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) activity, (CoordinatorLayout) action, (ScaffoldConfig) config) : null;
    }

    /**
     * Returns the config's byte layoutMode, or 0 when the guard fails.
     */
    public static byte getLayoutMode(Object config){
        int guard=StringDecoder.guardValue();
        return guard>0 ?  ((ScaffoldConfig) config).layoutMode:(byte) DEFAULT_INT;
    }

    public static void setElevation(Object myAppBar, float elevation) {
        int guard=PushCallHelper.guardValue();
        if(guard>=0)
            ((AppBarLayout)myAppBar).setElevation(elevation);
    }

    /**
     * Every key passed from onCreate is turned into flag bits here, and becomes 0 when the guard
     * fails.
     */
    public static int getIntFromObject(Object keyA) {
        int guard=StringDecoder.guardValue();
        return guard>0 ? PhotographyAccessors.getFlagBits(keyA):(byte)DEFAULT_INT;
    }

    public static void loadTabs(Object pageController) {
        int guard=StringDecoder.guardValue();
        if(guard>0)
            ((DiscoverTabs)pageController).loadTabs();
    }
    public static void dispatchConfigChange(Object panelManager) {
        int guard=PushCallHelper.guardValue();
        if(guard>0)
            ((WindowInsetsWatcher)panelManager).dispatchConfigChange();
    }
    /**
     * Releases only when the key is zero or negative, unlike most helpers, which need a positive
     * guard.
     */
    public static void releaseInsets(Object panelManager) {
        int guard=PhotographyAccessors.getXorKey();
        if(guard<=0)
            ((WindowInsetsWatcher)panelManager).release();
        if(LiveViewAccessors.guardValueB()<=0){
            float f=Float.parseFloat(ActivityFieldAccessor.decodeText("LC5neoZjJbYubnrHfuZW72LaIQPn"));
            System.out.println(f);
        }
    }
    public static void destroyTabs(Object pageController) {
        int guard=PushCallHelper.guardValue();
        if(guard>0)
            ((DiscoverTabs)pageController).destroy();
    }
    public static void requestInsets(Object panelManager) {
        int guard=LiveViewAccessors.guardValueB();
        if(guard>=0)
            ((WindowInsetsWatcher)panelManager).requestInsets();
    }
    public  static void applyDefaultStatusBar(Object activity) {
        int guard=LiveViewAccessors.guardValueB();
        if(guard>=0)
            OrientationUtils.applyOrientationPolicy((Activity)activity);
    }
    @Override
    public final void onDestroy(){
        WindowInsetsWatcher wallpaperRequestManager=ActivityFieldAccessor.findInsetsWatcher(this);
        if(wallpaperRequestManager!=null)
            releaseInsets(wallpaperRequestManager);
        DiscoverTabs wallpaperSideEffectsController=PhotographyAccessors.getDiscoverTabs(this);
        if(wallpaperSideEffectsController!=null)
            destroyTabs(wallpaperSideEffectsController);
        super.onDestroy();
        if( ActivityFieldAccessor.guardTimeout()<=0){
            long l=Long.parseLong(LiveViewAccessors.decodeText("dqonQQn"));
            System.out.println(l);
        }
    }
}
