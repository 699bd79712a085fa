/*
 * Builds an Android screen that pairs a collapsible toolbar with a RankingPageView inside a
 * CoordinatorLayout, and releases that view when the activity is destroyed. onCreate reads intent
 * extras for a numeric flag and a title, sets the status bar from the window flags, and fills a
 * ScaffoldConfig. It only builds the app bar and ranking view when the count of enabled actions is
 * within the config's layout mode; otherwise it logs an error message. The static helpers are
 * cast-and-call wrappers, each gated on a sign test of an external state value, falling back to 0,
 * false or null when the test fails.
 */
package com.talverex.sailboat.Activity.community.topic;

import Logs.Logger2;

import com.google.android.material.appbar.AppBarLayout;

import app.theme.ColorUtils;

import app.base.BaseActivity;

import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;

import app.upload.ForumClient;

import app.errors.ErrorFactory;

import app.insets.WindowInsetsWatcher;

import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;
import app.largetitle.DialogButtonModel;

import app.discover.RankingPageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.appversions.DispatchCallback;

import app.adapter.UiEventConsumer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * 话题热度排行榜页面，由 Toolbar 与排行榜视图构成。
 */
public final class TopicHeatRankingActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Packed short table that onCreate reads at offsets 0, 17, 22, 25, 44 and 61 through the
     * readText, getExtraKey and decodeChars helpers to get text such as extra keys, the fallback
     * title and error message parts.
     */
    private static final short[] encodedTable;

    static {
        encodedTable = new short[]{1743, 1758, 1758, 1777, 1741, 1729, 1730, 1730, 1739, 1741, 1754, 1735, 1729, 1728, 1777, 1735, 1738, 1765, 1784, 1765, 1789, 1780, 30490, 22865, 28267, 545, 556, 546, 556, 561, 548, 553, 538, 550, 548, 561, 544, 546, 554, 567, 572, 538, 556, 545, 2904, 2915, 2915, 2912, 2926, 2925, 2942, 2860, 27660, 21014, 22758, -29711, 24320, 28410, 27954, 29238, 2860, 499, 20473, 21436, 25306, -27267};
    }

    /**
     * Assigned once in onCreate, and only on the branch that builds the page; it stays null when
     * the enabled-action check fails.
     */
    public RankingPageView rankingView;

    /**
     * When getXorKey() is non-negative, the decoded text is parsed as a decimal int and printed to
     * standard output.
     */
    public TopicHeatRankingActivity() {
        if (PhotographyAccessors.getXorKey() >= 0) {
            int value = Integer.parseInt(PhotographyAccessors.decodeString("ZFQdOtGE3TnDZXpAAOfXoq1spMQ"));
            System.out.println(value);
        }
    }

    /**
     * Each wrapper below takes Object and casts it to the concrete type, so passing a value of
     * another type throws ClassCastException when its gate passes.
     */
    public static void applyElevation(Object obj, float f) {
        if (StringDecoder.stateCode() >= 0) {
            ((AppBarLayout) obj).setElevation(f);
        }
    }

    public static void applyOrientation(Object obj) {
        if (PushCallHelper.getFlagState() > 0) {
            OrientationUtils.applyOrientationPolicy((Activity) obj);
        }
        if (PhotographyAccessors.getXorKey() >= 0) {
            Long value = Long.valueOf(PhotographyAccessors.decodeString("2pAMA1yhPGb"));
            System.out.println(value);
        }
    }

    /**
     * Returns 0 rather than the real height when getMode() is not positive, so the top insets
     * computed in onCreate then carry no status bar space.
     */
    public static int statusBarHeight(Object obj) {
        return LiveViewAccessors.getMode() > 0 ? ColorUtils.statusBarHeight((Context) obj) : 0;
    }

    public static ForumClient getForumClient() {
        return PushCallHelper.getFlagState() > 0 ? ForumClient.getInstance() : null;
    }

    public static void releaseView(Object obj) {
        if (PushCallHelper.getFlagState() >= 0) {
            ((RankingPageView) obj).destroy();
        }
    }

    public static void showDefaultTab(Object obj, int i, int i2) {
        if (StringDecoder.stateCode() > 0) {
            ((RankingPageView) obj).showDefaultTab(i, i2);
        }
        if (PhotographyAccessors.getXorKey() >= 0) {
            Integer value = Integer.decode(ActivityFieldAccessor.getConfigValue("SrGjZjeb4FZozN8ZXlB97QPmM9Oy"));
            System.out.println(value);
        }
    }

    public static int dipToPx(int i) {
        return PushCallHelper.getFlagState() >= 0 ? ColorUtils.dipToPx(i) : 0;
    }

    public static int navigationBarHeight(Object obj) {
        return StringDecoder.stateCode() > 0 ? ColorUtils.navigationBarHeight((Context) obj) : 0;
    }

    public static void setFitsSystemWindows(Object obj, boolean z) {
        if (PushCallHelper.getFlagState() > 0) {
            ((CoordinatorLayout) obj).setFitsSystemWindows(z);
        }
    }

    public static int resolveInt(Object obj) {
        return PushCallHelper.getFlagState() > 0 ? PhotographyAccessors.toInt(obj) : 0;
    }

    /**
     * Returns false without reading the field when getMode() is negative, so onCreate would treat
     * the view as neither loaded nor destroyed.
     */
    public static boolean isDestroyed(Object obj) {
        return LiveViewAccessors.getMode() >= 0 ? ((RankingPageView) obj).destroyed : false;
    }

    public static LinearLayout getRootLayout(Object obj) {
        return LiveViewAccessors.getMode() >= 0 ? ((RankingPageView) obj).rootLayout : null;
    }

    public static void setStatusBar(Object obj, boolean z, int i) {
        if (LiveViewAccessors.getMode() > 0) {
            StatusBarUtils.setStatusBar((Activity) obj, z, i);
        }
    }

    public static WindowInsetsWatcher createClickDetector(Object obj, Object obj2) {
        return PushCallHelper.getFlagState() >= 0 ? OrientationUtils.createClickDetector((View) obj, (Consumer) obj2) : null;
    }

    public static boolean isDataLoaded(Object obj) {
        return StringDecoder.stateCode() >= 0 ? ((RankingPageView) obj).dataLoaded : false;
    }

    public static String createErrorMessage(Object obj, int i, Object obj2) {
        return PhotographyAccessors.getXorKey() <= 0 ? ErrorFactory.build((StringBuilder) obj, i, (String) obj2) : null;
    }

    public static boolean isEnabled(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((DialogButtonModel) obj).enabled : false;
    }

    /**
     * Hands out the table only when getXorKey() is negative and returns null otherwise, so every
     * reader in onCreate receives whichever of the two this gate yields.
     */
    public static short[] getEncodedTable() {
        return PhotographyAccessors.getXorKey() < 0 ? encodedTable : null;
    }

    public static Toolbar createCollapsibleAppBar(Object obj, Object obj2, Object obj3) {
        return LiveViewAccessors.getMode() >= 0 ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) obj, (CoordinatorLayout) obj2, (ScaffoldConfig) obj3) : null;
    }

    public static ArrayList getActions(Object obj) {
        return StringDecoder.stateCode() > 0 ? ((ScaffoldConfig) obj).actions : null;
    }

    public static void logError(Object obj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            Logger2.logError((String) obj);
        }
    }

    public static byte getLayoutMode(Object obj) {
        return LiveViewAccessors.getMode() > 0 ? ((ScaffoldConfig) obj).layoutMode : (byte) 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reads an int extra from the launching intent under a key read from the table, defaulting
        // to 0; a positive result later selects the collection branch and sets the view's last
        // argument to true.
        int readInt = PhotographyAccessors.computeFlags(ActivityFieldAccessor.getIntent(this), PhotographyAccessors.readText(getEncodedTable(), 0, LiveViewAccessors.flagMask ^ 0xfffffe30, 1710), 0);
        applyOrientation(this);
        boolean darkTheme;
        // darkTheme is true only when the masked decor-view window flag bits equal exactly 32; the
        // result drives both the status bar style and the ranking view.
        if ((PushCallHelper.readFlags(PushCallHelper.getWindowFlags(PhotographyAccessors.getDecorView(this))) & (PushCallHelper.mask ^ 0xb3)) == 32) {
            darkTheme = true;
        } else {
            darkTheme = false;
        }
        setStatusBar(this, darkTheme, PushCallHelper.mask ^ 0x93);
        int resolveInt = resolveInt(ActivityFieldAccessor.getResourceKey());
        // Each resource id below is a bitwise blend: bits come from the first constant where the
        // resolved key is 0 and from the second where it is 1, so the id depends on the runtime
        // key value.
        int findView = ActivityFieldAccessor.findView(this, 0x7f1cb318 & ~resolveInt | 0x80e34ce7 & resolveInt);
        int resolveInt2 = resolveInt(PhotographyAccessors.getThemeKey());
        int themeKey = 0x7f0604fc & ~resolveInt2 | 0x80f9fb03 & resolveInt2;
        int resolveInt3 = resolveInt(PhotographyAccessors.getColorKey());
        // pageColor is blended against themeKey with an XOR-style mix, giving themeKey ^
        // resolveInt3.
        int pageColor = ActivityFieldAccessor.findView(this, themeKey & ~resolveInt3 | ~themeKey & resolveInt3);
        CoordinatorLayout rankingAppBarHolder = new CoordinatorLayout(this);
        int resolveInt4 = resolveInt(PhotographyAccessors.getSizeKey());
        PushCallHelper.setContentView(rankingAppBarHolder, ActivityFieldAccessor.findView(this, 0x7f1cba05 & ~resolveInt4 | 0x80e345fa & resolveInt4));
        // The holder must not fit system windows itself because the insets are added by hand
        // through topInset and contentTopInset.
        setFitsSystemWindows(rankingAppBarHolder, false);
        LiveViewAccessors.attachToolbar(this, rankingAppBarHolder);
        int statusBarHeight = statusBarHeight(this);
        int dipToPx = dipToPx(ActivityFieldAccessor.dipOffset ^ 0xffffff49);
        String stringExtra = LiveViewAccessors.getStringExtra(ActivityFieldAccessor.getIntent(this), LiveViewAccessors.getExtraKey(getEncodedTable(), 17, PushCallHelper.mask ^ 0x86, 1681));
        // Falls back to a title from the table when the extra is missing or blank, so the toolbar
        // title is never null or blank here.
        String str = stringExtra == null || PhotographyAccessors.isBlank(stringExtra) ? PushCallHelper.readText(getEncodedTable(), 22, LiveViewAccessors.flagMask ^ 0xfffffe22, 2039) : stringExtra;
        ScaffoldConfig actionBarConfig = new ScaffoldConfig();
        actionBarConfig.title = str;
        actionBarConfig.titleEnabled = false;
        actionBarConfig.topInset = statusBarHeight;
        actionBarConfig.navigationHeight = dipToPx(LiveViewAccessors.flagMask ^ 0xfffffe27);
        actionBarConfig.collapsedMarginStart = 0;
        actionBarConfig.expandedHeight = 0;
        actionBarConfig.toolbarColor = findView;
        actionBarConfig.pinned = true;
        actionBarConfig.showTitle = true;
        // Subtracting a negated value is addition: with dipToPx 56 and status bar 24 this gives 56
        // + 24 = 80, the toolbar height plus the status bar.
        int contentTopInset = dipToPx - (0 - statusBarHeight);
        actionBarConfig.contentTopInset = contentTopInset;
        actionBarConfig.collapsedHeight = dipToPx;
        ArrayList actions = getActions(actionBarConfig);
        int sizeOf = PhotographyAccessors.sizeOf(actions);
        int index = 0;
        int enabledCount = 0;
        // Counts the DialogButtonModel entries in the config's action list whose enabled field is
        // true; if getActions returns null, sizeOf decides whether the loop runs at all.
        while (index < sizeOf) {
            Object item = ActivityFieldAccessor.getItem(actions, index);
            index += PhotographyAccessors.step ^ 0xfffffea8;
            if (isEnabled((DialogButtonModel) item)) {
                enabledCount = (PushCallHelper.mask ^ 0x82) + enabledCount;
            }
        }
        // The page is built only when the enabled count does not exceed layoutMode; since
        // getLayoutMode returns 0 when getMode() is not positive, any enabled action then sends
        // control to the error branch.
        if (enabledCount <= getLayoutMode(actionBarConfig)) {
            AppBarLayout rankingTabLayout = (AppBarLayout) ActivityFieldAccessor.getView(createCollapsibleAppBar(this, rankingAppBarHolder, actionBarConfig));
            // The app bar starts collapsed with no elevation, so the ranking content sits flush
            // under the pinned toolbar.
            LiveViewAccessors.setAppBarExpanded(rankingTabLayout, false);
            applyElevation(rankingTabLayout, 0.0f);
            LinearLayout linearLayout = new LinearLayout(this);
            LiveViewAccessors.setOrientation(linearLayout, 1);
            int layoutSize = PhotographyAccessors.step ^ 0x156;
            // Inserting at index 0 places the vertical container beneath the app bar in the
            // coordinator's child order.
            PushCallHelper.addView(rankingAppBarHolder, linearLayout, 0, new CoordinatorLayout.LayoutParams(layoutSize, layoutSize));
            ForumClient forumClient = getForumClient();
            int dipToPx3 = dipToPx(LiveViewAccessors.flagMask ^ 0xfffffe39);
            int navigationBarHeight = navigationBarHeight(this);
            DispatchCallback dispatchCallback = new DispatchCallback(this, (byte) 12);
            // The bottom padding argument is dipToPx3 plus the navigation bar height; the minus 24
            // and plus 24 cancel, e.g. 10 + (48 - 24) + 24 = 58.
            RankingPageView rankingPageView = this.rankingView = new RankingPageView(this, forumClient, pageColor, findView, darkTheme, dipToPx3 + (navigationBarHeight -= 24) + 24, dispatchCallback, false, readInt > 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutSize, 0, 1.0f);
            // A weight of 1 with zero height lets the ranking root fill the remaining vertical
            // space of the container.
            PushCallHelper.addChildView(linearLayout, getRootLayout(rankingPageView), params);
            RankingPageView rankingView = PushCallHelper.getRankingView(this);
            int tabOffset = PhotographyAccessors.step ^ 0xfffffeac;
            // With a positive intent flag the view gets a collection id built from it, but only if
            // it has neither loaded data nor been destroyed; the minus 18 and plus 18 cancel, so
            // the top offset is tabTop + contentTopInset.
            if (readInt > 0) {
                int tabTop = dipToPx(tabOffset);
                if (!isDataLoaded(rankingView) && !isDestroyed(rankingView)) {
                    rankingView.collectionId = PhotographyAccessors.createId(1, readInt);
                    tabTop -= 18;
                    showDefaultTab(rankingView, 0, tabTop + contentTopInset + 18);
                }
            } else {
                // Without the flag the start tab index comes from another intent extra defaulting
                // to 0, and the plus 19 and minus 19 cancel, giving dipToPx(tabOffset) +
                // contentTopInset.
                showDefaultTab(rankingView, PhotographyAccessors.computeFlags(ActivityFieldAccessor.getIntent(this), PushCallHelper.readText(getEncodedTable(), 25, ActivityFieldAccessor.dipOffset ^ 0xffffff62, 581), 0), dipToPx(tabOffset) + 19 + contentTopInset - 19);
            }
            createClickDetector(rankingAppBarHolder, new UiEventConsumer(this, (byte) 19));
            if (PhotographyAccessors.getXorKey() >= 0) {
                Long value = Long.valueOf(LiveViewAccessors.getTag("8HyP"));
                System.out.println(value);
            }
        } else {
            // The error text joins a table prefix, the layout mode value and a table suffix, and
            // is logged only when getXorKey() is negative.
            logError(createErrorMessage(new StringBuilder(PhotographyAccessors.readText(getEncodedTable(), 44, PhotographyAccessors.step ^ 0xfffffeb8, 2828)), getLayoutMode(actionBarConfig), StringDecoder.decodeChars(getEncodedTable(), 61, LiveViewAccessors.flagMask ^ 0xfffffe24, 467)));
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers the case where onCreate never built the view, as on the error
        // branch.
        RankingPageView rankingView = PushCallHelper.getRankingView(this);
        if (rankingView != null) {
            // The view is released before super.onDestroy() so its teardown runs while the
            // activity is still being torn down.
            releaseView(rankingView);
        }
        super.onDestroy();
    }
}
