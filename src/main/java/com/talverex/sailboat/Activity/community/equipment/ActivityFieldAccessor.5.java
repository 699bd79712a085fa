package com.talverex.sailboat.Activity.community.equipment;

import app.refresh.PullToRefreshLayout;

import app.grid.GridConfig;

import app.auth.GalaxyFeedAdapter;

import app.upload.ForumClient;

import follow.FollowListAdapter;

import app.appversions.AppContributorsViewModel;
import app.appversions.AppPosterGallery;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.text.Editable;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import chatlist.ChatMessageAdapter;
import comment.CommentAdapter;
import historylist.HistoryListAdapter;
import searchresult.SearchResultAdapter;
import submission.SubmissionImageAdapter;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.CacheManagementActivity;
import com.talverex.sailboat.setting.PrivacyActivity;
import java.io.File;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

// Static helpers: each method checks a gate value, then casts its argument and reads a field
// or calls a method on it, or returns a default.
public class ActivityFieldAccessor {

    /**
     * The cast happens only after the gate passes. A failed gate never throws on a wrong type,
     * while a passed gate throws ClassCastException on one and NullPointerException on null.
     */
    public static String uriScheme(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((Uri) o).getScheme();
        }
        return null;
    }

    /**
     * The returned literal is fixed. Callers compare against it as it stands, so it must not be
     * altered.
     */
    public static String markString520() {
        if (PhotographyAccessors.getXorKey() < 0) {
            return "\u06e5\u06e2\u06e0";
        }
        return null;
    }

    /**
     * The third argument must already be an Object[]. A single non-array value throws
     * ClassCastException instead of being wrapped as a varargs call would wrap it. A null locale
     * applies no localization.
     */
    public static String formatLocalized(Object o, Object o1, Object o2) {
        if (PushCallHelper.getFlag() > 0) {
            return String.format((Locale) o, (String) o1, (Object[]) o2);
        }
        return null;
    }

    /**
     * An invalid regex throws PatternSyntaxException. The flags argument takes the
     * java.util.regex.Pattern bit constants, and 0 means none.
     */
    public static Pattern compilePattern(Object o, int i) {
        if (LiveViewAccessors.getFlag() > 0) {
            return Pattern.compile((String) o, i);
        }
        return null;
    }

    public static String filePath(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((File) o).getPath();
        }
        return null;
    }

    public static ViewPropertyAnimator animateScaleY(Object o, float f) {
        if (StringDecoder.getFlag() > 0) {
            return ((ViewPropertyAnimator) o).scaleY(f);
        }
        return null;
    }

    /**
     * Returns 0 when the gate fails, which is also a valid margin.
     */
    public static int leftMargin(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((LinearLayout.LayoutParams) o).leftMargin;
        }
        return 0;
    }

    public static AppContributorsViewModel contributorsViewModel(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((AppContributorsActivity) o).contributorsViewModel;
        }
        return null;
    }

    /**
     * Has no effect unless the flag is 0 or above, and it gives no signal when it is skipped.
     */
    public static void setSearchLoading(Object o, boolean z) {
        if (PushCallHelper.getFlag() >= 0) {
            ((search) o).setLoading(z);
        }
    }

    /**
     * A false result can mean either that the key is missing or that the flag is negative; the two
     * cases cannot be told apart here.
     */
    public static boolean containsKey(Object o, Object o1) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((Map) o).containsKey(o1);
        }
        return false;
    }

    public static LinearLayout searchResultContainer(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((search) o).resultContainer;
        }
        return null;
    }

    /**
     * Loads only when the flag is strictly positive, so a flag of 0 skips the load.
     */
    public static void loadWeeklyPicks(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            ((WeeklyPicksActivity) o).loadPicks();
        }
    }

    /**
     * The first int is the layer index and the second is the id assigned to that layer.
     */
    public static void setLayerId(Object o, int i, int i1) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((LayerDrawable) o).setId(i, i1);
        }
    }

    public static String absolutePath(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((File) o).getAbsolutePath();
        }
        return null;
    }

    public static GalaxyFeedAdapter galaxyFeedAdapter(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            return ((galaxy) o).feedAdapter;
        }
        return null;
    }

    public static boolean isTopicBoardLoading(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ((TopicBoard) o).loading;
        }
        return false;
    }

    /**
     * Returns 0 when the flag is negative, which looks the same as having no tasks.
     */
    public static int cacheTaskCount(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((CacheManagementActivity) o).cacheTaskCount;
        }
        return 0;
    }

    /**
     * The result is boxed and may be null, so unboxing it straight into a boolean throws
     * NullPointerException when the gate fails.
     */
    public static Boolean booleanFalse() {
        if (PhotographyAccessors.getXorKey() < 0) {
            return Boolean.FALSE;
        }
        return null;
    }

    public static ImageView createPublishToolIcon(Object o, int i, int i1, Object o1) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ((TopicPublish) o).createToolIcon(i, i1, (View.OnClickListener) o1);
        }
        return null;
    }

    public static String weeklyPicksWeekLabel(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((WeeklyPicksActivity) o).weekLabel;
        }
        return null;
    }

    /**
     * The JPEG format stores no alpha channel, so transparent pixels in a compressed bitmap lose
     * their transparency.
     */
    public static Bitmap.CompressFormat jpegFormat() {
        if (LiveViewAccessors.getFlag() > 0) {
            return Bitmap.CompressFormat.JPEG;
        }
        return null;
    }

    public static SubmissionImageAdapter submissionImageAdapter(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            return ((PhotoSubmissionActivity) o).imageAdapter;
        }
        return null;
    }

    public static ForumClient accessoriesForumClient(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((AvatarAccessoriesActivity) o).forumClient;
        }
        return null;
    }

    public static EditText emailEditText(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            return ((EmailLoginActivity) o).emailEditText;
        }
        return null;
    }

    public static TextView postDetailTitleView(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            return ((TopicPostDetail) o).titleView;
        }
        return null;
    }

    /**
     * Returns the text for a key of 0 or below, and null only for a positive key.
     */
    public static Editable text(Object o) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return null;
        }
        return ((EditText) o).getText();
    }

    /**
     * Returns 0 when the gate fails, which a caller might mistake for an empty bitmap.
     */
    public static int bitmapWidth(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((Bitmap) o).getWidth();
        }
        return 0;
    }

    /**
     * The list is returned by reference, so changes made through it reach the board's own list.
     */
    public static ArrayList topicBoardPosts(Object o) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((TopicBoard) o).posts;
        }
        return null;
    }

    /**
     * Pops every save above the given count. The count is normally the value returned by an
     * earlier save call on the same canvas.
     */
    public static void restoreCanvas(Object o, int i) {
        if (PushCallHelper.getFlag() >= 0) {
            ((Canvas) o).restoreToCount(i);
        }
    }

    public static void submitPhoto(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            ((PhotoSubmissionActivity) o).submit();
        }
    }

    /**
     * A false result here and in the other boolean accessors below may be the field's value or the
     * gate's default.
     */
    public static boolean postDetailIsLiked(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((TopicPostDetail) o).isLiked;
        }
        return false;
    }

    /**
     * Checks the same key as uriScheme but with a different bound, so a key of 0 yields a host
     * here while uriScheme returns null. Callers cannot assume that the accessors on one gate
     * agree.
     */
    public static String host(Object o) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return null;
        }
        return ((Uri) o).getHost();
    }

    public static SearchResultAdapter searchResultAdapter(Object o) {
        if (StringDecoder.getFlag() > 0) {
            return ((search) o).resultAdapter;
        }
        return null;
    }

    public static Matcher matcher(Object o, Object o1) {
        if (StringDecoder.getFlag() >= 0) {
            return ((Pattern) o).matcher((CharSequence) o1);
        }
        return null;
    }

    public static int postDetailCommentCount(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((TopicPostDetail) o).getCommentCount();
        }
        return 0;
    }

    /**
     * Unlike markString520, this literal is returned when the flag is 0 or above.
     */
    public static String markString173() {
        if (StringDecoder.getFlag() >= 0) {
            return "\u06e1\u06e7\u06e3";
        }
        return null;
    }

    /**
     * The ClipData is attached only when the flag is positive. Otherwise the intent keeps any
     * ClipData it already had.
     */
    public static void setClipData(Object o, Object o1) {
        if (PushCallHelper.getFlag() > 0) {
            ((Intent) o).setClipData((ClipData) o1);
        }
    }

    /**
     * Returns the static field boxed as an Object, or null when the flag is 0 or below.
     */
    public static Object resumedFlag() {
        if (LiveViewAccessors.getFlag() <= 0) {
            return null;
        }
        return MyEquipmentActivity.resumed;
    }

    /**
     * Returns null both for an index outside 0 to childCount - 1 and when the gate fails.
     */
    public static View childAt(Object o, int i) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((ViewGroup) o).getChildAt(i);
        }
        return null;
    }

    public static boolean postDetailIsLoggedIn(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((TopicPostDetail) o).isLoggedIn();
        }
        return false;
    }

    public static boolean isTopicBoardNoMoreData(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ((TopicBoard) o).noMoreData;
        }
        return false;
    }

    public static void setNavigationDescription(Object o, Object o1) {
        if (LiveViewAccessors.getFlag() >= 0) {
            ((Toolbar) o).setNavigationContentDescription((CharSequence) o1);
        }
    }

    /**
     * Restarts only when the key is negative, so a key of 0 leaves the scanner as it is.
     */
    public static void restartQrScan(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((QrScannerActivity) o).restartScan();
        }
    }

    public static ImageView postDetailLikeIcon(Object o) {
        if (StringDecoder.getFlag() > 0) {
            return ((TopicPostDetail) o).likeIcon;
        }
        return null;
    }

    public static ContentResolver contentResolver(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((Context) o).getContentResolver();
        }
        return null;
    }

    /**
     * The list is returned by reference and is null unless the flag is positive.
     */
    public static ArrayList photoActivities(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ((PhotoActivityListActivity) o).activities;
        }
        return null;
    }

    public static PullToRefreshLayout historyRefreshLayout(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((history) o).refreshLayout;
        }
        return null;
    }

    /**
     * When the given array is large enough it is filled and returned, and the slot after the last
     * element is set to null. Otherwise a new array of the same runtime type is allocated.
     */
    public static Object[] toArray(Object o, Object o1) {
        if (PushCallHelper.getFlag() > 0) {
            return ((ArrayList) o).toArray((Object[]) o1);
        }
        return null;
    }

    public static GridConfig accessoriesGridConfig(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((AvatarAccessoriesActivity) o).gridConfig;
        }
        return null;
    }

    public static String searchItemTitle(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return search.extractTitle((JSONObject) o);
        }
        return null;
    }

    public static FollowListAdapter followListAdapter(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((Follow) o).listAdapter;
        }
        return null;
    }

    public static boolean postDetailIsCollected(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((TopicPostDetail) o).isCollected;
        }
        return false;
    }

    /**
     * Returns true only if at least one element was removed. An unmodifiable collection throws
     * once a match is found.
     */
    public static boolean removeIf(Object o, Object o1) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((Collection) o).removeIf((Predicate) o1);
        }
        return false;
    }

    /**
     * Returns the value already stored, or null. Null can mean the key was absent and is now set,
     * that the key was mapped to null, or that the gate failed and the map was left unchanged.
     */
    public static Object putIfAbsent(Object o, Object o1, Object o2) {
        if (StringDecoder.getFlag() >= 0) {
            return ((Map) o).putIfAbsent(o1, o2);
        }
        return null;
    }

    public static boolean postDetailIsLoading(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((TopicPostDetail) o).isLoading;
        }
        return false;
    }

    public static String profileFormatValue(Object o, Object o1) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((Profile) o).formatValue((String) o1);
        }
        return null;
    }

    /**
     * Selects the tab for a key of 0 or below, which matches profileFormatValue's gate but not
     * profileNameView's.
     */
    public static void profileSelectTab(Object o, int i) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((Profile) o).selectTab(i);
        }
    }

    public static ActionMode.Callback selectionCallback(Object o) {
        if (LiveViewAccessors.getFlag() <= 0) {
            return null;
        }
        return ((TextView) o).getCustomSelectionActionModeCallback();
    }

    public static void updatePrivacySwitch(Object o, boolean z) {
        if (PushCallHelper.getFlag() >= 0) {
            ((PrivacyActivity) o).updateSwitch(z);
        }
    }

    public static AppPosterGallery editorPosterGallery(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((AppEditorActivity) o).posterGallery;
        }
        return null;
    }

    public static TextView profileNameView(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            return ((Profile) o).nameView;
        }
        return null;
    }

    public static ChatMessageAdapter chatMessageAdapter(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ((ChatActivity) o).messageAdapter;
        }
        return null;
    }

    public static String markString828() {
        if (StringDecoder.getFlag() > 0) {
            return "\u06e8\u06e2\u06e8";
        }
        return null;
    }

    public static String markString766() {
        if (LiveViewAccessors.getFlag() > 0) {
            return "\u06e7\u06e6\u06e6";
        }
        return null;
    }

    public static String markString004() {
        if (PushCallHelper.getFlag() >= 0) {
            return "\u06e0\u06e0\u06e4";
        }
        return null;
    }

    public static CommentAdapter postDetailCommentAdapter(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((TopicPostDetail) o).commentAdapter;
        }
        return null;
    }

    /**
     * A false result can come from the profile method or from a negative flag.
     */
    public static boolean profileApplyUserInfo(Object o, Object o1) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((Profile) o).applyUserInfo((JSONObject) o1);
        }
        return false;
    }

    /**
     * JSONObject.optString yields an empty string for a missing key, while this method yields null
     * only when the gate fails.
     */
    public static String optString(Object o, Object o1) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((JSONObject) o).optString((String) o1);
        }
        return null;
    }

    public static String markString452() {
        if (LiveViewAccessors.getFlag() > 0) {
            return "\u06e4\u06e5\u06e2";
        }
        return null;
    }

    public static String publishBoardId(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((TopicPublish) o).boardId;
        }
        return null;
    }

    /**
     * A null zone throws NullPointerException once the gate has passed.
     */
    public static LocalDate today(Object o) {
        if (StringDecoder.getFlag() > 0) {
            return LocalDate.now((ZoneId) o);
        }
        return null;
    }

    public static String privacyFormatSetting(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return PrivacyActivity.formatSetting((String) o);
        }
        return null;
    }

    /**
     * Returns 0 when the flag is negative, which matches the first index and hides the failure.
     */
    public static int editProfileSelectedIndex(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((EditProfile) o).selectedIndex;
        }
        return 0;
    }

    public static HistoryListAdapter historyListAdapter(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((history) o).listAdapter;
        }
        return null;
    }

    /**
     * Runs only when the key is negative; a key of 0 or above returns early and the view keeps its
     * old transition name.
     */
    public static void setTransition(Object o, Object o1) {
        if (PhotographyAccessors.getXorKey() >= 0) {
            return;
        }
        ((View) o).setTransitionName((String) o1);
    }

    /**
     * Each call must be matched by an endBatchEdit on the same view, or text change events stay
     * deferred.
     */
    public static void beginBatchEdit(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            ((TextView) o).beginBatchEdit();
        }
    }

    /**
     * Uses the default locale, so results can differ between devices. In a Turkish locale, for
     * example, "I" becomes a dotless i.
     */
    public static String lowerCase(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((String) o).toLowerCase();
        }
        return null;
    }

    /**
     * The list is returned by reference and is null unless the key is negative.
     */
    public static ArrayList favoriteItems(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((favorites) o).items;
        }
        return null;
    }

    /**
     * The result is 0 when the gate fails, and 0 can also be a real notification id.
     */
    public static int notificationId(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ((StatusBarNotification) o).getId();
        }
        return 0;
    }

    /**
     * Returns 0 when the flag is 0 or below, and 0 may also be a real page number.
     */
    public static int galaxyPage(Object o) {
        if (StringDecoder.getFlag() > 0) {
            return ((galaxy) o).page;
        }
        return 0;
    }

    /**
     * Attaches the listener for any flag of 0 or above, and skips only a negative flag.
     */
    public static void setTouchListener(Object o, Object o1) {
        if (LiveViewAccessors.getFlag() < 0) {
            return;
        }
        ((View) o).setOnTouchListener((android.view.View.OnTouchListener) o1);
    }

    /**
     * Applies the color with SRC_ATOP blending, which replaces the drawable's colors while keeping
     * its alpha.
     */
    public static void setTint(Object o, int i) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return;
        }
        ((ImageView) o).setColorFilter(i);
    }

    /**
     * Returns null when the flag is 0 or below, so callers must check the result before calling
     * hasNext.
     */
    public static Iterator iterator(Object o) {
        if (StringDecoder.getFlag() <= 0) {
            return null;
        }
        return ((Iterable) o).iterator();
    }

    /**
     * A missing or unparsable key and a failed gate both give 0L.
     */
    public static long optLong(Object o, Object o1) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((JSONObject) o).optLong((String) o1);
        }
        return 0L;
    }

    /**
     * Valid results run from 1 (Monday) to 7 (Sunday), so a result of 0 always means the gate
     * failed.
     */
    public static int dayOfWeekValue(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((DayOfWeek) o).getValue();
        }
        return 0;
    }

    /**
     * Returns false both for input that fails validation and for a flag of 0 or below.
     */
    public static boolean publishValidateInput(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ((TopicPublish) o).validateInput();
        }
        return false;
    }

    public static View postDetailHeaderView(Object o) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((TopicPostDetail) o).headerView;
        }
        return null;
    }

    /**
     * Searches only when the flag is strictly positive. The related search accessors on
     * StringDecoder's flag pass at 0 as well.
     */
    public static void performSearch(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            ((search) o).performSearch();
        }
    }
}
