package com.talverex.sailboat.Activity.community.live;

import app.refresh.PullToRefreshLayout;

import app.ui.ThemeStyler;

import app.widget.expandable.CenteredHintEditText;
import app.community.feed.StatusPanel;

import chat.ChatActivityHolder;

import selector.TopicSelector;

import route.ChatRoute;

import app.largetitle.DialogButtonModel;
import app.galaxy.ui.GalaxyBottomBar;
import app.grid.GridConfig;
import app.activity.SortTabBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.Notifications;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Utils.media.ImageCacheGlideModule;
import com.talverex.sailboat.push.PushCallHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;

/**
 * Static accessors that cast their arguments and forward to fields, methods and framework calls.
 * Each call only happens when a flag check passes; otherwise a default value is returned.
 */
public class LiveViewAccessors {

    /**
     * The gate compares pushFlag() with "> 0", so a flag of exactly 0 yields 0 here, while methods
     * gated with ">= 0" still pass. Each method picks its own comparison and sign, so one flag
     * value can open some accessors and close others.
     */
    public static int getRankingBackgroundColor(Object rankingIndexActivity) {
        if (PushCallHelper.pushFlag() > 0) {
            return ((RankingIndexActivity) rankingIndexActivity).backgroundColor;
        }
        return 0;
    }

    public static View getAnchorView(Object profile) {
        if (baseFlag() >= 0) {
            return ((Profile) profile).anchorView;
        }
        return null;
    }

    /**
     * When the gate fails this returns 0, not the caller's fallback. A caller that passes 1.5 as
     * fallback gets 0.0 from a closed gate but 1.5 from a missing key.
     */
    public static double optDoubleValue(Object jsonObjectObj, Object nameObj, double fallback) {
        if (PushCallHelper.pushFlag() > 0) {
            return ((JSONObject) jsonObjectObj).optDouble((String) nameObj, fallback);
        }
        return 0;
    }

    /**
     * This runs only while getXorKey() is strictly negative. A key of 0 skips it, unlike the "<=
     * 0" gates further down.
     */
    public static void setMinHeight(Object viewObj, int height) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((View) viewObj).setMinimumHeight(height);
        }
    }

    public static void setFollowed(Object followObj, boolean v) {
        if (baseFlag() > 0) {
            ((Follow) followObj).setFollowed(v);
        }
    }

    public static void setLinearBaselineAligned(Object linearObj, boolean aligned) {
        if (StringDecoder.decoderFlag() >= 0) {
            ((LinearLayout) linearObj).setBaselineAligned(aligned);
        }
    }

    public static DialogButtonModel getFavoritesMenuItem(Object favoritesObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            return ((favorites) favoritesObj).menuItem;
        }
        return null;
    }

    public static ArrayList getSearchEntries(Object searchObj) {
        if (StringDecoder.decoderFlag() > 0) {
            return ((search) searchObj).searchEntries;
        }
        return null;
    }

    public static Typeface getDefaultTypeface() {
        if (StringDecoder.decoderFlag() >= 0) {
            return Typeface.DEFAULT;
        }
        return null;
    }

    public static ArrayList getPhotoItemList(Object photoActivityListActivityObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            return ((PhotoActivityListActivity) photoActivityListActivityObj).photoItems;
        }
        return null;
    }

    /**
     * The write throws IndexOutOfBoundsException when offset or length is negative or offset +
     * length exceeds the array length. For example, offset 4 and length 8 on a 10-byte array
     * throws.
     */
    public static void writeBytes(Object baosObj, Object bytesObj, int offset, int length) {
        if (baseFlag() >= 0) {
            ((ByteArrayOutputStream) baosObj).write((byte[]) bytesObj, offset, length);
        }
    }

    /**
     * The literal is returned as is and nothing here interprets it. A closed gate yields null, not
     * an empty string.
     */
    public static String getStringLiteral() {
        if (StringDecoder.decoderFlag() >= 0) {
            return "\u06e7\u06e3\u06e1";
        }
        return null;
    }

    public static boolean isPostEnabled(Object topicPostDetailObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((TopicPostDetail) topicPostDetailObj).postEnabled;
        }
        return false;
    }

    /**
     * Window.setColorMode exists only from API level 26. Calling it on older devices fails even
     * when the gate passes.
     */
    public static void setWindowColorMode(Object windowObj, int colorMode) {
        if (PushCallHelper.pushFlag() >= 0) {
            ((Window) windowObj).setColorMode(colorMode);
        }
    }

    public static EditText getEmailCodeInput(Object emailLoginActivityObj) {
        if (baseFlag() > 0) {
            return ((EmailLoginActivity) emailLoginActivityObj).codeInput;
        }
        return null;
    }

    public static Object nullJsonValue() {
        if (StringDecoder.decoderFlag() > 0) {
            return JSONObject.NULL;
        }
        return null;
    }

    public static void refreshSearch(Object searchObj) {
        if (baseFlag() >= 0) {
            ((search) searchObj).refreshResults();
        }
    }

    /**
     * A false result can mean the gate was closed or that the current value did not match expect.
     * Callers cannot tell the two apart, and in the closed case the flag is left untouched.
     */
    public static boolean compareAndSetFlag(Object atomicBooleanObj, boolean expect, boolean update) {
        if (baseFlag() >= 0) {
            return ((AtomicBoolean) atomicBooleanObj).compareAndSet(expect, update);
        }
        return false;
    }

    public static ChatRoute getPhotoRoute(Object photoActivityListActivityObj) {
        if (PushCallHelper.pushFlag() > 0) {
            return ((PhotoActivityListActivity) photoActivityListActivityObj).route;
        }
        return null;
    }

    /**
     * A closed gate reports false, which reads the same as "not destroyed". Callers relying on
     * this to stop work may carry on after destruction.
     */
    public static boolean isDestroyed(Object qrLoginActivityObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            return ((QrLoginActivity) qrLoginActivityObj).destroyed;
        }
        return false;
    }

    /**
     * System.loadLibrary throws UnsatisfiedLinkError if the library cannot be found. A null name
     * throws NullPointerException.
     */
    public static void loadNativeLibrary(Object libNameObj) {
        if (baseFlag() >= 0) {
            System.loadLibrary((String) libNameObj);
        }
    }

    public static void refreshVideoItems(Object videoPublishObj, boolean refresh) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((VideoPublishActivity) videoPublishObj).refreshItems(refresh);
        }
    }

    /**
     * With fixed delay, each wait starts after the previous run ends. An initial delay of 1 and a
     * delay of 5 in seconds, with 2-second runs, starts runs at 1 s, 8 s and 15 s. A delay of 0 or
     * less throws IllegalArgumentException. If a run throws, later runs are suppressed. A closed
     * gate returns null and schedules nothing.
     */
    public static ScheduledFuture scheduleTask(Object schedulerObj, Object runnableObj, long initialDelay, long delay, Object timeUnitObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            return ((ScheduledExecutorService) schedulerObj).scheduleWithFixedDelay((Runnable) runnableObj, initialDelay, delay, (TimeUnit) timeUnitObj);
        }
        return null;
    }

    public static Uri getTopicImageUri(Object topicCreateActivityObj) {
        if (baseFlag() >= 0) {
            return ((TopicCreateActivity) topicCreateActivityObj).imageUri;
        }
        return null;
    }

    public static void setActivityOrientation(Object activityObj, int orientation) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((Activity) activityObj).setRequestedOrientation(orientation);
        }
    }

    public static int getSyncHelper(Object topicPostDetailObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((TopicPostDetail) topicPostDetailObj).syncState;
        }
        return 0;
    }

    public static void loadGalaxyContent(Object galaxyObj) {
        if (baseFlag() > 0) {
            ((galaxy) galaxyObj).loadContent();
        }
    }

    public static TextView getEmailForgotText(Object emailLoginActivityObj) {
        if (PushCallHelper.pushFlag() > 0) {
            return ((EmailLoginActivity) emailLoginActivityObj).forgotText;
        }
        return null;
    }

    public static String getBoardPageItems(Object topicBoardObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((TopicBoard) topicBoardObj).boardPageItems;
        }
        return null;
    }

    public static int getTopicSecondaryKey(Object topicPostDetailObj) {
        if (StringDecoder.decoderFlag() > 0) {
            return ((TopicPostDetail) topicPostDetailObj).secondaryKey;
        }
        return 0;
    }

    public static TextView createTextView(Object qrLoginActivityObj, Object textObj, int textSize, int gravity, boolean bold) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((QrLoginActivity) qrLoginActivityObj).createTextView((String) textObj, textSize, gravity, bold);
        }
        return null;
    }

    public static void applySearchConfig(Object searchObj, Object jsonObjectObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            ((search) searchObj).applyConfig((JSONObject) jsonObjectObj);
        }
    }

    public static int getToolbarMarginTop(Object addEquipmentActivityObj) {
        if (baseFlag() >= 0) {
            return ((AddEquipmentActivity) addEquipmentActivityObj).toolbarMarginTop;
        }
        return 0;
    }

    public static ArrayList getTopicList(Object topicBoardObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            return ((TopicBoard) topicBoardObj).topicList;
        }
        return null;
    }

    /**
     * The argument is cast to String, not to TopicPostDetail, despite its name. It is handed to
     * the static decodeText, so a TopicPostDetail instance here throws ClassCastException.
     */
    public static String decodeTopicText(Object topicPostDetailObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return TopicPostDetail.decodeText((String) topicPostDetailObj);
        }
        return null;
    }

    public static DialogButtonModel getDialogModel(Object profileObj) {
        if (baseFlag() > 0) {
            return ((Profile) profileObj).dialogModel;
        }
        return null;
    }

    public static SortTabBar getTopicTabBar(Object topicBoardObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            return ((TopicBoard) topicBoardObj).tabBar;
        }
        return null;
    }

    public static void setViewLayoutParams(Object viewObj, Object layoutParamsObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            ((View) viewObj).setLayoutParams((ViewGroup.LayoutParams) layoutParamsObj);
        }
    }

    public static void invalidateView(Object viewObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            ((View) viewObj).invalidate();
        }
    }

    public static void refreshPostDetail(Object postDetailObj) {
        if (baseFlag() >= 0) {
            ((TopicPostDetail) postDetailObj).refreshDetail();
        }
    }

    /**
     * A flag of exactly 0 returns null here. Only a positive baseFlag() yields the literal.
     */
    public static String getShortStringLiteral() {
        if (baseFlag() > 0) {
            return "\u06e6\u06e3";
        }
        return null;
    }

    /**
     * An index outside 0..length()-1 throws StringIndexOutOfBoundsException. A closed gate returns
     * the char 0, which a caller cannot tell apart from a real NUL character.
     */
    public static char charAtIndex(Object stringObj, int index) {
        if (StringDecoder.decoderFlag() >= 0) {
            return ((String) stringObj).charAt(index);
        }
        return 0;
    }

    public static GalaxyBottomBar getBottomBar(Object galaxyObj) {
        if (baseFlag() > 0) {
            return ((galaxy) galaxyObj).bottomBar;
        }
        return null;
    }

    public static boolean hasTopicEntry(Object topicBoardObj, Object topicObj) {
        if (baseFlag() >= 0) {
            return ((TopicBoard) topicBoardObj).hasTopic((String) topicObj);
        }
        return false;
    }

    /**
     * A closed gate returns null instead of a config. Passing that on to bitmap creation calls
     * would fail there, not here.
     */
    public static Bitmap.Config argbConfig() {
        if (PushCallHelper.pushFlag() > 0) {
            return Bitmap.Config.ARGB_8888;
        }
        return null;
    }

    /**
     * The set returned by SharedPreferences must not be modified; copy it before changing it. A
     * missing key returns defaultValueObj, and a closed gate returns null even if a default was
     * given.
     */
    public static Set getStringSet(Object sharedPreferencesObj, Object keyObj, Object defaultValueObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((SharedPreferences) sharedPreferencesObj).getStringSet((String) keyObj, (Set) defaultValueObj);
        }
        return null;
    }

    public static int getSelectionCount(Object topicSelectActivityObj) {
        if (PushCallHelper.pushFlag() > 0) {
            return ((TopicSelectActivity) topicSelectActivityObj).selectionCount;
        }
        return 0;
    }

    public static void submitGalaxyResult(Object galaxyObj, int requestCode, Object actionObj, Object dataObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((galaxy) galaxyObj).submitResult(requestCode, (String) actionObj, (String) dataObj);
        }
    }

    public static boolean isCacheEnabled() {
        if (baseFlag() > 0) {
            return ImageCacheGlideModule.cacheEnabled;
        }
        return false;
    }

    public static void resetTopicPublish(Object topicPublishObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((TopicPublish) topicPublishObj).resetPublish();
        }
    }

    /**
     * With this enabled, the view takes its drawable state (pressed, focused) from its parent
     * instead of its own.
     */
    public static void setDuplicateParentState(Object viewObj, boolean enabled) {
        if (baseFlag() >= 0) {
            ((View) viewObj).setDuplicateParentStateEnabled(enabled);
        }
    }

    public static CenteredHintEditText getEditText(Object searchObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            return ((search) searchObj).editText;
        }
        return null;
    }

    public static boolean isUnread(Object notificationsObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            return ((Notifications) notificationsObj).unread;
        }
        return false;
    }

    /**
     * floorMod takes the sign of b, unlike %. floorMod(-7, 3) is 2 where -7 % 3 is -1, and
     * floorMod(7, -3) is -2. When b is 0 it throws ArithmeticException, but only if the gate
     * passes. A closed gate returns 0 for any input.
     */
    public static int safeFloorMod(int a, int b) {
        if (PushCallHelper.pushFlag() > 0) {
            return Math.floorMod(a, b);
        }
        return 0;
    }

    public static String getLiveRoomRoomId(Object liveRoomActivityObj) {
        if (StringDecoder.decoderFlag() > 0) {
            return ((LiveRoomActivity) liveRoomActivityObj).roomId;
        }
        return null;
    }

    public static int getPaddingTopOf(Object viewObj) {
        if (baseFlag() >= 0) {
            return ((View) viewObj).getPaddingTop();
        }
        return 0;
    }

    public static GridConfig getGridConfig(Object photoRankingActivityObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            return ((PhotoRankingActivity) photoRankingActivityObj).gridConfig;
        }
        return null;
    }

    public static ChatActivityHolder getChatHolder(Object chatActivityObj) {
        if (StringDecoder.decoderFlag() > 0) {
            return ((ChatActivity) chatActivityObj).chatHolder;
        }
        return null;
    }

    public static StatusPanel getStatusPanel(Object profileObj) {
        if (PushCallHelper.pushFlag() > 0) {
            return ((Profile) profileObj).statusPanel;
        }
        return null;
    }

    public static ThemeStyler getThemeStyler(Object appContributorsActivityObj) {
        if (baseFlag() > 0) {
            return ((AppContributorsActivity) appContributorsActivityObj).themeStyler;
        }
        return null;
    }

    public static ImageView getAvatarView(Object editProfileObj) {
        if (PushCallHelper.pushFlag() > 0) {
            return ((EditProfile) editProfileObj).avatarView;
        }
        return null;
    }

    /**
     * The trace goes to System.err and the throwable is not rethrown. A closed gate drops it
     * silently.
     */
    public static void printStack(Object throwableObj) {
        if (PushCallHelper.pushFlag() > 0) {
            ((Throwable) throwableObj).printStackTrace();
        }
    }

    /**
     * The list is sorted in place. A null comparator sorts by natural ordering, which throws
     * ClassCastException unless the elements are Comparable.
     */
    public static void sortArrayList(Object arrayListObj, Object comparatorObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            ((ArrayList) arrayListObj).sort((Comparator) comparatorObj);
        }
    }

    /**
     * This finishes the activity and every activity below it in the current task that shares its
     * affinity.
     */
    public static void finishAffinityOf(Object activityObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            ((Activity) activityObj).finishAffinity();
        }
    }

    public static ProgressBar getSubmissionProgressBar(Object photoSubmissionActivityObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((PhotoSubmissionActivity) photoSubmissionActivityObj).progressBar;
        }
        return null;
    }

    public static void refreshGalaxy(Object galaxyObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((galaxy) galaxyObj).refreshGalaxy();
        }
    }

    public static int getDefaultValue() {
        if (PushCallHelper.pushFlag() > 0) {
            return TopicPublish.defaultValue;
        }
        return 0;
    }

    public static int getAccessoryCount(Object avatarAccessoriesActivityObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            return ((AvatarAccessoriesActivity) avatarAccessoriesActivityObj).accessoryCount;
        }
        return 0;
    }

    /**
     * getPath returns null for opaque URIs such as "mailto:" forms. Callers must handle null from
     * both that case and a closed gate.
     */
    public static String getUriPath(Object uriObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((Uri) uriObj).getPath();
        }
        return null;
    }

    public static boolean hasSelectionEnabled(Object topicSelectActivityObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            return ((TopicSelectActivity) topicSelectActivityObj).isSelectionEnabled();
        }
        return false;
    }

    /**
     * The paint is the TextView's own, not a copy. Changing size or typeface on it affects how
     * that view draws.
     */
    public static TextPaint getTextPaint(Object textViewObj) {
        if (PushCallHelper.pushFlag() > 0) {
            return ((TextView) textViewObj).getPaint();
        }
        return null;
    }

    public static boolean checkGalaxyValue(Object galaxyObj, Object valueObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((galaxy) galaxyObj).checkValue((String) valueObj);
        }
        return false;
    }

    public static HashMap getGalaxyValueMap(Object galaxyObj) {
        if (PushCallHelper.pushFlag() > 0) {
            return ((galaxy) galaxyObj).valueMap;
        }
        return null;
    }

    public static TopicSelector getTopicSelector(Object topicSelectActivityObj) {
        if (StringDecoder.decoderFlag() > 0) {
            return ((TopicSelectActivity) topicSelectActivityObj).topicSelector;
        }
        return null;
    }

    public static String getProfileText(Object editProfileObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((EditProfile) editProfileObj).profileText;
        }
        return null;
    }

    public static ArrayList getRatingItems(Object ratingPlazaActivityObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            return ((RatingPlazaActivity) ratingPlazaActivityObj).ratingItems;
        }
        return null;
    }

    public static TextView getProfileInfoText(Object profileObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((Profile) profileObj).infoText;
        }
        return null;
    }

    public static void refreshLibraryCategories(Object categoryActivityObj) {
        if (baseFlag() > 0) {
            ((DigitalLibraryCategoryActivity) categoryActivityObj).refreshCategories();
        }
    }

    /**
     * The list is fixed-size and backed by the array. Writes through set() change the array, and
     * add or remove throws UnsupportedOperationException. A primitive array such as int[] fails
     * the Object[] cast.
     */
    public static List asList(Object arrayObj) {
        if (StringDecoder.decoderFlag() > 0) {
            return Arrays.asList((Object[]) arrayObj);
        }
        return null;
    }

    public static PullToRefreshLayout getRankingRefreshLayout(Object rankingActivityObj) {
        if (baseFlag() > 0) {
            return ((DigitalSecondaryRankingActivity) rankingActivityObj).refreshLayout;
        }
        return null;
    }

}
