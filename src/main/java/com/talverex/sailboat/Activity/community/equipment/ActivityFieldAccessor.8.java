package com.talverex.sailboat.Activity.community.equipment;

import app.grid.GridConfig;

import searchresult.SearchResultAdapter;

import profileedit.ProfileEditAdapter;

import topicselect.TopicSelectAdapter;

import replies.ReplyListAdapter;

import priceladder.PriceLadderAdapter;

import drafts.DraftListAdapter;

import app.photo.PhotoContainer;

import follow.FollowRequest;

import app.vote.PreferenceChangeListener;

import presenter.TopicCommentPresenter;
import app.topic.presenter.TopicPostPresenter;

import app.largetitle.DialogButtonModel;

import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.Utils.media.ImageCacheGlideModule;
import com.talverex.sailboat.push.NotificationCheckWorker;
import com.talverex.sailboat.push.NotificationKeepAliveService;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import com.talverex.sailboat.setting.PrivacyActivity;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static forwarding helpers for fields and methods of activities, services and framework classes.
 */
public class ActivityFieldAccessor {

    public static DialogButtonModel profileActive(Object thisObj) {
        // Every method here runs its body only when one static check passes, and otherwise returns
        // null, 0, 0L, 0.0 or false, or does nothing. The comparison differs per method (> 0, >=
        // 0, < 0 or <= 0), so the same check value of zero can pass one method and fail another.
        return LiveViewAccessors.getLevel() > 0 ? ((Profile) thisObj).active : null;
    }

    public static int compareEnums(Object first, Object second) {
        // Enum.compareTo orders by declaration position and throws ClassCastException for
        // constants of different enum types. The fallback 0 reads as "equal", so callers cannot
        // tell a skipped comparison from equal constants.
        return PhotographyAccessors.getXorKey() < 0 ? ((Enum) first).compareTo((Enum) second) : 0;
    }

    public static SearchResultAdapter searchResultAdapter(Object thisObj) {
        // The thisObj casts throw ClassCastException for another type, and NullPointerException
        // for null, whenever the gate passes.
        return PhotographyAccessors.getXorKey() <= 0 ? ((search) thisObj).resultAdapter : null;
    }

    public static boolean isBitmapRecycled(Object thisObj) {
        return StringDecoder.getVersion() >= 0 ? ((Bitmap) thisObj).isRecycled() : false;
    }

    public static Toast makeToast(Object context, Object text, int duration) {
        // The toast is only built, not shown; the caller must call show() on it, and must handle
        // the null fallback.
        return LiveViewAccessors.getLevel() > 0 ? Toast.makeText((Context) context, (CharSequence) text, duration) : null;
    }

    public static void setTextHint(Object view, Object text) {
        if (StringDecoder.getVersion() >= 0) {
            ((TextView) view).setHint((CharSequence) text);
        }
    }

    public static void setUseDefaultMargins(Object grid, boolean useDefaultMargins) {
        if (LiveViewAccessors.getLevel() > 0) {
            ((GridLayout) grid).setUseDefaultMargins(useDefaultMargins);
        }
    }

    public static String sanitizeText(Object value) {
        return PhotographyAccessors.getXorKey() < 0 ? NotificationCheckWorker.sanitizeText((String) value) : null;
    }

    public static ScheduledFuture keepAliveTask(Object service) {
        return LiveViewAccessors.getLevel() > 0 ? ((NotificationKeepAliveService) service).keepAliveTask : null;
    }

    public static String tokenE7E0E1() {
        // Returns a fixed string literal; the same pattern holds for the other token methods.
        return LiveViewAccessors.getLevel() > 0 ? "\u06e7\u06e0\u06e1" : null;
    }

    public static int boardLimit(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicBoard) thisObj).limit : 0;
    }

    public static LinearLayout privacyContentLayout(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((PrivacyActivity) thisObj).contentLayout : null;
    }

    public static void refreshMainContent(Object thisObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((MainActivity) thisObj).refreshContent();
        }
    }

    public static ProfileEditAdapter editProfileAdapter(Object thisObj) {
        return StringDecoder.getVersion() > 0 ? ((EditProfile) thisObj).editAdapter : null;
    }

    public static LinearLayout boardHeaderContainer(Object thisObj) {
        return StringDecoder.getVersion() > 0 ? ((TopicBoard) thisObj).headerContainer : null;
    }

    public static ArrayList removeMatchingProfiles(Object list) {
        // The result is whatever Profile.filterItems returns for the given list, or null when the
        // gate fails.
        return PushCallHelper.getVersion() >= 0 ? Profile.filterItems((ArrayList) list) : null;
    }

    public static boolean handleMainIntent(Object thisObj, Object intent) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((MainActivity) thisObj).handleIntent((Intent) intent) : false;
    }

    public static ViewPropertyAnimator scaleXAnimator(Object animator, float value) {
        // ViewPropertyAnimator returns itself here, so calls can be chained; a null fallback
        // breaks such a chain.
        return LiveViewAccessors.getLevel() > 0 ? ((ViewPropertyAnimator) animator).scaleX(value) : null;
    }

    public static TextView boardTitleView(Object thisObj) {
        return StringDecoder.getVersion() > 0 ? ((TopicBoard) thisObj).titleView : null;
    }

    public static ArrayList publishModes(Object thisObj) {
        return PushCallHelper.getVersion() >= 0 ? ((TopicPublish) thisObj).modes : null;
    }

    public static int listSize(Object list) {
        // The 0 fallback looks the same as an empty list.
        return PhotographyAccessors.getXorKey() <= 0 ? ((List) list).size() : 0;
    }

    public static TopicSelectAdapter topicSelectAdapter(Object thisObj) {
        return StringDecoder.getVersion() >= 0 ? ((TopicSelectActivity) thisObj).topicAdapter : null;
    }

    public static void drawCircle(Object canvas, float centerX, float centerY, float radius, Object paint) {
        if (PushCallHelper.getVersion() > 0) {
            ((Canvas) canvas).drawCircle(centerX, centerY, radius, (Paint) paint);
        }
    }

    public static void setAlignmentMode(Object grid, int alignmentMode) {
        // GridLayout accepts ALIGN_BOUNDS or ALIGN_MARGINS here.
        if (PhotographyAccessors.getXorKey() < 0) {
            ((GridLayout) grid).setAlignmentMode(alignmentMode);
        }
    }

    public static void loadEditHistoryPage(Object thisObj, int page) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((PostEditHistoryActivity) thisObj).loadPage(page);
        }
    }

    public static void setViewAlpha(Object thisObj, float alpha) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((View) thisObj).setAlpha(alpha);
        }
    }

    public static boolean searchFlag(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((search) thisObj).flag : false;
    }

    public static int searchPage(Object thisObj) {
        return LiveViewAccessors.getLevel() > 0 ? ((search) thisObj).page : 0;
    }

    public static ArrayList videoSelectedItems(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((VideoPublishActivity) thisObj).selectedVideos : null;
    }

    public static long bundleGetLong(Object bundle, Object key, long defaultValue) {
        // If the key is absent, defaultValue comes back only when the gate passes; otherwise the
        // result is 0L whatever defaultValue was.
        return LiveViewAccessors.getLevel() > 0 ? ((BaseBundle) bundle).getLong((String) key, defaultValue) : 0L;
    }

    public static void startValueAnimator(Object thisObj) {
        if (StringDecoder.getVersion() >= 0) {
            ((ValueAnimator) thisObj).start();
        }
    }

    public static boolean boardEnabled(Object thisObj) {
        return PushCallHelper.getVersion() >= 0 ? ((TopicBoard) thisObj).enabled : false;
    }

    public static void loadFavorites(Object thisObj) {
        if (LiveViewAccessors.getLevel() > 0) {
            ((favorites) thisObj).loadFavorites();
        }
    }

    public static void topicPostDetailEndTime(Object thisObj) {
        // This calls startTime on the TopicPostDetail.
        if (PushCallHelper.getVersion() > 0) {
            ((TopicPostDetail) thisObj).startTime();
        }
    }

    public static ReplyListAdapter myRepliesAdapter(Object thisObj) {
        return LiveViewAccessors.getLevel() > 0 ? ((MyRepliesActivity) thisObj).replyAdapter : null;
    }

    public static ArrayList digitalLibraryItems(Object thisObj) {
        return StringDecoder.getVersion() > 0 ? ((DigitalLibraryCategoryActivity) thisObj).pageItems : null;
    }

    public static ArrayList publishAttachments(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicPublish) thisObj).attachments : null;
    }

    public static TextView boardCreateLabel(Object thisObj, int color, float textSize, int padding) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicBoard) thisObj).createLabel(color, textSize, padding) : null;
    }

    public static ProgressBar videoUploadProgress(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((VideoPublishActivity) thisObj).uploadProgress : null;
    }

    public static void addWindowFlags(Object window, int flags) {
        // Window.addFlags ORs the given bits into the current window flags and clears none.
        if (PhotographyAccessors.getXorKey() < 0) {
            ((Window) window).addFlags(flags);
        }
    }

    public static PriceLadderAdapter priceLadderAdapter(Object thisObj) {
        return LiveViewAccessors.getLevel() >= 0 ? ((PhonePriceLadderActivity) thisObj).ladderAdapter : null;
    }

    public static DraftListAdapter postDraftsAdapter(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((PostDraftsActivity) thisObj).draftAdapter : null;
    }

    public static void cleanExpiredGifs(Object dir, long time) {
        if (StringDecoder.getVersion() > 0) {
            ImageCacheGlideModule.cleanExpiredGifs((File) dir, time);
        }
    }

    public static String tokenE5DFDF() {
        return LiveViewAccessors.getLevel() >= 0 ? "\u06e5\u06df\u06df" : null;
    }

    public static PhotoContainer loginClient(Object service) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((PasswordLoginActivity) service).repository : null;
    }

    public static void qrUpdateText(Object thisObj, Object text, boolean error) {
        if (PushCallHelper.getVersion() > 0) {
            ((QrProfileCardActivity) thisObj).showHint((String) text, error);
        }
    }

    public static long videoLength(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((VideoPublishActivity) thisObj).videoLength : 0L;
    }

    public static String tokenE3E8() {
        return StringDecoder.getVersion() > 0 ? "\u06e3\u06e8" : null;
    }

    public static double floor(double value) {
        // When the gate passes, the result rounds toward negative infinity: 2.7 gives 2.0 and -2.3
        // gives -3.0. When it fails, 0.0 is returned for any input.
        return PhotographyAccessors.getXorKey() <= 0 ? Math.floor(value) : 0.0;
    }

    public static ProgressBar topicPostDetailLoadingBar(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((TopicPostDetail) thisObj).loadingBar : null;
    }

    public static FollowRequest followExecutor(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((Follow) thisObj).requestedTag : null;
    }

    public static boolean profileLocked(Object thisObj) {
        return StringDecoder.getVersion() >= 0 ? ((Profile) thisObj).locked : false;
    }

    public static LinearLayout boardTagContainer(Object thisObj) {
        return StringDecoder.getVersion() >= 0 ? ((TopicBoard) thisObj).tagContainer : null;
    }

    public static void publishPosts(Object thisObj) {
        if (PushCallHelper.getVersion() >= 0) {
            ((TopicPublish) thisObj).publishPost();
        }
    }

    public static PreferenceChangeListener hdrCallback(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((HdrImageTestActivity) thisObj).displayListener : null;
    }

    public static String tokenE8E7E5() {
        return PhotographyAccessors.getXorKey() <= 0 ? "\u06e8\u06e7\u06e5" : null;
    }

    public static JSONArray boardTopicsJson(Object thisObj) {
        return StringDecoder.getVersion() >= 0 ? ((TopicBoard) thisObj).topicsJson : null;
    }

    public static void removeHandlerCallback(Object handler, Object callback) {
        // Only pending posts of this exact Runnable are removed; if it was never posted, the call
        // has no effect.
        if (PushCallHelper.getVersion() > 0) {
            ((Handler) handler).removeCallbacks((Runnable) callback);
        }
    }

    public static View profileDivider(Object thisObj) {
        return StringDecoder.getVersion() > 0 ? ((Profile) thisObj).divider : null;
    }

    public static void addFilterAction(Object filter, Object action) {
        if (LiveViewAccessors.getLevel() > 0) {
            ((IntentFilter) filter).addAction((String) action);
        }
    }

    public static FrameLayout topicSelectContentFrame(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicSelectActivity) thisObj).contentFrame : null;
    }

    public static int callbackKey() {
        // Reads a static field of search, so no instance is needed.
        return LiveViewAccessors.getLevel() > 0 ? search.callback : 0;
    }

    public static long searchDefaultTag(Object thisObj) {
        return LiveViewAccessors.getLevel() >= 0 ? ((search) thisObj).defaultTag : 0L;
    }

    public static boolean galaxyEligible(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((galaxy) thisObj).isEligible() : false;
    }

    public static boolean myEquipmentFlag(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((MyEquipmentActivity) thisObj).pendingIds : false;
    }

    public static String tokenE3E2E5() {
        return PhotographyAccessors.getXorKey() < 0 ? "\u06e3\u06e2\u06e5" : null;
    }

    public static GridConfig postEditDataSource(Object thisObj) {
        return LiveViewAccessors.getLevel() > 0 ? ((PostEditHistoryActivity) thisObj).dataSource : null;
    }

    /**
     * The throws clause lets an IOException from release reach the caller; when the gate fails,
     * the retriever is left unreleased.
     */
    public static void releaseRetriever(Object retriever) throws IOException {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((MediaMetadataRetriever) retriever).release();
        }
    }

    public static TopicPostPresenter topicPostDetailPresenter(Object thisObj) {
        return LiveViewAccessors.getLevel() > 0 ? ((TopicPostDetail) thisObj).presenter : null;
    }

    public static ProgressBar videoCompressProgress(Object thisObj) {
        return StringDecoder.getVersion() >= 0 ? ((VideoPublishActivity) thisObj).compressProgress : null;
    }

    public static int topicPostDetailCommentCount(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicPostDetail) thisObj).getCommentCount() : 0;
    }

    public static GridConfig profileGridConfig(Object thisObj) {
        return PushCallHelper.getVersion() >= 0 ? ((Profile) thisObj).gridConfig : null;
    }

    public static TopicCommentPresenter topicPostDetailCommentPresenter(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPostDetail) thisObj).commentPresenter : null;
    }

    public static void setProgressMax(Object progressBar, int max) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((ProgressBar) progressBar).setMax(max);
        }
    }

    public static JSONObject searchQueryJson(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((search) thisObj).queryJson : null;
    }

    public static LinearLayout boardContentContainer(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicBoard) thisObj).contentContainer : null;
    }

    public static boolean hideSoftInput(Object imm, Object windowToken, int flags) {
        // The boolean comes from InputMethodManager when the gate passes; false is also the
        // fallback, so false does not prove the keyboard stayed open.
        return LiveViewAccessors.getLevel() > 0 ? ((InputMethodManager) imm).hideSoftInputFromWindow((IBinder) windowToken, flags)
                : false;
    }

    public static String tokenE6E0E3() {
        return StringDecoder.getVersion() > 0 ? "\u06e6\u06e0\u06e3" : null;
    }

    public static Intent createChooser(Object target, Object title) {
        // Wraps the target in a new chooser intent with the given title; the target itself is
        // passed inside it unchanged.
        return PhotographyAccessors.getXorKey() < 0 ? Intent.createChooser((Intent) target, (CharSequence) title) : null;
    }

    public static Resources getViewResources(Object view) {
        return LiveViewAccessors.getLevel() >= 0 ? ((View) view).getResources() : null;
    }

    public static TextView topicCreateCounterView(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicCreateActivity) thisObj).counterView : null;
    }

    public static String tokenE4E1E5() {
        return StringDecoder.getVersion() > 0 ? "\u06e4\u06e1\u06e5" : null;
    }

    public static int historyColor(Object thisObj) {
        return LiveViewAccessors.getLevel() >= 0 ? ((history) thisObj).color : 0;
    }

    public static int lastIndexOf(Object text, int ch) {
        // When the gate passes, -1 means the character is absent; the fallback is 0, which is also
        // a valid match index, so 0 alone cannot tell a match at the start from a skipped search.
        return LiveViewAccessors.getLevel() > 0 ? ((String) text).lastIndexOf(ch) : 0;
    }

    public static boolean passwordSubmitEnabled(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((PasswordLoginActivity) thisObj).submitEnabled : false;
    }

    public static Object listItemAt(Object thisObj, int index) {
        // ArrayList.get throws IndexOutOfBoundsException for an index below 0 or at or past
        // size(); the null fallback also looks the same as a stored null element.
        return PushCallHelper.getVersion() >= 0 ? ((ArrayList) thisObj).get(index) : null;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the given throwable is thrown
        // unchanged, checked or not. The method never returns normally; the RuntimeException
        // return type only lets a caller write "throw rethrow(e)" so the compiler sees the path
        // end.
        throw (T) thrown;
    }
}
