package com.talverex.sailboat.Activity.community.photography;

import appmanage.PageCounter;
import downloads.DownloadCounter;
import imageload.AvatarLoader;
import profileload.ProfileLoader;
import profilestats.StatsView;
import qrcard.CardRenderer;
import ranking.RankingList;
import searchui.ColorFlags;
import settingsui.SettingItem;
import settingsui.SettingSwitch;
import videoupload.VideoUploader;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.PrivacyActivity;
import com.talverex.sailboat.setting.ThemeActivity;
import java.io.IOException;
import java.io.InputStream;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import org.json.JSONObject;

/**
 * Typed access to fields and methods of screens in this package and others, taking Object
 * arguments and casting them. Each accessor first checks a guard value. If the check fails it does
 * nothing, or returns null, 0, 0L or false. If the argument is the wrong type, the cast throws
 * ClassCastException.
 */
public class PhotographyAccessors {

    /**
     * Public and mutable. Its sign alone decides the sign of getXorKey(), so making it
     * non-negative turns every accessor guarded by getXorKey() into its fallback.
     */
    public static int xorKey = -343;

    public static LinearLayout getContentLayout(Object obj) {
        // A strict "> 0" test, so a guard value of exactly 0 also yields null here.
        if (PushCallHelper.guardValue() > 0) return ((TopicPostDetail) obj).contentLayout;
        return null;
    }

    public static int getSelectedIndex(Object obj) {
        if (StringDecoder.guardValue() >= 0) return ((TopicPublish) obj).selectedIndex;
        return 0;
    }

    public static EditText getPasswordInput(Object obj) {
        if (LiveViewAccessors.guardValue() >= 0) return ((PasswordLoginActivity) obj).passwordInput;
        return null;
    }

    public static int findIndex(Object obj, Object obj2) {
        // A strict "< 0" test; it differs from "<= 0" only when getXorKey() returns 0, which needs
        // xorKey == 0x1bd.
        if (getXorKey() < 0) return ((TopicBoard) obj).findIndex((String) obj2);
        return 0;
    }

    public static Uri getSelectedUri(Object obj) {
        if (getXorKey() <= 0) return ((TopicPublish) obj).selectedUri;
        return null;
    }

    public static GradientDrawable createBackground(int i, int i2) {
        if (PushCallHelper.guardValue() >= 0) {
            return QrProfileCardActivity.createBackground(i, i2);
        }
        return null;
    }

    public static void setProgressDrawable(Object obj, Object obj2) {
        if (StringDecoder.guardValue() >= 0) {
            ((ProgressBar) obj).setProgressDrawable((Drawable) obj2);
        }
    }

    public static long getElapsedRealtime() {
        // The 0L fallback is not a real clock reading. An interval measured against it would come
        // out as the full uptime.
        if (getXorKey() < 0) return SystemClock.elapsedRealtime();
        return 0L;
    }

    public static ImageView getGalaxyIcon(Object obj) {
        if (PushCallHelper.guardValue() >= 0) return ((galaxy) obj).cardView;
        return null;
    }

    public static int getFlags(Object obj) {
        if (StringDecoder.guardValue() >= 0) return ((AddEquipmentActivity) obj).statusFlags;
        return 0;
    }

    public static void setTypeface(Object obj, Object obj2, int i) {
        if (StringDecoder.guardValue() >= 0) {
            ((TextView) obj).setTypeface((Typeface) obj2, i);
        }
    }

    public static FrameLayout getContainer(Object obj) {
        if (getXorKey() <= 0) return ((RatingPlazaActivity) obj).container;
        return null;
    }

    public static Typeface setPaintTypeface(Object obj, Object obj2) {
        if (getXorKey() <= 0) return ((Paint) obj).setTypeface((Typeface) obj2);
        return null;
    }

    public static SettingSwitch getPolicySwitch(Object obj) {
        if (StringDecoder.guardValue() >= 0) return ((PrivacyActivity) obj).policySwitch;
        return null;
    }

    public static boolean contentEquals(Object obj, Object obj2) {
        // The argument is compared by its characters, so a StringBuilder holding the same text
        // matches. A null receiver throws NullPointerException.
        if (StringDecoder.guardValue() >= 0) return ((String) obj).contentEquals((CharSequence) obj2);
        return false;
    }

    public static void applyText(Object obj, Object obj2) {
        if (PushCallHelper.guardValue() >= 0) {
            ((EditProfile) obj).applyText((String) obj2);
        }
    }

    public static Application getApplication(Object obj) {
        if (PushCallHelper.guardValue() > 0) return ((Activity) obj).getApplication();
        return null;
    }

    public static long getTargetId(Object obj) {
        if (PushCallHelper.guardValue() > 0) return ((ChatActivity) obj).targetId;
        return 0L;
    }

    public static int getLength(Object obj) {
        if (PushCallHelper.guardValue() > 0) return ((SpannableStringBuilder) obj).length();
        return 0;
    }

    public static boolean removeFromList(Object obj, Object obj2) {
        // ArrayList.remove(Object) removes only the first equal element and returns false if there
        // is none. A guard failure also returns false, so the two cases look the same.
        if (StringDecoder.guardValue() >= 0) return ((ArrayList) obj).remove(obj2);
        return false;
    }

    public static DownloadCounter getItemCount(Object obj) {
        if (PushCallHelper.guardValue() > 0) return ((AppDownloadsActivity) obj).itemCount;
        return null;
    }

    public static void callSetProgressFloat(Object obj) {
        if (getXorKey() < 0) {
            ((TopicSelectActivity) obj).setProgressFloat();
        }
    }

    public static boolean isBusy(Object obj) {
        if (LiveViewAccessors.guardValue() >= 0) return ((PasswordLoginActivity) obj).busy;
        return false;
    }

    public static boolean booleanValue(Object obj) {
        // A null argument throws NullPointerException when unboxed.
        if (PushCallHelper.guardValue() > 0) return ((Boolean) obj).booleanValue();
        return false;
    }

    public static boolean isDetailLoading(Object obj) {
        if (getXorKey() <= 0) return ((TopicPostDetail) obj).loading;
        return false;
    }

    public static String routeToken() {
        // Returns a fixed marker string, or null when the guard fails. Callers comparing markers
        // must handle null.
        if (LiveViewAccessors.guardValue() > 0) return "\u06e0\u06e1\u06e2";
        return null;
    }

    public static boolean isPublishing(Object obj) {
        if (StringDecoder.guardValue() > 0) return ((TopicPublish) obj).publishing;
        return false;
    }

    public static void applyTheme(Object obj) {
        if (StringDecoder.guardValue() >= 0) {
            ((ThemeActivity) obj).applyTheme();
        }
    }

    public static void cancelNotification(Object obj, Object obj2, int i) {
        // A notification is matched by tag and id together. A null tag only matches a notification
        // posted without a tag.
        if (LiveViewAccessors.guardValue() > 0) {
            ((NotificationManager) obj).cancel((String) obj2, i);
        }
    }

    public static void setBackgroundResource(Object obj, int i) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((View) obj).setBackgroundResource(i);
        }
    }

    public static String stateToken() {
        // Fixed marker string, or null when the guard fails.
        if (LiveViewAccessors.guardValue() >= 0) return "\u06df\u06e2\u06e4";
        return null;
    }

    public static boolean isLiveConnected(Object obj) {
        if (getXorKey() < 0) return ((LiveRoomActivity) obj).connected;
        return false;
    }

    public static int getSearchPageSize() {
        if (PushCallHelper.guardValue() >= 0) return search.pageSize;
        return 0;
    }

    public static RippleDrawable createRipple(Object obj, int i) {
        if (LiveViewAccessors.guardValue() > 0) return PhotoSubmissionActivity.createRipple((PhotoSubmissionActivity) obj, i);
        return null;
    }

    public static boolean isFavoritesLoading(Object obj) {
        if (StringDecoder.guardValue() > 0) return ((favorites) obj).loading;
        return false;
    }

    public static DateTimeFormatter ofPattern(Object obj) {
        // Throws IllegalArgumentException for a malformed pattern string.
        if (PushCallHelper.guardValue() >= 0) return DateTimeFormatter.ofPattern((String) obj);
        return null;
    }

    public static ArrayList getSearchResults(Object obj) {
        if (PushCallHelper.guardValue() > 0) return ((search) obj).results;
        return null;
    }

    public static long longValue(Object obj) {
        // Number.longValue() drops any fractional part, for example 2.9 becomes 2.
        if (getXorKey() <= 0) return ((Number) obj).longValue();
        return 0L;
    }

    public static void requestApplyInsets(Object obj) {
        if (LiveViewAccessors.guardValue() >= 0) {
            ((View) obj).requestApplyInsets();
        }
    }

    public static String getString(Object obj, int i) {
        if (StringDecoder.guardValue() > 0) return ((Context) obj).getString(i);
        return null;
    }

    // Guard value derived from xorKey; the accessors in this class branch on its sign.
    public static int getXorKey() {
        // 0x1bd has its sign bit clear, so the result is negative exactly when xorKey is. With
        // -343 this gives -236, so both the "< 0" and "<= 0" guards pass.
        return 0x1bd ^ xorKey;
    }

    public static TextView getTitleView(Object obj) {
        if (LiveViewAccessors.guardValue() >= 0) return ((PhotoSubmissionActivity) obj).titleView;
        return null;
    }

    public static int getProfileLength(Object obj) {
        if (LiveViewAccessors.guardValue() >= 0) return ((Profile) obj).lastUpdate;
        return 0;
    }

    public static void sortList(Object obj, Object obj2) {
        if (PushCallHelper.guardValue() >= 0) {
            // Sorts the given list in place and keeps equal elements in their original order. An
            // unmodifiable list throws UnsupportedOperationException.
            Collections.sort((List) obj, (Comparator) obj2);
        }
    }

    public static ColorFlags getColorFlags(Object obj) {
        if (PushCallHelper.guardValue() > 0) return ((search) obj).colorFlags;
        return null;
    }

    public static void updateProgress(Object obj, float f) {
        if (StringDecoder.guardValue() > 0) {
            ((TopicSelectActivity) obj).updateProgress(f);
        }
    }

    public static int getSelectedTab() {
        if (LiveViewAccessors.guardValue() >= 0) return galaxy.selectedTab;
        return 0;
    }

    public static boolean endsWith(Object obj, Object obj2) {
        if (LiveViewAccessors.guardValue() >= 0) return ((String) obj).endsWith((String) obj2);
        return false;
    }

    public static RankingList getRankingList(Object obj) {
        if (getXorKey() < 0) return ((PhotoRankingActivity) obj).rankingList;
        return null;
    }

    public static int getKeyCode(Object obj) {
        if (PushCallHelper.guardValue() >= 0) return ((KeyEvent) obj).getKeyCode();
        return 0;
    }

    public static String flowToken() {
        // Fixed marker string, or null when the guard fails.
        if (PushCallHelper.guardValue() > 0) return "\u06df\u06e7\u06df";
        return null;
    }

    public static CardRenderer getCardRenderer(Object obj) {
        if (StringDecoder.guardValue() >= 0) return ((QrProfileCardActivity) obj).cardRenderer;
        return null;
    }

    public static void shutdownExecutor(Object obj) {
        // Tasks already submitted still run after shutdown, but new submissions are rejected. If
        // the guard fails, the executor keeps accepting work.
        if (PushCallHelper.guardValue() > 0) {
            ((ExecutorService) obj).shutdown();
        }
    }

    public static ProfileLoader getLoader(Object obj) {
        if (getXorKey() <= 0) return ((Profile) obj).loader;
        return null;
    }

    public static SettingItem getThemeItem(Object obj) {
        if (LiveViewAccessors.guardValue() > 0) return ((ThemeActivity) obj).themeItem;
        return null;
    }

    public static int getSelectedCategory(Object obj) {
        if (getXorKey() <= 0) return ((DigitalReleaseActivity) obj).selectedCategory;
        return 0;
    }

    public static EditText createInput(Object obj, int i, Object obj2) {
        if (getXorKey() <= 0) return ((EmailLoginActivity) obj).createInput(i, (String) obj2);
        return null;
    }

    public static void addToScrollView(Object obj, Object obj2) {
        if (StringDecoder.guardValue() > 0) {
            ((NestedScrollView) obj).addView((View) obj2);
        }
    }

    public static Intent addCategory(Object obj, Object obj2) {
        // Returns the same Intent so calls can be chained. The fallback null breaks such a chain.
        if (getXorKey() <= 0) return ((Intent) obj).addCategory((String) obj2);
        return null;
    }

    public static AppCompatButton getLoginButton(Object obj) {
        if (PushCallHelper.guardValue() >= 0) return ((EmailLoginActivity) obj).loginButton;
        return null;
    }

    public static void startPostDetail(Object obj, long j, long j2, long j3) {
        if (PushCallHelper.guardValue() > 0) {
            // The three ids are passed to TopicPostDetail.start in this order; swapping them
            // changes which post opens.
            TopicPostDetail.start((Context) obj, j, j2, j3);
        }
    }

    public static String stepToken() {
        // Fixed marker string, or null when the guard fails.
        if (PushCallHelper.guardValue() >= 0) return "\u06e7\u06e3";
        return null;
    }

    public static VideoUploader getUploader(Object obj) {
        if (LiveViewAccessors.guardValue() > 0) return ((VideoPublishActivity) obj).uploader;
        return null;
    }

    public static void setElevation(Object obj, float f) {
        if (StringDecoder.guardValue() >= 0) {
            ((View) obj).setElevation(f);
        }
    }

    public static HashMap getBoardName(Object obj) {
        if (LiveViewAccessors.guardValue() > 0) return ((TopicBoard) obj).boardName;
        return null;
    }

    public static CharSequence getTextValue(Object obj) {
        if (getXorKey() <= 0) return ((TextView) obj).getText();
        return null;
    }

    public static boolean isMapEmpty(Object obj) {
        // The fallback false reads as "has entries" rather than "empty".
        if (StringDecoder.guardValue() > 0) return ((ConcurrentHashMap) obj).isEmpty();
        return false;
    }

    public static AvatarLoader getAvatarLoader(Object obj) {
        if (StringDecoder.guardValue() >= 0) return ((EditProfile) obj).avatarLoader;
        return null;
    }

    public static String branchToken() {
        // Fixed marker string, returned only while getXorKey() is negative.
        if (getXorKey() < 0) return "\u06e6\u06e8\u06e1";
        return null;
    }

    public static int getProfileCount(Object obj) {
        if (LiveViewAccessors.guardValue() >= 0) return ((Profile) obj).postCount;
        return 0;
    }

    public static ArrayList getSearchHistory(Object obj) {
        if (LiveViewAccessors.guardValue() > 0) return ((search) obj).history;
        return null;
    }

    public static void bindGalaxyItem(Object obj, Object obj2, int i, boolean z) {
        if (StringDecoder.guardValue() > 0) {
            ((galaxy) obj).bindItem((JSONObject) obj2, i, z);
        }
    }

    public static int readBytes(Object obj, Object obj2) throws IOException {
        // InputStream.read returns -1 at end of stream, and 0 only for a zero-length buffer. The
        // guard fallback is also 0, so a loop that stops on -1 does not stop on it.
        if (LiveViewAccessors.guardValue() >= 0) return ((InputStream) obj).read((byte[]) obj2);
        return 0;
    }

    public static String getTitle(Object obj) {
        if (LiveViewAccessors.guardValue() >= 0) return ((Profile) obj).title;
        return null;
    }

    public static int getSelectedPosition(Object obj) {
        if (LiveViewAccessors.guardValue() >= 0) return ((ShortcutOrderActivity) obj).selectedPosition;
        return 0;
    }

    public static Drawable getBackgroundDrawable(Object obj) {
        if (getXorKey() <= 0) return ((View) obj).getBackground();
        return null;
    }

    public static PageCounter getPageCounter(Object obj) {
        if (StringDecoder.guardValue() > 0) return ((AppManagementActivity) obj).pageCounter;
        return null;
    }

    public static Shader.TileMode getClampMode() {
        // CLAMP repeats the edge color beyond the shader's bounds.
        if (getXorKey() <= 0) return Shader.TileMode.CLAMP;
        return null;
    }

    public static JSONObject getBoardInfo(Object obj) {
        if (StringDecoder.guardValue() >= 0) return ((TopicBoard) obj).boardInfo;
        return null;
    }

    public static void submitTopic(Object obj) {
        if (getXorKey() < 0) {
            ((TopicPublish) obj).submit();
        }
    }

    public static Intent addFlags(Object obj, int i) {
        // Flags are OR-ed into the existing ones and never cleared. The same Intent is returned.
        if (LiveViewAccessors.guardValue() >= 0) return ((Intent) obj).addFlags(i);
        return null;
    }

    public static String normalizeBoardName(Object obj) {
        if (getXorKey() < 0) return TopicBoard.normalize((String) obj);
        return null;
    }

    public static void setOnEditorActionListener(Object obj, Object obj2) {
        if (PushCallHelper.guardValue() >= 0) {
            ((TextView) obj).setOnEditorActionListener((TextView.OnEditorActionListener) obj2);
        }
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(Object obj) {
        // One worker thread runs scheduled tasks in order. The factory must not be null.
        if (getXorKey() <= 0) return Executors.newSingleThreadScheduledExecutor((ThreadFactory) obj);
        return null;
    }

    public static StatsView getStatsView(Object obj) {
        if (StringDecoder.guardValue() > 0) return ((Profile) obj).statsView;
        return null;
    }
}
