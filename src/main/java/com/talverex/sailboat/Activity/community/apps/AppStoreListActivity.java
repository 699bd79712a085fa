/*
 * Shows a list view (AppListView) fed by ForumClient under a collapsible top bar, choosing its
 * title from a string extra of the launching intent. onCreate works through a fixed sequence. It
 * matches the extra against values decoded from encodedData and sets orientation and status bar.
 * It then resolves colors, builds a CoordinatorLayout as the action bar and fills a
 * ScaffoldConfig. Only if the count of enabled actions fits the layout mode does it create the
 * toolbar and list, add the list to the layout and start a refresh; otherwise it just logs.
 * onDestroy tears the list down. Every static helper first checks a guard value read from another
 * class and skips its work or returns a default when that check fails.
 */
package com.talverex.sailboat.Activity.community.apps;

import Logs.Logger2;

import com.google.android.material.appbar.AppBarLayout;

import app.base.BaseActivity;

import app.theme.ColorUtils;

import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;

import app.upload.ForumClient;

import app.insets.WindowInsetsWatcher;

import app.largetitle.ToolbarHelper;
import app.largetitle.ScaffoldConfig;
import app.largetitle.DialogButtonModel;

import app.discover.AppListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapter.UiEventConsumer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.ArrayList;
import java.util.function.Consumer;
import app.errors.ErrorFactory;

/**
 * Its public static helpers take Object arguments and cast them, so passing the wrong type fails
 * with ClassCastException at the cast.
 */
public final class AppStoreListActivity extends BaseActivity {
    public static final int NO_FLAG = 0;

    /**
     * Assigned in onCreate only on the branch that builds the list; it stays null when the logging
     * branch runs.
     */
    public AppListView listController;

    public AppStoreListActivity() {
        // The parse-and-print step runs only when ActivityFieldAccessor.getGuard() is zero or
        // less, and Integer.parseInt throws NumberFormatException on non-numeric text.
        if (ActivityFieldAccessor.getGuard() <= 0) {
            int parseInt = Integer.parseInt(ActivityFieldAccessor.decodeString("qly0YD6iGtE89G5oV"));
            System.out.println(parseInt);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent handling
        String str = LiveViewAccessors.readExtra(ActivityFieldAccessor.getIntentObject(this), PushCallHelper.decodeSlice(getEncodedData(), 0, StringDecoder.SEED ^ 0x296, 1216));
        // str holds the extra read from the intent; the chain below compares it with three decoded
        // values and picks the title paired with whichever one matches.
        String title;

        if (PhotographyAccessors.isEqual(LiveViewAccessors.decodeRange(getEncodedData(), 4, LiveViewAccessors.SEED ^ 0xfffffe24, 2732), str)) {
            title = PushCallHelper.decodeSlice(getEncodedData(), 9, PhotographyAccessors.SEED ^ 0xfffffead, 3206);
        } else if (PhotographyAccessors.isEqual(LiveViewAccessors.decodeRange(getEncodedData(), 13, ActivityFieldAccessor.SEED ^ 0xffffff77, 423), str)) {
            title = PhotographyAccessors.decodeSpan(getEncodedData(), 19, LiveViewAccessors.SEED ^ 0xfffffe25, 732);
        } else if (PhotographyAccessors.isEqual(LiveViewAccessors.decodeRange(getEncodedData(), 23, PushCallHelper.SEED ^ 0x8a, 1132), str)) {
            title = StringDecoder.decodeChars(getEncodedData(), 32, StringDecoder.SEED ^ 0x297, 2764);
        } else {
            // No match: str itself is replaced by another decoded value, so AppListView later
            // receives that value instead of the original extra, and a default title is decoded.
            str = StringDecoder.decodeChars(getEncodedData(), 37, PushCallHelper.SEED ^ 0x80, 2007);
            title = LiveViewAccessors.decodeRange(getEncodedData(), 40, PhotographyAccessors.SEED ^ 0xfffffeac, 1022);
        }

        // The status bar flag below is true when the ui mode ANDed with 48 (0x30, from
        // StringDecoder.SEED ^ 0x2a2) equals 32, the night-yes value within Android's night mask.
        applyOrientation(this);
        // Dark status bar icons depend on the night bits of the ui mode
        setStatusBar(this,
                (PushCallHelper.readUiMode(PushCallHelper.readConfig(PhotographyAccessors.readTheme(this)))
                        & (StringDecoder.SEED ^ 0x2a2)) == 32,
                LiveViewAccessors.SEED ^ 0xfffffe31);

        // Colors
        int primaryId = unmaskId(ActivityFieldAccessor.getPrimaryView());
        // The two constants are bitwise complements, so this expression equals 0x7f1cabc5 ^
        // primaryId; for example, primaryId 0 passes 0x7f1cabc5 to resolveId.
        int bgColor = ActivityFieldAccessor.resolveId(this, 0x7f1cabc5 & ~primaryId | 0x80e3543a & primaryId);
        int secondaryId = unmaskId(ActivityFieldAccessor.getSecondaryView());
        // Same complement pattern, so secondaryMask is 0x7f061df6 ^ secondaryId.
        int secondaryMask = 0x7f061df6 & ~secondaryId | 0x80f9e209 & secondaryId;
        int fallbackId = unmaskId(PhotographyAccessors.getFallbackView());
        // m & ~f | ~m & f reduces to m ^ f, so resolveId receives 0x7f061df6 ^ secondaryId ^
        // fallbackId.
        int itemBgColor = ActivityFieldAccessor.resolveId(this, secondaryMask & ~fallbackId | ~secondaryMask & fallbackId);

        // Add ActionBar
        CoordinatorLayout actionBar = new CoordinatorLayout(this);
        int barId = unmaskId(ActivityFieldAccessor.getBarView());
        // Complement pattern again: barMask is 0x7f1c1e24 ^ barId, and the background resolved
        // below is barMask ^ barKey.
        int barMask = 0x7f1c1e24 & ~barId | 0x80e3e1db & barId;
        int barKey = unmaskId(LiveViewAccessors.getBarKey());
        PushCallHelper.setBackgroundColor(actionBar, ActivityFieldAccessor.resolveId(this, barMask & ~barKey | ~barMask & barKey));
        // The CoordinatorLayout is attached before the toolbar and list are created, because both
        // are built into it afterwards.
        LiveViewAccessors.attachActionBar(this, actionBar);

        // Dimensions
        int statusBarHeight = getStatusBarHeight(this);
        int toolbarHeight = dipToPx(LiveViewAccessors.SEED ^ 0xfffffe19);

        // Configure scaffold
        ScaffoldConfig config = new ScaffoldConfig();
        config.title = title;
        config.titleEnabled = false;
        config.topInset = statusBarHeight;
        config.navigationIconPadding = dipToPx(PushCallHelper.SEED ^ 0x85);
        config.scrollOffset = 0;
        config.bottomOffset = 0;
        config.backgroundColor = bgColor;
        config.showShadow = true;
        config.showDivider = true;
        // The +24 and -24 cancel, so contentTop is statusBarHeight + toolbarHeight; a 63 px status
        // bar and a 147 px toolbar give 210, which later becomes the list's top margin.
        int contentTop = config.scrimMaxHeight = statusBarHeight + 24 + toolbarHeight - 24;
        config.collapsedHeight = toolbarHeight;

        // The actions are read from a freshly built config, so they are whatever ScaffoldConfig
        // starts with; getActions returns null when its guard fails.
        ArrayList actions = getActions(config);
        int count = 0;
        // Counts the enabled DialogButtonModel entries; both the step of i and the increment of
        // count come from other classes' SEED values rather than from literals.
        for (int i = 0, n = PhotographyAccessors.sizeOf(actions); i < n; ) {
            Object btn = ActivityFieldAccessor.getItem(actions, i);
            i += LiveViewAccessors.SEED ^ 0xfffffe20;
            if (isButtonEnabled((DialogButtonModel) btn)) {
                count = (PhotographyAccessors.SEED ^ 0xfffffea8) + count;
            }
        }

        // The screen is built only when the counted actions do not exceed config.layoutMode;
        // otherwise nothing is added and only an error text is logged.
        if (count <= getLayoutMode(config)) {
            // createToolbar returns a Toolbar, which unwrap turns into the AppBarLayout that is
            // then disabled and given zero elevation.
            AppBarLayout appBar = (AppBarLayout) ActivityFieldAccessor.unwrap(createToolbar(this, actionBar, config));
            LiveViewAccessors.setAppBarEnabled(appBar, false);
            setAppBarElevation(appBar, 0.0F);

            ForumClient client = getForumClient();
            int listMargin = dipToPx(StringDecoder.SEED ^ 0x28a);
            listController = new AppListView(
                    this, client, itemBgColor, bgColor,
                    0 - (0 - getTopBarHeight(this) - listMargin), str, null
            );
            int size = PhotographyAccessors.SEED ^ 0x156;
            // Width and height both take the same SEED-derived size.
            ViewGroup.MarginLayoutParams params = new CoordinatorLayout.LayoutParams(size, size);
            params.topMargin = contentTop;
            // Index 0 makes the list root the first child of actionBar, so it is drawn beneath any
            // children added earlier.
            PushCallHelper.addView(actionBar, getRootLayout(PushCallHelper.getListController(this)), 0, params);

            // The WindowInsetsWatcher this returns is not kept.
            attachClickDetector(actionBar, new UiEventConsumer(this, (byte) 15));

            // Start loading
            refreshList(PushCallHelper.getListController(this));
        } else {
            // The message joins a decoded prefix, the layout mode and a decoded suffix; when its
            // guard fails, formatError returns null and logMessage receives that null.
            logMessage(formatError(
                    new StringBuilder(PushCallHelper.decodeSlice(getEncodedData(),
                            45, PhotographyAccessors.SEED ^ 0xfffffeb8, 1957)),
                    getLayoutMode(config), StringDecoder.decodeChars(getEncodedData(), 62, PhotographyAccessors.SEED ^ 0xfffffeac, 2240)));
        }
    }

    /**
     * Every decode call in this class fetches the table through here; with guard B negative it
     * returns null, and decoding from that null throws NullPointerException.
     */
    public static short[] getEncodedData() {
        return StringDecoder.getGuardB() >= 0 ? encodedData : null;
    }

    /**
     * 67 entries; the windows the decode calls read start at offsets 0 through 62.
     */
    private static final short[] encodedData = {1203, 1199, 1202, 1204, 2782, 2765, 2776, 2761, 2760, 22011, -30910, 21764, 25576, 459,
            454, 467, 450, 468, 467, 26476, -25024, 21286, 29269, 1032, 1027, 1051, 1026, 1024, 1027, 1037, 1032,
            1055, 17414, 28457, 17607, -31311, 25424, 1983, 1976, 1955, 23914, 30422, 29459, 23896, 27234, 2033,
            1994, 1994, 1993, 1991, 1988, 2007, 1925, 24741, 24255, 21583, -30888, 21417, 25171, 24987, 32415, 1925,
            2272, 18154, 23215, 27593, -25490};

    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy, and skips destroyList when the controller read back is
        // null.
        AppListView list = PushCallHelper.getListController(this);
        if (list != null) destroyList(list);
        super.onDestroy();
    }
    /**
     * Returns false without casting when guard A is negative; otherwise returns the model's
     * enabled flag.
     */
    public static boolean isButtonEnabled(Object o)
    {
        if (LiveViewAccessors.getGuardA() < 0)
        {
            return false;
        }
        DialogButtonModel btn = (DialogButtonModel) o;
        return btn.enabled;
    }
    /**
     * Returns 0 when the XOR key is positive, and then the check in onCreate passes only if count
     * is zero or less.
     */
    public static byte getLayoutMode(Object o)
    {
        if (PhotographyAccessors.getXorKey() > 0)
        {
            return 0;
        }
        ScaffoldConfig config = (ScaffoldConfig) o;
        return config.layoutMode;
    }
    public static ArrayList getActions(Object o)
    {
        if (LiveViewAccessors.getGuardA() <= 0)
        {
            return null;
        }
        ScaffoldConfig config = (ScaffoldConfig) o;
        return config.actions;
    }
    public static FrameLayout getRootLayout(Object o)
    {
        if (PhotographyAccessors.getXorKey() > 0)
        {
            return null;
        }
        AppListView list = (AppListView) o;
        return list.root;
    }
    /**
     * Starts at 0 and stays 0 unless guard B is strictly positive.
     */
    public static int getStatusBarHeight(Object o)
    {
        int retVal = 0;
        if (StringDecoder.getGuardB() > 0)
        {
            retVal = ColorUtils.statusBarHeight((Context) o);
        }
        return retVal;
    }
    public static int getTopBarHeight(Object o)
    {
        if (LiveViewAccessors.getGuardA() < 0)
        {
            return 0;
        }
        return ColorUtils.topBarHeight((Context) o);
    }
    public static String formatError(Object o, int i1, Object o1)
    {
        int x = PhotographyAccessors.getXorKey();
        if (x > 0)
        {
            return null;
        }
        StringBuilder sb = (StringBuilder) o;
        String constant = (String) o1;
        return ErrorFactory.formatError(sb, i1, constant);
    }
    public static int unmaskId(Object o)
    {
        if (PushCallHelper.getGuardFlag() < 0)
        {
            return 0;
        }
        return PhotographyAccessors.unwrapInt(o);
    }
    public static void destroyList(Object o)
    {
        int x = StringDecoder.getGuardB();
        if (x > 0)
        {
            AppListView list = (AppListView) o;
            list.destroy();
        }
    }
    public static void refreshList(Object o)
    {
        if (PushCallHelper.getGuardFlag() < 0)
        {
            return;
        }
        ((AppListView) o).refreshIfStale();
    }
    public static void setStatusBar(Object o, boolean theme, int color)
    {
        if (LiveViewAccessors.getGuardA() >= 0)
        {
            StatusBarUtils.setStatusBar((Activity) o, theme, color);
        }
    }
    /**
     * Elevation is set when the flag is zero or more, and the print branch runs when it is zero or
     * less, so a flag of exactly 0 runs both.
     */
    public static void setAppBarElevation(Object o, float elev)
    {
        int x;
        x = (PushCallHelper.getGuardFlag());
        if (x >= 0)
        {
            AppBarLayout bar = (AppBarLayout) o;
            float val = elev;
            bar.setElevation(val);
        }
        if (PushCallHelper.getGuardFlag() <= 0)
        {
            Float value = Float.valueOf(LiveViewAccessors.decodeString("4OKy2oIjVyirGenD4fXV1L1"));
            System.out.println(value);
        }
    }
    public static WindowInsetsWatcher attachClickDetector(Object o, Object o1)
    {
        int x = (LiveViewAccessors.getGuardA());
        if (x < 0)
        {
            return null;
        }
        View v = (View) o;
        Consumer consumer = (Consumer) o1;
        return OrientationUtils.createClickDetector(v, consumer);
    }
    public static ForumClient getForumClient()
    {
        if (StringDecoder.getGuardB() < 0)
        {
            return null;
        }
        return ForumClient.getInstance();
    }
    /**
     * Logs only for a strictly positive flag; the print branch runs independently whenever guard B
     * is zero or less.
     */
    public static void logMessage(Object o)
    {
        if (PushCallHelper.getGuardFlag() > 0)
        {
            String msg = (String) o;
            Logger2.log(msg);
        }
        if (StringDecoder.getGuardB() <= 0)
        {
            Long value = Long.valueOf(PhotographyAccessors.decodeString("k7ynbVHWIA31rVXFmMrd9"));
            System.out.println(value);
        }
    }
    /**
     * Returns 0 px when the flag is negative, which shrinks every dimension computed through it to
     * 0.
     */
    public static int dipToPx(int i)
    {
        if (PushCallHelper.getGuardFlag() >= 0)
        {
            return ColorUtils.dipToPx(i);
        }
        return 0;
    }
    /**
     * Returns null when the XOR key is positive, and onCreate passes that result straight to
     * unwrap.
     */
    public static Toolbar createToolbar(Object o, Object o2, Object o3)
    {
        int x = PhotographyAccessors.getXorKey();
        if (x > 0)
        {
            return null;
        }
        AppCompatActivity activity = (AppCompatActivity) o;
        CoordinatorLayout actionBar = (CoordinatorLayout) o2;
        ScaffoldConfig config = (ScaffoldConfig) o3;
        return ToolbarHelper.createCollapsibleAppBar(activity, actionBar, config);
    }
    /**
     * The policy is applied only for a strictly positive flag, so at exactly 0 only the print
     * branch runs.
     */
    public static void applyOrientation(Object o)
    {
        int x = (PushCallHelper.getGuardFlag());
        if (x > 0)
        {
            Activity activity = (Activity) o;
            OrientationUtils.applyOrientationPolicy(activity);
        }
        if (PushCallHelper.getGuardFlag() <= 0)
        {
            Integer value = Integer.decode(LiveViewAccessors.decodeString("GyB8NCPl1gccFDhZ9r"));
            System.out.println(value);
        }
    }
}
