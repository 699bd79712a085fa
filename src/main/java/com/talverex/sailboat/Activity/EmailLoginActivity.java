/*
 * Builds an email login screen entirely in code and sends its three network requests. onCreate
 * colors the system bars, lays out a collapsing toolbar over a scrolling column, then fills the
 * form through buildLoginForm and loads the first captcha image through refreshImage. submitLogin,
 * refreshImage and sendVerificationCode share one pattern: parse a base URL, add a query
 * parameter, optionally attach a form body, set a header, then hand the call and an
 * EmailLoginResponseHandler, told apart by a byte, to the ApiClient reached through session. Any
 * exception while building a request goes to that client's deliverError with the same handler. The
 * public fields, many stored under two names, let listener, watcher and handler classes read and
 * change the page's views and flags. Most static helpers at the end wrap a single library call
 * behind a check on a helper-class value, and return null, zero or nothing when that check fails.
 */
package com.talverex.sailboat.Activity;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.base.BaseActivity;

import app.errors.ErrorFactory;

import Logs.Logger2;




import androidx.coordinatorlayout.widget.CoordinatorLayout;


import app.auth.EmailLoginClickListener;
import app.auth.EmailLoginResponseHandler;

import static androidx.core.graphics.ColorUtils.setAlphaComponent;

import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;

import app.theme.ColorUtils;

import app.ui2.ItemViews;

import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.upload.ResultCallback;

import watcher.InputWatcher;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.ArrayList;

/**
 * 邮箱登录页面
 */
public class EmailLoginActivity extends BaseActivity {
    /**
     * Given its value in the static initializer rather than inline, so it is not a compile-time
     * constant and reads of it are not folded into callers.
     */
    public static final int ZERO_VALUE;
    public static final int MODE_DEFAULT = 0;
    /**
     * Holds encoded text fragments that every visible label, hint, URL, header and parameter name
     * in this class is read from, through getters taking the table, a start offset and two more
     * ints.
     */
    private static final short[] shortTable;

    // ===== 邮箱登录相关 =====
    public AppCompatButton submitButton;
    /**
     * Resolved in onCreate from its own computed resource id but not applied to the window there;
     * the window bars use windowColor instead.
     */
    public int statusBarColor;
    public LinearLayout codeInputLayout;
    public EditText emailInput;
    public AppCompatButton secondaryButton;
    public ImageView iconImage;
    public LinearLayout formLayout;
    public EditText captchaInput;
    public int navigationBarColor;
    public LinearLayout captchaRow;
    public TextView forgotPasswordText;
    public EditText codeInput;
    /**
     * Set to true at the start of onDestroy; nothing in this class clears it again.
     */
    public boolean destroyed;
    /**
     * Set to true by sendVerificationCode and set either way by setLoading; this class never
     * resets it after a verification request.
     */
    public boolean loading;
    /**
     * Reset to false whenever buildLoginForm rebuilds the form.
     */
    public boolean sending;
    /**
     * Field initializers run before the constructor body, so this is fetched once per activity
     * instance; getForumClient yields null unless PhotographyAccessors.getXorKey() is negative.
     */
    public final ForumClient session = getForumClient();
    /**
     * Cleared by refreshImage each time a new captcha image is requested.
     */
    public String pendingCode;
    public String verifyToken;
    /**
     * Cleared by buildLoginForm so a rebuilt form starts with no remembered input.
     */
    public String lastInput;
    // The same views and values under the names the accessor classes read them by
    public AppCompatButton loginButton;
    public AppCompatButton registerButton;
    public EditText emailEditText;
    /**
     * Unlike the other aliases, this column has no twin field; onCreate assigns it and the local
     * of the same name together.
     */
    public LinearLayout contentLayout;
    public int navColor;

    static {
        // Runs before any instance exists, so ZERO_VALUE is 0 by the time the constructor reads
        // anything.
        ZERO_VALUE = 0;
        // The text getters address this array by start offset, so inserting or removing even one
        // entry shifts every text read at a later offset.
        shortTable = new short[]{-28746, 26627, 23920, -30364, -1203, -28746, 32332, 20559, -27252, -28780, 1640, 1652,
                1652, 1648, 1651, 1594, 1583, 1583, 1645, 1651, 1582, 1642, 1641, 1642, 1638, 1643, 1582, 1635, 1647,
                1645, 1583, 1633, 1648, 1641, 1583, 1653, 1651, 1637, 1650, 1583, 1637, 1645, 1633, 1641, 1644, 1582,
                1648, 1640, 1648, 2414, 2412, 2427, 2406, 2400, 2401, 985, 986, 978, 988, 987, 1002, 980, 982, 982, 986,
                960, 987, 961, 1002, 983, 972, 1002, 976, 984, 980, 988, 985, 2335, 2327, 2331, 2323, 2326, 1607, 1628,
                1624, 1622, 1629, 2432, 2438, 2448, 2439, 2474, 2460, 2449, 2816, 2933, 2827, 2873, 2865, 2868, 2874,
                2871, 2873, 2860, 2933, 2827, 2867, 2865, 2856, 2933, 2841, 2875, 2860, 2865, 2862, 2877, 2933, 2841,
                2861, 2860, 2864, 2649, 1029, 1050, 1030, 1025, -26359, 29206, 32732, 22258, 20630, -31614, 2461, 2439,
                -31469, 23490, 27973, 27483, 22327, 22029, 510, 508, 452, 475, 406, 477, 388, -30882, -31942, 24012,
                3209, 3231, 3209, 17380, -25593, 30488, -27099, -30872, 29864, 26581, 23454, -27078, -30857, 11408,
                1033, 1045, 1045, 1041, 1042, 1115, 1102, 1102, 1036, 1042, 1103, 1035, 1032, 1035, 1031, 1034, 1103,
                1026, 1038, 1036, 1102, 1024, 1041, 1032, 1102, 1044, 1042, 1028, 1043, 1102, 1028, 1036, 1024, 1032,
                1037, 1103, 1041, 1033, 1041, 3307, 3305, 3326, 3299, 3301, 3300, 1599, 1580, 1595, 1568, 1583, 1584,
                1558, 1573, 1574, 1582, 1568, 1575, 1558, 1580, 1572, 1576, 1568, 1573, 1406, 1398, 1402, 1394, 1399,
                2535, 2539, 2528, 2529, 2864, 2885, 2875, 2825, 2817, 2820, 2826, 2823, 2825, 2844, 2885, 2875, 2819,
                2817, 2840, 2885, 2857, 2827, 2844, 2817, 2846, 2829, 2885, 2857, 2845, 2844, 2816, 2135, 1942, 1929,
                1941, 1938, -27558, 32581, -24968, -28875, 24005, -30255, 1230, 1236, 766, 738, 738, 742, 741, 684, 697,
                697, 763, 741, 696, 764, 767, 764, 752, 765, 696, 757, 761, 763, 697, 759, 742, 767, 697, 739, 741, 755,
                740, 697, 755, 763, 759, 767, 762, 696, 742, 766, 742, 2484, 2486, 2465, 2492, 2490, 2491, 3268, 3270,
                3287, 3283, 3268, 3279, 3270, 987, 942, 976, 994, 1002, 1007, 993, 1004, 994, 1015, 942, 976, 1000,
                1002, 1011, 942, 962, 992, 1015, 1002, 1013, 998, 942, 962, 1014, 1015, 1003, 3259, -28744, 24537,
                -25439, 30654, 31348, 21338, -27005, -30770, 29710, 21822, -32470, 3125, 3119, -28680, -29796, 21866,
                23037, 31454, 24469, -30423, 22520, 29323, -27487, 32702, 23576, 21892, -28566, -32473, 29415, 23301,
                27778, 24524, 22096, -27714, -32013, 28979, -32607, -31547, 23091, 2934, 2912, 2934, 17435, -25608,
                28903, -28198, -32617, 29527, 364, 380, 380, 375, 383, 265, 268, -32355, 20988, -28028, 31131, -26458,
                -30229, 31275, 28503, 27329, -26355, 29202, 27573, -26514, 27667, -30188, 23157, -27857, -32158, 29090,
                17845, 22146, 30113, 20714, -25634, 28865, 32244, -31146, 22663, 22687, 17813, 32011, 21541, -26271,
                29310, 32692, 22170, -29604, 21846, 19551, 30216, 24274, 32241, 22714, -27762, 30865, 30043, 23669,
                -26352, 29199, 18299, 27793, 27327, 21580, 30575, -26352, 29199, -31592, 23113, 32709, 22251, -2382,
                18355, 27793, 27327, 25942, 22578, 27662, -31592, 23113, 1029, 1086, 1086, 1085, 1075, 1072, 1059, 1137,
                25425, 23883, 22459, -31572, 20573, 24999, 25199, 32107, 1137, 2336, 18218, 23407, 27145, -25170};
    }

    /**
     * All three string fields start out holding the one value emptyString returns, so later
     * comparisons against that value see them as unset.
     */
    public EmailLoginActivity() {
        String empty = PhotographyAccessors.emptyString();
        pendingCode = empty;
        verifyToken = empty;
        lastInput = empty;
        // When StringDecoder.getFlag() is zero or less, a value decoded from a fixed string is
        // parsed with Float.valueOf and printed; Float.valueOf throws NumberFormatException if the
        // decoded text is not a number.
        if (StringDecoder.getFlag() <= 0) {
            Float f = Float.valueOf(PhotographyAccessors.decodeString("AddLyJE"));
            System.out.println(f);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate before the window or content view is touched.
        super.onCreate(savedInstanceState);

        Window window = PushCallHelper.getWindow(this);
        int windowColorPart = toColorInt(ActivityFieldAccessor.windowColorId());
        // The two constants are bitwise complements, so this expression is just 0x7f1cac25 XOR
        // windowColorPart; with a part of 0 the key is 0x7f1cac25 itself.
        int windowColorKey = 0x7f1cac25 & ~windowColorPart | 0x80e353da & windowColorPart;
        int windowColorMask = toColorInt(ActivityFieldAccessor.windowColorMask());
        // This is windowColorKey XOR windowColorMask, so the resource id equals 0x7f1cac25 ^ part
        // ^ mask; when part and mask are equal they cancel and the id is 0x7f1cac25.
        int windowColorRes = ~windowColorKey & windowColorMask | windowColorKey & ~windowColorMask;
        int windowColor = ActivityFieldAccessor.getColor(this, windowColorRes);
        // Status bar and navigation bar both take the same window color here; the separate bar
        // colors computed below are only stored.
        PushCallHelper.setStatusBarColor(window, windowColor);
        PhotographyAccessors.setNavigationBarColor(window, windowColor);
        // Both window flag values come from XOR with helper fields, so changing
        // PushCallHelper.seed or PhotographyAccessors.xorBase changes which flags are added.
        LiveViewAccessors.addFlags(window, 0x80000083 ^ PushCallHelper.seed);
        LiveViewAccessors.addFlags(window, PhotographyAccessors.xorBase ^ 0xfffffca9);
        // 夜间模式下不使用浅色状态栏图标
        int systemUiVisibility = (PushCallHelper.getUiMode(PushCallHelper.getConfiguration(PhotographyAccessors.getResources(this)))
                & (PushCallHelper.seed ^ 0xb3)) != 32 ? 8464 : 256;
        // 8464 is 0x2110, the View flags LIGHT_STATUS_BAR, LAYOUT_STABLE and LIGHT_NAVIGATION_BAR;
        // 256 is LAYOUT_STABLE alone, so dark bar icons are requested only when the masked ui mode
        // is not 32.
        LiveViewAccessors.setSystemUiVisibility(PushCallHelper.getDecorView(window), systemUiVisibility);
        ActivityFieldAccessor.setSoftInputMode(window, StringDecoder.key ^ 0x282);
        // Resolves the same resource id as windowColor, so the page background matches both system
        // bars.
        int backgroundColor = ActivityFieldAccessor.getColor(this, windowColorRes);
        int statusColorPart = toColorInt(PhotographyAccessors.statusColorId());
        // Again a pair of complementary constants, so the final resource id is 0x7f0600fa ^
        // statusColorPart ^ statusColorMask.
        int statusColorKey = 0x7f0600fa & ~statusColorPart | 0x80f9ff05 & statusColorPart;
        int statusColorMask = toColorInt(PushCallHelper.statusColorMask());
        statusBarColor = ActivityFieldAccessor.getColor(this, statusColorKey & ~statusColorMask | ~statusColorKey & statusColorMask);
        int navigationColorPart = toColorInt(PhotographyAccessors.navigationColorId());
        // Same XOR scheme: the navigation resource id is 0x7f060827 ^ navigationColorPart ^
        // navigationColorMask.
        int navigationColorKey = 0x7f060827 & ~navigationColorPart | 0x80f9f7d8 & navigationColorPart;
        int navigationColorMask = toColorInt(PhotographyAccessors.navigationColorMask());
        // One resolved color is written to both navigationBarColor and navColor, so the two names
        // always agree after onCreate.
        navigationBarColor = navColor = ActivityFieldAccessor.getColor(this, navigationColorKey & ~navigationColorMask | ~navigationColorKey & navigationColorMask);

        CoordinatorLayout rootLayout = new CoordinatorLayout(this);
        // Used as both width and height of the root and the scroll view below, so the same value
        // must be a valid size for both layout param types.
        int matchParent = ActivityFieldAccessor.mask ^ 0x8e;
        LiveViewAccessors.setLayoutParams(rootLayout, new ViewGroup.LayoutParams(matchParent, matchParent));
        PushCallHelper.setBackgroundColor(rootLayout, backgroundColor);
        // Lets the coordinator pad itself for the status and navigation bars instead of drawing
        // beneath them.
        setFitsSystemWindows(rootLayout, true);

        ScaffoldConfig scaffoldConfig = new ScaffoldConfig();
        scaffoldConfig.title = new SpannableString(StringDecoder.getText(getShortTable(), 443,
                PushCallHelper.seed ^ 0x87, 2511));
        scaffoldConfig.titleCentered = false;
        // Background, scrim and both title text colors all take backgroundColor; only titleColor
        // uses the theme color from getColorValue.
        scaffoldConfig.backgroundColor = backgroundColor;
        scaffoldConfig.collapsedHeight = dipToPx(LiveViewAccessors.base ^ 0xfffffe19);
        scaffoldConfig.scrimColor = backgroundColor;
        scaffoldConfig.titleColor = PhotographyAccessors.getColorValue(this);
        scaffoldConfig.collapsedTextColor = backgroundColor;
        scaffoldConfig.expandedTextColor = backgroundColor;
        scaffoldConfig.showDivider = false;
        // Counts the pinned actions in the scaffold config. The screen is built only if that count
        // is not above getLayoutMode's layoutMode. With no actions the count stays 0, so
        // the page builds whenever the limit is zero or more.
        ArrayList actions = getActions(scaffoldConfig);
        int size = PhotographyAccessors.size(actions);
        int pinnedCount = 0;
        int index = 0;
        while (index < size) {
            Object action = ActivityFieldAccessor.getItem(actions, index);
            // The step is LiveViewAccessors.base ^ 0xfffffe20; the loop only terminates if that
            // value is positive.
            index += LiveViewAccessors.base ^ 0xfffffe20;
            if (isPendingUpdate((DialogButtonModel) action)) {
                // The increment comes from ActivityFieldAccessor.mask; each action isPendingUpdate
                // accepts adds it once.
                pinnedCount = (ActivityFieldAccessor.mask ^ 0xffffff70) + pinnedCount;
            }
        }
        if (pinnedCount <= getLayoutMode(scaffoldConfig)) {
            // ToolbarHelper inserts a collapsible app bar into rootLayout and returns its toolbar;
            // createToolbar yields null when PushCallHelper.getMode() is zero or less.
            Toolbar toolbar = createToolbar(this, rootLayout, scaffoldConfig);
            PushCallHelper.setBackgroundColor(toolbar, backgroundColor);
            // 去掉阴影
            PhotographyAccessors.setElevation(toolbar, 0.0F);
            ActivityFieldAccessor.setTitle(toolbar,
                    LiveViewAccessors.getString(getShortTable(), 447, LiveViewAccessors.base ^ 0xfffffe23, 904));
            // Only when the toolbar sits in an AppBarLayout is that bar recolored and flattened.
            if (ActivityFieldAccessor.getParent(toolbar) instanceof AppBarLayout) {
                AppBarLayout appBar = (AppBarLayout) ActivityFieldAccessor.getParent(toolbar);
                PushCallHelper.setBackgroundColor(appBar, backgroundColor);
                // 同样移除 AppBar 阴影
                setElevation(appBar, 0.0F);
                // AppBarLayout's default state list animator sets elevation from its state, so
                // clearing it keeps the zero elevation from being reapplied.
                LiveViewAccessors.setStateListAnimator(appBar, null);
            }
            NestedScrollView nestedScrollView = new NestedScrollView(this);
            CoordinatorLayout.LayoutParams scrollParams = new CoordinatorLayout.LayoutParams(matchParent, matchParent);
            // ScrollingViewBehavior lays the scroll view out below the app bar; applyMarginParams
            // attaches it only when StringDecoder.getFlag() is positive.
            applyMarginParams(scrollParams, new AppBarLayout.ScrollingViewBehavior());
            LiveViewAccessors.setLayoutParams(nestedScrollView, scrollParams);
            // Makes the content column stretch to at least the visible height even when the form
            // is short.
            LiveViewAccessors.setFillViewport(nestedScrollView, true);
            // Scrolling in this view is not dispatched to the coordinator, so it does not collapse
            // or expand the app bar.
            LiveViewAccessors.setNestedScrollingEnabled(nestedScrollView, false);
            PushCallHelper.addChild(rootLayout, nestedScrollView);

            LinearLayout contentLayout = this.contentLayout = new LinearLayout(this);
            // Orientation 1 is VERTICAL and gravity 1 is CENTER_HORIZONTAL, so logo, texts and
            // form stack in a centered column.
            LiveViewAccessors.setOrientation(contentLayout, 1);
            PushCallHelper.setGravity(contentLayout, 1);
            int horizontalPaddingDp = PushCallHelper.seed ^ 0x9f;
            int paddingLeft = dipToPx(horizontalPaddingDp);
            int paddingTop = dipToPx(StringDecoder.key ^ 0x28a);
            int paddingRight = dipToPx(horizontalPaddingDp);
            int navigationBarHeight = dpToPx(this);
            ActivityFieldAccessor.setPadding(contentLayout, paddingLeft, paddingTop, paddingRight,
                    0 - (0 - dipToPx(32) - navigationBarHeight));
            PhotographyAccessors.addView(nestedScrollView, contentLayout, new FrameLayout.LayoutParams(matchParent, matchParent));

            ImageView imageView = new ImageView(this);
            // The drawable resource id is 0x80f7ffd0 XOR PhotographyAccessors.xorBase, so changing
            // xorBase changes which image loads.
            LiveViewAccessors.setImageResource(imageView, 0x80f7ffd0 ^ PhotographyAccessors.xorBase);
            int logoSizeDp = PushCallHelper.seed ^ 0xc3;
            PushCallHelper.addView(contentLayout, imageView,
                    new LinearLayout.LayoutParams(dipToPx(logoSizeDp), dipToPx(logoSizeDp)));

            int titleSizeBase = PhotographyAccessors.xorBase;
            int titleColor = PhotographyAccessors.getColorValue(this);
            // The final true makes createLabel apply the bold typeface to the title.
            TextView textView = LiveViewAccessors.createLabel(this,
                    PushCallHelper.getString(getShortTable(), 449, LiveViewAccessors.base ^ 0xfffffe28, 800),
                    titleSizeBase ^ 0xfffffebd, titleColor, true);
            int wrapContent = PhotographyAccessors.xorBase ^ 0x157;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
            layoutParams.topMargin = dipToPx(StringDecoder.key ^ 0x280);
            PushCallHelper.addView(contentLayout, textView, layoutParams);

            // minValue applies an alpha to the theme color, so the subtitle is a faded version of
            // the title color.
            int subtitleColor = minValue(PhotographyAccessors.getColorValue(this), ActivityFieldAccessor.mask ^ 0xffffffea);
            TextView textView2 = LiveViewAccessors.createLabel(this,
                    LiveViewAccessors.getString(getShortTable(), 458, LiveViewAccessors.base ^ 0xfffffe37, 2494),
                    StringDecoder.key ^ 0x29f, subtitleColor, false);
            ActivityFieldAccessor.setGravity(textView2, ActivityFieldAccessor.mask ^ 0xffffff60);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(wrapContent, wrapContent);
            layoutParams2.topMargin = dipToPx(LiveViewAccessors.base ^ 0xfffffe29);
            PushCallHelper.addView(contentLayout, textView2, layoutParams2);

            // formLayout must exist before buildLoginForm runs, because that method first removes
            // all children of the form it fetches.
            LiveViewAccessors.setOrientation(formLayout = new LinearLayout(this), 1);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(matchParent, wrapContent);
            layoutParams3.topMargin = dipToPx(horizontalPaddingDp);
            // Adds the form through the getFormLayout accessor, then buildLoginForm is invoked
            // through PushCallHelper to fill it.
            PushCallHelper.addView(contentLayout, LiveViewAccessors.getFormLayout(this), layoutParams3);
            PushCallHelper.buildLoginForm(this);
            // The content view is set only after the whole view tree is built, so the first layout
            // pass sees every child.
            LiveViewAccessors.setContentView(this, rootLayout);
            // Called after the form is built because refreshImage does nothing while the captcha
            // ImageView is still null.
            LiveViewAccessors.refreshImage(this);
            // When PhotographyAccessors.getXorKey() is zero or more, a decoded string is parsed
            // with Long.valueOf and printed; a non-numeric result throws NumberFormatException.
            if (PhotographyAccessors.getXorKey() >= 0) {
                Long l = Long.valueOf(LiveViewAccessors.decodeText("b3G5Rba6if5yCTlY"));
                System.out.println(l);
            }
        } else {
            // Reached when more actions are pinned than layoutMode allows; no content view is set,
            // and the message built with the layout mode goes to logError.
            logError(formatText(new StringBuilder(LiveViewAccessors.getString(getShortTable(), 480,
                    PushCallHelper.seed ^ 0x92, 1105)), getLayoutMode(scaffoldConfig),
                    StringDecoder.getText(getShortTable(), 497, LiveViewAccessors.base ^ 0xfffffe24, 2304)));
        }
    }

    /**
     * 构建登录表单：邮箱、图形验证码、验证码输入框及按钮
     */
    public final void buildLoginForm() {
        // Clearing the form first means repeated calls rebuild it instead of appending a second
        // set of fields.
        PushCallHelper.removeAllViews(LiveViewAccessors.getFormLayout(this));
        sending = false;
        lastInput = PhotographyAccessors.emptyString();
        String emailHint = StringDecoder.getText(getShortTable(), 369, ActivityFieldAccessor.mask ^ 0xffffff7a, 1039);
        // The email field is stored in both emailInput and emailEditText, then its IME options are
        // set from a value derived from ActivityFieldAccessor.mask.
        ActivityFieldAccessor.setImeOptions(emailInput = emailEditText = PhotographyAccessors.newEditText(this,
                PushCallHelper.seed ^ 0xa2, emailHint), ActivityFieldAccessor.mask ^ 0xffffff74);
        LinearLayout form = LiveViewAccessors.getFormLayout(this);
        // The email field is read back through getEmailInput before wrapping, so that accessor
        // must return the field assigned just above.
        LinearLayout emailLayout = PhotographyAccessors.wrapInput(this, ActivityFieldAccessor.getEmailInput(this));
        int inputHeightDp = PushCallHelper.seed ^ 0xb7;
        // inputHeightDp sizes the email box, captcha box, captcha image, code box and submit
        // button alike, so changing it resizes all of them together.
        int inputHeight = dipToPx(inputHeightDp);
        int matchParent = PushCallHelper.seed ^ 0xffffff7c;
        PushCallHelper.addView(form, emailLayout, new LinearLayout.LayoutParams(matchParent, inputHeight));

        LinearLayout horizontalLayout = new LinearLayout(this);
        LiveViewAccessors.setOrientation(horizontalLayout, 0);
        PushCallHelper.setGravity(horizontalLayout, LiveViewAccessors.base ^ 0xfffffe31);
        String captchaHint = LiveViewAccessors.getString(getShortTable(), 380, StringDecoder.key ^ 0x297, 2790);
        LinearLayout captchaLayout = PhotographyAccessors.wrapInput(this,
                captchaInput = PhotographyAccessors.newEditText(this, StringDecoder.key ^ 0x1293, captchaHint));
        // Width 0 with weight 1 lets the captcha field take whatever row width remains after the
        // image and its margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dipToPx(inputHeightDp), 1.0F);
        int spacingDp = LiveViewAccessors.base ^ 0xfffffe2b;
        params.rightMargin = dipToPx(spacingDp);
        PushCallHelper.addView(horizontalLayout, captchaLayout, params);

        // The ImageView is created here and stored in iconImage; the lines below reach it back
        // through getIconImage.
        PushCallHelper.setScaleType(iconImage = new ImageView(this), ActivityFieldAccessor.getScaleType());
        PushCallHelper.setAdjustViewBounds(LiveViewAccessors.getIconImage(this), false);
        ActivityFieldAccessor.setPadding(LiveViewAccessors.getIconImage(this), 0, 0, 0, 0);
        ImageView imageView = LiveViewAccessors.getIconImage(this);
        int inputBackgroundColor = PushCallHelper.getInputBackgroundColor(this);
        int smallSize = PhotographyAccessors.xorBase ^ 0xfffffea5;
        LiveViewAccessors.setBackground(imageView, LiveViewAccessors.roundedDrawable(inputBackgroundColor, smallSize));
        // Clipping to the outline trims the captcha image to the rounded background drawn behind
        // it.
        ActivityFieldAccessor.setClipToOutline(LiveViewAccessors.getIconImage(this), true);
        LiveViewAccessors.setContentDescription(LiveViewAccessors.getIconImage(this),
                LiveViewAccessors.getString(getShortTable(), 385, PhotographyAccessors.xorBase ^ 0xfffffeae, 2354));
        // Listener mode 0 is attached to the captcha image; the mode byte tells
        // EmailLoginClickListener which action a tap runs.
        LiveViewAccessors.setOnClickListener(LiveViewAccessors.getIconImage(this), new EmailLoginClickListener(this, (byte) 0));
        PushCallHelper.addView(horizontalLayout, LiveViewAccessors.getIconImage(this),
                new LinearLayout.LayoutParams(dipToPx(ActivityFieldAccessor.mask ^ 0xffffffed), dipToPx(inputHeightDp)));
        int wrapContent = ActivityFieldAccessor.mask ^ 0x8f;
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(matchParent, wrapContent);
        rowParams.topMargin = dipToPx(smallSize);
        PushCallHelper.addView(LiveViewAccessors.getFormLayout(this), horizontalLayout, rowParams);
        // Stored only after the row is added, so captchaRow holds the fully assembled row.
        captchaRow = horizontalLayout;

        // This one value is both the code field's input type and, cast to byte at the secondary
        // button listener, that listener's mode; changing it changes both.
        int codeInputType = StringDecoder.key ^ 0x290;
        ActivityFieldAccessor.setImeOptions(codeInput = PhotographyAccessors.newEditText(this, codeInputType,
                LiveViewAccessors.getString(getShortTable(), 392, PhotographyAccessors.xorBase ^ 0xfffffea5, 2902)),
                PushCallHelper.seed ^ 0x85);
        // InputWatcher with mode 4 observes edits to the code field.
        PhotographyAccessors.addTextChangedListener(LiveViewAccessors.getCodeInput(this), new InputWatcher(this, (byte) 4));
        LinearLayout codeLayout = codeInputLayout = PhotographyAccessors.wrapInput(this, LiveViewAccessors.getCodeInput(this));
        int codeVisibility;
        // Code box and secondary button start with the same visibility, taken from
        // LiveViewAccessors.base.
        int buttonVisibility = codeVisibility = LiveViewAccessors.base ^ 0xfffffe29;
        PhotographyAccessors.setVisibility(codeLayout, codeVisibility);
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(matchParent, dipToPx(inputHeightDp));
        codeParams.topMargin = dipToPx(smallSize);
        // The code box is added through the getCodeInputLayout accessor, which must return
        // codeInputLayout assigned above.
        PushCallHelper.addView(LiveViewAccessors.getFormLayout(this), PushCallHelper.getCodeInputLayout(this), codeParams);

        String buttonColorText = LiveViewAccessors.getString(getShortTable(), 404, LiveViewAccessors.base ^ 0xfffffe26, 335);
        // The submit color and both secondary button colors below are parsed from this same table
        // text.
        int buttonColor = LiveViewAccessors.parseColor(buttonColorText);
        int styleBase = LiveViewAccessors.base;
        String submitText = LiveViewAccessors.getString(getShortTable(), 411, PushCallHelper.seed ^ 0x84, 554);
        int sizeBase = PhotographyAccessors.xorBase;
        int cornerBase = PhotographyAccessors.xorBase;
        int paddingBase = PhotographyAccessors.xorBase;
        int buttonWidth = PushCallHelper.seed ^ 0xffffff7c;
        // The created button is stored in submitButton and loginButton; setTypeface with style 1
        // makes its text bold, and createActionButton yields null unless getXorKey() is negative.
        PhotographyAccessors.setTypeface(submitButton = loginButton = createActionButton(this, submitText, sizeBase ^ 0xfffffea6,
                buttonColor, cornerBase ^ 0x156, paddingBase ^ 0xfffffeb9, buttonWidth, styleBase ^ 0xfffffe15, 0), null, 1);
        LiveViewAccessors.setTextIncludeFontPadding(PhotographyAccessors.getSubmitButton(this), false);
        // Listener mode 1 is attached to the submit button.
        LiveViewAccessors.setOnClickListener(PhotographyAccessors.getSubmitButton(this), new EmailLoginClickListener(this, (byte) 1));
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(matchParent, dipToPx(inputHeightDp));
        submitParams.topMargin = dipToPx(PushCallHelper.seed ^ 0x95);
        PushCallHelper.addView(LiveViewAccessors.getFormLayout(this), PhotographyAccessors.getSubmitButton(this), submitParams);

        // fadedColor is the button color passed through minValue, which returns
        // setAlphaComponent(color, value) unless getXorKey() is positive. borderColor keeps
        // the plain color.
        int fadedColor = minValue(LiveViewAccessors.parseColor(buttonColorText), PhotographyAccessors.xorBase ^ 0xfffffeb1);
        // Parsed again from the same text, so the secondary button border matches the submit color
        // at full opacity.
        int borderColor = LiveViewAccessors.parseColor(buttonColorText);
        int secondaryStyleBase = PhotographyAccessors.xorBase;
        // The secondary button is stored in both secondaryButton and registerButton and gets the
        // same starting visibility as the code box.
        PhotographyAccessors.setVisibility(secondaryButton = registerButton = createActionButton(this,
                PhotographyAccessors.getString(getShortTable(), 418, PushCallHelper.seed ^ 0x8f, 2467),
                ActivityFieldAccessor.mask ^ 0xffffff7c, fadedColor, borderColor, ActivityFieldAccessor.mask ^ 0xffffff7f,
                buttonWidth, secondaryStyleBase ^ 0xfffffe83, 0), buttonVisibility);
        LiveViewAccessors.setOnClickListener(ActivityFieldAccessor.getSecondaryButton(this),
                new EmailLoginClickListener(this, (byte) codeInputType));
        // The secondary button height comes from its own seed-derived value rather than
        // inputHeightDp.
        LinearLayout.LayoutParams secondaryParams = new LinearLayout.LayoutParams(matchParent,
                dipToPx(PushCallHelper.seed ^ 0xa9));
        secondaryParams.topMargin = dipToPx(spacingDp);
        PushCallHelper.addView(LiveViewAccessors.getFormLayout(this), ActivityFieldAccessor.getSecondaryButton(this),
                secondaryParams);

        int tipColor = minValue(PhotographyAccessors.getColorValue(this), LiveViewAccessors.base ^ 0xfffffea6);
        // The tip label is stored in forgotPasswordText, uses the faded theme color and smallSize
        // as text size, and gets its gravity from StringDecoder.key.
        ActivityFieldAccessor.setGravity(forgotPasswordText = LiveViewAccessors.createLabel(this,
                PhotographyAccessors.getString(getShortTable(), 430, LiveViewAccessors.base ^ 0xfffffe2c, 2928),
                smallSize, tipColor, false), StringDecoder.key ^ 0x283);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
        tipParams.topMargin = dipToPx(StringDecoder.key ^ 0x29c);
        PushCallHelper.addView(LiveViewAccessors.getFormLayout(this), LiveViewAccessors.getForgotPasswordText(this), tipParams);
    }

    /**
     * 提交邮箱登录：校验验证码后发起请求
     */
    public final void submitLogin() {
        // While the sending check holds, nothing is sent or validated; the value print at the end
        // still runs either way.
        if (!LiveViewAccessors.isSending(this)) {
            // Reads the code field's text, turns it into a String and trims surrounding whitespace
            // before validation.
            String code = LiveViewAccessors.trim(PushCallHelper.stringOf(ActivityFieldAccessor.getText(
                    LiveViewAccessors.getCodeInput(this))));
            // If isValid rejects the trimmed code against the table text, only a toast is shown;
            // loading state is never entered, so the submit button stays enabled.
            if (!PushCallHelper.isValid(code,
                    PushCallHelper.getString(getShortTable(), 140, ActivityFieldAccessor.mask ^ 0xffffff76, 416))) {
                ActivityFieldAccessor.showToast(this,
                        PushCallHelper.getString(getShortTable(), 147, LiveViewAccessors.base ^ 0xfffffe2d, 3241));
                return;
            }
            // Loading state is entered before the request is built, so a failure while building
            // still leaves the page loading until the handler reports back.
            ActivityFieldAccessor.setLoadingState(this,
                    StringDecoder.getText(getShortTable(), 159, PushCallHelper.seed ^ 0x86, 3254), true);
            String deviceId = PushCallHelper.getDeviceId(this);
            // Handler mode 1 marks this response as the login result.
            EmailLoginResponseHandler handler = new EmailLoginResponseHandler(this, (byte) 1);
            // Reaches the ApiClient by taking session.client as an ApiClient2 and then that
            // object's client field.
            ApiClient client = getApiClient((ApiClient2) getCachedView(LiveViewAccessors.getSession(this)));
            try {
                // An invalid base URL makes parse$okhttp throw IllegalArgumentException, which
                // leaves parsedUrl null; checkNotNull then throws and the outer catch reports the
                // failure.
                String baseUrl = PushCallHelper.getString(getShortTable(), 164, LiveViewAccessors.base ^ 0xfffffe06, 1121);
                HttpUrl parsedUrl = null;
                try {
                    // 地址无效时保持为 null
                    HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                    setRequestBody(urlBuilder, null, baseUrl);
                    parsedUrl = getHttpRequest(urlBuilder);
                } catch (IllegalArgumentException e) {}
                PhotographyAccessors.checkNotNull(parsedUrl);
                // newBuilder starts from the parsed base URL, so the query parameter added next is
                // appended to it.
                HttpUrl.Builder urlBuilder = getRequestBuilder(parsedUrl);
                setErrorText(urlBuilder,
                        PushCallHelper.getString(getShortTable(), 203, ActivityFieldAccessor.mask ^ 0xffffff77, 3210),
                        PushCallHelper.getString(getShortTable(), 209, StringDecoder.key ^ 0x280, 1609));
                HttpUrl url = getHttpRequest(urlBuilder);
                FormBody.Builder formBuilder = new FormBody.Builder();
                // The form body carries two fields: the device id and the trimmed code.
                setRequestHeader(formBuilder, StringDecoder.getText(getShortTable(), 227, StringDecoder.key ^ 0x297, 1307),
                        deviceId);
                setRequestHeader(formBuilder,
                        StringDecoder.getText(getShortTable(), 232, ActivityFieldAccessor.mask ^ 0xffffff75, 2436), code);
                FormBody formBody = getAuthRequest(formBuilder);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                // header replaces any earlier value under the same name on this request.
                setRequestField(requestBuilder,
                        PhotographyAccessors.getString(getShortTable(), 236, PhotographyAccessors.xorBase ^ 0xfffffeb2, 2920),
                        StringDecoder.getText(getShortTable(), 263, 1, 2150));
                // Sets the HTTP method named by the table text together with the form body.
                applyPostAction(requestBuilder,
                        PushCallHelper.getString(getShortTable(), 264, PhotographyAccessors.xorBase ^ 0xfffffead, 1990),
                        formBody);
                Request request = requestBuilder.build();
                OkHttpClient httpClient = getCallback(client);
                // requestData receives the unsent call and the handler; the outcome is reported
                // through the handler.
                startRequest(client, httpClient.newCall(request), handler);
            } catch (Exception e) {
                // The error text is the table prefix followed by the exception message, delivered
                // to the same handler as a failed response would be.
                StringBuilder builder = new StringBuilder(PushCallHelper.getString(getShortTable(), 268,
                        ActivityFieldAccessor.mask ^ 0xffffff79, 1268));
                PhotographyAccessors.append(builder, PhotographyAccessors.getMessage(e));
                setClickHandler(client, handler, PhotographyAccessors.asString(builder));
            }
        }
        // When LiveViewAccessors.getFlag() is zero or less, a decoded string is parsed with
        // Double.valueOf and printed, whether or not a request was sent.
        if (LiveViewAccessors.getFlag() <= 0) {
            Double d = Double.valueOf(PhotographyAccessors.decodeString("7ManVnKjl6OMO4H"));
            System.out.println(d);
        }
    }

    /**
     * 获取验证码图片
     */
    public final void refreshImage() {
        ImageView imageView = LiveViewAccessors.getIconImage(this);
        // Skipped until buildLoginForm has created the captcha image and while isRefreshing
        // reports a refresh already under way.
        if (imageView != null && !ActivityFieldAccessor.isRefreshing(this)) {
            // Clearing pendingCode and the image first means no stale captcha remains shown or
            // remembered while the new one loads.
            pendingCode = PhotographyAccessors.emptyString();
            LiveViewAccessors.setImageDrawable(imageView, null);
            // Handler mode 0 marks this response as the captcha image.
            EmailLoginResponseHandler handler = new EmailLoginResponseHandler(this, (byte) 0);
            ApiClient client = getApiClient((ApiClient2) getCachedView(LiveViewAccessors.getSession(this)));
            try {
                String baseUrl = LiveViewAccessors.getString(getShortTable(), 276, PhotographyAccessors.xorBase ^ 0xfffffe8e,
                        662);
                HttpUrl parsedUrl = null;
                try {
                    // 地址无效时保持为 null
                    HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                    // Same URL parsing as submitLogin: an invalid base URL ends in checkNotNull
                    // throwing, and the outer catch reports it.
                    setRequestBody(urlBuilder, null, baseUrl);
                    parsedUrl = getHttpRequest(urlBuilder);
                } catch (IllegalArgumentException e) {}
                PhotographyAccessors.checkNotNull(parsedUrl);
                HttpUrl.Builder urlBuilder = getRequestBuilder(parsedUrl);
                setErrorText(urlBuilder,
                        LiveViewAccessors.getString(getShortTable(), 315, LiveViewAccessors.base ^ 0xfffffe27, 2517),
                        StringDecoder.getText(getShortTable(), 321, LiveViewAccessors.base ^ 0xfffffe26, 3239));
                HttpUrl url = getHttpRequest(urlBuilder);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                setRequestField(requestBuilder,
                        StringDecoder.getText(getShortTable(), 328, StringDecoder.key ^ 0x289, 899),
                        PhotographyAccessors.getString(getShortTable(), 355, 1, 3210));
                // get() makes this a body-less GET, unlike the two form POSTs in this class.
                refreshClient(requestBuilder);
                Request request = requestBuilder.build();
                OkHttpClient httpClient = getCallback(client);
                startRequest(client, httpClient.newCall(request), handler);
            } catch (Exception e) {
                StringBuilder builder = new StringBuilder(PhotographyAccessors.getString(getShortTable(), 356,
                        PhotographyAccessors.xorBase ^ 0xfffffea4, 3087));
                PhotographyAccessors.append(builder, PhotographyAccessors.getMessage(e));
                setClickHandler(client, handler, PhotographyAccessors.asString(builder));
            }
        }
        // When ActivityFieldAccessor.getFlag() is zero or less, a decoded hex text is parsed with
        // Long.valueOf and printed.
        if (ActivityFieldAccessor.getFlag() <= 0) {
            Long l = Long.valueOf(PushCallHelper.decodeHex("2PDPimQWh8UtUc4riKXIw7F3rvdg"));
            System.out.println(l);
        }
    }

    /**
     * 发送验证码
     */
    public final void sendVerificationCode(int maxAttempts) {
        // A request needs no sending flag, a positive maxAttempts and a non-empty email; with
        // maxAttempts 2 and an empty email nothing is sent and no toast appears.
        if (!LiveViewAccessors.isSending(this) && maxAttempts > 0
                && !PhotographyAccessors.isEmpty(ActivityFieldAccessor.getEmail(this))) {
            // loading is set here and not cleared anywhere in this method.
            loading = true;
            String deviceId = PushCallHelper.getDeviceId(this);
            String email = ActivityFieldAccessor.getEmail(this);
            // Handler mode 2 marks this response as the verification code send.
            EmailLoginResponseHandler handler = new EmailLoginResponseHandler(this, (byte) 2);
            ApiClient client = getApiClient((ApiClient2) getCachedView(LiveViewAccessors.getSession(this)));
            try {
                // Base URL from the table, parsed the same way as in the other two requests; an
                // invalid one ends in the outer catch.
                String baseUrl = PhotographyAccessors.getString(getShortTable(), 10, PushCallHelper.seed ^ 0xa4, 1536);
                HttpUrl parsedUrl = null;
                try {
                    // 地址无效时保持为 null
                    HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                    setRequestBody(urlBuilder, null, baseUrl);
                    parsedUrl = getHttpRequest(urlBuilder);
                } catch (IllegalArgumentException e) {}
                PhotographyAccessors.checkNotNull(parsedUrl);
                HttpUrl.Builder urlBuilder = getRequestBuilder(parsedUrl);
                setErrorText(urlBuilder,
                        LiveViewAccessors.getString(getShortTable(), 49, PhotographyAccessors.xorBase ^ 0xfffffeaf, 2319),
                        PhotographyAccessors.getString(getShortTable(), 55, PushCallHelper.seed ^ 0x95, 949));
                HttpUrl url = getHttpRequest(urlBuilder);
                FormBody.Builder formBuilder = new FormBody.Builder();
                // The form carries three fields: device id, email, and maxAttempts converted to
                // text by toStringValue.
                setRequestHeader(formBuilder,
                        PushCallHelper.getString(getShortTable(), 77, LiveViewAccessors.base ^ 0xfffffe24, 2426), deviceId);
                setRequestHeader(formBuilder,
                        PushCallHelper.getString(getShortTable(), 82, LiveViewAccessors.base ^ 0xfffffe24, 1587), email);
                setRequestHeader(formBuilder,
                        PushCallHelper.getString(getShortTable(), 87, PushCallHelper.seed ^ 0x84, 2549),
                        LiveViewAccessors.toStringValue(maxAttempts));
                FormBody formBody = getAuthRequest(formBuilder);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                setRequestField(requestBuilder,
                        PushCallHelper.getString(getShortTable(), 94, PushCallHelper.seed ^ 0x98, 2904),
                        PushCallHelper.getString(getShortTable(), 121, 1, 2664));
                applyPostAction(requestBuilder,
                        PushCallHelper.getString(getShortTable(), 122, StringDecoder.key ^ 0x296, 1109), formBody);
                Request request = requestBuilder.build();
                OkHttpClient httpClient = getCallback(client);
                // The request is handed to the client for sending; its result reaches handler mode
                // 2.
                startRequest(client, httpClient.newCall(request), handler);
            } catch (Exception e) {
                StringBuilder builder = new StringBuilder(PhotographyAccessors.getString(getShortTable(), 126,
                        PushCallHelper.seed ^ 0x8b, 2471));
                PhotographyAccessors.append(builder, PhotographyAccessors.getMessage(e));
                setClickHandler(client, handler, PhotographyAccessors.asString(builder));
            }
        } else if (maxAttempts <= 0) {
            ActivityFieldAccessor.showToast(this,
                    StringDecoder.getText(getShortTable(), 134, PushCallHelper.seed ^ 0x85, 2101));
        }
        // When PushCallHelper.getMode() is zero or less, a decoded text is parsed with
        // Integer.decode and printed.
        if (PushCallHelper.getMode() <= 0) {
            Integer integer = Integer.decode(ActivityFieldAccessor.decodeHex("vR70co3NvIdpJdKrPW8o"));
            System.out.println(integer);
        }
    }

    /**
     * 设置按钮加载状态
     */
    public final void setLoading(String text, boolean loading) {
        // The field is updated even when the submit button does not exist yet.
        this.loading = loading;
        AppCompatButton button = PhotographyAccessors.getSubmitButton(this);
        if (button != null) {
            // For a bit b the expression equals b XOR 1: loading true gives 0 and disables the
            // button, loading false gives 1 and enables it.
            ActivityFieldAccessor.setEnabled(button, (~(loading ? 1 : 0) & 1 | (loading ? 1 : 0) & ~1) != 0);
            // A dimmed button at alpha 0.65 signals loading; full opacity restores it.
            ActivityFieldAccessor.setAlpha(PhotographyAccessors.getSubmitButton(this), loading ? 0.65F : 1.0F);
            PhotographyAccessors.setText(PhotographyAccessors.getSubmitButton(this), text);
        }
        // When getXorKey() is zero or more, a decoded string is parsed with Long.valueOf and
        // printed.
        if (PhotographyAccessors.getXorKey() >= 0) {
            Long l = Long.valueOf(LiveViewAccessors.decodeText("owYdBcQirkrzFvNZ"));
            System.out.println(l);
        }
    }

    /**
     * 包装输入框为带背景的 LinearLayout
     */
    public final LinearLayout wrapInputField(EditText input) {
        // The wrapper supplies the rounded background, since createEditText removes the field's
        // own background.
        LinearLayout layout = new LinearLayout(this);
        PushCallHelper.setGravity(layout, LiveViewAccessors.base ^ 0xfffffe31);
        LiveViewAccessors.setBackground(layout,
                LiveViewAccessors.roundedDrawable(PushCallHelper.getInputBackgroundColor(this),
                ActivityFieldAccessor.mask ^ 0xffffff7f));
        // The field fills the wrapper in both directions, so the wrapper's fixed height set by
        // callers decides its height.
        int matchParent = StringDecoder.key ^ 0xfffffd6d;
        PushCallHelper.addView(layout, input, new LinearLayout.LayoutParams(matchParent, matchParent));
        return layout;
    }

    /**
     * 显示提示（为空时使用默认文字）
     */
    public final void showToast(String message) {
        // A message isEmpty reports as empty is replaced by the default table text; duration 0 is
        // Toast.LENGTH_SHORT.
        LiveViewAccessors.show(ActivityFieldAccessor.makeToast(this,
                PhotographyAccessors.isEmpty(message)
                ? LiveViewAccessors.getString(getShortTable(), 0, PhotographyAccessors.xorBase ^ 0xfffffea3, 1089) : message,
                0));
    }

    /** showToast under the name the accessor classes call it by */
    public final void showMessage(String message) {
        showToast(message);
    }

    /** submitLogin under the name the editor action calls it by */
    public final void login() {
        submitLogin();
    }

    /** buildLoginForm under the name the accessor classes call it by */
    public final void buildLayout() {
        buildLoginForm();
    }

    /** createEditText under the name the accessor classes call it by */
    public final EditText createInput(int inputType, String hint) {
        return createEditText(inputType, hint);
    }

    // ===== 资源/工厂方法 =====

    /**
     * 创建带提示的 EditText
     */
    public final EditText createEditText(int inputType, String hint) {
        // Builds a bare single-line field meant to be placed inside wrapInputField's rounded box.
        EditText editText = new EditText(this);
        ActivityFieldAccessor.setSingleLine(editText, true);
        PushCallHelper.setInputType(editText, inputType);
        ActivityFieldAccessor.setHint(editText, hint);
        PhotographyAccessors.setTextColor(editText, PhotographyAccessors.getColorValue(this));
        // The hint color is the text color with a reduced alpha from minValue.
        ActivityFieldAccessor.setHintTextColor(editText,
                minValue(PhotographyAccessors.getColorValue(this), PhotographyAccessors.xorBase ^ 0xfffffed1));
        // Size 15 is read in the unit given by the first argument, which comes from
        // ActivityFieldAccessor.mask.
        PushCallHelper.setTextSize(editText, ActivityFieldAccessor.mask ^ 0xffffff73, 15.0F);
        ActivityFieldAccessor.setGravity(editText, LiveViewAccessors.base ^ 0xfffffe31);
        LiveViewAccessors.setTextIncludeFontPadding(editText, false);
        int horizontalPaddingDp = PhotographyAccessors.xorBase ^ 0xfffffea6;
        // Only horizontal padding is set so vertical centering is left to the gravity and the
        // wrapper height.
        ActivityFieldAccessor.setPadding(editText, dipToPx(horizontalPaddingDp), 0, dipToPx(horizontalPaddingDp), 0);
        // Removing the default background drops the platform underline, leaving the wrapper's
        // rounded background visible.
        LiveViewAccessors.setBackground(editText, null);
        // setMinHeight on TextView and setMinimumHeight on View are separate limits; both are
        // zeroed so neither keeps the field taller than its wrapper.
        PhotographyAccessors.setMinHeight(editText, 0);
        LiveViewAccessors.setMinimumHeight(editText, 0);
        return editText;
    }

    /**
     * 创建文本标签（ TextView ）
     */
    public final TextView createLabel(String text, int textSize, int textColor, boolean bold) {
        // Builds a plain TextView with text, size, color and optional bold.
        TextView textView = new TextView(this);
        PhotographyAccessors.setText(textView, text);
        // Text size uses a unit taken from PhotographyAccessors.xorBase.
        PushCallHelper.setTextSize(textView, PhotographyAccessors.xorBase ^ 0xfffffeab, textSize);
        PhotographyAccessors.setTextColor(textView, textColor);
        // Turning off font padding keeps the label's height close to its glyphs, so margins alone
        // set spacing.
        LiveViewAccessors.setTextIncludeFontPadding(textView, false);
        if (bold) {
            PhotographyAccessors.setTypeface(textView, null, 1);
        }
        return textView;
    }

    /**
     * 创建圆角纯色背景
     */
    public static GradientDrawable createRoundedDrawable(int color, int radiusDp) {
        // Static, so it needs no activity; the radius is converted from dp to px by dipToPx.
        GradientDrawable drawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE, which is what corner radii apply to.
        ActivityFieldAccessor.setShape(drawable, 0);
        PhotographyAccessors.setColor(drawable, color);
        PushCallHelper.setCornerRadius(drawable, dipToPx(radiusDp));
        return drawable;
    }

    // ===== 生命周期 =====

    @Override
    public final void onDestroy() {
        // Set before super.onDestroy, so the flag already reads true during the rest of teardown.
        destroyed = true;
        super.onDestroy();
        // When ActivityFieldAccessor.getFlag() is zero or less, a decoded string is parsed with
        // Float.valueOf and printed.
        if (ActivityFieldAccessor.getFlag() <= 0) {
            Float f = Float.valueOf(PhotographyAccessors.decodeString("vD2FqNdP9Jukv2MQ9mWefTx2"));
            System.out.println(f);
        }
    }

    // ==========签名调用==========

    public static HttpUrl.Builder getRequestBuilder(Object obj) {
        // Returns a builder copied from the given HttpUrl only while getXorKey() is negative;
        // otherwise null.
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((HttpUrl) obj).newBuilder();
        }
        return null;
    }

    /**
     * Returns 0 whenever getXorKey() is positive; onCreate then builds the page only if no action
     * counted as pinned.
     */
    public static byte getLayoutMode(Object obj) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return 0;
        }
        return ((ScaffoldConfig) obj).layoutMode;
    }

    public static void applyPostAction(Object obj, Object obj1, Object obj2) {
        // Sets the request method and body unless getXorKey() is positive.
        if (PhotographyAccessors.getXorKey() > 0) {
            return;
        }
        ((Request.Builder) obj).method((String) obj1, (RequestBody) obj2);
    }

    /**
     * Attaches the behavior only when StringDecoder.getFlag() is positive.
     */
    public static void applyMarginParams(Object obj, Object obj1) {
        if (StringDecoder.getFlag() <= 0) {
            return;
        }
        ((CoordinatorLayout.LayoutParams) obj).setBehavior((CoordinatorLayout.Behavior) obj1);
    }

    /**
     * When skipped, the later build of the empty builder throws IllegalStateException, which the
     * inner catch does not handle, so the outer catch reports it.
     */
    public static void setRequestBody(Object obj, Object obj1, Object obj2) {
        if (StringDecoder.getFlag() < 0) {
            return;
        }
        ((HttpUrl.Builder) obj).parse$okhttp((HttpUrl) obj1, (String) obj2);
    }

    /**
     * Logs through Logger2 when getXorKey() is negative, and prints a decoded float when
     * LiveViewAccessors.getFlag() is zero or less.
     */
    public static void logError(Object obj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            Logger2.log((String) obj);
        }
        if (LiveViewAccessors.getFlag() > 0) {
            return;
        }
        float parseFloat = Float.parseFloat(PhotographyAccessors.decodeString("f1HQILBBOAw3MQFAwzkVIvMp"));
        System.out.println(parseFloat);
    }

    /**
     * Returns the ForumClient's client field unless LiveViewAccessors.getFlag() is negative.
     */
    public static Object getCachedView(Object obj) {
        if (LiveViewAccessors.getFlag() < 0) {
            return null;
        }
        return ((ForumClient) obj).client;
    }

    /**
     * Builds the form body only while getXorKey() is negative; otherwise yields null.
     */
    public static FormBody getAuthRequest(Object obj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((FormBody.Builder) obj).build();
        }
        return null;
    }

    /**
     * Formats through ErrorFactory only when LiveViewAccessors.getFlag() is positive; otherwise
     * returns null.
     */
    public static String formatText(Object obj, int i, Object obj2) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ErrorFactory.format((StringBuilder) obj, i, (String) obj2);
        }
        return null;
    }

    /**
     * Forwards all nine arguments unchanged to ItemViews.createButton when getXorKey() is
     * negative.
     */
    public static AppCompatButton createActionButton(Object obj, Object obj1, int i, int i2, int i3, int i4, int i5,
            int i6, int i7) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ItemViews.createButton((Context) obj, (String) obj1, i, i2, i3, i4, i5, i6, i7);
        }
        return null;
    }

    /**
     * Hands the call and callback to requestData unless PushCallHelper.getMode() is negative.
     */
    public static void startRequest(Object obj, Object obj1, Object obj2) {
        if (PushCallHelper.getMode() < 0) {
            return;
        }
        ((ApiClient) obj).requestData((Call) obj1, (ResultCallback) obj2);
    }

    /**
     * Returns setAlphaComponent(color, alpha), or 0 when getXorKey() is positive; for 0xFF112233
     * with alpha 0x80 the result is 0x80112233, and an alpha outside 0 to 255 throws
     * IllegalArgumentException.
     */
    public static int minValue(int i, int i2) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return 0;
        }
        return setAlphaComponent(i, i2);
    }

    /**
     * Builds the collapsible app bar only when PushCallHelper.getMode() is positive.
     */
    public static Toolbar createToolbar(Object obj, Object obj1, Object obj2) {
        if (PushCallHelper.getMode() <= 0) {
            return null;
        }
        return ToolbarHelper.createCollapsibleAppBar((AppCompatActivity) obj, (CoordinatorLayout) obj1, (ScaffoldConfig) obj2);
    }

    /**
     * Every text lookup in this class goes through here, so while LiveViewAccessors.getFlag() is
     * negative the getters receive null instead of the table.
     */
    public static short[] getShortTable() {
        if (LiveViewAccessors.getFlag() < 0) {
            return null;
        }
        return shortTable;
    }

    /**
     * Adds one query parameter, which HttpUrl.Builder encodes, unless getXorKey() is positive.
     */
    public static void setErrorText(Object obj, Object obj1, Object obj2) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return;
        }
        ((HttpUrl.Builder) obj).addQueryParameter((String) obj1, (String) obj2);
    }

    /**
     * Returns the config's action list while getXorKey() is negative, otherwise null.
     */
    public static ArrayList getActions(Object obj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((ScaffoldConfig) obj).actions;
        }
        return null;
    }

    /**
     * Returns the OkHttpClient held by the ApiClient unless LiveViewAccessors.getFlag() is
     * negative.
     */
    public static OkHttpClient getCallback(Object obj) {
        if (LiveViewAccessors.getFlag() < 0) {
            return null;
        }
        return ((ApiClient) obj).client;
    }

    /**
     * Builds the URL unless StringDecoder.getFlag() is negative.
     */
    public static HttpUrl getHttpRequest(Object obj) {
        if (StringDecoder.getFlag() < 0) {
            return null;
        }
        return ((HttpUrl.Builder) obj).build();
    }

    /**
     * Appends one form field unless getXorKey() is positive; repeated names are kept as separate
     * fields.
     */
    public static void setRequestHeader(Object obj, Object obj1, Object obj2) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return;
        }
        ((FormBody.Builder) obj).add((String) obj1, (String) obj2);
    }

    /**
     * Sets elevation on the AppBarLayout unless PushCallHelper.getMode() is negative.
     */
    public static void setElevation(Object obj, float f) {
        if (PushCallHelper.getMode() < 0) {
            return;
        }
        ((AppBarLayout) obj).setElevation(f);
    }

    /**
     * Returns 0 when PushCallHelper.getMode() is negative; that 0 then feeds the resource-id XOR
     * in onCreate.
     */
    public static int toColorInt(Object obj) {
        if (PushCallHelper.getMode() < 0) {
            return 0;
        }
        return PhotographyAccessors.getColorOf(obj);
    }

    /**
     * Marks the request as GET unless PushCallHelper.getMode() is negative.
     */
    public static void refreshClient(Object obj) {
        if (PushCallHelper.getMode() < 0) {
            return;
        }
        ((Request.Builder) obj).get();
    }

    /**
     * Applies the flag while LiveViewAccessors.getFlag() is zero or more, and prints a decoded
     * integer when PushCallHelper.getMode() is zero or less.
     */
    public static void setFitsSystemWindows(Object obj, boolean z) {
        if (LiveViewAccessors.getFlag() >= 0) {
            ((CoordinatorLayout) obj).setFitsSystemWindows(z);
        }
        if (PushCallHelper.getMode() > 0) {
            return;
        }
        Integer integer = Integer.valueOf(PhotographyAccessors.decodeString("007z"));
        System.out.println(integer);
    }

    /**
     * Returns the model's enabled field, or false when StringDecoder.getFlag() is zero or less,
     * which makes every action uncounted in onCreate.
     */
    public static boolean isPendingUpdate(Object obj) {
        if (StringDecoder.getFlag() <= 0) {
            return false;
        }
        return ((DialogButtonModel) obj).enabled;
    }

    /**
     * Reports the error text to the callback through deliverError unless PushCallHelper.getMode()
     * is negative.
     */
    public static void setClickHandler(Object obj, Object obj1, Object obj2) {
        if (PushCallHelper.getMode() < 0) {
            return;
        }
        ((ApiClient) obj).deliverError((ResultCallback) obj1, (String) obj2);
    }

    /**
     * Returns the shared ForumClient only while getXorKey() is negative.
     */
    public static ForumClient getForumClient() {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ForumClient.getInstance();
        }
        return null;
    }

    /**
     * Returns the ApiClient2's client unless getXorKey() is positive.
     */
    public static ApiClient getApiClient(Object obj) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return null;
        }
        return ((ApiClient2) obj).client;
    }

    /**
     * Returns the navigation bar height from ColorUtils, or 0 when PushCallHelper.getMode() is
     * negative; onCreate adds it to the content's bottom padding.
     */
    public static int dpToPx(Object obj) {
        if (PushCallHelper.getMode() < 0) {
            return 0;
        }
        return ColorUtils.navigationBarHeight((Context) obj);
    }

    /**
     * Converts dp through ColorUtils, or returns 0 when getXorKey() is positive, which collapses
     * every size and margin built from it.
     */
    public static int dipToPx(int i) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return 0;
        }
        return ColorUtils.dipToPx(i);
    }

    /**
     * header replaces any existing value of that name, unless getXorKey() is positive.
     */
    public static void setRequestField(Object obj, Object obj1, Object obj2) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return;
        }
        ((Request.Builder) obj).header((String) obj1, (String) obj2);
    }

}
