package com.talverex.sailboat.Activity.community.equipment;

import app.topic.presenter.TopicPostPresenter;

import app.ui.settings.TruncatedTextRow;

import app.widget.expandable.CenteredHintEditText;

import app.binder.SubmissionBinder;
import app.callback2.ElasticScrollView;

import app.upload.ForumClient;

import app.insets.WindowInsetsWatcher;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.management.AppManagementHolder;
import app.sheet.SubmissionSheet;
import app.discover.ShortcutOrderRefHolder;
import containers.ContainerAdapter;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.Utils.media.ImageCacheGlideModule;
import com.talverex.sailboat.push.NotificationCheckWorker;
import com.talverex.sailboat.push.NotificationKeepAliveService;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.CacheManagementActivity;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import com.talverex.sailboat.setting.PrivacyActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * Every accessor runs one static level check first and touches its arguments only when that check
 * passes; otherwise it returns null, false or 0, or does nothing. Callers must accept those
 * defaults, which often look the same as a real result.
 */
public class ActivityFieldAccessor {

    public static String getCodeE7E7E7() {
        // Yields null for a positive key. Zero and negative keys both get the three-character
        // code.
        if (PhotographyAccessors.getXorKey() > 0) return null;
        return "\u06e7\u06e7\u06e7";
    }

    public static String getCodeE5E0E0() {
        // The check is strict, so a level of exactly zero already gives null.
        if (PushCallHelper.levelCheck() <= 0) return null;
        return "\u06e5\u06e0\u06e0";
    }

    public static String getCodeE3E6E2() {
        if (PushCallHelper.levelCheck() <= 0) return null;
        return "\u06e3\u06e6\u06e2";
    }

    public static String getCodeE1E6E0() {
        // Only a negative level blocks here, so zero still returns the code, unlike the
        // PushCallHelper getters above.
        if (StringDecoder.levelCheck() < 0) return null;
        return "\u06e1\u06e6\u06e0";
    }

    public static String getCodeE3E0E0() {
        if (StringDecoder.levelCheck() < 0) return null;
        return "\u06e3\u06e0\u06e0";
    }

    public static ForumClient getNavigator(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? null : ((AddEquipmentActivity) activity).navigator;
    }

    public static ArrayList findTitleItems(Object activity, Object someRef) {
        // The sense is reversed here: the call goes ahead when getXorKey() is zero or negative,
        // and null comes back when it is positive.
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicPublish) activity).findByTitle((String) someRef) : null;
    }

    public static RecyclerView getRecyclerView(Object activity) {
        return StringDecoder.levelCheck() >= 0 ? ((AppDownloadsActivity) activity).recyclerView : null;
    }

    public static int getPageSize(Object activity) {
        // A failed guard gives a page size of 0, so callers dividing by it must check first.
        return StringDecoder.levelCheck() <= 0 ? 0 : ((PrivacyActivity) activity).pageSize;
    }

    public static TextView getHeaderText(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? null : ((Profile) activity).headerText;
    }

    public static UUID newRequestId() {
        // A new random UUID comes back on each call, so two calls never share an id.
        return PhotographyAccessors.getXorKey() <= 0 ? UUID.randomUUID() : null;
    }

    public static TopicPostPresenter getPresenter(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? null : ((search) activity).presenter;
    }

    public static boolean isEnabledFlag(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? false : ((AvatarAccessoriesActivity) activity).enabledFlag;
    }

    public static ImageView.ScaleType getFitScaleType() {
        // FIT_XY is returned only when getXorKey() is strictly negative, so a zero key gives null.
        return PhotographyAccessors.getXorKey() >= 0 ? null : ImageView.ScaleType.FIT_XY;
    }

    public static boolean hasNextItem(Object activity) {
        // The argument is cast to Iterator, not to an activity.
        return LiveViewAccessors.levelCheck() < 0 ? false : ((Iterator) activity).hasNext();
    }

    public static int getAccentColor(Object activity) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicCreateActivity) activity).accentColor : 0;
    }

    public static ViewConfiguration getViewConfig(Object activity) {
        // The argument must be a Context.
        return PhotographyAccessors.getXorKey() <= 0 ? ViewConfiguration.get((Context) activity) : null;
    }

    public static AppManagementHolder getHolder(Object activity) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((QrScannerActivity) activity).holder : null;
    }

    public static ArrayList getSearchResults() {
        // This reads a static field, so all search instances see the same list.
        return StringDecoder.levelCheck() < 0 ? null : search.searchResults;
    }

    public static CenteredHintEditText getHintEditor(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? null : ((TopicSelectActivity) activity).hintEditor;
    }

    public static void applyMaxLines(Object activity, int lines) {
        // A failed guard leaves the current line limit in place.
        if (StringDecoder.levelCheck() <= 0) return;
        ((TextView) activity).setMaxLines(lines);
    }

    public static ShortcutOrderRefHolder getShortcutHolder(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? null : ((ShortcutOrderActivity) activity).shortcutAdapter;
    }

    public static int getMaxItems(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? 0 : ((TopicBoard) activity).maxItems;
    }

    public static void setExpanded(Object activity, boolean value) {
        if (PushCallHelper.levelCheck() <= 0) return;
        ((TopicBoard) activity).setExpanded(value);
    }

    public static void createChannel(Object receiver, Object arg) {
        // Calling this again with an existing channel id does not recreate the channel.
        if (PushCallHelper.levelCheck() <= 0) return;
        ((NotificationManager) receiver).createNotificationChannel((NotificationChannel) arg);
    }

    public static boolean isForegroundStarted(Object activity) {
        return StringDecoder.levelCheck() < 0 ? false : ((NotificationKeepAliveService) activity).foregroundStarted;
    }

    public static int getPriceTier(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? 0 : ((PhonePriceLadderActivity) activity).priceTier;
    }

    public static float getScaleFactor(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? 0 : ((TopicPostDetail) activity).scaleFactor;
    }

    public static boolean isRestored(Object activity) {
        return PushCallHelper.levelCheck() < 0 ? false : ((favorites) activity).restored;
    }

    public static SpannableStringBuilder appendChar(Object builder, char c) {
        // append returns the same builder for chaining. Here a failed guard returns null instead,
        // so chained calls need a check first.
        return StringDecoder.levelCheck() < 0 ? null : ((SpannableStringBuilder) builder).append(c);
    }

    public static String formatDurationText(long value) {
        return StringDecoder.levelCheck() < 0 ? null : VideoPublishActivity.formatDuration(value);
    }

    public static float toPixels(int value, float pt, Object metrics) {
        // The first argument is a TypedValue unit constant. For example, 16 in COMPLEX_UNIT_DIP at
        // density 2.0 gives 32 px. A failed guard gives 0.
        return PushCallHelper.levelCheck() <= 0 ? 0 : TypedValue.applyDimension(value, pt, (DisplayMetrics) metrics);
    }

    public static File getFilesDirectory(Object context) {
        // Only a strictly negative key reaches getFilesDir, so zero gives null.
        return PhotographyAccessors.getXorKey() >= 0 ? null : ((Context) context).getFilesDir();
    }

    public static void reloadContent(Object activity) {
        if (PhotographyAccessors.getXorKey() > 0) return;
        ((TopicPostDetail) activity).reloadContent();
    }

    public static boolean isBadgeShown(Object activity) {
        return PushCallHelper.levelCheck() < 0 ? false : ((Profile) activity).showBadge;
    }

    public static ArrayList getDownloadItems(Object activity) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((AppDownloadsActivity) activity).downloadItems : null;
    }

    public static void setMovement(Object receiver, Object arg) {
        if (PhotographyAccessors.getXorKey() > 0) return;
        ((TextView) receiver).setMovementMethod((MovementMethod) arg);
    }

    public static SubmissionBinder getSubmissionBinder(Object activity) {
        return PushCallHelper.levelCheck() <= 0 ? null : ((PhotoSubmissionActivity) activity).submissionBinder;
    }

    public static int computeRank(Object activity) {
        // Needs a strictly negative key, so zero gives a rank of 0.
        return PhotographyAccessors.getXorKey() >= 0 ? 0 : ((TopicPostDetail) activity).computeRank();
    }

    public static void loadCategory(Object activity, Object key) {
        if (LiveViewAccessors.levelCheck() <= 0) return;
        ((WeeklyPicksActivity) activity).loadCategory((String) key);
    }

    public static int getPageCount() {
        if (StringDecoder.levelCheck() <= 0) return 0;
        // This is a static count on search, so no instance is needed.
        return search.pageCount;
    }

    public static long getAppId(Object activity) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((AppManagementActivity) activity).appId : 0;
    }

    public static void setMargins(Object params, int left, int top, int right, int bottom) {
        // Margins are in pixels. Only a negative level skips the call.
        if (PushCallHelper.levelCheck() < 0) return;
        ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
    }

    public static void refreshBadges(Object adapter) {
        if (PushCallHelper.levelCheck() < 0) return;
        ((Profile) adapter).refreshBadges();
    }

    public static TextView getTitleView(Object activity) {
        // Needs a strictly negative key, unlike most getXorKey guards here, which also let zero
        // through.
        return PhotographyAccessors.getXorKey() < 0 ? ((galaxy) activity).titleView : null;
    }

    public static WindowInsetsWatcher getInsetsWatcher(Object activity) {
        return PushCallHelper.levelCheck() < 0 ? null : ((MyRepliesActivity) activity).insetsWatcher;
    }

    public static SubmissionSheet getSubmissionSheet(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? null : ((PhotoSubmissionActivity) activity).submissionSheet;
    }

    // Fixed mask applied to the photography helper's seed value.
    public static int getMaskedValue() {
        // Applying the same mask twice gives back the seed. For example, a seed of 0x1d gives
        // 0xffffff00, which is -256 as an int.
        return 0xffffff1d ^ PhotographyAccessors.maskSeed;
    }

    public static void addTextWatcher(Object view, Object watcher) {
        // No watcher is added unless the key is strictly negative.
        if (PhotographyAccessors.getXorKey() >= 0) return;
        ((TextView) view).addTextChangedListener((TextWatcher) watcher);
    }

    public static FrameLayout getContainerFrame(Object activity) {
        return PushCallHelper.levelCheck() <= 0 ? null : ((TopicPublish) activity).containerFrame;
    }

    public static String getDraftTitle(Object activity) {
        // Needs a strictly negative key, while getContainerFrame on the same class uses a
        // different check.
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPublish) activity).draftTitle : null;
    }

    public static TruncatedTextRow getCurrentView(Object activity) {
        return PushCallHelper.levelCheck() <= 0 ? null : ((CacheManagementActivity) activity).currentView;
    }

    public static ContainerAdapter getContainerAdapter(Object activity) {
        return StringDecoder.levelCheck() < 0 ? null : ((TopicBoard) activity).containerAdapter;
    }

    public static boolean isViewEnabled(Object activity) {
        // False from the guard cannot be told apart from a disabled view.
        return StringDecoder.levelCheck() <= 0 ? false : ((View) activity).isEnabled();
    }

    public static void setTextSizeValue(Object widget, float size) {
        if (StringDecoder.levelCheck() < 0) return;
        ((TextView) widget).setTextSize(size);
    }

    public static ExecutorService getExecutor(Object activity) {
        return StringDecoder.levelCheck() < 0 ? null : ((TopicPublish) activity).executor;
    }

    public static boolean requestFeature(Object activity, int featureId) {
        // Window.requestFeature must run before the content view is set, or the platform throws.
        return LiveViewAccessors.levelCheck() <= 0 ? false : ((Window) activity).requestFeature(featureId);
    }

    public static boolean containsItem(Object receiver, Object element) {
        return LiveViewAccessors.levelCheck() <= 0 ? false : ((HashSet) receiver).contains(element);
    }

    public static boolean isDarkMode(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? false : ((history) activity).darkMode;
    }

    public static ArrayList getResultList(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? null : ((search) activity).resultList;
    }

    public static long getCacheLimit() {
        return StringDecoder.levelCheck() <= 0 ? 0 : ImageCacheGlideModule.cacheLimit;
    }

    public static ForumClient getPushService(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? null : ((history) activity).pushService;
    }

    public static void setFocusListener(Object view, Object listener) {
        if (StringDecoder.levelCheck() < 0) return;
        ((View) view).setOnFocusChangeListener((View.OnFocusChangeListener) listener);
    }

    public static ArrayList getItems(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? null : ((PostDraftsActivity) activity).items;
    }

    public static ElasticScrollView getScrollView(Object activity) {
        return StringDecoder.levelCheck() < 0 ? null : ((TopicBoard) activity).scrollView;
    }

    public static void selectPosition(Object activity, int index) {
        if (LiveViewAccessors.levelCheck() < 0) return;
        ((galaxy) activity).selectPosition(index);
    }

    public static Object putEnumValue(Object map, Object key, Object value) {
        // A null result means either the guard failed or the key had no earlier mapping. EnumMap
        // rejects a null key with NullPointerException.
        return PhotographyAccessors.getXorKey() >= 0 ? null : ((EnumMap) map).put((Enum) key, value);
    }

    public static boolean isUseNewLayout(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? false : ((DigitalLibraryCategoryActivity) activity).useNewLayout;
    }

    public static SharedPreferences.Editor putFlag(Object activity, Object key, boolean value) {
        // Nothing is stored until apply() or commit() is called on the editor. A null return from
        // the guard breaks any chained call.
        return PushCallHelper.levelCheck() < 0 ? null : ((SharedPreferences.Editor) activity).putBoolean((String) key, value);
    }

    public static int getDownloadCount(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? 0 : ((search) activity).downloadCount;
    }

    public static boolean addToSet(Object set, Object element) {
        // False covers three cases: a failed guard, a duplicate element, or a set that refuses the
        // element.
        return StringDecoder.levelCheck() <= 0 ? false : ((Set) set).add(element);
    }

    public static TextView getNameText(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? null : ((AppEditorActivity) activity).nameText;
    }

    public static boolean isLoading(Object activity) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((DigitalReleaseActivity) activity).loading : false;
    }

    public static String substringOf(Object str, int start, int end) {
        // Needs 0 <= start <= end <= length, or it throws IndexOutOfBoundsException. For example,
        // "abcdef" with 1 and 4 gives "bcd". Runs only for a strictly negative key.
        return PhotographyAccessors.getXorKey() < 0 ? ((String) str).substring(start, end) : null;
    }

    public static boolean isChannelBlocked(Object activity) {
        // The argument must be a Context.
        return StringDecoder.levelCheck() <= 0 ? false : NotificationCheckWorker.isChannelBlocked((Context) activity);
    }

    public static void applyItems(Object list) {
        if (PushCallHelper.levelCheck() <= 0) return;
        // The list goes to a static method, so no galaxy instance is involved.
        galaxy.applyItems((ArrayList) list);
    }

    public static boolean isExpanded(Object activity) {
        return PushCallHelper.levelCheck() <= 0 ? false : ((WeeklyPicksActivity) activity).expanded;
    }

    public static TextView getSubtitleText(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? null : ((QrLoginActivity) activity).subtitleText;
    }

    public static boolean isRestoredState(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? false : ((HdrImageTestActivity) activity).restoredState;
    }

    public static int getSlotCount(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? 0 : ((AvatarAccessoriesActivity) activity).slotCount;
    }

    public static boolean getBooleanOr(Object bundle, Object key, boolean fallback) {
        // A failed guard returns false even when the caller's fallback is true.
        return LiveViewAccessors.levelCheck() <= 0 ? false : ((BaseBundle) bundle).getBoolean((String) key, fallback);
    }

    public static ForumClient getViewCache(Object activity) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((RatingPlazaActivity) activity).viewCache : null;
    }
}
