/*
 * Checks the signed-in user's forum notices in the background and turns new ones into system
 * notifications. fetchNotifications pages through the notice list with POST requests and validates
 * each page. It stores each page in NoticeArchive and posts a notification for each qualifying
 * entry. It then sends one GET request and hands that result to a refresh task. isValidPush,
 * shouldNotify and cancelStaleNotifications decide whether pushes may be shown, createChannels
 * sets up the channel, and isChannelBlocked cancels this user's notifications. doWork runs the
 * check behind a process-wide running flag. Most small helpers act only when a load flag of
 * another class passes its comparison.
 */
package com.talverex.sailboat.push;

import app.notifications.TaskRunnable2;

import okhttp3.Request;

import okhttp3.internal.connection.RealCall;

import androidx.work.Data;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import app.download.ApkDownloadButton;
import androidx.core.app.NotificationManagerCompat;

import android.preference.PreferenceManager;

import app.upload.UploadResult;
import api.ApiSession;
import app.upload.ForumClient;
import app.upload.ApiClient;
import app.upload.SailboatApi;

import okhttp3.FormBody;

import app.chat2.KeyedGate;
import app.chat2.NoticeArchive;
import app.chat2.RefreshScheduler;

import app.session.AppSettings;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.core.content.ContextCompat;
import androidx.work.WorkerParameters;

import com.talverex.sailboat.Activity.Notifications;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.R;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Worker whose doWork runs synchronously on WorkManager's background thread; every other member
 * is static, so the push checks, channel setup and notice fetch can be called without a worker
 * instance and share no per-instance state.
 */
public class NotificationCheckWorker extends Worker {

    // Encoded string table read by the pickText/textOrDefault helpers.
    private static final short[] encodedTable = {286, 278, 256, 256, 274, 276, 278, 300, 257, 278, 286, 282, 285, 279, 278,
            257, 256, 1864, 1860, 1862, 1862, 1886, 1861, 1858, 1887, 1874, 1908, 1858, 1861, 1887, 1870, 1881, 1866,
            1864, 1887, 1858, 1860, 1861, 1908, 1862, 1870, 1880, 1880, 1866, 1868, 1870, 1880, 1908, 1885, 1822, 1908,
            2161, 2173, 2175, 2175, 2151, 2172, 2171, 2150, 2155, 2125, 2172, 2173, 2150, 2171, 2164, 2155, 2125, 2163,
            2174, 2167, 2144, 2150, 2145, 2125, 2148, 2086, 2125, 2897, 2909, 2911, 2911, 2887, 2908, 2907, 2886, 2891,
            2925, 2908, 2909, 2886, 2907, 2900, 2891, 2925, 2899, 2910, 2903, 2880, 2886, 2881, 2925, 2884, 2817, 2925,
            2633, 2629, 2631, 2631, 2655, 2628, 2627, 2654, 2643, 2677, 2628, 2629, 2654, 2627, 2636, 2643, 2677, 2635,
            2630, 2639, 2648, 2654, 2649, 2677, 2652, 2584, 1528, 1506, 1486, 1507, 1524, 1520, 1525, 1571, 1582, 1575,
            1586, 2551, 2559, 2537, 2537, 2555, 2557, 2559, 2501, 2536, 2559, 2551, 2547, 2548, 2558, 2559, 2536, 2537,
            595, 602, 616, 602, 594, 580, 580, 598, 592, 594, 966, 989, 962, 987, 977, 1005, 960, 983, 962, 990, 971,
            1005, 991, 983, 988, 966, 987, 989, 988, 954, 929, 958, 935, 941, 913, 958, 929, 957, 954, 913, 931, 939,
            928, 954, 935, 929, 928, 3149, 3158, 3145, 3152, 3162, 3174, 3147, 3164, 3145, 3157, 3136, 3174, 3157, 3152,
            3154, 3164, 2483, 2472, 2487, 2478, 2468, 2456, 2487, 2472, 2484, 2483, 2456, 2475, 2478, 2476, 2466, 1197,
            1206, 1193, 1200, 1210, 1158, 1195, 1212, 1193, 1205, 1184, 1158, 1197, 1206, 1158, 1195, 1212, 1193, 1205,
            1184, 2920, 2913, 2914, 2914, 2913, 2937, 2684, 2663, 2680, 2657, 2667, 2647, 2680, 2663, 2683, 2684, 2647,
            2682, 2669, 2680, 2660, 2673, 904, 905, 914, 911, 896, 911, 901, 903, 914, 911, 905, 904, 953, 917, 899,
            914, 914, 911, 904, 897, 917, 987, 982, 973, 986, 988, 971, 992, 978, 986, 972, 972, 990, 984, 986, 992,
            977, 976, 971, 982, 985, 982, 988, 990, 971, 982, 976, 977, 972, 1940, 1948, 1943, 1933, 1936, 1942, 1943,
            1958, 1943, 1942, 1933, 1936, 1951, 1936, 1946, 1944, 1933, 1936, 1942, 1943, 1930, 3072, 3077, 3079, 3081,
            3123, 3074, 3075, 3096, 3077, 3082, 3077, 3087, 3085, 3096, 3077, 3075, 3074, 3103, 2097, 2104, 2107, 2107,
            2104, 2080, 2056, 2105, 2104, 2083, 2110, 2097, 2110, 2100, 2102, 2083, 2110, 2104, 2105, 2084, 3125, 3106,
            3127, 3115, 3134, 3096, 3113, 3112, 3123, 3118, 3105, 3118, 3108, 3110, 3123, 3118, 3112, 3113, 3124, 1904,
            1905, 1898, 1911, 1912, 1911, 1917, 1919, 1898, 1911, 1905, 1904, 1857, 1901, 1915, 1898, 1898, 1911, 1904,
            1913, 1901, 1003, 993, 994, 1004, 1017, 996, 995, 1002, 978, 995, 994, 1017, 996, 1003, 996, 1006, 1004,
            1017, 996, 994, 995, 1022, 1654, 1655, 1644, 1649, 1662, 1649, 1659, 1657, 1644, 1649, 1655, 1654, 1607,
            1643, 1655, 1645, 1654, 1660, 2491, 2490, 2465, 2492, 2483, 2492, 2486, 2484, 2465, 2492, 2490, 2491, 2442,
            2467, 2492, 2487, 2471, 2484, 2465, 2492, 2490, 2491, 2524, 2512, 2514, 2514, 2506, 2513, 2518, 2507, 2502,
            2528, 2514, 2522, 2508, 2508, 2526, 2520, 2522, 2508, 29161, 23533, 17989, 23167, 18137, 28950, 18230,
            -26419, 32562, 21446, 23573, 13593, 30113, -30650, 13593, 21611, 27120, 13593, 1368, 19222, 31961, 19193,
            26768, 25975, 26312, -27510, 3221, 3205, 3205, 3214, 3206, 3312, 3317, 431, 423, 433, 433, 419, 421, 423,
            413, 432, 423, 431, 427, 428, 422, 423, 432, 433, 1298, 1299, 1288, 1301, 1306, 1285, 1315, 1295, 1292,
            2890, 2886, 2893, 2892, 1958, 1979, 1983, 1975, 1953, 1958, 1971, 1983, 1954, 1467, 1465, 1454, 1459, 1461,
            1460, 2394, 2374, 2374, 2370, 2354, 2910, 2907, 2894, 2907, 2701, 2707, 2695, 2916, 2921, 2150, 2147, 2149,
            2174, 2225, 2232, 2218, 2182, 2228, 2230, 2219, 2236, 28947, 22589, 18828, 29988, 30802, 24153, 1434, 1435,
            1408, 1437, 1426, 1437, 1431, 1429, 1408, 1437, 1435, 1434, 1451, 1412, 1409, 1415, 1436, 1451, 1431, 1432,
            1429, 1437, 1433, 2792, 2797, 2793, 2797, 2800, 2269, 2303, 2301, 2294, 2299, 2227, 2269, 2289, 2288, 2282,
            2284, 2289, 2290, 2613, 2612, 2678, 2600, 2607, 2612, 2601, 2622, 2762, 2773, 2761, 2766, -27504, 24512,
            -25588, 31731, 21799, -32461, 2329, 2335, 2313, 2334, 2908, 2892, 2880, 2911, 2890, 2622, 2609, 2620, 2612,
            2608, 2616, 2617, 2562, 2622, 2610, 2600, 2611, 2601, 1480, 1490, 1534, 1489, 1492, 1490, 1481, 1476, 1477,
            -25837, 31980, -27761, 22751, -32583, 21596, 25397, 21510, -25072, -32538, -28243, 30290, -26319, 21089,
            21882, 24355, 27019, 24248, -27474, -30120, -27672, 22712, -25740, 31883, 21087, -31157, 2900, 2894, 2217,
            2208, 2194, 2208, 2216, 2238, 2238, 2220, 2218, 2216, 2351, 2338, 2347, 2366, 614, 626, 630, 618, 627, 622,
            614, 621, 631, 604, 625, 610, 631, 618, 621, 612, 604, 618, 621, 629, 618, 631, 614, 3189, 3168, 3187, 3174,
            3172, 3189, 3166, 3176, 3173, 2363, 2350, 2365, 2344, 2346, 2363, 2320, 2349, 2336, 2350, 2365, 2347, 2320,
            2342, 2347, 997, 1008, 995, 1014, 1012, 997, 974, 1011, 1022, 1008, 995, 1013, 974, 1023, 1008, 1020, 1012,
            2661, 2680, 2661, 2685, 2676, 31050, 31598, -27221, 29268, 2483, 2481, 2470, 2493, 2464, 2445, 2471, 2465,
            2487, 2464, 2492, 2483, 2495, 2487, 2027, 2032, 2031, 2038, 2044, 1984, 2029, 2042, 2031, 2035, 2022, 1984,
            2034, 2042, 2033, 2027, 2038, 2032, 2033, 1629, 1606, 1625, 1600, 1610, 1654, 1625, 1606, 1626, 1629, 1654,
            1604, 1612, 1607, 1629, 1600, 1606, 1607, 1053, 1030, 1049, 1024, 1034, 1078, 1051, 1036, 1049, 1029, 1040,
            1078, 1029, 1024, 1026, 1036, 2035, 2024, 2039, 2030, 2020, 2008, 2039, 2024, 2036, 2035, 2008, 2027, 2030,
            2028, 2018, 3289, 3266, 3293, 3268, 3278, 3314, 3295, 3272, 3293, 3265, 3284, 3314, 3289, 3266, 3314, 3295,
            3272, 3293, 3265, 3284, 2190, 2183, 2180, 2180, 2183, 2207, 2547, 2536, 2551, 2542, 2532, 2520, 2551, 2536,
            2548, 2547, 2520, 2549, 2530, 2551, 2539, 2558, 22762, 27742, 17723, 27738, 29434, 17626, 21750, -30694,
            -30620, 19955, 24590, 20974, 19800, 25039, 21346, 23132, 24346, 19047, 26522, 22138, 19148, 26203, 2215,
            2218, 2215, -26617, -31888, 30782, -31933, -31413, 18067, 27140, 32401, 24267, 20760, -30855, 17569, 26678,
            31907, 21553, 20855, 23263, 21772, 17031, 28176, 31365, -30779, -30789, 21620, 27119, 19329, 26390, 20506,
            24521, 18498, 25813, 28736, 22738, 23956, 2915, 2923, 2941, 2941, 2927, 2921, 2923, 3285, 3264, 3283, 3270,
            3268, 3285, 3326, 3281, 3278, 3282, 3285, 3326, 3282, 3284, 3276, 3276, 3264, 3283, 3288, 1340, 1329, 1323,
            1320, 1332, 1337, 1313, 1287, 1324, 1341, 1312, 1324, 26279, 20897, 19857, 25840, 26145, -27765, 29812,
            8758, 2390, 2394, 2392, 2392, 2368, 2395, 2396, 2369, 2380, 2410, 2392, 2384, 2374, 2374, 2388, 2386, 2384,
            2374, 2424, 2408, 2408, 2403, 2411, 2333, 2328, 1703, 1707, 1705, 1705, 1713, 1706, 1709, 1712, 1725, 1691,
            1705, 1697, 1719, 1719, 1701, 1699, 1697, 1719, 1790, 1211, 1178, 1153, 1180, 1171, 1180, 1174, 1172, 1153,
            1180, 1178, 1179, 1204, 1159, 1174, 1181, 1180, 1155, 1168, -26057, 32200, 17904, 20853, 21276, -30968,
            2726, 2724, 2741, 2718, 2740, 2735, 2739, 2724, 2720, 2725, 2718, 2722, 2734, 2740, 2735, 2741, 26636,
            22602, -24912, -32698, 783, 788, 776, 799, 795, 798, 805, 793, 789, 783, 788, 782, -30702, 22643, 27791,
            -32674, 21140, -31104, 2975, 2949, 966, 969, 963, 981, 968, 974, 963, 905, 983, 962, 981, 970, 974, 980,
            980, 974, 968, 969, 905, 1015, 1000, 1012, 1011, 1016, 1001, 1000, 1011, 1006, 993, 1006, 996, 998, 1011,
            1006, 1000, 1001, 1012, 2533, 2537, 2539, 2539, 2547, 2536, 2543, 2546, 2559, 2521, 2539, 2531, 2549, 2549,
            2535, 2529, 2531, 2549, 1811, 1823, 1821, 1821, 1797, 1822, 1817, 1796, 1801, 1839, 1821, 1813, 1795, 1795,
            1809, 1815, 1813, 1795, 1866, 2386, 2398, 2396, 2396, 2372, 2399, 2392, 2373, 2376, 2414, 2396, 2388, 2370,
            2370, 2384, 2390, 2388, 2370};

    /**
     * One flag per process, shared by every worker instance; doWork claims it before running the
     * check, so a second doWork that starts while one is still running skips the check instead of
     * running alongside it.
     */
    public static final AtomicBoolean running = new AtomicBoolean(false);
    /** The same flag, under the name PushCallHelper.getRunningFlag reads. */
    public static final AtomicBoolean isRunning = running;

    /**
     * WorkManager creates the worker through this two-argument constructor; the context and
     * parameters go straight to Worker, and the class keeps no instance fields of its own.
     */
    public NotificationCheckWorker(Context context, WorkerParameters params) {
        super(context, params);
        if (StringDecoder.getLoadFlag() <= 0) {
            String encryptedHex = StringDecoder.decodeText("odS20OO99IbhnIFJ97DcC");
            long value = Long.parseLong(encryptedHex);
            System.out.println(value);
        }
    }

    /**
     * Returns true only when all five checks pass, evaluated left to right and stopping at the
     * first failure: the text from PhotographyAccessors.getXorKey is not empty, the given username
     * matches the stored one after trimToText, the given token matches the stored token, a switch
     * in the default shared preferences is on (true when never saved), and isChannelAllowed
     * accepts the context. Passing in credentials captured earlier lets a caller detect that the
     * user signed out or switched accounts in between.
     */
    public static boolean shouldNotify(Context context, String username, String token) {
        // Only the stored username is trimmed before comparing, so a caller must pass an already
        // trimmed name or the match fails.
        return !PhotographyAccessors.isEmptyText(PhotographyAccessors.getXorKey())
                && PhotographyAccessors.equalsText(username, LiveViewAccessors.trimToText(currentUsername()))
                && PhotographyAccessors.equalsText(token, currentToken())
                && PushCallHelper.isEnabledFlag(getDefaultPrefs(context),
                PhotographyAccessors.textOrDefault(getEncodedTable(), 0, PushCallHelper.notifyFlag ^ 0x92, 371), true)
                && ActivityFieldAccessor.isChannelAllowed(context);
    }

    /**
     * Returns true when the name matches any of four strings from the table. The first three
     * comparisons go through ActivityFieldAccessor.equalsName with the name first, while the last
     * uses PhotographyAccessors.equalsText with the table text first, so two different comparison
     * helpers decide the result.
     */
    public static boolean isExcludedName(String name) {
        return ActivityFieldAccessor.equalsName(name,
                PushCallHelper.pickText(getEncodedTable(), 17, PushCallHelper.notifyFlag ^ 0xa1, 1835))
                || ActivityFieldAccessor.equalsName(name,
                LiveViewAccessors.pickText(getEncodedTable(), 51, ActivityFieldAccessor.seedFlag ^ 0xffffff6a, 2066))
                || ActivityFieldAccessor.equalsName(name,
                PushCallHelper.pickText(getEncodedTable(), 78, ActivityFieldAccessor.seedFlag ^ 0xffffff6a, 2866))
                || PhotographyAccessors.equalsText(PushCallHelper.pickText(getEncodedTable(), 105,
                StringDecoder.seedFlag ^ 0x288, 2602), name);
    }

    /**
     * Returns false for a null payload, for a payload whose boolean flag (read with default false)
     * is set, or when the master switch in the default preferences is off. Otherwise it maps the
     * payload's type text to one of eight known categories and returns that category's switch from
     * a named preference file. A type outside the eight counts as enabled, so unknown pushes pass.
     */
    public static boolean isValidPush(Context context, JSONObject payload) {
        // valid stays true throughout; the answer is carried by enabled and by the fall-through to
        // the final return false.
        boolean valid = true;
        // A null payload skips the whole block and reaches the final return false, and so does a
        // payload whose flag reads as true.
        if (payload != null && !PhotographyAccessors.optBool(payload,
                PhotographyAccessors.textOrDefault(getEncodedTable(), 131, PhotographyAccessors.xorKeyB ^ 0xfffffeae, 1425),
                false)) {
            // A missing type may come back as null; that case is replaced before hashing below.
            String type = ActivityFieldAccessor.optString(payload,
                    PhotographyAccessors.textOrDefault(getEncodedTable(), 138, PhotographyAccessors.xorKeyB ^ 0xfffffead,
                    1623));
            boolean enabled;
            // The master switch defaults to true, so a device that never saved it goes on to the
            // per-type checks.
            if (!PushCallHelper.isEnabledFlag(getDefaultPrefs(context),
                    PhotographyAccessors.textOrDefault(getEncodedTable(), 142, LiveViewAccessors.seedFlagB ^ 0xfffffe30,
                    2458), true)) {
                enabled = false;
            } else {
                // Null is swapped for the text from getEmptyString so that hashOf and equalsText
                // always receive a string.
                if (type == null) {
                    type = PhotographyAccessors.getEmptyString();
                }
                int typeIndex;
                // The switch narrows by the hashOf result and each case then confirms the exact
                // text with equalsText, so a different type that happens to share a hash gets -1
                // rather than a wrong category.
                switch (PushCallHelper.hashOf(type)) {
                    case -2140349541:
                        typeIndex = !PhotographyAccessors.equalsText(type,
                                StringDecoder.pickText(getEncodedTable(), 263,
                                ActivityFieldAccessor.seedFlag ^ 0xffffff61, 2568)) ? -1 : 0;
                        break;
                    case -1268958287:
                        typeIndex = !PhotographyAccessors.equalsText(type,
                                StringDecoder.pickText(getEncodedTable(), 257, PushCallHelper.notifyFlag ^ 0x85,
                                2830)) ? -1 : 1;
                        break;
                    case -826474773:
                        typeIndex = !PhotographyAccessors.equalsText(type,
                                StringDecoder.pickText(getEncodedTable(), 237, PushCallHelper.notifyFlag ^ 0x97,
                                1241)) ? -1 : 2;
                        break;
                    case -623407930:
                        typeIndex = !PhotographyAccessors.equalsText(type,
                                StringDecoder.pickText(getEncodedTable(), 222, PushCallHelper.notifyFlag ^ 0x8c,
                                2503)) ? -1 : 3;
                        break;
                    case -355246884:
                        typeIndex = !PhotographyAccessors.equalsText(type,
                                PushCallHelper.pickText(getEncodedTable(), 206,
                                PhotographyAccessors.xorKeyB ^ 0xfffffeb9, 3129)) ? -1 : 4;
                        break;
                    case 269254235:
                        typeIndex = !PhotographyAccessors.equalsText(type,
                                LiveViewAccessors.pickText(getEncodedTable(), 188,
                                PhotographyAccessors.xorKeyB ^ 0xfffffebb, 974)) ? -1 : 5;
                        break;
                    case 415805061:
                        typeIndex = !PhotographyAccessors.equalsText(type,
                                PushCallHelper.pickText(getEncodedTable(), 169,
                                PushCallHelper.notifyFlag ^ 0x90, 946)) ? -1 : 6;
                        break;
                    case 1397627473:
                        typeIndex = !PhotographyAccessors.equalsText(type,
                                PushCallHelper.pickText(getEncodedTable(), 159,
                                StringDecoder.seedFlag ^ 0x298, 567)) ? -1 : 7;
                        break;
                    default:
                        typeIndex = -1;
                        break;
                }
                // Per-type switches live in a separate named preference file opened with mode 0,
                // Android's private mode, not in the default preferences used for the master
                // switch above.
                String prefsName = PushCallHelper.pickText(getEncodedTable(), 279,
                        LiveViewAccessors.seedFlagB ^ 0xfffffe34, 998);
                // Types share switches in pairs: indices 0 and 2 read one key, 3 and 4 a second, 5
                // and 6 a third, while 1 and 7 each read their own. Every key defaults to true,
                // and -1 is enabled without reading preferences. Example: a type whose hash is
                // 269254235 and whose text matches gets index 5 and so reads the third shared key.
                switch (typeIndex) {
                    case 0:
                    case 2:
                        enabled = PushCallHelper.isEnabledFlag(PhotographyAccessors.getPrefs(context, prefsName, 0),
                                PushCallHelper.pickText(getEncodedTable(), 387,
                                ActivityFieldAccessor.seedFlag ^ 0xffffff62, 3143), true);
                        break;
                    case 1:
                        enabled = PushCallHelper.isEnabledFlag(PhotographyAccessors.getPrefs(context, prefsName, 0),
                                PushCallHelper.pickText(getEncodedTable(), 367,
                                LiveViewAccessors.seedFlagB ^ 0xfffffe35, 2135), true);
                        break;
                    case 3:
                    case 4:
                        enabled = PushCallHelper.isEnabledFlag(PhotographyAccessors.getPrefs(context, prefsName, 0),
                                PushCallHelper.pickText(getEncodedTable(), 349,
                                LiveViewAccessors.seedFlagB ^ 0xfffffe33, 3180), true);
                        break;
                    case 5:
                    case 6:
                        enabled = PushCallHelper.isEnabledFlag(PhotographyAccessors.getPrefs(context, prefsName, 0),
                                PushCallHelper.pickText(getEncodedTable(), 328,
                                StringDecoder.seedFlag ^ 0x287, 2041), true);
                        break;
                    case 7:
                        enabled = PushCallHelper.isEnabledFlag(PhotographyAccessors.getPrefs(context, prefsName, 0),
                                StringDecoder.pickText(getEncodedTable(), 300,
                                ActivityFieldAccessor.seedFlag ^ 0xffffff6d, 959), true);
                        break;
                    default:
                        enabled = true;
                        break;
                }
            }
            // Only an enabled type returns true here; a switched-off type falls through to return
            // false.
            if (enabled) {
                return valid;
            }
        }
        return false;
    }

    /**
     * Registers one notification channel built from three switches in a named preference file,
     * then walks every channel the manager lists and deletes each whose id isBlankId accepts. When
     * the NotificationManager lookup returns null, no channel is created or deleted.
     */
    public static void createChannels(Context context) {
        NotificationManager manager = (NotificationManager) ActivityFieldAccessor.getSystemService(context,
                NotificationManager.class);
        if (manager != null) {
            String prefName = PushCallHelper.pickText(getEncodedTable(), 406,
                    PhotographyAccessors.xorKeyB ^ 0xfffffebc, 1822);
            // High priority and sound default to on while vibration defaults to off, so when none
            // of the three keys is stored the channel gets IMPORTANCE_HIGH, sound, and no
            // vibration pattern.
            boolean highPriority = PushCallHelper.isEnabledFlag(PhotographyAccessors.getPrefs(context, prefName, 0),
                    PhotographyAccessors.textOrDefault(getEncodedTable(), 427, PhotographyAccessors.xorKeyB ^ 0xfffffebf,
                    909), true);
            boolean sound = PushCallHelper.isEnabledFlag(PhotographyAccessors.getPrefs(context, prefName, 0),
                    PushCallHelper.pickText(getEncodedTable(), 449, LiveViewAccessors.seedFlagB ^ 0xfffffe33,
                    1560), true);
            boolean vibrate = PushCallHelper.isEnabledFlag(PhotographyAccessors.getPrefs(context, prefName, 0),
                    LiveViewAccessors.pickText(getEncodedTable(), 467, ActivityFieldAccessor.seedFlag ^ 0xffffff67,
                    2517), false);
            // IMPORTANCE_HIGH lets Android show heads-up alerts; IMPORTANCE_DEFAULT still makes
            // sound but does not peek onto the screen.
            int importance = highPriority ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
            // Once a channel with this id exists, Android ignores most later changes to its
            // importance, sound and vibration, so changed preference values may not reach an
            // already created channel.
            NotificationChannel channel = new NotificationChannel(PushCallHelper.pickText(getEncodedTable(), 489,
                    StringDecoder.seedFlag ^ 0x280, 2495),
                    LiveViewAccessors.pickText(getEncodedTable(), 507, StringDecoder.seedFlag ^ 0x29b, 2263), importance);
            PhotographyAccessors.setDescription(channel,
                    LiveViewAccessors.pickText(getEncodedTable(), 516, PushCallHelper.notifyFlag ^ 0x92, 1304));
            // The badge setting follows the vibrate switch rather than a switch of its own.
            ActivityFieldAccessor.setShowBadge(channel, vibrate);
            if (vibrate) {
                // Android reads the pattern as alternating off and on durations in milliseconds:
                // wait 0, vibrate 180, pause 120, vibrate 220.
                LiveViewAccessors.setVibrationPattern(channel, new long[]{0L, 180L, 120L, 220L});
            }
            PushCallHelper.setLightsEnabled(channel, true);
            PushCallHelper.setSoundUri(channel,
                    LiveViewAccessors.parseUri(LiveViewAccessors.pickText(getEncodedTable(), 533,
                    LiveViewAccessors.seedFlagB ^ 0xfffffe26, 3254)));
            PushCallHelper.setBypassDnd(channel, true);
            // setAllowBubbles is called only on Android 10 (API 29) and later; bubbles are allowed
            // exactly when the high priority switch is on.
            if (LiveViewAccessors.getSdkInt() >= Build.VERSION_CODES.Q) {
                setAllowBubblesFlag(channel, highPriority);
            }
            // Content type and usage are set on a fresh AudioAttributes.Builder before it is
            // built; the attributes are only applied when sound is on.
            AudioAttributes audioAttributes = LiveViewAccessors.buildAudioAttributes(
                    PhotographyAccessors.setUsage(PushCallHelper.setContentType(new AudioAttributes.Builder(),
                    PushCallHelper.notifyFlag ^ 0x86), 4));
            // With sound off both the URI and the attributes are passed as null, which on Android
            // gives a channel that plays no sound.
            PhotographyAccessors.setSound(channel,
                    sound ? PhotographyAccessors.defaultSoundUri(PushCallHelper.notifyFlag ^ 0x81) : null,
                    !sound ? null : audioAttributes);
            // The channel is registered before the cleanup loop lists channels, so the list
            // includes it, and it is deleted as well if isBlankId accepts its own id.
            ActivityFieldAccessor.createChannel(manager, channel);
            // Deletions go through the manager rather than the iterator, and the list being walked
            // is the one fetched once here.
            Iterator channelIterator = LiveViewAccessors.iteratorOf(LiveViewAccessors.listChannels(manager));
            while (ActivityFieldAccessor.hasNextItem(channelIterator)) {
                String cid = PushCallHelper.channelId((NotificationChannel) PushCallHelper.nextItem(channelIterator));
                if (PushCallHelper.isBlankId(cid)) {
                    LiveViewAccessors.deleteChannel(manager, cid);
                }
            }
        }
        if (LiveViewAccessors.getLoadFlag() <= 0) {
            String hexValue = LiveViewAccessors.decodeText("H0E8");
            Long jsValue = Long.decode(hexValue);
            System.out.println(jsValue);
        }
    }

    /**
     * Turns multi-line text into one line: null becomes the getEmptyString value, each newline and
     * carriage return becomes its own space, and the result goes through trimToText. Example: Hi
     * followed by a carriage return, a newline and there gives Hi, two spaces, there, because the
     * two break characters are replaced one by one rather than collapsed.
     */
    public static String sanitizeText(String value) {
        if (value == null) {
            return PhotographyAccessors.getEmptyString();
        }
        return LiveViewAccessors.trimToText(PhotographyAccessors.replaceChar(PhotographyAccessors.replaceChar(value, '\n', ' '), '\r', ' '));
    }

    /**
     * Runs one check for the signed-in user and returns whether the run counts as finished. It
     * returns true when prerequisites are missing, when the user changes mid-run, when a stored
     * page was superseded, or after the final request. It returns false when storing a page fails,
     * a success payload lacks its arrays, posting a notification is refused, or a page request
     * fails with a code other than 401 or 403.
     */
    public static boolean fetchNotifications(Context context) {
        // Any Throwable escaping the body, checked or not, is passed on unchanged by the outer
        // catch through rethrow$.
        try {
            String username = LiveViewAccessors.trimToText(currentUsername());
            String token = currentToken();
            // storeCredentials runs before any check, so the trimmed username and token reach
            // RefreshScheduler.scheduleRefresh even when the rest of the run is skipped.
            storeCredentials(context, username, token);
            // A blank username or token, the notify switch off in the default preferences, or a
            // context that isChannelAllowed rejects each skip straight to the final return true
            // without any request.
            if (!PhotographyAccessors.isBlankText(username) && !PhotographyAccessors.isBlankText(token)
                    && PushCallHelper.isEnabledFlag(getDefaultPrefs(context),
                    PhotographyAccessors.textOrDefault(getEncodedTable(), 540, LiveViewAccessors.seedFlagB ^ 0xfffffe30,
                    450), true) && ActivityFieldAccessor.isChannelAllowed(context)) {
                // ensureReady runs only after the prerequisites pass and before any request is
                // made.
                PushCallHelper.ensureReady(context);
                // These preferences are not read during paging; they are handed to the
                // TaskRunnable2 built after the final request.
                SharedPreferences prefs = PhotographyAccessors.getPrefs(context,
                        PhotographyAccessors.textOrDefault(getEncodedTable(), 557,
                        ActivityFieldAccessor.seedFlag ^ 0xffffff78, 1404), 0);
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                int seed = LiveViewAccessors.seedFlagB;
                // Removes one fixed-id notification that has no tag before paging starts;
                // isChannelBlocked cancels the same id, since XOR gives the same value in either
                // operand order.
                PhotographyAccessors.cancelNotification(getManagerOf(context), null, seed ^ 0xffff5a30);
                // One ForumClient serves the whole run; each pass and the final request derive
                // their SailboatApi from its ApiSession.
                ForumClient client = getForumClient();
                // page counts page requests made so far; alerted records whether an entry has
                // already been allowed to alert, so at most one notification per run alerts,
                // across all pages.
                int page = 0;
                int alerted = 0;
                // Each pass fetches and handles one page. Passes continue while the server reports
                // more pages and fewer than four have been fetched, after which control drops to
                // the final GET request. The keys below are read afresh on each pass and are
                // shared by paging and the final request.
                pageLoop: while (true) {
                    String codeKey = LiveViewAccessors.pickText(getEncodedTable(), 566,
                            ActivityFieldAccessor.seedFlag ^ 0xffffff75, 2857);
                    String clientKey = PhotographyAccessors.textOrDefault(getEncodedTable(), 570,
                            ActivityFieldAccessor.seedFlag ^ 0xffffff78, 2002);
                    String actionKey = PushCallHelper.pickText(getEncodedTable(), 579,
                            LiveViewAccessors.seedFlagB ^ 0xfffffe27, 1498);
                    String httpErrorPrefix = PhotographyAccessors.textOrDefault(getEncodedTable(), 585,
                            ActivityFieldAccessor.seedFlag ^ 0xffffff74, 2322);
                    String dataKey = LiveViewAccessors.pickText(getEncodedTable(), 590,
                            ActivityFieldAccessor.seedFlag ^ 0xffffff75, 2874);
                    Object value = getEncodedTable();
                    String messageKey = StringDecoder.pickText((short[]) value, 594, StringDecoder.seedFlag ^ 0x291, 2784);
                    // text starts as the getEmptyString value and is the fallback for a missing
                    // body, display names and titles; the final request later reuses it to hold
                    // the trimmed response body.
                    String text = PhotographyAccessors.getEmptyString();
                    // The pages block ends with break pages when the server reports no further
                    // page, or by falling off its end once page reaches four; both continue at the
                    // final request. A failed session check at the top of a pass instead leaves
                    // the page loop and returns true.
                    pages: {
                        if (page < 4) {
                            // isPhotoReady is checked with the credentials captured at the start,
                            // so a sign-out or account switch during paging ends the run without
                            // the final request.
                            if (ActivityFieldAccessor.isPhotoReady(context, username, token)) {
                                NoticeArchive archive = getArchive(context);
                                // The archive's epoch for this user is captured before the request
                                // and compared again after saving, to tell whether the stored page
                                // may still be announced.
                                long generation = generationOf(archive, username);
                                SailboatApi api = getApiClient((ApiSession) getSessionOf(client));
                                // When noToken holds, no request is sent and a failure result with
                                // a notifyFlag-derived code takes its place.
                                boolean noToken = PhotographyAccessors.isBlankText(LiveViewAccessors.trimToText(token));
                                String timeKey = PushCallHelper.pickText(getEncodedTable(), 597,
                                        PhotographyAccessors.xorKeyB ^ 0xfffffeab, 2829);
                                String pageKey = PhotographyAccessors.textOrDefault(getEncodedTable(), 599,
                                        StringDecoder.seedFlag ^ 0x296, 2070);
                                String moreKey = PushCallHelper.pickText(getEncodedTable(), 603,
                                        PushCallHelper.notifyFlag ^ 0x8b, 2265);
                                UploadResult result;
                                // Every path through these labelled blocks leaves result assigned
                                // before the payload check below. fetched and fetch are exits for
                                // finished results; failed turns a caught exception into an error
                                // message; done marks a result built while a response is still
                                // open; thrown carries a Throwable that must be rethrown after
                                // closing; scan hands a validated page to the entry loop.
                                fetch: {
                                    fetched: {
                                        if (noToken) {
                                            String message = PushCallHelper.pickText(getEncodedTable(), 611,
                                                    LiveViewAccessors.seedFlagB ^ 0xfffffe27, 1896);
                                            result = failureResult(PushCallHelper.notifyFlag ^ 0x110, message);
                                        } else {
                                            // Filled by every break failed and turned into a
                                            // failure whose message is a table prefix followed by
                                            // describe(error).
                                            Exception error;
                                            failed: {
                                                FormBody.Builder form;
                                                String pageSizeKey;
                                                try {
                                                    // Form building sits in its own try so a failure
                                                    // before the request exists goes straight to the
                                                    // error message with no response to close.
                                                    form = new FormBody.Builder();
                                                    addFormField(form, actionKey,
                                                            PushCallHelper.pickText(getEncodedTable(), 617,
                                                            StringDecoder.seedFlag ^ 0x285, 1524));
                                                    addFormField(form, clientKey, getClientId());
                                                    pageSizeKey = LiveViewAccessors.pickText(getEncodedTable(), 640,
                                                            ActivityFieldAccessor.seedFlag ^ 0xffffff74, 2692);
                                                } catch (Exception caught) {
                                                    error = caught;
                                                    break failed;
                                                }
                                                // pageSize is both sent to the server as the
                                                // requested size and used below as the most items a
                                                // valid page may hold.
                                                int pageSize = ActivityFieldAccessor.seedFlag ^ 0xffffff43;
                                                Response response;
                                                done: {
                                                    Throwable failure;
                                                    thrown: {
                                                        JSONObject json;
                                                        JSONArray items;
                                                        int index;
                                                        scan: {
                                                            try {
                                                                addFormField(form, pageSizeKey,
                                                                        LiveViewAccessors.intToString(pageSize));
                                                                FormBody formBody = buildForm(form);
                                                                Request.Builder requestBuilder = new Request.Builder();
                                                                // The POST goes to ApiClient.baseUrl itself, with
                                                                // the action and client id in the form body; the
                                                                // final GET instead puts them in the query string.
                                                                setUrl(requestBuilder, getBaseUrl());
                                                                addHeader(requestBuilder,
                                                                        PushCallHelper.pickText(getEncodedTable(),
                                                                        645, StringDecoder.seedFlag ^ 0x29f, 2206),
                                                                        PushCallHelper.pickText(getEncodedTable(),
                                                                        658,
                                                                        PhotographyAccessors.xorKeyB ^ 0xfffffea1,
                                                                        2651));
                                                                setMethod(requestBuilder,
                                                                        PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                        666, PushCallHelper.notifyFlag ^ 0x87,
                                                                        2714), formBody);
                                                                // withToken returns a request with the token applied
                                                                // by ApiSession.authorize, and that request is the
                                                                // one sent rather than the builder's own.
                                                                Request request = withToken(requestBuilder.build(),
                                                                        token);
                                                                // Page requests use the SailboatApi's quickClient,
                                                                // while the final GET uses its main client.
                                                                OkHttpClient httpClient = getListClient(api);
                                                                // The call runs synchronously on the worker thread;
                                                                // it blocks until the response headers arrive, and
                                                                // an I/O failure is caught further down as error.
                                                                response = executeCall(new RealCall(httpClient, request,
                                                                        false));
                                                                // This inner try routes any Throwable raised while
                                                                // handling the response through thrown, where the
                                                                // response is closed before the Throwable is
                                                                // rethrown.
                                                                try {
                                                                    int status = responseCode(response);
                                                                    // A non-2xx status becomes a failure carrying that
                                                                    // status and a message of httpErrorPrefix followed
                                                                    // by the number; for example a 503 reply gives code
                                                                    // 503 with 503 appended to the prefix.
                                                                    if (!isSuccessful(response)) {
                                                                        StringBuilder messageBuilder = new StringBuilder(httpErrorPrefix);
                                                                        PushCallHelper.appendInt(messageBuilder, status);
                                                                        result = failureResult(status,
                                                                                PhotographyAccessors.toStringOf(messageBuilder));
                                                                    } else {
                                                                        ResponseBody responseBody;
                                                                        // A null body is parsed from the fallback text; the
                                                                        // JSONObject constructor throws JSONException on
                                                                        // text that is not a JSON object, which ends up in
                                                                        // thrown.
                                                                        json = new JSONObject((responseBody = getBody(response))
                                                                                != null ? bodyText(responseBody) : text);
                                                                        // The server's own result code sits in the JSON; a
                                                                        // missing code reads as 0 and is then handled like
                                                                        // any other code that is not 200.
                                                                        int code = PhotographyAccessors.optInt(json,
                                                                                codeKey, 0);
                                                                        if (code == 200) {
                                                                            items = LiveViewAccessors.optArray(json,
                                                                                    dataKey);
                                                                            JSONObject pageInfo = PushCallHelper.optObject(json,
                                                                                    pageKey);
                                                                            // A page is accepted only if items and page info are
                                                                            // both present, a page info field equals the
                                                                            // expected text, and the more flag is stored as a
                                                                            // real Boolean. The count field (default derived
                                                                            // from seedFlag) must equal the item count, and the
                                                                            // count may not exceed pageSize. An empty page
                                                                            // passes only when isBlankFlag accepts the more
                                                                            // flag. Any mismatch gives a failure with code 0.
                                                                            if (items != null && pageInfo != null
                                                                                    && PhotographyAccessors.equalsText(LiveViewAccessors.pickText(getEncodedTable(),
                                                                                    676,
                                                                                    PushCallHelper.notifyFlag ^ 0x87,
                                                                                    2412),
                                                                                    ActivityFieldAccessor.optString(pageInfo,
                                                                                    LiveViewAccessors.pickText(getEncodedTable(),
                                                                                    680,
                                                                                    StringDecoder.seedFlag ^ 0x297,
                                                                                    2863)))
                                                                                    && PhotographyAccessors.getRaw(pageInfo,
                                                                                    moreKey) instanceof Boolean
                                                                                    && PhotographyAccessors.optInt(pageInfo,
                                                                                    StringDecoder.pickText(getEncodedTable(),
                                                                                    685,
                                                                                    LiveViewAccessors.seedFlagB
                                                                                    ^ 0xfffffe2c, 2653),
                                                                                    ActivityFieldAccessor.seedFlag ^ 0x8e)
                                                                                    == ActivityFieldAccessor.lengthOf(items)
                                                                                    && ActivityFieldAccessor.lengthOf(items)
                                                                                    <= pageSize
                                                                                    && (ActivityFieldAccessor.lengthOf(items)
                                                                                    != 0
                                                                                    || !PushCallHelper.isBlankFlag(pageInfo,
                                                                                    moreKey))) {
                                                                                // Validation passed; the entry loop starts at the
                                                                                // first item with json and items still in scope.
                                                                                index = 0;
                                                                                break scan;
                                                                            }
                                                                            result = failureResult(0,
                                                                                    PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                                    717,
                                                                                    StringDecoder.seedFlag ^ 0x298,
                                                                                    439));
                                                                            // break done leaves with the response still open;
                                                                            // the code after the done block closes it before
                                                                            // leaving through fetch.
                                                                            break done;
                                                                        }
                                                                        // Reached for any JSON code other than 200; the code
                                                                        // is kept in the result, so a 401 or 403 inside the
                                                                        // JSON also counts as an authentication failure at
                                                                        // the end.
                                                                        result = failureResult(code,
                                                                                LiveViewAccessors.optStringOr(json,
                                                                                messageKey,
                                                                                LiveViewAccessors.pickText(getEncodedTable(),
                                                                                670,
                                                                                StringDecoder.seedFlag ^ 0x294,
                                                                                3094)));
                                                                    }
                                                                } catch (Throwable caught) {
                                                                    // Captured rather than handled here, so the response
                                                                    // can be closed first and any failure while closing
                                                                    // attached as suppressed.
                                                                    failure = caught;
                                                                    break thrown;
                                                                }
                                                                // Non-2xx replies and non-200 JSON codes both close
                                                                // the response here and leave through fetched with
                                                                // result already set.
                                                                closeResponse(response);
                                                                break fetched;
                                                            } catch (Exception caught) {
                                                                error = caught;
                                                                break failed;
                                                            }
                                                        }
                                                        // Every entry must carry a time and the expected flag.
                                                        while (true) {
                                                            next: {
                                                                JSONObject entry;
                                                                try {
                                                                    try {
                                                                        // Running past the last item means every entry
                                                                        // passed, so the whole JSON object becomes the
                                                                        // success payload; a single null or failing entry
                                                                        // instead rejects the entire page.
                                                                        if (index >= ActivityFieldAccessor.lengthOf(items)) {
                                                                            result = resultFromObject(json);
                                                                            break done;
                                                                        }
                                                                        entry = LiveViewAccessors.optObjectAt(items, index);
                                                                        // A null entry is not skipped; it jumps past the
                                                                        // check to the failure result below.
                                                                        if (entry == null) {
                                                                            break next;
                                                                        }
                                                                    } catch (Throwable caught) {
                                                                        failure = caught;
                                                                        // An unlabelled break leaves the while loop and so
                                                                        // ends the thrown block, the same as break thrown.
                                                                        break;
                                                                    }
                                                                } catch (Exception caught) {
                                                                    error = caught;
                                                                    break failed;
                                                                }
                                                                // minTime is both the default for a missing time and
                                                                // the bound the time must exceed, so an entry
                                                                // without a time field never passes.
                                                                long minTime = 0xfffffffffffffe21L
                                                                        ^ LiveViewAccessors.seedFlagB;
                                                                try {
                                                                    try {
                                                                        if (PhotographyAccessors.optLong(entry, timeKey,
                                                                                minTime) > minTime
                                                                                && PushCallHelper.isBlankFlag(entry,
                                                                                StringDecoder.pickText(getEncodedTable(),
                                                                                698,
                                                                                StringDecoder.seedFlag ^ 0x29b,
                                                                                1441))) {
                                                                            // On success the index moves on by a
                                                                            // notifyFlag-derived step and the next entry is
                                                                            // checked.
                                                                            index += PushCallHelper.notifyFlag ^ 0x82;
                                                                            continue;
                                                                        }
                                                                    } catch (Throwable caught) {
                                                                        failure = caught;
                                                                        break;
                                                                    }
                                                                } catch (Exception caught) {
                                                                    error = caught;
                                                                    break failed;
                                                                }
                                                            }
                                                            // Reached when an entry is null or fails the time
                                                            // and flag test; the whole page is reported as a
                                                            // failure with code 0.
                                                            try {
                                                                try {
                                                                    result = failureResult(0,
                                                                            PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                            707,
                                                                            ActivityFieldAccessor.seedFlag ^ 0xffffff7b,
                                                                            2825));
                                                                    break done;
                                                                } catch (Throwable caught) {
                                                                    failure = caught;
                                                                    break;
                                                                }
                                                            } catch (Exception caught) {
                                                                error = caught;
                                                                break failed;
                                                            }
                                                        }
                                                    }
                                                    // The response is closed before rethrowing; a
                                                    // failure while closing is added to the original
                                                    // Throwable as suppressed, so the first cause is
                                                    // kept.
                                                    try {
                                                        try {
                                                            closeResponse(response);
                                                        } catch (Throwable caught) {
                                                            LiveViewAccessors.addSuppressed(failure, caught);
                                                        }
                                                    } catch (Exception caught) {
                                                        error = caught;
                                                        break failed;
                                                    }
                                                    try {
                                                        // Rethrowing lets an Exception be caught just below
                                                        // and turned into an error message; an Error is not
                                                        // caught here and reaches the method's outer catch.
                                                        throw failure;
                                                    } catch (Exception caught) {
                                                        error = caught;
                                                        break failed;
                                                    }
                                                }
                                                // Normal exit for a result built while the response
                                                // was open; if closing throws, the result is
                                                // replaced by the error message.
                                                try {
                                                    closeResponse(response);
                                                    break fetch;
                                                } catch (Exception caught) {
                                                    error = caught;
                                                }
                                            }
                                            // Every failure that reaches here carries code 0, so
                                            // statusCodeOf never reads it as 401 or 403 and the
                                            // method returns false.
                                            StringBuilder messageBuilder = new StringBuilder(PushCallHelper.pickText(getEncodedTable(),
                                                    727, PushCallHelper.notifyFlag ^ 0x8b, 2926));
                                            PhotographyAccessors.appendText(messageBuilder,
                                                    PhotographyAccessors.describe(error));
                                            result = failureResult(0, PhotographyAccessors.toStringOf(messageBuilder));
                                        }
                                    }
                                }
                                // value, which held the table array until now, takes the payload
                                // of the result; for a successful page that is the whole page
                                // JSON.
                                value = (JSONObject) resultPayload(result);
                                // A failed result or a missing payload drops to the authentication
                                // check at the end of the pages block.
                                if (isResultSuccess(result) && value != null) {
                                    // The session is checked again after the request, because the
                                    // user may have changed while it was in flight; if so the page
                                    // loop ends and the run returns true.
                                    if (ActivityFieldAccessor.isPhotoReady(context, username, token)) {
                                        JSONArray items = LiveViewAccessors.optArray(value, dataKey);
                                        JSONObject pageInfo = PushCallHelper.optObject(value, pageKey);
                                        if (items != null && pageInfo != null) {
                                            try {
                                                // saveOverview stores the page under the epoch
                                                // captured before the request; if it throws, the run
                                                // returns false without posting anything for this
                                                // page.
                                                saveOverview(archive, generation, username, value);
                                            } catch (Exception e) {
                                                LiveViewAccessors.pickText(getEncodedTable(), 1095,
                                                        StringDecoder.seedFlag ^ 0x281, 1269);
                                                PhotographyAccessors.textOrDefault(getEncodedTable(), 1114,
                                                        LiveViewAccessors.seedFlagB ^ 0xfffffe27, 2605);
                                                return false;
                                            }
                                            // Notifications are posted only if the epoch still
                                            // equals the one captured before the request, so a
                                            // page superseded by another change during this run is
                                            // stored but not announced, and the run then returns
                                            // true.
                                            if (generation == generationOf(archive, username)) {
                                                // lastShown is the archive's cleared id for this
                                                // user; entries whose time is not above it count as
                                                // already seen unless their type is the pinned type.
                                                long lastShown = getClearedIdOf(archive, username);
                                                // newest starts at the item count offset by an
                                                // xorKeyB-derived value and moves by a
                                                // seedFlag-derived step until it reaches an entry
                                                // that isChannelBlockedAt accepts and that is pinned
                                                // or newer than lastShown, or until it turns
                                                // negative.
                                                int newest = ActivityFieldAccessor.lengthOf(items)
                                                        + (PhotographyAccessors.xorKeyB ^ 0x156);
                                                // notifyLoop repeats only while newest is being
                                                // moved; once it settles, the rest of the body runs
                                                // once and ends at either the next page or the final
                                                // request.
                                                notifyLoop: while (true) {
                                                    String pinnedType = PushCallHelper.pickText(getEncodedTable(), 735,
                                                            PhotographyAccessors.xorKeyB ^ 0xfffffea3, 2253);
                                                    String typeKey = StringDecoder.pickText(getEncodedTable(), 745,
                                                            PhotographyAccessors.xorKeyB ^ 0xfffffead, 2395);
                                                    if (newest >= 0) {
                                                        if (!LiveViewAccessors.isChannelBlockedAt(context,
                                                                LiveViewAccessors.optObjectAt(items, newest))) {
                                                            newest += ActivityFieldAccessor.seedFlag ^ 0x8e;
                                                            continue;
                                                        }
                                                        JSONObject entry = LiveViewAccessors.optObjectAt(items, newest);
                                                        if (entry == null || !PhotographyAccessors.equalsText(pinnedType,
                                                                ActivityFieldAccessor.optString(entry, typeKey))
                                                                && ActivityFieldAccessor.optLongOf(entry, timeKey) <= lastShown) {
                                                            newest += ActivityFieldAccessor.seedFlag ^ 0x8e;
                                                            continue;
                                                        }
                                                    } else {
                                                        // Any negative value is normalised to -1, which no
                                                        // index of the for loop can equal, so when no entry
                                                        // qualifies nothing on this page alerts.
                                                        newest = -1;
                                                    }
                                                    // Entries are posted in list order; the session
                                                    // check inside stops posting as soon as the user
                                                    // changes and ends the page loop.
                                                    for (int index = 0; index < ActivityFieldAccessor.lengthOf(items); index = (PushCallHelper.notifyFlag
                                                            ^ 0x82) + index) {
                                                        if (!ActivityFieldAccessor.isPhotoReady(context, username, token)) {
                                                            break notifyLoop;
                                                        }
                                                        JSONObject entry = LiveViewAccessors.optObjectAt(items, index);
                                                        // The qualifying test mirrors the one used to settle
                                                        // newest: accepted by isChannelBlockedAt, not null,
                                                        // and either of the pinned type or newer than
                                                        // lastShown.
                                                        if (LiveViewAccessors.isChannelBlockedAt(context, entry)
                                                                && entry != null
                                                                && (PhotographyAccessors.equalsText(pinnedType,
                                                                ActivityFieldAccessor.optString(entry, typeKey))
                                                                || ActivityFieldAccessor.optLongOf(entry, timeKey) > lastShown)) {
                                                            // Only the newest entry alerts, and only once per run.
                                                            int alert;
                                                            if (index == newest && alerted == 0) {
                                                                alert = 1;
                                                            } else {
                                                                alert = 0;
                                                            }
                                                            // The id is derived from hashOf applied to the
                                                            // entry's time text, so the same entry gets the same
                                                            // id on every run and reposting it replaces the
                                                            // earlier notification instead of adding another.
                                                            int hash = PushCallHelper.hashOf(ActivityFieldAccessor.optString(entry,
                                                                    timeKey));
                                                            // XOR with 0xc0000000 flips the top two bits of the
                                                            // hash, and ANDing with the original hash clears
                                                            // them while leaving the lower 30 bits as they were.
                                                            int masked = hash & (0xc0000000 ^ hash);
                                                            // Bit 30 of masked is already clear, so the first
                                                            // term sets it and the second term is always 0,
                                                            // giving ids from 0x40000000 to 0x7fffffff, never
                                                            // negative. Example: a hash of -1 (0xffffffff) masks
                                                            // to 0x3fffffff and yields 0x7fffffff.
                                                            int notificationId = 0x40000000 ^ masked | masked & 0x40000000;
                                                            String itemType = ActivityFieldAccessor.optString(entry, typeKey);
                                                            String conversationType = PushCallHelper.pickText(getEncodedTable(),
                                                                    749, PhotographyAccessors.xorKeyB ^ 0xfffffebe,
                                                                    515);
                                                            Intent chatIntent;
                                                            // Conversation entries open a chat screen when they
                                                            // carry a positive user id and a non-blank user
                                                            // name; every other entry, and a conversation
                                                            // lacking either, opens the Notifications activity.
                                                            if (PhotographyAccessors.equalsText(conversationType, itemType)) {
                                                                int conversationId = PhotographyAccessors.optInt(entry,
                                                                        PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                        772,
                                                                        ActivityFieldAccessor.seedFlag ^ 0xffffff78,
                                                                        3073), 0);
                                                                // The chat user id falls back to the conversation id
                                                                // read just above, which itself defaults to 0; with
                                                                // both missing the check below fails and the generic
                                                                // screen is used.
                                                                int chatUserId = PhotographyAccessors.optInt(entry,
                                                                        PushCallHelper.pickText(getEncodedTable(),
                                                                        781,
                                                                        ActivityFieldAccessor.seedFlag ^ 0xffffff7e,
                                                                        2383), conversationId);
                                                                String userName = LiveViewAccessors.trimToText(LiveViewAccessors.optStringOr(entry,
                                                                        LiveViewAccessors.pickText(getEncodedTable(),
                                                                        796,
                                                                        PhotographyAccessors.xorKeyB ^ 0xfffffeb8,
                                                                        913), text));
                                                                if (chatUserId > 0 && !PhotographyAccessors.isBlankText(userName)) {
                                                                    chatIntent = LiveViewAccessors.buildIntent(chatUserId, context, username,
                                                                            userName);
                                                                } else {
                                                                    chatIntent = new Intent(context, Notifications.class);
                                                                }
                                                            } else {
                                                                chatIntent = new Intent(context, Notifications.class);
                                                            }
                                                            PushCallHelper.setIntentFlags(chatIntent,
                                                                    0xebfffe21 ^ LiveViewAccessors.seedFlagB);
                                                            // The notification id doubles as the PendingIntent
                                                            // request code, so each entry keeps its own pending
                                                            // intent and one entry's chat target does not
                                                            // replace another's.
                                                            PendingIntent contentIntent = PushCallHelper.getActivity(context,
                                                                    notificationId, chatIntent, 0xc000292 ^ StringDecoder.seedFlag);
                                                            String type = ActivityFieldAccessor.optString(entry, typeKey);
                                                            // The title comes from one field, then from a second
                                                            // field with defaultTitle as its fallback, then from
                                                            // defaultTitle itself when both trim to blank.
                                                            String title = ActivityFieldAccessor.trimValue(ActivityFieldAccessor.optString(entry,
                                                                    LiveViewAccessors.pickText(getEncodedTable(), 813,
                                                                    PhotographyAccessors.xorKeyB ^ 0xfffffeac, 2577)));
                                                            boolean noTitle = PhotographyAccessors.isBlankText(title);
                                                            String defaultTitle = LiveViewAccessors.pickText(getEncodedTable(),
                                                                    818, PhotographyAccessors.xorKeyB ^ 0xfffffead,
                                                                    1457);
                                                            if (noTitle) {
                                                                title = ActivityFieldAccessor.trimValue(LiveViewAccessors.optStringOr(entry,
                                                                        PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                        822, PushCallHelper.notifyFlag ^ 0x8d,
                                                                        2514), defaultTitle));
                                                            }
                                                            if (PhotographyAccessors.isBlankText(title)) {
                                                                title = defaultTitle;
                                                            }
                                                            // logName receives the raw type before the title
                                                            // switch runs.
                                                            PushCallHelper.logName(type);
                                                            int typeIndex;
                                                            // This switch repeats the isValidPush hash cases
                                                            // with one more, 88196858 for the conversation type,
                                                            // so indices 5 to 8 here do not line up with 5 to 7
                                                            // there; a type that matches no case gets typeTitle
                                                            // equal to text.
                                                            switch (PushCallHelper.hashOf(type)) {
                                                                case -2140349541:
                                                                    if (PhotographyAccessors.equalsText(type,
                                                                            PushCallHelper.pickText(getEncodedTable(),
                                                                            930,
                                                                            PhotographyAccessors.xorKeyB ^ 0xfffffeb9,
                                                                            2439))) {
                                                                        typeIndex = 0;
                                                                        break;
                                                                    }
                                                                    typeIndex = -1;
                                                                    break;
                                                                case -1268958287:
                                                                    if (PhotographyAccessors.equalsText(type,
                                                                            LiveViewAccessors.pickText(getEncodedTable(),
                                                                            924, PushCallHelper.notifyFlag ^ 0x85,
                                                                            2280))) {
                                                                        typeIndex = 1;
                                                                        break;
                                                                    }
                                                                    typeIndex = -1;
                                                                    break;
                                                                case -826474773:
                                                                    if (PhotographyAccessors.equalsText(type,
                                                                            PushCallHelper.pickText(getEncodedTable(),
                                                                            904, PushCallHelper.notifyFlag ^ 0x97,
                                                                            3245))) {
                                                                        typeIndex = 2;
                                                                        break;
                                                                    }
                                                                    typeIndex = -1;
                                                                    break;
                                                                case -623407930:
                                                                    if (PhotographyAccessors.equalsText(type,
                                                                            PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                            889,
                                                                            PhotographyAccessors.xorKeyB ^ 0xfffffea6,
                                                                            1927))) {
                                                                        typeIndex = 3;
                                                                        break;
                                                                    }
                                                                    typeIndex = -1;
                                                                    break;
                                                                case -355246884:
                                                                    if (PhotographyAccessors.equalsText(type,
                                                                            PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                            873, PushCallHelper.notifyFlag ^ 0x93,
                                                                            1129))) {
                                                                        typeIndex = 4;
                                                                        break;
                                                                    }
                                                                    typeIndex = -1;
                                                                    break;
                                                                case 88196858:
                                                                    if (PhotographyAccessors.equalsText(type, conversationType)) {
                                                                        typeIndex = 5;
                                                                        break;
                                                                    }
                                                                    typeIndex = -1;
                                                                    break;
                                                                case 269254235:
                                                                    if (PhotographyAccessors.equalsText(type,
                                                                            PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                            855,
                                                                            ActivityFieldAccessor.seedFlag ^ 0xffffff63,
                                                                            1577))) {
                                                                        typeIndex = 6;
                                                                        break;
                                                                    }
                                                                    typeIndex = -1;
                                                                    break;
                                                                case 415805061:
                                                                    if (PhotographyAccessors.equalsText(type,
                                                                            PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                            836,
                                                                            ActivityFieldAccessor.seedFlag ^ 0xffffff62,
                                                                            1951))) {
                                                                        typeIndex = 7;
                                                                        break;
                                                                    }
                                                                    typeIndex = -1;
                                                                    break;
                                                                case 1397627473:
                                                                    if (PhotographyAccessors.equalsText(type, pinnedType)) {
                                                                        typeIndex = 8;
                                                                        break;
                                                                    }
                                                                    typeIndex = -1;
                                                                    break;
                                                                default:
                                                                    typeIndex = -1;
                                                                    break;
                                                            }
                                                            String typeTitle;
                                                            switch (typeIndex) {
                                                                case 0:
                                                                    typeTitle = StringDecoder.pickText(getEncodedTable(),
                                                                            998,
                                                                            PhotographyAccessors.xorKeyB ^ 0xfffffeae,
                                                                            1732);
                                                                    break;
                                                                case 1:
                                                                    typeTitle = LiveViewAccessors.pickText(getEncodedTable(),
                                                                            994, StringDecoder.seedFlag ^ 0x296,
                                                                            1287);
                                                                    break;
                                                                case 2:
                                                                    typeTitle = PushCallHelper.pickText(getEncodedTable(),
                                                                            987, PushCallHelper.notifyFlag ^ 0x84,
                                                                            3073);
                                                                    break;
                                                                case 3:
                                                                    typeTitle = LiveViewAccessors.pickText(getEncodedTable(),
                                                                            981,
                                                                            PhotographyAccessors.xorKeyB ^ 0xfffffeaf,
                                                                            2599);
                                                                    break;
                                                                case 4:
                                                                    typeTitle = PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                            975,
                                                                            LiveViewAccessors.seedFlagB ^ 0xfffffe27,
                                                                            2069);
                                                                    break;
                                                                case 5:
                                                                    typeTitle = PushCallHelper.pickText(getEncodedTable(),
                                                                            968,
                                                                            LiveViewAccessors.seedFlagB ^ 0xfffffe26,
                                                                            2183);
                                                                    break;
                                                                case 6:
                                                                    typeTitle = PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                            960,
                                                                            LiveViewAccessors.seedFlagB ^ 0xfffffe29,
                                                                            1098);
                                                                    break;
                                                                case 7:
                                                                    typeTitle = PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                            952,
                                                                            LiveViewAccessors.seedFlagB ^ 0xfffffe29,
                                                                            990);
                                                                    break;
                                                                case 8:
                                                                    typeTitle = StringDecoder.pickText(getEncodedTable(),
                                                                            946, StringDecoder.seedFlag ^ 0x294,
                                                                            2875);
                                                                    break;
                                                                default:
                                                                    typeTitle = text;
                                                                    break;
                                                            }
                                                            String body = ActivityFieldAccessor.trimValue(ActivityFieldAccessor.optString(entry,
                                                                    StringDecoder.pickText(getEncodedTable(), 1005,
                                                                    StringDecoder.seedFlag ^ 0x295, 2830)));
                                                            int replyStart;
                                                            // Both markers are the same seedFlag-derived
                                                            // character code; when it occurs at least twice, the
                                                            // body is cut to the text between the first and last
                                                            // occurrence, starting a seedFlag-derived number of
                                                            // characters after the first, and trimmed.
                                                            int replyEnd = replyStart = StringDecoder.seedFlag ^ 0x2b0;
                                                            int replyStartIndex = ActivityFieldAccessor.indexOfText(body, replyStart);
                                                            int replyEndIndex = ActivityFieldAccessor.lastIndexOfText(body, replyEnd);
                                                            if (replyStartIndex >= 0 && replyEndIndex > replyStartIndex) {
                                                                body = LiveViewAccessors.trimToText(ActivityFieldAccessor.substringOf(body,
                                                                        replyStartIndex
                                                                        + (ActivityFieldAccessor.seedFlag ^ 0xffffff70),
                                                                        replyEndIndex));
                                                            }
                                                            JSONObject quotedPost = PushCallHelper.optObject(entry,
                                                                    PushCallHelper.pickText(getEncodedTable(),
                                                                    1012, ActivityFieldAccessor.seedFlag ^ 0xffffff62,
                                                                    3233));
                                                            // Without a quoted post quoteText is text, so the
                                                            // quoted post only helps when it exists and the body
                                                            // is blank.
                                                            String quoteText = quotedPost == null ? text
                                                                    : ActivityFieldAccessor.trimValue(ActivityFieldAccessor.optString(quotedPost,
                                                                    PushCallHelper.pickText(getEncodedTable(),
                                                                    1031, ActivityFieldAccessor.seedFlag ^ 0xffffff7d,
                                                                    1368)));
                                                            // Body fallbacks apply in order: the quoted post's
                                                            // text, then the type title, then a table string
                                                            // when the type title is blank as well.
                                                            if (PhotographyAccessors.isBlankText(body)) {
                                                                body = quoteText;
                                                            }
                                                            if (PhotographyAccessors.isBlankText(body)) {
                                                                if (PhotographyAccessors.isBlankText(typeTitle)) {
                                                                    body = StringDecoder.pickText(getEncodedTable(),
                                                                            1043,
                                                                            PushCallHelper.notifyFlag ^ 0x84, 913);
                                                                } else {
                                                                    body = typeTitle;
                                                                }
                                                            }
                                                            // The type title is joined after the entry title
                                                            // through concatText, so the 80-character limit
                                                            // below applies to the joined text.
                                                            if (!PhotographyAccessors.isBlankText(typeTitle)) {
                                                                title = PhotographyAccessors.concatText(title, typeTitle);
                                                            }
                                                            int titleLength = ActivityFieldAccessor.lengthOfText(title);
                                                            String ellipsis = PhotographyAccessors.textOrDefault(getEncodedTable(),
                                                                    1050, 1, 528);
                                                            // Titles longer than 80 characters are cut at the
                                                            // index clampIndex(0, seedFlag-derived value)
                                                            // returns and get the ellipsis text appended; bodies
                                                            // get the same treatment above 180 characters.
                                                            if (titleLength > 80) {
                                                                title = PhotographyAccessors.concatText(ActivityFieldAccessor.substringOf(title,
                                                                        0,
                                                                        PhotographyAccessors.clampIndex(0,
                                                                        StringDecoder.seedFlag ^ 0x2dd)), ellipsis);
                                                            }
                                                            if (ActivityFieldAccessor.lengthOfText(body) > 180) {
                                                                body = PhotographyAccessors.concatText(ActivityFieldAccessor.substringOf(body,
                                                                        0,
                                                                        PhotographyAccessors.clampIndex(0,
                                                                        ActivityFieldAccessor.seedFlag ^ 0xffffffc2)),
                                                                        ellipsis);
                                                            }
                                                            // ApkDownloadButton serves here as the notification
                                                            // builder: it takes a channel id from the table, its
                                                            // fields are set directly, and buildNotification
                                                            // turns it into the Notification that is posted.
                                                            ApkDownloadButton notificationBuilder = new ApkDownloadButton(context,
                                                                    PushCallHelper.pickText(getEncodedTable(),
                                                                    1051, StringDecoder.seedFlag ^ 0x280, 2357));
                                                            // The icon is set on the builder's builtNotification
                                                            // object rather than through a builder field like
                                                            // the rest.
                                                            getNotificationOf(notificationBuilder).icon = R.drawable.ic_notification;
                                                            notificationBuilder.sound = LiveViewAccessors.parseUri(LiveViewAccessors.pickText(getEncodedTable(),
                                                                    1069, PushCallHelper.notifyFlag ^ 0x84, 2395));
                                                            notificationBuilder.contentTitle = toCharSequence(title);
                                                            notificationBuilder.contentText = toCharSequence(body);
                                                            // The category reuses the messageKey text that is
                                                            // also read for JSON error messages.
                                                            notificationBuilder.category = messageKey;
                                                            // On Android 8 and later the channel's importance,
                                                            // not this priority, decides how the notification
                                                            // alerts.
                                                            notificationBuilder.priority = 1;
                                                            notificationBuilder.showWhen = false;
                                                            setFlag(notificationBuilder,
                                                                    PhotographyAccessors.xorKeyB ^ 0xfffffeb9, true);
                                                            setFlag(notificationBuilder, PushCallHelper.notifyFlag ^ 0x8b,
                                                                    true);
                                                            notificationBuilder.contentIntent = contentIntent;
                                                            // Only non-alerting entries are made silent. For the
                                                            // alerting entry the field keeps its default.
                                                            if (alert == 0) {
                                                                notificationBuilder.silent = true;
                                                            }
                                                            try {
                                                                // The tag joins a table prefix with the username, so
                                                                // the same id posted for two different users gives
                                                                // two separate notifications.
                                                                StringBuilder tagBuilder = new StringBuilder(StringDecoder.pickText(getEncodedTable(),
                                                                        1076,
                                                                        LiveViewAccessors.seedFlagB ^ 0xfffffe32,
                                                                        1732));
                                                                PhotographyAccessors.appendText(tagBuilder, username);
                                                                notifyWith(notificationManager,
                                                                        PhotographyAccessors.toStringOf(tagBuilder), notificationId,
                                                                        buildNotification(notificationBuilder));
                                                                // This equals alerted | alert, so once an entry has
                                                                // alerted the value stays 1 for the rest of the run;
                                                                // for example 0 with alert 1 gives 1, and 1 with
                                                                // alert 0 gives 1.
                                                                alerted = alerted & alert | alerted ^ alert;
                                                            } catch (SecurityException e) {
                                                                // A SecurityException from posting, which Android
                                                                // can raise when notifications are not permitted,
                                                                // ends the run with false.
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                    // The more flag was confirmed to be a Boolean during
                                                    // validation; false ends paging and moves on to the
                                                    // final request.
                                                    if (!PhotographyAccessors.optBool(pageInfo, moreKey, false)) {
                                                        break pages;
                                                    }
                                                    // page grows by a notifyFlag-derived step; the page
                                                    // < 4 test above caps how many pages one run
                                                    // fetches.
                                                    page = (PushCallHelper.notifyFlag ^ 0x82) + page;
                                                    continue pageLoop;
                                                }
                                            }
                                            break;
                                        }
                                        // A successful payload without items or page info returns
                                        // false.
                                        return false;
                                    }
                                    break;
                                }
                                // Authentication failures are not retried.
                                int code = statusCodeOf(result);
                                return code == 401 || code == 403;
                            }
                            break;
                        }
                    }
                    // The final request runs only while the same user is still signed in; its
                    // version is read from KeyedGate before the call so the refresh task can be
                    // tied to that version.
                    if (ActivityFieldAccessor.isPhotoReady(context, username, token)) {
                        long generation = getEpochFromKey(username);
                        SailboatApi api = getApiClient((ApiSession) getSessionOf(client));
                        UploadResult result;
                        try {
                            String baseUrl = getBaseUrl();
                            PushCallHelper.logName(baseUrl);
                            try {
                                // value is cleared before parsing so that a rejected URL leaves
                                // null rather than the page JSON from the loop above; requireValue
                                // is then applied to whatever remains.
                                value = null;
                                HttpUrl.Builder parser = new HttpUrl.Builder();
                                value = null;
                                // With a null base, parse$okhttp reads baseUrl on its own; an
                                // IllegalArgumentException from parsing or building is caught
                                // right here.
                                parseUrl(parser, null, baseUrl);
                                value = buildUrl(parser);
                            } catch (IllegalArgumentException e) {}
                            PhotographyAccessors.requireValue(value);
                            HttpUrl.Builder urlBuilder = newUrlBuilder(value);
                            // Unlike the page POSTs, the action and client id travel in the query
                            // string of a GET built on the parsed base URL.
                            addQueryParam(urlBuilder, actionKey,
                                    PushCallHelper.pickText(getEncodedTable(), 1120,
                                    LiveViewAccessors.seedFlagB ^ 0xfffffe31, 2753));
                            addQueryParam(urlBuilder, clientKey, getClientId());
                            HttpUrl url = buildUrl(urlBuilder);
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(url);
                            Request request = withToken(requestBuilder.build(), token);
                            // This request uses the api's main client rather than quickClient.
                            OkHttpClient httpClient = getClient(api);
                            Response response = executeCall(new RealCall(httpClient, request, false));
                            try {
                                // A non-2xx status here gives a failure with code 0, unlike
                                // paging, which keeps the HTTP status.
                                if (!isSuccessful(response)) {
                                    StringBuilder messageBuilder = new StringBuilder(httpErrorPrefix);
                                    PushCallHelper.appendInt(messageBuilder, responseCode(response));
                                    result = failureResult(0, PhotographyAccessors.toStringOf(messageBuilder));
                                } else {
                                    ResponseBody responseBody = getBody(response);
                                    if (responseBody != null) {
                                        text = LiveViewAccessors.trimToText(bodyText(responseBody));
                                    }
                                    // A blank body counts as success with successCode(0).
                                    if (PhotographyAccessors.isBlankText(text)) {
                                        result = resultFromObject(PushCallHelper.successCode(0));
                                    } else {
                                        JSONObject json = new JSONObject(text);
                                        // okCode is also the default for a missing code field, so
                                        // a reply without one is treated as success.
                                        int okCode = StringDecoder.seedFlag ^ 0x25a;
                                        if (PhotographyAccessors.optInt(json, codeKey, okCode) != okCode) {
                                            result = failureResult(0,
                                                    LiveViewAccessors.optStringOr(json, messageKey,
                                                    StringDecoder.pickText(getEncodedTable(), 1136,
                                                    ActivityFieldAccessor.seedFlag ^ 0xffffff75, 2985)));
                                        } else {
                                            JSONObject data = PushCallHelper.optObject(json, dataKey);
                                            // The count read from the data object defaults to 0
                                            // and passes through clampIndex(count, 0) before
                                            // successCode wraps it; a missing data object also
                                            // yields 0.
                                            result = resultFromObject(PushCallHelper.successCode(PhotographyAccessors.clampIndex(data
                                                    != null
                                                    ? PhotographyAccessors.optInt(data,
                                                    LiveViewAccessors.pickText(getEncodedTable(), 1140,
                                                    PushCallHelper.notifyFlag ^ 0x8f, 890), 0) : 0, 0)));
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // Any Throwable closes the response, attaching a close failure as
                                // suppressed, and is rethrown; an Exception is then caught below
                                // as a failure result, while an Error escapes to the outer catch.
                                try {
                                    closeResponse(response);
                                } catch (Throwable closeError) {
                                    LiveViewAccessors.addSuppressed(e, closeError);
                                }
                                throw e;
                            }
                            // The normal path closes here; the catch above closes only on failure,
                            // so each response is closed once either way.
                            closeResponse(response);
                        } catch (Exception e) {
                            // Exceptions from URL building, the call or JSON parsing all become a
                            // failure with code 0 and a table prefix followed by describe(e).
                            StringBuilder messageBuilder = new StringBuilder(LiveViewAccessors.pickText(getEncodedTable(), 1152,
                                    ActivityFieldAccessor.seedFlag ^ 0xffffff79, 2981));
                            PhotographyAccessors.appendText(messageBuilder, PhotographyAccessors.describe(e));
                            result = failureResult(0, PhotographyAccessors.toStringOf(messageBuilder));
                        }
                        // The refresh is scheduled only if the same user is still signed in and
                        // the request succeeded with a payload; a failed final request still lets
                        // the run return true.
                        if (ActivityFieldAccessor.isPhotoReady(context, username, token) && isResultSuccess(result)
                                && resultPayload(result) != null) {
                            // TaskRunnable2 receives the preferences opened at the start and the
                            // result, while KeyedGate.runIfVersion receives the version captured
                            // before the request.
                            scheduleRefreshFor(username, generation, new TaskRunnable2(prefs, result, (byte) 10));
                        }
                    }
                    // One final request per run; leaving the page loop here reaches return true.
                    break;
                }
            }
            return true;
        } catch (Throwable undeclared$) {
            // rethrow$ throws the original Throwable unchanged, checked ones included; the throw
            // keyword only tells the compiler this path ends.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns true only when all hold: on Android 13 and later a permission named in the table is
     * granted, isEnabledFor accepts the NotificationManager, the manager lookup is not null, and
     * the table-named channel either does not exist or is not set to IMPORTANCE_NONE.
     */
    public static boolean cancelStaleNotifications(Context context) {
        // The permission check applies only on Android 13 (API 33) and later; older versions go
        // straight to the next test.
        if (LiveViewAccessors.getSdkInt() >= Build.VERSION_CODES.TIRAMISU && checkPermission(context,
                LiveViewAccessors.pickText(getEncodedTable(), 1160, LiveViewAccessors.seedFlagB ^ 0xfffffe04, 935))
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // isEnabledFor receives the manager from getManagerOf, a separate lookup from the one
        // below.
        if (!PhotographyAccessors.isEnabledFor(getManagerOf(context))) {
            return false;
        }
        NotificationManager manager = (NotificationManager) ActivityFieldAccessor.getSystemService(context,
                NotificationManager.class);
        if (manager == null) {
            return false;
        }
        NotificationChannel channel = PhotographyAccessors.findChannel(manager,
                LiveViewAccessors.pickText(getEncodedTable(), 1197, StringDecoder.seedFlag ^ 0x280, 2438));
        // A missing channel counts as usable; only a channel set to IMPORTANCE_NONE gives false
        // here.
        return channel == null || LiveViewAccessors.importanceOf(channel) != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Returns nothing and cancels notifications. First it cancels the fixed-id notification that
     * fetchNotifications also clears. Then it cancels each active notification whose tag equals a
     * table prefix joined with the current username, or which has no tag and is on a table-named
     * channel or on a channel whose id isBlankId accepts.
     */
    public static void isChannelBlocked(Context context) {
        String username = LiveViewAccessors.trimToText(currentUsername());
        NotificationManager manager = (NotificationManager) ActivityFieldAccessor.getSystemService(context,
                NotificationManager.class);
        if (manager == null) {
            return;
        }
        PhotographyAccessors.cancelById(manager, 0xffff5a30 ^ LiveViewAccessors.seedFlagB);
        // Only the notifications the platform reports as active for this app are examined.
        StatusBarNotification[] notifications = PushCallHelper.getActiveNotifications(manager);
        int length = notifications.length;
        // The loop advances by a seedFlag-derived step rather than a literal.
        for (int i = 0; i < length; i += ActivityFieldAccessor.seedFlag ^ 0xffffff70) {
            StatusBarNotification notification = notifications[i];
            String channelId = LiveViewAccessors.textOf(PushCallHelper.getChannelOf(notification));
            // A tagged notification matches only by this user's tag, so another user's tagged
            // notifications stay; untagged ones are matched by channel instead.
            if (PhotographyAccessors.equalsText(joinTag(StringDecoder.pickText(getEncodedTable(), 1215,
                    LiveViewAccessors.seedFlagB ^ 0xfffffe32, 1904), username),
                    PhotographyAccessors.tagOf(notification)) || PhotographyAccessors.tagOf(notification)
                    == null && (PhotographyAccessors.equalsText(LiveViewAccessors.pickText(getEncodedTable(), 1234,
                    ActivityFieldAccessor.seedFlag ^ 0xffffff63, 2353), channelId)
                    || channelId != null && PushCallHelper.isBlankId(channelId))) {
                // Cancelling uses the notification's own tag and id, so an untagged one is
                // cancelled with a null tag.
                PhotographyAccessors.cancelNotification(manager, PhotographyAccessors.tagOf(notification),
                        ActivityFieldAccessor.idOf(notification));
            }
        }
    }

    /**
     * Each helper from here down to resultFromObject casts its Object arguments to the real type
     * and acts only when a load flag of PhotographyAccessors, LiveViewAccessors, PushCallHelper or
     * StringDecoder passes its comparison; otherwise it returns null, 0, 0L or false, or does
     * nothing. This one reports UploadResult.isSuccess only when the flag is negative.
     */
    public static boolean isResultSuccess(Object o) {
        return PhotographyAccessors.getLoadFlag() < 0 ? ((UploadResult) o).isSuccess() : false;
    }

    /**
     * Callers pass this array straight to pickText and textOrDefault; with the flag at 0 or below
     * they receive null instead of the table.
     */
    public static short[] getEncodedTable() {
        return LiveViewAccessors.getLoadFlag() > 0 ? encodedTable : null;
    }

    /**
     * Reads KeyedGate.currentVersion for the username; fetchNotifications later hands this value
     * to runIfVersion.
     */
    public static long getEpochFromKey(Object o) {
        return PushCallHelper.getLoadFlag() > 0 ? KeyedGate.currentVersion((String) o) : 0L;
    }

    /**
     * Returns the HTTP status of the response, or 0 when the flag is negative.
     */
    public static int responseCode(Object o) {
        return PushCallHelper.getLoadFlag() >= 0 ? ((Response) o).code() : 0;
    }

    /**
     * Builds the HttpUrl from a builder; used both after parsing the base URL and after adding
     * query parameters.
     */
    public static HttpUrl buildUrl(Object o) {
        return LiveViewAccessors.getLoadFlag() > 0 ? ((HttpUrl.Builder) o).build() : null;
    }

    /**
     * Returns the api's main OkHttpClient, which the final GET request uses.
     */
    public static OkHttpClient getClient(Object o) {
        return LiveViewAccessors.getLoadFlag() > 0 ? ((SailboatApi) o).client.client : null;
    }

    /**
     * Wraps a code and message in UploadResult.failure; statusCodeOf later reads the code back to
     * decide the return value.
     */
    public static UploadResult failureResult(int code, Object o) {
        return PhotographyAccessors.getLoadFlag() <= 0 ? UploadResult.failure(code, (String) o) : null;
    }

    /**
     * Posts through NotificationManagerCompat with a tag and an id; a later post with the same
     * pair replaces the earlier notification.
     */
    public static void notifyWith(Object o, Object o1, int id, Object o2) {
        if (PhotographyAccessors.getLoadFlag() <= 0) {
            ((NotificationManagerCompat) o).notify((String) o1, id, (Notification) o2);
        }
    }

    /**
     * True for 2xx statuses, as OkHttp's Response.isSuccessful defines it.
     */
    public static boolean isSuccessful(Object o) {
        return PhotographyAccessors.getLoadFlag() <= 0 ? ((Response) o).isSuccessful() : false;
    }

    /**
     * Produces the Notification that notifyWith posts.
     */
    public static Notification buildNotification(Object o) {
        return StringDecoder.getLoadFlag() >= 0 ? ((ApkDownloadButton) o).buildNotification() : null;
    }

    public static void addHeader(Object o, Object o1, Object o2) {
        if (PushCallHelper.getLoadFlag() >= 0) {
            ((Request.Builder) o).addHeader((String) o1, (String) o2);
        }
    }

    /**
     * Passes the username, the version captured earlier and the runnable to
     * KeyedGate.runIfVersion.
     */
    public static void scheduleRefreshFor(Object o, long epoch, Object o1) {
        if (StringDecoder.getLoadFlag() > 0) {
            KeyedGate.runIfVersion((String) o, epoch, (Runnable) o1);
        }
    }

    /**
     * A JSONException from importNotices propagates to the caller, which turns it into a false
     * result.
     */
    public static void saveOverview(Object o, long generation, Object o1, Object o2) throws JSONException {
        if (StringDecoder.getLoadFlag() > 0) {
            ((NoticeArchive) o).importNotices(generation, (String) o1, (JSONObject) o2);
        }
    }

    public static SailboatApi getApiClient(Object o) {
        return PhotographyAccessors.getLoadFlag() <= 0 ? ((ApiSession) o).api : null;
    }

    /**
     * The client id sent with each request comes from ApiClient.encodedTimestamp, called anew each
     * time.
     */
    public static String getClientId() {
        return PushCallHelper.getLoadFlag() >= 0 ? ApiClient.encodedTimestamp() : null;
    }

    /**
     * Reads the archive's cleared id, the threshold at or below which entry times count as already
     * seen.
     */
    public static long getClearedIdOf(Object o, Object o1) {
        return PhotographyAccessors.getLoadFlag() <= 0 ? ((NoticeArchive) o).getClearedId((String) o1) : 0L;
    }

    /**
     * Closing releases the response and its connection; the paths above close each response once.
     */
    public static void closeResponse(Object o) {
        if (PushCallHelper.getLoadFlag() > 0) {
            ((Response) o).close();
        }
    }

    /**
     * Builds the form body used as the POST body for page requests.
     */
    public static FormBody buildForm(Object o) {
        return PhotographyAccessors.getLoadFlag() < 0 ? ((FormBody.Builder) o).build() : null;
    }

    /**
     * Returns the quickClient, which page requests use.
     */
    public static OkHttpClient getListClient(Object o) {
        return PhotographyAccessors.getLoadFlag() < 0 ? ((SailboatApi) o).client.quickClient : null;
    }

    /**
     * AppSettings supplies the stored username; callers pass it through trimToText.
     */
    public static String currentUsername() {
        return PhotographyAccessors.getLoadFlag() <= 0 ? AppSettings.getUsername() : null;
    }

    /**
     * Hands the context, username and token to RefreshScheduler.scheduleRefresh.
     */
    public static void storeCredentials(Object o, Object o1, Object o2) {
        if (PhotographyAccessors.getLoadFlag() <= 0) {
            RefreshScheduler.scheduleRefresh((Context) o, (String) o1, (String) o2);
        }
        if (LiveViewAccessors.getLoadFlag() <= 0) {
            Integer integer = Integer.decode(PhotographyAccessors.decodeText("qivD543i4"));
            System.out.println(integer);
        }
    }

    /**
     * ApiSession.authorize returns the request with the token applied; callers send that result.
     */
    public static Request withToken(Object o, Object o1) {
        return PhotographyAccessors.getLoadFlag() < 0 ? ApiSession.authorize((Request) o, (String) o1) : null;
    }

    /**
     * Reads the archive's epoch for the user; fetchNotifications compares two readings to detect a
     * change made during the run.
     */
    public static long generationOf(Object o, Object o1) {
        return StringDecoder.getLoadFlag() >= 0 ? ((NoticeArchive) o).getEpoch((String) o1) : 0L;
    }

    /**
     * The default preferences hold the global switches; the per-type switches live in a named
     * file.
     */
    public static SharedPreferences getDefaultPrefs(Object o) {
        return StringDecoder.getLoadFlag() > 0 ? PreferenceManager.getDefaultSharedPreferences((Context) o) : null;
    }

    public static CharSequence toCharSequence(Object o) {
        return PhotographyAccessors.getLoadFlag() <= 0 ? ApkDownloadButton.toCharSequence((CharSequence) o) : null;
    }

    public static void addQueryParam(Object o, Object o1, Object o2) {
        if (PushCallHelper.getLoadFlag() >= 0) {
            ((HttpUrl.Builder) o).addQueryParameter((String) o1, (String) o2);
        }
    }

    public static NoticeArchive getArchive(Object o) {
        return StringDecoder.getLoadFlag() >= 0 ? NoticeArchive.getInstance((Context) o) : null;
    }

    /**
     * Runs the call synchronously; OkHttp lets each call be executed only once, which is why a new
     * RealCall is built per request.
     */
    public static Response executeCall(Object o) {
        return StringDecoder.getLoadFlag() > 0 ? ((RealCall) o).execute() : null;
    }

    public static void addFormField(Object o, Object o1, Object o2) {
        if (PushCallHelper.getLoadFlag() >= 0) {
            ((FormBody.Builder) o).add((String) o1, (String) o2);
        }
    }

    /**
     * The page POST sends to this base URL directly, while the final GET parses it and adds query
     * parameters.
     */
    public static String getBaseUrl() {
        return PushCallHelper.getLoadFlag() >= 0 ? ApiClient.baseUrl : null;
    }

    /**
     * Sets a numbered option on the builder; the numbers passed in come from flag XOR expressions.
     */
    public static void setFlag(Object o, int flag, boolean enabled) {
        if (PushCallHelper.getLoadFlag() > 0) {
            ((ApkDownloadButton) o).setOption(flag, enabled);
        }
    }

    /**
     * method sets the HTTP verb and the body together; OkHttp requires a body for POST.
     */
    public static void setMethod(Object o, Object o1, Object o2) {
        if (PhotographyAccessors.getLoadFlag() < 0) {
            ((Request.Builder) o).method((String) o1, (RequestBody) o2);
        }
    }

    /**
     * parse$okhttp is the parser behind HttpUrl parsing; with a null base the text must be a full
     * URL.
     */
    public static void parseUrl(Object o, Object o1, Object o2) {
        if (LiveViewAccessors.getLoadFlag() >= 0) {
            ((HttpUrl.Builder) o).parse$okhttp((HttpUrl) o1, (String) o2);
        }
    }

    /**
     * Reads the code field of an UploadResult, or 0 when the flag is negative.
     */
    public static int statusCodeOf(Object o) {
        return PushCallHelper.getLoadFlag() >= 0 ? ((UploadResult) o).code : 0;
    }

    public static void setUrl(Object o, Object o1) {
        if (PhotographyAccessors.getLoadFlag() <= 0) {
            ((Request.Builder) o).url((String) o1);
        }
    }

    /**
     * Exposes the builder's builtNotification so single fields such as the icon can be set on it
     * directly.
     */
    public static Notification getNotificationOf(Object o) {
        return LiveViewAccessors.getLoadFlag() >= 0 ? ((ApkDownloadButton) o).builtNotification : null;
    }

    /**
     * Data.EMPTY is WorkManager's empty output, passed to Result.success.
     */
    public static Data getEmptyData() {
        return PhotographyAccessors.getLoadFlag() < 0 ? Data.EMPTY : null;
    }

    public static void setAllowBubblesFlag(Object o, boolean allow) {
        if (LiveViewAccessors.getLoadFlag() >= 0) {
            ((NotificationChannel) o).setAllowBubbles(allow);
        }
    }

    /**
     * Looks up the NotificationManager by service name.
     */
    public static NotificationManager getManagerOf(Object o) {
        return StringDecoder.getLoadFlag() >= 0 ? (NotificationManager) ((Context) o).getSystemService(Context.NOTIFICATION_SERVICE) : null;
    }

    /**
     * body() may be null, and callers check for that before reading.
     */
    public static ResponseBody getBody(Object o) {
        return StringDecoder.getLoadFlag() > 0 ? ((Response) o).body() : null;
    }

    /**
     * string() reads the whole body into memory, so a body can be read this way only once.
     */
    public static String bodyText(Object o) {
        try {
            return StringDecoder.getLoadFlag() > 0 ? ((ResponseBody) o).string() : null;
        } catch (java.io.IOException e) {
            // The body could not be read to its end; the callers handle it as a failed request.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * ApiSession.of gives the session for the ForumClient; its api field supplies the SailboatApi.
     */
    public static Object getSessionOf(Object o) {
        return LiveViewAccessors.getLoadFlag() > 0 ? ApiSession.of((ForumClient) o) : null;
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED; when the flag gate fails it returns 0, the
     * same value as PackageManager.PERMISSION_GRANTED.
     */
    public static int checkPermission(Object o, Object o1) {
        return PushCallHelper.getLoadFlag() > 0 ? ContextCompat.checkSelfPermission((Context) o, (String) o1) : 0;
    }

    public static String currentToken() {
        return LiveViewAccessors.getLoadFlag() >= 0 ? AppSettings.getToken() : null;
    }

    public static HttpUrl.Builder newUrlBuilder(Object o) {
        return LiveViewAccessors.getLoadFlag() >= 0 ? ((HttpUrl) o).newBuilder() : null;
    }

    /**
     * Joins a prefix and the username with String.concat, which needs a non-null second argument.
     */
    public static String joinTag(Object o, Object o1) {
        return PhotographyAccessors.getLoadFlag() <= 0 ? ((String) o).concat((String) o1) : null;
    }

    /**
     * Returns the UploadResult's data, which for page results is the whole page JSON.
     */
    public static Object resultPayload(Object o) {
        return LiveViewAccessors.getLoadFlag() > 0 ? ((UploadResult) o).data : null;
    }

    /**
     * ForumClient.getInstance supplies the client whose session both requests use.
     */
    public static ForumClient getForumClient() {
        return PhotographyAccessors.getLoadFlag() < 0 ? ForumClient.getInstance() : null;
    }

    /**
     * Returns the worker's application context, used for preferences, notifications and intents.
     */
    public static Context getAppContext(Object o) {
        return PushCallHelper.getLoadFlag() >= 0 ? ((ListenableWorker) o).getApplicationContext() : null;
    }

    /**
     * Wraps any object in UploadResult.success; paging passes the page JSON and the final request
     * a successCode value.
     */
    public static UploadResult resultFromObject(Object o) {
        return PhotographyAccessors.getLoadFlag() < 0 ? UploadResult.success(o) : null;
    }

    /**
     * Claims the shared running flag before the check; if another run holds it, this run does
     * nothing and still reports success. The Boolean from PhotographyAccessors.checkNotifications
     * decides between success and failure, and in WorkManager Result.failure marks the work as
     * failed without a retry.
     */
    @Override
    public final ListenableWorker.Result doWork() {
        // Starts true so that a skipped run, where the flag was already held, returns success.
        boolean succeeded = true;
        Context context = getAppContext(this);
        AtomicBoolean running = PushCallHelper.getRunningFlag();
        // Only the caller that flips the flag from false to true runs the check; the swap is
        // atomic, so two overlapping workers cannot both win.
        if (LiveViewAccessors.compareAndSetFlag(running, false, true)) {
            try {
                succeeded = LiveViewAccessors.booleanValue(PhotographyAccessors.checkNotifications(context));
            } finally {
                // Releasing in finally keeps a thrown check from leaving the flag set and blocking
                // every later run.
                LiveViewAccessors.setFlagValue(running, false);
            }
        }
        return succeeded ? ListenableWorker.Result.success(getEmptyData()) : ListenableWorker.Result.failure();
    }

    /**
     * Because of generic erasure the cast to T is unchecked, so any Throwable, checked or not, is
     * rethrown without being declared; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
