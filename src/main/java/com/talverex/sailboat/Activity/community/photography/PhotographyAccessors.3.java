package com.talverex.sailboat.Activity.community.photography;

import topicui.TopicSelectAdapter;

import postdetail.PostDetailAdapter;

import equipui.EquipmentListAdapter;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.CacheManagementActivity;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import java.text.DateFormat;
import java.text.ParseException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import org.json.JSONObject;

/**
 * Static helpers that each wrap a single call, field read or constant, guarded
 * by a flag check; when the check fails the helper does nothing or returns a
 * default value.
 */
public class PhotographyAccessors {

    /**
     * The guards use four different tests on three sources (<0, <=0, >0, >=0), so one guard value
     * can switch some helpers on and others off. For example, 0 passes <=0 and >=0 but fails <0
     * and >0.
     */
    public static void topicSelectRefreshState(Object o, boolean z) {
        if (guardValue() < 0) {
            ((TopicSelectActivity) o).refreshState(z);
        }
    }

    /**
     * Each cast runs only in the taken branch, so a wrong argument type or a null receiver fails
     * only when the guard passes; otherwise the default comes back untouched.
     */
    public static NotificationChannel getNotificationChannel(Object o, Object o1) {
        return LiveViewAccessors.guardValue() > 0 ? ((NotificationManager) o).getNotificationChannel((String) o1) : null;
    }

    public static String[] profileTabTitles() {
        return guardValue() <= 0 ? Profile.tabTitles : null;
    }

    /**
     * A 0 here can be a real margin or a failed guard; callers cannot tell them apart.
     */
    public static int getRightMargin(Object o) {
        return guardValue() <= 0 ? ((ViewGroup.MarginLayoutParams) o).rightMargin : 0;
    }

    public static EquipmentListAdapter myEquipmentAdapter(Object o) {
        return StringDecoder.guardValue() > 0 ? ((MyEquipmentActivity) o).equipmentAdapter : null;
    }

    /**
     * The result is the number of rows updated, so 0 looks the same as "no rows matched".
     */
    public static int contentResolverUpdate(Object o, Object o1, Object o2, Object o3, Object o4) {
        return LiveViewAccessors.guardValue() >= 0
                ? ((ContentResolver) o).update((Uri) o1, (ContentValues) o2, (String) o3, (String[]) o4) : 0;
    }

    public static EnumMap cacheSizes(Object o) {
        return guardValue() < 0 ? ((CacheManagementActivity) o).cacheSizes : null;
    }

    /**
     * The 0 default equals the ID of the default display, so a failed guard reads as that display.
     */
    public static int getDisplayId(Object o) {
        return LiveViewAccessors.guardValue() > 0 ? ((Display) o).getDisplayId() : 0;
    }

    public static void setOnCancelListener(Object o, Object o1) {
        if (guardValue() <= 0) {
            ((Dialog) o).setOnCancelListener((DialogInterface.OnCancelListener) o1);
        }
    }

    /**
     * When the guard fails the pool is not stopped and keeps running its tasks; null is returned
     * instead of the list of tasks that never ran.
     */
    public static List shutdownNow(Object o) {
        return StringDecoder.guardValue() > 0 ? ((ThreadPoolExecutor) o).shutdownNow() : null;
    }

    public static void postDetailUpdateState(Object o, boolean z) {
        if (guardValue() < 0) {
            ((TopicPostDetail) o).updateState(z);
        }
    }

    public static boolean postDetailLoaded(Object o) {
        return StringDecoder.guardValue() > 0 ? ((TopicPostDetail) o).loaded : false;
    }

    /**
     * A null result means either an absent key, a key mapped to null, or a failed guard.
     */
    public static Object mapRemove(Object o, Object o1) {
        return PushCallHelper.guardValue() > 0 ? ((Map) o).remove(o1) : null;
    }

    public static int editProfileSelectedIndex(Object o) {
        return StringDecoder.guardValue() >= 0 ? ((EditProfile) o).selectedIndex : 0;
    }

    public static String tokenE7E0E4() {
        return guardValue() <= 0 ? "\u06e7\u06e0\u06e4" : null;
    }

    public static TopicSelectAdapter topicSelectAdapter(Object o) {
        return StringDecoder.guardValue() > 0 ? ((TopicSelectActivity) o).topicAdapter : null;
    }

    public static void setVisibility(Object o, int i) {
        if (StringDecoder.guardValue() >= 0) {
            ((View) o).setVisibility(i);
        }
    }

    public static void addUpdateListener(Object o, Object o1) {
        if (StringDecoder.guardValue() > 0) {
            ((ValueAnimator) o).addUpdateListener((ValueAnimator.AnimatorUpdateListener) o1);
        }
    }

    public static TextView topicPublishTitleText(Object o) {
        return PushCallHelper.guardValue() >= 0 ? ((TopicPublish) o).titleText : null;
    }

    /**
     * On a failed guard this returns 0, not the smaller or larger input, so max(5, 9) gives 0.
     */
    public static int max(int i, int i1) {
        return PushCallHelper.guardValue() >= 0 ? Math.max(i, i1) : 0;
    }

    /**
     * The caller gets null, not "", when the guard fails, so string operations on the result need
     * a null check.
     */
    public static String emptyString() {
        return PushCallHelper.guardValue() > 0 ? "" : null;
    }

    public static TextView topicBoardTitleView(Object o) {
        return StringDecoder.guardValue() >= 0 ? ((TopicBoard) o).titleView : null;
    }

    public static String tokenE0E3DF() {
        return StringDecoder.guardValue() >= 0 ? "\u06e0\u06e3\u06df" : null;
    }

    public static void hdrRunTest(Object o) {
        if (guardValue() <= 0) {
            ((HdrImageTestActivity) o).runTest();
        }
    }

    public static String tokenE5E4() {
        return StringDecoder.guardValue() > 0 ? "\u06e5\u06e4" : null;
    }

    public static int rankingCurrentPage(Object o) {
        return PushCallHelper.guardValue() >= 0 ? ((DigitalSecondaryRankingActivity) o).currentPage : 0;
    }

    public static DayOfWeek getDayOfWeek(Object o) {
        return LiveViewAccessors.guardValue() > 0 ? ((LocalDate) o).getDayOfWeek() : null;
    }

    public static PostDetailAdapter postDetailAdapter(Object o) {
        return guardValue() <= 0 ? ((TopicPostDetail) o).postAdapter : null;
    }

    public static String tokenE5E3E0() {
        return guardValue() <= 0 ? "\u06e5\u06e3\u06e0" : null;
    }

    public static boardui.BoardPostAdapter topicBoardAdapter(Object o) {
        return StringDecoder.guardValue() > 0 ? ((TopicBoard) o).boardAdapter : null;
    }

    public static ImageView postDetailAvatarView(Object o) {
        return PushCallHelper.guardValue() >= 0 ? ((TopicPostDetail) o).avatarView : null;
    }

    /**
     * On success this returns the same builder it was given, so calls can be chained. A null o1
     * appends the four characters "null".
     */
    public static StringBuilder appendString(Object o, Object o1) {
        return StringDecoder.guardValue() >= 0 ? ((StringBuilder) o).append((String) o1) : null;
    }

    /**
     * ParseException can only be thrown when the guard passes; a failed guard gives null without
     * parsing.
     */
    public static Date parseDate(Object o, Object o1) throws ParseException {
        return LiveViewAccessors.guardValue() > 0 ? ((DateFormat) o).parse((String) o1) : null;
    }

    /**
     * The array must have at least two slots, which receive x and y. On a failed guard it keeps
     * its previous contents.
     */
    public static void getLocationOnScreen(Object o, Object o1) {
        if (LiveViewAccessors.guardValue() >= 0) {
            ((View) o).getLocationOnScreen((int[]) o1);
        }
    }

    public static TextView topicBoardDescriptionView(Object o) {
        return PushCallHelper.guardValue() >= 0 ? ((TopicBoard) o).descriptionView : null;
    }

    public static Pattern historyDatePattern() {
        return LiveViewAccessors.guardValue() >= 0 ? history.datePattern : null;
    }

    public static void cancelNotification(Object o, int i) {
        if (guardValue() <= 0) {
            ((NotificationManager) o).cancel(i);
        }
    }

    /**
     * Each component is expected in 0..255; argb(255, 0, 0, 0) gives 0xFF000000. The 0 default is
     * a fully transparent color.
     */
    public static int argb(int i, int i1, int i2, int i3) {
        return StringDecoder.guardValue() >= 0 ? Color.argb(i, i1, i2, i3) : 0;
    }

    public static void addViewToScroll(Object o, Object o1, Object o2) {
        if (guardValue() < 0) {
            ((NestedScrollView) o).addView((View) o1, (ViewGroup.LayoutParams) o2);
        }
    }

    public static equipui.CategoryListAdapter libraryCategoryAdapter(Object o) {
        return LiveViewAccessors.guardValue() > 0 ? ((DigitalLibraryCategoryActivity) o).categoryAdapter : null;
    }

    public static String tokenE8E0E4() {
        return LiveViewAccessors.guardValue() >= 0 ? "\u06e8\u06e0\u06e4" : null;
    }

    public static ProgressBar editProfileProgressBar(Object o) {
        return LiveViewAccessors.guardValue() > 0 ? ((EditProfile) o).progressBar : null;
    }

    public static String tokenE3E4DF() {
        return guardValue() < 0 ? "\u06e3\u06e4\u06df" : null;
    }

    public static JSONObject topicBoardData(Object o) {
        return guardValue() <= 0 ? ((TopicBoard) o).boardData : null;
    }

    /**
     * Every occurrence of c is replaced, not just the first.
     */
    public static String replaceChar(Object o, char c, char c1) {
        return LiveViewAccessors.guardValue() >= 0 ? ((String) o).replace(c, c1) : null;
    }

    /**
     * False means either nothing matched the predicate or the guard failed.
     */
    public static boolean removeIf(Object o, Object o1) {
        return PushCallHelper.guardValue() > 0 ? ((ArrayList) o).removeIf((Predicate) o1) : false;
    }

    public static String tokenE0E2() {
        return LiveViewAccessors.guardValue() > 0 ? "\u06e0\u06e2" : null;
    }

    public static boolean passwordLoginInProgress(Object o) {
        return LiveViewAccessors.guardValue() > 0 ? ((PasswordLoginActivity) o).loginInProgress : false;
    }

    public static int editHistoryCurrentIndex(Object o) {
        return guardValue() < 0 ? ((PostEditHistoryActivity) o).currentIndex : 0;
    }

    public static void setAllCaps(Object o, boolean z) {
        if (StringDecoder.guardValue() > 0) {
            ((AppCompatButton) o).setAllCaps(z);
        }
    }

    public static void publishTopic(Object o) {
        if (StringDecoder.guardValue() > 0) {
            ((TopicPublish) o).publishTopic();
        }
    }

    public static String tokenE1E3E8() {
        return PushCallHelper.guardValue() > 0 ? "\u06e1\u06e3\u06e8" : null;
    }

    /**
     * The 0 default is a valid index, so a failed guard looks like a match at the first position
     * rather than -1.
     */
    public static int indexOf(Object o, Object o1) {
        return LiveViewAccessors.guardValue() >= 0 ? ((ArrayList) o).indexOf(o1) : 0;
    }

    public static boolean mainIsReady(Object o) {
        return guardValue() <= 0 ? ((MainActivity) o).isReady() : false;
    }

    /**
     * The caller's fallback i is used only when the guard passes; a failed guard returns 0 even if
     * i is non-zero.
     */
    public static int optInt(Object o, Object o1, int i) {
        return PushCallHelper.guardValue() > 0 ? ((JSONObject) o).optInt((String) o1, i) : 0;
    }

    public static void editProfileUpdateField(Object o, int i, Object o1, Object o2, Object o3) {
        if (LiveViewAccessors.guardValue() >= 0) {
            ((EditProfile) o).updateField(i, (String) o1, (String) o2, (String) o3);
        }
    }

    public static void setItemViewCacheSize(Object o, int i) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((RecyclerView) o).setItemViewCacheSize(i);
        }
    }

    public static String videoPublishPath(Object o) {
        return guardValue() < 0 ? ((VideoPublishActivity) o).videoPath : null;
    }

    public static boolean topicPublishIsPublishing(Object o) {
        return LiveViewAccessors.guardValue() > 0 ? ((TopicPublish) o).isPublishing : false;
    }

    public static void canvasScale(Object o, float f, float f1) {
        if (PushCallHelper.guardValue() > 0) {
            ((Canvas) o).scale(f, f1);
        }
    }

    public static ArrayList galaxyItemList(Object o) {
        return LiveViewAccessors.guardValue() > 0 ? ((galaxy) o).itemList : null;
    }

    public static equipextra.EquipmentDetailAdapter myEquipmentDetailAdapter(Object o) {
        return LiveViewAccessors.guardValue() >= 0 ? ((MyEquipmentActivity) o).detailAdapter : null;
    }

    public static int topicPublishTopicId(Object o) {
        return PushCallHelper.guardValue() >= 0 ? ((TopicPublish) o).topicId : 0;
    }

    public static ArrayList myEquipmentList(Object o) {
        return StringDecoder.guardValue() > 0 ? ((MyEquipmentActivity) o).equipmentList : null;
    }

    /**
     * As with optInt, the fallback l applies only when the guard passes; otherwise the result is
     * 0L.
     */
    public static long getLongExtra(Object o, Object o1, long l) {
        return StringDecoder.guardValue() > 0 ? ((Intent) o).getLongExtra((String) o1, l) : 0L;
    }

    public static void setGradientColor(Object o, int i) {
        if (LiveViewAccessors.guardValue() >= 0) {
            ((GradientDrawable) o).setColor(i);
        }
    }

    /**
     * On a failed guard this gives null. Handed to List.sort, a null comparator sorts in natural
     * ascending order, not reverse.
     */
    public static Comparator reverseOrder() {
        return StringDecoder.guardValue() > 0 ? Comparator.reverseOrder() : null;
    }

    public static String tokenE4E0E3() {
        return guardValue() <= 0 ? "\u06e4\u06e0\u06e3" : null;
    }

    public static rankingui.RankingListAdapter rankingAdapter(Object o) {
        return PushCallHelper.guardValue() >= 0 ? ((DigitalSecondaryRankingActivity) o).rankingAdapter : null;
    }

    public static String localDateToString(Object o) {
        return LiveViewAccessors.guardValue() >= 0 ? ((LocalDate) o).toString() : null;
    }

    public static PendingIntent getServicePendingIntent(Object o, int i, Object o1, int i1) {
        return guardValue() < 0 ? PendingIntent.getService((Context) o, i, (Intent) o1, i1) : null;
    }

    public static int postDetailPostId(Object o) {
        return PushCallHelper.guardValue() >= 0 ? ((TopicPostDetail) o).postId : 0;
    }

    public static JSONObject postDetailData(Object o) {
        return StringDecoder.guardValue() >= 0 ? ((TopicPostDetail) o).postData : null;
    }

    /**
     * A 0 default is the same as the ordinal of the first constant.
     */
    public static int enumOrdinal(Object o) {
        return guardValue() < 0 ? ((Enum) o).ordinal() : 0;
    }

    public static ArrayList galaxyDataList(Object o) {
        return PushCallHelper.guardValue() > 0 ? ((galaxy) o).dataList : null;
    }

    public static Uri getDefaultRingtoneUri(int i) {
        return guardValue() < 0 ? RingtoneManager.getDefaultUri(i) : null;
    }

    /**
     * No exception is raised for a null argument when the guard fails; null is simply returned.
     */
    public static Object requireNonNull(Object o) {
        return StringDecoder.guardValue() >= 0 ? Objects.requireNonNull(o) : null;
    }

    public static String topicBoardId(Object o) {
        return StringDecoder.guardValue() >= 0 ? ((TopicBoard) o).boardId : null;
    }

    public static int getPaddingLeft(Object o) {
        return PushCallHelper.guardValue() > 0 ? ((View) o).getPaddingLeft() : 0;
    }

    public static void rankingLoadPage(Object o, int i, boolean z) {
        if (PushCallHelper.guardValue() > 0) {
            ((DigitalSecondaryRankingActivity) o).loadPage(i, z);
        }
    }

    public static ProgressBar historyLoadingBar(Object o) {
        return PushCallHelper.guardValue() > 0 ? ((history) o).loadingBar : null;
    }

    public static TimeUnit secondsUnit() {
        return guardValue() <= 0 ? TimeUnit.SECONDS : null;
    }

    public static scanui.ScanResultHandler qrScanHandler(Object o) {
        return LiveViewAccessors.guardValue() >= 0 ? ((QrScannerActivity) o).scanHandler : null;
    }
}
