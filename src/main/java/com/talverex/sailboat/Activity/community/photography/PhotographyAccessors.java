package com.talverex.sailboat.Activity.community.photography;
import app.adapter.EquipmentAdapter;
import app.adapter.ActivityHolder;

import app.ui.settings.TruncatedTextRow;

import app.dispatch.MenuPopup;

import app.community.detail.Dispatcher;
import app.community.detail.VideoFeedController;
import app.community.feed.StarRatingBar;

import chat.ChatActivityHolder;

import app.callback2.TabStripView;
import app.callback2.ElasticScrollView;

import app.live.player.VideoPlayerView;
import app.discover.AppCollectionsPage;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppCollectionsActivity;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;
import com.talverex.sailboat.setting.LaboratoryActivity;
import com.talverex.sailboat.setting.ThemeActivity;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each accessor checks a flowState() value before it acts; the comparison used (> 0, >= 0, < 0 or
 * <= 0) differs from method to method. When the check fails, getters return 0, 0L, 0.0, false or
 * null, and void methods do nothing. Callers cannot tell a closed check apart from a real zero,
 * false or null. Changing one comparison changes only that accessor.
 */
public class PhotographyAccessors {
    /**
     * Public and mutable. Nothing in this class reads it; decodeShorts takes its seed as an
     * argument.
     */
    public static int stateSeed = -343;

    // XOR-decodes len shorts of data, starting at offset, with seed.
    public static String decodeShorts(short[] data, int offset, int len, int seed) {
        // A negative len throws NegativeArraySizeException, and len 0 yields an empty string.
        // offset + len must not exceed data.length, or the loop throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // The short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits, so a negative seed such as -343 works. For example, 0x44 ^ 5 = 0x41,
            // which gives 'A'.
            chars[i] = (char) (data[offset + i] ^ seed);
        }
        return new String(chars);
    }

    /**
     * All Object parameters are cast without checks. A value of the wrong type throws
     * ClassCastException, and a null target throws NullPointerException when a field or method is
     * reached. Both happen only if the check passes.
     */
    public static int readLadderCount(Object a) {
        return PushCallHelper.flowState() > 0 ? ((PhonePriceLadderActivity) a).hasSavedState : 0;
    }

    /**
     * When the check passes, begin and end must satisfy 0 <= begin <= end <= length, or
     * String.codePointCount throws IndexOutOfBoundsException. A surrogate pair counts once, so a
     * letter followed by one pair over the range 0 to 3 gives 2.
     */
    public static int countCodePoints(Object s, int a, int b) {
        return PushCallHelper.flowState() >= 0 ? ((String) s).codePointCount(a, b) : 0;
    }

    public static SharedPreferences getSearchPrefs(Object a) {
        return PushCallHelper.flowState() > 0 ? ((search) a).pendingLoad : null;
    }

    /**
     * The marker methods return a fixed literal only when their check passes, and null otherwise.
     * Callers that compare the result must allow for null.
     */
    public static String markE8E8() {
        return flowState() <= 0 ? "\u06e8\u06e8" : null;
    }

    public static ElasticScrollView getBitmapUtils(Object a) {
        return StringDecoder.flowState() >= 0 ? ((galaxy) a).progressView2 : null;
    }

    public static double computePriceFor(Object a, Object row) {
        return StringDecoder.flowState() > 0 ? ((PhonePriceLadderActivity) a).computePrice((JSONObject) row) : 0.0;
    }

    public static TextView getTopicHintView(Object a) {
        return flowState() < 0 ? ((TopicPublish) a).hintView : null;
    }

    public static void removeHistoryItems(Object a, int type) {
        if (PushCallHelper.flowState() >= 0) {
            ((history) a).removeItemsOfType(type);
        }
    }

    public static void setDraftTitle(Object a, Object s) {
        if (LiveViewAccessors.flowState() > 0) {
            ((TopicPublish) a).setDraftTitle((String) s);
        }
    }

    /**
     * a must be a non-null String when the check passes. b may be anything, and a non-String b
     * simply gives false.
     */
    public static boolean equalsValue(Object a, Object b) {
        return flowState() < 0 ? ((String) a).equals(b) : false;
    }

    public static void setTextSafe(Object tv, Object s) {
        if (flowState() < 0) {
            ((TextView) tv).setText((CharSequence) s);
        }
    }

    /**
     * A closed check leaves the counter unchanged and returns 0. An open check can also return 0,
     * when the counter goes from -1 to 0.
     */
    public static int incrementCounter(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((AtomicInteger) a).incrementAndGet() : 0;
    }

    public static LinearLayout getContentFrame(Object a) {
        return LiveViewAccessors.flowState() >= 0 ? ((search) a).contentFrame : null;
    }

    public static VideoPlayerView getRowView(Object a) {
        return StringDecoder.flowState() > 0 ? ((TopicPostDetail) a).rowView : null;
    }

    public static ArrayList getSelectedItems(Object a) {
        return flowState() < 0 ? ((TopicSelectActivity) a).lazyValue : null;
    }

    public static int getTopPadding(Object a) {
        return PushCallHelper.flowState() > 0 ? ((MyEquipmentActivity) a).paddingTop : 0;
    }

    public static String markE4E1E3() {
        return LiveViewAccessors.flowState() >= 0 ? "\u06e4\u06e1\u06e3" : null;
    }

    public static JSONObject getLayoutConfig(Object obj) {
        return LiveViewAccessors.flowState() > 0 ? ((TopicBoard) obj).layoutConfig : null;
    }

    public static ChatActivityHolder getChatState(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((ChatActivity) a).isRecording : null;
    }

    public static String markE8E2E6() {
        return flowState() < 0 ? "\u06e8\u06e2\u06e6" : null;
    }

    public static void addKeyword(Object a, Object s) {
        if (flowState() < 0) {
            ((BlockedKeywordsActivity) a).addKeyword((String) s);
        }
    }

    public static ArrayList getPageIndexList(Object chatController) {
        return PushCallHelper.flowState() >= 0 ? ((TopicPublish) chatController).pageIndex : null;
    }

    public static void refreshListCall(Object o) {
        if (PushCallHelper.flowState() > 0) {
            ((search) o).refreshList();
        }
    }

    /**
     * This returns null when the check fails, so a caller that builds a Handler from the result
     * must not rely on it being non-null.
     */
    public static Looper getMainLooper() {
        return flowState() <= 0 ? Looper.getMainLooper() : null;
    }

    public static void drawBitmapRect(Object canvas, Object bitmap, Object src, Object dst, Object paint) {
        if (StringDecoder.flowState() > 0) {
            ((Canvas) canvas).drawBitmap((Bitmap) bitmap, (Rect) src, (RectF) dst, (Paint) paint);
        }
    }

    public static boolean isActive(Object o) {
        return LiveViewAccessors.flowState() >= 0 ? ((TopicPostDetail) o).active : false;
    }

    public static ImageView getAvatarView(Object a) {
        return PushCallHelper.flowState() >= 0 ? ((TopicBoard) a).avatarView : null;
    }

    public static TextView getPendingLabel(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((TopicPublish) a).pendingLoad : null;
    }

    /**
     * Color.red takes bits 16 to 23, so 0xFF336699 gives 0x33, which is 51.
     */
    public static int getRed(int color) {
        return LiveViewAccessors.flowState() > 0 ? Color.red(color) : 0;
    }

    public static int getItemTypeOf(Object row) {
        return LiveViewAccessors.flowState() >= 0 ? favorites.getItemType((JSONObject) row) : 0;
    }

    public static long getLastUpdated(Object detail) {
        return LiveViewAccessors.flowState() > 0 ? ((TopicPostDetail) detail).lastUpdated : 0L;
    }

    public static LinearLayout getSubmitButton(Object a) {
        return LiveViewAccessors.flowState() >= 0 ? ((TopicPostDetail) a).submitButton : null;
    }

    public static void setHeaderVisible(Object a, boolean visible) {
        if (LiveViewAccessors.flowState() >= 0) {
            ((Profile) a).setHeaderVisible(visible);
        }
    }

    public static ArrayList getItems(Object adapter) {
        return flowState() <= 0 ? ((history) adapter).items : null;
    }

    /**
     * When the check fails, the count is not decremented, and threads waiting in await() on this
     * latch stay blocked.
     */
    public static void countDownLatch(Object latch) {
        if (PushCallHelper.flowState() > 0) {
            ((CountDownLatch) latch).countDown();
        }
    }

    public static String markE5E1E7() {
        return PushCallHelper.flowState() > 0 ? "\u06e5\u06e1\u06e7" : null;
    }

    public static VideoFeedController getDraft(Object content) {
        return flowState() <= 0 ? ((TopicPostDetail) content).isRtl : null;
    }

    public static void drawRoundRect(Object canvas, Object rect, float rx, float ry, Object paint) {
        if (StringDecoder.flowState() > 0) {
            ((Canvas) canvas).drawRoundRect((RectF) rect, rx, ry, (Paint) paint);
        }
    }

    /**
     * The five-argument registerReceiver with flags exists from API 26. It returns the current
     * sticky Intent matching the filter, or null. This method also returns null when the check
     * fails, and in that case the receiver is never registered.
     */
    public static Intent registerReceiverCompat(Object context, Object receiver, Object filter, Object permission, Object scheduler, int flags) {
        return StringDecoder.flowState() > 0
                ? ((Context) context)
                .registerReceiver((BroadcastReceiver) receiver, (IntentFilter) filter, (String) permission, (Handler) scheduler, flags) : null;
    }

    public static AppCollectionsPage getCollectionsAccent(Object painter) {
        return StringDecoder.flowState() >= 0 ? ((AppCollectionsActivity) painter).accentColor : null;
    }

    public static void clearTopicPostDetail(Object o) {
        if (flowState() <= 0) {
            ((TopicPostDetail) o).clearAll();
        }
    }

    public static TabStripView getAdapter2(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((galaxy) a).adapter2 : null;
    }

    public static boolean isTopicPinned(Object row) {
        return flowState() < 0 ? ((TopicBoard) row).isPinned : false;
    }

    public static boolean isTopicPublishEnabled(Object holder) {
        return PushCallHelper.flowState() > 0 ? ((TopicPublish) holder).isEnabled : false;
    }

    public static EquipmentAdapter getCategoryName(Object content) {
        return LiveViewAccessors.flowState() > 0 ? ((MyEquipmentActivity) content).categoryName : null;
    }

    public static int getPaddingStart(Object layout) {
        return flowState() < 0 ? ((PasswordLoginActivity) layout).paddingStart : 0;
    }

    /**
     * Html.fromHtml(String, int) exists from API 24. A null source string is passed straight
     * through to it.
     */
    public static Spanned parseHtml(Object a, int b) {
        return flowState() < 0 ? Html.fromHtml((String) a, b) : null;
    }

    public static Object optJsonValue(Object a, Object s) {
        return StringDecoder.flowState() >= 0 ? ((JSONObject) a).opt((String) s) : null;
    }

    public static String markE4DFE0() {
        return flowState() <= 0 ? "\u06e4\u06df\u06e0" : null;
    }

    public static String markE8E0E8() {
        return flowState() <= 0 ? "\u06e8\u06e0\u06e8" : null;
    }

    /**
     * When the check fails, the result is 0.0F rather than either argument. If either argument is
     * NaN, Math.max returns NaN.
     */
    public static float maxOf(float a, float b) {
        return flowState() < 0 ? Math.max(a, b) : 0.0F;
    }

    public static ArrayList getPageCounts(Object a) {
        return flowState() <= 0 ? ((galaxy) a).pageCount : null;
    }

    public static String buildKey(Object a, Object b) {
        return PushCallHelper.flowState() >= 0 ? TopicPostDetail.buildKey((String) a, (JSONObject) b) : null;
    }

    public static String markE7() {
        return StringDecoder.flowState() >= 0 ? "\u06e7" : null;
    }

    public static void updateProgress(Object a, int progress) {
        if (StringDecoder.flowState() > 0) {
            ((galaxy) a).updateProgress(progress);
        }
    }

    public static ActivityHolder getActionTask(Object layout) {
        return StringDecoder.flowState() > 0 ? ((DigitalReleaseActivity) layout).adapter : null;
    }

    public static boolean isSourceChanged(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((TopicPostDetail) a).sourceChanged : false;
    }

    public static String getLoadingMore(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((TopicBoard) a).loadingMore : null;
    }

    public static int getDetailGroup(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((TopicPostDetail) a).detailGroup : 0;
    }

    public static boolean isReceiverRegistered(Object listener) {
        return LiveViewAccessors.flowState() >= 0 ? ((TopicPostDetail) listener).receiverRegistered : false;
    }

    public static String markE8DFE4() {
        return PushCallHelper.flowState() > 0 ? "\u06e8\u06df\u06e4" : null;
    }

    public static int getMaxRows(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((TopicBoard) a).maxRows : 0;
    }

    public static void setRows(Object a, Object rows) {
        if (StringDecoder.flowState() >= 0) {
            ((TopicBoard) a).setRows((JSONArray) rows);
        }
    }

    /**
     * val is unboxed through the Integer overload, so it must be an Integer or null. A Long or
     * other Number throws ClassCastException.
     */
    public static void putInteger(Object values, Object key, Object val) {
        if (PushCallHelper.flowState() >= 0) {
            ((ContentValues) values).put((String) key, (Integer) val);
        }
    }

    public static app.ui.settings.ExpandableLayout getExpandable(Object a) {
        return PushCallHelper.flowState() >= 0 ? ((AppEditorActivity) a).progressView2 : null;
    }

    public static Dispatcher getListener(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((PostEditHistoryActivity) a).listener : null;
    }

    public static Toolbar getToolbar(Object a) {
        return flowState() <= 0 ? ((favorites) a).toolbar : null;
    }

    public static TruncatedTextRow getTextView(Object a) {
        return StringDecoder.flowState() >= 0 ? ((LaboratoryActivity) a).textView : null;
    }

    public static String markE3E4E8() {
        return flowState() < 0 ? "\u06e3\u06e4\u06e8" : null;
    }

    public static StarRatingBar getAdapterDelegate(Object a) {
        return LiveViewAccessors.flowState() >= 0 ? ((TopicBoard) a).gridAdapter : null;
    }

    public static String getDefaultTag(Object a) {
        return PushCallHelper.flowState() > 0 ? ((galaxy) a).defaultTag : null;
    }

    public static void setTextColorValue(Object textView, int color) {
        if (LiveViewAccessors.flowState() >= 0) {
            ((TextView) textView).setTextColor(color);
        }
    }

    public static void requestQrCode(Object a) {
        if (PushCallHelper.flowState() > 0) {
            ((QrLoginActivity) a).requestQrCode();
        }
    }

    /**
     * The arguments are forwarded in the same order. title and content must be Strings or null.
     */
    public static void applyPost(Object a, boolean accessible, long id, boolean future, Object title, Object content, boolean editable) {
        if (StringDecoder.flowState() >= 0) {
            ((TopicPostDetail) a).applyPost(accessible, id, future, (String) title, (String) content, editable);
        }
    }

    public static String markE6E6DF() {
        return StringDecoder.flowState() > 0 ? "\u06e6\u06e6\u06df" : null;
    }

    public static TextView getNameView(Object content) {
        return flowState() <= 0 ? ((Profile) content).nameView : null;
    }

    public static void setVisibilityValue(Object imageView, int visibility) {
        if (PushCallHelper.flowState() > 0) {
            ((ImageView) imageView).setVisibility(visibility);
        }
    }

    public static AtomicInteger getPendingCount(Object a) {
        return PushCallHelper.flowState() > 0 ? ((VideoPublishActivity) a).pendingCount : null;
    }

    public static MenuPopup getHeaderHolder(Object a) {
        return LiveViewAccessors.flowState() >= 0 ? ((ThemeActivity) a).headerHolder : null;
    }

    public static void setChannelDescription(Object channel, Object s) {
        if (PushCallHelper.flowState() >= 0) {
            ((NotificationChannel) channel).setDescription((String) s);
        }
    }

    /**
     * This delegates to PhotoSubmissionActivity.createBackground and returns null when the check
     * fails. Callers setting the result as a view background then get no background.
     */
    public static GradientDrawable createBackground(int color, int radiusDp) {
        return LiveViewAccessors.flowState() > 0 ? PhotoSubmissionActivity.createBackground(color, radiusDp) : null;
    }
}
