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

import form.FormBuilder;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.ActivityResultLauncher;
import results.FileChooserCallback;
import activity.ResultHostActivity;
import com.google.android.material.card.MaterialCardView;
import metrics.ScreenMetrics;
import collections.ListJoiner;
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
    public BirthdayPickerDialog dataLoader;
    public ImageView backgroundImage;
    public EditTextDialog pendingRequest;
    public TruncatedTextRow genderField;
    public TruncatedTextRow birthdayField;
    public TruncatedTextRow companyField;
    public TruncatedTextRow companyRow;
    public int selectedIndex;
    public int day;
    public int pageIndex;
    public ProgressBar iconProgress;
    public RecyclerView optionList;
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
    public int topInset;
    public CityPickerDialog adapter;
    public int total;
    public MenuPopup cardView;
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
            return ((ResultHostActivity) activity).registerForActivityResult((ActivityResultContract) contract, (FileChooserCallback) callback);
        }
        return null;
    }

    /**
     * Stores a String key/value pair in the FormBuilder only when LiveViewAccessors.getLevel() is
     * zero or above. Both key and value are cast to String, so any other type throws.
     */
    public static void putFormValue(Object builder, Object key, Object value) {
        if (LiveViewAccessors.getLevel() >= 0) {
            ((FormBuilder) builder).put((String) key, (String) value);
        }
        if (LiveViewAccessors.getLevel() <= 0) {
            Double probe = Double.decode(PushCallHelper.decodeLiteral("Ly3w42NsBFLmSy4"));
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
            Float probe = Float.decode(LiveViewAccessors.readValue("XV"));
            System.out.println(probe);
        }
    }

    /**
     * The avatar load is skipped, and nothing is returned, when PushCallHelper.getFlag() is zero
     * or negative. The url must be a String and the view an ImageView.
     */
    public static void loadAvatar(Object loader, Object view, Object url) {
        if (PushCallHelper.getFlag() > 0) {
            ((ImageLoader) loader).load((ImageView) view, (String) url);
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
            return ((SettingItem) item).getCard();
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
            return ListJoiner.joinList((Iterable) list, (String) fieldA, (String) fieldB, (String) fieldC, (Function1) callback, itemLimit);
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
     * Gives the status bar height that ScreenMetrics reports for the Context. A negative
     * StringDecoder flag returns 0 instead of a measurement.
     */
    public static int getStatusBarHeight(Object context) {
        if (StringDecoder.getFlag() >= 0) {
            return ScreenMetrics.statusBarHeight((Context) context);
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
}
