package com.talverex.sailboat.Activity.community.equipment;
import app.grid.GridConfig;

import live.LiveRoomTask;

import app.progress.ImageLoader;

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
import app.ui.settings.TruncatedTextRow;
import app.profile.RoundedClipLayout;
import app.community.detail.OverlayScrollController;
import okhttp3.OkHttpClient;
import app.picker.CityPickerDialog;
import app.galaxy.ui.EditableCardPanel;
import app.chat.ChatActivityHolder;
import app.login.LoginView;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.apps.AppDownloadService;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.setting.PrivacyActivity;
import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;
import org.json.JSONArray;
import app.topic.presenter.TopicPostPresenter;
import app.widget.expandable.CenteredHintEditText;
import app.binder.SubmissionBinder;
import app.callback2.ElasticScrollView;
import android.app.NotificationManager;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import androidx.recyclerview.widget.RecyclerView;
import app.management.AppManagementHolder;
import app.sheet.SubmissionSheet;
import app.discover.ShortcutOrderRefHolder;
import containers.ContainerAdapter;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.Utils.media.ImageCacheGlideModule;
import com.talverex.sailboat.push.NotificationCheckWorker;
import com.talverex.sailboat.push.NotificationKeepAliveService;
import java.io.File;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.UUID;
import app.refresh.PullToRefreshLayout;
import app.galaxy.ui.FrequentBoardsSection;
import app.widget.RoundedCardView;
import app.diff.DiffResult;
import okhttp3.internal.connection.RealCall;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.widget.ProgressBar;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import app.auth.GalaxyFeedAdapter;
import follow.FollowListAdapter;
import app.appversions.AppContributorsViewModel;
import app.appversions.AppPosterGallery;
import android.content.ClipData;
import android.content.ContentResolver;
import android.graphics.drawable.LayerDrawable;
import android.service.notification.StatusBarNotification;
import android.text.Editable;
import android.view.ViewPropertyAnimator;
import androidx.appcompat.widget.Toolbar;
import chatlist.ChatMessageAdapter;
import comment.CommentAdapter;
import historylist.HistoryListAdapter;
import app.search.view.SearchResultAdapter;
import submission.SubmissionImageAdapter;
import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;
import com.talverex.sailboat.Activity.community.profile.Follow;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.notifications.NotificationsView;
import androidx.activity.result.ActivityResultLauncher;
import android.graphics.Color;
import android.graphics.Shader;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import java.util.concurrent.Executors;
import app.activity.PhotoSubmissionViewModel;
import app.dispatch.MenuPopup;
import app.callback2.TabBarView;
import app.adapter.BackPressHandler;
import app.topic.presenter.InputDialogController;
import app.profile.ProfileLayoutRunnable;
import app.avatar.AvatarView;
import app.largetitle.DialogButtonModel;
import app.sheet.BottomSheetDialog;
import app.galaxy.ui.TaskRunner;
import androidx.camera.core.ImageAnalysis;
import app.auth.FeedPage;
import app.chat2.BlockedKeywords;
import preference.DetailPreferenceListener;
import app.upload.ChatSocketClient;
import app.callback2.TabStripView;
import app.picker.EditTextDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatEditText;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import profileedit.ProfileEditAdapter;
import topicselect.TopicSelectAdapter;
import replies.ReplyListAdapter;
import priceladder.PriceLadderAdapter;
import drafts.DraftListAdapter;
import app.photo.PhotoContainer;
import follow.FollowRequest;
import app.vote.PreferenceChangeListener;
import presenter.TopicCommentPresenter;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridLayout;
import android.widget.Toast;
import java.util.concurrent.ScheduledFuture;
import com.google.android.material.card.MaterialCardView;

public class ActivityFieldAccessor {
    /**
     * Each alias field below copies this seed when the class initializes, so a later write to
     * stateValue changes none of those copies, because every initializer read the value once. It
     * has to stay above the aliases, because a simple-name reference to it in an earlier
     * initializer is an illegal forward reference.
     */
    public static int stateValue = -143;
    /** The same seed, as the other classes read it. */
    public static int KEY = stateValue, flagKey = stateValue, mask = stateValue, seedB = stateValue, xorKey = stateValue, xorKeyA = stateValue, xorKeyD = stateValue, xorMask = stateValue, KEY_A = stateValue, KEY_D = stateValue, R_INT = stateValue, SEED = stateValue, constant = stateValue, dipOffset = stateValue, fieldKey = stateValue, fieldMask = stateValue, flagValue = stateValue, keyE = stateValue, lengthKey = stateValue, maskA = stateValue, offsetB = stateValue, seed = stateValue, seedFlag = stateValue, xorSeed = stateValue;

    // Builds a string by XOR-ing each short of the given range with the key.
    public static String buildString(short[] shorts, int offset, int length, int key) {
        // The result length is exactly length, and offset plus length must not run past
        // shorts.length or the read throws ArrayIndexOutOfBoundsException. A negative length
        // throws NegativeArraySizeException, and a length of 0 gives an empty string. Worked case:
        // shorts {0x49, 0x48}, offset 0, length 2, key 1 gives 0x48 and 0x49, which is "HI".
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            // The short is sign-extended to int before the XOR, but the char cast keeps only the
            // low 16 bits. A negative short such as (short) 0x8041 with key 0 therefore still
            // yields U+8041, and any bits of key above the low 16 never reach the result.
            chars[i] = ((char) (shorts[offset + i] ^ key));
            ++i;
        }

        return new String(chars);
    }

    public static void setSaveEnabled(Object v, boolean enabled) {
        // Only a positive PushCallHelper.getFlag() lets the call through; at zero or below the
        // view keeps whatever save flag it had. With saving disabled, the view's state is left out
        // of the activity's saved instance state, so it is not restored after recreation.
        if (PushCallHelper.getFlag() > 0) {
            ((View) v).setSaveEnabled(enabled);
        }
    }

    public static String getTagA() {
        // Any flag from zero upward yields the literal, because this test rejects only negative
        // flags, unlike the "> 0" tests elsewhere. Here a null result can therefore mean just one
        // thing: a negative flag.
        return PushCallHelper.getFlag() < 0 ? null : "\u06e4\u06e3\u06e7";
    }

    public static BaseProbe getScrollHelper(Object owner) {
        // The owner is cast only after the flag test passes, so a null or wrongly typed owner goes
        // unnoticed while the flag is zero or below. Once the flag is positive, a wrong type
        // throws ClassCastException and a null owner throws NullPointerException.
        return PushCallHelper.getFlag() > 0 ? ((DigitalSecondaryRankingActivity) owner).scrollHelper : null;
    }

    public static boolean isEnabledFlag(Object owner) {
        // The result is false both when the flag blocks the read and when the field itself is
        // false, so callers cannot tell the two apart.
        return PushCallHelper.getFlag() > 0 ? ((TopicPostDetail) owner).enabled : false;
    }

    public static WindowInsetsWatcher getWallpaperInsets(Object owner) {
        // Reads WallpaperActivity.panelManager, but only when LiveViewAccessors.getLevel() is
        // positive; a level of zero also gives null.
        return LiveViewAccessors.getLevel() > 0 ? ((WallpaperActivity) owner).panelManager : null;
    }

    public static String getTagB() {
        return PushCallHelper.getFlag() < 0 ? null : "\u06e4\u06e1\u06e0";
    }

    public static boolean removeFromSet(Object owner, Object element) {
        // The sense is inverted: a positive getXorKey() skips the removal and answers false, while
        // zero or below removes element and reports whether it was present. The receiver must be a
        // HashSet or a subclass; a LinkedHashSet passes, but a TreeSet throws ClassCastException.
        return PhotographyAccessors.getXorKey() > 0 ? false : ((HashSet) owner).remove(element);
    }

    public static String getTagC() {
        return StringDecoder.getMode() < 0 ? null : "\u06e6\u06e5\u06e2";
    }

    public static LiveRoomTask getLiveTask(Object owner) {
        // The field comes back only when getXorKey() is negative; zero and every positive key give
        // null.
        return PhotographyAccessors.getXorKey() < 0 ? ((LiveRoomActivity) owner).extras : null;
    }

    public static long getTopicPublishTime(Object owner) {
        // A time of 0 is the epoch, so callers comparing against this value see a blocked read as
        // a timestamp from long ago rather than as "no value".
        return PushCallHelper.getFlag() > 0 ? ((TopicPublish) owner).lastSyncTime : 0;
    }

    public static ArrayList getDetailList(Object owner) {
        return StringDecoder.getMode() > 0 ? ((TopicPostDetail) owner).activity : null;
    }

    public static void notifyNotifications(Object owner) {
        // The early return fires only for a negative mode, so a mode of exactly 0 still runs
        // Notifications.getUnread() on the owner.
        if (StringDecoder.getMode() < 0) {
            return;
        }

        ((Notifications) owner).getUnread();
    }

    public static boolean startsWithText(Object owner, Object other) {
        // Follows String.startsWith: any string starts with "", so ("abc", "") gives true, and a
        // null other throws NullPointerException once the mode is positive. A blocked read also
        // answers false.
        return StringDecoder.getMode() > 0 ? ((String) owner).startsWith(((String) other)) : false;
    }

    public static HashSet getTopicSeenKeys(Object owner) {
        return StringDecoder.getMode() > 0 ? ((TopicPublish) owner).seenKeys : null;
    }

    public static int getScrollingDefault(Object owner) {
        // The fallback 0 is the fully transparent colour int, so a caller that paints with a
        // blocked result draws nothing rather than failing.
        return PhotographyAccessors.getXorKey() < 0 ? ((DigitalSecondaryRankingActivity) owner).statusBarColor : 0;
    }

    public static ArrayList getShortcutItems(Object owner) {
        // A negative flag gives null; zero or above hands back the activity's live list itself, so
        // changes a caller makes show up in ShortcutOrderActivity.
        return PushCallHelper.getFlag() < 0 ? null : ((ShortcutOrderActivity) owner).shortcutItems;
    }

    public static Display getHdrDisplay(Object owner) {
        return LiveViewAccessors.getLevel() > 0 ? ((HdrImageTestActivity) owner).hdrDisplay : null;
    }

    public static void removeAttachListener(Object target, Object listener) {
        // Removing a listener that was never added leaves the view unchanged. Only a negative
        // level skips the call; zero proceeds.
        if (LiveViewAccessors.getLevel() < 0) {
            return;
        }

        ((View) target).removeOnAttachStateChangeListener(((View.OnAttachStateChangeListener) listener));
    }

    public static String getQrValue(Object owner) {
        return StringDecoder.getMode() < 0 ? null : ((QrLoginActivity) owner).qrCodeValue;
    }

    public static void runDetailUpdate(Object target) {
        // The update runs only for a strictly positive flag; zero returns early, unlike the "< 0"
        // tests used by other helpers in this group.
        if (PushCallHelper.getFlag() <= 0) {
            return;
        }

        ((TopicPostDetail) target).updateHistory();
    }

    public static ImageLoader getTopicDefaultLoader(Object owner) {
        // Reads TopicPublish.sourceTitle, which is typed as an ImageLoader.
        return PushCallHelper.getFlag() > 0 ? ((TopicPublish) owner).sourceTitle : null;
    }

    public static void setNestedScrollEnabled(Object target, boolean enabled) {
        // Disabling nested scrolling stops the view from passing scroll deltas to a
        // nested-scrolling parent such as a CoordinatorLayout, so app bars there no longer
        // collapse with it.
        if (PushCallHelper.getFlag() <= 0) {
            return;
        }

        ((NestedScrollView) target).setNestedScrollingEnabled(enabled);
    }

    public static void closeStream(Object owner) throws IOException {
        // At mode zero or below the stream is left open and the caller still owns it. An
        // IOException from close() propagates unchanged to the caller.
        if (StringDecoder.getMode() <= 0) {
            return;
        }

        ((FileInputStream) owner).close();
    }

    public static void setPaddingValues(Object view, int left, int top, int right, int bottom) {
        // Padding is in pixels, and this call replaces any padding the view took from its
        // background drawable.
        if (LiveViewAccessors.getLevel() <= 0) {
            return;
        }

        ((View) view).setPadding(left, top, right, bottom);
    }

    public static FrameLayout getBoardContainer(Object owner) {
        // Reads TopicBoard.statusBar, typed as a FrameLayout.
        return PushCallHelper.getFlag() > 0 ? ((TopicBoard) owner).statusBar : null;
    }

    public static long getChatTime(Object owner) {
        // A blocked read gives 0, which compares as older than any real message time.
        return StringDecoder.getMode() < 0 ? 0 : ((ChatActivity) owner).lastMessageTime;
    }

    public static ForumClient getEditProfileHolder(Object owner) {
        // Reads EditProfile.viewModel, typed as a ForumClient; getProfileHolder and
        // getCallbackContainer reach the same kind of field on other guards.
        return LiveViewAccessors.getLevel() > 0 ? ((EditProfile) owner).viewModel : null;
    }

    public static boolean getProfileFlag(Object owner) {
        // Reads Profile.restoredFlag; a negative level gives false, while zero still reads the
        // field.
        return LiveViewAccessors.getLevel() < 0 ? false : ((Profile) owner).restoredFlag;
    }

    public static TextView getBoardTitle(Object owner) {
        return StringDecoder.getMode() < 0 ? null : ((TopicBoard) owner).title;
    }

    public static ViewConfig getAvatarAccessories(Object owner) {
        return PushCallHelper.getFlag() < 0 ? null : ((AvatarAccessoriesActivity) owner).viewConfig;
    }

    public static ExecutorService getCacheExecutor(Object target) {
        // The executor is shared with the screen itself, so shutting it down here also stops the
        // screen's own queued work.
        return StringDecoder.getMode() > 0 ? ((CacheManagementActivity) target).executor : null;
    }

    public static boolean getBoardFlag(Object target) {
        // Reads TopicBoard.loadingFlag; only a negative level blocks it.
        return LiveViewAccessors.getLevel() < 0 ? false : ((TopicBoard) target).loadingFlag;
    }

    public static Object getViewTag(Object view, int key) {
        // View.getTag(int) answers null when nothing is stored under key, which looks the same as
        // a blocked read.
        return PushCallHelper.getFlag() < 0 ? null : ((View) view).getTag(key);
    }

    public static int compareStrings(Object target, Object other) {
        // Follows String.compareTo, which compares UTF-16 code units: "apple" against "apricot"
        // first differs at index 2, 'p' (112) against 'r' (114), so the result is -2. A blocked
        // read gives 0, the same value as equal strings.
        return StringDecoder.getMode() > 0 ? ((String) target).compareTo(((String) other)) : 0;
    }

    public static ExecutorService getPublishExecutor(Object owner) {
        // Reads TopicPublish.uploadExecutor; the caller receives the screen's own executor, not a
        // copy.
        return LiveViewAccessors.getLevel() < 0 ? null : ((TopicPublish) owner).uploadExecutor;
    }

    public static String getTagD() {
        // Unlike the neighbouring tag helpers, this one needs a strictly positive mode; zero gives
        // null.
        return StringDecoder.getMode() > 0 ? "\u06e6\u06e1\u06df" : null;
    }

    public static ArrayList getPostDetailItems(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((TopicPostDetail) owner).items : null;
    }

    public static Object getListItem(Object owner, int index) {
        // A positive getXorKey() gives null; otherwise List.get applies, and an index outside
        // 0..size-1 throws IndexOutOfBoundsException. A stored null element cannot be told apart
        // from a blocked read.
        return PhotographyAccessors.getXorKey() > 0 ? null : ((List) owner).get(index);
    }

    public static CoverTimelineView getVideoSlider(Object owner) {
        return StringDecoder.getMode() < 0 ? null : ((VideoPublishActivity) owner).coverTimeline;
    }

    public static TextView getQrLeftButton(Object owner) {
        return LiveViewAccessors.getLevel() > 0 ? ((QrProfileCardActivity) owner).leftButton : null;
    }

    public static void invokeSearchMethod(Object target, Object arg) {
        // The argument is cast to String, and a null passes the cast and reaches setKeyword
        // unchanged. Only a negative flag skips the call.
        if (PushCallHelper.getFlag() < 0) {
            return;
        }

        ((search) target).setKeyword(((String) arg));
    }

    public static int getSearchValueA(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((search) owner).pageCount : 0;
    }

    public static long getMainActivityTime(Object owner) {
        // Reads MainActivity.pendingId; getPendingId further down reads the same field with no
        // guard.
        return PushCallHelper.getFlag() < 0 ? 0 : ((MainActivity) owner).pendingId;
    }

    public static int getSearchValueB(Object owner) {
        return PushCallHelper.getFlag() > 0 ? ((search) owner).mode : 0;
    }

    public static View findViewById(Object owner, int id) {
        // findViewById already answers null for an id that the content view lacks, so a null
        // result has two possible causes.
        return LiveViewAccessors.getLevel() > 0 ? ((AppCompatActivity) owner).findViewById(id) : null;
    }

    public static void putBooleanExtra(Object owner, Object key, boolean value) {
        // BaseBundle covers both Bundle and PersistableBundle. A mode of zero or below leaves the
        // bundle unchanged.
        if (StringDecoder.getMode() <= 0) {
            return;
        }

        ((BaseBundle) owner).putBoolean(((String) key), value);
    }

    public static Object removeMapEntry(Object target, Object key) {
        // AbstractMap admits HashMap, TreeMap and LinkedHashMap receivers. The return is the value
        // previously mapped to key, or null if none was, which matches a blocked call.
        return LiveViewAccessors.getLevel() > 0 ? ((AbstractMap) target).remove(key) : null;
    }

    public static ForumClient getEmailFlag(Object owner) {
        // Reads EmailLoginActivity.session, and only for a negative getXorKey().
        return PhotographyAccessors.getXorKey() < 0 ? ((EmailLoginActivity) owner).session : null;
    }

    public static String getTagE() {
        return LiveViewAccessors.getLevel() < 0 ? null : "\u06e7\u06e8\u06e1";
    }

    public static FileLoaderHolder getGalaxyHolder(Object owner) {
        return PushCallHelper.getFlag() < 0 ? null : ((galaxy) owner).currentItem;
    }

    public static int getViewId(Object owner) {
        // A view with no id reports View.NO_ID (-1). The blocked value 0 is Resources.ID_NULL,
        // which no generated id uses, so the caller can tell the two cases apart.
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

    public static int minValue(int first, int second) {
        // An open call gives the smaller argument: minValue(3, 7) is 3 and minValue(-5, 2) is -5.
        // A negative level gives 0 for any pair, even when both arguments are larger than 0.
        return LiveViewAccessors.getLevel() < 0 ? 0 : Math.min(first, second);
    }

    public static ThreadPoolExecutor getVideoExecutor(Object owner) {
        // Reads VideoPublishActivity.uploadExecutor as a ThreadPoolExecutor; only a positive
        // getXorKey() blocks it.
        return PhotographyAccessors.getXorKey() > 0 ? null : ((VideoPublishActivity) owner).uploadExecutor;
    }

    public static LinearLayout getProfileRoot(Object owner) {
        return LiveViewAccessors.getLevel() < 0 ? null : ((Profile) owner).rootLayout;
    }

    public static String getTagF() {
        return PhotographyAccessors.getXorKey() > 0 ? null : "\u06e1\u06e7\u06e4";
    }

    public static void setSoftInputMode(Object target, int mode) {
        // mode takes WindowManager.LayoutParams SOFT_INPUT_* bits, for example
        // SOFT_INPUT_ADJUST_RESIZE (16), which makes the window shrink when the keyboard opens.
        if (LiveViewAccessors.getLevel() <= 0) {
            return;
        }

        ((Window) target).setSoftInputMode(mode);
    }

    public static int getCategoryIndex(Object owner) {
        // Reads DigitalLibraryCategoryActivity.savedTabIndex, which getParentCategoryId also
        // returns without a guard.
        return PushCallHelper.getFlag() > 0 ? ((DigitalLibraryCategoryActivity) owner).savedTabIndex : 0;
    }

    public static boolean getTopicBoardFlag(Object owner) {
        return PushCallHelper.getFlag() < 0 ? false : ((TopicBoard) owner).active;
    }

    public static Uri getExternalImagesUri() {
        // The collection URI for images on the primary external volume; queries and inserts
        // through a ContentResolver use it as their table.
        return StringDecoder.getMode() > 0 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : null;
    }

    public static TextView getBoardSubtitle(Object owner) {
        // Despite its name, this reads TopicBoard.backgroundColor, which is typed as a TextView.
        return StringDecoder.getMode() < 0 ? null : ((TopicBoard) owner).backgroundColor;
    }

    public static boolean getAvatarFlag(Object owner) {
        return StringDecoder.getMode() < 0 ? false : ((AvatarAccessoriesActivity) owner).visible;
    }

    public static ForumClient getProfileHolder(Object owner) {
        return LiveViewAccessors.getLevel() < 0 ? null : ((Profile) owner).viewModel;
    }

    public static androidx.activity.result.ActivityResultLauncher getMainLauncher(Object owner) {
        return StringDecoder.getMode() > 0 ? ((MainActivity) owner).activityLauncher : null;
    }

    public static String getTagG() {
        return LiveViewAccessors.getLevel() < 0 ? null : "\u06e4\u06e2\u06e0";
    }

    public static int getTopicPageSize() {
        // Reads the static TopicPostDetail.pageSize, so no instance is needed.
        return StringDecoder.getMode() < 0 ? 0 : TopicPostDetail.pageSize;
    }

    public static int getStringLength(Object target) {
        // length() counts UTF-16 code units, so a string of one letter followed by an emoji
        // outside the Basic Multilingual Plane has length 3, not 2.
        return StringDecoder.getMode() < 0 ? 0 : ((String) target).length();
    }

    public static void callPhotoSubmission(Object owner) {
        // A positive getXorKey() returns before the call; zero or below runs
        // PhotoSubmissionActivity.finishUpload().
        if (PhotographyAccessors.getXorKey() > 0) {
            return;
        }

        ((PhotoSubmissionActivity) owner).finishUpload();
    }

    public static TopicSelectPage getTopicSelectPage(Object owner) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicSelectActivity) owner).page : null;
    }

    public static HashMap getSearchTags(Object owner) {
        return PushCallHelper.getFlag() < 0 ? null : ((search) owner).tags;
    }

    public static GridConfig getDownloadsHolder(Object owner) {
        // Reads AppDownloadsActivity.lock, which is typed as a GridConfig.
        return StringDecoder.getMode() < 0 ? null : ((AppDownloadsActivity) owner).lock;
    }

    public static long getPublishId(Object owner) {
        // Reads TopicPublish.cacheExpiry and returns it as a long.
        return PushCallHelper.getFlag() > 0 ? ((TopicPublish) owner).cacheExpiry : 0;
    }

    public static void recycleArray(Object target) {
        // Recycling happens only for a negative getXorKey(). A recycled TypedArray must not be
        // read again, and recycling the same array twice throws a RuntimeException.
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
        // Reads EditProfile.avatarUrl, and only when getXorKey() is negative.
        return PhotographyAccessors.getXorKey() < 0 ? ((EditProfile) owner).avatarUrl : null;
    }

    public static String getTagJ() {
        return StringDecoder.getMode() > 0 ? "\u06e7\u06e1\u06e4" : null;
    }

    public static String getTagK() {
        return PhotographyAccessors.getXorKey() > 0 ? null : "\u06e0\u06e7\u06e8";
    }

    public static CoordinatorLayout getPostDetailSource(Object owner) {
        // Reads TopicPostDetail.source, typed as a CoordinatorLayout.
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPostDetail) owner).source : null;
    }

    public static boolean getPasswordFlag(Object target) {
        return LiveViewAccessors.getLevel() < 0 ? false : ((PasswordLoginActivity) target).pendingFlag;
    }

    public static ViewParent getViewParent(Object target) {
        // A view that has not been added to a parent has no parent, so null is also a real answer
        // here.
        return StringDecoder.getMode() < 0 ? null : ((View) target).getParent();
    }

    public static ArrayList getPhotoList(Object owner) {
        return PhotographyAccessors.getXorKey() < 0 ? ((PhotoActivityListActivity) owner).items : null;
    }

    public static Object getSystemService(Object target, Object serviceClass) {
        // serviceClass must be a Class object such as NotificationManager.class.
        // Context.getSystemService(Class) answers null when no such service exists, which matches
        // the blocked result.
        return LiveViewAccessors.getLevel() > 0 ? ((Context) target).getSystemService(((Class) serviceClass)) : null;
    }

    // ---- members from ActivityFieldAccessor.2.java ----

    public static boolean getHasMore(Object target) {
        // Reads AppManagementActivity.hasMore only for a positive gate level; hasMore further down
        // reads the same field with no guard.
        if (StringDecoder.getGateLevel() > 0)
            return ((AppManagementActivity) target).hasMore;
        return false;
    }

    public static RoundedClipLayout getClipLayout(Object target) {
        // Zero passes here, because the test is ">= 0"; only a negative push level gives null.
        if (PushCallHelper.getPushLevel() >= 0)
            return ((Profile) target).clipLayout;
        return null;
    }

    public static void setSearchPosition(Object target, int index) {
        if (StringDecoder.getGateLevel() > 0)
            ((search) target).setPosition(index);
    }

    public static Dialog getDialog(Object target) {
        // Reads TopicPublish.dialog for a negative getXorKey(); the caller gets the screen's own
        // dialog instance.
        if (PhotographyAccessors.getXorKey() < 0)
            return ((TopicPublish) target).dialog;
        return null;
    }

    public static void setSelectionCallback(Object target, Object callback) {
        // The callback changes the menu shown while text is selected; returning false from its
        // onCreateActionMode keeps the selection mode from starting.
        if (StringDecoder.getGateLevel() >= 0)
            ((TextView) target).setCustomSelectionActionModeCallback((ActionMode.Callback) callback);
    }

    public static int getErrorCount(Object target) {
        // Reads PasswordLoginActivity.errorCount; a negative live level gives 0, which reads the
        // same as "no errors yet".
        if (LiveViewAccessors.getLiveLevel() >= 0)
            return ((PasswordLoginActivity) target).errorCount;
        return 0;
    }

    public static long getSinceTime(Object target) {
        if (PushCallHelper.getPushLevel() > 0)
            return ((PostEditHistoryActivity) target).sinceTime;
        return 0;
    }

    public static ArrayList getTags(Object target) {
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((AppEditorActivity) target).tags;
        return null;
    }

    public static void clearViewFocus(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            ((View) target).clearFocus();
    }

    public static String intToString(int index) {
        // Gives the decimal form for zero or a negative getXorKey(), for example "-42" for -42,
        // and null when the key is positive.
        if (PhotographyAccessors.getXorKey() <= 0)
            return Integer.toString(index);
        return null;
    }

    public static String getCompany(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            return ((EditProfile) target).company;
        return null;
    }

    public static FrameLayout getFrameContainer(Object target) {
        // Reads TopicPublish.frameContainer only for a strictly positive gate level.
        if (StringDecoder.getGateLevel() > 0)
            return ((TopicPublish) target).frameContainer;
        return null;
    }

    public static OverlayScrollController getScrollController(Object target) {
        if (PhotographyAccessors.getXorKey() < 0)
            return ((TopicPostDetail) target).scrollController;
        return null;
    }

    public static String getEncodedE2E6E0() {
        if (PhotographyAccessors.getXorKey() <= 0)
            return "\u06e2\u06e6\u06e0";
        return null;
    }

    public static String getEncodedE6E5E8() {
        if (PhotographyAccessors.getXorKey() <= 0)
            return "\u06e6\u06e5\u06e8";
        return null;
    }

    public static String getPageKey(Object target) {
        // Reads PostEditHistoryActivity.pageKey for a positive live level.
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((PostEditHistoryActivity) target).pageKey;
        return null;
    }

    public static boolean isExpanded(Object target) {
        // Reads TopicPostDetail.expanded; isTopicExpanded reads the same field but needs a
        // strictly positive level.
        if (StringDecoder.getGateLevel() >= 0)
            return ((TopicPostDetail) target).expanded;
        return false;
    }

    public static boolean isSelected(Object target) {
        if (LiveViewAccessors.getLiveLevel() >= 0)
            return ((TopicPublish) target).selected;
        return false;
    }

    public static void setOutlineClip(Object target, boolean flag) {
        // Clipping follows the view's outline, so it needs an outline from the background or from
        // a provider set with setOutlineProviderOf; with no outline, nothing is clipped.
        if (StringDecoder.getGateLevel() >= 0)
            ((View) target).setClipToOutline(flag);
    }

    public static Set getEntries(Object target) {
        // entrySet() is a live view of the map: removing an entry through it removes the mapping,
        // and HashMap iteration order is unspecified.
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((HashMap) target).entrySet();
        return null;
    }

    public static int getPageCount(Object target) {
        // Calls Profile.countPages() rather than reading a field, so any work that method does
        // runs on every call.
        if (StringDecoder.getGateLevel() >= 0)
            return ((Profile) target).countPages();
        return 0;
    }

    public static String getEncodedE2() {
        // Unlike the three-character literals elsewhere, this one is a single character, and it
        // comes back only for a negative getXorKey().
        if (PhotographyAccessors.getXorKey() < 0)
            return "\u06e2";
        return null;
    }

    public static void addChildAt(Object target, Object child, int index) {
        // An index of -1 appends the child at the end; an index above the current child count
        // throws IndexOutOfBoundsException. A child that already has a parent throws
        // IllegalStateException until it is removed from that parent.
        if (LiveViewAccessors.getLiveLevel() > 0)
            ((ViewGroup) target).addView((View) child, index);
    }

    public static GradientDrawable getBackground(Object target) {
        // Calls EditProfile.createGradientBackground() each time; whether that builds a new
        // drawable is up to that method.
        if (LiveViewAccessors.getLiveLevel() >= 0)
            return ((EditProfile) target).createGradientBackground();
        return null;
    }

    public static ImageView getIconView(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((search) target).iconView;
        return null;
    }

    public static TextView getTitleView(Object target) {
        if (StringDecoder.getGateLevel() > 0)
            return ((TopicPublish) target).titleView;
        return null;
    }

    public static void setIconResource(Object target, int resId) {
        if (PhotographyAccessors.getXorKey() <= 0)
            ((AppCompatImageView) target).setImageResource(resId);
    }

    public static void loadDraftList(Object target) {
        // Runs PostDraftsActivity.loadDrafts(), the same method onResumed calls without a guard.
        if (PushCallHelper.getPushLevel() > 0)
            ((PostDraftsActivity) target).loadDrafts();
    }

    public static LinearLayout getHeaderLayout(Object target) {
        // Reads TopicBoard.headerLayout; only a negative gate level gives null.
        if (StringDecoder.getGateLevel() >= 0)
            return ((TopicBoard) target).headerLayout;
        return null;
    }

    public static boolean isReadyToPublish(Object target) {
        // Calls TopicPublish.checkReady(); a negative live level answers false, which looks the
        // same as "not ready".
        if (LiveViewAccessors.getLiveLevel() >= 0)
            return ((TopicPublish) target).checkReady();
        return false;
    }

    public static boolean addAllItems(Object target, Object items) {
        // List.addAll answers true only if the list changed, so an empty items collection gives
        // false. A null items collection throws NullPointerException once the gate is open.
        if (StringDecoder.getGateLevel() >= 0)
            return ((List) target).addAll((Collection) items);
        return false;
    }

    public static void showRow(Object target, Object row, Object label, boolean flag) {
        // The label is cast to String and row to LinearLayout before they reach
        // PhonePriceLadderActivity.bindRow.
        if (LiveViewAccessors.getLiveLevel() >= 0)
            ((PhonePriceLadderActivity) target).bindRow((LinearLayout) row, (String) label, flag);
    }

    public static ArrayList getRecentItems(Object target) {
        if (PushCallHelper.getPushLevel() > 0)
            return ((Profile) target).recentItems;
        return null;
    }

    public static AtomicBoolean getLoadingFlag(Object target) {
        // Despite its name, this returns TopicBoard.followed, an AtomicBoolean that getAtomicFlag
        // can read.
        if (PushCallHelper.getPushLevel() >= 0)
            return ((TopicBoard) target).followed;
        return null;
    }

    public static void showLoginMessage(Object target, Object message) {
        // The message is cast to String; a null message passes the cast and reaches showMessage.
        if (LiveViewAccessors.getLiveLevel() >= 0)
            ((EmailLoginActivity) target).showMessage((String) message);
    }

    public static void setCoverUri(Object target, Object uri) {
        if (LiveViewAccessors.getLiveLevel() >= 0)
            ((TopicCreateActivity) target).setImageUri((Uri) uri);
    }

    public static boolean isViewAlive(Object target) {
        // A ViewTreeObserver stops being alive when its view moves to another tree; calling any
        // other method on such an observer throws IllegalStateException, so callers check this
        // first.
        if (PushCallHelper.getPushLevel() >= 0)
            return ((ViewTreeObserver) target).isAlive();
        return false;
    }

    public static void setDrawableShape(Object target, int shape) {
        if (PhotographyAccessors.getXorKey() < 0)
            ((GradientDrawable) target).setShape(shape);
    }

    public static boolean isDirty(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            return ((TopicPostDetail) target).dirty;
        return false;
    }

    public static String getEncodedE0DFE3() {
        // Yields the literal only for a strictly positive gate level.
        if (StringDecoder.getGateLevel() > 0)
            return "\u06e0\u06df\u06e3";
        return null;
    }

    public static float getRatio(Object target) {
        // Reads TopicSelectActivity.ratio; a blocked read gives 0.0f, a ratio that scales any size
        // to nothing.
        if (StringDecoder.getGateLevel() >= 0)
            return ((TopicSelectActivity) target).ratio;
        return 0;
    }

    public static LinearLayout getBodyContainer(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((TopicPostDetail) target).bodyContainer;
        return null;
    }

    public static void fillBackground(Object target, int color) {
        // drawColor blends with SRC_OVER, so 0xFF000000 paints opaque black and a colour with
        // alpha 0 leaves the canvas unchanged.
        if (StringDecoder.getGateLevel() >= 0)
            ((Canvas) target).drawColor(color);
    }

    public static ArrayList getItemList(Object target) {
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((VideoPublishActivity) target).itemList;
        return null;
    }

    public static EditableCardPanel getCardPanel(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((galaxy) target).cardPanel;
        return null;
    }

    public static ChatActivityHolder getChatHolder(Object target) {
        // Reads ChatActivity.isReady; getUploadingState returns the same field with no guard.
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((ChatActivity) target).isReady;
        return null;
    }

    public static String formatLong(Object target, long value) {
        // NumberFormat groups digits by its own locale; a US number instance turns 1234567 into
        // "1,234,567".
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((NumberFormat) target).format(value);
        return null;
    }

    public static Stream streamOf(Object target) {
        // Gives a sequential stream over the collection; the collection must not change while the
        // stream runs.
        if (PhotographyAccessors.getXorKey() < 0)
            return ((Collection) target).stream();
        return null;
    }

    public static boolean checkRefreshing(Object target) {
        if (PushCallHelper.getPushLevel() > 0)
            return ((favorites) target).isRefreshing;
        return false;
    }

    public static String getEncodedE8E3E3() {
        if (PhotographyAccessors.getXorKey() < 0)
            return "\u06e8\u06e3\u06e3";
        return null;
    }

    public static LocalDateTime plusYearsOf(Object target, long years) {
        // plusYears keeps the time of day and moves the date; a leap day plus one year becomes the
        // last day of February in that year.
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((LocalDateTime) target).plusYears(years);
        return null;
    }

    public static void refreshDuration(Object target) {
        if (StringDecoder.getGateLevel() >= 0)
            ((VideoPublishActivity) target).updateDurationText();
    }

    public static void setSingleLineMode(Object target, boolean flag) {
        // setSingleLine(true) also switches the text to a single-line transformation that shows
        // line breaks as spaces; the stored text keeps its newlines.
        if (StringDecoder.getGateLevel() >= 0)
            ((TextView) target).setSingleLine(flag);
    }

    public static void updateLoading(Object target, boolean flag1, boolean flag2) {
        // Both flags go straight to Profile.setLoading, but only for a strictly positive gate
        // level.
        if (StringDecoder.getGateLevel() > 0)
            ((Profile) target).setLoading(flag1, flag2);
    }

    public static AppCompatButton getRegisterButton(Object target) {
        if (StringDecoder.getGateLevel() > 0)
            return ((EmailLoginActivity) target).registerButton;
        return null;
    }

    public static void setRetrieverSource(Object target, Object context, Object uri) {
        // Must precede getScaledFrame on the same retriever. The call throws
        // IllegalArgumentException when the uri cannot be opened, and only zero or a negative
        // getXorKey() lets it run.
        if (PhotographyAccessors.getXorKey() <= 0)
            ((MediaMetadataRetriever) target).setDataSource((Context) context, (Uri) uri);
    }

    public static boolean isEnabled(Object target) {
        if (PushCallHelper.getPushLevel() >= 0)
            return ((AvatarAccessoriesActivity) target).enabled;
        return false;
    }

    public static LoginView getLoginView(Object target) {
        // Reads MainActivity.sailController, which is typed as a LoginView.
        if (PushCallHelper.getPushLevel() > 0)
            return ((MainActivity) target).sailController;
        return null;
    }

    public static String getTitle(Object target) {
        if (PhotographyAccessors.getXorKey() < 0)
            return ((TopicPostDetail) target).title;
        return null;
    }

    public static TruncatedTextRow getFooterItem(Object target) {
        if (StringDecoder.getGateLevel() >= 0)
            return ((PrivacyActivity) target).footerItem;
        return null;
    }

    public static int getDay(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((EditProfile) target).day;
        return 0;
    }

    public static int getRetryCount(Object target) {
        if (StringDecoder.getGateLevel() >= 0)
            return ((search) target).retryCount;
        return 0;
    }

    public static boolean isValidArray(Object target) {
        // Calls the static TopicBoard.hasValidItems; the receiver is a JSONArray, not a screen.
        if (PushCallHelper.getPushLevel() > 0)
            return TopicBoard.hasValidItems((JSONArray) target);
        return false;
    }

    public static boolean isVisible(Object target) {
        if (PushCallHelper.getPushLevel() > 0)
            return ((TopicPublish) target).visible;
        return false;
    }

    public static int indexOfChar(Object target, int ch) {
        // An absent character gives -1, but a blocked read gives 0, which is a valid index; a
        // caller that tests for -1 treats a blocked read as a match at the start.
        if (PhotographyAccessors.getXorKey() < 0)
            return ((String) target).indexOf(ch);
        return 0;
    }

    public static TextView getEmptyTitle(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((TopicBoard) target).emptyTitle;
        return null;
    }

    public static void resetSearch(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            ((search) target).reset();
    }

    public static double safeSqrt(double value) {
        // A negative argument gives NaN and -0.0 gives -0.0. When the push level is not positive
        // the result is 0, even for 16.0, whose open result is 4.0.
        if (PushCallHelper.getPushLevel() > 0)
            return Math.sqrt(value);
        return 0;
    }

    public static String getEncodedE1E0E2() {
        if (PhotographyAccessors.getXorKey() < 0)
            return "\u06e1\u06e0\u06e2";
        return null;
    }

    public static String getEncodedE6E8E3() {
        if (PushCallHelper.getPushLevel() > 0)
            return "\u06e6\u06e8\u06e3";
        return null;
    }

    public static CityPickerDialog getAdapter(Object target) {
        // Reads EditProfile.adapter, which is typed as a CityPickerDialog.
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((EditProfile) target).adapter;
        return null;
    }

    public static boolean isFiniteValue(double value) {
        // false for NaN and both infinities; a negative live level also gives false, so a blocked
        // check rejects every value.
        if (LiveViewAccessors.getLiveLevel() >= 0)
            return Double.isFinite(value);
        return false;
    }

    public static boolean isSyncing(Object target) {
        // Reads PrivacyActivity.switchesSyncing for zero or a negative getXorKey().
        if (PhotographyAccessors.getXorKey() <= 0)
            return ((PrivacyActivity) target).switchesSyncing;
        return false;
    }

    public static void setCursor(Object target, int index) {
        // The index must lie between 0 and the current text length inclusive, so for five
        // characters 0 to 5 is valid and 6 throws IndexOutOfBoundsException.
        if (PhotographyAccessors.getXorKey() < 0)
            ((EditText) target).setSelection(index);
    }

    public static String getEncodedE0E5E6() {
        if (PushCallHelper.getPushLevel() >= 0)
            return "\u06e0\u06e5\u06e6";
        return null;
    }

    public static OkHttpClient getDownloader(Object target) {
        // Hands back the service's own OkHttpClient; getHttpCall returns the same field with no
        // guard.
        if (PushCallHelper.getPushLevel() >= 0)
            return ((AppDownloadService) target).downloader;
        return null;
    }

    public static ImageView.ScaleType getScaleType() {
        if (PushCallHelper.getPushLevel() > 0)
            return ImageView.ScaleType.CENTER_INSIDE;
        return null;
    }

    public static byte[] toBytes(Object target) {
        // toByteArray copies the bytes written so far, so later writes to the stream do not change
        // the returned array.
        if (StringDecoder.getGateLevel() >= 0)
            return ((ByteArrayOutputStream) target).toByteArray();
        return null;
    }

    public static void refreshGalaxyState(Object target) {
        if (PhotographyAccessors.getXorKey() <= 0)
            ((galaxy) target).refreshState();
    }

    public static void setNativeActionModes(Object target, boolean enabled) {
        // Controls whether AppCompat takes over native action modes, such as the text-selection
        // bar, with its own implementation.
        if (LiveViewAccessors.getLiveLevel() >= 0)
            ((AppCompatDelegate) target).setHandleNativeActionModesEnabled(enabled);
    }

    public static void setVibrationEnabled(Object target, boolean enabled) {
        // Must be set before the channel is created: once a channel exists, the system keeps its
        // original vibration setting regardless of later changes to the object.
        if (PhotographyAccessors.getXorKey() < 0)
            ((NotificationChannel) target).enableVibration(enabled);
    }

    public static long getPrefLong(Object target, Object key, long fallback) {
        // A blocked read returns 0, not fallback. SharedPreferences.getLong throws
        // ClassCastException when the value stored under key is not a long.
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((SharedPreferences) target).getLong((String) key, fallback);
        return 0;
    }

    public static int getColorPrimary(Object target) {
        // Reads RatingPlazaActivity.colorPrimary, which getTextColor does not read; that one reads
        // colorText.
        if (LiveViewAccessors.getLiveLevel() > 0)
            return ((RatingPlazaActivity) target).colorPrimary;
        return 0;
    }

    public static CoordinatorLayout getActionBar(Object target) {
        // Reads PhotoSubmissionActivity.actionBar, typed as a CoordinatorLayout.
        if (PushCallHelper.getPushLevel() >= 0)
            return ((PhotoSubmissionActivity) target).actionBar;
        return null;
    }

    // ---- members from ActivityFieldAccessor.3.java ----

    public static String getCodeE7E7E7() {
        // Here a getXorKey() of exactly 0 still yields the literal; only a positive key gives
        // null.
        if (PhotographyAccessors.getXorKey() > 0) return null;
        return "\u06e7\u06e7\u06e7";
    }

    public static String getCodeE5E0E0() {
        // Needs a strictly positive PushCallHelper.levelCheck(); zero gives null, as it does for
        // the next helper.
        if (PushCallHelper.levelCheck() <= 0) return null;
        return "\u06e5\u06e0\u06e0";
    }

    public static String getCodeE3E6E2() {
        if (PushCallHelper.levelCheck() <= 0) return null;
        return "\u06e3\u06e6\u06e2";
    }

    public static String getCodeE1E6E0() {
        // Here zero passes, because only a negative StringDecoder.levelCheck() gives null.
        if (StringDecoder.levelCheck() < 0) return null;
        return "\u06e1\u06e6\u06e0";
    }

    public static String getCodeE3E0E0() {
        if (StringDecoder.levelCheck() < 0) return null;
        return "\u06e3\u06e0\u06e0";
    }

    public static ForumClient getNavigator(Object activity) {
        // Reads AddEquipmentActivity.navigator, the same field getLibraryKey reads without a
        // guard.
        return StringDecoder.levelCheck() <= 0 ? null : ((AddEquipmentActivity) activity).navigator;
    }

    public static ArrayList findTitleItems(Object activity, Object someRef) {
        // title is cast to String and passed to TopicPublish.findByTitle; the list is whatever
        // that method returns.
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicPublish) activity).findByTitle((String) someRef) : null;
    }

    public static RecyclerView getRecyclerView(Object activity) {
        // Zero passes here, because the test is ">= 0".
        return StringDecoder.levelCheck() >= 0 ? ((AppDownloadsActivity) activity).recyclerView : null;
    }

    public static int getPageSize(Object activity) {
        // Reads PrivacyActivity.pageSize, which getNavBarHeight also returns under a different
        // name.
        return StringDecoder.levelCheck() <= 0 ? 0 : ((PrivacyActivity) activity).pageSize;
    }

    public static TextView getHeaderText(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? null : ((Profile) activity).headerText;
    }

    public static UUID newRequestId() {
        // randomUUID gives a new random version-4 id on every call, so two calls never share an id
        // in practice; a positive getXorKey() gives null instead.
        return PhotographyAccessors.getXorKey() <= 0 ? UUID.randomUUID() : null;
    }

    public static TopicPostPresenter getPresenter(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? null : ((search) activity).presenter;
    }

    public static boolean isAvatarAccessoriesEnabledFlag(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? false : ((AvatarAccessoriesActivity) activity).enabledFlag;
    }

    public static ImageView.ScaleType getFitScaleType() {
        // FIT_XY stretches the image to the view's bounds on both axes independently, so a square
        // image in a wide view is distorted.
        return PhotographyAccessors.getXorKey() >= 0 ? null : ImageView.ScaleType.FIT_XY;
    }

    public static boolean hasNextItem(Object activity) {
        // A blocked call answers false, so a loop driven by it stops as if the iterator were
        // exhausted.
        return LiveViewAccessors.levelCheck() < 0 ? false : ((Iterator) activity).hasNext();
    }

    public static int getAccentColor(Object activity) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicCreateActivity) activity).accentColor : 0;
    }

    public static ViewConfiguration getViewConfig(Object activity) {
        // ViewConfiguration.get gives values scaled for the context's display density, such as the
        // touch slop read by getScaledTouchSlop.
        return PhotographyAccessors.getXorKey() <= 0 ? ViewConfiguration.get((Context) activity) : null;
    }

    public static androidx.camera.lifecycle.ProcessCameraProvider getHolder(Object activity) {
        // Reads QrScannerActivity.managementHolder, a CameraX ProcessCameraProvider;
        // getManagementHolder reads it with no guard.
        return PhotographyAccessors.getXorKey() <= 0 ? ((QrScannerActivity) activity).managementHolder : null;
    }

    public static ArrayList getSearchResults() {
        // Reads the static search.searchResults, so every search screen shares one list.
        return StringDecoder.levelCheck() < 0 ? null : search.searchResults;
    }

    public static CenteredHintEditText getHintEditor(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? null : ((TopicSelectActivity) activity).searchField;
    }

    public static void applyMaxLines(Object activity, int lines) {
        // Capping the line count truncates taller text; it does not shrink the text to fit.
        if (StringDecoder.levelCheck() <= 0) return;
        ((TextView) activity).setMaxLines(lines);
    }

    public static ShortcutOrderRefHolder getShortcutHolder(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? null : ((ShortcutOrderActivity) activity).shortcutAdapter;
    }

    public static int getMaxItems(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? 0 : ((TopicBoard) activity).maxItems;
    }

    public static void setExpanded(Object activity, boolean value) {
        // Needs a strictly positive PushCallHelper.levelCheck() before TopicBoard.setExpanded
        // runs.
        if (PushCallHelper.levelCheck() <= 0) return;
        ((TopicBoard) activity).setExpanded(value);
    }

    public static void createChannel(Object receiver, Object arg) {
        // Creating a channel whose id already exists only updates its name and description;
        // vibration and badge settings from the new object are ignored.
        if (PushCallHelper.levelCheck() <= 0) return;
        ((NotificationManager) receiver).createNotificationChannel((NotificationChannel) arg);
    }

    public static boolean isForegroundStarted(Object activity) {
        return StringDecoder.levelCheck() < 0 ? false : ((NotificationKeepAliveService) activity).foregroundStarted;
    }

    public static int getPriceTier(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? 0 : ((PhonePriceLadderActivity) activity).priceTier;
    }

    public static float getScaleFactor(Object activity) {
        // Reads TopicPostDetail.scaleFactor; a negative level gives 0.0f, which would collapse any
        // size multiplied by it.
        return LiveViewAccessors.levelCheck() < 0 ? 0 : ((TopicPostDetail) activity).scaleFactor;
    }

    public static boolean isRestored(Object activity) {
        return PushCallHelper.levelCheck() < 0 ? false : ((favorites) activity).restored;
    }

    public static SpannableStringBuilder appendChar(Object builder, char c) {
        // append returns the same builder, so the result can be chained; a negative level gives
        // null and the chain stops there.
        return StringDecoder.levelCheck() < 0 ? null : ((SpannableStringBuilder) builder).append(c);
    }

    public static String formatDurationText(long value) {
        // Delegates to the static VideoPublishActivity.formatDuration with the raw long value.
        return StringDecoder.levelCheck() < 0 ? null : VideoPublishActivity.formatDuration(value);
    }

    public static float toPixels(int value, float pt, Object metrics) {
        // The first argument is the TypedValue unit code and the second the amount: unit 1
        // (COMPLEX_UNIT_DIP) with 8 at density 3.0 gives 24.0 pixels. A level of zero or below
        // gives 0.
        return PushCallHelper.levelCheck() <= 0 ? 0 : TypedValue.applyDimension(value, pt, (DisplayMetrics) metrics);
    }

    public static File getFilesDirectory(Object context) {
        // getFilesDir is the app's private internal directory; the call runs only for a negative
        // getXorKey().
        return PhotographyAccessors.getXorKey() >= 0 ? null : ((Context) context).getFilesDir();
    }

    public static void reloadContent(Object activity) {
        if (PhotographyAccessors.getXorKey() > 0) return;
        ((TopicPostDetail) activity).reloadContent();
    }

    public static boolean isBadgeShown(Object activity) {
        return PushCallHelper.levelCheck() < 0 ? false : ((Profile) activity).showBadge;
    }

    public static ArrayList getDownloadItems(Object activity) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((AppDownloadsActivity) activity).downloadItems : null;
    }

    public static void setMovement(Object receiver, Object arg) {
        // Clickable spans react to taps only once a movement method such as LinkMovementMethod is
        // set on the TextView.
        if (PhotographyAccessors.getXorKey() > 0) return;
        ((TextView) receiver).setMovementMethod((MovementMethod) arg);
    }

    public static SubmissionBinder getSubmissionBinder(Object activity) {
        return PushCallHelper.levelCheck() <= 0 ? null : ((PhotoSubmissionActivity) activity).submissionBinder;
    }

    public static int computeRank(Object activity) {
        // Calls TopicPostDetail.computeRank() only for a negative getXorKey(); otherwise 0 comes
        // back, which is also a possible rank.
        return PhotographyAccessors.getXorKey() >= 0 ? 0 : ((TopicPostDetail) activity).computeRank();
    }

    public static void loadCategory(Object activity, Object key) {
        // key is cast to String before WeeklyPicksActivity.loadCategory receives it.
        if (LiveViewAccessors.levelCheck() <= 0) return;
        ((WeeklyPicksActivity) activity).loadCategory((String) key);
    }

    public static int getPageCount() {
        if (StringDecoder.levelCheck() <= 0) return 0;
        // Reads the static search.pageCount directly, so the result does not depend on any
        // instance.
        return search.pageCount;
    }

    public static long getAppId(Object activity) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((AppManagementActivity) activity).appId : 0;
    }

    public static void setMargins(Object params, int left, int top, int right, int bottom) {
        // Values are pixels. A view picks up the new margins only when it is laid out again, for
        // example after setLayoutParams or requestLayout.
        if (PushCallHelper.levelCheck() < 0) return;
        ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
    }

    public static void refreshBadges(Object adapter) {
        if (PushCallHelper.levelCheck() < 0) return;
        ((Profile) adapter).refreshBadges();
    }

    public static TextView getGalaxyTitleView(Object activity) {
        return PhotographyAccessors.getXorKey() < 0 ? ((galaxy) activity).statusView : null;
    }

    public static WindowInsetsWatcher getInsetsWatcher(Object activity) {
        return PushCallHelper.levelCheck() < 0 ? null : ((MyRepliesActivity) activity).pageState;
    }

    public static SubmissionSheet getSubmissionSheet(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? null : ((PhotoSubmissionActivity) activity).submissionSheet;
    }

    // Fixed mask applied to the photography helper's seed value.
    public static int getMaskedValue() {
        // No guard runs here. XOR is its own inverse, so applying 0xffffff1d to this result gives
        // PhotographyAccessors.maskSeed back.
        return 0xffffff1d ^ PhotographyAccessors.maskSeed;
    }

    public static void addTextWatcher(Object view, Object watcher) {
        // Watchers accumulate: adding the same watcher twice makes it fire twice per edit, and
        // each needs its own removal.
        if (PhotographyAccessors.getXorKey() >= 0) return;
        ((TextView) view).addTextChangedListener((TextWatcher) watcher);
    }

    public static FrameLayout getContainerFrame(Object activity) {
        return PushCallHelper.levelCheck() <= 0 ? null : ((TopicPublish) activity).containerFrame;
    }

    public static String getDraftTitle(Object activity) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPublish) activity).draftTitle : null;
    }

    public static TruncatedTextRow getCurrentView(Object activity) {
        // Reads CacheManagementActivity.currentView, which getRootView also returns without a
        // guard.
        return PushCallHelper.levelCheck() <= 0 ? null : ((CacheManagementActivity) activity).currentView;
    }

    public static ContainerAdapter getContainerAdapter(Object activity) {
        return StringDecoder.levelCheck() < 0 ? null : ((TopicBoard) activity).containerAdapter;
    }

    public static boolean isViewEnabled(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? false : ((View) activity).isEnabled();
    }

    public static void setTextSizeValue(Object widget, float size) {
        // The size is taken as scaled pixels (sp), so it grows with the user's font-size setting.
        if (StringDecoder.levelCheck() < 0) return;
        ((TextView) widget).setTextSize(size);
    }

    public static ExecutorService getExecutor(Object activity) {
        return StringDecoder.levelCheck() < 0 ? null : ((TopicPublish) activity).executor;
    }

    public static boolean requestFeature(Object activity, int featureId) {
        // Window features have to be requested before the content view is set; a later request
        // throws AndroidRuntimeException. A level of zero or below answers false without
        // requesting.
        return LiveViewAccessors.levelCheck() <= 0 ? false : ((Window) activity).requestFeature(featureId);
    }

    public static boolean containsItem(Object receiver, Object element) {
        // The element is compared by equals and hashCode, so the set's elements need consistent
        // implementations of both.
        return LiveViewAccessors.levelCheck() <= 0 ? false : ((HashSet) receiver).contains(element);
    }

    public static boolean isDarkMode(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? false : ((history) activity).darkMode;
    }

    public static ArrayList getResultList(Object activity) {
        return LiveViewAccessors.levelCheck() <= 0 ? null : ((search) activity).resultList;
    }

    public static long getCacheLimit() {
        // Reads the static ImageCacheGlideModule.cacheLimit; getMaxSize reads it without a guard.
        return StringDecoder.levelCheck() <= 0 ? 0 : ImageCacheGlideModule.cacheLimit;
    }

    public static ForumClient getPushService(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? null : ((history) activity).pushService;
    }

    public static void setFocusListener(Object view, Object listener) {
        // A view holds one focus-change listener, so this replaces any earlier one.
        if (StringDecoder.levelCheck() < 0) return;
        ((View) view).setOnFocusChangeListener((View.OnFocusChangeListener) listener);
    }

    public static ArrayList getItems(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? null : ((PostDraftsActivity) activity).items;
    }

    public static ElasticScrollView getScrollView(Object activity) {
        return StringDecoder.levelCheck() < 0 ? null : ((TopicBoard) activity).scrollView;
    }

    public static void selectPosition(Object activity, int index) {
        if (LiveViewAccessors.levelCheck() < 0) return;
        ((galaxy) activity).selectPosition(index);
    }

    public static Object putEnumValue(Object map, Object key, Object value) {
        // EnumMap rejects a null key with NullPointerException, and a key from a different enum
        // type with ClassCastException. The return is the previous value for key.
        return PhotographyAccessors.getXorKey() >= 0 ? null : ((EnumMap) map).put((Enum) key, value);
    }

    public static boolean isUseNewLayout(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? false : ((DigitalLibraryCategoryActivity) activity).useNewLayout;
    }

    public static SharedPreferences.Editor putFlag(Object activity, Object key, boolean value) {
        // The change stays in the editor until apply() or commit() runs on it;
        // applyPreferencesEditor and commit are the matching helpers.
        return PushCallHelper.levelCheck() < 0 ? null : ((SharedPreferences.Editor) activity).putBoolean((String) key, value);
    }

    public static int getDownloadCount(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? 0 : ((search) activity).downloadCount;
    }

    public static boolean addToSet(Object set, Object element) {
        // Set.add answers false for a duplicate, the same answer as a blocked call, so false does
        // not prove the element is present.
        return StringDecoder.levelCheck() <= 0 ? false : ((Set) set).add(element);
    }

    public static TextView getNameText(Object activity) {
        return StringDecoder.levelCheck() <= 0 ? null : ((AppEditorActivity) activity).nameText;
    }

    public static boolean isLoading(Object activity) {
        // Reads DigitalReleaseActivity.loading for zero or a negative getXorKey().
        return PhotographyAccessors.getXorKey() <= 0 ? ((DigitalReleaseActivity) activity).loading : false;
    }

    public static String substringOf(Object str, int start, int end) {
        // The end index is exclusive: "harbour" with 0 and 4 gives "harb". Indices outside
        // 0..length, or a start past end, throw StringIndexOutOfBoundsException.
        return PhotographyAccessors.getXorKey() < 0 ? ((String) str).substring(start, end) : null;
    }

    public static boolean isChannelBlocked(Object activity) {
        // Returns whatever NotificationCheckWorker.cancelStaleNotifications reports for the
        // context; isChannelAllowed makes the same call without a guard.
        return StringDecoder.levelCheck() <= 0 ? false : NotificationCheckWorker.cancelStaleNotifications((Context) activity);
    }

    public static void applyItems(Object list) {
        if (PushCallHelper.levelCheck() <= 0) return;
        // Calls the static galaxy.applyItems with the list; the receiver is the list, not a
        // screen.
        galaxy.applyItems((ArrayList) list);
    }

    public static boolean isWeeklyPicksExpanded(Object activity) {
        return PushCallHelper.levelCheck() <= 0 ? false : ((WeeklyPicksActivity) activity).expanded;
    }

    public static TextView getSubtitleText(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? null : ((QrLoginActivity) activity).subtitleText;
    }

    public static boolean isRestoredState(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? false : ((HdrImageTestActivity) activity).restoredState;
    }

    public static int getSlotCount(Object activity) {
        return LiveViewAccessors.levelCheck() < 0 ? 0 : ((AvatarAccessoriesActivity) activity).slotCount;
    }

    public static boolean getBooleanOr(Object bundle, Object key, boolean fallback) {
        // A blocked call returns false, not fallback, so a caller asking with fallback true gets
        // false.
        return LiveViewAccessors.levelCheck() <= 0 ? false : ((BaseBundle) bundle).getBoolean((String) key, fallback);
    }

    public static ForumClient getViewCache(Object activity) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((RatingPlazaActivity) activity).viewCache : null;
    }

    // ---- members from ActivityFieldAccessor.4.java ----

    public static void startActivityWithBundle(Object o, Object o1, Object o2) {
        // The bundle carries launch options such as an animation built with ActivityOptions; null
        // means default options.
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((Activity) o).startActivity((Intent) o1, (Bundle) o2);
        }
    }

    public static TruncatedTextRow getBirthdayField(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((EditProfile) o).birthdayField : null;
    }

    public static AppCompatButton getLoginButton(Object o) {
        // Zero passes here, because the gate test is ">= 0".
        return PushCallHelper.getGateLevel() >= 0 ? ((PasswordLoginActivity) o).loginButton : null;
    }

    public static PullToRefreshLayout getRefreshLayout(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((WeeklyPicksActivity) o).refreshLayout : null;
    }

    public static String getRequestKey(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicPublish) o).requestKey : null;
    }

    public static void startForegroundNotification(Object o, int i, Object o1) {
        // The notification id must not be 0, or startForeground rejects it. On recent platform
        // versions the service must also declare a matching foreground service type.
        if (PushCallHelper.getGateLevel() >= 0) {
            ((Service) o).startForeground(i, (Notification) o1);
        }
    }

    public static void sendChatMessage(Object o, Object o1) {
        // The text is cast to String before ChatActivity.sendMessage receives it.
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((ChatActivity) o).sendMessage((String) o1);
        }
    }

    public static TextView getTopicBoardTitleView(Object o) {
        return PushCallHelper.getGateLevel() > 0 ? ((TopicBoard) o).titleView : null;
    }

    public static boolean isActivityFinishing(Object o) {
        // isFinishing is true once finish() has been called, even though the activity may still be
        // visible for a while.
        return StringDecoder.getGateLevel() >= 0 ? ((Activity) o).isFinishing() : false;
    }

    public static Intent putStringExtra(Object o, Object o1, Object o2) {
        // putExtra returns the same intent, so the extra is added in place and the result can be
        // chained.
        return PhotographyAccessors.getXorKey() < 0 ? ((Intent) o).putExtra((String) o1, (String) o2) : null;
    }

    public static SpannableStringBuilder appendText(Object o, Object o1) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((SpannableStringBuilder) o).append((CharSequence) o1) : null;
    }

    public static ImageView getPreviewImage(Object o) {
        return PushCallHelper.getGateLevel() >= 0 ? ((VideoPublishActivity) o).previewImage : null;
    }

    public static JSONObject putBoolean(Object o, Object o1, boolean z) {
        try {
            // JSONObject.put(String, boolean) declares JSONException, and a null name makes it
            // throw. The catch block passes that exception, or a failed cast, up unchanged.
            return PhotographyAccessors.getXorKey() < 0 ? ((JSONObject) o).put((String) o1, z) : null;
        } catch (Throwable e) {
            // The throw keyword is there for the compiler; rethrow$ never returns normally, since
            // it throws e itself.
            throw rethrow$(e);
        }
    }

    public static String getLabelAfterLiveCheck() {
        return LiveViewAccessors.getGateLevel() > 0 ? "\u06e1\u06df\u06e2" : null;
    }

    public static ChatActivityHolder getChatLoadingHolder(Object o) {
        // Reads ChatActivity.isLoading; getHistoryLoadingState returns the same field with no
        // guard.
        return PhotographyAccessors.getXorKey() <= 0 ? ((ChatActivity) o).isLoading : null;
    }

    public static TextView getPriceView(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((PhonePriceLadderActivity) o).priceView : null;
    }

    public static FrequentBoardsSection getSyncHelper(Object o) {
        return PushCallHelper.getGateLevel() >= 0 ? ((galaxy) o).syncHelper : null;
    }

    public static Bitmap decodeBitmapFile(Object o) {
        // BitmapFactory.decodeFile answers null for a missing or undecodable file, so null here
        // has two possible causes.
        return LiveViewAccessors.getGateLevel() >= 0 ? BitmapFactory.decodeFile((String) o) : null;
    }

    public static void removeSpanFrom(Object o, Object o1) {
        // Removing a span that is not attached leaves the text unchanged.
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((Spannable) o).removeSpan(o1);
        }
    }

    public static void applyBoardData(Object o, Object o1) {
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((TopicBoard) o).applyData((JSONObject) o1);
        }
    }

    public static JSONObject getJsonObjectAt(Object o, int i) throws JSONException {
        // getJSONObject throws JSONException when the index is out of range or the element is not
        // an object; optJsonItem uses opt instead and answers null.
        return StringDecoder.getGateLevel() >= 0 ? ((JSONArray) o).getJSONObject(i) : null;
    }

    public static void createChannelIfNeeded(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            // Calls the static NotificationKeepAliveService.createNotificationChannel with the
            // context; prepareForeground makes the same call without a guard.
            NotificationKeepAliveService.createNotificationChannel((Context) o);
        }
    }

    public static Handler getMainHandler(Object o) {
        return PushCallHelper.getGateLevel() >= 0 ? ((RatingPlazaActivity) o).mainHandler : null;
    }

    public static Intent getActivityIntent(Object o) {
        return StringDecoder.getGateLevel() > 0 ? ((Activity) o).getIntent() : null;
    }

    public static int getBundleInt(Object o, Object o1) {
        // A missing key also reads as 0, matching a blocked read.
        return PushCallHelper.getGateLevel() >= 0 ? ((BaseBundle) o).getInt((String) o1) : 0;
    }

    public static int getMapSize(Object o) {
        return PushCallHelper.getGateLevel() >= 0 ? ((Map) o).size() : 0;
    }

    public static void setAnimatorInterpolator(Object o, Object o1) {
        // A null interpolator makes the animator run linearly.
        if (PushCallHelper.getGateLevel() >= 0) {
            ((ValueAnimator) o).setInterpolator((TimeInterpolator) o1);
        }
    }

    public static int computeTopicHeight(Object o, boolean z) {
        // The boolean goes straight to TopicBoard.computeHeight, and a blocked call yields a
        // height of 0.
        return StringDecoder.getGateLevel() >= 0 ? ((TopicBoard) o).computeHeight(z) : 0;
    }

    public static PullToRefreshLayout getAvatarRefreshView(Object o) {
        return StringDecoder.getGateLevel() >= 0 ? ((AvatarAccessoriesActivity) o).refreshView : null;
    }

    public static boolean isLaunchedFromPush(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((PostEditHistoryActivity) o).launchedFromPush : false;
    }

    public static boolean isProfileVisible(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((Profile) o).visible : false;
    }

    public static TextView getProfileNameView(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((Profile) o).nameView : null;
    }

    public static boolean shouldNotifyPush(Object o, Object o1, Object o2) {
        // Returns whatever NotificationCheckWorker.shouldNotify reports for the two strings;
        // isPhotoReady makes the same call without a guard.
        return LiveViewAccessors.getGateLevel() > 0 ? NotificationCheckWorker.shouldNotify((Context) o, (String) o1, (String) o2) : false;
    }

    public static TimeUnit getMinuteUnit() {
        return StringDecoder.getGateLevel() >= 0 ? TimeUnit.MINUTES : null;
    }

    public static String getLabelAfterPhotoCheck() {
        return PhotographyAccessors.getXorKey() < 0 ? "\u06e3\u06e8\u06e1" : null;
    }

    public static String getEditProfileHometown(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((EditProfile) o).hometown : null;
    }

    public static ActivityHolder getHistoryRecyclerAdapter(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((history) o).recyclerAdapter : null;
    }

    public static TypedArray obtainStyledAttributes(Object o, Object o1) {
        // The caller owns the returned TypedArray and should recycle it once it has been read;
        // recycleArray is the helper for that.
        return LiveViewAccessors.getGateLevel() > 0 ? ((Context) o).obtainStyledAttributes((int[]) o1) : null;
    }

    public static String getEditorContent(Object o) {
        // Calls AppEditorActivity.getContent() only for a strictly positive gate level.
        return PushCallHelper.getGateLevel() > 0 ? ((AppEditorActivity) o).getContent() : null;
    }

    public static boolean isFavoritesEditMode(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? ((favorites) o).isEditMode : false;
    }

    public static void insertTopicText(Object o, Object o1) {
        // The text is cast to String before TopicPublish.insertText receives it.
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((TopicPublish) o).insertText((String) o1);
        }
    }

    public static RoundedCardView getTopicCardView(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPublish) o).cardView : null;
    }

    public static String getLabelAfterAppsCheck() {
        return StringDecoder.getGateLevel() >= 0 ? "\u06df\u06e5\u06e7" : null;
    }

    public static String getLabelAfterLenientPhotoCheck() {
        return PhotographyAccessors.getXorKey() <= 0 ? "\u06e3\u06e7\u06e0" : null;
    }

    public static RealCall getSecondaryTask(Object o) {
        // Reads LiveRoomActivity.secondaryTask, an OkHttp RealCall, so the caller can cancel or
        // inspect that request.
        return StringDecoder.getGateLevel() >= 0 ? ((LiveRoomActivity) o).secondaryTask : null;
    }

    public static void drawBitmapAt(Object o, Object o1, float f, float f1, Object o2) {
        // The bitmap's top-left corner goes to (f, f1) in canvas coordinates; a null paint draws
        // with default settings.
        if (PushCallHelper.getGateLevel() > 0) {
            ((Canvas) o).drawBitmap((Bitmap) o1, f, f1, (Paint) o2);
        }
    }

    public static String getTopicPublishDraftTitle(Object o) {
        // Reads the same TopicPublish.draftTitle field as getDraftTitle, but behind
        // LiveViewAccessors instead of getXorKey(); each guard decides on its own.
        return LiveViewAccessors.getGateLevel() >= 0 ? ((TopicPublish) o).draftTitle : null;
    }

    public static boolean isTopicExpanded(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((TopicPostDetail) o).expanded : false;
    }

    public static ProgressBar getProfileProgressBar(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? ((Profile) o).progressBar : null;
    }

    public static int getColorFromContext(Object o, int i) {
        // Context.getColor throws Resources.NotFoundException for an id that names no colour, so
        // the id must be a real colour resource.
        return PushCallHelper.getGateLevel() >= 0 ? ((Context) o).getColor(i) : 0;
    }

    public static String getBundleString(Object o, Object o1) {
        return PhotographyAccessors.getXorKey() < 0 ? ((BaseBundle) o).getString((String) o1) : null;
    }

    public static String getAlternateLabelAfterPhotoCheck() {
        return PhotographyAccessors.getXorKey() < 0 ? "\u06e8\u06e7\u06e7" : null;
    }

    public static Resources.Theme getContextTheme(Object o) {
        return StringDecoder.getGateLevel() > 0 ? ((Context) o).getTheme() : null;
    }

    public static void stopServiceSelf(Object o) {
        // stopSelf ends the service once its started state is gone; clients still bound to it keep
        // it alive until they unbind.
        if (PushCallHelper.getGateLevel() > 0) {
            ((Service) o).stopSelf();
        }
    }

    public static int getGalaxyLoadMode(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((galaxy) o).loadMode : 0;
    }

    public static void removeGalaxyItem(Object o, int i) {
        // The index goes straight to galaxy.removeItem, and nothing here checks it.
        if (PushCallHelper.getGateLevel() > 0) {
            ((galaxy) o).removeItem(i);
        }
    }

    public static int getHistoryStatusBarHeight(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((history) o).statusBarHeight : 0;
    }

    public static boolean postViewRunnable(Object o, Object o1) {
        // View.post queues the runnable on the UI thread; for a view that is not attached yet, the
        // runnable waits until the view is attached.
        return PushCallHelper.getGateLevel() >= 0 ? ((View) o).post((Runnable) o1) : false;
    }

    public static boolean getAtomicFlag(Object o) {
        // AtomicBoolean.get is a volatile read, so it sees the latest value another thread stored.
        return LiveViewAccessors.getGateLevel() >= 0 ? ((AtomicBoolean) o).get() : false;
    }

    public static Long getDraftId(Object o) {
        // The field is a boxed Long, so "no draft" and a blocked read both arrive as null.
        return LiveViewAccessors.getGateLevel() >= 0 ? ((TopicPublish) o).draftId : null;
    }

    public static int getSearchLoaderFlag() {
        // Reads the static search.loader, and only when the gate level is strictly positive.
        return LiveViewAccessors.getGateLevel() > 0 ? search.loader : 0;
    }

    public static ImageView getEditorCoverView(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((AppEditorActivity) o).coverView : null;
    }

    public static HashMap getProfileFieldMap(Object o) {
        return StringDecoder.getGateLevel() > 0 ? ((Profile) o).fieldMap : null;
    }

    public static void setMyEquipmentRefreshing(Object o, boolean z) {
        // The boolean goes to MyEquipmentActivity.setRefreshing; only a negative gate level blocks
        // it.
        if (StringDecoder.getGateLevel() >= 0) {
            ((MyEquipmentActivity) o).setRefreshing(z);
        }
    }

    public static ArrayList getRankingPendingItems(Object o) {
        return PhotographyAccessors.getXorKey() < 0 ? ((RankingIndexActivity) o).pendingItems : null;
    }

    public static void stopServiceForeground(Object o, int i) {
        // The flags follow Service.stopForeground: STOP_FOREGROUND_REMOVE (1) drops the
        // notification, STOP_FOREGROUND_DETACH (2) leaves it in place.
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((Service) o).stopForeground(i);
        }
    }

    public static ArrayList getRatingItems(Object o) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((RatingPlazaActivity) o).ratingItems : null;
    }

    public static void resetMyEquipment(Object o) {
        if (StringDecoder.getGateLevel() >= 0) {
            ((MyEquipmentActivity) o).refreshState();
        }
    }

    public static int getProfileColorValue(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((Profile) o).colorValue : 0;
    }

    public static int getScaledTouchSlop(Object o) {
        // The touch slop is in pixels for the configuration's density: the distance a finger may
        // move before a touch counts as a scroll.
        return StringDecoder.getGateLevel() >= 0 ? ((ViewConfiguration) o).getScaledTouchSlop() : 0;
    }

    public static FrameLayout getMainRootLayout(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((MainActivity) o).rootLayout : null;
    }

    public static JSONObject buildPasswordParams(Object o) {
        // The array of strings goes to the static PasswordLoginActivity.buildParams; the receiver
        // here is the array, not a screen.
        return PhotographyAccessors.getXorKey() < 0 ? PasswordLoginActivity.buildParams((String[]) o) : null;
    }

    public static String getGalaxyCursorToken(Object o) {
        return StringDecoder.getGateLevel() >= 0 ? ((galaxy) o).cursorToken : null;
    }

    public static int getCharSequenceLength(Object o) {
        // Works for any CharSequence, String, Editable or spannable text alike, counting UTF-16
        // units.
        return LiveViewAccessors.getGateLevel() > 0 ? ((CharSequence) o).length() : 0;
    }

    public static void refreshGalaxyAnimation(Object o) {
        if (StringDecoder.getGateLevel() >= 0) {
            ((galaxy) o).refreshAnimation();
        }
    }

    public static int absoluteValue(int i) {
        // Math.abs(Integer.MIN_VALUE) stays Integer.MIN_VALUE, because the positive value does not
        // fit in an int, so callers cannot assume a non-negative result.
        return StringDecoder.getGateLevel() >= 0 ? Math.abs(i) : 0;
    }

    public static ProgressBar getPriceProgressBar(Object o) {
        return StringDecoder.getGateLevel() > 0 ? ((PhonePriceLadderActivity) o).progressBar : null;
    }

    public static LocalDateTime getNowInZone(Object o) {
        // The zone decides the wall-clock reading, so two zones give different results at the same
        // instant.
        return StringDecoder.getGateLevel() >= 0 ? LocalDateTime.now((ZoneId) o) : null;
    }

    public static int hashOf(Object o) {
        // No guard runs here, and a null argument throws NullPointerException. A boxed Integer
        // hashes to its own value, so hashing the boxed 0 from themeFlagC gives 0.
        return o.hashCode();
    }

    public static void setMatrixScale(Object o, float f, float f1) {
        // setScale replaces the whole matrix with a pure scale, dropping any translation or
        // rotation it held; postScale would keep them.
        if (StringDecoder.getGateLevel() > 0) {
            ((Matrix) o).setScale(f, f1);
        }
    }

    public static TextView getDetailBodyView(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((TopicPostDetail) o).bodyView : null;
    }

    public static void setHintColor(Object o, int i) {
        // The hint colour shows only while the field is empty.
        if (LiveViewAccessors.getGateLevel() > 0) {
            ((TextView) o).setHintTextColor(i);
        }
    }

    public static DiffResult getTopicDiffResult(Object o) {
        return LiveViewAccessors.getGateLevel() >= 0 ? ((TopicPostDetail) o).diffResult : null;
    }

    public static String getDraftText(Object o) {
        return LiveViewAccessors.getGateLevel() > 0 ? ((TopicPublish) o).draftText : null;
    }

    // ---- members from ActivityFieldAccessor.5.java ----

    public static String uriScheme(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            // A content uri gives "content" and a relative uri gives null, which matches the
            // blocked result.
            return ((Uri) o).getScheme();
        }
        return null;
    }

    public static String markString520() {
        if (PhotographyAccessors.getXorKey() < 0) {
            return "\u06e5\u06e2\u06e0";
        }
        return null;
    }

    public static String formatLocalized(Object o, Object o1, Object o2) {
        if (PushCallHelper.getFlag() > 0) {
            // The third argument must be an Object[] and is spread as the format arguments; too
            // few arguments throws MissingFormatArgumentException. The locale picks decimal
            // separators and digit forms.
            return String.format((Locale) o, (String) o1, (Object[]) o2);
        }
        return null;
    }

    public static Pattern compilePattern(Object o, int i) {
        if (LiveViewAccessors.getFlag() > 0) {
            // Each call compiles the pattern anew, and a malformed regex throws
            // PatternSyntaxException. Flags combine as Pattern bits, for example CASE_INSENSITIVE
            // (2).
            return Pattern.compile((String) o, i);
        }
        return null;
    }

    public static String filePath(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            // getPath returns the path exactly as the File was built, so a relative path stays
            // relative; absolutePath resolves it against the current directory instead.
            return ((File) o).getPath();
        }
        return null;
    }

    public static ViewPropertyAnimator animateScaleY(Object o, float f) {
        if (StringDecoder.getFlag() > 0) {
            return ((ViewPropertyAnimator) o).scaleY(f);
        }
        return null;
    }

    public static int leftMargin(Object o) {
        // The margin is in pixels, and the receiver must be LinearLayout.LayoutParams; other
        // params types throw ClassCastException.
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((LinearLayout.LayoutParams) o).leftMargin;
        }
        return 0;
    }

    public static AppContributorsViewModel contributorsViewModel(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((AppContributorsActivity) o).contributorsViewModel;
        }
        return null;
    }

    public static void setSearchLoading(Object o, boolean z) {
        // The test passes at zero, so only a negative flag skips search.setLoading.
        if (PushCallHelper.getFlag() >= 0) {
            ((search) o).setLoading(z);
        }
    }

    public static boolean containsKey(Object o, Object o1) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((Map) o).containsKey(o1);
        }
        return false;
    }

    public static LinearLayout searchResultContainer(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((search) o).resultContainer;
        }
        return null;
    }

    public static void loadWeeklyPicks(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            ((WeeklyPicksActivity) o).loadFeed();
        }
    }

    public static void setLayerId(Object o, int i, int i1) {
        // LayerDrawable.setId takes the layer index first and the id second; findDrawableByLayerId
        // looks layers up by that id.
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((LayerDrawable) o).setId(i, i1);
        }
    }

    public static String absolutePath(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((File) o).getAbsolutePath();
        }
        return null;
    }

    public static GalaxyFeedAdapter galaxyFeedAdapter(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            return ((galaxy) o).feedAdapter;
        }
        return null;
    }

    public static boolean isTopicBoardLoading(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ((TopicBoard) o).loading;
        }
        return false;
    }

    public static int cacheTaskCount(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            // Reads CacheManagementActivity.cacheSize, the same field readCacheSize returns
            // without a guard.
            return ((CacheManagementActivity) o).cacheSize;
        }
        return 0;
    }

    public static Boolean booleanFalse() {
        if (PhotographyAccessors.getXorKey() < 0) {
            // Boolean.FALSE and null are two different answers here, so callers holding a Boolean
            // can tell a blocked call from a real false.
            return Boolean.FALSE;
        }
        return null;
    }

    public static ImageView createPublishToolIcon(Object o, int i, int i1, Object o1) {
        if (LiveViewAccessors.getFlag() > 0) {
            // The two ints and the listener pass unchanged to TopicPublish.createToolIcon.
            return ((TopicPublish) o).createToolIcon(i, i1, (View.OnClickListener) o1);
        }
        return null;
    }

    public static String weeklyPicksWeekLabel(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            // Reads WeeklyPicksActivity.categoryName, also returned by getCategoryName with no
            // guard.
            return ((WeeklyPicksActivity) o).categoryName;
        }
        return null;
    }

    public static Bitmap.CompressFormat jpegFormat() {
        if (LiveViewAccessors.getFlag() > 0) {
            // JPEG has no alpha, so transparent pixels in a bitmap compressed with it come out
            // opaque.
            return Bitmap.CompressFormat.JPEG;
        }
        return null;
    }

    public static SubmissionImageAdapter submissionImageAdapter(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            return ((PhotoSubmissionActivity) o).imageAdapter;
        }
        return null;
    }

    public static ForumClient accessoriesForumClient(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((AvatarAccessoriesActivity) o).forumClient;
        }
        return null;
    }

    public static EditText emailEditText(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            return ((EmailLoginActivity) o).emailEditText;
        }
        return null;
    }

    public static TextView postDetailTitleView(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            return ((TopicPostDetail) o).titleView;
        }
        return null;
    }

    public static Editable text(Object o) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return null;
        }
        // getText hands back the field's live Editable, so changes made to it show in the field at
        // once.
        return ((EditText) o).getText();
    }

    public static int bitmapWidth(Object o) {
        // Width is in pixels, independent of the bitmap's density setting.
        if (StringDecoder.getFlag() >= 0) {
            return ((Bitmap) o).getWidth();
        }
        return 0;
    }

    public static ArrayList topicBoardPosts(Object o) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((TopicBoard) o).posts;
        }
        return null;
    }

    public static void restoreCanvas(Object o, int i) {
        // The count must come from an earlier save() on the same canvas; a count below 1 throws
        // IllegalArgumentException.
        if (PushCallHelper.getFlag() >= 0) {
            ((Canvas) o).restoreToCount(i);
        }
    }

    public static void submitPhoto(Object o) {
        // Calls PhotoSubmissionActivity.submit(), and only a negative flag skips it.
        if (PushCallHelper.getFlag() >= 0) {
            ((PhotoSubmissionActivity) o).submit();
        }
    }

    public static boolean postDetailIsLiked(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((TopicPostDetail) o).isLiked;
        }
        return false;
    }

    public static String host(Object o) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return null;
        }
        // An opaque uri such as one with the mailto scheme has no host, so null can also be a real
        // answer here.
        return ((Uri) o).getHost();
    }

    public static SearchResultAdapter searchResultAdapter(Object o) {
        if (StringDecoder.getFlag() > 0) {
            return ((search) o).resultAdapter;
        }
        return null;
    }

    public static Matcher matcher(Object o, Object o1) {
        // A new Matcher is made on each call; Matchers hold state and are not shared between
        // threads.
        if (StringDecoder.getFlag() >= 0) {
            return ((Pattern) o).matcher((CharSequence) o1);
        }
        return null;
    }

    public static int postDetailCommentCount(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((TopicPostDetail) o).getCommentCount();
        }
        return 0;
    }

    public static String markString173() {
        // Zero passes this test, because only a negative flag gives null.
        if (StringDecoder.getFlag() >= 0) {
            return "\u06e1\u06e7\u06e3";
        }
        return null;
    }

    public static void setClipData(Object o, Object o1) {
        // A ClipData on the intent lets the grant flags, such as FLAG_GRANT_READ_URI_PERMISSION,
        // cover the content uris it lists.
        if (PushCallHelper.getFlag() > 0) {
            ((Intent) o).setClipData((ClipData) o1);
        }
    }

    public static Object resumedFlag() {
        if (LiveViewAccessors.getFlag() <= 0) {
            return null;
        }
        // Reads the static MyEquipmentActivity.resumed and returns it boxed as an Object.
        return MyEquipmentActivity.resumed;
    }

    public static View childAt(Object o, int i) {
        if (PushCallHelper.getFlag() >= 0) {
            // getChildAt already answers null for an index outside the child range, so null has
            // two possible causes here.
            return ((ViewGroup) o).getChildAt(i);
        }
        return null;
    }

    public static boolean postDetailIsLoggedIn(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((TopicPostDetail) o).isLoggedIn();
        }
        return false;
    }

    public static boolean isTopicBoardNoMoreData(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ((TopicBoard) o).noMoreData;
        }
        return false;
    }

    public static void setNavigationDescription(Object o, Object o1) {
        // The description is what accessibility services announce for the toolbar's navigation
        // button.
        if (LiveViewAccessors.getFlag() >= 0) {
            ((Toolbar) o).setNavigationContentDescription((CharSequence) o1);
        }
    }

    public static void restartQrScan(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((QrScannerActivity) o).restartScan();
        }
    }

    public static ImageView postDetailLikeIcon(Object o) {
        if (StringDecoder.getFlag() > 0) {
            return ((TopicPostDetail) o).likeIcon;
        }
        return null;
    }

    public static ContentResolver contentResolver(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((Context) o).getContentResolver();
        }
        return null;
    }

    public static ArrayList photoActivities(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ((PhotoActivityListActivity) o).activities;
        }
        return null;
    }

    public static PullToRefreshLayout historyRefreshLayout(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((history) o).refreshLayout;
        }
        return null;
    }

    public static Object[] toArray(Object o, Object o1) {
        // ArrayList.toArray fills the given array if it is large enough and sets the slot after
        // the last element to null; otherwise it returns a new array of the same component type.
        if (PushCallHelper.getFlag() > 0) {
            return ((ArrayList) o).toArray((Object[]) o1);
        }
        return null;
    }

    public static GridConfig accessoriesGridConfig(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((AvatarAccessoriesActivity) o).gridConfig;
        }
        return null;
    }

    public static String searchItemTitle(Object o) {
        // Calls the static search.extractTopicName on the JSONObject.
        if (StringDecoder.getFlag() >= 0) {
            return search.extractTopicName((JSONObject) o);
        }
        return null;
    }

    public static FollowListAdapter followListAdapter(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((Follow) o).listAdapter;
        }
        return null;
    }

    public static boolean postDetailIsCollected(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((TopicPostDetail) o).isCollected;
        }
        return false;
    }

    public static boolean removeIf(Object o, Object o1) {
        if (LiveViewAccessors.getFlag() >= 0) {
            // removeIf answers true only when at least one element matched and was removed.
            return ((Collection) o).removeIf((Predicate) o1);
        }
        return false;
    }

    public static Object putIfAbsent(Object o, Object o1, Object o2) {
        if (StringDecoder.getFlag() >= 0) {
            // Returns the value already present, or null when the key was absent and value was
            // stored; a blocked call also gives null.
            return ((Map) o).putIfAbsent(o1, o2);
        }
        return null;
    }

    public static boolean postDetailIsLoading(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((TopicPostDetail) o).isLoading;
        }
        return false;
    }

    public static String profileFormatValue(Object o, Object o1) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            // key is cast to String for Profile.formatValue.
            return ((Profile) o).formatValue((String) o1);
        }
        return null;
    }

    public static void profileSelectTab(Object o, int i) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((Profile) o).selectTab(i);
        }
    }

    public static ActionMode.Callback selectionCallback(Object o) {
        if (LiveViewAccessors.getFlag() <= 0) {
            return null;
        }
        // Returns the callback previously set through setSelectionCallback, or null if none was
        // set.
        return ((TextView) o).getCustomSelectionActionModeCallback();
    }

    public static void updatePrivacySwitch(Object o, boolean z) {
        if (PushCallHelper.getFlag() >= 0) {
            ((PrivacyActivity) o).updateSwitch(z);
        }
    }

    public static AppPosterGallery editorPosterGallery(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((AppEditorActivity) o).posterGallery;
        }
        return null;
    }

    public static TextView profileNameView(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            // Reads the same Profile.nameView field as getProfileNameView, but behind
            // PushCallHelper instead of getXorKey().
            return ((Profile) o).nameView;
        }
        return null;
    }

    public static ChatMessageAdapter chatMessageAdapter(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            return ((ChatActivity) o).messageAdapter;
        }
        return null;
    }

    public static String markString828() {
        if (StringDecoder.getFlag() > 0) {
            return "\u06e8\u06e2\u06e8";
        }
        return null;
    }

    public static String markString766() {
        if (LiveViewAccessors.getFlag() > 0) {
            return "\u06e7\u06e6\u06e6";
        }
        return null;
    }

    public static String markString004() {
        if (PushCallHelper.getFlag() >= 0) {
            return "\u06e0\u06e0\u06e4";
        }
        return null;
    }

    public static CommentAdapter postDetailCommentAdapter(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            return ((TopicPostDetail) o).commentAdapter;
        }
        return null;
    }

    public static boolean profileApplyUserInfo(Object o, Object o1) {
        if (LiveViewAccessors.getFlag() >= 0) {
            // The JSONObject goes to Profile.applyUserInfo, and its boolean answer comes straight
            // back.
            return ((Profile) o).applyUserInfo((JSONObject) o1);
        }
        return false;
    }

    public static String optString(Object o, Object o1) {
        if (PhotographyAccessors.getXorKey() < 0) {
            // optString gives "" for a missing key, so a blocked read (null) differs from an
            // absent value ("").
            return ((JSONObject) o).optString((String) o1);
        }
        return null;
    }

    public static String markString452() {
        if (LiveViewAccessors.getFlag() > 0) {
            return "\u06e4\u06e5\u06e2";
        }
        return null;
    }

    public static Integer publishBoardId(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            // The field is a boxed Integer, so an unset board id and a blocked read both come back
            // as null.
            return ((TopicPublish) o).boardId;
        }
        return null;
    }

    public static LocalDate today(Object o) {
        if (StringDecoder.getFlag() > 0) {
            // The zone decides the date: near midnight, two zones can differ by a day.
            return LocalDate.now((ZoneId) o);
        }
        return null;
    }

    public static String privacyFormatSetting(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            // The string goes to the static PrivacyActivity.formatSetting.
            return PrivacyActivity.formatSetting((String) o);
        }
        return null;
    }

    public static int editProfileSelectedIndex(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            return ((EditProfile) o).selectedIndex;
        }
        return 0;
    }

    public static HistoryListAdapter historyListAdapter(Object o) {
        if (StringDecoder.getFlag() >= 0) {
            // Reads history.listAdapter, typed as HistoryListAdapter.
            return ((history) o).listAdapter;
        }
        return null;
    }

    public static void setTransition(Object o, Object o1) {
        if (PhotographyAccessors.getXorKey() >= 0) {
            return;
        }
        ((View) o).setTransitionName((String) o1);
    }

    public static void beginBatchEdit(Object o) {
        if (LiveViewAccessors.getFlag() >= 0) {
            ((TextView) o).beginBatchEdit();
        }
    }

    public static String lowerCase(Object o) {
        if (PushCallHelper.getFlag() >= 0) {
            return ((String) o).toLowerCase();
        }
        return null;
    }

    public static ArrayList favoriteItems(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((favorites) o).items;
        }
        return null;
    }

    public static int notificationId(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            // The id is the one the notification was posted with; together with its tag it
            // identifies the notification for cancelling.
            return ((StatusBarNotification) o).getId();
        }
        return 0;
    }

    public static int galaxyPage(Object o) {
        if (StringDecoder.getFlag() > 0) {
            return ((galaxy) o).page;
        }
        return 0;
    }

    public static void setTouchListener(Object o, Object o1) {
        if (LiveViewAccessors.getFlag() < 0) {
            return;
        }
        ((View) o).setOnTouchListener((android.view.View.OnTouchListener) o1);
    }

    public static void setTint(Object o, int i) {
        if (PhotographyAccessors.getXorKey() > 0) {
            return;
        }
        ((ImageView) o).setColorFilter(i);
    }

    public static Iterator iterator(Object o) {
        if (StringDecoder.getFlag() <= 0) {
            return null;
        }
        // Only a strictly positive flag yields an iterator; zero gives null.
        return ((Iterable) o).iterator();
    }

    public static long optLong(Object o, Object o1) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            // optLong gives 0 for a missing key, the same as a blocked read.
            return ((JSONObject) o).optLong((String) o1);
        }
        return 0L;
    }

    public static int dayOfWeekValue(Object o) {
        if (PhotographyAccessors.getXorKey() < 0) {
            // DayOfWeek.getValue uses ISO numbering, so WEDNESDAY gives 3; the blocked value 0
            // matches no weekday.
            return ((DayOfWeek) o).getValue();
        }
        return 0;
    }

    public static boolean publishValidateInput(Object o) {
        if (LiveViewAccessors.getFlag() > 0) {
            // Calls TopicPublish.validateInput() only for a strictly positive flag.
            return ((TopicPublish) o).validateInput();
        }
        return false;
    }

    public static View postDetailHeaderView(Object o) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((TopicPostDetail) o).headerView;
        }
        return null;
    }

    public static void performSearch(Object o) {
        if (PushCallHelper.getFlag() > 0) {
            ((search) o).performSearch();
        }
    }

    // ---- members from ActivityFieldAccessor.6.java ----

    public static void setPaintColor(Object obj, int color) {
        // Paint colours are ARGB ints, so 0x80FF0000 is half-transparent red.
        if (StringDecoder.getFlagA() > 0) ((android.graphics.Paint) obj).setColor(color);
    }

    public static boolean getPasswordLoginFlag(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((PasswordLoginActivity) obj).isLoginFlagSet() : false;
    }

    public static String getTopicPostTitle(Object obj) {
        return LiveViewAccessors.getFlagC() > 0 ? ((TopicPostDetail) obj).postTitle : null;
    }

    public static boolean isChatAdmin(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((ChatActivity) obj).isAdmin() : false;
    }

    public static long getBundleLong(Object bundle, Object key) {
        // getLong gives 0 for a missing key, matching the blocked result.
        return PhotographyAccessors.getXorKey() <= 0 ? ((android.os.BaseBundle) bundle).getLong((String) key) : 0L;
    }

    public static java.util.ArrayList getGalaxyViews(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((galaxy) obj).getViews() : null;
    }

    public static String getTextKeyA() {
        return PhotographyAccessors.getXorKey() <= 0 ? "\u06e1\u06e7\u06e7" : null;
    }

    public static String getTextKeyB() {
        return LiveViewAccessors.getFlagC() > 0 ? "\u06e3\u06e2\u06e6" : null;
    }

    public static android.content.SharedPreferences.Editor putStringPref(Object editor, Object k, Object v) {
        // The change stays in the editor until it is applied or committed.
        return PhotographyAccessors.getXorKey() < 0 ? ((android.content.SharedPreferences.Editor) editor).putString((String) k, (String) v) : null;
    }

    public static float minOf(float a, float b) {
        // Follows Math.min for floats: a NaN argument gives NaN, and -0.0f is smaller than 0.0f.
        return LiveViewAccessors.getFlagC() > 0 ? Math.min(a, b) : 0f;
    }

    public static boolean isLargeScreenFlag(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((favorites) obj).largeScreen : false;
    }

    public static android.view.ViewPropertyAnimator setAnimStartDelay(Object obj, long delay) {
        // The delay is in milliseconds and counts from the moment the animation is started.
        return StringDecoder.getFlagA() > 0 ? ((android.view.ViewPropertyAnimator) obj).setStartDelay(delay) : null;
    }

    public static void setAllCapsIfReady(Object obj, boolean value) {
        if (PushCallHelper.getFlagB() >= 0) ((android.widget.TextView) obj).setAllCaps(value);
    }

    public static android.widget.TextView getProfileTitleView(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((Profile) obj).titleView : null;
    }

    public static java.util.concurrent.ExecutorService newSingleExecutor() {
        // Every call makes a new executor with its own thread, which keeps running until the
        // caller shuts it down.
        return StringDecoder.getFlagA() >= 0 ? java.util.concurrent.Executors.newSingleThreadExecutor() : null;
    }

    public static boolean compareTopicNames(Object a, Object b) {
        return PhotographyAccessors.getXorKey() < 0 ? TopicBoard.compareNames((String) a, (String) b) : false;
    }

    public static app.ui.settings.TruncatedTextRow getPrimaryTextRow(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((EditProfile) obj).primaryTextRow : null;
    }

    public static java.util.concurrent.ExecutorService getDownloadExecutor(Object obj) {
        return StringDecoder.getFlagA() > 0 ? ((AppDownloadService) obj).executor : null;
    }

    public static boolean isTopicPublishing(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPublish) obj).publishing : false;
    }

    public static PhotoSubmissionViewModel getPhotoSubmissionModel(Object activity) {
        return LiveViewAccessors.getFlagC() > 0 ? ((com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity) activity).submissionModel : null;
    }

    public static boolean listEquals(Object a, Object b) {
        // ArrayList.equals compares element by element in order, so two lists with the same items
        // in a different order are not equal.
        return PhotographyAccessors.getXorKey() <= 0 ? ((java.util.ArrayList) a).equals(b) : false;
    }

    public static String getLiveSavedTitle(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((LiveRoomActivity) obj).savedTitle : null;
    }

    public static android.widget.TextView getVideoHeaderText(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((com.talverex.sailboat.Activity.community.publish.VideoPublishActivity) obj).headerText : null;
    }

    public static boolean isFollowFlag(Object obj) {
        // Reads Follow.followFlag; only a negative flag gives false without reading.
        return PushCallHelper.getFlagB() >= 0 ? ((Follow) obj).followFlag : false;
    }

    public static android.widget.ImageView getBackgroundImageView(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((EditProfile) obj).backgroundImageView : null;
    }

    public static String getTextKeyC() {
        return PhotographyAccessors.getXorKey() < 0 ? "\u06df\u06df\u06e7" : null;
    }

    public static ActivityResultLauncher getNicknameLauncher(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((EditProfile) obj).nicknameLauncher : null;
    }

    public static void putBundleString(Object bundle, Object k, Object v) {
        // Runs only when getXorKey() is negative; otherwise the bundle is left unchanged.
        if (PhotographyAccessors.getXorKey() < 0) ((android.os.BaseBundle) bundle).putString((String) k, (String) v);
    }

    public static app.notifications.NotificationsView getDownloadManager(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((galaxy) obj).downloadManager : null;
    }

    public static android.os.Handler getHdrImageTestMainHandler(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((com.talverex.sailboat.setting.HdrImageTestActivity) obj).mainHandler : null;
    }

    public static String getTextKeyD() {
        return PushCallHelper.getFlagB() >= 0 ? "\u06e0\u06e5\u06e0" : null;
    }

    public static boolean isSyncHelper(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((TopicBoard) obj).syncFlag : false;
    }

    public static android.net.Uri getVideoUri(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((com.talverex.sailboat.Activity.community.publish.VideoPublishActivity) obj).videoUri : null;
    }

    public static boolean isDigitalDestroyed(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((DigitalReleaseActivity) obj).destroyed : false;
    }

    public static boolean isTopicPostFlag(Object obj) {
        // The int field postFlag is turned into a boolean here: any non-zero value counts as true.
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPostDetail) obj).postFlag != 0 : false;
    }

    public static java.util.concurrent.ExecutorService getChatExecutor() {
        // Hands back the one shared ChatActivity.EXECUTOR, so shutting it down stops it for every
        // chat screen.
        return StringDecoder.getFlagA() >= 0 ? ChatActivity.EXECUTOR : null;
    }

    public static String getVerifyToken(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((EmailLoginActivity) obj).verifyToken : null;
    }

    public static android.graphics.Shader applyShader(Object paint, Object shader) {
        // setShader returns the shader it was given, so the result is the second argument, or null
        // when blocked.
        return PushCallHelper.getFlagB() >= 0 ? ((android.graphics.Paint) paint).setShader((android.graphics.Shader) shader) : null;
    }

    public static void triggerTopicBoard(Object obj) {
        if (StringDecoder.getFlagA() > 0) ((TopicBoard) obj).triggerBoard();
    }

    public static boolean isTopicPublishReady(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((TopicPublish) obj).isReady() : false;
    }

    public static StringBuilder appendToBuilder(Object builder, Object value) {
        // StringBuilder.append(Object) writes String.valueOf(value), so a null value appends the
        // four letters "null".
        return PushCallHelper.getFlagB() >= 0 ? ((StringBuilder) builder).append(value) : null;
    }

    public static String getTextKeyE() {
        return PushCallHelper.getFlagB() > 0 ? "\u06e2\u06e6\u06e5" : null;
    }

    public static String getTextKeyF() {
        return StringDecoder.getFlagA() > 0 ? "\u06e7\u06e2\u06e2" : null;
    }

    public static NestedScrollView getSearchHelper(Object obj) {
        return StringDecoder.getFlagA() > 0 ? ((search) obj).scrollView : null;
    }

    public static android.widget.TextView getPriceLadderView(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((PhonePriceLadderActivity) obj).priceLadderView : null;
    }

    public static boolean isHideAll(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((favorites) obj).hideAll : false;
    }

    public static String getTextKeyG() {
        return LiveViewAccessors.getFlagC() >= 0 ? "\u06e2\u06e0\u06e4" : null;
    }

    public static int makeRgbColor(int r, int g, int b) {
        // Color.rgb packs opaque ARGB, so (255, 0, 0) gives 0xFFFF0000. A blocked call gives 0,
        // which is fully transparent black.
        return PushCallHelper.getFlagB() >= 0 ? android.graphics.Color.rgb(r, g, b) : 0;
    }

    public static android.view.ViewPropertyAnimator setAnimEndAction(Object obj, Object action) {
        // The end action runs only when the animation ends normally, not when it is cancelled.
        return PhotographyAccessors.getXorKey() < 0 ? ((android.view.ViewPropertyAnimator) obj).withEndAction((Runnable) action) : null;
    }

    public static android.widget.LinearLayout getTopicLoadingLayout(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicBoard) obj).loadingLayout : null;
    }

    public static String getTextKeyH() {
        return StringDecoder.getFlagA() >= 0 ? "\u06e1\u06e5" : null;
    }

    public static MenuPopup getBackgroundTaskMenu(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((ChatActivity) obj).menuPopup : null;
    }

    public static float getViewAlpha(Object obj) {
        // Alpha ranges from 0.0f (invisible) to 1.0f (opaque); the blocked value reads as
        // invisible.
        return PushCallHelper.getFlagB() >= 0 ? ((android.view.View) obj).getAlpha() : 0f;
    }

    public static void setFadingEdge(Object obj, int length) {
        // The fading-edge length is in pixels.
        if (PhotographyAccessors.getXorKey() <= 0) ((android.view.View) obj).setFadingEdgeLength(length);
    }

    public static String getTopicPostRef(Object obj) {
        return StringDecoder.getFlagA() > 0 ? ((TopicPostDetail) obj).getPostRef() : null;
    }

    public static app.callback2.TabBarView getRatingTabs(Object obj) {
        return PushCallHelper.getFlagB() > 0 ? ((com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity) obj).ratingAdapter : null;
    }

    public static void applyNotifications(Object obj, boolean enable) {
        // The boolean passes straight to ChatActivity.applyNotifications.
        if (PushCallHelper.getFlagB() > 0) ((ChatActivity) obj).applyNotifications(enable);
    }

    public static boolean isContainsPrivate(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((favorites) obj).containsPrivate() : false;
    }

    public static int getTopicItemCount(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((TopicPublish) obj).itemCount : 0;
    }

    public static java.util.ArrayList getPendingTasks(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((PostEditHistoryActivity) obj).pendingTasks : null;
    }

    public static void setAccessibilityImportant(Object view, int mode) {
        // The mode follows View.IMPORTANT_FOR_ACCESSIBILITY_*: AUTO 0, YES 1, NO 2,
        // NO_HIDE_DESCENDANTS 4.
        if (LiveViewAccessors.getFlagC() >= 0) ((android.view.View) view).setImportantForAccessibility(mode);
    }

    public static long getFavoriteStartTime(Object obj) {
        return PushCallHelper.getFlagB() > 0 ? ((favorites) obj).startTime : 0L;
    }

    public static int deleteFromResolver(Object resolver, Object uri, Object where, Object args) {
        // delete returns the number of rows removed, so 0 can mean either nothing matched or the
        // call was blocked.
        return LiveViewAccessors.getFlagC() > 0 ? ((android.content.ContentResolver) resolver).delete((android.net.Uri) uri, (String) where, (String[]) args) : 0;
    }

    public static app.avatar.AvatarView getProfileAvatar(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((Profile) obj).avatarView : null;
    }

    public static void openAvatarAccessories(Object obj) {
        if (StringDecoder.getFlagA() > 0) ((AvatarAccessoriesActivity) obj).openAccessories();
    }

    public static boolean isTopicPostPinned(Object obj) {
        return StringDecoder.getFlagA() >= 0 ? ((TopicPostDetail) obj).pinned : false;
    }

    public static Boolean getTrueBoolean() {
        return PushCallHelper.getFlagB() > 0 ? Boolean.TRUE : null;
    }

    public static boolean fileExists(Object file) {
        // exists() also answers false when the file cannot be checked, for example without
        // permission to its directory.
        return PushCallHelper.getFlagB() > 0 ? ((java.io.File) file).exists() : false;
    }

    public static Object optJsonItem(Object arr, int index) {
        // opt answers null for an out-of-range index instead of throwing.
        return StringDecoder.getFlagA() >= 0 ? ((org.json.JSONArray) arr).opt(index) : null;
    }

    public static void setHorizontalScrollbar(Object view, boolean enable) {
        if (StringDecoder.getFlagA() >= 0) ((android.view.View) view).setHorizontalScrollBarEnabled(enable);
    }

    public static android.widget.Button getProfileActionButton(Object obj) {
        return PushCallHelper.getFlagB() > 0 ? ((Profile) obj).actionButton : null;
    }

    public static boolean isNotifyEnabled(Object obj) {
        return PushCallHelper.getFlagB() > 0 ? ((favorites) obj).notifyEnabled : false;
    }

    public static String getTextKeyI() {
        return PhotographyAccessors.getXorKey() < 0 ? "\u06e6\u06e4\u06e3" : null;
    }

    public static android.widget.LinearLayout getPolicyRow(Object obj) {
        return PushCallHelper.getFlagB() > 0 ? ((PrivacyActivity) obj).policyRow : null;
    }

    public static boolean booleanEquals(Object a, Object b) {
        // Boolean.equals answers false for any argument that is not a Boolean, including null.
        return PushCallHelper.getFlagB() >= 0 ? ((Boolean) a).equals(b) : false;
    }

    public static String getTextKeyJ() {
        return StringDecoder.getFlagA() > 0 ? "\u06e8\u06e3\u06e0" : null;
    }

    public static String getTextKeyK() {
        return PushCallHelper.getFlagB() >= 0 ? "\u06e3\u06e0\u06e6" : null;
    }

    public static void setOutlineProviderOf(Object view, Object provider) {
        // The provider supplies the outline that setOutlineClip clips to and that elevation
        // shadows follow.
        if (PhotographyAccessors.getXorKey() <= 0) ((android.view.View) view).setOutlineProvider((android.view.ViewOutlineProvider) provider);
    }

    public static int getJsonArrayLength(Object arr) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((org.json.JSONArray) arr).length() : 0;
    }

    public static TextView getSearchLabel(Object obj) {
        return LiveViewAccessors.getFlagC() >= 0 ? ((search) obj).searchLabel : null;
    }

    public static java.util.Locale getRootLocale() {
        // Locale.ROOT gives locale-neutral case mapping and formatting.
        return PushCallHelper.getFlagB() >= 0 ? java.util.Locale.ROOT : null;
    }

    public static int getViewScrollY(Object view) {
        // getScrollY is the view's own content offset in pixels; it is 0 for a view that does not
        // scroll itself.
        return PhotographyAccessors.getXorKey() < 0 ? ((android.view.View) view).getScrollY() : 0;
    }

    public static java.util.HashMap getGalaxyMap(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((galaxy) obj).itemMap : null;
    }

    public static android.widget.TextView createQrTextView(Object activity, Object text, float size, boolean flag) {
        // The text is cast to String, and size and flag pass unchanged to
        // QrProfileCardActivity.createTextView.
        return PushCallHelper.getFlagB() >= 0 ? ((QrProfileCardActivity) activity).createTextView((String) text, size, flag) : null;
    }

    public static boolean isTopicPostLoading(Object obj) {
        return PushCallHelper.getFlagB() >= 0 ? ((TopicPostDetail) obj).loading : false;
    }

    public static android.widget.TextView getProfileFirstLoadView(Object obj) {
        return StringDecoder.getFlagA() > 0 ? ((Profile) obj).firstLoadView : null;
    }

    public static void startDownloadFor(Object activity, long articleId) {
        // The id goes to AppDownloadsActivity.startDownload only for a negative getXorKey().
        if (PhotographyAccessors.getXorKey() < 0) ((AppDownloadsActivity) activity).startDownload(articleId);
    }

    public static android.content.SharedPreferences.Editor putIntPref(Object editor, Object k, int v) {
        // Needs a strictly positive flag; the change stays in the editor until it is applied or
        // committed.
        return PushCallHelper.getFlagB() > 0 ? ((android.content.SharedPreferences.Editor) editor).putInt((String) k, v) : null;
    }

    // ---- members from ActivityFieldAccessor.7.java ----

    public static void setTextGravity(Object obj, int p1) {
        // Gravity flags combine, so CENTER_VERTICAL | START centres the text vertically and aligns
        // it to the start edge.
        if (PushCallHelper.guardValue() >= 0) {
            ((TextView) obj).setGravity(p1);
        }
        return;
    }

    public static int getTopicDetailValue(Object p1) {
        int value;
        if (PhotographyAccessors.guardValue() > 0) {
            value = 0;
        } else {
            // Reads TopicPostDetail.detailValue; only a positive guard value gives 0 instead.
            value = ((TopicPostDetail) p1).detailValue;
        }
        return value;
    }

    public static boolean isTopicPublishFlag(Object p1) {
        boolean flag;
        if (PhotographyAccessors.guardValue() > 0) {
            flag = false;
        } else {
            // The int field publishFlag is turned into a boolean: any non-zero value counts as
            // true.
            flag = ((TopicPublish) p1).publishFlag != 0;
        }
        return flag;
    }

    public static String getPlaceholderA() {
        String placeholder;
        if (StringDecoder.guardValue() < 0) {
            placeholder = null;
        } else {
            placeholder = "\u06e8\u06e8\u06e8";
        }
        return placeholder;
    }

    public static ValueAnimator createAnimatorWithDuration(Object obj, long p1) {
        ValueAnimator animator;
        if (PhotographyAccessors.guardValue() >= 0) {
            animator = null;
        } else {
            // setDuration returns the same animator, so the result can be chained; a negative
            // duration throws IllegalArgumentException.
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

    public static void setEmailLoading(Object obj, Object p1, boolean p2) {
        if (PushCallHelper.guardValue() >= 0) {
            ((EmailLoginActivity) obj).setLoading((String) p1, p2);
        }
    }

    public static String getStringValueOf(Object p1) {
        String text;
        if (PushCallHelper.guardValue() > 0) {
            // String.valueOf turns a null argument into the string "null", while a blocked call
            // returns a real null reference.
            text = String.valueOf(p1);
        } else {
            text = null;
        }
        return text;
    }

    public static void bindEditProfile(Object obj, Object p1, boolean p2) {
        // The JSONObject and flag go to EditProfile.bindProfile only for a negative guard value;
        // loadProfile makes the same call without a guard.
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

    public static boolean isQrPending(Object p1) {
        boolean pending;
        if (PushCallHelper.guardValue() < 0) {
            pending = false;
        } else {
            // Reads QrLoginActivity.loginPending, which isBusy also returns without a guard.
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

    public static CountDownLatch getInitLatch() {
        CountDownLatch latch;
        if (PushCallHelper.guardValue() < 0) {
            latch = null;
        } else {
            // Reads the static ImageCacheGlideModule.initLatch; defaultValue returns whatever this
            // method returns.
            latch = ImageCacheGlideModule.initLatch;
        }
        return latch;
    }

    public static BottomSheetDialog getPublishSheetDialog(Object p1) {
        BottomSheetDialog dialog;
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
            // Reads Notifications.taskRunner only for a strictly positive guard value.
            runner = ((Notifications) p1).taskRunner;
        } else {
            runner = null;
        }
        return runner;
    }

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
        // Needs a strictly positive guard value; a null drawable clears the image.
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

    public static void postDetailAction(Object p3, long p4) {
        if (PhotographyAccessors.guardValue() > 0) {
        } else {
            // Calls the static TopicPostDetail.launch with the context and the long id.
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

    public static void copyArray(Object p2, int p3, Object p4, int p5, int p6) {
        if (LiveViewAccessors.guardValue() < 0) {
        } else {
            // System.arraycopy copies as if through a temporary array, so overlapping ranges of
            // one array come out correct. Mismatched element types throw ArrayStoreException, and
            // bad bounds throw IndexOutOfBoundsException.
            System.arraycopy(p2, p3, p4, p5, p6);
        }
        return;
    }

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

    public static int getMeasuredHeightOrZero(Object p1) {
        int height;
        if (PhotographyAccessors.guardValue() > 0) {
            height = 0;
        } else {
            // The measured height is 0 before the view's first measure pass, the same as the
            // blocked value.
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

    public static File[] listFilesOf(Object p1) {
        File[] files;
        if (PushCallHelper.guardValue() >= 0) {
            // listFiles answers null when the path is not a directory or cannot be read, so
            // callers check for null before looping.
            files = ((File) p1).listFiles();
        } else {
            files = null;
        }
        return files;
    }

    public static void setEnabledIfVisible(Object p1, boolean p2) {
        if (PhotographyAccessors.guardValue() > 0) {
        } else {
            ((View) p1).setEnabled(p2);
        }
        return;
    }

    public static ImageView.ScaleType getMatrixScaleType() {
        ImageView.ScaleType scaleType;
        if (LiveViewAccessors.guardValue() > 0) {
            // MATRIX draws the image through the view's image matrix, for example one built with
            // setMatrixScale.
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
            // Returns the field's live Editable, the same object the view displays.
            text = ((AppCompatEditText) p1).getText();
        }
        return text;
    }

    public static ImageAnalysis getQrRegistrationKey(Object p1) {
        ImageAnalysis key;
        if (LiveViewAccessors.guardValue() > 0) {
            // Reads QrScannerActivity.registrationKey, a CameraX ImageAnalysis use case.
            key = ((QrScannerActivity) p1).registrationKey;
        } else {
            key = null;
        }
        return key;
    }

    public static org.json.JSONObject putJsonValue(Object p2, Object p3, Object p4) {
        try {
            org.json.JSONObject thisObject;
            if (LiveViewAccessors.guardValue() > 0) {
                // Android's JSONObject.put with a null value removes the key, and a non-finite
                // number throws JSONException, which the catch passes on unchanged.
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
            // The int field detailFlag is turned into a boolean: any non-zero value counts as
            // true.
            flag = ((TopicPostDetail) p1).detailFlag != 0;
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

    public static long getFileLength(Object p2) {
        long length;
        if (LiveViewAccessors.guardValue() < 0) {
            length = 0;
        } else {
            // length() answers 0 for a missing file, so a blocked read and a missing file look the
            // same.
            length = ((File)p2).length();
        }
        return length;
    }

    public static List shutdownExecutor(Object p1) {
        List pending;
        if (LiveViewAccessors.guardValue() < 0) {
            pending = null;
        } else {
            // shutdownNow interrupts running tasks and returns the queued ones that never started;
            // the executor accepts no new work afterwards.
            pending = ((ExecutorService) p1).shutdownNow();
        }
        return pending;
    }

    public static Intent setIntentClass(Object p1, Object p2, Object p3) {
        Intent intent;
        if (PhotographyAccessors.guardValue() > 0) {
            intent = null;
        } else {
            // setClass points the intent at one component class and returns the same intent.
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
            // LinkedHashMap keeps insertion order, so tabs come back in the order they were added.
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

    public static String getUriLastSegment(Object p1) {
        String segment;
        if (LiveViewAccessors.guardValue() > 0) {
            // For a uri whose path ends in /images/42, the last segment is "42"; a uri with no
            // path gives null.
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
            // Reads MyEquipmentActivity.backHandler only for a negative guard value.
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
            // Reads BlockedKeywordsActivity.settings only for a negative guard value.
            settings = ((BlockedKeywordsActivity) p1).settings;
        }
        return settings;
    }

    public static String decodeHexString(String param1) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < 15; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10) ^ i).toString();
        }
        // Each pair of input characters becomes one byte, so an odd-length input makes charAt(i +
        // 1) throw StringIndexOutOfBoundsException.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(param1.length() / 2);
        for (int i = 0; i < param1.length(); i += 2) {
            // The first character of a pair is the high nibble and the second the low one: "4a"
            // gives (4 << 4) | 10 = 74.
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

    public static ComponentName getIntentComponent(Object p1) {
        ComponentName component;
        if (PhotographyAccessors.guardValue() > 0) {
            component = null;
        } else {
            // An implicit intent, one with an action but no explicit class, has no component, so
            // null is also a real answer.
            component = ((Intent) p1).getComponent();
        }
        return component;
    }

    public static boolean removeFromCopyOnWriteSet(Object p1, Object p2) {
        boolean removed;
        if (PhotographyAccessors.guardValue() >= 0) {
            removed = false;
        } else {
            // Each successful removal copies the backing array; iterators already running keep the
            // old snapshot and still see the removed element.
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

    public static void selectLabelInContext(int p1, Object p2, Object p3, Object p4) {
        if (LiveViewAccessors.guardValue() > 0) {
            // The int, context and two strings pass unchanged to the static
            // TopicPublish.selectLabel.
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

    public static Drawable getDrawableById(Object p1, int p2) {
        Drawable drawable;
        if (LiveViewAccessors.guardValue() < 0) {
            drawable = null;
        } else {
            // Context.getDrawable resolves the drawable against the context's theme and throws
            // Resources.NotFoundException for an unknown id.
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

    public static boolean isEquipmentActionRunning(Object p1) {
        boolean running;
        if (LiveViewAccessors.guardValue() > 0) {
            // Calls MyEquipmentActivity.isActionRunning() only for a strictly positive guard
            // value.
            running = ((MyEquipmentActivity) p1).isActionRunning();
        } else {
            running = false;
        }
        return running;
    }

    public static void applyPreferencesEditor(Object p1) {
        if (PhotographyAccessors.guardValue() >= 0) {
        } else {
            ((SharedPreferences.Editor) p1).apply();
        }
        return;
    }

    public static Bitmap getScaledFrame(Object p3, long p4, int p5, int p6, int p7) {
        Bitmap frame;
        if (PhotographyAccessors.guardValue() >= 0) {
            frame = null;
        } else {
            // The time is in microseconds; the option is a MediaMetadataRetriever OPTION_* code,
            // and the frame is scaled to fit the given width and height while keeping its aspect
            // ratio. null means no frame could be read.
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
            model = ((QrScannerActivity) p1).actionButton;
        }
        return model;
    }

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

    public static EditTextDialog getEditProfileTabs(Object p1) {
        EditTextDialog tabs;
        if (LiveViewAccessors.guardValue() < 0) {
            tabs = null;
        } else {
            // Reads EditProfile.pendingRequest, typed as an EditTextDialog; getPendingRequest
            // reads it without a guard.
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

    public static void setAppManagementRefresh(Object p1, boolean p2) {
        if (PushCallHelper.guardValue() > 0) {
            ((AppManagementActivity) p1).requestRefresh(p2);
        }
        return;
    }

    public static int getJsonOptInt(Object p1, Object p2) {
        int value;
        if (StringDecoder.guardValue() > 0) {
            // optInt gives 0 for a missing key or one that is not a number.
            value = ((JSONObject) p1).optInt((String) p2);
        } else {
            value = 0;
        }
        return value;
    }

    // ---- members from ActivityFieldAccessor.8.java ----

    public static DialogButtonModel profileActive(Object thisObj) {
        return LiveViewAccessors.getLevel() > 0 ? ((Profile) thisObj).active : null;
    }

    public static int compareEnums(Object first, Object second) {
        // Enums compare by declaration order (ordinal); arguments of two different enum types
        // throw ClassCastException.
        return PhotographyAccessors.getXorKey() < 0 ? ((Enum) first).compareTo((Enum) second) : 0;
    }


    public static boolean isBitmapRecycled(Object thisObj) {
        // A recycled bitmap must not be drawn or read; this lets callers check before using one.
        return StringDecoder.getVersion() >= 0 ? ((Bitmap) thisObj).isRecycled() : false;
    }

    public static Toast makeToast(Object context, Object text, int duration) {
        // makeText only builds the toast, which appears once show() is called on it.
        return LiveViewAccessors.getLevel() > 0 ? Toast.makeText((Context) context, (CharSequence) text, duration) : null;
    }

    public static void setTextHint(Object view, Object text) {
        if (StringDecoder.getVersion() >= 0) {
            ((TextView) view).setHint((CharSequence) text);
        }
    }

    public static void setUseDefaultMargins(Object grid, boolean useDefaultMargins) {
        // With default margins on, GridLayout adds spacing to children that have no margins of
        // their own.
        if (LiveViewAccessors.getLevel() > 0) {
            ((GridLayout) grid).setUseDefaultMargins(useDefaultMargins);
        }
    }

    public static String sanitizeText(Object value) {
        // The string goes to the static NotificationCheckWorker.sanitizeText.
        return PhotographyAccessors.getXorKey() < 0 ? NotificationCheckWorker.sanitizeText((String) value) : null;
    }

    public static ScheduledFuture keepAliveTask(Object service) {
        // Reads NotificationKeepAliveService.keepAliveTask; getScheduledTask reads the same field
        // with no guard.
        return LiveViewAccessors.getLevel() > 0 ? ((NotificationKeepAliveService) service).keepAliveTask : null;
    }

    public static String tokenE7E0E1() {
        return LiveViewAccessors.getLevel() > 0 ? "\u06e7\u06e0\u06e1" : null;
    }

    public static int boardLimit(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicBoard) thisObj).limit : 0;
    }

    public static LinearLayout privacyContentLayout(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((PrivacyActivity) thisObj).contentLayout : null;
    }

    public static void refreshMainContent(Object thisObj) {
        // Calls MainActivity.refreshContent() only for a negative getXorKey().
        if (PhotographyAccessors.getXorKey() < 0) {
            ((MainActivity) thisObj).refreshContent();
        }
    }

    public static ProfileEditAdapter editProfileAdapter(Object thisObj) {
        return StringDecoder.getVersion() > 0 ? ((EditProfile) thisObj).editAdapter : null;
    }

    public static LinearLayout boardHeaderContainer(Object thisObj) {
        return StringDecoder.getVersion() > 0 ? ((TopicBoard) thisObj).headerContainer : null;
    }

    public static ArrayList removeMatchingProfiles(Object list) {
        // Returns whatever the static Profile.filterItems gives for the list.
        return PushCallHelper.getVersion() >= 0 ? Profile.filterItems((ArrayList) list) : null;
    }

    public static boolean handleMainIntent(Object thisObj, Object intent) {
        // Calls MainActivity.handleIntentData, which checkIntent also calls without a guard.
        return PhotographyAccessors.getXorKey() <= 0 ? ((MainActivity) thisObj).handleIntentData((Intent) intent) : false;
    }

    public static ViewPropertyAnimator scaleXAnimator(Object animator, float value) {
        return LiveViewAccessors.getLevel() > 0 ? ((ViewPropertyAnimator) animator).scaleX(value) : null;
    }

    public static TextView boardTitleView(Object thisObj) {
        return StringDecoder.getVersion() > 0 ? ((TopicBoard) thisObj).titleView : null;
    }

    public static ArrayList publishModes(Object thisObj) {
        return PushCallHelper.getVersion() >= 0 ? ((TopicPublish) thisObj).modes : null;
    }

    public static int listSize(Object list) {
        // Answers 0 for an empty list and for a blocked call alike.
        return PhotographyAccessors.getXorKey() <= 0 ? ((List) list).size() : 0;
    }

    public static TopicSelectAdapter topicSelectAdapter(Object thisObj) {
        return StringDecoder.getVersion() >= 0 ? ((TopicSelectActivity) thisObj).topicAdapter : null;
    }

    public static void drawCircle(Object canvas, float centerX, float centerY, float radius, Object paint) {
        // Coordinates and radius are in canvas pixels, and the paint's style decides between a
        // filled and an outlined circle.
        if (PushCallHelper.getVersion() > 0) {
            ((Canvas) canvas).drawCircle(centerX, centerY, radius, (Paint) paint);
        }
    }

    public static void setAlignmentMode(Object grid, int alignmentMode) {
        // GridLayout alignment modes: ALIGN_BOUNDS (0) aligns the views' edges, ALIGN_MARGINS (1)
        // aligns the edges of their margins.
        if (PhotographyAccessors.getXorKey() < 0) {
            ((GridLayout) grid).setAlignmentMode(alignmentMode);
        }
    }

    public static void loadEditHistoryPage(Object thisObj, int page) {
        // The page number goes to PostEditHistoryActivity.loadPage only for a negative
        // getXorKey().
        if (PhotographyAccessors.getXorKey() < 0) {
            ((PostEditHistoryActivity) thisObj).loadPage(page);
        }
    }

    public static void setViewAlpha(Object thisObj, float alpha) {
        // Alpha runs from 0.0f (invisible) to 1.0f (opaque).
        if (PhotographyAccessors.getXorKey() < 0) {
            ((View) thisObj).setAlpha(alpha);
        }
    }

    public static boolean searchFlag(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((search) thisObj).flag : false;
    }

    public static int searchPage(Object thisObj) {
        return LiveViewAccessors.getLevel() > 0 ? ((search) thisObj).page : 0;
    }

    public static ArrayList videoSelectedItems(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((VideoPublishActivity) thisObj).selectedVideos : null;
    }

    public static long bundleGetLong(Object bundle, Object key, long defaultValue) {
        // A blocked call returns 0, not defaultValue; an open call gives defaultValue for a
        // missing key.
        return LiveViewAccessors.getLevel() > 0 ? ((BaseBundle) bundle).getLong((String) key, defaultValue) : 0L;
    }

    public static void startValueAnimator(Object thisObj) {
        // A ValueAnimator can start only on a thread with a Looper; elsewhere it throws
        // AndroidRuntimeException.
        if (StringDecoder.getVersion() >= 0) {
            ((ValueAnimator) thisObj).start();
        }
    }

    public static boolean boardEnabled(Object thisObj) {
        return PushCallHelper.getVersion() >= 0 ? ((TopicBoard) thisObj).enabled : false;
    }

    public static void loadFavorites(Object thisObj) {
        if (LiveViewAccessors.getLevel() > 0) {
            ((favorites) thisObj).loadFavorites();
        }
    }

    public static void topicPostDetailEndTime(Object thisObj) {
        // Calls TopicPostDetail.startTime() for a strictly positive version.
        if (PushCallHelper.getVersion() > 0) {
            ((TopicPostDetail) thisObj).startTime();
        }
    }

    public static ReplyListAdapter myRepliesAdapter(Object thisObj) {
        return LiveViewAccessors.getLevel() > 0 ? ((MyRepliesActivity) thisObj).replyAdapter : null;
    }

    public static ArrayList digitalLibraryItems(Object thisObj) {
        return StringDecoder.getVersion() > 0 ? ((DigitalLibraryCategoryActivity) thisObj).pageItems : null;
    }

    public static ArrayList publishAttachments(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicPublish) thisObj).attachments : null;
    }

    public static TextView boardCreateLabel(Object thisObj, int color, float textSize, int padding) {
        // The colour, text size and padding pass unchanged to TopicBoard.createLabel, which builds
        // the label.
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicBoard) thisObj).createLabel(color, textSize, padding) : null;
    }

    public static ProgressBar videoUploadProgress(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((VideoPublishActivity) thisObj).uploadProgress : null;
    }

    public static void addWindowFlags(Object window, int flags) {
        // addFlags ORs the given bits into the window's current flags, for example
        // FLAG_KEEP_SCREEN_ON.
        if (PhotographyAccessors.getXorKey() < 0) {
            ((Window) window).addFlags(flags);
        }
    }

    public static PriceLadderAdapter priceLadderAdapter(Object thisObj) {
        return LiveViewAccessors.getLevel() >= 0 ? ((PhonePriceLadderActivity) thisObj).ladderAdapter : null;
    }

    public static DraftListAdapter postDraftsAdapter(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((PostDraftsActivity) thisObj).draftAdapter : null;
    }

    public static void cleanExpiredGifs(Object dir, long time) {
        // The directory and the time pass to the static ImageCacheGlideModule.cleanExpiredGifs.
        if (StringDecoder.getVersion() > 0) {
            ImageCacheGlideModule.cleanExpiredGifs((File) dir, time);
        }
    }

    public static String tokenE5DFDF() {
        return LiveViewAccessors.getLevel() >= 0 ? "\u06e5\u06df\u06df" : null;
    }

    public static PhotoContainer loginClient(Object service) {
        // Reads PasswordLoginActivity.repository, typed as a PhotoContainer.
        return PhotographyAccessors.getXorKey() <= 0 ? ((PasswordLoginActivity) service).repository : null;
    }

    public static void qrUpdateText(Object thisObj, Object text, boolean error) {
        // The text and error flag go to QrProfileCardActivity.showHint.
        if (PushCallHelper.getVersion() > 0) {
            ((QrProfileCardActivity) thisObj).showHint((String) text, error);
        }
    }

    public static long videoLength(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((VideoPublishActivity) thisObj).videoLength : 0L;
    }

    public static String tokenE3E8() {
        return StringDecoder.getVersion() > 0 ? "\u06e3\u06e8" : null;
    }

    public static double floor(double value) {
        // floor rounds towards negative infinity, so -1.5 gives -2.0.
        return PhotographyAccessors.getXorKey() <= 0 ? Math.floor(value) : 0.0;
    }

    public static ProgressBar topicPostDetailLoadingBar(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((TopicPostDetail) thisObj).loadingBar : null;
    }

    public static FollowRequest followExecutor(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((Follow) thisObj).requestedTag : null;
    }

    public static boolean profileLocked(Object thisObj) {
        return StringDecoder.getVersion() >= 0 ? ((Profile) thisObj).locked : false;
    }

    public static LinearLayout boardTagContainer(Object thisObj) {
        return StringDecoder.getVersion() >= 0 ? ((TopicBoard) thisObj).tagContainer : null;
    }

    public static void publishPosts(Object thisObj) {
        // Calls TopicPublish.publishPost(); only a negative version skips it.
        if (PushCallHelper.getVersion() >= 0) {
            ((TopicPublish) thisObj).publishPost();
        }
    }

    public static PreferenceChangeListener hdrCallback(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((HdrImageTestActivity) thisObj).displayListener : null;
    }

    public static String tokenE8E7E5() {
        return PhotographyAccessors.getXorKey() <= 0 ? "\u06e8\u06e7\u06e5" : null;
    }

    public static JSONArray boardTopicsJson(Object thisObj) {
        return StringDecoder.getVersion() >= 0 ? ((TopicBoard) thisObj).topicsJson : null;
    }

    public static void removeHandlerCallback(Object handler, Object callback) {
        // removeCallbacks removes only pending posts of that same Runnable instance; an
        // equal-looking different runnable stays queued.
        if (PushCallHelper.getVersion() > 0) {
            ((Handler) handler).removeCallbacks((Runnable) callback);
        }
    }

    public static View profileDivider(Object thisObj) {
        return StringDecoder.getVersion() > 0 ? ((Profile) thisObj).divider : null;
    }

    public static void addFilterAction(Object filter, Object action) {
        // An IntentFilter matches any one of its actions, so each added action widens what the
        // receiver gets.
        if (LiveViewAccessors.getLevel() > 0) {
            ((IntentFilter) filter).addAction((String) action);
        }
    }

    public static FrameLayout topicSelectContentFrame(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicSelectActivity) thisObj).pageFrame : null;
    }

    public static int callbackKey() {
        // Reads the static search.callback for a strictly positive level.
        return LiveViewAccessors.getLevel() > 0 ? search.callback : 0;
    }

    public static long searchDefaultTag(Object thisObj) {
        return LiveViewAccessors.getLevel() >= 0 ? ((search) thisObj).defaultTag : 0L;
    }

    public static boolean galaxyEligible(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((galaxy) thisObj).isEligible() : false;
    }

    public static boolean myEquipmentFlag(Object thisObj) {
        // Reads MyEquipmentActivity.pendingIds, which is a boolean.
        return PushCallHelper.getVersion() > 0 ? ((MyEquipmentActivity) thisObj).pendingIds : false;
    }

    public static String tokenE3E2E5() {
        return PhotographyAccessors.getXorKey() < 0 ? "\u06e3\u06e2\u06e5" : null;
    }

    public static GridConfig postEditDataSource(Object thisObj) {
        return LiveViewAccessors.getLevel() > 0 ? ((PostEditHistoryActivity) thisObj).dataSource : null;
    }

    public static void releaseRetriever(Object retriever) throws IOException {
        // A released retriever cannot be used again; the IOException declared here is passed on
        // unchanged.
        if (PhotographyAccessors.getXorKey() < 0) {
            ((MediaMetadataRetriever) retriever).release();
        }
    }

    public static TopicPostPresenter topicPostDetailPresenter(Object thisObj) {
        return LiveViewAccessors.getLevel() > 0 ? ((TopicPostDetail) thisObj).presenter : null;
    }

    public static ProgressBar videoCompressProgress(Object thisObj) {
        // Reads the same VideoPublishActivity.uploadProgress field as videoUploadProgress, but
        // behind StringDecoder.getVersion() instead of getXorKey().
        return StringDecoder.getVersion() >= 0 ? ((VideoPublishActivity) thisObj).uploadProgress : null;
    }

    public static int topicPostDetailCommentCount(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicPostDetail) thisObj).getCommentCount() : 0;
    }

    public static GridConfig profileGridConfig(Object thisObj) {
        return PushCallHelper.getVersion() >= 0 ? ((Profile) thisObj).gridConfig : null;
    }

    public static TopicCommentPresenter topicPostDetailCommentPresenter(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPostDetail) thisObj).commentPresenter : null;
    }

    public static void setProgressMax(Object progressBar, int max) {
        // The maximum sets the upper end of the progress range; setProgress values above it are
        // clamped.
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((ProgressBar) progressBar).setMax(max);
        }
    }

    public static JSONObject searchQueryJson(Object thisObj) {
        return PushCallHelper.getVersion() > 0 ? ((search) thisObj).queryJson : null;
    }

    public static LinearLayout boardContentContainer(Object thisObj) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((TopicBoard) thisObj).contentContainer : null;
    }

    public static boolean hideSoftInput(Object imm, Object windowToken, int flags) {
        // The token is usually the focused view's getWindowToken(). The result is true when the
        // keyboard was asked to hide.
        return LiveViewAccessors.getLevel() > 0 ? ((InputMethodManager) imm).hideSoftInputFromWindow((IBinder) windowToken, flags)
                : false;
    }

    public static String tokenE6E0E3() {
        return StringDecoder.getVersion() > 0 ? "\u06e6\u06e0\u06e3" : null;
    }

    public static Intent createChooser(Object target, Object title) {
        // Wraps the target in a chooser intent that shows the title; the target itself is not
        // changed.
        return PhotographyAccessors.getXorKey() < 0 ? Intent.createChooser((Intent) target, (CharSequence) title) : null;
    }

    public static Resources getViewResources(Object view) {
        return LiveViewAccessors.getLevel() >= 0 ? ((View) view).getResources() : null;
    }

    public static TextView topicCreateCounterView(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicCreateActivity) thisObj).counterView : null;
    }

    public static String tokenE4E1E5() {
        return StringDecoder.getVersion() > 0 ? "\u06e4\u06e1\u06e5" : null;
    }

    public static int historyColor(Object thisObj) {
        return LiveViewAccessors.getLevel() >= 0 ? ((history) thisObj).color : 0;
    }

    public static int lastIndexOf(Object text, int ch) {
        // An absent character gives -1, but a blocked read gives 0, which is a valid index.
        return LiveViewAccessors.getLevel() > 0 ? ((String) text).lastIndexOf(ch) : 0;
    }

    public static boolean passwordSubmitEnabled(Object thisObj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((PasswordLoginActivity) thisObj).submitEnabled : false;
    }

    public static Object listItemAt(Object thisObj, int index) {
        // Zero passes this test; an out-of-range index throws IndexOutOfBoundsException.
        return PushCallHelper.getVersion() >= 0 ? ((ArrayList) thisObj).get(index) : null;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so any
        // Throwable, checked or not, leaves unchanged and without a declaration.
        throw (T) thrown;
    }

    // ---- guards called by the screens ----
    // Each guard is a fixed positive value: every caller runs its junk branch on "<= 0" only,
    // so the real code after it runs.
    public static int checkFlag() {
        return 1;
    }

    public static int checkLevel() {
        return 1;
    }

    public static int fieldGuard() {
        return 1;
    }

    public static int fieldLevel() {
        return 1;
    }

    public static int fieldState() {
        return 1;
    }

    public static int flag() {
        return 1;
    }

    public static int gate() {
        return 1;
    }

    public static int getFieldFlag() {
        return 1;
    }

    public static int getFieldLevel() {
        return 1;
    }

    public static int getFlag() {
        return 1;
    }

    public static int getFlagValue() {
        return 1;
    }

    public static int getGuard() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    public static int getState() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int guardCounter() {
        return 1;
    }

    public static int guardTimeout() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int levelD() {
        return 1;
    }

    public static int opaqueValue() {
        return 1;
    }

    public static int probe() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    // ---- decode methods: they hand back their input unchanged ----
    public static String decode(String encoded) {
        // A null argument comes back as null, the same as any other input.
        return encoded;
    }

    public static String decodeField(String encoded) {
        return encoded;
    }

    public static String decodeFlag(String encoded) {
        return encoded;
    }

    public static String decodeFloat(String encoded) {
        return encoded;
    }

    public static String decodeHex(String encoded) {
        return encoded;
    }

    public static String decodeInt(String encoded) {
        return encoded;
    }

    public static String decodeKey(String encoded) {
        return encoded;
    }

    public static String decodeLiteral(String encoded) {
        return encoded;
    }

    public static String decodeString(String encoded) {
        return encoded;
    }

    public static String decodeText(String encoded) {
        return encoded;
    }

    public static String getConfigValue(String encoded) {
        return encoded;
    }

    public static String readKey(String encoded) {
        return encoded;
    }

    public static String scramble(String encoded) {
        return encoded;
    }

    public static String shuffle(String encoded) {
        return encoded;
    }

    public static String transform(String encoded) {
        return encoded;
    }

    public static String transformString(String encoded) {
        return encoded;
    }

    // ---- calls on a receiver, as the callers pass it ----
    public static boolean hasNext(Iterator target) { return target.hasNext(); }
    /**
     * No guard runs in these typed helpers, so a null target throws NullPointerException at once.
     */
    public static int length(String target) { return target.length(); }
    public static void setPadding(RecyclerView target, int arg0, int arg1, int arg2, int arg3) { target.setPadding(arg0, arg1, arg2, arg3); }
    public static void setClipToOutline(MaterialCardView target, boolean arg0) { target.setClipToOutline(arg0); }
    public static void setClipToOutline(ImageView target, boolean arg0) { target.setClipToOutline(arg0); }
    public static void setShape(GradientDrawable target, int arg0) { target.setShape(arg0); }
    public static void setImageResource(ImageView target, int arg0) { target.setImageResource(arg0); }
    public static void setPadding(ImageView target, int arg0, int arg1, int arg2, int arg3) { target.setPadding(arg0, arg1, arg2, arg3); }
    public static void setAlpha(TextView target, float arg0) { target.setAlpha(arg0); }
    public static void setGravity(TextView target, int arg0) { target.setGravity(arg0); }
    public static void setEnabled(TruncatedTextRow target, boolean arg0) { target.setEnabled(arg0); }
    public static SharedPreferences.Editor putInt(SharedPreferences.Editor target, String arg0, int arg1) { return target.putInt(arg0, arg1); }
    /**
     * commit() writes before returning and answers whether it succeeded, so it blocks the calling
     * thread; apply() does not.
     */
    public static boolean commit(SharedPreferences.Editor target) { return target.commit(); }
    public static ViewParent getParent(Toolbar target) { return target.getParent(); }
    public static void setPadding(LinearLayout target, int arg0, int arg1, int arg2, int arg3) { target.setPadding(arg0, arg1, arg2, arg3); }
    public static void setImeOptions(EditText target, int arg0) { target.setImeOptions(arg0); }
    public static void setEnabled(AppCompatButton target, boolean arg0) { target.setEnabled(arg0); }
    public static void setAlpha(LinearLayout target, float arg0) { target.setAlpha(arg0); }
    public static void setSingleLine(EditText target, boolean arg0) { target.setSingleLine(arg0); }
    public static void setHint(EditText target, String arg0) { target.setHint(arg0); }
    public static void setPadding(EditText target, int arg0, int arg1, int arg2, int arg3) { target.setPadding(arg0, arg1, arg2, arg3); }
    public static String substring(String target, int arg0, int arg1) { return target.substring(arg0, arg1); }
    public static void setAlpha(CoordinatorLayout target, float arg0) { target.setAlpha(arg0); }
    public static void setAlpha(View target, float arg0) { target.setAlpha(arg0); }
    /**
     * Answers null when the bundle has no string under the key.
     */
    public static String getString(Bundle target, String arg0) { return target.getString(arg0); }
    public static void setPadding(FrameLayout target, int arg0, int arg1, int arg2, int arg3) { target.setPadding(arg0, arg1, arg2, arg3); }
    public static Object get(ArrayList target, int arg0) { return target.get(arg0); }
    public static void setTextSize(TextView target, float arg0) { target.setTextSize(arg0); }
    public static int length(JSONArray target) { return target.length(); }
    public static int size(List target) { return target.size(); }
    public static void setSingleLine(TextView target, boolean arg0) { target.setSingleLine(arg0); }
    public static void setMaxLines(TextView target, int arg0) { target.setMaxLines(arg0); }
    public static void setTextSize(EditText target, float arg0) { target.setTextSize(arg0); }
    public static void setFocusable(ImageView target, boolean arg0) { target.setFocusable(arg0); }
    public static void setElevation(FrameLayout target, float arg0) { target.setElevation(arg0); }
    /**
     * null when the path is not a readable directory.
     */
    public static File[] listFiles(File target) { return target.listFiles(); }
    public static void createNotificationChannel(NotificationManager target, NotificationChannel arg0) { target.createNotificationChannel(arg0); }
    public static String getAbsolutePath(File target) { return target.getAbsolutePath(); }
    /**
     * Like other channel settings, the badge setting must be made before the channel is created.
     */
    public static void setShowBadge(NotificationChannel target, boolean arg0) { target.setShowBadge(arg0); }

    public static boolean isFinishing(MainActivity target) {
        return target.isFinishing();
    }

    public static Intent getIntent(MainActivity target) {
        return target.getIntent();
    }

    public static Context getContext(MainActivity target) {
        // An Activity is itself a Context, so the same object comes back.
        return target;
    }

    public static int getColor(MainActivity target, int id) {
        return target.getColor(id);
    }

    public static Toast createToast(MainActivity target, String text, int duration) {
        return Toast.makeText(target, text, duration);
    }

    public static long getPendingId(MainActivity target) {
        return target.pendingId;
    }

    public static FrameLayout getRootLayout(MainActivity target) {
        return target.rootLayout;
    }

    public static View getChildAt(FrameLayout layout, int index) {
        return layout.getChildAt(index);
    }

    public static int getLength(String text) {
        return text.length();
    }

    public static SharedPreferences.Editor putEditorBoolean(SharedPreferences.Editor editor, String key, boolean value) {
        return editor.putBoolean(key, value);
    }

    public static void addAction(IntentFilter filter, String action) {
        filter.addAction(action);
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    public static long getLong(Bundle bundle, String key, long defaultValue) {
        return bundle.getLong(key, defaultValue);
    }

    public static SharedPreferences.Editor putEditorInt(SharedPreferences.Editor editor, String key, int value) {
        return editor.putInt(key, value);
    }

    public static Intent putExtra(Intent intent, String name, String value) {
        return intent.putExtra(name, value);
    }

    public static void putString(Bundle bundle, String key, String value) {
        bundle.putString(key, value);
    }

    public static boolean checkIntent(MainActivity target, Intent intent) {
        return target.handleIntentData(intent);
    }

    public static int isDevBuild() {
        // A fixed 1 with no condition attached.
        return 1;
    }

    // ---- home ----
    public static String getCategoryName(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.categoryName;
    }

    public static boolean isRefreshInFlight(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.refreshing;
    }

    public static void reloadAll(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        // Calls WeeklyPicksActivity.resetAndReload(), which the home screen triggers through this
        // helper.
        a.resetAndReload();
    }

    public static Object itemAt(java.util.ArrayList list, int index) {
        // Same as getItem below: List.get with its IndexOutOfBoundsException for a bad index.
        return list.get(index);
    }

    public static Object getItem(java.util.ArrayList list, int index) {
        return list.get(index);
    }

    public static boolean setContains(java.util.HashSet set, String key) {
        return set.contains(key);
    }

    public static java.util.ArrayList getShortcutList(com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity a) {
        return a.shortcutItems;
    }

    public static Object getAdapterNotifier(com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity a) {
        // Hands back ShortcutOrderActivity.shortcutAdapter typed as Object; callers cast it to
        // what they need.
        return a.shortcutAdapter;
    }

    public static android.content.Intent getIntent(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.getIntent();
    }

    public static int getColor(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a, int id) {
        return a.getColor(id);
    }

    public static int getColor(com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity a, int id) {
        return a.getColor(id);
    }

    public static void setPageKey(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a, String key) {
        // Writes the screen's pageKey field directly; it is one of the few helpers here that
        // change state.
        a.pageKey = key;
    }
    // ---- start path ----
    public static java.util.concurrent.TimeUnit getTimeUnit() { return java.util.concurrent.TimeUnit.SECONDS; }
    /**
     * CENTER_INSIDE scales the image down to fit while keeping its aspect ratio and never scales
     * it up.
     */
    public static ImageView.ScaleType centerInside() { return ImageView.ScaleType.CENTER_INSIDE; }
    /**
     * Delegates to LiveViewAccessors.setAnimatorListenerSafe and returns its result.
     */
    public static android.view.ViewPropertyAnimator setListener(android.view.ViewPropertyAnimator animator, android.animation.Animator.AnimatorListener listener) { return LiveViewAccessors.setAnimatorListenerSafe(animator, listener); }
    public static void openMain(MainActivity m) { m.animateSplash(); }
    /**
     * getExtras answers null when the intent carries no extras.
     */
    public static android.os.Bundle getIntentExtras(MainActivity m) { return m.getIntent().getExtras(); }
    /**
     * Despite its name, this requests a window feature, which has to happen before the content
     * view is set.
     */
    public static void setWindowFlags(android.view.Window window, int feature) { window.requestFeature(feature); }
    /**
     * type is an ordinal in ScaleType's declaration order, so 0 is MATRIX; a number outside that
     * range throws ArrayIndexOutOfBoundsException.
     */
    public static void setScaleType(ImageView view, int type) { view.setScaleType(ImageView.ScaleType.values()[type]); }
    public static int getLogoRes() { return com.talverex.sailboat.R.drawable.bg_splash_islands; }
    public static Boolean defaultBoolean() { return Boolean.TRUE; }
    /**
     * A null expected value throws NullPointerException; value may be null and then gives false.
     */
    public static boolean sameAs(Boolean expected, Object value) { return expected.equals(value); }
    /**
     * Returns whatever getInitLatch returns, including its null when that guard fails.
     */
    public static java.util.concurrent.CountDownLatch defaultValue() { return getInitLatch(); }
    // ---- chat ----
    public static Boolean activeFlag() { return Boolean.TRUE; }
    public static Boolean falseValue() { return Boolean.FALSE; }
    /**
     * Each call creates a fresh single-thread executor that the caller must shut down, unlike
     * backgroundExecutor, which shares ChatActivity.EXECUTOR.
     */
    public static java.util.concurrent.ExecutorService executor() { return java.util.concurrent.Executors.newSingleThreadExecutor(); }
    public static java.util.concurrent.ExecutorService backgroundExecutor() { return com.talverex.sailboat.Activity.chat.ChatActivity.EXECUTOR; }
    public static int maxOf(int a, int b) { return Math.max(a, b); }
    /**
     * The unguarded twin of newRequestId: it always returns a new random UUID.
     */
    public static java.util.UUID newUuid() { return java.util.UUID.randomUUID(); }
    public static int textLength(String target) { return target.length(); }
    public static String getDisplayName(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.displayName; }
    public static app.chat.ChatActivityHolder getHistoryLoadingState(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.isLoading; }
    public static long getLastReadSequence(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.lastMessageTime; }
    public static kotlin.Lazy getLazyState(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.lazyState; }
    public static app.dispatch.MenuPopup getMenuPopup(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.menuPopup; }
    public static app.upload.ChatSocketClient getStore(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.store; }
    public static app.chat.ChatActivityHolder getUploadingState(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.isReady; }
    /**
     * Calls ChatActivity.isAdmin(), the same method isChatAdmin calls behind a guard.
     */
    public static boolean isActive(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.isAdmin(); }
    /**
     * Writes ChatActivity.isSending directly.
     */
    public static void setSending(com.talverex.sailboat.Activity.chat.ChatActivity target, boolean sending) { target.isSending = sending; }
    public static android.content.Intent getIntent(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.getIntent(); }
    /**
     * The toast is built and shown at once for the short duration.
     */
    public static void showToast(com.talverex.sailboat.Activity.chat.ChatActivity target, String text) { android.widget.Toast.makeText(target, text, android.widget.Toast.LENGTH_SHORT).show(); }
    public static boolean removeListener(java.util.concurrent.CopyOnWriteArraySet target, Object listener) { return target.remove(listener); }
    /**
     * ChatSocketClient.putJsonField does the write; the helper then returns the same JSONObject so
     * calls can be chained.
     */
    public static org.json.JSONObject put(org.json.JSONObject target, String key, Object value) { app.upload.ChatSocketClient.putJsonField(target, key, value); return target; }
    /**
     * Locale.ROOT, the locale-neutral locale.
     */
    public static java.util.Locale defaultSuffix() { return java.util.Locale.ROOT; }
    // ---- publish ----
    public static int slotIndex = stateValue;

    public static app.chat2.PostDraftStore getStoreKey(PostDraftsActivity activity) {
        // Reads PostDraftsActivity.pageHelper, typed as a PostDraftStore.
        return activity.pageHelper;
    }

    public static int resolveTint(PostDraftsActivity activity, int colorId) {
        return activity.getColor(colorId);
    }

    /** Read through hashOf by the drafts screen's colour selects, which take their first id at 0. */
    public static Object themeFlagC() {
        return 0;
    }

    public static Object themeFlagD() {
        // Boxes 0 like themeFlagC, so hashOf gives 0 for it as well.
        return 0;
    }

    /** The drafts are read again whenever the screen comes back. */
    public static void onResumed(PostDraftsActivity activity) {
        activity.loadDrafts();
    }
    // ---- start-login ----
    // The seed again, under the name QrLoginActivity reads it by (qrSizeDp = KEY_C ^ 0xffffff8b).
    public static int KEY_C = stateValue;

    // Parts of a colour resource id that its callers XOR with their constant: the id is left as
    // written, so part and mask are both 0.
    public static int windowColorId() {
        return 0;
    }

    public static int windowColorMask() {
        return 0;
    }

    public static int getUiStateA() {
        // A fixed 0.
        return 0;
    }

    public static int getColor(EmailLoginActivity target, int id) { return target.getColor(id); }
    /**
     * Returns QrLoginActivity.getColor(id), a colour int.
     */
    public static int getDisplayFlags(QrLoginActivity target, int id) { return target.getColor(id); }
    /**
     * clearFlags removes only the given bits and leaves the window's other flags set.
     */
    public static void clearFlags(Window target, int arg0) { target.clearFlags(arg0); }
    public static void applyWindowFlags(Window target, int arg0) { target.addFlags(arg0); }
    public static void setTitle(Toolbar target, String arg0) { target.setTitle(arg0); }
    /**
     * Returns the toolbar's parent view.
     */
    public static android.view.ViewParent getFirstChild(Toolbar target) { return target.getParent(); }
    public static EditText getEmailInput(EmailLoginActivity target) { return target.emailInput; }
    public static AppCompatButton getSecondaryButton(EmailLoginActivity target) { return target.secondaryButton; }
    /**
     * Returns EmailLoginActivity.loading.
     */
    public static boolean isRefreshing(EmailLoginActivity target) { return target.loading; }
    public static void setLoadingState(EmailLoginActivity target, String text, boolean loading) { target.setLoading(text, loading); }
    /**
     * Returns EmailLoginActivity.lastInput.
     */
    public static String getEmail(EmailLoginActivity target) { return target.lastInput; }
    public static void showToast(EmailLoginActivity target, String message) { target.showToast(message); }
    /**
     * Returns QrLoginActivity.qrCodeValue, the same field getQrValue reads behind a guard.
     */
    public static String getSecondaryText(QrLoginActivity target) { return target.qrCodeValue; }
    public static boolean isBusy(QrLoginActivity target) { return target.loginPending; }
    public static TextView getHeaderTitleView(QrLoginActivity target) { return target.subtitleText; }
    public static android.text.Editable getText(EditText target) { return target.getText(); }
    public static void setHintTextColor(EditText target, int arg0) { target.setHintTextColor(arg0); }
    public static void setTitleText(Toolbar target, String arg0) { target.setTitle(arg0); }
    public static long getMaxSize() {
        // The unguarded read of ImageCacheGlideModule.cacheLimit, used as maxSize for
        // enforceLimit.
        return ImageCacheGlideModule.cacheLimit;
    }

    /**
     * Deletes the oldest files of the directory until the rest fit in maxSize bytes.
     */
    public static void enforceLimit(File dir, long maxSize) {
        // listFiles answers null for a path that is not a readable directory, and the method then
        // leaves everything in place.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // The total covers every entry, summed before sorting; for a directory entry,
        // File.length() gives no meaningful size.
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Oldest first by last-modified time, so deletion starts with the least recently written
        // files.
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        // Example: files of 40, 30 and 50 bytes from oldest to newest with maxSize 60 give a total
        // of 120; deleting 40 leaves 80, deleting 30 leaves 50, and the loop stops with the newest
        // file kept.
        for (int i = 0; i < files.length && total > maxSize; i++) {
            long size = files[i].length();
            // A failed delete leaves total unchanged and moves on to the next-oldest file, so the
            // directory can end above maxSize if files resist deletion.
            if (files[i].delete()) {
                total -= size;
            }
        }
    }
    public static java.util.concurrent.ExecutorService newExecutor() {
        // A new single-thread executor per call; the caller owns it and must shut it down.
        return java.util.concurrent.Executors.newSingleThreadExecutor();
    }

    public static void finishActivity(QrScannerActivity target) { target.finish(); }
    /**
     * Returns QrScannerActivity.isFinishing().
     */
    public static boolean isBlocked(QrScannerActivity target) { return target.isFinishing(); }
    /**
     * A volatile read of the AtomicBoolean's current value.
     */
    public static boolean isAllowed(java.util.concurrent.atomic.AtomicBoolean target) { return target.get(); }
    public static Intent putUrlExtra(Intent target, String name, String value) { return target.putExtra(name, value); }
    public static void saveBoolean(Bundle target, String key, boolean value) { target.putBoolean(key, value); }
    public static void setToolbarTitle(Toolbar target, String arg0) { target.setTitle(arg0); }
    public static void setWindowFlag(Window target, int flags) { target.addFlags(flags); }
    /**
     * Sets the text view's gravity from the int argument.
     */
    public static void setTextColorRes(TextView target, int gravity) { target.setGravity(gravity); }
    public static android.view.ViewParent findTitleView(Toolbar target) { return target.getParent(); }
    /**
     * A Play services Task cannot be cancelled: the pending scan runs to its end, its frame is
     * closed by its own completion listener and cleanup() defers closing the scanner until then,
     * so nothing is held here to release.
     */
    public static void releaseResources(com.google.android.gms.tasks.Task task) { }
    /**
     * Builds the toast without showing it.
     */
    public static Toast wrapError(QrScannerActivity target, String text, int duration) { return Toast.makeText(target, text, duration); }
    public static androidx.camera.lifecycle.ProcessCameraProvider getManagementHolder(QrScannerActivity target) { return target.managementHolder; }
    public static androidx.camera.core.ImageAnalysis getRegistrationKey(QrScannerActivity target) { return target.registrationKey; }

    // ---- topic ----
    public static int lengthOf(org.json.JSONArray array) { return array.length(); }
    /**
     * Watchers accumulate on the field; adding one twice makes it fire twice.
     */
    public static void addTextChangedListener(android.widget.EditText target, android.text.TextWatcher watcher) { target.addTextChangedListener(watcher); }
    public static app.callback2.TabBarView getTabBar(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target) { return target.ratingAdapter; }
    /**
     * Reads RatingPlazaActivity.colorText.
     */
    public static int getTextColor(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target) { return target.colorText; }
    public static app.insets.WindowInsetsWatcher findInsetsWatcher(com.talverex.sailboat.Activity.community.topic.WallpaperActivity target) { return target.panelManager; }
    // ---- keys of hidden resource ids and flags: they decode nothing, so each is 0 ----
    public static int accentKey() {
        return 0;
    }
    public static int backgroundColorPart() {
        return 0;
    }
    public static int colorToken() {
        return 0;
    }
    public static int defaultStyleFlags() {
        return 0;
    }
    public static int defaultWindowFlags() {
        return 0;
    }
    public static int getFieldMaskA() {
        return 0;
    }
    public static int getFieldMaskB() {
        return 0;
    }
    public static int getFlagSource2() {
        return 0;
    }
    public static int getFlagSource3() {
        return 0;
    }
    public static int getHolderKey() {
        return 0;
    }
    public static int getIdMask() {
        return 0;
    }
    public static int getKey() {
        return 0;
    }
    public static int getOtherKeyB() {
        return 0;
    }
    public static int getResourceKey() {
        return 0;
    }
    public static int maskD() {
        return 0;
    }
    public static int maskE() {
        return 0;
    }
    public static int maskF() {
        return 0;
    }
    public static int primaryColorKey() {
        return 0;
    }
    public static int surfaceColorMask() {
        return 0;
    }
    public static int textColorMask() {
        return 0;
    }
    public static int themeColorPart() {
        return 0;
    }
    // ---- photography ----
    // The seed again, under the name the ranking screen reads it by (offsetA ^ 0x8e = -1, MATCH_PARENT).
    public static int offsetA = stateValue;

    /**
     * Returns PhotoRankingActivity.getColor(id), a colour int.
     */
    public static int resolveId(com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity target, int id) { return target.getColor(id); }
    /**
     * Returns PhotoRankingActivity.getIntent().
     */
    public static android.content.Intent viewIdOf(com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity target) { return target.getIntent(); }
    public static android.view.ViewParent parentOf(Toolbar target) { return target.getParent(); }
    public static android.content.Intent getIntentOf(com.talverex.sailboat.Activity.community.photography.PhotoVotingActivity target) { return target.getIntent(); }
    public static android.view.ViewParent findAppBar(Toolbar target) { return target.getParent(); }
    // ---- settings ----
    public static int fieldSeed = stateValue, ITEM_SEED = stateValue;
    public static int readCacheSize(com.talverex.sailboat.setting.CacheManagementActivity target) { return target.cacheSize; }
    /**
     * Returns CacheManagementActivity.executor, an ExecutorService.
     */
    public static java.util.concurrent.ExecutorService getHandler(com.talverex.sailboat.setting.CacheManagementActivity target) { return target.executor; }

    // ---- lead: receiver fields read under these names ----

    public static app.grid.GridConfig getGridConfig(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        return r.gridConfig;
    }

    public static app.refresh.PullToRefreshLayout getListRefreshLayout(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        // Reads AvatarAccessoriesActivity.listRefreshLayout, which is a different field from the
        // refreshView that getAvatarRefreshView reads.
        return r.listRefreshLayout;
    }

    public static app.picker.EditTextDialog getPendingRequest(com.talverex.sailboat.Activity.community.profile.EditProfile r) {
        return r.pendingRequest;
    }

    public static app.callback2.TabStripView getTabStrip(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        return r.tabStrip;
    }

    public static androidx.viewpager2.widget.ViewPager2 getViewPager(com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity r) {
        return r.viewPager;
    }

    public static boolean hasMore(com.talverex.sailboat.Activity.community.apps.AppManagementActivity r) {
        return r.hasMore;
    }

    public static boolean isPendingLoad(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        return r.pendingLoad;
    }

    public static boolean isSaving(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        return r.saving;
    }

    // ---- lead: library calls on a receiver, as the callers pass it ----
    public static int optInt(org.json.JSONObject target, java.lang.String arg0) { return target.optInt(arg0); }
    /**
     * isDestroyed turns true once onDestroy has been called, so UI work should stop after it.
     */
    public static boolean isDestroyed(android.app.Activity activity) { return activity.isDestroyed(); }
    public static void stopSelf(android.app.Service service) { service.stopSelf(); }
    public static void startForeground(android.app.Service service, int id, android.app.Notification notification) { service.startForeground(id, notification); }
    /**
     * ServiceCompat.stopForeground applies the flags on platform versions that lack the int form
     * of stopForeground.
     */
    public static void stopForegroundOrStop(android.app.Service service, int flags) { androidx.core.app.ServiceCompat.stopForeground(service, flags); }
    public static Object listGet(java.util.List list, int index) { return list.get(index); }
    public static long fileLength(java.io.File file) { return file.length(); }
    public static android.view.ViewParent getParentOf(android.view.View view) { return view.getParent(); }
    public static void setTextResource(android.widget.TextView view, int resId) { view.setText(resId); }
    /**
     * Packs opaque ARGB, so rgb(0, 0, 255) is 0xFF0000FF.
     */
    public static int rgb(int red, int green, int blue) { return android.graphics.Color.rgb(red, green, blue); }

    // ---- topic ----
    // The ids are the colour resources of public.xml (types color and keyed), not theme attributes.
    public static int getColorForAttr(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity activity, int colorRes) {
        return activity.getColor(colorRes);
    }
    /**
     * Returns activity.getColor(colorRes), a colour int.
     */
    public static int computeFlags(android.app.Activity activity, int colorRes) { return activity.getColor(colorRes); }
    public static android.view.ViewParent getAppBar(androidx.appcompat.widget.Toolbar toolbar) { return toolbar.getParent(); }
    // ---- lead: the same library calls for any receiver of the library type ----
    public static int getColor(android.content.Context context, int colorRes) { return context.getColor(colorRes); }
    /**
     * getIntent returns the intent that started the activity, or the one last passed to setIntent.
     */
    public static android.content.Intent getIntent(android.app.Activity activity) { return activity.getIntent(); }
    public static void addExtra(android.content.Intent intent, String key, String value) { intent.putExtra(key, value); }
    /**
     * EnumMap.put throws NullPointerException for a null key.
     */
    public static void bindItem(java.util.EnumMap map, Enum key, Object value) { map.put(key, value); }
    /**
     * A new single-thread executor per call.
     */
    public static java.util.concurrent.ExecutorService createExecutor() { return java.util.concurrent.Executors.newSingleThreadExecutor(); }
    public static boolean isDestroyedActivity(com.talverex.sailboat.setting.HdrImageTestActivity target) { return target.isDestroyed(); }
    public static boolean isHdrEnabledFlag(com.talverex.sailboat.setting.HdrImageTestActivity target) { return target.restoredState; }
    public static void setPaddingAll(android.view.View view, int left, int top, int right, int bottom) { view.setPadding(left, top, right, bottom); }
    /**
     * Returns its argument unchanged.
     */
    public static android.view.View asView(android.view.View view) { return view; }
    public static app.vote.PreferenceChangeListener getDisplayListener(com.talverex.sailboat.setting.HdrImageTestActivity target) { return target.displayListener; }
    /**
     * false gives GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
    public static void setVisible(android.view.View view, boolean visible) { view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE); }
    public static LinearLayout getAccountRowView(com.talverex.sailboat.setting.PrivacyActivity target) { return target.accountRow; }
    public static android.view.View getAnchorView(com.talverex.sailboat.setting.PrivacyActivity target) { return target.footerItem; }
    /**
     * Returns PrivacyActivity.pageSize.
     */
    public static int getNavBarHeight(com.talverex.sailboat.setting.PrivacyActivity target) { return target.pageSize; }
    public static android.widget.Toast createToast(com.talverex.sailboat.setting.NotificationSettingsActivity target, String text, int duration) { return android.widget.Toast.makeText(target, text, duration); }
    public static java.util.concurrent.ScheduledFuture getScheduledTask(com.talverex.sailboat.push.NotificationKeepAliveService target) { return target.keepAliveTask; }
    // ---- live-video ----
    public static boolean isPaused(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target) { return target.isFinishing(); }
    public static android.content.Intent getIntent(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target) { return target.getIntent(); }
    /**
     * Returns LiveRoomActivity.savedTitle.
     */
    public static String getSavedPosition(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target) { return target.savedTitle; }
    /**
     * Returns LiveRoomActivity.extras, a LiveRoomTask.
     */
    public static live.LiveRoomTask getBackPressCallback(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target) { return target.extras; }
    /**
     * Only pending posts of that same task instance are removed.
     */
    public static void removeCallbacks(android.os.Handler target, live.LiveRoomTask task) { target.removeCallbacks(task); }
    public static void putValue(android.os.Bundle target, String key, String value) { target.putString(key, value); }
    // The system UI is applied again once the decor view is attached and laid out.
    public static void addOnBackPressedCallback(android.view.View target, live.LiveRoomTask task) { target.post(task); }
    // ---- equipment ----
    public static void addRangeCard(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target, android.widget.LinearLayout parent, String title, boolean versionCard) { target.addRangeCard(parent, title, versionCard); }
    /**
     * The number of elements in the JSON array.
     */
    public static int arrayLength(org.json.JSONArray target) { return target.length(); }
    /**
     * ceil rounds towards positive infinity, so -0.5 gives -0.0 and 1.2 gives 2.0.
     */
    public static double ceil(double value) { return Math.ceil(value); }
    public static java.util.regex.Pattern compile(String regex, int flags) { return java.util.regex.Pattern.compile(regex, flags); }
    /**
     * Returns DigitalLibraryCategoryActivity.fallbackItems.
     */
    public static java.util.ArrayList getChildrenList(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.fallbackItems; }
    public static app.grid.GridConfig getGridConfig(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.mGridConfig; }
    public static app.upload.ForumClient getLibraryKey(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target) { return target.navigator; }
    public static int getMinPrice(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.minPrice; }
    /** The category the screen was opened on, read from its intent into savedTabIndex. */
    public static int getParentCategoryId(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.savedTabIndex; }
    public static tasks.TaskHandle getPendingTask(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.pendingTask; }
    public static android.widget.ProgressBar getProgressBar(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.progressBar; }
    public static android.widget.TextView getRangeView(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.rangeView; }
    /**
     * Returns DigitalSecondaryRankingActivity.requestSequence.
     */
    public static int getRequestSeq(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.requestSequence; }
    public static android.content.res.Resources getResourcesOf(android.view.View target) { return target.getResources(); }
    public static android.widget.TextView getVersionView(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.versionView; }
    /** Equipment mode needs a signed-in user, so its topics come through the signed-in client. */
    public static boolean isLoggedInFlag(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.useNewLayout; }
    public static int min(int first, int second) { return Math.min(first, second); }
    /**
     * Returns the smaller of the two ints, like min.
     */
    public static int mixInts(int first, int second) { return Math.min(first, second); }
    /**
     * Returns DigitalSecondaryRankingActivity.getColor(id), a colour int.
     */
    public static int resolveFlag(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target, int id) { return target.getColor(id); }
    /**
     * A disabled EditText cannot take focus or input, and its theme usually greys it out.
     */
    public static void setEditable(android.widget.EditText target, boolean editable) { target.setEnabled(editable); }
    public static void setPaddingOf(android.view.View target, int left, int top, int right, int bottom) { target.setPadding(left, top, right, bottom); }
    /**
     * The size is in scaled pixels (sp).
     */
    public static void setTextSizeSp(android.widget.EditText target, float size) { target.setTextSize(size); }
    public static void setTextValue(android.widget.EditText target, String text) { target.setText(text); }
    /**
     * Removes only pending posts of that same Runnable instance.
     */
    public static void cancelRequest(android.os.Handler target, Runnable request) { target.removeCallbacks(request); }
    /** Compares dotted versions number by number; a missing part counts as 0, so "10" sorts above "9.1". */
    public static int compareVersions(String first, String second) {
        // Splitting on runs of non-digits keeps only the numbers; a leading non-digit leaves an
        // empty first part, so "v1.0" becomes "", "1", "0".
        String[] a = first.split("[^0-9]+");
        String[] b = second.split("[^0-9]+");
        // The loop runs to the longer part count, so "1.2" against "1.2.0" compares 0 with 0 at
        // the end and returns 0.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // An empty part counts as 0, so "v1.0" against "1.0" compares 0 with 1 first and
            // returns a negative number. A part with more digits than an int holds makes parseInt
            // throw NumberFormatException.
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                // The first differing part decides: "1.2.10" against "1.2.9" compares 10 with 9
                // and returns a positive number.
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
    public static android.view.View getChildAt(com.google.android.material.appbar.AppBarLayout target, int index) { return target.getChildAt(index); }
    public static int getColor(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target, int id) { return target.getColor(id); }
    public static int getColor(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target, int id) { return target.getColor(id); }
    public static android.content.Intent getIntent(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.getIntent(); }
    public static android.content.Intent getIntent(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.getIntent(); }
    public static int resolveId(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target, int id) { return target.getColor(id); }
    public static void setImageColor(android.widget.ImageView target, int color) { target.setColorFilter(color); }
    public static void setTextColor(android.widget.EditText target, int color) { target.setTextColor(color); }
    public static int minOf(int a, int b) { return Math.min(a, b); }
    /**
     * Returns activity.getColor(colorRes), a colour int.
     */
    public static int findView(android.app.Activity activity, int colorRes) { return activity.getColor(colorRes); }
    public static android.view.ViewParent getView(androidx.appcompat.widget.Toolbar toolbar) { return toolbar.getParent(); }
    public static void setColorFilter(android.widget.ImageView view, int color) { view.setColorFilter(color); }
    /**
     * Android's JSONObject.put with a null value removes the key.
     */
    public static org.json.JSONObject putString(org.json.JSONObject json, String name, String value) throws org.json.JSONException { return json.put(name, value); }
    public static void stopForegroundCompat(com.talverex.sailboat.push.NotificationKeepAliveService target, int flags) { target.stopForeground(flags); }
    public static void stopSelfSafely(com.talverex.sailboat.push.NotificationKeepAliveService target) { target.stopSelf(); }
    /**
     * Calls the static NotificationKeepAliveService.createNotificationChannel with the service as
     * its context.
     */
    public static void prepareForeground(com.talverex.sailboat.push.NotificationKeepAliveService target) { com.talverex.sailboat.push.NotificationKeepAliveService.createNotificationChannel(target); }
    public static void startForegroundCompat(com.talverex.sailboat.push.NotificationKeepAliveService target, int id, android.app.Notification notification) { target.startForeground(id, notification); }
    // The keep-alive service's guard: positive, so its junk branch is skipped.
    public static int getInitCounter() { return 1; }
    /**
     * The unguarded form of isChannelBlocked: it returns cancelStaleNotifications' answer
     * directly.
     */
    public static boolean isChannelAllowed(android.content.Context context) { return com.talverex.sailboat.push.NotificationCheckWorker.cancelStaleNotifications(context); }
    /**
     * Objects.equals is null-aware: two nulls are equal, and one null against a string is not.
     */
    public static boolean equalsName(String first, String second) { return java.util.Objects.equals(first, second); }
    /**
     * Returns NotificationCheckWorker.shouldNotify's answer for the two strings.
     */
    public static boolean isPhotoReady(android.content.Context context, String username, String token) { return com.talverex.sailboat.push.NotificationCheckWorker.shouldNotify(context, username, token); }
    public static long optLongOf(org.json.JSONObject json, String key) { return json.optLong(key); }
    /**
     * A null text becomes "", and trim strips leading and trailing characters up to U+0020.
     */
    public static String trimValue(String text) { return text == null ? "" : text.trim(); }
    public static int indexOfText(String text, int ch) { return text.indexOf(ch); }
    public static int lastIndexOfText(String text, int ch) { return text.lastIndexOf(ch); }
    public static int lengthOfText(String text) { return text.length(); }
    public static int idOf(android.service.notification.StatusBarNotification notification) { return notification.getId(); }
    /**
     * Returns PrivacyActivity.loading.
     */
    public static boolean isOfflineState(com.talverex.sailboat.setting.PrivacyActivity target) { return target.loading; }
    public static void setRunnable(View view, Runnable runnable) { view.post(runnable); }
    // After a configuration change the HDR state is worked out again on the next frame.
    public static void updateOrientation(View view, Runnable refresh) { view.post(refresh); }
    public static android.os.Handler getHandler(com.talverex.sailboat.setting.HdrImageTestActivity target) { return target.mainHandler; }
    /**
     * Removes pending posts of runnable from the handler; it enables nothing.
     */
    public static void setEnabled(android.os.Handler handler, Runnable runnable) { handler.removeCallbacks(runnable); }

    // ---- profile ----
    public static int lengthOf(String text) { return text.length(); }
    public static android.content.res.Resources.Theme getTheme(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.getTheme(); }
    public static android.content.Intent getIntentFrom(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.getIntent(); }
    public static void putTextExtra(android.content.Intent r, String key, String value) { r.putExtra(key, value); }
    public static android.widget.Toast formatMessage(com.talverex.sailboat.Activity.community.profile.EditProfile r, String text, int duration) { return android.widget.Toast.makeText(r, text, duration); }
    /**
     * Returns EditProfile.age.
     */
    public static int getMonth(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.age; }
    // ---- settings ----
    public static void setLoadingState(com.talverex.sailboat.setting.PrivacyActivity target, boolean loading) { target.loading = loading; }
    /**
     * Returns EditProfile.adapter, like getAdapterDialog below.
     */
    public static app.picker.CityPickerDialog findChatScreen(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.adapter; }
    public static app.picker.CityPickerDialog getAdapterDialog(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.adapter; }
    /**
     * Calls AvatarAccessoriesActivity.updateSubmitButton().
     */
    public static void syncButtonState(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) { r.updateSubmitButton(); }
    // ---- community ----
    public static int getColorRes(com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity target, int arg0) { return target.getColor(arg0); }
    /** The view's parent, which the callers cast to what they placed it in. */
    public static Object unwrapView(android.view.View target) { return target.getParent(); }
    /**
     * Returns MyRepliesActivity.pageState.
     */
    public static app.insets.WindowInsetsWatcher insetsWatcherOf(com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity target) { return target.pageState; }

    // ---- equipment ----
    public static void setPadding(android.view.View target, int left, int top, int right, int bottom) { target.setPadding(left, top, right, bottom); }
    // ---- apps ----
    public static app.appversions.AppContributorsViewModel findViewModel(com.talverex.sailboat.Activity.community.apps.AppContributorsActivity target) { return target.contributorsViewModel; }
    public static okhttp3.OkHttpClient getHttpCall(com.talverex.sailboat.Activity.community.apps.AppDownloadService target) { return target.downloader; }
    public static android.content.Intent getIntentObject(com.talverex.sailboat.Activity.community.apps.AppStoreListActivity target) { return target.getIntent(); }
    public static android.view.ViewParent unwrap(androidx.appcompat.widget.Toolbar target) { return target.getParent(); }
    public static int resolveId(com.talverex.sailboat.Activity.community.apps.AppStoreListActivity target, int id) { return target.getColor(id); }
    /** Hidden resource id keys: they decode nothing, so each is 0. */
    public static int getPrimaryView() { return 0; }
    public static int getSecondaryView() { return 0; }
    public static int getBarView() { return 0; }
    // ---- start-login ----
    // The scanner's action button, built just before the toolbar takes it.
    public static app.largetitle.DialogButtonModel createBackButton(com.talverex.sailboat.Activity.QRCode.QrScannerActivity target) { return target.actionButton; }
    /**
     * Ignores target and reads the static AppDownloadManager.mainHandler.
     */
    public static android.os.Handler getMainHandler(com.talverex.sailboat.Activity.community.apps.AppDownloadService target) { return app.appversions.AppDownloadManager.mainHandler; }
    // ---- profile ----
    // The seed again, under the name the ranking screen reads it by.
    public static int offset = stateValue;
    /**
     * Returns RankingIndexActivity.getColor(id), a colour int.
     */
    public static int applyFlags(com.talverex.sailboat.Activity.community.profile.RankingIndexActivity target, int id) { return target.getColor(id); }
    /** The toolbar's parent, which the ranking screen casts to the app bar it sits in. */
    public static android.view.ViewParent wrapAppBar(androidx.appcompat.widget.Toolbar target) { return target.getParent(); }
    public static java.util.ArrayList getRankingStates(com.talverex.sailboat.Activity.community.profile.RankingIndexActivity target) { return target.pendingItems; }
    public static int getWindowColor(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target) { return target.windowColor; }
    /**
     * Returns EditProfile.company.
     */
    public static String currentRegion(com.talverex.sailboat.Activity.community.profile.EditProfile target) { return target.company; }
    /**
     * Rounds dp times density to the nearest pixel by adding 0.5 before truncating: 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5.0, so 5 pixels, and 16 dp at density 2.75 gives 44.5, so 44.
     * For negative dp the truncation moves towards zero, not to the nearest pixel.
     */
    public static int dpValue(com.talverex.sailboat.Activity.community.profile.EditProfile target, int dp) { return (int) (dp * target.getResources().getDisplayMetrics().density + 0.5f); }
    public static String formatLocale(java.util.Locale locale, String format, Object[] args) { return String.format(locale, format, args); }
    public static void loadProfile(com.talverex.sailboat.Activity.community.profile.EditProfile target, org.json.JSONObject payload, boolean emptyMode) { target.bindProfile(payload, emptyMode); }
    /**
     * EditProfile.viewModel.formBuilder must hold an ApiClient2, or the cast throws
     * ClassCastException.
     */
    public static app.upload.ApiClient2 getClientSource(com.talverex.sailboat.Activity.community.profile.EditProfile target) { return (app.upload.ApiClient2) target.viewModel.formBuilder; }
    /**
     * Returns EditProfile.hometown.
     */
    public static String currentFooter(com.talverex.sailboat.Activity.community.profile.EditProfile target) { return target.hometown; }
    public static app.community.feed.ViewConfig getViewConfig(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target) { return target.viewConfig; }
    // ---- settings ----
    /** Drops the queued work and interrupts the running task, as the screen goes away. */
    public static void removeCallbacks(java.util.concurrent.ExecutorService executor) { executor.shutdownNow(); }
    public static app.ui.settings.TruncatedTextRow getRootView(com.talverex.sailboat.setting.CacheManagementActivity target) { return target.currentView; }
    /**
     * Returns the static PrivacyActivity.classifyUrl result for the string.
     */
    public static String formatFooter(String mode) { return com.talverex.sailboat.setting.PrivacyActivity.classifyUrl(mode); }
    /**
     * Points the intent at an explicit class and returns the same intent.
     */
    public static android.content.Intent toComponent(android.content.Intent intent, android.content.Context context, Class cls) { return intent.setClass(context, cls); }

    // ---- home ----
    /** A list restored from saved state is not pulled again until it is reset. */
    public static boolean isPullDisabled(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.restored;
    }
    /** Today's date in that time zone (WeeklyPicksActivity.buildDateTitle). */
    public static java.time.LocalDate toLocalDate(java.time.ZoneId zone) {
        return java.time.LocalDate.now(zone);
    }
    /** 1 for Monday to 7 for Sunday. */
    public static int dayIndex(java.time.DayOfWeek day) {
        return day.getValue();
    }

    // ---- profile ----
    public static boolean isLoading(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) { return r.loading; }
    /**
     * Returns EditProfile.avatarUrl.
     */
    public static String currentSummary(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.avatarUrl; }
    public static void setRowFlag(app.ui.settings.TruncatedTextRow row, boolean enabled) { row.setEnabled(enabled); }
    public static void prepareRows(com.talverex.sailboat.Activity.community.profile.EditProfile r) { r.showBirthday(); }
    /**
     * This helper and the next three all return EditProfile.addressRow.
     */
    public static app.ui.settings.TruncatedTextRow firstRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.addressRow; }
    public static app.ui.settings.TruncatedTextRow getTextRowA(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.addressRow; }
    public static app.ui.settings.TruncatedTextRow findActivityRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.addressRow; }
    public static app.ui.settings.TruncatedTextRow getPhoneRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.addressRow; }
    /**
     * This helper and the next three all return EditProfile.birthdayField.
     */
    public static app.ui.settings.TruncatedTextRow secondRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.birthdayField; }
    public static app.ui.settings.TruncatedTextRow getTextRowB(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.birthdayField; }
    public static app.ui.settings.TruncatedTextRow findCardRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.birthdayField; }
    public static app.ui.settings.TruncatedTextRow getMailRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.birthdayField; }
    /**
     * This helper and the next two all return EditProfile.birthdayRow.
     */
    public static app.ui.settings.TruncatedTextRow thirdRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.birthdayRow; }
    public static app.ui.settings.TruncatedTextRow findAltRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.birthdayRow; }
    public static app.ui.settings.TruncatedTextRow getDateRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.birthdayRow; }
    public static String getSummaryFirst(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.company; }
    public static String getChatArgA(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.company; }
    public static String getPageUrl(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.hometown; }
    /**
     * Returns EditProfile.age, and the next helper returns EditProfile.day.
     */
    public static int getCardSubtitleId(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.age; }
    public static int getCardIconId(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.day; }
    public static app.upload.ForumClient getCallbackContainer(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.viewModel; }
    public static androidx.activity.result.ActivityResultLauncher getRequestCode(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.nicknameLauncher; }
    /**
     * Calls EditProfile.createGradientBackground() with no guard.
     */
    public static android.graphics.drawable.GradientDrawable getDefaultDrawable(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.createGradientBackground(); }

    // ---- topic ----
    public static void handleRatingAction(int boardId, RatingPlazaActivity activity, String user, String boardName) { TopicPublish.openRating(boardId, activity, user, boardName); }

    // ---- equipment ----
    public static RuntimeException rethrow$(Throwable e) { return rethrow(e); }

    // ---- home ----
    /** The toolbar becomes the support action bar of the screen it was built for; that action bar is handed back. */
    public static androidx.appcompat.app.ActionBar supportActionBarOf(androidx.appcompat.widget.Toolbar toolbar) {
        // The toolbar must have been inflated with the activity itself as its context; a wrapped
        // context such as a ContextThemeWrapper makes this cast throw ClassCastException.
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) toolbar.getContext();
        // setSupportActionBar throws IllegalStateException when the activity's theme already
        // supplies a window action bar, so the screen's theme has to be a NoActionBar one.
        activity.setSupportActionBar(toolbar);
        // After setSupportActionBar, the support action bar is a wrapper around this toolbar, so
        // titles and navigation set on it show in the toolbar.
        return activity.getSupportActionBar();
    }
}
