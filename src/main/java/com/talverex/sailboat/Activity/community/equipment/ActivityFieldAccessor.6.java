package com.talverex.sailboat.Activity.community.equipment;

import app.notifications.ArticleSaver;

import app.ui.settings.TruncatedTextRow;

import androidx.activity.result.ActivityResultLauncher;

import app.callback2.ElasticScrollView;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadService;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import com.talverex.sailboat.setting.PrivacyActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

import app.activity.PhotoSubmissionViewModel;
import app.dispatch.MenuPopup;
import app.callback2.TabBarView;

/*
 * Static helpers that read and write fields and call methods on several activities,
 * each guarded by a gate check before the access happens.
 */
public class ActivityFieldAccessor {

    /**
     * Runs only when getFlagA is strictly positive. Zero skips the call, while other methods here
     * accept zero with ">= 0", so the exact operator must be kept when editing a gate.
     */
    public static void setPaintColor(Object obj, int color) {
        if (StringDecoder.getFlagA() > 0) ((android.graphics.Paint) obj).setColor(color);
    }

    /**
     * Returns false when the gate fails, so callers cannot tell a failed gate from an unset flag.
     */
    public static boolean getPasswordLoginFlag(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((PasswordLoginActivity) obj).isLoginFlagSet() : false;
    }

    public static String getTopicPostTitle(Object obj) {
        return LiveViewAccessors.getFlagC() > 0 ? ((TopicPostDetail) obj).postTitle : null;
    }

    /**
     * This gate is "<= 0", but putStringPref and several others use "< 0" on the same getXorKey
     * value. At zero, this method passes while those return null.
     */
    public static boolean isChatAdmin(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((ChatActivity) obj).isAdmin() : false;
    }

    /**
     * BaseBundle.getLong already gives 0L for a missing key, so a failed gate, a missing key and a
     * stored zero all read as 0L.
     */
    public static long getBundleLong(Object bundle, Object key) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((android.os.BaseBundle) bundle).getLong((String) key) : 0L;
    }

    public static java.util.ArrayList getGalaxyViews(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((galaxy) obj).getViews() : null;
    }

    /**
     * The returned text is fixed, and null is returned when the gate fails, so callers must check
     * for null before using it.
     */
    public static String getTextKeyA() {
        return PhotographyAccessors.getXorKey() <= 0 ? "\u06e1\u06e7\u06e7" : null;
    }

    public static String getTextKeyB() {
        return LiveViewAccessors.getFlagC() > 0 ? "\u06e3\u06e2\u06e6" : null;
    }

    /**
     * Returns the editor so calls can be chained, and nothing is written until commit or apply is
     * called on it. If the gate fails, the result is null, and chaining on it throws.
     */
    public static android.content.SharedPreferences.Editor putStringPref(Object editor, Object k, Object v) {
        return PhotographyAccessors.getXorKey() < 0 ? ((android.content.SharedPreferences.Editor) editor).putString((String) k, (String) v) : null;
    }

    /**
     * If the gate fails this returns 0f rather than either argument. For example, minOf(3f, 5f)
     * gives 3f when getFlagC > 0, and 0f otherwise.
     */
    public static float minOf(float a, float b) {
        return LiveViewAccessors.getFlagC() > 0 ? Math.min(a, b) : 0f;
    }

    public static boolean isLargeScreenFlag(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((favorites) obj).largeScreen : false;
    }

    /**
     * The animator is returned for chaining, and null when getFlagA is not positive.
     */
    public static android.view.ViewPropertyAnimator setAnimStartDelay(Object obj, long delay) {
        return StringDecoder.getFlagA() > 0 ? ((android.view.ViewPropertyAnimator) obj).setStartDelay(delay) : null;
    }

    public static void setAllCapsIfReady(Object obj, boolean value) {
        if (PushCallHelper.getFlagB() >= 0) ((android.widget.TextView) obj).setAllCaps(value);
    }

    /**
     * This reads the field directly without copying it, so the view itself is returned. It is null
     * if the field is unset or the gate fails.
     */
    public static android.widget.TextView getProfileTitleView(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((Profile) obj).titleView : null;
    }

    /**
     * Creates a new executor on every call. The caller owns it and must shut it down, or its
     * thread keeps running.
     */
    public static java.util.concurrent.ExecutorService newSingleExecutor() {
        return StringDecoder.getFlagA() >= 0 ? java.util.concurrent.Executors.newSingleThreadExecutor() : null;
    }

    public static boolean compareTopicNames(Object a, Object b) {
        return PhotographyAccessors.getXorKey() < 0 ? TopicBoard.compareNames((String) a, (String) b) : false;
    }

    public static app.ui.settings.TruncatedTextRow getPrimaryTextRow(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((EditProfile) obj).primaryTextRow : null;
    }

    /**
     * Returns the service's own executor. Shutting it down through this reference also stops it
     * for the service.
     */
    public static java.util.concurrent.ExecutorService getDownloadExecutor(Object obj) {
        return StringDecoder.getFlagA() > 0 ? ((AppDownloadService) obj).downloadExecutor : null;
    }

    public static boolean isTopicPublishing(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPublish) obj).publishing : false;
    }

    public static PhotoSubmissionViewModel getPhotoSubmissionModel(Object activity) {
        return LiveViewAccessors.getFlagC() > 0 ? ((com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity) activity).submissionModel : null;
    }

    /**
     * ArrayList.equals compares size and elements in order, and accepts any List as b. A null b
     * gives false.
     */
    public static boolean listEquals(Object a, Object b) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((java.util.ArrayList) a).equals(b) : false;
    }

    public static String getLiveSavedTitle(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((LiveRoomActivity) obj).savedTitle : null;
    }

    public static android.widget.TextView getVideoHeaderText(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((com.talverex.sailboat.Activity.community.publish.VideoPublishActivity) obj).headerText : null;
    }

    public static boolean isFollowFlag(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((Follow) obj).followFlag : false;
    }

    public static android.widget.ImageView getBackgroundImageView(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((EditProfile) obj).backgroundImageView : null;
    }

    public static String getTextKeyC() {
        return PhotographyAccessors.getXorKey() < 0 ? "\u06df\u06df\u06e7" : null;
    }

    public static ActivityResultLauncher getNicknameLauncher(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((EditProfile) obj).nicknameLauncher : null;
    }

    /**
     * When the gate fails, the bundle is left unchanged and no error is raised.
     */
    public static void putBundleString(Object bundle, Object k, Object v) {
        if (PhotographyAccessors.getXorKey() < 0) ((android.os.BaseBundle) bundle).putString((String) k, (String) v);
    }

    public static app.notifications.ArticleSaver getDownloadManager(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((galaxy) obj).articleSaver : null;
    }

    public static android.os.Handler getMainHandler(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((com.talverex.sailboat.setting.HdrImageTestActivity) obj).mainHandler : null;
    }

    public static String getTextKeyD() {
        return PushCallHelper.getFlagB() >= 0 ? "\u06e0\u06e5\u06e0" : null;
    }

    public static boolean isSyncHelper(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((TopicBoard) obj).syncFlag : false;
    }

    public static android.net.Uri getVideoUri(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((com.talverex.sailboat.Activity.community.publish.VideoPublishActivity) obj).videoUri : null;
    }

    public static boolean isDigitalDestroyed(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((DigitalReleaseActivity) obj).destroyed : false;
    }

    public static boolean isTopicPostFlag(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPostDetail) obj).postFlag : false;
    }

    /**
     * Reads a static field, so no instance is needed and every caller gets the same executor.
     */
    public static java.util.concurrent.ExecutorService getChatExecutor() {
        return StringDecoder.getFlagA() >= 0 ? ChatActivity.executor : null;
    }

    public static String getVerifyToken(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((EmailLoginActivity) obj).verifyToken : null;
    }

    /**
     * Paint.setShader returns the shader it was given, so the result is the second argument, or
     * null when the gate fails.
     */
    public static android.graphics.Shader applyShader(Object paint, Object shader) {
        return PushCallHelper.getFlagB() >= 0 ? ((android.graphics.Paint) paint).setShader((android.graphics.Shader) shader) : null;
    }

    public static void triggerTopicBoard(Object obj) {
        if (StringDecoder.getFlagA() > 0) ((TopicBoard) obj).triggerBoard();
    }

    public static boolean isTopicPublishReady(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((TopicPublish) obj).isReady() : false;
    }

    public static StringBuilder appendToBuilder(Object builder, Object value) {
        return PushCallHelper.getFlagB() >= 0 ? ((StringBuilder) builder).append(value) : null;
    }

    public static String getTextKeyE() {
        return PushCallHelper.getFlagB() > 0 ? "\u06e2\u06e6\u06e5" : null;
    }

    public static String getTextKeyF() {
        return StringDecoder.getFlagA() > 0 ? "\u06e7\u06e2\u06e2" : null;
    }

    public static ElasticScrollView getSearchHelper(Object obj) {
        return StringDecoder.getFlagA() > 0 ? ((search) obj).scrollView : null;
    }

    public static android.widget.TextView getPriceLadderView(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((PhonePriceLadderActivity) obj).priceLadderView : null;
    }

    public static boolean isHideAll(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((favorites) obj).hideAll : false;
    }

    public static String getTextKeyG() {
        return LiveViewAccessors.getFlagC() >= 0 ? "\u06e2\u06e0\u06e4" : null;
    }

    /**
     * Color.rgb packs the channels with full alpha. For example, (255, 0, 0) gives 0xFFFF0000. A
     * failed gate returns 0, which is a fully transparent color rather than black.
     */
    public static int makeRgbColor(int r, int g, int b) {
        return PushCallHelper.getFlagB() >= 0 ? android.graphics.Color.rgb(r, g, b) : 0;
    }

    /**
     * The action runs once the animation ends. The cast requires a Runnable.
     */
    public static android.view.ViewPropertyAnimator setAnimEndAction(Object obj, Object action) {
        return PhotographyAccessors.getXorKey() < 0 ? ((android.view.ViewPropertyAnimator) obj).withEndAction((Runnable) action) : null;
    }

    public static android.widget.LinearLayout getTopicLoadingLayout(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicBoard) obj).loadingLayout : null;
    }

    public static String getTextKeyH() {
        return StringDecoder.getFlagA() >= 0 ? "\u06e1\u06e5" : null;
    }

    public static MenuPopup getBackgroundTaskMenu(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((ChatActivity) obj).backgroundTaskMenu : null;
    }

    public static float getViewAlpha(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((android.view.View) obj).getAlpha() : 0f;
    }

    public static void setFadingEdge(Object obj, int length) {
        if (PhotographyAccessors.getXorKey() <= 0) ((android.view.View) obj).setFadingEdgeLength(length);
    }

    public static String getTopicPostRef(Object obj) {
        return StringDecoder.getFlagA() > 0 ? ((TopicPostDetail) obj).getPostRef() : null;
    }

    public static app.callback2.TabBarView getRatingTabs(Object obj) {
        return PushCallHelper.getFlagB() > 0 ? ((com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity) obj).tabBar : null;
    }

    /**
     * Runs only when getFlagB is strictly positive. A zero value leaves notification settings
     * untouched.
     */
    public static void applyNotifications(Object obj, boolean enable) {
        if (PushCallHelper.getFlagB() > 0) ((ChatActivity) obj).applyNotifications(enable);
    }

    public static boolean isContainsPrivate(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((favorites) obj).containsPrivate() : false;
    }

    public static int getTopicItemCount(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((TopicPublish) obj).itemCount : 0;
    }

    public static java.util.ArrayList getPendingTasks(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((PostEditHistoryActivity) obj).pendingTasks : null;
    }

    public static void setAccessibilityImportant(Object view, int mode) {
        if (LiveViewAccessors.getFlagC() >= 0) ((android.view.View) view).setImportantForAccessibility(mode);
    }

    public static long getFavoriteStartTime(Object obj) {
        return PushCallHelper.getFlagB() > 0 ? ((favorites) obj).startTime : 0L;
    }

    /**
     * Returns the number of rows deleted. A failed gate also returns 0, which looks the same as a
     * delete that matched no rows.
     */
    public static int deleteFromResolver(Object resolver, Object uri, Object where, Object args) {
        return LiveViewAccessors.getFlagC() > 0 ? ((android.content.ContentResolver) resolver).delete((android.net.Uri) uri, (String) where, (String[]) args) : 0;
    }

    public static android.widget.ImageView getProfileAvatar(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((Profile) obj).avatarView : null;
    }

    public static void openAvatarAccessories(Object obj) {
        if (StringDecoder.getFlagA() > 0) ((AvatarAccessoriesActivity) obj).openAccessories();
    }

    public static boolean isTopicPostPinned(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((TopicPostDetail) obj).pinned : false;
    }

    /**
     * The result is either Boolean.TRUE or null. Unboxing it into a boolean throws
     * NullPointerException when getFlagB is not strictly positive.
     */
    public static Boolean getTrueBoolean() {
        return PushCallHelper.getFlagB() > 0 ? Boolean.TRUE : null;
    }

    public static boolean fileExists(Object file) {
        return PushCallHelper.getFlagB() > 0 ? ((java.io.File) file).exists() : false;
    }

    /**
     * JSONArray.opt returns null for an index outside 0 to length - 1, so null can mean either a
     * failed gate or an out-of-range index.
     */
    public static Object optJsonItem(Object arr, int index) {
        return StringDecoder.getFlagA() >= 0 ? ((org.json.JSONArray) arr).opt(index) : null;
    }

    public static void setHorizontalScrollbar(Object view, boolean enable) {
        if (StringDecoder.getFlagA() >= 0) ((android.view.View) view).setHorizontalScrollBarEnabled(enable);
    }

    public static android.widget.Button getProfileActionButton(Object obj) {
        return PushCallHelper.getFlagB() > 0 ? ((Profile) obj).actionButton : null;
    }

    public static boolean isNotifyEnabled(Object obj) {
        return PushCallHelper.getFlagB() > 0 ? ((favorites) obj).notifyEnabled : false;
    }

    public static String getTextKeyI() {
        return PhotographyAccessors.getXorKey() < 0 ? "\u06e6\u06e4\u06e3" : null;
    }

    public static android.widget.LinearLayout getPolicyRow(Object obj) {
        return PushCallHelper.getFlagB() > 0 ? ((PrivacyActivity) obj).policyRow : null;
    }

    /**
     * a must be a non-null Boolean. Boolean.equals gives false when b is null or not a Boolean.
     */
    public static boolean booleanEquals(Object a, Object b) {
        return PushCallHelper.getFlagB() >= 0 ? ((Boolean) a).equals(b) : false;
    }

    public static String getTextKeyJ() {
        return StringDecoder.getFlagA() > 0 ? "\u06e8\u06e3\u06e0" : null;
    }

    public static String getTextKeyK() {
        return PushCallHelper.getFlagB() >= 0 ? "\u06e3\u06e0\u06e6" : null;
    }

    public static void setOutlineProviderOf(Object view, Object provider) {
        if (PhotographyAccessors.getXorKey() <= 0) ((android.view.View) view).setOutlineProvider((android.view.ViewOutlineProvider) provider);
    }

    /**
     * Gives 0 when the gate fails, so loops bounded by this length skip the array entirely.
     */
    public static int getJsonArrayLength(Object arr) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((org.json.JSONArray) arr).length() : 0;
    }

    public static String getSearchLabel(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((search) obj).searchLabel : null;
    }

    /**
     * Locale.ROOT keeps case mapping and formatting independent of the device language.
     */
    public static java.util.Locale getRootLocale() {
        return PushCallHelper.getFlagB() >= 0 ? java.util.Locale.ROOT : null;
    }

    public static int getViewScrollY(Object view) {
        return PhotographyAccessors.getXorKey() < 0 ? ((android.view.View) view).getScrollY() : 0;
    }

    public static java.util.HashMap getGalaxyMap(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((galaxy) obj).itemMap : null;
    }

    /**
     * The cast requires text to be a String. size and flag are passed through unchanged.
     */
    public static android.widget.TextView createQrTextView(Object activity, Object text, float size, boolean flag) {
        return PushCallHelper.getFlagB() >= 0 ? ((QrProfileCardActivity) activity).createTextView((String) text, size, flag) : null;
    }

    public static boolean isTopicPostLoading(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((TopicPostDetail) obj).loading : false;
    }

    public static android.widget.TextView getProfileFirstLoadView(Object obj) {
        return StringDecoder.getFlagA() > 0 ? ((Profile) obj).firstLoadView : null;
    }

    /**
     * Returns nothing, so callers cannot tell whether the download was started or skipped by the
     * gate.
     */
    public static void startDownloadFor(Object activity, long articleId) {
        if (PhotographyAccessors.getXorKey() < 0) ((AppDownloadsActivity) activity).startDownload(articleId);
    }

    /**
     * Like putStringPref, this returns the editor for chaining, but here the gate needs getFlagB
     * strictly positive.
     */
    public static android.content.SharedPreferences.Editor putIntPref(Object editor, Object k, int v) {
        return PushCallHelper.getFlagB() > 0 ? ((android.content.SharedPreferences.Editor) editor).putInt((String) k, v) : null;
    }
}
