package com.talverex.sailboat.Activity.community.photography;
import app.adapter.ActivityHolder;

import app.topic.presenter.TopicPostPresenter;

import app.ui.settings.TruncatedTextRow;

import app.dispatch.MenuPopup;

import app.discover.DiscoverTabs;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.AboutApp;
import com.talverex.sailboat.setting.CacheManagementActivity;
import com.talverex.sailboat.setting.ThemeActivity;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each method casts its Object arguments to the expected type and forwards a single call or field
 * read. That work happens only when one level check passes; otherwise nothing is cast or called,
 * and the method returns null, 0, 0.0 or false. Because the check comes first, a wrongly typed
 * argument causes a ClassCastException only when the check passes. The comparisons differ per
 * method (> 0, >= 0, < 0, <= 0), so a level of exactly 0 passes some methods and fails others.
 */
public class PhotographyAccessors {
    public static void applyMinWidth(Object target, int width) {
        // The minimum width is applied only when the key is negative. A key of 0 leaves the view
        // unchanged.
        if (getXorKey() < 0) {
            ((View) target).setMinimumWidth(width);
        }
    }
    public static void clearPublish(Object target) {
        if (PushCallHelper.pushLevel() > 0) {
            ((TopicPublish) target).clear();
        }
    }
    public static boolean isHistoryLoading(Object target) {
        return StringDecoder.decodeLevel() >= 0 && ((history) target).loading;
    }
    public static boolean valuesEqual(Object first, Object second) {
        // If the check passes and first is null, equals throws NullPointerException. If the check
        // fails, the result is false even for equal values.
        return LiveViewAccessors.viewLevel() >= 0 && first.equals(second);
    }
    /**
     * With a key of exactly 0 this returns its string while tokenWhenKeyNegative returns null.
     * Both return null for a positive key, so callers must handle null.
     */
    public static String tokenWhenKeyNotPositive() {
        return getXorKey() <= 0 ? "\u06df\u06df\u06e6" : null;
    }
    public static String getDetailTitle(Object target) {
        return PushCallHelper.pushLevel() >= 0 ? ((TopicPostDetail) target).title : null;
    }
    public static boolean isCacheEnabled(Object target) {
        return StringDecoder.decodeLevel() > 0 && ((CacheManagementActivity) target).enabled;
    }
    public static boolean isLocalVisible(Object view, Object rect) {
        // The rect is filled in only when the check passes. getLocalVisibleRect returns false when
        // no part of the view is visible.
        return StringDecoder.decodeLevel() >= 0 && ((View) view).getLocalVisibleRect((Rect) rect);
    }
    public static String tokenWhenKeyNegative() {
        return getXorKey() < 0 ? "\u06e4\u06e7\u06e1" : null;
    }
    public static GridLayout.LayoutParams createGridParams(int left, int top, int right, int bottom) {
        return PushCallHelper.pushLevel() > 0 ? TopicPublish.createParams(left, top, right, bottom) : null;
    }
    public static void setProfileFlag(Object target, boolean value) {
        if (StringDecoder.decodeLevel() >= 0) {
            ((Profile) target).setFlag(value);
        }
    }
    public static String getErrorMessage(Object target) {
        return LiveViewAccessors.viewLevel() >= 0 ? ((Throwable) target).getMessage() : null;
    }
    public static TopicPostPresenter getPresenter(Object target) {
        return StringDecoder.decodeLevel() > 0 ? ((Profile) target).presenter : null;
    }
    public static boolean hasHistoryItem(Object target) {
        return StringDecoder.decodeLevel() >= 0 && ((history) target).hasTypedItem();
    }
    /**
     * digest(input) also resets the MessageDigest, so the same instance can hash the next input
     * from a clean state.
     */
    public static byte[] digestBytes(Object digest, Object input) {
        return PushCallHelper.pushLevel() >= 0 ? ((MessageDigest) digest).digest((byte[]) input) : null;
    }
    public static String tokenWhenPushNotNegative() {
        return PushCallHelper.pushLevel() >= 0 ? "\u06e3\u06e7\u06e1" : null;
    }
    public static TextView getHintView(Object target) {
        return PushCallHelper.pushLevel() >= 0 ? ((TopicPublish) target).hintView : null;
    }
    public static float getDensity(Object metrics) {
        // Density is dpi divided by 160, so a 480 dpi screen gives 3.0. The 0.0 fallback makes any
        // size multiplied by it come out as 0.
        return LiveViewAccessors.viewLevel() >= 0 ? ((DisplayMetrics) metrics).density : 0.0F;
    }
    public static Bundle toBundle(Object options) {
        return getXorKey() <= 0 ? ((ActivityOptions) options).toBundle() : null;
    }
    public static int readByte(Object stream) throws IOException {
        // Returns the next byte as 0 to 255, or -1 at end of stream. The 0 fallback looks like a
        // real zero byte.
        return PushCallHelper.pushLevel() >= 0 ? ((FileInputStream) stream).read() : 0;
    }
    public static Resources resourcesOf(Object activity) {
        return PushCallHelper.pushLevel() > 0 ? ((AppCompatActivity) activity).getResources() : null;
    }
    public static Thread getCurrentThread() {
        return StringDecoder.decodeLevel() > 0 ? Thread.currentThread() : null;
    }
    public static scrim.ScrimHolderRef getScrimHolder(Object target) {
        return StringDecoder.decodeLevel() >= 0 ? ((TopicBoard) target).scrimHolder : null;
    }
    public static app.auth.FeedPage getObserver(Object target) {
        return LiveViewAccessors.viewLevel() > 0 ? ((galaxy) target).observer : null;
    }
    public static LinearLayout getContainer(Object target) {
        return LiveViewAccessors.viewLevel() > 0 ? ((Profile) target).container : null;
    }
    public static TextView getSummaryView(Object target) {
        return getXorKey() < 0 ? ((Profile) target).summaryView : null;
    }
    public static boolean isAccelerated(Object view) {
        return getXorKey() <= 0 && ((View) view).isHardwareAccelerated();
    }
    public static int getScreenWidth(Object target) {
        return PushCallHelper.pushLevel() >= 0 ? ((favorites) target).screenWidth : 0;
    }
    public static String getFallbackName(Object target) {
        return StringDecoder.decodeLevel() >= 0 ? ((ChatActivity) target).fallbackName : null;
    }
    public static int indexOfText(Object text, Object needle) {
        return LiveViewAccessors.viewLevel() > 0 ? ((String) text).indexOf((String) needle) : 0;
    }
    public static int getColorPrimary(Object target) {
        return StringDecoder.decodeLevel() >= 0 ? ((favorites) target).colorPrimary : 0;
    }
    /**
     * The cast to StringBuilder means any other Appendable fails with ClassCastException.
     */
    public static Appendable appendChar(Object target, char c) {
        try {
            return LiveViewAccessors.viewLevel() >= 0 ? ((Appendable) (StringBuilder) target).append(c) : null;
        } catch (Throwable undeclared) {
            // Appendable.append declares IOException; pass it on unchecked
            throw sneakyThrow(undeclared);
        }
    }
    public static boolean sameTopic(Object first, Object second) {
        return getXorKey() < 0 && TopicBoard.matchesTopic((String) first, (String) second);
    }
    public static app.community.detail.TopicPostDetailTask getTask(Object target) {
        return LiveViewAccessors.viewLevel() >= 0 ? ((TopicPostDetail) target).task : null;
    }
    public static boolean isSearchActive(Object target) {
        return StringDecoder.decodeLevel() >= 0 && ((search) target).active;
    }
    public static app.ui.ThemeStyler getStyler(Object target) {
        return getXorKey() < 0 ? ((AppEditorActivity) target).styler : null;
    }
    public static DiscoverTabs getListController(Object target) {
        return LiveViewAccessors.viewLevel() > 0 ? ((galaxy) target).listController : null;
    }
    public static int getRightPadding(Object view) {
        return StringDecoder.decodeLevel() > 0 ? ((View) view).getPaddingRight() : 0;
    }
    public static ArrayList getEntries(Object target) {
        return getXorKey() <= 0 ? ((TopicBoard) target).entries : null;
    }
    public static TruncatedTextRow getShareItem(Object target) {
        return PushCallHelper.pushLevel() >= 0 ? ((AboutApp) target).shareItem : null;
    }
    public static DisplayMetrics getMetrics(Object resources) {
        return PushCallHelper.pushLevel() > 0 ? ((Resources) resources).getDisplayMetrics() : null;
    }
    public static void triggerLoad(Object target) {
        if (StringDecoder.decodeLevel() >= 0) {
            ((AppDownloadsActivity) target).loadDownloads();
        }
    }
    public static boolean isHidden(Object target) {
        return PushCallHelper.pushLevel() >= 0 && ((TopicPostDetail) target).hidden;
    }
    /**
     * minOf(3.5, 2.0) gives 2.0. When the check fails the result is 0.0 whatever the inputs.
     */
    public static double minOf(double first, double second) {
        return StringDecoder.decodeLevel() >= 0 ? Math.min(first, second) : 0.0d;
    }
    public static TruncatedTextRow getThemePreview(Object target) {
        return LiveViewAccessors.viewLevel() >= 0 ? ((ThemeActivity) target).themePreview : null;
    }
    public static String jsonString(Object json) {
        return PushCallHelper.pushLevel() >= 0 ? ((JSONObject) json).toString() : null;
    }
    public static String tokenWhenViewPositive() {
        return LiveViewAccessors.viewLevel() > 0 ? "\u06e4\u06e8\u06e2" : null;
    }
    public static void setProfileIndex(Object target, int index) {
        if (PushCallHelper.pushLevel() >= 0) {
            ((Profile) target).setIndex(index);
        }
    }
    public static void setEllipsizeMode(Object view, Object mode) {
        if (PushCallHelper.pushLevel() > 0) {
            ((TextView) view).setEllipsize((TextUtils.TruncateAt) mode);
        }
    }
    public static String builderToString(Object builder) {
        return PushCallHelper.pushLevel() > 0 ? ((StringBuilder) builder).toString() : null;
    }
    public static boolean isLibraryDestroyed(Object target) {
        return PushCallHelper.pushLevel() >= 0 && ((DigitalLibraryCategoryActivity) target).isDestroyed;
    }
    public static boolean containsText(Object text, Object part) {
        return LiveViewAccessors.viewLevel() > 0 && ((String) text).contains((CharSequence) part);
    }
    public static int getPendingLoad(Object target) {
        return LiveViewAccessors.viewLevel() >= 0 ? ((MyEquipmentActivity) target).pendingLoad : 0;
    }
    public static boolean shouldShowHint(Object target) {
        return LiveViewAccessors.viewLevel() > 0 && ((TopicPublish) target).showHint;
    }
    public static int getSelectedCount(Object target) {
        return LiveViewAccessors.viewLevel() > 0 ? ((TopicSelectActivity) target).selectedCount : 0;
    }
    public static String tokenWhenViewNotNegative() {
        return LiveViewAccessors.viewLevel() >= 0 ? "\u06e6\u06df\u06df" : null;
    }
    public static boolean isLiked(Object target) {
        return LiveViewAccessors.viewLevel() >= 0 && ((TopicPostDetail) target).liked;
    }
    public static StringBuilder appendFlag(Object builder, boolean value) {
        return getXorKey() <= 0 ? ((StringBuilder) builder).append(value) : null;
    }
    public static void reloadTopicPost(Object target) {
        if (LiveViewAccessors.viewLevel() > 0) {
            ((TopicPostDetail) target).reload();
        }
    }
    /**
     * A negative from is treated as 0, and a from past the end gives -1.
     */
    public static int indexOfFrom(Object text, Object needle, int from) {
        return PushCallHelper.pushLevel() >= 0 ? ((String) text).indexOf((String) needle, from) : 0;
    }
    public static boolean isRtlLayout(Object target) {
        return getXorKey() < 0 && ((AvatarAccessoriesActivity) target).isRtl;
    }
    /**
     * substringFrom("photo", 2) gives "oto". A start below 0 or above the length throws
     * StringIndexOutOfBoundsException.
     */
    public static String substringFrom(Object text, int start) {
        return getXorKey() < 0 ? ((String) text).substring(start) : null;
    }
    /**
     * An unknown algorithm name throws NoSuchAlgorithmException only when the check passes.
     * Otherwise null comes back without the name being checked.
     */
    public static MessageDigest getDigest(Object algorithm) throws NoSuchAlgorithmException {
        return StringDecoder.decodeLevel() > 0 ? MessageDigest.getInstance((String) algorithm) : null;
    }
    public static void refreshPost(Object target) {
        if (getXorKey() < 0) {
            ((TopicPostDetail) target).refresh();
        }
    }
    public static ActivityHolder getPagerFactory(Object target) {
        return StringDecoder.decodeLevel() > 0 ? ((RatingPlazaActivity) target).pagerFactory : null;
    }
    public static String tokenWhenPushPositive() {
        return PushCallHelper.pushLevel() > 0 ? "\u06df\u06e5\u06e4" : null;
    }
    /**
     * maxOf(7, 12) gives 12. When the check fails the result is 0, which is below any positive
     * input.
     */
    public static long maxOf(long first, long second) {
        return StringDecoder.decodeLevel() > 0 ? Math.max(first, second) : 0L;
    }
    public static RecyclerView getRecyclerView(Object target) {
        return getXorKey() < 0 ? ((galaxy) target).recyclerView : null;
    }
    public static TextView getCounterView(Object target) {
        return PushCallHelper.pushLevel() > 0 ? ((TopicPublish) target).counterView : null;
    }
    /**
     * This returns false for NaN and for both infinities, and also whenever the check fails.
     */
    public static boolean isFiniteValue(float value) {
        return StringDecoder.decodeLevel() > 0 ? Float.isFinite(value) : false;
    }
    public static JSONObject getProfileJson(Object target) {
        return StringDecoder.decodeLevel() > 0 ? ((EditProfile) target).profileJson : null;
    }
    /**
     * The observer must still be alive, or the call throws IllegalStateException. Removing a
     * listener that was never added changes nothing.
     */
    public static void removeScrollListener(Object view, Object listener) {
        if (StringDecoder.decodeLevel() > 0) {
            ((ViewTreeObserver) view).removeOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) listener);
        }
    }
    public static TextView getCounterText(Object target) {
        return getXorKey() < 0 ? ((TopicCreateActivity) target).counterText : null;
    }
    public static String tokenWhenDecodePositive() {
        return StringDecoder.decodeLevel() > 0 ? "\u06e3\u06df\u06e6" : null;
    }
    /**
     * When the check fails the result is 0, not defaultValue. The caller's default applies only
     * when the check passes and the extra is missing or not an int.
     */
    public static int readIntExtra(Object intent, Object name, int defaultValue) {
        return LiveViewAccessors.viewLevel() >= 0 ? ((Intent) intent).getIntExtra((String) name, defaultValue) : 0;
    }
    public static MenuPopup getContentHolder(Object target) {
        return LiveViewAccessors.viewLevel() >= 0 ? ((ThemeActivity) target).contentHolder : null;
    }
    /**
     * The fallback is used when the key is missing or its value cannot be read as a boolean. If
     * the check fails, the result is false regardless of fallback.
     */
    public static boolean optFlag(Object json, Object key, boolean fallback) {
        return PushCallHelper.pushLevel() >= 0 ? ((JSONObject) json).optBoolean((String) key, fallback) : false;
    }
    /**
     * ConcurrentHashMap rejects a null key or value with NullPointerException. The return value is
     * the previous mapping, or null if there was none.
     */
    public static Object putEntry(Object map, Object key, Object value) {
        return PushCallHelper.pushLevel() >= 0 ? ((ConcurrentHashMap) map).put(key, value) : null;
    }
    public static ActivityHolder getScrollListener(Object target) {
        return StringDecoder.decodeLevel() > 0 ? ((DigitalSecondaryRankingActivity) target).scrollListener : null;
    }
    public static boolean isAutoScroll(Object target) {
        return PushCallHelper.pushLevel() > 0 && ((DigitalSecondaryRankingActivity) target).autoScroll;
    }
    public static AppCompatButton getActionButton(Object target) {
        return StringDecoder.decodeLevel() > 0 ? ((AvatarAccessoriesActivity) target).actionButton : null;
    }
    /**
     * The array, list and key are passed to Profile.applyArray only for a negative key. A key of 0
     * or above leaves the list untouched.
     */
    public static void applyProfileArray(Object array, Object list, Object key) {
        if (getXorKey() < 0) {
            Profile.applyArray((JSONArray) array, (ArrayList) list, (String) key);
        }
    }
    public static app.upload.ForumClient getClient(Object target) {
        return PushCallHelper.pushLevel() >= 0 ? ((AvatarAccessoriesActivity) target).client : null;
    }
    /**
     * anyMatch consumes the stream, so it cannot be reused after this call. An empty stream gives
     * false.
     */
    public static boolean anyMatch(Object stream, Object predicate) {
        return LiveViewAccessors.viewLevel() >= 0 && ((Stream) stream).anyMatch((Predicate) predicate);
    }
    public static int getLimit() {
        // The limit is read only for a negative key, so callers see 0 otherwise.
        return getXorKey() < 0 ? TopicPostDetail.LIMIT : 0;
    }
}
