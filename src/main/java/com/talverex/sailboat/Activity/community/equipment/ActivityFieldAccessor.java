package com.talverex.sailboat.Activity.community.equipment;
import app.grid.GridConfig;

import live.LiveRoomTask;

import loader.ImageLoader;

import app.probe.BaseProbe;

import app.community.publish.CoverTimelineView;

import app.community.feed.ViewConfig;

import qrcode.AccessibleButtonLayout;

import app.upload.ForumClient;

import app.insets.WindowInsetsWatcher;

import app.topic.TopicSelectPage;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import files.FileLoaderHolder;

import app.adapter.ActivityHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.BaseBundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.Notifications;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.WallpaperActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.CacheManagementActivity;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Every method here takes its receiver as a plain Object, casts it to one concrete type and then
 * reads a field, calls one method or returns a fallback. A wrong receiver type fails with
 * ClassCastException. A null receiver passes the cast but fails with NullPointerException once the
 * guarded branch runs. Each call is gated by a sign test on a static value from another class, and
 * the direction differs per method: some act only above zero, some at zero or above, some only
 * below zero. Keep each test exactly as written, because zero falls on different sides in
 * different methods.
 */
public class ActivityFieldAccessor {
    public static int stateValue = -143;

    // Builds a string by XOR-ing each short of the given range with the key.
    public static String buildString(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            chars[i] = ((char) (shorts[offset + i] ^ key));
            ++i;
        }

        return new String(chars);
    }

    /**
     * The save flag is changed only when getFlag() is above zero. At zero or below, the view keeps
     * its current setting.
     */
    public static void setSaveEnabled(Object v, boolean enabled) {
        if (PushCallHelper.getFlag() > 0) {
            ((View) v).setSaveEnabled(enabled);
        }
    }

    /**
     * This returns a fixed three-char string, or null when getFlag() is below zero. The other
     * getTag methods follow the same pattern with their own gates.
     */
    public static String getTagA() {
        return PushCallHelper.getFlag() < 0 ? null : "\u06e4\u06e3\u06e7";
    }

    public static BaseProbe getScrollHelper(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((DigitalSecondaryRankingActivity) owner).scrollHelper : null;
    }

    public static boolean isEnabledFlag(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((TopicPostDetail) owner).enabled : false;
    }

    public static WindowInsetsWatcher getWallpaperInsets(Object owner) {
        return LiveViewAccessors.getLevel() > 0 ? ((WallpaperActivity) owner).panelManager : null;
    }

    public static String getTagB() {
        return PushCallHelper.getFlag() < 0 ? null : "\u06e4\u06e1\u06e0";
    }

    /**
     * When getXorKey() is above zero, this returns false without touching the set, which looks the
     * same as the element being absent.
     */
    public static boolean removeFromSet(Object owner, Object element) {
        return PhotographyAccessors.getXorKey() > 0 ? false : ((HashSet) owner).remove(element);
    }

    public static String getTagC() {
        return StringDecoder.getMode() < 0 ? null : "\u06e6\u06e5\u06e2";
    }

    /**
     * This returns the field only when getXorKey() is strictly negative, so zero yields null.
     */
    public static LiveRoomTask getLiveTask(Object owner) {
        return PhotographyAccessors.getXorKey() < 0 ? ((LiveRoomActivity) owner).extras : null;
    }

    public static long getTopicPublishTime(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((TopicPublish) owner).lastSyncTime : 0;
    }

    public static ArrayList getDetailList(Object owner) {
        return StringDecoder.getMode() > 0 ? ((TopicPostDetail) owner).activity : null;
    }

    public static void notifyNotifications(Object owner) {
        if (StringDecoder.getMode() < 0) {
            return;
        }

        ((Notifications) owner).getUnread();
    }

    public static boolean startsWithText(Object owner, Object other) {
        return StringDecoder.getMode() > 0 ? ((String) owner).startsWith(((String) other)) : false;
    }

    public static HashSet getTopicSeenKeys(Object owner) {
        return StringDecoder.getMode() > 0 ? ((TopicPublish) owner).seenKeys : null;
    }

    public static int getScrollingDefault(Object owner) {
        return PhotographyAccessors.getXorKey() < 0 ? ((DigitalSecondaryRankingActivity) owner).statusBarColor : 0;
    }

    public static ArrayList getShortcutItems(Object owner) {
        return PushCallHelper.getFlag() < 0 ? null : ((ShortcutOrderActivity) owner).shortcutItems;
    }

    public static Display getHdrDisplay(Object owner) {
        return LiveViewAccessors.getLevel() > 0 ? ((HdrImageTestActivity) owner).hdrDisplay : null;
    }

    /**
     * The listener is removed unless getLevel() is below zero, so at zero it is still removed.
     */
    public static void removeAttachListener(Object target, Object listener) {
        if (LiveViewAccessors.getLevel() < 0) {
            return;
        }

        ((View) target).removeOnAttachStateChangeListener(((View.OnAttachStateChangeListener) listener));
    }

    public static String getQrValue(Object owner) {
        return StringDecoder.getMode() < 0 ? null : ((QrLoginActivity) owner).qrCodeValue;
    }

    /**
     * The update runs only when getFlag() is above zero.
     */
    public static void runDetailUpdate(Object target) {
        if (PushCallHelper.getFlag() <= 0) {
            return;
        }

        ((TopicPostDetail) target).updateHistory();
    }

    public static ImageLoader getTopicDefaultLoader(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((TopicPublish) owner).sourceTitle : null;
    }

    /**
     * The flag is applied only when getLevel() is above zero. Otherwise nested scrolling is left
     * as it was.
     */
    public static void setNestedScrollEnabled(Object target, boolean enabled) {
        if (PushCallHelper.getFlag() <= 0) {
            return;
        }

        ((NestedScrollView) target).setNestedScrollingEnabled(enabled);
    }

    /**
     * When getMode() is zero or below, this returns without closing the stream, so the stream
     * stays open and the caller still has to release it. An IOException from close propagates to
     * the caller.
     */
    public static void closeStream(Object owner) throws IOException {
        if (StringDecoder.getMode() <= 0) {
            return;
        }

        ((FileInputStream) owner).close();
    }

    /**
     * The padding is applied only when getLevel() is above zero. Otherwise the view keeps its old
     * padding.
     */
    public static void setPaddingValues(Object view, int left, int top, int right, int bottom) {
        if (LiveViewAccessors.getLevel() <= 0) {
            return;
        }

        ((View) view).setPadding(left, top, right, bottom);
    }

    public static FrameLayout getBoardContainer(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((TopicBoard) owner).statusBar : null;
    }

    public static long getChatTime(Object owner) {
        return StringDecoder.getMode() < 0 ? 0 : ((ChatActivity) owner).lastMessageTime;
    }

    public static ForumClient getEditProfileHolder(Object owner) {
        return LiveViewAccessors.getLevel() > 0 ? ((EditProfile) owner).viewModel : null;
    }

    public static boolean getProfileFlag(Object owner) {
        return LiveViewAccessors.getLevel() < 0 ? false : ((Profile) owner).restoredFlag;
    }

    public static TextView getBoardTitle(Object owner) {
        return StringDecoder.getMode() < 0 ? null : ((TopicBoard) owner).title;
    }

    public static ViewConfig getAvatarAccessories(Object owner) {
        return PushCallHelper.getFlag() < 0 ? null : ((AvatarAccessoriesActivity) owner).clickableFlag;
    }

    public static ExecutorService getCacheExecutor(Object target) {
        return StringDecoder.getMode() > 0 ? ((CacheManagementActivity) target).executor : null;
    }

    public static boolean getBoardFlag(Object target) {
        return LiveViewAccessors.getLevel() < 0 ? false : ((TopicBoard) target).loadingFlag;
    }

    /**
     * A null result can mean either that the gate blocked the call or that no tag is set for this
     * key.
     */
    public static Object getViewTag(Object view, int key) {
        return PushCallHelper.getFlag() < 0 ? null : ((View) view).getTag(key);
    }

    /**
     * The fallback 0 cannot be told apart from two equal strings, so a caller cannot use the
     * result to detect the gated path.
     */
    public static int compareStrings(Object target, Object other) {
        return StringDecoder.getMode() > 0 ? ((String) target).compareTo(((String) other)) : 0;
    }

    public static ExecutorService getPublishExecutor(Object owner) {
        return LiveViewAccessors.getLevel() < 0 ? null : ((TopicPublish) owner).uploadExecutor;
    }

    public static String getTagD() {
        return StringDecoder.getMode() > 0 ? "\u06e6\u06e1\u06df" : null;
    }

    public static ArrayList getPostDetailItems(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((TopicPostDetail) owner).items : null;
    }

    /**
     * When the gate allows the call, an index outside the list throws IndexOutOfBoundsException.
     * When it does not, the result is null, which looks the same as a stored null.
     */
    public static Object getListItem(Object owner, int index) {
        return PhotographyAccessors.getXorKey() > 0 ? null : ((List) owner).get(index);
    }

    public static CoverTimelineView getVideoSlider(Object owner) {
        return StringDecoder.getMode() < 0 ? null : ((VideoPublishActivity) owner).sliderView;
    }

    public static AccessibleButtonLayout getQrLeftButton(Object owner) {
        return LiveViewAccessors.getLevel() > 0 ? ((QrProfileCardActivity) owner).leftButton : null;
    }

    public static void invokeSearchMethod(Object target, Object arg) {
        if (PushCallHelper.getFlag() < 0) {
            return;
        }

        ((search) target).setKeyword(((String) arg));
    }

    public static int getSearchValueA(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((search) owner).pageCount : 0;
    }

    /**
     * The fallback 0 is also a possible stored value, so a zero result does not show which path
     * was taken.
     */
    public static long getMainActivityTime(Object owner) {
        return PushCallHelper.getFlag() < 0 ? 0 : ((MainActivity) owner).pendingId;
    }

    public static int getSearchValueB(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((search) owner).mode : 0;
    }

    /**
     * A null result can mean either that the gate blocked the call or that no view has this id.
     */
    public static View findViewById(Object owner, int id) {
        return LiveViewAccessors.getLevel() > 0 ? ((AppCompatActivity) owner).findViewById(id) : null;
    }

    /**
     * The value is written only when getMode() is above zero. Otherwise the bundle keeps any
     * earlier value for this key.
     */
    public static void putBooleanExtra(Object owner, Object key, boolean value) {
        if (StringDecoder.getMode() <= 0) {
            return;
        }

        ((BaseBundle) owner).putBoolean(((String) key), value);
    }

    /**
     * A null result can mean either that the gate blocked the call or that the key had no mapping.
     */
    public static Object removeMapEntry(Object target, Object key) {
        return LiveViewAccessors.getLevel() > 0 ? ((AbstractMap) target).remove(key) : null;
    }

    public static boolean getEmailFlag(Object owner) {
        return PhotographyAccessors.getXorKey() < 0 ? ((EmailLoginActivity) owner).session : false;
    }

    public static String getTagE() {
        return LiveViewAccessors.getLevel() < 0 ? null : "\u06e7\u06e8\u06e1";
    }

    public static FileLoaderHolder getGalaxyHolder(Object owner) {
        return PushCallHelper.getFlag() < 0 ? null : ((galaxy) owner).currentItem;
    }

    /**
     * The fallback 0 differs from View.NO_ID, which is -1, so it can look like a real id.
     */
    public static int getViewId(Object owner) {
        return PhotographyAccessors.getXorKey() > 0 ? 0 : ((View) owner).getId();
    }

    public static boolean getProfileLock(Object owner) {
        return PhotographyAccessors.getXorKey() < 0 ? ((Profile) owner).lockC : false;
    }

    public static String getTopicName(Object owner) {
        return LiveViewAccessors.getLevel() < 0 ? null : ((TopicPublish) owner).displayName;
    }

    public static boolean getTopicOnline(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((TopicBoard) owner).isOnline : false;
    }

    /**
     * The fallback is 0, not the smaller argument. For example, minValue(5, 3) gives 3 when
     * getLevel() is zero or above, and 0 when it is below zero.
     */
    public static int minValue(int first, int second) {
        return LiveViewAccessors.getLevel() < 0 ? 0 : Math.min(first, second);
    }

    public static ThreadPoolExecutor getVideoExecutor(Object owner) {
        return PhotographyAccessors.getXorKey() > 0 ? null : ((VideoPublishActivity) owner).uploadExecutor;
    }

    public static LinearLayout getProfileRoot(Object owner) {
        return LiveViewAccessors.getLevel() < 0 ? null : ((Profile) owner).rootLayout;
    }

    public static String getTagF() {
        return PhotographyAccessors.getXorKey() > 0 ? null : "\u06e1\u06e7\u06e4";
    }

    /**
     * The mode is applied only when getLevel() is above zero.
     */
    public static void setSoftInputMode(Object target, int mode) {
        if (LiveViewAccessors.getLevel() <= 0) {
            return;
        }

        ((Window) target).setSoftInputMode(mode);
    }

    public static int getCategoryIndex(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((DigitalLibraryCategoryActivity) owner).savedTabIndex : 0;
    }

    public static boolean getTopicBoardFlag(Object owner) {
        return PushCallHelper.getFlag() < 0 ? false : ((TopicBoard) owner).active;
    }

    public static Uri getExternalImagesUri() {
        return StringDecoder.getMode() > 0 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : null;
    }

    public static TextView getBoardSubtitle(Object owner) {
        return StringDecoder.getMode() < 0 ? null : ((TopicBoard) owner).backgroundColor;
    }

    public static boolean getAvatarFlag(Object owner) {
        return StringDecoder.getMode() < 0 ? false : ((AvatarAccessoriesActivity) owner).visible;
    }

    public static ForumClient getProfileHolder(Object owner) {
        return LiveViewAccessors.getLevel() < 0 ? null : ((Profile) owner).viewModel;
    }

    public static ActivityHolder getMainLauncher(Object owner) {
        return StringDecoder.getMode() > 0 ? ((MainActivity) owner).activityLauncher : null;
    }

    public static String getTagG() {
        return LiveViewAccessors.getLevel() < 0 ? null : "\u06e4\u06e2\u06e0";
    }

    public static int getTopicPageSize() {
        return StringDecoder.getMode() < 0 ? 0 : TopicPostDetail.pageSize;
    }

    /**
     * The fallback 0 is the same as the length of an empty string.
     */
    public static int getStringLength(Object target) {
        return StringDecoder.getMode() < 0 ? 0 : ((String) target).length();
    }

    /**
     * Unlike recycleArray, this runs when getXorKey() is zero or below.
     */
    public static void callPhotoSubmission(Object owner) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return;
        }

        ((PhotoSubmissionActivity) owner).finishUpload();
    }

    public static TopicSelectPage getTopicSelectPage(Object owner) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicSelectActivity) owner).pageIndex : null;
    }

    public static HashMap getSearchTags(Object owner) {
        return PushCallHelper.getFlag() < 0 ? null : ((search) owner).tags;
    }

    public static GridConfig getDownloadsHolder(Object owner) {
        return StringDecoder.getMode() < 0 ? null : ((AppDownloadsActivity) owner).lock;
    }

    public static long getPublishId(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((TopicPublish) owner).cacheExpiry : 0;
    }

    /**
     * The array is recycled only when getXorKey() is below zero, so zero also skips it. The
     * guarded calls nearby still run at zero. Once recycled, the TypedArray must not be read
     * again.
     */
    public static void recycleArray(Object target) {
        if (PhotographyAccessors.getXorKey() >= 0) {
            return;
        }

        ((TypedArray) target).recycle();
    }

    public static String getTagH() {
        return PushCallHelper.getFlag() > 0 ? "\u06e0\u06e0\u06e2" : null;
    }

    public static String getTagI() {
        return PhotographyAccessors.getXorKey() > 0 ? null : "\u06e8\u06e5\u06e3";
    }

    public static String getEditProfileName(Object owner) {
        return PhotographyAccessors.getXorKey() < 0 ? ((EditProfile) owner).avatarUrl : null;
    }

    public static String getTagJ() {
        return StringDecoder.getMode() > 0 ? "\u06e7\u06e1\u06e4" : null;
    }

    public static String getTagK() {
        return PhotographyAccessors.getXorKey() > 0 ? null : "\u06e0\u06e7\u06e8";
    }

    public static CoordinatorLayout getPostDetailSource(Object owner) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPostDetail) owner).source : null;
    }

    public static boolean getPasswordFlag(Object target) {
        return LiveViewAccessors.getLevel() < 0 ? false : ((PasswordLoginActivity) target).pendingFlag;
    }

    public static ViewParent getViewParent(Object target) {
        return StringDecoder.getMode() < 0 ? null : ((View) target).getParent();
    }

    public static ArrayList getPhotoList(Object owner) {
        return PhotographyAccessors.getXorKey() < 0 ? ((PhotoActivityListActivity) owner).items : null;
    }

    /**
     * This uses the Class overload of Context.getSystemService, and the second argument must be a
     * Class. A null result can also mean the service is unavailable.
     */
    public static Object getSystemService(Object target, Object serviceClass) {
        return LiveViewAccessors.getLevel() > 0 ? ((Context) target).getSystemService(((Class) serviceClass)) : null;
    }


}
