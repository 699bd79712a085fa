/*
 * Builds a screen that loads a list of phones with prices as JSON rows, filters them by a price
 * range, a minimum version, a region and an optional plan, and draws the survivors as chips
 * grouped under one header per price bucket. onCreate restores the filters, builds the toolbar
 * with two filter cards, the list container, a progress bar and an empty-state message, then calls
 * loadPrices. The network answer reaches priceItems through a ResponseCallback, and renderPrices
 * redraws pageItems from that list each time it changes. The filter dialogs (showRangePicker,
 * addModeOption) hand their choices to listener classes, which change the fields and start the
 * list over through resetList. Most view and network work goes through small static forwarders,
 * each of which runs its call only when its guard check passes.
 */
package com.talverex.sailboat.Activity.community.equipment;

import app.notifications.ClickDispatcher;

import app.upload.ApiClient;
import app.upload.ApiHolder;
import app.upload.ForumClient;
import app.upload.ResultCallback;
import app.adapter.ResponseCallback;

import com.google.android.material.appbar.AppBarLayout;

import app.base.BaseActivity;

import com.google.android.material.button.MaterialButton;

import okhttp3.internal.connection.RealCall;

import com.google.android.material.card.MaterialCardView;

import chips.ChipDefaults;
import chips.ChipHolder;
import chips.ChipStyleConfig;

import androidx.activity.EdgeToEdge;

import com.google.android.flexbox.FlexboxLayout;
import flex.FlowLayoutParams;

import handlers.OptionRowClickHandler;
import handlers.PriceComparator;
import app.adapter.ActionClickListener;
import handlers.ScreenClickHandler;

import okhttp3.HttpUrl;

import okhttp3.OkHttpClient;

import app.widget.picker.ValuePickerView;


import refresh.HeaderAdapter;
import app.refresh.PullToRefreshLayout;

import okhttp3.Request;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import screen.PageInsets;
import screen.SystemBars;
import app.ui2.ViewHelper;

import app.sheet.SheetDialog;

import app.text.Strings;

import tasks.TaskHandle;

import app.errors.ErrorFactory;

import app.ui.toolbar.ToolbarAction;
import toolbar.ToolbarInstaller;
import toolbar.ToolbarOptions;
import toolbar.ToolbarSpec;

import app.theme.AccentColors;
import app.theme.Dimens;


import viewutil.ViewHelpers;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PhonePriceLadderActivity extends BaseActivity {
    /**
     * Table that every visible string, key and pattern is read from through the decode helpers;
     * each call passes a start offset into it plus two further numbers, and encoded() hands the
     * table out.
     */
    private static final short[] ENCODED_STRINGS = {3061, 2960, 2950, 1119, 1081, 1071, 737, 738, 744, 663, 2582, 2577, 2578,
            2659, 2939, 2943, 2940, 2825, 1454, 1452, 1411, 1498, 1496, 1487, 1482, 1452, 1428, 1499, 1452, 1411, 1498,
            1496, 1487, 1482, 1463, 1420, 1444, 1497, 1496, 1487, 1482, 1458, 1497, 1487, 1499, 1452, 1411, 1498, 1451,
            1499, -1285, 1453, 1452, 1411, 1498, 1497, 1487, 1452, 1428, 1499, 1452, 1411, 1498, 1496, 1487, 1482, 1463,
            1420, 1444, 1497, 1496, 1487, 1482, 1458, 1497, 1487, 1499, 1452, 1411, 1498, 1496, 1451, 1454, 1499, -1285,
            1452, 1411, 1453, 1502, 1498, 1497, 1492, 1333, 1323, 1318, 1318, 661, 658, 647, 660, 658, 655, 648, 641,
            21200, -27824, 16955, -26010, -29463, 19805, 19891, 29410, -26192, 18254, 24965, -30022, 24397, 25273,
            19191, 19278, 24984, -25536, 18543, -28506, 32261, 32733, 23593, 3012, 3014, 3025, 3020, 3018, 3019, 649,
            657, 662, 663, 668, 678, 649, 651, 656, 666, 668, 678, 661, 664, 669, 669, 668, 651, 1404, 1377, 1381, 1389,
            1403, 1404, 1385, 1381, 1400, 1589, 1600, 1598, 1548, 1540, 1537, 1551, 1538, 1548, 1561, 1600, 1598, 1542,
            1540, 1565, 1600, 1580, 1550, 1561, 1540, 1563, 1544, 1600, 1580, 1560, 1561, 1541, 2586, -30578, 28475,
            23112, -29092, 835, 857, 2003, 2004, 1999, 2002, 1985, 1991, 1989, 2047, 2000, 2002, 1993, 1987, 1989, 2003,
            2720, 2747, 2724, 494, 486, 494, 492, 497, 506, 476, 503, 492, 499, 2503, 2496, 2517, 2502, 2496, 2525,
            2522, 2515, 2539, 2500, 2502, 2525, 2519, 2513, 447, 439, 447, 445, 416, 427, 397, 422, 445, 418, 397, 418,
            416, 443, 433, 439, 1332, 1327, 1328, 1311, 1328, 1330, 1321, 1315, 1317, 20839, -25444, 17080, 22827,
            -26453, -28852, 20364, 20322, 11117, 503, 506, 494, 501, 504, 499, 452, 511, 506, 495, 510, 11060, 662, 665,
            661, 669, 25035, 25786, 2474, 2470, 2495, 2476, 2491, -1917, 1838, 1795, 1796, 1809, 1794, 1796, 1817, 1822,
            1815, -31224, 3077, 3084, 3264, 3272, 3264, 3266, 3295, 3284, 3314, 3289, 3266, 3293, 678, 701, 674, 1699,
            1707, 1699, 1697, 1724, 1719, 1681, 1722, 1697, 1726, 1681, 1709, 1697, 1696, 1704, 1703, 1705, 1723, 1724,
            1711, 1722, 1703, 1697, 1696, 2809, 2786, 2813, 2770, 2798, 2786, 2787, 2795, 2788, 2794, 2808, 2815, 2796,
            2809, 2788, 2786, 2787, 2811, 2812, 2791, 2810, 2793, 2799, 2797, 2775, 2808, 2810, 2785, 2795, 2797, 2811,
            3009, -1194, 25108, 24950, 22884, -27173, 31736, 19041, 27818, 29202, 26333, 25516, 24248, 21414, -28506,
            32389, 25597, 31408, -28190, 26250, 20253, 20448, 26473, 25611, 25504, 26321, 2070, 2066, 2069, 2091, 2057,
            2066, 2072, 2078, 2098, 2069, 2072, 2071, 2062, 2056, 2066, 2061, 2078, 1382, 1386, 1395, 1371, 1401, 1378,
            1384, 1390, 1346, 1381, 1384, 1383, 1406, 1400, 1378, 1405, 1390, 409, 404, 384, 411, 406, 413, 422, 412,
            411, 406, 400, 440, 410, 411, 385, 413, 1671, 1669, 1694, 1684, 1682, 1722, 1688, 1683, 1682, 1864, 1871,
            1882, 1865, 1871, 1874, 1877, 1884, 2599, 2592, 2619, 2598, 2613, 2611, 2609, 2562, 2609, 2598, 2599, 2621,
            2619, 2618, 26840, 28073, 17508, 17886, -32005, 20289, 27018, 27030, -26220, 29407, 26392, 22774, 956, 952,
            959, 897, 931, 952, 946, 948, 920, 959, 946, 957, 932, 930, 952, 935, 948, 2144, 2156, 2165, 2141, 2175,
            2148, 2158, 2152, 2116, 2147, 2158, 2145, 2168, 2174, 2148, 2171, 2152, 867, 878, 890, 865, 876, 871, 860,
            870, 865, 876, 874, 834, 864, 865, 891, 871, 792, 794, 769, 779, 781, 805, 775, 780, 781, 796, 795, 768,
            797, 782, 776, 778, 825, 778, 797, 796, 774, 768, 769};
    /**
     * Six labels built in the static block; the four alias fields below point at this same array.
     */
    public static final String[] FILTER_OPTIONS;
    /**
     * Regular expression built in the static block; renderPrices uses its first group to cut a
     * region note down to the matched part.
     */
    public static final Pattern NOTE_PATTERN;
    /** NOTE_PATTERN under the name the helpers read. */
    public static final Pattern pattern;
    /** FILTER_OPTIONS under the names the listeners read before they touch the screen. */
    public static final String[] LABELS, labels, KEYS, labelArray;
    /**
     * Becomes true at the start of onDestroy, before the pending callback is detached, and stays
     * true.
     */
    public boolean destroyed;
    /**
     * Centered message drawn over the list; renderPrices sets its text and shows it only when no
     * row passes the filters.
     */
    public TextView emptyView;
    /**
     * Vertical container that holds the bucket headers and chip rows; renderPrices empties and
     * refills it on every redraw.
     */
    public LinearLayout pageItems;
    /** pageItems, rangeView and versionView under the names the helpers read; set with them. */
    public LinearLayout layout;
    /**
     * Points at the same view as rangeView; addRangeCard assigns both together.
     */
    public TextView priceView;
    /**
     * Points at the same view as versionView; addRangeCard assigns both together.
     */
    public TextView priceLadderView;
    /**
     * Toolbar title, read from the string table in onCreate.
     */
    public String title;
    /**
     * True when the configuration's night-mode bits say night; used for the system bars, the
     * panels and the chip style.
     */
    public boolean darkMode;
    public TextView versionView;
    public RecyclerView recyclerView;
    /**
     * One of two fixed ARGB values, picked by dark mode in onCreate, used as the background of
     * cards, chips and panels.
     */
    public int surfaceColor;
    /**
     * Lower price bound; 0 means no lower bound. Restored from the saved bundle and saved again in
     * onSaveInstanceState.
     */
    public int minPrice;
    /**
     * Shown when a load starts; the response callback is left to hide it.
     */
    public ProgressBar progressBar;
    /**
     * Resolved from a color resource in onCreate; used for titles, chip text and secondary button
     * text.
     */
    public int primaryTextColor;
    public TextView rangeView;
    /**
     * Request in flight, if any; release and onDestroy detach its callback so that a late answer
     * does not reach a finished screen.
     */
    public TaskHandle pendingTask;
    /** The filter menu while it is open; its dismiss task clears it. */
    public app.dispatch.MenuPopup activePopup;
    public int secondaryTextColor;
    /**
     * Formatter for every amount on screen; its pattern also comes from the string table.
     */
    public final DecimalFormat priceFormat = new DecimalFormat(PhotographyAccessors.decode(encoded(), 92,
            StringDecoder.xorKey ^ 0x296, 1285));
    /**
     * Every row of the last answer, unfiltered; items is the same list object, so clearing one
     * clears the other.
     */
    public final ArrayList priceItems = new ArrayList<>();
    public final ArrayList items = priceItems;
    /**
     * Upper price bound; Integer.MAX_VALUE means no upper bound, and updateRangeLabel,
     * showRangePicker and renderPrices all test for that value.
     */
    public int maxPrice = Integer.MAX_VALUE;
    /**
     * Minimum version; empty turns the version filter off. Otherwise a row passes only when its
     * version field compares at or above this value.
     */
    public String minVersion;
    public String brandFilter;
    public String modelFilter;
    /**
     * Chooses which of three price fields priceOf reads and which note field renderPrices shows.
     */
    public String regionCode;
    /**
     * Empty means prices are read from the row itself; otherwise they are read from the object
     * with this key inside the row's plan object.
     */
    public String planKey;
    /** Posts work to the main thread after a filter changes (the scroll back to the top). */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only by the accessor classes under these names; the screen sets no such value, so
     * they keep their defaults.
     */
    public int handleColor, hasSavedState, gridAdapter, priceTier, ladderFlag, status;
    public boolean ladderEnabled;
    public String submitButton;
    public priceladder.PriceLadderAdapter ladderAdapter;
    /**
     * The first and the last month (yyyy-MM...) the price list covers, as its answer gives them;
     * empty until it is loaded, and the month picker then says the months are not loaded.
     */
    public String since = "", asOf = "";
    public TextView titleView;

    static {
        // Decodes six labels; option2 is the empty string rather than a table entry.
        String option0 = StringDecoder.decode(encoded(), 0, StringDecoder.xorKey ^ 0x291, 3012);
        String option1 = PushCallHelper.decode(encoded(), 3, ActivityFieldAccessor.xorKey ^ 0xffffff72,
                1133);
        String option2 = PhotographyAccessors.emptyString();
        String option3 = StringDecoder.decode(encoded(), 6, LiveViewAccessors.xorKey ^ 0xfffffe25, 720);
        String option4 = PushCallHelper.decode(encoded(), 10, PushCallHelper.xorKey ^ 0x87, 2596);
        String option5 = PushCallHelper.decode(encoded(), 14, ActivityFieldAccessor.xorKey ^ 0xffffff75,
                2894);
        // Each label goes to an index computed from a key, so the order in the array is not the
        // order of decoding.
        String[] options = new String[6];
        options[LiveViewAccessors.xorKey ^ 0xfffffe21] = option2;
        options[LiveViewAccessors.xorKey ^ 0xfffffe20] = option3;
        options[StringDecoder.xorKey ^ 0x290] = option4;
        options[ActivityFieldAccessor.xorKey ^ 0xffffff72] = option5;
        options[ActivityFieldAccessor.xorKey ^ 0xffffff75] = option0;
        options[StringDecoder.xorKey ^ 0x297] = option1;
        FILTER_OPTIONS = options;
        // All four alias names share one array, so a change made through any one of them shows
        // through every name.
        LABELS = labels = KEYS = labelArray = options;
        // The second argument to compile is the pattern's flags value, computed from a key.
        NOTE_PATTERN = ActivityFieldAccessor.compile(PushCallHelper.decode(encoded(), 18,
                LiveViewAccessors.xorKey ^ 0xfffffe6b, 1520), LiveViewAccessors.xorKey ^ 0xfffffe23);
        pattern = NOTE_PATTERN;
    }

    /**
     * Starts with every filter off: no version, brand, model or plan, and a default region read
     * from the table.
     */
    public PhonePriceLadderActivity() {
        String empty = PhotographyAccessors.emptyString();
        minVersion = empty;
        brandFilter = empty;
        modelFilter = empty;
        regionCode = LiveViewAccessors.decode(encoded(), 96, PushCallHelper.xorKey ^ 0x8b, 742);
        planKey = empty;
        // Runs only when the guard check fails; the screen's setup does not depend on it.
        if (LiveViewAccessors.guard() <= 0) {
            double parseDouble = Double.parseDouble(StringDecoder.decodeText("Rd"));
            System.out.println(parseDouble);
        }
    }

    /**
     * Static forwarder: like those below, it runs the named call only when its guard check passes;
     * otherwise it does nothing, or returns 0 or null.
     */
    public static void parseUrl(Object builder, Object base, Object url) {
        // With a null base, parse$okhttp reads url as an absolute URL and throws
        // IllegalArgumentException when it cannot; loadPrices catches that exception.
        if (PushCallHelper.guard() >= 0) {
            ((HttpUrl.Builder) builder).parse$okhttp((HttpUrl) base, (String) url);
        }
    }

    public static void setOverscrollDistance(Object layout, float distance) {
        if (PushCallHelper.guard() >= 0) {
            ((PullToRefreshLayout) layout).setMaxOverscrollDistanceDp(distance);
        }
    }

    /**
     * Text color that goes on top of the accent color; used for the primary button's label.
     */
    public static int onAccentColorOf(Object context) {
        return LiveViewAccessors.guard() >= 0 ? AccentColors.getOnAccentColor((Context) context) : 0;
    }

    public static void setFlexWrap(Object layout, int wrap) {
        if (LiveViewAccessors.guard() >= 0) {
            ((FlexboxLayout) layout).setFlexWrap(wrap);
        }
    }

    public static void addQueryParameter(Object builder, Object name, Object value) {
        if (StringDecoder.guard() >= 0) {
            ((HttpUrl.Builder) builder).addQueryParameter((String) name, (String) value);
        }
        if (LiveViewAccessors.guard() <= 0) {
            Float decoded = Float.valueOf(PhotographyAccessors.decodeText("eCVKb"));
            System.out.println(decoded);
        }
    }

    public static void setCardElevation(Object card, float elevation) {
        if (LiveViewAccessors.guard() > 0) {
            ((MaterialCardView) card).setCardElevation(elevation);
        }
    }

    /**
     * Side padding in dp from PageInsets; onCreate converts it to pixels, and renderPrices
     * subtracts it from the screen width in dp.
     */
    public static int horizontalPaddingOf(Object context) {
        return PushCallHelper.guard() > 0 ? PageInsets.horizontalPaddingDp((Context) context) : 0;
    }

    /**
     * Used by showRangePicker to put a fixed suffix after each formatted step amount.
     */
    public static String concat(Object first, Object second) {
        return PhotographyAccessors.guard() <= 0 ? Strings.concat((String) first, (String) second) : null;
    }

    public static void addAction(Object spec, Object action) {
        if (StringDecoder.guard() > 0) {
            ((ToolbarSpec) spec).addAction((ToolbarAction) action);
        }
    }

    public static void addSized(int width, int height, Object parent, Object child) {
        if (PhotographyAccessors.guard() <= 0) {
            ViewHelpers.addSized(width, height, (LinearLayout) parent, (TextView) child);
        }
        if (ActivityFieldAccessor.guard() <= 0) {
            Double decoded = Double.valueOf(PhotographyAccessors.decodeText("CUDSfq167he6Vo0uBZFI2z"));
            System.out.println(decoded);
        }
    }

    /**
     * First link of the chain loadPrices follows to reach an ApiClient: forum client, then holder,
     * then client.
     */
    public static ForumClient apiProvider() {
        return StringDecoder.guard() > 0 ? ForumClient.getInstance() : null;
    }

    public static HttpUrl buildUrl(Object builder) {
        return StringDecoder.guard() > 0 ? ((HttpUrl.Builder) builder).build() : null;
    }

    public static int navigationBarHeightOf(Object context) {
        return PushCallHelper.guard() >= 0 ? app.theme.ColorUtils.navigationBarHeight((Context) context) : 0;
    }

    /**
     * The value loadPrices sends as its second query parameter, taken from
     * ApiClient.encodedTimestamp.
     */
    public static String appVersion() {
        return LiveViewAccessors.guard() >= 0 ? ApiClient.encodedTimestamp() : null;
    }

    public static void setAdapter(Object recycler, Object adapter) {
        if (PhotographyAccessors.guard() <= 0) {
            ((RecyclerView) recycler).setAdapter((RecyclerView.Adapter) adapter);
        }
    }

    public static void setBarElevation(Object bar, float elevation) {
        if (PushCallHelper.guard() > 0) {
            ((AppBarLayout) bar).setElevation(elevation);
        }
    }

    public static int intOf(Object value) {
        return PhotographyAccessors.guard() < 0 ? PhotographyAccessors.intOf(value) : 0;
    }

    /**
     * Reads the ApiClient field of the holder, which carries both the OkHttpClient and
     * requestData.
     */
    public static ApiClient clientOf(Object holder) {
        return PhotographyAccessors.guard() <= 0 ? ((ApiHolder) holder).client : null;
    }

    public static ToolbarOptions optionsOf(Object spec) {
        return LiveViewAccessors.guard() > 0 ? ((ToolbarSpec) spec).options : null;
    }

    public static LinearLayout.LayoutParams ellipsizedParams(Object view, Object truncateAt, int width, int height) {
        return StringDecoder.guard() > 0
                ? ViewHelpers.ellipsizedParams((TextView) view, (TextUtils.TruncateAt) truncateAt, width, height)
                : null;
    }

    public static void setCornerRadius(Object button, int radius) {
        if (PushCallHelper.guard() > 0) {
            ((MaterialButton) button).setCornerRadius(radius);
        }
    }

    public static void setFitsSystemWindows(Object root, boolean fits) {
        if (LiveViewAccessors.guard() > 0) {
            ((CoordinatorLayout) root).setFitsSystemWindows(fits);
        }
        if (LiveViewAccessors.guard() <= 0) {
            Float decoded = Float.valueOf(StringDecoder.decodeText("MLoBTLQwqIuueQ5sAH7R3hEfR"));
            System.out.println(decoded);
        }
    }

    /**
     * Sends the call through the ApiClient's requestData, which reports the result or the error to
     * the callback.
     */
    public static void enqueue(Object client, Object call, Object callback) {
        if (PushCallHelper.guard() >= 0) {
            ((ApiClient) client).requestData((RealCall) call, (ResultCallback) callback);
        }
    }

    public static int statusBarHeightOf(Object context) {
        return PushCallHelper.guard() >= 0 ? app.theme.ColorUtils.statusBarHeight((Context) context) : 0;
    }

    public static int chipStyle() {
        return PushCallHelper.guard() >= 0 ? ChipDefaults.style : 0;
    }

    public static void setStrokeWidth(Object card, int width) {
        if (PhotographyAccessors.guard() <= 0) {
            ((MaterialCardView) card).setStrokeWidth(width);
        }
    }

    public static void setBackgroundTintList(Object button, Object tint) {
        if (PhotographyAccessors.guard() < 0) {
            ((MaterialButton) button).setBackgroundTintList((ColorStateList) tint);
        }
    }

    public static TextView labelViewOf(Object chip) {
        return StringDecoder.guard() > 0 ? ((ChipHolder) chip).labelView : null;
    }

    public static void setLayoutManager(Object recycler, Object manager) {
        if (LiveViewAccessors.guard() > 0) {
            ((RecyclerView) recycler).setLayoutManager((RecyclerView.LayoutManager) manager);
        }
    }

    public static void setRefreshIndicatorVisible(Object layout, boolean visible) {
        if (PushCallHelper.guard() > 0) {
            ((PullToRefreshLayout) layout).setRefreshIndicatorVisible(visible);
        }
    }

    /**
     * The OkHttpClient that loadPrices wraps in a RealCall together with the built request.
     */
    public static OkHttpClient engineOf(Object client) {
        return LiveViewAccessors.guard() >= 0 ? ((ApiClient) client).client : null;
    }

    public static void setTaskCallback(Object task, Object callback) {
        if (PushCallHelper.guard() >= 0) {
            ((TaskHandle) task).setCallback((Runnable) callback);
        }
    }

    /**
     * Lets the layout draw under the system bars; onCreate adds the status bar and navigation bar
     * heights as padding itself.
     */
    public static void enableEdgeToEdge(Object activity) {
        if (StringDecoder.guard() > 0) {
            EdgeToEdge.enable((androidx.activity.ComponentActivity) activity);
        }
    }

    public static TextView createMessageView(Object context, int color, int style) {
        return PhotographyAccessors.guard() < 0 ? ViewHelper.createTextView((Context) context, color, style) : null;
    }

    public static void showPanel(Object panel) {
        if (StringDecoder.guard() >= 0) {
            ((SheetDialog) panel).show();
        }
    }

    public static void setPickerValues(Object picker, Object values, int selected) {
        if (LiveViewAccessors.guard() >= 0) {
            ((ValuePickerView) picker).setValues((String[]) values, selected);
        }
        if (StringDecoder.guard() <= 0) {
            Long decoded = Long.valueOf(ActivityFieldAccessor.decodeText("eG8yBxmY16v3UUirsMQnqCNlCL"));
            System.out.println(decoded);
        }
    }

    /**
     * ErrorFactory.join appends middle and suffix to the builder and returns the text;
     * renderPrices builds every chip label this way.
     */
    public static String appendJoin(Object builder, Object middle, Object suffix) {
        return StringDecoder.guard() >= 0 ? ErrorFactory.join((StringBuilder) builder, (String) middle, (String) suffix)
                : null;
    }

    public static RecyclerView recyclerViewOf(Object layout) {
        return StringDecoder.guard() >= 0 ? ((PullToRefreshLayout) layout).getRecyclerView() : null;
    }

    public static Object holderOf(Object provider) {
        return StringDecoder.guard() > 0 ? ((ForumClient) provider).client : null;
    }

    public static void bindChip(Object chip, Object title, Object subtitle, Object style) {
        if (PhotographyAccessors.guard() <= 0) {
            ((ChipHolder) chip).bind((String) title, (String) subtitle, (ChipStyleConfig) style);
        }
    }

    public static StringBuilder builderOf(Object first, Object second) {
        return PhotographyAccessors.guard() <= 0 ? ViewHelpers.builderOf((String) first, (String) second) : null;
    }

    public static void setPanelDarkMode(Object panel, boolean dark) {
        if (StringDecoder.guard() >= 0) {
            ((SheetDialog) panel).setNavigationLightOverride(dark);
        }
        if (LiveViewAccessors.guard() <= 0) {
            Float decoded = Float.valueOf(PushCallHelper.decodeText("BUGRZ5cjjZWCoP1OGD3HxVFlsbE"));
            System.out.println(decoded);
        }
    }

    public static void applySystemBars(Object activity, boolean dark, int flags) {
        if (LiveViewAccessors.guard() > 0) {
            SystemBars.apply((Activity) activity, dark, flags);
        }
        if (LiveViewAccessors.guard() <= 0) {
            Double decoded = Double.valueOf(PushCallHelper.decodeText("GlQFXQo"));
            System.out.println(decoded);
        }
    }

    /**
     * Static route to createActionButton, used by showRangePicker for its two buttons.
     */
    public static MaterialButton createButton(Object activity, Object text, boolean primary) {
        return LiveViewAccessors.guard() > 0
                ? ((PhonePriceLadderActivity) activity).createActionButton((String) text, primary) : null;
    }

    /**
     * The only source of the string table for the decode calls; it returns null when its guard
     * check fails.
     */
    public static short[] encoded() {
        return PhotographyAccessors.guard() <= 0 ? ENCODED_STRINGS : null;
    }

    public static void setPullToRefreshEnabled(Object layout, boolean enabled) {
        if (StringDecoder.guard() >= 0) {
            ((PullToRefreshLayout) layout).setPullToRefreshEnabled(enabled);
        }
    }

    public static void expandPanel(Object panel) {
        if (PushCallHelper.guard() >= 0) {
            ((SheetDialog) panel).applyBackground();
        }
    }

    public static ToolbarAction createAction(int icon, Object title, Object listener) {
        return LiveViewAccessors.guard() > 0
                ? ToolbarAction.of(icon, (String) title, (View.OnClickListener) listener) : null;
    }

    public static void addHeader(Object builder, Object name, Object value) {
        if (PhotographyAccessors.guard() <= 0) {
            ((Request.Builder) builder).header((String) name, (String) value);
        }
        if (ActivityFieldAccessor.guard() <= 0) {
            Integer decoded = Integer.valueOf(PhotographyAccessors.decodeText("nIYaqqyexWw"));
            System.out.println(decoded);
        }
    }

    public static void setItemAnimator(Object recycler, Object animator) {
        if (PushCallHelper.guard() >= 0) {
            ((RecyclerView) recycler).setItemAnimator((RecyclerView.ItemAnimator) animator);
        }
    }

    public static void setCardClickable(Object card, boolean clickable) {
        if (PushCallHelper.guard() >= 0) {
            ((MaterialCardView) card).setClickable(clickable);
        }
    }

    /**
     * Copies the parsed base URL into a builder so that query parameters can be added without
     * changing the base.
     */
    public static HttpUrl.Builder newUrlBuilder(Object url) {
        return LiveViewAccessors.guard() > 0 ? ((HttpUrl) url).newBuilder() : null;
    }

    public static ProgressBar createProgressBar(Object context) {
        return LiveViewAccessors.guard() > 0 ? ViewHelper.createProgressBar((Context) context) : null;
    }

    public static int dp(int value) {
        return PhotographyAccessors.guard() <= 0 ? Dimens.dp(value) : 0;
    }

    public static int accentColor() {
        return PushCallHelper.guard() > 0 ? AccentColors.getAccentColor() : 0;
    }

    /**
     * Puts the toolbar into the root layout from the built options; onCreate takes the result's
     * parent as the AppBarLayout.
     */
    public static Toolbar installToolbar(Object activity, Object root, Object options) {
        return PushCallHelper.guard() >= 0
                ? ToolbarInstaller.install((AppCompatActivity) activity, (CoordinatorLayout) root, (ToolbarOptions) options)
                : null;
    }

    public static void setCardBackgroundColor(Object card, int color) {
        if (LiveViewAccessors.guard() > 0) {
            ((MaterialCardView) card).setCardBackgroundColor(color);
        }
    }

    /**
     * Base address of the price request; loadPrices parses it before adding any parameter.
     */
    public static String baseUrl() {
        return LiveViewAccessors.guard() > 0 ? ApiClient.baseUrl : null;
    }

    public static LinearLayout containerOf(Object chip) {
        return PushCallHelper.guard() > 0 ? ((ChipHolder) chip).container : null;
    }

    public static GradientDrawable backgroundOf(Object chip) {
        return PushCallHelper.guard() >= 0 ? ((ChipHolder) chip).background : null;
    }

    public static void setPanelColor(Object panel, int color) {
        if (PhotographyAccessors.guard() <= 0) {
            ((SheetDialog) panel).setSheetBackgroundColor(color);
        }
    }

    public static void setFlexDirection(Object layout, int direction) {
        if (PhotographyAccessors.guard() <= 0) {
            ((FlexboxLayout) layout).setFlexDirection(direction);
        }
    }

    public static void deliverError(Object client, Object callback, Object message) {
        if (PhotographyAccessors.guard() <= 0) {
            ((ApiClient) client).deliverError((ResultCallback) callback, (String) message);
        }
        if (PhotographyAccessors.guard() >= 0) {
            double parseDouble = Double.parseDouble(PushCallHelper.decodeText("UUKd7J4pTmBX"));
            System.out.println(parseDouble);
        }
    }

    public static ToolbarOptions buildOptions(Object spec) {
        return PushCallHelper.guard() > 0 ? ((ToolbarSpec) spec).build() : null;
    }

    public static void setRadius(Object card, float radius) {
        if (PhotographyAccessors.guard() <= 0) {
            ((MaterialCardView) card).setRadius(radius);
        }
    }

    public static void setPanelContent(Object panel, Object content) {
        if (LiveViewAccessors.guard() >= 0) {
            ((SheetDialog) panel).setContentView((View) content);
        }
    }

    /**
     * Shows a fixed text when no minimum version is set; otherwise it shows minVersion passed
     * through replace with '-' and '.' as its arguments. It does nothing until addRangeCard has
     * created the version card's value view.
     */
    public final void updateVersionLabel() {
        TextView view = ActivityFieldAccessor.getVersionView(this);
        if (view != null) {
            PhotographyAccessors.setText(view,
                    PhotographyAccessors.isEmpty(PushCallHelper.getMinVersion(this))
                    ? LiveViewAccessors.decode(encoded(), 104, ActivityFieldAccessor.xorKey ^ 0xffffff73, 952)
                    : PhotographyAccessors.replace(PushCallHelper.getMinVersion(this), '-', '.'));
        }
    }

    /**
     * Opens a bottom panel with two value pickers, one for the lower and one for the upper price
     * bound, sized so every loaded price and the current bounds fit; reset and confirm are handled
     * by ClickDispatcher.
     */
    public final void showRangePicker() {
        ArrayList items = LiveViewAccessors.getPriceItems(this);
        int count = PhotographyAccessors.size(items);
        int maxSteps = 0;
        int index = 0;
        // Finds the largest bucket any priced row falls in, plus one: a row at 2499 gives
        // ceil(2.499) = 3 and 1 - (0 - 3) = 4 steps. Rows priced at 0 or below are skipped.
        while (index < count) {
            Object item = ActivityFieldAccessor.getListItem(items, index);
            index += PhotographyAccessors.xorKey ^ 0xfffffea8;
            double price = PhotographyAccessors.priceOf(this, (JSONObject) item);
            if (price > 0.0) {
                maxSteps = PhotographyAccessors.max(maxSteps,
                        1 - (0 - (int) ActivityFieldAccessor.ceil(price / 1000.0)));
            }
        }
        // The current bounds, expressed in steps, also count toward the step count, so each picker
        // can select the bound that is already set even when no loaded row reaches it.
        int minSteps = ActivityFieldAccessor.getMinPrice(this) / (PhotographyAccessors.xorKey ^ 0xfffffd41);
        int currentMax = PushCallHelper.getMaxPrice(this);
        // An upper bound of Integer.MAX_VALUE counts as 0 steps here, because it stands for no
        // bound and would otherwise overflow the label arrays.
        int steps = PhotographyAccessors.max(maxSteps,
                PhotographyAccessors.max(minSteps,
                currentMax == Integer.MAX_VALUE ? 0 : currentMax / (LiveViewAccessors.xorKey ^ 0xfffffdc9)));
        // The step count is kept at or above a floor computed from a key, so the pickers are never
        // left with just the no-bound entry.
        int stepCount = PhotographyAccessors.max(PhotographyAccessors.xorKey ^ 0xfffffeb7, steps);
        // Each array holds the no-bound entry and then one entry per step.
        int valueCount = (StringDecoder.xorKey ^ 0x293) + stepCount;
        String[] minLabels = new String[valueCount];
        String[] maxLabels = new String[valueCount];
        // Position 0 of both pickers shares one label, meaning no bound; a saved bound of 0 or
        // Integer.MAX_VALUE maps to it.
        maxLabels[0] = minLabels[0] = PushCallHelper.decode(encoded(), 106,
                ActivityFieldAccessor.xorKey ^ 0xffffff73, 3126);
        // Step n shows a fixed unit multiplied by n, formatted with priceFormat, followed by a
        // different suffix for the minimum and the maximum list.
        for (int step = 1; step <= stepCount; step += LiveViewAccessors.xorKey ^ 0xfffffe20) {
            long amount = (PhotographyAccessors.xorKey ^ 0xfffffd41) * step;
            String formatted = ActivityFieldAccessor.formatLong(PushCallHelper.getPriceFormat(this), amount);
            minLabels[step] = concat(formatted, StringDecoder.decode(encoded(), 108, 1, 414));
            maxLabels[step] = concat(formatted,
                    StringDecoder.decode(encoded(), 109, LiveViewAccessors.xorKey ^ 0xfffffe23, 952));
        }
        // The panel uses the surface color, rounded corners and the dark-mode flag for its
        // navigation bar before any content is added.
        SheetDialog panel = new SheetDialog(this);
        setPanelColor(panel, PhotographyAccessors.getSurfaceColor(this));
        panel.cornerRadius = dp(LiveViewAccessors.xorKey ^ 0xfffffe39);
        expandPanel(panel);
        setPanelDarkMode(panel, PushCallHelper.isDarkMode(this));
        LinearLayout content = new LinearLayout(this);
        LiveViewAccessors.setOrientation(content, 1);
        int padding = LiveViewAccessors.xorKey ^ 0xfffffe35;
        ActivityFieldAccessor.setPadding(content, dp(padding), dp(padding), dp(padding), dp(padding));
        TextView title = new TextView(this);
        PhotographyAccessors.setText(title,
                StringDecoder.decode(encoded(), 111, PhotographyAccessors.xorKey ^ 0xfffffeaf, 2489));
        ActivityFieldAccessor.setTextSize(title, 18.0F);
        PhotographyAccessors.setTypeface(title, LiveViewAccessors.boldTypeface());
        PhotographyAccessors.setTextColor(title, PhotographyAccessors.getPrimaryTextColor(this));
        int liveKey = LiveViewAccessors.xorKey;
        int fullSize = StringDecoder.xorKey ^ 0xfffffd6d;
        PushCallHelper.addView(content, title, new LinearLayout.LayoutParams(fullSize, liveKey ^ 0x1df));
        LinearLayout headerRow = new LinearLayout(this);
        PushCallHelper.setLayoutGravity(headerRow, StringDecoder.xorKey ^ 0x282);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(fullSize,
                dp(PushCallHelper.xorKey ^ 0x9f));
        headerParams.topMargin = dp(LiveViewAccessors.xorKey ^ 0xfffffe2f);
        PushCallHelper.addView(content, headerRow, headerParams);
        // The two column labels also serve as the pickers' content descriptions, so screen readers
        // announce which bound each picker sets.
        String minLabel = LiveViewAccessors.decode(encoded(), 117, PhotographyAccessors.xorKey ^ 0xfffffeaa, 1465);
        String maxLabel = PushCallHelper.decode(encoded(), 120, PhotographyAccessors.xorKey ^ 0xfffffeaa,
                1688);
        String[] labels = new String[2];
        labels[StringDecoder.xorKey ^ 0x292] = minLabel;
        labels[ActivityFieldAccessor.xorKey ^ 0xffffff70] = maxLabel;
        // The loop steps by a key-derived value and stops at two, one header label per picker
        // column.
        for (int labelIndex = 0; labelIndex < 2; labelIndex += PushCallHelper.xorKey ^ 0x82) {
            String label = labels[labelIndex];
            TextView labelView = new TextView(this);
            PhotographyAccessors.setText(labelView, label);
            ActivityFieldAccessor.setTextSize(labelView, 13.0F);
            PhotographyAccessors.setTextColor(labelView, PushCallHelper.getSecondaryTextColor(this));
            ActivityFieldAccessor.setGravity(labelView, PushCallHelper.xorKey ^ 0x92);
            PushCallHelper.addView(headerRow, labelView, new LinearLayout.LayoutParams(0, fullSize, 1.0F));
        }
        LinearLayout pickerRow = new LinearLayout(this);
        ValuePickerView minPicker = new ValuePickerView(this);
        ValuePickerView maxPicker = new ValuePickerView(this);
        LiveViewAccessors.setContentDescription(minPicker, minLabel);
        LiveViewAccessors.setContentDescription(maxPicker, maxLabel);
        int pickerHeight = LiveViewAccessors.xorKey ^ 0xfffffea5;
        LinearLayout.LayoutParams minParams = new LinearLayout.LayoutParams(0, dp(pickerHeight), 1.0F);
        int gap = LiveViewAccessors.xorKey ^ 0xfffffe29;
        minParams.rightMargin = dp(gap);
        PushCallHelper.addView(pickerRow, minPicker, minParams);
        PushCallHelper.addView(pickerRow, maxPicker, new LinearLayout.LayoutParams(0, dp(pickerHeight), 1.0F));
        PushCallHelper.addChild(content, pickerRow);
        // The selected index is the current bound divided by the step unit, so a lower bound that
        // is not a whole number of steps shows the step below it.
        setPickerValues(minPicker, minLabels, ActivityFieldAccessor.getMinPrice(this) / (PushCallHelper.xorKey ^ 0x36b));
        int selectedMax = PushCallHelper.getMaxPrice(this);
        // No upper bound (Integer.MAX_VALUE) selects position 0, the shared no-bound label.
        setPickerValues(maxPicker, maxLabels,
                selectedMax == Integer.MAX_VALUE ? 0 : selectedMax / (StringDecoder.xorKey ^ 0x17a));
        LinearLayout buttonRow = new LinearLayout(this);
        LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(fullSize,
                dp(LiveViewAccessors.xorKey ^ 0xfffffe11));
        buttonRowParams.topMargin = dp(padding);
        PushCallHelper.addView(content, buttonRow, buttonRowParams);
        MaterialButton resetButton = createButton(this,
                PhotographyAccessors.decode(encoded(), 123, StringDecoder.xorKey ^ 0x290, 363), false);
        LinearLayout.LayoutParams resetParams = new LinearLayout.LayoutParams(0, fullSize, 1.0F);
        resetParams.rightMargin = dp(gap);
        PushCallHelper.addView(buttonRow, resetButton, resetParams);
        MaterialButton confirmButton = createButton(this,
                StringDecoder.decode(encoded(), 125, PushCallHelper.xorKey ^ 0x81, 1971), true);
        PushCallHelper.addView(buttonRow, confirmButton, new LinearLayout.LayoutParams(0, fullSize, 1.0F));
        // Reset gets the pickers and both label arrays, and confirm gets the activity, the pickers
        // and the panel; the byte picks which action ClickDispatcher runs.
        LiveViewAccessors.setOnClickListener(resetButton,
                new ClickDispatcher(minPicker, minLabels, maxPicker, maxLabels, (byte) 3));
        LiveViewAccessors.setOnClickListener(confirmButton,
                new ClickDispatcher(this, minPicker, maxPicker, panel, (byte) 4));
        setPanelContent(panel, content);
        showPanel(panel);
    }

    /**
     * Shows the progress bar, hides the empty message and sends one GET for the price list. The
     * answer goes to a ResponseCallback of kind 1. Any exception while the request is built goes
     * to the same callback as an error text.
     */
    public final void loadPrices() {
        // Visibility 0 is View.VISIBLE.
        PhotographyAccessors.setVisibility(ActivityFieldAccessor.getProgressBar(this), 0);
        PhotographyAccessors.setVisibility(LiveViewAccessors.getEmptyView(this), StringDecoder.xorKey ^ 0x29a);
        ForumClient provider = apiProvider();
        ResponseCallback callback = new ResponseCallback(this, (byte) 1);
        // The ApiClient is fetched before the try block, so that the catch below can still report
        // through it.
        ApiClient client = clientOf((ApiHolder) holderOf(provider));
        // A null base or any other exception while the URL and request are built ends in the catch
        // below, not in a crash.
        try {
            String url = baseUrl();
            PushCallHelper.requireNonNull(url);
            HttpUrl base = null;
            try {
                HttpUrl.Builder parser = new HttpUrl.Builder();
                parseUrl(parser, null, url);
                base = buildUrl(parser);
            } catch (IllegalArgumentException e) {
                // an unparsable base URL leaves base null and fails the check below
            }
            PhotographyAccessors.requireNonNull(base);
            HttpUrl.Builder builder = newUrlBuilder(base);
            // Two query parameters: a fixed name and value from the table, and a second name whose
            // value is appVersion().
            addQueryParameter(builder,
                    PushCallHelper.decode(encoded(), 127, PhotographyAccessors.xorKey ^ 0xfffffeaf,
                    2981), LiveViewAccessors.decode(encoded(), 133, StringDecoder.xorKey ^ 0x280, 761));
            addQueryParameter(builder,
                    StringDecoder.decode(encoded(), 151, LiveViewAccessors.xorKey ^ 0xfffffe28, 1288),
                    appVersion());
            HttpUrl requestUrl = buildUrl(builder);
            Request.Builder request = new Request.Builder();
            request.url(requestUrl);
            // One request header, with its name and value both taken from the table.
            addHeader(request,
                    PhotographyAccessors.decode(encoded(), 160, PushCallHelper.xorKey ^ 0x98, 1645),
                    PushCallHelper.decode(encoded(), 187, 1, 2603));
            Request httpRequest = request.build();
            OkHttpClient engine = engineOf(client);
            // A fresh RealCall with no web socket flag is built over the client's OkHttpClient;
            // requestData runs it and sends the outcome to callback.
            enqueue(client, new RealCall(engine, httpRequest, false), callback);
        } catch (Exception e) {
            // The error text is a fixed prefix followed by the exception's message.
            StringBuilder builder = new StringBuilder(PhotographyAccessors.decode(encoded(), 188,
                    PhotographyAccessors.xorKey ^ 0xfffffeaf, 889));
            PhotographyAccessors.append(builder, PhotographyAccessors.getMessage(e));
            deliverError(client, callback, PhotographyAccessors.toText(builder));
        }
    }

    /**
     * Builds a pill-shaped button with mixed-case 14sp text. A primary button is tinted with the
     * accent color and uses the on-accent text color; any other button uses a color resource and
     * the primary text color.
     */
    public final MaterialButton createActionButton(String text, boolean primary) {
        MaterialButton button = new MaterialButton(this, null, 0);
        PhotographyAccessors.setText(button, text);
        PhotographyAccessors.setAllCaps(button, false);
        ActivityFieldAccessor.setTextSize(button, 14.0F);
        setCornerRadius(button, dp(ActivityFieldAccessor.xorKey ^ 0xffffff63));
        int color;
        if (primary) {
            color = accentColor();
        } else {
            // The two constants are bitwise complements, so the first line works out to the first
            // constant XOR keyPart; the next line XORs that with mask, and the result is used as
            // the color resource id.
            int keyPart = intOf(PhotographyAccessors.buttonColorKey());
            int masked = 0x7f0604cc & ~keyPart | 0x80f9fb33 & keyPart;
            int mask = intOf(LiveViewAccessors.buttonColorMask());
            color = ActivityFieldAccessor.getColor(this, masked & ~mask | ~masked & mask);
        }
        setBackgroundTintList(button, LiveViewAccessors.colorStateList(color));
        PhotographyAccessors.setTextColor(button,
                primary ? onAccentColorOf(this) : PhotographyAccessors.getPrimaryTextColor(this));
        return button;
    }

    /**
     * Reads one row's price for the current plan and region, and returns 0.0 when the plan has no
     * entry or the chosen field is missing. renderPrices and showRangePicker treat 0 as not
     * priced.
     */
    public final double priceOf(JSONObject item) {
        double price = 0.0;
        // With a plan selected, the row is swapped for its plan entry; a row without a plan
        // object, or without this plan, ends as null and gives 0.0.
        if (!PhotographyAccessors.isEmpty(PhotographyAccessors.getPlanKey(this))) {
            JSONObject plans = PushCallHelper.optJSONObject(item,
                    StringDecoder.decode(encoded(), 194, PhotographyAccessors.xorKey ^ 0xfffffea7, 1952));
            if (plans == null) {
                item = null;
            } else {
                item = PushCallHelper.optJSONObject(plans, PhotographyAccessors.getPlanKey(this));
            }
        }
        if (item != null) {
            String region = PhotographyAccessors.getRegionCode(this);
            PushCallHelper.requireNonNull(region);
            // Two region values each read their own field, and any other region reads a third
            // field; each lookup falls back to 0.0.
            price = !PhotographyAccessors.areEqual(region,
                    PushCallHelper.decode(encoded(), 208, ActivityFieldAccessor.xorKey ^ 0xffffff72,
                    2772))
                    ? !PhotographyAccessors.areEqual(region,
                    StringDecoder.decode(encoded(), 211, PhotographyAccessors.xorKey ^ 0xfffffea3, 387))
                    ? LiveViewAccessors.optDouble(item,
                    LiveViewAccessors.decode(encoded(), 221, ActivityFieldAccessor.xorKey ^ 0xffffff7f, 2484),
                    0.0)
                    : LiveViewAccessors.optDouble(item,
                    StringDecoder.decode(encoded(), 235, PushCallHelper.xorKey ^ 0x93, 466), 0.0)
                    : LiveViewAccessors.optDouble(item,
                    PhotographyAccessors.decode(encoded(), 251, PushCallHelper.xorKey ^ 0x8a, 1344),
                    0.0);
        }
        return price;
    }

    /** priceOf under the name the helpers call. */
    public final double computePrice(JSONObject item) {
        return priceOf(item);
    }

    /** addRangeCard under the name the helpers call. */
    public final void bindRow(LinearLayout parent, String title, boolean versionCard) {
        addRangeCard(parent, title, versionCard);
    }

    /** The list is rendered again from priceItems. */
    public final void refreshLadder() {
        renderPrices();
    }

    /** The prices are asked for again. */
    public final void loadLadder() {
        loadPrices();
    }

    /**
     * Starts the list over after a filter changes: the pending request is detached, the loaded
     * prices are dropped and shown empty, and the prices are asked for again.
     */
    public final void resetList() {
        release();
        // Clearing before renderPrices empties the page right away, so old rows do not stay on
        // screen while the new request is pending.
        priceItems.clear();
        renderPrices();
        loadPrices();
    }

    /** Detaches the pending request's callback, as onDestroy does. */
    public final void release() {
        // Only the callback is detached; the request itself is left running.
        if (pendingTask != null) {
            setTaskCallback(pendingTask, null);
        }
    }

    /**
     * Adds one tappable row to a region or plan panel: a title and a check icon that is shown only
     * for the option in use. Tapping hands value and panel to OptionRowClickHandler kind 1.
     */
    public final void addModeOption(LinearLayout parent, SheetDialog panel, String title, String value) {
        int visible = 0;
        LinearLayout row = new LinearLayout(this);
        PushCallHelper.setLayoutGravity(row, PushCallHelper.xorKey ^ 0x93);
        int rowInset = StringDecoder.xorKey ^ 0x296;
        ActivityFieldAccessor.setPadding(row, dp(rowInset), 0, dp(rowInset), 0);
        TextView titleView = new TextView(this);
        PhotographyAccessors.setText(titleView, title);
        ActivityFieldAccessor.setTextSize(titleView, 15.0F);
        PhotographyAccessors.setTextColor(titleView, PhotographyAccessors.getPrimaryTextColor(this));
        PushCallHelper.addView(row, titleView,
                new LinearLayout.LayoutParams(0, ActivityFieldAccessor.xorKey ^ 0x8f, 1.0F));
        ImageView checkView = new ImageView(this);
        LiveViewAccessors.setImageResource(checkView, 0x80f7ffcd ^ PhotographyAccessors.xorKey);
        ActivityFieldAccessor.setTint(checkView, accentColor());
        // An option counts as selected only when no plan is set and its value equals regionCode,
        // so while a plan is active no region row shows the check.
        int selected;
        if (PhotographyAccessors.isEmpty(PhotographyAccessors.getPlanKey(this))
                && PhotographyAccessors.areEqual(value, PhotographyAccessors.getRegionCode(this))) {
            selected = 1;
        } else {
            selected = 0;
        }
        // Selected rows get visibility 0 (View.VISIBLE); other rows get the same key value that is
        // used as the row's side inset.
        PhotographyAccessors.setImageVisibility(checkView, selected == 0 ? rowInset : visible);
        // Only the selected row has a content description, so screen readers announce only the
        // checked option.
        LiveViewAccessors.setContentDescription(checkView,
                selected != 0
                ? PhotographyAccessors.decode(encoded(), 260, PhotographyAccessors.xorKey ^ 0xfffffeaa, 3221)
                : null);
        int iconSize = LiveViewAccessors.xorKey ^ 0xfffffe35;
        PushCallHelper.addView(row, checkView, new LinearLayout.LayoutParams(dp(iconSize), dp(iconSize)));
        LiveViewAccessors.setOnClickListener(row, new OptionRowClickHandler(this, value, panel, (byte) 1));
        int rowHeight = dp(PhotographyAccessors.xorKey ^ 0xfffffe9b);
        PushCallHelper.addView(parent, row,
                new LinearLayout.LayoutParams(PhotographyAccessors.xorKey ^ 0x156, rowHeight));
    }

    /**
     * Writes one of four texts into the range card: a fixed text when both bounds are off, min
     * plus a suffix when only the lower bound is set, max plus a suffix when only the upper bound
     * is set, else min, a separator and max.
     */
    public final void updateRangeLabel() {
        if (ActivityFieldAccessor.getRangeView(this) != null) {
            int min = ActivityFieldAccessor.getMinPrice(this);
            String text;
            // The no-filter case is checked first; for example min 2000 with max Integer.MAX_VALUE
            // falls to the first inner branch, and min 0 with max 5000 falls to the second.
            if (min == 0 && PushCallHelper.getMaxPrice(this) == Integer.MAX_VALUE) {
                text = PhotographyAccessors.decode(encoded(), 263, PhotographyAccessors.xorKey ^ 0xfffffeab,
                        2115);
            } else {
                int max = PushCallHelper.getMaxPrice(this);
                DecimalFormat format = PushCallHelper.getPriceFormat(this);
                if (max == Integer.MAX_VALUE) {
                    StringBuilder builder = new StringBuilder();
                    PhotographyAccessors.append(builder,
                            ActivityFieldAccessor.formatLong(format, ActivityFieldAccessor.getMinPrice(this)));
                    PhotographyAccessors.append(builder, LiveViewAccessors.decode(encoded(), 265, 1, 571));
                    text = PhotographyAccessors.toText(builder);
                } else if (min == 0) {
                    StringBuilder builder = new StringBuilder();
                    PhotographyAccessors.append(builder,
                            ActivityFieldAccessor.formatLong(format, PushCallHelper.getMaxPrice(this)));
                    PhotographyAccessors.append(builder,
                            PushCallHelper.decode(encoded(), 266, PushCallHelper.xorKey ^ 0x81,
                            361));
                    text = PhotographyAccessors.toText(builder);
                } else {
                    StringBuilder builder = new StringBuilder();
                    PhotographyAccessors.append(builder,
                            ActivityFieldAccessor.formatLong(format, ActivityFieldAccessor.getMinPrice(this)));
                    PhotographyAccessors.append(builder,
                            PushCallHelper.decode(encoded(), 268, 1, 2942));
                    PhotographyAccessors.append(builder,
                            ActivityFieldAccessor.formatLong(format, PushCallHelper.getMaxPrice(this)));
                    text = PhotographyAccessors.toText(builder);
                }
            }
            PhotographyAccessors.setText(ActivityFieldAccessor.getRangeView(this), text);
        }
    }

    /**
     * Builds one filter card for the toolbar header: a title that is cut off with an ellipsis, a
     * value text in the accent color and an arrow. Its value view becomes rangeView or
     * versionView, which the label updaters write to, so both cards must exist before
     * updateRangeLabel and updateVersionLabel run.
     */
    public final void addRangeCard(LinearLayout parent, String title, boolean versionCard) {
        MaterialCardView card = new MaterialCardView(this);
        setRadius(card, dp(StringDecoder.xorKey ^ 0x280));
        setCardElevation(card, 0.0F);
        setStrokeWidth(card, 0);
        setCardBackgroundColor(card, PhotographyAccessors.getSurfaceColor(this));
        setCardClickable(card, true);
        PushCallHelper.setFocusable(card, true);
        // Zero width with weight 1.0 gives the two cards equal shares of the header.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                dp(LiveViewAccessors.xorKey ^ 0xfffffe11), 1.0F);
        // Only the version card gets a left margin; it is the second card and this sets the gap
        // between the two.
        if (versionCard) {
            params.leftMargin = dp(LiveViewAccessors.xorKey ^ 0xfffffe27);
        }
        PushCallHelper.addView(parent, card, params);
        LinearLayout content = new LinearLayout(this);
        PushCallHelper.setLayoutGravity(content, PhotographyAccessors.xorKey ^ 0xfffffeb9);
        ActivityFieldAccessor.setPadding(content, dp(ActivityFieldAccessor.xorKey ^ 0xffffff7d), 0,
                dp(PhotographyAccessors.xorKey ^ 0xfffffea3), 0);
        int matchParent = PhotographyAccessors.xorKey ^ 0x156;
        PushCallHelper.addView(card, content, new ViewGroup.LayoutParams(matchParent, matchParent));
        TextView titleView = new TextView(this);
        PhotographyAccessors.setText(titleView, title);
        ActivityFieldAccessor.setTextSize(titleView, 13.0F);
        PhotographyAccessors.setTextColor(titleView, PhotographyAccessors.getPrimaryTextColor(this));
        ActivityFieldAccessor.setSingleLine(titleView, true);
        TextUtils.TruncateAt truncateAt = LiveViewAccessors.ellipsizeEnd();
        PhotographyAccessors.setEllipsize(titleView, truncateAt);
        int wrapContent = ActivityFieldAccessor.xorKey ^ 0x8f;
        PushCallHelper.addView(content, titleView, new LinearLayout.LayoutParams(0, wrapContent, 1.0F));
        TextView valueView = new TextView(this);
        ActivityFieldAccessor.setTextSize(valueView, 12.0F);
        PhotographyAccessors.setTextColor(valueView, accentColor());
        ActivityFieldAccessor.setSingleLine(valueView, true);
        LiveViewAccessors.setMinWidth(valueView, dp(ActivityFieldAccessor.xorKey ^ 0xffffff29));
        PhotographyAccessors.setEllipsize(valueView, truncateAt);
        // The value text is added at wrap-content size, with a minimum width, so an empty or short
        // value does not shrink the card's layout.
        addSized(wrapContent, wrapContent, content, valueView);
        // Both alias fields are set to the same view, so code reading either name sees one value
        // view.
        if (versionCard) {
            versionView = priceLadderView = valueView;
        } else {
            rangeView = priceView = valueView;
        }
        ImageView arrow = new ImageView(this);
        LiveViewAccessors.setImageResource(arrow, 0x80f7fc8c ^ PhotographyAccessors.xorKey);
        ActivityFieldAccessor.setTint(arrow, PushCallHelper.getSecondaryTextColor(this));
        PushCallHelper.setScaleType(arrow, ActivityFieldAccessor.centerInside());
        int arrowSize = StringDecoder.xorKey ^ 0x29c;
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(dp(arrowSize), dp(arrowSize));
        arrowParams.leftMargin = dp(PushCallHelper.xorKey ^ 0x87);
        PushCallHelper.addView(content, arrow, arrowParams);
        // The card's click passes versionCard to ActionClickListener, which decides which picker
        // opens.
        LiveViewAccessors.setOnClickListener(card, new ActionClickListener((byte) 0, this, versionCard));
    }

    /**
     * Filters priceItems, sorts the survivors with PriceComparator and draws them as runs of items
     * that share one price bucket; each run gets a header and a wrapping row of chips. It then
     * shows or hides the empty message.
     */
    public final void renderPrices() {
        ArrayList visibleItems = new ArrayList<>();
        ArrayList allItems = LiveViewAccessors.getPriceItems(this);
        int count = PhotographyAccessors.size(allItems);
        int index = 0;
        String empty;
        // The empty string is read again on each pass, so it is already set when the loop ends.
        while (true) {
            empty = PhotographyAccessors.emptyString();
            if (index >= count) {
                break;
            }
            Object element = ActivityFieldAccessor.getListItem(allItems, index);
            index += PushCallHelper.xorKey ^ 0x82;
            JSONObject item = (JSONObject) element;
            double price = PhotographyAccessors.priceOf(this, item);
            // A row is kept only when its price is above 0, inside [minPrice, maxPrice], and, when
            // minVersion is set, its version field compares at or above minVersion; a row with no
            // version field is compared as the empty string.
            if (price > 0.0 && price >= ActivityFieldAccessor.getMinPrice(this) && price <= PushCallHelper.getMaxPrice(this)
                    && (PhotographyAccessors.isEmpty(PushCallHelper.getMinVersion(this))
                    || ActivityFieldAccessor.compareVersions(LiveViewAccessors.optString(item,
                    LiveViewAccessors.decode(encoded(), 269, PhotographyAccessors.xorKey ^ 0xfffffea2, 411),
                    empty), PushCallHelper.getMinVersion(this)) >= 0)) {
                PushCallHelper.add(visibleItems, item);
            }
        }
        // The page is cleared even when nothing passes, so rows from an earlier filter never stay
        // on screen.
        PushCallHelper.removeAllViews(LiveViewAccessors.getPageItems(this));
        if (!LiveViewAccessors.isEmpty(visibleItems)) {
            // Items are grouped by walking consecutive positions, so the sort must keep rows of
            // one bucket together for each bucket to get only one header.
            PhotographyAccessors.sort(visibleItems, new PriceComparator(this, (byte) 0));
            int position = 0;
            while (position < PhotographyAccessors.size(visibleItems)) {
                // The bucket is the price in thousands rounded up: 4200 gives ceil(4.2) = 5, and
                // the header shows the range that ends at the bucket's top amount.
                int bucket = (int) ActivityFieldAccessor.ceil(PhotographyAccessors.priceOf(this,
                        (JSONObject) ActivityFieldAccessor.getListItem(visibleItems, position)) / 1000.0);
                int bucketTop = (LiveViewAccessors.xorKey ^ 0xfffffdc9) * bucket;
                TextView header = new TextView(this);
                StringBuilder headerText = new StringBuilder();
                DecimalFormat format = PushCallHelper.getPriceFormat(this);
                // Header text is the top amount minus a fixed offset, a separator, and the top
                // amount, all formatted with priceFormat.
                PhotographyAccessors.append(headerText,
                        ActivityFieldAccessor.formatLong(format, bucketTop - (PhotographyAccessors.xorKey ^ 0xfffffd4e)));
                PhotographyAccessors.append(headerText, PhotographyAccessors.decode(encoded(), 280, 1, 2855));
                PhotographyAccessors.append(headerText, ActivityFieldAccessor.formatLong(format, bucketTop));
                PhotographyAccessors.setText(header, PhotographyAccessors.toText(headerText));
                PhotographyAccessors.setTextColor(header, PushCallHelper.getSecondaryTextColor(this));
                ActivityFieldAccessor.setTextSize(header, 11.0F);
                ActivityFieldAccessor.setGravity(header, StringDecoder.xorKey ^ 0x282);
                int headerHeight = dp(LiveViewAccessors.xorKey ^ 0xfffffe37);
                LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(PhotographyAccessors.xorKey ^ 0x156,
                        headerHeight);
                // Only headers after the first get a top margin, so the list starts right under
                // the list's top padding.
                if (PushCallHelper.getChildCount(LiveViewAccessors.getPageItems(this)) > 0) {
                    headerParams.topMargin = dp(8);
                }
                PushCallHelper.addView(LiveViewAccessors.getPageItems(this), header, headerParams);
                FlexboxLayout flow = new FlexboxLayout(this);
                setFlexDirection(flow, 0);
                setFlexWrap(flow, 1);
                int flowTop = dp(8);
                int chipSpacing = LiveViewAccessors.xorKey ^ 0xfffffe27;
                ActivityFieldAccessor.setPadding(flow, 0, flowTop, 0, dp(chipSpacing));
                int stepKey;
                // Consumes every following item in the same bucket; position is shared with the
                // outer loop, so the outer loop goes on from the first item of the next bucket.
                for (; position < PhotographyAccessors.size(visibleItems)
                        && (int) ActivityFieldAccessor.ceil(PhotographyAccessors.priceOf(this,
                        (JSONObject) ActivityFieldAccessor.getListItem(visibleItems, position)) / 1000.0) == bucket;
                        position += stepKey ^ 0x82) {
                    // stepKey is set in the body before the update step reads it, so it always has
                    // a value when position moves on.
                    stepKey = PushCallHelper.xorKey;
                    JSONObject item = (JSONObject) ActivityFieldAccessor.getListItem(visibleItems, position);
                    // A row without a name field shows a fixed fallback title, while a missing
                    // subtitle field becomes empty.
                    String title = LiveViewAccessors.optString(item,
                            PushCallHelper.decode(encoded(), 281,
                            LiveViewAccessors.xorKey ^ 0xfffffe25, 760),
                            StringDecoder.decode(encoded(), 285, StringDecoder.xorKey ^ 0x290, 896));
                    String subtitle = LiveViewAccessors.optString(item,
                            PushCallHelper.decode(encoded(), 287, StringDecoder.xorKey ^ 0x297,
                            2505), empty);
                    // The label starts as a fixed prefix and the row's price, then appendJoin adds
                    // a middle part, which is present for one region only, and a suffix.
                    StringBuilder priceText = new StringBuilder(StringDecoder.decode(encoded(), 292,
                            ActivityFieldAccessor.xorKey ^ 0xffffff73, 1931));
                    PhotographyAccessors.append(priceText,
                            PushCallHelper.formatDouble(format, PhotographyAccessors.priceOf(this, item)));
                    String label = appendJoin(priceText,
                            PhotographyAccessors.areEqual(PushCallHelper.decode(encoded(), 294,
                            StringDecoder.xorKey ^ 0x29a, 1904), PhotographyAccessors.getRegionCode(this))
                            ? LiveViewAccessors.decode(encoded(), 302, 1, 2943) : empty,
                            StringDecoder.decode(encoded(), 303, ActivityFieldAccessor.xorKey ^ 0xffffff73,
                            3116));
                    String region = PhotographyAccessors.getRegionCode(this);
                    String noteRegion = StringDecoder.decode(encoded(), 305,
                            ActivityFieldAccessor.xorKey ^ 0xffffff7b, 3245);
                    // Only two regions show a note, and each reads its own note field from the row
                    // or, when a plan is set, from the plan entry.
                    if (PhotographyAccessors.areEqual(noteRegion, region)
                            || PhotographyAccessors.areEqual(LiveViewAccessors.decode(encoded(), 315,
                            ActivityFieldAccessor.xorKey ^ 0xffffff72, 722), PhotographyAccessors.getRegionCode(this))) {
                        String noteKey = PhotographyAccessors.areEqual(noteRegion, PhotographyAccessors.getRegionCode(this))
                                ? LiveViewAccessors.decode(encoded(), 318,
                                LiveViewAccessors.xorKey ^ 0xfffffe39, 1742)
                                : PushCallHelper.decode(encoded(), 342,
                                LiveViewAccessors.xorKey ^ 0xfffffe30, 2701);
                        JSONObject source;
                        if (PhotographyAccessors.isEmpty(PhotographyAccessors.getPlanKey(this))) {
                            source = item;
                        } else {
                            JSONObject plans = PushCallHelper.optJSONObject(item,
                                    StringDecoder.decode(encoded(), 359,
                                    LiveViewAccessors.xorKey ^ 0xfffffe2f, 2696));
                            if (plans == null) {
                                source = null;
                            } else {
                                source = PushCallHelper.optJSONObject(plans,
                                        PhotographyAccessors.getPlanKey(this));
                            }
                        }
                        String note;
                        if (source == null) {
                            note = empty;
                        } else {
                            note = LiveViewAccessors.trim(LiveViewAccessors.optString(source, noteKey, empty));
                        }
                        // An empty note adds nothing. Otherwise the note is joined to the label,
                        // cut down first to the pattern's first group when the pattern finds a
                        // match.
                        if (!PhotographyAccessors.isEmpty(note)) {
                            StringBuilder labelBuilder = builderOf(label,
                                    StringDecoder.decode(encoded(), 373, 1, 3049));
                            Matcher matcher = ActivityFieldAccessor.matcher(LiveViewAccessors.notePattern(), note);
                            if (PushCallHelper.find(matcher)) {
                                note = LiveViewAccessors.trim(LiveViewAccessors.group(matcher, 1));
                            }
                            label = appendJoin(labelBuilder, note, StringDecoder.decode(encoded(), 374, 1, 1119));
                        }
                    }
                    int textColor = PhotographyAccessors.getPrimaryTextColor(this);
                    int chipColor = PhotographyAccessors.getSurfaceColor(this);
                    boolean dark = PushCallHelper.isDarkMode(this);
                    // chipStyle's return value is not used here; the chip's look comes from the
                    // ChipStyleConfig built below.
                    chipStyle();
                    ChipHolder chip = new ChipHolder(this);
                    ChipStyleConfig style = new ChipStyleConfig();
                    style.textColor = textColor;
                    style.backgroundColor = chipColor;
                    style.darkMode = dark;
                    // Screen width in dp: 1080 px at density 2.75 gives round(392.7) = 393.
                    int screenWidthDp = PushCallHelper.round(PushCallHelper.widthPixels(PhotographyAccessors.getDisplayMetrics(PhotographyAccessors.getResources(this)))
                            / PhotographyAccessors.density(PhotographyAccessors.getDisplayMetrics(PhotographyAccessors.getResources(this))));
                    int sidePadding = horizontalPaddingOf(this);
                    int decoderKey = StringDecoder.xorKey;
                    int pushKey = PushCallHelper.xorKey;
                    // The +15 and -15 cancel, so this is the width in dp less the scaled side
                    // padding plus a key term, clamped below by a floor and then shifted by
                    // another key term.
                    int available = PhotographyAccessors.max(ActivityFieldAccessor.xorKey ^ 0xffffffb9,
                            screenWidthDp + 15 - sidePadding * (decoderKey ^ 0x290) - 15 + (pushKey ^ 0xffffff77))
                            + (StringDecoder.xorKey ^ 0xfffffd5a);
                    // The name's minimum width is half the available width, held between a floor
                    // and a ceiling; the label gets whatever remains, also held between bounds, so
                    // long names cannot squeeze the price off the chip.
                    int half = available / (PushCallHelper.xorKey ^ 0x81);
                    int clampedHalf = PhotographyAccessors.max(PushCallHelper.xorKey ^ 0xc5, half);
                    int nameWidth = ActivityFieldAccessor.min(LiveViewAccessors.xorKey ^ 0xfffffeb7, clampedHalf);
                    int remaining = PhotographyAccessors.max(PushCallHelper.xorKey ^ 0xd9,
                            available - 9 - nameWidth + 9);
                    int labelWidth = ActivityFieldAccessor.min(ActivityFieldAccessor.xorKey ^ 0xffffffb9, remaining);
                    int nameWidthPx = dp(nameWidth);
                    TextView nameView = labelViewOf(chip);
                    LiveViewAccessors.setMinWidth(nameView, nameWidthPx);
                    bindChip(chip, title, subtitle == null ? empty : subtitle, style);
                    ActivityFieldAccessor.setTextSize(nameView, 12.0F);
                    int padStart = dp(8);
                    int verticalPadding = ActivityFieldAccessor.xorKey ^ 0xffffff76;
                    int padTop = dp(verticalPadding);
                    int padEnd = dp(PhotographyAccessors.xorKey ^ 0xfffffea3);
                    int padBottom = dp(verticalPadding);
                    LinearLayout chipContainer = containerOf(chip);
                    ActivityFieldAccessor.setPadding(chipContainer, padStart, padTop, padEnd, padBottom);
                    PhotographyAccessors.setColor(backgroundOf(chip), chipColor);
                    TextView labelView = new TextView(this);
                    PhotographyAccessors.setText(labelView, label);
                    ActivityFieldAccessor.setTextSize(labelView, 12.0F);
                    PhotographyAccessors.setTextColor(labelView, textColor);
                    LiveViewAccessors.setIncludeFontPadding(labelView, false);
                    LiveViewAccessors.setMinWidth(labelView, dp(labelWidth));
                    ActivityFieldAccessor.setMaxLines(labelView, ActivityFieldAccessor.xorKey ^ 0xffffff72);
                    TextUtils.TruncateAt truncateAt = LiveViewAccessors.ellipsizeEnd();
                    int wrapWidth;
                    // Both sizes share one key value; the helper also sets the label's ellipsizing
                    // to the end.
                    int wrapHeight = wrapWidth = PushCallHelper.xorKey ^ 0xffffff7d;
                    PushCallHelper.addView(chipContainer, labelView,
                            ellipsizedParams(labelView, truncateAt, wrapWidth, wrapHeight));
                    // The content description joins the title and the full label, so the chip is
                    // read as one item.
                    LiveViewAccessors.setContentDescription(chipContainer, PhotographyAccessors.concat(title, label));
                    // Tapping a chip sends the row and its title and subtitle to ClickDispatcher
                    // kind 2.
                    LiveViewAccessors.setOnClickListener(chipContainer,
                            new ClickDispatcher(this, item, title, subtitle, (byte) 2));
                    ViewGroup.MarginLayoutParams chipParams = new FlowLayoutParams();
                    chipParams.rightMargin = dp(chipSpacing);
                    chipParams.bottomMargin = dp(chipSpacing);
                    PushCallHelper.addView(flow, chipContainer, chipParams);
                }
                PushCallHelper.addView(LiveViewAccessors.getPageItems(this), flow,
                        new LinearLayout.LayoutParams(ActivityFieldAccessor.xorKey ^ 0x8e,
                        ActivityFieldAccessor.xorKey ^ 0x8f));
            }
        }
        // With nothing visible, the message tells apart an empty answer from filters that hide
        // every row; visibility 0 shows the message and 8 (View.GONE) hides it.
        boolean noneVisible = LiveViewAccessors.isEmpty(visibleItems);
        TextView view = LiveViewAccessors.getEmptyView(this);
        if (noneVisible) {
            PhotographyAccessors.setText(view,
                    LiveViewAccessors.isEmpty(allItems)
                    ? PushCallHelper.decode(encoded(), 375, StringDecoder.xorKey ^ 0x298, 1174)
                    : PhotographyAccessors.decode(encoded(), 385, LiveViewAccessors.xorKey ^ 0xfffffe2f,
                    491));
            PhotographyAccessors.setVisibility(LiveViewAccessors.getEmptyView(this), 0);
        } else {
            PhotographyAccessors.setVisibility(view, 8);
        }
    }

    /**
     * Restores the saved filters, works out the colors, builds the toolbar with the range and
     * version cards, builds the list, progress bar and empty message, and then starts the first
     * load.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each saved filter has a default; a missing upper bound gets a value computed from a key.
        if (bundle != null) {
            minPrice = PhotographyAccessors.getInt(bundle,
                    LiveViewAccessors.decode(encoded(), 399, PushCallHelper.xorKey ^ 0x92, 2171), 0);
            maxPrice = PhotographyAccessors.getInt(bundle,
                    StringDecoder.decode(encoded(), 416, ActivityFieldAccessor.xorKey ^ 0xffffff60, 1291),
                    0x800001de ^ LiveViewAccessors.xorKey);
            String versionKey = PhotographyAccessors.decode(encoded(), 433, PushCallHelper.xorKey ^ 0x93, 501);
            String empty = PhotographyAccessors.emptyString();
            minVersion = PushCallHelper.getString(bundle, versionKey, empty);
            String regionKey = LiveViewAccessors.decode(encoded(), 449, LiveViewAccessors.xorKey ^ 0xfffffe28,
                    1783);
            String defaultRegion = LiveViewAccessors.decode(encoded(), 458, ActivityFieldAccessor.xorKey ^ 0xffffff79,
                    1851);
            regionCode = PushCallHelper.getString(bundle, regionKey, defaultRegion);
            // When a plan was saved, the region goes back to the default, because plan prices are
            // read under that region.
            if (!PhotographyAccessors.isEmpty(planKey = PushCallHelper.getString(bundle,
                    PhotographyAccessors.decode(encoded(), 466, LiveViewAccessors.xorKey ^ 0xfffffe2f,
                    2644), empty))) {
                regionCode = defaultRegion;
            }
        }
        enableEdgeToEdge(this);
        boolean dark;
        // The masked uiMode value 32 is Configuration.UI_MODE_NIGHT_YES.
        if ((PushCallHelper.uiMode(PushCallHelper.getConfiguration(PhotographyAccessors.getResources(this)))
                & (StringDecoder.xorKey ^ 0x2a2)) == 32) {
            dark = true;
        } else {
            dark = false;
        }
        darkMode = dark;
        applySystemBars(this, dark, PhotographyAccessors.xorKey ^ 0xfffffeb9);
        // Each color id is built like the one in createActionButton: complementary constants pick
        // bits from the key, then the result is XORed with a mask.
        int textKey = intOf(ActivityFieldAccessor.textColorMask());
        int textMasked = 0x7f060d58 & ~textKey | 0x80f9f2a7 & textKey;
        int textMask = intOf(PhotographyAccessors.textColorKey());
        primaryTextColor = ActivityFieldAccessor.getColor(this, textMasked & ~textMask | ~textMasked & textMask);
        surfaceColor = PushCallHelper.isDarkMode(this) ? -1493172225 : -1895825408;
        int secondaryKey = intOf(PhotographyAccessors.secondaryColorKey());
        int secondaryMasked = 0x7f1c14c5 & ~secondaryKey | 0x80e3eb3a & secondaryKey;
        int secondaryMask = intOf(PushCallHelper.secondaryColorMask());
        secondaryTextColor = ActivityFieldAccessor.getColor(this,
                secondaryMasked & ~secondaryMask | ~secondaryMasked & secondaryMask);
        CoordinatorLayout root = new CoordinatorLayout(this);
        setFitsSystemWindows(root, false);
        int backgroundKey = intOf(PhotographyAccessors.backgroundColorKey());
        int backgroundMasked = 0x7f1c665d & ~backgroundKey | 0x80e399a2 & backgroundKey;
        int backgroundMask = intOf(PushCallHelper.backgroundColorMask());
        PushCallHelper.setBackgroundColor(root, ActivityFieldAccessor.getColor(this,
                backgroundMasked & ~backgroundMask | ~backgroundMasked & backgroundMask));
        LiveViewAccessors.setContentView(this, root);
        int statusBarHeight = statusBarHeightOf(this);
        int barHeight = dp(ActivityFieldAccessor.xorKey ^ 0xffffff49);
        int horizontalPadding = dp(horizontalPaddingOf(this));
        ToolbarSpec spec = new ToolbarSpec();
        String title = this.title = StringDecoder.decode(encoded(), 480, StringDecoder.xorKey ^ 0x297, 2707);
        ToolbarOptions options = optionsOf(spec);
        options.title = title;
        options.titleCentered = false;
        LinearLayout header = new LinearLayout(this);
        int cardGap = LiveViewAccessors.xorKey ^ 0xfffffe27;
        // The +2 and -2 cancel: the header's start padding is the page padding less the card gap,
        // never below 0, for example 48 - 12 = 36 px.
        int headerStart = PhotographyAccessors.max(0, horizontalPadding + 2 - dp(cardGap) - 2);
        int headerTop = dp(PushCallHelper.xorKey ^ 0x81);
        int bottomSpacing = PushCallHelper.xorKey ^ 0x8b;
        ActivityFieldAccessor.setPadding(header, headerStart, headerTop, horizontalPadding, dp(bottomSpacing));
        // The range card goes in first and the version card second; both exist before the two
        // label refreshes below fill them in.
        ActivityFieldAccessor.addRangeCard(this, header,
                PushCallHelper.decode(encoded(), 485, StringDecoder.xorKey ^ 0x290, 438), false);
        ActivityFieldAccessor.addRangeCard(this, header,
                PhotographyAccessors.decode(encoded(), 487, PhotographyAccessors.xorKey ^ 0xfffffeaa, 3168),
                true);
        LiveViewAccessors.refreshRangeLabel(this);
        PushCallHelper.refreshVersionLabel(this);
        options.customView = header;
        ScreenClickHandler actionHandler = new ScreenClickHandler(this, (byte) 0);
        // One toolbar action whose clicks go to ScreenClickHandler kind 0.
        addAction(spec,
                createAction(0x80f7ffda ^ PhotographyAccessors.xorKey,
                PhotographyAccessors.decode(encoded(), 490, LiveViewAccessors.xorKey ^ 0xfffffe23, 492),
                actionHandler));
        options.topInset = statusBarHeight;
        options.horizontalPadding = dp(cardGap);
        options.startInset = 0;
        options.endInset = 0;
        options.titleColor = PhotographyAccessors.getPrimaryTextColor(this);
        options.showBackButton = true;
        options.transparent = true;
        // The double negation adds the two, so the toolbar covers the status bar plus the bar, for
        // example 63 + 154 = 217 px.
        int totalHeight = options.totalHeight = 0 - (0 - statusBarHeight - barHeight);
        options.barHeight = barHeight;
        AppBarLayout topBar = (AppBarLayout) ActivityFieldAccessor.getParent(installToolbar(this, root,
                buildOptions(spec)));
        LiveViewAccessors.setLiftOnScroll(topBar, false);
        setBarElevation(topBar, 0.0F);
        // Pull-to-refresh and its indicator are turned off; the layout is used only for its list
        // and overscroll.
        PullToRefreshLayout refreshLayout = new PullToRefreshLayout(this, 0);
        setOverscrollDistance(refreshLayout, 160.0F);
        setPullToRefreshEnabled(refreshLayout, false);
        setRefreshIndicatorVisible(refreshLayout, false);
        int matchParent = ActivityFieldAccessor.xorKey ^ 0x8e;
        PushCallHelper.addViewAt(root, refreshLayout, 0, new CoordinatorLayout.LayoutParams(matchParent, matchParent));
        // recyclerView is taken from the refresh layout; the item animator is removed and padding
        // is not clipped, so rows scroll under the transparent toolbar.
        setLayoutManager(recyclerView = recyclerViewOf(refreshLayout), new LinearLayoutManager(this));
        setItemAnimator(PushCallHelper.getRecyclerView(this), null);
        PushCallHelper.setClipToPadding(PushCallHelper.getRecyclerView(this), false);
        PhotographyAccessors.setNestedScrollingEnabled(PushCallHelper.getRecyclerView(this), false);
        // The top padding is a fixed gap plus the toolbar height and the bottom padding adds the
        // navigation bar height, so the first and last rows sit clear of both bars.
        ActivityFieldAccessor.setPadding(PushCallHelper.getRecyclerView(this), horizontalPadding,
                0 - (0 - dp(PhotographyAccessors.xorKey ^ 0xfffffeeb) - totalHeight), horizontalPadding,
                dp(PhotographyAccessors.xorKey ^ 0xfffffeb1) - (0 - navigationBarHeightOf(this)));
        LinearLayout listRoot = new LinearLayout(this);
        LiveViewAccessors.setOrientation(listRoot, 1);
        // The adapter shows listRoot as a single header, and listRoot holds pageItems, which
        // renderPrices fills.
        setAdapter(PushCallHelper.getRecyclerView(this), new HeaderAdapter(listRoot, true));
        LiveViewAccessors.setOrientation(pageItems = layout = new LinearLayout(this), 1);
        LinearLayout items = LiveViewAccessors.getPageItems(this);
        int wrapContent = LiveViewAccessors.xorKey ^ 0x1df;
        PushCallHelper.addView(listRoot, items, new LinearLayout.LayoutParams(matchParent, wrapContent));
        progressBar = createProgressBar(this);
        int progressSize = LiveViewAccessors.xorKey ^ 0xfffffe05;
        CoordinatorLayout.LayoutParams progressParams = new CoordinatorLayout.LayoutParams(dp(progressSize), dp(progressSize));
        // Gravity 17 is Gravity.CENTER, which centers the progress bar and the empty message in
        // the root.
        progressParams.gravity = 17;
        PushCallHelper.addView(root, ActivityFieldAccessor.getProgressBar(this), progressParams);
        emptyView = createMessageView(this, PushCallHelper.getSecondaryTextColor(this), 0);
        CoordinatorLayout.LayoutParams emptyParams = new CoordinatorLayout.LayoutParams(matchParent, wrapContent);
        emptyParams.gravity = 17;
        PushCallHelper.addView(root, LiveViewAccessors.getEmptyView(this), emptyParams);
        // The empty message starts with the key value stored in bottomSpacing as its visibility,
        // until a render sets it to 0 or 8.
        PhotographyAccessors.setVisibility(LiveViewAccessors.getEmptyView(this), bottomSpacing);
        LiveViewAccessors.setOnClickListener(LiveViewAccessors.getEmptyView(this), new ScreenClickHandler(this, (byte) 1));
        // The first load starts only after every view that it and the callback touch exists.
        PushCallHelper.loadPrices(this);
    }

    @Override
    public final void onDestroy() {
        // The flag is set and the callback is detached before super.onDestroy, so an answer that
        // arrives later finds both done.
        destroyed = true;
        TaskHandle task = ActivityFieldAccessor.getPendingTask(this);
        if (task != null) {
            setTaskCallback(task, null);
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saves the five filters: both bounds, the minimum version, the region and the plan;
        // onCreate reads the same five back.
        PushCallHelper.putInt(bundle,
                PhotographyAccessors.decode(encoded(), 492, PushCallHelper.xorKey ^ 0x92, 977),
                ActivityFieldAccessor.getMinPrice(this));
        PushCallHelper.putInt(bundle,
                StringDecoder.decode(encoded(), 509, PhotographyAccessors.xorKey ^ 0xfffffeb8, 2061),
                PushCallHelper.getMaxPrice(this));
        ActivityFieldAccessor.putString(bundle,
                LiveViewAccessors.decode(encoded(), 526, LiveViewAccessors.xorKey ^ 0xfffffe31, 783),
                PushCallHelper.getMinVersion(this));
        ActivityFieldAccessor.putString(bundle,
                LiveViewAccessors.decode(encoded(), 542, PushCallHelper.xorKey ^ 0x8a, 872),
                PhotographyAccessors.getRegionCode(this));
        ActivityFieldAccessor.putString(bundle,
                PhotographyAccessors.decode(encoded(), 551, ActivityFieldAccessor.xorKey ^ 0xffffff7f, 879),
                PhotographyAccessors.getPlanKey(this));
        super.onSaveInstanceState(bundle);
    }
}
