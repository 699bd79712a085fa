package com.talverex.sailboat.Activity.community.equipment;

import app.adapter.BackPressHandler;

import app.topic.presenter.InputDialogController;

import app.profile.ProfileLayoutRunnable;

import app.avatar.AvatarView;

import app.largetitle.DialogButtonModel;

import sheet.PublishSheetDialog;

import app.galaxy.ui.TaskRunner;

import registration.RegistrationKey;

import app.auth.FeedPage;

import app.chat2.BlockedKeywords;

import preference.DetailPreferenceListener;

import app.upload.ChatSocketClient;

import app.callback2.TabStripView;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.Notifications;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Utils.media.ImageCacheGlideModule;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import org.json.JSONObject;

// Static accessors; each one acts only when its guard value allows it.
public class ActivityFieldAccessor {
    /**
     * Acts only when PushCallHelper.guardValue() is zero or more; otherwise the call does nothing.
     * A non-TextView argument throws ClassCastException.
     */
    public static void setTextGravity(Object obj, int p1) {
        if (PushCallHelper.guardValue() >= 0) {
            ((TextView) obj).setGravity(p1);
        }
        return;
    }

    /**
     * Yields 0 whenever PhotographyAccessors.guardValue() is positive, so a 0 result does not
     * prove the field is 0.
     */
    public static int getTopicDetailValue(Object p1) {
        int value;
        if (PhotographyAccessors.guardValue() > 0) {
            value = 0;
        } else {
            value = ((TopicPostDetail) p1).detailValue;
        }
        return value;
    }

    public static boolean isTopicPublishFlag(Object p1) {
        boolean flag;
        if (PhotographyAccessors.guardValue() > 0) {
            flag = false;
        } else {
            flag = ((TopicPublish) p1).publishFlag;
        }
        return flag;
    }

    /**
     * Yields null when StringDecoder.guardValue() is negative, so callers must handle a null
     * string.
     */
    public static String getPlaceholderA() {
        String placeholder;
        if (StringDecoder.guardValue() < 0) {
            placeholder = null;
        } else {
            placeholder = "\u06e8\u06e8\u06e8";
        }
        return placeholder;
    }

    /**
     * Sets the duration only when PhotographyAccessors.guardValue() is negative. setDuration
     * returns the same animator, so the result is obj itself, or null when the guard blocks.
     */
    public static ValueAnimator createAnimatorWithDuration(Object obj, long p1) {
        ValueAnimator animator;
        if (PhotographyAccessors.guardValue() >= 0) {
            animator = null;
        } else {
            animator = ((ValueAnimator) obj).setDuration(p1);
        }
        return animator;
    }

    public static DialogButtonModel getTopicBoardButtonModel(Object p1) {
        DialogButtonModel model;
        if (PhotographyAccessors.guardValue() > 0) {
            model = null;
        } else {
            model = ((TopicBoard) p1).buttonModel;
        }
        return model;
    }

    public static boolean isGalaxyLoading(Object p1) {
        boolean loading;
        if (StringDecoder.guardValue() > 0) {
            loading = ((galaxy) p1).loading;
        } else {
            loading = false;
        }
        return loading;
    }

    /**
     * Acts only when PushCallHelper.guardValue() is zero or more. p1 must be a String or null, or
     * the cast throws.
     */
    public static void setEmailLoading(Object obj, Object p1, boolean p2) {
        if (PushCallHelper.guardValue() >= 0) {
            ((EmailLoginActivity) obj).setLoading((String) p1, p2);
        }
    }

    /**
     * String.valueOf turns a null p1 into the text "null", not a null result. Null comes back only
     * when PushCallHelper.guardValue() is zero or less.
     */
    public static String getStringValueOf(Object p1) {
        String text;
        if (PushCallHelper.guardValue() > 0) {
            text = String.valueOf(p1);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Binds only when PhotographyAccessors.guardValue() is negative. This is the opposite sign
     * from most getters on the same guard.
     */
    public static void bindEditProfile(Object obj, Object p1, boolean p2) {
        if (PhotographyAccessors.guardValue() < 0) {
            ((EditProfile) obj).bindProfile((JSONObject) p1, p2);
        }
    }

    public static boolean isSearchEnabled(Object p1) {
        boolean enabled;
        if (PhotographyAccessors.guardValue() > 0) {
            enabled = false;
        } else {
            enabled = ((search) p1).searchEnabled;
        }
        return enabled;
    }

    /**
     * Zero from PushCallHelper.guardValue() still reads the field; only a negative value forces
     * false.
     */
    public static boolean isQrPending(Object p1) {
        boolean pending;
        if (PushCallHelper.guardValue() < 0) {
            pending = false;
        } else {
            pending = ((QrLoginActivity) p1).loginPending;
        }
        return pending;
    }

    public static EditText getPasswordInput(Object p1) {
        EditText input;
        if (PhotographyAccessors.guardValue() >= 0) {
            input = null;
        } else {
            input = ((PasswordLoginActivity) p1).passwordInput;
        }
        return input;
    }

    public static String getPlaceholderB() {
        String placeholder;
        if (StringDecoder.guardValue() < 0) {
            placeholder = null;
        } else {
            placeholder = "\u06e8\u06e2";
        }
        return placeholder;
    }

    /**
     * Hands back the shared static latch, not a copy. Counting it down here affects every thread
     * waiting on it.
     */
    public static CountDownLatch getInitLatch() {
        CountDownLatch latch;
        if (PushCallHelper.guardValue() < 0) {
            latch = null;
        } else {
            latch = ImageCacheGlideModule.initLatch;
        }
        return latch;
    }

    public static PublishSheetDialog getPublishSheetDialog(Object p1) {
        PublishSheetDialog dialog;
        if (PushCallHelper.guardValue() < 0) {
            dialog = null;
        } else {
            dialog = ((TopicPublish) p1).sheetDialog;
        }
        return dialog;
    }

    public static TaskRunner getBlockerTaskRunner(Object p1) {
        TaskRunner runner;
        if (PushCallHelper.guardValue() > 0) {
            runner = ((Notifications) p1).taskRunner;
        } else {
            runner = null;
        }
        return runner;
    }

    /**
     * Opens the picker when LiveViewAccessors.guardValue() is zero or more.
     */
    public static void showBirthdayPicker(Object p0) {
        if (LiveViewAccessors.guardValue() < 0) {
        } else {
            ((EditProfile) p0).showBirthday();
        }
    }

    public static String getLabelB() {
        String value;
        if (PushCallHelper.guardValue() > 0) {
            value = "\u06df\u06e0\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static String getStringC() {
        String value;
        if (PhotographyAccessors.guardValue() >= 0) {
            value = null;
        } else {
            value = "\u06e0\u06e5\u06e2";
        }
        return value;
    }

    /**
     * Padding is given as start, top, end, bottom, so start and end swap sides in right-to-left
     * layouts.
     */
    public static void setPaddingRelativeCompat(Object obj, int p1, int p2, int p3, int p4) {
        if (PushCallHelper.guardValue() < 0) {
        } else {
            ((View) obj).setPaddingRelative(p1, p2, p3, p4);
        }
    }

    public static InputDialogController getPublishDialogController(Object p1) {
        InputDialogController controller;
        if (PhotographyAccessors.guardValue() > 0) {
            controller = null;
        } else {
            controller = ((TopicPublish) p1).dialogController;
        }
        return controller;
    }

    public static void setDrawableOnImage(Object obj, Object p1) {
        if (PushCallHelper.guardValue() > 0) {
            ((AppCompatImageView) obj).setImageDrawable((Drawable) p1);
        }
    }

    public static String getStringD() {
        String value;
        if (StringDecoder.guardValue() <= 0) {
            value = null;
        } else {
            value = "\u06e2\u06e5";
        }
        return value;
    }

    public static ProfileLayoutRunnable getProfileLayoutRunnable(Object p1) {
        ProfileLayoutRunnable runnable;
        if (StringDecoder.guardValue() > 0) {
            runnable = ((Profile) p1).layoutRunnable;
        } else {
            runnable = null;
        }
        return runnable;
    }

    /**
     * Starts the detail screen only when PhotographyAccessors.guardValue() is zero or less. p3
     * must be a Context.
     */
    public static void postDetailAction(Object p3, long p4) {
        if (PhotographyAccessors.guardValue() > 0) {
        } else {
            TopicPostDetail.launch((Context) p3, p4);
        }
        return;
    }

    public static NestedScrollView getSearchScrollView(Object p1) {
        NestedScrollView scrollView;
        if (StringDecoder.guardValue() > 0) {
            scrollView = ((search) p1).scrollView;
        } else {
            scrollView = null;
        }
        return scrollView;
    }

    /**
     * Copies only when LiveViewAccessors.guardValue() is zero or more. System.arraycopy throws on
     * null arrays, mismatched types or out-of-range indexes, and nothing is copied in those cases.
     */
    public static void copyArray(Object p2, int p3, Object p4, int p5, int p6) {
        if (LiveViewAccessors.guardValue() < 0) {
        } else {
            System.arraycopy(p2, p3, p4, p5, p6);
        }
        return;
    }

    /**
     * Returns the Profile's own map, so changes through the result change the Profile's state.
     */
    public static HashMap getProfileMap(Object p1) {
        HashMap map;
        if (PushCallHelper.guardValue() > 0) {
            map = ((Profile) p1).profileMap;
        } else {
            map = null;
        }
        return map;
    }

    public static ProgressBar getFollowEmptyView(Object p1) {
        ProgressBar progressBar;
        if (PhotographyAccessors.guardValue() >= 0) {
            progressBar = null;
        } else {
            progressBar = ((Follow) p1).emptyView;
        }
        return progressBar;
    }

    public static AvatarView getGalaxyAvatarView(Object p1) {
        AvatarView avatarView;
        if (PushCallHelper.guardValue() > 0) {
            avatarView = ((galaxy) p1).helper;
        } else {
            avatarView = null;
        }
        return avatarView;
    }

    /**
     * The measured height stays 0 until the view has been measured. A 0 result can also mean
     * PhotographyAccessors.guardValue() was positive.
     */
    public static int getMeasuredHeightOrZero(Object p1) {
        int height;
        if (PhotographyAccessors.guardValue() > 0) {
            height = 0;
        } else {
            height = ((View) p1).getMeasuredHeight();
        }
        return height;
    }

    public static boolean isEquipmentFlagSet(Object p1) {
        boolean flag;
        if (StringDecoder.guardValue() > 0) {
            flag = ((MyEquipmentActivity) p1).equipmentFlag;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * File.listFiles returns null when the path is not a directory or cannot be read, so null can
     * come from either that or the guard.
     */
    public static File[] listFilesOf(Object p1) {
        File[] files;
        if (PushCallHelper.guardValue() >= 0) {
            files = ((File) p1).listFiles();
        } else {
            files = null;
        }
        return files;
    }

    /**
     * Enables or disables the view whenever PhotographyAccessors.guardValue() is zero or less; the
     * view's visibility is not checked.
     */
    public static void setEnabledIfVisible(Object p1, boolean p2) {
        if (PhotographyAccessors.guardValue() > 0) {
        } else {
            ((View) p1).setEnabled(p2);
        }
        return;
    }

    /**
     * Returns MATRIX only when LiveViewAccessors.guardValue() is positive; otherwise it returns
     * null, not a default scale type.
     */
    public static ImageView.ScaleType getMatrixScaleType() {
        ImageView.ScaleType scaleType;
        if (LiveViewAccessors.guardValue() > 0) {
            scaleType = ImageView.ScaleType.MATRIX;
        } else {
            scaleType = null;
        }
        return scaleType;
    }

    public static Editable getEditableText(Object p1) {
        Editable text;
        if (PhotographyAccessors.guardValue() > 0) {
            text = null;
        } else {
            text = ((AppCompatEditText) p1).getText();
        }
        return text;
    }

    public static RegistrationKey getQrRegistrationKey(Object p1) {
        RegistrationKey key;
        if (LiveViewAccessors.guardValue() > 0) {
            key = ((QrScannerActivity) p1).registrationKey;
        } else {
            key = null;
        }
        return key;
    }

    /**
     * JSONObject.put returns the same object, so the result is p2 when the guard allows. Any
     * exception from put, such as a null key or a NaN number, goes through rethrow.
     */
    public static org.json.JSONObject putJsonValue(Object p2, Object p3, Object p4) {
        try {
            org.json.JSONObject thisObject;
            if (LiveViewAccessors.guardValue() > 0) {
                thisObject = ((org.json.JSONObject) p2).put((String) p3, p4);
            } else {
                thisObject = null;
            }
            return thisObject;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static boolean isDetailFlagSet(Object p1) {
        boolean flag;
        if (LiveViewAccessors.guardValue() > 0) {
            flag = ((TopicPostDetail) p1).detailFlag;
        } else {
            flag = false;
        }
        return flag;
    }

    public static void setTextEnabled(Object p1, boolean p2) {
        if (StringDecoder.guardValue() < 0) {
        } else {
            ((TextView) p1).setEnabled(p2);
        }
        return;
    }

    /**
     * File.length gives 0 for a missing file as well, so 0 does not tell a missing file from an
     * empty one.
     */
    public static long getFileLength(Object p2) {
        long length;
        if (LiveViewAccessors.guardValue() < 0) {
            length = 0;
        } else {
            length = ((File)p2).length();
        }
        return length;
    }

    /**
     * shutdownNow interrupts running tasks and returns the tasks that never started. Null means
     * the guard blocked and the executor was left running.
     */
    public static List shutdownExecutor(Object p1) {
        List pending;
        if (LiveViewAccessors.guardValue() < 0) {
            pending = null;
        } else {
            pending = ((ExecutorService) p1).shutdownNow();
        }
        return pending;
    }

    /**
     * Intent.setClass returns the same intent, now aimed at class p3 in context p2.
     */
    public static Intent setIntentClass(Object p1, Object p2, Object p3) {
        Intent intent;
        if (PhotographyAccessors.guardValue() > 0) {
            intent = null;
        } else {
            intent = ((Intent) p1).setClass((Context) p2, (Class) p3);
        }
        return intent;
    }

    public static String getGalaxyName(Object p1) {
        String name;
        if (PushCallHelper.guardValue() > 0) {
            name = ((galaxy) p1).requestKey;
        } else {
            name = null;
        }
        return name;
    }

    public static LinkedHashMap getDownloadTabs(Object p1) {
        LinkedHashMap tabs;
        if (PushCallHelper.guardValue() >= 0) {
            tabs = ((AppDownloadsActivity) p1).tabsByKey;
        } else {
            tabs = null;
        }
        return tabs;
    }

    public static String getProfileCallback(Object p1) {
        String callback;
        if (PushCallHelper.guardValue() >= 0) {
            callback = ((Profile) p1).callback;
        } else {
            callback = null;
        }
        return callback;
    }

    /**
     * Uri.getLastPathSegment is null for a URI with no path segments, as well as when the guard
     * blocks.
     */
    public static String getUriLastSegment(Object p1) {
        String segment;
        if (LiveViewAccessors.guardValue() > 0) {
            segment = ((Uri) p1).getLastPathSegment();
        } else {
            segment = null;
        }
        return segment;
    }

    public static FeedPage getGalaxyCachedSource(Object p1) {
        FeedPage source;
        if (PushCallHelper.guardValue() >= 0) {
            source = ((galaxy) p1).cachedSource;
        } else {
            source = null;
        }
        return source;
    }

    public static String getEquipmentAccent(Object p1) {
        String accent;
        if (StringDecoder.guardValue() >= 0) {
            accent = ((MyEquipmentActivity) p1).accent;
        } else {
            accent = null;
        }
        return accent;
    }

    public static BackPressHandler getEquipmentBackHandler(Object p1) {
        BackPressHandler handler;
        if (PhotographyAccessors.guardValue() >= 0) {
            handler = null;
        } else {
            handler = ((MyEquipmentActivity) p1).backHandler;
        }
        return handler;
    }

    public static boolean isPostDetailFlag(Object p1) {
        boolean flag;
        if (PhotographyAccessors.guardValue() > 0) {
            flag = false;
        } else {
            flag = ((TopicPostDetail) p1).postDetailFlag;
        }
        return flag;
    }

    public static BlockedKeywords getSettingsStore(Object p1) {
        BlockedKeywords settings;
        if (PhotographyAccessors.guardValue() >= 0) {
            settings = null;
        } else {
            settings = ((BlockedKeywordsActivity) p1).settings;
        }
        return settings;
    }

    /**
     * Reads the input as hex, two characters per byte, into a byte array that is then turned into
     * a String.
     */
    public static String decodeHexString(String param1) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = "";
        // Builds the lookup string from Integer.toHexString, which is lowercase, so a digit's
        // position in the string is its value.
        for (int i = 0; i < 15; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10) ^ i).toString();
        }
        // Sized for one byte per two input characters.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(param1.length() / 2);
        // Each pair forms one byte, high digit first: "3c" gives 3 << 4 | 12 = 60. An odd input
        // length throws StringIndexOutOfBoundsException at charAt(i + 1). A character not in the
        // lookup string gives -1 from indexOf.
        for (int i = 0; i < param1.length(); i += 2) {
            byteArrayOutputStream.write(hexDigits.indexOf(param1.charAt(i)) << 4 | hexDigits.indexOf(param1.charAt(i + 1)));
        }
        byte[] bArray = byteArrayOutputStream.toByteArray();
        // The marker is reset to "a" on every pass, so this loop never ends.
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = keyDigits.length();
        for (int i = 0; i < length; i++) {
            bArray[i] ^= keyDigits.charAt(i % keyLength);
        }
        for (; index < bArray.length; index = "".length() + 1) {}
        return new String(bArray);
    }

    public static DetailPreferenceListener getDetailPreferenceListener(Object p1) {
        DetailPreferenceListener listener;
        if (LiveViewAccessors.guardValue() < 0) {
            listener = null;
        } else {
            listener = ((TopicPostDetail) p1).preferenceListener;
        }
        return listener;
    }

    public static void setDrawableHotspot(Object p1, float p2, float p3) {
        if (PhotographyAccessors.guardValue() >= 0) {
        } else {
            ((View) p1).drawableHotspotChanged(p2, p3);
        }
        return;
    }

    /**
     * Intent.getComponent is null for an intent with no explicit target.
     */
    public static ComponentName getIntentComponent(Object p1) {
        ComponentName component;
        if (PhotographyAccessors.guardValue() > 0) {
            component = null;
        } else {
            component = ((Intent) p1).getComponent();
        }
        return component;
    }

    /**
     * CopyOnWriteArraySet copies its backing array on each successful remove. The result is false
     * both when p2 was absent and when PhotographyAccessors.guardValue() is zero or more.
     */
    public static boolean removeFromSet(Object p1, Object p2) {
        boolean removed;
        if (PhotographyAccessors.guardValue() >= 0) {
            removed = false;
        } else {
            removed = ((CopyOnWriteArraySet) p1).remove(p2);
        }
        return removed;
    }

    public static int getEquipmentLoaderId(Object p1) {
        int loaderId;
        if (LiveViewAccessors.guardValue() > 0) {
            loaderId = ((MyEquipmentActivity) p1).loaderId;
        } else {
            loaderId = 0;
        }
        return loaderId;
    }

    /**
     * Runs only when LiveViewAccessors.guardValue() is positive. p3 and p4 must be Strings or
     * null.
     */
    public static void selectLabelInContext(int p1, Object p2, Object p3, Object p4) {
        if (LiveViewAccessors.guardValue() > 0) {
            TopicPublish.selectLabel(p1, (Context) p2, (String) p3, (String) p4);
        }
        return;
    }

    public static int getEquipmentCurrentItem(Object p1) {
        int currentItem;
        if (LiveViewAccessors.guardValue() > 0) {
            currentItem = ((MyEquipmentActivity) p1).currentItem;
        } else {
            currentItem = 0;
        }
        return currentItem;
    }

    /**
     * runOnUiThread runs the task at once when called on the UI thread, and otherwise posts it to
     * the UI queue.
     */
    public static void runOnActivityUi(Object p1, Object p2) {
        if (StringDecoder.guardValue() >= 0) {
            ((Activity) p1).runOnUiThread((Runnable) p2);
        }
        return;
    }

    public static ChatSocketClient getChatSocketStore(Object p1) {
        ChatSocketClient store;
        if (PushCallHelper.guardValue() >= 0) {
            store = ((ChatActivity) p1).store;
        } else {
            store = null;
        }
        return store;
    }

    public static boolean isDetailRequestKeyed(Object p1) {
        boolean keyed;
        if (PushCallHelper.guardValue() > 0) {
            keyed = ((TopicPostDetail) p1).requestKeyed;
        } else {
            keyed = false;
        }
        return keyed;
    }

    /**
     * Context.getDrawable throws Resources.NotFoundException for an unknown id. It returns null
     * only when the guard blocks.
     */
    public static Drawable getDrawableById(Object p1, int p2) {
        Drawable drawable;
        if (LiveViewAccessors.guardValue() < 0) {
            drawable = null;
        } else {
            drawable = ((Context)p1).getDrawable(p2);
        }
        return drawable;
    }

    public static Handler getVideoMainHandler(Object p1) {
        Handler handler;
        if (StringDecoder.guardValue() >= 0) {
            handler = ((VideoPublishActivity) p1).mainHandler;
        } else {
            handler = null;
        }
        return handler;
    }

    /**
     * Calls into the activity rather than reading a field, so the result can change between calls.
     */
    public static boolean isEquipmentActionRunning(Object p1) {
        boolean running;
        if (LiveViewAccessors.guardValue() > 0) {
            running = ((MyEquipmentActivity) p1).isActionRunning();
        } else {
            running = false;
        }
        return running;
    }

    /**
     * apply() commits the edits to memory at once and writes them to disk in the background, with
     * no success result. It runs only when PhotographyAccessors.guardValue() is negative.
     */
    public static void applyPreferencesEditor(Object p1) {
        if (PhotographyAccessors.guardValue() >= 0) {
        } else {
            ((SharedPreferences.Editor) p1).apply();
        }
        return;
    }

    /**
     * The time p4 is in microseconds. p5 is the retriever's option flag, and p6 and p7 are the
     * target width and height. The retriever can return null when no frame is found.
     */
    public static Bitmap getScaledFrame(Object p3, long p4, int p5, int p6, int p7) {
        Bitmap frame;
        if (PhotographyAccessors.guardValue() >= 0) {
            frame = null;
        } else {
            frame = ((MediaMetadataRetriever) p3).getScaledFrameAtTime(p4, p5, p6, p7);
        }
        return frame;
    }

    public static TextView getPhotoSubmissionTitle(Object p1) {
        TextView titleView;
        if (PushCallHelper.guardValue() < 0) {
            titleView = null;
        } else {
            titleView = ((PhotoSubmissionActivity) p1).titleView;
        }
        return titleView;
    }

    /**
     * Exceptions are not caught. Unregistering a receiver that is not registered throws
     * IllegalArgumentException, and the call is made only when PhotographyAccessors.guardValue()
     * is negative.
     */
    public static void unregisterReceiverSafe(Object p1, Object p2) {
        if (PhotographyAccessors.guardValue() >= 0) {
        } else {
            ((Context) p1).unregisterReceiver((BroadcastReceiver) p2);
        }
        return;
    }

    public static int getFavoritesTopPadding(Object p1) {
        int topPadding;
        if (StringDecoder.guardValue() >= 0) {
            topPadding = ((favorites) p1).topPadding;
        } else {
            topPadding = 0;
        }
        return topPadding;
    }

    public static String getChatDisplayName(Object p1) {
        String displayName;
        if (PhotographyAccessors.guardValue() >= 0) {
            displayName = null;
        } else {
            displayName = ((ChatActivity) p1).displayName;
        }
        return displayName;
    }

    public static DialogButtonModel getQrScannerDialogRef(Object p1) {
        DialogButtonModel model;
        if (PhotographyAccessors.guardValue() > 0) {
            model = null;
        } else {
            model = ((QrScannerActivity) p1).dialogModel;
        }
        return model;
    }

    /**
     * IME options take effect the next time the input method binds to the field.
     */
    public static void setImeOptionsCompat(Object p1, int p2) {
        if (PushCallHelper.guardValue() < 0) {
        } else {
            ((TextView) p1).setImeOptions(p2);
        }
        return;
    }

    public static String getPlaceholderC() {
        String value;
        if (LiveViewAccessors.guardValue() < 0) {
            value = null;
        } else {
            value = "\u06e4\u06e5\u06e6";
        }
        return value;
    }

    public static TabStripView getEditProfileTabs(Object p1) {
        TabStripView tabs;
        if (LiveViewAccessors.guardValue() < 0) {
            tabs = null;
        } else {
            tabs = ((EditProfile) p1).pendingRequest;
        }
        return tabs;
    }

    public static String getTopicPublishTitle(Object p1) {
        String title;
        if (StringDecoder.guardValue() > 0) {
            title = ((TopicPublish) p1).title;
        } else {
            title = null;
        }
        return title;
    }

    public static void setMinWidthCompat(Object p1, int p2) {
        if (PhotographyAccessors.guardValue() > 0) {
        } else {
            ((TextView) p1).setMinWidth(p2);
        }
        return;
    }

    public static String getTopicPublishName(Object p1) {
        String name;
        if (StringDecoder.guardValue() >= 0) {
            name = ((TopicPublish) p1).getName();
        } else {
            name = null;
        }
        return name;
    }

    /**
     * Asks for a refresh only when PushCallHelper.guardValue() is strictly positive.
     */
    public static void setAppManagementRefresh(Object p1, boolean p2) {
        if (PushCallHelper.guardValue() > 0) {
            ((AppManagementActivity) p1).requestRefresh(p2);
        }
        return;
    }

    /**
     * optInt returns 0 when the key is missing or its value cannot be read as a number. A 0 result
     * cannot be told apart from a stored 0 or a blocked guard.
     */
    public static int getJsonOptInt(Object p1, Object p2) {
        int value;
        if (StringDecoder.guardValue() > 0) {
            value = ((JSONObject) p1).optInt((String) p2);
        } else {
            value = 0;
        }
        return value;
    }


}
