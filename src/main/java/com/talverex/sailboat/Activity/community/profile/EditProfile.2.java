/*
 * Routes calls from the profile-editing screen through static wrappers that take plain Object
 * arguments, cast them to the expected types and forward them to bitmap and image loading, the
 * profile cache, uploads, request building, lists, dialogs, menus and toolbar helpers. Each
 * wrapper first compares a static state value from PhotographyAccessors, PushCallHelper,
 * StringDecoder, LiveViewAccessors or ActivityFieldAccessor against zero. When that test fails,
 * the forwarded call is skipped, and wrappers that return a value give back null, 0 or false, so
 * callers must accept those defaults. Several wrappers add a second, separately guarded block that
 * decodes a fixed string and parses and prints it. The wrappers share no state except the static
 * encodedData array.
 */
package com.talverex.sailboat.Activity.community.profile;

import app.profile.ProfileUploadHandler;
import app.profile.SavedProfile;
import app.animation.AppBar;
import app.upload.ApiClient;
import app.upload.ForumClient;
import app.upload.ResultCallback;
import api.UploadClient;
import app.base.BaseActivity;
import app.content.ProfileCache;
import com.google.android.material.card.MaterialCardView;
import compare.EqualityUtils;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.ui3.BitmapLoader;
import app.ui3.OrientationUtils;
import app.errors.ErrorFactory;
import form.RequestFormBuilder;
import okhttp3.OkHttpClient;
import http.PostActionListener;
import http.RequestForm;
import images.ImageSourceResult;
import app.largetitle.DialogButtonModel;
import app.largetitle.ScaffoldConfig;
import app.largetitle.ToolbarHelper;
import list.AdapterDelegate;
import list.ListItemAnimator;
import logging.MessageLogger;
import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.dispatch.ItemPickListener;
import panel.SettingsPanel;
import app.picker.DatePickerModel;
import app.picker.EditTextDialog;
import app.refresh.PullToRefreshLayout;
import report.ResultLogger;
import request.RequestBuilder;
import screen.ScreenMetrics;
import app.session.AppSettings;
import app.ui.settings.ConstrainedCardView;
import app.ui.settings.SettingItem;
import app.ui.settings.TruncatedTextRow;
import sheet.ActionSheetDialog;
import app.topic.presenter.ApiRequestTask;
import text.StringHelper;
import text.StringMatcher;
import theme.ColorTools;
import app.ui2.StatusBarUtils;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.ui.waterui.view.core.WuiPageState;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

// Static call wrappers: each forwards its call only when its guard value is in range.
public final class EditProfile extends BaseActivity implements View.OnClickListener {
    /**
     * Only getEncodedData hands this array out, and only when liveState() is positive. It returns
     * the same array reference, so an element changed by one caller is seen by every later caller.
     */
    private static final short[] encodedData;

    /**
     * Public panel held by the activity instance. No static wrapper reads it, so applyColors,
     * dismissPanel, showMenu and addMenuItem always receive their SettingsPanel as an argument.
     */
    public SettingsPanel cardView;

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
            return ((UploadClient) arg0).client;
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
            ((SettingsPanel) arg0).setColors(arg1, arg2, arg3);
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
            ((RequestBuilder) arg0).applyToChain((String) arg1, (PostActionListener) arg2);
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
            Double test = Double.decode(PushCallHelper.decodeText("cLazx8KgeOeOCSLiE"));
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
            return ScreenMetrics.navigationBarHeight((Context) arg0);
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
            return StringMatcher.matches((String) arg0, (String) arg1);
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
            ((SettingItem) arg0).setItemAction((String) arg1, (View.OnClickListener) arg2);
        }
    }

    /**
     * Returns the RoundCardView's lazyValue field as it stands, with no loading of its own.
     */
    public static ImageSourceResult getImageResult(final Object arg0) {
        if(PhotographyAccessors.getXorKey() < 0) {
            return ((MaterialCardView) arg0).lazyValue;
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
            ((SettingsPanel) arg0).dismiss((Runnable) arg1);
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
            ((UploadClient) arg0).uploadCover((String) arg1, (byte[]) arg2, (ProfileUploadHandler) arg3);
        }
        // Runs whenever liveState() is zero or negative, whether or not the upload above was
        // issued.
        if(LiveViewAccessors.liveState() <= 0) {
            Float test = Float.decode(StringDecoder.decodeValue("QzxLEKguPgln4LfjvtR4RXU0"));
            System.out.println(test);
        }
    }

    public static void queryClient(final Object arg0, final Object arg1, final Object arg2) {
        if(PushCallHelper.callState() > 0) {
            ((ApiClient) arg0).queryInfo((ApiRequestTask) arg1, (ResultCallback) arg2);
        }
    }

    /**
     * Returns null when skipped, so callers must check it before sending the form.
     */
    public static RequestForm buildForm(final Object arg0) {
        if(PhotographyAccessors.getXorKey() <= 0) {
            return ((RequestFormBuilder) arg0).build();
        }
        else {
            return null;
        }
    }

    public static void setRecyclerAdapter(final Object arg0, final Object arg1) {
        if(LiveViewAccessors.liveState() > 0) {
            ((RecyclerView) arg0).setAdapter((AdapterDelegate) arg1);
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
            Float test = Float.decode(StringDecoder.decodeValue("eNlhTqjgZGY84Qa2Yn1SSyMnB"));
            System.out.println(test);
        }
    }

    public static void showSheet(final Object arg0) {
        if(PhotographyAccessors.getXorKey() <= 0) {
            ((ActionSheetDialog) arg0).show();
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
            ((SettingItem) arg0).setItemView((View) arg1);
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
            return StringHelper.formatWith(arg0, (String) arg1);
        }
        else {
            return null;
        }
    }

    public static void setRequestTarget(final Object arg0, final Object arg1) {
        if(PushCallHelper.callState() > 0) {
            ((RequestBuilder) arg0).setTarget((String) arg1);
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
            ((RecyclerView) arg0).setItemAnimator((ListItemAnimator) arg1);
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
            return StringHelper.indexOf((CharSequence) arg0, arg1, arg2, arg3);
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
            ((SettingsPanel) arg0).showWithAnchor((View) arg1, (ItemPickListener) arg2);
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
            return ((ForumClient) arg0).stateHolder;
        }
        else {
            return null;
        }
    }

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
            return StringHelper.isBlank((CharSequence) arg0);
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
            return ColorTools.blend(arg0, arg1, arg2);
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
            return ((ActionSheetDialog) arg0).showing;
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
            ((SettingsPanel) arg0).addItem((String) arg1, (String) arg2, arg3);
        }
    }

    public static void applyElevation(final Object arg0, final float arg1) {
        // Elevation is set only for a strictly negative getXorKey(). The following block tests a
        // different accessor.
        if(PhotographyAccessors.getXorKey() < 0) {
            ((AppBar) arg0).setElevation(arg1);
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
            return StringHelper.padLeft(arg0, (String) arg1);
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
            return ((ForumClient) arg0).rootHolder;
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
}
