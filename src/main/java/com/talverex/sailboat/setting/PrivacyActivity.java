package com.talverex.sailboat.setting;

import app.notifications.ToggleResultHandler;
import app.notifications.ResultDispatcher;

import okhttp3.HttpUrl;
import okhttp3.FormBody;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import okhttp3.Request;

import holders.KeywordViewHolder;
import holders.RowBinder;


import app.ui.settings.TruncatedTextRow;
import app.ui.settings.ToggleSwitch;
import app.ui.settings.SettingItem;
import app.ui.settings.ExpandableLayout;
import app.ui.settings.ClickAction;

import app.dispatch.MenuPopup;
import app.dispatch.ItemPickListener;

import androidx.activity.result.contract.ActivityResultContract;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;

import app.galaxy.ui.TaskRunner;

import app.base.BaseActivity;

import app.ui2.StatusBarUtils;
import app.ui2.ItemViews;

import app.ui3.OrientationUtils;

import app.upload.ForumClient;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ResultCallback;

import app.appversions.UpdateChecker;

import app.listeners.PrivacySettingsListener;
import app.listeners.PrivacyLoadCallback;
import app.listeners.PrivacyClickListener;
import app.listeners.PrivacyCheckListener;
import app.listeners.PrivacySwitchListener;

import app.session.AppSettings;
import app.session.SessionUtils;

import app.chat2.AccountInfo;
import app.chat2.AccountStore;


import okhttp3.internal.connection.RealCall;


import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.theme.AccentColors;

import androidx.activity.ComponentActivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.List;

import org.json.JSONObject;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * State lives in public fields so the accessor classes can read and write it; of the flags, this
 * class only ever raises loading, fetching and updating, while switchesSyncing is both raised and
 * cleared inside applyRemoteConfig.
 */
public class PrivacyActivity extends BaseActivity {

    /**
     * Pool of encoded text from which the labels, endpoints, form keys, query keys and error
     * prefixes of this class are read, each through a decode helper that receives this array plus
     * three int arguments.
     */
    private static final short[] encodedTable;

    static {
        // Filled once when the class loads, so it is ready before any instance or static helper
        // reads it through encodedTable().
        encodedTable = new short[]{1019, 1000, 1019, 1004, 999, 1009, 1008, 1019, 2019, 2026, 2025, 2025, 2026, 2034, 2016, 2039, 2038, 22306, 27321, 25664, 28885, 18667, 2387, 2394, 2393, 2393, 2394, 2370, 2396, 2395, 2386, 26230, 21780, 26767, 29411, 19165, 541, 540, 529, 540, 535, 522, 20328, 20516, -29987, 20382, 20016, 20447, 28244, 27421, 17070, 26191, -24665, 32660, -32432, 22357, 26999, 17411, -2645, 22357, -25945, 23389, 31964, 22002, 2084, 2104, 2104, 2108, 2111, 2166, 2147, 2147, 2081, 2111, 2146, 2086, 2085, 2086, 2090, 2087, 2146, 2095, 2083, 2081, 2147, 2093, 2108, 2085, 2147, 2095, 2084, 2093, 2104, 2146, 2108, 2084, 2108, 2375, 2373, 2386, 2383, 2377, 2376, 284, 286, 271, 292, 267, 265, 274, 269, 282, 280, 258, -31354, 21991, 32752, 18896, 24946, -28575, 24320, -29932, 1547, 1553, 2414, 2421, 2418, 2410, 2370, 2427, 2418, 2417, 2417, 2418, 2410, 2420, 2419, 2426, 2414, 1627, 1600, 1607, 1631, 1655, 1614, 1607, 1604, 1604, 1607, 1631, 1613, 1612, 1655, 1628, 1607, 1624, 1601, 1611, 1627, 634, 609, 614, 638, 598, 620, 632, 636, 608, 633, 612, 620, 615, 637, 2647, 2636, 2635, 2643, 2683, 2629, 2631, 2640, 2637, 2642, 2637, 2640, 2653, 19802, -25836, -27151, 31392, -30497, 31759, -25832, 26241, 26153, 1941, 1943, 1920, 1949, 1947, 1946, 2233, 2223, 2238, 2197, 2234, 2232, 2213, 2220, 2211, 2214, 2223, 2197, 2234, 2232, 2211, 2236, 2219, 2217, 2227, 3118, 3104, 3132, 950, 957, 946, 945, 959, 950, 951, 2851, 3032, 783, 786, 790, 798, 776, 783, 794, 790, 779, 2512, 2508, 2508, 2504, 2507, 2434, 2455, 2455, 2517, 2507, 2454, 2514, 2513, 2514, 2526, 2515, 2454, 2523, 2519, 2517, 2455, 2521, 2504, 2513, 2455, 2523, 2519, 2517, 2517, 2525, 2518, 2508, 2454, 2504, 2512, 2504, 2648, 2631, 2651, 2652, 17331, 22326, 16981, -27621, -25858, 30127, -30768, 29440, 21855, -32437, 3156, 3150, 2447, 2452, 2451, 2443, 2467, 2458, 2451, 2448, 2448, 2451, 2443, 2453, 2450, 2459, 2447, 2576, 2571, 2572, 2580, 2620, 2565, 2572, 2575, 2575, 2572, 2580, 2566, 2567, 2620, 2583, 2572, 2579, 2570, 2560, 2576, 1368, 1347, 1348, 1372, 1396, 1358, 1370, 1374, 1346, 1371, 1350, 1358, 1349, 1375, 1250, 1273, 1278, 1254, 1230, 1264, 1266, 1253, 1272, 1255, 1272, 1253, 1256, 1382, 1397, 1382, 1393, 1402, 1388, 1389, 1382, 26371, 25162, 19449, 2168, 2161, 2162, 2162, 2161, 2153, 2171, 2156, 2157, 22682, 25857, 27640, 32621, 18259, 608, 617, 618, 618, 617, 625, 623, 616, 609, 25618, 22384, 27371, 28807, 18617, 2736, 2737, 2748, 2737, 2746, 2727, 18801, 22077, -29500, 18823, 18473, 18886, 1534, 1480, 1497, 1497, 1476, 1475, 1482, -27925, 32186, 24762, -32702, 18857, 26532, 21653, 25643, -31533, 21813, 32393, 27989, 28177, 25441, 27716, 22891, 29399, 31838, 29689, 20685, 24225, 25520, 20690, 27977, 30501, 20251, 22584, 22100, 27461, 22567, 26044, 32720, -32119, -28212, 21233, 23709, 24972, 29977, -29864, 23194, 21125, 23785, 25080, 30061, 28370, -29142, 29023, 25576, 18186, 18330, 18203, -28331, -30223, 22047, 19221, 31793, 18961, 26593, 29588, 17844, -31671, 23192, 26552, -25008, -31114, 22695, 2638, 2642, 2642, 2646, 2645, 2588, 2569, 2569, 2635, 2645, 2568, 2636, 2639, 2636, 2624, 2637, 2568, 2629, 2633, 2635, 2569, 2631, 2646, 2639, 2569, 2629, 2633, 2635, 2635, 2627, 2632, 2642, 2568, 2646, 2638, 2646, 3303, 3301, 3314, 3311, 3305, 3304, 1905, 1907, 1890, 1865, 1894, 1892, 1913, 1904, 1919, 1914, 1907, 1865, 1894, 1892, 1919, 1888, 1911, 1909, 1903, 793, 772, 768, 776, 798, 793, 780, 768, 797, -32269, 20882, 19583, -26063, -27436, 31621, -30214, 32042, 23413, -28831, 638, 612};
    }

    public static final int DEFAULT_MODE = 0;
    /**
     * Set once in the constructor from a string in encodedTable.
     */
    public String cachedText;
    /**
     * accountRow, dataRow, policyRow and termsRow are the four header rows onCreate builds only
     * when getToken() is not blank; otherwise they stay null, which is why setRowsVisible checks
     * each one for null.
     */
    public LinearLayout accountRow;
    /**
     * Like policySwitch, termsSwitch and trackingSwitch, this is the child at index 1 of its row,
     * cast to ToggleSwitch in onCreate.
     */
    public ToggleSwitch accountSwitch;
    /**
     * Copied from the KeywordViewHolder's cardColor in onCreate.
     */
    public int colorMode;
    public LinearLayout dataRow;
    /**
     * Holds the value accentColor() returned in onCreate, not a measured height.
     */
    public int navBarHeight;
    /**
     * The popup initSwitches last built; onDestroy sets this back to null after dismissing the
     * popup returned by getPendingDialog.
     */
    public MenuPopup menuPopup;
    /**
     * Copied from the KeywordViewHolder's textColor in onCreate.
     */
    public int pageSize;
    public LinearLayout policyRow;
    public ToggleSwitch policySwitch;
    /**
     * True only for the span of applyRemoteConfig in which the four switches are set from a server
     * reply.
     */
    public boolean switchesSyncing;
    public LinearLayout termsRow;
    public ToggleSwitch termsSwitch;
    public ToggleSwitch trackingSwitch;
    /**
     * Opened in onCreate with a name taken from encodedTable and a mode argument of 0.
     */
    public SharedPreferences prefs;
    /**
     * Text row built in onCreate when a token exists; its text is formatFooter applied to the
     * currently selected mode.
     */
    public TruncatedTextRow footerItem;
    /** The page's content column, built in onCreate. */
    public LinearLayout contentLayout;
    /**
     * Registered as a field initializer because androidx requires registerForActivityResult to be
     * called before the activity reaches STARTED; holds null when the guard inside
     * registerLauncher fails.
     */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Raised by sendRequest just before it posts a toggle change.
     */
    public boolean loading;
    public boolean consented;
    /**
     * Raised by checkUpdate(true); checkUpdate never clears it.
     */
    public boolean needRefresh;
    /**
     * Raised by checkUpdate once it has passed the logged-in check and is about to issue its GET.
     */
    public boolean fetching;
    /**
     * Raised by loadPolicies when it starts a token login for the first stored account.
     */
    public boolean updating;

    /**
     * Runs during construction, before onCreate, so the result launcher is registered early
     * enough; its callback is a PrivacySettingsListener bound to this activity.
     */
    public PrivacyActivity() {
        this.cachedText = StringDecoder.decode(PrivacyActivity.encodedTable(), 0, PhotographyAccessors.photoSeed ^ 0xfffffea1, 926);
        this.permissionLauncher = PrivacyActivity.registerLauncher(this, new ActivityResultContracts.StartActivityForResult(), new PrivacySettingsListener(this));
        if (LiveViewAccessors.liveLevel() <= 0) {
            double d = Double.parseDouble(LiveViewAccessors.obscure("e9ydWe8c9SumDYi5TiafgvZ5KaV"));
            System.out.println(d);
        }
    }

    /**
     * Every decode call in this class reads the pool through here; when liveLevel() is negative
     * the decoders receive null instead of the array.
     */
    public static short[] encodedTable() {
        return LiveViewAccessors.liveLevel() >= 0 ? encodedTable : null;
    }

    /**
     * Compares url with three strings from encodedTable in turn and returns the string paired with
     * the first one isSame accepts; if none matches it returns a fourth string. For example, a url
     * equal to the first compared string yields the string built from the second decode call, and
     * later comparisons are not evaluated.
     */
    public static String classifyUrl(String url) {
        return PhotographyAccessors.isSame(PhotographyAccessors.decodeString(PrivacyActivity.encodedTable(), 8, ActivityFieldAccessor.fieldSeed ^ 0xffffff78, 1925), url)
                ? LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 17, LiveViewAccessors.liveSeed ^ 0xfffffe24, 1617)
                : (PhotographyAccessors.isSame(StringDecoder.decode(PrivacyActivity.encodedTable(), 22, LiveViewAccessors.liveSeed ^ 0xfffffe28, 2357), url)
                ? StringDecoder.decode(PrivacyActivity.encodedTable(), 31, ActivityFieldAccessor.fieldSeed ^ 0xffffff74, 1127)
                : (PhotographyAccessors.isSame(PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 36, ActivityFieldAccessor.fieldSeed ^ 0xffffff77, 627), url)
                ? StringDecoder.decode(PrivacyActivity.encodedTable(), 42, PushCallHelper.pushSeed ^ 0x85, 357)
                : PhotographyAccessors.decodeString(PrivacyActivity.encodedTable(), 48, LiveViewAccessors.liveSeed ^ 0xfffffe22, 3092)));
    }

    /**
     * Sets the switch state only when liveLevel() is not negative; a ToggleSwitch built without a
     * checked-change listener takes the new state without calling anything.
     */
    public static void setChecked(Object toggle, boolean checked) {
        if (LiveViewAccessors.liveLevel() >= 0) {
            ((ToggleSwitch) toggle).setChecked(checked);
        }
        if (StringDecoder.decoderLevel() <= 0) {
            Float f = Float.valueOf(PhotographyAccessors.garble("ig9ITqC5uN09"));
            System.out.println(f);
        }
    }

    /**
     * Applies the shared status bar styling only when pushLevel() is strictly positive.
     */
    public static void applyDefaultStatusBar(Object activity) {
        if (PushCallHelper.pushLevel() > 0) {
            StatusBarUtils.applyDefaultStatusBar((Activity) activity);
        }
    }

    /**
     * Appends one choice to the popup, with title as its label, url as its value and selected
     * marking the current choice; runs only when liveLevel() is strictly positive.
     */
    public static void addMenuItem(Object builder, Object title, Object url, boolean selected) {
        if (LiveViewAccessors.liveLevel() > 0) {
            ((MenuPopup) builder).addItem((String) title, (String) url, selected);
        }
    }

    /**
     * Appends one query parameter through HttpUrl.Builder, which percent-encodes key and value;
     * runs only when decoderLevel() is not negative.
     */
    public static void putParam(Object builder, Object key, Object value) {
        if (StringDecoder.decoderLevel() >= 0) {
            ((HttpUrl.Builder) builder).addQueryParameter((String) key, (String) value);
        }
        if (PhotographyAccessors.photoLevel() >= 0) {
            double d = Double.parseDouble(LiveViewAccessors.obscure("7xbDISTKj"));
            System.out.println(d);
        }
    }

    /**
     * Reports AppSettings.isCommunityPersonalized() when liveLevel() is not negative, otherwise
     * false; onCreate passes it as the danger flag of the first card's action row.
     */
    public static boolean isPersonalizedEnabled() {
        return LiveViewAccessors.liveLevel() >= 0 ? AppSettings.isCommunityPersonalized() : false;
    }

    public static OkHttpClient apiClientOf(Object holder) {
        // Gives null unless liveLevel is strictly positive, and callers pass the result straight
        // into RealCall.
        return LiveViewAccessors.liveLevel() > 0 ? ((ApiClient) holder).client : null;
    }

    /**
     * Starts a token login on the ForumClient with callback receiving the outcome; runs only when
     * decoderLevel() is not negative.
     */
    public static void tokenLogin(Object client, Object callback, Object token) {
        if (StringDecoder.decoderLevel() >= 0) {
            ((ForumClient) client).tokenLogin((ResultCallback) callback, (String) token);
        }
    }

    /**
     * Returns the ForumClient singleton only when decoderLevel() is strictly positive, otherwise
     * null.
     */
    public static ForumClient forumClient() {
        return StringDecoder.decoderLevel() > 0 ? ForumClient.getInstance() : null;
    }

    /**
     * Asks UpdateChecker whether consent has been given when pushLevel() is not negative,
     * otherwise reports false; onCreate uses it as the initial state of the header switch.
     */
    public static boolean hasUpdateConsent(Object context) {
        return PushCallHelper.pushLevel() >= 0 ? UpdateChecker.hasConsent((Context) context) : false;
    }

    /**
     * Sets the request target from a string URL; runs only when decoderLevel() is not negative.
     */
    public static void setUrl(Object builder, Object url) {
        if (StringDecoder.decoderLevel() >= 0) {
            ((Request.Builder) builder).url((String) url);
        }
    }

    /**
     * newBuilder copies scheme, host, path and query of an already built HttpUrl so further
     * parameters can be appended to it; returns null unless pushLevel() is strictly positive.
     */
    public static HttpUrl.Builder getRequestBuilder(Object request) {
        return PushCallHelper.pushLevel() > 0 ? ((HttpUrl) request).newBuilder() : null;
    }

    /**
     * Despite the name, returns the holder's textColor when decoderLevel() is not negative,
     * otherwise 0.
     */
    public static int pageSizeOf(Object holder) {
        return StringDecoder.decoderLevel() >= 0 ? ((KeywordViewHolder) holder).textColor : 0;
    }

    /**
     * Sets the HTTP method and body on a Request.Builder; OkHttp throws IllegalArgumentException
     * for a POST without a body or a GET with one, which sendRequest's catch turns into a
     * deliverError call.
     */
    public static void addPostAction(Object builder, Object endpoint, Object callback) {
        if (PushCallHelper.pushLevel() >= 0) {
            ((Request.Builder) builder).method((String) endpoint, (RequestBody) callback);
        }
        if (ActivityFieldAccessor.fieldLevel() <= 0) {
            Long l = Long.valueOf(StringDecoder.mangle("0R"));
            System.out.println(l);
        }
    }

    /**
     * Closes the popup, passing callback (null in every call here) to MenuPopup.dismiss; runs only
     * when decoderLevel() is not negative.
     */
    public static void dismissMenu(Object menu, Object callback) {
        if (StringDecoder.decoderLevel() >= 0) {
            ((MenuPopup) menu).dismiss((Runnable) callback);
        }
        if (ActivityFieldAccessor.fieldLevel() <= 0) {
            int i = Integer.decode(PushCallHelper.jumble("aGFQ3Q7WXAZW0smYFy"));
            System.out.println(i);
        }
    }

    /**
     * OkHttp's parse$okhttp fills the builder from body resolved against request; with request
     * null the string must be an absolute URL, otherwise it throws IllegalArgumentException, which
     * the callers catch. Runs only when photoLevel() is negative.
     */
    public static void setBody(Object builder, Object request, Object body) {
        if (PhotographyAccessors.photoLevel() < 0) {
            ((HttpUrl.Builder) builder).parse$okhttp((HttpUrl) request, (String) body);
        }
    }

    /**
     * Hands the prepared RealCall to ApiClient, which reports the result to callback; runs only
     * when photoLevel() is negative.
     */
    public static void requestData(Object apiClient, Object task, Object callback) {
        if (PhotographyAccessors.photoLevel() < 0) {
            ((ApiClient) apiClient).requestData((RealCall) task, (ResultCallback) callback);
        }
        if (PhotographyAccessors.photoLevel() >= 0) {
            long l = Long.decode(ActivityFieldAccessor.shuffle("Md0tT4RAKQlB9"));
            System.out.println(l);
        }
    }

    /**
     * Turns a configured SettingItem into its ExpandableLayout when liveLevel() is strictly
     * positive, otherwise returns null; onCreate adds the result straight to the root column.
     */
    public static ExpandableLayout getExpandable(Object item) {
        return LiveViewAccessors.liveLevel() > 0 ? ((SettingItem) item).buildSection() : null;
    }

    /**
     * Returns the shared accent colour only when photoLevel() is negative, otherwise 0.
     */
    public static int accentColor() {
        return PhotographyAccessors.photoLevel() < 0 ? AccentColors.getAccentColor() : 0;
    }

    /**
     * Places an already built view inside the card; runs only when photoLevel() is negative.
     */
    public static void addSettingView(Object item, Object view) {
        if (PhotographyAccessors.photoLevel() < 0) {
            ((SettingItem) item).addCustomItem((View) view);
        }
    }

    /**
     * Passes three colours to the popup; initSwitches supplies getTitleColor, getNavBarHeight and
     * getContainerColor in that order. Runs only when pushLevel() is not negative.
     */
    public static void setColors(Object item, int textColorMode, int subtitleColor, int surfaceColor) {
        if (PushCallHelper.pushLevel() >= 0) {
            ((MenuPopup) item).setColors(textColorMode, subtitleColor, surfaceColor);
        }
        if (StringDecoder.decoderLevel() <= 0) {
            String s = StringDecoder.mangle("fVk6QN7Qpjpw5qwBpCALRfe");
            System.out.println(s);
        }
    }

    /**
     * Registers contract with listener on host and returns the launcher when photoLevel() is
     * negative; otherwise nothing is registered and null is returned.
     */
    public static ActivityResultLauncher registerLauncher(Object host, Object contract, Object listener) {
        return PhotographyAccessors.photoLevel() < 0 ? ((ComponentActivity) host).registerForActivityResult((ActivityResultContract) contract, (ActivityResultCallback) listener) : null;
    }

    /**
     * Adds a row with title whose content is bound by binder, with danger passed on to
     * SettingItem; runs only when liveLevel() is not negative.
     */
    public static void addActionRow(Object item, Object title, Object binder, boolean danger) {
        if (LiveViewAccessors.liveLevel() >= 0) {
            ((SettingItem) item).addRowItem((String) title, (RowBinder) binder, danger);
        }
        if (StringDecoder.decoderLevel() <= 0) {
            Float f = Float.valueOf(ActivityFieldAccessor.shuffle("9GOc"));
            System.out.println(f);
        }
    }

    /**
     * First step of the client chain: reads the client field of a ForumClient, giving null unless
     * decoderLevel() is strictly positive.
     */
    public static Object getStateHolder(Object client) {
        return StringDecoder.decoderLevel() > 0 ? ((ForumClient) client).client : null;
    }

    /**
     * Attaches the listener that reacts to later checked changes; runs only when liveLevel() is
     * strictly positive.
     */
    public static void setOnCheckedListener(Object toggle, Object listener) {
        if (LiveViewAccessors.liveLevel() > 0) {
            ((ToggleSwitch) toggle).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) listener);
        }
    }

    /**
     * Second step of the client chain: reads the ApiClient held by an ApiClient2, giving null
     * unless decoderLevel() is not negative.
     */
    public static ApiClient getApiClient(Object coordinator) {
        return StringDecoder.decoderLevel() >= 0 ? ((ApiClient2) coordinator).client : null;
    }

    /**
     * FormBody.Builder.build produces a form-urlencoded body from the fields added so far; returns
     * null when liveLevel() is negative.
     */
    public static FormBody buildForm(Object builder) {
        return LiveViewAccessors.liveLevel() >= 0 ? ((FormBody.Builder) builder).build() : null;
    }

    /**
     * Adds a clickable entry labelled with the given string to the card; runs only when
     * liveLevel() is not negative.
     */
    public static void setClickListener(Object item, Object url, Object listener) {
        if (LiveViewAccessors.liveLevel() >= 0) {
            ((SettingItem) item).addItem((String) url, (View.OnClickListener) listener);
        }
    }

    /**
     * Builds a row with a title and, as child index 1, the switch that onCreate later casts to
     * ToggleSwitch; returns null unless photoLevel() is zero or below.
     */
    public static LinearLayout createHeader(Object context, Object title, int color) {
        return PhotographyAccessors.photoLevel() <= 0 ? ItemViews.createHeader((Context) context, (String) title, color) : null;
    }

    /**
     * Supplies the timestamp value that sendRequest adds as a form field and onCreate adds as a
     * query parameter; returns null unless photoLevel() is zero or below.
     */
    public static String getTimestamp() {
        return PhotographyAccessors.photoLevel() <= 0 ? ApiClient.encodedTimestamp() : null;
    }

    /**
     * Applies the shared orientation policy only when pushLevel() is strictly positive.
     */
    public static void applyOrientation(Object activity) {
        if (PushCallHelper.pushLevel() > 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
        if (LiveViewAccessors.liveLevel() <= 0) {
            double d = Double.parseDouble(PushCallHelper.jumble("0S"));
            System.out.println(d);
        }
    }

    /**
     * Returns the holder's actionBar, which onCreate casts to CoordinatorLayout; null unless
     * pushLevel() is strictly positive.
     */
    public static Object getActionBar(Object holder) {
        return PushCallHelper.pushLevel() > 0 ? ((KeywordViewHolder) holder).actionBar : null;
    }

    /**
     * Returns false whenever photoLevel() is not negative, in which case initSwitches builds a new
     * popup instead of closing the open one.
     */
    public static boolean isShowing(Object menu) {
        return PhotographyAccessors.photoLevel() < 0 ? ((MenuPopup) menu).isShowing() : false;
    }

    /**
     * HttpUrl.Builder.build throws IllegalStateException when scheme or host is missing; that
     * exception is not an IllegalArgumentException, so it bypasses the inner catch of the callers
     * and reaches their outer one. Returns null when pushLevel() is negative.
     */
    public static HttpUrl getRequest(Object builder) {
        return PushCallHelper.pushLevel() >= 0 ? ((HttpUrl.Builder) builder).build() : null;
    }

    /**
     * Returns the stored session token when liveLevel() is strictly positive, otherwise null,
     * which onCreate treats like a blank token and so skips the toggle rows and the initial fetch.
     */
    public static String getToken() {
        return LiveViewAccessors.liveLevel() > 0 ? AppSettings.getToken() : null;
    }

    /**
     * Builds a text row with a title; returns null when decoderLevel() is negative.
     */
    public static TruncatedTextRow createSettingItem(Object context, Object title, int color) {
        return StringDecoder.decoderLevel() >= 0 ? ItemViews.createSettingItem((Context) context, (String) title, color) : null;
    }

    public static int getColorMode(Object holder) {
        return PushCallHelper.pushLevel() >= 0 ? ((KeywordViewHolder) holder).cardColor : 0;
    }

    /**
     * Shows the popup next to anchor, with payload receiving the picked item; runs only when
     * photoLevel() is zero or below.
     */
    public static void showMenu(Object menu, Object anchor, Object payload) {
        if (PhotographyAccessors.photoLevel() <= 0) {
            ((MenuPopup) menu).show((View) anchor, (ItemPickListener) payload);
        }
    }

    /**
     * Sets the row text only when decoderLevel() is strictly positive.
     */
    public static void setText(Object item, Object text) {
        if (StringDecoder.decoderLevel() > 0) {
            ((TruncatedTextRow) item).setText((String) text);
        }
        if (PushCallHelper.pushLevel() <= 0) {
            float f = Float.parseFloat(PushCallHelper.jumble("XwZirzjW7um"));
            System.out.println(f);
        }
    }

    /**
     * Reads the token field of a stored account; null unless decoderLevel() is strictly positive.
     */
    public static String getAccountToken(Object account) {
        return StringDecoder.decoderLevel() > 0 ? ((AccountInfo) account).token : null;
    }

    public static Object getRootLayout(Object holder) {
        return PhotographyAccessors.photoLevel() <= 0 ? ((KeywordViewHolder) holder).layout : null;
    }

    /**
     * Sends message to callback through ApiClient's error path; the request methods here use it
     * both for a rejected toggle type and for any exception raised while building or sending a
     * request.
     */
    public static void deliverError(Object apiClient, Object callback, Object message) {
        if (LiveViewAccessors.liveLevel() > 0) {
            ((ApiClient) apiClient).deliverError((ResultCallback) callback, (String) message);
        }
    }

    /**
     * Returns the stored accounts when decoderLevel() is not negative, otherwise null, which
     * loadPolicies passes to isEmptyList.
     */
    public static List loadAccounts() {
        return StringDecoder.decoderLevel() >= 0 ? AccountStore.getAccounts() : null;
    }

    /**
     * Sends the user to the login flow; runs only when liveLevel() is not negative.
     */
    public static void redirectToLogin(Object context) {
        if (LiveViewAccessors.liveLevel() >= 0) {
            SessionUtils.redirectToLogin((Context) context);
        }
    }

    /**
     * Only the first stored account is considered, and a login is started only for a non-guest
     * session whose account token is not blank; an empty list instead shows a toast, opens login
     * and refreshes the session.
     */
    public final void loadPolicies() {
        List accounts = PrivacyActivity.loadAccounts();
        // Empty path: all three steps run in this order and no login is attempted.
        if (PhotographyAccessors.isEmptyList(accounts)) {
            LiveViewAccessors.showEmptyState(ActivityFieldAccessor.makeToast(this, PhotographyAccessors.decodeString(PrivacyActivity.encodedTable(), 51, StringDecoder.decoderSeed ^ 0x29f, 2727), 0));
            PrivacyActivity.redirectToLogin(this);
            LiveViewAccessors.refreshSession(this);
        } else {
            // Later accounts in the list are ignored; the null check covers a list whose first
            // entry is null.
            AccountInfo authAccount = (AccountInfo) ActivityFieldAccessor.getListItem(accounts, 0);
            if (!LiveViewAccessors.isGuest(this) && authAccount != null) {
                String authToken = PrivacyActivity.getAccountToken(authAccount);
                // updating is raised before tokenLogin so it is already true when the
                // ResultDispatcher for this account runs.
                if (!PhotographyAccessors.isBlank(authToken)) {
                    this.updating = true;
                    PrivacyActivity.tokenLogin(PrivacyActivity.forumClient(), new ResultDispatcher(this, authAccount, (byte) 10), authToken);
                }
            }
            if (StringDecoder.decoderLevel() <= 0) {
                Integer integer = Integer.valueOf(LiveViewAccessors.obscure("Vy8HPbJ4vGzoF"));
                System.out.println(integer);
            }
        }
    }

    /**
     * check only raises needRefresh; the request itself depends on isLoggedInState, so
     * checkUpdate(true) on a logged-in screen marks a refresh and returns without fetching.
     */
    public final void checkUpdate(boolean check) {
        if (check) {
            this.needRefresh = true;
        }
        // Early return leaves fetching unchanged and sends nothing.
        if (PhotographyAccessors.isLoggedInState(this)) {
            return;
        }
        this.fetching = true;
        ForumClient forumClient = PrivacyActivity.forumClient();
        PrivacyLoadCallback callback = new PrivacyLoadCallback(this, (byte) 0);
        ApiClient apiClient = PrivacyActivity.getApiClient(PrivacyActivity.getStateHolder(forumClient));
        try {
            // Endpoint string parsed below as an absolute URL with no base.
            String endpoint = PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 64, PushCallHelper.pushSeed ^ 0xa2, 2124);
            HttpUrl request = null;
            try {
                HttpUrl.Builder requestBuilder = new HttpUrl.Builder();
                PrivacyActivity.setBody(requestBuilder, null, endpoint);
                request = PrivacyActivity.getRequest(requestBuilder);
            }
            catch (IllegalArgumentException illegalArgumentException) {
                // a malformed address leaves request null
            }
            // Runs after the inner catch, so a request left null by a bad address is handled here
            // before newBuilder is reached.
            PhotographyAccessors.checkNotNull(request);
            HttpUrl.Builder requestBuilder = PrivacyActivity.getRequestBuilder(request);
            // The parsed address is rebuilt with one extra query parameter whose key and value
            // both come from encodedTable.
            requestBuilder.addQueryParameter(PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 97, StringDecoder.decoderSeed ^ 0x294, 2342), PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 103, PhotographyAccessors.photoSeed ^ 0xfffffea2, 379));
            request = PrivacyActivity.getRequest(requestBuilder);
            Request.Builder builder = new Request.Builder();
            builder.url(request);
            // Request.Builder defaults to GET when no method is set, so this is a plain GET of the
            // built URL.
            Request authRequest = builder.build();
            OkHttpClient httpCall = PrivacyActivity.apiClientOf(apiClient);
            // The false argument of RealCall marks an ordinary HTTP call rather than a WebSocket
            // upgrade; the PrivacyLoadCallback built with 0 receives the result.
            PrivacyActivity.requestData(apiClient, new RealCall(httpCall, authRequest, false), callback);
            return;
        }
        catch (Exception exception) {
            // The failure text is a fixed prefix from encodedTable followed by the exception's
            // stack trace, delivered to the same callback that a successful request would reach.
            StringBuilder eb = new StringBuilder(LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 114, LiveViewAccessors.liveSeed ^ 0xfffffe2b, 1585));
            PhotographyAccessors.append(eb, PhotographyAccessors.stackTraceOf(exception));
            PrivacyActivity.deliverError(apiClient, callback, PhotographyAccessors.toStr(eb));
        }
    }

    /**
     * Posts one toggle change, type naming the setting and enabled its new state; nothing happens
     * when either offline check reports true, and the ToggleResultHandler built with 3 receives
     * the success, the rejection or the failure.
     */
    public final void sendRequest(String type, boolean enabled) {
        if (!ActivityFieldAccessor.isOfflineState(this) && !LiveViewAccessors.isOffline(this)) {
            // loading is raised and setVisibleFlag is called with false before validation, so both
            // also happen for a type that is then rejected.
            this.loading = true;
            PhotographyAccessors.setVisibleFlag(this, false);
            ForumClient forumClient = PrivacyActivity.forumClient();
            ToggleResultHandler handler = new ToggleResultHandler(this, type, enabled, (byte) 3);
            ApiClient apiClient = PrivacyActivity.getApiClient(PrivacyActivity.getStateHolder(forumClient));
            // type must equal one of four strings from encodedTable; any other value, including
            // null if isSame rejects it, produces an error delivered to the handler and no
            // request.
            if (!PhotographyAccessors.isSame(PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 124, LiveViewAccessors.liveSeed ^ 0xfffffe2e, 2333), type)
                    && !PhotographyAccessors.isSame(LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 139, PhotographyAccessors.photoSeed ^ 0xfffffebd, 1576), type)
                    && !PhotographyAccessors.isSame(StringDecoder.decode(PrivacyActivity.encodedTable(), 159, StringDecoder.decoderSeed ^ 0x29c, 521), type)
                    && !PhotographyAccessors.isSame(PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 173, StringDecoder.decoderSeed ^ 0x29f, 2596), type)) {
                PrivacyActivity.deliverError(apiClient, handler, LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 186, ActivityFieldAccessor.fieldSeed ^ 0xffffff78, 865));
                return;
            }
            try {
                // The form carries four fields in this order: a fixed key and value, the type, the
                // enabled state and a timestamp.
                FormBody.Builder formBuilder = new FormBody.Builder();
                PrivacyActivity.addField(formBuilder, StringDecoder.decode(PrivacyActivity.encodedTable(), 195, PhotographyAccessors.photoSeed ^ 0xfffffeaf, 2036), PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 201, ActivityFieldAccessor.fieldSeed ^ 0xffffff62, 2250));
                PrivacyActivity.addField(formBuilder, PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 220, LiveViewAccessors.liveSeed ^ 0xfffffe22, 3141), type);
                // enabled is sent as one of two strings from encodedTable rather than as a Java
                // boolean; for example sendRequest(t, true) sends the first string and
                // sendRequest(t, false) the second.
                PrivacyActivity.addField(formBuilder, LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 223, PushCallHelper.pushSeed ^ 0x84, 979), enabled ? StringDecoder.decode(PrivacyActivity.encodedTable(), 230, 1, 2834) : PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 231, 1, 3048));
                PrivacyActivity.addField(formBuilder, StringDecoder.decode(PrivacyActivity.encodedTable(), 232, StringDecoder.decoderSeed ^ 0x29b, 891), PrivacyActivity.getTimestamp());
                FormBody formBody = PrivacyActivity.buildForm(formBuilder);
                Request.Builder requestBuilder = new Request.Builder();
                // A string URL is given straight to Request.Builder, which throws
                // IllegalArgumentException for an invalid address; the catch below reports it.
                requestBuilder.url(LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 241, LiveViewAccessors.liveSeed ^ 0xfffffe05, 2488));
                // The method name comes from encodedTable and formBody becomes the request body.
                PrivacyActivity.addPostAction(requestBuilder, StringDecoder.decode(PrivacyActivity.encodedTable(), 277, LiveViewAccessors.liveSeed ^ 0xfffffe25, 2568), formBody);
                Request authRequest = requestBuilder.build();
                OkHttpClient httpCall = PrivacyActivity.apiClientOf(apiClient);
                PrivacyActivity.requestData(apiClient, new RealCall(httpCall, authRequest, false), handler);
                return;
            }
            catch (Exception exception) {
                // Same reporting pattern as checkUpdate: fixed prefix plus stack trace, handed to
                // the same handler.
                StringBuilder eb = new StringBuilder(LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 281, PhotographyAccessors.photoSeed ^ 0xfffffea5, 3182));
                PhotographyAccessors.append(eb, PhotographyAccessors.stackTraceOf(exception));
                PrivacyActivity.deliverError(apiClient, handler, PhotographyAccessors.toStr(eb));
            }
        }
        if (StringDecoder.decoderLevel() <= 0) {
            Long l = Long.decode(PhotographyAccessors.garble("aAd9qVP1W"));
            System.out.println(l);
        }
    }

    /** setRowsVisible under the name ActivityFieldAccessor calls it. */
    public final void updateSwitch(boolean visible) {
        setRowsVisible(visible);
    }

    /** classifyUrl under the name ActivityFieldAccessor calls it. */
    public static String formatSetting(String mode) {
        return classifyUrl(mode);
    }

    /**
     * Shows or hides the four rows and their switches together; each view is read back through an
     * accessor and skipped when null, which covers a screen built without a token.
     */
    public final void setRowsVisible(boolean visible) {
        LinearLayout policyRow = ActivityFieldAccessor.getPolicyRow(this);
        if (policyRow != null) {
            ActivityFieldAccessor.setVisible(policyRow, visible);
        }
        LinearLayout termsRow = PushCallHelper.getTermsRow(this);
        if (termsRow != null) {
            ActivityFieldAccessor.setVisible(termsRow, visible);
        }
        LinearLayout accountRow = ActivityFieldAccessor.getAccountRowView(this);
        if (accountRow != null) {
            ActivityFieldAccessor.setVisible(accountRow, visible);
        }
        LinearLayout dataRow = LiveViewAccessors.getDataRowView(this);
        if (dataRow != null) {
            ActivityFieldAccessor.setVisible(dataRow, visible);
        }
        ToggleSwitch policySwitch = PhotographyAccessors.getSwitchOne(this);
        if (policySwitch != null) {
            ActivityFieldAccessor.setVisible(policySwitch, visible);
        }
        ToggleSwitch termsSwitch = PushCallHelper.getSwitchTwo(this);
        if (termsSwitch != null) {
            ActivityFieldAccessor.setVisible(termsSwitch, visible);
        }
        ToggleSwitch accountSwitch = PushCallHelper.getSwitchThree(this);
        if (accountSwitch != null) {
            ActivityFieldAccessor.setVisible(accountSwitch, visible);
        }
        ToggleSwitch trackingSwitch = PushCallHelper.getSwitchFour(this);
        if (trackingSwitch != null) {
            ActivityFieldAccessor.setVisible(trackingSwitch, visible);
        }
        if (PushCallHelper.pushLevel() <= 0) {
            Double d = Double.valueOf(ActivityFieldAccessor.shuffle("o0AaL2TsuMOzqd5awgFTp"));
            System.out.println(d);
        }
    }

    /**
     * Each switch takes the boolean stored under its own key in content, and optBoolean falls back
     * to true when the key is missing; for example a reply with only the second key set to false
     * leaves switches one, three and four checked and unchecks the second.
     */
    public final void applyRemoteConfig(JSONObject content) {
        this.switchesSyncing = true;
        // A switch that was never built, because onCreate had no token, is skipped rather than
        // dereferenced.
        ToggleSwitch policySwitch = PhotographyAccessors.getSwitchOne(this);
        if (policySwitch != null) {
            PrivacyActivity.setChecked(policySwitch, PhotographyAccessors.optBoolean(content, PhotographyAccessors.decodeString(PrivacyActivity.encodedTable(), 293, PushCallHelper.pushSeed ^ 0x8c, 2556), true));
        }
        ToggleSwitch termsSwitch = PushCallHelper.getSwitchTwo(this);
        if (termsSwitch != null) {
            PrivacyActivity.setChecked(termsSwitch, PhotographyAccessors.optBoolean(content, LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 308, StringDecoder.decoderSeed ^ 0x286, 2659), true));
        }
        ToggleSwitch accountSwitch = PushCallHelper.getSwitchThree(this);
        if (accountSwitch != null) {
            PrivacyActivity.setChecked(accountSwitch, PhotographyAccessors.optBoolean(content, StringDecoder.decode(PrivacyActivity.encodedTable(), 328, ActivityFieldAccessor.fieldSeed ^ 0xffffff7f, 1323), true));
        }
        ToggleSwitch trackingSwitch = PushCallHelper.getSwitchFour(this);
        if (trackingSwitch != null) {
            PrivacyActivity.setChecked(trackingSwitch, PhotographyAccessors.optBoolean(content, StringDecoder.decode(PrivacyActivity.encodedTable(), 342, StringDecoder.decoderSeed ^ 0x29f, 1169), true));
        }
        // Cleared only after all four switches have been set, so the flag spans every setChecked
        // call above.
        this.switchesSyncing = false;
        if (PushCallHelper.pushLevel() <= 0) {
            double d = Double.parseDouble(StringDecoder.mangle("wgMyny"));
            System.out.println(d);
        }
    }

    /**
     * Acts as a toggle: a second call while the popup is open closes it, otherwise a new popup
     * with four mode choices is built and shown against the anchor view; nothing happens when no
     * anchor view exists.
     */
    public final void initSwitches() {
        if (ActivityFieldAccessor.getAnchorView(this) == null) {
            return;
        }
        MenuPopup popup = LiveViewAccessors.getPendingDialog(this);
        // The popup is fetched again for the dismiss call; if it is not showing, a fresh popup
        // replaces it below.
        if (popup != null && PrivacyActivity.isShowing(popup)) {
            PrivacyActivity.dismissMenu(LiveViewAccessors.getPendingDialog(this), null);
            return;
        }
        // Size and layout settings are fixed here; colours follow the screen's title, nav-bar and
        // container colours.
        MenuPopup dialog = new MenuPopup(this);
        dialog.maxWidth = 196;
        dialog.singleLine = false;
        dialog.margin = 6;
        PrivacyActivity.setColors(dialog, PushCallHelper.getTitleColor(this), ActivityFieldAccessor.getNavBarHeight(this), PhotographyAccessors.getContainerColor(this));
        // The selected mode is read again before each of the four choices, and a choice is marked
        // selected when its value equals the current mode.
        String selectedMode = PushCallHelper.getSelectedMode(this);
        String option = StringDecoder.decode(PrivacyActivity.encodedTable(), 355, ActivityFieldAccessor.fieldSeed ^ 0xffffff79, 1283);
        boolean selected = PhotographyAccessors.isSame(option, selectedMode);
        PrivacyActivity.addMenuItem(dialog, PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 363, StringDecoder.decoderSeed ^ 0x291, 1347), option, selected);
        selectedMode = PushCallHelper.getSelectedMode(this);
        option = PhotographyAccessors.decodeString(PrivacyActivity.encodedTable(), 366, ActivityFieldAccessor.fieldSeed ^ 0xffffff78, 2078);
        selected = PhotographyAccessors.isSame(option, selectedMode);
        PrivacyActivity.addMenuItem(dialog, PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 375, PushCallHelper.pushSeed ^ 0x86, 2537), option, selected);
        selectedMode = PushCallHelper.getSelectedMode(this);
        option = StringDecoder.decode(PrivacyActivity.encodedTable(), 380, PhotographyAccessors.photoSeed ^ 0xfffffea0, 518);
        selected = PhotographyAccessors.isSame(option, selectedMode);
        PrivacyActivity.addMenuItem(dialog, PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 389, LiveViewAccessors.liveSeed ^ 0xfffffe24, 1539), option, selected);
        selectedMode = PushCallHelper.getSelectedMode(this);
        option = LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 394, StringDecoder.decoderSeed ^ 0x294, 2782);
        selected = PhotographyAccessors.isSame(option, selectedMode);
        PrivacyActivity.addMenuItem(dialog, PhotographyAccessors.decodeString(PrivacyActivity.encodedTable(), 400, PhotographyAccessors.photoSeed ^ 0xfffffeaf, 1916), option, selected);
        // The TaskRunner built with 22 runs when this popup is dismissed.
        dialog.onDismissed = new TaskRunner(this, (byte) 22);
        this.menuPopup = dialog;
        // The popup is stored before it is shown, so a call during display finds it through
        // getPendingDialog; a PrivacySettingsListener receives the picked choice.
        PrivacyActivity.showMenu(dialog, ActivityFieldAccessor.getAnchorView(this), new PrivacySettingsListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters: orientation and prefs are set up before any views, the KeywordViewHolder
        // supplies colours and the root column, cards are added top to bottom, and the network
        // fetch starts only after the action bar is attached.
        super.onCreate(savedInstanceState);
        PrivacyActivity.applyOrientation(this);
        // The second argument is a name from encodedTable and the third is a mode argument of 0.
        this.prefs = PhotographyAccessors.getPrefs(this, StringDecoder.decode(PrivacyActivity.encodedTable(), 406, ActivityFieldAccessor.fieldSeed ^ 0xffffff76, 1453), 0);
        PrivacyActivity.applyDefaultStatusBar(this);
        // The holder supplies textColor, cardColor, the root layout and the action bar used below.
        KeywordViewHolder theme = new KeywordViewHolder(this, PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 413, StringDecoder.decoderSeed ^ 0x290, 1147));
        this.pageSize = PrivacyActivity.pageSizeOf(theme);
        this.colorMode = PrivacyActivity.getColorMode(theme);
        this.navBarHeight = PrivacyActivity.accentColor();
        LinearLayout root = this.contentLayout = (LinearLayout) PrivacyActivity.getRootLayout(theme);
        SettingItem sectionHeaderItem = new SettingItem(this);
        sectionHeaderItem.cardBackgroundColor = PushCallHelper.getTitleColor(this);
        // The chained assignment gives rowTextColor and titleColor the same value; the same
        // pattern repeats for every card below.
        int sectionHeight = sectionHeaderItem.rowTextColor = ActivityFieldAccessor.getNavBarHeight(this);
        sectionHeaderItem.hasTitle = true;
        sectionHeaderItem.title = PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 415, PushCallHelper.pushSeed ^ 0x81, 786);
        sectionHeaderItem.titleColor = sectionHeight;
        RowBinder rowBinder = new RowBinder(new PrivacySettingsListener(this));
        boolean consented = PrivacyActivity.isPersonalizedEnabled();
        // The first card holds a single action row whose binder wraps a PrivacySettingsListener,
        // with the personalised-community setting as its danger flag.
        PrivacyActivity.addActionRow(sectionHeaderItem, PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 417, PushCallHelper.pushSeed ^ 0x86, 1923), rowBinder, consented);
        PushCallHelper.addChild(root, PrivacyActivity.getExpandable(sectionHeaderItem));
        int headerColor = ActivityFieldAccessor.getNavBarHeight(this);
        LinearLayout header = PrivacyActivity.createHeader(this, PhotographyAccessors.decodeString(PrivacyActivity.encodedTable(), 422, ActivityFieldAccessor.fieldSeed ^ 0xffffff77, 2977), headerColor);
        // The switch is the child at index 1 of the header row built by createHeader.
        ToggleSwitch darkModeSwitch = (ToggleSwitch) ActivityFieldAccessor.childAt(header, 1);
        // The initial state is set before the listener is attached, so this setChecked does not
        // reach PrivacyCheckListener.
        PrivacyActivity.setChecked(darkModeSwitch, PrivacyActivity.hasUpdateConsent(this));
        PrivacyActivity.setOnCheckedListener(darkModeSwitch, new PrivacyCheckListener(this, darkModeSwitch));
        // A tap anywhere on the header runs a ClickAction built with 2 on the same switch.
        LiveViewAccessors.setClickAction(header, new ClickAction(darkModeSwitch, (byte) 2));
        SettingItem item = new SettingItem(this);
        item.cardBackgroundColor = PushCallHelper.getTitleColor(this);
        int itemHeight = item.rowTextColor = ActivityFieldAccessor.getNavBarHeight(this);
        item.hasTitle = true;
        item.title = PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 428, StringDecoder.decoderSeed ^ 0x296, 2047);
        item.titleColor = itemHeight;
        PrivacyActivity.addSettingView(item, header);
        PushCallHelper.addChild(root, PrivacyActivity.getExpandable(item));
        // Every card from here to the forum card exists only when a token is present; without one
        // the screen shows just the first two cards.
        if (!PhotographyAccessors.isBlank(PrivacyActivity.getToken())) {
            int policyColor = ActivityFieldAccessor.getNavBarHeight(this);
            this.policyRow = PrivacyActivity.createHeader(this, PhotographyAccessors.decodeString(PrivacyActivity.encodedTable(), 432, ActivityFieldAccessor.fieldSeed ^ 0xffffff76, 417), policyColor);
            int termsColor = ActivityFieldAccessor.getNavBarHeight(this);
            this.termsRow = PrivacyActivity.createHeader(this, StringDecoder.decode(PrivacyActivity.encodedTable(), 439, ActivityFieldAccessor.fieldSeed ^ 0xffffff79, 2388), termsColor);
            int accountColor = ActivityFieldAccessor.getNavBarHeight(this);
            this.accountRow = PrivacyActivity.createHeader(this, PushCallHelper.decodeShorts(PrivacyActivity.encodedTable(), 447, PhotographyAccessors.photoSeed ^ 0xfffffeaf, 925), accountColor);
            int dataColor = ActivityFieldAccessor.getNavBarHeight(this);
            this.dataRow = PrivacyActivity.createHeader(this, LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 453, ActivityFieldAccessor.fieldSeed ^ 0xffffff79, 1001), dataColor);
            // The switches are read back through the accessors after the rows are stored, so they
            // depend on the four fields just set.
            this.policySwitch = (ToggleSwitch) ActivityFieldAccessor.childAt(ActivityFieldAccessor.getPolicyRow(this), 1);
            this.termsSwitch = (ToggleSwitch) ActivityFieldAccessor.childAt(PushCallHelper.getTermsRow(this), 1);
            this.accountSwitch = (ToggleSwitch) ActivityFieldAccessor.childAt(ActivityFieldAccessor.getAccountRowView(this), 1);
            this.trackingSwitch = (ToggleSwitch) ActivityFieldAccessor.childAt(LiveViewAccessors.getDataRowView(this), 1);
            // All four start checked; applyRemoteConfig later replaces these states with the
            // fetched ones.
            PrivacyActivity.setChecked(PhotographyAccessors.getSwitchOne(this), true);
            PrivacyActivity.setChecked(PushCallHelper.getSwitchTwo(this), true);
            PrivacyActivity.setChecked(PushCallHelper.getSwitchThree(this), true);
            PrivacyActivity.setChecked(PushCallHelper.getSwitchFour(this), true);
            // Listeners are attached after the initial setChecked(true) calls, so those calls
            // reach no PrivacySwitchListener; the byte 0 to 3 tells each listener which switch it
            // belongs to.
            PrivacyActivity.setOnCheckedListener(PhotographyAccessors.getSwitchOne(this), new PrivacySwitchListener(this, (byte) 0));
            PrivacyActivity.setOnCheckedListener(PushCallHelper.getSwitchTwo(this), new PrivacySwitchListener(this, (byte) 1));
            PrivacyActivity.setOnCheckedListener(PushCallHelper.getSwitchThree(this), new PrivacySwitchListener(this, (byte) 2));
            PrivacyActivity.setOnCheckedListener(PushCallHelper.getSwitchFour(this), new PrivacySwitchListener(this, (byte) 3));
            // Each row also gets a PrivacyClickListener whose byte, 0 to 3, matches its switch's
            // listener.
            LiveViewAccessors.setClickAction(ActivityFieldAccessor.getPolicyRow(this), new PrivacyClickListener(this, (byte) 0));
            LiveViewAccessors.setClickAction(PushCallHelper.getTermsRow(this), new PrivacyClickListener(this, (byte) 1));
            LiveViewAccessors.setClickAction(ActivityFieldAccessor.getAccountRowView(this), new PrivacyClickListener(this, (byte) 2));
            LiveViewAccessors.setClickAction(LiveViewAccessors.getDataRowView(this), new PrivacyClickListener(this, (byte) 3));
            // Called with false right after the rows are wired; sendRequest calls it with false as
            // well.
            PhotographyAccessors.setVisibleFlag(this, false);
            SettingItem item2 = new SettingItem(this);
            item2.cardBackgroundColor = PushCallHelper.getTitleColor(this);
            int item2Height = item2.rowTextColor = ActivityFieldAccessor.getNavBarHeight(this);
            item2.hasTitle = true;
            item2.title = StringDecoder.decode(PrivacyActivity.encodedTable(), 461, ActivityFieldAccessor.fieldSeed ^ 0xffffff75, 2336);
            item2.titleColor = item2Height;
            PrivacyActivity.addSettingView(item2, ActivityFieldAccessor.getPolicyRow(this));
            PrivacyActivity.addSettingView(item2, PushCallHelper.getTermsRow(this));
            PrivacyActivity.addSettingView(item2, ActivityFieldAccessor.getAccountRowView(this));
            PrivacyActivity.addSettingView(item2, LiveViewAccessors.getDataRowView(this));
            PushCallHelper.addChild(root, PrivacyActivity.getExpandable(item2));
            int footerColor = ActivityFieldAccessor.getNavBarHeight(this);
            // The footer row is stored in footerItem and its text is the selected mode passed
            // through formatFooter.
            PrivacyActivity.setText(this.footerItem = PrivacyActivity.createSettingItem(this, LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 465, PushCallHelper.pushSeed ^ 0x85, 1520), footerColor), ActivityFieldAccessor.formatFooter(PushCallHelper.getSelectedMode(this)));
            // The anchor view, also used by initSwitches, gets the click listener built with 4.
            LiveViewAccessors.setClickAction(ActivityFieldAccessor.getAnchorView(this), new PrivacyClickListener(this, (byte) 4));
            SettingItem detailItem = new SettingItem(this);
            detailItem.cardBackgroundColor = PushCallHelper.getTitleColor(this);
            int detailHeight = detailItem.rowTextColor = ActivityFieldAccessor.getNavBarHeight(this);
            detailItem.hasTitle = true;
            detailItem.title = LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 471, PhotographyAccessors.photoSeed ^ 0xfffffeab, 2645);
            detailItem.titleColor = detailHeight;
            PrivacyActivity.addSettingView(detailItem, ActivityFieldAccessor.getAnchorView(this));
            PushCallHelper.addChild(root, PrivacyActivity.getExpandable(detailItem));
            SettingItem forumItem = new SettingItem(this);
            forumItem.cardBackgroundColor = PushCallHelper.getTitleColor(this);
            int forumHeight = forumItem.rowTextColor = ActivityFieldAccessor.getNavBarHeight(this);
            forumItem.hasTitle = true;
            forumItem.title = PhotographyAccessors.decodeString(PrivacyActivity.encodedTable(), 473, PushCallHelper.pushSeed ^ 0x81, 2415);
            forumItem.titleColor = forumHeight;
            // The forum card has a single clickable entry handled by the click listener built with
            // 5.
            PrivacyClickListener listener = new PrivacyClickListener(this, (byte) 5);
            PrivacyActivity.setClickListener(forumItem, PhotographyAccessors.decodeString(PrivacyActivity.encodedTable(), 475, ActivityFieldAccessor.fieldSeed ^ 0xffffff75, 2896), listener);
            PushCallHelper.addChild(root, PrivacyActivity.getExpandable(forumItem));
        }
        // Attached for every screen, with or without a token.
        LiveViewAccessors.attachActionBar(this, (CoordinatorLayout) PrivacyActivity.getActionBar(theme));
        // The token is read a second time here, so the fetch runs only when a token is present,
        // the same condition that built the toggle rows.
        if (!PhotographyAccessors.isBlank(PrivacyActivity.getToken())) {
            ActivityFieldAccessor.setLoadingState(this, false);
            ForumClient forumClient = PrivacyActivity.forumClient();
            // Built with 1, whereas checkUpdate builds its PrivacyLoadCallback with 0.
            PrivacyLoadCallback callback = new PrivacyLoadCallback(this, (byte) 1);
            ApiClient apiClient = PrivacyActivity.getApiClient(PrivacyActivity.getStateHolder(forumClient));
            try {
                String endpoint = StringDecoder.decode(PrivacyActivity.encodedTable(), 479, LiveViewAccessors.liveSeed ^ 0xfffffe05, 2598);
                HttpUrl request = null;
                try {
                    HttpUrl.Builder requestBuilder = new HttpUrl.Builder();
                    PrivacyActivity.setBody(requestBuilder, null, endpoint);
                    request = PrivacyActivity.getRequest(requestBuilder);
                }
                catch (IllegalArgumentException illegalArgumentException) {
                    // a malformed address leaves request null
                }
                PhotographyAccessors.checkNotNull(request);
                HttpUrl.Builder requestBuilder = PrivacyActivity.getRequestBuilder(request);
                // Two query parameters are added: a fixed key and value, then a timestamp under a
                // key from encodedTable.
                requestBuilder.addQueryParameter(StringDecoder.decode(PrivacyActivity.encodedTable(), 515, LiveViewAccessors.liveSeed ^ 0xfffffe27, 3206), StringDecoder.decode(PrivacyActivity.encodedTable(), 521, ActivityFieldAccessor.fieldSeed ^ 0xffffff62, 1814));
                requestBuilder.addQueryParameter(StringDecoder.decode(PrivacyActivity.encodedTable(), 540, PhotographyAccessors.photoSeed ^ 0xfffffea0, 877), PrivacyActivity.getTimestamp());
                request = PrivacyActivity.getRequest(requestBuilder);
                Request.Builder requestBuilder2 = new Request.Builder();
                requestBuilder2.url(request);
                Request authRequest = requestBuilder2.build();
                OkHttpClient httpCall = PrivacyActivity.apiClientOf(apiClient);
                PrivacyActivity.requestData(apiClient, new RealCall(httpCall, authRequest, false), callback);
            }
            catch (Exception exception) {
                // Failures are reported as in checkUpdate, to the PrivacyLoadCallback built with
                // 1.
                StringBuilder eb = new StringBuilder(LiveViewAccessors.decodeChars(PrivacyActivity.encodedTable(), 549, ActivityFieldAccessor.fieldSeed ^ 0xffffff7d, 580));
                PhotographyAccessors.append(eb, PhotographyAccessors.stackTraceOf(exception));
                PrivacyActivity.deliverError(apiClient, callback, PhotographyAccessors.toStr(eb));
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The open popup is dismissed before super.onDestroy, so it does not stay attached to the
        // window of an activity being destroyed, and the reference is dropped with it.
        MenuPopup popupMenu = LiveViewAccessors.getPendingDialog(this);
        if (popupMenu != null) {
            PrivacyActivity.dismissMenu(popupMenu, null);
            this.menuPopup = null;
        }
        super.onDestroy();
        if (LiveViewAccessors.liveLevel() <= 0) {
            int i = Integer.parseInt(StringDecoder.mangle("CZiWdLaKdBzNxAOTBvNt4LwFLOKMo"));
            System.out.println(i);
        }
    }

    /**
     * Adds one name and value pair to the form through FormBody.Builder, which form-encodes both;
     * runs only when decoderLevel() is not negative.
     */
    public static void addField(Object builder, Object name, Object value) {
        if (StringDecoder.decoderLevel() >= 0) {
            ((FormBody.Builder) builder).add((String) name, (String) value);
        }
    }
}
