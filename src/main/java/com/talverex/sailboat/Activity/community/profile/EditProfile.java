/*
 * Holds the state of a profile-editing screen, along with static helpers that cast their Object
 * arguments and pass them to picker, image, list, text and layout utilities. Each helper first
 * tests a value read from one of the accessor classes. When that test fails, it makes no call and
 * returns a neutral default such as null, 0 or false. The constructor fills the profile text
 * fields from one shared default string, except for the hometown, which it decodes from the
 * encodedData table. It then registers five result launchers, each wired to an
 * EditProfileResultCallback that carries a distinct byte tag. normalizeText decodes its input and
 * resolves it to one of three candidate strings decoded from the same table.
 */
package com.talverex.sailboat.Activity.community.profile;


import app.ui.settings.ConstrainedCardView;
import app.ui.settings.SettingItem;
import app.ui.settings.TruncatedTextRow;

import app.text.TextChecks;

import app.dispatch.MenuPopup;
import app.profile.EditProfileResultCallback;

import androidx.activity.result.contract.ActivityResultContract;

import app.picker.BirthdayPickerDialog;
import app.picker.CityPickerDialog;
import app.picker.DatePickerModel;
import app.picker.EditTextDialog;

import app.dispatch2.ImagePickerIntentContract;

import app.media2.ImageLoader;

import app.base.BaseActivity;
import app.ui2.ItemViews;
import app.ui3.ListFactory;

import app.upload.ForumClient;

import app.text.StringChecks;

import okhttp3.FormBody;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.ComponentActivity;
import com.google.android.material.card.MaterialCardView;
import app.theme.ColorUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.ui.waterui.view.core.WuiPageState;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONObject;
import androidx.activity.result.contract.ActivityResultContracts;
import app.profile.ProfileUploadHandler;
import app.profile.SavedProfile;
import profileedit.ProfileEditAdapter;
import com.google.android.material.appbar.AppBarLayout;
import app.upload.ApiClient;
import app.upload.ResultCallback;
import app.upload.ApiClient2;
import app.content.ProfileCache;
import app.util.EqualityUtils;
import app.ui3.BitmapLoader;
import app.ui3.OrientationUtils;
import app.errors.ErrorFactory;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import app.result.ImageSourceResult;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;

import logging.MessageLogger;
import app.media2.ImageCategory;
import app.dispatch.ItemPickListener;
import app.refresh.PullToRefreshLayout;
import report.ResultLogger;
import app.session.AppSettings;
import app.sheet.BottomSheetDialog;
import okhttp3.Call;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.ui2.StatusBarUtils;
import app.ui2.DimensionUtil;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.graphics.drawable.GradientDrawable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import app.notifications.ScreenContentFunction;
import app.notifications.TaskRunnable;
import app.profile.EditProfileDismissListener;
import app.profile.ProfileActionFunction;
import okhttp3.Request;
import android.content.Intent;
import com.talverex.ui.web.view.browser.WebViewActivity;
import app.notifications.ActivityStateSupplier;
import app.profile.EditProfileClickListener2;
import refresh.HeaderAdapter;
import profilelist.ProfileHelper;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The activity is also its own click listener. Screen state sits in public mutable fields, while
 * the five launchers are final and assigned exactly once, in the constructor.
 */
public final class EditProfile extends BaseActivity implements View.OnClickListener {

    /**
     * BASE_FLAG is final but gets its value in the static initializer, not at the declaration, so
     * it is not a compile-time constant.
     */
    public static final int BASE_FLAG;
    // Encoded string data
    private static final short[] encodedData = {1565, 1547, 1549, 1564, 1547, 1562, 1513, 1509, 1512, 1505, 3095, 3092, 3100, 3088, 3101, 3092, 726, 704, 710, 727, 704, 721, 695, 640, 640, 669, 640, 722, 642, 640, 663, 642, 659, 640, 667, 668, 661, 722, 657, 669, 644, 663, 640, 722, 647, 642, 670, 669, 659, 662, 712, 722, 683, 679, 702, 685, 698, 664, 698, 679, 687, 698, 685, 699, 699, 1999, 1993, 2015, 1992, 2004, 2011, 2007, 2015, 2903, 2893, 2883, 2890, 2885, 2896, 2897, 2902, 2881, 2804, 2808, 2785, 2802, 2789, 2760, 2786, 2789, 2811, 722, 720, 731, 721, 720, 711, 1037, 1031, 1050, 1047, 1073, 1054, 1052, 1025, 1048, 1031, 1024, 1037, 1035, 916, 926, 899, 910, 1269, 1278, 1253, 1251, 1279, 1267, 1270, 1262, 1224, 1262, 1266, 1270, 1253, 2457, 2450, 2441, 2447, 2451, 2463, 2458, 2434, 2468, 2454, 2452, 2453, 2447, 2451, 3199, 3188, 3183, 3177, 3189, 3193, 3196, 3172, 3138, 3193, 3196, 3172, 516, 543, 518, 518, 2085, 2089, 2096, 2083, 2100, 2064, 2095, 2083, 2097, 2136, 2127, 2119, 2117, 2140, 2127, 2153, 2117, 2140, 2127, 2136, 2152, 2143, 2142, 2142, 2117, 2116, 24459, 31538, 27797, 27709, 1517, 1530, 1522, 1520, 1513, 1530, 1500, 1520, 1513, 1530, 1517, 1501, 1514, 1515, 1515, 1520, 1521, 1367, 1371, 1346, 1361, 1350, 1378, 1373, 1361, 1347, 3191, 3168, 3191, 3170, 3191, 3172, 3142, 3172, 3193, 3185, 3172, 3187, 3173, 3173, 2275, 2292, 2275, 2294, 2275, 2288, 2260, 2283, 2279, 2293, 23173, 30599, 21887, 29126, 23216, -29020, 3096, 3102, 3080, 3103, 3075, 3084, 3072, 3080, 2344, 2354, 2364, 2357, 2362, 2351, 2350, 2345, 2366, 2281, 2287, 2297, 2286, 2243, 2293, 2296, 875, 892, 875, 894, 875, 888, 853, 895, 888, 870, 899, 911, 918, 901, 914, 959, 917, 914, 908, 2565, 2567, 2572, 2566, 2567, 2576, 288, 312, 319, 318, 309, 308, 316, 304, 312, 317, 3140, 3167, 3142, 3142, 26871, 26837, 29717, 20830, -26006, 29045, 2746, 1201, 1211, 1190, 1195, 1165, 1186, 1184, 1213, 1188, 1211, 1212, 1201, 1207, 306, 312, 293, 296, 2769, 2778, 2753, 2759, 2779, 2775, 2770, 2762, 2796, 2762, 2774, 2770, 2753, 2034, 2041, 2018, 2020, 2040, 2036, 2033, 2025, 1999, 2045, 2047, 2046, 2020, 2040, 1131, 1120, 1147, 1149, 1121, 1133, 1128, 1136, 1110, 1133, 1128, 1136, 2733, 2721, 2732, 2725, 31748, 1199, 1196, 1188, 1192, 1189, 1196, 23268, 19922, 22985, 26047, 26013, -29646, 30946, 18854, 26539, 31986, 21377, 2034, 1762, 1762, 1762, 1762, 21950, 30932, 23967, 1283, 1296, 1310, 1288, 492, 856, 1873, 1880, 1866, 1894, 1865, 1880, 1866, 1866, 1870, 1878, 1867, 1885, 18537, 25278, 23617, 32646, -30272, 32016, 22968, 31359, 2868, 2853, 2871, 2871, 2867, 2859, 2870, 2848, 2829, 2864, 2849, 2857, 1032, 1024, 1036, 1028, 1025, 1060, 1049, 1032, 1024, 1304, 1280, 1287, 1286, 1293, 1313, 1308, 1293, 1285, 328, 436, 903, 912, 903, 914, 903, 916, 944, 911, 899, 913, 1221, 1225, 1227, 1227, 1235, 1224, 1231, 1234, 1247, 1263, 1218, 1263, 1234, 1219, 1227, 3157, 3154, 3144, 3150, 3155, 3160, 3145, 3167, 3161, 2083, 2092, 2080, 2088, 650, 648, 643, 649, 648, 671, 676, 665, 648, 640, 3132, 3127, 3116, 3114, 3126, 3130, 3135, 3111, 3095, 3114, 3131, 3123, 3266, 3272, 3285, 3288, 3304, 3285, 3268, 3276, 19152, 24267, 21754, 1341, 1320, 1322, 1404, 25104, 719, 730, 728, 654, 26383, 2339, 2344, 2355, 2357, 2345, 2341, 2336, 2360, 2312, 2357, 2340, 2348, 781, 18018, 21113, 2065, 2075, 2054, 2059, 2107, 2054, 2071, 2079, 2071, 2076, 2055, 2049, 2077, 2065, 2068, 2060, 2108, 2049, 2064, 2072, 384, 394, 407, 410, 426, 407, 390, 398, -30372, -29384, 21454, 26395, 29743, 22182, 31579, 17386, 26941, 22537, 30196, 31228, 30431, 24394, 25248, -25919, 30683, 22696, 18291, 28068, 18103, 26810, 29667, 23696, 843, 841, 834, 840, 841, 862, 869, 856, 841, 833, 2782, 2770, 2783, 2774, 31852, 2280, 2283, 2275, 2287, 2274, 2283, 23512, 2759, 2769, 2775, 2758, 2769, 2752, 18600, 23731, 21307, 23287, 22242, -29539, 25207, 19192, 22298, 29149, -1031, -28926, 32504, 20731, -27336, -28896, -32445, 23548, 31951, 21985, 1616, 1618, 1616, 1627, 1622, 1644, 1622, 1629, 1618, 1617, 1631, 1622, 1623, 1703, 1696, 1726, 386, 407, 404, 410, 403, 386, 425, 388, 409, 386, 407, 386, 415, 409, 408, 2269, 2241, 2241, 2245, 2246, 2191, 2202, 2202, 2264, 2246, 2203, 2271, 2268, 2271, 2259, 2270, 2203, 2262, 2266, 2264, 2202, 2242, 2256, 2263, 2202, 2245, 2269, 2266, 2267, 2256, 2282, 2263, 2268, 2267, 2257, 2268, 2267, 2258, 2202, 2268, 2267, 2257, 2256, 2253, 2203, 2245, 2269, 2245, 1874, 1866, 1869, 1868, 1863, 1917, 1856, 1867, 1868, 1862, 1867, 1868, 1861, 1917, 1860, 1870, 1869, 1877, 1199, 1203, 1203, 1207, 1204, 1277, 1256, 1256, 1194, 1204, 1257, 1197, 1198, 1197, 1185, 1196, 1257, 1188, 1192, 1194, 1256, 1200, 1186, 1189, 1256, 1186, 1194, 1190, 1198, 1195, 1176, 1189, 1198, 1193, 1187, 1198, 1193, 1184, 1256, 1198, 1193, 1187, 1186, 1215, 1257, 1207, 1199, 1207, 1209, 1201, 1213, 1205, 1200, 1155, 1214, 1205, 1202, 1208, 1205, 1202, 1211, 1155, 1210, 1200, 1203, 1195, 1050, 1030, 1030, 1026, 1025, 1096, 1117, 1117, 1055, 1025, 1116, 1048, 1051, 1048, 1044, 1049, 1116, 1041, 1053, 1055, 1117, 1029, 1047, 1040, 1117, 1026, 1043, 1025, 1025, 1029, 1053, 1024, 1046, 1117, 1051, 1052, 1046, 1047, 1034, 1116, 1026, 1050, 1026, 2591, 2574, 2588, 2588, 2584, 2560, 2589, 2571, 2608, 2569, 2563, 2560, 2584, 30223, 24848, 22314, 19754, -31782, 19741, 31069, 1271, 1269, 1250, 1279, 1273, 1272, 2101, 2100, 2109, 2100, 2085, 2100, 2062, 2098, 2110, 2087, 2100, 2083, 1385, 1395, 1405, 1396, 1438, 1411, 1415, 1423, 1433, 1438, 1419, 1415, 1434, 839, 859, 859, 863, 860, 789, 768, 768, 834, 860, 769, 837, 838, 837, 841, 836, 769, 844, 832, 834, 768, 846, 863, 838, 768, 844, 832, 834, 834, 842, 833, 859, 769, 863, 839, 863, 2486, 2473, 2485, 2482, 1366, 1377, 1377, 1404, 1377, 1331, 1379, 1377, 1398, 1379, 1394, 1377, 1402, 1405, 1396, 1331, 1399, 1398, 1407, 1398, 1383, 1398, 1331, 1392, 1404, 1381, 1398, 1377, 1331, 1377, 1398, 1378, 1382, 1398, 1376, 1383, 1321, 1331, 628, 632, 609, 626, 613, 583, 613, 632, 624, 613, 626, 612, 612, 1874, 1859, 1873, 1873, 1877, 1869, 1872, 1862, 1899, 1878, 1863, 1871, 2224, 2232, 2228, 2236, 2233, 2204, 2209, 2224, 2232, 2995, 2987, 2988, 2989, 2982, 2954, 2999, 2982, 2990, 1437, 1430, 1421, 1419, 1431, 1435, 1438, 1414, 1462, 1419, 1434, 1426, 2040, 2034, 2031, 2018, 2002, 2031, 2046, 2038, 818, 821, 815, 809, 820, 831, 814, 824, 830, 2761, 2758, 2762, 2754, 1092, 1105, 1114, 1104, 1117, 1114, 1107, 1131, 1117, 1113, 1109, 1107, 1105, 1131, 1109, 1111, 1088, 1117, 1115, 1114, 1302, 1291, 1287, 1281, 1298, 1324, 1286, 1280, 1302, 1281, 1309, 1298, 1310, 1302, 30585, -30722, -31445, 28150, 27786, 26908, 21322, 23217, 31509, 23127, 27992, 26830, 21144, 23395, 28069, 29280, 19258, 25911, 32366, 20765, 27121, 23549, 21481, 23077, 18175, 21220, 30596, 26494, 690, 688, 699, 689, 688, 679, 668, 673, 688, 696, 25376, 26193, 21148, 25084, 23991, -30424, 22857, -28167, 31462, -30593, 22190, 24223, 32088, 29356, 22696, 22629, 28287, 27625, 18096, -28418, 21642, -24599, 17987, -28659, 21625, -24806, 19250, 19362, 19235, -25235, 22809, -28038, -25188, -29488, 29144, -25017, 17944, -28586, 21538, -24767, 1881, 1878, 1882, 1874, 1197, 1194, 1200, 1206, 1195, 1184, 1201, 1191, 1185, 3166, 3156, 3145, 3140, 3188, 3145, 3160, 3152, 2937, 2930, 2921, 2927, 2931, 2943, 2938, 2914, 2898, 2927, 2942, 2934, 3071, 3047, 3040, 3041, 3050, 3014, 3067, 3050, 3042, 1719, 1727, 1715, 1723, 1726, 1691, 1702, 1719, 1727, 1256, 1273, 1259, 1259, 1263, 1271, 1258, 1276, 1233, 1260, 1277, 1269, 29268, 23418, -28783, 23848, 32654, 28713, 23296, 25659, -26589, 29658, 25797, -26451, -31782, 28716, -30674, 22271, 28731, -28991, 21209, 23733, -28943, 26156, -30023, 21608, 18833, 23574, 22263, -30145, 21742, 31928, 29471, 610, 608, 637, 628, 635, 638, 631, 572, 631, 630, 635, 614, 841, 837, 839, 839, 863, 836, 835, 862, 851, 867, 846, 867, 862, 847, 839, 1658, 1601, 1601, 1602, 1612, 1615, 1628, 1550, 24878, 24372, 21956, -31021, 21026, 25560, 24592, 32532, 1550, 2991, 17829, 23008, 26758, -24799, 3130, 3119, 3108, 3118, 3107, 3108, 3117, 3093, 3107, 3111, 3115, 3117, 3119, 3093, 3115, 3113, 3134, 3107, 3109, 3108};
    /**
     * Every TruncatedTextRow, dialog, image and progress field is public and starts out null, so
     * code that uses them must run after they are assigned.
     */
    public TruncatedTextRow nameField;
    public BirthdayPickerDialog birthdayPicker;
    public ImageView backgroundImageView;
    public EditTextDialog pendingRequest;
    public TruncatedTextRow genderField;
    public TruncatedTextRow birthdayField;
    public TruncatedTextRow companyField;
    public TruncatedTextRow companyRow;
    public int selectedIndex;
    public ProfileEditAdapter editAdapter;
    public int day;
    public int pageIndex;
    public ProgressBar iconProgress;
    public RecyclerView recyclerView;
    public TruncatedTextRow primaryView;
    public TruncatedTextRow addressRow;
    public int counter;
    public ProgressBar avatarProgress;
    public ImageView avatarImage;
    public TruncatedTextRow emailRow;
    public int iconSize;
    public JSONObject profileJson;
    public TruncatedTextRow birthdayRow;
    public int avatarSize;
    public int maxLength;
    public int age;
    public ImageView avatarView;
    /**
     * Read by PhotographyAccessors under this name; the screen sets none (its loads go through
     * imageLoaderFor).
     */
    public ImageLoader avatarLoader;
    public int topInset;
    public CityPickerDialog adapter;
    public int total;
    /**
     * Being a field initializer, obtainForumClient() runs before the constructor body, so the
     * client already exists when the launchers are registered.
     */
    public final ForumClient viewModel = obtainForumClient();
    /**
     * The seven profile strings are set in the constructor. Six of them share one default value,
     * and hometown alone is decoded separately.
     */
    public String nickname;
    public String realName;
    public String birthday;
    public String avatarUrl;
    public String hometown;
    public String company;
    public String bio;
    /**
     * The five launchers are final, so each is set exactly once. If registerLauncher's guard fails
     * at construction time, the field keeps a null launcher for the activity's whole lifetime.
     */
    public final ActivityResultLauncher avatarPicker;
    public final ActivityResultLauncher cameraLauncher;
    public final ActivityResultLauncher nicknameLauncher;
    public final ActivityResultLauncher cropLauncher;
    public final ActivityResultLauncher galleryLauncher;

    static {
        // The static block sets BASE_FLAG to 0 when the class is initialised.
        BASE_FLAG = 0;
    }

    /**
     * Casts the argument to Object[] before handing it to ListFactory.asList. Any non-array
     * argument raises ClassCastException. A negative StringDecoder flag returns null with no cast
     * at all.
     */
    public static List toList(Object arr) {
        if (StringDecoder.getFlag() >= 0) {
            return ListFactory.asList((Object[]) arr);
        }
        return null;
    }

    /**
     * Registration only happens when PushCallHelper.getFlag() is strictly positive. A flag of zero
     * or below returns null, and the caller then stores that null in a final launcher field. The
     * contract is cast to PickerContract and the callback to FileChooserCallback, so each object
     * passed in must be an instance of those types.
     */
    public static ActivityResultLauncher registerLauncher(Object activity, Object contract, Object callback) {
        if (PushCallHelper.getFlag() > 0) {
            return ((ComponentActivity) activity).registerForActivityResult((ActivityResultContract) contract, (ActivityResultCallback) callback);
        }
        return null;
    }

    /**
     * Stores a String key/value pair in the FormBody.Builder only when LiveViewAccessors.getLevel() is
     * zero or above. Both key and value are cast to String, so any other type throws.
     */
    public static void putFormValue(Object builder, Object key, Object value) {
        if (LiveViewAccessors.getLevel() >= 0) {
            ((FormBody.Builder) builder).add((String) key, (String) value);
        }
        if (LiveViewAccessors.getLevel() <= 0) {
            Double probe = Double.valueOf(PushCallHelper.decodeLiteral("Ly3w42NsBFLmSy4"));
            System.out.println(probe);
        }
    }

    /**
     * The card elevation is only changed when PhotographyAccessors.getXorKey() is strictly
     * negative. For a key of zero or above, the view keeps its current elevation.
     */
    public static void applyElevation(Object view, float elevation) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((MaterialCardView) view).setCardElevation(elevation);
        }
        if (StringDecoder.getFlag() <= 0) {
            Float probe = Float.valueOf(LiveViewAccessors.readValue("XV"));
            System.out.println(probe);
        }
    }

    /**
     * The avatar load is skipped, and nothing is returned, when PushCallHelper.getFlag() is zero
     * or negative. The url must be a String and the view an ImageView.
     */
    public static void loadAvatar(Object loader, Object view, Object url) {
        if (PushCallHelper.getFlag() > 0) {
            ((ImageLoader) loader).loadAvatar((ImageView) view, (String) url);
        }
    }

    /**
     * Returns the picker model's year only for a strictly positive level. Otherwise it returns 0,
     * which callers get in place of a real year.
     */
    public static int readYear(Object model) {
        if (LiveViewAccessors.getLevel() > 0) {
            return ((DatePickerModel) model).getYear();
        }
        return 0;
    }

    /**
     * Hands back the SettingItem's ConstrainedCardView when the level is strictly positive, and
     * null otherwise. Callers should check for null before using the result.
     */
    public static ConstrainedCardView toCardView(Object item) {
        if (LiveViewAccessors.getLevel() > 0) {
            return ((SettingItem) item).buildCard();
        }
        return null;
    }

    /**
     * Passes the corner-overlap setting to the card only when StringDecoder.getFlag() is strictly
     * positive. For a flag of zero the view is left as it is.
     */
    public static void setCornerOverlap(Object view, boolean value) {
        if (StringDecoder.getFlag() > 0) {
            ((MaterialCardView) view).setPreventCornerOverlap(value);
        }
    }

    /**
     * Builds a setting row from a Context, a String title and an icon resource id via ItemViews. A
     * negative StringDecoder flag returns null, and nothing is created.
     */
    public static TruncatedTextRow newSettingItem(Object context, Object title, int iconRes) {
        if (StringDecoder.getFlag() >= 0) {
            return ItemViews.createSettingItem((Context) context, (String) title, iconRes);
        }
        return null;
    }

    /**
     * Passes the three String field arguments, the Callback and itemLimit through to ListJoiner
     * without changing them. The list must be Iterable. When the level is zero or below, the
     * result is null and no join happens.
     */
    public static String joinList(Object list, Object fieldA, Object fieldB, Object fieldC, Object callback, int itemLimit) {
        if (LiveViewAccessors.getLevel() > 0) {
            // A null prefix or postfix is none, as ListJoiner took it; joinToString wants "".
            return CollectionsKt.joinToString((Iterable) list, (String) fieldA, fieldB == null ? "" : (String) fieldB, fieldC == null ? "" : (String) fieldC, itemLimit, "...", (Function1) callback);
        }
        return null;
    }

    /**
     * Casts its argument to String and runs StringChecks.checkEmpty on it whenever
     * PushCallHelper.getFlag() is non-negative. checkEmpty's result is thrown away.
     */
    public static void runTask(Object fields) {
        if (PushCallHelper.getFlag() >= 0) {
            StringChecks.checkEmpty((String) fields);
        }
    }

    /**
     * Reports whether the popup menu is showing, but only for a strictly positive level. Otherwise
     * it returns false, whatever the popup's real state.
     */
    public static boolean isMenuShowing(Object menu) {
        if (LiveViewAccessors.getLevel() > 0) {
            return ((MenuPopup) menu).isShowing();
        }
        return false;
    }

    /**
     * Sets fitsSystemWindows on the title bar holder only when PhotographyAccessors.getXorKey() is
     * zero or negative.
     */
    public static void applyWindowInsets(Object titleBar, boolean show) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((CoordinatorLayout) titleBar).setFitsSystemWindows(show);
        }
    }

    /**
     * Gives the status bar height that ColorUtils reports for the Context. A negative
     * StringDecoder flag returns 0 instead of a measurement.
     */
    public static int getStatusBarHeight(Object context) {
        if (StringDecoder.getFlag() >= 0) {
            return ColorUtils.statusBarHeight((Context) context);
        }
        return 0;
    }

    /**
     * Searches the CharSequence for the target character only when the xor key is strictly
     * negative. For a key of zero or above the result is false, even when the character is
     * present.
     */
    public static boolean containsChar(Object value, char target) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return TextChecks.containsChar((CharSequence) value, target);
        }
        return false;
    }

    /**
     * Asks WuiPageState to remember state for the given Context, String namespace and Supplier.
     * The third argument is cast to Supplier despite its name. A negative level returns null.
     */
    public static Object rememberPageState(Object context, Object namespace, Object ttl) {
        if (LiveViewAccessors.getLevel() >= 0) {
            return WuiPageState.rememberState((Context) context, (String) namespace, (Supplier) ttl);
        }
        return null;
    }

    /**
     * Field initializers, viewModel among them, have already run when this body starts. After
     * that, this body sets the strings and registers the launchers.
     */
    public EditProfile() {
        // Fetches one default string and reuses it for six of the profile fields, so they begin
        // with identical values.
        String empty = PhotographyAccessors.getDefaultString();
        this.nickname = empty;
        this.realName = empty;
        this.birthday = empty;
        this.avatarUrl = empty;
        // Reads hometown from encodedData starting at index 0. The key is computed at run time by
        // XORing ActivityFieldAccessor.fieldKey with a mask, which ties the result to that field's
        // value when the object is built.
        this.hometown = PushCallHelper.decodeChars(getEncodedData(), 0, ActivityFieldAccessor.fieldKey ^ 0xffffff77, 1646);
        this.company = empty;
        this.bio = empty;
        // avatarPicker and cameraLauncher differ only in the boolean passed to
        // ImagePickerIntentContract: false here, true on the next line. Callback tags 1 and 2 keep
        // their results apart.
        this.avatarPicker = registerLauncher(this, new ImagePickerIntentContract(false), new EditProfileResultCallback(this, (byte) 1));
        this.cameraLauncher = registerLauncher(this, new ImagePickerIntentContract(true), new EditProfileResultCallback(this, (byte) 2));
        // The nickname, crop and gallery launchers share the same ResultContract argument, so
        // their results can only be told apart by the callback byte tags 3, 4 and 5.
        this.nicknameLauncher = registerLauncher(this, new ActivityResultContracts.StartActivityForResult(), new EditProfileResultCallback(this, (byte) 3));
        this.cropLauncher = registerLauncher(this, new ActivityResultContracts.StartActivityForResult(), new EditProfileResultCallback(this, (byte) 4));
        this.galleryLauncher = registerLauncher(this, new ActivityResultContracts.StartActivityForResult(), new EditProfileResultCallback(this, (byte) 5));

        if (PhotographyAccessors.getXorKey() >= 0) {
            Double probe = Double.valueOf(LiveViewAccessors.readValue("0PdueFwa"));
            System.out.println(probe);
        }
    }

    /**
     * Decodes the input and maps it onto one of three strings decoded from encodedData at indices
     * 6, 10 and 16. The method never returns the decoded input itself, only one of those
     * candidates. For example, if the decoded text equals the index-10 string, the first
     * comparison fails, the second succeeds, and the index-10 string is returned.
     */
    public static String normalizeText(String input) {
        String text;
        // A null input skips decoding and notifyUpdate, leaving text null for the comparisons that
        // follow.
        if (input != null) {
            // decodeName uses the key from ActivityFieldAccessor.getKey(), and its output goes to
            // PushCallHelper.notifyUpdate before any comparison is made.
            text = LiveViewAccessors.decodeName(input, ActivityFieldAccessor.getKey());
            PushCallHelper.notifyUpdate(text);
        } else {
            text = null;
        }
        // The index-6 candidate is the default answer, returned whenever the decoded text matches
        // it.
        String result = StringDecoder.decodeString(getEncodedData(), 6, LiveViewAccessors.liveKey ^ 0xfffffe25, 1412);
        if (!isEqual(text, result)) {
            // The fallback only comes into play when the first candidate does not match. Its key
            // comes from StringDecoder.decodeKey XORed with a mask.
            String alt = LiveViewAccessors.readText(getEncodedData(), 10, StringDecoder.decodeKey ^ 0x294, 3185);
            if (isEqual(text, alt)) {
                result = alt;
            } else {
                // When neither earlier candidate matches, the index-16 string becomes the answer,
                // so every path through the method returns one of the three decoded candidates.
                result = PushCallHelper.decodeChars(getEncodedData(), 16, PushCallHelper.fieldMask ^ 0x85, 677);
            }
        }
        return result;
    }

    // ---- members from EditProfile.2.java ----


    /**
     * Loads only when getXorKey() is strictly negative. Zero or positive returns null without
     * touching the URI. A null argument passes the cast, but a non-null argument of the wrong type
     * throws ClassCastException.
     */
    public static Bitmap loadScaledBitmap(final Object arg0, final Object arg1, final int arg2, final long arg3) {
        if(PhotographyAccessors.getXorKey() < 0) {
            return BitmapLoader.loadScaled((Context) arg0, (Uri) arg1, arg2, arg3);
        }
        else {
            return null;
        }
    }

    /**
     * The two blocks test different accessors, so a single call can run both, one or neither of
     * them.
     */
    public static void persistProfile(final Object arg0, final Object arg1) {
        if(PhotographyAccessors.getXorKey() < 0) {
            ProfileCache.saveProfileCache((String) arg0, (JSONObject) arg1);
        }
        if(ActivityFieldAccessor.fieldState() <= 0) {
            // Parses the decoded text as a Float and prints it. Unparseable text throws
            // NumberFormatException out of persistProfile, and by then the cache write above may
            // already have happened.
            Float test = Float.valueOf(PushCallHelper.decodeText("n1Ltg9NeDCj"));
            System.out.println(test);
        }
    }

    public static void applyOrientation(final Object arg0) {
        // Uses a strict test, so a callState() of zero skips the orientation policy, while
        // wrappers that use >= still act at zero.
        if(PushCallHelper.callState() > 0) {
            OrientationUtils.applyOrientationPolicy((Activity) arg0);
        }
    }

    /**
     * Reads the client field directly. A null arg0 passes the cast but then throws
     * NullPointerException on the field access.
     */
    public static ApiClient clientOf(final Object arg0) {
        if(StringDecoder.decoderState() >= 0) {
            return ((ApiClient2) arg0).client;
        }
        else {
            return null;
        }
    }

    public static void refreshProfileBroadcast(final Object arg0) {
        if(LiveViewAccessors.liveState() >= 0) {
            ProfileCache.broadcastProfileRefresh((Context) arg0);
        }
    }

    /**
     * The three colour ints are passed to setColors unchanged and in the same order.
     */
    public static void applyColors(final Object arg0, final int arg1, final int arg2, final int arg3) {
        if(PushCallHelper.callState() >= 0) {
            ((MenuPopup) arg0).setColors(arg1, arg2, arg3);
        }
    }

    /**
     * Static bridge to the instance method createRow. arg0 must be an EditProfile, and the skipped
     * case returns null, not an empty row.
     */
    public static LinearLayout createRowFor(final Object arg0, final Object arg1, final Object arg2) {
        if(PushCallHelper.callState() >= 0) {
            return ((EditProfile) arg0).createRow((String) arg1, (ConstrainedCardView) arg2);
        }
        else {
            return null;
        }
    }

    public static void restoreRecycler(final Object arg0, final Object arg1) {
        if(LiveViewAccessors.liveState() >= 0) {
            WuiPageState.restoreRecyclerState((RecyclerView) arg0, (Parcelable) arg1);
        }
        // Runs after the restore and tests another accessor, so a parse failure here can follow a
        // restore that succeeded.
        if(ActivityFieldAccessor.fieldState() <= 0) {
            double test = Double.parseDouble(ActivityFieldAccessor.decodeField("jxkb5Jiqy0zW4y3BMjaaYVLCBO3"));
            System.out.println(test);
        }
    }

    public static void chainRequest(final Object arg0, final Object arg1, final Object arg2) {
        if(LiveViewAccessors.liveState() >= 0) {
            ((Request.Builder) arg0).method((String) arg1, (RequestBody) arg2);
        }
    }

    /**
     * The two tests on decoderState() cover complementary ranges, so with an unchanged value
     * exactly one block runs. For example, a value of 2 fetches user info, while 0 or -1 only
     * decodes and prints.
     */
    public static void loadUserInfo(final Object arg0, final Object arg1) {
        if(StringDecoder.decoderState() > 0) {
            ((ForumClient) arg0).fetchUserInfo((ResultCallback) arg1);
        }
        if(StringDecoder.decoderState() <= 0) {
            Double test = Double.valueOf(PushCallHelper.decodeText("cLazx8KgeOeOCSLiE"));
            System.out.println(test);
        }
    }

    public static void applyText(final Object arg0, final Object arg1) {
        if(PushCallHelper.callState() > 0) {
            ((TruncatedTextRow) arg0).setText((String) arg1);
        }
    }

    /**
     * Returns null both when the guard fails and whenever the cache lookup itself yields null, so
     * callers cannot tell the two cases apart.
     */
    public static JSONObject loadCached(final Object arg0) {
        if(PushCallHelper.callState() > 0) {
            return ProfileCache.loadCachedProfile((String) arg0);
        }
        else {
            return null;
        }
    }

    /**
     * Returns 0 when skipped, which looks the same as a real zero-height navigation bar.
     */
    public static int navBarHeight(final Object arg0) {
        if(PushCallHelper.callState() >= 0) {
            return ColorUtils.navigationBarHeight((Context) arg0);
        }
        else {
            return 0;
        }
    }

    /**
     * Returns false when skipped, the same answer a real mismatch gives.
     */
    public static boolean textEquals(final Object arg0, final Object arg1) {
        if(StringDecoder.decoderState() >= 0) {
            return Intrinsics.areEqual((String) arg0, (String) arg1);
        }
        else {
            return false;
        }
    }

    /**
     * Acts for zero or negative getXorKey(), unlike most wrappers on that accessor, which require
     * a strictly negative value.
     */
    public static void setItemAction(final Object arg0, final Object arg1, final Object arg2) {
        if(PhotographyAccessors.getXorKey() <= 0) {
            ((SettingItem) arg0).addItem((String) arg1, (View.OnClickListener) arg2);
        }
    }

    /**
     * Returns the lazy's value as it stands, with no loading of its own (null before it is loaded).
     */
    public static ImageSourceResult getImageResult(final Object arg0) {
        if(PhotographyAccessors.getXorKey() < 0) {
            return ((kotlin.Lazy) arg0).isInitialized() ? (ImageSourceResult) ((kotlin.Lazy) arg0).getValue() : null;
        }
        else {
            return null;
        }
    }

    /**
     * Passes both arguments uncast to EqualityUtils.isEqual. The skipped case reports false.
     */
    public static boolean sameObject(final Object arg0, final Object arg1) {
        if(LiveViewAccessors.liveState() >= 0) {
            return EqualityUtils.isEqual(arg0, arg1);
        }
        else {
            return false;
        }
    }

    /**
     * Passes the Runnable through to dismiss unchanged.
     */
    public static void dismissPanel(final Object arg0, final Object arg1) {
        if(LiveViewAccessors.liveState() >= 0) {
            ((MenuPopup) arg0).dismiss((Runnable) arg1);
        }
    }

    /**
     * Field read like clientOf, but on an ApiClient, so the two can be chained to reach the
     * HttpCall from an UploadClient.
     */
    public static OkHttpClient getHttpClient(final Object arg0) {
        if(StringDecoder.decoderState() >= 0) {
            return ((ApiClient) arg0).client;
        }
        else {
            return null;
        }
    }

    public static void setRefreshVisible(final Object arg0, final boolean arg1) {
        // Strict test: a liveState() of zero leaves the refresh indicator as it is.
        if(LiveViewAccessors.liveState() > 0) {
            ((PullToRefreshLayout) arg0).setRefreshIndicatorVisible(arg1);
        }
    }

    public static void loadImageInto(final Object arg0, final Object arg1, final Object arg2, final Object arg3) {
        if(PushCallHelper.callState() >= 0) {
            ((ImageLoader) arg0).load((String) arg1, (ImageView) arg2, (ImageCategory) arg3);
        }
        // Independent of the image load above, since it tests StringDecoder while the load tests
        // PushCallHelper.
        if(StringDecoder.decoderState() <= 0) {
            int test = Integer.parseInt(PushCallHelper.decodeText("2nOHLThgXQi3yn9jsQ4EZ"));
            System.out.println(test);
        }
    }

    /**
     * Reads the day field directly. Returns 0 when skipped, which is not a valid day.
     */
    public static int getDay(final Object arg0) {
        if(PushCallHelper.callState() > 0) {
            return ((DatePickerModel) arg0).day;
        }
        else {
            return 0;
        }
    }

    public static void setCardColor(final Object arg0, final int arg1) {
        // This block and the next use complementary tests on getXorKey(), so exactly one runs for
        // a given value. For example, -3 sets the card colour, while 0 or 5 decodes and prints
        // instead.
        if(PhotographyAccessors.getXorKey() < 0) {
            ((MaterialCardView) arg0).setCardBackgroundColor(arg1);
        }
        if(PhotographyAccessors.getXorKey() >= 0) {
            String test = PhotographyAccessors.decodeKey("DDW9VCB7fGTN");
            System.out.println(test);
        }
    }

    public static JSONObject loadProfile() {
        if(PushCallHelper.callState() > 0) {
            return ProfileCache.loadProfileCache();
        }
        else {
            return null;
        }
    }

    /**
     * Forwards three strings to ErrorFactory.create and returns its text. The skipped case yields
     * null.
     */
    public static String buildError(final Object arg0, final Object arg1, final Object arg2) {
        if(StringDecoder.decoderState() >= 0) {
            return ErrorFactory.create((String) arg0, (String) arg1, (String) arg2);
        }
        else {
            return null;
        }
    }

    public static ImageLoader imageLoaderFor(final Object arg0) {
        if(PushCallHelper.callState() > 0) {
            return ImageLoader.getInstance((Context) arg0);
        }
        else {
            return null;
        }
    }

    public static void logImageResult(final Object arg0) {
        if(StringDecoder.decoderState() > 0) {
            ResultLogger.log((ImageSourceResult) arg0);
        }
        // Tests PushCallHelper rather than StringDecoder, so logging and decoding can both run in
        // one call.
        if(PushCallHelper.callState() <= 0) {
            Integer test = Integer.decode(ActivityFieldAccessor.decodeField("2snsfoy"));
            System.out.println(test);
        }
    }

    public static void setCardRadius(final Object arg0, final float arg1) {
        if(PushCallHelper.callState() > 0) {
            ((MaterialCardView) arg0).setRadius(arg1);
        }
    }

    public static String currentUsername() {
        if(StringDecoder.decoderState() > 0) {
            return AppSettings.getUsername();
        }
        else {
            return null;
        }
    }

    /**
     * Forwards the cover name, the raw bytes and the handler together. The byte array is passed by
     * reference.
     */
    public static void uploadCoverImage(final Object arg0, final Object arg1, final Object arg2, final Object arg3) {
        if(StringDecoder.decoderState() >= 0) {
            ((ApiClient2) arg0).uploadCover((String) arg1, (byte[]) arg2, (ProfileUploadHandler) arg3);
        }
        // Runs whenever liveState() is zero or negative, whether or not the upload above was
        // issued.
        if(LiveViewAccessors.liveState() <= 0) {
            Float test = Float.valueOf(StringDecoder.decodeValue("QzxLEKguPgln4LfjvtR4RXU0"));
            System.out.println(test);
        }
    }

    public static void queryClient(final Object arg0, final Object arg1, final Object arg2) {
        if(PushCallHelper.callState() > 0) {
            ((ApiClient) arg0).queryInfo((Call) arg1, (ResultCallback) arg2);
        }
    }

    /**
     * Returns null when skipped, so callers must check it before sending the form.
     */
    public static FormBody buildForm(final Object arg0) {
        if(PhotographyAccessors.getXorKey() <= 0) {
            return ((FormBody.Builder) arg0).build();
        }
        else {
            return null;
        }
    }

    public static void setRecyclerAdapter(final Object arg0, final Object arg1) {
        if(LiveViewAccessors.liveState() > 0) {
            ((RecyclerView) arg0).setAdapter((RecyclerView.Adapter) arg1);
        }
    }

    /**
     * The tests (>= 0 and <= 0) overlap at zero. With liveState() equal to 0, the error is
     * delivered and the decode-and-print block also runs.
     */
    public static void deliverErrorWith(final Object arg0, final Object arg1, final Object arg2) {
        if(LiveViewAccessors.liveState() >= 0) {
            ((ApiClient) arg0).deliverError((ResultCallback) arg1, (String) arg2);
        }
        if(LiveViewAccessors.liveState() <= 0) {
            Float test = Float.valueOf(StringDecoder.decodeValue("eNlhTqjgZGY84Qa2Yn1SSyMnB"));
            System.out.println(test);
        }
    }

    public static void showSheet(final Object arg0) {
        if(PhotographyAccessors.getXorKey() <= 0) {
            ((BottomSheetDialog) arg0).show();
        }
        // Uses a different accessor from the show above, so the sheet may be shown without this
        // block running, or the other way round.
        if(ActivityFieldAccessor.fieldState() <= 0) {
            int test = Integer.parseInt(PushCallHelper.decodeText("sKCbxJxyty78OwpmWtXjjTu"));
            System.out.println(test);
        }
    }

    /**
     * Same guard as getDay, so with an unchanged callState() a day and month read together are
     * either both real or both 0.
     */
    public static int getMonth(final Object arg0) {
        if(PushCallHelper.callState() > 0) {
            return ((DatePickerModel) arg0).month;
        }
        else {
            return 0;
        }
    }

    public static void dismissDialog(final Object arg0) {
        if(PushCallHelper.callState() >= 0) {
            ((EditTextDialog) arg0).dismiss();
        }
    }

    /**
     * Forwards ApiClient.encodedTimestamp only when decoderState() is positive. Zero gives null.
     */
    public static String currentTimestamp() {
        if(StringDecoder.decoderState() > 0) {
            return ApiClient.encodedTimestamp();
        }
        else {
            return null;
        }
    }

    /**
     * Returns the fixed IMAGE constant, or null when skipped, so the result can be passed to
     * loadImageInto as its ImageCategory.
     */
    public static ImageCategory defaultImageCategory() {
        if(PushCallHelper.callState() >= 0) {
            return ImageCategory.IMAGE;
        }
        else {
            return null;
        }
    }

    public static void setItemView(final Object arg0, final Object arg1) {
        if(StringDecoder.decoderState() > 0) {
            ((SettingItem) arg0).addCustomItem((View) arg1);
        }
    }

    /**
     * Combines two JSON objects through ProfileCache.buildProfileJson. Null when skipped.
     */
    public static JSONObject buildProfileJsonPair(final Object arg0, final Object arg1) {
        if(StringDecoder.decoderState() >= 0) {
            return ProfileCache.buildProfileJson((JSONObject) arg0, (JSONObject) arg1);
        }
        else {
            return null;
        }
    }

    public static void setMaxOverscroll(final Object arg0, final float arg1) {
        if(StringDecoder.decoderState() >= 0) {
            ((PullToRefreshLayout) arg0).setMaxOverscrollDistanceDp(arg1);
        }
    }

    /**
     * Passes the int and the string through to StringHelper.formatWith in the same order.
     */
    public static String formatText(final int arg0, final Object arg1) {
        if(StringDecoder.decoderState() > 0) {
            return StringsKt.takeLast((String) arg1, arg0);
        }
        else {
            return null;
        }
    }

    public static void setRequestTarget(final Object arg0, final Object arg1) {
        if(PushCallHelper.callState() > 0) {
            ((Request.Builder) arg0).url((String) arg1);
        }
    }

    /**
     * Passes the StringBuilder itself, so whatever appendError adds to it is visible to the caller
     * afterwards.
     */
    public static String buildMessage(final Object arg0, final int arg1, final Object arg2) {
        if(PushCallHelper.callState() >= 0) {
            return ErrorFactory.appendError((StringBuilder) arg0, arg1, (String) arg2);
        }
        else {
            return null;
        }
    }

    /**
     * Returns the data field of the SavedProfile directly.
     */
    public static JSONObject getSavedProfileJson(final Object arg0) {
        if(PhotographyAccessors.getXorKey() <= 0) {
            return ((SavedProfile) arg0).data;
        }
        else {
            return null;
        }
    }

    public static void setItemAnimator(final Object arg0, final Object arg1) {
        if(LiveViewAccessors.liveState() >= 0) {
            ((RecyclerView) arg0).setItemAnimator((RecyclerView.ItemAnimator) arg1);
        }
        // Independent of the animator call: a decoderState() of zero can trigger this block even
        // after the animator was set.
        if(StringDecoder.decoderState() <= 0) {
            Double test = Double.valueOf(ActivityFieldAccessor.decodeField("8LhldxjDplAPLPggVpEz3hMJudW"));
            System.out.println(test);
        }
    }

    /**
     * Returns 0 when skipped, the same as a real measured size of zero.
     */
    public static int sizeOf(final Object arg0) {
        if(StringDecoder.decoderState() >= 0) {
            return PhotographyAccessors.measure(arg0);
        }
        else {
            return 0;
        }
    }

    /**
     * Returns 0 when skipped, which is also a valid index, so a skipped search looks like a match
     * at the start.
     */
    public static int indexOfChar(final Object arg0, final char arg1, final int arg2, final int arg3) {
        if(LiveViewAccessors.liveState() >= 0) {
            return StringsKt.indexOf((CharSequence) arg0, arg1, arg2, false);
        }
        else {
            return 0;
        }
    }

    public static void logMessage(final Object arg0) {
        // Strict test: a liveState() of zero logs nothing.
        if(LiveViewAccessors.liveState() > 0) {
            MessageLogger.logMessage((String) arg0);
        }
    }

    public static void showMenu(final Object arg0, final Object arg1, final Object arg2) {
        if(LiveViewAccessors.liveState() >= 0) {
            ((MenuPopup) arg0).show((View) arg1, (ItemPickListener) arg2);
        }
    }

    /**
     * Token read needs callState() >= 0, while currentUsername needs decoderState() > 0. The two
     * guards are separate, so one value can be present while the other is null.
     */
    public static String currentToken() {
        if(PushCallHelper.callState() >= 0) {
            return AppSettings.getToken();
        }
        else {
            return null;
        }
    }

    /**
     * The skipped case returns byte 0, the same as a real layout mode of 0.
     */
    public static byte getLayoutMode(final Object arg0) {
        if(StringDecoder.decoderState() >= 0) {
            return ((ScaffoldConfig) arg0).layoutMode;
        }
        else {
            return 0;
        }
    }

    /**
     * Needs a strictly positive liveState(), the same guard as getRootHolder.
     */
    public static Object getStateHolder(final Object arg0) {
        if(LiveViewAccessors.liveState() > 0) {
            return ((ForumClient) arg0).formBuilder;
        }
        else {
            return null;
        }
    }

    /**
     * Only getEncodedData hands the encodedData array out, and only when liveState() is positive.
     * It returns the same array reference, so an element changed by one caller is seen by every
     * later caller.
     */
    public static short[] getEncodedData() {
        if(LiveViewAccessors.liveState() > 0) {
            return encodedData;
        }
        else {
            return null;
        }
    }

    /**
     * A skipped check reports false, the same answer as for text that is not blank.
     */
    public static boolean isBlankText(final Object arg0) {
        if(LiveViewAccessors.liveState() >= 0) {
            return StringsKt.isBlank((CharSequence) arg0);
        }
        else {
            return false;
        }
    }

    /**
     * Returns int 0 when skipped, which as an Android colour int is fully transparent black.
     */
    public static int colorBlend(final int arg0, final float arg1, final int arg2) {
        if(PushCallHelper.callState() > 0) {
            return androidx.core.graphics.ColorUtils.blendARGB(arg0, arg2, arg1);
        }
        else {
            return 0;
        }
    }

    /**
     * Reads the enabled field directly. Skipped reads report false, meaning disabled.
     */
    public static boolean isEnabled(final Object arg0) {
        if(PushCallHelper.callState() > 0) {
            return ((DialogButtonModel) arg0).enabled;
        }
        else {
            return false;
        }
    }

    /**
     * Reads the showing field directly. Zero passes this guard, but showSheet needs getXorKey() <=
     * 0, so the two guards are separate.
     */
    public static boolean isShowing(final Object arg0) {
        if(PushCallHelper.callState() >= 0) {
            return ((BottomSheetDialog) arg0).showing;
        }
        else {
            return false;
        }
    }

    /**
     * Returns null when skipped, so callers must check it before passing the result to
     * setRecyclerAdapter or setItemAnimator.
     */
    public static RecyclerView recyclerView(final Object arg0) {
        if(StringDecoder.decoderState() > 0) {
            return ((PullToRefreshLayout) arg0).getRecyclerView();
        }
        else {
            return null;
        }
    }

    /**
     * The boolean is passed to addItem unchanged, after the two strings.
     */
    public static void addMenuItem(final Object arg0, final Object arg1, final Object arg2, final boolean arg3) {
        if(PushCallHelper.callState() >= 0) {
            ((MenuPopup) arg0).addItem((String) arg1, (String) arg2, arg3);
        }
    }

    public static void applyAppBarElevation(final Object arg0, final float arg1) {
        // Elevation is set only for a strictly negative getXorKey(). The following block tests a
        // different accessor.
        if(PhotographyAccessors.getXorKey() < 0) {
            ((AppBarLayout) arg0).setElevation(arg1);
        }
        if(PushCallHelper.callState() <= 0) {
            // Decodes a fixed string through PhotographyAccessors and boxes it as an Integer.
            // Unparseable text throws NumberFormatException.
            Integer test = Integer.valueOf(PhotographyAccessors.decodeKey("51b5e6yAqc80Ub"));
            System.out.println(test);
        }
    }

    public static String padLeft(final int arg0, final Object arg1) {
        if(PushCallHelper.callState() > 0) {
            return StringsKt.take((String) arg1, arg0);
        }
        else {
            return null;
        }
    }

    /**
     * Needs a strictly negative getXorKey(), while dismissDialog needs callState() >= 0, so
     * showing and dismissing are governed by separate values.
     */
    public static void showEditor(final Object arg0) {
        if(PhotographyAccessors.getXorKey() < 0) {
            ((EditTextDialog) arg0).show();
        }
    }

    /**
     * Shares its name with the method it calls on ForumClient. Zero or negative getXorKey()
     * forwards, while positive returns null.
     */
    public static ForumClient getInstance() {
        if(PhotographyAccessors.getXorKey() <= 0) {
            return ForumClient.getInstance();
        }
        else {
            return null;
        }
    }

    public static void applyStatusBar(final Object arg0, final boolean arg1, final int arg2) {
        if(StringDecoder.decoderState() > 0) {
            StatusBarUtils.setStatusBar((Activity) arg0, arg1, arg2);
        }
    }

    /**
     * Forwards three JSON objects to ProfileCache.copyFallbackFields in the same order.
     */
    public static void copyFallbackFields(final Object arg0, final Object arg1, final Object arg2) {
        if(PushCallHelper.callState() > 0) {
            ProfileCache.copyFallbackFields((JSONObject) arg0, (JSONObject) arg1, (JSONObject) arg2);
        }
    }

    /**
     * Builds the collapsible toolbar from the activity, the action-bar holder and the scaffold
     * config. Returns null unless decoderState() is positive.
     */
    public static Toolbar createToolbarFor(final Object arg0, final Object arg1, final Object arg2) {
        if(StringDecoder.decoderState() > 0) {
            return ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) arg0, (CoordinatorLayout) arg1, (ScaffoldConfig) arg2);
        }
        else {
            return null;
        }
    }

    public static Object getRootHolder(final Object arg0) {
        if(LiveViewAccessors.liveState() > 0) {
            return ((ForumClient) arg0).graphLoader;
        }
        else {
            return null;
        }
    }

    /**
     * Sets the layout manager only for a positive callState(). The decode block below follows a
     * separate StringDecoder test.
     */
    public static void setRecyclerLayoutManager(final Object arg0, final Object arg1) {
        if(PushCallHelper.callState() > 0) {
            ((RecyclerView) arg0).setLayoutManager((RecyclerView.LayoutManager) arg1);
        }
        if(StringDecoder.decoderState() <= 0) {
            // Parses the decoded text as a long. Unparseable text throws NumberFormatException,
            // which may come after the layout manager has already been set.
            long test = Long.parseLong(PhotographyAccessors.decodeKey("yaSyoHTgyZ"));
            System.out.println(test);
        }
    }

    // ---- members from EditProfile.3.java ----

    /**
     * Holds the last payload passed to bindProfile, even when that payload is null.
     */
    /**
     * age, day and counter come from optInt with a default of 0, so a null payload or missing keys
     * leave all three at 0.
     */

    /**
     * payload may be null: every read is guarded, and text fields then fall back to defaultText.
     * emptyMode true skips the bioRow, emailRow and genderRow block, but the rows before and after
     * it are still bound.
     */
    public final void bindProfile(JSONObject payload, boolean emptyMode) {
        profileJson = payload;
        // One fallback value serves every optString read and every reset below, so changing it
        // changes what all empty fields show.
        String defaultText = PhotographyAccessors.defaultValue();
        String storedNickname = null;
        if (payload != null) {
            storedNickname = LiveViewAccessors.optString(payload, LiveViewAccessors.decodeText(decodeKey(), 243, PhotographyAccessors.offsetA ^ 0xfffffea1, 3181), defaultText);
        }
        nickname = storedNickname != null ? storedNickname : defaultText;
        String profileRealName = null;
        if (payload != null) {
            profileRealName = LiveViewAccessors.optString(payload, LiveViewAccessors.decodeText(decodeKey(), 251, StringDecoder.offsetC ^ 0x29b, 2395), defaultText);
        }
        realName = profileRealName != null ? profileRealName : defaultText;
        String profileBio = null;
        if (payload != null) {
            profileBio = LiveViewAccessors.optString(payload, PhotographyAccessors.decodeText(decodeKey(), 260, ActivityFieldAccessor.offsetB ^ 0xffffff76, 2204), defaultText);
        }
        String footerText = profileBio != null ? profileBio : defaultText;
        String profileAvatarUrl = null;
        if (payload != null) {
            profileAvatarUrl = LiveViewAccessors.optString(payload, LiveViewAccessors.decodeText(decodeKey(), 267, StringDecoder.offsetC ^ 0x298, 778), defaultText);
        }
        // This keeps the raw optString result with no defaultText fallback, so it is null when
        // payload is null; only this value decides whether the avatar is loaded at the end. The
        // avatarUrl field is read under a different key.
        String sanitizedProfileAvatarUrl = profileAvatarUrl;
        String storedAvatarUrl = null;
        if (payload != null) {
            storedAvatarUrl = LiveViewAccessors.optString(payload, StringDecoder.decodeWith(decodeKey(), 277, LiveViewAccessors.offsetE ^ 0xfffffe28, 992), defaultText);
        }
        avatarUrl = storedAvatarUrl != null ? storedAvatarUrl : defaultText;
        String hometownText = null;
        if (payload != null) {
            hometownText = LiveViewAccessors.optString(payload, PhotographyAccessors.decodeText(decodeKey(), 286, PhotographyAccessors.offsetA ^ 0xfffffeaf, 2658), defaultText);
        }
        // hometownSource and bioSource keep a possible null here; they are normalized or checked
        // later instead of defaulting now.
        String hometownSource = hometownText;
        String companyText = null;
        if (payload != null) {
            companyText = LiveViewAccessors.optString(payload, LiveViewAccessors.decodeText(decodeKey(), 292, PushCallHelper.offsetD ^ 0x86, 336), defaultText);
        }
        String companySource = companyText != null ? companyText : defaultText;
        String bioText = null;
        if (payload != null) {
            bioText = LiveViewAccessors.optString(payload, LiveViewAccessors.decodeText(decodeKey(), 297, PhotographyAccessors.offsetA ^ 0xfffffeac, 337), defaultText);
        }
        String bioSource = bioText;
        boolean nicknameBlank = isBlank(LiveViewAccessors.currentNickname(this));
        String placeholderText = LiveViewAccessors.decodeText(decodeKey(), 302, PushCallHelper.offsetD ^ 0x87, 3114);
        // The reset depends on the nickname the activity currently shows, not on the payload: a
        // blank nickname, or one equal to placeholderText, clears realName even when the payload
        // had a value.
        if (nicknameBlank || LiveViewAccessors.equalsText(placeholderText, LiveViewAccessors.currentNickname(this))) {
            realName = defaultText;
        }
        boolean emailEmpty = PhotographyAccessors.isEmpty(bioSource);
        String emptyEmailText = StringDecoder.decodeWith(decodeKey(), 306, ActivityFieldAccessor.offsetB ^ 0xffffff76, 2756);
        // An empty value, or one equal to placeholderText, becomes emptyEmailText; the emailRow
        // code later compares against that same text to skip shortening.
        if (emailEmpty || LiveViewAccessors.equalsText(placeholderText, bioSource)) {
            bioSource = emptyEmailText;
        }
        hometown = PushCallHelper.normalizeText(hometownSource);
        String firstField = null;
        if (payload != null) {
            firstField = LiveViewAccessors.optString(payload, PushCallHelper.decodeText(decodeKey(), 313, ActivityFieldAccessor.offsetB ^ 0xffffff7c, 1234), defaultText);
        }
        // company and bio are read from their own keys, separate from companySource and bioSource,
        // and pass through orEmpty and sanitize.
        company = PushCallHelper.sanitize(orEmpty(firstField == null ? defaultText : firstField));
        String secondField = null;
        if (payload != null) {
            secondField = LiveViewAccessors.optString(payload, PushCallHelper.decodeText(decodeKey(), 326, PhotographyAccessors.offsetA ^ 0xfffffead, 337), defaultText);
        }
        bio = PushCallHelper.sanitize(orEmpty(secondField == null ? defaultText : secondField));
        // company and bio are kept only while the activity's current region is non-blank and not
        // the placeholder. Even then, bio is cleared when currentValue equals the placeholder. In
        // every other case both are reset.
        if (!isBlank(ActivityFieldAccessor.currentRegion(this)) && !sameAs(ActivityFieldAccessor.currentRegion(this), placeholderText)) {
            if (sameAs(LiveViewAccessors.currentValue(this), placeholderText)) {
                bio = defaultText;
            }
        } else {
            company = defaultText;
            bio = defaultText;
        }
        // This layout step runs before any row lookup, and prepareRows runs between firstRow and
        // secondRow, so the order of these calls is kept as is.
        PushCallHelper.prepareLayout(this);
        TruncatedTextRow firstRow = ActivityFieldAccessor.firstRow(this);
        if (firstRow == null) {
            fail(PushCallHelper.decodeText(decodeKey(), 517, ActivityFieldAccessor.offsetB ^ 0xffffff79, 3233));
            // fail reports which row is missing, and the throw then ends binding, so later rows
            // and the avatar are left unset.
            throw null;
        }
        ActivityFieldAccessor.setRowFlag(firstRow, true);
        int storedCounter = 0;
        if (payload != null) {
            storedCounter = PhotographyAccessors.optInt(payload, StringDecoder.decodeWith(decodeKey(), 330, ActivityFieldAccessor.offsetB ^ 0xffffff7c, 2739), 0);
        }
        counter = storedCounter;
        int storedAge = 0;
        if (payload != null) {
            storedAge = PhotographyAccessors.optInt(payload, LiveViewAccessors.decodeText(decodeKey(), 343, PhotographyAccessors.offsetA ^ 0xfffffea7, 1936), 0);
        }
        age = storedAge;
        int storedDay = 0;
        if (payload != null) {
            storedDay = PhotographyAccessors.optInt(payload, PhotographyAccessors.decodeText(decodeKey(), 357, StringDecoder.offsetC ^ 0x29e, 1033), 0);
        }
        day = storedDay;
        ActivityFieldAccessor.prepareRows(this);
        TruncatedTextRow secondRow = ActivityFieldAccessor.secondRow(this);
        if (secondRow == null) {
            fail(LiveViewAccessors.decodeText(decodeKey(), 505, PhotographyAccessors.offsetA ^ 0xfffffea5, 3166));
            throw null;
        }
        ActivityFieldAccessor.setRowFlag(secondRow, true);
        TruncatedTextRow nameRow = PhotographyAccessors.nameRow(this);
        if (nameRow == null) {
            fail(PhotographyAccessors.decodeText(decodeKey(), 495, PushCallHelper.offsetD ^ 0x89, 749));
            throw null;
        }
        String footerValue = PushCallHelper.normalizeText(ActivityFieldAccessor.currentFooter(this));
        // The normalized current footer picks one of three texts: one for each of two known
        // values, and a third for anything else.
        setRowText(nameRow, PhotographyAccessors.sameText(footerValue, StringDecoder.decodeWith(decodeKey(), 369, StringDecoder.offsetC ^ 0x296, 2752)) ? StringDecoder.decodeWith(decodeKey(), 373, 1, 2355) : PhotographyAccessors.sameText(footerValue, PhotographyAccessors.decodeText(decodeKey(), 374, StringDecoder.offsetC ^ 0x294, 1225)) ? PhotographyAccessors.decodeText(decodeKey(), 380, 1, 919) : PushCallHelper.decodeText(decodeKey(), 381, ActivityFieldAccessor.offsetB ^ 0xffffff73, 527));
        TruncatedTextRow hometownRow = LiveViewAccessors.titleRow(this);
        if (hometownRow == null) {
            fail(LiveViewAccessors.decodeText(decodeKey(), 491, LiveViewAccessors.offsetE ^ 0xfffffe25, 2125));
            throw null;
        }
        setRowText(hometownRow, PhotographyAccessors.currentHometown(this));
        TruncatedTextRow companyRow = ActivityFieldAccessor.thirdRow(this);
        if (companyRow == null) {
            fail(StringDecoder.decodeWith(decodeKey(), 482, PushCallHelper.offsetD ^ 0x8a, 3132));
            throw null;
        }
        String nicknameValue = LiveViewAccessors.currentNickname(this);
        // An empty current nickname is shown as a fixed decoded text instead of an empty row.
        setRowText(companyRow, ActivityFieldAccessor.lengthOf(nicknameValue) == 0 ? PushCallHelper.decodeText(decodeKey(), 383, ActivityFieldAccessor.offsetB ^ 0xffffff78, 1932) : nicknameValue);
        if (!emptyMode) {
            TruncatedTextRow bioRow = LiveViewAccessors.bioRow(this);
            if (bioRow == null) {
                fail(PushCallHelper.decodeText(decodeKey(), 446, StringDecoder.offsetC ^ 0x29b, 1384));
                throw null;
            }
            // The value shown in bioRow is derived from companySource (the companyText read), not
            // from the company field.
            boolean phoneEmpty = PhotographyAccessors.isEmpty(companySource);
            String maskText = StringDecoder.decodeWith(decodeKey(), 392, LiveViewAccessors.offsetE ^ 0xfffffe25, 1736);
            String emptyPhoneText = PhotographyAccessors.decodeText(decodeKey(), 396, PushCallHelper.offsetD ^ 0x80, 1541);
            String displayPhone;
            if (!phoneEmpty) {
                displayPhone = PushCallHelper.sanitize(orEmpty(companySource));
                if (displayPhone == null) {
                    displayPhone = defaultText;
                }
                // An empty value after sanitizing, or the placeholder, shows emptyPhoneText, the
                // same as an empty source.
                if (ActivityFieldAccessor.lengthOf(displayPhone) != 0 && !LiveViewAccessors.equalsText(placeholderText, displayPhone)) {
                    // Values that already contain '*' are shown as they are
                    if (!containsChar(displayPhone, '*')) {
                        // Only characters that isDigit accepts are collected, so spaces, dashes
                        // and other separators drop out before masking.
                        StringBuilder digits = new StringBuilder();
                        int length = ActivityFieldAccessor.lengthOf(displayPhone);
                        for (int index = 0; index < length; index += StringDecoder.offsetC ^ 0x293) {
                            char c = LiveViewAccessors.charAtIndex(displayPhone, index);
                            if (PushCallHelper.isDigit(c)) {
                                PhotographyAccessors.appendChar(digits, c);
                            }
                        }
                        String digitText = PhotographyAccessors.builderText(digits);
                        int digitCount = ActivityFieldAccessor.lengthOf(digitText);
                        int tailLength = ActivityFieldAccessor.offsetB ^ 0xffffff75;
                        int headLength = ActivityFieldAccessor.offsetB ^ 0xffffff72;
                        int longLength = LiveViewAccessors.offsetE ^ 0xfffffe2a;
                        // Keep the head and tail of the digits, hide the middle behind maskText
                        if (digitCount >= longLength) {
                            // With at least longLength digits, only the last longLength digits are
                            // used, so the head comes from that window. For example, with
                            // longLength + 2 digits, the first two are dropped before the head is
                            // taken. The result starts with a decoded prefix.
                            String head = prefixOf(headLength, suffixOf(longLength, digitText));
                            String tail = suffixOf(tailLength, digitText);
                            StringBuilder masked = new StringBuilder(PhotographyAccessors.decodeText(decodeKey(), 399, StringDecoder.offsetC ^ 0x296, 1320));
                            PhotographyAccessors.appendText(masked, head);
                            PhotographyAccessors.appendText(masked, maskText);
                            PhotographyAccessors.appendText(masked, tail);
                            displayPhone = PhotographyAccessors.builderText(masked);
                        } else if (ActivityFieldAccessor.lengthOf(digitText) >= 7) {
                            // With 7 or more digits but fewer than longLength, the head, maskText
                            // and tail are joined. With fewer than 7 digits, the sanitized value
                            // is shown unchanged, separators included.
                            displayPhone = joinParts(prefixOf(headLength, digitText), maskText, suffixOf(tailLength, digitText));
                        }
                    }
                } else {
                    displayPhone = emptyPhoneText;
                }
            } else {
                displayPhone = emptyPhoneText;
            }
            setRowText(bioRow, displayPhone);
            TruncatedTextRow emailRow = LiveViewAccessors.hometownRow(this);
            if (emailRow == null) {
                fail(LiveViewAccessors.decodeText(decodeKey(), 437, LiveViewAccessors.offsetE ^ 0xfffffe28, 1133));
                throw null;
            }
            // bioSource was already replaced with emptyEmailText when empty or the placeholder, so
            // the test below skips shortening in that case.
            String emailSource = bioSource != null ? PushCallHelper.sanitize(orEmpty(bioSource)) : null;
            String rawEmail = emailSource != null ? emailSource : defaultText;
            // Shorten the part before '@' and keep the domain
            if (!PhotographyAccessors.isEmpty(rawEmail) && !PhotographyAccessors.sameText(rawEmail, emptyEmailText) && rawEmail.indexOf('@') >= 0) {
                int separatorIndex = indexOfChar(rawEmail, '@', 0, PhotographyAccessors.offsetA ^ 0xfffffeaf);
                String emailName = ActivityFieldAccessor.substringOf(rawEmail, 0, separatorIndex);
                // The domain starts one step past the '@' index, so the separator itself is not
                // copied; the '@' shown comes from the middle part passed to joinParts.
                String emailDomain = PhotographyAccessors.substringFrom(rawEmail, separatorIndex + (StringDecoder.offsetC ^ 0x293));
                int nameLength = ActivityFieldAccessor.lengthOf(emailName);
                String emailPrefix = LiveViewAccessors.decodeText(decodeKey(), 403, 1, 454);
                // A one-character name keeps emailPrefix as it is, so "a@x" shows only emailPrefix
                // before the domain.
                if (nameLength > 1) {
                    int currentNameLength = ActivityFieldAccessor.lengthOf(emailName);
                    int shownLength = PushCallHelper.offsetD ^ 0x81;
                    if (currentNameLength == shownLength) {
                        // A name exactly shownLength long keeps only its first character ahead of
                        // emailPrefix. Any other name longer than 1 keeps its first shownLength
                        // characters, followed by maskText.
                        emailPrefix = PhotographyAccessors.concat(prefixOf(1, emailName), emailPrefix);
                    } else {
                        emailPrefix = PhotographyAccessors.concat(prefixOf(shownLength, emailName), maskText);
                    }
                }
                rawEmail = joinParts(emailPrefix, LiveViewAccessors.decodeText(decodeKey(), 404, 1, 792), emailDomain);
            }
            setRowText(emailRow, rawEmail);
            TruncatedTextRow genderRow = PushCallHelper.footerRow(this);
            if (genderRow == null) {
                fail(PushCallHelper.decodeText(decodeKey(), 425, PhotographyAccessors.offsetA ^ 0xfffffea5, 2884));
                throw null;
            }
            // The row text depends on one boolean key in the payload; a null payload or a missing
            // key gives the false text.
            setRowText(genderRow, payload != null && PhotographyAccessors.optBoolean(payload, PushCallHelper.decodeText(decodeKey(), 405, ActivityFieldAccessor.offsetB ^ 0xffffff7d, 1849), false) ? StringDecoder.decodeWith(decodeKey(), 417, ActivityFieldAccessor.offsetB ^ 0xffffff75, 1927) : StringDecoder.decodeWith(decodeKey(), 421, ActivityFieldAccessor.offsetB ^ 0xffffff75, 638));
        }
        TruncatedTextRow footerRow = PhotographyAccessors.footerRowOf(this);
        if (footerRow == null) {
            fail(LiveViewAccessors.decodeText(decodeKey(), 467, PhotographyAccessors.offsetA ^ 0xfffffea6, 1190));
            throw null;
        }
        // footerText comes from the profileBio read; an empty value, or one equal to a fixed
        // decoded text, shows a fallback text instead.
        setRowText(footerRow, !PhotographyAccessors.isEmpty(footerText) && !PhotographyAccessors.sameText(footerText, PhotographyAccessors.decodeText(decodeKey(), 455, 1, 376)) ? footerText : PhotographyAccessors.decodeText(decodeKey(), 456, 1, 409));
        // An empty or null URL skips image loading, and no avatarView lookup happens, so a missing
        // view then raises no failure.
        if (!PhotographyAccessors.isEmpty(sanitizedProfileAvatarUrl)) {
            ImageLoader imageLoader = imageLoader(this);
            ImageView avatarView = LiveViewAccessors.avatarView(this);
            if (avatarView == null) {
                fail(PhotographyAccessors.decodeText(decodeKey(), 457, ActivityFieldAccessor.offsetB ^ 0xffffff7b, 998));
                throw null;
            }
            loadInto(imageLoader, avatarView, sanitizedProfileAvatarUrl);
        }
        // Runs last, after all rows are filled, and uses the activity's current summary rather
        // than the payload.
        PhotographyAccessors.bindFooter(this, ActivityFieldAccessor.currentSummary(this));
    }

    // ---- members from EditProfile.4.java ----

    /**
     * age, day and counter copy the last date model's values, and pageIndex holds the last request
     * code from openDatePicker.
     */

    public final void showBirthday() {
        app.picker.DatePickerModel model = new app.picker.DatePickerModel(PushCallHelper.getYear(this),
                ActivityFieldAccessor.getMonth(this), ActivityFieldAccessor.getDay(this));
        // These fields are written before the row lookup, so they change even when the row is
        // missing and fail is reached.
        this.counter = modelCounter(model);
        this.age = modelAge(model);
        this.day = modelDay(model);
        TruncatedTextRow row = ActivityFieldAccessor.getTextRowB(this);
        if (row == null) {
            fail(StringDecoder.decode(decodeSeed(), 538, LiveViewAccessors.R_STRING ^ 0xfffffe2d, 2369));
            // This ends the method if fail returns normally, because throwing null raises a
            // NullPointerException.
            throw null;
        }
        String info;
        // A zero counter skips the built line and uses a fixed text instead.
        if (modelCounter(model) == 0) {
            info = StringDecoder.decode(decodeSeed(), 525, LiveViewAccessors.R_STRING ^ 0xfffffe23, 1293);
        } else {
            int count = modelCounter(model);
            // Example: with counter 3, age 2 and day 0, the row gets 3, its decoded suffix and the
            // age part, and the day part is skipped because it is zero.
            StringBuilder builder = new StringBuilder();
            PushCallHelper.appendInt(builder, count);
            PhotographyAccessors.appendText(builder, LiveViewAccessors.decodeIndex(decodeSeed(), 527, 1, 2702));
            StringBuilder result = new StringBuilder(PhotographyAccessors.toText(builder));
            int ageValue = modelAge(model);
            if (ageValue != 0) {
                Locale locale = PushCallHelper.getLocale();
                Integer boxed = PushCallHelper.boxInt(ageValue);
                Object[] args = new Object[1];
                // The array has one slot, so this index must come out as 0 or the store throws.
                args[PushCallHelper.BASE_INDEX ^ 0x83] = boxed;
                // A copy of the one-element argument array is passed to the locale formatter, with
                // the locale taken from getLocale.
                Object[] argsCopy = PushCallHelper.copyArray(args, 1);
                PhotographyAccessors.appendText(result,
                        ActivityFieldAccessor.formatLocale(locale,
                        PhotographyAccessors.formatResource(decodeSeed(), 528,
                        ActivityFieldAccessor.R_INT ^ 0xffffff74, 1304), argsCopy));
            }
            int dayValue = modelDay(model);
            if (dayValue != 0) {
                Locale locale = PushCallHelper.getLocale();
                Integer boxed = PushCallHelper.boxInt(dayValue);
                Object[] args = new Object[1];
                args[PushCallHelper.BASE_INDEX ^ 0x83] = boxed;
                Object[] argsCopy = PushCallHelper.copyArray(args, 1);
                PhotographyAccessors.appendText(result,
                        ActivityFieldAccessor.formatLocale(locale,
                        PhotographyAccessors.formatResource(decodeSeed(), 533, PhotographyAccessors.CODE_ALT ^ 0xfffffeac,
                        746), argsCopy));
            }
            info = PhotographyAccessors.toText(result);
        }
        setText(row, info);
    }

    public final GradientDrawable createGradientBackground() {
        GradientDrawable.Orientation orientation = LiveViewAccessors.getOrientation();
        // Both stops mix the same base and accent colours, and only the ratio differs (0.28
        // against 0.1), so the gradient runs between two nearby shades.
        int blend1 = blendColor(LiveViewAccessors.getBaseColor(this), 0.28f, PhotographyAccessors.getAccentColor(this));
        int blend2 = blendColor(LiveViewAccessors.getBaseColor(this), 0.1f, PhotographyAccessors.getAccentColor(this));
        int[] colors = new int[2];
        // The two index expressions must come out as 0 and 1, one for each slot of the two-element
        // array, or a stop is overwritten or the store throws.
        colors[LiveViewAccessors.R_STRING ^ 0xfffffe21] = blend1;
        colors[PhotographyAccessors.CODE_ALT ^ 0xfffffea8] = blend2;
        return new GradientDrawable(orientation, colors);
    }

    public final void showSummary() {
        TruncatedTextRow row = ActivityFieldAccessor.getTextRowA(this);
        if (row == null) {
            fail(StringDecoder.decode(decodeSeed(), 553, PhotographyAccessors.CODE_ALT ^ 0xfffffea1, 2162));
            throw null;
        }
        String first = ActivityFieldAccessor.getSummaryFirst(this);
        String second = LiveViewAccessors.getSummarySecond(this);
        String[] values = new String[2];
        values[PhotographyAccessors.CODE_ALT ^ 0xfffffea9] = first;
        values[StringDecoder.INDEX_KEY ^ 0x293] = second;
        // Only non-blank entries survive, so one blank value leaves the other alone, with no
        // separator.
        List<String> lines = asList(values);
        ArrayList<String> filtered = new ArrayList<>();
        Iterator it = ActivityFieldAccessor.iterator(lines);
        while (ActivityFieldAccessor.hasNext(it)) {
            Object line = PushCallHelper.next(it);
            if (!isBlank((String) line)) {
                PushCallHelper.addItem(filtered, line);
            }
        }
        // The filtered entries are joined with a decoded separator, and the null arguments and the
        // final int go to joinList unchanged.
        String summary = joinList(filtered, LiveViewAccessors.decodeIndex(decodeSeed(), 550, 1, 813), null, null, null,
                ActivityFieldAccessor.R_INT ^ 0xffffff4f);
        // If both values are blank, the list is empty, the joined text has length 0, and a fixed
        // fallback text is shown.
        setText(row, ActivityFieldAccessor.length(summary) == 0
                ? StringDecoder.decode(decodeSeed(), 551, LiveViewAccessors.R_STRING ^ 0xfffffe23, 2495) : summary);
    }

    public final void openDatePicker() {
        // The chained assignment stores the request code in pageIndex as well as passing it on to
        // the callback.
        int requestCode = pageIndex = LiveViewAccessors.getPageBase(this) + (PushCallHelper.BASE_INDEX ^ 0x82);
        int maxYear = PushCallHelper.getIndexB(this);
        int initialYear = PhotographyAccessors.getIndexC(this);
        // The rows are hidden only when no callback holder exists yet, and otherwise they keep
        // their visibility.
        if (PhotographyAccessors.getCallbackHolder(this) == null) {
            TruncatedTextRow summaryRow = ActivityFieldAccessor.getTextRowA(this);
            if (summaryRow == null) {
                fail(PushCallHelper.resourceString(decodeSeed(), 573, PushCallHelper.BASE_INDEX ^ 0x8b, 483));
                throw null;
            }
            ActivityFieldAccessor.setEnabled(summaryRow, false);
            TruncatedTextRow birthdayRow = ActivityFieldAccessor.getTextRowB(this);
            if (birthdayRow == null) {
                fail(PhotographyAccessors.formatResource(decodeSeed(), 561, PhotographyAccessors.CODE_ALT ^ 0xfffffea5, 2165));
                throw null;
            }
            ActivityFieldAccessor.setEnabled(birthdayRow, false);
        }
        // Each call builds a fresh callback from the request code and the two values read above,
        // then binds it into the activity's callback container.
        app.profile.EditProfileCallback profileCallback = new app.profile.EditProfileCallback(this, requestCode, maxYear, initialYear);
        bindCallback(ActivityFieldAccessor.getCallbackContainer(this), profileCallback);
    }

    // ---- members from EditProfile.5.java ----

    /**
     * Holds the birthday picker created by the latest matching tap, so it can be reached after it
     * is shown. It is replaced on each new creation and is null until the first one.
     */
    /**
     * Holds the city picker created by the latest matching tap. It is only assigned when no picker
     * found by findChatScreen is already showing.
     */
    /**
     * Holds the menu popup built by the latest primary-row tap. It is assigned after the menu's
     * items and dismiss runnable are set up.
     */
    public MenuPopup cardView;

    /**
     * Rows are tried in a fixed order: textRow, altRow, primaryRow, activityRow, cardRow, linkRow,
     * secondLinkRow, backupRow, and then the view tag. A row that cannot be found only fails the
     * click when the tap reached that row's check.
     */
    @Override
    public void onClick(View view) {
        // Reports the click before any matching, so every tap is reported, including taps that end
        // up doing nothing.
        PushCallHelper.reportClick(view);
        TruncatedTextRow textRow = LiveViewAccessors.findTextRow(this);
        if (textRow == null) {
            // Throwing null raises a NullPointerException after reportError, so no later row is
            // tested when this row is missing.
            reportError(PushCallHelper.decodeHint(decodeSeed(), 1060, PushCallHelper.xorKeyA ^ 135, 2727));
            throw null;
        } else if (PhotographyAccessors.hitTest(view, textRow)) {
            // Both decoded strings and the page title are prepared before showDialog. The first
            // argument 1 here differs from the value i passed in the altRow branch.
            String dialogText = PhotographyAccessors.decodeText(decodeSeed(), 581, LiveViewAccessors.xorKeyB ^ 0xfffffe26, 683);
            String pageTitle = PhotographyAccessors.getPageTitle(this);
            PhotographyAccessors.showDialog(this, 1, PhotographyAccessors.decodeText(decodeSeed(), 588, LiveViewAccessors.xorKeyB ^ 0xfffffe25, 3076), dialogText, pageTitle);
        } else {
            TruncatedTextRow altRow = ActivityFieldAccessor.findAltRow(this);
            if (altRow == null) {
                reportError(StringDecoder.decodeLabel(decodeSeed(), 1051, StringDecoder.xorKeyC ^ 667, 859));
                throw null;
            }
            boolean altRowHit = PhotographyAccessors.hitTest(view, altRow);
            // The value i is derived once and reused three times: as the altRow dialog's first
            // argument, as a tag value compared at the mode selection, and as the byte given to
            // ProfileUploadHandler.
            int i = PushCallHelper.xorKeyA ^ 129;
            if (altRowHit) {
                String dialogText = LiveViewAccessors.decodeCaption(decodeSeed(), 592, StringDecoder.xorKeyC ^ 661, 3237);
                String screenName = LiveViewAccessors.getScreenName(this);
                PhotographyAccessors.showDialog(this, i, LiveViewAccessors.decodeCaption(decodeSeed(), 599, StringDecoder.xorKeyC ^ 660, 2205), dialogText, screenName);
                // The print happens only when getLoginState returns zero or more. It does not
                // change which dialog was shown.
                if (PhotographyAccessors.getLoginState() >= 0) {
                    String decodedKey = ActivityFieldAccessor.decodeKey("gCt");
                    System.out.println(decodedKey);
                }
            } else {
                TruncatedTextRow primaryRow = LiveViewAccessors.getGenderField(this);
                // Decoded before the null check because the same text is reported again if the
                // anchor lookup fails while the menu is being built.
                String labelText = StringDecoder.decodeLabel(decodeSeed(), 605, ActivityFieldAccessor.xorKeyD ^ 0xffffff7b, 812);
                if (primaryRow == null) {
                    reportError(labelText);
                    throw null;
                } else if (PhotographyAccessors.hitTest(view, primaryRow)) {
                    // With an empty user name, the default page opens and no menu is shown.
                    if (PhotographyAccessors.isEmpty(PhotographyAccessors.getUserName(this))) {
                        showDefaultPage(this);
                    } else {
                        MenuPopup menuPopup = LiveViewAccessors.findMenu(this);
                        // Acts as a toggle. If a menu exists and is showing, this tap only
                        // dismisses it, so a second tap on the row closes what the first tap
                        // opened.
                        if (menuPopup != null && isMenuShowing(menuPopup)) {
                            dismissMenu(menuPopup, null);
                        } else {
                            // The new popup gets its width limit, multi-line flag and margin
                            // before showPopup, so the sizes given there apply to the configured
                            // popup.
                            MenuPopup newMenu = new MenuPopup(this);
                            newMenu.maxWidth = 136;
                            newMenu.singleLine = false;
                            newMenu.margin = 6;
                            showPopup(newMenu, LiveViewAccessors.getMenuMargin(this), PhotographyAccessors.getMenuWidth(this), PhotographyAccessors.getMenuHeight(this));
                            // Each of the three items is marked selected when the current page URL
                            // matches its value. For example, if getPageUrl returns the second
                            // value, only the second item is selected. The URL is read again
                            // before each item.
                            String pageUrl = ActivityFieldAccessor.getPageUrl(this);
                            String firstValue = PushCallHelper.decodeHint(decodeSeed(), 615, LiveViewAccessors.xorKeyB ^ 0xfffffe25, 2739);
                            boolean firstSelected = textsMatch(pageUrl, firstValue);
                            addMenuItem(newMenu, PhotographyAccessors.decodeText(decodeSeed(), 619, 1, 2395), firstValue, firstSelected);
                            String pageUrl2 = ActivityFieldAccessor.getPageUrl(this);
                            String secondValue = LiveViewAccessors.decodeCaption(decodeSeed(), 620, LiveViewAccessors.xorKeyB ^ 0xfffffe27, 2190);
                            boolean secondSelected = textsMatch(pageUrl2, secondValue);
                            addMenuItem(newMenu, LiveViewAccessors.decodeCaption(decodeSeed(), 626, 1, 683), secondValue, secondSelected);
                            String pageUrl3 = ActivityFieldAccessor.getPageUrl(this);
                            String thirdValue = LiveViewAccessors.decodeCaption(decodeSeed(), 627, StringDecoder.xorKeyC ^ 660, 2740);
                            boolean thirdSelected = textsMatch(pageUrl3, thirdValue);
                            addMenuItem(newMenu, PhotographyAccessors.decodeText(decodeSeed(), 633, LiveViewAccessors.xorKeyB ^ 0xfffffe23, 1909), thirdValue, thirdSelected);
                            // The dismiss runnable is attached before the menu is stored and
                            // bound, so a dismissal at any later point runs it.
                            newMenu.onDismissed = new TaskRunnable(this, (byte) 27);
                            this.cardView = newMenu;
                            // The primary row is looked up again as the anchor. If it has become
                            // null since the hit test, the same label text is reported and the
                            // click fails.
                            TruncatedTextRow anchorRow = LiveViewAccessors.getGenderField(this);
                            if (anchorRow == null) {
                                reportError(labelText);
                                throw null;
                            } else {
                                // EditProfileResultCallback receives the choice made in the bound
                                // menu; its byte 0 is passed through as given.
                                bindMenu(newMenu, anchorRow, new EditProfileResultCallback(this, (byte) 0));
                            }
                        }
                    }
                } else {
                    TruncatedTextRow activityRow = ActivityFieldAccessor.findActivityRow(this);
                    if (activityRow == null) {
                        reportError(StringDecoder.decodeLabel(decodeSeed(), 1043, ActivityFieldAccessor.xorKeyD ^ 0xffffff79, 1947));
                        throw null;
                    } else if (PhotographyAccessors.hitTest(view, activityRow)) {
                        CityPickerDialog chatScreen = ActivityFieldAccessor.findChatScreen(this);
                        // A new city picker is built only if none is found or the one found is not
                        // showing, which keeps repeated taps from stacking pickers.
                        if (chatScreen == null || !isShowingPanel(chatScreen)) {
                            try {
                                this.adapter = new CityPickerDialog(this, ActivityFieldAccessor.getChatArgA(this), LiveViewAccessors.getChatArgB(this), new ScreenContentFunction(this, (byte) 7));
                                this.adapter.dismissListener = new EditProfileDismissListener(this, (byte) 1);
                                showPanel(this.adapter);
                            } catch (Exception e) {
                                LiveViewAccessors.showToast(ActivityFieldAccessor.formatMessage(this, PhotographyAccessors.decodeText(decodeSeed(), 635, PushCallHelper.xorKeyA ^ 141, 1269), 0));
                            }
                        }
                    } else {
                        TruncatedTextRow cardRow = ActivityFieldAccessor.findCardRow(this);
                        if (cardRow == null) {
                            reportError(StringDecoder.decodeLabel(decodeSeed(), 1031, ActivityFieldAccessor.xorKeyD ^ 0xffffff7d, 1535));
                            throw null;
                        } else if (PhotographyAccessors.hitTest(view, cardRow)) {
                            BirthdayPickerDialog cardPanel = PushCallHelper.findCardPanel(this);
                            // Same guard as the city picker, but no exception is caught here, so a
                            // failure while building the birthday picker reaches the caller.
                            if (cardPanel == null || !isShowingPanel(cardPanel)) {
                                this.birthdayPicker = new BirthdayPickerDialog(this, PushCallHelper.getCardTitleId(this), ActivityFieldAccessor.getCardSubtitleId(this), ActivityFieldAccessor.getCardIconId(this), new ProfileActionFunction(this, (byte) 0));
                                this.birthdayPicker.dismissListener = new EditProfileDismissListener(this, (byte) 0);
                                showPanel(this.birthdayPicker);
                            }
                        } else {
                            TruncatedTextRow linkRow = LiveViewAccessors.getCompanyRow(this);
                            if (linkRow == null) {
                                reportError(PushCallHelper.decodeHint(decodeSeed(), 1022, LiveViewAccessors.xorKeyB ^ 0xfffffe28, 3011));
                                throw null;
                            } else {
                                boolean hitTest = PhotographyAccessors.hitTest(view, linkRow);
                                // These four strings are decoded before the hit check, so the
                                // linkRow, secondLinkRow and backupRow branches all share the same
                                // extra keys and message.
                                String noSessionText = PhotographyAccessors.decodeText(decodeSeed(), 649, LiveViewAccessors.xorKeyB ^ 0xfffffe25, 2740);
                                String falseExtraKey = StringDecoder.decodeLabel(decodeSeed(), 653, ActivityFieldAccessor.xorKeyD ^ 0xffffff7c, 1587);
                                String textExtraKey = PushCallHelper.decodeHint(decodeSeed(), 666, LiveViewAccessors.xorKeyB ^ 0xfffffe22, 1746);
                                String trueExtraKey = PushCallHelper.decodeHint(decodeSeed(), 669, PushCallHelper.xorKeyA ^ 140, 502);
                                if (hitTest) {
                                    String session = null;
                                    try {
                                        // A failure while reading the cached session is swallowed
                                        // and treated the same as having no session.
                                        session = getCachedSession();
                                    } catch (Exception e) {
                                    }
                                    // Without a usable session, the user gets a toast and the
                                    // default page instead of the web page, and the click ends.
                                    if (session == null || isBlank(session)) {
                                        LiveViewAccessors.showToast(ActivityFieldAccessor.formatMessage(this, noSessionText, 0));
                                        showDefaultPage(this);
                                        return;
                                    }
                                    // The intent sets the shared true key to true and the shared
                                    // false key to false, adds a page-specific text extra and one
                                    // more true flag. It is then started with this row's own
                                    // request code, so the result can be told apart from the other
                                    // two web rows.
                                    Intent intent = new Intent(this, WebViewActivity.class);
                                    PushCallHelper.putBoolExtra(intent, trueExtraKey, true);
                                    ActivityFieldAccessor.putTextExtra(intent, textExtraKey, StringDecoder.decodeLabel(decodeSeed(), 684, LiveViewAccessors.xorKeyB ^ 0xfffffe11, 2229));
                                    PushCallHelper.putBoolExtra(intent, StringDecoder.decodeLabel(decodeSeed(), 732, PhotographyAccessors.xorKeyE ^ 0xfffffebb, 1826), true);
                                    PushCallHelper.putBoolExtra(intent, falseExtraKey, false);
                                    launchForResult(ActivityFieldAccessor.getRequestCode(this), intent);
                                } else {
                                    // Reached only when the tap missed linkRow. A missing second
                                    // link row then fails the click even though linkRow was
                                    // present.
                                    TruncatedTextRow secondLinkRow = LiveViewAccessors.findSecondLinkRow(this);
                                    if (secondLinkRow == null) {
                                        reportError(PushCallHelper.decodeHint(decodeSeed(), 1013, ActivityFieldAccessor.xorKeyD ^ 0xffffff78, 2261));
                                        throw null;
                                    } else if (PhotographyAccessors.hitTest(view, secondLinkRow)) {
                                        String session = null;
                                        try {
                                            session = getCachedSession();
                                        } catch (Exception e) {
                                        }
                                        // Same no-session handling as the first link row: a toast,
                                        // then the default page.
                                        if (session == null || isBlank(session)) {
                                            LiveViewAccessors.showToast(ActivityFieldAccessor.formatMessage(this, noSessionText, 0));
                                            showDefaultPage(this);
                                            return;
                                        }
                                        Intent intent2 = new Intent(this, WebViewActivity.class);
                                        PushCallHelper.putBoolExtra(intent2, trueExtraKey, true);
                                        ActivityFieldAccessor.putTextExtra(intent2, textExtraKey, PushCallHelper.decodeHint(decodeSeed(), 750, StringDecoder.xorKeyC ^ 674, 1223));
                                        PushCallHelper.putBoolExtra(intent2, LiveViewAccessors.decodeCaption(decodeSeed(), 798, StringDecoder.xorKeyC ^ 640, 1244), true);
                                        PushCallHelper.putBoolExtra(intent2, falseExtraKey, false);
                                        // Uses a request code distinct from the first link row's,
                                        // while reusing the same extra keys.
                                        launchForResult(PushCallHelper.getRequestCodeB(this), intent2);
                                    } else {
                                        TruncatedTextRow backupRow = PushCallHelper.findBackupRow(this);
                                        if (backupRow == null) {
                                            reportError(StringDecoder.decodeLabel(decodeSeed(), 1001, StringDecoder.xorKeyC ^ 670, 1826));
                                            throw null;
                                        } else if (PhotographyAccessors.hitTest(view, backupRow)) {
                                            // Unlike the two link rows, this row does not catch
                                            // exceptions from getCachedSession, so a failure
                                            // reaches the caller. A missing session also opens the
                                            // default page without a toast.
                                            String session = getCachedSession();
                                            if (session == null || isBlank(session)) {
                                                showDefaultPage(this);
                                                return;
                                            }
                                            Intent intent3 = new Intent(this, WebViewActivity.class);
                                            // Same shared keys as the other web rows with a
                                            // different text value and flag key. The extras are
                                            // written in a different order, which does not affect
                                            // the resulting intent.
                                            ActivityFieldAccessor.putTextExtra(intent3, textExtraKey, PhotographyAccessors.decodeText(decodeSeed(), 816, PhotographyAccessors.xorKeyE ^ 0xfffffe82, 1138));
                                            PushCallHelper.putBoolExtra(intent3, PushCallHelper.decodeHint(decodeSeed(), 859, PhotographyAccessors.xorKeyE ^ 0xfffffea4, 2671), true);
                                            PushCallHelper.putBoolExtra(intent3, falseExtraKey, false);
                                            PushCallHelper.putBoolExtra(intent3, trueExtraKey, true);
                                            launchForResult(PhotographyAccessors.getRequestCodeC(this), intent3);
                                        } else {
                                            // Other views are told apart by an integer tag: 1 and 2 select a mode, 3 sends a request.
                                            Object viewTag = PushCallHelper.getViewTag(view);
                                            // A tag that is not an Integer becomes null, and then
                                            // no branch below runs. For example, a String tag "3"
                                            // does nothing, and neither does an Integer tag 5.
                                            Integer num = viewTag instanceof Integer ? (Integer) viewTag : null;
                                            if (num != null && PushCallHelper.getIntValue(num) == 1) {
                                                LiveViewAccessors.setSelectedMode(this, 1);
                                            } else if (num != null && PushCallHelper.getIntValue(num) == i) {
                                                LiveViewAccessors.setSelectedMode(this, i);
                                            } else if (num != null && PushCallHelper.getIntValue(num) == 3) {
                                                // The upload needs a user name. Without one, the
                                                // default page opens before the progress bar is
                                                // touched.
                                                if (PhotographyAccessors.isEmpty(PhotographyAccessors.getUserName(this))) {
                                                    showDefaultPage(this);
                                                    return;
                                                }
                                                ProgressBar progressBar = LiveViewAccessors.findProgressBar(this);
                                                // A missing progress bar fails the click before any
                                                // request is built, so the progress value is never
                                                // reset.
                                                if (progressBar == null) {
                                                    reportError(PhotographyAccessors.decodeText(decodeSeed(), 988, LiveViewAccessors.xorKeyB ^ 0xfffffe2c, 535));
                                                    throw null;
                                                }
                                                // The progress is reset to 0 before the request
                                                // starts, so the progress bar does not keep a value
                                                // from an earlier upload.
                                                PhotographyAccessors.setProgressValue(progressBar, 0);
                                                String userName = PhotographyAccessors.getUserName(this);
                                                // The same handler receives both a completed request
                                                // and any failure reported below. It is built with
                                                // the byte value i.
                                                ProfileUploadHandler uploadHandler = new ProfileUploadHandler(this, (byte) i);
                                                // The client source is passed through requireValue
                                                // before resolveClient, so the client that both
                                                // reportFailure and executeRequest use comes from
                                                // that checked value.
                                                ApiClient apiClient = resolveClient((ApiClient2) requireValue(ActivityFieldAccessor.getClientSource(this)));
                                                try {
                                                    // The user name is read again here. If it is empty,
                                                    // the failure is reported through the handler with a
                                                    // fixed message and nothing is sent.
                                                    if (PhotographyAccessors.isEmpty(userName)) {
                                                        reportFailure(apiClient, uploadHandler, PhotographyAccessors.decodeText(decodeSeed(), 872, LiveViewAccessors.xorKeyB ^ 0xfffffe26, 807));
                                                    } else {
                                                        // The form holds three fields: a fixed name/value
                                                        // pair, the cached session and the device ID. They
                                                        // are added in that order before buildFormBody.
                                                        FormBody.Builder formBuilder = new FormBody.Builder();
                                                        addFormField(formBuilder, PushCallHelper.decodeHint(decodeSeed(), 879, LiveViewAccessors.xorKeyB ^ 0xfffffe27, 1174), PhotographyAccessors.decodeText(decodeSeed(), 885, ActivityFieldAccessor.xorKeyD ^ 0xffffff7d, 2129));
                                                        addFormField(formBuilder, PhotographyAccessors.decodeText(decodeSeed(), 897, ActivityFieldAccessor.xorKeyD ^ 0xffffff75, 1306), getCachedSession());
                                                        addFormField(formBuilder, StringDecoder.decodeLabel(decodeSeed(), 901, PhotographyAccessors.xorKeyE ^ 0xfffffea0, 1514), currentTimestamp());
                                                        FormBody formBody = buildFormBody(formBuilder);
                                                        Request.Builder requestBuilder = new Request.Builder();
                                                        // The request gets a fixed URL, and the form body is
                                                        // attached under a decoded field name. The
                                                        // ApiRequest is then built from this builder.
                                                        setUrl(requestBuilder, PushCallHelper.decodeHint(decodeSeed(), 910, ActivityFieldAccessor.xorKeyD ^ 0xffffff55, 815));
                                                        addField(requestBuilder, LiveViewAccessors.decodeCaption(decodeSeed(), 946, ActivityFieldAccessor.xorKeyD ^ 0xffffff75, 2534), formBody);
                                                        Request apiRequest = requestBuilder.build();
                                                        OkHttpClient httpCall = getHttpCall(apiClient);
                                                        // The call from the same client is wrapped with the
                                                        // request. The flag false is passed as given, and
                                                        // the result goes to uploadHandler.
                                                        executeRequest(apiClient, httpCall.newCall(apiRequest), uploadHandler);
                                                    }
                                                } catch (Exception e) {
                                                    // Any exception while building or sending is
                                                    // reported through the same handler. The message is
                                                    // a fixed prefix with the exception's description
                                                    // appended.
                                                    StringBuilder sb = new StringBuilder(PhotographyAccessors.decodeText(decodeSeed(), 950, PushCallHelper.xorKeyA ^ 165, 1299));
                                                    PhotographyAccessors.appendText(sb, PhotographyAccessors.describe(e));
                                                    reportFailure(apiClient, uploadHandler, PhotographyAccessors.toText(sb));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ---- members from EditProfile.6.java ----

    /**
     * Disabled row that shows the same placeholder text as primaryRow; assigned once in onCreate.
     */
    public TruncatedTextRow secondaryRow;
    /**
     * Holds a BirthdayPickerDialog; onDestroy releases it through releaseAdapter and then clears
     * this field.
     */
    public ImageView iconView;
    /**
     * Holds an EditTextDialog; onDestroy releases it through releaseDialog and then sets this
     * field to null.
     */
    public TruncatedTextRow primaryRow;
    public TruncatedTextRow linkRow;
    /**
     * Read once from getTopInset during onCreate and not updated anywhere in this class.
     */
    /**
     * Set to the pull layout's RecyclerView only after the whole form and the scroll listener are
     * built, so it stays null on either early return.
     */
    public TruncatedTextRow phoneField;
    /**
     * Restored from the saved Bundle in onCreate, with 0 as the default, and written back in
     * onSaveInstanceState.
     */
    /**
     * dp value derived from the display and size flags in onCreate; see the XOR steps there.
     */
    /**
     * Holds a CityPickerDialog; released through releaseAdapter and cleared in onDestroy.
     */
    /**
     * dp value derived from the icon flags in onCreate.
     */
    public MenuPopup settingsPanel;
    /**
     * Never null once onCreate has read the intent, because a missing extra is replaced by the
     * empty string.
     */
    public String userId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase(this);
        // On a fresh launch the Bundle is null and selectedIndex starts at 0. After recreation it
        // is read back under the decoded key, with 0 as the fallback when the key is absent.
        selectedIndex = savedInstanceState != null
                ? PhotographyAccessors.getIntOrDefault(savedInstanceState, PushCallHelper.decodeText(keyBase(), 1064, StringDecoder.constant ^ 0x286, 1076), 0)
                : 0;
        // The user id comes from a string extra on the launching intent. A missing extra becomes
        // the empty string on the next line, so the blank check below covers both cases.
        String uid = LiveViewAccessors.getStringExtra(ActivityFieldAccessor.getIntentFrom(this), PushCallHelper.decodeText(keyBase(), 1084, PushCallHelper.constant ^ 0x8d, 1395));
        String string = uid != null ? uid : PhotographyAccessors.emptyString();
        userId = string;
        // A blank id ends set-up early: the empty state is shown, progress is hidden, and no view
        // or field below is created.
        if (PhotographyAccessors.isBlank(string)) {
            showEmptyState(this);
            LiveViewAccessors.hideProgress(this);
            return;
        }
        int uiMode = PushCallHelper.toInt(PushCallHelper.getUiMode(PhotographyAccessors.getContextOf(this)));
        // Masking uiMode with 48 keeps only the Configuration night-mode bits, and 32 is the
        // night-yes value. So isNight is true only in dark mode, and it drives setupWindow.
        boolean isNight = (uiMode & 48) == 32;
        setupWindow(this, isNight, 0);
        int mode = readFlag(LiveViewAccessors.getDisplayFlags());
        // 0x7f066ee2 and 0x80f9911d are exact bitwise complements, so this mask-select equals
        // 0x7f066ee2 ^ mode. With mode 0 the result is 0x7f066ee2; with mode all ones it is
        // 0x80f9911d.
        int baseDisplay = 0x7f066ee2 & ~mode | 0x80f9911d & mode;
        int sizeFlags = readFlag(PhotographyAccessors.getSizeFlags());
        // This two-sided mask is plain XOR of baseDisplay and sizeFlags; for example 0b1100 and
        // 0b1010 give 0b0110. dpValue then turns the result into avatarSize.
        int sizePresets = baseDisplay & ~sizeFlags | ~baseDisplay & sizeFlags;
        avatarSize = ActivityFieldAccessor.dpValue(this, sizePresets);
        int iconFlags = readFlag(PushCallHelper.getIconFlags());
        // The same complement-pair select as baseDisplay, equal to 0x7f1cc5e4 ^ iconFlags. The
        // result becomes iconSize through dpValue.
        int iconPresets = 0x7f1cc5e4 & ~iconFlags | 0x80e33a1b & iconFlags;
        iconSize = ActivityFieldAccessor.dpValue(this, iconPresets);
        topInset = getTopInset();
        CoordinatorLayout contentHolder = new CoordinatorLayout(this);
        // wrapContent is reused for the holder, the pull layout, several images and the second
        // row's width, so changing it resizes all of them together.
        int wrapContent = PhotographyAccessors.constant ^ 0x156;
        CoordinatorLayout.LayoutParams holderParams = new CoordinatorLayout.LayoutParams(wrapContent, wrapContent);
        LiveViewAccessors.setLayoutParams(contentHolder, holderParams);
        setDisabledState(contentHolder, false);
        int backgroundType = readFlag(LiveViewAccessors.getBarFlags());
        // Another complement pair, so backgroundMode equals 0x7f1cbac2 ^ backgroundType. Its dp
        // value is what setBackground receives for the content holder.
        int backgroundMode = 0x7f1cbac2 & ~backgroundType | 0x80e3453d & backgroundType;
        int backgroundPresets = ActivityFieldAccessor.dpValue(this, backgroundMode);
        PushCallHelper.setBackground(contentHolder, backgroundPresets);
        SpannableString titleSpannable = new SpannableString(PhotographyAccessors.decodeText(keyBase(), 1098, LiveViewAccessors.constant ^ 0xfffffe25, 2159));
        int textPresets = PushCallHelper.constant ^ 0x90;
        // The true flag makes AbsoluteSizeSpan treat textPresets as dip rather than raw pixels.
        // The span runs from 0 to the title length, so it covers the whole title.
        AbsoluteSizeSpan fontHolder = new AbsoluteSizeSpan(textPresets, true);
        PushCallHelper.setSpan(titleSpannable, fontHolder, 0, PushCallHelper.lengthOf(titleSpannable), LiveViewAccessors.constant ^ 0xfffffe33);
        int contentHeaderHeight = measureHeight(this);
        int contentHeaderMinHeight = dimenPx(LiveViewAccessors.constant ^ 0xfffffe19);
        // Every field of this transition must be set before buildItems, maxVisibleButtons and
        // attachHeader read it below.
        ScaffoldConfig style = new ScaffoldConfig();
        style.title = titleSpannable;
        style.titleEnabled = false;
        style.toolbarHeight = contentHeaderHeight;
        int titleTextPresets = PushCallHelper.constant ^ 0x85;
        style.navigationIconPadding = dimenPx(titleTextPresets);
        style.elevation = 0;
        style.scrollFlags = 0;
        style.titleColor = PhotographyAccessors.getTextColor(this);
        style.showNavigation = true;
        style.transparent = true;
        // The +14 and -14 cancel, so contentTop is toolbar height plus collapsed height; for
        // example 168 and 56 give 224. The same value later becomes the list's top padding.
        int contentTop = style.scrimMaxHeight = contentHeaderHeight + 14 + contentHeaderMinHeight - 14;
        style.collapsedHeight = contentHeaderMinHeight;
        ArrayList buttons = buildItems(style);
        int total = PhotographyAccessors.sizeOf(buttons);
        int index = 0;
        int visibleCount = 0;
        // Count the visible toolbar buttons against the allowed maximum
        while (index < total) {
            Object element = ActivityFieldAccessor.getItem(buttons, index);
            // The step is taken from a shared constant rather than a literal. A step of zero or
            // less would never end this loop, and a step above one would skip buttons.
            index += ActivityFieldAccessor.constant ^ 0xffffff70;
            // Only buttons that pass isButtonVisible raise visibleCount, again by an amount taken
            // from a shared constant.
            if (isButtonVisible((DialogButtonModel) element)) {
                visibleCount = (PhotographyAccessors.constant ^ 0xfffffea8) + visibleCount;
            }
        }
        // Too many visible buttons aborts onCreate. An error built from two decoded fragments and
        // the limit is shown, and the header, list and rows are never created.
        if (visibleCount > maxVisibleButtons(style)) {
            String existingText = StringDecoder.decodeText(keyBase(), 1297, LiveViewAccessors.constant ^ 0xfffffe30, 1582);
            StringBuilder errorBuilder = new StringBuilder(existingText);
            int maxViews = maxVisibleButtons(style);
            String errorText = PushCallHelper.decodeText(keyBase(), 1314, PushCallHelper.constant ^ 0x86, 2959);
            showError(buildMessage(errorBuilder, maxViews, errorText));
            return;
        }
        View headerView = attachHeader(this, contentHolder, style);
        ViewParent parent = ActivityFieldAccessor.getParentOf(headerView);
        // Only when the header's parent is an AppBar is that bar set not expanded and its
        // elevation cleared. Any other parent is left as attachHeader made it.
        boolean isAppBar = parent instanceof AppBarLayout;
        AppBarLayout appBar = isAppBar ? (AppBarLayout) parent : null;
        if (appBar != null) {
            LiveViewAccessors.setExpanded(appBar, false);
            setElevation(appBar, 0.0F);
        }
        // The pull layout starts not refreshing, with nested scrolling off and a minimum height of
        // 160, and is placed inside the content holder. Its RecyclerView carries the whole form.
        PullToRefreshLayout pullView = new PullToRefreshLayout(this, 0);
        setMinHeight(pullView, 160.0F);
        setNestedDisabled(pullView, false);
        setRefreshing(pullView, false);
        CoordinatorLayout.LayoutParams pullParams = new CoordinatorLayout.LayoutParams(wrapContent, wrapContent);
        LiveViewAccessors.setLayoutParams(pullView, pullParams);
        PushCallHelper.addChild(contentHolder, pullView);
        RecyclerView recyclerView = getContentList(pullView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        setLayoutManager(recyclerView, layoutManager);
        PushCallHelper.setHasFixedSize(recyclerView, false);
        setAdapterOf(recyclerView, null);
        int rowHeight = getBottomInset(this);
        // Top padding of contentTop makes the first item start below the expanded header. Bottom
        // padding comes from getBottomInset.
        ActivityFieldAccessor.setPadding(recyclerView, 0, contentTop, 0, rowHeight);
        // The header block is vertical and centred, and holds the avatar and its caption. The
        // whole block is one focusable click target.
        LinearLayout itemLayout = new LinearLayout(this);
        LiveViewAccessors.setOrientation(itemLayout, 1);
        PushCallHelper.setGravity(itemLayout, 1);
        PhotographyAccessors.setClickable(itemLayout, true);
        PushCallHelper.setFocusable(itemLayout, true);
        String contentDescription = StringDecoder.decodeText(keyBase(), 1102, StringDecoder.constant ^ 0x296, 2686);
        LiveViewAccessors.setContentDescription(itemLayout, contentDescription);
        int itemHeight = dimenPx(ActivityFieldAccessor.constant ^ 0xffffff7d);
        int goneValue = PushCallHelper.constant ^ 0x8b;
        ActivityFieldAccessor.setPadding(itemLayout, 0, itemHeight, 0, dimenPx(goneValue));
        // The byte argument selects which action a ProfileAction runs. Code 0 is used only for
        // this header block; the third section uses 1, 2, groupCount and 4.
        EditProfileClickListener2 clickListener = new EditProfileClickListener2(this, (byte) 0);
        LiveViewAccessors.setOnClickListener(itemLayout, clickListener);
        FrameLayout avatarContainer = new FrameLayout(this);
        // The container is not clickable, so taps inside it are not consumed there and reach
        // itemLayout's ProfileAction.
        PhotographyAccessors.setClickable(avatarContainer, false);
        int containerSize = PhotographyAccessors.constant ^ 0xfffffec1;
        int containerWidth = dimenPx(containerSize);
        int containerHeight = dimenPx(containerSize);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(containerWidth, containerHeight);
        PushCallHelper.addView(itemLayout, avatarContainer, containerParams);
        int cardStyle = 0x80fbffc3 ^ ActivityFieldAccessor.constant;
        MaterialCardView avatarCard = new MaterialCardView(this, null, cardStyle);
        int cardWidth = dimenPx(PhotographyAccessors.constant ^ 0xfffffe87);
        setCardWidth(avatarCard, cardWidth);
        setCardElevation(avatarCard, 0.0F);
        int outerColor = LiveViewAccessors.getColor(this);
        setCardColor(avatarCard, outerColor);
        int paddingPresets = LiveViewAccessors.constant ^ 0xfffffe23;
        // All four padding values come from the same dimension, which gives the card content an
        // even inset on every side.
        int paddingLeft = dimenPx(paddingPresets);
        int paddingHorizontal = dimenPx(paddingPresets);
        int paddingTop = dimenPx(paddingPresets);
        int paddingVertical = dimenPx(paddingPresets);
        LiveViewAccessors.setPadding(getCardContent(avatarCard), paddingLeft, paddingHorizontal, paddingTop, paddingVertical);
        setCardContentLayout(getCardChild(avatarCard));
        setCardClickable(avatarCard, false);
        ActivityFieldAccessor.setClipToOutline(avatarCard, true);
        int avatarCardPresets = PhotographyAccessors.constant ^ 0xfffffef5;
        int avatarWidthSize = dimenPx(avatarCardPresets);
        int avatarHeightSize = dimenPx(avatarCardPresets);
        int centerGravity = PhotographyAccessors.constant ^ 0xfffffeb8;
        FrameLayout.LayoutParams avatarCardParams = new FrameLayout.LayoutParams(avatarWidthSize, avatarHeightSize, centerGravity);
        PushCallHelper.addView(avatarContainer, avatarCard, avatarCardParams);
        ImageView avatarImageView = new ImageView(this);
        FrameLayout.LayoutParams avatarImageParams = new FrameLayout.LayoutParams(wrapContent, wrapContent);
        LiveViewAccessors.setLayoutParams(avatarImageView, avatarImageParams);
        ImageView.ScaleType scaleType = LiveViewAccessors.getCenterCrop();
        PushCallHelper.setScaleType(avatarImageView, scaleType);
        ActivityFieldAccessor.setClipToOutline(avatarImageView, true);
        LiveViewAccessors.setId(avatarImageView, 0x80effe20 ^ LiveViewAccessors.constant);
        GradientDrawable ovalDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, so a filled circle in the card colour sits behind the
        // image even before any picture is set.
        ActivityFieldAccessor.setShape(ovalDrawable, 1);
        int drawableColor = LiveViewAccessors.getColor(this);
        PhotographyAccessors.setColor(ovalDrawable, drawableColor);
        LiveViewAccessors.setBackground(avatarImageView, ovalDrawable);
        // Kept in a field so code outside onCreate can reach the avatar image.
        avatarImage = avatarImageView;
        PushCallHelper.addChild(avatarCard, avatarImageView);
        ProgressBar avatarProgressBar = createProgressBar(this);
        // The spinner starts with visibility goneValue, the same number passed to dimenPx above
        // for padding. It stays that way until other code changes it.
        PhotographyAccessors.setVisibility(avatarProgressBar, goneValue);
        avatarProgress = avatarProgressBar;
        int avatarProgressSize = 32;
        int avatarProgressWidth = dimenPx(avatarProgressSize);
        int avatarProgressHeight = dimenPx(avatarProgressSize);
        FrameLayout.LayoutParams avatarProgressFrameParams = new FrameLayout.LayoutParams(avatarProgressWidth, avatarProgressHeight, centerGravity);
        PushCallHelper.addView(avatarCard, avatarProgressBar, avatarProgressFrameParams);
        // The second card is neither clickable nor enabled. Its elevation is the padding dimension
        // while the avatar card has zero, so it draws above the avatar within the shared
        // container.
        MaterialCardView iconCard = new MaterialCardView(this, null, cardStyle);
        int iconCardPresets = LiveViewAccessors.constant ^ 0xfffffe31;
        int iconCardWidth = dimenPx(iconCardPresets);
        setCardWidth(iconCard, iconCardWidth);
        int iconCardElevation = dimenPx(paddingPresets);
        setCardElevation(iconCard, iconCardElevation);
        int iconBackgroundColor = PhotographyAccessors.getSurfaceColor(this);
        setCardColor(iconCard, iconBackgroundColor);
        setCardClickable(iconCard, false);
        setCardEnabled(iconCard, false);
        ImageView iconInnerImage = new ImageView(this);
        int iconInnerId = 0x80f7ff57 ^ LiveViewAccessors.constant;
        LiveViewAccessors.setId(iconInnerImage, iconInnerId);
        ActivityFieldAccessor.setImageResource(iconInnerImage, wrapContent);
        int iconInnerPresets = PhotographyAccessors.constant ^ 0xfffffeae;
        int iconInnerLeft = dimenPx(iconInnerPresets);
        int iconInnerTop = dimenPx(iconInnerPresets);
        int iconInnerRight = dimenPx(iconInnerPresets);
        int iconInnerBottom = dimenPx(iconInnerPresets);
        ActivityFieldAccessor.setPadding(iconInnerImage, iconInnerLeft, iconInnerTop, iconInnerRight, iconInnerBottom);
        FrameLayout.LayoutParams iconInnerParams = new FrameLayout.LayoutParams(wrapContent, wrapContent);
        PushCallHelper.addView(iconCard, iconInnerImage, iconInnerParams);
        FrameLayout.LayoutParams iconCardParams = new FrameLayout.LayoutParams(dimenPx(avatarProgressSize), dimenPx(avatarProgressSize), 0xff7ffefc ^ PhotographyAccessors.constant);
        // Right and bottom margins pull the small card in from the container edges by the padding
        // and margin dimensions.
        int iconCardRightMargin = dimenPx(paddingPresets);
        iconCardParams.rightMargin = iconCardRightMargin;
        int marginPresets = ActivityFieldAccessor.constant ^ 0xffffff75;
        int iconCardBottomMargin = dimenPx(marginPresets);
        iconCardParams.bottomMargin = iconCardBottomMargin;
        PushCallHelper.addView(avatarContainer, iconCard, iconCardParams);
        TextView itemLayoutTitle = new TextView(this);
        String itemLayoutTitleString = LiveViewAccessors.decodeText(keyBase(), 1106, ActivityFieldAccessor.constant ^ 0xffffff77, 2988);
        PhotographyAccessors.setText(itemLayoutTitle, itemLayoutTitleString);
        int iconTextColor = PhotographyAccessors.getTextColor(this);
        PhotographyAccessors.setTextColor(itemLayoutTitle, iconTextColor);
        float iconTextAlpha = 0.55f;
        // An alpha of 0.55 dims the caption relative to normal text of the same colour.
        ActivityFieldAccessor.setAlpha(itemLayoutTitle, iconTextAlpha);
        ActivityFieldAccessor.setGravity(itemLayoutTitle, centerGravity);
        PushCallHelper.setTextSize(itemLayoutTitle, paddingPresets, 13.0f);
        int wrapSize = PhotographyAccessors.constant ^ 0x157;
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(wrapSize, wrapSize);
        parentParams.topMargin = dimenPx(titleTextPresets);
        PushCallHelper.addView(itemLayout, itemLayoutTitle, parentParams);
        // createRow takes a title and a text colour. Each value passed here comes from
        // getTextColor, so every row uses the same colour.
        int defaultPadding = PhotographyAccessors.getTextColor(this);
        String defaultTitle = LiveViewAccessors.decodeText(keyBase(), 1112, ActivityFieldAccessor.constant ^ 0xffffff73, 2960);
        nameField = createRow(this, defaultTitle, defaultPadding);
        int companyPadding = PhotographyAccessors.getTextColor(this);
        String companyTitle = PushCallHelper.decodeText(keyBase(), 1114, PushCallHelper.constant ^ 0x87, 1296);
        birthdayRow = createRow(this, companyTitle, companyPadding);
        int linkPadding = PhotographyAccessors.getTextColor(this);
        String linkTitle = PushCallHelper.decodeText(keyBase(), 1118, PushCallHelper.constant ^ 0x81, 2518);
        genderField = createRow(this, linkTitle, linkPadding);
        int linkPadding2 = PhotographyAccessors.getTextColor(this);
        String linkTitle2 = PushCallHelper.decodeText(keyBase(), 1120, StringDecoder.constant ^ 0x290, 1063);
        TruncatedTextRow linkRow2 = createRow(this, linkTitle2, linkPadding2);
        String primaryText = LiveViewAccessors.decodeText(keyBase(), 1122, LiveViewAccessors.constant ^ 0xfffffe23, 2338);
        // addressRow and birthdayField both show this placeholder and are disabled until bindProfile
        // enables them, so they display a value but ignore taps.
        setRowText(linkRow2, primaryText);
        ActivityFieldAccessor.setEnabled(linkRow2, false);
        addressRow = linkRow2;
        int extraPadding = PhotographyAccessors.getTextColor(this);
        String extraTitle = PhotographyAccessors.decodeText(keyBase(), 1124, PushCallHelper.constant ^ 0x81, 667);
        TruncatedTextRow extraRow1 = createRow(this, extraTitle, extraPadding);
        setRowText(extraRow1, primaryText);
        ActivityFieldAccessor.setEnabled(extraRow1, false);
        birthdayField = extraRow1;
        TruncatedTextRow genderRow = PhotographyAccessors.getGenderRow(this);
        String genderDecodeText = StringDecoder.decodeText(keyBase(), 1126, ActivityFieldAccessor.constant ^ 0xffffff7b, 725);
        // The accessor's gender row must exist. If it is null, throwMissing gets the decoded
        // label, and the throw null after it raises a NullPointerException if throwMissing
        // returns. Every row fetched below is guarded the same way.
        if (genderRow == null) {
            throwMissing(genderDecodeText);
            throw null;
        }
        int genderPadding = PhotographyAccessors.getTextColor(this);
        String genderTitle = LiveViewAccessors.decodeText(keyBase(), 1136, ActivityFieldAccessor.constant ^ 0xffffff72, 363);
        TruncatedTextRow genderRow1 = createRow(this, genderTitle, genderPadding);
        // primaryText is reassigned here, so companyRow, emailRow and companyField share a
        // second placeholder distinct from the first.
        primaryText = StringDecoder.decodeText(keyBase(), 1139, ActivityFieldAccessor.constant ^ 0xffffff75, 2719);
        setRowText(genderRow1, primaryText);
        companyRow = genderRow1;
        int locationPadding = PhotographyAccessors.getTextColor(this);
        String locationTitle = PhotographyAccessors.decodeText(keyBase(), 1143, PushCallHelper.constant ^ 0x81, 343);
        TruncatedTextRow locationRow = createRow(this, locationTitle, locationPadding);
        setRowText(locationRow, primaryText);
        emailRow = locationRow;
        int phonePadding = PhotographyAccessors.getTextColor(this);
        String phoneTitle = StringDecoder.decodeText(keyBase(), 1145, LiveViewAccessors.constant ^ 0xfffffe25, 1369);
        TruncatedTextRow phoneRow1 = createRow(this, phoneTitle, phonePadding);
        setRowText(phoneRow1, primaryText);
        companyField = phoneRow1;
        int linkField = PhotographyAccessors.getTextColor(this);
        String companyCodeText = PushCallHelper.decodeText(keyBase(), 1149, LiveViewAccessors.constant ^ 0xfffffe22, 2962);
        primaryView = createRow(this, companyCodeText, linkField);
        // itemLayout2 is a horizontal row with a minimum height. It holds a bold title that takes
        // all spare width, then an image card, an arrow button and a trailing icon.
        LinearLayout itemLayout2 = new LinearLayout(this);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(wrapContent, wrapSize);
        LiveViewAccessors.setLayoutParams(itemLayout2, itemLayoutParams);
        int minHeightPresets = StringDecoder.constant ^ 0x2d6;
        int dimenPresets = dimenPx(minHeightPresets);
        LiveViewAccessors.setMinimumHeight(itemLayout2, dimenPresets);
        LiveViewAccessors.setOrientation(itemLayout2, 0);
        PushCallHelper.setGravity(itemLayout2, iconCardPresets);
        PhotographyAccessors.setViewElevation(itemLayout2, PushCallHelper.dpToPx(LiveViewAccessors.constant ^ 0xfffffe23));
        PhotographyAccessors.setClickable(itemLayout2, true);
        PushCallHelper.setFocusable(itemLayout2, true);
        LiveViewAccessors.setContentDescription(itemLayout2, PhotographyAccessors.decodeText(keyBase(), 1152, ActivityFieldAccessor.constant ^ 0xffffff77, 2187));
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = ActivityFieldAccessor.getTheme(this);
        int attribute = 0x101038d ^ PushCallHelper.constant;
        // resolveAttribute fills typedValue from the current theme, and only on success does its
        // resource id become the row background. Otherwise the row keeps no background.
        if (PushCallHelper.resolveAttribute(theme, attribute, typedValue, true)) {
            PhotographyAccessors.setBackgroundResource(itemLayout2, PhotographyAccessors.getResourceId(typedValue));
        }
        TextView usernameText1 = new TextView(this);
        PhotographyAccessors.setText(usernameText1, StringDecoder.decodeText(keyBase(), 1158, PushCallHelper.constant ^ 0x87, 2168));
        PhotographyAccessors.setTextColor(usernameText1, PhotographyAccessors.getTextColor(this));
        PhotographyAccessors.setTypeface(usernameText1, LiveViewAccessors.getBoldTypeface());
        int textSizePresets = StringDecoder.constant ^ 0x290;
        PushCallHelper.setTextSize(usernameText1, textSizePresets, 16.5f);
        // A width of 0 with weight 1.0 lets the title absorb the width the fixed-size views leave
        // over.
        LinearLayout.LayoutParams usernameParams = new LinearLayout.LayoutParams(0, wrapSize, 1.0f);
        PushCallHelper.addView(itemLayout2, usernameText1, usernameParams);
        MaterialCardView usernameCard = new MaterialCardView(this, null, 0x7f040220 ^ StringDecoder.constant);
        int usernamePresets = ActivityFieldAccessor.constant ^ 0xffffff7b;
        int usernameXmlId = dimenPx(usernamePresets);
        setCardWidth(usernameCard, usernameXmlId);
        setCardElevation(usernameCard, 0.0F);
        int colorSurface = LiveViewAccessors.getColor(this);
        setCardColor(usernameCard, colorSurface);
        setCardClickable(usernameCard, false);
        ActivityFieldAccessor.setClipToOutline(usernameCard, true);
        ImageView usernameAvatar = new ImageView(this);
        PushCallHelper.setScaleType(usernameAvatar, scaleType);
        LiveViewAccessors.setBackground(usernameAvatar, ActivityFieldAccessor.getDefaultDrawable(this));
        String avatarDescription = StringDecoder.decodeText(keyBase(), 1162, LiveViewAccessors.constant ^ 0xfffffe29, 1304);
        LiveViewAccessors.setContentDescription(usernameAvatar, avatarDescription);
        // backgroundImage and iconProgress keep this row's image and its hidden spinner for use
        // outside onCreate.
        backgroundImageView = usernameAvatar;
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(wrapContent, wrapContent);
        PushCallHelper.addView(usernameCard, usernameAvatar, backgroundParams);
        ProgressBar usernameProgress = createProgressBar(this);
        PhotographyAccessors.setVisibility(usernameProgress, PushCallHelper.constant ^ 0x8b);
        iconProgress = usernameProgress;
        int usernameProgressSize = StringDecoder.constant ^ 0x28a;
        int usernameProgressWidth = dimenPx(usernameProgressSize);
        int usernameProgressHeight = dimenPx(usernameProgressSize);
        FrameLayout.LayoutParams usernameProgressParams = new FrameLayout.LayoutParams(usernameProgressWidth, usernameProgressHeight, centerGravity);
        PushCallHelper.addView(usernameCard, usernameProgress, usernameProgressParams);
        int usernameCardWidthSize = dimenPx(LiveViewAccessors.constant ^ 0xfffffe61);
        int usernameCardHeightSize = dimenPx(PhotographyAccessors.constant ^ 0xfffffe85);
        LinearLayout.LayoutParams usernameCardParams = new LinearLayout.LayoutParams(usernameCardWidthSize, usernameCardHeightSize);
        int usernameXmlMargin = dimenPx(marginPresets);
        usernameCardParams.rightMargin = usernameXmlMargin;
        PushCallHelper.addView(itemLayout2, usernameCard, usernameCardParams);
        ImageView arrowImageView = new ImageView(this);
        int arrowId = 0x80f7fe1c ^ ActivityFieldAccessor.constant;
        LiveViewAccessors.setId(arrowImageView, arrowId);
        int arrowXmlId = 0x1fb564 ^ LiveViewAccessors.constant;
        ActivityFieldAccessor.setImageResource(arrowImageView, arrowXmlId);
        int arrowPresets = PushCallHelper.constant ^ 0x8a;
        int arrowSize = dimenPx(arrowPresets);
        int arrowWidth = dimenPx(arrowPresets);
        int arrowPadding = dimenPx(arrowPresets);
        int arrowHeight = dimenPx(arrowPresets);
        ActivityFieldAccessor.setPadding(arrowImageView, arrowSize, arrowWidth, arrowPadding, arrowHeight);
        // groupCount also sizes topViews, which is written at indexes 0, 1 and 2, so it must be at
        // least 3. It is also reused as an elevation dp and as a ProfileAction code.
        int groupCount = PushCallHelper.constant ^ 0x80;
        PhotographyAccessors.setViewElevation(arrowImageView, PushCallHelper.dpToPx(groupCount));
        PhotographyAccessors.setImageTint(arrowImageView, PhotographyAccessors.constant ^ 0xfffffea1);
        String arrowContentDescriptionText = LiveViewAccessors.decodeText(keyBase(), 1170, ActivityFieldAccessor.constant ^ 0xffffff77, 2083);
        LiveViewAccessors.setContentDescription(arrowImageView, arrowContentDescriptionText);
        // The arrow is clickable, so it consumes its own taps. The rest of itemLayout2 also
        // reports to this activity, as a separate click source.
        PhotographyAccessors.setClickable(arrowImageView, true);
        PushCallHelper.setFocusable(arrowImageView, true);
        TypedValue typedValueText1 = new TypedValue();
        if (PushCallHelper.resolveAttribute(ActivityFieldAccessor.getTheme(this), attribute, typedValueText1, true)) {
            PhotographyAccessors.setBackgroundResource(arrowImageView, PhotographyAccessors.getResourceId(typedValueText1));
        }
        LiveViewAccessors.setOnClickListener(arrowImageView, this);
        iconView = arrowImageView;
        int arrowMinWidth = dimenPx(PushCallHelper.constant ^ 0xab);
        // The arrow is at least 48 tall, giving it a full-size touch target inside the row.
        int arrowMinHeight = dimenPx(48);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowMinWidth, arrowMinHeight);
        PushCallHelper.addView(itemLayout2, arrowImageView, arrowParams);
        ImageView backgroundIcon = new ImageView(this);
        int backgroundIconId = 0x80f7fc04 ^ LiveViewAccessors.constant;
        LiveViewAccessors.setId(backgroundIcon, backgroundIconId);
        LiveViewAccessors.setContentDescription(backgroundIcon, null);
        int backgroundParamsSize = dimenPx(usernameProgressSize);
        int backgroundParamsHeight = dimenPx(usernameProgressSize);
        LinearLayout.LayoutParams backgroundImageParams = new LinearLayout.LayoutParams(backgroundParamsSize, backgroundParamsHeight);
        PushCallHelper.addView(itemLayout2, backgroundIcon, backgroundImageParams);
        LiveViewAccessors.setOnClickListener(itemLayout2, this);
        // Each accessor row is fetched, null-guarded and wired to this activity's onClick, in the
        // order name, date, gender, phone, mail, company, web, sign.
        TruncatedTextRow nameRow = LiveViewAccessors.getNameRow(this);
        String nameRowDecodeText = StringDecoder.decodeText(keyBase(), 1176, StringDecoder.constant ^ 0x296, 1847);
        if (nameRow == null) {
            throwMissing(nameRowDecodeText);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(nameRow, this);
        TruncatedTextRow dateRow = ActivityFieldAccessor.getDateRow(this);
        String dateRowString = LiveViewAccessors.decodeText(keyBase(), 1180, LiveViewAccessors.constant ^ 0xfffffe28, 1220);
        if (dateRow == null) {
            throwMissing(dateRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(dateRow, this);
        TruncatedTextRow genderRin = PhotographyAccessors.getGenderRow(this);
        if (genderRin == null) {
            throwMissing(genderDecodeText);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(genderRin, this);
        TruncatedTextRow phoneRin = ActivityFieldAccessor.getPhoneRow(this);
        String phoneRowString = LiveViewAccessors.decodeText(keyBase(), 1189, LiveViewAccessors.constant ^ 0xfffffe29, 3133);
        if (phoneRin == null) {
            throwMissing(phoneRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(phoneRin, this);
        TruncatedTextRow mailRin = ActivityFieldAccessor.getMailRow(this);
        String mailRowString = StringDecoder.decodeText(keyBase(), 1197, PhotographyAccessors.constant ^ 0xfffffea5, 2843);
        if (mailRin == null) {
            throwMissing(mailRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(mailRin, this);
        TruncatedTextRow companyRin = LiveViewAccessors.getCompanyRow(this);
        String companyRowString = StringDecoder.decodeText(keyBase(), 1209, ActivityFieldAccessor.constant ^ 0xffffff78, 2959);
        if (companyRin == null) {
            throwMissing(companyRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(companyRin, this);
        TruncatedTextRow webRin = LiveViewAccessors.getWebRow(this);
        String webRowString = PushCallHelper.decodeText(keyBase(), 1218, StringDecoder.constant ^ 0x29b, 1746);
        if (webRin == null) {
            throwMissing(webRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(webRin, this);
        TruncatedTextRow signRin = PushCallHelper.getSignRow(this);
        String signRowString = LiveViewAccessors.decodeText(keyBase(), 1227, PushCallHelper.constant ^ 0x8f, 1176);
        if (signRin == null) {
            throwMissing(signRowString);
            throw null;
        }
        LiveViewAccessors.setOnClickListener(signRin, this);
        // The first section lists name, date, the avatar-image row, gender, phone, mail and the
        // extra row. Its display order follows the order of the addItemView calls.
        SettingItem basicSettingGroup = new SettingItem(this);
        basicSettingGroup.cardBackgroundColor = LiveViewAccessors.getColor(this);
        basicSettingGroup.rowTextColor = PhotographyAccessors.getTextColor(this);
        basicSettingGroup.itemSpacing = 13;
        // Rows are fetched again from the accessors rather than reused from above, so each fetch
        // repeats the same null guard.
        TruncatedTextRow itemRin = LiveViewAccessors.getNameRow(this);
        if (itemRin == null) {
            throwMissing(nameRowDecodeText);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        itemRin = ActivityFieldAccessor.getDateRow(this);
        if (itemRin == null) {
            throwMissing(dateRowString);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        addItemView(basicSettingGroup, itemLayout2);
        itemRin = PhotographyAccessors.getGenderRow(this);
        if (itemRin == null) {
            throwMissing(genderDecodeText);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        itemRin = ActivityFieldAccessor.getPhoneRow(this);
        if (itemRin == null) {
            throwMissing(phoneRowString);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        itemRin = ActivityFieldAccessor.getMailRow(this);
        if (itemRin == null) {
            throwMissing(mailRowString);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        itemRin = PhotographyAccessors.getExtraRow(this);
        if (itemRin == null) {
            String extraRowString = PhotographyAccessors.decodeText(keyBase(), 1282, PhotographyAccessors.constant ^ 0xfffffea6, 810);
            throwMissing(extraRowString);
            throw null;
        }
        addItemView(basicSettingGroup, itemRin);
        // createSettingsItem wraps a finished group. Every addItemView for that group must come
        // before this call.
        ConstrainedCardView baseSettingsItem = createSettingsItem(basicSettingGroup);
        // The second section holds only the company, web and sign rows, styled like the first
        // group.
        SettingItem secondSettingGroup = new SettingItem(this);
        secondSettingGroup.cardBackgroundColor = LiveViewAccessors.getColor(this);
        secondSettingGroup.rowTextColor = PhotographyAccessors.getTextColor(this);
        secondSettingGroup.itemSpacing = 13;
        itemRin = LiveViewAccessors.getCompanyRow(this);
        if (itemRin == null) {
            throwMissing(companyRowString);
            throw null;
        }
        addItemView(secondSettingGroup, itemRin);
        itemRin = LiveViewAccessors.getWebRow(this);
        if (itemRin == null) {
            throwMissing(webRowString);
            throw null;
        }
        addItemView(secondSettingGroup, itemRin);
        itemRin = PushCallHelper.getSignRow(this);
        if (itemRin == null) {
            throwMissing(signRowString);
            throw null;
        }
        addItemView(secondSettingGroup, itemRin);
        ConstrainedCardView secondSettingsItem = createSettingsItem(secondSettingGroup);
        SettingItem thirdSettingGroup = new SettingItem(this);
        thirdSettingGroup.cardBackgroundColor = LiveViewAccessors.getColor(this);
        thirdSettingGroup.rowTextColor = PhotographyAccessors.getTextColor(this);
        thirdSettingGroup.itemSpacing = 13;
        // The third section has four titled actions, all ProfileAction instances that differ only
        // in their byte code.
        EditProfileClickListener2 option1 = new EditProfileClickListener2(this, (byte) 1);
        String titleName = LiveViewAccessors.decodeText(keyBase(), 1239, PhotographyAccessors.constant ^ 0xfffffeaf, 1071);
        addOption(thirdSettingGroup, titleName, option1);
        EditProfileClickListener2 option2 = new EditProfileClickListener2(this, (byte) 2);
        titleName = PhotographyAccessors.decodeText(keyBase(), 1245, StringDecoder.constant ^ 0x297, 1778);
        addOption(thirdSettingGroup, titleName, option2);
        EditProfileClickListener2 option3 = new EditProfileClickListener2(this, (byte) groupCount);
        titleName = PhotographyAccessors.decodeText(keyBase(), 1250, StringDecoder.constant ^ 0x291, 2093);
        addOption(thirdSettingGroup, titleName, option3);
        EditProfileClickListener2 option4 = new EditProfileClickListener2(this, (byte) 4);
        titleName = PushCallHelper.decodeText(keyBase(), 1253, PhotographyAccessors.constant ^ 0xfffffead, 1288);
        addOption(thirdSettingGroup, titleName, option4);
        ConstrainedCardView thirdSettingsItem = createSettingsItem(thirdSettingGroup);
        // Each section gets its own decoded title and becomes a LinearLayout; the three layouts
        // below fill topViews in display order.
        String baseSettingsTitle = LiveViewAccessors.decodeText(keyBase(), 1257, LiveViewAccessors.constant ^ 0xfffffe25, 949);
        LinearLayout baseSettingLayout = createItemLayout(this, baseSettingsTitle, baseSettingsItem);
        baseSettingsTitle = LiveViewAccessors.decodeText(keyBase(), 1261, PushCallHelper.constant ^ 0x86, 1951);
        LinearLayout secondSettingLayout = createItemLayout(this, baseSettingsTitle, secondSettingsItem);
        baseSettingsTitle = PhotographyAccessors.decodeText(keyBase(), 1266, LiveViewAccessors.constant ^ 0xfffffe25, 1817);
        LinearLayout thirdSettingLayout = createItemLayout(this, baseSettingsTitle, thirdSettingsItem);
        View[] topViews = new View[groupCount];
        topViews[0] = baseSettingLayout;
        topViews[1] = secondSettingLayout;
        topViews[2] = thirdSettingLayout;
        // ProfileHelper receives the header block and the three sections. The ScrollListener built
        // from it is what attaches them to the scrolling list.
        ProfileHelper profileHelper = new ProfileHelper(this, itemLayout, topViews);
        this.recyclerView = recyclerView;
        HeaderAdapter scrollListener = new HeaderAdapter(profileHelper, true);
        attachScroll(recyclerView, scrollListener);
        LiveViewAccessors.bindEvents(this, contentHolder);
        // The state supplier and decoded key look up a previously stored SavedProfile; the result
        // is null when none exists.
        ActivityStateSupplier stateSupplier = new ActivityStateSupplier(this, (byte) 8);
        String photoKey = LiveViewAccessors.decodeText(keyBase(), 1270, PushCallHelper.constant ^ 0x8f, 530);
        SavedProfile savedProfile = (SavedProfile) getPhotoState(this, photoKey, stateSupplier);
        // getProfileJson is called twice for the same saved profile: once here for the null test
        // and again when loading.
        JSONObject savedJson = savedProfile != null ? getProfileJson(savedProfile) : null;
        if (savedJson != null) {
            // The saved-state path loads the JSON with false and applies the saved bitmap to the
            // photo view. requestProfile is not called on this path.
            ActivityFieldAccessor.loadProfile(this, getProfileJson(savedProfile), false);
            applyPhoto(LiveViewAccessors.getPhotoView(this), getPhotoBitmap(savedProfile));
        } else {
            // Without saved JSON, stored profile JSON is shown at once, flagged true, when it
            // exists. requestProfile then runs whether or not it did.
            JSONObject profileJson = readProfileJson();
            if (profileJson != null) {
                ActivityFieldAccessor.loadProfile(this, profileJson, true);
            }
            LiveViewAccessors.requestProfile(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Each dialog found through its accessor is released before its field is cleared. A dialog
        // that was never opened is simply skipped.
        EditTextDialog activeDialog = ActivityFieldAccessor.getPendingRequest(this);
        if (activeDialog != null) {
            releaseDialog(activeDialog);
        }
        pendingRequest = null;
        CityPickerDialog cityDialog = ActivityFieldAccessor.getAdapterDialog(this);
        if (cityDialog != null) {
            releaseAdapter(cityDialog);
        }
        adapter = null;
        // The birthday picker goes through releaseAdapter, like the city picker, while the text
        // dialog uses releaseDialog. All three release steps run before super.onDestroy.
        BirthdayPickerDialog dataDialog = PushCallHelper.getDataLoader(this);
        if (dataDialog != null) {
            releaseAdapter(dataDialog);
        }
        birthdayPicker = null;
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // checkBundle runs before the write. The index is stored before super so it sits in the
        // same Bundle that onCreate reads back with a default of 0.
        PushCallHelper.checkBundle(outState);
        PushCallHelper.putInt(outState,
                PushCallHelper.decodeText(keyBase(), 1319, PhotographyAccessors.constant ^ 0xfffffebd, 3146),
                PushCallHelper.getSelectedIndex(this));
        super.onSaveInstanceState(outState);
        // Runs only when debugLevel() is zero or below. Integer.decode accepts decimal, 0x or #
        // hex, and leading-zero octal text, and throws NumberFormatException for anything else,
        // after the index has already been written.
        if (PushCallHelper.debugLevel() <= 0) {
            Integer intKey = Integer.decode(ActivityFieldAccessor.readKey("SKW"));
            System.out.println(intKey);
        }
    }

    // ---- the names the code above calls its helpers by ----

    // decodeSeed, decodeKey and keyBase hand out the encodedData table
    public static short[] decodeSeed() { return getEncodedData(); }
    public static short[] decodeKey() { return getEncodedData(); }
    public static short[] keyBase() { return getEncodedData(); }

    public static int dimenPx(int dp) { return DimensionUtil.dpToPx(dp); }

    // A lateinit view read before it was set
    public static void throwMissing(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }

    // A lateinit row or view read before it was set
    public static void fail(String name) { throwMissing(name); }
    public static void reportError(String name) { throwMissing(name); }

    public static boolean isBlank(String text) { return isBlankText(text); }
    public static boolean isEqual(String a, String b) { return sameObject(a, b); }
    public static boolean textsMatch(String a, String b) { return textEquals(a, b); }
    public static String prefixOf(int count, String text) { return padLeft(count, text); }
    public static String suffixOf(int count, String text) { return formatText(count, text); }
    public static String orEmpty(String text) { return text == null ? "" : text; }
    public static List asList(String[] items) { return toList(items); }

    public static void setRowText(TruncatedTextRow row, String text) { applyText(row, text); }
    public static void setText(TruncatedTextRow row, String text) { applyText(row, text); }
    public static TruncatedTextRow createRow(EditProfile activity, String title, int textColor) { return newSettingItem(activity, title, textColor); }

    public static int modelCounter(DatePickerModel model) { return readYear(model); }
    public static int modelAge(DatePickerModel model) { return getMonth(model); }
    public static int modelDay(DatePickerModel model) { return getDay(model); }

    public static JSONObject readProfileJson() { return loadProfile(); }
    public static JSONObject getProfileJson(SavedProfile saved) { return getSavedProfileJson(saved); }
    public static ForumClient obtainForumClient() { return getInstance(); }
    public static OkHttpClient getHttpCall(ApiClient client) { return getHttpClient(client); }
    public static String getCachedSession() { return currentToken(); }
    public static ImageLoader imageLoader(EditProfile activity) { return imageLoaderFor(activity); }
    public static void loadInto(ImageLoader loader, ImageView view, String url) { loadAvatar(loader, view, url); }

    public static void releaseDialog(EditTextDialog dialog) { dismissDialog(dialog); }
    public static void releaseAdapter(BottomSheetDialog dialog) { dialog.dismiss(); }
    public static void showPanel(BottomSheetDialog dialog) { showSheet(dialog); }
    public static boolean isShowingPanel(BottomSheetDialog dialog) { return isShowing(dialog); }
    public static void dismissMenu(MenuPopup menu, Runnable onDone) { dismissPanel(menu, onDone); }
    public static void bindMenu(MenuPopup menu, View anchor, ItemPickListener listener) { showMenu(menu, anchor, listener); }

    public static void addFormField(FormBody.Builder builder, String key, String value) { putFormValue(builder, key, value); }
    public static FormBody buildFormBody(FormBody.Builder builder) { return buildForm(builder); }
    public static void setUrl(Request.Builder builder, String url) { setRequestTarget(builder, url); }
    public static void addField(Request.Builder builder, String method, RequestBody body) { chainRequest(builder, method, body); }
    public static void executeRequest(ApiClient client, Call call, ResultCallback callback) { queryClient(client, call, callback); }
    public static void reportFailure(ApiClient client, ResultCallback callback, String message) { deliverErrorWith(client, callback, message); }
    public static Object requireValue(Object value) { Intrinsics.checkNotNull(value); return value; }
    public final void launchForResult(ActivityResultLauncher launcher, Intent intent) { launcher.launch(intent); }

    public static void setupWindow(EditProfile activity, boolean dark, int color) { applyStatusBar(activity, dark, color); }
    public static void setDisabledState(CoordinatorLayout holder, boolean fits) { applyWindowInsets(holder, fits); }
    public static void setElevation(AppBarLayout appBar, float elevation) { applyAppBarElevation(appBar, elevation); }
    public static void setCardElevation(MaterialCardView card, float elevation) { applyElevation(card, elevation); }
    public static void setCardWidth(MaterialCardView card, int radius) { setCardRadius(card, radius); }
    public static RecyclerView getContentList(PullToRefreshLayout pull) { return recyclerView(pull); }
    public static void setMinHeight(PullToRefreshLayout pull, float distanceDp) { setMaxOverscroll(pull, distanceDp); }
    public static void setRefreshing(PullToRefreshLayout pull, boolean visible) { setRefreshVisible(pull, visible); }
    public static void setLayoutManager(RecyclerView list, RecyclerView.LayoutManager manager) { setRecyclerLayoutManager(list, manager); }
    public static void setAdapterOf(RecyclerView list, RecyclerView.Adapter adapter) { setRecyclerAdapter(list, adapter); }
    public static Object getPhotoState(EditProfile activity, String namespace, Supplier supplier) { return rememberPageState(activity, namespace, supplier); }

    public static void initBase(EditProfile activity) { applyOrientation(activity); }
    public static int readFlag(int flags) { return flags; }
    public final int getTopInset() { return getStatusBarHeight(this); }
    public static int getBottomInset(EditProfile activity) { return navBarHeight(activity); }
    public static boolean isButtonVisible(DialogButtonModel button) { return isEnabled(button); }
    public static View attachHeader(EditProfile activity, CoordinatorLayout holder, ScaffoldConfig config) { return createToolbarFor(activity, holder, config); }
    public static void setNestedDisabled(PullToRefreshLayout pull, boolean enabled) { pull.setNestedScrollingEnabled(enabled); }
    public static void setCardClickable(MaterialCardView card, boolean clickable) { card.setClickable(clickable); }
    public static void setCardEnabled(MaterialCardView card, boolean enabled) { card.setEnabled(enabled); }
    public static ProgressBar createProgressBar(EditProfile activity) { return new ProgressBar(activity); }
    public static String joinParts(String first, String second, String third) { return first + second + third; }
    public static Parcelable getPhotoBitmap(SavedProfile saved) { return saved.scroll; }
    public static void applyPhoto(RecyclerView list, Parcelable state) { restoreRecycler(list, state); }

    public static ConstrainedCardView createSettingsItem(SettingItem group) { return toCardView(group); }
    public static void addItemView(SettingItem group, View view) { setItemView(group, view); }
    public static void addOption(SettingItem group, String title, View.OnClickListener listener) { setItemAction(group, title, listener); }
    public static LinearLayout createItemLayout(EditProfile activity, String title, ConstrainedCardView card) { return createRowFor(activity, title, card); }

    // A titled section: the caption above its card
    public final LinearLayout createRow(String title, ConstrainedCardView card) {
        LinearLayout section = new LinearLayout(this);
        section.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        titleView.setTextColor(PhotographyAccessors.getTextColor(this));
        titleView.setAlpha(0.55f);
        titleView.setPadding(dimenPx(20), dimenPx(16), dimenPx(20), dimenPx(6));
        section.addView(titleView);
        section.addView(card);
        return section;
    }

    public static ApiClient resolveClient(ApiClient2 source) { return clientOf(source); }
    public static ArrayList buildItems(ScaffoldConfig config) { return config.actions; }
    public static int maxVisibleButtons(ScaffoldConfig config) { return getLayoutMode(config); }

    // ---- members its callers (upload handlers, result callbacks, accessor classes) use ----

    /**
     * Signature version next to maxLength (the nickname version): ProfileUpdateCallback counts a
     * saved signature here and EditProfileCallback compares it with the value taken at request
     * time.
     */
    public int flagA;
    /** Spinner and button of the cover row that ProfileUploadHandler hides and shows. */
    public ProgressBar coverProgress;
    public View removeCoverButton;
    // Read only by the accessor classes.
    public TruncatedTextRow primaryTextRow;
    public ProgressBar progressBar;
    public String profileText;
    public int selectedPosition;

    /** Caches the edited profile so the other screens read the saved values. */
    public final void buildProfileJson() {
        if (profileJson != null) {
            ProfileCache.cacheCurrentProfile(profileJson);
        }
    }

    /** Tells the other screens that the profile changed. */
    public final void init() {
        ProfileCache.broadcastProfileRefresh(this);
    }

    /** Shows the cover image at url; an empty url clears it. */
    public final void setAvatarUrl(String url) {
        if (backgroundImageView == null) {
            return;
        }
        if (url == null || url.length() == 0) {
            backgroundImageView.setImageDrawable(null);
        } else {
            ImageLoader.getInstance(this).load(url, backgroundImageView, ImageCategory.IMAGE);
        }
    }

    /** A picked image: decoded at avatar size, then uploaded as the new avatar. */
    public final void loadBitmapFromUri(Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap bitmap = BitmapLoader.loadScaled(this, uri, 512, 262144L);
        if (bitmap == null) {
            android.widget.Toast.makeText(this, "图片读取失败", 0).show();
            return;
        }
        uploadBitmap(bitmap);
    }

    /** Uploads bitmap as the avatar; ProfileUploadHandler type 0 takes the reply. */
    public final void uploadBitmap(Bitmap bitmap) {
        if (avatarProgress != null) {
            avatarProgress.setVisibility(View.VISIBLE);
        }
        viewModel.uploadAvatar(bitmap, new ProfileUploadHandler(this, (byte) 0));
    }

    public final void selectItem(int position) {
        selectedPosition = position;
    }

    /** The mode chosen in the invite dialog (EditProfileClickListener2). */
    public final void updateSelectedMode(int mode) {
        selectedIndex = mode;
    }

    public static boolean sameAs(String a, String b) { return java.util.Objects.equals(a, b); }
    public static int blendColor(int color, float ratio, int target) { return app.color.ColorUtils.blend(color, ratio, target); }

    /** The toolbar could not be built: the reason goes to the log and no content view is set. */
    public final void showError(String message) {
        Logs.Logger2.log(message);
    }

    // ---- members the profile screen's own lines call ----

    // Opens the text editor for one field: kind 1 is the nickname, kind 2 the signature
    public final void updateField(int kind, String title, String hint, String initial) {
        EditTextDialog dialog = new EditTextDialog(this, title, hint, initial, kind != 1, new app.profile.NicknameValidator(kind, this));
        pendingRequest = dialog;
        dialog.show();
    }

    public static void showPopup(MenuPopup menu, int background, int textColor, int accentColor) { menu.setColors(background, textColor, accentColor); }
    public static void bindCallback(ForumClient client, ResultCallback callback) { client.fetchUserInfo(callback); }
    public static void attachScroll(RecyclerView list, RecyclerView.Adapter adapter) { setAdapterOf(list, adapter); }
    public static MaterialCardView getCardContent(MaterialCardView card) { return card; }
    public static View getCardChild(MaterialCardView card) { return card; }
    public static void setCardContentLayout(View content) { content.requestLayout(); }

    // Without a signed-in user the login page opens instead
    public static void showDefaultPage(EditProfile activity) { app.session.SessionUtils.redirectToLogin(activity); }
    public static void showEmptyState(EditProfile activity) {
        app.session.SessionUtils.redirectToLogin(activity);
        activity.finish();
    }

    // The toolbar's height: the theme's action bar size
    public static int measureHeight(EditProfile activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return dimenPx(56);
    }
}
