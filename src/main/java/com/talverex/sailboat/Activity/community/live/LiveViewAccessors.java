package com.talverex.sailboat.Activity.community.live;

import app.adapter.EquipmentAdapter;

import app.avatar.AvatarView;

import app.ui.settings.SettingItem;
import app.ui.settings.TruncatedTextRow;
import app.community.feed.AiSummaryView;

import app.galaxy.ui.BannerPager;

import app.appversions.AppDownloadButton;

import app.largetitle.DialogButtonModel;
import app.largetitle.LargeTitleScaffold;
import app.topic.ItemState;
import app.discover.FeaturedView;

import app.dispatch.MenuPopup;

import app.listeners.HdrTestRunnable;

import android.animation.Animator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.AboutApp;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import com.talverex.sailboat.setting.PrivacyActivity;
import com.talverex.sailboat.setting.ThemeActivity;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

// Static helpers that cast their arguments and read fields or call methods on activities
// and views, each behind a guard check.
public class LiveViewAccessors {
    public static int baseValue = -479;

    // XORs a slice of the table with the key to rebuild a string.
    public static String decodeChars(short[] t, int seed, int length, int key) {
        // A negative length throws NegativeArraySizeException here. A length of zero returns an
        // empty string and reads nothing from the table.
        char[] out = new char[length];
        for (int idx = 0; idx < length; idx++) {
            // Only the low 16 bits of each XOR result survive the cast to char. For example,
            // 0x0061 ^ 0x0003 gives 0x0062. The slice t[seed] through t[seed + length - 1] must
            // lie inside the table, or an ArrayIndexOutOfBoundsException is thrown.
            out[idx] = (char) (t[seed + idx] ^ key);
        }
        return new String(out);
    }

    /**
     * Every helper below follows one pattern. It reads a guard value, and only when that value
     * passes does it cast tag and act on it. Otherwise it does nothing, or returns null, false or
     * 0. The thresholds differ between helpers (> 0, >= 0, < 0, <= 0), so a guard value of exactly
     * 0 passes some helpers and fails others. Keep each comparison as it stands when editing. A
     * tag of the wrong type fails with ClassCastException, but only after the guard has passed.
     */
    public static void setSelectionIfEnabled(Object tag, int start, int end) {
        int k = StringDecoder.guardLevel();
        if (k > 0) {
            ((EditText) tag).setSelection(start, end);
        }
    }

    public static String optStringOrNull(Object tag, Object a, Object b) {
        int k = flagValue();
        return k >= 0 ? ((JSONObject) tag).optString((String) a, (String) b) : null;
    }

    public static ArrayList getGalaxyList(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k <= 0 ? ((galaxy) tag).itemList : null;
    }

    public static boolean isMapEmpty(Object tag) {
        int k = flagValue();
        // When the guard fails this reports false, so a caller would treat the map as non-empty
        // even if it is empty.
        return k >= 0 ? ((AbstractMap) tag).isEmpty() : false;
    }

    public static String defaultLabel() {
        int k = PhotographyAccessors.getXorKey();
        // This returns a fixed three-character string only while the guard is negative, and null
        // otherwise. The other label methods below follow the same rule with their own thresholds.
        return k < 0 ? "\u06e7\u06e8\u06e5" : null;
    }

    public static void setContentViewSafe(Object tag, Object view) {
        int k = flagValue();
        if (k >= 0) {
            ((AppCompatActivity) tag).setContentView((View) view);
        }
    }

    public static String publishTitle(Object tag) {
        int k = PushCallHelper.pushLevel();
        return k >= 0 ? TopicPublish.buildTitle((String) tag) : null;
    }

    public static void addAttachListener(Object tag, Object observer) {
        int k = StringDecoder.guardLevel();
        if (k > 0) {
            ((View) tag).addOnAttachStateChangeListener((View.OnAttachStateChangeListener) observer);
        }
    }

    public static void setEquipmentInfo(Object tag, Object info) {
        int k = StringDecoder.guardLevel();
        if (k > 0) {
            ((MyEquipmentActivity) tag).setEquipmentInfo((JSONObject) info);
        }
    }

    public static LargeTitleScaffold bindingHolderOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        return k >= 0 ? ((AppDownloadsActivity) tag).largeTitleScaffold : null;
    }

    public static void setSpanSafe(Object tag, Object span, int start, int end, int flags) {
        int k = PushCallHelper.pushLevel();
        if (k > 0) {
            ((SpannableStringBuilder) tag).setSpan(span, start, end, flags);
        }
    }

    public static int screenWidthDpOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        // 0 is returned both when the guard fails and when the configuration has no width set, so
        // callers cannot tell these cases apart.
        return k > 0 ? ((Configuration) tag).screenWidthDp : 0;
    }

    public static void setFiltersSafe(Object tag, Object filters) {
        int k = flagValue();
        if (k >= 0) {
            ((TextView) tag).setFilters((InputFilter[]) filters);
        }
    }

    public static LinearLayout bottomPanelOf(Object tag) {
        int k = flagValue();
        return k > 0 ? ((PhotoSubmissionActivity) tag).bottomPanel : null;
    }

    public static void openDatePickerSafe(Object tag) {
        int k = StringDecoder.guardLevel();
        if (k >= 0) {
            ((EditProfile) tag).openDatePicker();
        }
    }

    public static AiSummaryView aiSummaryOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((TopicPostDetail) tag).aiSummaryView : null;
    }

    public static AvatarView avatarViewOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((TopicBoard) tag).avatarView : null;
    }

    public static BannerPager favoritesHelperOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k < 0 ? ((galaxy) tag).bannerPager : null;
    }

    public static int scrollStateOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((RecyclerView) tag).getScrollState() : 0;
    }

    public static int viewFlagOf(Object tag) {
        int k = flagValue();
        return k >= 0 ? ((TopicPostDetail) tag).viewFlag : 0;
    }

    public static String secondLabel() {
        int k = PushCallHelper.pushLevel();
        return k > 0 ? "\u06e7\u06e8\u06e8" : null;
    }

    public static JSONArray appendJsonSafe(Object tag, Object value) {
        int k = PhotographyAccessors.getXorKey();
        // JSONArray.put returns the same array, which allows chaining. When the guard fails, the
        // value is not appended and null is returned instead.
        return k <= 0 ? ((JSONArray) tag).put(value) : null;
    }

    public static DialogButtonModel dialogButtonModelOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        return k >= 0 ? ((MyEquipmentActivity) tag).dialogButtonModel : null;
    }

    public static void setupSystemUiSafe(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        if (k <= 0) {
            ((LiveRoomActivity) tag).setupSystemUi();
        }
    }

    public static ClipData clipDataUri(Object tag, Object label, Object uri) {
        int k = StringDecoder.guardLevel();
        // ClipData.newUri queries the resolver for the URI's MIME type. When the guard fails, no
        // ClipData is built and null is returned.
        return k > 0 ? ClipData.newUri((ContentResolver) tag, (CharSequence) label, (Uri) uri) : null;
    }

    public static ArrayList selectedItemsOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k < 0 ? ((VideoPublishActivity) tag).selectedItems : null;
    }

    public static InputStream openInputStreamSafe(Object tag, Object uri) throws FileNotFoundException {
        int k = flagValue();
        // When the guard fails, no stream is opened and null is returned. Callers must check for
        // null as well as catch FileNotFoundException. A stream that is returned is owned by the
        // caller, who must close it.
        return k > 0 ? ((ContentResolver) tag).openInputStream((Uri) uri) : null;
    }

    public static AudioAttributes buildAudioAttributes(Object tag) {
        int k = flagValue();
        return k >= 0 ? ((AudioAttributes.Builder) tag).build() : null;
    }

    public static EquipmentAdapter equipmentAdapterOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        return k >= 0 ? ((MyEquipmentActivity) tag).equipmentAdapter : null;
    }

    public static void requestLayoutSafe(Object tag) {
        int k = PushCallHelper.pushLevel();
        if (k >= 0) {
            ((View) tag).requestLayout();
        }
    }

    public static boolean contentLoadedOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((TopicSelectActivity) tag).contentLoaded : false;
    }

    public static TruncatedTextRow nameFieldOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        return k > 0 ? ((EditProfile) tag).nameField : null;
    }

    public static boolean isFlagOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k <= 0 ? ((search) tag).searchFlag : false;
    }

    public static void openTopicPostSafe(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        if (k < 0) {
            ((search) tag).openTopicPost();
        }
    }

    public static String thirdLabel() {
        int k = StringDecoder.guardLevel();
        return k > 0 ? "\u06e6\u06e4\u06df" : null;
    }

    public static boolean isDetailFetchEnabled(Object tag) {
        int k = flagValue();
        return k > 0 ? ((TopicBoard) tag).detailFetchEnabled : false;
    }

    public static Dialog dialogOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        return k > 0 ? ((TopicPostDetail) tag).dialog : null;
    }

    public static int pageIndexOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        return k >= 0 ? ((galaxy) tag).pageIndex : 0;
    }

    public static void addSuppressedSafe(Object tag, Object thr) {
        int k = PushCallHelper.pushLevel();
        // Throwable.addSuppressed throws NullPointerException for a null thr and
        // IllegalArgumentException when thr is tag itself. The guard does not protect against
        // either.
        if (k > 0) {
            ((Throwable) tag).addSuppressed((Throwable) thr);
        }
    }

    public static String summaryOf(Object tag) {
        int k = flagValue();
        return k > 0 ? ((TopicPostDetail) tag).getSummary() : null;
    }

    public static ImageView.ScaleType centerCropScaleType() {
        int k = PushCallHelper.pushLevel();
        return k > 0 ? ImageView.ScaleType.CENTER_CROP : null;
    }

    public static FeaturedView listAdapterOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k < 0 ? ((galaxy) tag).featuredView : null;
    }

    public static ViewPropertyAnimator setAnimatorListenerSafe(Object tag, Object listener) {
        int k = StringDecoder.guardLevel();
        // This returns the same animator for chaining when the guard passes, and null when it
        // fails. A failed guard leaves any previously set listener in place.
        return k > 0 ? ((ViewPropertyAnimator) tag).setListener((Animator.AnimatorListener) listener) : null;
    }

    public static boolean isFirstLoad(Object tag) {
        int k = StringDecoder.guardLevel();
        return k > 0 ? ((galaxy) tag).firstLoad : false;
    }

    public static boolean getBooleanExtraSafe(Object tag, Object key, boolean fallback) {
        int k = StringDecoder.guardLevel();
        // When the guard fails this returns false, not the caller's fallback. The fallback is used
        // only when the guard passes and the extra is absent.
        return k >= 0 ? ((Intent) tag).getBooleanExtra((String) key, fallback) : false;
    }

    public static void deleteChannelSafe(Object tag, Object id) {
        int k = StringDecoder.guardLevel();
        // Deleting a channel ID that does not exist has no effect, so a repeated call is harmless.
        if (k >= 0) {
            ((NotificationManager) tag).deleteNotificationChannel((String) id);
        }
    }

    public static boolean isTopicFlag(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((TopicPostDetail) tag).topicFlag : false;
    }

    public static MenuPopup menuPopupOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k <= 0 ? ((AppEditorActivity) tag).menuPopup : null;
    }

    public static boolean isAdapterSet(Object tag) {
        int k = PushCallHelper.pushLevel();
        return k > 0 ? ((TopicPostDetail) tag).adapterSet : false;
    }

    public static boolean isAutoPlayEnabled(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k <= 0 ? ((galaxy) tag).autoPlayEnabled : false;
    }

    public static void saveProfileSafe(Object tag, Object a, Object b, Object c, Object d, int e) {
        int k = PhotographyAccessors.getXorKey();
        if (k <= 0) {
            // All five strings are cast before the call. A non-String argument throws
            // ClassCastException, and nothing is saved.
            Profile.saveProfile((JSONObject) tag, (String) a, (String) b, (String) c, (String) d, e);
        }
    }

    public static String fourthLabel() {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? "\u06e6\u06e3\u06e3" : null;
    }

    public static String fifthLabel() {
        int k = PushCallHelper.pushLevel();
        return k > 0 ? "\u06e7\u06df\u06e1" : null;
    }

    public static HdrTestRunnable hdrTestRunnableOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k > 0 ? ((HdrImageTestActivity) tag).testRunnable : null;
    }

    public static ArrayList searchResults() {
        int k = flagValue();
        // This reads a static list on search rather than an instance, so every caller sees the
        // same list.
        return k >= 0 ? search.resultList : null;
    }

    public static boolean listContains(Object tag, Object item) {
        int k = StringDecoder.guardLevel();
        return k > 0 ? ((ArrayList) tag).contains(item) : false;
    }

    public static AppDownloadButton downloadButtonOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k <= 0 ? ((TopicBoard) tag).downloadButton : null;
    }

    public static TruncatedTextRow versionRowOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k < 0 ? ((AboutApp) tag).versionRow : null;
    }

    public static int topicTypeOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((TopicCreateActivity) tag).topicType : 0;
    }

    public static boolean isLoadedOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k > 0 ? ((TopicPostDetail) tag).loaded : false;
    }

    public static boolean getBundleBoolean(Object tag, Object key) {
        int k = flagValue();
        // BaseBundle.getBoolean yields false for a missing key, so a failed guard and an absent
        // key look the same to the caller.
        return k >= 0 ? ((BaseBundle) tag).getBoolean((String) key) : false;
    }

    public static void setTintSafe(Object tag, int color) {
        int k = StringDecoder.guardLevel();
        if (k >= 0) {
            ((Drawable) tag).setTint(color);
        }
    }

    public static int currentTabOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k < 0 ? ((Profile) tag).currentTab : 0;
    }

    public static void publishVideoSafe(Object tag) {
        int k = PushCallHelper.pushLevel();
        if (k > 0) {
            ((VideoPublishActivity) tag).publish();
        }
    }

    public static boolean isOwnProfile(Object tag) {
        int k = flagValue();
        return k > 0 ? ((Profile) tag).ownProfile : false;
    }

    public static ProgressBar progressBarOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        return k > 0 ? ((MyRepliesActivity) tag).progressBar : null;
    }

    public static GradientDrawable.Orientation leftRightOrientation() {
        int k = PhotographyAccessors.getXorKey();
        return k <= 0 ? GradientDrawable.Orientation.LEFT_RIGHT : null;
    }

    public static SettingItem settingItemOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((ThemeActivity) tag).settingItem : null;
    }

    public static ItemState itemStateOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((search) tag).itemState : null;
    }

    public static MenuPopup privacyMenuPopupOf(Object tag) {
        int k = flagValue();
        return k > 0 ? ((PrivacyActivity) tag).menuPopup : null;
    }

    public static String postIdOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((TopicPostDetail) tag).postId : null;
    }

    public static String getStringExtraSafe(Object tag, Object key) {
        int k = PushCallHelper.pushLevel();
        return k >= 0 ? ((Intent) tag).getStringExtra((String) key) : null;
    }

    public static int currentPageOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        return k >= 0 ? ((TopicPostDetail) tag).currentPage : 0;
    }

    public static String sixthLabel() {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? "\u06e6\u06e2\u06df" : null;
    }

    public static void setAtomicSafe(Object tag, int value) {
        int k = PhotographyAccessors.getXorKey();
        if (k < 0) {
            ((AtomicInteger) tag).set(value);
        }
    }

    public static Handler handlerOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((AddEquipmentActivity) tag).handler : null;
    }

    public static void startSearchSafe(Object tag) {
        int k = PushCallHelper.pushLevel();
        if (k > 0) {
            ((search) tag).startSearch();
        }
    }

    public static TextView titleViewOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k > 0 ? ((PhonePriceLadderActivity) tag).titleView : null;
    }
}
