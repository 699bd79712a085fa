package com.talverex.sailboat.Activity.community.equipment;
import app.adapter.ActivityHolder;

import app.refresh.PullToRefreshLayout;

import app.ui.settings.TruncatedTextRow;

import app.galaxy.ui.FrequentBoardsSection;

import holders.ChatActivityHolder;
import card.RoundedCardView;
import app.diff.DiffResult;
import app.topic.presenter.ApiRequestTask;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.push.NotificationCheckWorker;
import com.talverex.sailboat.push.NotificationKeepAliveService;
import com.talverex.sailboat.push.PushCallHelper;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static accessors that cast their arguments and forward to fields, methods and framework calls.
 * Each call only runs when a check value from another class passes; otherwise a default is returned.
 */
public class ActivityFieldAccessor {

    /**
     * This runs only when the level is strictly above 0, while getBirthdayField below runs at 0 or
     * above. With a level of 0, this call does nothing but getBirthdayField still returns the
     * field. Keep each accessor's own comparison when editing.
     */
    public static void startActivityWithBundle(Object o, Object o1, Object o2) {
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((Activity) o).startActivity((Intent) o1, (Bundle) o2);
        }
    }

    public static TruncatedTextRow getBirthdayField(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((EditProfile) o).birthdayField : null;
    }

    /**
     * Each field accessor casts only after its check passes. If the check fails, a wrong argument
     * type is not noticed, and null comes back instead of ClassCastException.
     */
    public static AppCompatButton getLoginButton(Object o) {
        return PushCallHelper.getGateLevel() >= 0 ? ((PasswordLoginActivity) o).loginButton : null;
    }

    public static PullToRefreshLayout getRefreshLayout(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((WeeklyPicksActivity) o).refreshLayout : null;
    }

    public static String getRequestKey(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicPublish) o).requestKey : null;
    }

    /**
     * The id passed to startForeground must not be 0, and the notification must be non-null. With
     * a failed check, the service is not moved to the foreground.
     */
    public static void startForegroundNotification(Object o, int i, Object o1) {
        if (PushCallHelper.getGateLevel() >= 0) {
            ((Service) o).startForeground(i, (Notification) o1);
        }
    }

    public static void sendChatMessage(Object o, Object o1) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((ChatActivity) o).sendMessage((String) o1);
        }
    }

    public static TextView getTitleView(Object o) {
        return PushCallHelper.getGateLevel() > 0 ? ((TopicBoard) o).titleView : null;
    }

    /**
     * A failed check reports false, so the activity looks as if it is not finishing.
     */
    public static boolean isActivityFinishing(Object o) {
        return StringDecoder.getGateLevel() >= 0 ? ((Activity) o).isFinishing() : false;
    }

    /**
     * On success this returns the same Intent, so calls can be chained. On a failed check it
     * returns null and the extra is not added, so a chained call would throw.
     */
    public static Intent putStringExtra(Object o, Object o1, Object o2) {
        return PhotographyAccessors.getXorKey() < 0 ? ((Intent) o).putExtra((String) o1, (String) o2) : null;
    }

    public static SpannableStringBuilder appendText(Object o, Object o1) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((SpannableStringBuilder) o).append((CharSequence) o1) : null;
    }

    public static ImageView getPreviewImage(Object o) {
        return PushCallHelper.getGateLevel() >= 0 ? ((VideoPublishActivity) o).previewImage : null;
    }

    /**
     * A Throwable from the cast or from JSONObject.put is passed to rethrow$ and the result is
     * thrown. That is why this method declares no checked exception.
     */
    public static JSONObject putBoolean(Object o, Object o1, boolean z) {
        try {
            return PhotographyAccessors.getXorKey() < 0 ? ((JSONObject) o).put((String) o1, z) : null;
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Each label accessor returns a fixed literal only when its own check passes; otherwise it
     * returns null. Callers should test for null before using the text.
     */
    public static String getLabelAfterLiveCheck() {
        return LiveViewAccessors.getGateLevel() > 0 ? "\u06e1\u06df\u06e2" : null;
    }

    public static ChatActivityHolder getChatHolder(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((ChatActivity) o).isLoading : null;
    }

    public static TextView getPriceView(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((PhonePriceLadderActivity) o).priceView : null;
    }

    public static FrequentBoardsSection getSyncHelper(Object o) {
        return PushCallHelper.getGateLevel() >= 0 ? ((galaxy) o).syncHelper : null;
    }

    /**
     * BitmapFactory.decodeFile also returns null when the file cannot be decoded. A null here does
     * not show which of the two happened.
     */
    public static Bitmap decodeBitmapFile(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? BitmapFactory.decodeFile((String) o) : null;
    }

    /**
     * Removing a span that is not attached leaves the text unchanged.
     */
    public static void removeSpanFrom(Object o, Object o1) {
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((Spannable) o).removeSpan(o1);
        }
    }

    public static void applyBoardData(Object o, Object o1) {
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((TopicBoard) o).applyData((JSONObject) o1);
        }
    }

    /**
     * Unlike putBoolean, this declares JSONException, so callers must handle it. It is thrown when
     * the index is out of range or the element is not an object.
     */
    public static JSONObject getJsonObjectAt(Object o, int i) throws JSONException {
        return StringDecoder.getGateLevel() >= 0 ? ((JSONArray) o).getJSONObject(i) : null;
    }

    public static void createChannelIfNeeded(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            NotificationKeepAliveService.createNotificationChannel((Context) o);
        }
    }

    public static Handler getMainHandler(Object o) {
        return PushCallHelper.getGateLevel() >= 0 ? ((RatingPlazaActivity) o).mainHandler : null;
    }

    public static Intent getActivityIntent(Object o) {
        return StringDecoder.getGateLevel() > 0 ? ((Activity) o).getIntent() : null;
    }

    /**
     * The result is 0 both for a failed check and for a missing key, because BaseBundle.getInt
     * defaults to 0. Callers cannot tell these cases apart.
     */
    public static int getBundleInt(Object o, Object o1) {
        return PushCallHelper.getGateLevel() >= 0 ? ((BaseBundle) o).getInt((String) o1) : 0;
    }

    /**
     * A failed check returns 0, the same as an empty map.
     */
    public static int getMapSize(Object o) {
        return PushCallHelper.getGateLevel() >= 0 ? ((Map) o).size() : 0;
    }

    public static void setAnimatorInterpolator(Object o, Object o1) {
        if (PushCallHelper.getGateLevel() >= 0) {
            ((ValueAnimator) o).setInterpolator((TimeInterpolator) o1);
        }
    }

    public static int computeTopicHeight(Object o, boolean z) {
        return StringDecoder.getGateLevel() >= 0 ? ((TopicBoard) o).computeHeight(z) : 0;
    }

    public static PullToRefreshLayout getAvatarRefreshView(Object o) {
        return StringDecoder.getGateLevel() >= 0 ? ((AvatarAccessoriesActivity) o).refreshView : null;
    }

    public static boolean isLaunchedFromPush(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((PostEditHistoryActivity) o).launchedFromPush : false;
    }

    public static boolean isProfileVisible(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((Profile) o).visible : false;
    }

    public static TextView getProfileNameView(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((Profile) o).nameView : null;
    }

    public static boolean shouldNotifyPush(Object o, Object o1, Object o2) {
        return LiveViewAccessors.getGateLevel() > 0 ? NotificationCheckWorker.shouldNotify((Context) o, (String) o1, (String) o2) : false;
    }

    /**
     * A failed check returns null, so passing the result straight to a scheduling call would
     * throw.
     */
    public static TimeUnit getMinuteUnit() {
        return StringDecoder.getGateLevel() >= 0 ? TimeUnit.MINUTES : null;
    }

    public static String getLabelAfterPhotoCheck() {
        return PhotographyAccessors.getXorKey() < 0 ? "\u06e3\u06e8\u06e1" : null;
    }

    public static String getEditProfileHometown(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((EditProfile) o).hometown : null;
    }

    public static ActivityHolder getHistoryRecyclerAdapter(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((history) o).recyclerAdapter : null;
    }

    /**
     * The returned TypedArray should be recycled by the caller once read. A failed check returns
     * null, so there is nothing to recycle then.
     */
    public static TypedArray obtainStyledAttributes(Object o, Object o1) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((Context) o).obtainStyledAttributes((int[]) o1) : null;
    }

    public static String getEditorContent(Object o) {
        return PushCallHelper.getGateLevel() > 0 ? ((AppEditorActivity) o).getContent() : null;
    }

    public static boolean isFavoritesEditMode(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? ((favorites) o).isEditMode : false;
    }

    public static void insertTopicText(Object o, Object o1) {
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((TopicPublish) o).insertText((String) o1);
        }
    }

    public static RoundedCardView getTopicCardView(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPublish) o).cardView : null;
    }

    public static String getLabelAfterAppsCheck() {
        return StringDecoder.getGateLevel() >= 0 ? "\u06df\u06e5\u06e7" : null;
    }

    public static String getLabelAfterLenientPhotoCheck() {
        return PhotographyAccessors.getXorKey() <= 0 ? "\u06e3\u06e7\u06e0" : null;
    }

    public static ApiRequestTask getSecondaryTask(Object o) {
        return StringDecoder.getGateLevel() >= 0 ? ((LiveRoomActivity) o).secondaryTask : null;
    }

    public static void drawBitmapAt(Object o, Object o1, float f, float f1, Object o2) {
        if (PushCallHelper.getGateLevel() > 0) {
            ((Canvas) o).drawBitmap((Bitmap) o1, f, f1, (Paint) o2);
        }
    }

    public static String getDraftTitle(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((TopicPublish) o).draftTitle : null;
    }

    public static boolean isTopicExpanded(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((TopicPostDetail) o).expanded : false;
    }

    public static ProgressBar getProfileProgressBar(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? ((Profile) o).progressBar : null;
    }

    /**
     * An unknown colour id throws Resources.NotFoundException. A failed check returns 0, which is
     * a fully transparent colour.
     */
    public static int getColorFromContext(Object o, int i) {
        return PushCallHelper.getGateLevel() >= 0 ? ((Context) o).getColor(i) : 0;
    }

    /**
     * This returns null both for a missing key and for a failed check.
     */
    public static String getBundleString(Object o, Object o1) {
        return PhotographyAccessors.getXorKey() < 0 ? ((BaseBundle) o).getString((String) o1) : null;
    }

    public static String getAlternateLabelAfterPhotoCheck() {
        return PhotographyAccessors.getXorKey() < 0 ? "\u06e8\u06e7\u06e7" : null;
    }

    public static Resources.Theme getContextTheme(Object o) {
        return StringDecoder.getGateLevel() > 0 ? ((Context) o).getTheme() : null;
    }

    public static void stopServiceSelf(Object o) {
        if (PushCallHelper.getGateLevel() > 0) {
            ((Service) o).stopSelf();
        }
    }

    public static int getGalaxyLoadMode(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((galaxy) o).loadMode : 0;
    }

    public static void removeGalaxyItem(Object o, int i) {
        if (PushCallHelper.getGateLevel() > 0) {
            ((galaxy) o).removeItem(i);
        }
    }

    public static int getHistoryStatusBarHeight(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((history) o).statusBarHeight : 0;
    }

    /**
     * View.post returns false when the runnable could not be queued. A failed check also gives
     * false, and the runnable never runs.
     */
    public static boolean postViewRunnable(Object o, Object o1) {
        return PushCallHelper.getGateLevel() >= 0 ? ((View) o).post((Runnable) o1) : false;
    }

    public static boolean getAtomicFlag(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((AtomicBoolean) o).get() : false;
    }

    public static String getDraftId(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((TopicPublish) o).draftId : null;
    }

    /**
     * This reads a static field, so no instance is needed.
     */
    public static int getSearchLoaderFlag() {
        return LiveViewAccessors.getGateLevel() > 0 ? search.loader : 0;
    }

    public static ImageView getEditorCoverView(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((AppEditorActivity) o).coverView : null;
    }

    public static HashMap getProfileFieldMap(Object o) {
        return StringDecoder.getGateLevel() > 0 ? ((Profile) o).fieldMap : null;
    }

    public static void setMyEquipmentRefreshing(Object o, boolean z) {
        if (StringDecoder.getGateLevel() >= 0) {
            ((MyEquipmentActivity) o).setRefreshing(z);
        }
    }

    public static ArrayList getRankingPendingItems(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? ((RankingIndexActivity) o).pendingItems : null;
    }

    /**
     * The int overload of stopForeground takes flags, not a notification id.
     */
    public static void stopServiceForeground(Object o, int i) {
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((Service) o).stopForeground(i);
        }
    }

    public static ArrayList getRatingItems(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((RatingPlazaActivity) o).ratingItems : null;
    }

    public static void resetMyEquipment(Object o) {
        if (StringDecoder.getGateLevel() >= 0) {
            ((MyEquipmentActivity) o).refreshState();
        }
    }

    public static int getProfileColorValue(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((Profile) o).colorValue : 0;
    }

    public static int getScaledTouchSlop(Object o) {
        return StringDecoder.getGateLevel() >= 0 ? ((ViewConfiguration) o).getScaledTouchSlop() : 0;
    }

    public static FrameLayout getMainRootLayout(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((MainActivity) o).rootLayout : null;
    }

    public static JSONObject buildPasswordParams(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? PasswordLoginActivity.buildParams((String[]) o) : null;
    }

    public static String getGalaxyCursorToken(Object o) {
        return StringDecoder.getGateLevel() >= 0 ? ((galaxy) o).cursorToken : null;
    }

    /**
     * A failed check returns 0, the same as an empty sequence.
     */
    public static int getCharSequenceLength(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((CharSequence) o).length() : 0;
    }

    public static void refreshGalaxyAnimation(Object o) {
        if (StringDecoder.getGateLevel() >= 0) {
            ((galaxy) o).refreshAnimation();
        }
    }

    /**
     * Math.abs(Integer.MIN_VALUE) is still -2147483648, so the result is not always non-negative.
     * A failed check returns 0.
     */
    public static int absoluteValue(int i) {
        return StringDecoder.getGateLevel() >= 0 ? Math.abs(i) : 0;
    }

    public static ProgressBar getPriceProgressBar(Object o) {
        return StringDecoder.getGateLevel() > 0 ? ((PhonePriceLadderActivity) o).progressBar : null;
    }

    /**
     * A null zone throws NullPointerException, but only when the check passes.
     */
    public static LocalDateTime getNowInZone(Object o) {
        return StringDecoder.getGateLevel() >= 0 ? LocalDateTime.now((ZoneId) o) : null;
    }

    /**
     * This is the only accessor without a check, so it always runs. A null argument throws
     * NullPointerException here instead of yielding a default.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static void setMatrixScale(Object o, float f, float f1) {
        if (StringDecoder.getGateLevel() > 0) {
            ((Matrix) o).setScale(f, f1);
        }
    }

    public static TextView getDetailBodyView(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((TopicPostDetail) o).bodyView : null;
    }

    public static void setHintColor(Object o, int i) {
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((TextView) o).setHintTextColor(i);
        }
    }

    public static DiffResult getTopicDiffResult(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((TopicPostDetail) o).diffResult : null;
    }

    public static String getDraftText(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((TopicPublish) o).draftText : null;
    }
}
