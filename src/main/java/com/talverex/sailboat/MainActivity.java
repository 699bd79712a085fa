/*
 * Runs the launch screen of the app. onCreate builds a layered splash view and a LoginView
 * controller, restores a pending deep link and posts an agreement runnable. initLaunchFlow either
 * requests missing permissions or, once they are held and the network is connected, computes a
 * device hash and routes to token login, the login state or the main screen. handleIntentData
 * turns an incoming intent into pendingUrl and pendingId, which proceedToMain sends as extras to
 * the galaxy activity and then clears, while handleConfigResponse stores the session and account
 * flags from a JSON reply. Most calls go through static wrappers that run a helper only when a
 * level check passes, and most strings are decoded from lookupTable through getLookupTable().
 */
package com.talverex.sailboat;

import app.notifications.BitmapDisplayTask;

import app.login.AgreementDialogRunnable;
import app.login.LayoutChangeListener;
import app.login.LoginView;
import app.login.OneKeyLoginPresenter;
import app.login.ResultHandler;


import app.theme.ColorUtils;

import app.login.state.LoginState;

import app.base.BaseActivity;

import app.ui2.NotificationScheduler;
import app.ui2.StatusBarUtils;

import app.ui3.ListFactory;
import app.ui3.OrientationUtils;

import app.upload.ForumClient;
import app.upload.ResultCallback;

import app.errors.ErrorFactory;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;

import app.callbacks2.ActionDispatcher;

import app.session.AppSettings;
import app.session.SessionUtils;

import app.content.ProfileCache;

import app.chat2.AccountStore;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.alpha.ColorAlphaUtils;

import androidx.activity.result.ActivityResultCaller;

import androidx.activity.result.contract.ActivityResultContract;

import app.adapter.CompatDelegate;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.push.PushCallHelper;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * pendingUrl and pendingId are written directly in this class but read through accessor helpers
 * such as LiveViewAccessors.getPendingUrl, so any change to how they are stored must keep the
 * launch, deep-link and restore paths in step.
 */
public class MainActivity extends BaseActivity {

    // Encoded data read by the string decoders of the helper classes.
    private static final short[] lookupTable = {
            441, 438, 444, 426, 439, 433, 444, 502, 424, 445, 426, 437, 433, 427, 427, 433, 439, 438, 502, 394, 413, 409, 412, 391, 405, 413, 412, 401, 409, 391, 401, 405, 409, 415, 413, 395, 611, 620, 614, 624, 621, 619, 614, 556, 626, 615, 624, 623, 619, 625, 625, 619, 621, 620, 556, 592, 583, 579, 582, 605, 591, 583, 582, 587, 579, 605, 579, 599, 582, 587, 589, 3271, 3272, 3266, 3284, 3273, 3279, 3266, 3208, 3286, 3267, 3284, 3275, 3279, 3285, 3285, 3279, 3273, 3272, 3208, 3316, 3299, 3303, 3298, 3321, 3299, 3326, 3314, 3299, 3316, 3304, 3303, 3306, 3321, 3317, 3314, 3305, 3316, 3303, 3297, 3299, 1240, 1239, 1245, 1227, 1238, 1232, 1245, 1175, 1225, 1244, 1227, 1236, 1232, 1226, 1226, 1232, 1238, 1239, 1175, 1262, 1259, 1264, 1261, 1276, 1254, 1276, 1249, 1261, 1276, 1259, 1271, 1272, 1269, 1254, 1258, 1261, 1270, 1259, 1272, 1278, 1276, 2791, 2795, 2793, 2730, 2805, 2797, 2794, 2787, 2784, 2797, 2730, 2807, 2789, 2797, 2792, 2790, 2795, 2789, 2800, 2730, 2785, 2812, 2800, 2806, 2789, 2730, 2760, 2765, 2762, 2767, 2779, 2769, 2775, 2753, 2774, 2779, 2765, 2752, 1707, 1703, 1701, 1766, 1721, 1697, 1702, 1711, 1708, 1697, 1766, 1723, 1705, 1697, 1700, 1706, 1703, 1705, 1724, 1766, 1709, 1712, 1724, 1722, 1705, 1766, 1668, 1665, 1670, 1667, 1687, 1688, 1671, 1691, 1692, 1687, 1665, 1676, 1929, 1926, 1932, 1946, 1927, 1921, 1932, 1990, 1921, 1926, 1948, 1933, 1926, 1948, 1990, 1929, 1931, 1948, 1921, 1927, 1926, 1990, 1982, 1953, 1965, 1983, 2102, 2158, 2172, 2171, 2102, 2173, 2166, 2158, 2167, 2165, 2166, 2168, 2173, 2646, 2634, 2631, 2445, 2443, 2461, 2442, -25112, 27315, 27894, 27742, 1119, 1104, 1114, 1100, 1105, 1111, 1114, 1040, 1102, 1115, 1100, 1107, 1111, 1101, 1101, 1111, 1105, 1104, 1040, 1132, 1147, 1151, 1146, 1121, 1139, 1147, 1146, 1143, 1151, 1121, 1143, 1139, 1151, 1145, 1147, 1133, 3298, 3309, 3303, 3313, 3308, 3306, 3303, 3245, 3315, 3302, 3313, 3310, 3306, 3312, 3312, 3306, 3308, 3309, 3245, 3281, 3270, 3266, 3271, 3292, 3278, 3270, 3271, 3274, 3266, 3292, 3266, 3286, 3271, 3274, 3276, 989, 978, 984, 974, 979, 981, 984, 914, 972, 985, 974, 977, 981, 975, 975, 981, 979, 978, 914, 1006, 1017, 1021, 1016, 995, 1017, 996, 1000, 1017, 1006, 1010, 1021, 1008, 995, 1007, 1000, 1011, 1006, 1021, 1019, 1017, 304, 319, 309, 291, 318, 312, 309, 383, 289, 308, 291, 316, 312, 290, 290, 312, 318, 319, 383, 262, 259, 280, 261, 276, 270, 276, 265, 261, 276, 259, 287, 272, 285, 270, 258, 261, 286, 259, 272, 278, 276, 1464, 1463, 1469, 1451, 1462, 1456, 1469, 1414, 1456, 1469, 1311, 1302, 1383, 1754, 1750, 1751, 1751, 1756, 1754, 1741, 1744, 1743, 1744, 1741, 1728, 1022, 1015, 1002, 1019, 1021, 967, 1012, 1015, 1023, 1009, 1014, 1989, 2007, 1991, 2001, 2006, 2045, 1984, 2000, 1997, 2005, 2001, 1995, 1996, 1989, 2045, 2000, 1991, 1999, 1991, 1999, 1984, 1991, 2000, 1991, 1990, 29512, 29381, 32694, 21658, 21275, 21025, -3307, -30738, -31801, 28604, 29512, 29381, 22551, 23956, -30772, 25511, 22027, 21186, -29836, 26383, 23963, -30321, -1114, 22700, 19413, 29058, 19104, 28555, 29393, 23551, 19376, -28809, 32554, 22020, 23964, 22469, 18283, 29483, 2348, 2359, 2355, 2365, 2358, 698, 686, 672, 679, 1942, 1936, 1926, 1937, 1933, 1922, 1934, 1926, 1564, 1559, 1541, 1566, 1547, 1581, 1536, 1559, 1557, 1563, 1537, 1542, 1559, 1536, 1559, 1558, 819, 804, 806, 808, 818, 821, 804, 819, 804, 805, 1147, 1121, 1101, 1148, 1143, 1125, 1101, 1127, 1121, 1143, 1120, 1279, 1268, 1254, 1230, 1252, 1250, 1268, 1251, 1401, 1379, 1359, 1406, 1397, 1383, 1404, 1385, 1359, 1378, 1397, 1399, 1401, 1379, 1380, 1397, 1378, 1397, 1396, 600, 606, 601, 585, 943, 1654, 1642, 1660, 543, 532, 518, 3113, 3106, 3120, 3096, 3122, 3124, 3106, 3125, 3096, 3127, 3125, 3112, 3105, 3118, 3115, 3106, 3096, 3124, 3106, 3123, 3122, 3127, 1186, 1207, 1212, 1206, 1211, 1212, 1205, 1256, 1433, 1422, 1433, 1420, 1433, 1418, 1447, 1421, 1418, 1428, 1003, 989, 972, 972, 977, 982, 991, 3076, 3111, 3119, 3105, 3110, 31974, 21960, 24144, 21513, 30119, 22156, 2749, 2793, 2802, 2806, 2808, 2803, 2590, 2585, 2572, 2591, 2585, 2584, 2589, 2627, 2570, 2572, 2561, 2572, 2581, 2580, 2594, 2589, 2568, 2563, 2568, 2569, 1167, 1160, 1181, 1166, 1160, 1161, 1164, 1234, 1164, 1177, 1170, 1176, 1173, 1170, 1179, 1196, 1166, 1171, 1178, 1173, 1168, 1177, 1193, 1173, 1176, 3189, 3186, 3175, 3188, 3186, 3187, 3190, 3112, 3190, 3171, 3176, 3170, 3183, 3176, 3169, 3158, 3177, 3189, 3186, 3151, 3170, -2506, 1681, 1682, 1690, 1684, 1683, 1747, 1682, 1683, 1688, 1718, 1688, 1668, 1724, 1673, 1673, 1688, 1680, 1677, 1673, 1688, 1689, 2552, 2545, 2540, 2557, 2555, 2497, 2546, 2545, 2553, 2551, 2544, 2730, 2729, 2721, 2735, 2728, 2792, 2729, 2728, 2723, 2701, 2723, 2751, 2695, 2738, 2738, 2723, 2731, 2742, 2738, 2723, 2722, 647, 640, 661, 646, 640, 641, 644, 730, 659, 661, 664, 661, 652, 653, 699, 644, 657, 666, 657, 656, 1899, 1900, 1913, 1898, 1900, 1901, 1896, 1846, 1896, 1917, 1910, 1916, 1905, 1910, 1919, 1864, 1898, 1911, 1918, 1905, 1908, 1917, 1869, 1905, 1916, 1727, 1720, 1709, 1726, 1720, 1721, 1724, 1762, 1724, 1705, 1698, 1704, 1701, 1698, 1707, 1692, 1699, 1727, 1720, 1669, 1704
    };
    /**
     * Outer splash frame, assigned near the end of onCreate, so it stays null whenever onCreate
     * returns early, and isReady reports exactly that.
     */
    public FrameLayout rootLayout;
    /**
     * Handler bound to the looper that PhotographyAccessors.mainLooper() returns, created together
     * with the instance.
     */
    public final Handler mainHandler = new Handler(PhotographyAccessors.mainLooper());
    /**
     * Login controller built in onCreate from the intent extras; its authStarted flag is restored
     * from the saved bundle there.
     */
    public LoginView sailController;
    /**
     * Deep-link target set by handleIntentData or restored in onCreate; proceedToMain passes it on
     * as an intent extra and then resets it to null.
     */
    public String pendingUrl;
    /**
     * Post id that goes with pendingUrl; 0 means none, and proceedToMain adds it as an extra only
     * when it is above 0.
     */
    public long pendingId;
    /**
     * Set to true by the restored-bundle shortcut in onCreate and when proceedToMain starts the
     * galaxy activity; animateSplash sets it back to false.
     */
    public boolean navigated = false;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the field is null when PushCallHelper.levelB() is not
     * positive, because createActivityLauncher then skips registration.
     */
    public final ActivityResultLauncher activityLauncher =
            createActivityLauncher(this, new ActivityResultContracts.StartActivityForResult(), new ActionDispatcher(this, (byte) 8));
    /**
     * Static, so every instance shares one value; initLaunchFlow overwrites it with two slices of
     * the hex digest or with the raw device id.
     */
    public static String deviceHash = "";

    public MainActivity() {
        // When ActivityFieldAccessor.levelD() is 0 or less, a decoded string is printed to
        // standard output; several methods below end with the same print-on-condition branch.
        if (ActivityFieldAccessor.levelD() <= 0) {
            String str = PushCallHelper.decodeString("XWk4sTC0dsmqZDH62VX");
            System.out.println(str);
        }
    }

    /**
     * Decoders receive null instead of the table whenever LiveViewAccessors.levelA() is 0 or less.
     */
    private static short[] getLookupTable() {
        return LiveViewAccessors.levelA() > 0 ? lookupTable : null;
    }
    /**
     * Every static wrapper from here down has the same shape: it casts its Object arguments and
     * forwards to a helper only when a level or key check passes, and otherwise returns null, 0 or
     * false or does nothing. Callers therefore get these defaults, not exceptions, when a check
     * fails.
     */
    public static void setStatusBar(Object activity, boolean light, int flags) {
        if (PushCallHelper.levelB() > 0) {
            StatusBarUtils.setStatusBar((Activity) activity, light, flags);
        }
    }
    /**
     * Applies the orientation policy only when PushCallHelper.levelB() is positive; onCreate calls
     * it right after super.onCreate.
     */
    public static void applyOrientation(Object activity) {
        if (PushCallHelper.levelB() > 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
    }
    /**
     * Hex-encodes the digest bytes from initLaunchFlow through SessionUtils.toHex when
     * StringDecoder.levelC() is non-negative.
     */
    public static String toHexString(Object bytes) {
        return StringDecoder.levelC() >= 0 ? SessionUtils.toHex((byte[]) bytes) : null;
    }
    /**
     * Shared client from ForumClient.getInstance(); initLaunchFlow hands it to tokenLogin.
     */
    public static ForumClient forumClient() {
        return PushCallHelper.levelB() > 0 ? ForumClient.getInstance() : null;
    }
    /**
     * Argument order matters: the third and fourth values go straight to
     * ProfileCache.extractQueryParam, and handleIntentData passes two decoded parts there.
     */
    public static String extractQueryParam(Object url, Object name, Object normalizedUrl, Object defaultValue) {
        return PushCallHelper.levelB() >= 0 ? ProfileCache.extractQueryParam((String) url, (String) name, (String) normalizedUrl, (String) defaultValue) : null;
    }
    /**
     * Returns 0 when getXorKey() is positive, and handleIntentData treats 0 as no post id.
     */
    public static long parsePostId(Object extra) {
        return PhotographyAccessors.getXorKey() <= 0 ? ProfileCache.parsePostIdFromUrl((String) extra) : 0L;
    }
    /**
     * Reads the step field of a LoginState; the teardown code compares it with 6.
     */
    public static int loginStateOf(Object holder) {
        return LiveViewAccessors.levelA() > 0 ? ((LoginState) holder).step : 0;
    }
    public static OneKeyLoginPresenter oneClickHelperOf(Object target) {
        return StringDecoder.levelC() > 0 ? ((LoginView) target).oneClickHelper : null;
    }
    /**
     * Supplies the navigation bar height used for the bottom margin of the splash image below API
     * 31.
     */
    public static int navigationBarHeight(Object context) {
        return PhotographyAccessors.getXorKey() < 0 ? ColorUtils.navigationBarHeight((Context) context) : 0;
    }
    /**
     * Releases the presenter's auth helper; proceedToMain and onDestroy call it after forcing the
     * login step to 6.
     */
    public static void releaseAuthHelper(Object presenter) {
        if (LiveViewAccessors.levelA() >= 0) {
            ((OneKeyLoginPresenter) presenter).releaseAuthHelper();
        }
    }
    /**
     * Saved token. initLaunchFlow reads it twice: once to choose the token-login branch and once
     * to pass the value on.
     */
    public static String currentToken() {
        return LiveViewAccessors.levelA() > 0 ? AppSettings.getToken() : null;
    }
    /**
     * Starts token login with the given callback; initLaunchFlow passes a ResultHandler built on
     * this activity.
     */
    public static void tokenLogin(Object client, Object callback, Object token) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((ForumClient) client).tokenLogin((ResultCallback) callback, (String) token);
        }
        if (PushCallHelper.levelB() <= 0) {
            Integer num = Integer.valueOf(PhotographyAccessors.decodeString("iFWBjX1V7diXudQ4ybtQt"));
            System.out.println(num);
        }
    }
    public static LoginState loginStateHolder(Object presenter) {
        return PhotographyAccessors.getXorKey() < 0 ? ((OneKeyLoginPresenter) presenter).loginState : null;
    }
    /**
     * False whenever getXorKey() is 0 or more; the && stops evaluation before the cast.
     */
    public static boolean isAuthStarted(Object loginView) {
        return PhotographyAccessors.getXorKey() < 0 && ((LoginView) loginView).authStarted;
    }
    /**
     * animateSplash calls this at its end, after the login view has been placed in the root
     * layout.
     */
    public static void startAuth(Object loginView) {
        if (PushCallHelper.levelB() >= 0) {
            ((LoginView) loginView).startAuth();
        }
        if (PushCallHelper.levelB() <= 0) {
            Integer num = Integer.decode(PhotographyAccessors.decodeString("YKnrjMUwnYgj8vOXQcM43Bbhr7N"));
            System.out.println(num);
        }
    }
    public static int[] alphaSteps() {
        return PushCallHelper.levelB() >= 0 ? ColorUtils.ALPHA_STEPS : null;
    }
    /**
     * Converts a resource handle through PhotographyAccessors.resourceId; onCreate then mixes the
     * result into colour and string ids.
     */
    public static int idOf(Object res) {
        return LiveViewAccessors.levelA() > 0 ? PhotographyAccessors.resourceId(res) : 0;
    }
    /**
     * Forwards a value that is already scaled by density to ColorAlphaUtils.toAlpha; onCreate
     * passes density times 60 or times 36.
     */
    public static int dpToPx(float dp) {
        return StringDecoder.levelC() >= 0 ? ColorAlphaUtils.toAlpha(dp) : 0;
    }
    public static SharedPreferences userPrefs() {
        return PhotographyAccessors.getXorKey() < 0 ? AppSettings.getUserPrefs() : null;
    }
    /**
     * True only when StringDecoder.levelC() is non-negative and AppSettings.isHighTierOnApi33()
     * also holds.
     */
    public static boolean isHighTier() {
        return StringDecoder.levelC() >= 0 && AppSettings.isHighTierOnApi33();
    }
    public static String currentUsername() {
        return LiveViewAccessors.levelA() > 0 ? AppSettings.getUsername() : null;
    }
    /**
     * Wraps the array through ListFactory.asList; handleConfigResponse walks the result in array
     * index order.
     */
    public static List toList(Object array) {
        return StringDecoder.levelC() >= 0 ? ListFactory.asList((Object[]) array) : null;
    }
    public static void notifyAccountOthers(Object value) {
        if (LiveViewAccessors.levelA() >= 0) {
            AccountStore.notifyOtherAccounts((String) value);
        }
    }
    /**
     * Arguments are username, token and device sign; handleConfigResponse passes its second config
     * value, its third config value and the device hash.
     */
    public static void storeSession(Object username, Object token, Object deviceSign) {
        if (StringDecoder.levelC() >= 0) {
            AppSettings.saveSession((String) username, (String) token, (String) deviceSign);
        }
        if (LiveViewAccessors.levelA() <= 0) {
            String str = LiveViewAccessors.decodeString("qGHecBKAronABM5p");
            System.out.println(str);
        }
    }
    /**
     * Builds and returns the login view's CoordinatorLayout, which animateSplash adds to the root
     * layout.
     */
    public static CoordinatorLayout actionBarOf(Object loginView) {
        return PushCallHelper.levelB() > 0 ? ((LoginView) loginView).buildLoginView() : null;
    }
    public static void migrateBetaFlag(Object context) {
        if (PhotographyAccessors.getXorKey() < 0) {
            AppSettings.migrateBetaFlag((Context) context);
        }
    }
    /**
     * Schedules notification work. It is called from initLaunchFlow when the network is connected
     * and again after handleConfigResponse stores a session.
     */
    public static void scheduleNotifications(Object context) {
        if (LiveViewAccessors.levelA() > 0) {
            NotificationScheduler.scheduleNotificationWork((Context) context);
        }
        if (StringDecoder.levelC() <= 0) {
            float value = Float.parseFloat(PhotographyAccessors.decodeString("wKOJAZ0Eoi8vTm3x3GG2P"));
            System.out.println(value);
        }
    }
    /**
     * Updates the stored avatar of an account; handleConfigResponse passes the same value it
     * stored as the session token, then the avatar value.
     */
    public static void setAccountAvatar(Object first, Object second) {
        if (PhotographyAccessors.getXorKey() < 0) {
            AccountStore.updateAvatar((String) first, (String) second);
        }
        if (PhotographyAccessors.getXorKey() >= 0) {
            int num = Integer.parseInt(PushCallHelper.decodeString("WQyWwr37GiE1gl"));
            System.out.println(num);
        }
    }
    /**
     * Joins its two strings into the builder through ErrorFactory.buildMessage; initLaunchFlow
     * uses the result as the text it hashes.
     */
    public static String buildErrorMessage(Object builder, Object first, Object second) {
        return LiveViewAccessors.levelA() >= 0 ? ErrorFactory.buildMessage((StringBuilder) builder, (String) first, (String) second) : null;
    }
    /**
     * The request code given here comes back in onRequestPermissionsResult, which acts only on
     * 1001.
     */
    public static void requestPermissions(Object activity, Object permissions, int requestCode) {
        if (LiveViewAccessors.levelA() > 0) {
            ActivityCompat.requestPermissions((Activity) activity, (String[]) permissions, requestCode);
        }
    }
    /**
     * The host must implement ActivityResultCaller; the activityLauncher field initializer passes
     * this activity.
     */
    public static ActivityResultLauncher createActivityLauncher(Object host, Object contract, Object callback) {
        return PushCallHelper.levelB() > 0
                ? ((ActivityResultCaller) host).registerForActivityResult((ActivityResultContract) contract, (ActivityResultCallback) callback) : null;
    }

    /**
     * Returns 0 when getXorKey() is positive. Since PackageManager.PERMISSION_GRANTED is 0, every
     * check then reports the permission as granted.
     */
    public static int checkPermission(Object context, Object permission) {
        return PhotographyAccessors.getXorKey() <= 0 ? ContextCompat.checkSelfPermission((Context) context, (String) permission) : 0;
    }
    /**
     * The required set depends on the API level. From 33, two decoded permissions must both be
     * granted; from 29 to 32, one; below 29, that same one plus a second. For example, sdk 30
     * takes the middle branch and checks a single permission.
     */
    public final boolean checkRequiredPermissions() {
        int sdk = LiveViewAccessors.sdkInt();
        if (sdk >= 33) {
            return checkPermission(this, PhotographyAccessors.decodeFromTable(getLookupTable(), 0, StringDecoder.seedA ^ 0x2b6, 472)) == PackageManager.PERMISSION_GRANTED &&
                    checkPermission(this, PhotographyAccessors.decodeFromTable(getLookupTable(), 36, PushCallHelper.seedC ^ 0xa0, 514)) == PackageManager.PERMISSION_GRANTED;
        } else {
            String permission = LiveViewAccessors.decodeFromTable(getLookupTable(), 71, LiveViewAccessors.seedD ^ 0xfffffe09, 3238);
            if (sdk >= 29) {
                return checkPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                return checkPermission(this, permission) == PackageManager.PERMISSION_GRANTED &&
                        checkPermission(this, StringDecoder.decodeStringAt(getLookupTable(), 111, StringDecoder.seedA ^ 0x2bb, 1209)) == PackageManager.PERMISSION_GRANTED;
            }
        }
    }
    /**
     * Leaves the launch screen. If the activity is still alive, it tears down the one-key login
     * presenter, opens the galaxy activity when there is no saved state or a deep link is pending,
     * and finally goes to login if goToLogin is set.
     */
    public final void proceedToMain(boolean goToLogin) {
        if (!ActivityFieldAccessor.isFinishing(this) && !PhotographyAccessors.isDestroyed(this)) {
            LoginView loginView = ActivityFieldAccessor.getLoginView(this);
            if (loginView != null) {
                // Same teardown as onDestroy: the step is forced to 6 before the auth helper is
                // released, and the view's presenter reference is cleared even when no presenter
                // was found.
                OneKeyLoginPresenter oneClickHelper = oneClickHelperOf(loginView);
                if (oneClickHelper != null) {
                    LoginState loginState = loginStateHolder(oneClickHelper);
                    if (loginStateOf(loginState) != 6) {
                        loginState.step = 6;
                    }
                    releaseAuthHelper(oneClickHelper);
                }
                loginView.oneClickHelper = null;
            }
            // Example: with saved state, pendingUrl null and pendingId 0, nothing is started;
            // without saved state the galaxy activity opens even with no link.
            if (!PhotographyAccessors.hasSavedState(this) || LiveViewAccessors.getPendingUrl(this) != null || ActivityFieldAccessor.getPendingId(this) > 0L) {
                navigated = true;
                Intent intent = new Intent(this, galaxy.class);
                // Intent flags come from a constant mixed with ActivityFieldAccessor.seedB at run
                // time.
                PhotographyAccessors.addFlags(intent, 0xdbffff71 ^ ActivityFieldAccessor.seedB);
                String url = LiveViewAccessors.getPendingUrl(this);
                if (url != null) {
                    ActivityFieldAccessor.putExtra(intent, LiveViewAccessors.decodeFromTable(getLookupTable(), 152, PushCallHelper.seedC ^ 0xa5, 2692), url);
                }
                long id = ActivityFieldAccessor.getPendingId(this);
                if (id > 0L) {
                    PhotographyAccessors.putExtra(intent, LiveViewAccessors.decodeFromTable(getLookupTable(), 190, ActivityFieldAccessor.seedB ^ 0xffffff57, 1736), id);
                }
                // The pending fields are cleared only after startActivity, when the extras already
                // hold their values, so a later call does not forward the same link again.
                PhotographyAccessors.startActivity(this, intent);
                pendingUrl = null;
                pendingId = 0L;
                // The enter and exit animation ids are formed by XOR with seeds at run time.
                PhotographyAccessors.overridePendingTransition(this, 0x7f0102ab ^ StringDecoder.seedA, 0x80feff49 ^ ActivityFieldAccessor.seedB);
            }
            // Runs even when the galaxy activity was just started above.
            if (goToLogin) {
                LiveViewAccessors.goToLogin(this);
            }
        }
        if (PushCallHelper.levelB() <= 0) {
            Integer num = Integer.decode(PhotographyAccessors.decodeString("ybOkr7Ni"));
            System.out.println(num);
        }
    }

    /**
     * Returns true for a null intent or for one whose action differs from the decoded action, so
     * only matching intents are parsed. For those it reads a URL query value and a post id from
     * the data string. If neither is found it shows a short toast and returns false; otherwise it
     * stores both in the pending fields and returns true.
     */
    public final boolean handleIntentData(Intent intent) {
        if (intent == null || !PhotographyAccessors.equals(PhotographyAccessors.decodeFromTable(getLookupTable(), 228, ActivityFieldAccessor.seedB ^ 0xffffff6b, 2024), PhotographyAccessors.getAction(intent))) {
            return true;
        }
        String dataString = PushCallHelper.getDataString(intent);
        String firstPart = LiveViewAccessors.decodeFromTable(getLookupTable(), 254, StringDecoder.seedA ^ 0x29f, 2073);
        String secondPart = PushCallHelper.decodeFromTable(getLookupTable(), 267, StringDecoder.seedA ^ 0x291, 2595);
        String url = extractQueryParam(dataString, LiveViewAccessors.decodeFromTable(getLookupTable(), 270, PhotographyAccessors.seedE ^ 0xfffffead, 2552), firstPart, secondPart);
        // The data string is read again here for the post id.
        long postId = parsePostId(PushCallHelper.getDataString(intent));
        // Example: url null with postId 42 still succeeds and stores 42; only null together with 0
        // fails.
        if (url == null && postId == 0L) {
            LiveViewAccessors.showToast(ActivityFieldAccessor.createToast(this, PhotographyAccessors.decodeFromTable(getLookupTable(), 274, LiveViewAccessors.seedD ^ 0xfffffe25, 2326), 0));
            return false;
        }
        pendingUrl = url;
        pendingId = postId;
        return true;
    }

    /**
     * Does nothing once the activity is finishing or destroyed.
     */
    public final void initLaunchFlow() {
        if (ActivityFieldAccessor.isFinishing(this) || PhotographyAccessors.isDestroyed(this)) return;
        migrateBetaFlag(this);
        // With the permissions held, it builds the device hash and routes by network and login
        // state; without them, it collects the ungranted permissions and requests them.
        if (PhotographyAccessors.hasPermissions(this)) {
            String deviceId = PhotographyAccessors.getDeviceId();
            String hashInput = PushCallHelper.getHashSource(ActivityFieldAccessor.getContext(this), StringDecoder.decodeStringAt(getLookupTable(), 430, LiveViewAccessors.seedD ^ 0xfffffe2b, 1497));
            // The digest input is the separator followed by the hash source string, in that order.
            String toHash = buildErrorMessage(new StringBuilder(), LiveViewAccessors.getSeparator(), hashInput);
            String hashed;
            try {
                // The digest algorithm name is decoded. MessageDigest-style getInstance throws
                // NoSuchAlgorithmException when the platform lacks that algorithm, and the catch
                // falls back to the raw device id.
                hashed = toHexString(PhotographyAccessors.digest(PhotographyAccessors.getInstance(StringDecoder.decodeStringAt(getLookupTable(), 440, PhotographyAccessors.seedE ^ 0xfffffeaa, 1362)), PushCallHelper.getBytes(toHash, PhotographyAccessors.getSalt())));
            } catch (NoSuchAlgorithmException e) {
                LiveViewAccessors.logError(e);
                hashed = deviceId;
            }
            // If the text is at least end characters long, deviceHash keeps two slices of it, with
            // bounds taken from ActivityFieldAccessor.seedB; if it is shorter, deviceHash becomes
            // deviceId instead.
            int length = ActivityFieldAccessor.getLength(hashed);
            int end = ActivityFieldAccessor.seedB ^ 0xffffff7e;
            deviceHash = length >= end ? PhotographyAccessors.concat(ActivityFieldAccessor.substring(hashed, 0, ActivityFieldAccessor.seedB ^ 0xffffff72), ActivityFieldAccessor.substring(hashed, ActivityFieldAccessor.seedB ^ 0xffffff7b, end)) : deviceId;
            alphaSteps();
            // A missing service or a disconnected active network falls through to the progress
            // dismissal and the long toast after this block.
            ConnectivityManager connectivityManager = (ConnectivityManager) PhotographyAccessors.getSystemService(this, LiveViewAccessors.decodeFromTable(getLookupTable(), 443, PushCallHelper.seedC ^ 0x8f, 1721));
            if (connectivityManager != null) {
                NetworkInfo networkInfo = LiveViewAccessors.getActiveNetworkInfo(connectivityManager);
                if (networkInfo != null && PhotographyAccessors.isConnected(networkInfo)) {
                    setStatusBar(this, (PushCallHelper.getFlags(PushCallHelper.getConfiguration(PhotographyAccessors.getResources(this))) & (LiveViewAccessors.seedD ^ 0xfffffe11)) == 32, 0);
                    ActivityFieldAccessor.addWindowFlags(PushCallHelper.getWindow(this), 32);
                    scheduleNotifications(this);
                    // A boolean extra on the launching intent skips login and opens the main
                    // screen.
                    if (ActivityFieldAccessor.getIntent(this) != null && LiveViewAccessors.getBooleanExtra(ActivityFieldAccessor.getIntent(this), PhotographyAccessors.decodeFromTable(getLookupTable(), 455, PhotographyAccessors.seedE ^ 0xfffffea2, 920), false)) {
                        ActivityFieldAccessor.openMain(this);
                        return;
                    }
                    // When a token is saved, the login state is set with false and the token is
                    // read again; an empty second read opens the main screen instead of token
                    // login.
                    if (!PhotographyAccessors.isEmpty(currentToken())) {
                        PhotographyAccessors.setLoginState(this, false);
                        String token = currentToken();
                        if (PhotographyAccessors.isEmpty(token)) {
                            ActivityFieldAccessor.openMain(this);
                            return;
                        }
                        // The method returns right after this call; the ResultHandler receives the
                        // login outcome.
                        tokenLogin(forumClient(), new ResultHandler(this, 0, (byte) 0), token);
                        return;
                    }
                    // With no token, the login state is set with true only when the decoded
                    // preference flag is set and isHighTier() holds; otherwise the main screen
                    // opens.
                    if (PushCallHelper.hasFlag(userPrefs(), PushCallHelper.decodeFromTable(getLookupTable(), 466, PhotographyAccessors.seedE ^ 0xfffffeb0, 1954), false) && isHighTier()) {
                        PhotographyAccessors.setLoginState(this, true);
                    } else {
                        ActivityFieldAccessor.openMain(this);
                    }
                    return;
                }
            }
            // Reached only when the network check above fails; the toast uses the long duration.
            LiveViewAccessors.dismissProgress(this);
            LiveViewAccessors.showToast(ActivityFieldAccessor.createToast(this, LiveViewAccessors.decodeFromTable(getLookupTable(), 491, PushCallHelper.seedC ^ 0x8c, 3097), 1));
        } else {
            // Mirrors the API split of checkRequiredPermissions but adds only ungranted
            // permissions, with names decoded from other table offsets.
            List<String> permissionsToAsk = new ArrayList<>();
            int sdk = LiveViewAccessors.sdkInt();
            if (sdk >= 33) {
                String permission = PushCallHelper.decodeFromTable(getLookupTable(), 278, PhotographyAccessors.seedE ^ 0xfffffe8d, 1086);
                if (checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                    PushCallHelper.addPermission(permissionsToAsk, permission);
                String secondPermission = PushCallHelper.decodeFromTable(getLookupTable(), 314, LiveViewAccessors.seedD ^ 0xfffffe02, 3203);
                if (checkPermission(this, secondPermission) != PackageManager.PERMISSION_GRANTED)
                    PushCallHelper.addPermission(permissionsToAsk, secondPermission);
            } else {
                String permission = PushCallHelper.decodeFromTable(getLookupTable(), 349, PushCallHelper.seedC ^ 0xab, 956);
                if (sdk >= 29) {
                    if (checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                        PushCallHelper.addPermission(permissionsToAsk, permission);
                } else {
                    if (checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                        PushCallHelper.addPermission(permissionsToAsk, permission);
                    String secondPermission = LiveViewAccessors.decodeFromTable(getLookupTable(), 389, PushCallHelper.seedC ^ 0xaa, 337);
                    if (checkPermission(this, secondPermission) != PackageManager.PERMISSION_GRANTED)
                        PushCallHelper.addPermission(permissionsToAsk, secondPermission);
                }
            }
            // Nothing is requested when every permission is already granted.
            if (!LiveViewAccessors.isEmpty(permissionsToAsk)) {
                requestPermissions(this, (String[]) ActivityFieldAccessor.toArray(permissionsToAsk, new String[0]), PhotographyAccessors.seedE ^ 0xfffffd40);
            }
        }
    }

    /**
     * Handles a login configuration reply. A null config, or empty user and token values, shows a
     * toast and then goes to login when needJump is false or opens the main screen when it is
     * true. Otherwise it stores the session, sets a per-user flag when any of five keys is truthy,
     * updates the avatar, notifies other accounts, resets a stored int and ends by setting the
     * login state or going to login.
     */
    public final void handleConfigResponse(JSONObject config, String message, boolean needJump) {
        final String errorMessage = PhotographyAccessors.decodeFromTable(getLookupTable(), 506, PushCallHelper.seedC ^ 0x92, 1194);
        if (config == null) {
            if (!needJump) {
                LiveViewAccessors.showToast(ActivityFieldAccessor.createToast(this, errorMessage, 0));
                LiveViewAccessors.goToLogin(this);
                return;
            } else {
                LiveViewAccessors.showToast(ActivityFieldAccessor.createToast(this, PhotographyAccessors.decodeFromTable(getLookupTable(), 523, ActivityFieldAccessor.seedB ^ 0xffffff77, 2385), 0));
                ActivityFieldAccessor.openMain(this);
                return;
            }
        }
        String firstKey = StringDecoder.decodeStringAt(getLookupTable(), 529, StringDecoder.seedA ^ 0x297, 2392);
        String fallback = PhotographyAccessors.getDeviceId();
        // The second value falls back to the first, which falls back to the device id; the third
        // falls back straight to the device id. So a config holding only the first key still gives
        // a non-empty second value.
        String firstValue = LiveViewAccessors.optString(config, firstKey, fallback);
        String secondValue = LiveViewAccessors.optString(config, PushCallHelper.decodeFromTable(getLookupTable(), 534, ActivityFieldAccessor.seedB ^ 0xffffff75, 713), firstValue);
        String thirdValue = LiveViewAccessors.optString(config, LiveViewAccessors.decodeFromTable(getLookupTable(), 538, StringDecoder.seedA ^ 0x29a, 2019), fallback);

        if (!PhotographyAccessors.isEmpty(secondValue) && !PhotographyAccessors.isEmpty(thirdValue)) {
            storeSession(secondValue, thirdValue, LiveViewAccessors.getDeviceHash());

            String key1 = PushCallHelper.decodeFromTable(getLookupTable(), 546, LiveViewAccessors.seedD ^ 0xfffffe31, 1650);
            String key2 = StringDecoder.decodeStringAt(getLookupTable(), 562, ActivityFieldAccessor.seedB ^ 0xffffff7b, 833);
            String key3 = LiveViewAccessors.decodeFromTable(getLookupTable(), 572, StringDecoder.seedA ^ 0x299, 1042);
            String key4 = LiveViewAccessors.decodeFromTable(getLookupTable(), 583, PushCallHelper.seedC ^ 0x8b, 1169);
            String key5 = LiveViewAccessors.decodeFromTable(getLookupTable(), 591, PhotographyAccessors.seedE ^ 0xfffffeba, 1296);

            // Slot indices are computed from seeds, so the order in which keys are tested follows
            // those values, not the order key1 to key5.
            String[] keyArray = new String[5];
            keyArray[ActivityFieldAccessor.seedB ^ 0xffffff71] = key3;
            keyArray[PushCallHelper.seedC ^ 0x82] = key4;
            keyArray[LiveViewAccessors.seedD ^ 0xfffffe23] = key5;
            keyArray[StringDecoder.seedA ^ 0x291] = key1;
            keyArray[PushCallHelper.seedC ^ 0x87] = key2;
            List<String> keys = toList(keyArray);
            if (!LiveViewAccessors.isEmptyList(keys)) {
                // Stops at the first key whose value counts as set.
                boolean matched = false;
                Iterator iterator = ActivityFieldAccessor.iterator(keys);
                while (ActivityFieldAccessor.hasNext(iterator)) {
                    String key = (String) PushCallHelper.next(iterator);
                    // Reset on each pass so that an absent or JSON-null key counts as unset.
                    matched = false;
                    if (LiveViewAccessors.has(config, key) && !PushCallHelper.isNull(config, key)) {
                        Object value = PhotographyAccessors.optJsonValue(config, key);
                        // Accepted forms are Boolean true, a Number whose intValue is 1, or a
                        // String matching one of the decoded words. Example: 1.7 truncates to 1
                        // and matches, while 0 and 2 do not.
                        if (value instanceof Boolean) {
                            matched = PhotographyAccessors.booleanValue((Boolean) value);
                        } else if (value instanceof Number) {
                            matched = LiveViewAccessors.intValue((Number) value) == 1;
                        } else if (value instanceof String) {
                            String text = (String) value;
                            matched = LiveViewAccessors.equalsIgnoreCase(text, PhotographyAccessors.decodeFromTable(getLookupTable(), 610, PushCallHelper.seedC ^ 0x87, 556)) || PhotographyAccessors.isTrue(value, LiveViewAccessors.decodeFromTable(getLookupTable(), 614, 1, 926))
                                    || LiveViewAccessors.equalsIgnoreCase(text, PhotographyAccessors.decodeFromTable(getLookupTable(), 615, LiveViewAccessors.seedD ^ 0xfffffe22, 1551)) || LiveViewAccessors.equalsIgnoreCase(text, StringDecoder.decodeStringAt(getLookupTable(), 618, LiveViewAccessors.seedD ^ 0xfffffe22, 625));
                        }
                    }
                    if (matched) break;
                }
                if (matched) {
                    // The flag key is a decoded prefix followed by the current username, so each
                    // account gets its own entry; apply() writes it asynchronously.
                    SharedPreferences.Editor flags = LiveViewAccessors.edit(PhotographyAccessors.getSharedPreferences(this, PushCallHelper.decodeFromTable(getLookupTable(), 621, ActivityFieldAccessor.seedB ^ 0xffffff67, 3143), 0));
                    String currentUsername = currentUsername();
                    StringBuilder sb = new StringBuilder(PushCallHelper.decodeFromTable(getLookupTable(), 643, StringDecoder.seedA ^ 0x29a, 1234));
                    PhotographyAccessors.append(sb, currentUsername);
                    ActivityFieldAccessor.apply(ActivityFieldAccessor.putEditorBoolean(flags, sb.toString(), true));
                }
            }

            setAccountAvatar(thirdValue, LiveViewAccessors.optString(config, StringDecoder.decodeStringAt(getLookupTable(), 651, ActivityFieldAccessor.seedB ^ 0xffffff7b, 1528), fallback));
            notifyAccountOthers(thirdValue);
            // A decoded int entry in a second preferences file is reset to 0 for the new session.
            SharedPreferences.Editor lastList = LiveViewAccessors.edit(PhotographyAccessors.getSharedPreferences(this, LiveViewAccessors.decodeFromTable(getLookupTable(), 661, ActivityFieldAccessor.seedB ^ 0xffffff76, 952), 0));
            ActivityFieldAccessor.apply(ActivityFieldAccessor.putEditorInt(lastList, StringDecoder.decodeStringAt(getLookupTable(), 668, LiveViewAccessors.seedD ^ 0xfffffe24, 3144), 0));

            if (!PhotographyAccessors.isEmpty(message)) {
                LiveViewAccessors.showToast(ActivityFieldAccessor.createToast(this, message, 0));
            }

            scheduleNotifications(this);
            // needJump picks the ending: set the login state with true, or leave through
            // goToLogin.
            if (needJump) {
                PhotographyAccessors.setLoginState(this, true);
            } else {
                LiveViewAccessors.goToLogin(this);
                if (PushCallHelper.levelB() <= 0) {
                    double value = Double.parseDouble(StringDecoder.decodeString("zM"));
                    System.out.println(value);
                }
            }
        } else if (!needJump) {
            // With empty values this repeats the null-config split, except that the needJump case
            // shows a different decoded toast.
            LiveViewAccessors.showToast(ActivityFieldAccessor.createToast(this, errorMessage, 0));
            LiveViewAccessors.goToLogin(this);
        } else {
            LiveViewAccessors.showToast(ActivityFieldAccessor.createToast(this, PhotographyAccessors.decodeFromTable(getLookupTable(), 673, LiveViewAccessors.seedD ^ 0xfffffe2d, 2717), 0));
            ActivityFieldAccessor.openMain(this);
        }
    }

    /**
     * Swaps the login view into the root layout. With no children, the view is added fully
     * visible. Otherwise it is added transparent above the current child and faded in, and the
     * BitmapDisplayTask listener receives the old view. Auth then starts in both cases.
     */
    public final void animateSplash() {
        if (ActivityFieldAccessor.getRootLayout(this) == null) return;
        navigated = false;

        CoordinatorLayout prev = actionBarOf(ActivityFieldAccessor.getLoginView(this));
        FrameLayout container = ActivityFieldAccessor.getRootLayout(this);
        if (container != null) {
            int childCount = PushCallHelper.getChildCount(container);
            FrameLayout layout = ActivityFieldAccessor.getRootLayout(this);
            if (childCount == 0) {
                PushCallHelper.removeAllViews(layout);
                ActivityFieldAccessor.setAlpha(prev, 1.0f);
                PushCallHelper.addView(ActivityFieldAccessor.getRootLayout(this), prev);
            } else {
                // The current view is taken at an offset from the child count, given by
                // LiveViewAccessors.seedD.
                View current = ActivityFieldAccessor.getChildAt(layout, PushCallHelper.getChildCount(layout) + (LiveViewAccessors.seedD ^ 0x1de));

                DecelerateInterpolator interpolator = new DecelerateInterpolator();
                // Both views' animations get their duration set before the alphas change.
                PhotographyAccessors.setDuration(PhotographyAccessors.getAnimation(current));
                PhotographyAccessors.setDuration(PhotographyAccessors.getAnimation(prev));

                // Alphas are set before the add, so the new view does not flash at full opacity
                // before the fade starts.
                ActivityFieldAccessor.setAlpha(current, 1.0f);
                ActivityFieldAccessor.setAlpha(prev, 0.0f);
                PushCallHelper.addView(ActivityFieldAccessor.getRootLayout(this), prev);

                // Fade the new view in, then let the listener handle the old one.
                PushCallHelper.startAnimation(ActivityFieldAccessor.setListener(LiveViewAccessors.getAnimationSet(LiveViewAccessors.setInterpolator(PushCallHelper.setDuration(PushCallHelper.getAlphaAnimation(PhotographyAccessors.getAnimation(prev), 1.0f), 0x73L ^ PushCallHelper.seedC), interpolator)),
                        new BitmapDisplayTask(this, current, (byte) 8)));
            }
        }

        startAuth(ActivityFieldAccessor.getLoginView(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A restored boolean flag sends the activity straight to login with navigated set to true;
        // an intent rejected by checkIntent goes to login without setting the flag.
        super.onCreate(savedInstanceState);
        applyOrientation(this);
        if (savedInstanceState != null && LiveViewAccessors.getBundleBoolean(savedInstanceState, LiveViewAccessors.decodeFromTable(getLookupTable(), 685, StringDecoder.seedA ^ 0x286, 2669))) {
            navigated = true;
            LiveViewAccessors.goToLogin(this);
            return;
        }
        if (!ActivityFieldAccessor.checkIntent(this, ActivityFieldAccessor.getIntent(this))) {
            LiveViewAccessors.goToLogin(this);
            return;
        }
        // The pending deep link is restored only when its URL key exists; the default for the id
        // comes from LiveViewAccessors.seedD.
        if (savedInstanceState != null) {
            String key = PhotographyAccessors.decodeFromTable(getLookupTable(), 705, PhotographyAccessors.seedE ^ 0xfffffeb0, 1276);
            if (LiveViewAccessors.containsKey(savedInstanceState, key)) {
                pendingUrl = ActivityFieldAccessor.getString(savedInstanceState, key);
                pendingId = ActivityFieldAccessor.getLong(savedInstanceState, LiveViewAccessors.decodeFromTable(getLookupTable(), 730, PushCallHelper.seedC ^ 0x96, 3078), 0xfffffffffffffe21L ^ LiveViewAccessors.seedD);
            }
        }
        ActivityFieldAccessor.setWindowFlags(PushCallHelper.getWindow(this), LiveViewAccessors.seedD ^ 0xfffffe2c);
        int colorId = idOf(PushCallHelper.getStatusBarId());
        // The colour id mixes two constants bit by bit: where colorId has a 0 bit the first
        // constant's bit is kept, and where it has a 1 the second's. Example: colorId 0 gives
        // 0x7f1cb28a.
        int bg = ActivityFieldAccessor.getColor(this, 0x7f1cb28a & ~colorId | 0x80e34d75 & colorId);
        FrameLayout splash2aFrame = new FrameLayout(this);
        // One size value serves as width and height for both frames and for the logo.
        int fill = ActivityFieldAccessor.seedB ^ 0x8e;
        splash2aFrame.setLayoutParams(new FrameLayout.LayoutParams(fill, fill));
        PushCallHelper.setBackgroundColor(splash2aFrame, bg);

        FrameLayout splash2bFrame = new FrameLayout(this);
        splash2bFrame.setLayoutParams(new FrameLayout.LayoutParams(fill, fill));
        PushCallHelper.setBackgroundColor(splash2bFrame, bg);

        ImageView logo2 = new ImageView(this);
        PushCallHelper.setImageResource(logo2, ActivityFieldAccessor.getLogoRes());
        ActivityFieldAccessor.setScaleType(logo2, LiveViewAccessors.seedD ^ 0xfffffe23);
        PushCallHelper.addViewLayout(splash2bFrame, logo2, new FrameLayout.LayoutParams(fill, fill));

        // The listener is given the logo view and attached to the inner frame, so it runs on that
        // frame's layout changes.
        PushCallHelper.addLayoutChangeListener(splash2bFrame, new LayoutChangeListener(logo2, (byte) 0));

        ImageView splash3View = new ImageView(this);

        LiveViewAccessors.setId(splash3View, 0x80f7fea5 ^ ActivityFieldAccessor.seedB);
        PushCallHelper.setImageResource(splash3View, PushCallHelper.getSplashRes());

        int headline = idOf(PhotographyAccessors.getTitleId());
        // The title string id uses the same bit mix with two other constants.
        String inPlaceStr = PhotographyAccessors.getString(this, 0x7f09c8ee & ~headline | 0x80f63711 & headline);

        int layoutOne = idOf(LiveViewAccessors.getSubtitleId());
        int placeWide = 0x7f1366af & ~layoutOne | 0x80ec9950 & layoutOne;
        int bsize = idOf(LiveViewAccessors.getVersionId());
        // placeWide & ~bsize | ~placeWide & bsize equals placeWide XOR bsize; for example, 0b1100
        // and 0b1010 give 0b0110.
        String outPlaceStr = PhotographyAccessors.getString(this, placeWide & ~bsize | ~placeWide & bsize);

        StringBuilder title = new StringBuilder();
        PhotographyAccessors.append(title, inPlaceStr);
        // The content description is the first string, a decoded separator and the second string,
        // in that order.
        PhotographyAccessors.append(title, PhotographyAccessors.decodeFromTable(getLookupTable(), 751, 1, 2362));
        PhotographyAccessors.append(title, outPlaceStr);
        LiveViewAccessors.setContentDescription(splash3View, title.toString());

        // The image is sized to its display's screen width and height, with gravity from
        // StringDecoder.seedA.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LiveViewAccessors.getScreenWidth(LiveViewAccessors.getDisplay(splash3View)), PushCallHelper.getScreenHeight(LiveViewAccessors.getDisplay(splash3View)), StringDecoder.seedA ^ 0x2c3);
        // From API 31, the margin is dpToPx of density times 60. Before that, -(-h - d) equals h +
        // d: the navigation bar height plus dpToPx of density times 36. Example: a bar height of
        // 48 at density 2 gives 48 plus dpToPx(72).
        params.bottomMargin = LiveViewAccessors.sdkInt() >= 31 ? dpToPx(PhotographyAccessors.getFloat(PhotographyAccessors.getDensity(PhotographyAccessors.getResources(this))) * 60.0F) : -(-navigationBarHeight(this) - dpToPx(PhotographyAccessors.getFloat(PhotographyAccessors.getDensity(PhotographyAccessors.getResources(this))) * 36.0F));

        PushCallHelper.addViewLayout(splash2bFrame, splash3View, params);
        PushCallHelper.addView(splash2aFrame, splash2bFrame);
        // The outer frame becomes the content view. It holds the inner frame, which holds the logo
        // and the splash image.
        LiveViewAccessors.setContentViewLayout(this, splash2aFrame);
        rootLayout = splash2aFrame;

        setStatusBar(this, (PushCallHelper.getFlags(PushCallHelper.getConfiguration(PhotographyAccessors.getResources(this))) & (ActivityFieldAccessor.seedB ^ 0xffffff41)) == 32, 0);

        CompatDelegate compatDelegate = new CompatDelegate(this);
        // The LoginView gets the intent extras and a CompatDelegate built on this activity.
        sailController = new LoginView(this, ActivityFieldAccessor.getIntentExtras(this), compatDelegate);
        if (savedInstanceState != null) {
            boolean authStarted = ActivityFieldAccessor.getBoolean(savedInstanceState, PhotographyAccessors.decodeFromTable(getLookupTable(), 752, PhotographyAccessors.seedE ^ 0xfffffebc, 1789), false);
            sailController.authStarted = authStarted;
        }

        // The agreement runnable is posted with a delay derived from PushCallHelper.seedC rather
        // than run inline.
        PushCallHelper.postDelayed(PushCallHelper.getHandler(this), new AgreementDialogRunnable(this, (byte) 0), PushCallHelper.seedC ^ 0x187);
    }

    /**
     * Becomes true once onCreate has assigned rootLayout; the early returns in onCreate leave it
     * false.
     */
    public final boolean isReady() {
        return rootLayout != null;
    }

    /**
     * Expects onCreate to have created sailController first.
     */
    public final void refreshContent() {
        sailController.refreshView();
    }

    @Override
    public final void onDestroy() {
        // The presenter teardown here matches proceedToMain but runs without the finishing check.
        LoginView loginView = ActivityFieldAccessor.getLoginView(this);
        if (loginView != null) {
            OneKeyLoginPresenter oneClickHelper = oneClickHelperOf(loginView);
            if (oneClickHelper != null) {
                LoginState loginState = loginStateHolder(oneClickHelper);
                if (loginStateOf(loginState) != 6) {
                    loginState.step = 6;
                }
                releaseAuthHelper(oneClickHelper);
            }
            loginView.oneClickHelper = null;
        }
        // PushCallHelper.setHandler is given null for the handler from getHandler before
        // super.onDestroy() runs.
        PushCallHelper.setHandler(PushCallHelper.getHandler(this), null);
        super.onDestroy();
    }
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent accepted by checkIntent replaces the stored intent. A boolean extra then
        // opens the main screen; otherwise, with saved state and a pending link, the login state
        // is set with true.
        if (ActivityFieldAccessor.checkIntent(this, intent)) {
            PushCallHelper.setIntent(this, intent);
            if (intent != null && LiveViewAccessors.getBooleanExtra(intent, PhotographyAccessors.decodeFromTable(getLookupTable(), 773, LiveViewAccessors.seedD ^ 0xfffffe2a, 2462), false)) {
                ActivityFieldAccessor.openMain(this);
            } else if (PhotographyAccessors.hasSavedState(this) && (LiveViewAccessors.getPendingUrl(this) != null || ActivityFieldAccessor.getPendingId(this) > 0L)) {
                PhotographyAccessors.setLoginState(this, true);
            }
        }
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled. Without the permissions the activity goes to login;
        // with them it is recreated, so onCreate runs again with the permissions granted.
        if (requestCode == 1001) {
            if (!PhotographyAccessors.hasPermissions(this)) {
                LiveViewAccessors.goToLogin(this);
            } else {
                PhotographyAccessors.recreate(this);
            }
        }
    }
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The auth flag, saved-state flag, pending URL and pending id are all written before
        // super.onSaveInstanceState; the auth flag is written only when a login view exists.
        LoginView loginView = ActivityFieldAccessor.getLoginView(this);
        if (loginView != null) {
            ActivityFieldAccessor.putBooleanExtra(outState, PhotographyAccessors.decodeFromTable(getLookupTable(), 784, ActivityFieldAccessor.seedB ^ 0xffffff64, 2758), isAuthStarted(loginView));
        }
        ActivityFieldAccessor.putBooleanExtra(outState, LiveViewAccessors.decodeFromTable(getLookupTable(), 805, PushCallHelper.seedC ^ 0x97, 756), PhotographyAccessors.hasSavedState(this));
        ActivityFieldAccessor.putString(outState, LiveViewAccessors.decodeFromTable(getLookupTable(), 825, LiveViewAccessors.seedD ^ 0xfffffe38, 1816), LiveViewAccessors.getPendingUrl(this));
        LiveViewAccessors.putLongExtra(outState, PhotographyAccessors.decodeFromTable(getLookupTable(), 850, LiveViewAccessors.seedD ^ 0xfffffe34, 1740), ActivityFieldAccessor.getPendingId(this));
        super.onSaveInstanceState(outState);
        // The same print-on-condition branch: when PushCallHelper.levelB() is 0 or less, a decoded
        // value is parsed and printed.
        if (PushCallHelper.levelB() <= 0) {
            int num = Integer.parseInt(ActivityFieldAccessor.decodeString("t9VfWMpZdmnkiuIqhKT"));
            System.out.println(num);
        }
    }

}
