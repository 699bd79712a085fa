package com.talverex.sailboat.Activity.community.photography;

import app.notifications.TaskRunnable2;

import app.theme.ThemeColors;

import app.animation.AppBar;

import app.ui.settings.TruncatedTextRow;

import app.sheet.ConfirmDialog;
import app.layout.Bounds;

import app.chat.ChatScreen;

import app.download.DownloadLockRegistry;
import app.avatar.AvatarView;
import com.google.android.material.card.MaterialCardView;
import android.app.Activity;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Trace;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.materialColor;
import com.talverex.sailboat.push.NotificationKeepAliveService;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.PrivacyActivity;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// Static bridges to fields and methods of other classes; each call is gated on a guard value.
public class PhotographyAccessors {

    /**
     * Nothing is cast or read unless the guard passes, so a target of the wrong type only throws
     * ClassCastException in that case. Otherwise 0 is returned, which is indistinguishable from a
     * real level of 0.
     */
    public static int readProfileLevel(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((Profile) target).level : 0;
    }

    /**
     * A failed guard returns false, which reads as "not empty". Callers cannot tell that from a
     * real non-empty list.
     */
    public static boolean isListEmpty(Object target) {
        return StringDecoder.guardValue() >= 0 ? ((List<?>) target).isEmpty() : false;
    }

    public static materialColor getMaterialInstance() {
        return StringDecoder.guardValue() >= 0 ? materialColor.instance : null;
    }

    public static Charset getUtf8Charset() {
        return PushCallHelper.guardValue() >= 0 ? StandardCharsets.UTF_8 : null;
    }

    public static ChatScreen getRefreshListener(Object target) {
        return PushCallHelper.guardValue() >= 0 ? ((AppDownloadsActivity) target).refreshListener : null;
    }

    public static int readBannerCount(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((TopicPublish) target).bannerCount : 0;
    }

    public static DownloadLockRegistry getBottomPanel(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((AddEquipmentActivity) target).bottomPanel : null;
    }

    public static int readSearchMode(Object target) {
        return StringDecoder.guardValue() >= 0 ? ((search) target).mode : 0;
    }

    /**
     * Long.hashCode folds the high word into the low one as (int)(value ^ (value >>> 32)). For
     * example, 5 gives 5 and 1L << 32 gives 1. A failed guard also gives 0, which matches the hash
     * of 0L.
     */
    public static int hashLong(long value) {
        return PushCallHelper.guardValue() >= 0 ? Long.hashCode(value) : 0;
    }

    public static LinearLayout wrapEmailInput(Object target, Object value) {
        return StringDecoder.guardValue() >= 0 ? ((EmailLoginActivity) target).wrapInputField((EditText) value) : null;
    }

    /**
     * This method passes only when the key is negative, the opposite of most guards here. A false
     * result is the same for a missing key and a failed guard.
     */
    public static boolean hasPref(Object prefs, Object value) {
        return getXorKey() < 0 ? ((SharedPreferences) prefs).contains((String) value) : false;
    }

    /**
     * Every label getter returns either its fixed string or null, so callers must handle null.
     */
    public static String getTagName() {
        return StringDecoder.guardValue() >= 0 ? "\u06e7\u06e6\u06e8" : null;
    }

    public static ImageView getBoardImage(Object target) {
        return StringDecoder.guardValue() > 0 ? ((TopicBoard) target).boardImage : null;
    }

    /**
     * The label is returned when the key is zero or below and null when it is positive. The
     * ternary branches are written in reverse order to the other label getters.
     */
    public static String getLabelA() {
        return getXorKey() > 0 ? null : "\u06e1\u06e1\u06df";
    }

    public static String getLabelB() {
        return PushCallHelper.guardValue() > 0 ? "\u06e1\u06e0" : null;
    }

    /**
     * The sound only takes effect if set before the channel is registered with the
     * NotificationManager. Later changes to a registered channel are ignored.
     */
    public static void setChannelSound(Object target, Object value, Object extra) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((NotificationChannel) target).setSound((Uri) value, (AudioAttributes) extra);
        }
    }

    /**
     * The pattern argument is a regular expression, and in the replacement text "$" and "\" are
     * special. Passing a literal user string unescaped can throw or substitute groups.
     */
    public static String replaceFirstText(Object target, Object value, Object extra) {
        return StringDecoder.guardValue() >= 0 ? ((String) target).replaceFirst((String) value, (String) extra) : null;
    }

    /**
     * Like getLabelA, this returns the label for a key at or below zero and null otherwise.
     */
    public static String getLabelC() {
        return getXorKey() > 0 ? null : "\u06e3\u06e7";
    }

    public static String getLabelD() {
        return StringDecoder.guardValue() > 0 ? "\u06e0\u06e0" : null;
    }

    public static ConfirmDialog getCurrentTask(Object target) {
        return LiveViewAccessors.guardValue() >= 0 ? ((AppManagementActivity) target).currentTask : null;
    }

    public static TextView getCategoryView(Object target) {
        return StringDecoder.guardValue() > 0 ? ((AppEditorActivity) target).categoryName : null;
    }

    /**
     * The post is submitted only when the guard is strictly positive. Otherwise the call silently
     * does nothing and there is no return value to signal it.
     */
    public static void submitTopicPost(Object target, Object value, int target2, Object extra, Object value2, boolean index, Object value3) {
        if (PushCallHelper.guardValue() > 0) {
            TopicPublish.submitPost((Context) target, (String) value, target2, (String) extra, (String) value2, index, (String) value3);
        }
    }

    public static String getLabelE() {
        return StringDecoder.guardValue() > 0 ? "\u06e3\u06e4\u06e3" : null;
    }

    public static TaskRunnable2 getPendingRequest(Object target) {
        return getXorKey() < 0 ? ((AddEquipmentActivity) target).pendingRequest : null;
    }

    /**
     * The builder is returned for chaining. Because a failed guard yields null, a chained call on
     * the result would then throw NullPointerException.
     */
    public static AudioAttributes.Builder setContentTypeOf(Object target, int value) {
        return StringDecoder.guardValue() > 0 ? ((AudioAttributes.Builder) target).setContentType(value) : null;
    }

    public static int getStatusColor(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((RatingPlazaActivity) target).statusColor : 0;
    }

    public static boolean isForegroundFailed(Object target) {
        return StringDecoder.guardValue() >= 0 ? ((NotificationKeepAliveService) target).foregroundFailed : false;
    }

    public static Object getLockA() {
        return PushCallHelper.guardValue() > 0 ? galaxy.lockA : null;
    }

    public static int getVisibilityOf(Object target) {
        return getXorKey() <= 0 ? ((View) target).getVisibility() : 0;
    }

    public static void setMinHeightOf(Object target, int value) {
        if (StringDecoder.guardValue() >= 0) {
            ((TextView) target).setMinHeight(value);
        }
    }

    public static void setEquipmentFlag(Object target, boolean value) {
        if (StringDecoder.guardValue() >= 0) {
            ((MyEquipmentActivity) target).applyFlag(value);
        }
    }

    public static TextView getBoardTitleView(Object target) {
        return getXorKey() <= 0 ? ((TopicBoard) target).titleView : null;
    }

    public static ViewPropertyAnimator animateView(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((View) target).animate() : null;
    }

    /**
     * mutate() gives this drawable its own state, so tinting or alpha changes do not spread to
     * other drawables loaded from the same resource.
     */
    public static Drawable mutateDrawable(Object target) {
        return getXorKey() < 0 ? ((Drawable) target).mutate() : null;
    }

    /**
     * Returns false when the element is already present, and also when the guard fails. Every
     * successful add copies the backing array.
     */
    public static boolean addToSet(Object target, Object value) {
        return LiveViewAccessors.guardValue() >= 0 ? ((CopyOnWriteArraySet) target).add(value) : false;
    }

    public static FrameLayout getContentFrame(Object target) {
        return PushCallHelper.guardValue() >= 0 ? ((AvatarAccessoriesActivity) target).contentFrame : null;
    }

    public static TextView getBoardSubtitle(Object target) {
        return StringDecoder.guardValue() > 0 ? ((TopicBoard) target).subtitleView : null;
    }

    public static TruncatedTextRow getEmailRow(Object target) {
        return PushCallHelper.guardValue() >= 0 ? ((EditProfile) target).emailRow : null;
    }

    public static String getLabelF() {
        return LiveViewAccessors.guardValue() > 0 ? "\u06e1\u06e4\u06e2" : null;
    }

    public static RecyclerView getPostRecycler(Object target) {
        return getXorKey() <= 0 ? ((TopicPostDetail) target).recyclerView : null;
    }

    public static void reloadSubmission(Object target) {
        if (getXorKey() <= 0) {
            ((PhotoSubmissionActivity) target).reload();
        }
    }

    /**
     * The result reaches the caller only when this activity finishes. Skipping the call on a
     * failed guard leaves the default result in place.
     */
    public static void setActivityResult(Object target, int value, Object extra) {
        if (LiveViewAccessors.guardValue() >= 0) {
            ((Activity) target).setResult(value, (Intent) extra);
        }
    }

    /**
     * The key set is a live view in the map's iteration order. Changes to the map show through it,
     * and removing from it removes entries.
     */
    public static Set getKeySet(Object target) {
        return StringDecoder.guardValue() >= 0 ? ((LinkedHashMap<?, ?>) target).keySet() : null;
    }

    public static AvatarView getProfileAvatar(Object target) {
        return LiveViewAccessors.guardValue() >= 0 ? ((Profile) target).avatarView : null;
    }

    public static void bindGalaxyItem(Object target, Object value, int extra) {
        if (PushCallHelper.guardValue() >= 0) {
            ((galaxy) target).bindItemView((ViewGroup) value, extra);
        }
    }

    public static String getLabelG() {
        return getXorKey() < 0 ? "\u06e2\u06e8\u06e3" : null;
    }

    public static Object getEntryValue(Object target) {
        return StringDecoder.guardValue() >= 0 ? ((Map.Entry<?, ?>) target).getValue() : null;
    }

    public static boolean isFetching(Object target) {
        return LiveViewAccessors.guardValue() > 0 ? ((PrivacyActivity) target).fetching : false;
    }

    public static void setNestedScrolling(Object target, boolean value) {
        if (getXorKey() < 0) {
            ((RecyclerView) target).setNestedScrollingEnabled(value);
        }
    }

    public static ThemeColors getFullscreenColors(Object target) {
        return getXorKey() <= 0 ? ((LiveRoomActivity) target).fullscreenListener : null;
    }

    public static MaterialCardView getProfileCard(Object target) {
        return StringDecoder.guardValue() >= 0 ? ((Profile) target).cardView : null;
    }

    /**
     * A failed guard returns 0L, which callers may confuse with a real post id of 0.
     */
    public static long getPostId(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((TopicPostDetail) target).postId : 0L;
    }

    public static String getLabelH() {
        return PushCallHelper.guardValue() > 0 ? "\u06e1\u06e8\u06e0" : null;
    }

    public static void applyVideoSource(Object target, Object value, long extra, long l, Object value2) {
        if (StringDecoder.guardValue() >= 0) {
            ((VideoPublishActivity) target).setVideoSource((Uri) value, extra, l, (Uri) value2);
        }
    }

    public static int getCardColor(Object target) {
        return LiveViewAccessors.guardValue() >= 0 ? ((AddEquipmentActivity) target).cardColor : 0;
    }

    /**
     * Returns the decoded first value for the name, or null when it is absent. It throws
     * UnsupportedOperationException for an opaque (non-hierarchical) Uri.
     */
    public static String getQueryValue(Object target, Object value) {
        return StringDecoder.guardValue() >= 0 ? ((Uri) target).getQueryParameter((String) value) : null;
    }

    public static boolean canShowPost(Object target, int value) {
        return PushCallHelper.guardValue() >= 0 ? ((TopicPostDetail) target).checkIndex(value) : false;
    }

    public static Bounds getPostBounds(Object target) {
        return StringDecoder.guardValue() >= 0 ? ((TopicPostDetail) target).bounds : null;
    }

    public static boolean hasMapKey(Object target, Object value) {
        return StringDecoder.guardValue() > 0 ? ((HashMap<?, ?>) target).containsKey(value) : false;
    }

    public static String getNickname(Object target) {
        return LiveViewAccessors.guardValue() > 0 ? ((EditProfile) target).nickname : null;
    }

    /**
     * Returns false for an empty collection as well as for a failed guard, so false does not mean
     * nothing went wrong.
     */
    public static boolean addAllItems(Object target, Object value) {
        return getXorKey() <= 0 ? ((ArrayList) target).addAll((Collection) value) : false;
    }

    public static String getLabelI() {
        return StringDecoder.guardValue() > 0 ? "\u06e6\u06e0\u06e5" : null;
    }

    /**
     * Math.rint rounds halves to the even neighbour, so 2.5 gives 2.0, 3.5 gives 4.0 and -0.5
     * gives -0.0. The 0 returned on a failed guard cannot be told apart from rounding 0.2.
     */
    public static double roundValue(double value) {
        return LiveViewAccessors.guardValue() > 0 ? Math.rint(value) : 0;
    }

    public static int getStatusBarColor(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((EmailLoginActivity) target).statusBarColor : 0;
    }

    public static String getLabelJ() {
        return StringDecoder.guardValue() >= 0 ? "\u06e7\u06e3\u06df" : null;
    }

    public static String getPublishContent(Object target) {
        return PushCallHelper.guardValue() >= 0 ? ((TopicPublish) target).content : null;
    }

    public static int getGalaxyState(Object target) {
        return getXorKey() < 0 ? ((galaxy) target).getState() : 0;
    }

    public static AppBar getRepliesAppBar(Object target) {
        return PushCallHelper.guardValue() >= 0 ? ((MyRepliesActivity) target).appBar : null;
    }

    public static void setSearchFlag(Object target, boolean value) {
        if (PushCallHelper.guardValue() >= 0) {
            ((search) target).setFlag(value);
        }
    }

    public static void dispatchGalaxyAction(Object target) {
        if (getXorKey() <= 0) {
            ((galaxy) target).dispatchAction();
        }
    }

    public static String getLabelK() {
        return StringDecoder.guardValue() >= 0 ? "\u06df\u06e7\u06e8" : null;
    }

    /**
     * The index must lie between 0 and the list size inclusive, otherwise
     * IndexOutOfBoundsException is thrown. A true result only means the collection was non-empty.
     */
    public static boolean addAllAt(Object target, int value, Object extra) {
        return PushCallHelper.guardValue() >= 0 ? ((ArrayList) target).addAll(value, (Collection) extra) : false;
    }

    public static int getTopInset(Object target) {
        return StringDecoder.guardValue() > 0 ? ((EditProfile) target).topInset : 0;
    }

    public static ImageView getPublishImage(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((TopicPublish) target).coverImage : null;
    }

    public static boolean isNavigated(Object target) {
        return getXorKey() <= 0 ? ((MainActivity) target).navigated : false;
    }

    public static int getSearchCount(Object target) {
        return LiveViewAccessors.guardValue() >= 0 ? ((search) target).count : 0;
    }

    public static Display getDisplay(Object target) {
        return StringDecoder.guardValue() >= 0 ? ((WindowManager) target).getDefaultDisplay() : null;
    }

    /**
     * This is the same key test as hasMapKey but gated on a different guard source, and either
     * returns false when its guard fails.
     */
    public static boolean hasMapEntry(Object target, Object value) {
        return PushCallHelper.guardValue() > 0 ? ((AbstractMap<?, ?>) target).containsKey(value) : false;
    }

    public static ArrayList getSearchResults(Object target) {
        return StringDecoder.guardValue() >= 0 ? ((search) target).results : null;
    }

    public static Typeface getTextTypeface(Object target) {
        return LiveViewAccessors.guardValue() > 0 ? ((TextView) target).getTypeface() : null;
    }

    public static String getLabelL() {
        return getXorKey() <= 0 ? "\u06e1\u06e5\u06e1" : null;
    }

    /**
     * Each beginSection needs a matching Trace.endSection on the same thread. This call is skipped
     * when the guard fails, so an unconditional endSection would have nothing to close.
     */
    public static void beginTrace(Object target) {
        if (PushCallHelper.guardValue() >= 0) {
            Trace.beginSection((String) target);
        }
    }

    /**
     * BACKGROUND takes the outline from the view's background drawable. A view without a
     * background therefore gets no outline.
     */
    public static ViewOutlineProvider getBackgroundOutline() {
        return getXorKey() < 0 ? ViewOutlineProvider.BACKGROUND : null;
    }
}
