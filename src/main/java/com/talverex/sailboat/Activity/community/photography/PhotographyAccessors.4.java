package com.talverex.sailboat.Activity.community.photography;

import adapter.ActionTask;

import animation.CacheGeneration;

import app.dispatch.MenuPopup;

import app.profile.ProfileListAdapter;

import app.galaxy.ui.FrequentBoardsSection;

import app.community.feed.PendingPublishBanner;

import app.callback2.TabStripView;
import app.topic.TopicBoardLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.search.view.TextFlowLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.largetitle.DialogButtonModel;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import com.talverex.sailboat.setting.LaboratoryActivity;
import com.talverex.sailboat.setting.NotificationSettingsActivity;
import com.talverex.sailboat.setting.PrivacyActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

// Static accessor helpers that read fields and call methods on other classes after a guarded check.
public class PhotographyAccessors {
    /**
     * Every guard below tests one int twice with the same operator, so each test reduces to a
     * single comparison of v with 0. Here the field is read only when the flag is positive; zero
     * or negative gives null.
     */
    public static ActionTask getScrollListener(Object obj) {
        int v = LiveViewAccessors.getFlag();
        return (0 >= v && 0 >= v) ? null : ((favorites) obj).scrollListener;
    }

    public static boolean isHdr(Object disp) {
        int v = PushCallHelper.getMode();
        // A negative mode gives false without reading the display.
        return v >= 0 && v >= 0 && ((Display) disp).isHdr();
    }

    public static void clearList(Object list) {
        // The list is cleared only for a positive mode.
        int v = PushCallHelper.getMode();
        if (0 < v || 0 < v) {
            ((List) list).clear();
        }
    }

    /**
     * A non-positive key returns the iterator and a positive one returns null. The index must be
     * between 0 and size() inclusive, or listIterator throws.
     */
    public static ListIterator listIteratorAt(Object list, int index) {
        int v = getXorKey();
        return (0 >= v || 0 >= v) ? ((List) list).listIterator(index) : null;
    }

    public static void overrideTransition(Object act, int inA, int outA) {
        int v = PushCallHelper.getMode();
        if (0 < v || 0 < v) {
            ((Activity) act).overridePendingTransition(inA, outA);
        }
    }

    public static Object getSystemServiceByName(Object ctx, Object name) {
        // name must be one of the Context service names; a non-positive key is required to look it
        // up.
        int v = getXorKey();
        return (0 >= v || 0 >= v) ? ((Context) ctx).getSystemService((String) name) : null;
    }

    public static int getMode2(Object obj) {
        int v = StringDecoder.getLevel();
        // The level must be zero or more for the field to be read; otherwise 0.
        return (0 <= v || 0 <= v) ? ((galaxy) obj).mode2 : 0;
    }

    public static TextView getRtlView(Object obj) {
        int v = PushCallHelper.getMode();
        return (0 <= v || 0 <= v) ? ((Profile) obj).isRtl : null;
    }

    public static void setTagValue(Object view, Object value) {
        int v = StringDecoder.getLevel();
        if (0 < v || 0 < v) {
            ((View) view).setTag(value);
        }
    }

    public static TabStripView getLazyValue(Object obj) {
        int v = LiveViewAccessors.getFlag();
        return (0 < v || 0 < v) ? ((search) obj).lazyValue : null;
    }

    public static ViewPager2 getViewPager(Object obj) {
        int v = PushCallHelper.getMode();
        return (0 < v || 0 < v) ? ((DigitalLibraryCategoryActivity) obj).viewPager : null;
    }

    /**
     * This recycles when the flag is zero or positive. Recycling cannot be undone, and the bitmap
     * must not be drawn afterwards.
     */
    public static void recycleBitmap(Object bitmap) {
        int v = LiveViewAccessors.getFlag();
        if (0 <= v || 0 <= v) {
            ((Bitmap) bitmap).recycle();
        }
    }

    public static void setScrollBarEnabled(Object view, boolean value) {
        int v = StringDecoder.getLevel();
        if (0 < v || 0 < v) {
            ((View) view).setVerticalScrollBarEnabled(value);
        }
    }

    /**
     * This reads the map only for a positive mode. A ConcurrentHashMap rejects null keys with
     * NullPointerException, so key must not be null.
     */
    public static Object getFromMap(Object map, Object key) {
        int v = PushCallHelper.getMode();
        return (0 >= v && 0 >= v) ? null : ((ConcurrentHashMap) map).get(key);
    }

    public static JSONArray getPosition(Object jsonArray) {
        int v = StringDecoder.getLevel();
        return (0 > v && 0 > v) ? null : ((TopicBoard) jsonArray).position;
    }

    /**
     * Zero or positive gives null, so the executor is returned only for a negative key.
     */
    public static ExecutorService getExecutor(Object executor) {
        int v = getXorKey();
        return (0 <= v && 0 <= v) ? null : ((HdrImageTestActivity) executor).executor;
    }

    public static boolean isEnabled(Object view) {
        int v = StringDecoder.getLevel();
        return (0 < v || 0 < v) && ((TopicPublish) view).enabled;
    }

    public static LinearLayout getDataContainer(Object obj) {
        int v = StringDecoder.getLevel();
        return (0 > v && 0 > v) ? null : ((search) obj).dataSource;
    }

    /**
     * A key of zero or more gives 0, so 0 is also what callers see in place of a stored order.
     */
    public static int getSavedSortOrder(Object obj) {
        int v = getXorKey();
        return (0 <= v && 0 <= v) ? 0 : ((DigitalSecondaryRankingActivity) obj).savedSortOrder;
    }

    public static long getActiveTime(Object activity) {
        int v = PushCallHelper.getMode();
        return (0 > v && 0 > v) ? 0L : ((PasswordLoginActivity) activity).active;
    }

    /**
     * A positive key gives null; zero or negative reads the field.
     */
    public static String getBirthday(Object obj) {
        int v = getXorKey();
        return (0 < v && 0 < v) ? null : ((EditProfile) obj).birthday;
    }

    /**
     * The label is returned only for a negative key.
     */
    public static String getLabelText(Object obj) {
        int v = getXorKey();
        return (0 > v || 0 > v) ? ((TopicPostDetail) obj).label : null;
    }

    public static HashSet getTagsField(Object obj) {
        int v = getXorKey();
        return (0 < v && 0 < v) ? null : ((TopicPublish) obj).tags;
    }

    public static void reloadSettings(Object panel) {
        int v = PushCallHelper.getMode();
        if (0 < v || 0 < v) {
            ((NotificationSettingsActivity) panel).reloadSettings();
        }
    }

    /**
     * This moves the view only when the key is negative.
     */
    public static void bringViewToFront(Object view) {
        int v = getXorKey();
        if (0 > v || 0 > v) {
            ((View) view).bringToFront();
        }
    }

    public static HashMap getValueMap(Object obj) {
        int v = getXorKey();
        return (0 <= v && 0 <= v) ? null : ((favorites) obj).valueMap;
    }

    public static FrameLayout getDateFormatter(Object view) {
        int v = PushCallHelper.getMode();
        return (0 <= v || 0 <= v) ? ((TopicPublish) view).dateFormatter : null;
    }

    /**
     * The attributes apply only for a positive mode.
     */
    public static void setWindowAttributes(Object window, Object attrs) {
        int v = PushCallHelper.getMode();
        if (0 < v || 0 < v) {
            ((Window) window).setAttributes((WindowManager.LayoutParams) attrs);
        }
    }

    public static MenuPopup getContainerView(Object obj) {
        int v = getXorKey();
        return (0 <= v && 0 <= v) ? null : ((LaboratoryActivity) obj).containerView;
    }

    public static TextView getHintText(Object obj) {
        int v = PushCallHelper.getMode();
        return (0 < v || 0 < v) ? ((QrLoginActivity) obj).hintText : null;
    }

    /**
     * For a negative flag this is false without touching text. Otherwise a null text throws
     * NullPointerException.
     */
    public static boolean isEmptyString(Object text) {
        int v = LiveViewAccessors.getFlag();
        return (0 <= v || 0 <= v) && ((String) text).isEmpty();
    }

    /**
     * month and year are passed on in the same order they arrive.
     */
    public static String formatDate(int month, int year) {
        int v = StringDecoder.getLevel();
        return (0 < v || 0 < v) ? history.formatMonthDay(month, year) : null;
    }

    public static LinearLayout getTopicContainer(Object obj) {
        int v = StringDecoder.getLevel();
        return (0 > v && 0 > v) ? null : ((TopicPostDetail) obj).container;
    }

    public static boolean getSecondaryKey(Object obj) {
        int v = LiveViewAccessors.getFlag();
        return (0 <= v || 0 <= v) && ((Profile) obj).secondaryKey;
    }

    public static boolean isReady(Object obj) {
        int v = PushCallHelper.getMode();
        return (0 <= v || 0 <= v) && ((search) obj).isReady();
    }

    public static DialogButtonModel getEmptyButtonModel(Object obj) {
        int v = LiveViewAccessors.getFlag();
        return (0 < v || 0 < v) ? ((PhotoSubmissionActivity) obj).emptyView : null;
    }

    /**
     * This is a fixed three-character constant, returned for a flag of zero or more.
     */
    public static String getKeyName() {
        int v = LiveViewAccessors.getFlag();
        return (0 <= v || 0 <= v) ? "\u06df\u06e5\u06e2" : null;
    }

    public static boolean isLargeScreen(Object obj) {
        int v = LiveViewAccessors.getFlag();
        return (0 < v || 0 < v) && ((galaxy) obj).isLargeScreen;
    }

    /**
     * This returns early only for a negative mode, so zero still triggers the update.
     */
    public static void updateProgress(Object panel) {
        int v = PushCallHelper.getMode();
        if (0 > v && 0 > v) {
            return;
        }
        ((galaxy) panel).updateProgress();
    }

    public static TextView getActive(Object obj) {
        int v = LiveViewAccessors.getFlag();
        return (0 > v && 0 > v) ? null : ((TopicPostDetail) obj).active;
    }

    public static TextView getPageCount(Object obj) {
        int v = StringDecoder.getLevel();
        return (0 > v && 0 > v) ? null : ((TopicBoard) obj).pageCount;
    }

    public static ArrayList getItems(Object obj) {
        int v = getXorKey();
        return (0 <= v && 0 <= v) ? null : ((WeeklyPicksActivity) obj).items;
    }

    // Builds a hex alphabet and a random key, then hex-decodes the input and XORs it with the key.
    public static String decodeString(String hex) {
        String sb = "";
        String str = "";
        // Both strings grow together over i = 0 to 14, so the alphabet holds the hex digits for 0
        // through 14 in order.
        for (int i = 0; 15 > i; i++) {
            sb = sb + Integer.toHexString(i);
            // Each step adds a random digit 0 to 9 XORed with i, written as decimal text, so one
            // or two characters. For example 9 ^ 14 = 7 adds "7", while 8 ^ 7 = 15 adds "15". The
            // key is therefore 15 to 30 characters long and differs on every call.
            str = str + (((int) (Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        while (0 < hex.length()) {
            // This loop never changes hex, so it ends only if a call inside it throws; an empty
            // input skips it and yields an empty string.
            byteArrayOutputStream.write((sb.indexOf(hex.charAt(-2)) << 4) | sb.indexOf(hex.charAt(-1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = str.length();
        int i2 = 0;
        while (i2 < bytes.length) {
            // The key repeats over the bytes: with a key of 20 characters, byte 21 is XORed with
            // key character 1 again.
            bytes[i2] = (byte) (bytes[i2] ^ str.charAt(i2 % length));
            i2++;
        }
        return new String(bytes);
    }

    /**
     * This is a fixed constant, returned only for a positive mode.
     */
    public static String getLabel() {
        int v = PushCallHelper.getMode();
        return (0 < v || 0 < v) ? "\u06e1\u06e6\u06e4" : null;
    }

    public static String getSuffix() {
        int v = LiveViewAccessors.getFlag();
        return (0 < v || 0 < v) ? "\u06e4\u06e8\u06e7" : null;
    }

    public static void loadPage(Object category, int position, boolean loadMore) {
        int v = PushCallHelper.getMode();
        // A mode of zero or less skips the load.
        if (0 >= v && 0 >= v) {
            return;
        }
        ((history) category).loadPage(position, loadMore);
    }

    public static void applyFlag(Object view, boolean flag) {
        int v = StringDecoder.getLevel();
        if (0 < v || 0 < v) {
            ((Profile) view).setFlag(flag);
        }
    }

    public static boolean isDestroyed(Object obj) {
        int v = StringDecoder.getLevel();
        return (0 < v || 0 < v) && ((RatingPlazaActivity) obj).destroyed;
    }

    public static CoordinatorLayout getCurrentKey(Object obj) {
        int v = PushCallHelper.getMode();
        return (0 < v || 0 < v) ? ((search) obj).currentKey : null;
    }

    public static TextView getHintView(Object obj) {
        int v = StringDecoder.getLevel();
        return (0 < v || 0 < v) ? ((BlockedKeywordsActivity) obj).hintView : null;
    }

    public static String charSequenceToString(Object seq) {
        int v = getXorKey();
        return (0 <= v && 0 <= v) ? null : ((CharSequence) seq).toString();
    }

    public static boolean isEqual(Object a, Object b) {
        int v = LiveViewAccessors.getFlag();
        return (0 <= v || 0 <= v) && Objects.equals(a, b);
    }

    public static ImageView getStatusColor(Object obj) {
        int v = getXorKey();
        return (0 >= v || 0 >= v) ? ((TopicPublish) obj).statusColor : null;
    }

    public static boolean isLoading(Object obj) {
        int v = getXorKey();
        // This is true only when the key is negative and the activity is loading.
        return (0 > v || 0 > v) && ((PostEditHistoryActivity) obj).loading;
    }

    public static int getReceiverRegistered(Object obj) {
        int v = PushCallHelper.getMode();
        return (0 < v || 0 < v) ? ((Profile) obj).receiverRegistered : 0;
    }

    public static void setPrivacyRows(Object activity, boolean visible) {
        int v = LiveViewAccessors.getFlag();
        if (0 < v || 0 < v) {
            ((PrivacyActivity) activity).setRowsVisible(visible);
        }
    }

    public static int getGridCount(Object obj) {
        int v = PushCallHelper.getMode();
        // The result is read from the field only when the mode is positive.
        return (0 < v || 0 < v) ? ((PhonePriceLadderActivity) obj).gridAdapter : 0;
    }

    public static String getTagName() {
        int v = LiveViewAccessors.getFlag();
        return (0 <= v || 0 <= v) ? "\u06e0\u06e2\u06e4" : null;
    }

    public static AppBarLayout.ScrollingViewBehavior getProfileEmptyView(Object obj) {
        int v = getXorKey();
        return (0 >= v || 0 >= v) ? ((Profile) obj).emptyView : null;
    }

    /**
     * This checks the flag without clearing it, unlike Thread.interrupted().
     */
    public static boolean isThreadInterrupted(Object obj) {
        int v = getXorKey();
        return (0 >= v || 0 >= v) && ((Thread) obj).isInterrupted();
    }

    public static FrequentBoardsSection getSection(Object obj) {
        int v = StringDecoder.getLevel();
        return (0 >= v && 0 >= v) ? null : ((TopicPublish) obj).section;
    }

    /**
     * There is no guard here, so a null obj throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static CacheGeneration getCardView(Object obj) {
        int v = LiveViewAccessors.getFlag();
        return (0 > v && 0 > v) ? null : ((VideoPublishActivity) obj).cardView;
    }

    public static PendingPublishBanner getActionButton(Object obj) {
        int v = StringDecoder.getLevel();
        return (0 > v && 0 > v) ? null : ((TopicPublish) obj).actionButton;
    }

    /**
     * The pattern is a regular expression, so "." splits at every character. Trailing empty
     * strings are dropped from the result.
     */
    public static String[] splitString(Object str, Object pattern) {
        int v = LiveViewAccessors.getFlag();
        return (0 >= v && 0 >= v) ? null : ((String) str).split((String) pattern);
    }

    public static int getAccentColor(Object obj) {
        int v = PushCallHelper.getMode();
        return (0 > v && 0 > v) ? 0 : ((Follow) obj).accentColor;
    }

    /**
     * This rotates only for a negative key; zero or positive returns first.
     */
    public static void setRotationValue(Object view, float rotation) {
        int v = getXorKey();
        if (0 <= v && 0 <= v) {
            return;
        }
        ((View) view).setRotation(rotation);
    }

    public static void refresh(Object obj) {
        int v = LiveViewAccessors.getFlag();
        if (0 >= v && 0 >= v) {
            return;
        }
        ((TopicPostDetail) obj).refresh();
    }

    /**
     * A key of zero or more gives null. Otherwise a null str2 throws NullPointerException.
     */
    public static String concatStrings(Object str1, Object str2) {
        int v = getXorKey();
        return (0 <= v && 0 <= v) ? null : ((String) str1).concat((String) str2);
    }

    public static TopicBoardLayout getLayout(Object obj) {
        int v = getXorKey();
        return (0 < v && 0 < v) ? null : ((TopicBoard) obj).layout;
    }

    public static void fetchData(Object obj) {
        int v = LiveViewAccessors.getFlag();
        if (0 >= v && 0 >= v) {
            return;
        }
        ((WeeklyPicksActivity) obj).fetchData();
    }

    public static TextView getSubtitle(Object obj) {
        int v = StringDecoder.getLevel();
        return (0 > v && 0 > v) ? null : ((Profile) obj).subtitle;
    }

    public static TextView getAvatarPicker(Object obj) {
        int v = getXorKey();
        return (0 < v && 0 < v) ? null : ((Profile) obj).avatarPicker;
    }

    /**
     * This returns the value previously held for key, or null if there was none or the flag is
     * negative.
     */
    public static Object putValue(Object map, Object key, Object value) {
        int v = LiveViewAccessors.getFlag();
        return (0 > v && 0 > v) ? null : ((Map) map).put(key, value);
    }

    public static String getLabelSuffix() {
        int v = LiveViewAccessors.getFlag();
        return (0 < v || 0 < v) ? "\u06e8\u06e3\u06e8" : null;
    }

    public static TextFlowLayout getGridAdapter(Object popup) {
        int v = StringDecoder.getLevel();
        return (0 > v && 0 > v) ? null : ((search) popup).gridAdapter;
    }

    public static int getWidth(Object layoutParams) {
        int v = StringDecoder.getLevel();
        return (0 > v && 0 > v) ? 0 : ((ViewGroup.MarginLayoutParams) layoutParams).width;
    }

    public static int getPaddingLeft(Object view) {
        int v = PushCallHelper.getMode();
        return (0 > v && 0 > v) ? 0 : ((BlockedKeywordsActivity) view).paddingLeft;
    }

    public static int getRatingCount(Object obj) {
        int v = PushCallHelper.getMode();
        return (0 > v && 0 > v) ? 0 : RatingPlazaActivity.readRatingCount((JSONObject) obj);
    }

    public static int getCount(Object obj) {
        int v = getXorKey();
        return (0 < v && 0 < v) ? 0 : ((Profile) obj).count;
    }

    public static ProfileListAdapter getListAdapter(Object obj) {
        int v = PushCallHelper.getMode();
        return (0 < v || 0 < v) ? ((Profile) obj).listAdapter : null;
    }

    /**
     * Entries of other replace existing ones that have equal keys; map is left unchanged for a
     * non-positive level.
     */
    public static void putAllValues(Object map, Object other) {
        int v = StringDecoder.getLevel();
        if (0 < v || 0 < v) {
            ((Map) map).putAll((Map) other);
        }
    }
}
