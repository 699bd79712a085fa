package com.talverex.sailboat.Activity.community.photography;

import app.community.feed.ViewConfig;

import app.chat.ChatActivityHolder;

import ui.toggle.ToggleRow;
import app.discover.DiscoverTabs;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.service.notification.StatusBarNotification;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.WallpaperActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.ThemeActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each accessor runs its call only when a guard on one of four counters passes. Otherwise getters
 * return null, 0 or false, and void methods do nothing. Once the guard passes, an argument of the
 * wrong type throws ClassCastException and a null target throws NullPointerException.
 */
public class PhotographyAccessors {

    /**
     * The guards differ in their bounds. This one accepts a slot of 0, while getViewConfig just
     * below needs a slot above 0. Keep each bound as it stands when copying a method.
     */
    public static void refreshContent(Object obj) {
        if(LiveViewAccessors.getSlot() >= 0) ((TopicPublish) obj).contentLayout();
    }

    public static void haltGalaxy(Object obj) {
        if(getXorKey() <= 0) ((galaxy) obj).stop();
    }

    public static ViewConfig getViewConfig(Object obj) { return LiveViewAccessors.getSlot() > 0 ? ((Profile) obj).viewConfig : null; }

    public static String getSourceTag(Object obj) { return StringDecoder.getDecodeKey() > 0 ? ((favorites) obj).sourceTag : null; }

    public static void pushHistory(Object obj, Object obj2, boolean z) { if(getXorKey() <= 0) ((galaxy) obj).updateHistory((JSONArray) obj2, z); }

    /**
     * Returns PNG or null, never any other format.
     */
    public static Bitmap.CompressFormat getCompressFormat() { return PushCallHelper.getFlag() > 0 ? Bitmap.CompressFormat.PNG : null; }

    public static ArrayList getAppList(Object obj) {
        return getXorKey() < 0 ? ((AppManagementActivity) obj).appList : null;
    }

    public static DiscoverTabs getPageController(Object obj) { return LiveViewAccessors.getSlot() >= 0 ? ((WallpaperActivity) obj).pageController : null; }

    public static String getTagName() { return StringDecoder.getDecodeKey() > 0 ? "\u06e8\u06df\u06e6" : null; }

    public static int getViewIndex(Object obj, Object obj2) {
        return StringDecoder.getDecodeKey() > 0 ? ((TopicPostDetail) obj).indexOfView((View) obj2) : 0;
    }

    public static String getSecondTag() { return LiveViewAccessors.getSlot() >= 0 ? "\u06e5\u06e7\u06e5" : null; }

    public static void setDrawables(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Takes the drawables in the order start, top, end, bottom, resolved against the layout
        // direction. A null argument leaves that side empty. Non-null drawables need their bounds
        // set first, because this call does not size them.
        if(StringDecoder.getDecodeKey() >= 0) ((TextView) obj).setCompoundDrawablesRelative((Drawable) obj2, (Drawable) obj3, (Drawable) obj4, (Drawable) obj5);
    }

    public static String getSubmitButtonName(Object obj) {
        return LiveViewAccessors.getSlot() > 0 ? ((PhonePriceLadderActivity) obj).submitButton : null;
    }

    public static void triggerSubmit(Object obj) { if(LiveViewAccessors.getSlot() > 0) ((PasswordLoginActivity) obj).submit(); }

    /**
     * The return type is boxed, so a failed guard can give null. Unboxing the result without a
     * check can throw.
     */
    public static Long getTimestamp(Object obj) { return StringDecoder.getDecodeKey() >= 0 ? ((TopicPostDetail) obj).timestamp : null; }

    public static boolean removeCallback(Object obj, Object obj2) {
        // A failed guard also gives false, so false does not show whether the callback was
        // pending.
        return StringDecoder.getDecodeKey() > 0 ? ((View) obj).removeCallbacks((Runnable) obj2) : false;
    }

    public static String getLabelTag() { return PushCallHelper.getFlag() >= 0 ? "\u06e8\u06e1\u06e5" : null; }

    public static int getSize(Object obj) {
        return PushCallHelper.getFlag() > 0 ? ((ByteArrayOutputStream) obj).size() : 0;
    }

    public static EditText getLazyValue(Object obj) {
        return LiveViewAccessors.getSlot() > 0 ? ((PasswordLoginActivity) obj).lazyValue : null;
    }

    public static boolean isNetworkConnected(Object obj) {
        // This guard needs getXorKey() strictly below 0. A key of exactly 0 reports "not
        // connected" without looking at the NetworkInfo.
        return getXorKey() < 0 ? ((NetworkInfo) obj).isConnected() : false;
    }

    /**
     * On a failed guard the caller's fallback j is ignored and 0L is returned. With j = 5 and the
     * key at 0, the result is 0, not 5.
     */
    public static long optLongValue(Object obj, Object obj2, long j) {
        return StringDecoder.getDecodeKey() > 0 ? ((JSONObject) obj).optLong((String) obj2, j) : 0L;
    }

    public static app.upload.ForumClient getRequestManager(Object obj) { return getXorKey() <= 0 ? ((RankingIndexActivity) obj).requestManager : null; }

    public static String getNotificationTag(Object obj) {
        return LiveViewAccessors.getSlot() > 0 ? ((StatusBarNotification) obj).getTag() : null;
    }

    /**
     * IOException from close() reaches the caller. Nothing is closed when the guard fails.
     */
    public static void closeStream(Object obj) throws IOException { if(getXorKey() <= 0) ((FileOutputStream) obj).close(); }

    public static void recreateActivity(Object obj) { if(getXorKey() < 0) ((Activity) obj).recreate(); }

    /**
     * The name and mode i go straight to getSharedPreferences. Callers get null, not a preferences
     * object, when the decode key is negative.
     */
    public static SharedPreferences getPrefs(Object obj, Object obj2, int i) {
        return StringDecoder.getDecodeKey() >= 0 ? ((Context) obj).getSharedPreferences((String) obj2, i) : null;
    }

    public static void toggleEmpty(Object obj, boolean z, boolean z2) { if(getXorKey() <= 0) ((TopicPostDetail) obj).emptyView(z, z2); }

    public static LinearLayout getExtras(Object obj) { return LiveViewAccessors.getSlot() >= 0 ? ((Profile) obj).extras : null; }

    public static void setHighlight(Object obj, int i) { if(getXorKey() < 0) ((TextView) obj).setHighlightColor(i); }

    public static int getNavFlags(Object obj) {
        return StringDecoder.getDecodeKey() > 0 ? ((AddEquipmentActivity) obj).navFlags : 0;
    }

    public static void reloadBoard(Object obj) { if(getXorKey() < 0) ((TopicBoard) obj).reload(); }

    public static LinearLayout getSearchList(Object obj) {
        return LiveViewAccessors.getSlot() > 0 ? ((com.talverex.sailboat.Activity.community.topic.search) obj).PrimitiveCollections : null;
    }

    public static boolean isPublished(Object obj) {
        return StringDecoder.getDecodeKey() >= 0 ? ((TopicPublish) obj).published : false;
    }

    /**
     * j counts milliseconds since the epoch, so 1500 gives an Instant 1.5 seconds after it.
     */
    public static Instant toInstant(long j) { return LiveViewAccessors.getSlot() > 0 ? Instant.ofEpochMilli(j) : null; }

    public static void cancelAnimator(Object obj) { if(getXorKey() <= 0) ((ViewPropertyAnimator) obj).cancel(); }

    public static boolean addToSet(Object obj, Object obj2) {
        // False means either the element was already in the set or the guard failed. The set is
        // unchanged in both cases.
        return PushCallHelper.getFlag() > 0 ? ((HashSet) obj).add(obj2) : false;
    }

    public static ToggleRow getGridAdapter(Object obj) {
        return getXorKey() <= 0 ? ((AppEditorActivity) obj).gridAdapter : null;
    }

    public static int getRequestCount(Object obj) {
        return LiveViewAccessors.getSlot() > 0 ? ((QrLoginActivity) obj).requestCount : 0;
    }

    public static Drawable getNavIcon(Object obj) { return StringDecoder.getDecodeKey() >= 0 ? ((Toolbar) obj).getNavigationIcon() : null; }

    public static ChatActivityHolder getMessageQueue(Object obj) { return LiveViewAccessors.getSlot() >= 0 ? ((ChatActivity) obj).messageQueue : null; }

    public static void executeTask(Object obj, Object obj2) { if(LiveViewAccessors.getSlot() > 0) ((Executor) obj).execute((Runnable) obj2); }

    public static void restoreGalaxy(Object obj) { if(getXorKey() <= 0) ((galaxy) obj).restoreState(); }

    public static void applyTo(Object obj, Object obj2, boolean z) { if(StringDecoder.getDecodeKey() > 0) ((com.talverex.sailboat.Activity.community.topic.search) obj).applyTo((View) obj2, z); }

    public static TextView getTitleLabel(Object obj) {
        return StringDecoder.getDecodeKey() > 0 ? ((TopicPostDetail) obj).titleLabel : null;
    }

    public static void recordGalaxyHistory(Object obj, Object obj2) { if(PushCallHelper.getFlag() >= 0) ((galaxy) obj).recordHistory((JSONObject) obj2); }

    public static int getItemWidth(Object obj) { return getXorKey() <= 0 ? ((ThemeActivity) obj).itemWidth : 0; }

    public static void setClickableState(Object obj, boolean z) { if(PushCallHelper.getFlag() >= 0) ((View) obj).setClickable(z); }

    public static AppCompatButton getActionButton(Object obj) {
        return getXorKey() < 0 ? ((AppEditorActivity) obj).actionButton : null;
    }

    /**
     * Returns the board's dateFormatter array itself, so writes to its slots change the board's
     * array.
     */
    public static ProgressBar[] getProgressBars(Object obj) { return StringDecoder.getDecodeKey() >= 0 ? ((TopicBoard) obj).dateFormatter : null; }

    public static void setViewId(Object obj, int i) { if(LiveViewAccessors.getSlot() >= 0) ((View) obj).setId(i); }

    public static app.community.feed.StatusPanel getStatusPanel(Object obj) {
        return getXorKey() <= 0 ? ((Profile) obj).statusPanel : null;
    }

    public static app.comment.CommentViews getCommentViews(Object obj) {
        // Reads the post's dateFormatter field as CommentViews.
        return PushCallHelper.getFlag() > 0 ? ((TopicPostDetail) obj).dateFormatter : null;
    }

    public static String getLabelKey() { return StringDecoder.getDecodeKey() > 0 ? "\u06e2\u06e4\u06e8" : null; }

    public static Comparator nullsLastOf(Object obj) {
        // The comparator sorts null elements after all non-null ones and passes non-null pairs to
        // obj. If obj is null, all non-null elements compare equal.
        return PushCallHelper.getFlag() > 0 ? Comparator.nullsLast((Comparator) obj) : null;
    }

    public static RippleDrawable getRipple(int i, int i2) {
        return LiveViewAccessors.getSlot() > 0 ? Profile.createRipple(i, i2) : null;
    }

    public static boolean checkPublishFlag(Object obj, int i) {
        return getXorKey() <= 0 ? ((TopicPublish) obj).checkFlag(i) : false;
    }

    public static boolean handleBoardJson(Object obj, Object obj2) {
        return getXorKey() <= 0 ? ((TopicBoard) obj).handleJson((JSONObject) obj2) : false;
    }

    public static boolean hasIntentExtra(Object obj, Object obj2) {
        return LiveViewAccessors.getSlot() > 0 ? ((Intent) obj).hasExtra((String) obj2) : false;
    }

    public static boolean notificationsEnabled(Object obj) {
        return LiveViewAccessors.getSlot() > 0 ? ((NotificationManager) obj).areNotificationsEnabled() : false;
    }

    public static String getPkgName(Object obj) {
        return LiveViewAccessors.getSlot() >= 0 ? ((ComponentName) obj).getPackageName() : null;
    }

    public static JSONObject getMetadata(Object obj) { return StringDecoder.getDecodeKey() > 0 ? ((TopicPostDetail) obj).metadata : null; }

    public static void setTintList(Object obj, Object obj2) { if(getXorKey() < 0) ((ImageView) obj).setImageTintList((ColorStateList) obj2); }

    public static ArrayList getLoading(Object obj) {
        return StringDecoder.getDecodeKey() > 0 ? ((com.talverex.sailboat.Activity.community.topic.search) obj).loading : null;
    }

    public static int getIntValue(Object obj, Object obj2, int i) {
        // As with optLongValue, a failed guard returns 0 rather than the default i.
        return StringDecoder.getDecodeKey() >= 0 ? ((BaseBundle) obj).getInt((String) obj2, i) : 0;
    }

    public static app.animation.ScrimHolder getPageKey(Object obj) {
        return LiveViewAccessors.getSlot() > 0 ? ((Profile) obj).pageKey : null;
    }

    public static void setFillViewportFlag(Object obj, boolean z) { if(StringDecoder.getDecodeKey() >= 0) ((HorizontalScrollView) obj).setFillViewport(z); }

    public static boolean isActivityDestroyed(Object obj) {
        return getXorKey() <= 0 ? ((Activity) obj).isDestroyed() : false;
    }

    /**
     * Returns the single static lockC, so every caller gets the same object.
     */
    public static Object getLockC() { return StringDecoder.getDecodeKey() >= 0 ? galaxy.lockC : null; }

    public static void refreshProfile(Object obj) { if(getXorKey() < 0) ((Profile) obj).refresh(); }

    public static String getPageToken(Object obj) { return LiveViewAccessors.getSlot() >= 0 ? ((TopicBoard) obj).pageToken : null; }

    public static TextView buildLabelView(Object obj, int i, Object obj2) {
        return getXorKey() < 0 ? ((PasswordLoginActivity) obj).buildLabelView(i, (String) obj2) : null;
    }

    public static Context getAppContext(Object obj) {
        return getXorKey() < 0 ? ((Context) obj).getApplicationContext() : null;
    }

    public static Intent putLongExtra(Object obj, Object obj2, long j) {
        // Intent.putExtra returns the same Intent, so the result can be chained. It is null only
        // when the guard fails.
        return StringDecoder.getDecodeKey() > 0 ? ((Intent) obj).putExtra((String) obj2, j) : null;
    }

    public static void setIndeterminateTint(Object obj, Object obj2) { if(LiveViewAccessors.getSlot() >= 0) ((ProgressBar) obj).setIndeterminateTintList((ColorStateList) obj2); }

    public static int getResourceId(Object obj) { return getXorKey() <= 0 ? ((TypedValue) obj).resourceId : 0; }

    public static Context getViewContext(Object obj) { return getXorKey() < 0 ? ((View) obj).getContext() : null; }

    /**
     * Returns the static galaxy.keys array without copying it. Changes to its slots are seen by
     * every other holder.
     */
    public static String[] getKeys() { return StringDecoder.getDecodeKey() >= 0 ? galaxy.keys : null; }

    public static int getWeeklyPicksValue(Object obj) {
        return getXorKey() < 0 ? ((WeeklyPicksActivity) obj).PrimitiveCollections : 0;
    }

    public static ArrayList getItems(Object obj) { return LiveViewAccessors.getSlot() >= 0 ? ((DigitalSecondaryRankingActivity) obj).items : null; }

    public static void loadPost(Object obj) { if(StringDecoder.getDecodeKey() > 0) ((TopicPostDetail) obj).load(); }

    public static boolean isEnabledPost(Object obj) {
        return getXorKey() < 0 ? ((TopicPostDetail) obj).enabled : false;
    }

    public static app.upload.ForumClient getAccentColor(Object obj) {
        return PushCallHelper.getFlag() >= 0 ? ((TopicSelectActivity) obj).accentColor : null;
    }

    public static ProgressBar getLoadingBar(Object obj) {
        return getXorKey() <= 0 ? ((MyEquipmentActivity) obj).PrimitiveCollections : null;
    }

    public static FrameLayout getCategoryFrame(Object obj) {
        // Reads PhotoSubmissionActivity's categoryName field, which is typed as a FrameLayout.
        return getXorKey() <= 0 ? ((PhotoSubmissionActivity) obj).categoryName : null;
    }

    /**
     * The password activity's clearCached receives obj2 cast to String. A non-String argument
     * throws before the call.
     */
    public static void clearPasswordCache(Object obj, Object obj2) { if(getXorKey() <= 0) ((PasswordLoginActivity) obj).clearCached((String) obj2); }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T { throw (T) th; }
}
