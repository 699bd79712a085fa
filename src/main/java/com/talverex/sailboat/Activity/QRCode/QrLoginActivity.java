/*
 * Builds a screen for signing in with a QR code and runs the network calls behind it. onCreate
 * sets window flags and colors, then builds a collapsing-toolbar scaffold with a scrolling column
 * holding an icon, a title, a QR frame, two texts and a refresh button. It does this only when the
 * count of enabled toolbar actions is no larger than the config's layout mode; otherwise it logs a
 * message. refreshQrCode, pollLoginStatus and requestQrCode each post a form body through the
 * shared ForumClient's ApiClient2 with retry on, and pollLoginStatus ignores any requestId that
 * differs from getRequestCount(this). The static helpers cast Object arguments to concrete types
 * and act only when a flag read from another class has the expected sign; otherwise they do
 * nothing or return null, 0 or false.
 */
package com.talverex.sailboat.Activity.QRCode;

import Logs.Logger2;

import app.base.BaseActivity;

import app.typelib.DrawableFactory;



import androidx.coordinatorlayout.widget.CoordinatorLayout;


import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;

import app.theme.ColorUtils;

import app.ui2.ItemViews;

import app.upload.ApiClient2;
import okhttp3.FormBody;
import app.upload.ForumClient;
import app.upload.ResultCallback;

import app.errors.ErrorFactory;

import qrcode.ClickDispatcher;
import qrcode.LoginQrCallback;
import qrcode.NoOpCallback;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

/**
 * QR code login activity.
 */
public class QrLoginActivity extends BaseActivity {
    public static final int DEFAULT_MODE;
    /**
     * Shared table read by every decodeString call here through getEncodedTable. Each call passes
     * this table, a start offset into it (the offsets used run from 0 to 243) and two further
     * ints, so a new call site has to pick its offset to match an existing entry.
     */
    private static final short[] encodedTable;
    public boolean loginPending;
    /**
     * Written by refreshQrCode and onDestroy, each time as getRequestCount(this) plus one rather
     * than by incrementing this field directly.
     */
    public int requestCount;
    /**
     * Assigned only in onCreate's UI branch, so it stays null when onCreate takes the logging
     * branch instead; the same holds for qrImage, subtitleText and refreshButton.
     */
    public TextView hintText;
    /**
     * Set true at the start of onDestroy, before pending work is cancelled.
     */
    public boolean destroyed;
    public ImageView qrImage;
    public TextView subtitleText;
    public AppCompatButton refreshButton;
    /**
     * Created at construction from the looper that PhotographyAccessors.getMainLooper returns, so
     * it already exists before onCreate runs.
     */
    public final Handler handler = new Handler(PhotographyAccessors.getMainLooper());
    public String qrCode;
    /**
     * The chained assignment stores one defaultQrCode() result in both qrCode and qrCodeValue;
     * refreshQrCode repeats the same pairing, so the two strings are equal after each reset.
     */
    public String qrCodeValue = qrCode = PhotographyAccessors.defaultQrCode();

    static {
        DEFAULT_MODE = 0;
        encodedTable = new short[]{1423, 1421, 1434, 1415, 1409, 1408, 2103, 2088, 2091, 2091, 2695, 2704, 2692, 2688, 2704,
                2694, 2689, 2730, 2716, 2705, 3127, 3112, 3115, 3115, 3096, 3123, 3112, 3116, 3106, 3113, 24598, -29679,
                18815, 30983, 32754, 30021, 26610, 24258, -29994, 881, 883, 868, 889, 895, 894, 726, 724, 731, 726, 720,
                729, 2162, 2149, 2161, 2165, 2149, 2163, 2164, 2143, 2153, 2148, 1372, 1347, 1344, 1344, 1395, 1368,
                1347, 1351, 1353, 1346, 23344, 25966, 18026, 30226, 28903, 32413, 22451, 20951, -31293, -25398, -29305,
                32327, 21734, -30405, 18539, 1640, 1640, 1640, 24885, 23934, 32585, 26694, 17626, 29858, 29271, 10864,
                720, 722, 709, 728, 734, 735, 1433, 1432, 1435, 1434, 1437, 1439, 1438, 1425, 1424, 1426, 1429, 1430,
                1411, 1410, 1413, 1412, 1415, 1414, 1529, 1506, 1509, 1508, 1511, 1497, 1474, 1477, 1476, 1479, 2389,
                2372, 2387, 2391, 2370, 2387, 2154, 2155, 2152, 2153, 2158, 2156, 2157, 2146, 2147, 2145, 2150, 2149,
                2160, 2161, 2166, 2167, 2164, 2165, 2058, 2065, 2070, 2071, 2068, 2090, 2097, 2102, 2103, 2100, 23101,
                22236, 18090, 30418, 28711, 20759, -31485, 18117, 30397, 28744, 32306, 22300, -30820, 24214, 19688,
                30399, 24165, 30188, 23746, 29971, 951, 964, 1014, 1022, 1019, 1013, 1016, 1014, 995, 951, 25084, 31638,
                -26610, -30397, 31363, 20514, -29185, 19631, 684, 684, 684, 26593, 23466, 31133, 28306, 16910, 29302,
                29827, 11428, 3131, 3115, 3115, 3104, 3112, 3166, 3163, 22854, 28353, 17917, 30085, 29552, 2758, 2813,
                2813, 2814, 2800, 2803, 2784, 2738, 28050, 21384, 22904, -30097, 24222, 28516, 27820, 29608, 2738, 1861,
                18767, 21770, 25708, -27701};
    }

    public QrLoginActivity() {
        if (ActivityFieldAccessor.getFieldFlag() <= 0) {
            Float value = Float.valueOf(ActivityFieldAccessor.decodeText("lhIpPT9FuBSHS8EuhX"));
            System.out.println(value);
        }
    }

    /**
     * Reads DialogButtonModel.enabled only when getStringFlag() is positive and reports false
     * otherwise, in which case onCreate's action loop counts no action as enabled.
     */
    public static boolean isButtonEnabled(Object obj) {
        if (StringDecoder.getStringFlag() > 0) {
            return ((DialogButtonModel) obj).enabled;
        }
        return false;
    }

    /**
     * Applies setFitsSystemWindows only when getXorKey() is negative; for a zero or positive key
     * it returns without touching the layout.
     */
    public static void setFitsWindows(Object obj, boolean value) {
        if (PhotographyAccessors.getXorKey() >= 0) {
            return;
        }
        ((CoordinatorLayout) obj).setFitsSystemWindows(value);
    }

    /**
     * Returns readInt(obj) when getXorKey() is zero or negative and 0 when it is positive;
     * onCreate feeds three of these results into the bit mixes that select its window and text
     * colors.
     */
    public static int getIntValue(Object obj) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return 0;
        }
        return PhotographyAccessors.readInt(obj);
    }

    /**
     * When getLiveFlag() is positive, hands the builder, offset and text to
     * ErrorFactory.appendSegment and returns its string; otherwise it returns null, and logError
     * receives that null.
     */
    public static String buildMessage(Object builderObj, int offset, Object textObj) {
        if (LiveViewAccessors.getLiveFlag() > 0) {
            return ErrorFactory.appendSegment((StringBuilder) builderObj, offset, (String) textObj);
        }
        return null;
    }

    /**
     * Needs a positive getStringFlag(); it then casts the activity, the CoordinatorLayout scaffold
     * and the ScaffoldConfig and lets ToolbarHelper build the collapsible app bar. It returns null
     * otherwise.
     */
    public static Toolbar createToolbar(Object contextObj, Object scaffoldObj, Object configObj) {
        if (StringDecoder.getStringFlag() <= 0) {
            return null;
        }
        AppCompatActivity activity = (AppCompatActivity) contextObj;
        CoordinatorLayout actionBarHolder = (CoordinatorLayout) scaffoldObj;
        ScaffoldConfig config = (ScaffoldConfig) configObj;
        return ToolbarHelper.createCollapsibleAppBar(activity, actionBarHolder, config);
    }

    /**
     * Adds one name/value pair to the OkHttp form builder when getLiveFlag() is zero or positive,
     * and FormBody.Builder.add form-encodes both strings itself. For a negative flag nothing is
     * added, so the posted body lacks that field.
     */
    public static void addField(Object builderObj, Object keyObj, Object valueObj) {
        if (LiveViewAccessors.getLiveFlag() >= 0) {
            FormBody.Builder builder = (FormBody.Builder) builderObj;
            String key = (String) keyObj;
            String value = (String) valueObj;
            builder.add(key, value);
        }
        if (LiveViewAccessors.getLiveFlag() <= 0) {
            Long value = Long.valueOf(PhotographyAccessors.decodeText("rPG7CqFeDmUpgAPLz4XjsyL"));
            System.out.println(value);
        }
    }

    /**
     * Returns the shared array itself, not a copy, when getXorKey() is zero or negative, so
     * callers must not write into it. A positive key yields null.
     */
    public static short[] getEncodedTable() {
        if (PhotographyAccessors.getXorKey() > 0) {
            return null;
        }
        return encodedTable;
    }

    /**
     * Returns the ForumClient's client field only for a negative getXorKey(); callers cast the
     * result to ApiClient2 before posting.
     */
    public static Object getStateHolder(Object clientObj) {
        if (PhotographyAccessors.getXorKey() >= 0) {
            return null;
        }
        return ((ForumClient) clientObj).client;
    }

    /**
     * For a negative getXorKey(), replaces the alpha byte of color with fallback through androidx
     * ColorUtils.setAlphaComponent, which expects a value from 0 to 255. For example, color
     * 0xFF112233 with fallback 0x80 gives 0x80112233. Otherwise it returns 0, a fully transparent
     * color.
     */
    public static int getContrastColor(int color, int fallback) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return androidx.core.graphics.ColorUtils.setAlphaComponent(color, fallback);
        }
        return 0;
    }

    /**
     * Converts dp to pixels through ColorUtils.dipToPx when getStringFlag() is positive. Otherwise
     * it returns 0, which would shrink to zero every size, padding and margin that onCreate
     * derives from it.
     */
    public static int dp(int value) {
        if (StringDecoder.getStringFlag() <= 0) {
            return 0;
        }
        return ColorUtils.dipToPx(value);
    }

    /**
     * When getFlagBits() is zero or positive, passes all nine arguments in order to
     * ItemViews.createButton, so each caller's value lands in the parameter at the same position.
     */
    public static AppCompatButton createActionButton(
            Object activityObj,
            Object labelObj,
            int textColor,
            int backgroundColor,
            int cornerRadiusDp,
            int paddingHorizontalDp,
            int paddingVerticalDp,
            int strokeColor,
            int strokeWidthDp) {
        if (PushCallHelper.getFlagBits() >= 0) {
            return ItemViews.createButton(
                    (Context) activityObj,
                    (String) labelObj,
                    textColor,
                    backgroundColor,
                    cornerRadiusDp,
                    paddingHorizontalDp,
                    paddingVerticalDp,
                    strokeColor,
                    strokeWidthDp);
        }
        return null;
    }

    /**
     * Turns the filled builder into the body once every addField call is done; callers do not
     * touch the builder afterwards. Returns null for a positive getXorKey().
     */
    public static FormBody buildBody(Object builderObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((FormBody.Builder) builderObj).build();
        }
        return null;
    }

    /**
     * Reads the byte ScaffoldConfig.layoutMode when getStringFlag() is zero or positive; onCreate
     * compares the enabled-action count against it to choose between building the UI and logging.
     */
    public static byte getLayoutMode(Object configObj) {
        if (StringDecoder.getStringFlag() >= 0) {
            return ((ScaffoldConfig) configObj).layoutMode;
        }
        return 0;
    }

    /**
     * Returns the ForumClient singleton for a zero or positive getLiveFlag(); each request method
     * fetches it anew instead of keeping a reference.
     */
    public static ForumClient getClient() {
        if (LiveViewAccessors.getLiveFlag() >= 0) {
            return ForumClient.getInstance();
        }
        return null;
    }

    /**
     * Returns the config's own actions list, not a copy, and only for a negative getXorKey();
     * otherwise it returns null.
     */
    public static ArrayList getActions(Object configObj) {
        if (PhotographyAccessors.getXorKey() >= 0) {
            return null;
        }
        ScaffoldConfig config = (ScaffoldConfig) configObj;
        return config.actions;
    }

    /**
     * Attaches the behavior to the CoordinatorLayout params only when getFlagBits() is positive.
     * onCreate uses it to put AppBarLayout.ScrollingViewBehavior on the scroll view so that the
     * scroll view lays out below the app bar.
     */
    public static void setBehavior(Object paramsObj, Object behaviorObj) {
        if (PushCallHelper.getFlagBits() <= 0) {
            return;
        }
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) paramsObj;
        CoordinatorLayout.Behavior behavior = (CoordinatorLayout.Behavior) behaviorObj;
        params.setBehavior(behavior);
    }

    /**
     * Gets the navigation bar height from ColorUtils when getXorKey() is zero or negative;
     * onCreate adds it to the content column's bottom padding.
     */
    public static int getNavBarHeight(Object contextObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ColorUtils.navigationBarHeight((Context) contextObj);
        }
        return 0;
    }

    /**
     * Casts the arguments and forwards them to ApiClient2.postQrLogin when getFlagBits() is zero
     * or positive. Each caller here passes retry as true and a last argument decoded from
     * encodedTable, and the callback handles the outcome.
     */
    public static void postQrLoginRequest(
            Object clientObj,
            Object bodyObj,
            boolean retry,
            Object callbackObj,
            Object urlObj) {
        if (PushCallHelper.getFlagBits() >= 0) {
            ApiClient2 client = (ApiClient2) clientObj;
            FormBody body = (FormBody) bodyObj;
            ResultCallback callback = (ResultCallback) callbackObj;
            String url = (String) urlObj;
            client.postQrLogin(body, retry, callback, url);
        }
    }

    /**
     * Wraps DrawableFactory.createRoundRect for a zero or negative getXorKey(); onCreate sets the
     * corner radius separately on the returned drawable.
     */
    public static GradientDrawable createQrBackground(int strokeColor) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return DrawableFactory.createRoundRect(strokeColor);
        }
        return null;
    }

    /**
     * Sets the elevation when getStringFlag() is zero or positive; onCreate passes 0 so the app
     * bar casts no shadow under the toolbar.
     */
    public static void setAppBarElevation(Object appBarObj, float elevationPx) {
        if (StringDecoder.getStringFlag() >= 0) {
            ((AppBarLayout) appBarObj).setElevation(elevationPx);
        }
    }

    /**
     * Returns null when getStringFlag() <= 0. Otherwise the arguments go to OkHttp's form
     * encoding as its default-argument call passes them.
     */
    public static String buildText(
            Object rawTextObj,
            int pLoad,
            int procId,
            Object headersObj,
            boolean useCookies,
            boolean verifySsl,
            boolean storeCookies,
            boolean followRedirects,
            int connectTimeoutSeconds) {
        // Only the end index depends on connectTimeoutSeconds: with bit 2 set the end is
        // rawText.length(), and without it the end is procId. For example, 2 or 6 picks the
        // length, while 1 or 4 picks procId.
        if (StringDecoder.getStringFlag() > 0) {
            String rawText = (String) rawTextObj;
            String customHeaders = (String) headersObj;
            // OkHttp's form encoding of one name or value; the mask (91) leaves start, end and
            // three flags at their defaults, so the end is the text's length.
            return okhttp3.internal.url._UrlKt.canonicalize(
                    rawText,
                    pLoad,
                    (connectTimeoutSeconds & 2) != 0 ? rawText.length() : procId,
                    customHeaders,
                    useCookies,
                    verifySsl,
                    storeCookies,
                    followRedirects);
        }
        return null;
    }

    /**
     * Passes the message to Logger2 when getXorKey() is zero or negative; a null message from
     * buildMessage is passed on as it is.
     */
    public static void logError(Object messageObj) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return;
        }
        String message = (String) messageObj;
        Logger2.log(message);
    }

    /**
     * Sends a login status request for the current QR code.
     *
     * @param requestId Only handled when it matches the current request count.
     */
    public final void pollLoginStatus(int requestId) {
        // All four guards must hold: the activity is not stopped, requestId equals
        // getRequestCount(this), and both the QR code and the secondary text are non-empty. A call
        // that carries a requestId from before the count last changed sends nothing.
        if (!LiveViewAccessors.isStopped(this) && requestId == PhotographyAccessors.getRequestCount(this)
                && !PhotographyAccessors.isEmpty(LiveViewAccessors.getQrCode(this))
                && !PhotographyAccessors.isEmpty(ActivityFieldAccessor.getSecondaryText(this))) {
            ForumClient client = QrLoginActivity.getClient();
            String qrCodeVal = LiveViewAccessors.getQrCode(this);
            String statusValue = ActivityFieldAccessor.getSecondaryText(this);
            // The callback keeps this activity and the same requestId; its mode byte 1 sets it
            // apart from the byte 0 callback that refreshQrCode builds.
            LoginQrCallback callback = new LoginQrCallback(this, requestId, (byte) 1);
            ApiClient2 apiClient = (ApiClient2) QrLoginActivity.getStateHolder(client);
            // Three fields are added in order: a fixed pair decoded from the table, then the QR
            // code and the secondary text under decoded names. Both values are read again after
            // the guard instead of being reused from it.
            FormBody.Builder body = new FormBody.Builder();
            QrLoginActivity.addField(body,
                    PhotographyAccessors.decodeString(QrLoginActivity.getEncodedTable(), 0,
                            PhotographyAccessors.KEY_D ^ 0xfffffeaf, 1518),
                    LiveViewAccessors.decodeString(QrLoginActivity.getEncodedTable(), 6,
                            ActivityFieldAccessor.KEY_C ^ 0xffffff75, 2119));
            QrLoginActivity.addField(body,
                    LiveViewAccessors.decodeString(QrLoginActivity.getEncodedTable(), 10,
                            PushCallHelper.KEY_C ^ 0x89, 2805),
                    qrCodeVal);
            QrLoginActivity.addField(body,
                    StringDecoder.decodeString(QrLoginActivity.getEncodedTable(), 20,
                            LiveViewAccessors.KEY_E ^ 0xfffffe2b, 3143),
                    statusValue);
            QrLoginActivity.postQrLoginRequest(
                    apiClient,
                    QrLoginActivity.buildBody(body),
                    true,
                    callback,
                    PushCallHelper.decodeString(QrLoginActivity.getEncodedTable(), 30,
                            StringDecoder.KEY_G ^ 0x29b, 2035));
        }
        if (LiveViewAccessors.getLiveFlag() <= 0) {
            Integer value = Integer.decode(StringDecoder.decodeText("OdGFGW"));
            System.out.println(value);
        }
    }

    /**
     * Creates a text view with the given text, size and color.
     *
     * @param text The displayed text.
     * @param textSizeSp The text size.
     * @param textColor The text color.
     * @param bold True if the text should use bold typeface.
     * @return The configured text view.
     */
    public final TextView createTextView(String text, int textSizeSp, int textColor, boolean bold) {
        TextView view = new TextView(this);
        PhotographyAccessors.setText(view, text);
        PushCallHelper.setTextSize(view, PhotographyAccessors.KEY_D ^ 0xfffffeab, textSizeSp);
        PhotographyAccessors.setTextColor(view, textColor);
        LiveViewAccessors.setTextIncludeFontPadding(view, false);
        if (bold) {
            PhotographyAccessors.applyStyle(view, null, 1);
        }
        return view;
    }

    /**
     * Clears pending callbacks and sends a request for the current QR code.
     */
    public final void requestQrCode() {
        // Clears queued callbacks on the header view first, even when the guard below then sends
        // nothing.
        PushCallHelper.removeCallbacks(PushCallHelper.getHeaderView(this), null);
        String qrCodeVal = LiveViewAccessors.getQrCode(this);
        String statusValue = ActivityFieldAccessor.getSecondaryText(this);
        // Sends only when the QR code and secondary text are both non-empty and isBusy reports
        // false; unlike pollLoginStatus, there is no request-id check here.
        if (!PhotographyAccessors.isEmpty(qrCodeVal) && !PhotographyAccessors.isEmpty(statusValue)
                && !ActivityFieldAccessor.isBusy(this)) {
            ForumClient client = QrLoginActivity.getClient();
            NoOpCallback callback = new NoOpCallback((byte) 0);
            ApiClient2 apiClient = (ApiClient2) QrLoginActivity.getStateHolder(client);
            FormBody.Builder body = new FormBody.Builder();
            // Uses the same three-field layout as pollLoginStatus, but reads the table at offsets
            // 39, 45, 51 and 61 and takes the target from offset 71.
            QrLoginActivity.addField(body,
                    StringDecoder.decodeString(QrLoginActivity.getEncodedTable(), 39,
                            PushCallHelper.KEY_C ^ 0x85, 784),
                    PushCallHelper.decodeString(QrLoginActivity.getEncodedTable(), 45,
                            StringDecoder.KEY_G ^ 0x294, 693));
            QrLoginActivity.addField(body,
                    LiveViewAccessors.decodeString(QrLoginActivity.getEncodedTable(), 51,
                            PushCallHelper.KEY_C ^ 0x89, 2048),
                    qrCodeVal);
            QrLoginActivity.addField(body,
                    PhotographyAccessors.decodeString(QrLoginActivity.getEncodedTable(), 61,
                            StringDecoder.KEY_G ^ 0x298, 1324),
                    statusValue);
            QrLoginActivity.postQrLoginRequest(
                    apiClient,
                    QrLoginActivity.buildBody(body),
                    true,
                    callback,
                    LiveViewAccessors.decodeString(QrLoginActivity.getEncodedTable(), 71,
                            PushCallHelper.KEY_C ^ 0x8a, 2278));
        }
    }

    /**
     * Creates a fresh QR code and resets local state.
     */
    public final void refreshQrCode() {
        // Order matters: pending work is cancelled and the count advanced before anything is sent.
        // For example, if getRequestCount returns 3, both requestCount and requestId become 4, and
        // the callback built below carries that 4.
        PhotographyAccessors.cancelPending(this);
        int requestId = requestCount = PhotographyAccessors.getRequestCount(this) + 1;
        // Resets both QR strings to the default before a new one is requested; the next line then
        // clears the image holder's drawable.
        qrCodeValue = qrCode = PhotographyAccessors.defaultQrCode();
        LiveViewAccessors.setImageDrawable(LiveViewAccessors.getImageHolder(this), null);
        PhotographyAccessors.setText(ActivityFieldAccessor.getHeaderTitleView(this),
                StringDecoder.decodeString(QrLoginActivity.getEncodedTable(), 80,
                        ActivityFieldAccessor.KEY_C ^ 0xffffff78, 1606));
        PhotographyAccessors.setText(PhotographyAccessors.getTitleView(this),
                PhotographyAccessors.decodeString(QrLoginActivity.getEncodedTable(), 89,
                        PushCallHelper.KEY_C ^ 0x8b, 2646));
        // Uses the same key expression as hintMarginDp in onCreate, so this reset matches the
        // value onCreate sets.
        PhotographyAccessors.setViewHeight(LiveViewAccessors.getRootView(this), StringDecoder.KEY_G ^ 0x29a);
        ForumClient client = QrLoginActivity.getClient();
        LoginQrCallback qrCallback = new LoginQrCallback(this, requestId, (byte) 0);
        ApiClient2 apiClient = (ApiClient2) QrLoginActivity.getStateHolder(client);
        // These two lists become FormBody's already-encoded names and values, so there must be one
        // value for each name. They are filled from buildText, which does the form encoding that
        // the FormBody(List, List) constructor does not do.
        ArrayList app = new ArrayList<>();
        ArrayList mode = new ArrayList<>();
        int typeKey = PushCallHelper.KEY_C;
        // Start is 0 and all four flags are false. Whether the end index is the text's length or
        // procId (0 here) depends on bit 2 of typeKey ^ 0xd8.
        String keyType = QrLoginActivity.buildText(
                PushCallHelper.decodeString(QrLoginActivity.getEncodedTable(), 97,
                        ActivityFieldAccessor.KEY_C ^ 0xffffff77, 689),
                0,
                0,
                PhotographyAccessors.decodeString(QrLoginActivity.getEncodedTable(), 103,
                        PushCallHelper.KEY_C ^ 0x9f, 1465),
                false,
                false,
                false,
                false,
                typeKey ^ 0xd8);
        PushCallHelper.fillList(app, keyType);
        int modeKey = PushCallHelper.KEY_C;
        String keyConfirmMode = QrLoginActivity.buildText(
                PhotographyAccessors.decodeString(QrLoginActivity.getEncodedTable(), 131,
                        StringDecoder.KEY_G ^ 0x294, 2358),
                0,
                0,
                LiveViewAccessors.decodeString(QrLoginActivity.getEncodedTable(), 137,
                        ActivityFieldAccessor.KEY_C ^ 0xffffff6d, 2122),
                false,
                false,
                false,
                false,
                modeKey ^ 0xd8);
        PushCallHelper.fillList(mode, keyConfirmMode);
        // Posts the hand-built body with retry on; qrCallback carries the new requestId and mode
        // byte 0.
        QrLoginActivity.postQrLoginRequest(
                apiClient,
                new FormBody(app, mode),
                true,
                qrCallback,
                StringDecoder.decodeString(QrLoginActivity.getEncodedTable(), 165,
                        StringDecoder.KEY_G ^ 0x295, 2086));
        if (PushCallHelper.getFlagBits() <= 0) {
            Double value = Double.valueOf(ActivityFieldAccessor.decodeText("MRUgPtp75hclqN67DfwADWJ2h"));
            System.out.println(value);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the window exists before any flags and colors are applied
        // to it.
        super.onCreate(savedInstanceState);
        Window window = PushCallHelper.getWindow(this);
        int stateA = QrLoginActivity.getIntValue(ActivityFieldAccessor.getUiStateA());
        // The two masks are bitwise complements, so each bit comes from the first mask where
        // stateA has a 1 and from its complement where stateA has a 0. The result equals stateA
        // XOR 0x7f1cb6dc; for example, stateA 0 gives 0x7f1cb6dc.
        int stateB = 0x80e34923 & stateA | 0x7f1cb6dc & ~stateA;
        int flags = ActivityFieldAccessor.getDisplayFlags(this, stateB);
        PushCallHelper.setWindowFlags(window, flags);
        PhotographyAccessors.applyWindowFlags(window, flags);
        ActivityFieldAccessor.applyWindowFlags(window, 0x80000083 ^ PushCallHelper.KEY_C);
        LiveViewAccessors.setWindowColor(window, StringDecoder.KEY_G ^ 0x92);
        // 32 is the night value of the UI mode bits
        int lightNavFlags = (PushCallHelper.getUiModeBits(
                PushCallHelper.getSystemUiFlags(PhotographyAccessors.getDecorView(this)))
                & (ActivityFieldAccessor.KEY_C ^ 0xffffff41)) != 32 ? 8464 : 256;
        // 8464 is 256 plus 0x2000 and 0x10. In Android's View system-UI flags, 256 alone is
        // layout-stable and the two added bits request light status and navigation bars, so light
        // bars are requested in every mode except night.
        LiveViewAccessors.setWindowFlags(PushCallHelper.getDecorViewOf(window), lightNavFlags);
        int toolbarColorFlag = ActivityFieldAccessor.getDisplayFlags(this, stateB);
        int stateC = QrLoginActivity.getIntValue(PushCallHelper.getUiStateB());
        // Uses the same complement-mask mix as stateB, so the value equals stateC XOR 0x7f1cbae2.
        int qrBackgroundColor = ActivityFieldAccessor.getDisplayFlags(this, 0x7f1cbae2 & ~stateC | 0x80e3451d & stateC);
        int stateD = QrLoginActivity.getIntValue(PushCallHelper.getUiStateC());
        // Follows the same pattern again, so the value equals stateD XOR 0x7f1cc5ae.
        int textColor = ActivityFieldAccessor.getDisplayFlags(this, 0x7f1cc5ae & ~stateD | 0x80e33a51 & stateD);
        CoordinatorLayout scaffold = new CoordinatorLayout(this);
        int matchParent = PushCallHelper.KEY_C ^ 0xffffff7c;
        LiveViewAccessors.setLayoutParams(scaffold, new ViewGroup.LayoutParams(matchParent, matchParent));
        // The toolbar color value also serves as the view id of the scaffold, and further down of
        // the toolbar and the app bar.
        PushCallHelper.setViewId(scaffold, toolbarColorFlag);
        QrLoginActivity.setFitsWindows(scaffold, true);
        // One color value fills background, expanded text, title and toolbar colors, and textColor
        // becomes the scrim color; collapsedHeight is converted from dp.
        ScaffoldConfig config = new ScaffoldConfig();
        config.title = new SpannableString(StringDecoder.decodeString(QrLoginActivity.getEncodedTable(), 172,
                PushCallHelper.KEY_C ^ 0x86, 2121));
        config.titleEnabled = false;
        config.backgroundColor = toolbarColorFlag;
        config.collapsedHeight = QrLoginActivity.dp(PhotographyAccessors.KEY_D ^ 0xfffffe91);
        config.expandedTextColor = toolbarColorFlag;
        config.scrimColor = textColor;
        config.titleColor = toolbarColorFlag;
        config.toolbarColor = toolbarColorFlag;
        config.pinned = false;
        ArrayList actions = QrLoginActivity.getActions(config);
        int actionCount = PhotographyAccessors.sizeOf(actions);
        int index = 0;
        int enabledMenuCount = 0;
        // Counts the actions whose enabled flag is set, with the index and the count advanced by
        // key-derived steps. With no actions the count stays 0.
        while (index < actionCount) {
            Object action = ActivityFieldAccessor.getListItem(actions, index);
            index += ActivityFieldAccessor.KEY_C ^ 0xffffff70;
            if (QrLoginActivity.isButtonEnabled((DialogButtonModel) action)) {
                enabledMenuCount = (LiveViewAccessors.KEY_E ^ 0xfffffe20) + enabledMenuCount;
            }
        }
        // The screen is built only when the enabled count is no larger than layoutMode; otherwise
        // only a log message is produced and no content is attached.
        if (enabledMenuCount <= QrLoginActivity.getLayoutMode(config)) {
            Toolbar toolbar = QrLoginActivity.createToolbar(this, scaffold, config);
            PushCallHelper.setViewId(toolbar, toolbarColorFlag);
            PhotographyAccessors.setToolbarElevation(toolbar, 0.0F);
            // The toolbar's first child is treated as the AppBarLayout only after an instanceof
            // check; its id is set, its elevation zeroed and its listener cleared.
            if (ActivityFieldAccessor.getFirstChild(toolbar) instanceof AppBarLayout) {
                AppBarLayout appBar = (AppBarLayout) ActivityFieldAccessor.getFirstChild(toolbar);
                PushCallHelper.setViewId(appBar, toolbarColorFlag);
                QrLoginActivity.setAppBarElevation(appBar, 0.0F);
                LiveViewAccessors.setAppBarListener(appBar, null);
            }
            ActivityFieldAccessor.setTitleText(toolbar,
                    PushCallHelper.decodeString(QrLoginActivity.getEncodedTable(), 177,
                            PushCallHelper.KEY_C ^ 0x81, 2120));
            NestedScrollView scrollView = new NestedScrollView(this);
            CoordinatorLayout.LayoutParams scrollParams = new CoordinatorLayout.LayoutParams(matchParent, matchParent);
            // Nested scrolling is turned off so the scroll view sends no nested-scroll events to
            // the app bar, and fillViewport stretches the column to at least the viewport height.
            QrLoginActivity.setBehavior(scrollParams, new AppBarLayout.ScrollingViewBehavior());
            LiveViewAccessors.setLayoutParams(scrollView, scrollParams);
            LiveViewAccessors.setFillViewport(scrollView, true);
            LiveViewAccessors.setNestedScrollingEnabled(scrollView, false);

            PushCallHelper.setContentView(scaffold, scrollView);

            LinearLayout content = new LinearLayout(this);
            // Orientation 1 is vertical and gravity 1 is center-horizontal in Android's
            // LinearLayout and Gravity values.
            LiveViewAccessors.setOrientation(content, 1);
            PushCallHelper.setGravity(content, 1);
            int horizontalPaddingDp = LiveViewAccessors.KEY_E ^ 0xfffffe3d;
            int horizontalPadding = QrLoginActivity.dp(horizontalPaddingDp);
            int topPaddingDp = PhotographyAccessors.KEY_D ^ 0xfffffebf;
            int topPadding = QrLoginActivity.dp(topPaddingDp);
            int rightPadding = QrLoginActivity.dp(horizontalPaddingDp);
            int navBarPx = QrLoginActivity.getNavBarHeight(this);
            ActivityFieldAccessor.setPadding(
                    content,
                    horizontalPadding,
                    topPadding,
                    rightPadding,
                    0 - (0 - QrLoginActivity.dp(32) - navBarPx));
            PhotographyAccessors.addChildView(scrollView, content,
                    new FrameLayout.LayoutParams(matchParent, matchParent));

            ImageView icon = new ImageView(this);
            LiveViewAccessors.setImageResource(icon, 0x80f7feef ^ ActivityFieldAccessor.KEY_C);
            ImageView.ScaleType scaleType = PushCallHelper.defaultScaleType();
            PushCallHelper.setScaleType(icon, scaleType);
            int iconSizeDp = PushCallHelper.KEY_C ^ 0xcb;
            PushCallHelper.addView(content, icon,
                    new LinearLayout.LayoutParams(QrLoginActivity.dp(iconSizeDp), QrLoginActivity.dp(iconSizeDp)));

            TextView title = LiveViewAccessors.newText(
                    this,
                    LiveViewAccessors.decodeString(QrLoginActivity.getEncodedTable(), 179,
                            PushCallHelper.KEY_C ^ 0x91, 919),
                    PushCallHelper.KEY_C ^ 0x90,
                    textColor,
                    true);
            int wrapPx = StringDecoder.KEY_G ^ 0xfffffd6c;
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(wrapPx, wrapPx);
            int marginTopDp = StringDecoder.KEY_G ^ 0x280;
            titleParams.topMargin = QrLoginActivity.dp(marginTopDp);
            PushCallHelper.addView(content, title, titleParams);

            FrameLayout qrContainer = new FrameLayout(this);
            GradientDrawable bg = QrLoginActivity.createQrBackground(qrBackgroundColor);
            // The QR frame reuses topPaddingDp as its corner radius, so changing the top padding
            // also changes the frame's corners.
            PushCallHelper.setCornerRadius(bg, QrLoginActivity.dp(topPaddingDp));
            LiveViewAccessors.setBackgroundDrawable(qrContainer, bg);
            int qrPaddingDp = LiveViewAccessors.KEY_E ^ 0xfffffe2e;
            ActivityFieldAccessor.setPadding(
                    qrContainer,
                    QrLoginActivity.dp(qrPaddingDp),
                    QrLoginActivity.dp(qrPaddingDp),
                    QrLoginActivity.dp(qrPaddingDp),
                    QrLoginActivity.dp(qrPaddingDp));
            int qrSizeDp = ActivityFieldAccessor.KEY_C ^ 0xffffff8b;
            LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(
                    QrLoginActivity.dp(qrSizeDp),
                    QrLoginActivity.dp(qrSizeDp));
            qrParams.topMargin = QrLoginActivity.dp(PushCallHelper.KEY_C ^ 0x99);
            PushCallHelper.addView(content, qrContainer, qrParams);

            // Assigns qrImage a new ImageView and gives it the icon's scale type in a single
            // expression.
            PushCallHelper.setScaleType(qrImage = new ImageView(this), scaleType);
            PushCallHelper.setViewId(LiveViewAccessors.getImageHolder(this), matchParent);
            PushCallHelper.addView(qrContainer, LiveViewAccessors.getImageHolder(this),
                    new FrameLayout.LayoutParams(matchParent, matchParent));

            // The subtitle uses marginTopDp as its text size, so its size and the title margin
            // change together; letter spacing 0.08 is measured in ems.
            PushCallHelper.setLetterSpacing(subtitleText = LiveViewAccessors.newText(
                    this,
                    LiveViewAccessors.decodeString(QrLoginActivity.getEncodedTable(), 197,
                            StringDecoder.KEY_G ^ 0x29b, 642),
                    marginTopDp,
                    textColor,
                    true), 0.08F);
            LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(wrapPx, wrapPx);
            subParams.topMargin = QrLoginActivity.dp(marginTopDp);
            PushCallHelper.addView(content, ActivityFieldAccessor.getHeaderTitleView(this), subParams);

            // hintColor is textColor with its alpha byte replaced through getContrastColor.
            int hintColor = QrLoginActivity.getContrastColor(textColor, PhotographyAccessors.KEY_D ^ 0xfffffe0f);
            hintText = LiveViewAccessors.newText(
                    this,
                    PushCallHelper.decodeString(QrLoginActivity.getEncodedTable(), 206,
                            ActivityFieldAccessor.KEY_C ^ 0xffffff79, 3202),
                    StringDecoder.KEY_G ^ 0x29c,
                    hintColor,
                    false);
            LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(wrapPx, wrapPx);
            int hintMarginDp = StringDecoder.KEY_G ^ 0x29a;
            hintParams.topMargin = QrLoginActivity.dp(hintMarginDp);
            PushCallHelper.addView(content, PhotographyAccessors.getTitleView(this), hintParams);

            // The decoded color string is parsed twice: once with its alpha replaced by
            // horizontalPaddingDp for buttonBackground, and once unchanged for buttonColor.
            String buttonColorText = PushCallHelper.decodeString(QrLoginActivity.getEncodedTable(), 214,
                    ActivityFieldAccessor.KEY_C ^ 0xffffff76, 3096);
            int buttonBackground = QrLoginActivity.getContrastColor(
                    LiveViewAccessors.parseColor(buttonColorText), horizontalPaddingDp);
            int buttonColor = LiveViewAccessors.parseColor(buttonColorText);
            int keyD = PhotographyAccessors.KEY_D;
            // The new button is stored in refreshButton and then given style 1 with a null
            // typeface; the last argument, 0, is strokeWidthDp.
            PhotographyAccessors.applyStyle(refreshButton = QrLoginActivity.createActionButton(
                    this,
                    LiveViewAccessors.decodeString(QrLoginActivity.getEncodedTable(), 221,
                            StringDecoder.KEY_G ^ 0x297, 2929),
                    14,
                    buttonBackground,
                    buttonColor,
                    14,
                    PhotographyAccessors.KEY_D ^ 0x156,
                    keyD ^ 0xfffffe85,
                    0), null, 1);
            PhotographyAccessors.setViewHeight(LiveViewAccessors.getRootView(this), hintMarginDp);
            // Click handling for the root view goes through a ClickDispatcher that holds this
            // activity and mode byte 0.
            LiveViewAccessors.setOnClickListener(LiveViewAccessors.getRootView(this),
                    new ClickDispatcher(this, (byte) 0));
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(matchParent,
                    QrLoginActivity.dp(ActivityFieldAccessor.KEY_C ^ 0xffffff5d));
            buttonParams.topMargin = QrLoginActivity.dp(PhotographyAccessors.KEY_D ^ 0xfffffeb1);
            PushCallHelper.addView(content, LiveViewAccessors.getRootView(this), buttonParams);
            // Content is attached and setup finished only after the whole view tree has been
            // built.
            LiveViewAccessors.attachContent(this, scaffold);
            LiveViewAccessors.finishSetup(this);
        } else {
            // Builds the log text from two decoded strings, with layoutMode as the offset passed
            // to buildMessage. No view is attached on this path.
            QrLoginActivity.logError(QrLoginActivity.buildMessage(
                    new StringBuilder(PushCallHelper.decodeString(QrLoginActivity.getEncodedTable(), 226,
                            PushCallHelper.KEY_C ^ 0x92, 2706)),
                    QrLoginActivity.getLayoutMode(config),
                    PushCallHelper.decodeString(QrLoginActivity.getEncodedTable(), 243,
                            ActivityFieldAccessor.KEY_C ^ 0xffffff74, 1893)));
        }
    }

    @Override
    public final void onDestroy() {
        // Marks the activity destroyed before anything else, then stores getRequestCount(this)
        // plus one; the +25 and -25 cancel, so 7 becomes 8. Pending work is cancelled before
        // super.onDestroy runs.
        destroyed = true;
        requestCount = PhotographyAccessors.getRequestCount(this) + 25 + 1 - 25;
        PhotographyAccessors.cancelPending(this);
        super.onDestroy();
    }
}
