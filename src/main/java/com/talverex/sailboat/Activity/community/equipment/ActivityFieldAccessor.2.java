package com.talverex.sailboat.Activity.community.equipment;

import app.ui.settings.TruncatedTextRow;

import app.profile.RoundedClipLayout;

import app.community.detail.OverlayScrollController;

import okhttp3.OkHttpClient;

import app.picker.CityPickerDialog;
import app.galaxy.ui.EditableCardPanel;

import app.chat.ChatActivityHolder;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.login.LoginView;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadService;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.PrivacyActivity;

import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import org.json.JSONArray;

/**
 * Static accessors that read fields of, or call methods on, other classes,
 * each guarded by a level check; when the check fails a default value is returned.
 */
public class ActivityFieldAccessor {
    /**
     * Every accessor below follows one pattern. When its level check passes, the target is cast
     * and then read or called. Otherwise a default (null, false or 0) is returned and the target
     * is never touched. A null target therefore throws only when the check passes, and a target of
     * the wrong type throws ClassCastException only then.
     */
    public static boolean getHasMore(Object target) {
        // The comparison differs per method and must be kept as written. A level of 0 passes >= 0
        // and <= 0 checks but fails > 0 and < 0 checks, so at level 0 this returns false while
        // isExpanded, gated on the same level with >= 0, reads its field.
        if (StringDecoder.getGateLevel() > 0)
            return ((AppManagementActivity) target).hasMore;
        return false;
    }

    public static RoundedClipLayout getClipLayout(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            return ((Profile) target).clipLayout;
        return null;
    }

    public static void setSearchPosition(Object target, int index) {
        if (StringDecoder.getGateLevel() > 0)
            ((search) target).setPosition(index);
    }

    public static Dialog getDialog(Object target) {
        if (PhotographyAccessors.getXorKey() < 0)
            return ((TopicPublish) target).dialog;
        return null;
    }

    public static void setSelectionCallback(Object target, Object callback) {
        if (StringDecoder.getGateLevel() >= 0)
            ((TextView) target).setCustomSelectionActionModeCallback((ActionMode.Callback) callback);
    }

    public static int getErrorCount(Object target) {
        if (LiveViewAccessors.getLiveLevel() >= 0)
            return ((PasswordLoginActivity) target).errorCount;
        return 0;
    }

    public static long getSinceTime(Object target) {
        if (PushCallHelper.getPushLevel() > 0)
            return ((PostEditHistoryActivity) target).sinceTime;
        return 0;
    }

    public static ArrayList getTags(Object target) {
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((AppEditorActivity) target).tags;
        return null;
    }

    public static void clearViewFocus(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            ((View) target).clearFocus();
    }

    /**
     * Negative numbers keep their sign, so -5 gives "-5". Null is returned when the check fails.
     */
    public static String intToString(int index) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return Integer.toString(index);
        return null;
    }

    public static String getCompany(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            return ((EditProfile) target).company;
        return null;
    }

    public static FrameLayout getFrameContainer(Object target) {
        if (StringDecoder.getGateLevel() > 0)
            return ((TopicPublish) target).frameContainer;
        return null;
    }

    public static OverlayScrollController getScrollController(Object target) {
        if (PhotographyAccessors.getXorKey() < 0)
            return ((TopicPostDetail) target).scrollController;
        return null;
    }

    /**
     * Returns a fixed three-character string, or null when the check fails, so callers must handle
     * null before use.
     */
    public static String getEncodedE2E6E0() {
        if (PhotographyAccessors.getXorKey() <= 0)
            return "\u06e2\u06e6\u06e0";
        return null;
    }

    public static String getEncodedE6E5E8() {
        if (PhotographyAccessors.getXorKey() <= 0)
            return "\u06e6\u06e5\u06e8";
        return null;
    }

    public static String getPageKey(Object target) {
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((PostEditHistoryActivity) target).pageKey;
        return null;
    }

    public static boolean isExpanded(Object target) {
        if (StringDecoder.getGateLevel() >= 0)
            return ((TopicPostDetail) target).expanded;
        return false;
    }

    public static boolean isSelected(Object target) {
        if (LiveViewAccessors.getLiveLevel() >= 0)
            return ((TopicPublish) target).selected;
        return false;
    }

    public static void setOutlineClip(Object target, boolean flag) {
        if (StringDecoder.getGateLevel() >= 0)
            ((View) target).setClipToOutline(flag);
    }

    /**
     * entrySet is a view backed by the map, so removing an entry through it changes the map.
     * Structural changes to the map while iterating make the iterator throw
     * ConcurrentModificationException.
     */
    public static Set getEntries(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((HashMap) target).entrySet();
        return null;
    }

    public static int getPageCount(Object target) {
        if (StringDecoder.getGateLevel() >= 0)
            return ((Profile) target).countPages();
        return 0;
    }

    /**
     * Returns a fixed one-character string, or null when the check fails.
     */
    public static String getEncodedE2() {
        if (PhotographyAccessors.getXorKey() < 0)
            return "\u06e2";
        return null;
    }

    /**
     * An index of -1 appends the child at the end. A child that already has a parent makes addView
     * throw IllegalStateException.
     */
    public static void addChildAt(Object target, Object child, int index) {
        if (LiveViewAccessors.getLiveLevel() > 0)
            ((ViewGroup) target).addView((View) child, index);
    }

    public static GradientDrawable getBackground(Object target) {
        if (LiveViewAccessors.getLiveLevel() >= 0)
            return ((EditProfile) target).createGradientBackground();
        return null;
    }

    public static ImageView getIconView(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((search) target).iconView;
        return null;
    }

    public static TextView getTitleView(Object target) {
        if (StringDecoder.getGateLevel() > 0)
            return ((TopicPublish) target).titleView;
        return null;
    }

    public static void setIconResource(Object target, int resId) {
        if (PhotographyAccessors.getXorKey() <= 0)
            ((AppCompatImageView) target).setImageResource(resId);
    }

    public static void loadDraftList(Object target) {
        if (PushCallHelper.getPushLevel() > 0)
            ((PostDraftsActivity) target).loadDrafts();
    }

    public static LinearLayout getHeaderLayout(Object target) {
        if (StringDecoder.getGateLevel() >= 0)
            return ((TopicBoard) target).headerLayout;
        return null;
    }

    public static boolean isReadyToPublish(Object target) {
        if (LiveViewAccessors.getLiveLevel() >= 0)
            return ((TopicPublish) target).checkReady();
        return false;
    }

    /**
     * addAll returns true only if the list changed, so an empty items collection gives false.
     * False is also returned when the check fails.
     */
    public static boolean addAllItems(Object target, Object items) {
        if (StringDecoder.getGateLevel() >= 0)
            return ((List) target).addAll((Collection) items);
        return false;
    }

    /**
     * row must be a LinearLayout and label a String, or the casts throw ClassCastException.
     */
    public static void showRow(Object target, Object row, Object label, boolean flag) {
        if (LiveViewAccessors.getLiveLevel() >= 0)
            ((PhonePriceLadderActivity) target).bindRow((LinearLayout) row, (String) label, flag);
    }

    public static ArrayList getRecentItems(Object target) {
        if (PushCallHelper.getPushLevel() > 0)
            return ((Profile) target).recentItems;
        return null;
    }

    public static AtomicBoolean getLoadingFlag(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            return ((TopicBoard) target).loadingFlag;
        return null;
    }

    public static void showLoginMessage(Object target, Object message) {
        if (LiveViewAccessors.getLiveLevel() >= 0)
            ((EmailLoginActivity) target).showMessage((String) message);
    }

    public static void setCoverUri(Object target, Object uri) {
        if (LiveViewAccessors.getLiveLevel() >= 0)
            ((TopicCreateActivity) target).setImageUri((Uri) uri);
    }

    /**
     * Once a ViewTreeObserver is no longer alive, calling its listener methods throws
     * IllegalStateException, so a held observer needs this check before listeners are added or
     * removed.
     */
    public static boolean isViewAlive(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            return ((ViewTreeObserver) target).isAlive();
        return false;
    }

    /**
     * shape is one of the GradientDrawable shape constants, such as RECTANGLE or OVAL.
     */
    public static void setDrawableShape(Object target, int shape) {
        if (PhotographyAccessors.getXorKey() < 0)
            ((GradientDrawable) target).setShape(shape);
    }

    public static boolean isDirty(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            return ((TopicPostDetail) target).dirty;
        return false;
    }

    public static String getEncodedE0DFE3() {
        if (StringDecoder.getGateLevel() > 0)
            return "\u06e0\u06df\u06e3";
        return null;
    }

    public static float getRatio(Object target) {
        if (StringDecoder.getGateLevel() >= 0)
            return ((TopicSelectActivity) target).ratio;
        return 0;
    }

    public static LinearLayout getBodyContainer(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((TopicPostDetail) target).bodyContainer;
        return null;
    }

    /**
     * drawColor fills the whole current clip of the canvas using source-over blending.
     */
    public static void fillBackground(Object target, int color) {
        if (StringDecoder.getGateLevel() >= 0)
            ((Canvas) target).drawColor(color);
    }

    public static ArrayList getItemList(Object target) {
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((VideoPublishActivity) target).itemList;
        return null;
    }

    public static EditableCardPanel getCardPanel(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((galaxy) target).cardPanel;
        return null;
    }

    /**
     * Returns the isReady field as it stands.
     */
    public static ChatActivityHolder getChatHolder(Object target) {
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((ChatActivity) target).isReady;
        return null;
    }

    /**
     * format groups digits by the formatter's locale, so a US English instance turns 1234567 into
     * "1,234,567".
     */
    public static String formatLong(Object target, long value) {
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((NumberFormat) target).format(value);
        return null;
    }

    /**
     * The stream is lazy: the collection is read only when a terminal operation runs, and it must
     * not change structurally before then.
     */
    public static Stream streamOf(Object target) {
        if (PhotographyAccessors.getXorKey() < 0)
            return ((Collection) target).stream();
        return null;
    }

    public static boolean checkRefreshing(Object target) {
        if (PushCallHelper.getPushLevel() > 0)
            return ((favorites) target).isRefreshing;
        return false;
    }

    public static String getEncodedE8E3E3() {
        if (PhotographyAccessors.getXorKey() < 0)
            return "\u06e8\u06e3\u06e3";
        return null;
    }

    /**
     * LocalDateTime is immutable, so the target is left as is and a new value is returned. A
     * February 29 plus one year lands on February 28 when the target year is not a leap year.
     */
    public static LocalDateTime plusYearsOf(Object target, long years) {
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((LocalDateTime) target).plusYears(years);
        return null;
    }

    public static void refreshDuration(Object target) {
        if (StringDecoder.getGateLevel() >= 0)
            ((VideoPublishActivity) target).updateDurationText();
    }

    public static void setSingleLineMode(Object target, boolean flag) {
        if (StringDecoder.getGateLevel() >= 0)
            ((TextView) target).setSingleLine(flag);
    }

    public static void updateLoading(Object target, boolean flag1, boolean flag2) {
        if (StringDecoder.getGateLevel() > 0)
            ((Profile) target).setLoading(flag1, flag2);
    }

    public static AppCompatButton getRegisterButton(Object target) {
        if (StringDecoder.getGateLevel() > 0)
            return ((EmailLoginActivity) target).registerButton;
        return null;
    }

    /**
     * setDataSource throws IllegalArgumentException when the uri cannot be used as a media source.
     */
    public static void setRetrieverSource(Object target, Object context, Object uri) {
        if (PhotographyAccessors.getXorKey() <= 0)
            ((MediaMetadataRetriever) target).setDataSource((Context) context, (Uri) uri);
    }

    public static boolean isEnabled(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            return ((AvatarAccessoriesActivity) target).enabled;
        return false;
    }

    /**
     * Returns the sailController field as it stands.
     */
    public static LoginView getLoginView(Object target) {
        if (PushCallHelper.getPushLevel() > 0)
            return ((MainActivity) target).sailController;
        return null;
    }

    public static String getTitle(Object target) {
        if (PhotographyAccessors.getXorKey() < 0)
            return ((TopicPostDetail) target).title;
        return null;
    }

    public static TruncatedTextRow getFooterItem(Object target) {
        if (StringDecoder.getGateLevel() >= 0)
            return ((PrivacyActivity) target).footerItem;
        return null;
    }

    public static int getDay(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((EditProfile) target).day;
        return 0;
    }

    public static int getRetryCount(Object target) {
        if (StringDecoder.getGateLevel() >= 0)
            return ((search) target).retryCount;
        return 0;
    }

    public static boolean isValidArray(Object target) {
        if (PushCallHelper.getPushLevel() > 0)
            return TopicBoard.hasValidItems((JSONArray) target);
        return false;
    }

    public static boolean isVisible(Object target) {
        if (PushCallHelper.getPushLevel() > 0)
            return ((TopicPublish) target).visible;
        return false;
    }

    /**
     * When ch is absent indexOf returns -1. When the check fails 0 is returned, the same value as
     * a match at the first position.
     */
    public static int indexOfChar(Object target, int ch) {
        if (PhotographyAccessors.getXorKey() < 0)
            return ((String) target).indexOf(ch);
        return 0;
    }

    public static TextView getEmptyTitle(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((TopicBoard) target).emptyTitle;
        return null;
    }

    public static void resetSearch(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            ((search) target).reset();
    }

    /**
     * Math.sqrt gives 3.0 for 9.0 and NaN for a negative value. When the check fails 0 is returned
     * for any input, negative ones included.
     */
    public static double safeSqrt(double value) {
        if (PushCallHelper.getPushLevel() > 0)
            return Math.sqrt(value);
        return 0;
    }

    public static String getEncodedE1E0E2() {
        if (PhotographyAccessors.getXorKey() < 0)
            return "\u06e1\u06e0\u06e2";
        return null;
    }

    public static String getEncodedE6E8E3() {
        if (PushCallHelper.getPushLevel() > 0)
            return "\u06e6\u06e8\u06e3";
        return null;
    }

    public static CityPickerDialog getAdapter(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((EditProfile) target).adapter;
        return null;
    }

    /**
     * Gives false for NaN and both infinities, and also false when the check fails.
     */
    public static boolean isFiniteValue(double value) {
        if (LiveViewAccessors.getLiveLevel() >= 0)
            return Double.isFinite(value);
        return false;
    }

    public static boolean isSyncing(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((PrivacyActivity) target).switchesSyncing;
        return false;
    }

    /**
     * setSelection throws IndexOutOfBoundsException when index is negative or past the text
     * length. For the text "abc", valid indexes are 0 to 3.
     */
    public static void setCursor(Object target, int index) {
        if (PhotographyAccessors.getXorKey() < 0)
            ((EditText) target).setSelection(index);
    }

    public static String getEncodedE0E5E6() {
        if (PushCallHelper.getPushLevel() >= 0)
            return "\u06e0\u06e5\u06e6";
        return null;
    }

    public static OkHttpClient getDownloader(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            return ((AppDownloadService) target).downloader;
        return null;
    }

    /**
     * Returns null when the check fails. ImageView.setScaleType rejects null with
     * NullPointerException, so callers must check the result first.
     */
    public static ImageView.ScaleType getScaleType() {
        if (PushCallHelper.getPushLevel() > 0)
            return ImageView.ScaleType.CENTER_INSIDE;
        return null;
    }

    /**
     * toByteArray returns a new array on each call, so later writes to the stream do not change
     * the returned bytes.
     */
    public static byte[] toBytes(Object target) {
        if (StringDecoder.getGateLevel() >= 0)
            return ((ByteArrayOutputStream) target).toByteArray();
        return null;
    }

    public static void refreshGalaxyState(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            ((galaxy) target).refreshState();
    }

    public static void setNativeActionModes(Object target, boolean enabled) {
        if (LiveViewAccessors.getLiveLevel() >= 0)
            ((AppCompatDelegate) target).setHandleNativeActionModesEnabled(enabled);
    }

    /**
     * A channel's vibration setting only takes effect if set before the channel is created with
     * NotificationManager; the system ignores later changes.
     */
    public static void setVibrationEnabled(Object target, boolean enabled) {
        if (PhotographyAccessors.getXorKey() < 0)
            ((NotificationChannel) target).enableVibration(enabled);
    }

    /**
     * When the check fails this returns 0, not fallback, so a caller passing fallback 30 gets 0
     * back. When it passes, a value stored under key with a type other than long makes getLong
     * throw ClassCastException.
     */
    public static long getPrefLong(Object target, Object key, long fallback) {
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((SharedPreferences) target).getLong((String) key, fallback);
        return 0;
    }

    public static int getColorPrimary(Object target) {
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((RatingPlazaActivity) target).colorPrimary;
        return 0;
    }

    public static CoordinatorLayout getActionBar(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            return ((PhotoSubmissionActivity) target).actionBar;
        return null;
    }
}
