package com.talverex.sailboat.Activity.community.live;

import loader.AppLoader;

import app.upload.ForumClient;

import app.auth.FeedPage;

import app.animation.AppBar;

import app.topic.presenter.ApiRequestTask;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.HdrImageTestActivity;

import java.io.ByteArrayOutputStream;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveViewAccessors {

    /**
     * Like every accessor here, this acts only when its guard check passes and otherwise returns a
     * fixed fallback. A zero guard value passes the <= 0 and >= 0 checks but fails the < 0 and > 0
     * checks, so the comparisons are not interchangeable.
     */
    public static String groupOf(Object m, int g) { if (PhotographyAccessors.getXorKey() < 0) return ((Matcher) m).group(g); return null; }

    /**
     * A failed guard returns 0, which looks the same as an empty profile.
     */
    public static int getProfileCount(Object p) { if (StringDecoder.getDecodeKey() >= 0) return ((Profile) p).itemCount; return 0; }

    public static ArrayList getEquipmentItems(Object a) { if (StringDecoder.getDecodeKey() >= 0) return ((MyEquipmentActivity) a).items; return null; }

    public static JSONArray optJsonArray(Object o, Object key) { if (PhotographyAccessors.getXorKey() < 0) return ((JSONObject) o).optJSONArray((String) key); return null; }

    public static boolean getPasswordFlag(Object a) { if (PhotographyAccessors.getXorKey() < 0) return ((PasswordLoginActivity) a).rememberFlag; return false; }

    public static void setImageRes(Object iv, int res) { if (StringDecoder.getDecodeKey() > 0) ((ImageView) iv).setImageResource(res); }

    public static String getTopicBoardText(Object tb) { if (getGuardValue() >= 0) return ((TopicBoard) tb).text; return null; }

    /**
     * A failed guard returns 0, which cannot be told apart from Math.abs(0).
     */
    public static double absoluteValue(double v) { if (getGuardValue() >= 0) return Math.abs(v); return 0; }

    public static LinearLayout getPhotoSubmissionView(Object a) { if (PushCallHelper.getPushKey() > 0) return ((PhotoSubmissionActivity) a).container; return null; }

    /**
     * Returns a fixed string only when the guard is strictly positive, otherwise null, so callers
     * must handle null.
     */
    public static String getLabelA() { if (getGuardValue() > 0) return "\u06e7\u06e2\u06e8"; return null; }

    public static String getLabelB() { if (StringDecoder.getDecodeKey() > 0) return "\u06e0\u06e7\u06e1"; return null; }

    public static void showToastOn(Object a, Object msg) { if (PhotographyAccessors.getXorKey() < 0) ((AppDownloadsActivity) a).showToast((String) msg); }

    /**
     * A null argument throws NullPointerException before the trim.
     */
    public static String trimText(Object s) { if (StringDecoder.getDecodeKey() >= 0) return ((String) s).trim(); return null; }

    public static JSONObject getPublishJson(Object a) { if (PhotographyAccessors.getXorKey() <= 0) return ((TopicPublish) a).payload; return null; }

    public static FeedPage getPlayerView(Object a) { if (getGuardValue() > 0) return ((TopicPublish) a).player; return null; }

    public static LinkedHashSet getDownloadIds(Object a) { if (StringDecoder.getDecodeKey() > 0) return ((AppDownloadsActivity) a).pendingIds; return null; }

    public static boolean isRankingDarkMode(Object a) { if (getGuardValue() > 0) return ((RankingIndexActivity) a).isDarkMode; return false; }

    public static void setBitmapOn(Object iv, Object bmp) { if (PhotographyAccessors.getXorKey() <= 0) ((ImageView) iv).setImageBitmap((Bitmap) bmp); }

    public static boolean isTopicExpanded(Object a) { if (getGuardValue() > 0) return ((TopicPostDetail) a).isLoaded(); return false; }

    public static String getPasswordValue(Object a) { if (PushCallHelper.getPushKey() >= 0) return ((PasswordLoginActivity) a).passwordValue; return null; }

    public static void shareProfileImage(Object a, Object uri, boolean b, Object s) { if (PushCallHelper.getPushKey() >= 0) ((QrProfileCardActivity) a).shareImage((Uri) uri, b, (String) s); }

    public static void setDescendantFocus(Object vg, int mode) { if (PhotographyAccessors.getXorKey() <= 0) ((ViewGroup) vg).setDescendantFocusability(mode); }

    public static void setMarginStartOf(Object mp, int start) { if (getGuardValue() >= 0) ((ViewGroup.MarginLayoutParams) mp).setMarginStart(start); }

    /**
     * When the guard fails, the activity's result code is left unchanged.
     */
    public static void setResultCode(Object a, int code) { if (PhotographyAccessors.getXorKey() <= 0) ((Activity) a).setResult(code); }

    public static void refreshTopicDetail(Object a) { if (PushCallHelper.getPushKey() > 0) ((TopicPostDetail) a).refreshContent(); }

    public static ColorStateList getColorStateList(Object a, int idx) { if (StringDecoder.getDecodeKey() > 0) return ((TypedArray) a).getColorStateList(idx); return null; }

    public static boolean isTopicLoaded(Object a) { if (PushCallHelper.getPushKey() >= 0) return ((TopicPublish) a).loaded; return false; }

    public static void setDescription(Object view, Object desc) { if (PushCallHelper.getPushKey() >= 0) ((View) view).setContentDescription((CharSequence) desc); }

    /**
     * Returns false both when the guard fails and when postTranslate reports failure.
     */
    public static boolean translateMatrix(Object m, float dx, float dy) { if (PushCallHelper.getPushKey() >= 0) return ((Matrix) m).postTranslate(dx, dy); return false; }

    public static boolean isKnownValue(Object s) { if (PhotographyAccessors.getXorKey() < 0) return galaxy.isKnownValue((String) s); return false; }

    public static AppBar getProfileAppBar(Object p) { if (StringDecoder.getDecodeKey() > 0) return ((Profile) p).appBar; return null; }

    /**
     * A failed guard reports false, which means a non-empty map, even for an empty one.
     */
    public static boolean isMapEmpty(Object m) { if (StringDecoder.getDecodeKey() >= 0) return ((Map) m).isEmpty(); return false; }

    public static LinearLayout getProfileLayout(Object p) { if (StringDecoder.getDecodeKey() > 0) return ((Profile) p).layout; return null; }

    public static String getHdrSubtitle(Object a) { if (getGuardValue() >= 0) return ((HdrImageTestActivity) a).statusText; return null; }

    /**
     * A null string is handled only as far as history.formatDateString handles it.
     */
    public static String formatDate(Object raw) { if (PhotographyAccessors.getXorKey() <= 0) return history.formatDateString((String) raw); return null; }

    public static void reloadGalaxy(Object a, int position, boolean b) { if (StringDecoder.getDecodeKey() >= 0) ((galaxy) a).reloadList(position, b); }

    public static ImageView getTopicBoardImage(Object tb) { if (getGuardValue() >= 0) return ((TopicBoard) tb).image; return null; }

    public static JSONObject getTopicBoardJson(Object tb) { if (StringDecoder.getDecodeKey() >= 0) return ((TopicBoard) tb).json; return null; }

    /**
     * Returns null both for a cleared reference and for a failed guard.
     */
    public static Object getReferenceValue(Object ref) { if (PhotographyAccessors.getXorKey() < 0) return ((Reference) ref).get(); return null; }

    /**
     * Returns null for a missing key, for a key mapped to null and for a failed guard.
     */
    public static Object getMapValue(Object map, Object key) { if (PhotographyAccessors.getXorKey() <= 0) return ((HashMap) map).get(key); return null; }

    /**
     * Returns false when the guard fails, the same result as a Runnable that could not be queued.
     */
    public static boolean postDelayedOn(Object view, Object r, long delay) { if (PushCallHelper.getPushKey() > 0) return ((View) view).postDelayed((Runnable) r, delay); return false; }

    public static ApiRequestTask getLiveRoomTask(Object a) { if (getGuardValue() > 0) return ((LiveRoomActivity) a).pendingTask; return null; }

    /**
     * Returns false when the guard fails, even if the bundle holds the key.
     */
    public static boolean bundleContainsKey(Object b, Object key) { if (getGuardValue() > 0) return ((BaseBundle) b).containsKey((String) key); return false; }

    /**
     * A failed guard returns 0, the same value as a fully transparent color.
     */
    public static int getColorAlpha(int color) { if (StringDecoder.getDecodeKey() > 0) return Color.alpha(color); return 0; }

    public static Typeface getBoldTypeface() { if (PushCallHelper.getPushKey() >= 0) return Typeface.DEFAULT_BOLD; return null; }

    public static ForumClient getForumClient(Object a) { if (StringDecoder.getDecodeKey() >= 0) return ((DigitalLibraryCategoryActivity) a).requestManager; return null; }

    public static void setClipToPadding(Object vg, boolean clip) { if (PushCallHelper.getPushKey() >= 0) ((ViewGroup) vg).setClipToPadding(clip); }

    public static FrameLayout getProfileFrame(Object p) { if (getGuardValue() >= 0) return ((Profile) p).frame; return null; }

    /**
     * An unknown color string throws IllegalArgumentException. A failed guard returns 0, which is
     * transparent black.
     */
    public static int parseColor(Object s) { if (PhotographyAccessors.getXorKey() <= 0) return Color.parseColor((String) s); return 0; }

    public static void refreshTopicBoard(Object tb) { if (PhotographyAccessors.getXorKey() <= 0) ((TopicBoard) tb).refresh(); }

    public static Pattern getPhonePricePattern() { if (PushCallHelper.getPushKey() > 0) return PhonePriceLadderActivity.pattern; return null; }

    // Hex-decodes the input and XORs the bytes with a randomly built key.
    public static String decodeHexXor(String input) {

        int i; String sequence = ""; String t = "";
        int n = 15;
        for (i = 0; i < n; i++) { sequence += Integer.toHexString(i); t += (int) (Math.random() * 10) ^ i; }
        // The capacity is one byte per character pair, for example 8 for a 16-character input.
        ByteArrayOutputStream bout = new ByteArrayOutputStream(input.length() / 2);
        // The input is read two characters per output byte, so an odd-length input throws
        // StringIndexOutOfBoundsException on the last pair.
        for (i = 0; i < input.length(); i += 2) { bout.write((sequence.indexOf(input.charAt(i)) << 4) | sequence.indexOf(input.charAt(i + 1))); }
        // Every argument is cast without a check, so an object of the wrong type throws
        // ClassCastException.
        byte[] buf = bout.toByteArray(); n = buf.length; int s = t.length();
        // The key is at least 15 characters long, so the modulo never divides by zero and the key
        // repeats over longer input. For example, with i = 3 and a random digit of 5, 5 ^ 3 = 6
        // adds "6", and with i = 12 and a digit of 1 it adds "13".
        for (i = 0; i < n; i++) { buf[i] ^= t.charAt(i % s); }

        for (i = 0; i < buf.length; i = "".length() + 1) { }

        // This decodes the bytes with the platform default charset, so bytes that are not valid in
        // that charset become replacement characters.
        return new String(buf);
    }

    public static void releasePhonePrice(Object a) { if (getGuardValue() >= 0) ((PhonePriceLadderActivity) a).release(); }

    /**
     * A failed guard returns 0, which cannot be told apart from having no bottom padding.
     */
    public static int getBottomPadding(Object a) { if (getGuardValue() > 0) return ((DigitalSecondaryRankingActivity) a).bottomPadding; return 0; }

    public static ProgressBar getTopicBoardProgressBar(Object tb) { if (getGuardValue() >= 0) return ((TopicBoard) tb).progressBar; return null; }

    public static ForumClient getPostEditRequestClient(Object a) { if (PushCallHelper.getPushKey() > 0) return ((PostEditHistoryActivity) a).requestClient; return null; }

    /**
     * Returns the shared static list itself, so changes made by a caller are seen by every other
     * user of it.
     */
    public static ArrayList getSearchSyncHelper() { if (PhotographyAccessors.getXorKey() < 0) return search.syncHelper; return null; }

    public static Dialog getPhotoActivityDialog(Object a) { if (PhotographyAccessors.getXorKey() < 0) return ((PhotoActivityListActivity) a).dialog; return null; }

    public static String jsonArrayToString(Object arr) { if (PushCallHelper.getPushKey() >= 0) return ((JSONArray) arr).toString(); return null; }

    public static void setFitsSystemWindowsOn(Object view, boolean b) { if (PhotographyAccessors.getXorKey() < 0) ((View) view).setFitsSystemWindows(b); }

    public static void setVideoPublishRefresh(Object a, boolean b) { if (PushCallHelper.getPushKey() >= 0) ((VideoPublishActivity) a).buildPlayerLayout(b); }

    /**
     * The result is boxed and can be null, so unboxing it into a long throws NullPointerException
     * when the guard fails.
     */
    public static Long getProfileLongValue(Object p) { if (PhotographyAccessors.getXorKey() <= 0) return ((TopicPublish) p).timestamp; return null; }

    public static ValueAnimator getTopicBoardAnimator(Object tb) { if (StringDecoder.getDecodeKey() > 0) return ((TopicBoard) tb).animator; return null; }

    public static boolean getEquipmentFlag(Object a) { if (PushCallHelper.getPushKey() >= 0) return ((MyEquipmentActivity) a).enabled; return false; }

    public static void endTextBatchEdit(Object tv) { if (StringDecoder.getDecodeKey() > 0) ((TextView) tv).endBatchEdit(); }

    public static void setTextPadding(Object tv, int left, int top, int right, int bottom) { if (PushCallHelper.getPushKey() >= 0) ((TextView) tv).setPadding(left, top, right, bottom); }

    public static boolean getManagementFlag(Object a) { if (PhotographyAccessors.getXorKey() < 0) return ((AppManagementActivity) a).refreshing; return false; }

    public static void setTopicPostDetailValue(Object a, int sb) { if (PushCallHelper.getPushKey() >= 0) ((TopicPostDetail) a).setLayoutValue(sb); }

    public static TextView getTopicBoardTitle(Object tb) { if (getGuardValue() >= 0) return ((TopicBoard) tb).title; return null; }

    public static FrameLayout getDigitalFrame(Object a) { if (getGuardValue() > 0) return ((DigitalLibraryCategoryActivity) a).contentContainer; return null; }

    public static AppLoader getAppManagementRequestClient(Object a) { if (PushCallHelper.getPushKey() >= 0) return ((AppManagementActivity) a).appLoader; return null; }

    /**
     * When the guard fails, the listener stays registered and keeps receiving preference changes.
     */
    public static void unregisterPrefsListener(Object prefs, Object l) { if (StringDecoder.getDecodeKey() >= 0) ((SharedPreferences) prefs).unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) l); }

    /**
     * Returns a fixed string only when the guard is strictly positive, otherwise null.
     */
    public static String getMarkerText() { if (getGuardValue() > 0) return "\u06e5\u06e7\u06e3"; return null; }

    public static WindowManager getWindowManager(Object a) { if (getGuardValue() > 0) return ((Activity) a).getWindowManager(); return null; }

    public static LinearLayout getPhonePriceLayout(Object a) { if (getGuardValue() > 0) return ((PhonePriceLadderActivity) a).layout; return null; }

    /**
     * The result depends on the given locale's case rules, so the same input can give different
     * output under different locales.
     */
    public static String toLowerCaseWith(Object s, Object locale) { if (PhotographyAccessors.getXorKey() < 0) return ((String) s).toLowerCase((Locale) locale); return null; }

    public static int getPublishFlag(Object a) { if (StringDecoder.getDecodeKey() > 0) return ((TopicPublish) a).status; return 0; }

    public static LinearLayout getProfileLinear(Object p) { if (getGuardValue() > 0) return ((Profile) p).linearContainer; return null; }

    /**
     * Returns a fixed string only when the decode key is strictly positive, otherwise null.
     */
    public static String getStringKeyB() { if (StringDecoder.getDecodeKey() > 0) return "\u06e8\u06e3\u06df"; return null; }

    public static Object getGalaxyValue(int key) { if (PushCallHelper.getPushKey() >= 0) return galaxy.obtainValue(key); return null; }

}
