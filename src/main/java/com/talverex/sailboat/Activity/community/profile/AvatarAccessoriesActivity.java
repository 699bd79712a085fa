/*
 * Builds and drives a screen with two pull-to-refresh pages, a grid and a vertical list, switched
 * by a two-title tab strip and a pager, plus a progress bar, a tappable footer text and a bottom
 * frame that holds a submit button. onCreate lays everything out only for a logged-in user and
 * then starts the first load. requestData shows the progress bar, hides the other views and
 * enqueues one authenticated HTTP request whose result or failure goes to an AvatarFrameCallback.
 * The loading and saving flags and the selectedId and currentId pair are shared state; requestData
 * and updateSubmitButton read them to block overlapping requests and to allow submitting only a
 * changed choice. handleAction routes a JSON action to one of three destinations and sets
 * pendingLoad, so onResume reloads when the user comes back. Most framework calls pass through
 * static helpers that act only when a shared state or key check passes.
 */
package com.talverex.sailboat.Activity.community.profile;

import Logs.Logger2;


import app.collect.DefaultCallbacks;

import app.refresh.PullToRefreshLayout;
import app.refresh.OverscrollMode;

import app.profile.AvatarAccessoriesAdapter;
import app.profile.AvatarClickListener3;
import app.profile.AvatarFrameCallback;
import app.profile.AvatarPagerListener;
import app.profile.GridSpanSizeLookup;

import app.grid.GridConfig;

import app.community.feed.TopicTags;
import app.community.feed.ViewConfig;

import okhttp3.OkHttpClient;

import androidx.viewpager2.widget.ViewPager2;

import app.activity.ViewListPagerAdapter;

import app.base.BaseActivity;

import app.callback2.SelectionListener;
import app.callback2.TabStripView;

import androidx.recyclerview.widget.RecyclerView;


import app.ui2.DeviceSizeUtil;
import screen.PageInsets;
import app.ui2.ItemViews;
import app.ui2.StatusBarUtils;
import app.ui2.ViewHelper;

import app.ui3.OrientationUtils;
import app.ui3.TextSizeUtils;

import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.upload.ResultCallback;

import app.errors.ErrorFactory;

import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;

import app.refresh.RefreshListener;

import app.session.AppSettings;
import app.session.SessionUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.theme.Dimens;
import display.DisplayHelper;
import app.theme.AccentColors;

import okhttp3.HttpUrl;

import okhttp3.Request;

import app.login.LayoutChangeListener;

import com.google.android.material.appbar.AppBarLayout;

import containers.ContainerAdapter;

import app.adapter.PageChangeRelay;

import app.order.PagerUtils;

import app.color.ColorUtils;

import okhttp3.Call;

import app.ui.settings.ExpandableLayout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.R;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fields are public so that the accessor classes (PhotographyAccessors, PushCallHelper,
 * LiveViewAccessors, ActivityFieldAccessor) can read them. Almost every read in this class goes
 * through those accessors rather than the field itself. When renaming or retyping a field, the
 * accessor that reads it must change with it.
 */
public final class AvatarAccessoriesActivity extends BaseActivity {

    /**
     * Shared table that all displayed and request text in this class is produced from at runtime.
     * Each decodeTable call passes this array, a start offset and two numeric arguments. The
     * offsets used in this class run from 0 up to 255. Moving, inserting or removing entries
     * shifts every later region, so every call site's offset must be checked after any edit.
     */
    private static final short[] encodedTable = {
            2104, 2104, 2104, 2104, 2156, 2060, 2060, 2156, 2085, 2085, 2145, 2057, 2057, 2171, 2092, 2092, 2171, 2098, 2098, 1059, 1087,
            1087, 1083, 1080, 1137, 1124, 1124, 1062, 1080, 1125, 1057, 1058, 1057, 1069, 1056, 1125, 1064, 1060, 1062, 1124, 1066, 1083, 1058, 1124,
            1064, 1060, 1062, 1062, 1070, 1061, 1087, 1125, 1083, 1059, 1083, 2576, 2578, 2565, 2584, 2590, 2591, 1616, 1618, 1603, 1640, 1626,
            1614, 1640, 1622, 1601, 1622, 1603, 1622, 1605, 1640, 1617, 1605, 1622, 1626, 1618, 1604, 1893, 1912, 1916, 1908, 1890, 1893, 1904,
            1916, 1889, 26935, 17603, 22677, -31416, 21252, -30960, 2575, 2581, 2201, 2197, 2196, 2206, 2195, 2190, 2195, 2197, 2196, 2213,
            2190, 2179, 2186, 2207, 2008, 2004, 2005, 2015, 2002, 1999, 2002, 2004, 2005, 2020, 2009, 2004, 2010, 1993, 2015, 2020, 2002,
            2015, 1791, 1779, 1778, 1784, 1781, 1768, 1781, 1779, 1778, 1731, 1790, 1779, 1789, 1774, 1784, 1731, 1778, 1789, 1777,
            1785, 2803, 2815, 2814, 2804, 2809, 2788, 2809, 2815, 2814, 2767, 2802, 2815, 2801, 2786, 2804, 2767, 2803, 2815, 2790,
            2805, 2786, 274, 279, 256, 270, 267, 273, 266, 317, 278, 269, 274, 267, 257, 2773, 2768, 2759, 2761,
            2764, 2774, 2765, 2810, 2769, 2762, 2773, 2764, 2758, 2810, 2769, 2752, 2781, 2769, 1935, 1926, 1925, 1925, 1926,
            1950, 1974, 1949, 1926, 1945, 1920, 1930, 26949, 21774, 19963, 22910, 8704, 20143, 23082, -30004, 32284, 25080,
            30061, 24811, 19743, 23005, 26314, 25382, 21753, -27271, 26259, 19303, 19024, 24277, -29133, 31459, 563, 520, 520,
            523, 517, 518, 533, 583, 25959, 23421, 20877, -32102, 22123, 26513, 25689, 31581, 583, 2220, 18086, 23267,
            27525, -25566};

    /**
     * Built during class initialization from the region at offset 0, so any failure in the decode
     * or pattern parsing surfaces as a class-initialization error. Nothing in this class reads the
     * formatter.
     */
    public static final DateTimeFormatter dateFormatter = PhotographyAccessors.ofPattern(PhotographyAccessors.decodeTable(getEncodedTable(),
            0, StringDecoder.KEY ^ 0x281, 2113));

    public int screenOrientation;
    public FrameLayout contentFrame;
    /**
     * Set to true only in requestData and never cleared in this class. While it is true,
     * requestData refuses to start another request and updateSubmitButton keeps the button
     * disabled.
     */
    public boolean loading;
    public PullToRefreshLayout listRefreshLayout;
    public int paddingStart;
    public boolean darkMode;
    public int paddingEnd;
    public int paddingTop;
    public TextView footerText;
    public PullToRefreshLayout gridRefreshLayout;
    /**
     * Raised by handleAction before it navigates away. onResume clears it and reloads, so the data
     * is fetched once on the next return to this screen.
     */
    public boolean pendingLoad;
    /**
     * Compared with currentId in updateSubmitButton; submitting is allowed only while the two
     * differ.
     */
    public int selectedId;
    /**
     * Second busy flag next to loading. Either one blocks requestData and disables the submit
     * button, and while it is set the button shows its alternate label.
     */
    public boolean saving;
    /**
     * Computed once in onCreate from the night-mode check. It gets one rgb triple in dark mode and
     * another in light mode.
     */
    public int statusColor;
    public RecyclerView gridRecyclerView;
    public AppCompatButton submitButton;
    public AvatarAccessoriesAdapter listAdapter;
    public ViewPager2 pager;
    public AvatarAccessoriesAdapter gridAdapter;
    public int currentId;
    public ProgressBar progressBar;
    public LinearLayout contentLayout;
    public TabStripView tabStrip;
    public GridConfig gridConfig;
    /**
     * Evaluated when the instance is constructed, before onCreate. It is null whenever
     * StringDecoder.state() is not positive, and requestData reaches the API client through it.
     */
    public final ForumClient forumClient = getForumClientInstance();
    public final ArrayList frameList = new ArrayList<>();
    public final ArrayList itemList = new ArrayList<>();
    public final ViewConfig viewConfig = new ViewConfig();
    public final HashMap extras = new HashMap<>();
    /**
     * Created in the constructor with a fixed variant byte; the byte selects behaviour inside
     * DefaultCallbacks.
     */
    public final DefaultCallbacks callbacks;
    /**
     * Starts as an empty JSONObject, so readers never see null before a response is stored.
     */
    public JSONObject items;
    /** dateFormatter under the name ShortcutRegistry reads. */
    public static final DateTimeFormatter DATE_FORMATTER = dateFormatter;
    /**
     * Colors of the frame cells that AvatarAccessoriesAdapter reads, set in onCreate from the
     * same theme colors the rest of the screen uses.
     */
    public int baseColor;
    public int textColor;
    public int mutedColor;
    public int accentColor;
    /** The page background behind the cards. */
    public int windowColor;
    /** Same value as darkMode, under the name the adapter reads. */
    public boolean isDarkMode;
    // Read only by the accessor classes.
    public boolean enabled;
    public boolean enabledFlag;
    public boolean visible;
    public boolean isRtl;
    public int avatarFlag;
    public int slotCount;
    public int accessoryCount;
    public int avatarPadding;
    public int itemSpacing;
    public PullToRefreshLayout refreshView;
    public PullToRefreshLayout refreshLayout;

    public AvatarAccessoriesActivity() {
        new ArrayList<>();
        callbacks = new DefaultCallbacks((byte) 13);
        items = new JSONObject();
        if (StringDecoder.state() <= 0) {
            long parseLong = Long.parseLong(StringDecoder.decode("toajjFK6W8U76X2uoGU23"));
            System.out.println(parseLong);
        }
    }

    /**
     * Like the other static helpers below, this takes untyped Object arguments, casts them and
     * forwards the call only when a shared state or key check passes. Otherwise it does nothing,
     * or returns 0, false or null. Callers must tolerate those defaults. Here the tab listener is
     * registered only when PhotographyAccessors.getXorKey() is negative.
     */
    public static void setTabSelectedListener(Object tabs, Object listener) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((TabStripView) tabs).setOnTabSelectedListener((SelectionListener) listener);
        }
        if (LiveViewAccessors.state() <= 0) {
            Long l = Long.valueOf(ActivityFieldAccessor.decode("DPPB"));
            System.out.println(l);
        }
    }

    /**
     * onCreate compares the visible-button count against this value. When the check fails it
     * returns 0, so the layout is then built only if no toolbar button is visible.
     */
    public static byte getMaxButtons(Object config) {
        return StringDecoder.state() > 0 ? ((ScaffoldConfig) config).layoutMode : (byte) 0;
    }

    /**
     * Passes the value through TextSizeUtils for the current Context. Unlike dp, it needs the
     * Context and uses the opposite key test (non-positive).
     */
    public static int dpToPx(Object context, int value) {
        return PhotographyAccessors.getXorKey() <= 0 ? TextSizeUtils.dpToPx((Context) context, value) : 0;
    }

    public static void log(Object message) {
        if (StringDecoder.state() > 0) {
            Logger2.log((String) message);
        }
    }

    /**
     * Stored into screenOrientation during onCreate. It is 0 whenever the key check fails.
     */
    public static int getOrientation() {
        return PhotographyAccessors.getXorKey() < 0 ? DisplayHelper.orientation() : 0;
    }

    /**
     * Supplies the value of the second header in requestData. When PushCallHelper.state() is not
     * positive, that header value is null.
     */
    public static String getAuthToken() {
        return PushCallHelper.state() > 0 ? AppSettings.getToken() : null;
    }

    public static int withAlpha(int color, int alpha) {
        return PhotographyAccessors.getXorKey() <= 0 ? ColorUtils.withAlpha(color, alpha) : 0;
    }

    /**
     * Seeds for the color resource ids in onCreate pass through here. A failing check returns 0,
     * and the XOR in onCreate then leaves that step's constant unchanged.
     */
    public static int hashOf(Object seed) {
        return LiveViewAccessors.state() >= 0 ? PhotographyAccessors.hashCodeOf(seed) : 0;
    }

    /**
     * Used only by the forumClient field initializer, so it runs once per instance.
     */
    public static ForumClient getForumClientInstance() {
        return StringDecoder.state() > 0 ? ForumClient.getInstance() : null;
    }

    /**
     * Called twice in requestData: first to turn the parsed URL into a request, then to rebuild it
     * after the headers are added.
     */
    public static HttpUrl buildRequest(Object builder) {
        return PushCallHelper.state() > 0 ? ((HttpUrl.Builder) builder).build() : null;
    }

    public static boolean isButtonVisible(Object button) {
        return LiveViewAccessors.state() > 0 ? ((DialogButtonModel) button).visible : false;
    }

    /**
     * Joins a prefix builder, a number and a suffix into one String. It is used only for the
     * message logged when onCreate finds too many toolbar buttons.
     */
    public static String concat(Object builder, int value, Object suffix) {
        return StringDecoder.state() >= 0 ? ErrorFactory.concat((StringBuilder) builder, value, (String) suffix) : null;
    }

    /**
     * Undoes attachGridConfig. It is called from onDestroy only when onCreate got far enough to
     * attach a config.
     */
    public static void detachGridConfig(Object config) {
        if (LiveViewAccessors.state() >= 0) {
            ((GridConfig) config).release();
        }
        if (LiveViewAccessors.state() <= 0) {
            Float f = Float.valueOf(StringDecoder.decode("C29dOwyu00o7vCihrd"));
            System.out.println(f);
        }
    }

    /**
     * Starts a fresh builder from an already-built request, so headers can be added without
     * changing the parsed original.
     */
    public static HttpUrl.Builder newBuilder(Object request) {
        return PhotographyAccessors.getXorKey() < 0 ? ((HttpUrl) request).newBuilder() : null;
    }

    /**
     * requestData passes null as the base, so the URL string must be absolute by itself to parse.
     */
    public static void parseUrl(Object builder, Object base, Object url) {
        if (LiveViewAccessors.state() > 0) {
            ((HttpUrl.Builder) builder).parse$okhttp((HttpUrl) base, (String) url);
        }
        if (LiveViewAccessors.state() <= 0) {
            long parseLong = Long.parseLong(StringDecoder.decode("Sjrg8QQ50LCV"));
            System.out.println(parseLong);
        }
    }

    /**
     * Creates the progress bar that requestData shows while a load is running.
     */
    public static ProgressBar createProgressBar(Object context) {
        return LiveViewAccessors.state() >= 0 ? ViewHelper.createProgressBar((Context) context) : null;
    }

    /**
     * Delivers a failure message to the same ResultCallback that would get a normal
     * response. The request path and the error path therefore end in one place.
     */
    public static void notifyFailure(Object client, Object callback, Object message) {
        if (LiveViewAccessors.state() >= 0) {
            ((ApiClient) client).deliverError((ResultCallback) callback, (String) message);
        }
    }

    public static int getHorizontalMargin(Object context) {
        return PhotographyAccessors.getXorKey() < 0 ? dp(PageInsets.horizontalPaddingDp((Context) context)) : 0;
    }

    /**
     * Returns 0 when the key check fails. Callers treat 0 as the grid page, so with a failing
     * check the bottom bar logic and the refresh target both behave as if the first page were
     * showing.
     */
    public static int getCurrentItem(Object pager) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((ViewPager2) pager).getCurrentItem() : 0;
    }

    /**
     * Builds the toolbar inside root from the ScaffoldConfig. onCreate then casts the toolbar's
     * parent to AppBar, which assumes the factory always wraps it in one.
     */
    public static Toolbar createToolbar(Object activity, Object root, Object config) {
        return StringDecoder.state() >= 0
                ? ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) activity, (CoordinatorLayout) root, (ScaffoldConfig) config) : null;
    }

    public static void setRefreshIndicatorVisible(Object layout, boolean visible) {
        if (StringDecoder.state() > 0) {
            ((PullToRefreshLayout) layout).setRefreshIndicatorVisible(visible);
        }
        if (PushCallHelper.state() <= 0) {
            Float f = Float.valueOf(LiveViewAccessors.decode("XBRQVGjEZLOPA7IiP1Y"));
            System.out.println(f);
        }
    }

    /**
     * The next two helpers return TopicTags colors for the given theme. onCreate stores them in
     * the ViewConfig.
     */
    public static int titleColorFor(boolean dark) {
        return StringDecoder.state() > 0 ? TopicTags.selectTextColor(dark) : 0;
    }

    /**
     * The last link of the chain forumClient → apiHolder → client used by requestData. Any failing
     * check along the chain yields null.
     */
    public static ApiClient getClient(Object holder) {
        return StringDecoder.state() > 0 ? ((ApiClient2) holder).client : null;
    }

    /**
     * Receives getPushMode() from createRefreshLayout. When StringDecoder.state() is not positive,
     * that mode is null.
     */
    public static void setRefreshIndicatorMode(Object layout, Object mode) {
        if (PushCallHelper.state() >= 0) {
            ((PullToRefreshLayout) layout).setRefreshIndicatorMode((OverscrollMode) mode);
        }
    }

    public static String getHomeUrl() {
        return PhotographyAccessors.getXorKey() <= 0 ? AppSettings.getUsername() : null;
    }

    public static int subtitleColorFor(boolean dark) {
        return PushCallHelper.state() > 0 ? TopicTags.selectColorStyle(dark) : 0;
    }

    public static void setFitsSystemWindows(Object view, boolean fits) {
        if (PushCallHelper.state() > 0) {
            ((CoordinatorLayout) view).setFitsSystemWindows(fits);
        }
    }

    public static int accentColor() {
        return PushCallHelper.state() > 0 ? TopicTags.COLOR_PINK : 0;
    }

    /**
     * The pager reports page changes to PageChangeRelay through this listener.
     */
    public static void addPageChangeListener(Object pager, Object listener) {
        if (StringDecoder.state() >= 0) {
            ((ViewPager2) pager).registerOnPageChangeCallback((ViewPager2.OnPageChangeCallback) listener);
        }
        if (ActivityFieldAccessor.state() <= 0) {
            int parseInt = Integer.parseInt(ActivityFieldAccessor.decode("f4E3y"));
            System.out.println(parseInt);
        }
    }

    /**
     * Builds the styled submit button. The trailing flags argument is passed as 0 from onCreate.
     */
    public static AppCompatButton createButton(Object context, Object text, int textSize, int backgroundColor,
            int textColor, int cornerRadius, int width, int height, int flags) {
        return LiveViewAccessors.state() >= 0 ? ItemViews.createButton((Context) context, (String) text, textSize,
                backgroundColor, textColor, cornerRadius, width, height, flags) : null;
    }

    public static void setRefreshIndicatorTopInset(Object layout, int inset) {
        if (PushCallHelper.state() > 0) {
            ((PullToRefreshLayout) layout).setRefreshIndicatorTopInsetPx(inset);
        }
    }

    public static int getNavigationBarHeight(Object context) {
        return PushCallHelper.state() > 0 ? Dimens.navigationBarHeight((Context) context) : 0;
    }

    /**
     * The pager is built around the ContainerAdapter that holds both refresh layouts. Without the
     * LiveViewAccessors check it is null, and later pager calls then receive null.
     */
    public static ViewPager2 createPager(Object context, Object adapter) {
        return LiveViewAccessors.state() > 0 ? PagerUtils.createPager((Context) context, (RecyclerView.Adapter) adapter) : null;
    }

    public static RecyclerView getRecyclerView(Object layout) {
        return StringDecoder.state() >= 0 ? ((PullToRefreshLayout) layout).getRecyclerView() : null;
    }

    /**
     * Reads the api holder of the ForumClient. requestData casts it to ApiClient2 before getClient
     * reads its client.
     */
    public static Object getApiHolder(Object client) {
        return PhotographyAccessors.getXorKey() < 0 ? ((ForumClient) client).apiHolder : null;
    }

    public static void setAdapter(Object view, Object adapter) {
        if (LiveViewAccessors.state() >= 0) {
            ((RecyclerView) view).setAdapter((RecyclerView.Adapter) adapter);
        }
    }

    /**
     * The indicator mode every refresh layout on this screen uses.
     */
    public static OverscrollMode getPushMode() {
        return StringDecoder.state() > 0 ? OverscrollMode.PUSH : null;
    }

    public static void setIndicatorColors(Object layout, int color, int backgroundColor) {
        if (PushCallHelper.state() > 0) {
            ((PullToRefreshLayout) layout).setIndicatorColors(color, backgroundColor);
        }
    }

    /**
     * Text color for the submit button, chosen for contrast by AccentColors.
     */
    public static int getButtonTextColor(Object context) {
        return StringDecoder.state() >= 0 ? AccentColors.getOnAccentColor((Context) context) : 0;
    }

    public static void applyOrientation(Object activity) {
        if (PushCallHelper.state() >= 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
    }

    public static void setElevation(Object appBar, float elevation) {
        if (StringDecoder.state() > 0) {
            ((AppBarLayout) appBar).setElevation(elevation);
        }
    }

    /**
     * onCreate passes the dark flag so the status bar appearance follows the theme.
     */
    public static void applyStatusBar(Object activity, boolean dark, int flags) {
        if (StringDecoder.state() > 0) {
            StatusBarUtils.setStatusBar((Activity) activity, dark, flags);
        }
    }

    /**
     * Binds grid behaviour to the list page's refresh layout and RecyclerView, using the
     * single-entry id array built in onCreate. The returned config is kept so onDestroy can detach
     * it.
     */
    public static GridConfig attachGridConfig(Object anchor, Object list, Object ids) {
        return StringDecoder.state() > 0 ? GridConfig.attach((View) anchor, (RecyclerView) list, (int[]) ids) : null;
    }

    public static void setOnRefreshListener(Object layout, Object listener) {
        if (PushCallHelper.state() >= 0) {
            ((PullToRefreshLayout) layout).setOnRefreshListener((RefreshListener) listener);
        }
    }

    public static void setItemAnimator(Object view, Object animator) {
        if (StringDecoder.state() >= 0) {
            ((RecyclerView) view).setItemAnimator((RecyclerView.ItemAnimator) animator);
        }
        if (LiveViewAccessors.state() <= 0) {
            String s = StringDecoder.decode("DHlJtF3qizN1QVnX2sm");
            System.out.println(s);
        }
    }

    /**
     * Every padding, margin and size in onCreate goes through this. When StringDecoder.state() is
     * not positive, all of them become 0.
     */
    public static int dp(int value) {
        return StringDecoder.state() > 0 ? Dimens.dp(value) : 0;
    }

    public static void setOffscreenPageLimit(Object pager, int limit) {
        if (LiveViewAccessors.state() > 0) {
            ((ViewPager2) pager).setOffscreenPageLimit(limit);
        }
    }

    public static void addHeader(Object builder, Object name, Object value) {
        if (StringDecoder.state() > 0) {
            ((HttpUrl.Builder) builder).addQueryParameter((String) name, (String) value);
        }
        if (PushCallHelper.state() <= 0) {
            int parseInt = Integer.parseInt(ActivityFieldAccessor.decode("gxZisgqONM418N31guRC"));
            System.out.println(parseInt);
        }
    }

    public static void openTopicPublish(Object activity, Object url, boolean flag) {
        if (PhotographyAccessors.getXorKey() < 0) {
            TopicPublish.open((BaseActivity) activity, (String) url, flag);
        }
    }

    /**
     * Returns the ScaffoldConfig's own list, so onCreate counts the buttons the config already
     * holds.
     */
    public static ArrayList getButtons(Object config) {
        return LiveViewAccessors.state() >= 0 ? ((ScaffoldConfig) config).actions : null;
    }

    /**
     * Used both to start the spinner in requestData and to stop it when a request is refused.
     */
    public static void setRefreshing(Object layout, boolean refreshing) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((PullToRefreshLayout) layout).setRefreshing(refreshing);
        }
    }

    /**
     * Returns false when the check fails, which sends onCreate down the login-redirect branch.
     */
    public static boolean isLoggedIn(Object context) {
        return StringDecoder.state() > 0 ? SessionUtils.isLoggedIn() : false;
    }

    public static void setLayoutManager(Object view, Object manager) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((RecyclerView) view).setLayoutManager((RecyclerView.LayoutManager) manager);
        }
    }

    /**
     * Queues the task on the client. The response or failure is delivered to the ResultCallback
     * callback.
     */
    public static void execute(Object client, Object task, Object callback) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((ApiClient) client).requestData((Call) task, (ResultCallback) callback);
        }
    }

    /**
     * Static route to the instance method createRefreshLayout. onCreate calls it twice to get two
     * independent layouts.
     */
    public static PullToRefreshLayout newRefreshLayout(Object activity) {
        return PhotographyAccessors.getXorKey() < 0 ? ((AvatarAccessoriesActivity) activity).createRefreshLayout() : null;
    }

    /**
     * Every text lookup in this class fetches the table through here. When PushCallHelper.state()
     * is negative, decodeTable receives null.
     */
    public static short[] getEncodedTable() {
        return PushCallHelper.state() >= 0 ? encodedTable : null;
    }

    public static OkHttpClient getHttpCall(Object client) {
        return PhotographyAccessors.getXorKey() < 0 ? ((ApiClient) client).client : null;
    }

    public static int getStatusBarHeight(Object context) {
        return StringDecoder.state() > 0 ? Dimens.statusBarHeight((Context) context) : 0;
    }

    /**
     * createRefreshLayout passes 160, which the method name marks as a dp value.
     */
    public static void setMaxOverscrollDistance(Object layout, float distance) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((PullToRefreshLayout) layout).setMaxOverscrollDistanceDp(distance);
        }
    }

    // The bottom bar is shown only while the content is visible on the first page.
    public final void updateBottomBarVisibility() {
        // Holds View.VISIBLE (0). The frame is set to this value when shown and to View.GONE (8)
        // otherwise.
        int visible = 0;
        // The frame, content layout and pager exist only after onCreate has built the UI. Before
        // that, or after an early exit from onCreate, this method changes nothing.
        if (PhotographyAccessors.getContentFrame(this) != null) {
            LinearLayout layout = PushCallHelper.getContentLayout(this);
            if (layout != null && PushCallHelper.getPager(this) != null) {
                // For example, content layout VISIBLE (0) and pager on page 0 gives show = 1, so
                // the frame becomes VISIBLE. On page 1, or with the content still hidden, show = 0
                // and the frame becomes GONE.
                int show = PhotographyAccessors.getVisibility(layout) == 0
                        && getCurrentItem(PushCallHelper.getPager(this)) == 0 ? 1 : 0;
                PhotographyAccessors.setVisibility(PhotographyAccessors.getContentFrame(this), show == 0 ? 8 : visible);
            }
        }
        if (StringDecoder.state() <= 0) {
            Double d = Double.valueOf(PushCallHelper.decode("HEKlzuqr"));
            System.out.println(d);
        }
    }

    /**
     * Starts one load unless a load or a save is already running; the flags are checked through
     * accessors. A refused call still stops any refresh spinner that a pull gesture started, so
     * the indicator never stays stuck.
     */
    public final void requestData(boolean showRefreshing) {
        if (!ActivityFieldAccessor.isLoading(this) && !ActivityFieldAccessor.isSaving(this)) {
            // Set before any view work, so a second call made while the views update is refused at
            // the guard above.
            loading = true;
            TextView view = PushCallHelper.getFooterText(this);
            // The hidden visibility comes from the shared key. The same value is used for the
            // footer, the content layout and the bottom frame, while the progress bar is set to
            // VISIBLE (0).
            int hiddenState = ActivityFieldAccessor.KEY ^ 0xffffff79;
            PhotographyAccessors.setVisibility(view, hiddenState);
            PhotographyAccessors.setVisibility(PushCallHelper.getContentLayout(this), hiddenState);
            PhotographyAccessors.setVisibility(PhotographyAccessors.getContentFrame(this), hiddenState);
            PhotographyAccessors.setVisibility(PushCallHelper.getProgressBar(this), 0);
            // Only the refresh layout of the page in view shows the spinner. Page 1 is the list
            // page; any other page, or a missing pager, falls back to the grid layout.
            if (showRefreshing) {
                ViewPager2 contentPager = PushCallHelper.getPager(this);
                if (contentPager != null && getCurrentItem(contentPager) == 1) {
                    setRefreshing(ActivityFieldAccessor.getListRefreshLayout(this), true);
                } else {
                    setRefreshing(LiveViewAccessors.getGridRefreshLayout(this), true);
                }
            }
            // Runs after loading is set, so it sees the busy state of this request.
            ActivityFieldAccessor.syncButtonState(this);
            AvatarFrameCallback callback = new AvatarFrameCallback(this, (byte) 0);
            // The client can be null if any helper check along the chain fails. In that case the
            // enqueue and failure helpers receive null.
            ApiClient client = getClient((ApiClient2) getApiHolder(PhotographyAccessors.getForumClient(this)));
            try {
                // The endpoint comes from the table at offset 19.
                String url = LiveViewAccessors.decodeTable(getEncodedTable(), 19, ActivityFieldAccessor.KEY ^ 0xffffff55,
                        1099);
                HttpUrl httpRequest = null;
                // A parse failure is swallowed here, leaving httpRequest null. requireNonNull then
                // checks it before a builder is made, and anything it throws is caught by the
                // outer handler.
                try {
                    HttpUrl.Builder parser = new HttpUrl.Builder();
                    parseUrl(parser, null, url);
                    httpRequest = buildRequest(parser);
                } catch (IllegalArgumentException e) {}
                PhotographyAccessors.requireNonNull(httpRequest);
                HttpUrl.Builder builder = newBuilder(httpRequest);
                // Two headers are added. The second one carries the value from getAuthToken, so
                // the request is sent with the current session token.
                addHeader(builder,
                        PhotographyAccessors.decodeTable(getEncodedTable(), 55, ActivityFieldAccessor.KEY ^ 0xffffff77,
                        2673),
                        StringDecoder.decodeTable(getEncodedTable(), 61, LiveViewAccessors.KEY ^ 0xfffffe35, 1591));
                addHeader(builder,
                        StringDecoder.decodeTable(getEncodedTable(), 81, LiveViewAccessors.KEY ^ 0xfffffe28, 1809),
                        getAuthToken());
                HttpUrl builtRequest = buildRequest(builder);
                // The built request is wrapped in RequestBuilder (fixed variant byte 11), then in
                // AuthRequest, then made into a Call by the client's HttpCall (newCall).
                // The call is enqueued with the callback made above.
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(builtRequest);
                Request authRequest = requestBuilder.build();
                OkHttpClient httpCall = getHttpCall(client);
                execute(client, httpCall.newCall(authRequest), callback);
            } catch (Exception e) {
                StringBuilder message = new StringBuilder(PhotographyAccessors.decodeTable(getEncodedTable(), 90,
                        PushCallHelper.KEY ^ 0x8b, 2613));
                PhotographyAccessors.append(message, PhotographyAccessors.getMessage(e));
                notifyFailure(client, callback, PhotographyAccessors.builderToString(message));
            }
        } else if (showRefreshing) {
            // Both layouts are null-checked because they exist only after onCreate has built the
            // UI.
            PullToRefreshLayout gridLayout = LiveViewAccessors.getGridRefreshLayout(this);
            if (gridLayout != null) {
                setRefreshing(gridLayout, false);
            }
            PullToRefreshLayout listLayout = ActivityFieldAccessor.getListRefreshLayout(this);
            if (listLayout != null) {
                setRefreshing(listLayout, false);
            }
        }
    }

    /**
     * Reads the type, id, title and link from the action object, with an empty string or 0 as
     * defaults. It then opens one of three destinations. pendingLoad is raised first in every
     * branch, so the screen reloads when the user returns.
     */
    public final void handleAction(JSONObject object) {
        String typeKey = PushCallHelper.decodeTable(getEncodedTable(), 98, LiveViewAccessors.KEY ^ 0xfffffe2f, 2298);
        String emptyString = PhotographyAccessors.emptyString();
        String type = LiveViewAccessors.optString(object, typeKey, emptyString);
        int id = PhotographyAccessors.optInt(object,
                PushCallHelper.decodeTable(getEncodedTable(), 112, ActivityFieldAccessor.KEY ^ 0xffffff63, 1979),
                0);
        String title = LiveViewAccessors.optString(object,
                PhotographyAccessors.decodeTable(getEncodedTable(), 130, StringDecoder.KEY ^ 0x286, 1692), emptyString);
        String link = LiveViewAccessors.optString(object,
                StringDecoder.decodeTable(getEncodedTable(), 150, ActivityFieldAccessor.KEY ^ 0xffffff64, 2704), emptyString);
        pendingLoad = true;
        // Operator precedence gives (type matches neither of the two page types) OR (id <= 0). For
        // example, a matching type with id 5 skips to launchPage with the home URL. The same type
        // with id 0 falls into this branch instead.
        if (!PhotographyAccessors.areEqual(LiveViewAccessors.decodeTable(getEncodedTable(), 171,
                LiveViewAccessors.KEY ^ 0xfffffe2c, 354), type)
                && !PhotographyAccessors.areEqual(PushCallHelper.decodeTable(getEncodedTable(), 184,
                LiveViewAccessors.KEY ^ 0xfffffe33, 2725), type) || id <= 0) {
            // The third type opens an item only with a positive id. Any other combination,
            // including an unknown type or id 0, falls back to opening TopicPublish at the home
            // URL.
            if (PhotographyAccessors.areEqual(LiveViewAccessors.decodeTable(getEncodedTable(), 202,
                    PhotographyAccessors.KEY ^ 0xfffffea5, 2025), type) && id > 0) {
                LiveViewAccessors.openItem(id, this, title, link);
            } else {
                openTopicPublish(this, getHomeUrl(), false);
                if (LiveViewAccessors.state() <= 0) {
                    Double d = Double.valueOf(LiveViewAccessors.decode("oQElRXhX"));
                    System.out.println(d);
                }
            }
        } else {
            // Launches the page with the home URL, the id, title and link from the action, a false
            // flag and a null final argument.
            PhotographyAccessors.launchPage(this, getHomeUrl(), id, title, link, false, null);
        }
    }

    /**
     * Creates a blank TextView for text that is filled in later. The size unit passed to
     * setTextSize comes from the shared key.
     */
    public final TextView createLabel(int textSize, int textColor) {
        TextView textView = new TextView(this);
        PhotographyAccessors.setText(textView, PhotographyAccessors.emptyString());
        PushCallHelper.setTextSize(textView, PushCallHelper.KEY ^ 0x81, textSize);
        PhotographyAccessors.setTextColor(textView, textColor);
        return textView;
    }

    /**
     * Takes a string resource id rather than text. It applies the shared typeface, drops the font
     * padding and adds one dp above and below so titles line up tightly.
     */
    public final TextView createSectionTitle(int text) {
        int textColor = LiveViewAccessors.getTextColor(this);
        TextView textView = PushCallHelper.createTextView(this, StringDecoder.KEY ^ 0x29e, textColor);
        ActivityFieldAccessor.setTextResource(textView, text);
        PhotographyAccessors.setTypeface(textView, LiveViewAccessors.getTypeface());
        LiveViewAccessors.setIncludeFontPadding(textView, false);
        LiveViewAccessors.setPadding(textView, 0, dp(1), 0, dp(1));
        return textView;
    }

    /**
     * Each call returns a new match-size layout with its indicator drawn in the primary and
     * surface colors. Its refresh listener is an AvatarPagerListener on this activity, the same
     * listener class the tab strip uses.
     */
    public final PullToRefreshLayout createRefreshLayout() {
        PullToRefreshLayout refreshLayout = new PullToRefreshLayout(this, 0);
        int matchParent = LiveViewAccessors.KEY ^ 0x1de;
        LiveViewAccessors.setLayoutParams(refreshLayout, new FrameLayout.LayoutParams(matchParent, matchParent));
        setMaxOverscrollDistance(refreshLayout, 160.0F);
        setRefreshIndicatorVisible(refreshLayout, true);
        setRefreshIndicatorTopInset(refreshLayout, 0);
        setIndicatorColors(refreshLayout, PushCallHelper.getPrimaryColor(this), LiveViewAccessors.getSurfaceColor(this));
        setRefreshIndicatorMode(refreshLayout, getPushMode());
        setOnRefreshListener(refreshLayout, new AvatarPagerListener(this));
        return refreshLayout;
    }

    /**
     * Recomputes the button's enabled state, alpha and label from the shared flags. For example,
     * with currentId 3, selectedId 7 and nothing running, the button is enabled at alpha 1.0. If
     * selectedId is 3, or a load or save is running, it is disabled at alpha 0.52.
     */
    public final void updateSubmitButton() {
        AppCompatButton button = PhotographyAccessors.getSubmitButton(this);
        if (button != null) {
            boolean enabled;
            if (!ActivityFieldAccessor.isLoading(this) && !ActivityFieldAccessor.isSaving(this)
                    && PushCallHelper.getSelectedId(this) != LiveViewAccessors.getCurrentId(this)) {
                enabled = true;
            } else {
                enabled = false;
            }
            ActivityFieldAccessor.setEnabled(button, enabled);
            ActivityFieldAccessor.setAlpha(PhotographyAccessors.getSubmitButton(this), enabled ? 1.0F : 0.52F);
            // While saving, the label comes from offset 214; otherwise it comes from offset 219.
            PhotographyAccessors.setText(PhotographyAccessors.getSubmitButton(this),
                    ActivityFieldAccessor.isSaving(this)
                    ? PushCallHelper.decodeTable(getEncodedTable(), 214, StringDecoder.KEY ^ 0x297, 550)
                    : LiveViewAccessors.decodeTable(getEncodedTable(), 219, PhotographyAccessors.KEY ^ 0xfffffead, 370));
        }
    }

    /**
     * A secondary line of a catalog row: muted 12 sp text cut to the given number of lines.
     */
    public final TextView createInfoText(int maxLines) {
        TextView textView = createLabel(12, mutedColor);
        textView.setMaxLines(maxLines);
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        return textView;
    }

    /** The pager moved to another page: the bottom frame shows only on the first one. */
    public final void updateTabs() {
        updateBottomBarVisibility();
    }

    public final void openAccessories() {
        requestData(false);
    }

    public final void applySetting(boolean showRefreshing) {
        requestData(showRefreshing);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a session the user is sent to login and no layout is built. Every view field
        // stays null, which is why later code null-checks the views.
        if (!isLoggedIn(this)) {
            LiveViewAccessors.redirectToLogin(this);
            if (ActivityFieldAccessor.state() <= 0) {
                Double d = Double.valueOf(PhotographyAccessors.decode("Cd6GJK4271eAbpRFJRpn"));
                System.out.println(d);
            }
        } else {
            applyOrientation(this);
            // Color resource ids are derived from the hashes of the seed values.
            int seedHash = hashOf(PhotographyAccessors.seedPrimary());
            // Each mask pair here and on the next lines is bitwise complementary, so each
            // expression equals the constant XOR the hash. The first resource id is 0x7f06707e ^
            // hash(PhotographyAccessors.seedPrimary()) ^ hash(LiveViewAccessors.seedPrimary()).
            // The ids for paddingTop and paddingEnd use one hash each.
            int partialId = 0x7f06707e & ~seedHash | 0x80f98f81 & seedHash;
            int otherHash = hashOf(LiveViewAccessors.seedPrimary());
            // paddingStart, paddingTop and paddingEnd receive getColor results, so despite their
            // names they hold colors.
            paddingStart = ActivityFieldAccessor.getColor(this, partialId & ~otherHash | ~partialId & otherHash);
            int topHash = hashOf(PhotographyAccessors.seedSecondary());
            paddingTop = ActivityFieldAccessor.getColor(this, 0x7f1cbadd & ~topHash | 0x80e34522 & topHash);
            int endHash = hashOf(LiveViewAccessors.seedSecondary());
            paddingEnd = ActivityFieldAccessor.getColor(this, 0x7f1cc625 & ~endHash | 0x80e339da & endHash);
            screenOrientation = getOrientation();
            boolean dark;
            // The configuration's uiMode is masked with a key-derived value and compared with 32,
            // Android's night-mode-yes value, to set darkMode.
            if ((PushCallHelper.getUiMode(PushCallHelper.getConfiguration(PhotographyAccessors.getResources(this)))
                    & (ActivityFieldAccessor.KEY ^ 0xffffff41)) == 32) {
                dark = true;
            } else {
                dark = false;
            }
            darkMode = dark;
            isDarkMode = dark;
            int gridUnit = LiveViewAccessors.KEY ^ 0xfffffe51;
            int color;
            if (dark) {
                int key = StringDecoder.KEY;
                int tone = LiveViewAccessors.KEY ^ 0xfffffe8f;
                // statusColor gets one rgb triple for dark mode and another for light mode. All
                // components come from the shared keys.
                color = ActivityFieldAccessor.rgb(tone, tone, key ^ 0x224);
            } else {
                color = ActivityFieldAccessor.rgb(gridUnit, gridUnit, PushCallHelper.KEY ^ 0xfb);
            }
            statusColor = color;
            textColor = getColor(R.color.Software_text);
            baseColor = getColor(R.color.Software_CardBackground);
            windowColor = getColor(R.color.Software_background);
            accentColor = AccentColors.getAccentColor();
            mutedColor = ColorUtils.blend(textColor, 0.36f, baseColor);
            int backgroundColor = PushCallHelper.getBackgroundColor(this);
            // Fills the shared ViewConfig with theme colors and initial flags. Its clickable field
            // receives the dark-mode flag, and the same value is then passed to applyStatusBar.
            ViewConfig config = ActivityFieldAccessor.getViewConfig(this);
            config.height = backgroundColor;
            config.width = LiveViewAccessors.getSurfaceColor(this);
            config.color = titleColorFor(PhotographyAccessors.isDarkMode(this));
            config.secondaryColor = subtitleColorFor(PhotographyAccessors.isDarkMode(this));
            config.accentColor = accentColor();
            config.loading = false;
            config.selected = false;
            config.visible = true;
            config.checked = false;
            boolean darkTheme = config.clickable = PhotographyAccessors.isDarkMode(this);
            int spacing = LiveViewAccessors.KEY ^ 0xfffffe31;
            applyStatusBar(this, darkTheme, spacing);
            // Root container for the toolbar, the content column, the progress bar, the footer and
            // the bottom frame. It does not fit system windows, so insets are applied explicitly
            // near the end of onCreate.
            CoordinatorLayout root = new CoordinatorLayout(this);
            int matchParent = LiveViewAccessors.KEY ^ 0x1de;
            LiveViewAccessors.setLayoutParams(root, new CoordinatorLayout.LayoutParams(matchParent, matchParent));
            PushCallHelper.setBackgroundColor(root, ActivityFieldAccessor.getWindowColor(this));
            setFitsSystemWindows(root, false);
            int statusBarHeight = getStatusBarHeight(this);
            int toolbarHeight = dp(StringDecoder.KEY ^ 0x2aa);
            ScaffoldConfig scaffold = new ScaffoldConfig();
            scaffold.title = StringDecoder.decodeTable(getEncodedTable(), 223, LiveViewAccessors.KEY ^ 0xfffffe25, 1001);
            scaffold.titleEnabled = false;
            scaffold.topInset = statusBarHeight;
            scaffold.navigationIconPadding = dp(StringDecoder.KEY ^ 0x294);
            scaffold.startInset = 0;
            scaffold.endInset = 0;
            scaffold.backgroundColor = ActivityFieldAccessor.getWindowColor(this);
            scaffold.backEnabled = true;
            scaffold.fitsStatusBar = true;
            // Equals statusBarHeight + toolbarHeight. For example, 63 px plus 147 px gives 210,
            // which becomes the content layout's top padding so the tabs start below the header.
            int headerHeight = scaffold.scrimMaxHeight = statusBarHeight - (0 - toolbarHeight);
            scaffold.collapsedHeight = toolbarHeight;
            ArrayList buttons = getButtons(scaffold);
            int count = PhotographyAccessors.size(buttons);
            int index = 0;
            int visibleCount = 0;
            // Counts visible buttons in the scaffold's list. Both the index step and the count
            // increment come from the shared key.
            while (index < count) {
                Object button = ActivityFieldAccessor.get(buttons, index);
                index += LiveViewAccessors.KEY ^ 0xfffffe20;
                if (isButtonVisible((DialogButtonModel) button)) {
                    visibleCount = (ActivityFieldAccessor.KEY ^ 0xffffff70) + visibleCount;
                }
            }
            // The screen is built only when the visible buttons fit within getMaxButtons.
            // Otherwise a message is logged and no content view is set.
            if (visibleCount <= getMaxButtons(scaffold)) {
                Toolbar toolbar = createToolbar(this, root, scaffold);
                // The toolbar's parent is cast to AppBar. Lifting and elevation are turned off so
                // the header stays flat against the content.
                AppBarLayout appBar = (AppBarLayout) ActivityFieldAccessor.getParent(toolbar);
                LiveViewAccessors.setLiftable(appBar, false);
                setElevation(appBar, 0.0F);
                LiveViewAccessors.setNavigationOnClickListener(toolbar, new AvatarClickListener3(this, (byte) 0));
                if (PhotographyAccessors.getNavigationIcon(toolbar) != null) {
                    LiveViewAccessors.setTint(PhotographyAccessors.getNavigationIcon(toolbar),
                            PushCallHelper.getBackgroundColor(this));
                }
                // Vertical column holding the tab strip and the pager. It starts hidden, and
                // updateBottomBarVisibility keeps the bottom frame hidden until this column is
                // visible.
                LiveViewAccessors.setOrientation(contentLayout = new LinearLayout(this), 1);
                ActivityFieldAccessor.setPadding(PushCallHelper.getContentLayout(this), 0, headerHeight, 0, 0);
                LiveViewAccessors.setLayoutParams(PushCallHelper.getContentLayout(this), new CoordinatorLayout.LayoutParams(matchParent, matchParent));
                LinearLayout layout = PushCallHelper.getContentLayout(this);
                int gone = PhotographyAccessors.KEY ^ 0xfffffea1;
                PhotographyAccessors.setVisibility(layout, gone);
                PushCallHelper.addView(root, PushCallHelper.getContentLayout(this));
                // Unselected tab text uses the text color with alpha 150 in dark mode and
                // 128 in light mode.
                int tabTextColor = withAlpha(PushCallHelper.getBackgroundColor(this),
                        PhotographyAccessors.isDarkMode(this) ? 150 : 128);
                String firstTab = StringDecoder.decodeTable(getEncodedTable(), 227, PhotographyAccessors.KEY ^ 0xfffffeaa,
                        1071);
                String secondTab = StringDecoder.decodeTable(getEncodedTable(), 230, LiveViewAccessors.KEY ^ 0xfffffe25,
                        1425);
                // Two titles, one per pager page. The array indices come from the shared key.
                String[] titles = new String[2];
                titles[ActivityFieldAccessor.KEY ^ 0xffffff71] = firstTab;
                titles[StringDecoder.KEY ^ 0x293] = secondTab;
                tabStrip = new TabStripView(this, titles, 0, PushCallHelper.getBackgroundColor(this), tabTextColor,
                        ActivityFieldAccessor.getWindowColor(this));
                int tabHeight = StringDecoder.KEY ^ 0x2b8;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, dpToPx(this, tabHeight));
                params.leftMargin = params.rightMargin = getHorizontalMargin(this);
                int bottomGap = PhotographyAccessors.KEY ^ 0xfffffead;
                params.bottomMargin = dp(bottomGap);
                PushCallHelper.addViewWithParams(PushCallHelper.getContentLayout(this),
                        ActivityFieldAccessor.getTabStrip(this), params);
                gridRecyclerView = getRecyclerView(gridRefreshLayout = newRefreshLayout(this));
                // The expression reduces to max(0, widthDp - 28) / gridUnit. For example, a 388 dp
                // wide screen gives 360 / gridUnit columns, and the next lines raise this to at
                // least minColumns.
                int columns = PhotographyAccessors.max(0,
                        LiveViewAccessors.getScreenWidthDp(PushCallHelper.getConfiguration(PhotographyAccessors.getResources(this)))
                        + 27 - 28 - 27) / gridUnit;
                int minColumns = ActivityFieldAccessor.KEY ^ 0xffffff72;
                GridLayoutManager manager = new GridLayoutManager(this, PhotographyAccessors.max(minColumns, columns));
                // Assigns an AvatarPagerListener2 built around the grid manager itself to the
                // manager's a60035 field.
                manager.setSpanSizeLookup(new GridSpanSizeLookup(manager, (byte) 0));
                setLayoutManager(PushCallHelper.getGridRecyclerView(this), manager);
                setItemAnimator(PushCallHelper.getGridRecyclerView(this), null);
                PushCallHelper.setNestedScrollingEnabled(PushCallHelper.getGridRecyclerView(this), false);
                RecyclerView recyclerView = PushCallHelper.getGridRecyclerView(this);
                int sidePadding = PhotographyAccessors.KEY ^ 0xfffffea7;
                // The bottom padding reduces to the dp value plus the navigation bar height, so
                // the last row can scroll above the system bar. The list page below and the bottom
                // frame use the same pattern.
                ActivityFieldAccessor.setPadding(recyclerView, dp(sidePadding), dp(gone), dp(sidePadding),
                        dp(PushCallHelper.KEY ^ 0xdf) + (getNavigationBarHeight(this) - 28) + 28);
                PushCallHelper.attachListener(PushCallHelper.getGridRecyclerView(this),
                        new LayoutChangeListener(manager, (byte) bottomGap));
                // Variant 0 of the adapter serves the grid page and variant 1 the list page. Both
                // are kept as fields.
                AvatarAccessoriesAdapter adapter = gridAdapter = new AvatarAccessoriesAdapter(this, (byte) 0);
                setAdapter(PushCallHelper.getGridRecyclerView(this), adapter);
                PullToRefreshLayout gridLayout = LiveViewAccessors.getGridRefreshLayout(this);
                RecyclerView listView = getRecyclerView(listRefreshLayout = newRefreshLayout(this));
                setLayoutManager(listView, new LinearLayoutManager(this, 1, false));
                setItemAnimator(listView, null);
                PushCallHelper.setNestedScrollingEnabled(listView, false);
                int margin = getHorizontalMargin(this);
                ActivityFieldAccessor.setPadding(listView, margin, dp(gone), margin,
                        dp(PhotographyAccessors.KEY ^ 0xfffffebb) + (getNavigationBarHeight(this) - 1) + 1);
                setAdapter(listView, listAdapter = new AvatarAccessoriesAdapter(this, (byte) 1));
                PullToRefreshLayout listLayout = ActivityFieldAccessor.getListRefreshLayout(this);
                // A single zero id is passed to attachGridConfig. The returned config is detached
                // in onDestroy.
                int[] ids = new int[1];
                ids[PushCallHelper.KEY ^ 0x83] = 0;
                gridConfig = attachGridConfig(listLayout, listView, ids);
                // The pager holds the grid layout first and the list layout second, which matches
                // requestData treating page 1 as the list. An offscreen limit of 1 keeps both
                // pages alive.
                setOffscreenPageLimit(pager = createPager(this,
                        new ContainerAdapter(new ViewListPagerAdapter(Arrays.asList(gridLayout, ActivityFieldAccessor.getListRefreshLayout(this)), (byte) 11), 0, 0)), 1);
                // The relay receives minColumns narrowed to a byte as its variant argument.
                addPageChangeListener(PushCallHelper.getPager(this), new PageChangeRelay(this, (byte) minColumns));
                setTabSelectedListener(ActivityFieldAccessor.getTabStrip(this), new AvatarPagerListener(this));
                // Zero height with weight 1 lets the pager fill whatever space the tab strip
                // leaves.
                PushCallHelper.addViewWithParams(PushCallHelper.getContentLayout(this),
                        PushCallHelper.getPager(this), new LinearLayout.LayoutParams(matchParent, 0, 1.0F));
                // The progress bar is hidden, centred on root and sized by dp(tabHeight).
                // requestData makes it visible while a load runs.
                PhotographyAccessors.setVisibility(progressBar = createProgressBar(this), gone);
                CoordinatorLayout.LayoutParams progressParams = new CoordinatorLayout.LayoutParams(dp(tabHeight), dp(tabHeight));
                int center = PushCallHelper.KEY ^ 0x92;
                progressParams.gravity = center;
                LiveViewAccessors.setLayoutParams(PushCallHelper.getProgressBar(this), progressParams);
                PushCallHelper.addView(root, PushCallHelper.getProgressBar(this));
                int textColor = LiveViewAccessors.getTextColor(this);
                // The footer text is centred, padded 28 dp on every side and hidden at first. Taps
                // on it go to AvatarClickListener3 variant 1.
                ActivityFieldAccessor.setGravity(footerText = PushCallHelper.createTextView(this,
                        PhotographyAccessors.KEY ^ 0xfffffea7, textColor), center);
                LiveViewAccessors.setPadding(PushCallHelper.getFooterText(this), dp(28), dp(28),
                        dp(28), dp(28));
                PhotographyAccessors.setVisibility(PushCallHelper.getFooterText(this), gone);
                LiveViewAccessors.setOnClickListener(PushCallHelper.getFooterText(this), new AvatarClickListener3(this, (byte) 1));
                CoordinatorLayout.LayoutParams footerParams = new CoordinatorLayout.LayoutParams(matchParent, LiveViewAccessors.KEY ^ 0x1df);
                footerParams.gravity = center;
                LiveViewAccessors.setLayoutParams(PushCallHelper.getFooterText(this), footerParams);
                PushCallHelper.addView(root, PushCallHelper.getFooterText(this));
                // Bottom-aligned frame (gravity 80 is Gravity.BOTTOM) with side margins and a
                // bottom margin that clears the navigation bar. updateBottomBarVisibility decides
                // when it shows.
                contentFrame = new FrameLayout(this);
                CoordinatorLayout.LayoutParams frameParams = new CoordinatorLayout.LayoutParams(matchParent, dp(LiveViewAccessors.KEY ^ 0xfffffe15));
                frameParams.gravity = 80;
                int frameMargin = PushCallHelper.KEY ^ 0x97;
                ActivityFieldAccessor.setMargins(frameParams, dp(frameMargin), 0, dp(frameMargin),
                        dp(spacing) + (getNavigationBarHeight(this) + 14) - 14);
                LiveViewAccessors.setLayoutParams(PhotographyAccessors.getContentFrame(this), frameParams);
                PhotographyAccessors.setVisibility(PhotographyAccessors.getContentFrame(this), gone);
                ExpandableLayout buttonContainer = new ExpandableLayout(this, LiveViewAccessors.KEY ^ 0xfffffca1);
                LiveViewAccessors.setOrientation(buttonContainer, 1);
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(matchParent, matchParent, 1);
                PushCallHelper.addViewWithParams(PhotographyAccessors.getContentFrame(this), buttonContainer, containerParams);
                int buttonColor = PushCallHelper.getPrimaryColor(this);
                int buttonTextColor = getButtonTextColor(this);
                int keyValue = LiveViewAccessors.KEY;
                // Submit button with its label from offset 234, text size 15 and radius 18. It
                // fills its container and sends taps to AvatarClickListener3 variant 2.
                LiveViewAccessors.setLayoutParams(submitButton = createButton(this,
                        LiveViewAccessors.decodeTable(getEncodedTable(), 234, LiveViewAccessors.KEY ^ 0xfffffe25, 1421),
                        15, buttonColor, buttonTextColor, 18, LiveViewAccessors.KEY ^ 0x1de, keyValue ^ 0xfffffe15, 0),
                        new LinearLayout.LayoutParams(matchParent, matchParent));
                LiveViewAccessors.setOnClickListener(PhotographyAccessors.getSubmitButton(this), new AvatarClickListener3(this, (byte) 2));
                PushCallHelper.addView(buttonContainer, PhotographyAccessors.getSubmitButton(this));
                PushCallHelper.addView(root, PhotographyAccessors.getContentFrame(this));
                // Runs after the submit button exists, so the first state sync has a button to act
                // on.
                ActivityFieldAccessor.syncButtonState(this);
                PhotographyAccessors.applyWindowInsets(appBar);
                PhotographyAccessors.applyWindowInsets(PhotographyAccessors.getContentFrame(this));
                // The root becomes the content view before loadData starts the first fetch, so the
                // views that requestData toggles are already attached.
                LiveViewAccessors.setContentView(this, root);
                PushCallHelper.loadData(this, false);
            } else {
                // Logs the prefix from offset 238, the button limit and the suffix from offset
                // 255, then returns without a content view.
                log(concat(new StringBuilder(LiveViewAccessors.decodeTable(getEncodedTable(), 238,
                        PushCallHelper.KEY ^ 0x92, 615)), getMaxButtons(scaffold),
                        StringDecoder.decodeTable(getEncodedTable(), 255, PushCallHelper.KEY ^ 0x86, 2188)));
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The config is null when onCreate exited early, so the detach is skipped in that case.
        GridConfig config = ActivityFieldAccessor.getGridConfig(this);
        if (config != null) {
            detachGridConfig(config);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before loading, so later resumes do not reload again unless
        // handleAction raises it once more.
        if (ActivityFieldAccessor.isPendingLoad(this)) {
            pendingLoad = false;
            PushCallHelper.loadData(this, false);
        }
    }
}
