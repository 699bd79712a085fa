/*
 * Gathers static helpers that read fields of, call methods on, or pass library calls through to
 * many screen classes and platform types, taking the receiver as Object or as a typed parameter.
 * Most bodies first test the sign of a number from a guard method: this class's flowState (-1),
 * guardValue (-2) or getXorKey (worked out from xorKey), or a like-named method of PushCallHelper,
 * StringDecoder or LiveViewAccessors. On the other branch they return null, 0 or false, or skip
 * the call. decodeShorts turns XORed short tables into text, and many aliases lead to it. Every
 * other int field starts as a copy of stateSeed, and no call order is required.
 */
package com.talverex.sailboat.Activity.community.photography;
import app.adapter.EquipmentAdapter;
import app.adapter.ActivityHolder;

import app.ui.settings.TruncatedTextRow;

import app.dispatch.MenuPopup;

import app.community.detail.Dispatcher;
import app.community.detail.VideoFeedController;
import app.community.feed.StarRatingBar;

import app.chat.ChatActivityHolder;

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
import app.notifications.TaskRunnable2;
import app.ui3.ThemeColors;
import com.google.android.material.appbar.AppBarLayout;
import app.sheet.ConfirmDialog;
import app.ui.settings.Bounds;
import app.chat.ChatScreen;
import app.discover.DigitalLibraryView;
import app.avatar.AvatarView;
import com.google.android.material.card.MaterialCardView;
import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;
import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.materialColor;
import com.talverex.sailboat.push.NotificationKeepAliveService;
import com.talverex.sailboat.setting.PrivacyActivity;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import topicselect.TopicSelectAdapter;
import postdetail.PostDetailAdapter;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.setting.CacheManagementActivity;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import java.text.DateFormat;
import java.text.ParseException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumMap;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import app.adapter.ActivityHolder;
import app.ui.settings.CacheGeneration;
import app.profile.ProfileListAdapter;
import app.galaxy.ui.FrequentBoardsSection;
import app.community.feed.PendingPublishBanner;
import app.topic.TopicBoardLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.search.view.TextFlowLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.largetitle.DialogButtonModel;
import android.view.Window;
import com.google.android.material.appbar.AppBarLayout;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.setting.NotificationSettingsActivity;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import app.widget.RoundedCardView;
import app.adapter.BackPressHandler;
import app.refresh.PullToRefreshLayout;
import app.galaxy.ui.FrequentUsersPanel;
import app.topic.TopicSelectPage;
import android.content.ComponentName;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import app.community.detail.ReplyListController;
import androidx.activity.result.ActivityResultLauncher;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.setting.AboutApp;
import java.io.OutputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import app.topic.presenter.TopicPostPresenter;
import app.discover.DiscoverTabs;
import android.app.ActivityOptions;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import androidx.appcompat.app.AppCompatActivity;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.stream.Stream;
import appmanage.PageCounter;
import downloads.DownloadCounter;
import app.media2.ImageLoader;
import profileload.ProfileLoader;
import profilestats.StatsView;
import qrcard.CardRenderer;
import ranking.RankingList;
import searchui.ColorFlags;
import app.ui.settings.SettingItem;
import app.ui.settings.ToggleSwitch;
import videoupload.VideoUploader;
import android.app.Application;
import android.graphics.Shader;
import android.graphics.drawable.RippleDrawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity;
import java.io.InputStream;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import app.community.feed.ViewConfig;
import ui.toggle.ToggleRow;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.service.notification.StatusBarNotification;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.topic.WallpaperActivity;
import java.io.FileOutputStream;
import java.time.Instant;
import java.util.concurrent.Executor;
import android.view.animation.Animation;
import app.appversions.DownloadState;

/**
 * Holds no instance state: every member is static. The int fields are copies of stateSeed taken
 * once, when the class initializes, so a later assignment to stateSeed does not reach them. None
 * is final, so each copy can also be reassigned on its own.
 */
public class PhotographyAccessors {
    /**
     * Must stay above every field whose initializer names it, since a use by simple name before
     * its declaration does not compile; declared first, it gives each copy down to xorKey at the
     * end of the class the value -343.
     */
    public static int stateSeed = -343;
    /** The same seed, as the other classes read it. */
    public static int KEY = stateSeed, mask = stateSeed, seedE = stateSeed, xorKeyB = stateSeed, xorKeyE = stateSeed, xorMask = stateSeed, CODE_ALT = stateSeed, KEY_B = stateSeed, PHOTO_KEY_B = stateSeed, SEED = stateSeed, constant = stateSeed, keyC = stateSeed, keyMask = stateSeed, lengthKey = stateSeed, maskD = stateSeed, offsetA = stateSeed, seed = stateSeed, step = stateSeed, xorBase = stateSeed, xorSeed = stateSeed;

    // XOR-decodes len shorts of data, starting at offset, with seed.
    public static String decodeShorts(short[] data, int offset, int len, int seed) {
        // A negative len throws NegativeArraySizeException here, and an offset + len past the end
        // of data throws ArrayIndexOutOfBoundsException in the loop, so callers must pass a span
        // that lies inside the table.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // The XOR is done in int arithmetic and the char cast keeps its low 16 bits, so only
            // the low 16 bits of seed matter; for example, a stored 0x0063 with seed 0x0002 gives
            // 0x0061, the character 'a'. Negative shorts sign-extend before the XOR, and the cast
            // trims that off again.
            chars[i] = (char) (data[offset + i] ^ seed);
        }
        // A len of 0 builds the empty string without reading data, whatever offset is.
        return new String(chars);
    }

    /**
     * Reads hasSavedState only when PushCallHelper.flowState() is positive, otherwise 0; a
     * receiver that is not a PhonePriceLadderActivity throws ClassCastException once the guard
     * passes.
     */
    public static int readLadderCount(Object a) {
        return PushCallHelper.flowState() > 0 ? ((PhonePriceLadderActivity) a).hasSavedState : 0;
    }

    /**
     * Counts Unicode code points between char index a (inclusive) and b (exclusive), so a
     * surrogate pair counts once: for a letter followed by one emoji, countCodePoints(s, 0, 3) is
     * 2. Indexes outside 0..length, or a greater than b, throw IndexOutOfBoundsException.
     */
    public static int countCodePoints(Object s, int a, int b) {
        return PushCallHelper.flowState() >= 0 ? ((String) s).codePointCount(a, b) : 0;
    }

    public static SharedPreferences getSearchPrefs(Object a) {
        // Gives the search screen's pendingLoad field, typed SharedPreferences, when
        // PushCallHelper.flowState() is positive; any other value of the guard yields null.
        return PushCallHelper.flowState() > 0 ? ((search) a).pendingLoad : null;
    }

    /**
     * flowState() is the fixed -1, so the <= 0 test holds and the constant string is always
     * returned, never null.
     */
    public static String markE8E8() {
        return flowState() <= 0 ? "\u06e8\u06e8" : null;
    }

    public static ElasticScrollView getBitmapUtils(Object a) {
        // Hands back galaxy's progressView2 field, typed ElasticScrollView, whenever
        // StringDecoder.flowState() is zero or more.
        return StringDecoder.flowState() >= 0 ? ((galaxy) a).progressView2 : null;
    }

    public static double computePriceFor(Object a, Object row) {
        // Passes row to PhonePriceLadderActivity.computePrice as a JSONObject; when
        // StringDecoder.flowState() is not positive no price is computed and 0.0 comes back.
        return StringDecoder.flowState() > 0 ? ((PhonePriceLadderActivity) a).computePrice((JSONObject) row) : 0.0;
    }

    public static TextView getTopicHintView(Object a) {
        // With flowState() at -1 the < 0 test always holds, so TopicPublish's hintView field is
        // always read.
        return flowState() < 0 ? ((TopicPublish) a).hintView : null;
    }

    public static void removeHistoryItems(Object a, int type) {
        // Removes the history items of one type when PushCallHelper.flowState() is zero or more;
        // otherwise the call does nothing.
        if (PushCallHelper.flowState() >= 0) {
            ((history) a).removeItemsOfType(type);
        }
    }

    public static void setDraftTitle(Object a, Object s) {
        // The draft title is set only when LiveViewAccessors.flowState() is positive; s must be a
        // String or null, or the cast throws.
        if (LiveViewAccessors.flowState() > 0) {
            ((TopicPublish) a).setDraftTitle((String) s);
        }
    }

    public static boolean equalsValue(Object a, Object b) {
        // flowState() at -1 makes this a plain String.equals: a null a throws
        // NullPointerException, a null b gives false, and a b of another type, such as a
        // StringBuilder with the same text, gives false too.
        return flowState() < 0 ? ((String) a).equals(b) : false;
    }

    public static void setTextSafe(Object tv, Object s) {
        // Always runs, since flowState() is -1; s may be any CharSequence, spans included, while
        // the typed setText further down accepts only a String.
        if (flowState() < 0) {
            ((TextView) tv).setText((CharSequence) s);
        }
    }

    public static int incrementCounter(Object a) {
        // Adds one atomically and returns the new value; past Integer.MAX_VALUE it wraps to
        // Integer.MIN_VALUE. When LiveViewAccessors.flowState() is not positive nothing is added
        // and 0 comes back.
        return LiveViewAccessors.flowState() > 0 ? ((AtomicInteger) a).incrementAndGet() : 0;
    }

    public static LinearLayout getSearchContentFrame(Object a) {
        return LiveViewAccessors.flowState() >= 0 ? ((search) a).contentFrame : null;
    }

    public static VideoPlayerView getRowView(Object a) {
        return StringDecoder.flowState() > 0 ? ((TopicPostDetail) a).rowView : null;
    }

    public static ArrayList getSelectedItems(Object a) {
        // Always returns TopicSelectActivity's selectedPages list itself, not a copy, since
        // flowState() is -1; changes through it change the screen's list.
        return flowState() < 0 ? ((TopicSelectActivity) a).selectedPages : null;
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
        // Returns ChatActivity's isRecording field, typed ChatActivityHolder, and null whenever
        // LiveViewAccessors.flowState() is not positive.
        return LiveViewAccessors.flowState() > 0 ? ((ChatActivity) a).isRecording : null;
    }

    public static String markE8E2E6() {
        // flowState() is -1, so the < 0 test holds and this constant is returned on every call.
        return flowState() < 0 ? "\u06e8\u06e2\u06e6" : null;
    }

    public static void addKeyword(Object a, Object s) {
        // The keyword is always added, since flowState() is -1; s must be a String or null.
        if (flowState() < 0) {
            ((BlockedKeywordsActivity) a).addKeyword((String) s);
        }
    }

    public static ArrayList getPageIndexList(Object chatController) {
        // The parameter is cast to TopicPublish whatever its name, and pageIndex is read when
        // PushCallHelper.flowState() is zero or more.
        return PushCallHelper.flowState() >= 0 ? ((TopicPublish) chatController).pageIndex : null;
    }

    public static void refreshListCall(Object o) {
        if (PushCallHelper.flowState() > 0) {
            ((search) o).refreshList();
        }
    }

    public static Looper getMainLooper() {
        // flowState() is -1, so this always returns the main thread's Looper, the same value
        // mainLooper() returns with no guard.
        return flowState() <= 0 ? Looper.getMainLooper() : null;
    }

    public static void drawBitmapRect(Object canvas, Object bitmap, Object src, Object dst, Object paint) {
        // A null src draws the whole bitmap; the source area is scaled to fill dst, so a 100x100
        // bitmap drawn into a 50x200 RectF is squeezed across and stretched down. Drawing a
        // recycled bitmap throws.
        if (StringDecoder.flowState() > 0) {
            ((Canvas) canvas).drawBitmap((Bitmap) bitmap, (Rect) src, (RectF) dst, (Paint) paint);
        }
    }

    public static boolean isActive(Object o) {
        // Reads TopicPostDetail's active flag when LiveViewAccessors.flowState() is zero or more,
        // and answers false otherwise.
        return LiveViewAccessors.flowState() >= 0 ? ((TopicPostDetail) o).active : false;
    }

    public static ImageView getAvatarView(Object a) {
        return PushCallHelper.flowState() >= 0 ? ((TopicBoard) a).avatarView : null;
    }

    public static TextView getPendingLabel(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((TopicPublish) a).pendingLoad : null;
    }

    public static int getRed(int color) {
        // Color.red takes bits 16 to 23: for 0xFF336699 the result is 0x33, or 51. A
        // LiveViewAccessors.flowState() that is not positive gives 0 instead.
        return LiveViewAccessors.flowState() > 0 ? Color.red(color) : 0;
    }

    public static int getItemTypeOf(Object row) {
        // Goes to the static favorites.getItemType, so no favorites screen is needed, only a
        // JSONObject row.
        return LiveViewAccessors.flowState() >= 0 ? favorites.getItemType((JSONObject) row) : 0;
    }

    public static long getLastUpdated(Object detail) {
        // The post's lastUpdated value, or 0L when LiveViewAccessors.flowState() is not positive.
        return LiveViewAccessors.flowState() > 0 ? ((TopicPostDetail) detail).lastUpdated : 0L;
    }

    public static LinearLayout getSubmitButton(Object a) {
        return LiveViewAccessors.flowState() >= 0 ? ((TopicPostDetail) a).submitButton : null;
    }

    public static void setHeaderVisible(Object a, boolean visible) {
        // Shows or hides the profile header when LiveViewAccessors.flowState() is zero or more.
        if (LiveViewAccessors.flowState() >= 0) {
            ((Profile) a).setHeaderVisible(visible);
        }
    }

    public static ArrayList getHistoryItems(Object adapter) {
        // The parameter is cast to history whatever its name; flowState() at -1 means the items
        // list itself is always returned.
        return flowState() <= 0 ? ((history) adapter).items : null;
    }

    public static void countDownLatch(Object latch) {
        // Each call that passes the guard lowers the count by one and, when it reaches zero,
        // releases every thread waiting in await; calls after that leave it at zero.
        if (PushCallHelper.flowState() > 0) {
            ((CountDownLatch) latch).countDown();
        }
    }

    public static String markE5E1E7() {
        // The constant is returned only when PushCallHelper.flowState() is positive, so callers
        // may see null.
        return PushCallHelper.flowState() > 0 ? "\u06e5\u06e1\u06e7" : null;
    }

    public static VideoFeedController getDraft(Object content) {
        // Always reads TopicPostDetail's isRtl field, typed VideoFeedController, since flowState()
        // is -1 and the <= 0 test holds.
        return flowState() <= 0 ? ((TopicPostDetail) content).isRtl : null;
    }

    public static void drawRoundRect(Object canvas, Object rect, float rx, float ry, Object paint) {
        // rx and ry are the x and y radii of the corner ovals in pixels; equal values give
        // circular corners and 0 gives square ones.
        if (StringDecoder.flowState() > 0) {
            ((Canvas) canvas).drawRoundRect((RectF) rect, rx, ry, (Paint) paint);
        }
    }

    public static Intent registerReceiverCompat(Object context, Object receiver, Object filter, Object permission, Object scheduler, int flags) {
        // Registers with a required sender permission and a Handler whose thread runs onReceive; a
        // null scheduler means the main thread. flags carries the exported choice that newer
        // Android releases demand for receivers of non-system broadcasts. The returned Intent is
        // the current sticky broadcast matching filter, or null.
        return StringDecoder.flowState() > 0
                ? ((Context) context)
                .registerReceiver((BroadcastReceiver) receiver, (IntentFilter) filter, (String) permission, (Handler) scheduler, flags) : null;
    }

    public static AppCollectionsPage getCollectionsAccent(Object painter) {
        // Returns AppCollectionsActivity's collectionsController, typed AppCollectionsPage,
        // whenever StringDecoder.flowState() is zero or more.
        return StringDecoder.flowState() >= 0 ? ((AppCollectionsActivity) painter).collectionsController : null;
    }

    public static void clearTopicPostDetail(Object o) {
        // clearAll always runs, since flowState() is -1 and the <= 0 test holds.
        if (flowState() <= 0) {
            ((TopicPostDetail) o).clearAll();
        }
    }

    public static TabStripView getAdapter2(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((galaxy) a).adapter2 : null;
    }

    public static boolean isTopicPinned(Object row) {
        // The pinned flag is always read, as flowState() is -1; the parameter must be a TopicBoard
        // screen despite its name.
        return flowState() < 0 ? ((TopicBoard) row).isPinned : false;
    }

    public static boolean isTopicPublishEnabled(Object holder) {
        // Answers false unless PushCallHelper.flowState() is positive, even when the publish
        // screen is enabled.
        return PushCallHelper.flowState() > 0 ? ((TopicPublish) holder).isEnabled : false;
    }

    public static EquipmentAdapter getCategoryName(Object content) {
        return LiveViewAccessors.flowState() > 0 ? ((MyEquipmentActivity) content).categoryName : null;
    }

    public static int getPaddingStart(Object layout) {
        // Reads PasswordLoginActivity's own paddingStart field, not a View padding; flowState() at
        // -1 makes the read happen every time.
        return flowState() < 0 ? ((PasswordLoginActivity) layout).paddingStart : 0;
    }

    public static Spanned parseHtml(Object a, int b) {
        // b is the Html.fromHtml flags value, such as FROM_HTML_MODE_LEGACY (0) or
        // FROM_HTML_MODE_COMPACT; flowState() at -1 makes the parse run every time.
        return flowState() < 0 ? Html.fromHtml((String) a, b) : null;
    }

    public static Object optJsonValue(Object a, Object s) {
        // opt gives null for a missing key but JSONObject.NULL, not null, for a key stored as JSON
        // null, so callers that test for null miss the second case.
        return StringDecoder.flowState() >= 0 ? ((JSONObject) a).opt((String) s) : null;
    }

    public static String markE4DFE0() {
        // Returned on every call: flowState() is -1 and the test is <= 0.
        return flowState() <= 0 ? "\u06e4\u06df\u06e0" : null;
    }

    public static String markE8E0E8() {
        // Same fixed outcome as the one above: flowState() is -1, so the constant comes back and
        // never null.
        return flowState() <= 0 ? "\u06e8\u06e0\u06e8" : null;
    }

    public static float maxOf(float a, float b) {
        // Always Math.max, since flowState() is -1: a NaN in either argument gives NaN, and
        // maxOf(-0.0f, 0.0f) is 0.0f.
        return flowState() < 0 ? Math.max(a, b) : 0.0F;
    }

    public static ArrayList getPageCounts(Object a) {
        // galaxy's pageCount list is always returned, because flowState() is -1.
        return flowState() <= 0 ? ((galaxy) a).pageCount : null;
    }

    public static String buildKey(Object a, Object b) {
        // Forwards to the static TopicPostDetail.buildKey, so no screen instance is needed; b must
        // be a JSONObject.
        return PushCallHelper.flowState() >= 0 ? TopicPostDetail.buildKey((String) a, (JSONObject) b) : null;
    }

    public static String markE7() {
        // Null unless StringDecoder.flowState() is zero or more.
        return StringDecoder.flowState() >= 0 ? "\u06e7" : null;
    }

    public static void updateProgress(Object a, int progress) {
        // This int overload reaches galaxy; the float overload further down reaches
        // TopicSelectActivity and the receiver-only one reaches ProfileCardView.
        if (StringDecoder.flowState() > 0) {
            ((galaxy) a).updateProgress(progress);
        }
    }

    public static ActivityHolder getActionTask(Object layout) {
        // Returns DigitalReleaseActivity's adapter field, typed ActivityHolder, only when
        // StringDecoder.flowState() is positive.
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
        // rows must be a JSONArray; the rows are set when StringDecoder.flowState() is zero or
        // more.
        if (StringDecoder.flowState() >= 0) {
            ((TopicBoard) a).setRows((JSONArray) rows);
        }
    }

    public static void putInteger(Object values, Object key, Object val) {
        // val must be an Integer or null: a Long or Short throws ClassCastException here, because
        // the cast fixes the put(String, Integer) overload.
        if (PushCallHelper.flowState() >= 0) {
            ((ContentValues) values).put((String) key, (Integer) val);
        }
    }

    public static app.ui.settings.ExpandableLayout getExpandable(Object a) {
        // Returns AppEditorActivity's publisherRoleCard field, typed ExpandableLayout, whenever
        // PushCallHelper.flowState() is zero or more.
        return PushCallHelper.flowState() >= 0 ? ((AppEditorActivity) a).publisherRoleCard : null;
    }

    public static Dispatcher getListener(Object a) {
        return LiveViewAccessors.flowState() > 0 ? ((PostEditHistoryActivity) a).listener : null;
    }

    public static Toolbar getToolbar(Object a) {
        // favorites' toolbar is always returned, flowState() being -1.
        return flowState() <= 0 ? ((favorites) a).toolbar : null;
    }

    public static TruncatedTextRow getTextView(Object a) {
        return StringDecoder.flowState() >= 0 ? ((LaboratoryActivity) a).textView : null;
    }

    public static String markE3E4E8() {
        // flowState() is -1, so the < 0 test passes and the constant is returned every time.
        return flowState() < 0 ? "\u06e3\u06e4\u06e8" : null;
    }

    public static StarRatingBar getAdapterDelegate(Object a) {
        // Returns TopicBoard's gridAdapter field, typed StarRatingBar, when
        // LiveViewAccessors.flowState() is zero or more.
        return LiveViewAccessors.flowState() >= 0 ? ((TopicBoard) a).gridAdapter : null;
    }

    public static String getDefaultTag(Object a) {
        return PushCallHelper.flowState() > 0 ? ((galaxy) a).defaultTag : null;
    }

    public static void setTextColorValue(Object textView, int color) {
        // color is an ARGB int, not a resource id: passing a color resource id here would paint
        // with the id's bits.
        if (LiveViewAccessors.flowState() >= 0) {
            ((TextView) textView).setTextColor(color);
        }
    }

    public static void requestQrCode(Object a) {
        if (PushCallHelper.flowState() > 0) {
            ((QrLoginActivity) a).requestQrCode();
        }
    }

    public static void applyPost(Object a, boolean accessible, long id, boolean future, Object title, Object content, boolean editable) {
        // Passes the post's access, id, future, title, content and edit flags through in the same
        // order to TopicPostDetail.applyPost.
        if (StringDecoder.flowState() >= 0) {
            ((TopicPostDetail) a).applyPost(accessible, id, future, (String) title, (String) content, editable);
        }
    }

    public static String markE6E6DF() {
        return StringDecoder.flowState() > 0 ? "\u06e6\u06e6\u06df" : null;
    }

    public static TextView getNameView(Object content) {
        // Profile's nameView is always returned, as flowState() is -1.
        return flowState() <= 0 ? ((Profile) content).nameView : null;
    }

    public static void setVisibilityValue(Object imageView, int visibility) {
        // visibility is one of View.VISIBLE (0), INVISIBLE (4) or GONE (8); GONE also frees the
        // layout space, INVISIBLE keeps it.
        if (PushCallHelper.flowState() > 0) {
            ((ImageView) imageView).setVisibility(visibility);
        }
    }

    public static AtomicInteger getPendingCount(Object a) {
        return PushCallHelper.flowState() > 0 ? ((VideoPublishActivity) a).pendingCount : null;
    }

    public static MenuPopup getHeaderHolder(Object a) {
        // Returns ThemeActivity's headerHolder, typed MenuPopup, when
        // LiveViewAccessors.flowState() is zero or more.
        return LiveViewAccessors.flowState() >= 0 ? ((ThemeActivity) a).headerHolder : null;
    }

    public static void setChannelDescription(Object channel, Object s) {
        // A channel description can still be changed after the channel is created, unlike its
        // sound.
        if (PushCallHelper.flowState() >= 0) {
            ((NotificationChannel) channel).setDescription((String) s);
        }
    }

    public static GradientDrawable createBackground(int color, int radiusDp) {
        // Forwards to the static PhotoSubmissionActivity.createBackground with the same color and
        // radius, or yields null when LiveViewAccessors.flowState() is not positive.
        return LiveViewAccessors.flowState() > 0 ? PhotoSubmissionActivity.createBackground(color, radiusDp) : null;
    }

    // ---- members from PhotographyAccessors.2.java ----

    public static int readProfileLevel(Object target) {
        // Reads Profile's level field when PushCallHelper.guardValue() is positive, otherwise 0.
        return PushCallHelper.guardValue() > 0 ? ((Profile) target).level : 0;
    }

    public static boolean isListEmpty(Object target) {
        // The cast is to the List interface, so any list works; when the guard is negative the
        // answer is false, the same answer a non-empty list gets.
        return StringDecoder.guardValue() >= 0 ? ((List<?>) target).isEmpty() : false;
    }

    public static materialColor getMaterialInstance() {
        // Gives the static materialColor.instance, which is null until that field is assigned.
        return StringDecoder.guardValue() >= 0 ? materialColor.instance : null;
    }

    public static Charset getUtf8Charset() {
        // Null when PushCallHelper.guardValue() is negative, so a caller that builds strings with
        // it has to allow for that.
        return PushCallHelper.guardValue() >= 0 ? StandardCharsets.UTF_8 : null;
    }

    public static ChatScreen getRefreshListener(Object target) {
        return PushCallHelper.guardValue() >= 0 ? ((AppDownloadsActivity) target).refreshListener : null;
    }

    public static int readBannerCount(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((TopicPublish) target).bannerCount : 0;
    }

    public static DigitalLibraryView getBottomPanel(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((AddEquipmentActivity) target).bottomPanel : null;
    }

    public static int readSearchMode(Object target) {
        return StringDecoder.guardValue() >= 0 ? ((search) target).mode : 0;
    }

    public static int hashLong(long value) {
        // Long.hashCode folds the two 32-bit halves together with XOR: 0x100000002L gives 2 ^ 1 =
        // 3, and -1L gives 0.
        return PushCallHelper.guardValue() >= 0 ? Long.hashCode(value) : 0;
    }

    public static LinearLayout wrapEmailInput(Object target, Object value) {
        // EmailLoginActivity builds the wrapping LinearLayout around value, which must be an
        // EditText.
        return StringDecoder.guardValue() >= 0 ? ((EmailLoginActivity) target).wrapInputField((EditText) value) : null;
    }

    public static boolean hasPref(Object prefs, Object value) {
        // While xorKey keeps its starting value getXorKey() is -236, so the < 0 test holds and the
        // lookup always runs; contains is true for a key of any stored type.
        return getXorKey() < 0 ? ((SharedPreferences) prefs).contains((String) value) : false;
    }

    public static String getTagName() {
        // Returned only when StringDecoder.guardValue() is zero or more.
        return StringDecoder.guardValue() >= 0 ? "\u06e7\u06e6\u06e8" : null;
    }

    public static ImageView getBoardImage(Object target) {
        // TopicBoard's boardImage, or null unless StringDecoder.guardValue() is positive.
        return StringDecoder.guardValue() > 0 ? ((TopicBoard) target).boardImage : null;
    }

    public static String getLabelA() {
        // The test is inverted: null only when getXorKey() is positive, so at -236 the constant is
        // returned.
        return getXorKey() > 0 ? null : "\u06e1\u06e1\u06df";
    }

    public static String getLabelB() {
        // Null unless PushCallHelper.guardValue() is positive.
        return PushCallHelper.guardValue() > 0 ? "\u06e1\u06e0" : null;
    }

    public static void setChannelSound(Object target, Object value, Object extra) {
        // Sound and attributes take effect only while the channel has not yet been created; the
        // call runs when LiveViewAccessors.guardValue() is positive.
        if (LiveViewAccessors.guardValue() > 0) {
            ((NotificationChannel) target).setSound((Uri) value, (AudioAttributes) extra);
        }
    }

    public static String replaceFirstText(Object target, Object value, Object extra) {
        // value is a regular expression and extra a replacement pattern: replaceFirstText("a.b",
        // ".", "-") gives "-.b", since the dot matches any character, and a '$' or '\' in extra
        // must be escaped with Matcher.quoteReplacement.
        return StringDecoder.guardValue() >= 0 ? ((String) target).replaceFirst((String) value, (String) extra) : null;
    }

    public static String getLabelC() {
        // Like getLabelA, inverted: at getXorKey() -236 the constant comes back, never null.
        return getXorKey() > 0 ? null : "\u06e3\u06e7";
    }

    public static String getLabelD() {
        return StringDecoder.guardValue() > 0 ? "\u06e0\u06e0" : null;
    }

    public static ConfirmDialog getCurrentTask(Object target) {
        // Returns AppManagementActivity's currentTask, typed ConfirmDialog, when
        // LiveViewAccessors.guardValue() is zero or more.
        return LiveViewAccessors.guardValue() >= 0 ? ((AppManagementActivity) target).currentTask : null;
    }

    public static TextView getCategoryView(Object target) {
        // Reads AppEditorActivity's categoryName field, a TextView, when
        // StringDecoder.guardValue() is positive.
        return StringDecoder.guardValue() > 0 ? ((AppEditorActivity) target).categoryName : null;
    }

    public static void submitTopicPost(Object target, Object value, int target2, Object extra, Object value2, boolean index, Object value3) {
        if (PushCallHelper.guardValue() > 0) {
            // Calls the static TopicPublish.submitPost with target as the Context, passing the
            // remaining arguments in the same order.
            TopicPublish.submitPost((Context) target, (String) value, target2, (String) extra, (String) value2, index, (String) value3);
        }
    }

    public static String getLabelE() {
        return StringDecoder.guardValue() > 0 ? "\u06e3\u06e4\u06e3" : null;
    }

    public static TaskRunnable2 getPendingRequest(Object target) {
        // Always read while getXorKey() is -236, since the test is < 0.
        return getXorKey() < 0 ? ((AddEquipmentActivity) target).pendingRequest : null;
    }

    public static AudioAttributes.Builder setContentTypeOf(Object target, int value) {
        // setContentType returns the same builder, so calls can be chained; a failing guard yields
        // null instead of the builder.
        return StringDecoder.guardValue() > 0 ? ((AudioAttributes.Builder) target).setContentType(value) : null;
    }

    public static int getStatusColor(Object target) {
        // Reads RatingPlazaActivity's statusColor when PushCallHelper.guardValue() is positive;
        // getHintColor further down reaches the same field through this method.
        return PushCallHelper.guardValue() > 0 ? ((RatingPlazaActivity) target).statusColor : 0;
    }

    public static boolean isForegroundFailed(Object target) {
        // The keep-alive service's foregroundFailed flag, read when StringDecoder.guardValue() is
        // zero or more; isDisabled further down reads it without a guard.
        return StringDecoder.guardValue() >= 0 ? ((NotificationKeepAliveService) target).foregroundFailed : false;
    }

    public static Object getLockA() {
        // Returns the static galaxy.lockA object when PushCallHelper.guardValue() is positive,
        // else null.
        return PushCallHelper.guardValue() > 0 ? galaxy.lockA : null;
    }

    public static int getVisibilityOf(Object target) {
        // getXorKey() at -236 passes the <= 0 test, so the view's visibility is always read.
        return getXorKey() <= 0 ? ((View) target).getVisibility() : 0;
    }

    public static void setMinHeightOf(Object target, int value) {
        // The minimum height is in pixels; the call runs when StringDecoder.guardValue() is zero
        // or more.
        if (StringDecoder.guardValue() >= 0) {
            ((TextView) target).setMinHeight(value);
        }
    }

    public static void setEquipmentFlag(Object target, boolean value) {
        // Passes value to MyEquipmentActivity.applyFlag when StringDecoder.guardValue() is zero or
        // more.
        if (StringDecoder.guardValue() >= 0) {
            ((MyEquipmentActivity) target).applyFlag(value);
        }
    }

    public static TextView getBoardTitleView(Object target) {
        // TopicBoard's titleView is always returned while getXorKey() is -236.
        return getXorKey() <= 0 ? ((TopicBoard) target).titleView : null;
    }

    public static ViewPropertyAnimator animateView(Object target) {
        // View.animate returns the view's one ViewPropertyAnimator, so calls on the same view
        // share it and later property calls override pending ones.
        return PushCallHelper.guardValue() > 0 ? ((View) target).animate() : null;
    }

    public static Drawable mutateDrawable(Object target) {
        // mutate stops this drawable sharing its constant state with others loaded from the same
        // resource, so a tint or alpha set afterwards changes only this copy; a second mutate
        // returns the same object. getXorKey() at -236 makes the call run.
        return getXorKey() < 0 ? ((Drawable) target).mutate() : null;
    }

    public static boolean addToSet(Object target, Object value) {
        // Each successful add copies the whole backing array; a value already present returns
        // false with no copy made.
        return LiveViewAccessors.guardValue() >= 0 ? ((CopyOnWriteArraySet) target).add(value) : false;
    }

    public static FrameLayout getContentFrame(Object target) {
        // This Object overload casts to AvatarAccessoriesActivity and is reached by any argument
        // whose static type is Object.
        return PushCallHelper.guardValue() >= 0 ? ((AvatarAccessoriesActivity) target).contentFrame : null;
    }

    public static FrameLayout getContentFrame(RatingPlazaActivity target) {
        // Java picks this overload whenever the argument's static type is RatingPlazaActivity, so
        // no AvatarAccessoriesActivity cast is tried; an argument typed Object still goes to the
        // overload above.
        return PushCallHelper.guardValue() >= 0 ? target.contentFrame : null;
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
        // TopicPostDetail's recyclerView is always returned, since getXorKey() is -236.
        return getXorKey() <= 0 ? ((TopicPostDetail) target).recyclerView : null;
    }

    public static void reloadSubmission(Object target) {
        // reload always runs while getXorKey() is -236.
        if (getXorKey() <= 0) {
            ((PhotoSubmissionActivity) target).reload();
        }
    }

    public static void setActivityResult(Object target, int value, Object extra) {
        // value is the result code, such as Activity.RESULT_OK (-1); the result reaches the caller
        // only after this activity finishes.
        if (LiveViewAccessors.guardValue() >= 0) {
            ((Activity) target).setResult(value, (Intent) extra);
        }
    }

    public static Set getKeySet(Object target) {
        // The set is a live view in insertion order: removing from it removes the mapping, and
        // later puts show up in it.
        return StringDecoder.guardValue() >= 0 ? ((LinkedHashMap<?, ?>) target).keySet() : null;
    }

    public static AvatarView getProfileAvatar(Object target) {
        return LiveViewAccessors.guardValue() >= 0 ? ((Profile) target).avatarView : null;
    }

    public static void bindGalaxyItem(Object target, Object value, int extra) {
        // This three-argument overload goes to galaxy.bindItemView with a ViewGroup; the
        // four-argument one further down goes to bindItem with a JSONObject.
        if (PushCallHelper.guardValue() >= 0) {
            ((galaxy) target).bindItemView((ViewGroup) value, extra);
        }
    }

    public static String getLabelG() {
        // Returned at getXorKey() -236, since the test is < 0.
        return getXorKey() < 0 ? "\u06e2\u06e8\u06e3" : null;
    }

    public static Object getEntryValue(Object target) {
        // The value of the entry as it stands now; on a HashMap entry it follows later setValue
        // calls.
        return StringDecoder.guardValue() >= 0 ? ((Map.Entry<?, ?>) target).getValue() : null;
    }

    public static boolean isFetching(Object target) {
        // PrivacyActivity's fetching flag; isLoggedInState further down reads the same field
        // without a guard.
        return LiveViewAccessors.guardValue() > 0 ? ((PrivacyActivity) target).fetching : false;
    }

    public static void setNestedScrolling(Object target, boolean value) {
        // Runs at getXorKey() -236; false lets an enclosing NestedScrollView scroll as one unit
        // instead of the RecyclerView taking the gesture.
        if (getXorKey() < 0) {
            ((RecyclerView) target).setNestedScrollingEnabled(value);
        }
    }

    public static BackPressHandler getFullscreenColors(Object target) {
        // Returns LiveRoomActivity's fullscreenListener typed as BackPressHandler; getBackCallback
        // further down reads the same field as an OnBackPressedCallback.
        return getXorKey() <= 0 ? ((LiveRoomActivity) target).fullscreenListener : null;
    }

    public static MaterialCardView getProfileCard(Object target) {
        // Profile's cardView, or null when StringDecoder.guardValue() is negative.
        return StringDecoder.guardValue() >= 0 ? ((Profile) target).cardView : null;
    }

    public static long getPostId(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((TopicPostDetail) target).postId : 0L;
    }

    public static String getLabelH() {
        return PushCallHelper.guardValue() > 0 ? "\u06e1\u06e8\u06e0" : null;
    }

    public static void applyVideoSource(Object target, Object value, long extra, long l, Object value2) {
        // Passes the video Uri, two longs and a second Uri to VideoPublishActivity.setVideoSource
        // in the same order.
        if (StringDecoder.guardValue() >= 0) {
            ((VideoPublishActivity) target).setVideoSource((Uri) value, extra, l, (Uri) value2);
        }
    }

    public static int getCardColor(Object target) {
        return LiveViewAccessors.guardValue() >= 0 ? ((AddEquipmentActivity) target).cardColor : 0;
    }

    public static String getQueryValue(Object target, Object value) {
        // Returns the decoded value of the first occurrence: for a query a=1&a=2, key "a" gives
        // "1", and a missing key gives null. A non-hierarchical Uri throws
        // UnsupportedOperationException.
        return StringDecoder.guardValue() >= 0 ? ((Uri) target).getQueryParameter((String) value) : null;
    }

    public static boolean canShowPost(Object target, int value) {
        // Asks TopicPostDetail.checkIndex about value; false also when PushCallHelper.guardValue()
        // is negative.
        return PushCallHelper.guardValue() >= 0 ? ((TopicPostDetail) target).checkIndex(value) : false;
    }

    public static Bounds getPostBounds(Object target) {
        return StringDecoder.guardValue() >= 0 ? ((TopicPostDetail) target).bounds : null;
    }

    public static boolean hasMapKey(Object target, Object value) {
        // HashMap allows a null key, so containsKey(null) is legal and true only if null was put.
        return StringDecoder.guardValue() > 0 ? ((HashMap<?, ?>) target).containsKey(value) : false;
    }

    public static String getNickname(Object target) {
        return LiveViewAccessors.guardValue() > 0 ? ((EditProfile) target).nickname : null;
    }

    public static boolean addAllItems(Object target, Object value) {
        // true only if the list grew: an empty collection gives false and a null one throws.
        // getXorKey() at -236 makes the call run.
        return getXorKey() <= 0 ? ((ArrayList) target).addAll((Collection) value) : false;
    }

    public static String getLabelI() {
        return StringDecoder.guardValue() > 0 ? "\u06e6\u06e0\u06e5" : null;
    }

    public static double roundValue(double value) {
        // Math.rint rounds halves to the even neighbour: 2.5 gives 2.0 and 3.5 gives 4.0, where
        // Math.round would give 3 for 2.5.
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
        // galaxy.getState runs while getXorKey() is -236.
        return getXorKey() < 0 ? ((galaxy) target).getState() : 0;
    }

    public static AppBarLayout getRepliesAppBar(Object target) {
        // Returns MyRepliesActivity's appBar when PushCallHelper.guardValue() is zero or more;
        // getAppBarView further down reads it with no guard.
        return PushCallHelper.guardValue() >= 0 ? ((MyRepliesActivity) target).appBar : null;
    }

    public static void setSearchFlag(Object target, boolean value) {
        if (PushCallHelper.guardValue() >= 0) {
            ((search) target).setFlag(value);
        }
    }

    public static void dispatchGalaxyAction(Object target) {
        // dispatchAction always runs, since getXorKey() is -236.
        if (getXorKey() <= 0) {
            ((galaxy) target).dispatchAction();
        }
    }

    public static String getLabelK() {
        return StringDecoder.guardValue() >= 0 ? "\u06df\u06e7\u06e8" : null;
    }

    public static boolean addAllAt(Object target, int value, Object extra) {
        // Inserts at value, shifting later elements right; value may equal size to append, and
        // anything above size or below zero throws IndexOutOfBoundsException.
        return PushCallHelper.guardValue() >= 0 ? ((ArrayList) target).addAll(value, (Collection) extra) : false;
    }

    public static int getTopInset(Object target) {
        return StringDecoder.guardValue() > 0 ? ((EditProfile) target).topInset : 0;
    }

    public static ImageView getPublishImage(Object target) {
        return PushCallHelper.guardValue() > 0 ? ((TopicPublish) target).coverImage : null;
    }

    public static boolean isNavigated(Object target) {
        // MainActivity's navigated flag is always read at getXorKey() -236; hasSavedState further
        // down reaches it through here.
        return getXorKey() <= 0 ? ((MainActivity) target).navigated : false;
    }

    public static int getSearchCount(Object target) {
        return LiveViewAccessors.guardValue() >= 0 ? ((search) target).count : 0;
    }

    public static Display getDisplay(Object target) {
        // getDefaultDisplay on a WindowManager cast from target, or null when
        // StringDecoder.guardValue() is negative.
        return StringDecoder.guardValue() >= 0 ? ((WindowManager) target).getDefaultDisplay() : null;
    }

    public static boolean hasMapEntry(Object target, Object value) {
        // The receiver may be any AbstractMap; the lookup runs only when
        // PushCallHelper.guardValue() is positive.
        return PushCallHelper.guardValue() > 0 ? ((AbstractMap<?, ?>) target).containsKey(value) : false;
    }

    public static ArrayList getSearchResults(Object target) {
        // The search screen's results list, read when StringDecoder.guardValue() is zero or more;
        // getSearchScreenResults reads the same field under a stricter test.
        return StringDecoder.guardValue() >= 0 ? ((search) target).results : null;
    }

    public static Typeface getTextTypeface(Object target) {
        return LiveViewAccessors.guardValue() > 0 ? ((TextView) target).getTypeface() : null;
    }

    public static String getLabelL() {
        // The constant comes back while getXorKey() is -236, since the test is <= 0.
        return getXorKey() <= 0 ? "\u06e1\u06e5\u06e1" : null;
    }

    public static void beginTrace(Object target) {
        // Each beginSection must be matched by Trace.endSection on the same thread; a name longer
        // than 127 characters throws IllegalArgumentException.
        if (PushCallHelper.guardValue() >= 0) {
            Trace.beginSection((String) target);
        }
    }

    public static ViewOutlineProvider getBackgroundOutline() {
        // BACKGROUND takes the outline from the view's background drawable, so shadows and
        // clipping follow a rounded background; at getXorKey() -236 it is always returned.
        return getXorKey() < 0 ? ViewOutlineProvider.BACKGROUND : null;
    }

    // ---- members from PhotographyAccessors.3.java ----

    public static void topicSelectRefreshState(Object o, boolean z) {
        // guardValue() is the fixed -2, so the < 0 test holds and updateLoading always runs.
        if (guardValue() < 0) {
            ((TopicSelectActivity) o).updateLoading(z);
        }
    }

    public static NotificationChannel getNotificationChannel(Object o, Object o1) {
        // Returns null for a channel id that was never created.
        return LiveViewAccessors.guardValue() > 0 ? ((NotificationManager) o).getNotificationChannel((String) o1) : null;
    }

    public static String[] profileTabTitles() {
        // guardValue() at -2 means this always hands out Profile.tabTitles itself, so writing into
        // the result changes the shared static array.
        return guardValue() <= 0 ? Profile.tabTitles : null;
    }

    public static int getRightMargin(Object o) {
        // guardValue() at -2 always lets the read through; the margin is in pixels and o must be
        // MarginLayoutParams.
        return guardValue() <= 0 ? ((ViewGroup.MarginLayoutParams) o).rightMargin : 0;
    }

    public static EquipmentAdapter myEquipmentAdapter(Object o) {
        // MyEquipmentActivity's equipmentAdapter, or null unless StringDecoder.guardValue() is
        // positive.
        return StringDecoder.guardValue() > 0 ? ((MyEquipmentActivity) o).equipmentAdapter : null;
    }

    public static int contentResolverUpdate(Object o, Object o1, Object o2, Object o3, Object o4) {
        // Returns how many rows the provider changed; o3 is a selection whose ? placeholders are
        // filled from o4 in order.
        return LiveViewAccessors.guardValue() >= 0
                ? ((ContentResolver) o).update((Uri) o1, (ContentValues) o2, (String) o3, (String[]) o4) : 0;
    }

    public static EnumMap cacheSizes(Object o) {
        // Reads CacheManagementActivity's itemsByType EnumMap every time, since guardValue() is
        // -2; getItemRegistry further down reads the same map.
        return guardValue() < 0 ? ((CacheManagementActivity) o).itemsByType : null;
    }

    public static int getDisplayId(Object o) {
        // The display id, or 0 when LiveViewAccessors.guardValue() is not positive.
        return LiveViewAccessors.guardValue() > 0 ? ((Display) o).getDisplayId() : 0;
    }

    public static void setOnCancelListener(Object o, Object o1) {
        // Always set, since guardValue() is -2; the listener runs when the dialog is cancelled by
        // back press, an outside touch while cancelable, or cancel(), not on a plain dismiss().
        if (guardValue() <= 0) {
            ((Dialog) o).setOnCancelListener((DialogInterface.OnCancelListener) o1);
        }
    }

    public static List shutdownNow(Object o) {
        // Interrupts running workers and returns the tasks that never started; a task that ignores
        // interruption keeps running.
        return StringDecoder.guardValue() > 0 ? ((ThreadPoolExecutor) o).shutdownNow() : null;
    }

    public static void postDetailUpdateState(Object o, boolean z) {
        // updateState always runs, guardValue() being -2.
        if (guardValue() < 0) {
            ((TopicPostDetail) o).updateState(z);
        }
    }

    public static boolean postDetailLoaded(Object o) {
        // TopicPostDetail's loaded flag, or false unless StringDecoder.guardValue() is positive.
        return StringDecoder.guardValue() > 0 ? ((TopicPostDetail) o).loaded : false;
    }

    public static Object mapRemove(Object o, Object o1) {
        // Returns the value that was mapped to o1, or null when there was none.
        return PushCallHelper.guardValue() > 0 ? ((Map) o).remove(o1) : null;
    }

    public static int editProfileSelectedIndex(Object o) {
        return StringDecoder.guardValue() >= 0 ? ((EditProfile) o).selectedIndex : 0;
    }

    public static String tokenE7E0E4() {
        // Always returned, since guardValue() is -2.
        return guardValue() <= 0 ? "\u06e7\u06e0\u06e4" : null;
    }

    public static TopicSelectAdapter topicSelectAdapter(Object o) {
        return StringDecoder.guardValue() > 0 ? ((TopicSelectActivity) o).topicAdapter : null;
    }

    public static void setVisibility(Object o, int i) {
        // Any View works here; ImageView-only callers can use setVisibilityValue instead.
        if (StringDecoder.guardValue() >= 0) {
            ((View) o).setVisibility(i);
        }
    }

    public static void addUpdateListener(Object o, Object o1) {
        // Listeners accumulate, so adding the same one twice makes it run twice per frame.
        if (StringDecoder.guardValue() > 0) {
            ((ValueAnimator) o).addUpdateListener((ValueAnimator.AnimatorUpdateListener) o1);
        }
    }

    public static String topicPublishTitleText(Object o) {
        return PushCallHelper.guardValue() >= 0 ? ((TopicPublish) o).titleText : null;
    }

    public static int max(int i, int i1) {
        // Math.max of two ints, or 0 when PushCallHelper.guardValue() is negative; the unguarded
        // maxOf(int, int) further down gives the same maximum.
        return PushCallHelper.guardValue() >= 0 ? Math.max(i, i1) : 0;
    }

    public static String emptyString() {
        // Gives "" or null by PushCallHelper.guardValue(); defaultQrCode passes this result on
        // unchanged.
        return PushCallHelper.guardValue() > 0 ? "" : null;
    }

    public static TextView topicBoardTitleView(Object o) {
        return StringDecoder.guardValue() >= 0 ? ((TopicBoard) o).titleView : null;
    }

    public static String tokenE0E3DF() {
        return StringDecoder.guardValue() >= 0 ? "\u06e0\u06e3\u06df" : null;
    }

    public static void hdrRunTest(Object o) {
        // runTest always runs, since guardValue() is -2.
        if (guardValue() <= 0) {
            ((HdrImageTestActivity) o).runTest();
        }
    }

    public static String tokenE5E4() {
        return StringDecoder.guardValue() > 0 ? "\u06e5\u06e4" : null;
    }

    public static int rankingCurrentPage(Object o) {
        // The ranking screen's currentPage, or 0 when PushCallHelper.guardValue() is negative.
        return PushCallHelper.guardValue() >= 0 ? ((DigitalSecondaryRankingActivity) o).currentPage : 0;
    }

    public static DayOfWeek getDayOfWeek(Object o) {
        return LiveViewAccessors.guardValue() > 0 ? ((LocalDate) o).getDayOfWeek() : null;
    }

    public static PostDetailAdapter postDetailAdapter(Object o) {
        // TopicPostDetail's postAdapter is always returned, as guardValue() is -2.
        return guardValue() <= 0 ? ((TopicPostDetail) o).postAdapter : null;
    }

    public static String tokenE5E3E0() {
        // Always returned, since guardValue() is -2.
        return guardValue() <= 0 ? "\u06e5\u06e3\u06e0" : null;
    }

    public static app.community.feed.PostListAdapter topicBoardAdapter(Object o) {
        return StringDecoder.guardValue() > 0 ? ((TopicBoard) o).boardAdapter : null;
    }

    public static AvatarView postDetailAvatarView(Object o) {
        return PushCallHelper.guardValue() >= 0 ? ((TopicPostDetail) o).avatarView : null;
    }

    public static StringBuilder appendString(Object o, Object o1) {
        // A null o1 appends the four letters "null" rather than throwing; the same builder is
        // returned for chaining.
        return StringDecoder.guardValue() >= 0 ? ((StringBuilder) o).append((String) o1) : null;
    }

    public static Date parseDate(Object o, Object o1) throws ParseException {
        // A DateFormat is not safe to share between threads without locking, and text that matches
        // no part of the pattern throws ParseException.
        return LiveViewAccessors.guardValue() > 0 ? ((DateFormat) o).parse((String) o1) : null;
    }

    public static void getLocationOnScreen(Object o, Object o1) {
        // o1 must be an int array of length at least 2; x lands in [0] and y in [1], in screen
        // pixels.
        if (LiveViewAccessors.guardValue() >= 0) {
            ((View) o).getLocationOnScreen((int[]) o1);
        }
    }

    public static TextView topicBoardDescriptionView(Object o) {
        return PushCallHelper.guardValue() >= 0 ? ((TopicBoard) o).descriptionView : null;
    }

    public static Pattern historyDatePattern() {
        // Hands out the static history.datePattern; a Pattern is immutable, so sharing it between
        // threads is fine.
        return LiveViewAccessors.guardValue() >= 0 ? history.datePattern : null;
    }

    public static void cancelNotification(Object o, int i) {
        // Always runs, guardValue() being -2; cancel(id) matches only a notification posted with a
        // null tag, and one posted with a tag needs the three-argument overload.
        if (guardValue() <= 0) {
            ((NotificationManager) o).cancel(i);
        }
    }

    public static int argb(int i, int i1, int i2, int i3) {
        // Each component is expected in 0..255: argb(255, 255, 0, 0) is 0xFFFF0000, opaque red.
        return StringDecoder.guardValue() >= 0 ? Color.argb(i, i1, i2, i3) : 0;
    }

    public static void addViewToScroll(Object o, Object o1, Object o2) {
        // Always runs, as guardValue() is -2; NestedScrollView takes a single direct child, so a
        // second addView throws IllegalStateException.
        if (guardValue() < 0) {
            ((NestedScrollView) o).addView((View) o1, (ViewGroup.LayoutParams) o2);
        }
    }

    public static equipui.CategoryListAdapter libraryCategoryAdapter(Object o) {
        // Returns the library category screen's categoryAdapter when
        // LiveViewAccessors.guardValue() is positive.
        return LiveViewAccessors.guardValue() > 0 ? ((DigitalLibraryCategoryActivity) o).categoryAdapter : null;
    }

    public static String tokenE8E0E4() {
        return LiveViewAccessors.guardValue() >= 0 ? "\u06e8\u06e0\u06e4" : null;
    }

    public static ProgressBar editProfileProgressBar(Object o) {
        return LiveViewAccessors.guardValue() > 0 ? ((EditProfile) o).progressBar : null;
    }

    public static String tokenE3E4DF() {
        // guardValue() is -2, so the constant is returned on every call.
        return guardValue() < 0 ? "\u06e3\u06e4\u06df" : null;
    }

    public static JSONObject topicBoardData(Object o) {
        // TopicBoard's boardData is always returned, since guardValue() is -2.
        return guardValue() <= 0 ? ((TopicBoard) o).boardData : null;
    }

    public static String replaceChar(Object o, char c, char c1) {
        // Replaces every occurrence literally, with no regex: replaceChar("a-b-c", '-', '_') gives
        // "a_b_c".
        return LiveViewAccessors.guardValue() >= 0 ? ((String) o).replace(c, c1) : null;
    }

    public static boolean removeIf(Object o, Object o1) {
        // o1 must be a Predicate; returns true when at least one element was removed.
        return PushCallHelper.guardValue() > 0 ? ((ArrayList) o).removeIf((Predicate) o1) : false;
    }

    public static String tokenE0E2() {
        return LiveViewAccessors.guardValue() > 0 ? "\u06e0\u06e2" : null;
    }

    public static boolean passwordLoginInProgress(Object o) {
        // The login screen's loginInProgress flag, or false unless LiveViewAccessors.guardValue()
        // is positive.
        return LiveViewAccessors.guardValue() > 0 ? ((PasswordLoginActivity) o).loginInProgress : false;
    }

    public static int editHistoryCurrentIndex(Object o) {
        // PostEditHistoryActivity's currentIndex is always read, since guardValue() is -2.
        return guardValue() < 0 ? ((PostEditHistoryActivity) o).currentIndex : 0;
    }

    public static void setAllCaps(Object o, boolean z) {
        // Turns all-caps text on or off when StringDecoder.guardValue() is positive; false shows
        // the label as written.
        if (StringDecoder.guardValue() > 0) {
            ((AppCompatButton) o).setAllCaps(z);
        }
    }

    public static void publishTopic(Object o) {
        if (StringDecoder.guardValue() > 0) {
            ((TopicPublish) o).publishTopic();
        }
    }

    public static String tokenE1E3E8() {
        return PushCallHelper.guardValue() > 0 ? "\u06e1\u06e3\u06e8" : null;
    }

    public static int indexOf(Object o, Object o1) {
        // Compares with equals and gives -1 when o1 is absent.
        return LiveViewAccessors.guardValue() >= 0 ? ((ArrayList) o).indexOf(o1) : 0;
    }

    public static boolean mainIsReady(Object o) {
        // MainActivity.isReady always runs, as guardValue() is -2.
        return guardValue() <= 0 ? ((MainActivity) o).isReady() : false;
    }

    public static int optInt(Object o, Object o1, int i) {
        // Returns i when the key is missing or its value cannot be read as a number; the string
        // "12" reads as 12 and 3.7 truncates to 3. A negative PushCallHelper.guardValue() gives 0,
        // not i.
        return PushCallHelper.guardValue() > 0 ? ((JSONObject) o).optInt((String) o1, i) : 0;
    }

    public static void editProfileUpdateField(Object o, int i, Object o1, Object o2, Object o3) {
        // Passes the field kind and three strings to EditProfile.updateField in the same order;
        // showDialog further down does the same without a guard.
        if (LiveViewAccessors.guardValue() >= 0) {
            ((EditProfile) o).updateField(i, (String) o1, (String) o2, (String) o3);
        }
    }

    public static void setItemViewCacheSize(Object o, int i) {
        // Sets how many off-screen item views are kept without rebinding; the default is 2.
        if (LiveViewAccessors.guardValue() > 0) {
            ((RecyclerView) o).setItemViewCacheSize(i);
        }
    }

    public static String videoPublishPath(Object o) {
        // VideoPublishActivity's videoPath is always read, since guardValue() is -2.
        return guardValue() < 0 ? ((VideoPublishActivity) o).videoPath : null;
    }

    public static boolean topicPublishIsPublishing(Object o) {
        return LiveViewAccessors.guardValue() > 0 ? ((TopicPublish) o).isPublishing : false;
    }

    public static void canvasScale(Object o, float f, float f1) {
        // Scales later drawing by f across and f1 down; undo with save() before and restore()
        // after.
        if (PushCallHelper.guardValue() > 0) {
            ((Canvas) o).scale(f, f1);
        }
    }

    public static ArrayList galaxyItemList(Object o) {
        return LiveViewAccessors.guardValue() > 0 ? ((galaxy) o).itemList : null;
    }

    public static equipextra.EquipmentDetailAdapter myEquipmentDetailAdapter(Object o) {
        // MyEquipmentActivity's detailAdapter, or null when LiveViewAccessors.guardValue() is
        // negative.
        return LiveViewAccessors.guardValue() >= 0 ? ((MyEquipmentActivity) o).detailAdapter : null;
    }

    public static int topicPublishTopicId(Object o) {
        // The publish screen's topicId, or 0 when PushCallHelper.guardValue() is negative.
        return PushCallHelper.guardValue() >= 0 ? ((TopicPublish) o).topicId : 0;
    }

    public static ArrayList myEquipmentList(Object o) {
        return StringDecoder.guardValue() > 0 ? ((MyEquipmentActivity) o).equipmentList : null;
    }

    public static long getLongExtra(Object o, Object o1, long l) {
        // l comes back when the extra is absent or stored as another type, such as an int.
        return StringDecoder.guardValue() > 0 ? ((Intent) o).getLongExtra((String) o1, l) : 0L;
    }

    public static void setGradientColor(Object o, int i) {
        // i is an ARGB colour; the drawable's fill changes for every view that shares it, unless
        // it was mutated first.
        if (LiveViewAccessors.guardValue() >= 0) {
            ((GradientDrawable) o).setColor(i);
        }
    }

    public static Comparator reverseOrder() {
        // The elements must be Comparable, and comparing a null throws NullPointerException.
        return StringDecoder.guardValue() > 0 ? Comparator.reverseOrder() : null;
    }

    public static String tokenE4E0E3() {
        // Always returned: guardValue() is -2.
        return guardValue() <= 0 ? "\u06e4\u06e0\u06e3" : null;
    }

    public static rankingui.RankingListAdapter rankingAdapter(Object o) {
        return PushCallHelper.guardValue() >= 0 ? ((DigitalSecondaryRankingActivity) o).rankingAdapter : null;
    }

    public static String localDateToString(Object o) {
        return LiveViewAccessors.guardValue() >= 0 ? ((LocalDate) o).toString() : null;
    }

    public static PendingIntent getServicePendingIntent(Object o, int i, Object o1, int i1) {
        // guardValue() at -2 makes this run every time. On newer Android releases i1 must name
        // FLAG_IMMUTABLE or FLAG_MUTABLE or the call throws; an existing PendingIntent with the
        // same request code and an equal Intent is reused.
        return guardValue() < 0 ? PendingIntent.getService((Context) o, i, (Intent) o1, i1) : null;
    }

    public static long postDetailPostId(Object o) {
        // The same postId field getPostId reads, but under a zero-or-more test rather than a
        // positive one.
        return PushCallHelper.guardValue() >= 0 ? ((TopicPostDetail) o).postId : 0;
    }

    public static JSONObject postDetailData(Object o) {
        return StringDecoder.guardValue() >= 0 ? ((TopicPostDetail) o).postData : null;
    }

    public static int enumOrdinal(Object o) {
        // guardValue() at -2 lets this run; the ordinal is the constant's position in its
        // declaration, starting at 0.
        return guardValue() < 0 ? ((Enum) o).ordinal() : 0;
    }

    public static ArrayList galaxyDataList(Object o) {
        return PushCallHelper.guardValue() > 0 ? ((galaxy) o).dataList : null;
    }

    public static Uri getDefaultRingtoneUri(int i) {
        // guardValue() at -2 lets this run; i is a RingtoneManager TYPE_ constant such as
        // TYPE_NOTIFICATION.
        return guardValue() < 0 ? RingtoneManager.getDefaultUri(i) : null;
    }

    public static Object requireNonNull(Object o) {
        // Throws NullPointerException for a null o when the guard passes, and otherwise returns o.
        return StringDecoder.guardValue() >= 0 ? Objects.requireNonNull(o) : null;
    }

    public static Integer topicBoardId(Object o) {
        // TopicBoard's boardId, boxed; null when StringDecoder.guardValue() is negative.
        return StringDecoder.guardValue() >= 0 ? ((TopicBoard) o).boardId : null;
    }

    public static int getPaddingLeft(Object o) {
        return PushCallHelper.guardValue() > 0 ? ((View) o).getPaddingLeft() : 0;
    }

    public static void rankingLoadPage(Object o, int i, boolean z) {
        // Asks the ranking screen for page i, with z passed as its second flag, when
        // PushCallHelper.guardValue() is positive; requestPage further down calls loadPage without
        // a guard.
        if (PushCallHelper.guardValue() > 0) {
            ((DigitalSecondaryRankingActivity) o).loadPage(i, z);
        }
    }

    public static ProgressBar historyLoadingBar(Object o) {
        return PushCallHelper.guardValue() > 0 ? ((history) o).loadingBar : null;
    }

    public static TimeUnit secondsUnit() {
        // Always TimeUnit.SECONDS, since guardValue() is -2.
        return guardValue() <= 0 ? TimeUnit.SECONDS : null;
    }

    public static scanui.ScanResultHandler qrScanHandler(Object o) {
        return LiveViewAccessors.guardValue() >= 0 ? ((QrScannerActivity) o).scanHandler : null;
    }

    // ---- members from PhotographyAccessors.4.java ----

    public static ActivityHolder getScrollListener(Object obj) {
        // Both halves of the test compare the same v, so it reads as v <= 0: the scroll listener
        // comes back only when getFlag() is positive.
        int v = LiveViewAccessors.getFlag();
        return (0 >= v && 0 >= v) ? null : ((favorites) obj).scrollListener;
    }

    public static boolean isHdr(Object disp) {
        int v = PushCallHelper.getMode();
        // Reduces to v >= 0 && isHdr(): the display is asked only when getMode() is not negative,
        // and false comes back otherwise.
        return v >= 0 && v >= 0 && ((Display) disp).isHdr();
    }

    public static void clearList(Object list) {
        int v = PushCallHelper.getMode();
        // The same test twice, so the list is cleared only when getMode() is positive.
        if (0 < v || 0 < v) {
            ((List) list).clear();
        }
    }

    public static ListIterator listIteratorAt(Object list, int index) {
        int v = getXorKey();
        // At getXorKey() -236 the iterator is always made; index may equal size, placing it after
        // the last element so previous() walks backwards.
        return (0 >= v || 0 >= v) ? ((List) list).listIterator(index) : null;
    }

    public static void overrideTransition(Object act, int inA, int outA) {
        int v = PushCallHelper.getMode();
        // inA animates the incoming activity and outA the outgoing one, with 0 meaning no
        // animation; it has effect only right after startActivity or finish.
        if (0 < v || 0 < v) {
            ((Activity) act).overridePendingTransition(inA, outA);
        }
    }

    public static Object getSystemServiceByName(Object ctx, Object name) {
        int v = getXorKey();
        // Always runs at getXorKey() -236; an unknown service name gives null.
        return (0 >= v || 0 >= v) ? ((Context) ctx).getSystemService((String) name) : null;
    }

    public static int getMode2(Object obj) {
        int v = StringDecoder.getLevel();
        // Passes when getLevel() is zero or more, otherwise 0.
        return (0 <= v || 0 <= v) ? ((galaxy) obj).mode2 : 0;
    }

    public static TextView getRtlView(Object obj) {
        // Returns Profile's isRtl field, typed TextView, when getMode() is zero or more.
        int v = PushCallHelper.getMode();
        return (0 <= v || 0 <= v) ? ((Profile) obj).isRtl : null;
    }

    public static void setTagValue(Object view, Object value) {
        int v = StringDecoder.getLevel();
        // The tag is set only when getLevel() is positive.
        if (0 < v || 0 < v) {
            ((View) view).setTag(value);
        }
    }

    public static TabStripView getLazyValue(Object obj) {
        int v = LiveViewAccessors.getFlag();
        // search's lazyValue, typed TabStripView, only when getFlag() is positive.
        return (0 < v || 0 < v) ? ((search) obj).lazyValue : null;
    }

    public static ViewPager2 getDigitalLibraryViewPager(Object obj) {
        int v = PushCallHelper.getMode();
        // The library category screen's viewPager, only when getMode() is positive.
        return (0 < v || 0 < v) ? ((DigitalLibraryCategoryActivity) obj).viewPager : null;
    }

    public static void recycleBitmap(Object bitmap) {
        int v = LiveViewAccessors.getFlag();
        // After recycle, drawing or reading pixels of the bitmap throws, so every holder of the
        // reference must drop it; the call runs when getFlag() is not negative.
        if (0 <= v || 0 <= v) {
            ((Bitmap) bitmap).recycle();
        }
    }

    public static void setScrollBarEnabled(Object view, boolean value) {
        int v = StringDecoder.getLevel();
        // Runs only when getLevel() is positive; false hides the vertical scroll bar.
        if (0 < v || 0 < v) {
            ((View) view).setVerticalScrollBarEnabled(value);
        }
    }

    public static Object getFromMap(Object map, Object key) {
        int v = PushCallHelper.getMode();
        // Runs when getMode() is positive; ConcurrentHashMap rejects a null key with
        // NullPointerException, and a missing key gives null.
        return (0 >= v && 0 >= v) ? null : ((ConcurrentHashMap) map).get(key);
    }

    public static JSONArray getTopicBoardPosition(Object jsonArray) {
        int v = StringDecoder.getLevel();
        // Null only when getLevel() is negative; otherwise TopicBoard's position array.
        return (0 > v && 0 > v) ? null : ((TopicBoard) jsonArray).position;
    }

    public static ExecutorService getExecutor(Object executor) {
        int v = getXorKey();
        // Null only when getXorKey() is zero or more, so at -236 the test fails and the
        // HdrImageTestActivity executor is returned.
        return (0 <= v && 0 <= v) ? null : ((HdrImageTestActivity) executor).executor;
    }

    public static boolean isEnabled(Object view) {
        int v = StringDecoder.getLevel();
        // || short-circuits nothing here, as both halves are the same test; when getLevel() is not
        // positive the cast is skipped and false comes back.
        return (0 < v || 0 < v) && ((TopicPublish) view).enabled;
    }

    public static LinearLayout getDataContainer(Object obj) {
        int v = StringDecoder.getLevel();
        return (0 > v && 0 > v) ? null : ((search) obj).dataSource;
    }

    public static int getSavedSortOrder(Object obj) {
        int v = getXorKey();
        // Inverted like getExecutor: at getXorKey() -236 the savedSortOrder field is returned.
        return (0 <= v && 0 <= v) ? 0 : ((DigitalSecondaryRankingActivity) obj).savedSortOrder;
    }

    public static long getActiveTime(Object activity) {
        int v = PushCallHelper.getMode();
        // Falls back to 0L only when getMode() is negative; otherwise PasswordLoginActivity's
        // active value.
        return (0 > v && 0 > v) ? 0L : ((PasswordLoginActivity) activity).active;
    }

    public static String getBirthday(Object obj) {
        int v = getXorKey();
        // Null only when getXorKey() is positive, so at -236 the birthday field is read.
        return (0 < v && 0 < v) ? null : ((EditProfile) obj).birthday;
    }

    public static String getLabelText(Object obj) {
        int v = getXorKey();
        // At getXorKey() -236 the < 0 test holds and TopicPostDetail's label is returned.
        return (0 > v || 0 > v) ? ((TopicPostDetail) obj).label : null;
    }

    public static HashSet getTagsField(Object obj) {
        int v = getXorKey();
        // At -236 the live tags HashSet is returned, not a copy.
        return (0 < v && 0 < v) ? null : ((TopicPublish) obj).tags;
    }

    public static void reloadSettings(Object panel) {
        int v = PushCallHelper.getMode();
        // Reloads the notification settings only when getMode() is positive.
        if (0 < v || 0 < v) {
            ((NotificationSettingsActivity) panel).reloadSettings();
        }
    }

    public static void bringViewToFront(Object view) {
        int v = getXorKey();
        // Puts the view last in its parent's child order so it is drawn over its siblings; at
        // getXorKey() -236 the call always happens.
        if (0 > v || 0 > v) {
            ((View) view).bringToFront();
        }
    }

    public static HashMap getValueMap(Object obj) {
        int v = getXorKey();
        // Inverted: at getXorKey() -236 the favorites valueMap is returned.
        return (0 <= v && 0 <= v) ? null : ((favorites) obj).valueMap;
    }

    public static FrameLayout getDateFormatter(Object view) {
        int v = PushCallHelper.getMode();
        // Returns TopicPublish's dateFormatter field, a FrameLayout, when getMode() is zero or
        // more.
        return (0 <= v || 0 <= v) ? ((TopicPublish) view).dateFormatter : null;
    }

    public static void setWindowAttributes(Object window, Object attrs) {
        int v = PushCallHelper.getMode();
        // Runs when getMode() is positive; changes to a Window's attributes take effect when this
        // call applies them.
        if (0 < v || 0 < v) {
            ((Window) window).setAttributes((WindowManager.LayoutParams) attrs);
        }
    }

    public static MenuPopup getContainerView(Object obj) {
        int v = getXorKey();
        // Inverted: at getXorKey() -236 LaboratoryActivity's containerView is returned.
        return (0 <= v && 0 <= v) ? null : ((LaboratoryActivity) obj).containerView;
    }

    public static TextView getHintText(Object obj) {
        int v = PushCallHelper.getMode();
        // QrLoginActivity's hintText when getMode() is positive; the typed
        // getTitleView(QrLoginActivity) reads the same field.
        return (0 < v || 0 < v) ? ((QrLoginActivity) obj).hintText : null;
    }

    public static boolean isEmptyString(Object text) {
        int v = LiveViewAccessors.getFlag();
        // A null text throws NullPointerException when getFlag() is zero or more; isEmpty(String)
        // further down answers true for null instead.
        return (0 <= v || 0 <= v) && ((String) text).isEmpty();
    }

    public static String formatDate(int month, int year) {
        int v = StringDecoder.getLevel();
        // Arguments go to history.formatMonthDay in the order month, then year.
        return (0 < v || 0 < v) ? history.formatMonthDay(month, year) : null;
    }

    public static LinearLayout getTopicContainer(Object obj) {
        int v = StringDecoder.getLevel();
        // Null only when getLevel() is negative.
        return (0 > v && 0 > v) ? null : ((TopicPostDetail) obj).container;
    }

    public static boolean getSecondaryKey(Object obj) {
        int v = LiveViewAccessors.getFlag();
        // Profile's secondaryKey flag, read when getFlag() is zero or more.
        return (0 <= v || 0 <= v) && ((Profile) obj).secondaryKey;
    }

    public static boolean isReady(Object obj) {
        int v = PushCallHelper.getMode();
        // search.isReady is asked only when getMode() is zero or more; otherwise false.
        return (0 <= v || 0 <= v) && ((search) obj).isReady();
    }

    public static DialogButtonModel getEmptyButtonModel(Object obj) {
        int v = LiveViewAccessors.getFlag();
        // PhotoSubmissionActivity's emptyView, typed DialogButtonModel, when getFlag() is
        // positive.
        return (0 < v || 0 < v) ? ((PhotoSubmissionActivity) obj).emptyView : null;
    }

    public static String getKeyName() {
        int v = LiveViewAccessors.getFlag();
        // Returned when getFlag() is zero or more.
        return (0 <= v || 0 <= v) ? "\u06df\u06e5\u06e2" : null;
    }

    public static boolean isLargeScreen(Object obj) {
        int v = LiveViewAccessors.getFlag();
        // galaxy's isLargeScreen flag, or false unless getFlag() is positive.
        return (0 < v || 0 < v) && ((galaxy) obj).isLargeScreen;
    }

    public static void updateProgress(Object panel) {
        int v = PushCallHelper.getMode();
        // Returns early only when getMode() is negative, so a zero mode still updates the panel,
        // which must be a ProfileCardView; the int and float overloads of this name reach galaxy
        // and TopicSelectActivity.
        if (0 > v && 0 > v) {
            return;
        }
        ((app.discover.ProfileCardView) panel).updateProgress();
    }

    public static Boolean getActive(Object obj) {
        int v = LiveViewAccessors.getFlag();
        // TopicPostDetail's active flag, boxed; null only when getFlag() is negative.
        return (0 > v && 0 > v) ? null : ((TopicPostDetail) obj).active;
    }

    public static TextView getPageCount(Object obj) {
        int v = StringDecoder.getLevel();
        // Returns TopicBoard's pageCount field, a TextView, unless getLevel() is negative.
        return (0 > v && 0 > v) ? null : ((TopicBoard) obj).pageCount;
    }

    public static ArrayList getWeeklyPicksItems(Object obj) {
        int v = getXorKey();
        // Inverted: at getXorKey() -236 the WeeklyPicksActivity posts list itself is returned.
        return (0 <= v && 0 <= v) ? null : ((WeeklyPicksActivity) obj).posts;
    }

    // Builds a hex alphabet and a random key, then hex-decodes the input and XORs it with the key.
    public static String decodeString(String hex) {
        String sb = "";
        String str = "";
        // Fifteen passes, i from 0 to 14: sb holds the fifteen characters 0 to e, and str gets one
        // decimal number per pass, a random digit 0 to 9 XORed with i, so the key's length and
        // content differ between calls.
        for (int i = 0; 15 > i; i++) {
            sb = sb + Integer.toHexString(i);
            str = str + (((int) (Math.random() * 10)) ^ i);
        }
        // The initial capacity is half the input length because two hex characters make one byte.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        while (0 < hex.length()) {
            byteArrayOutputStream.write((sb.indexOf(hex.charAt(-2)) << 4) | sb.indexOf(hex.charAt(-1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = str.length();
        int i2 = 0;
        while (i2 < bytes.length) {
            // Key characters repeat cyclically: byte k is XORed with str.charAt(k % length), so
            // with a key of length 20 the 21st byte reuses the first key character.
            bytes[i2] = (byte) (bytes[i2] ^ str.charAt(i2 % length));
            i2++;
        }
        // new String(bytes) uses the platform default charset, which is UTF-8 on Android.
        return new String(bytes);
    }

    public static String getLabel() {
        int v = PushCallHelper.getMode();
        // Returned only when getMode() is positive.
        return (0 < v || 0 < v) ? "\u06e1\u06e6\u06e4" : null;
    }

    public static String getSuffix() {
        int v = LiveViewAccessors.getFlag();
        // Returned only when getFlag() is positive.
        return (0 < v || 0 < v) ? "\u06e4\u06e8\u06e7" : null;
    }

    public static void loadPage(Object category, int position, boolean loadMore) {
        int v = PushCallHelper.getMode();
        // Skips the load only when getMode() is zero or negative.
        if (0 >= v && 0 >= v) {
            return;
        }
        ((history) category).loadPage(position, loadMore);
    }

    public static void applyFlag(Object view, boolean flag) {
        int v = StringDecoder.getLevel();
        // Passes flag to Profile.setFlag when getLevel() is positive; setProfileFlag further down
        // does the same under StringDecoder.decodeLevel().
        if (0 < v || 0 < v) {
            ((Profile) view).setFlag(flag);
        }
    }

    public static boolean isDestroyed(Object obj) {
        int v = StringDecoder.getLevel();
        // false without asking the activity when getLevel() is not positive.
        return (0 < v || 0 < v) && ((android.app.Activity) obj).isDestroyed();
    }

    public static CoordinatorLayout getCurrentKey(Object obj) {
        int v = PushCallHelper.getMode();
        // search's currentKey field, a CoordinatorLayout, only when getMode() is positive.
        return (0 < v || 0 < v) ? ((search) obj).currentKey : null;
    }

    public static TextView getHintView(Object obj) {
        int v = StringDecoder.getLevel();
        return (0 < v || 0 < v) ? ((BlockedKeywordsActivity) obj).hintView : null;
    }

    public static String charSequenceToString(Object seq) {
        int v = getXorKey();
        // Inverted: at getXorKey() -236 seq.toString() runs, and a null seq throws
        // NullPointerException.
        return (0 <= v && 0 <= v) ? null : ((CharSequence) seq).toString();
    }

    public static boolean isEqual(Object a, Object b) {
        int v = LiveViewAccessors.getFlag();
        // Objects.equals is null-safe: two nulls are equal, and one null against a value is not.
        return (0 <= v || 0 <= v) && Objects.equals(a, b);
    }

    public static ImageView getTopicPublishStatusColorView(Object obj) {
        int v = getXorKey();
        // Reads TopicPublish's coverImage field, the same one getPublishImage reads; at
        // getXorKey() -236 it is always returned.
        return (0 >= v || 0 >= v) ? ((TopicPublish) obj).coverImage : null;
    }

    public static boolean isLoading(Object obj) {
        int v = getXorKey();
        // At getXorKey() -236 the < 0 test holds and PostEditHistoryActivity's loading flag is
        // read.
        return (0 > v || 0 > v) && ((PostEditHistoryActivity) obj).loading;
    }

    public static int getReceiverRegistered(Object obj) {
        int v = PushCallHelper.getMode();
        // Profile's receiverRegistered field as an int, when getMode() is positive.
        return (0 < v || 0 < v) ? ((Profile) obj).receiverRegistered : 0;
    }

    public static void setPrivacyRows(Object activity, boolean visible) {
        int v = LiveViewAccessors.getFlag();
        // Shows or hides the privacy rows only when getFlag() is positive; setVisibleFlag further
        // down does it with no guard.
        if (0 < v || 0 < v) {
            ((PrivacyActivity) activity).setRowsVisible(visible);
        }
    }

    public static int getGridCount(Object obj) {
        int v = PushCallHelper.getMode();
        // Returns PhonePriceLadderActivity's gridAdapter field, an int, when getMode() is
        // positive.
        return (0 < v || 0 < v) ? ((PhonePriceLadderActivity) obj).gridAdapter : 0;
    }

    public static String getTagNameByFlag() {
        int v = LiveViewAccessors.getFlag();
        // Returned when getFlag() is zero or more.
        return (0 <= v || 0 <= v) ? "\u06e0\u06e2\u06e4" : null;
    }

    public static AppBarLayout.ScrollingViewBehavior getProfileEmptyView(Object obj) {
        int v = getXorKey();
        // At getXorKey() -236 Profile's emptyView, typed ScrollingViewBehavior, is always
        // returned.
        return (0 >= v || 0 >= v) ? ((Profile) obj).emptyView : null;
    }

    public static boolean isThreadInterrupted(Object obj) {
        int v = getXorKey();
        // isInterrupted leaves the flag set, unlike the static Thread.interrupted(), which clears
        // it; the check always runs at getXorKey() -236.
        return (0 >= v || 0 >= v) && ((Thread) obj).isInterrupted();
    }

    public static FrequentBoardsSection getSection(Object obj) {
        int v = StringDecoder.getLevel();
        // TopicPublish's section only when getLevel() is positive.
        return (0 >= v && 0 >= v) ? null : ((TopicPublish) obj).section;
    }

    public static int hashOf(Object obj) {
        // No guard: a null obj throws NullPointerException. A boxed Integer hashes to its own
        // value, so the 0 that themeFlagA returns gives 0 here.
        return obj.hashCode();
    }

    public static CacheGeneration getCardView(Object obj) {
        int v = LiveViewAccessors.getFlag();
        // VideoPublishActivity's cardView, typed CacheGeneration; null only when getFlag() is
        // negative.
        return (0 > v && 0 > v) ? null : ((VideoPublishActivity) obj).cardView;
    }

    public static PendingPublishBanner getActionButton(Object obj) {
        int v = StringDecoder.getLevel();
        // TopicPublish's actionButton, typed PendingPublishBanner, unless getLevel() is negative.
        return (0 > v && 0 > v) ? null : ((TopicPublish) obj).actionButton;
    }

    public static String[] splitString(Object str, Object pattern) {
        int v = LiveViewAccessors.getFlag();
        // pattern is a regular expression and trailing empty parts are dropped: "a,b,," split on
        // "," gives ["a", "b"], and "a.b" split on "." gives an empty array, since the dot matches
        // every character.
        return (0 >= v && 0 >= v) ? null : ((String) str).split((String) pattern);
    }

    public static int getAccentColor(Object obj) {
        int v = PushCallHelper.getMode();
        // The Follow screen's accentColor, or 0 only when getMode() is negative.
        return (0 > v && 0 > v) ? 0 : ((Follow) obj).accentColor;
    }

    public static void setRotationValue(Object view, float rotation) {
        int v = getXorKey();
        // Returns early only when getXorKey() is zero or more; at -236 the rotation, in degrees
        // clockwise about the pivot, is applied.
        if (0 <= v && 0 <= v) {
            return;
        }
        ((View) view).setRotation(rotation);
    }

    public static void refresh(Object obj) {
        int v = LiveViewAccessors.getFlag();
        // Refreshes only when getFlag() is positive.
        if (0 >= v && 0 >= v) {
            return;
        }
        ((TopicPostDetail) obj).refresh();
    }

    public static String concatStrings(Object str1, Object str2) {
        int v = getXorKey();
        // At getXorKey() -236 the concat runs; it throws on a null str2, where joinText's + would
        // write "null".
        return (0 <= v && 0 <= v) ? null : ((String) str1).concat((String) str2);
    }

    public static TopicBoardLayout getLayout(Object obj) {
        int v = getXorKey();
        // Null only when getXorKey() is positive, so at -236 TopicBoard's layout is returned.
        return (0 < v && 0 < v) ? null : ((TopicBoard) obj).layout;
    }

    public static void fetchData(Object obj) {
        int v = LiveViewAccessors.getFlag();
        // Starts the weekly picks feed load only when getFlag() is positive; requestLoad further
        // down calls it with no guard.
        if (0 >= v && 0 >= v) {
            return;
        }
        ((WeeklyPicksActivity) obj).loadFeed();
    }

    public static TextView getSubtitle(Object obj) {
        int v = StringDecoder.getLevel();
        // Profile's subtitle, null only when getLevel() is negative.
        return (0 > v && 0 > v) ? null : ((Profile) obj).subtitle;
    }

    public static TextView getProfileAvatarPicker(Object obj) {
        int v = getXorKey();
        // At getXorKey() -236 Profile's avatarPicker field, a TextView, is returned.
        return (0 < v && 0 < v) ? null : ((Profile) obj).avatarPicker;
    }

    public static Object putValue(Object map, Object key, Object value) {
        int v = LiveViewAccessors.getFlag();
        // Returns the previous value for key, or null when there was none; runs unless getFlag()
        // is negative.
        return (0 > v && 0 > v) ? null : ((Map) map).put(key, value);
    }

    public static String getLabelSuffix() {
        int v = LiveViewAccessors.getFlag();
        return (0 < v || 0 < v) ? "\u06e8\u06e3\u06e8" : null;
    }

    public static TextFlowLayout getGridAdapter(Object popup) {
        int v = StringDecoder.getLevel();
        // search's gridAdapter, typed TextFlowLayout, unless getLevel() is negative.
        return (0 > v && 0 > v) ? null : ((search) popup).gridAdapter;
    }

    public static int getWidth(Object layoutParams) {
        int v = StringDecoder.getLevel();
        // width may be MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than a pixel count.
        return (0 > v && 0 > v) ? 0 : ((ViewGroup.MarginLayoutParams) layoutParams).width;
    }

    public static int getBlockedKeywordsPaddingLeft(Object view) {
        int v = PushCallHelper.getMode();
        // BlockedKeywordsActivity's own paddingLeft field, not a View padding; 0 only when
        // getMode() is negative.
        return (0 > v && 0 > v) ? 0 : ((BlockedKeywordsActivity) view).paddingLeft;
    }

    public static int getRatingCount(Object obj) {
        int v = PushCallHelper.getMode();
        // Reads the count with the static RatingPlazaActivity.readRatingCount, so obj must be a
        // JSONObject, not a screen.
        return (0 > v && 0 > v) ? 0 : RatingPlazaActivity.readRatingCount((JSONObject) obj);
    }

    public static int getCount(Object obj) {
        int v = getXorKey();
        // Null-free int read: at getXorKey() -236 Profile's count is returned.
        return (0 < v && 0 < v) ? 0 : ((Profile) obj).count;
    }

    public static ProfileListAdapter getListAdapter(Object obj) {
        int v = PushCallHelper.getMode();
        // Profile's listAdapter when getMode() is positive.
        return (0 < v || 0 < v) ? ((Profile) obj).listAdapter : null;
    }

    public static void putAllValues(Object map, Object other) {
        int v = StringDecoder.getLevel();
        // Copies every mapping of other into map, overwriting equal keys, when getLevel() is
        // positive.
        if (0 < v || 0 < v) {
            ((Map) map).putAll((Map) other);
        }
    }

    // ---- members from PhotographyAccessors.5.java ----

    public static int sizeOf(Object o) {
        // Size of an ArrayList, or 0 when LiveViewAccessors.probeState() is negative.
        return LiveViewAccessors.probeState() >= 0 ? ((ArrayList) o).size() : 0;
    }

    public static void removeChildView(Object o, Object o2) {
        // Always runs at getXorKey() -236; a view that is not a child of o is ignored.
        if (getXorKey() <= 0) ((ViewGroup) o).removeView((View) o2);
    }

    public static int getFlagA(Object o) {
        return getXorKey() <= 0 ? ((EditProfile) o).flagA : 0;
    }

    public static LinearLayout.LayoutParams createLayoutParams() {
        // Builds the params through the static PasswordLoginActivity.createDefaultParams, so a
        // fresh object comes back on each passing call.
        return StringDecoder.probeState() >= 0
            ? PasswordLoginActivity.createDefaultParams()
            : null;
    }

    public static void applyTypeface(Object o, Object o2) {
        // The typeface is set in full, with no synthesized style; use setTypeface with a style for
        // bold or italic.
        if (LiveViewAccessors.probeState() >= 0) {
            ((android.widget.TextView) o).setTypeface((android.graphics.Typeface) o2);
        }
    }

    public static BackPressHandler getBackHandler(Object o) {
        // search's backHandler only when StringDecoder.probeState() is positive.
        return StringDecoder.probeState() > 0 ? ((search) o).backHandler : null;
    }

    public static void postHide(Object o, long l) {
        // At getXorKey() -236 the hide is always posted; l is a delay in milliseconds.
        if (getXorKey() <= 0) ((LiveRoomActivity) o).postHideDelayed(l);
    }

    public static String getTitle(Object o) {
        return PushCallHelper.probeState() >= 0 ? ((AppEditorActivity) o).title : null;
    }

    public static boolean isLoadingSecondary(Object o) {
        // galaxy's loading2 flag, or false when StringDecoder.probeState() is negative.
        return StringDecoder.probeState() >= 0 ? ((galaxy) o).loading2 : false;
    }

    public static int getDescendantFocus(Object o) {
        // One of ViewGroup.FOCUS_BEFORE_DESCENDANTS, FOCUS_AFTER_DESCENDANTS or
        // FOCUS_BLOCK_DESCENDANTS; 0 also when the guard is not positive.
        return StringDecoder.probeState() > 0 ? ((ViewGroup) o).getDescendantFocusability() : 0;
    }

    public static void setTint(Object o, Object o2) {
        // Tints the background drawable; a null list removes the tint.
        if (StringDecoder.probeState() >= 0) {
            ((View) o).setBackgroundTintList((ColorStateList) o2);
        }
    }

    public static int getColorAccent(Object o) {
        // favorites' colorAccent, or 0 when PushCallHelper.probeState() is negative.
        return PushCallHelper.probeState() >= 0 ? ((favorites) o).colorAccent : 0;
    }

    public static ProgressBar getProgressBar(Object o) {
        return PushCallHelper.probeState() > 0 ? ((WeeklyPicksActivity) o).progressBar : null;
    }

    public static String getPageKey(Object o) {
        // The WeeklyPicksActivity pageKey under a zero-or-more test; the typed getPageKey overload
        // further down reads it with none.
        return PushCallHelper.probeState() >= 0 ? ((WeeklyPicksActivity) o).pageKey : null;
    }

    public static ActivityResultLauncher getAvatarPicker(Object o) {
        // EditProfile's avatarPicker launcher when PushCallHelper.probeState() is positive.
        return PushCallHelper.probeState() > 0 ? ((EditProfile) o).avatarPicker : null;
    }

    public static List unmodifiable(Object o) {
        // The wrapper is a view: later changes to the source list show through, and writes through
        // the wrapper throw UnsupportedOperationException.
        return LiveViewAccessors.probeState() >= 0 ? Collections.unmodifiableList((List) o) : null;
    }

    public static void reloadPublish(Object o) {
        if (PushCallHelper.probeState() > 0) ((TopicPublish) o).reload();
    }

    public static boolean isEnabledFlag(Object o) {
        // TopicPostDetail's flagEnabled, or false when PushCallHelper.probeState() is negative.
        return PushCallHelper.probeState() >= 0 ? ((TopicPostDetail) o).flagEnabled : false;
    }

    public static String labelA() {
        // Returned at getXorKey() -236, since the test is <= 0.
        return getXorKey() <= 0 ? "\u06e1\u06e4\u06e8" : null;
    }

    public static ViewPager2 getViewPager(Object o) {
        return PushCallHelper.probeState() >= 0 ? ((RatingPlazaActivity) o).viewPager : null;
    }

    public static String optStringAt(Object o, int i) {
        // Gives "" for an index out of range and the text "null" for a JSON null element.
        return LiveViewAccessors.probeState() > 0 ? ((JSONArray) o).optString(i) : null;
    }

    public static String labelF() {
        return LiveViewAccessors.probeState() > 0 ? "\u06e6\u06e3\u06e6" : null;
    }

    public static ComponentName startService(Object o, Object o2) {
        // startForegroundService obliges the started service to call startForeground within a few
        // seconds or the system stops the app; at getXorKey() -236 the start always happens.
        return getXorKey() <= 0 ? ((Context) o).startForegroundService((Intent) o2) : null;
    }

    public static PullToRefreshLayout getFollowRefreshLayout(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((Follow) o).refreshLayout : null;
    }

    public static boolean compressBitmap(Object o, Object o2, int i, Object o3) {
        // i is the quality 0 to 100, ignored for PNG; false means encoding failed. The stream is
        // left open for the caller to close.
        return LiveViewAccessors.probeState() >= 0 ? ((Bitmap) o).compress((Bitmap.CompressFormat) o2, i, (OutputStream) o3) : false;
    }

    public static String getAction(Object o) {
        return LiveViewAccessors.probeState() > 0 ? ((Intent) o).getAction() : null;
    }

    public static String getRepliesLabel(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((MyRepliesActivity) o).repliesLabel : null;
    }

    public static ReplyListController[] getReplyControllers(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((MyRepliesActivity) o).tabPages : null;
    }

    public static LinkedHashMap getKeyMap(Object o) {
        // TopicPublish's selectedBoards map, in insertion order, is always returned at getXorKey()
        // -236.
        return getXorKey() < 0 ? ((TopicPublish) o).selectedBoards : null;
    }

    public static void setPressedState(Object o, boolean z) {
        if (PushCallHelper.probeState() >= 0) ((View) o).setPressed(z);
    }

    public static Object mapGet(Object o, Object o2) {
        // A missing key gives null, as does a key mapped to null.
        return StringDecoder.probeState() >= 0 ? ((Map) o).get(o2) : null;
    }

    public static void applyPublishParams(Object o, int i, int i2) {
        // Passes i and i2 to TopicPublish.applyParams in that order.
        if (LiveViewAccessors.probeState() >= 0) ((TopicPublish) o).applyParams(i, i2);
    }

    public static int getIconSize(Object o) {
        // galaxy's iconSize is always read at getXorKey() -236.
        return getXorKey() <= 0 ? ((galaxy) o).iconSize : 0;
    }

    public static void reloadReplies(Object o) {
        // reload always runs at getXorKey() -236.
        if (getXorKey() < 0) ((MyRepliesActivity) o).reload();
    }

    public static int getNavBarHeight(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((PrivacyActivity) o).navBarHeight : 0;
    }

    public static LocalDate minusDays(Object o, long l) {
        // A negative l moves forward in time; the call always runs at getXorKey() -236.
        return getXorKey() < 0 ? ((LocalDate) o).minusDays(l) : null;
    }

    public static int getTopicPublishCount(Object o) {
        return StringDecoder.probeState() >= 0 ? ((TopicPublish) o).count : 0;
    }

    public static int getLimit() {
        // The static TopicPublish.DEFAULT_LIMIT, or 0 when LiveViewAccessors.probeState() is
        // negative.
        return LiveViewAccessors.probeState() >= 0 ? TopicPublish.DEFAULT_LIMIT : 0;
    }

    public static FrequentUsersPanel getDetailPanel(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((galaxy) o).detailFetcher : null;
    }

    public static int getSavedTabIndex(Object o) {
        // The ranking screen's savedTabIndex, always read at getXorKey() -236; getPageIndex
        // further down reads the same field.
        return getXorKey() <= 0 ? ((DigitalSecondaryRankingActivity) o).savedTabIndex : 0;
    }

    public static void startIntent(Object o, Object o2) {
        // Always runs at getXorKey() -236; from a Context that is not an Activity the intent needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws AndroidRuntimeException.
        if (getXorKey() < 0) ((Context) o).startActivity((Intent) o2);
    }

    public static void clearSet(Object o) {
        if (PushCallHelper.probeState() > 0) ((HashSet) o).clear();
    }

    public static String getSelectedLabel(Object o) {
        // Goes to the static galaxy.selectLabel with o as a String.
        return LiveViewAccessors.probeState() >= 0 ? galaxy.selectLabel((String) o) : null;
    }

    public static void loadFavoritePage(Object o, int i, boolean z) {
        if (StringDecoder.probeState() > 0) ((favorites) o).loadPage(i, z);
    }

    public static void clearMap(Object o) {
        if (PushCallHelper.probeState() > 0) ((HashMap) o).clear();
    }

    public static int getFirstLoad(Object o) {
        return LiveViewAccessors.probeState() > 0 ? ((TopicPostDetail) o).firstLoad : 0;
    }

    public static String labelH() {
        return LiveViewAccessors.probeState() > 0 ? "\u06e1\u06e1\u06e2" : null;
    }

    public static boolean isEmptyText(Object o) {
        // TextUtils.isEmpty counts null and "" as empty; a negative StringDecoder.probeState()
        // gives false, the same as for non-empty text.
        return StringDecoder.probeState() >= 0 ? TextUtils.isEmpty((CharSequence) o) : false;
    }

    /**
     * NotificationCheckWorker.shouldNotify hands this the key guard's number (getXorKey); its text
     * is its digits.
     */
    public static boolean isEmptyText(int key) {
        // An int argument binds to this overload rather than the Object one, since a primitive
        // match is preferred to boxing. The digits are never empty, for example -236 becomes
        // "-236", and the other branch returns false too, so every key gives false.
        return isEmptyText(String.valueOf(key));
    }

    public static Comparator buildComparator(Object o, Object o2) {
        // Orders by the key o extracts, comparing keys with o2: comparing a key extractor with
        // reverseOrder() sorts by that key descending.
        return LiveViewAccessors.probeState() >= 0 ? Comparator.comparing((Function) o, (Comparator) o2) : null;
    }

    public static void updateAt(Object o, int i, Object o2) {
        // Runs at getXorKey() -236; replaces the entry at index i of the publish screen with o2.
        if (getXorKey() < 0) ((TopicPublish) o).updateAt(i, (String) o2);
    }

    public static String getLadderTitle(Object o) {
        // PhonePriceLadderActivity's title, or null when PushCallHelper.probeState() is negative.
        return PushCallHelper.probeState() >= 0 ? ((PhonePriceLadderActivity) o).title : null;
    }

    public static String labelC() {
        return PushCallHelper.probeState() > 0 ? "\u06e0\u06e7\u06e7" : null;
    }

    public static int getLayoutHeight(Object o) {
        // height may be MATCH_PARENT (-1) or WRAP_CONTENT (-2) instead of pixels; getHeightOf
        // further down reads it with no guard.
        return PushCallHelper.probeState() >= 0 ? ((ViewGroup.LayoutParams) o).height : 0;
    }

    public static String getQuery(Object o) {
        // search's query is always read at getXorKey() -236.
        return getXorKey() < 0 ? ((search) o).query : null;
    }

    public static void proceedToMain(Object o, boolean z) {
        // Always runs at getXorKey() -236; setLoginState further down reaches
        // MainActivity.proceedToMain through here.
        if (getXorKey() <= 0) ((MainActivity) o).proceedToMain(z);
    }

    public static LinearLayout getContainer(Object o) {
        return LiveViewAccessors.probeState() > 0 ? ((TopicPublish) o).container : null;
    }

    public static JSONObject getJsonObjectById(Object o, int i) {
        // At getXorKey() -236 this always calls the static
        // DigitalLibraryCategoryActivity.findJsonObjectById; o must be a JSONArray.
        return getXorKey() <= 0
            ? com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity.findJsonObjectById((JSONArray) o, i)
            : null;
    }

    public static void removeLayoutListener(Object o, Object o2) {
        // Removing a listener that was never added does nothing.
        if (LiveViewAccessors.probeState() > 0) {
            ((View) o).removeOnLayoutChangeListener((View.OnLayoutChangeListener) o2);
        }
    }

    public static byte getMode(Object o) {
        // galaxy's mode byte, or 0 when LiveViewAccessors.probeState() is negative; the getMode
        // name is also used by PushCallHelper's guard, which is a separate method.
        return LiveViewAccessors.probeState() >= 0 ? ((galaxy) o).mode : (byte) 0;
    }

    public static String labelG() {
        return getXorKey() < 0 ? "\u06e7\u06e0\u06e7" : null;
    }

    public static void rebuildActions(Object o) {
        // Rebuilds galaxy's action list when StringDecoder.probeState() is zero or more.
        if (StringDecoder.probeState() >= 0) ((galaxy) o).buildActionList();
    }

    public static int getViewHeight(Object o) {
        // 0 until the view has been laid out, so reading it in onCreate gives 0.
        return LiveViewAccessors.probeState() >= 0 ? ((View) o).getHeight() : 0;
    }

    public static String labelD() {
        return LiveViewAccessors.probeState() >= 0 ? "\u06e4\u06e0\u06e1" : null;
    }

    public static PullToRefreshLayout getReleaseRefreshLayout(Object o) {
        return StringDecoder.probeState() >= 0 ? ((DigitalReleaseActivity) o).refreshLayout : null;
    }

    public static int getThemeColor(Object o) {
        // Reads ThemeActivity's itemWidth, the same field getItemWidth reads; always at
        // getXorKey() -236.
        return getXorKey() < 0 ? ((ThemeActivity) o).itemWidth : 0;
    }

    public static boolean findMatch(Object o) {
        // Each call resumes after the previous match, so a loop of find calls walks all matches
        // and returns false once none remain.
        return PushCallHelper.probeState() > 0 ? ((Matcher) o).find() : false;
    }

    public static String labelE() {
        return StringDecoder.probeState() > 0 ? "\u06e5\u06e5\u06e0" : null;
    }

    public static ActivityResultLauncher getPickVideoLauncher(Object o) {
        // VideoPublishActivity's pickVideoLauncher when StringDecoder.probeState() is positive.
        return StringDecoder.probeState() > 0 ? ((VideoPublishActivity) o).pickVideoLauncher : null;
    }

    public static String labelI() {
        return LiveViewAccessors.probeState() >= 0 ? "\u06e4\u06e2\u06df" : null;
    }

    public static void setNavBarColor(Object o, int i) {
        // Runs only when PushCallHelper.probeState() is positive; the unguarded
        // setNavigationBarColor and applyWindowFlags further down do the same.
        if (PushCallHelper.probeState() > 0) ((Window) o).setNavigationBarColor(i);
    }

    public static TruncatedTextRow getLogoutItem(Object o) {
        // AboutApp's logoutItem; getHelpView further down returns the same field as a plain View.
        return PushCallHelper.probeState() >= 0 ? ((AboutApp) o).logoutItem : null;
    }

    public static String labelB() {
        return PushCallHelper.probeState() > 0 ? "\u06e1\u06e1" : null;
    }

    public static void clearDraft(Object o) {
        // Clears the publish draft only when LiveViewAccessors.probeState() is positive.
        if (LiveViewAccessors.probeState() > 0) ((TopicPublish) o).clearDraft();
    }

    public static String uuidToString(Object o) {
        // 36 characters: 32 lowercase hex digits grouped 8-4-4-4-12 and joined by hyphens.
        return PushCallHelper.probeState() > 0 ? ((UUID) o).toString() : null;
    }

    public static int getProfileIndex(Object o) {
        return PushCallHelper.probeState() > 0 ? ((Profile) o).profileIndex : 0;
    }

    public static ArrayList getProfileItems(Object o) {
        return PushCallHelper.probeState() > 0 ? ((Profile) o).items : null;
    }

    public static int getStatus(Object o) {
        // TopicPublish's status, or 0 when StringDecoder.probeState() is negative.
        return StringDecoder.probeState() >= 0 ? ((TopicPublish) o).status : 0;
    }

    public static TopicSelectPage getSavedPage(Object o) {
        // TopicSelectActivity's page is always returned at getXorKey() -236.
        return getXorKey() <= 0 ? ((TopicSelectActivity) o).page : null;
    }

    public static RoundedCardView getSecondaryCard(Object o) {
        // TopicCreateActivity's secondaryCard is always returned at getXorKey() -236.
        return getXorKey() <= 0 ? ((TopicCreateActivity) o).secondaryCard : null;
    }

    public static void setToolbarInsets(Object o, int i, int i2) {
        // i is the left inset and i2 the right, in pixels, kept clear at the toolbar's sides.
        if (StringDecoder.probeState() > 0) ((Toolbar) o).setContentInsetsAbsolute(i, i2);
    }

    public static String getPageTitle(Object o) {
        return StringDecoder.probeState() >= 0 ? ((AppManagementActivity) o).pageTitle : null;
    }

    public static String transformText(Object o) {
        // Always goes to the static AppEditorActivity.transformText at getXorKey() -236.
        return getXorKey() <= 0 ? AppEditorActivity.transformText((String) o) : null;
    }

    public static int getPosition(Object o) {
        // galaxy's position is always read at getXorKey() -236.
        return getXorKey() < 0 ? ((galaxy) o).position : 0;
    }

    public static boolean isPostDetailReady(Object o) {
        // TopicPostDetail.isReady is asked only when PushCallHelper.probeState() is positive.
        return PushCallHelper.probeState() > 0 ? ((TopicPostDetail) o).isReady() : false;
    }

    public static TruncatedTextRow getCompanyField(Object o) {
        // EditProfile's companyField is always returned at getXorKey() -236.
        return getXorKey() < 0 ? ((EditProfile) o).companyField : null;
    }

    public static ValueAnimator getBoardAnimator(Object o) {
        // TopicBoard's animator, or null when LiveViewAccessors.probeState() is negative.
        return LiveViewAccessors.probeState() >= 0 ? ((TopicBoard) o).animator : null;
    }

    // ---- members from PhotographyAccessors.6.java ----

    public static void applyMinWidth(Object target, int width) {
        // Always runs at getXorKey() -236; the width is in pixels.
        if (getXorKey() < 0) {
            ((View) target).setMinimumWidth(width);
        }
    }
    public static void clearPublish(Object target) {
        // Clears the publish screen only when PushCallHelper.pushLevel() is positive.
        if (PushCallHelper.pushLevel() > 0) {
            ((TopicPublish) target).clear();
        }
    }
    public static boolean isHistoryLoading(Object target) {
        // && short-circuits: when decodeLevel() is negative the cast is skipped, so even a
        // receiver of the wrong type gives false instead of throwing.
        return StringDecoder.decodeLevel() >= 0 && ((history) target).loading;
    }
    public static boolean valuesEqual(Object first, Object second) {
        // A null first throws NullPointerException once viewLevel() passes; isEqual uses
        // Objects.equals instead and tolerates null.
        return LiveViewAccessors.viewLevel() >= 0 && first.equals(second);
    }
    public static String tokenWhenKeyNotPositive() {
        // Returned at getXorKey() -236, since the test is <= 0.
        return getXorKey() <= 0 ? "\u06df\u06df\u06e6" : null;
    }
    public static String getDetailTitle(Object target) {
        return PushCallHelper.pushLevel() >= 0 ? ((TopicPostDetail) target).title : null;
    }
    public static boolean isCacheEnabled(Object target) {
        // The cache screen's enabled flag, or false unless decodeLevel() is positive.
        return StringDecoder.decodeLevel() > 0 && ((CacheManagementActivity) target).enabled;
    }
    public static boolean isLocalVisible(Object view, Object rect) {
        // Fills rect with the visible part in the view's own coordinates and returns false when
        // none of the view is visible.
        return StringDecoder.decodeLevel() >= 0 && ((View) view).getLocalVisibleRect((Rect) rect);
    }
    public static String tokenWhenKeyNegative() {
        // Returned at getXorKey() -236, since the test is < 0.
        return getXorKey() < 0 ? "\u06e4\u06e7\u06e1" : null;
    }
    public static GridLayout.LayoutParams createGridParams(int left, int top, int right, int bottom) {
        // Builds the params with the static TopicPublish.createParams, passing the four values in
        // the same order.
        return PushCallHelper.pushLevel() > 0 ? TopicPublish.createParams(left, top, right, bottom) : null;
    }
    public static void setProfileFlag(Object target, boolean value) {
        // Passes value to Profile.setFlag when decodeLevel() is zero or more.
        if (StringDecoder.decodeLevel() >= 0) {
            ((Profile) target).setFlag(value);
        }
    }
    public static String getErrorMessage(Object target) {
        // The message may be null even for a real throwable, since exceptions can be made without
        // one.
        return LiveViewAccessors.viewLevel() >= 0 ? ((Throwable) target).getMessage() : null;
    }
    public static TopicPostPresenter getPresenter(Object target) {
        return StringDecoder.decodeLevel() > 0 ? ((Profile) target).presenter : null;
    }
    public static boolean hasHistoryItem(Object target) {
        // history.hasTypedItem is asked only when decodeLevel() is zero or more; false otherwise.
        return StringDecoder.decodeLevel() >= 0 && ((history) target).hasTypedItem();
    }
    public static byte[] digestBytes(Object digest, Object input) {
        // digest(input) feeds input, finishes the hash and resets the MessageDigest so it can be
        // reused; one instance must not be used by two threads at once.
        return PushCallHelper.pushLevel() >= 0 ? ((MessageDigest) digest).digest((byte[]) input) : null;
    }
    public static String tokenWhenPushNotNegative() {
        // Returned when PushCallHelper.pushLevel() is zero or more.
        return PushCallHelper.pushLevel() >= 0 ? "\u06e3\u06e7\u06e1" : null;
    }
    public static TextView getTopicPublishHintView(Object target) {
        return PushCallHelper.pushLevel() >= 0 ? ((TopicPublish) target).hintView : null;
    }
    public static float getDensity(Object metrics) {
        // density is pixels per dp: 2.0 means 16 dp is 32 px.
        return LiveViewAccessors.viewLevel() >= 0 ? ((DisplayMetrics) metrics).density : 0.0F;
    }
    /** The density of the display metrics of resources. */
    public static float getDensity(android.content.res.Resources resources) {
        // Goes through the guarded Object overload, so the density comes back as 0.0 when
        // LiveViewAccessors.viewLevel() is negative.
        return getDensity((Object) resources.getDisplayMetrics());
    }
    public static Bundle toBundle(Object options) {
        // Always runs at getXorKey() -236; the bundle is handed to startActivity to apply the
        // options.
        return getXorKey() <= 0 ? ((ActivityOptions) options).toBundle() : null;
    }
    public static int readByte(Object stream) throws IOException {
        // The next byte as 0 to 255, or -1 at end of file.
        return PushCallHelper.pushLevel() >= 0 ? ((FileInputStream) stream).read() : 0;
    }
    public static Resources resourcesOf(Object activity) {
        // The activity's Resources, or null unless PushCallHelper.pushLevel() is positive.
        return PushCallHelper.pushLevel() > 0 ? ((AppCompatActivity) activity).getResources() : null;
    }
    public static Thread getCurrentThread() {
        // The calling thread, or null unless decodeLevel() is positive.
        return StringDecoder.decodeLevel() > 0 ? Thread.currentThread() : null;
    }
    public static scrim.ScrimHolderRef getScrimHolder(Object target) {
        return StringDecoder.decodeLevel() >= 0 ? ((TopicBoard) target).scrimHolder : null;
    }
    public static app.auth.FeedPage getObserver(Object target) {
        return LiveViewAccessors.viewLevel() > 0 ? ((galaxy) target).observer : null;
    }
    public static LinearLayout getProfileContainer(Object target) {
        return LiveViewAccessors.viewLevel() > 0 ? ((Profile) target).container : null;
    }
    public static TextView getSummaryView(Object target) {
        return getXorKey() < 0 ? ((Profile) target).summaryView : null;
    }
    public static boolean isAccelerated(Object view) {
        // false while the view is detached, since acceleration is known only once it is attached
        // to a window; the check always runs at getXorKey() -236.
        return getXorKey() <= 0 && ((View) view).isHardwareAccelerated();
    }
    public static int getScreenWidth(Object target) {
        // favorites' screenWidth field in pixels, or 0 when PushCallHelper.pushLevel() is
        // negative.
        return PushCallHelper.pushLevel() >= 0 ? ((favorites) target).screenWidth : 0;
    }
    public static String getFallbackName(Object target) {
        return StringDecoder.decodeLevel() >= 0 ? ((ChatActivity) target).fallbackName : null;
    }
    public static int indexOfText(Object text, Object needle) {
        // -1 when needle is absent; 0 when viewLevel() is not positive.
        return LiveViewAccessors.viewLevel() > 0 ? ((String) text).indexOf((String) needle) : 0;
    }
    public static int getColorPrimary(Object target) {
        return StringDecoder.decodeLevel() >= 0 ? ((favorites) target).colorPrimary : 0;
    }
    public static Appendable appendChar(Object target, char c) {
        try {
            // The cast to Appendable is what makes append declare IOException; a
            // ClassCastException from a target that is not a StringBuilder is also caught and
            // leaves unchanged, since sneakyThrow rethrows the same object.
            return LiveViewAccessors.viewLevel() >= 0 ? ((Appendable) (StringBuilder) target).append(c) : null;
        } catch (Throwable undeclared) {
            // Appendable.append declares IOException; pass it on unchecked
            throw sneakyThrow(undeclared);
        }
    }
    public static boolean sameTopic(Object first, Object second) {
        // At getXorKey() -236 the static TopicBoard.matchesTopic is always asked.
        return getXorKey() < 0 && TopicBoard.matchesTopic((String) first, (String) second);
    }
    public static app.community.detail.TopicPostDetailTask getTask(Object target) {
        // TopicPostDetail's task, or null when viewLevel() is negative.
        return LiveViewAccessors.viewLevel() >= 0 ? ((TopicPostDetail) target).task : null;
    }
    public static boolean isSearchActive(Object target) {
        // && short-circuits, so when decodeLevel() is negative false comes back without touching
        // search.
        return StringDecoder.decodeLevel() >= 0 && ((search) target).active;
    }
    public static app.ui.ThemeStyler getStyler(Object target) {
        // AppEditorActivity's ui field, typed ThemeStyler, always returned at getXorKey() -236.
        return getXorKey() < 0 ? ((AppEditorActivity) target).ui : null;
    }
    public static DiscoverTabs getListController(Object target) {
        return LiveViewAccessors.viewLevel() > 0 ? ((galaxy) target).listController : null;
    }
    public static int getRightPadding(Object view) {
        // Right padding in pixels, or 0 unless decodeLevel() is positive.
        return StringDecoder.decodeLevel() > 0 ? ((View) view).getPaddingRight() : 0;
    }
    public static ArrayList getEntries(Object target) {
        // TopicBoard's entries list itself, always returned at getXorKey() -236.
        return getXorKey() <= 0 ? ((TopicBoard) target).entries : null;
    }
    public static TruncatedTextRow getShareItem(Object target) {
        return PushCallHelper.pushLevel() >= 0 ? ((AboutApp) target).shareItem : null;
    }
    public static DisplayMetrics getMetrics(Object resources) {
        // The Resources' DisplayMetrics, or null unless PushCallHelper.pushLevel() is positive;
        // getDisplayMetrics further down has no guard.
        return PushCallHelper.pushLevel() > 0 ? ((Resources) resources).getDisplayMetrics() : null;
    }
    public static void triggerLoad(Object target) {
        // Starts AppDownloadsActivity.loadDownloads when decodeLevel() is zero or more.
        if (StringDecoder.decodeLevel() >= 0) {
            ((AppDownloadsActivity) target).loadDownloads();
        }
    }
    public static boolean isHidden(Object target) {
        return PushCallHelper.pushLevel() >= 0 && ((TopicPostDetail) target).hidden;
    }
    public static double minOf(double first, double second) {
        // Math.min(-0.0, 0.0) is -0.0, and a NaN argument gives NaN.
        return StringDecoder.decodeLevel() >= 0 ? Math.min(first, second) : 0.0d;
    }
    public static TruncatedTextRow getThemePreview(Object target) {
        return LiveViewAccessors.viewLevel() >= 0 ? ((ThemeActivity) target).themePreview : null;
    }
    public static String jsonString(Object json) {
        // Compact JSON text with no spaces; on Android keys come out in insertion order.
        return PushCallHelper.pushLevel() >= 0 ? ((JSONObject) json).toString() : null;
    }
    public static String tokenWhenViewPositive() {
        return LiveViewAccessors.viewLevel() > 0 ? "\u06e4\u06e8\u06e2" : null;
    }
    public static void setProfileIndex(Object target, int index) {
        // Passes index to Profile.setIndex when PushCallHelper.pushLevel() is zero or more.
        if (PushCallHelper.pushLevel() >= 0) {
            ((Profile) target).setIndex(index);
        }
    }
    public static void setEllipsizeMode(Object view, Object mode) {
        // mode is a TextUtils.TruncateAt value; MARQUEE scrolls only while the view is selected
        // and on a single line.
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
        // The cast to CharSequence lets any text type match; false unless viewLevel() is positive.
        return LiveViewAccessors.viewLevel() > 0 && ((String) text).contains((CharSequence) part);
    }
    public static int getPendingLoad(Object target) {
        // MyEquipmentActivity's pendingLoad count, or 0 when viewLevel() is negative.
        return LiveViewAccessors.viewLevel() >= 0 ? ((MyEquipmentActivity) target).pendingLoad : 0;
    }
    public static boolean shouldShowHint(Object target) {
        return LiveViewAccessors.viewLevel() > 0 && ((TopicPublish) target).showHint;
    }
    public static int getSelectedCount(Object target) {
        // TopicSelectActivity's selectedCount, or 0 unless viewLevel() is positive.
        return LiveViewAccessors.viewLevel() > 0 ? ((TopicSelectActivity) target).selectedCount : 0;
    }
    public static String tokenWhenViewNotNegative() {
        return LiveViewAccessors.viewLevel() >= 0 ? "\u06e6\u06df\u06df" : null;
    }
    public static boolean isLiked(Object target) {
        return LiveViewAccessors.viewLevel() >= 0 && ((TopicPostDetail) target).liked;
    }
    public static StringBuilder appendFlag(Object builder, boolean value) {
        // Appends the text "true" or "false"; always runs at getXorKey() -236.
        return getXorKey() <= 0 ? ((StringBuilder) builder).append(value) : null;
    }
    public static void reloadTopicPost(Object target) {
        // Reloads the post only when viewLevel() is positive.
        if (LiveViewAccessors.viewLevel() > 0) {
            ((TopicPostDetail) target).reload();
        }
    }
    public static int indexOfFrom(Object text, Object needle, int from) {
        // A negative from is treated as 0 and one past the end gives -1: indexOfFrom("abab", "b",
        // 2) is 3.
        return PushCallHelper.pushLevel() >= 0 ? ((String) text).indexOf((String) needle, from) : 0;
    }
    public static boolean isRtlLayout(Object target) {
        // At getXorKey() -236 the avatar accessories screen's isRtl flag is read.
        return getXorKey() < 0 && ((AvatarAccessoriesActivity) target).isRtl;
    }
    public static String substringFrom(Object text, int start) {
        // Always runs at getXorKey() -236; start equal to length gives "", and a larger start
        // throws StringIndexOutOfBoundsException.
        return getXorKey() < 0 ? ((String) text).substring(start) : null;
    }
    public static MessageDigest getDigest(Object algorithm) throws NoSuchAlgorithmException {
        // A name such as "SHA-256" is looked up among the installed providers, and each call
        // returns a new instance; an unknown name throws NoSuchAlgorithmException.
        return StringDecoder.decodeLevel() > 0 ? MessageDigest.getInstance((String) algorithm) : null;
    }
    public static void refreshPost(Object target) {
        // Always refreshes at getXorKey() -236, unlike refresh(Object), which depends on
        // getFlag().
        if (getXorKey() < 0) {
            ((TopicPostDetail) target).refresh();
        }
    }
    public static ActivityHolder getPagerFactory(Object target) {
        // RatingPlazaActivity's pagerAdapter when decodeLevel() is positive; getPagerAdapter
        // further down reads it with no guard.
        return StringDecoder.decodeLevel() > 0 ? ((RatingPlazaActivity) target).pagerAdapter : null;
    }
    public static String tokenWhenPushPositive() {
        return PushCallHelper.pushLevel() > 0 ? "\u06df\u06e5\u06e4" : null;
    }
    public static long maxOf(long first, long second) {
        // Math.max of two longs, or 0L unless decodeLevel() is positive.
        return StringDecoder.decodeLevel() > 0 ? Math.max(first, second) : 0L;
    }
    public static RecyclerView getRecyclerView(Object target) {
        // galaxy's recyclerView, always returned at getXorKey() -236.
        return getXorKey() < 0 ? ((galaxy) target).recyclerView : null;
    }
    public static TextView getCounterView(Object target) {
        return PushCallHelper.pushLevel() > 0 ? ((TopicPublish) target).counterView : null;
    }
    public static boolean isFiniteValue(float value) {
        // false for NaN and both infinities, while isNotNan further down is true for infinities.
        return StringDecoder.decodeLevel() > 0 ? Float.isFinite(value) : false;
    }
    public static JSONObject getProfileJson(Object target) {
        return StringDecoder.decodeLevel() > 0 ? ((EditProfile) target).profileJson : null;
    }
    public static void removeScrollListener(Object view, Object listener) {
        // The observer must still be alive: one fetched before the view was re-attached can be
        // dead, and calls on it throw IllegalStateException.
        if (StringDecoder.decodeLevel() > 0) {
            ((ViewTreeObserver) view).removeOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) listener);
        }
    }
    public static TextView getCounterText(Object target) {
        // TopicCreateActivity's counterText, always returned at getXorKey() -236.
        return getXorKey() < 0 ? ((TopicCreateActivity) target).counterText : null;
    }
    public static String tokenWhenDecodePositive() {
        return StringDecoder.decodeLevel() > 0 ? "\u06e3\u06df\u06e6" : null;
    }
    public static int readIntExtra(Object intent, Object name, int defaultValue) {
        // defaultValue comes back when the extra is absent or stored as another type; 0 when
        // viewLevel() is negative.
        return LiveViewAccessors.viewLevel() >= 0 ? ((Intent) intent).getIntExtra((String) name, defaultValue) : 0;
    }
    public static MenuPopup getContentHolder(Object target) {
        return LiveViewAccessors.viewLevel() >= 0 ? ((ThemeActivity) target).contentHolder : null;
    }
    public static boolean optFlag(Object json, Object key, boolean fallback) {
        // Accepts a boolean or the strings "true" and "false" in any case; anything else gives
        // fallback.
        return PushCallHelper.pushLevel() >= 0 ? ((JSONObject) json).optBoolean((String) key, fallback) : false;
    }
    public static Object putEntry(Object map, Object key, Object value) {
        // ConcurrentHashMap rejects a null key or value with NullPointerException; the previous
        // value comes back.
        return PushCallHelper.pushLevel() >= 0 ? ((ConcurrentHashMap) map).put(key, value) : null;
    }

    public static int getSelectedIndex(Object obj) {
        // TopicPublish's selectedIndex when StringDecoder.guardValue() is zero or more.
        if (StringDecoder.guardValue() >= 0) return ((TopicPublish) obj).selectedIndex;
        return 0;
    }

    public static EditText getPasswordInput(Object obj) {
        if (LiveViewAccessors.guardValue() >= 0) return ((PasswordLoginActivity) obj).passwordInput;
        return null;
    }

    public static int findIndex(Object obj, Object obj2) {
        // At getXorKey() -236 the lookup always goes to TopicBoard.findIndex with obj2 as a
        // String.
        if (getXorKey() < 0) return ((TopicBoard) obj).findIndex((String) obj2);
        return 0;
    }

    public static Uri getSelectedUri(Object obj) {
        // TopicPublish's selectedUri, always returned at getXorKey() -236.
        if (getXorKey() <= 0) return ((TopicPublish) obj).selectedUri;
        return null;
    }

    public static GradientDrawable createQrProfileCardBackground(int i, int i2) {
        if (PushCallHelper.guardValue() >= 0) {
            // Forwards to the static QrProfileCardActivity.createBackground with the same two
            // ints.
            return QrProfileCardActivity.createBackground(i, i2);
        }
        return null;
    }

    public static void setProgressDrawable(Object obj, Object obj2) {
        // The drawable is used as is; sharing one drawable between bars shares its level too.
        if (StringDecoder.guardValue() >= 0) {
            ((ProgressBar) obj).setProgressDrawable((Drawable) obj2);
        }
    }

    public static long getElapsedRealtime() {
        // Milliseconds since boot, counting deep sleep and never set back, so the difference of
        // two readings stays correct when the wall clock changes; always returned at getXorKey()
        // -236.
        if (getXorKey() < 0) return SystemClock.elapsedRealtime();
        return 0L;
    }

    public static ImageView getGalaxyIcon(Object obj) {
        // Returns galaxy's cardView field, an ImageView, when PushCallHelper.guardValue() is zero
        // or more.
        if (PushCallHelper.guardValue() >= 0) return ((galaxy) obj).cardView;
        return null;
    }

    public static int getFlags(Object obj) {
        // AddEquipmentActivity's statusFlags; getContentFlags further down reads the same field
        // with no guard.
        if (StringDecoder.guardValue() >= 0) return ((AddEquipmentActivity) obj).statusFlags;
        return 0;
    }

    public static void setTypeface(Object obj, Object obj2, int i) {
        // i is a style such as Typeface.BOLD, which the renderer fakes when the typeface lacks it.
        if (StringDecoder.guardValue() >= 0) {
            ((TextView) obj).setTypeface((Typeface) obj2, i);
        }
    }

    public static FrameLayout getRatingPlazaContainer(Object obj) {
        // RatingPlazaActivity's contentFrame, always returned at getXorKey() -236.
        if (getXorKey() <= 0) return ((RatingPlazaActivity) obj).contentFrame;
        return null;
    }

    public static Typeface setPaintTypeface(Object obj, Object obj2) {
        // Always runs at getXorKey() -236, and returns the typeface passed in, not the previous
        // one.
        if (getXorKey() <= 0) return ((Paint) obj).setTypeface((Typeface) obj2);
        return null;
    }

    public static ToggleSwitch getPolicySwitch(Object obj) {
        // PrivacyActivity's policySwitch; getSwitchOne further down reads it with no guard.
        if (StringDecoder.guardValue() >= 0) return ((PrivacyActivity) obj).policySwitch;
        return null;
    }

    public static boolean contentEquals(Object obj, Object obj2) {
        // Compares characters with any CharSequence, so a StringBuilder holding the same text
        // matches, unlike equals.
        if (StringDecoder.guardValue() >= 0) return ((String) obj).contentEquals((CharSequence) obj2);
        return false;
    }

    public static void applyText(Object obj, Object obj2) {
        if (PushCallHelper.guardValue() >= 0) {
            // Goes to the static EditProfile.applyText with both arguments untouched.
            EditProfile.applyText(obj, obj2);
        }
    }

    public static Application getApplication(Object obj) {
        // The activity's Application, or null unless PushCallHelper.guardValue() is positive.
        if (PushCallHelper.guardValue() > 0) return ((Activity) obj).getApplication();
        return null;
    }

    public static long getTargetId(Object obj) {
        // ChatActivity's targetId, or 0L unless PushCallHelper.guardValue() is positive.
        if (PushCallHelper.guardValue() > 0) return ((ChatActivity) obj).targetId;
        return 0L;
    }

    public static int getLength(Object obj) {
        // The builder's length in chars, spans not counted.
        if (PushCallHelper.guardValue() > 0) return ((SpannableStringBuilder) obj).length();
        return 0;
    }

    public static boolean removeFromList(Object obj, Object obj2) {
        // obj2 is typed Object, so this is remove(Object), dropping the first equal element; an
        // Integer here is never taken as an index.
        if (StringDecoder.guardValue() >= 0) return ((ArrayList) obj).remove(obj2);
        return false;
    }

    public static DownloadCounter getItemCount(Object obj) {
        if (PushCallHelper.guardValue() > 0) return ((AppDownloadsActivity) obj).itemCount;
        return null;
    }

    public static void callSetProgressFloat(Object obj) {
        // setProgressFloat always runs at getXorKey() -236.
        if (getXorKey() < 0) {
            ((TopicSelectActivity) obj).setProgressFloat();
        }
    }

    public static boolean isBusy(Object obj) {
        // PasswordLoginActivity's busy flag; for a WeeklyPicksActivity-typed argument Java picks
        // the overload below instead.
        if (LiveViewAccessors.guardValue() >= 0) return ((PasswordLoginActivity) obj).busy;
        return false;
    }

    /** WeeklyPicksActivity's loadFeed asks this too; its busy flag is the list's expanded state. */
    public static boolean isBusy(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity obj) {
        // No guard, and chosen over isBusy(Object) whenever the argument's static type is
        // WeeklyPicksActivity, so no PasswordLoginActivity cast is tried.
        return obj.expanded;
    }

    public static boolean booleanValue(Object obj) {
        // A null obj throws NullPointerException when the guard passes; isTrue(Boolean) further
        // down treats null as false.
        if (PushCallHelper.guardValue() > 0) return ((Boolean) obj).booleanValue();
        return false;
    }

    public static boolean isDetailLoading(Object obj) {
        // TopicPostDetail's loading flag, always read at getXorKey() -236.
        if (getXorKey() <= 0) return ((TopicPostDetail) obj).loading;
        return false;
    }

    public static String routeToken() {
        // Returned only when LiveViewAccessors.guardValue() is positive.
        if (LiveViewAccessors.guardValue() > 0) return "\u06e0\u06e1\u06e2";
        return null;
    }

    public static boolean isPublishing(Object obj) {
        // TopicPublish's publishing flag, a separate field from isPublishing read by
        // topicPublishIsPublishing.
        if (StringDecoder.guardValue() > 0) return ((TopicPublish) obj).publishing;
        return false;
    }

    public static void applyTheme(Object obj) {
        // Calls ThemeActivity.applyBadgeStyle when StringDecoder.guardValue() is zero or more.
        if (StringDecoder.guardValue() >= 0) {
            ((ThemeActivity) obj).applyBadgeStyle();
        }
    }

    public static void cancelNotification(Object obj, Object obj2, int i) {
        // Matches tag and id together; a null tag behaves like the two-argument cancel.
        if (LiveViewAccessors.guardValue() > 0) {
            ((NotificationManager) obj).cancel((String) obj2, i);
        }
    }

    public static void setBackgroundResource(Object obj, int i) {
        // A resource id of 0 removes the background.
        if (LiveViewAccessors.guardValue() > 0) {
            ((View) obj).setBackgroundResource(i);
        }
    }

    public static String stateToken() {
        // Returned when LiveViewAccessors.guardValue() is zero or more.
        if (LiveViewAccessors.guardValue() >= 0) return "\u06df\u06e2\u06e4";
        return null;
    }

    public static boolean isLiveConnected(Object obj) {
        // LiveRoomActivity's connected flag, always read at getXorKey() -236.
        if (getXorKey() < 0) return ((LiveRoomActivity) obj).connected;
        return false;
    }

    public static int getSearchPageSize() {
        // The static search.pageSize, or 0 when PushCallHelper.guardValue() is negative.
        if (PushCallHelper.guardValue() >= 0) return search.pageSize;
        return 0;
    }

    public static RippleDrawable createRipple(Object obj, int i) {
        // Forwards to the static PhotoSubmissionActivity.createRipple with obj as the screen.
        if (LiveViewAccessors.guardValue() > 0) return PhotoSubmissionActivity.createRipple((PhotoSubmissionActivity) obj, i);
        return null;
    }

    public static boolean isFavoritesLoading(Object obj) {
        // favorites' loading flag, false unless StringDecoder.guardValue() is positive.
        if (StringDecoder.guardValue() > 0) return ((favorites) obj).loading;
        return false;
    }

    public static DateTimeFormatter ofPattern(Object obj) {
        // An invalid pattern throws IllegalArgumentException; the formatter is immutable and safe
        // to share between threads.
        if (PushCallHelper.guardValue() >= 0) return DateTimeFormatter.ofPattern((String) obj);
        return null;
    }

    public static ArrayList getSearchScreenResults(Object obj) {
        // Same results field as getSearchResults, but only read when PushCallHelper.guardValue()
        // is positive.
        if (PushCallHelper.guardValue() > 0) return ((search) obj).results;
        return null;
    }

    public static long longValue(Object obj) {
        // Any Number, truncating toward zero: a Double 3.9 gives 3; always runs at getXorKey()
        // -236.
        if (getXorKey() <= 0) return ((Number) obj).longValue();
        return 0L;
    }

    public static void requestApplyInsets(Object obj) {
        // Asks for window insets to be dispatched again, so inset listeners run with current
        // values.
        if (LiveViewAccessors.guardValue() >= 0) {
            ((View) obj).requestApplyInsets();
        }
    }

    public static String getString(Object obj, int i) {
        // i is a string resource id; an unknown id throws Resources.NotFoundException.
        if (StringDecoder.guardValue() > 0) return ((Context) obj).getString(i);
        return null;
    }

    // Guard value derived from xorKey; the accessors in this class branch on its sign.
    public static int getXorKey() {
        // 0x1bd is 445, and xorKey starts at -343, so -343 ^ 445 gives -236: negative, so each < 0
        // and <= 0 test on it passes and each > 0 and >= 0 test fails. xorKey is public and not
        // final, so a new value there changes every such outcome.
        return 0x1bd ^ xorKey;
    }

    // Guard read by this class's "flowState() < 0" and "<= 0" checks: negative, so they pass.
    public static int flowState() {
        // A fixed -1, read from no field, so no setting changes the outcome of a check on it.
        return -1;
    }

    // Guard read by this class's "guardValue() < 0" and "<= 0" checks: negative, so they pass.
    public static int guardValue() {
        // A fixed -2; the guardValue methods of PushCallHelper, StringDecoder and
        // LiveViewAccessors are separate methods, not this one.
        return -2;
    }

    public static TextView getTitleView(Object obj) {
        // PhotoSubmissionActivity's titleView; the typed getTitleView(QrLoginActivity) overload
        // reaches a different screen and field.
        if (LiveViewAccessors.guardValue() >= 0) return ((PhotoSubmissionActivity) obj).titleView;
        return null;
    }

    public static int getProfileLength(Object obj) {
        // Returns Profile's lastUpdate field whatever the method name says.
        if (LiveViewAccessors.guardValue() >= 0) return ((Profile) obj).lastUpdate;
        return 0;
    }

    public static void sortList(Object obj, Object obj2) {
        if (PushCallHelper.guardValue() >= 0) {
            // Stable: equal elements keep their order. The list changes in place, and a comparator
            // that breaks its contract may throw IllegalArgumentException.
            Collections.sort((List) obj, (Comparator) obj2);
        }
    }

    public static ColorFlags getColorFlags(Object obj) {
        // search's colorFlags only when PushCallHelper.guardValue() is positive.
        if (PushCallHelper.guardValue() > 0) return ((search) obj).colorFlags;
        return null;
    }

    public static void updateProgress(Object obj, float f) {
        // This float overload reaches TopicSelectActivity; the int and receiver-only overloads
        // reach galaxy and ProfileCardView.
        if (StringDecoder.guardValue() > 0) {
            ((TopicSelectActivity) obj).updateProgress(f);
        }
    }

    public static int getSelectedTab() {
        // The static galaxy.selectedTab, or 0 when LiveViewAccessors.guardValue() is negative.
        if (LiveViewAccessors.guardValue() >= 0) return galaxy.selectedTab;
        return 0;
    }

    public static boolean endsWith(Object obj, Object obj2) {
        // An empty suffix always matches.
        if (LiveViewAccessors.guardValue() >= 0) return ((String) obj).endsWith((String) obj2);
        return false;
    }

    public static RankingList getRankingList(Object obj) {
        // At getXorKey() -236 the ranking screen's rankingList is always returned.
        if (getXorKey() < 0) return ((PhotoRankingActivity) obj).rankingList;
        return null;
    }

    public static int getKeyCode(Object obj) {
        // One of the KeyEvent.KEYCODE_ constants, such as KEYCODE_BACK (4).
        if (PushCallHelper.guardValue() >= 0) return ((KeyEvent) obj).getKeyCode();
        return 0;
    }

    public static String flowToken() {
        // Returned only when PushCallHelper.guardValue() is positive.
        if (PushCallHelper.guardValue() > 0) return "\u06df\u06e7\u06df";
        return null;
    }

    public static CardRenderer getCardRenderer(Object obj) {
        if (StringDecoder.guardValue() >= 0) return ((QrProfileCardActivity) obj).cardRenderer;
        return null;
    }

    public static void shutdownExecutor(Object obj) {
        // Queued tasks still run, new submissions are rejected, and the call does not wait for
        // them.
        if (PushCallHelper.guardValue() > 0) {
            ((ExecutorService) obj).shutdown();
        }
    }

    public static ProfileLoader getLoader(Object obj) {
        // Profile's loader, always returned at getXorKey() -236.
        if (getXorKey() <= 0) return ((Profile) obj).loader;
        return null;
    }

    public static SettingItem getThemeItem(Object obj) {
        // ThemeActivity's settingsPanel, typed SettingItem, only when
        // LiveViewAccessors.guardValue() is positive.
        if (LiveViewAccessors.guardValue() > 0) return ((ThemeActivity) obj).settingsPanel;
        return null;
    }

    public static int getSelectedCategory(Object obj) {
        // DigitalReleaseActivity's selectedCategory, always read at getXorKey() -236.
        if (getXorKey() <= 0) return ((DigitalReleaseActivity) obj).selectedCategory;
        return 0;
    }

    public static EditText createInput(Object obj, int i, Object obj2) {
        // Always builds the input at getXorKey() -236; i is the input type and obj2 the hint.
        if (getXorKey() <= 0) return ((EmailLoginActivity) obj).createInput(i, (String) obj2);
        return null;
    }

    public static void addToScrollView(Object obj, Object obj2) {
        // Same single-child limit as addViewToScroll, but only when StringDecoder.guardValue() is
        // positive.
        if (StringDecoder.guardValue() > 0) {
            ((NestedScrollView) obj).addView((View) obj2);
        }
    }

    public static Intent addCategory(Object obj, Object obj2) {
        // Adds to the intent's category set and returns the same intent; always runs at
        // getXorKey() -236.
        if (getXorKey() <= 0) return ((Intent) obj).addCategory((String) obj2);
        return null;
    }

    public static AppCompatButton getLoginButton(Object obj) {
        if (PushCallHelper.guardValue() >= 0) return ((EmailLoginActivity) obj).loginButton;
        return null;
    }

    public static void startPostDetail(Object obj, long j, long j2, long j3) {
        if (PushCallHelper.guardValue() > 0) {
            // Opens a post through the static TopicPostDetail.start, passing the three longs in
            // order.
            TopicPostDetail.start((Context) obj, j, j2, j3);
        }
    }

    public static String stepToken() {
        // Returned when PushCallHelper.guardValue() is zero or more.
        if (PushCallHelper.guardValue() >= 0) return "\u06e7\u06e3";
        return null;
    }

    public static VideoUploader getUploader(Object obj) {
        if (LiveViewAccessors.guardValue() > 0) return ((VideoPublishActivity) obj).uploader;
        return null;
    }

    public static void setElevation(Object obj, float f) {
        // The elevation is in pixels, not dp.
        if (StringDecoder.guardValue() >= 0) {
            ((View) obj).setElevation(f);
        }
    }

    public static String getBoardName(Object obj) {
        if (LiveViewAccessors.guardValue() > 0) return ((TopicBoard) obj).boardName;
        return null;
    }

    public static CharSequence getTextValue(Object obj) {
        // At getXorKey() -236 the text is always returned and may be a Spanned, so toString drops
        // its styling.
        if (getXorKey() <= 0) return ((TextView) obj).getText();
        return null;
    }

    public static boolean isMapEmpty(Object obj) {
        // ConcurrentHashMap's emptiness can change right after this check when other threads
        // write.
        if (StringDecoder.guardValue() > 0) return ((ConcurrentHashMap) obj).isEmpty();
        return false;
    }

    public static ImageLoader getAvatarLoader(Object obj) {
        // EditProfile's avatarLoader when StringDecoder.guardValue() is zero or more.
        if (StringDecoder.guardValue() >= 0) return ((EditProfile) obj).avatarLoader;
        return null;
    }

    public static String branchToken() {
        // Returned at getXorKey() -236, since the test is < 0.
        if (getXorKey() < 0) return "\u06e6\u06e8\u06e1";
        return null;
    }

    public static int getProfileCount(Object obj) {
        // Profile's postCount when LiveViewAccessors.guardValue() is zero or more.
        if (LiveViewAccessors.guardValue() >= 0) return ((Profile) obj).postCount;
        return 0;
    }

    public static ArrayList getSearchHistory(Object obj) {
        if (LiveViewAccessors.guardValue() > 0) return ((search) obj).history;
        return null;
    }

    public static void bindGalaxyItem(Object obj, Object obj2, int i, boolean z) {
        // obj2 must be a JSONObject; this four-argument form reaches galaxy.bindItem, not
        // bindItemView.
        if (StringDecoder.guardValue() > 0) {
            ((galaxy) obj).bindItem((JSONObject) obj2, i, z);
        }
    }

    public static int readBytes(Object obj, Object obj2) throws IOException {
        // Returns how many bytes were read, which may be fewer than the array holds, or -1 at end
        // of stream.
        if (LiveViewAccessors.guardValue() >= 0) return ((InputStream) obj).read((byte[]) obj2);
        return 0;
    }

    public static String getProfileTitle(Object obj) {
        if (LiveViewAccessors.guardValue() >= 0) return ((Profile) obj).title;
        return null;
    }

    public static int getSelectedPosition(Object obj) {
        // ShortcutOrderActivity's selectedPosition when LiveViewAccessors.guardValue() is zero or
        // more.
        if (LiveViewAccessors.guardValue() >= 0) return ((ShortcutOrderActivity) obj).selectedPosition;
        return 0;
    }

    public static Drawable getBackgroundDrawable(Object obj) {
        // At getXorKey() -236 the background is always returned; it is null for a view with none.
        if (getXorKey() <= 0) return ((View) obj).getBackground();
        return null;
    }

    public static int getPageCounter(Object obj) {
        // AppManagementActivity's pageCounter only when StringDecoder.guardValue() is positive.
        if (StringDecoder.guardValue() > 0) return ((AppManagementActivity) obj).pageCounter;
        return 0;
    }

    public static Shader.TileMode getClampMode() {
        // CLAMP repeats the edge colour beyond the shader's bounds; always returned at getXorKey()
        // -236.
        if (getXorKey() <= 0) return Shader.TileMode.CLAMP;
        return null;
    }

    public static JSONObject getBoardInfo(Object obj) {
        // TopicBoard's boardInfo when StringDecoder.guardValue() is zero or more.
        if (StringDecoder.guardValue() >= 0) return ((TopicBoard) obj).boardInfo;
        return null;
    }

    public static void submitTopic(Object obj) {
        // submit always runs at getXorKey() -236.
        if (getXorKey() < 0) {
            ((TopicPublish) obj).submit();
        }
    }

    public static Intent addFlags(Object obj, int i) {
        // addFlags ORs into the existing flags: 0x4 followed by addFlags(0x10000000) gives
        // 0x10000004, while withFlags further down replaces them.
        if (LiveViewAccessors.guardValue() >= 0) return ((Intent) obj).addFlags(i);
        return null;
    }

    public static String normalizeBoardName(Object obj) {
        // At getXorKey() -236 the static TopicBoard.normalize always runs.
        if (getXorKey() < 0) return TopicBoard.normalize((String) obj);
        return null;
    }

    public static void setOnEditorActionListener(Object obj, Object obj2) {
        // Replaces any earlier editor-action listener, since a TextView keeps only one.
        if (PushCallHelper.guardValue() >= 0) {
            ((TextView) obj).setOnEditorActionListener((TextView.OnEditorActionListener) obj2);
        }
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(Object obj) {
        // Tasks run one at a time on a thread from obj's factory; the executor has to be shut
        // down, or its thread stays alive. Always made at getXorKey() -236.
        if (getXorKey() <= 0) return Executors.newSingleThreadScheduledExecutor((ThreadFactory) obj);
        return null;
    }

    public static StatsView getStatsView(Object obj) {
        // Profile's statsView only when StringDecoder.guardValue() is positive.
        if (StringDecoder.guardValue() > 0) return ((Profile) obj).statsView;
        return null;
    }

    // ---- members from PhotographyAccessors.8.java ----

    public static void refreshContent(Object obj) {
        // Calls TopicPublish.contentLayout when LiveViewAccessors.getSlot() is zero or more.
        if(LiveViewAccessors.getSlot() >= 0) ((TopicPublish) obj).contentLayout();
    }

    public static void haltGalaxy(Object obj) {
        // galaxy.stop always runs at getXorKey() -236.
        if(getXorKey() <= 0) ((galaxy) obj).stop();
    }

    public static ViewConfig getViewConfig(Object obj) { return LiveViewAccessors.getSlot() > 0 ? ((Profile) obj).viewConfig : null; }

    public static String getSourceTag(Object obj) { return StringDecoder.getDecodeKey() > 0 ? ((favorites) obj).sourceTag : null; }

    /**
     * Always runs at getXorKey() -236; obj2 must be a JSONArray.
     */
    public static void pushHistory(Object obj, Object obj2, boolean z) { if(getXorKey() <= 0) ((galaxy) obj).updateHistory((JSONArray) obj2, z); }

    /**
     * PNG is lossless, so compressBitmap's quality is ignored for it.
     */
    public static Bitmap.CompressFormat getCompressFormat() { return PushCallHelper.getFlag() > 0 ? Bitmap.CompressFormat.PNG : null; }

    public static ArrayList getAppList(Object obj) {
        // AppManagementActivity's appList, always returned at getXorKey() -236.
        return getXorKey() < 0 ? ((AppManagementActivity) obj).appList : null;
    }

    public static DiscoverTabs getPageController(Object obj) { return LiveViewAccessors.getSlot() >= 0 ? ((WallpaperActivity) obj).pageController : null; }

    public static String getTagNameByDecodeKey() { return StringDecoder.getDecodeKey() > 0 ? "\u06e8\u06df\u06e6" : null; }

    public static int getViewIndex(Object obj, Object obj2) {
        // TopicPostDetail.indexOfView, or 0 unless StringDecoder.getDecodeKey() is positive.
        return StringDecoder.getDecodeKey() > 0 ? ((TopicPostDetail) obj).indexOfView((View) obj2) : 0;
    }

    public static String getSecondTag() { return LiveViewAccessors.getSlot() >= 0 ? "\u06e5\u06e7\u06e5" : null; }

    public static void setDrawables(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Order is start, top, end, bottom, mirrored in right-to-left layouts; the drawables keep
        // their current bounds, so each needs setBounds first or it draws with empty bounds.
        if(StringDecoder.getDecodeKey() >= 0) ((TextView) obj).setCompoundDrawablesRelative((Drawable) obj2, (Drawable) obj3, (Drawable) obj4, (Drawable) obj5);
    }

    public static String getSubmitButtonName(Object obj) {
        // Returns PhonePriceLadderActivity's submitButton field, a String, when getSlot() is
        // positive.
        return LiveViewAccessors.getSlot() > 0 ? ((PhonePriceLadderActivity) obj).submitButton : null;
    }

    /**
     * Submits the password login only when LiveViewAccessors.getSlot() is positive.
     */
    public static void triggerSubmit(Object obj) { if(LiveViewAccessors.getSlot() > 0) ((PasswordLoginActivity) obj).submit(); }

    public static Long getTimestamp(Object obj) { return StringDecoder.getDecodeKey() >= 0 ? ((TopicPostDetail) obj).timestamp : null; }

    public static boolean removeCallback(Object obj, Object obj2) {
        // Removes every pending post of obj2 on the view's queue; false when the guard is not
        // positive.
        return StringDecoder.getDecodeKey() > 0 ? ((View) obj).removeCallbacks((Runnable) obj2) : false;
    }

    public static String getLabelTag() { return PushCallHelper.getFlag() >= 0 ? "\u06e8\u06e1\u06e5" : null; }

    public static int getSize(Object obj) {
        // The number of bytes written so far.
        return PushCallHelper.getFlag() > 0 ? ((ByteArrayOutputStream) obj).size() : 0;
    }

    public static EditText getPasswordLoginLazyValue(Object obj) {
        return LiveViewAccessors.getSlot() > 0 ? ((PasswordLoginActivity) obj).lazyValue : null;
    }

    public static boolean isNetworkConnected(Object obj) {
        // At getXorKey() -236 the check always runs.
        return getXorKey() < 0 ? ((NetworkInfo) obj).isConnected() : false;
    }

    public static long optLongValue(Object obj, Object obj2, long j) {
        // j comes back when the key is missing or not numeric; 0L when
        // StringDecoder.getDecodeKey() is not positive.
        return StringDecoder.getDecodeKey() > 0 ? ((JSONObject) obj).optLong((String) obj2, j) : 0L;
    }

    /**
     * RankingIndexActivity's requestManager, always returned at getXorKey() -236.
     */
    public static app.upload.ForumClient getRequestManager(Object obj) { return getXorKey() <= 0 ? ((RankingIndexActivity) obj).requestManager : null; }

    public static String getNotificationTag(Object obj) {
        // null for a notification posted without a tag.
        return LiveViewAccessors.getSlot() > 0 ? ((StatusBarNotification) obj).getTag() : null;
    }

    /**
     * Always closes at getXorKey() -236; writing afterwards throws IOException.
     */
    public static void closeStream(Object obj) throws IOException { if(getXorKey() <= 0) ((FileOutputStream) obj).close(); }

    /**
     * At getXorKey() -236 the activity is always destroyed and rebuilt as a new instance, with
     * onSaveInstanceState first; references to its old views go stale.
     */
    public static void recreateActivity(Object obj) { if(getXorKey() < 0) ((Activity) obj).recreate(); }

    public static SharedPreferences getPrefs(Object obj, Object obj2, int i) {
        // The same name gives the same cached object within the process; i is the mode, normally
        // Context.MODE_PRIVATE (0).
        return StringDecoder.getDecodeKey() >= 0 ? ((Context) obj).getSharedPreferences((String) obj2, i) : null;
    }

    /**
     * Always runs at getXorKey() -236, passing both flags to TopicPostDetail.emptyView.
     */
    public static void toggleEmpty(Object obj, boolean z, boolean z2) { if(getXorKey() <= 0) ((TopicPostDetail) obj).emptyView(z, z2); }

    public static HashMap getExtras(Object obj) { return LiveViewAccessors.getSlot() >= 0 ? ((Profile) obj).extras : null; }

    /**
     * Always set at getXorKey() -236; i is the ARGB colour behind selected text.
     */
    public static void setHighlight(Object obj, int i) { if(getXorKey() < 0) ((TextView) obj).setHighlightColor(i); }

    public static int getNavFlags(Object obj) {
        return StringDecoder.getDecodeKey() > 0 ? ((AddEquipmentActivity) obj).navFlags : 0;
    }

    /**
     * TopicBoard.reload always runs at getXorKey() -236.
     */
    public static void reloadBoard(Object obj) { if(getXorKey() < 0) ((TopicBoard) obj).reload(); }

    public static LinearLayout getSearchList(Object obj) {
        return LiveViewAccessors.getSlot() > 0 ? ((com.talverex.sailboat.Activity.community.topic.search) obj).resultLayout : null;
    }

    public static boolean isPublished(Object obj) {
        return StringDecoder.getDecodeKey() >= 0 ? ((TopicPublish) obj).published : false;
    }

    /**
     * Milliseconds since the Unix epoch; toDate further down does the same with no guard.
     */
    public static Instant toInstant(long j) { return LiveViewAccessors.getSlot() > 0 ? Instant.ofEpochMilli(j) : null; }

    /**
     * Always runs at getXorKey() -236; cancel stops the running animation where it stands.
     */
    public static void cancelAnimator(Object obj) { if(getXorKey() <= 0) ((ViewPropertyAnimator) obj).cancel(); }

    public static boolean addToHashSet(Object obj, Object obj2) {
        // false for a value already in the set, and when PushCallHelper.getFlag() is not positive.
        return PushCallHelper.getFlag() > 0 ? ((HashSet) obj).add(obj2) : false;
    }

    public static ToggleRow getAppEditorGridAdapter(Object obj) {
        // AppEditorActivity's gridAdapter, typed ToggleRow, always returned at getXorKey() -236.
        return getXorKey() <= 0 ? ((AppEditorActivity) obj).gridAdapter : null;
    }

    public static int getRequestCount(Object obj) {
        return LiveViewAccessors.getSlot() > 0 ? ((QrLoginActivity) obj).requestCount : 0;
    }

    /**
     * null when the toolbar has no navigation icon.
     */
    public static Drawable getNavIcon(Object obj) { return StringDecoder.getDecodeKey() >= 0 ? ((Toolbar) obj).getNavigationIcon() : null; }

    public static ChatActivityHolder getMessageQueue(Object obj) { return LiveViewAccessors.getSlot() >= 0 ? ((ChatActivity) obj).messageQueue : null; }

    /**
     * The task runs only when LiveViewAccessors.getSlot() is positive; otherwise it is dropped
     * without notice.
     */
    public static void executeTask(Object obj, Object obj2) { if(LiveViewAccessors.getSlot() > 0) ((Executor) obj).execute((Runnable) obj2); }

    /**
     * galaxy.restoreState always runs at getXorKey() -236.
     */
    public static void restoreGalaxy(Object obj) { if(getXorKey() <= 0) ((galaxy) obj).restoreState(); }

    public static void applyTo(Object obj, Object obj2, boolean z) { if(StringDecoder.getDecodeKey() > 0) ((com.talverex.sailboat.Activity.community.topic.search) obj).applyTo((View) obj2, z); }

    public static TextView getTitleLabel(Object obj) {
        return StringDecoder.getDecodeKey() > 0 ? ((TopicPostDetail) obj).titleLabel : null;
    }

    public static void recordGalaxyHistory(Object obj, Object obj2) { if(PushCallHelper.getFlag() >= 0) ((galaxy) obj).recordHistory((JSONObject) obj2); }

    /**
     * Same itemWidth field as getThemeColor, read under the same <= 0 test.
     */
    public static int getItemWidth(Object obj) { return getXorKey() <= 0 ? ((ThemeActivity) obj).itemWidth : 0; }

    public static void setClickableState(Object obj, boolean z) { if(PushCallHelper.getFlag() >= 0) ((View) obj).setClickable(z); }

    public static AppCompatButton getAppEditorActionButton(Object obj) {
        // AppEditorActivity's submitButton, always returned at getXorKey() -236.
        return getXorKey() < 0 ? ((AppEditorActivity) obj).submitButton : null;
    }

    /**
     * Returns TopicBoard's dateFormatter field, an array of ProgressBar.
     */
    public static ProgressBar[] getProgressBars(Object obj) { return StringDecoder.getDecodeKey() >= 0 ? ((TopicBoard) obj).dateFormatter : null; }

    public static void setViewId(Object obj, int i) { if(LiveViewAccessors.getSlot() >= 0) ((View) obj).setId(i); }

    public static app.community.feed.StatusPanel getStatusPanel(Object obj) {
        // Profile's statusPanel, always returned at getXorKey() -236.
        return getXorKey() <= 0 ? ((Profile) obj).statusPanel : null;
    }

    public static app.comment.CommentViews getCommentViews(Object obj) {
        // Returns TopicPostDetail's dateFormatter field, typed CommentViews.
        return PushCallHelper.getFlag() > 0 ? ((TopicPostDetail) obj).dateFormatter : null;
    }

    public static String getLabelKey() { return StringDecoder.getDecodeKey() > 0 ? "\u06e2\u06e4\u06e8" : null; }

    public static Comparator nullsLastOf(Object obj) {
        // Nulls sort after every non-null value, and non-null pairs go to the wrapped comparator;
        // a null wrapped comparator treats all of them as equal.
        return PushCallHelper.getFlag() > 0 ? Comparator.nullsLast((Comparator) obj) : null;
    }

    public static RippleDrawable getRipple(int i, int i2) {
        // Built by the static Profile.createRipple from i and i2.
        return LiveViewAccessors.getSlot() > 0 ? Profile.createRipple(i, i2) : null;
    }

    public static boolean checkPublishFlag(Object obj, int i) {
        // TopicPublish.checkFlag is always asked at getXorKey() -236.
        return getXorKey() <= 0 ? ((TopicPublish) obj).checkFlag(i) : false;
    }

    public static boolean handleBoardJson(Object obj, Object obj2) {
        // Always runs at getXorKey() -236, passing obj2 as a JSONObject to TopicBoard.handleJson.
        return getXorKey() <= 0 ? ((TopicBoard) obj).handleJson((JSONObject) obj2) : false;
    }

    public static boolean hasIntentExtra(Object obj, Object obj2) {
        return LiveViewAccessors.getSlot() > 0 ? ((Intent) obj).hasExtra((String) obj2) : false;
    }

    public static boolean notificationsEnabled(Object obj) {
        // The app-wide notification switch; a single channel can still be off when this is true.
        return LiveViewAccessors.getSlot() > 0 ? ((NotificationManager) obj).areNotificationsEnabled() : false;
    }

    public static String getPkgName(Object obj) {
        return LiveViewAccessors.getSlot() >= 0 ? ((ComponentName) obj).getPackageName() : null;
    }

    public static JSONObject getMetadata(Object obj) { return StringDecoder.getDecodeKey() > 0 ? ((TopicPostDetail) obj).metadata : null; }

    /**
     * Always set at getXorKey() -236; a null list removes the tint.
     */
    public static void setTintList(Object obj, Object obj2) { if(getXorKey() < 0) ((ImageView) obj).setImageTintList((ColorStateList) obj2); }

    public static Boolean getLoading(Object obj) {
        // search's loading flag, boxed; null unless StringDecoder.getDecodeKey() is positive.
        return StringDecoder.getDecodeKey() > 0 ? ((com.talverex.sailboat.Activity.community.topic.search) obj).loading : null;
    }

    public static int getIntValue(Object obj, Object obj2, int i) {
        return StringDecoder.getDecodeKey() >= 0 ? ((android.content.Intent) obj).getIntExtra((String) obj2, i) : 0;
    }


    public static Object getLockC() { return StringDecoder.getDecodeKey() >= 0 ? galaxy.lockC : null; }

    /**
     * Profile.refresh always runs at getXorKey() -236.
     */
    public static void refreshProfile(Object obj) { if(getXorKey() < 0) ((Profile) obj).refresh(); }

    public static String getPageToken(Object obj) { return LiveViewAccessors.getSlot() >= 0 ? ((TopicBoard) obj).pageToken : null; }

    public static TextView buildLabelView(Object obj, int i, Object obj2) {
        // At getXorKey() -236 the label is always built by PasswordLoginActivity with i and the
        // text.
        return getXorKey() < 0 ? ((PasswordLoginActivity) obj).buildLabelView(i, (String) obj2) : null;
    }

    public static Context getAppContext(Object obj) {
        // The Application-scoped context, which outlives any activity, so holding it statically
        // keeps no activity alive.
        return getXorKey() < 0 ? ((Context) obj).getApplicationContext() : null;
    }

    public static Intent putLongExtra(Object obj, Object obj2, long j) {
        // Returns the same intent, so puts can be chained.
        return StringDecoder.getDecodeKey() > 0 ? ((Intent) obj).putExtra((String) obj2, j) : null;
    }

    public static void setIndeterminateTint(Object obj, Object obj2) { if(LiveViewAccessors.getSlot() >= 0) ((ProgressBar) obj).setIndeterminateTintList((ColorStateList) obj2); }

    /**
     * 0 when the attribute holds a literal value rather than a resource reference.
     */
    public static int getResourceId(Object obj) { return getXorKey() <= 0 ? ((TypedValue) obj).resourceId : 0; }

    /**
     * Always returned at getXorKey() -236.
     */
    public static Context getViewContext(Object obj) { return getXorKey() < 0 ? ((View) obj).getContext() : null; }

    /**
     * Hands out the static galaxy.keys array itself, so writes through it are shared.
     */
    public static String[] getKeys() { return StringDecoder.getDecodeKey() >= 0 ? galaxy.keys : null; }

    public static int getWeeklyPicksValue(Object obj) {
        // Always read at getXorKey() -236; getRequestGeneration further down reads it with no
        // guard.
        return getXorKey() < 0 ? ((WeeklyPicksActivity) obj).requestGeneration : 0;
    }

    public static ArrayList getItems(Object obj) { return LiveViewAccessors.getSlot() >= 0 ? ((DigitalSecondaryRankingActivity) obj).items : null; }

    public static void loadPost(Object obj) { if(StringDecoder.getDecodeKey() > 0) ((TopicPostDetail) obj).load(); }

    public static boolean isEnabledPost(Object obj) {
        // TopicPostDetail's enabled flag, always read at getXorKey() -236.
        return getXorKey() < 0 ? ((TopicPostDetail) obj).enabled : false;
    }

    public static app.upload.ForumClient getTopicSelectAccentColor(Object obj) {
        // Returns TopicSelectActivity's accentColor field, typed ForumClient, when
        // PushCallHelper.getFlag() is zero or more.
        return PushCallHelper.getFlag() >= 0 ? ((TopicSelectActivity) obj).accentColor : null;
    }

    public static ProgressBar getLoadingBar(Object obj) {
        return getXorKey() <= 0 ? ((MyEquipmentActivity) obj).PrimitiveCollections : null;
    }

    public static FrameLayout getCategoryFrame(Object obj) {
        // PhotoSubmissionActivity's photoFrame, always returned at getXorKey() -236.
        return getXorKey() <= 0 ? ((PhotoSubmissionActivity) obj).photoFrame : null;
    }

    /**
     * Always runs at getXorKey() -236, handing obj2 as a String to clearCached.
     */
    public static void clearPasswordCache(Object obj, Object obj2) { if(getXorKey() <= 0) ((PasswordLoginActivity) obj).clearCached((String) obj2); }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T { throw (T) th; }

    // ---- calls on a receiver, as the callers pass it ----
    public static boolean equals(String target, String arg0) { return target.equals(arg0); }
    /**
     * Null-safe: null and "" are both empty, while " " is not.
     */
    public static boolean isEmpty(String target) { return target == null || target.isEmpty(); }
    /**
     * String.isBlank, so whitespace-only text is blank, but a null target throws; isBlankText
     * further down handles null.
     */
    public static boolean isBlank(String target) { return target.isBlank(); }
    public static void setClickable(LinearLayout target, boolean arg0) { target.setClickable(arg0); }
    public static void setClickable(FrameLayout target, boolean arg0) { target.setClickable(arg0); }
    public static void setColor(GradientDrawable target, int arg0) { target.setColor(arg0); }
    public static void setText(TextView target, String arg0) { target.setText(arg0); }
    public static void setTextColor(TextView target, int arg0) { target.setTextColor(arg0); }
    public static void setClickable(ImageView target, boolean arg0) { target.setClickable(arg0); }
    public static int size(ArrayList target) { return target.size(); }
    public static void setNavigationBarColor(Window target, int arg0) { target.setNavigationBarColor(arg0); }
    /**
     * Same single-child limit of NestedScrollView as addViewToScroll, without a guard.
     */
    public static void addView(NestedScrollView target, LinearLayout arg0, ViewGroup.LayoutParams arg1) { target.addView(arg0, arg1); }
    /**
     * The message may be null.
     */
    public static String getMessage(Exception target) { return target.getMessage(); }
    public static void setMinHeight(EditText target, int arg0) { target.setMinHeight(arg0); }
    public static boolean isConnected(NetworkInfo target) { return target.isConnected(); }
    public static android.view.ViewPropertyAnimator getAnimation(View target) { return target.animate(); }
    public static void setClickable(TextView target, boolean arg0) { target.setClickable(arg0); }
    public static int getVisibility(LinearLayout target) { return target.getVisibility(); }
    public static Drawable getNavigationIcon(Toolbar target) { return target.getNavigationIcon(); }
    public static boolean addAll(ArrayList target, ArrayList arg0) { return target.addAll(arg0); }
    public static void setHasFixedSize(RecyclerView target, boolean arg0) { target.setHasFixedSize(arg0); }
    public static void clear(HashMap target) { target.clear(); }
    public static void setEllipsize(TextView target, TextUtils.TruncateAt arg0) { target.setEllipsize(arg0); }
    public static String concat(String target, String arg0) { return target.concat(arg0); }
    public static Context getContext(CoordinatorLayout target) { return target.getContext(); }
    public static boolean containsKey(HashMap target, String arg0) { return target.containsKey(arg0); }
    public static void setFocusable(LinearLayout target, boolean arg0) { target.setFocusable(arg0); }
    public static void setMinHeight(TextView target, int arg0) { target.setMinHeight(arg0); }
    public static boolean isEmpty(ConcurrentHashMap target) { return target.isEmpty(); }
    public static Object getKey(Map.Entry target) { return target.getKey(); }
    public static int intValue(Number target) { return target.intValue(); }
    public static int ordinal(DownloadState target) { return target.ordinal(); }
    /**
     * The key must be a Long: an Integer of the same number never matches, since
     * Integer.equals(Long) is false.
     */
    public static Object get(ConcurrentHashMap target, Long arg0) { return target.get(arg0); }
    public static void cancel(NotificationManager target, int arg0) { target.cancel(arg0); }
    /**
     * The resolved end margin: in a right-to-left layout it is the left side.
     */
    public static int getMarginEnd(RecyclerView.LayoutParams target) { return target.getMarginEnd(); }
    public static long optLong(JSONObject target, String arg0, long arg1) { return target.optLong(arg0, arg1); }

    public static Looper mainLooper() {
        // No guard: the main thread's Looper on every call.
        return Looper.getMainLooper();
    }

    public static Context appContext() {
        // The static materialColor.instance, typed as Context; null until that field is assigned.
        return materialColor.instance;
    }

    public static Context contextOf(materialColor application) {
        return application.getApplicationContext();
    }

    public static String decodeFromTable(short[] data, int offset, int len, int seed) {
        // Same as decodeShorts with the same arguments; every table alias below reduces to that
        // one XOR loop, so a change there changes them all.
        return decodeShorts(data, offset, len, seed);
    }

    public static String decodeRange(short[] data, int offset, int len, int seed) {
        return decodeShorts(data, offset, len, seed);
    }

    public static String decode(String input) {
        // Returns input as given, null included; nothing is transformed.
        return input;
    }

    public static StringBuilder append(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static boolean hasKey(SharedPreferences prefs, String key) {
        return prefs.contains(key);
    }

    public static Resources getResources(MainActivity target) {
        return target.getResources();
    }

    public static void startActivity(MainActivity target, Intent intent) {
        target.startActivity(intent);
    }

    public static void overridePendingTransition(MainActivity target, int enterAnim, int exitAnim) {
        target.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void recreate(MainActivity target) {
        target.recreate();
    }

    public static MessageDigest getInstance(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    public static SharedPreferences getSharedPreferences(MainActivity target, String name, int mode) {
        return target.getSharedPreferences(name, mode);
    }

    public static Object getSystemService(MainActivity target, String name) {
        return target.getSystemService(name);
    }

    public static SharedPreferences openPrefs(materialColor application, String name, int mode) {
        return application.getSharedPreferences(name, mode);
    }

    public static Intent putExtra(Intent intent, String name, long value) {
        return intent.putExtra(name, value);
    }

    public static Intent registerReceiver(materialColor application, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
        // Unguarded twin of registerReceiverCompat on the application object, with the same
        // permission, handler and flags rules.
        return application.registerReceiver(receiver, filter, permission, handler, flags);
    }

    public static String decodeChars(short[] table, int start, int count, int key) {
        // decode, decodeString, getString and formatResource pass through here to decodeShorts.
        return decodeShorts(table, start, count, key);
    }

    public static String decodeSecret(short[] table, int start, int count, int key) {
        return decodeShorts(table, start, count, key);
    }

    public static String decodeShortArray(short[] table, int start, int count, int key) {
        return decodeShorts(table, start, count, key);
    }

    public static String decodeTable(short[] table, int start, int count, int key) {
        return decodeShorts(table, start, count, key);
    }

    public static String readString(short[] table, int start, int count, int key) {
        return decodeShorts(table, start, count, key);
    }

    public static String textOrDefault(short[] table, int start, int count, int key) {
        return decodeShorts(table, start, count, key);
    }

    public static String decodeDouble(String input) {
        // Identity, like decode(String): the text comes back unchanged.
        return input;
    }

    public static String decodeFloat(String input) {
        return input;
    }

    public static String decodeKey(String input) {
        return input;
    }

    public static String decodeLiteral(String input) {
        return input;
    }

    public static String decodeText(String input) {
        return input;
    }

    public static int gate() {
        // A fixed -1, as are getLoadFlag, getLoginState, getState, photoGuard, photoLevel,
        // photoState, checkFlag, checkLevel, guard, stateSign and getLevel below; none reads a
        // field.
        return -1;
    }

    public static int getLoadFlag() {
        return -1;
    }

    public static int getLoginState() {
        return -1;
    }

    public static int getState() {
        return -1;
    }

    public static int photoGuard() {
        return -1;
    }

    public static int photoLevel() {
        return -1;
    }

    public static int photoState() {
        return -1;
    }

    public static int checkFlag() {
        return -1;
    }

    public static int checkLevel() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int stateSign() {
        return -1;
    }

    public static String decodeAt(short[] table, int start, int count, int key) {
        return decodeShorts(table, start, count, key);
    }

    public static String decodeSpan(short[] table, int start, int count, int key) {
        return decodeShorts(table, start, count, key);
    }

    public static String readText(short[] table, int start, int count, int key) {
        return decodeShorts(table, start, count, key);
    }

    public static int getLevel() {
        // This class's own getLevel, not the StringDecoder.getLevel that the accessors above
        // consult.
        return -1;
    }

    // ---- home ----
    public static int getRequestGeneration(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        // No guard, unlike getWeeklyPicksValue, which reads the same field.
        return a.requestGeneration;
    }

    public static void requestLoad(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        a.loadFeed();
    }

    public static java.util.ArrayList getPlayers(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.players;
    }

    public static String getPageKey(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.pageKey;
    }

    public static boolean equalsText(String a, String b) {
        // TextUtils.equals is null-safe: two nulls are equal, and one null against text is not.
        return android.text.TextUtils.equals(a, b);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static java.time.DayOfWeek dayOfYear(java.time.LocalDate date) {
        // Returns the weekday, MONDAY to SUNDAY, whatever the method name says.
        return date.getDayOfWeek();
    }

    /** The date that many days before date (WeeklyPicksActivity: back to the week's Monday). */
    public static java.time.LocalDate pickDate(java.time.LocalDate date, int days) {
        return date.minusDays(days);
    }

    /** The date as yyyy-MM-dd. */
    public static String formatDate(java.time.LocalDate date) {
        return date.toString();
    }

    public static android.view.Window getWindow(com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity a) {
        return a.getWindow();
    }

    public static String decode(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static android.content.res.Resources getResources(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.getResources();
    }

    public static String currentAccount() {
        // Reads the saved user name from AppSettings on each call; nothing is cached here.
        return app.session.AppSettings.getUsername();
    }

    public static int asInt(Object value) {
        // Any Number, truncating: a Double 2.9 gives 2, and a Long of 2^32 + 5 gives 5, keeping
        // only the low 32 bits.
        return ((Number) value).intValue();
    }

    public static int toFlagValue(Object value) {
        return ((Number) value).intValue();
    }

    public static int decodeInt(int value, int key) {
        // Returns value unchanged and ignores key, so decodeInt(7, 99) is 7.
        return value;
    }
    // ---- start path ----
    public static java.util.concurrent.TimeUnit getTimeUnit() { return java.util.concurrent.TimeUnit.SECONDS; }
    /**
     * Goes through the guarded optInt, so a negative PushCallHelper.guardValue() gives 0 rather
     * than fallback.
     */
    public static int readInt(JSONObject object, String key, int fallback) { return optInt(object, key, fallback); }
    public static String decodeText(short[] table, int start, int count, int key) {
        return decodeShorts(table, start, count, key);
    }
    /**
     * Goes through digestBytes, so it yields null when PushCallHelper.pushLevel() is negative.
     */
    public static byte[] digest(MessageDigest digest, byte[] input) { return digestBytes(digest, input); }
    /**
     * Goes through executeTask, so the task runs only when LiveViewAccessors.getSlot() is
     * positive.
     */
    public static void execute(java.util.concurrent.ExecutorService executor, Runnable task) { executeTask(executor, task); }
    /**
     * Through isNavigated, which at getXorKey() -236 always reads MainActivity's navigated flag.
     */
    public static boolean hasSavedState(MainActivity m) { return isNavigated(m); }
    /**
     * Through proceedToMain, which at getXorKey() -236 always forwards goToLogin.
     */
    public static void setLoginState(MainActivity m, boolean goToLogin) { proceedToMain(m, goToLogin); }
    public static boolean hasPermissions(MainActivity m) { return m.checkRequiredPermissions(); }
    // Stops a running fade, so the alpha set next is not overwritten.
    public static void setDuration(android.view.ViewPropertyAnimator animator) { animator.cancel(); }
    /**
     * Identity: the float comes back unchanged.
     */
    public static float getFloat(float value) { return value; }
    public static String getDeviceId() { return ""; }
    public static java.nio.charset.Charset getSalt() { return java.nio.charset.StandardCharsets.UTF_8; }
    /**
     * Must be an Integer: a Long throws ClassCastException and null throws NullPointerException on
     * unboxing.
     */
    public static int resourceId(Object res) { return (Integer) res; }
    /**
     * Uses value.equals, so a null value throws, and Boolean.TRUE never equals the word "true".
     */
    public static boolean isTrue(Object value, String word) { return value.equals(word); }
    public static int getTitleId() { return 0; }
    /**
     * Through countDownLatch, so the count drops only when PushCallHelper.flowState() is positive.
     */
    public static void persistValue(Object latch) { countDownLatch(latch); }
    // ---- chat ----
    public static app.chat.ChatActivityHolder getDraftState(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.messageQueue; }
    public static long getLastSyncTime(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.lastSyncTime; }
    /**
     * Reads the isRecording field, the same one getChatState returns under a guard.
     */
    public static app.chat.ChatActivityHolder getNotificationState(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.isRecording; }
    /**
     * Null-safe: null and FALSE both give false.
     */
    public static boolean isTrue(Boolean value) { return Boolean.TRUE.equals(value); }
    public static java.util.ListIterator listIterator(java.util.List target, int index) { return target.listIterator(index); }
    /**
     * Unguarded twin of toInstant: milliseconds since the Unix epoch.
     */
    public static java.time.Instant toDate(long millis) { return java.time.Instant.ofEpochMilli(millis); }
    public static String asString(java.util.UUID target) { return target.toString(); }
    /**
     * Only the low five bits of bits count, so shiftLeft(1, 33) is 2, and a shift into the sign
     * bit gives negatives: shiftLeft(1, 31) is Integer.MIN_VALUE.
     */
    public static int shiftLeft(int value, int bits) { return value << bits; }
    /**
     * This short-table overload decodes; decodeString(String) further up has a different body
     * altogether.
     */
    public static String decodeString(short[] table, int start, int count, int key) { return decodeChars(table, start, count, key); }
    public static int getIntExtra(android.content.Intent target, String name, int defaultValue) { return target.getIntExtra(name, defaultValue); }
    // ---- publish ----
    public static int FLAG_MASK = stateSeed;

    public static String transform(String encoded) {
        return encoded;
    }

    public static android.content.res.Resources readConfigFlags(
            com.talverex.sailboat.Activity.community.publish.PostDraftsActivity activity) {
        return activity.getResources();
    }

    /** Read through hashOf by the drafts screen's colour selects, which take their first id at 0. */
    public static Object themeFlagA() {
        // Autoboxes to Integer.valueOf(0), a cached instance, so hashOf on it gives 0 every time.
        return 0;
    }

    public static Object themeFlagB() {
        return 0;
    }

    /**
     * For an argument typed ArrayList, Java picks the addAll(ArrayList, ArrayList) overload
     * further up instead; both append in iteration order.
     */
    public static boolean addAll(ArrayList target, java.util.List values) {
        return target.addAll(values);
    }
    // ---- start-login ----
    // The seed again, under the name QrLoginActivity reads it by (topPaddingDp = KEY_D ^ 0xfffffebf).
    public static int KEY_D = stateSeed;

    // Parts of a colour resource id that its callers XOR with their constant: the id is left as
    // written, so part and mask are both 0.
    public static int statusColorId() {
        return 0;
    }

    public static int navigationColorId() {
        return 0;
    }

    public static int navigationColorMask() {
        return 0;
    }

    public static int getColorOf(Object part) {
        // Must be an Integer; the int comes back as is, so a caller's XOR with 0 leaves it
        // unchanged.
        return ((Integer) part).intValue();
    }

    public static int readInt(Object part) {
        return ((Integer) part).intValue();
    }

    public static String getString(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }


    public static String defaultQrCode() {
        // Gives "" or null by way of emptyString's PushCallHelper.guardValue() test, so the result
        // may be null.
        return emptyString();
    }

    public static int getColorValue(EmailLoginActivity target) { return target.statusBarColor; }
    /**
     * EmailLoginActivity.createEditText, a different method from createInput, which
     * createInput(Object...) reaches.
     */
    public static EditText newEditText(EmailLoginActivity target, int inputType, String hint) { return target.createEditText(inputType, hint); }
    public static LinearLayout wrapInput(EmailLoginActivity target, EditText input) { return target.wrapInputField(input); }
    public static AppCompatButton getSubmitButton(EmailLoginActivity target) { return target.submitButton; }
    public static Resources getResources(EmailLoginActivity target) { return target.getResources(); }
    /**
     * Throws NullPointerException for a null url and does nothing otherwise.
     */
    public static void checkNotNull(okhttp3.HttpUrl target) { kotlin.jvm.internal.Intrinsics.checkNotNull(target); }
    public static String asString(StringBuilder target) { return target.toString(); }
    /**
     * A null token removes every pending callback and message on that Handler, not just one.
     */
    public static void cancelPending(QrLoginActivity target) { target.handler.removeCallbacksAndMessages(null); }
    /**
     * Returns the activity's Resources whatever the method name says; getDecorView(Activity)
     * further down returns a View.
     */
    public static Resources getDecorView(QrLoginActivity target) { return target.getResources(); }
    /**
     * Returns hintText, the same field getHintText reads under a guard.
     */
    public static TextView getTitleView(QrLoginActivity target) { return target.hintText; }
    /**
     * Sets only the navigation bar colour, whatever the name says.
     */
    public static void applyWindowFlags(Window target, int color) { target.setNavigationBarColor(color); }
    public static void setToolbarElevation(Toolbar target, float arg0) { target.setElevation(arg0); }
    // After its background, elevation and state animator are cleared, the app bar is also kept from
    // lifting when content scrolls under it, so it stays flat.
    public static void initView(AppBarLayout target) { target.setLiftOnScroll(false); }
    public static void addChildView(NestedScrollView target, LinearLayout arg0, FrameLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void applyStyle(TextView target, android.graphics.Typeface arg0, int arg1) { target.setTypeface(arg0, arg1); }
    /**
     * Sets visibility, not height, whatever the name says.
     */
    public static void setViewHeight(View target, int visibility) { target.setVisibility(visibility); }
    /**
     * Watchers accumulate: adding the same one twice makes it run twice per change.
     */
    public static void addTextChangedListener(EditText target, android.text.TextWatcher arg0) { target.addTextChangedListener(arg0); }
    // The key's two-character ending, which the journal entry then drops.
    public static boolean isMatch(String target, String suffix) { return target.endsWith(suffix); }
    // Corner radii for GradientDrawable.setCornerRadii: top-left, top-right, bottom-right,
    // bottom-left, each as an x and y pair.
    public static float[] cornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // Each corner's value fills both its x and y radius: cornerRadii(8, 8, 0, 0) gives {8, 8,
        // 8, 8, 0, 0, 0, 0}, rounding only the top corners.
        return new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    // Opens the trace section that the caller's finally block closes (PushCallHelper.endBatch).
    public static void logMessage(String message) {
        android.os.Trace.beginSection(message);
    }

    /**
     * Needs at least eight values, laid out as cornerRadii builds them.
     */
    public static void setGradientRadii(GradientDrawable target, float[] arg0) { target.setCornerRadii(arg0); }
    /**
     * The activity itself, as a Context.
     */
    public static Context getBinderSource(QrScannerActivity target) { return target; }
    /**
     * Reports isDestroyed, which is true only after onDestroy.
     */
    public static boolean isLocked(QrScannerActivity target) { return target.isDestroyed(); }
    // requestCode is the result code: the scanned value goes back to the caller.
    public static void startActivityForResult(QrScannerActivity target, int resultCode, Intent data) { target.setResult(resultCode, data); }
    public static com.google.mlkit.vision.barcode.BarcodeScanner getScanner(QrScannerActivity target) { return target.scanner; }

    // ---- topic ----
    public static boolean addAllList(java.util.ArrayList target, java.util.ArrayList items) { return target.addAll(items); }
    public static void setViewVisibility(android.view.View view, int visibility) { view.setVisibility(visibility); }
    public static int paddingLeftOf(android.widget.LinearLayout view) { return view.getPaddingLeft(); }
    public static int paddingBottomOf(android.widget.LinearLayout view) { return view.getPaddingBottom(); }
    public static int listSize(java.util.ArrayList list) { return list.size(); }
    public static String errorText(Exception e) { return e.getMessage(); }
    public static app.adapter.ActivityHolder getPagerAdapter(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target) { return target.pagerAdapter; }
    public static app.discover.DiscoverTabs getDiscoverTabs(com.talverex.sailboat.Activity.community.topic.WallpaperActivity target) { return target.pageController; }
    public static StringBuilder appendError(StringBuilder message, String text) { return message.append(text); }
    // ---- keys of hidden resource ids and flags: they decode nothing, so each is 0 ----
    public static int accentColorKey() {
        return 0;
    }
    public static int backgroundColorKey() {
        return 0;
    }
    public static int buttonColorKey() {
        return 0;
    }
    public static int colorToken() {
        return 0;
    }
    public static int getColorIdKey() {
        return 0;
    }
    public static int getColorIdMask() {
        return 0;
    }
    public static int getColorKey() {
        return 0;
    }
    public static int getFieldMaskA() {
        return 0;
    }
    public static int getFieldMaskB() {
        return 0;
    }
    public static int getFlagsB() {
        return 0;
    }
    public static int getLayoutFlags() {
        return 0;
    }
    public static int getSizeFlags() {
        return 0;
    }
    public static int getSizeKey() {
        return 0;
    }
    public static int getSomeKey() {
        return 0;
    }
    public static int getThemeKey() {
        return 0;
    }
    public static int maskA() {
        return 0;
    }
    public static int maskB() {
        return 0;
    }
    public static int maskC() {
        return 0;
    }
    public static int navigationFlagsMask() {
        return 0;
    }
    public static int secondaryColorKey() {
        return 0;
    }
    public static int seedPrimary() {
        return 0;
    }
    public static int seedSecondary() {
        return 0;
    }
    public static int surfaceColorKey() {
        return 0;
    }
    public static int systemUiFlagsMask() {
        return 0;
    }
    public static int textColorKey() {
        return 0;
    }
    public static int textColorSeed() {
        return 0;
    }
    public static int themeColorPart() {
        return 0;
    }
    // ---- photography ----
    public static int extractFlag(Object obj) { return hashOf(obj); }
    // The value the ranking screen hands here is a view id (0x7f0a....), not a cache size.
    public static void setItemCache(androidx.recyclerview.widget.RecyclerView target, int id) { target.setId(id); }
    /**
     * Same setId as setItemCache, for any View; View.NO_ID is -1.
     */
    public static void configureView(android.view.View target, int id) { target.setId(id); }
    public static int sizeOfList(ArrayList target) { return target.size(); }
    public static app.activity.PhotoRankingViewModel viewModelOf(com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity target) { return target.viewModel; }
    /**
     * + writes "null" for a null part: joinKey(null, "x") is "nullx".
     */
    public static String joinKey(String prefix, String name) { return prefix + name; }
    public static String getDefaultString() { return ""; }
    /**
     * Returns an int extra, with defaultValue when absent or of another type, whatever the name
     * says.
     */
    public static int sizeOf(android.content.Intent target, String name, int defaultValue) { return target.getIntExtra(name, defaultValue); }
    // ---- settings ----
    public static int photoSeed = stateSeed, stateMask = stateSeed;
    public static String decryptString(String encoded) { return encoded; }
    // A null intent's placeholder: an action that no broadcast carries.
    public static String getEmptyAction() { return ""; }
    /**
     * null for an intent with no action.
     */
    public static String getIntentAction(android.content.Intent target) { return target.getAction(); }
    /**
     * Null-safe: a null action against the "" that getEmptyAction gives is false.
     */
    public static boolean equalsAction(String expected, String action) { return java.util.Objects.equals(expected, action); }
    public static app.ui.settings.TruncatedTextRow getRootView(com.talverex.sailboat.setting.LaboratoryActivity target) { return target.textView; }
    /**
     * recreate rebuilds the activity as a new instance, so the settings screen rereads its state.
     */
    public static void refreshSettings(com.talverex.sailboat.setting.LaboratoryActivity target) { target.recreate(); }
    public static app.dispatch.MenuPopup getMenuPopup(com.talverex.sailboat.setting.LaboratoryActivity target) { return target.containerView; }
    public static void appendPosts(StringBuilder target, String text) { target.append(text); }
    public static String buildResponseString(StringBuilder target) { return target.toString(); }
    /**
     * true from the moment finish() is called, before onDestroy, as well as after.
     */
    public static boolean isInvalid(com.talverex.sailboat.setting.CacheManagementActivity target) { return target.isFinishing() || target.isDestroyed(); }
    public static String joinText(String first, String second) { return first + second; }
    public static java.util.EnumMap getItemRegistry(com.talverex.sailboat.setting.CacheManagementActivity target) { return target.itemsByType; }

    // ---- lead: receiver fields read under these names ----

    public static app.ui.settings.TruncatedTextRow findPrimaryRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) {
        // primaryRow is a different field from primaryView, which footerRowOf and getExtraRow
        // read.
        return r.primaryRow;
    }

    public static app.upload.ForumClient getForumClient(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        return r.forumClient;
    }

    public static app.refresh.PullToRefreshLayout getRefreshLayout(com.talverex.sailboat.Activity.community.apps.AppManagementActivity r) {
        return r.refreshLayout;
    }

    public static boolean isDarkMode(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        return r.darkMode;
    }

    // ---- lead: library calls on a receiver, as the callers pass it ----
    public static boolean areNotificationsEnabled(android.app.NotificationManager target) { return target.areNotificationsEnabled(); }
    /**
     * fallback when the key is absent or holds another type.
     */
    public static int getInt(android.os.Bundle target, java.lang.String arg0, int arg1) { return target.getInt(arg0, arg1); }
    public static boolean optBoolean(org.json.JSONObject target, java.lang.String arg0, boolean arg1) { return target.optBoolean(arg0, arg1); }
    public static java.lang.Object put(java.util.concurrent.ConcurrentHashMap target, java.lang.Long arg0, app.appversions.DownloadJob arg1) { return target.put(arg0, arg1); }
    public static void setDescription(android.app.NotificationChannel target, java.lang.String arg0) { target.setDescription(arg0); }
    public static boolean areEqual(String a, String b) { return java.util.Objects.equals(a, b); }
    public static boolean sameText(String a, String b) { return java.util.Objects.equals(a, b); }
    public static boolean sameUser(String a, String b) { return java.util.Objects.equals(a, b); }
    public static boolean removeCallbacks(android.view.View view, Runnable action) { return view.removeCallbacks(action); }
    /**
     * item is typed Object, so this is remove(Object), never remove(int).
     */
    public static boolean removeItem(java.util.List list, Object item) { return list.remove(item); }
    public static void setProgressValue(android.widget.ProgressBar bar, int progress) { bar.setProgress(progress); }
    public static String toJsonString(org.json.JSONObject json) { return json.toString(); }

    // ---- topic ----
    public static int xorConstA = stateSeed;
    /**
     * Goes through the guarded getStatusColor, so it gives 0 unless PushCallHelper.guardValue() is
     * positive.
     */
    public static int getHintColor(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target) { return getStatusColor(target); }
    /**
     * null when no view with that id lies in the toolbar's tree.
     */
    public static android.widget.TextView getToolbarTitle(androidx.appcompat.widget.Toolbar toolbar) { return toolbar.findViewById(com.talverex.sailboat.R.id.wui_toolbar_title); }
    public static android.widget.ImageButton getNavigationButton(androidx.appcompat.widget.Toolbar toolbar) { return app.largetitle.ToolbarHelper.findNavigationButton(toolbar); }
    public static android.content.res.Resources readWindowFlags(android.app.Activity activity) { return activity.getResources(); }
    public static int intValueOf(Object value) { return ((Integer) value).intValue(); }
    /**
     * Keeps the low eight bits as a signed byte: 300 gives 44 and 200 gives -56.
     */
    public static byte getFlagBits(Object value) { return ((Number) value).byteValue(); }
    // ---- lead: the same library calls for any receiver of the library type ----
    public static android.content.res.Resources getResources(android.content.Context context) { return context.getResources(); }
    /**
     * Returns logoutItem, the same field getLogoutItem reads, whatever the name says.
     */
    public static android.view.View getHelpView(com.talverex.sailboat.setting.AboutApp target) { return target.logoutItem; }
    public static android.view.View getAgreementView(com.talverex.sailboat.setting.AboutApp target) { return target.userAgreementItem; }
    public static void launchActivity(com.talverex.sailboat.setting.AboutApp target, android.content.Intent intent) { target.startActivity(intent); }
    /**
     * Unlike ExecutorService.submit, execute returns nothing, and an exception from task goes to
     * the thread's uncaught handler rather than into a Future.
     */
    public static void submit(java.util.concurrent.ExecutorService executor, Runnable task) { executor.execute(task); }
    public static void release(java.util.concurrent.ExecutorService executor) { executor.shutdown(); }
    /**
     * Reports isFinishing, whatever the name says.
     */
    public static boolean isFullscreen(com.talverex.sailboat.setting.HdrImageTestActivity target) { return target.isFinishing(); }
    public static int displayId(android.view.Display display) { return display.getDisplayId(); }
    public static boolean isHdrDisplay(android.view.Display display) { return display.isHdr(); }
    /**
     * isShown is true only when this view and every ancestor are VISIBLE and the chain reaches a
     * window; being scrolled off-screen does not make it false.
     */
    public static boolean isVisible(android.view.View view) { return view.isShown(); }
    /**
     * true for both infinities, where isFiniteValue is false.
     */
    public static boolean isNotNan(float value) { return !Float.isNaN(value); }
    public static void mapPut(java.util.Map map, Object key, Object value) { map.put(key, value); }
    public static void setFocusableFlag(android.view.View view, boolean focusable) { view.setFocusable(focusable); }
    public static void setupContentLayout(com.talverex.sailboat.setting.HdrImageTestActivity target) { target.updateHdrState(); }
    public static void requestPermission(com.talverex.sailboat.setting.NotificationSettingsActivity target) { target.requestNotificationPermission(); }
    public static String garble(String encoded) { return encoded; }
    public static boolean isSame(String first, String second) { return java.util.Objects.equals(first, second); }
    public static boolean isEmptyList(java.util.List list) { return list.isEmpty(); }
    /**
     * Returns "" for null, and also when any cause in the chain is an UnknownHostException, so
     * such network errors log no trace.
     */
    public static String stackTraceOf(Throwable error) { return android.util.Log.getStackTraceString(error); }
    public static String toStr(StringBuilder builder) { return builder.toString(); }
    public static app.ui.settings.ToggleSwitch getSwitchOne(com.talverex.sailboat.setting.PrivacyActivity target) { return target.policySwitch; }
    /**
     * Returns navBarHeight whatever the name says.
     */
    public static int getContainerColor(com.talverex.sailboat.setting.PrivacyActivity target) { return target.navBarHeight; }
    public static boolean stringEquals(String first, String second) { return java.util.Objects.equals(first, second); }
    /**
     * duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1); the call must run on a thread with a
     * Looper, normally the main thread.
     */
    public static void showToast(com.talverex.sailboat.setting.ThemeActivity target, String text, int duration) { android.widget.Toast.makeText(target, text, duration).show(); }
    public static app.ui.settings.TruncatedTextRow getHeaderView(com.talverex.sailboat.setting.ThemeActivity target) { return target.themeRow; }
    /**
     * Unguarded twin of getRed: red(0xFF336699) is 51.
     */
    public static int red(int color) { return android.graphics.Color.red(color); }
    public static app.dispatch.MenuPopup getHeaderPanel(com.talverex.sailboat.setting.ThemeActivity target) { return target.headerHolder; }
    public static app.dispatch.MenuPopup getContentPanel(com.talverex.sailboat.setting.ThemeActivity target) { return target.contentHolder; }
    public static android.content.SharedPreferences getSharedPreferences(com.talverex.sailboat.setting.LaboratoryActivity target, String name, int mode) { return target.getSharedPreferences(name, mode); }
    public static void sendIntent(com.talverex.sailboat.setting.NotificationSettingsActivity target, android.content.Intent intent) { target.startActivity(intent); }
    // ---- live-video ----
    // The saved comment text and nonce start empty, as a successful send leaves them.
    public static String defaultTitle() { return ""; }
    public static String transformString(String encoded) { return encoded; }
    public static boolean isFullscreen(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target) { return target.fullscreen; }
    /**
     * The same fullscreenListener field that getFullscreenColors returns, here as an
     * OnBackPressedCallback.
     */
    public static androidx.activity.OnBackPressedCallback getBackCallback(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target) { return target.fullscreenListener; }
    /**
     * delayMs is a delay before hiding, passed to postHideDelayed, not a playback position.
     */
    public static void setPlaybackPosition(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target, long delayMs) { target.postHideDelayed(delayMs); }
    public static boolean isDetached(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target) { return target.isDestroyed(); }
    public static void setWindowParams(android.view.Window target, android.view.WindowManager.LayoutParams params) { target.setAttributes(params); }
    // ---- equipment ----
    public static boolean canLoadMore(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.autoScroll; }
    /**
     * For an Exception-typed argument Java picks this overload, giving getMessage, which may be
     * null; describe(Throwable) gives the class name and message, or "null".
     */
    public static String describe(Exception e) { return e.getMessage(); }
    public static app.callback2.TabBarView findTabBar(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.tabLayout; }
    /**
     * Returns the ranking screen's dataSource field, typed ForumClient.
     */
    public static app.upload.ForumClient getActivity(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.dataSource; }
    /**
     * Returns the ranking screen's scrollListener field, typed ActivityHolder.
     */
    public static app.adapter.ActivityHolder getAdapter(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.scrollListener; }
    public static int getContentFlags(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target) { return target.statusFlags; }
    /**
     * Returns toolbarMarginTop whatever the name says.
     */
    public static int getIconColor(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target) { return target.toolbarMarginTop; }
    public static app.discover.DigitalLibraryView getLibraryView(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target) { return target.bottomPanel; }
    /** The category of the ranking, read from its intent. */
    public static int getPageIndex(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.savedTabIndex; }
    /**
     * Returns savedSortOrder, the same field getSavedSortOrder reads under a guard.
     */
    public static int getPageSize(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.savedSortOrder; }
    public static androidx.viewpager2.widget.ViewPager2 getPager(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.viewPager; }
    public static String getPlanKey(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.planKey; }
    public static int getPrimaryTextColor(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.primaryTextColor; }
    public static String getRegionCode(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.regionCode; }
    /** No search keyword: the whole tree is asked for. */
    public static String getSeedString() { return ""; }
    public static int getSurfaceColor(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.surfaceColor; }
    /**
     * Returns topPadding whatever the name says.
     */
    public static int getTextColorRes(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.topPadding; }
    /**
     * uiMode packs several fields: uiMode & Configuration.UI_MODE_NIGHT_MASK (0x30) is
     * UI_MODE_NIGHT_YES (0x20) in a dark theme.
     */
    public static int getWindowFlags(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target) { return target.getResources().getConfiguration().uiMode; }
    public static int intOf(Object value) { return ((Number) value).intValue(); }
    /**
     * true once the isDestroyed field is set or finish() has been called, whichever comes first.
     */
    public static boolean isClosing(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.isDestroyed || target.isFinishing(); }
    /**
     * No guard, and it calls priceOf, a different method from the computePrice that
     * computePriceFor uses.
     */
    public static double priceOf(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target, org.json.JSONObject item) { return target.priceOf(item); }
    public static void requestPage(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target, int page, boolean append) { target.loadPage(page, append); }
    public static void setImageVisibility(android.widget.ImageView target, int visibility) { target.setVisibility(visibility); }
    /**
     * Math.max with floor first: shiftValue(0, -3) is 0 and shiftValue(0, 5) is 5.
     */
    public static int shiftValue(int floor, int value) { return Math.max(floor, value); }
    public static String toText(StringBuilder target) { return target.toString(); }
    public static StringBuilder appendText(StringBuilder target, String text) { return target.append(text); }
    public static org.json.JSONObject findJsonObjectById(org.json.JSONArray array, int id) { return com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity.findJsonObjectById(array, id); }
    public static android.util.DisplayMetrics getDisplayMetrics(android.content.res.Resources target) { return target.getDisplayMetrics(); }
    public static int getMarginEnd(android.view.ViewGroup.MarginLayoutParams target) { return target.getMarginEnd(); }
    public static android.content.res.Resources getResources(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.getResources(); }
    public static android.content.res.Resources getResources(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.getResources(); }
    public static android.content.res.Resources getResources(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.getResources(); }
    public static int intValue(Object value) { return ((Number) value).intValue(); }
    public static String replace(String target, char from, char to) { return target.replace(from, to); }
    public static void setHintColor(android.widget.EditText target, int color) { target.setHintTextColor(color); }
    public static void setNestedScrollingEnabled(androidx.recyclerview.widget.RecyclerView target, boolean enabled) { target.setNestedScrollingEnabled(enabled); }
    /**
     * No guard, and picked for two int arguments over the float and long overloads, which have
     * guards: maxOf(3, 5) is 5 here.
     */
    public static int maxOf(int a, int b) { return Math.max(a, b); }
    public static int computeFlags(android.content.Intent intent, String name, int defaultValue) { return intent.getIntExtra(name, defaultValue); }
    public static int toInt(Object value) { return ((Integer) value).intValue(); }
    /**
     * Creates the window's decor view if it does not exist yet.
     */
    public static android.view.View getDecorView(android.app.Activity activity) { return activity.getWindow().getDecorView(); }
    public static void setTypeface(android.widget.TextView target, android.graphics.Typeface typeface) { target.setTypeface(typeface); }
    public static void sort(java.util.ArrayList list, java.util.Comparator comparator) { java.util.Collections.sort(list, comparator); }
    public static float density(android.util.DisplayMetrics metrics) { return metrics.density; }
    /**
     * Takes effect only before the channel is created with createNotificationChannel; afterwards
     * the user's setting wins and this change is ignored.
     */
    public static void setSound(android.app.NotificationChannel channel, android.net.Uri sound, android.media.AudioAttributes attributes) { channel.setSound(sound, attributes); }
    public static boolean isDisabled(com.talverex.sailboat.push.NotificationKeepAliveService target) { return target.foregroundFailed; }
    public static android.content.Intent withCategory(android.content.Intent intent, String category) { return intent.addCategory(category); }
    public static boolean optBool(org.json.JSONObject json, String key, boolean fallback) { return json.optBoolean(key, fallback); }
    public static String getEmptyString() { return ""; }
    public static android.net.Uri defaultSoundUri(int type) { return android.media.RingtoneManager.getDefaultUri(type); }
    /**
     * trim strips only characters up to U+0020, so text made only of U+2003 em spaces is blank to
     * isBlank but not here.
     */
    public static boolean isBlankText(String text) { return text == null || text.trim().isEmpty(); }
    public static String toStringOf(StringBuilder builder) { return builder.toString(); }
    public static Object getRaw(org.json.JSONObject json, String key) { return json.opt(key); }
    /**
     * String.valueOf, so a null error gives "null" instead of throwing.
     */
    public static String describe(Throwable error) { return String.valueOf(error); }
    public static String concatText(String first, String second) { return first.concat(second); }
    /**
     * Math.max with minimum first: clampIndex(0, -1) is 0.
     */
    public static int clampIndex(int minimum, int index) { return Math.max(minimum, index); }
    public static Object requireValue(Object value) { return java.util.Objects.requireNonNull(value); }
    public static android.app.NotificationChannel findChannel(android.app.NotificationManager manager, String channelId) { return manager.getNotificationChannel(channelId); }
    public static void cancelById(android.app.NotificationManager manager, int id) { manager.cancel(id); }
    public static String tagOf(android.service.notification.StatusBarNotification notification) { return notification.getTag(); }
    /**
     * fetchNotifications runs on the caller's thread; Boolean.valueOf returns the shared TRUE or
     * FALSE instance.
     */
    public static Boolean checkNotifications(android.content.Context context) { return Boolean.valueOf(com.talverex.sailboat.push.NotificationCheckWorker.fetchNotifications(context)); }
    /**
     * Returns fetching, the same field isFetching reads.
     */
    public static boolean isLoggedInState(com.talverex.sailboat.setting.PrivacyActivity target) { return target.fetching; }
    public static void applyWatermark(com.talverex.sailboat.setting.ThemeActivity target) { target.buildContentLayout(); }
    /**
     * getSystemService can return null for a context with no window service, and the call then
     * throws NullPointerException.
     */
    public static android.view.Display defaultDisplay(android.content.Context context) { return context.getSystemService(android.view.WindowManager.class).getDefaultDisplay(); }
    public static Object getSystemService(com.talverex.sailboat.setting.HdrImageTestActivity target, String name) { return target.getSystemService(name); }
    /**
     * For two String arguments Java picks equalsText(String, String) instead; both use
     * TextUtils.equals.
     */
    public static boolean equalsText(CharSequence first, CharSequence second) { return android.text.TextUtils.equals(first, second); }
    public static boolean isEnabledFor(android.app.NotificationManager manager) { return manager.areNotificationsEnabled(); }
    /** The content type: see PushCallHelper.setContentType for the order of its one caller. */
    public static android.media.AudioAttributes.Builder setUsage(android.media.AudioAttributes.Builder builder, int contentType) { return builder.setContentType(contentType); }

    // ---- profile ----
    public static String defaultValue() { return getDefaultString(); }
    public static String formatResource(short[] table, int start, int count, int key) { return decodeChars(table, start, count, key); }
    public static String builderText(StringBuilder builder) { return builder.toString(); }
    /**
     * Any Collection; a null list throws NullPointerException.
     */
    public static int measure(Object list) { return ((java.util.Collection) list).size(); }
    /**
     * Intrinsics.areEqual is a null-safe equals; for views that means the same object, since View
     * does not override equals.
     */
    public static boolean hitTest(android.view.View view, app.ui.settings.TruncatedTextRow row) { return kotlin.jvm.internal.Intrinsics.areEqual(view, row); }
    public static int getIntOrDefault(android.os.Bundle r, String key, int fallback) { return r.getInt(key, fallback); }
    /**
     * The int is widened to a float and used as pixels.
     */
    public static void setViewElevation(android.view.View r, int elevation) { r.setElevation(elevation); }
    /**
     * setColorFilter(int) uses SRC_ATOP, painting the colour over the image's opaque pixels.
     */
    public static void setImageTint(android.widget.ImageView r, int color) { r.setColorFilter(color); }
    public static android.content.res.Configuration getContextOf(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.getResources().getConfiguration(); }
    public static String getUserName(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.userId; }
    // ---- community ----
    /** A masked resource key: nothing is decoded, the key comes back as given. */
    public static int resolveInt(int key) { return key; }
    public static android.content.res.Configuration getUiConfig(com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity target) { return target.getResources().getConfiguration(); }
    public static com.google.android.material.appbar.AppBarLayout getAppBarView(com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity target) { return target.appBar; }
    public static app.community.detail.ReplyListController[] tabPagesOf(com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity target) { return target.tabPages; }
    public static String savedUsername(com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity target) { return target.username; }
    /** After the first load is started the empty state of the visible tab is shown. */
    public static void onSetupComplete(com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity target) { target.updateEmptyState(); }
    public static StringBuilder appendTo(StringBuilder target, String arg0) { return target.append(arg0); }

    // ---- equipment ----
    public static int getHeightOf(android.view.ViewGroup.LayoutParams params) { return params.height; }
    // ---- apps ----
    public static int KEY_C = stateSeed;
    public static String defaultString() { return ""; }
    /**
     * A random version-4 UUID as 36-character text, different on every call.
     */
    public static String newKey() { return java.util.UUID.randomUUID().toString(); }
    /**
     * The ':' char joins as text because the left side is already a String: wrapKey("a", "b") is
     * "a:b", and a null part shows as "null".
     */
    public static String wrapKey(String prefix, String name) { return prefix + ':' + name; }
    public static int unwrapInt(Object value) { return ((Number) value).intValue(); }
    /** A hidden resource id key: it decodes nothing, so it is 0. */
    public static int getFallbackView() { return 0; }
    public static java.util.concurrent.TimeUnit getLevelOrZero() { return java.util.concurrent.TimeUnit.SECONDS; }
    /**
     * false when the handler's looper is quitting, and the runnable then never runs.
     */
    public static boolean post(android.os.Handler handler, Runnable runnable) { return handler.post(runnable); }
    public static android.content.res.Resources getDecodedArg(com.talverex.sailboat.Activity.community.apps.AppContributorsActivity target) { return target.getResources(); }
    public static android.content.res.Resources readTheme(com.talverex.sailboat.Activity.community.apps.AppStoreListActivity target) { return target.getResources(); }
    public static app.discover.AppCollectionsPage pageOf(com.talverex.sailboat.Activity.community.apps.AppCollectionsActivity target) { return target.collectionsController; }
    public static android.app.PendingIntent getService(android.content.Context context, int requestCode, android.content.Intent intent, int flags) { return android.app.PendingIntent.getService(context, requestCode, intent, flags); }
    // ---- profile ----
    public static app.upload.ForumClient forumClientOf(com.talverex.sailboat.Activity.community.profile.RankingIndexActivity target) { return target.requestManager; }
    public static String messageOf(Exception e) { return e.getMessage(); }
    public static String stringOf(StringBuilder builder) { return builder.toString(); }
    public static int hashCodeOf(Object object) { return object.hashCode(); }
    /**
     * Insets arrive only once the view is attached to a window.
     */
    public static void applyWindowInsets(android.view.View view) { androidx.core.view.ViewCompat.requestApplyInsets(view); }
    /**
     * getColor resolves against the activity's current theme, so light and dark resources give
     * different ints.
     */
    public static int getTextColor(com.talverex.sailboat.Activity.community.profile.EditProfile target) { return target.getColor(com.talverex.sailboat.R.color.Software_text); }
    public static int getIndexC(com.talverex.sailboat.Activity.community.profile.EditProfile target) { return target.flagA; }
    public static androidx.appcompat.widget.AppCompatButton getSubmitButton(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target) { return target.submitButton; }
    // ---- settings ----
    public static android.content.Context getCallbackTarget(com.talverex.sailboat.setting.HdrImageTestActivity target) { return target.getApplicationContext(); }
    public static java.util.concurrent.ExecutorService getActionBar(com.talverex.sailboat.setting.HdrImageTestActivity target) { return target.executor; }
    public static void registerListener(java.util.concurrent.ExecutorService executor, Runnable task) { executor.execute(task); }
    public static void setVisibleFlag(com.talverex.sailboat.setting.PrivacyActivity target, boolean visible) { target.setRowsVisible(visible); }
    public static void showTitle(com.talverex.sailboat.setting.AboutApp target, String text, int duration) { android.widget.Toast.makeText(target, text, duration).show(); }
    public static java.util.concurrent.ScheduledExecutorService newScheduledExecutor(java.util.concurrent.ThreadFactory factory) { return java.util.concurrent.Executors.newSingleThreadScheduledExecutor(factory); }
    /**
     * execute on a scheduled executor runs the task with zero delay, after any tasks already due.
     */
    public static void submitTask(java.util.concurrent.ScheduledExecutorService executor, Runnable task) { executor.execute(task); }
    /**
     * setFlags replaces all flags: 0x4 followed by withFlags(0x10000000) leaves 0x10000000, where
     * addFlags would give 0x10000004.
     */
    public static android.content.Intent withFlags(android.content.Intent intent, int flags) { return intent.setFlags(flags); }

    // ---- home ----
    /** The seed, as ShortcutOrderActivity reads it. */
    public static int baseValue = stateSeed;

    /**
     * The settings card colour of the shortcut order screen; its caller hands it to the card
     * background and the title colour.
     */
    public static int getDimensionPx(com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity a) {
        // getColor gives an ARGB int resolved for the current theme.
        return a.getColor(com.talverex.sailboat.R.color.Software_CardBackground);
    }

    // ---- topic ----
    // The collection id is the larger of the floor and the stored value (coerceAtLeast).
    public static int createId(int floor, int value) {
        // For example, createId(1, -5) is 1 and createId(1, 9) is 9.
        return Math.max(floor, value);
    }

    // ---- profile ----
    public static void bindFooter(com.talverex.sailboat.Activity.community.profile.EditProfile r, String coverUrl) { r.setAvatarUrl(coverUrl); }
    /**
     * Returns genderField whatever the name says, the same field getGenderRow reads.
     */
    public static app.ui.settings.TruncatedTextRow nameRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.genderField; }
    public static app.ui.settings.TruncatedTextRow getGenderRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.genderField; }
    /**
     * Returns primaryView, the same field getExtraRow reads.
     */
    public static app.ui.settings.TruncatedTextRow footerRowOf(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.primaryView; }
    public static app.ui.settings.TruncatedTextRow getExtraRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.primaryView; }
    /**
     * Returns nickname, the same field getPageTitle(EditProfile) and the guarded getNickname read.
     */
    public static String currentHometown(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.nickname; }
    public static String getPageTitle(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.nickname; }
    public static org.json.JSONObject getCallbackHolder(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.profileJson; }
    public static void showDialog(com.talverex.sailboat.Activity.community.profile.EditProfile r, int kind, String title, String hint, String initial) { r.updateField(kind, title, hint, initial); }
    /**
     * The same text colour resource getTextColor reads.
     */
    public static int getMenuWidth(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.getColor(com.talverex.sailboat.R.color.Software_text); }
    /**
     * Returns the accent colour, the same value getAccentColor(EditProfile) gives.
     */
    public static int getMenuHeight(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return app.theme.AccentColors.getAccentColor(); }
    public static int getAccentColor(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return app.theme.AccentColors.getAccentColor(); }
    public static int getSurfaceColor(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.getColor(com.talverex.sailboat.R.color.Software_background); }
    public static androidx.activity.result.ActivityResultLauncher getRequestCodeC(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.galleryLauncher; }
    /**
     * Hands all six values in the same order to the static TopicPublish.launchPost, with target as
     * the starting context.
     */
    public static void launchPage(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target, String user, int boardId, String boardName, String topicName, boolean article, String content) { com.talverex.sailboat.Activity.community.publish.TopicPublish.launchPost(target, user, boardId, boardName, topicName, article, content); }

    // ---- topic ----
    public static int getResultCode(JSONObject topic) { return RatingPlazaActivity.topicIdOf(topic); }

    // ---- equipment ----
    public static int xorKey = stateSeed, maskSeed = stateSeed;
}
