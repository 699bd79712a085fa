/*
 * Gives other classes one static entry point for reading fields and calling methods on the app's
 * activities, Android views and library objects, most of which arrive typed as Object and are cast
 * inside. Most methods first read an int from a guard function and compare it with zero. When the
 * test passes they cast and forward the call; when it fails they skip the call and return null, 0
 * or false. The local guard functions flagValue, liveState, baseFlag, getGuardValue, apiGate and
 * the unqualified stateCode return 1, while StringDecoder, PushCallHelper and PhotographyAccessors
 * supply the other guard values. Later groups take typed receivers and forward one call with no
 * guard, rebuild strings by XORing slices of short tables through decodeChars, or hand a String
 * argument back unchanged. The only static state is the public seed fields copied from baseValue
 * and the counter behind nextId.
 */
package com.talverex.sailboat.Activity.community.live;

import app.adapter.EquipmentAdapter;
import android.os.Build;

import app.avatar.AvatarView;

import app.ui.settings.SettingItem;
import app.ui.settings.TruncatedTextRow;
import app.community.feed.AiSummaryView;

import app.galaxy.ui.BannerPager;

import app.appversions.AppDownloadButton;

import app.largetitle.DialogButtonModel;
import app.largetitle.LargeTitleScaffold;
import app.topic.ItemState;
import app.discover.FeaturedView;

import app.dispatch.MenuPopup;

import app.listeners.HdrTestRunnable;

import android.animation.Animator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.AboutApp;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import com.talverex.sailboat.setting.PrivacyActivity;
import com.talverex.sailboat.setting.ThemeActivity;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import app.refresh.PullToRefreshLayout;
import app.sheet.BottomSheetDialog;
import app.community.detail.PostPage;
import app.auth.FeedPage;
import app.chat.ChatActivityHolder;
import app.upload.ForumClient;
import app.login.PasswordLoginModel;
import app.discover.ProfileCardView;
import android.animation.StateListAnimator;
import android.animation.TimeInterpolator;
import android.app.Notification;
import android.content.ContentValues;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import app.ui.ThemeStyler;
import app.widget.expandable.CenteredHintEditText;
import app.community.feed.StatusPanel;
import selector.TopicSelector;
import app.ui2.ChatRoute;
import app.galaxy.ui.GalaxyBottomBar;
import app.grid.GridConfig;
import app.activity.SortTabBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.Window;
import com.talverex.sailboat.Activity.Notifications;
import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Utils.media.ImageCacheGlideModule;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import com.google.android.material.appbar.AppBarLayout;
import okhttp3.internal.connection.RealCall;
import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.WindowManager;
import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import java.lang.ref.Reference;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.community.feed.ViewConfig;
import repository.FavoritesRepository;
import app.topic.TopicBoardTask;
import app.picker.ExpandableCardView;
import app.chat2.PostDraftStore;
import androidx.activity.result.ActivityResultLauncher;
import androidx.viewpager2.widget.ViewPager2;
import app.discover.AppListView;
import app.adapter.ActivityHolder;
import android.graphics.Canvas;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.setting.NotificationSettingsActivity;
import java.util.concurrent.ExecutorService;
import app.community.detail.CommentInputDialog;
import app.community.detail.PostDetailOverlay;
import app.discover.NewsPageView;
import app.sheet.ConfirmDialog;
import app.search.view.SearchResultAdapter;
import app.emoji2.StickerEditText;
import app.glass.LiquidGlassLayout;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.IBinder;
import android.text.TextWatcher;
import android.widget.GridLayout;
import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import app.notifications.ArticleSaver;
import app.community.feed.PostListAdapter;
import app.discover.VideoFeedView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.push.NotificationCheckWorker;
import java.io.IOException;
import java.text.DateFormat;
import java.util.AbstractCollection;
import java.util.Calendar;
import java.util.Date;
import android.view.Display;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.widget.RoundedCardView;

// Static helpers that cast their arguments and read fields or call methods on activities
// and views, each behind a guard check.
public class LiveViewAccessors {
    /**
     * Declared before the alias fields on the next line because static initializers run in textual
     * order. Each alias copies the value once, when the class initializes. baseValue is public and
     * not final, so a later write to it leaves KEY, mask, seed and the other aliases holding the
     * old value; each alias must be written on its own.
     */
    public static int baseValue = -479;
    /** The same seed, as the other classes read it. */
    public static int KEY = baseValue, mask = baseValue, seedD = baseValue, xorKey = baseValue, xorKeyB = baseValue, xorKeyC = baseValue, KEY_B = baseValue, KEY_D = baseValue, KEY_G = baseValue, SEED = baseValue, base = baseValue, baseMask = baseValue, bias = baseValue, constant = baseValue, errorMask = baseValue, flagMask = baseValue, keyD = baseValue, keyMask = baseValue, lengthKey = baseValue, liveKey = baseValue, offsetD = baseValue, offsetE = baseValue, pendingFlags = baseValue, seed = baseValue, seedFlagB = baseValue;

    // XORs a slice of the table with the key to rebuild a string.
    public static String decodeChars(short[] t, int seed, int length, int key) {
        // The output buffer is sized by length alone. A negative length throws
        // NegativeArraySizeException here, before the table is touched, and length 0 skips the
        // loop.
        char[] out = new char[length];
        for (int idx = 0; idx < length; idx++) {
            // t[seed + idx] is a short, widened with its sign to int before the XOR; the (char)
            // cast then keeps the low 16 bits. Example with made-up values: t = {72, 100}, seed 0,
            // length 2, key 1 gives 72^1 = 73 'I' and 100^1 = 101 'e', so "Ie". If seed + length
            // runs past t.length, ArrayIndexOutOfBoundsException is thrown partway through the
            // loop.
            out[idx] = (char) (t[seed + idx] ^ key);
        }
        // new String(char[]) copies the buffer, so the returned string does not change with out.
        // Every table-decoding alias further down returns the result of this method.
        return new String(out);
    }

    public static void setSelectionIfEnabled(Object tag, int start, int end) {
        // The guard value comes from StringDecoder and must be strictly positive; zero also skips
        // the selection.
        int k = StringDecoder.guardLevel();
        // When the guard passes, EditText.setSelection throws IndexOutOfBoundsException if start
        // or end lies outside the current text. A tag that is not an EditText throws
        // ClassCastException.
        if (k > 0) {
            ((EditText) tag).setSelection(start, end);
        }
    }

    public static String optStringOrNull(Object tag, Object a, Object b) {
        // flagValue returns the constant 1, so k is 1 and the lookup below always runs; the null
        // branch is taken only if flagValue changes.
        int k = flagValue();
        // optString returns the fallback b when key a is missing. Example: for {"name":"x"} with a
        // = "age" and b = "?", the result is "?". A non-String a or b throws ClassCastException
        // before the lookup.
        return k >= 0 ? ((JSONObject) tag).optString((String) a, (String) b) : null;
    }

    public static ArrayList getGalaxyList(Object tag) {
        // This guard comes from PhotographyAccessors and is compared against zero with <= 0, the
        // reverse sense of most guards in the first group.
        int k = PhotographyAccessors.getXorKey();
        // Returns the galaxy screen's own list object rather than a copy, so callers that add or
        // remove items change what that screen holds.
        return k <= 0 ? ((galaxy) tag).itemList : null;
    }

    public static boolean isAbstractMapEmpty(Object tag) {
        // With flagValue fixed at 1, the test k >= 0 holds and isEmpty is always evaluated.
        int k = flagValue();
        // A null tag throws NullPointerException once the guard passes; the false fallback is
        // reached only when the guard fails.
        return k >= 0 ? ((AbstractMap) tag).isEmpty() : false;
    }

    public static String defaultLabel() {
        int k = PhotographyAccessors.getXorKey();
        // The literal comes back only while the PhotographyAccessors value is negative; at zero or
        // above the caller gets null and must handle it.
        return k < 0 ? "\u06e7\u06e8\u06e5" : null;
    }

    public static void setContentViewSafe(Object tag, Object view) {
        // flagValue is 1, so the activity's content is replaced on every call.
        int k = flagValue();
        // setContentView(View) discards the activity's previous content hierarchy and installs
        // view as the only content child.
        if (k >= 0) {
            ((AppCompatActivity) tag).setContentView((View) view);
        }
    }

    public static String publishTitle(Object tag) {
        int k = PushCallHelper.pushLevel();
        // The tag is passed as a String to the static TopicPublish.buildTitle. No TopicPublish
        // instance is needed, and the call runs only when the PushCallHelper level is zero or
        // more.
        return k >= 0 ? TopicPublish.buildTitle((String) tag) : null;
    }

    public static void addAttachListener(Object tag, Object observer) {
        int k = StringDecoder.guardLevel();
        // A strictly positive StringDecoder level is required. The observer is added alongside any
        // listeners already attached; nothing is replaced.
        if (k > 0) {
            ((View) tag).addOnAttachStateChangeListener((View.OnAttachStateChangeListener) observer);
        }
    }

    public static void setEquipmentInfo(Object tag, Object info) {
        int k = StringDecoder.guardLevel();
        // The info argument must be a JSONObject; the cast happens inside the guarded branch, so a
        // wrong type is reported only when the guard passes.
        if (k > 0) {
            ((MyEquipmentActivity) tag).setEquipmentInfo((JSONObject) info);
        }
    }

    public static LargeTitleScaffold bindingHolderOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        // Reads the large-title scaffold field straight from the downloads screen; null means
        // either the guard failed or the field itself is null.
        return k >= 0 ? ((AppDownloadsActivity) tag).largeTitleScaffold : null;
    }

    public static void setSpanSafe(Object tag, Object span, int start, int end, int flags) {
        int k = PushCallHelper.pushLevel();
        // Needs a strictly positive push level. setSpan throws IndexOutOfBoundsException when
        // start or end is outside the builder's length or end is before start; flags pick how the
        // span grows when text is inserted at its edges.
        if (k > 0) {
            ((SpannableStringBuilder) tag).setSpan(span, start, end, flags);
        }
    }

    public static int screenWidthDpOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        // Configuration.screenWidthDp is measured in dp and is 0 when undefined, so the 0 fallback
        // and an undefined width look the same to the caller.
        return k > 0 ? ((Configuration) tag).screenWidthDp : 0;
    }

    public static void setFiltersSafe(Object tag, Object filters) {
        int k = flagValue();
        // setFilters replaces every existing input filter; passing an empty array removes all of
        // them, including any length limit set earlier.
        if (k >= 0) {
            ((TextView) tag).setFilters((InputFilter[]) filters);
        }
    }

    public static LinearLayout bottomPanelOf(Object tag) {
        int k = flagValue();
        // flagValue is 1, so the strict test passes and the bottom panel field is returned.
        return k > 0 ? ((PhotoSubmissionActivity) tag).bottomPanel : null;
    }

    public static void openDatePickerSafe(Object tag) {
        int k = StringDecoder.guardLevel();
        // Opens the profile editor's date picker. The call is skipped only when the StringDecoder
        // level is negative.
        if (k >= 0) {
            ((EditProfile) tag).openDatePicker();
        }
    }

    public static AiSummaryView aiSummaryOf(Object tag) {
        int k = StringDecoder.guardLevel();
        // Returns the AI summary view held by the post detail screen; null when the level is
        // negative or the field is still unset.
        return k >= 0 ? ((TopicPostDetail) tag).aiSummaryView : null;
    }

    public static ImageView avatarViewOf(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((TopicBoard) tag).avatarView : null;
    }

    public static BannerPager favoritesHelperOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        // Here the getXorKey value must be strictly negative, unlike getGalaxyList above, which
        // also accepts zero.
        return k < 0 ? ((galaxy) tag).bannerPager : null;
    }

    public static int scrollStateOf(Object tag) {
        int k = StringDecoder.guardLevel();
        // getScrollState returns 0 for idle, 1 for dragging and 2 for settling. The 0 fallback
        // matches idle, so a caller cannot tell a skipped read from an idle list.
        return k >= 0 ? ((RecyclerView) tag).getScrollState() : 0;
    }

    public static int viewFlagOf(Object tag) {
        int k = flagValue();
        // With flagValue at 1, the post detail screen's viewFlag field is read on every call.
        return k >= 0 ? ((TopicPostDetail) tag).viewFlag : 0;
    }

    public static String secondLabel() {
        int k = PushCallHelper.pushLevel();
        // Returns a fixed literal only for a strictly positive push level; zero and below give
        // null.
        return k > 0 ? "\u06e7\u06e8\u06e8" : null;
    }

    public static JSONArray appendJsonSafe(Object tag, Object value) {
        int k = PhotographyAccessors.getXorKey();
        // JSONArray.put returns the same array it was called on, so the result can be chained;
        // null comes back only when getXorKey is positive.
        return k <= 0 ? ((JSONArray) tag).put(value) : null;
    }

    public static DialogButtonModel dialogButtonModelOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        // Reads the equipment screen's dialog button model when the push level is zero or more.
        return k >= 0 ? ((MyEquipmentActivity) tag).dialogButtonModel : null;
    }

    public static void setupSystemUiSafe(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        // Forwards to the live room's setupSystemUi when getXorKey is zero or below; the method
        // name promises safety only in the sense that the call may be skipped.
        if (k <= 0) {
            ((LiveRoomActivity) tag).setupSystemUi();
        }
    }

    public static ClipData clipDataUri(Object tag, Object label, Object uri) {
        int k = StringDecoder.guardLevel();
        // ClipData.newUri asks the resolver for the MIME types behind uri, so it can touch the
        // content provider; label is the user-visible description of the clip.
        return k > 0 ? ClipData.newUri((ContentResolver) tag, (CharSequence) label, (Uri) uri) : null;
    }

    public static ArrayList selectedItemsOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k < 0 ? ((VideoPublishActivity) tag).selectedItems : null;
    }

    public static InputStream openInputStreamSafe(Object tag, Object uri) throws FileNotFoundException {
        // flagValue is 1, so the stream is always opened.
        int k = flagValue();
        // openInputStream throws FileNotFoundException when the provider cannot open uri, and that
        // propagates to the caller. The caller owns the returned stream and must close it; null
        // can also come back from the provider itself.
        return k > 0 ? ((ContentResolver) tag).openInputStream((Uri) uri) : null;
    }

    public static AudioAttributes buildAudioAttributes(Object tag) {
        int k = flagValue();
        // flagValue is 1, so build() always runs and returns the immutable attributes configured
        // on the builder so far.
        return k >= 0 ? ((AudioAttributes.Builder) tag).build() : null;
    }

    public static EquipmentAdapter equipmentAdapterOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        // Returns the equipment list adapter, so callers can notify it after changing the list it
        // shows.
        return k >= 0 ? ((MyEquipmentActivity) tag).equipmentAdapter : null;
    }

    public static void requestLayoutSafe(Object tag) {
        int k = PushCallHelper.pushLevel();
        // requestLayout schedules a measure and layout pass for this view and its ancestors; it
        // does not run the pass right away.
        if (k >= 0) {
            ((View) tag).requestLayout();
        }
    }

    public static boolean contentLoadedOf(Object tag) {
        int k = StringDecoder.guardLevel();
        // Reads the topic picker's loaded flag; false is both the unloaded value and the result of
        // a failed guard.
        return k >= 0 ? ((TopicSelectActivity) tag).loaded : false;
    }

    public static TruncatedTextRow nameFieldOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        // A strictly positive push level is needed to read the name field; zero yields null.
        return k > 0 ? ((EditProfile) tag).nameField : null;
    }

    public static boolean isFlagOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        // The guard passes at zero or below, and the search screen's searchFlag field is returned
        // as is.
        return k <= 0 ? ((search) tag).searchFlag : false;
    }

    public static void openTopicPostSafe(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        // The search screen opens its topic post only for a strictly negative getXorKey value.
        if (k < 0) {
            ((search) tag).openTopicPost();
        }
    }

    public static String thirdLabel() {
        int k = StringDecoder.guardLevel();
        // The literal is returned for a strictly positive StringDecoder level and null otherwise.
        return k > 0 ? "\u06e6\u06e4\u06df" : null;
    }

    public static boolean isDetailFetchEnabled(Object tag) {
        int k = flagValue();
        // flagValue is 1, so k > 0 holds and the topic board's detailFetchEnabled field is read on
        // every call.
        return k > 0 ? ((TopicBoard) tag).detailFetchEnabled : false;
    }

    public static Dialog dialogOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        // Returns the dialog the post detail screen holds, or null; callers should check for null
        // before dismissing it.
        return k > 0 ? ((TopicPostDetail) tag).dialog : null;
    }

    public static int pageIndexOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        // Reads the galaxy screen's page index; 0 is both a valid first page and the fallback for
        // a failed guard.
        return k >= 0 ? ((galaxy) tag).pageIndex : 0;
    }

    public static void addSuppressedSafe(Object tag, Object thr) {
        int k = PushCallHelper.pushLevel();
        // Throwable.addSuppressed throws IllegalArgumentException when thr is the same object as
        // tag and NullPointerException when thr is null.
        if (k > 0) {
            ((Throwable) tag).addSuppressed((Throwable) thr);
        }
    }

    public static String summaryOf(Object tag) {
        int k = flagValue();
        // flagValue is 1, so getSummary is called on every use.
        return k > 0 ? ((TopicPostDetail) tag).getSummary() : null;
    }

    public static ImageView.ScaleType centerCropScaleType() {
        int k = PushCallHelper.pushLevel();
        // CENTER_CROP scales the image up or down until it covers the view on both axes, then
        // crops what overflows.
        return k > 0 ? ImageView.ScaleType.CENTER_CROP : null;
    }

    public static FeaturedView listAdapterOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k < 0 ? ((galaxy) tag).featuredView : null;
    }

    public static ViewPropertyAnimator setAnimatorListenerSafe(Object tag, Object listener) {
        int k = StringDecoder.guardLevel();
        // setListener replaces any listener set before on this animator, and null clears it; the
        // animator is returned so calls can be chained.
        return k > 0 ? ((ViewPropertyAnimator) tag).setListener((Animator.AnimatorListener) listener) : null;
    }

    public static boolean isFirstLoad(Object tag) {
        int k = StringDecoder.guardLevel();
        // The galaxy screen's firstLoad field is read only for a strictly positive StringDecoder
        // level.
        return k > 0 ? ((galaxy) tag).firstLoad : false;
    }

    public static boolean getBooleanExtraSafe(Object tag, Object key, boolean fallback) {
        int k = StringDecoder.guardLevel();
        // Inside the guard, a missing key yields the caller's fallback. When the guard fails the
        // method returns false, not that fallback.
        return k >= 0 ? ((Intent) tag).getBooleanExtra((String) key, fallback) : false;
    }

    public static void deleteChannelSafe(Object tag, Object id) {
        int k = StringDecoder.guardLevel();
        // deleteNotificationChannel needs API 26 or later; the id must match the one the channel
        // was created with.
        if (k >= 0) {
            ((NotificationManager) tag).deleteNotificationChannel((String) id);
        }
    }

    public static boolean isTopicFlag(Object tag) {
        int k = StringDecoder.guardLevel();
        return k >= 0 ? ((TopicPostDetail) tag).topicFlag : false;
    }

    public static MenuPopup menuPopupOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        // Returns the app editor's popup when getXorKey is zero or below.
        return k <= 0 ? ((AppEditorActivity) tag).popup : null;
    }

    public static boolean isAdapterSet(Object tag) {
        int k = PushCallHelper.pushLevel();
        // Reads the adapterSet flag that the post detail screen keeps; needs a strictly positive
        // push level.
        return k > 0 ? ((TopicPostDetail) tag).adapterSet : false;
    }

    public static boolean isAutoPlayEnabled(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        return k <= 0 ? ((galaxy) tag).autoPlayEnabled : false;
    }

    public static void saveProfileSafe(Object tag, Object a, Object b, Object c, Object d, int e) {
        int k = PhotographyAccessors.getXorKey();
        if (k <= 0) {
            // The tag is cast to the JSONObject and a to d to Strings, then all go with e to the
            // static Profile.saveProfile; any wrong argument type throws ClassCastException before
            // the save.
            Profile.saveProfile((JSONObject) tag, (String) a, (String) b, (String) c, (String) d, e);
        }
    }

    public static String fourthLabel() {
        int k = StringDecoder.guardLevel();
        // Returns the literal for any StringDecoder level of zero or more.
        return k >= 0 ? "\u06e6\u06e3\u06e3" : null;
    }

    public static String fifthLabel() {
        int k = PushCallHelper.pushLevel();
        // Returns the literal only for a strictly positive push level.
        return k > 0 ? "\u06e7\u06df\u06e1" : null;
    }

    public static HdrTestRunnable hdrTestRunnableOf(Object tag) {
        int k = StringDecoder.guardLevel();
        // Returns the HDR test screen's runnable; getResumedField further down reads the same
        // field with no guard.
        return k > 0 ? ((HdrImageTestActivity) tag).testRunnable : null;
    }

    public static ArrayList searchResults() {
        int k = flagValue();
        // flagValue is 1, so the static search result list is always returned, as the shared list
        // itself and not a copy.
        return k >= 0 ? search.resultList : null;
    }

    public static boolean listContains(Object tag, Object item) {
        int k = StringDecoder.guardLevel();
        // ArrayList.contains compares with equals, so an item that is equal but not the same
        // object still counts as present.
        return k > 0 ? ((ArrayList) tag).contains(item) : false;
    }

    public static AppDownloadButton downloadButtonOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        // Reads the topic board's download button when getXorKey is zero or below.
        return k <= 0 ? ((TopicBoard) tag).downloadButton : null;
    }

    public static TruncatedTextRow versionRowOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        // The about screen's version row is returned only for a strictly negative getXorKey value.
        return k < 0 ? ((AboutApp) tag).versionRow : null;
    }

    public static int topicTypeOf(Object tag) {
        int k = StringDecoder.guardLevel();
        // Reads the topic type chosen in the topic creation screen; 0 is also the fallback.
        return k >= 0 ? ((TopicCreateActivity) tag).topicType : 0;
    }

    public static boolean isLoadedOf(Object tag) {
        int k = StringDecoder.guardLevel();
        // Reads the post detail screen's loaded field; compare isTopicExpanded, which calls
        // isLoaded() instead.
        return k > 0 ? ((TopicPostDetail) tag).loaded : false;
    }

    public static boolean getBundleBoolean(Object tag, Object key) {
        int k = flagValue();
        // flagValue is 1, so the lookup runs. BaseBundle.getBoolean returns false when the key is
        // missing or maps to another type.
        return k >= 0 ? ((BaseBundle) tag).getBoolean((String) key) : false;
    }

    public static void setTintSafe(Object tag, int color) {
        int k = StringDecoder.guardLevel();
        // setTint applies a single-colour tint to the drawable; color is an ARGB int.
        if (k >= 0) {
            ((Drawable) tag).setTint(color);
        }
    }

    public static int currentTabOf(Object tag) {
        int k = PhotographyAccessors.getXorKey();
        // Reads the profile screen's current tab index when getXorKey is strictly negative.
        return k < 0 ? ((Profile) tag).currentTab : 0;
    }

    public static void publishVideoSafe(Object tag) {
        int k = PushCallHelper.pushLevel();
        // Starts the video screen's publish only for a strictly positive push level.
        if (k > 0) {
            ((VideoPublishActivity) tag).publish();
        }
    }

    public static boolean isOwnProfile(Object tag) {
        // flagValue is 1, so the profile screen's ownProfile field is always read.
        int k = flagValue();
        return k > 0 ? ((Profile) tag).ownProfile : false;
    }

    public static ProgressBar progressBarOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        // Returns the replies screen's loading bar; getLoadingBar below also accepts this screen.
        return k > 0 ? ((MyRepliesActivity) tag).loadingBar : null;
    }

    public static GradientDrawable.Orientation leftRightOrientation() {
        int k = PhotographyAccessors.getXorKey();
        // LEFT_RIGHT draws a gradient's first colour at the left edge and its last colour at the
        // right.
        return k <= 0 ? GradientDrawable.Orientation.LEFT_RIGHT : null;
    }

    public static SettingItem settingItemOf(Object tag) {
        int k = StringDecoder.guardLevel();
        // Returns the theme screen's settings panel; getSettingsPanel further down reads the same
        // field with no guard.
        return k >= 0 ? ((ThemeActivity) tag).settingsPanel : null;
    }

    public static ItemState itemStateOf(Object tag) {
        int k = StringDecoder.guardLevel();
        // Returns the search screen's item state for any StringDecoder level of zero or more.
        return k >= 0 ? ((search) tag).itemState : null;
    }

    public static MenuPopup privacyMenuPopupOf(Object tag) {
        int k = flagValue();
        // flagValue is 1, so the privacy screen's menu popup is always returned.
        return k > 0 ? ((PrivacyActivity) tag).menuPopup : null;
    }

    public static Long postIdOf(Object tag) {
        int k = StringDecoder.guardLevel();
        // The result is a boxed Long, so null can mean a failed guard or a post id that was never
        // set.
        return k >= 0 ? ((TopicPostDetail) tag).postId : null;
    }

    public static String getStringExtraSafe(Object tag, Object key) {
        int k = PushCallHelper.pushLevel();
        // getStringExtra returns null when the intent has no extra under key or holds a non-String
        // there.
        return k >= 0 ? ((Intent) tag).getStringExtra((String) key) : null;
    }

    public static int currentPageOf(Object tag) {
        int k = PushCallHelper.pushLevel();
        // Reads the post detail screen's current page; 0 is both a real page value and the
        // fallback.
        return k >= 0 ? ((TopicPostDetail) tag).currentPage : 0;
    }

    public static String sixthLabel() {
        int k = StringDecoder.guardLevel();
        // Returns the literal for any StringDecoder level of zero or more.
        return k >= 0 ? "\u06e6\u06e2\u06df" : null;
    }

    public static void setAtomicSafe(Object tag, int value) {
        int k = PhotographyAccessors.getXorKey();
        // AtomicInteger.set writes value with volatile semantics; it is skipped unless getXorKey
        // is strictly negative.
        if (k < 0) {
            ((AtomicInteger) tag).set(value);
        }
    }

    public static Handler handlerOf(Object tag) {
        int k = StringDecoder.guardLevel();
        // Returns the equipment screen's Handler; getExecutor further down reads a different
        // field, mainHandler.
        return k >= 0 ? ((AddEquipmentActivity) tag).handler : null;
    }

    public static void startSearchSafe(Object tag) {
        int k = PushCallHelper.pushLevel();
        // The search runs only for a strictly positive push level.
        if (k > 0) {
            ((search) tag).startSearch();
        }
    }

    public static TextView titleViewOf(Object tag) {
        int k = StringDecoder.guardLevel();
        // Returns the price ladder screen's title view for a strictly positive StringDecoder
        // level.
        return k > 0 ? ((PhonePriceLadderActivity) tag).titleView : null;
    }

    // ---- members from LiveViewAccessors.2.java ----

    public static ViewPropertyAnimator setInterpolator(Object o, Object o1) {
        // The interpolator shapes the animator's timing curve; the same animator comes back for
        // chaining.
        return PushCallHelper.pushState() >= 0
                ? ((ViewPropertyAnimator) o).setInterpolator((TimeInterpolator) o1) : null;
    }

    public static PostPage getTopicPostDetailPostPage() {
        // Reads a static field of TopicPostDetail, so the value is shared by all post detail
        // screens rather than held per instance.
        return PushCallHelper.pushState() > 0 ? TopicPostDetail.postPage : null;
    }

    public static PullToRefreshLayout getGalaxyRefreshLayout(Object o) {
        // The refresh layout is returned only for a strictly positive decoder state.
        return StringDecoder.decoderState() > 0 ? ((galaxy) o).refreshLayout : null;
    }

    public static boolean jsonHas(Object o, Object o1) {
        // liveState returns 1, so has() always runs; it reports true even when the key maps to
        // JSONObject.NULL.
        return liveState() >= 0 ? ((JSONObject) o).has((String) o1) : false;
    }

    public static boolean isCollectionEmpty(Object o) {
        // Works for any Collection; a null argument throws NullPointerException once the guard
        // passes.
        return PushCallHelper.pushState() > 0 ? ((Collection) o).isEmpty() : false;
    }

    public static Uri insertContent(Object o, Object o1, Object o2) {
        // ContentResolver.insert returns the Uri of the new row, and the provider may return null;
        // that null looks the same as a failed guard.
        return PhotographyAccessors.photoState() < 0 ? ((ContentResolver) o).insert((Uri) o1, (ContentValues) o2) : null;
    }

    public static void photoSubmissionLoadData(Object o) {
        // Loads the photo submission data only for a strictly negative photo state.
        if (PhotographyAccessors.photoState() < 0) {
            ((PhotoSubmissionActivity) o).loadData();
        }
    }

    public static LinearLayout getKeywordContainer(Object o) {
        // Returns the blocked-keywords container when the photo state is zero or below.
        return PhotographyAccessors.photoState() <= 0 ? ((BlockedKeywordsActivity) o).keywordContainer : null;
    }

    public static String marks666() {
        // liveState is 1, so this literal is returned on every call.
        return liveState() >= 0 ? "\u06e6\u06e6\u06e6" : null;
    }

    public static boolean isTopicBoardLoading(Object o) {
        // Reads the topic board's loading flag for a strictly positive push state.
        return PushCallHelper.pushState() > 0 ? ((TopicBoard) o).loading : false;
    }

    public static int getRankingPage(Object o) {
        // liveState is 1, so k > 0 holds and the ranking screen's page field is always read.
        return liveState() > 0 ? ((DigitalSecondaryRankingActivity) o).page : 0;
    }

    public static int getEditProfileSelectedPosition(Object o) {
        // Reads the profile editor's selected position; 0 is also the fallback.
        return PushCallHelper.pushState() >= 0 ? ((EditProfile) o).selectedPosition : 0;
    }

    public static int getDraftCount(Object o) {
        // Reads the drafts screen's draft count for any decoder state of zero or more.
        return StringDecoder.decoderState() >= 0 ? ((PostDraftsActivity) o).draftCount : 0;
    }

    public static BottomSheetDialog getPhotoListBottomSheet(Object o) {
        return StringDecoder.decoderState() >= 0 ? ((PhotoActivityListActivity) o).bottomSheetDialog : null;
    }

    public static void addToTopicPublishContainer(Object o, Object o1, int i) {
        if (StringDecoder.decoderState() >= 0) {
            // Forwards to the static TopicPublish.addToContainer with the view, the container and
            // the int i in that order.
            TopicPublish.addToContainer((View) o, (LinearLayout) o1, i);
        }
    }

    public static TextView[] getTopicBoardTabViews(Object o) {
        // Returns the topic board's tab view array itself, so writes to its slots change the
        // board's tabs.
        return PushCallHelper.pushState() > 0 ? ((TopicBoard) o).tabViews : null;
    }

    public static PullToRefreshLayout getAvatarAccessoriesRefreshLayout(Object o) {
        // Returns the avatar accessories screen's refresh layout when the photo state is zero or
        // below.
        return PhotographyAccessors.photoState() <= 0 ? ((AvatarAccessoriesActivity) o).refreshLayout : null;
    }

    public static PullToRefreshLayout getFavoritesRefreshLayout(Object o) {
        // Returns the favorites screen's refresh layout for any decoder state of zero or more.
        return StringDecoder.decoderState() >= 0 ? ((favorites) o).refreshLayout : null;
    }

    public static String marks807() {
        // Returns the literal for any decoder state of zero or more.
        return StringDecoder.decoderState() >= 0 ? "\u06e8\u06e0\u06e7" : null;
    }

    public static int getLiveRoomViewerCount(Object o) {
        // Reads the live room's viewer count for a strictly positive decoder state.
        return StringDecoder.decoderState() > 0 ? ((LiveRoomActivity) o).viewerCount : 0;
    }

    public static void setDefaultNightMode(int i) {
        // liveState is 1, so the mode is always applied; applyMode further down forwards here.
        if (liveState() > 0) {
            // AppCompatDelegate.setDefaultNightMode sets the night mode for the whole process, and
            // AppCompat recreates running activities whose resolved mode changes.
            AppCompatDelegate.setDefaultNightMode(i);
        }
    }

    public static boolean isAddEquipmentEditMode(Object o) {
        return PushCallHelper.pushState() > 0 ? ((AddEquipmentActivity) o).editMode : false;
    }

    public static void setStroke(Object o, int i, int i1) {
        // setStroke takes the width in pixels and the colour as ARGB; it needs a strictly positive
        // decoder state.
        if (StringDecoder.decoderState() > 0) {
            ((GradientDrawable) o).setStroke(i, i1);
        }
    }

    public static String getChannelId(Object o) {
        // Notification.getChannelId needs API 26 or later; null can mean no channel or a failed
        // guard.
        return PhotographyAccessors.photoState() < 0 ? ((Notification) o).getChannelId() : null;
    }

    public static FrameLayout getVideoContainer(Object o) {
        // Returns the video screen's root frame for a strictly positive push state.
        return PushCallHelper.pushState() > 0 ? ((VideoPublishActivity) o).root : null;
    }

    public static String marks474() {
        // Returns the literal only for a strictly positive decoder state.
        return StringDecoder.decoderState() > 0 ? "\u06e4\u06e7\u06e4" : null;
    }

    public static int getTopicBoardCurrentTab(Object o) {
        // Reads the topic board's current tab when the photo state is zero or below.
        return PhotographyAccessors.photoState() <= 0 ? ((TopicBoard) o).currentTab : 0;
    }

    public static boolean isGalaxyLoading(Object o) {
        // Reads the galaxy screen's loading flag only for a strictly negative photo state.
        return PhotographyAccessors.photoState() < 0 ? ((galaxy) o).loading : false;
    }

    public static void loadProfile(Object o) {
        // Starts the profile load when the photo state is zero or below; loadProfilePosts uses the
        // same test.
        if (PhotographyAccessors.photoState() <= 0) {
            ((Profile) o).loadProfile();
        }
    }

    public static RecyclerView getEditProfileRecyclerView(Object o) {
        return PhotographyAccessors.photoState() <= 0 ? ((EditProfile) o).recyclerView : null;
    }

    public static boolean isTopicPostLiked(Object o) {
        // Reads the post detail screen's liked field for a strictly positive push state.
        return PushCallHelper.pushState() > 0 ? ((TopicPostDetail) o).liked : false;
    }

    public static void setNavigationOnClickListener(Object o, Object o1) {
        // The listener fires when the toolbar's navigation button is tapped; it replaces any
        // earlier one.
        if (PushCallHelper.pushState() >= 0) {
            ((Toolbar) o).setNavigationOnClickListener((View.OnClickListener) o1);
        }
    }

    public static Object removeFromMap(Object o, Object o1) {
        // HashMap.remove returns the value that was mapped, or null when the key was absent or
        // mapped to null.
        return StringDecoder.decoderState() > 0 ? ((HashMap) o).remove(o1) : null;
    }

    public static void loadProfilePosts(Object o) {
        // Loads the profile's posts when the photo state is zero or below, the same test
        // loadProfile uses.
        if (PhotographyAccessors.photoState() <= 0) {
            ((Profile) o).loadPosts();
        }
    }

    public static FeedPage getGalaxyFeedPage(Object o) {
        // Returns the galaxy screen's feed page for a strictly negative photo state.
        return PhotographyAccessors.photoState() < 0 ? ((galaxy) o).feedPage : null;
    }

    public static String marks315() {
        // liveState is 1, so this literal is returned on every call.
        return liveState() >= 0 ? "\u06e3\u06e1\u06e5" : null;
    }

    public static SimpleDateFormat getHistoryDateFormat() {
        // Returns the static date format that the history screen shares, not a new instance.
        return StringDecoder.decoderState() >= 0 ? history.dateFormat : null;
    }

    public static void setLiveRoomFullscreen(Object o, boolean z) {
        // Forwards the flag to the live room's setFullscreen when the push state is zero or more.
        if (PushCallHelper.pushState() >= 0) {
            ((LiveRoomActivity) o).setFullscreen(z);
        }
    }

    public static long getChatLastMessageTime(Object o) {
        // Reads the chat screen's last message time as a long; 0L is also the fallback.
        return PhotographyAccessors.photoState() <= 0 ? ((ChatActivity) o).lastMessageTime : 0L;
    }

    public static void addToList(Object o, int i, Object o1) {
        // ArrayList.add(index, item) shifts later items right; index must be between 0 and size,
        // or IndexOutOfBoundsException is thrown.
        if (StringDecoder.decoderState() > 0) {
            ((ArrayList) o).add(i, o1);
        }
    }

    public static String marksF2F() {
        // Returns the literal for any decoder state of zero or more.
        return StringDecoder.decoderState() >= 0 ? "\u06df\u06e2\u06df" : null;
    }

    public static int getGalaxySelectedIndex() {
        // liveState is 1, so the static galaxy selected index is always read.
        return liveState() >= 0 ? galaxy.selectedIndex : 0;
    }

    public static ImageView getHdrImageView(Object o) {
        // Returns the HDR test screen's image view for any push state of zero or more.
        return PushCallHelper.pushState() >= 0 ? ((HdrImageTestActivity) o).imageView : null;
    }

    public static ImageView getTopicPublishCoverImage(Object o) {
        // liveState is 1, so the topic publish cover image field is always returned.
        return liveState() > 0 ? ((TopicPublish) o).coverImage : null;
    }

    public static Drawable getDrawable(Object o) {
        // ImageView.getDrawable returns null when no image is set.
        return StringDecoder.decoderState() >= 0 ? ((ImageView) o).getDrawable() : null;
    }

    public static void setBackground(Object o, Object o1) {
        // Replaces the view's background only for a strictly negative photo state.
        if (PhotographyAccessors.photoState() < 0) {
            ((View) o).setBackground((Drawable) o1);
        }
    }

    public static ImageView getQrCodeImage(Object o) {
        // liveState is 1, so the QR login screen's image view is always returned.
        return liveState() > 0 ? ((QrLoginActivity) o).qrImage : null;
    }

    public static void setStateListAnimator(Object o, Object o1) {
        // liveState is 1, so the animator is always set; a null animator removes state-driven
        // animations from the view.
        if (liveState() > 0) {
            ((View) o).setStateListAnimator((StateListAnimator) o1);
        }
    }

    public static PasswordLoginModel getPasswordLoginModel(Object o) {
        // liveState is 1, so the password login model field is always returned.
        return liveState() > 0 ? ((PasswordLoginActivity) o).loginModel : null;
    }

    public static TextView getGalaxyTitleText(Object o) {
        // liveState is 1, so the galaxy screen's status view is returned on every call.
        return liveState() > 0 ? ((galaxy) o).statusView : null;
    }

    public static void topicBoardSearch(Object o, Object o1) {
        // The board searches with the String it is given; a strictly positive decoder state is
        // required.
        if (StringDecoder.decoderState() > 0) {
            ((TopicBoard) o).search((String) o1);
        }
    }

    public static String marks803() {
        // liveState is 1, so this literal is returned on every call.
        return liveState() > 0 ? "\u06e8\u06e0\u06e3" : null;
    }

    public static boolean isChatAtBottom(Object o) {
        // liveState is 1, so isAtBottom is always asked.
        return liveState() >= 0 ? ((ChatActivity) o).isAtBottom() : false;
    }

    public static void aboutAppOpenUrl(Object o, Object o1) {
        // The about screen opens the given URL string when the decoder state is strictly positive.
        if (StringDecoder.decoderState() > 0) {
            ((AboutApp) o).openUrl((String) o1);
        }
    }

    public static int getProfileCurrentTab(Object o) {
        // Reads the profile's current tab for a strictly positive push state; currentTabOf above
        // reads the same field under a getXorKey test.
        return PushCallHelper.pushState() > 0 ? ((Profile) o).currentTab : 0;
    }

    public static void editProfileSelectItem(Object o, int i) {
        // liveState is 1, so selectItem always runs with position i.
        if (liveState() >= 0) {
            ((EditProfile) o).selectItem(i);
        }
    }

    public static Boolean boxBoolean(boolean z) {
        // Boolean.valueOf returns the shared TRUE or FALSE instance.
        return PhotographyAccessors.photoState() < 0 ? Boolean.valueOf(z) : null;
    }

    public static PullToRefreshLayout getMyEquipmentRefreshLayout(Object o) {
        // liveState is 1, so the equipment refresh layout is always returned.
        return liveState() >= 0 ? ((MyEquipmentActivity) o).refreshLayout : null;
    }

    public static void refreshTopicBoard(Object o) {
        // Refreshes the topic board for any push state of zero or more.
        if (PushCallHelper.pushState() >= 0) {
            ((TopicBoard) o).refresh();
        }
    }

    public static void clearMap(Object o) {
        // The receiver must be a LinkedHashMap; clear removes every entry and empties its order
        // list.
        if (StringDecoder.decoderState() > 0) {
            ((LinkedHashMap) o).clear();
        }
    }

    public static void publishTopic(Object o) {
        // Publishes the topic when the photo state is zero or below.
        if (PhotographyAccessors.photoState() <= 0) {
            ((TopicPublish) o).publish();
        }
    }

    public static int intValue(Object o) {
        // Number.intValue truncates and narrows: 3.9 becomes 3, and a Long outside the int range
        // keeps only its low 32 bits.
        return StringDecoder.decoderState() > 0 ? ((Number) o).intValue() : 0;
    }

    public static int getVideoWidth(Object o) {
        // Reads the chosen video's width for a strictly negative photo state.
        return PhotographyAccessors.photoState() < 0 ? ((VideoPublishActivity) o).videoWidth : 0;
    }

    public static int getTopicPublishImageCount(Object o) {
        return PhotographyAccessors.photoState() < 0 ? ((TopicPublish) o).imageCount : 0;
    }

    public static int getPaddingBottom(Object o) {
        // Padding is in pixels; 0 is both a real value and the fallback.
        return PhotographyAccessors.photoState() < 0 ? ((View) o).getPaddingBottom() : 0;
    }

    public static ViewPropertyAnimator withLayer(Object o) {
        // withLayer turns on a hardware layer for the animation's duration and turns it off when
        // the animation ends.
        return StringDecoder.decoderState() > 0 ? ((ViewPropertyAnimator) o).withLayer() : null;
    }

    public static int getLeftMargin(Object o) {
        // leftMargin is in pixels and ignores layout direction, unlike the start and end margins.
        return StringDecoder.decoderState() > 0 ? ((ViewGroup.MarginLayoutParams) o).leftMargin : 0;
    }

    public static int getReleaseCategory(Object o) {
        return PushCallHelper.pushState() > 0 ? ((DigitalReleaseActivity) o).selectedCategory : 0;
    }

    public static TextView getTopicBoardTitleView(Object o) {
        return PhotographyAccessors.photoState() <= 0 ? ((TopicBoard) o).titleView : null;
    }

    public static void cancelToast(Object o) {
        // liveState is 1, so the toast is cancelled on every call.
        if (liveState() > 0) {
            ((Toast) o).cancel();
        }
    }

    public static ColorStateList colorStateListOf(int i) {
        // ColorStateList.valueOf gives one colour for every view state.
        return PhotographyAccessors.photoState() < 0 ? ColorStateList.valueOf(i) : null;
    }

    public static ProfileCardView getGalaxyProfileCardView(Object o) {
        // Returns the galaxy screen's manager field, typed as ProfileCardView.
        return PushCallHelper.pushState() > 0 ? ((galaxy) o).manager : null;
    }

    public static Uri getTopicPublishImageUri(Object o) {
        // Returns the topic publish screen's chosen image Uri when the photo state is zero or
        // below.
        return PhotographyAccessors.photoState() <= 0 ? ((TopicPublish) o).imageUri : null;
    }

    public static Iterator iteratorOf(Object o) {
        // listChannels further down wraps the notification channels in a LinkedHashSet so they
        // arrive here as a Set.
        return PhotographyAccessors.photoState() < 0 ? ((Set) o).iterator() : null;
    }

    public static Locale localeUs() {
        // liveState is 1, so Locale.US is always returned; using it keeps number and case
        // formatting free of the device locale.
        return liveState() > 0 ? Locale.US : null;
    }

    public static long getVideoDuration(Object o) {
        // Reads the video duration as a long; 0L is also the fallback.
        return PhotographyAccessors.photoState() < 0 ? ((VideoPublishActivity) o).videoDuration : 0L;
    }

    public static String marks048() {
        // Returns the literal when the photo state is zero or below.
        return PhotographyAccessors.photoState() <= 0 ? "\u06e0\u06e4\u06e8" : null;
    }

    public static ForumClient getEmailForumClient(Object o) {
        // Returns the email login screen's session client for any push state of zero or more.
        return PushCallHelper.pushState() >= 0 ? ((EmailLoginActivity) o).session : null;
    }

    public static int getPhotoListItemCount(Object o) {
        // Calls getItemCount on the photo list screen instead of reading a field.
        return PhotographyAccessors.photoState() <= 0 ? ((PhotoActivityListActivity) o).getItemCount() : 0;
    }

    public static int getFavoritesPage(Object o) {
        // Reads the favorites screen's page number for a strictly positive decoder state.
        return StringDecoder.decoderState() > 0 ? ((favorites) o).page : 0;
    }

    public static ChatActivityHolder getChatHolder(Object o) {
        // getChatHolderByDecoderFlag reads this same field under a decoder flag test instead.
        return PhotographyAccessors.photoState() <= 0 ? ((ChatActivity) o).chatHolder : null;
    }

    public static boolean isLiveRoomFullscreen(Object o) {
        // Reads the live room's fullscreen flag for any push state of zero or more.
        return PushCallHelper.pushState() >= 0 ? ((LiveRoomActivity) o).fullscreen : false;
    }

    // ---- members from LiveViewAccessors.3.java ----

    public static int getRankingBackgroundColor(Object rankingIndexActivity) {
        if (PushCallHelper.pushFlag() > 0) {
            // Reads the ranking screen's background colour when pushFlag is strictly positive; 0
            // is also transparent black.
            return ((RankingIndexActivity) rankingIndexActivity).backgroundColor;
        }
        return 0;
    }

    public static View getAnchorView(Object profile) {
        // baseFlag returns 1, so the profile's anchor view is always returned.
        if (baseFlag() >= 0) {
            return ((Profile) profile).anchorView;
        }
        return null;
    }

    public static double optDoubleValue(Object jsonObjectObj, Object nameObj, double fallback) {
        // optDouble coerces a numeric string, so "3.5" gives 3.5; a missing or non-numeric value
        // gives fallback. A failed guard gives 0, not fallback.
        if (PushCallHelper.pushFlag() > 0) {
            return ((JSONObject) jsonObjectObj).optDouble((String) nameObj, fallback);
        }
        return 0;
    }

    public static void setMinHeight(Object viewObj, int height) {
        // Sets the view's minimum height in pixels only for a strictly negative getXorKey value.
        if (PhotographyAccessors.getXorKey() < 0) {
            ((View) viewObj).setMinimumHeight(height);
        }
    }

    public static void setFollowed(Object followObj, boolean v) {
        // baseFlag is 1, so the follow state is always set.
        if (baseFlag() > 0) {
            ((Follow) followObj).setFollowed(v);
        }
    }

    public static void setLinearBaselineAligned(Object linearObj, boolean aligned) {
        // setBaselineAligned decides whether children in a horizontal LinearLayout line up on
        // their text baselines.
        if (StringDecoder.decoderFlag() >= 0) {
            ((LinearLayout) linearObj).setBaselineAligned(aligned);
        }
    }

    public static DialogButtonModel getFavoritesMenuItem(Object favoritesObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            // Returns the favorites menu item for any pushFlag of zero or more.
            return ((favorites) favoritesObj).menuItem;
        }
        return null;
    }

    public static ArrayList getSearchEntries(Object searchObj) {
        if (StringDecoder.decoderFlag() > 0) {
            // Returns the search screen's entry list for a strictly positive decoder flag.
            return ((search) searchObj).searchEntries;
        }
        return null;
    }

    public static Typeface getDefaultTypeface() {
        if (StringDecoder.decoderFlag() >= 0) {
            // Typeface.DEFAULT is the system's regular default face.
            return Typeface.DEFAULT;
        }
        return null;
    }

    public static ArrayList getPhotoItemList(Object photoActivityListActivityObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            // Returns the photo list's own item list, not a copy.
            return ((PhotoActivityListActivity) photoActivityListActivityObj).photoItems;
        }
        return null;
    }

    public static void writeBytes(Object baosObj, Object bytesObj, int offset, int length) {
        // baseFlag is 1, so the write always runs; offset + length past the array end throws
        // IndexOutOfBoundsException.
        if (baseFlag() >= 0) {
            ((ByteArrayOutputStream) baosObj).write((byte[]) bytesObj, offset, length);
        }
    }

    public static String getStringLiteral() {
        if (StringDecoder.decoderFlag() >= 0) {
            // Returns the literal for any decoder flag of zero or more.
            return "\u06e7\u06e3\u06e1";
        }
        return null;
    }

    public static boolean isPostEnabled(Object topicPostDetailObj) {
        // Reads postEnabled only for a strictly negative getXorKey value.
        if (PhotographyAccessors.getXorKey() < 0) {
            return ((TopicPostDetail) topicPostDetailObj).postEnabled;
        }
        return false;
    }

    public static void setWindowColorMode(Object windowObj, int colorMode) {
        // Window.setColorMode needs API 26 or later; colorMode picks the window's colour gamut.
        if (PushCallHelper.pushFlag() >= 0) {
            ((Window) windowObj).setColorMode(colorMode);
        }
    }

    public static EditText getEmailCodeInput(Object emailLoginActivityObj) {
        // baseFlag is 1, so the email code input is always returned.
        if (baseFlag() > 0) {
            return ((EmailLoginActivity) emailLoginActivityObj).codeInput;
        }
        return null;
    }

    public static Object nullJsonValue() {
        if (StringDecoder.decoderFlag() > 0) {
            // JSONObject.NULL is the sentinel that stores an explicit null in a JSONObject; a
            // plain Java null would drop the key instead.
            return JSONObject.NULL;
        }
        return null;
    }

    public static void refreshSearchResults(Object searchObj) {
        // baseFlag is 1, so refreshResults always runs.
        if (baseFlag() >= 0) {
            ((search) searchObj).refreshResults();
        }
    }

    public static boolean compareAndSetFlag(Object atomicBooleanObj, boolean expect, boolean update) {
        if (baseFlag() >= 0) {
            // baseFlag is 1, so the swap is always tried. Example: on a false flag,
            // compareAndSetFlag(flag, false, true) returns true and sets it; a second identical
            // call returns false, because the value is already true.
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

    public static boolean isDestroyed(Object qrLoginActivityObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            return ((QrLoginActivity) qrLoginActivityObj).destroyed;
        }
        return false;
    }

    public static void loadNativeLibrary(Object libNameObj) {
        if (baseFlag() >= 0) {
            // baseFlag is 1, so the load always runs. System.loadLibrary maps the name to the
            // platform file name, lib<name>.so on Android, and throws UnsatisfiedLinkError when it
            // is not found.
            System.loadLibrary((String) libNameObj);
        }
    }

    public static void refreshVideoItems(Object videoPublishObj, boolean refresh) {
        // Forwards the refresh flag to the video screen when getXorKey is zero or below.
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((VideoPublishActivity) videoPublishObj).refreshItems(refresh);
        }
    }

    public static ScheduledFuture scheduleTask(Object schedulerObj, Object runnableObj, long initialDelay, long delay, Object timeUnitObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            // scheduleWithFixedDelay waits delay between the end of one run and the start of the
            // next. If a run throws, no later runs happen, and the returned future can cancel the
            // schedule.
            return ((ScheduledExecutorService) schedulerObj).scheduleWithFixedDelay((Runnable) runnableObj, initialDelay, delay, (TimeUnit) timeUnitObj);
        }
        return null;
    }

    public static Uri getTopicImageUri(Object topicCreateActivityObj) {
        // baseFlag is 1, so the topic creation screen's image Uri is always returned.
        if (baseFlag() >= 0) {
            return ((TopicCreateActivity) topicCreateActivityObj).imageUri;
        }
        return null;
    }

    public static void setActivityOrientation(Object activityObj, int orientation) {
        // setRequestedOrientation may recreate the activity when the orientation actually changes.
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((Activity) activityObj).setRequestedOrientation(orientation);
        }
    }

    public static int getSyncHelper(Object topicPostDetailObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            // Despite the name, this reads the post detail screen's int syncState field.
            return ((TopicPostDetail) topicPostDetailObj).syncState;
        }
        return 0;
    }

    public static void loadGalaxyContent(Object galaxyObj) {
        // baseFlag is 1, so the galaxy content load always runs.
        if (baseFlag() > 0) {
            ((galaxy) galaxyObj).loadContent();
        }
    }

    public static TextView getEmailForgotText(Object emailLoginActivityObj) {
        if (PushCallHelper.pushFlag() > 0) {
            // Returns the forgot-password text view for a strictly positive pushFlag.
            return ((EmailLoginActivity) emailLoginActivityObj).forgotPasswordText;
        }
        return null;
    }

    public static String getBoardPageItems(Object topicBoardObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            // Returns the board's boardPageItems String field.
            return ((TopicBoard) topicBoardObj).boardPageItems;
        }
        return null;
    }

    public static int getTopicSecondaryKey(Object topicPostDetailObj) {
        if (StringDecoder.decoderFlag() > 0) {
            // Reads the post detail screen's secondaryKey int for a strictly positive decoder
            // flag.
            return ((TopicPostDetail) topicPostDetailObj).secondaryKey;
        }
        return 0;
    }

    public static TextView createTextView(Object qrLoginActivityObj, Object textObj, int textSize, int gravity, boolean bold) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            // Builds a text view through the QR login screen's own createTextView with the four
            // arguments in that order.
            return ((QrLoginActivity) qrLoginActivityObj).createTextView((String) textObj, textSize, gravity, bold);
        }
        return null;
    }

    public static void applySearchConfig(Object searchObj, Object jsonObjectObj) {
        // The search screen applies the JSON config when pushFlag is zero or more.
        if (PushCallHelper.pushFlag() >= 0) {
            ((search) searchObj).applyConfig((JSONObject) jsonObjectObj);
        }
    }

    public static int getToolbarMarginTop(Object addEquipmentActivityObj) {
        if (baseFlag() >= 0) {
            // baseFlag is 1, so the toolbar top margin field is always read.
            return ((AddEquipmentActivity) addEquipmentActivityObj).toolbarMarginTop;
        }
        return 0;
    }

    public static ArrayList getTopicList(Object topicBoardObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            // Returns the board's topic list itself; changes by the caller show up in the board.
            return ((TopicBoard) topicBoardObj).topicList;
        }
        return null;
    }

    public static String decodeTopicText(Object topicPostDetailObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            // The argument is cast to a String, whatever its parameter name says, and handed to
            // the static TopicPostDetail.decodeText.
            return TopicPostDetail.decodeText((String) topicPostDetailObj);
        }
        return null;
    }

    public static DialogButtonModel getDialogModel(Object profileObj) {
        if (baseFlag() > 0) {
            // baseFlag is 1, so the profile's dialog model is always returned.
            return ((Profile) profileObj).dialogModel;
        }
        return null;
    }

    public static SortTabBar getTopicTabBar(Object topicBoardObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            // Returns the topic board's sort tab bar for any pushFlag of zero or more.
            return ((TopicBoard) topicBoardObj).tabBar;
        }
        return null;
    }

    public static void setViewLayoutParams(Object viewObj, Object layoutParamsObj) {
        // Replacing layout params triggers a new layout; the params type must suit the view's
        // parent.
        if (StringDecoder.decoderFlag() >= 0) {
            ((View) viewObj).setLayoutParams((ViewGroup.LayoutParams) layoutParamsObj);
        }
    }

    public static void invalidateView(Object viewObj) {
        // invalidate asks for a redraw of this view only and does not remeasure it.
        if (StringDecoder.decoderFlag() >= 0) {
            ((View) viewObj).invalidate();
        }
    }

    public static void refreshPostDetail(Object postDetailObj) {
        // baseFlag is 1, so refreshDetail always runs.
        if (baseFlag() >= 0) {
            ((TopicPostDetail) postDetailObj).refreshDetail();
        }
    }

    public static String getShortStringLiteral() {
        if (baseFlag() > 0) {
            // baseFlag is 1, so this two-character literal is always returned.
            return "\u06e6\u06e3";
        }
        return null;
    }

    public static char charAtIndex(Object stringObj, int index) {
        if (StringDecoder.decoderFlag() >= 0) {
            // charAt throws StringIndexOutOfBoundsException when index is negative or not less
            // than the length; the fallback is char 0.
            return ((String) stringObj).charAt(index);
        }
        return 0;
    }

    public static GalaxyBottomBar getBottomBar(Object galaxyObj) {
        if (baseFlag() > 0) {
            // baseFlag is 1, so the galaxy pagerController field is always returned, typed as
            // GalaxyBottomBar.
            return ((galaxy) galaxyObj).pagerController;
        }
        return null;
    }

    public static boolean hasTopicEntry(Object topicBoardObj, Object topicObj) {
        if (baseFlag() >= 0) {
            // baseFlag is 1, so hasTopic is always asked with the String topic.
            return ((TopicBoard) topicBoardObj).hasTopic((String) topicObj);
        }
        return false;
    }

    public static Bitmap.Config argbConfig() {
        if (PushCallHelper.pushFlag() > 0) {
            // ARGB_8888 stores four bytes per pixel, one each for alpha, red, green and blue.
            return Bitmap.Config.ARGB_8888;
        }
        return null;
    }

    public static Set getStringSet(Object sharedPreferencesObj, Object keyObj, Object defaultValueObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            // getStringSet returns defaultValueObj when the key is missing.
            return ((SharedPreferences) sharedPreferencesObj).getStringSet((String) keyObj, (Set) defaultValueObj);
        }
        return null;
    }

    public static int getSelectionCount(Object topicSelectActivityObj) {
        if (PushCallHelper.pushFlag() > 0) {
            return ((TopicSelectActivity) topicSelectActivityObj).selectedCount;
        }
        return 0;
    }

    public static void submitGalaxyResult(Object galaxyObj, int requestCode, Object actionObj, Object dataObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((galaxy) galaxyObj).submitResult(requestCode, (String) actionObj, (String) dataObj);
        }
    }

    /**
     * Only this method and isReady, which forwards here, expose the Glide module's static
     * cacheEnabled flag.
     */
    public static boolean isCacheEnabled() {
        if (baseFlag() > 0) {
            // baseFlag is 1, so the static flag is always read.
            return ImageCacheGlideModule.cacheEnabled;
        }
        return false;
    }

    public static void resetTopicPublish(Object topicPublishObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((TopicPublish) topicPublishObj).resetPublish();
        }
    }

    public static void setDuplicateParentState(Object viewObj, boolean enabled) {
        // With this enabled the view takes its drawable state, such as pressed, from its parent
        // instead of its own.
        if (baseFlag() >= 0) {
            ((View) viewObj).setDuplicateParentStateEnabled(enabled);
        }
    }

    public static CenteredHintEditText getEditText(Object searchObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            // Returns the search screen's edit text for any pushFlag of zero or more.
            return ((search) searchObj).editText;
        }
        return null;
    }

    public static boolean isUnread(Object notificationsObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            // Reads the notifications screen's unread flag for any decoder flag of zero or more.
            return ((Notifications) notificationsObj).unread;
        }
        return false;
    }

    public static int safeFloorMod(int a, int b) {
        if (PushCallHelper.pushFlag() > 0) {
            // Math.floorMod takes the sign of the divisor: floorMod(-7, 3) is 2 where -7 % 3 is
            // -1. A b of 0 throws ArithmeticException.
            return Math.floorMod(a, b);
        }
        return 0;
    }

    public static String getLiveRoomRoomId(Object liveRoomActivityObj) {
        if (StringDecoder.decoderFlag() > 0) {
            // Returns the live room id for a strictly positive decoder flag.
            return ((LiveRoomActivity) liveRoomActivityObj).roomId;
        }
        return null;
    }

    public static int getPaddingTopOf(Object viewObj) {
        if (baseFlag() >= 0) {
            // baseFlag is 1, so the top padding in pixels is always read.
            return ((View) viewObj).getPaddingTop();
        }
        return 0;
    }

    public static GridConfig getGridConfig(Object photoRankingActivityObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            // Reads the photo ranking screen's selectionHelper field, typed as GridConfig; getGrid
            // further down reads the same field.
            return ((PhotoRankingActivity) photoRankingActivityObj).selectionHelper;
        }
        return null;
    }

    public static ChatActivityHolder getChatHolderByDecoderFlag(Object chatActivityObj) {
        if (StringDecoder.decoderFlag() > 0) {
            // Same field as getChatHolder, tested against the decoder flag instead of the photo
            // state.
            return ((ChatActivity) chatActivityObj).chatHolder;
        }
        return null;
    }

    public static StatusPanel getStatusPanel(Object profileObj) {
        if (PushCallHelper.pushFlag() > 0) {
            // Returns the profile's status panel for a strictly positive pushFlag;
            // getStatusPanelByStateCode reads the same field.
            return ((Profile) profileObj).statusPanel;
        }
        return null;
    }

    public static ThemeStyler getThemeStyler(Object appContributorsActivityObj) {
        if (baseFlag() > 0) {
            // baseFlag is 1, so the contributors presenter is always returned.
            return ((AppContributorsActivity) appContributorsActivityObj).contributorsPresenter;
        }
        return null;
    }

    public static ImageView getAvatarView(Object editProfileObj) {
        if (PushCallHelper.pushFlag() > 0) {
            // Returns the profile editor's avatar view for a strictly positive pushFlag.
            return ((EditProfile) editProfileObj).avatarView;
        }
        return null;
    }

    public static void printStack(Object throwableObj) {
        // Prints the throwable with its cause chain to standard error; logError forwards here.
        if (PushCallHelper.pushFlag() > 0) {
            ((Throwable) throwableObj).printStackTrace();
        }
    }

    public static void sortArrayList(Object arrayListObj, Object comparatorObj) {
        // ArrayList.sort is stable, so equal items keep their order; a null comparator sorts by
        // natural order and throws ClassCastException for non-Comparable items.
        if (PushCallHelper.pushFlag() >= 0) {
            ((ArrayList) arrayListObj).sort((Comparator) comparatorObj);
        }
    }

    public static void finishAffinityOf(Object activityObj) {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        if (StringDecoder.decoderFlag() >= 0) {
            ((Activity) activityObj).finishAffinity();
        }
    }

    public static ProgressBar getSubmissionProgressBar(Object photoSubmissionActivityObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            // Returns the submission screen's image progress bar when getXorKey is zero or below.
            return ((PhotoSubmissionActivity) photoSubmissionActivityObj).imageProgress;
        }
        return null;
    }

    public static void refreshGalaxy(Object galaxyObj) {
        // Refreshes the galaxy screen when getXorKey is zero or below.
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((galaxy) galaxyObj).refreshGalaxy();
        }
    }

    public static int getDefaultValue() {
        if (PushCallHelper.pushFlag() > 0) {
            // Reads the static TopicPublish.defaultValue, shared by every publish screen.
            return TopicPublish.defaultValue;
        }
        return 0;
    }

    public static int getAccessoryCount(Object avatarAccessoriesActivityObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            // Reads the accessory count for any decoder flag of zero or more.
            return ((AvatarAccessoriesActivity) avatarAccessoriesActivityObj).accessoryCount;
        }
        return 0;
    }

    public static String getUriPath(Object uriObj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            // Uri.getPath can return null, for example for an opaque Uri such as mailto:x.
            return ((Uri) uriObj).getPath();
        }
        return null;
    }

    public static boolean hasSelectionEnabled(Object topicSelectActivityObj) {
        if (PushCallHelper.pushFlag() >= 0) {
            // Asks the topic picker whether selection is enabled, through a method call rather
            // than a field.
            return ((TopicSelectActivity) topicSelectActivityObj).isSelectionEnabled();
        }
        return false;
    }

    public static TextPaint getTextPaint(Object textViewObj) {
        if (PushCallHelper.pushFlag() > 0) {
            // Returns the TextView's own paint object, so changes to it affect how that view draws
            // its text.
            return ((TextView) textViewObj).getPaint();
        }
        return null;
    }

    public static boolean checkGalaxyValue(Object galaxyObj, Object valueObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            // Hands the String value to the galaxy screen's checkValue for a strictly negative
            // getXorKey value.
            return ((galaxy) galaxyObj).checkValue((String) valueObj);
        }
        return false;
    }

    public static HashMap getGalaxyValueMap(Object galaxyObj) {
        if (PushCallHelper.pushFlag() > 0) {
            // Returns the galaxy value map itself, not a copy.
            return ((galaxy) galaxyObj).valueMap;
        }
        return null;
    }

    public static TopicSelector getTopicSelector(Object topicSelectActivityObj) {
        if (StringDecoder.decoderFlag() > 0) {
            // Returns the topic picker's selector for a strictly positive decoder flag.
            return ((TopicSelectActivity) topicSelectActivityObj).topicSelector;
        }
        return null;
    }

    public static String getProfileText(Object editProfileObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            // Reads the profile editor's profileText String for a strictly negative getXorKey
            // value.
            return ((EditProfile) editProfileObj).profileText;
        }
        return null;
    }

    public static ArrayList getRatingItems(Object ratingPlazaActivityObj) {
        if (StringDecoder.decoderFlag() >= 0) {
            // Returns the rating screen's item list for any decoder flag of zero or more.
            return ((RatingPlazaActivity) ratingPlazaActivityObj).ratingItems;
        }
        return null;
    }

    public static TextView getProfileInfoText(Object profileObj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            // Reads the profile's info text view for a strictly negative getXorKey value.
            return ((Profile) profileObj).infoText;
        }
        return null;
    }

    public static void refreshLibraryCategories(Object categoryActivityObj) {
        // baseFlag is 1, so the category refresh always runs.
        if (baseFlag() > 0) {
            ((DigitalLibraryCategoryActivity) categoryActivityObj).refreshCategories();
        }
    }

    public static List asList(Object arrayObj) {
        if (StringDecoder.decoderFlag() > 0) {
            // Arrays.asList returns a fixed-size list backed by the array: set writes through, and
            // add or remove throw UnsupportedOperationException.
            return Arrays.asList((Object[]) arrayObj);
        }
        return null;
    }

    public static PullToRefreshLayout getRankingRefreshLayout(Object rankingActivityObj) {
        if (baseFlag() > 0) {
            // baseFlag is 1, so the ranking refresh layout is always returned.
            return ((DigitalSecondaryRankingActivity) rankingActivityObj).refreshLayout;
        }
        return null;
    }

    // ---- members from LiveViewAccessors.4.java ----

    public static String groupOf(Object m, int g) { if (PhotographyAccessors.getXorKey() < 0) return ((Matcher) m).group(g); return null; }

    /**
     * Reads the profile's item count when the decode key is zero or more.
     */
    public static int getProfileCount(Object p) { if (StringDecoder.getDecodeKey() >= 0) return ((Profile) p).itemCount; return 0; }

    public static ArrayList getEquipmentItems(Object a) { if (StringDecoder.getDecodeKey() >= 0) return ((MyEquipmentActivity) a).items; return null; }

    /**
     * optJSONArray returns null when the key is missing or its value is not an array, the same
     * value a failed guard gives.
     */
    public static JSONArray optJsonArray(Object o, Object key) { if (PhotographyAccessors.getXorKey() < 0) return ((JSONObject) o).optJSONArray((String) key); return null; }

    public static boolean getPasswordFlag(Object a) { if (PhotographyAccessors.getXorKey() < 0) return ((PasswordLoginActivity) a).rememberFlag; return false; }

    /**
     * setImageResource decodes the drawable on the UI thread; res must be a drawable resource id.
     */
    public static void setImageRes(Object iv, int res) { if (StringDecoder.getDecodeKey() > 0) ((ImageView) iv).setImageResource(res); }

    /**
     * getGuardValue returns 1, so the topic board's text field is always returned.
     */
    public static String getTopicBoardText(Object tb) { if (getGuardValue() >= 0) return ((TopicBoard) tb).text; return null; }

    /**
     * getGuardValue is 1, so Math.abs always runs: Math.abs(-2.5) is 2.5 and NaN stays NaN.
     */
    public static double absoluteValue(double v) { if (getGuardValue() >= 0) return Math.abs(v); return 0; }

    public static LinearLayout getPhotoSubmissionView(Object a) { if (PushCallHelper.getPushKey() > 0) return ((PhotoSubmissionActivity) a).container; return null; }

    /**
     * getGuardValue is 1, so this literal is always returned.
     */
    public static String getLabelA() { if (getGuardValue() > 0) return "\u06e7\u06e2\u06e8"; return null; }

    public static String getLabelB() { if (StringDecoder.getDecodeKey() > 0) return "\u06e0\u06e7\u06e1"; return null; }

    public static void showToastOn(Object a, Object msg) { if (PhotographyAccessors.getXorKey() < 0) ((AppDownloadsActivity) a).showToast((String) msg); }

    /**
     * String.trim removes leading and trailing characters at or below U+0020, not other Unicode
     * spaces.
     */
    public static String trimText(Object s) { if (StringDecoder.getDecodeKey() >= 0) return ((String) s).trim(); return null; }

    /**
     * Returns the publish screen's poll JSONObject when getXorKey is zero or below.
     */
    public static JSONObject getPublishJson(Object a) { if (PhotographyAccessors.getXorKey() <= 0) return ((TopicPublish) a).poll; return null; }

    /**
     * getGuardValue is 1, so the publish screen's player field is always returned, typed as
     * FeedPage.
     */
    public static FeedPage getPlayerView(Object a) { if (getGuardValue() > 0) return ((TopicPublish) a).player; return null; }

    /**
     * Returns the downloads screen's pending id set for a strictly positive decode key.
     */
    public static LinkedHashSet getDownloadIds(Object a) { if (StringDecoder.getDecodeKey() > 0) return ((AppDownloadsActivity) a).pendingIds; return null; }

    /**
     * getGuardValue is 1, so the ranking screen's isDarkMode field is always read.
     */
    public static boolean isRankingDarkMode(Object a) { if (getGuardValue() > 0) return ((RankingIndexActivity) a).isDarkMode; return false; }

    public static void setBitmapOn(Object iv, Object bmp) { if (PhotographyAccessors.getXorKey() <= 0) ((ImageView) iv).setImageBitmap((Bitmap) bmp); }

    /**
     * getGuardValue is 1, so isLoaded is always called.
     */
    public static boolean isTopicExpanded(Object a) { if (getGuardValue() > 0) return ((TopicPostDetail) a).isLoaded(); return false; }

    public static String getPasswordValue(Object a) { if (PushCallHelper.getPushKey() >= 0) return ((PasswordLoginActivity) a).passwordValue; return null; }

    /**
     * Forwards the Uri, flag and String, in that order, to the QR card's shareImage.
     */
    public static void shareProfileImage(Object a, Object uri, boolean b, Object s) { if (PushCallHelper.getPushKey() >= 0) ((QrProfileCardActivity) a).shareImage((Uri) uri, b, (String) s); }

    public static void setDescendantFocus(Object vg, int mode) { if (PhotographyAccessors.getXorKey() <= 0) ((ViewGroup) vg).setDescendantFocusability(mode); }

    /**
     * getGuardValue is 1, so the margin is always set. Start resolves to left or right by layout
     * direction, and the change shows only once the view is laid out again.
     */
    public static void setMarginStartOf(Object mp, int start) { if (getGuardValue() >= 0) ((ViewGroup.MarginLayoutParams) mp).setMarginStart(start); }

    /**
     * setResult sets the code handed back to the caller when this activity finishes.
     */
    public static void setResultCode(Object a, int code) { if (PhotographyAccessors.getXorKey() <= 0) ((Activity) a).setResult(code); }

    /**
     * Refreshes the post detail content for a strictly positive push key.
     */
    public static void refreshTopicDetail(Object a) { if (PushCallHelper.getPushKey() > 0) ((TopicPostDetail) a).refreshContent(); }

    /**
     * getColorStateList returns null when the attribute at idx is not defined.
     */
    public static ColorStateList getColorStateList(Object a, int idx) { if (StringDecoder.getDecodeKey() > 0) return ((TypedArray) a).getColorStateList(idx); return null; }

    public static boolean isTopicLoaded(Object a) { if (PushCallHelper.getPushKey() >= 0) return ((TopicPublish) a).loaded; return false; }

    public static void setDescription(Object view, Object desc) { if (PushCallHelper.getPushKey() >= 0) ((View) view).setContentDescription((CharSequence) desc); }

    /**
     * postTranslate moves the matrix after its existing transforms.
     */
    public static boolean translateMatrix(Object m, float dx, float dy) { if (PushCallHelper.getPushKey() >= 0) return ((Matrix) m).postTranslate(dx, dy); return false; }

    /**
     * Asks the static galaxy.isKnownValue for a strictly negative getXorKey value.
     */
    public static boolean isKnownValue(Object s) { if (PhotographyAccessors.getXorKey() < 0) return galaxy.isKnownValue((String) s); return false; }

    public static AppBarLayout getProfileAppBar(Object p) { if (StringDecoder.getDecodeKey() > 0) return ((Profile) p).appBar; return null; }

    /**
     * Works on any Map; null throws NullPointerException once the guard passes.
     */
    public static boolean isMapEmpty(Object m) { if (StringDecoder.getDecodeKey() >= 0) return ((Map) m).isEmpty(); return false; }

    public static LinearLayout getProfileLayout(Object p) { if (StringDecoder.getDecodeKey() > 0) return ((Profile) p).layout; return null; }

    /**
     * getGuardValue is 1, so the HDR screen's status text is always returned.
     */
    public static String getHdrSubtitle(Object a) { if (getGuardValue() >= 0) return ((HdrImageTestActivity) a).statusText; return null; }

    /**
     * Formats through the static history.formatDateString; the String argument is the raw date
     * text.
     */
    public static String formatDate(Object raw) { if (PhotographyAccessors.getXorKey() <= 0) return history.formatDateString((String) raw); return null; }

    /**
     * The galaxy screen reloads its list from position with the given flag when the decode key is
     * zero or more.
     */
    public static void reloadGalaxy(Object a, int position, boolean b) { if (StringDecoder.getDecodeKey() >= 0) ((galaxy) a).reloadList(position, b); }

    /**
     * getGuardValue is 1, so the topic board's image view is always returned.
     */
    public static ImageView getTopicBoardImage(Object tb) { if (getGuardValue() >= 0) return ((TopicBoard) tb).image; return null; }

    public static JSONObject getTopicBoardJson(Object tb) { if (StringDecoder.getDecodeKey() >= 0) return ((TopicBoard) tb).json; return null; }

    public static Object getReferenceValue(Object ref) { if (PhotographyAccessors.getXorKey() < 0) return ((Reference) ref).get(); return null; }

    /**
     * HashMap.get gives null for an absent key, a key mapped to null, or a failed guard; the three
     * cannot be told apart.
     */
    public static Object getMapValue(Object map, Object key) { if (PhotographyAccessors.getXorKey() <= 0) return ((HashMap) map).get(key); return null; }

    /**
     * postDelayed runs r on the view's thread after delay milliseconds and returns false when the
     * runnable could not be queued.
     */
    public static boolean postDelayedOn(Object view, Object r, long delay) { if (PushCallHelper.getPushKey() > 0) return ((View) view).postDelayed((Runnable) r, delay); return false; }

    /**
     * getGuardValue is 1, so the live room's pending call is always returned.
     */
    public static RealCall getLiveRoomTask(Object a) { if (getGuardValue() > 0) return ((LiveRoomActivity) a).pendingTask; return null; }

    /**
     * getGuardValue is 1, so containsKey is always checked; unlike getBundleBoolean it ignores the
     * value's type.
     */
    public static boolean bundleContainsKey(Object b, Object key) { if (getGuardValue() > 0) return ((BaseBundle) b).containsKey((String) key); return false; }

    /**
     * Color.alpha returns the top byte: for 0x80FF0000 the result is 128.
     */
    public static int getColorAlpha(int color) { if (StringDecoder.getDecodeKey() > 0) return Color.alpha(color); return 0; }

    /**
     * Typeface.DEFAULT_BOLD is the system's default face in bold.
     */
    public static Typeface getBoldTypeface() { if (PushCallHelper.getPushKey() >= 0) return Typeface.DEFAULT_BOLD; return null; }

    /**
     * Returns the category screen's request manager, typed as ForumClient.
     */
    public static ForumClient getForumClient(Object a) { if (StringDecoder.getDecodeKey() >= 0) return ((DigitalLibraryCategoryActivity) a).requestManager; return null; }

    /**
     * With clip set to false, children may draw into the padding area.
     */
    public static void setClipToPadding(Object vg, boolean clip) { if (PushCallHelper.getPushKey() >= 0) ((ViewGroup) vg).setClipToPadding(clip); }

    /**
     * getGuardValue is 1, so the profile's frame is always returned.
     */
    public static FrameLayout getProfileFrame(Object p) { if (getGuardValue() >= 0) return ((Profile) p).frame; return null; }

    /**
     * Color.parseColor accepts #RRGGBB or #AARRGGBB: "#FF0000" gives 0xFFFF0000. Unknown text
     * throws IllegalArgumentException; the 0 fallback is transparent.
     */
    public static int parseColor(Object s) { if (PhotographyAccessors.getXorKey() <= 0) return Color.parseColor((String) s); return 0; }

    /**
     * Same refresh as refreshTopicBoard, tested against getXorKey at zero or below.
     */
    public static void refreshTopicBoardByXorKey(Object tb) { if (PhotographyAccessors.getXorKey() <= 0) ((TopicBoard) tb).refresh(); }

    /**
     * Returns the static pattern of the price ladder screen.
     */
    public static Pattern getPhonePricePattern() { if (PushCallHelper.getPushKey() > 0) return PhonePriceLadderActivity.pattern; return null; }

    // Hex-decodes the input and XORs the bytes with a randomly built key.
    public static String decodeHexXor(String input) {

        // i, sequence and t are built up by the loops below; n starts at 15 and is later reused as
        // the byte count.
        int i; String sequence = ""; String t = "";
        int n = 15;
        // sequence collects Integer.toHexString(i) for i from 0 to 14, one lowercase character
        // each. t appends the decimal text of each random digit from 0 to 9 XOR i, so its length
        // varies from call to call.
        for (i = 0; i < n; i++) { sequence += Integer.toHexString(i); t += (int) (Math.random() * 10) ^ i; }
        // The initial capacity assumes two input characters per byte.
        ByteArrayOutputStream bout = new ByteArrayOutputStream(input.length() / 2);
        // Each character pair becomes one byte: the index of the first character in sequence,
        // shifted left four bits, OR the index of the second. Example: "4a" gives (4 << 4) | 10 =
        // 74. An odd input length makes charAt(i + 1) throw StringIndexOutOfBoundsException.
        for (i = 0; i < input.length(); i += 2) { bout.write((sequence.indexOf(input.charAt(i)) << 4) | sequence.indexOf(input.charAt(i + 1))); }
        // n now holds the decoded byte count and s the key length, used for the wrap-around below.
        byte[] buf = bout.toByteArray(); n = buf.length; int s = t.length();
        // Each byte is XORed with the char code of t at i % s, cycling through t. Digit characters
        // '0' to '9' have codes 48 to 57.
        for (i = 0; i < n; i++) { buf[i] ^= t.charAt(i % s); }

        for (i = 0; i < buf.length; i = "".length() + 1) { }

        // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
        return new String(buf);
    }

    /**
     * getGuardValue is 1, so release always runs.
     */
    public static void releasePhonePrice(Object a) { if (getGuardValue() >= 0) ((PhonePriceLadderActivity) a).release(); }

    /**
     * getGuardValue is 1, so the ranking screen's bottom padding is always read.
     */
    public static int getBottomPadding(Object a) { if (getGuardValue() > 0) return ((DigitalSecondaryRankingActivity) a).bottomPadding; return 0; }

    /**
     * getGuardValue is 1, so the topic board's progress bar is always returned.
     */
    public static ProgressBar getTopicBoardProgressBar(Object tb) { if (getGuardValue() >= 0) return ((TopicBoard) tb).progressBar; return null; }

    /**
     * Returns the edit-history screen's request client for a strictly positive push key.
     */
    public static ForumClient getPostEditRequestClient(Object a) { if (PushCallHelper.getPushKey() > 0) return ((PostEditHistoryActivity) a).requestClient; return null; }

    /**
     * Returns the static search.syncHelper list, shared by all search screens.
     */
    public static ArrayList getSearchSyncHelper() { if (PhotographyAccessors.getXorKey() < 0) return search.syncHelper; return null; }

    public static Dialog getPhotoActivityDialog(Object a) { if (PhotographyAccessors.getXorKey() < 0) return ((PhotoActivityListActivity) a).dialog; return null; }

    /**
     * JSONArray.toString gives compact JSON text with no spaces.
     */
    public static String jsonArrayToString(Object arr) { if (PushCallHelper.getPushKey() >= 0) return ((JSONArray) arr).toString(); return null; }

    /**
     * setFitsSystemWindows lets the view pad itself for system bars during inset dispatch.
     */
    public static void setFitsSystemWindowsOn(Object view, boolean b) { if (PhotographyAccessors.getXorKey() < 0) ((View) view).setFitsSystemWindows(b); }

    /**
     * Forwards the flag to buildPlayerLayout on the video screen.
     */
    public static void setVideoPublishRefresh(Object a, boolean b) { if (PushCallHelper.getPushKey() >= 0) ((VideoPublishActivity) a).buildPlayerLayout(b); }

    /**
     * Reads the publish screen's expireAt boxed Long, so null can also mean no expiry was set.
     */
    public static Long getProfileLongValue(Object p) { if (PhotographyAccessors.getXorKey() <= 0) return ((TopicPublish) p).expireAt; return null; }

    /**
     * Returns the topic board's animator for a strictly positive decode key.
     */
    public static ValueAnimator getTopicBoardAnimator(Object tb) { if (StringDecoder.getDecodeKey() > 0) return ((TopicBoard) tb).animator; return null; }

    /**
     * Reads the equipment screen's enabled flag for any push key of zero or more.
     */
    public static boolean getEquipmentFlag(Object a) { if (PushCallHelper.getPushKey() >= 0) return ((MyEquipmentActivity) a).enabled; return false; }

    /**
     * endBatchEdit closes one beginBatchEdit; the two must pair up.
     */
    public static void endTextBatchEdit(Object tv) { if (StringDecoder.getDecodeKey() > 0) ((TextView) tv).endBatchEdit(); }

    /**
     * Padding values are in pixels, in left, top, right, bottom order.
     */
    public static void setTextPadding(Object tv, int left, int top, int right, int bottom) { if (PushCallHelper.getPushKey() >= 0) ((TextView) tv).setPadding(left, top, right, bottom); }

    /**
     * Reads the management screen's refreshing flag for a strictly negative getXorKey value.
     */
    public static boolean getManagementFlag(Object a) { if (PhotographyAccessors.getXorKey() < 0) return ((AppManagementActivity) a).refreshing; return false; }

    /**
     * Forwards the int to setLayoutValue on the post detail screen.
     */
    public static void setTopicPostDetailValue(Object a, int sb) { if (PushCallHelper.getPushKey() >= 0) ((TopicPostDetail) a).setLayoutValue(sb); }

    /**
     * getGuardValue is 1, so the topic board's title field is always returned.
     */
    public static TextView getTopicBoardTitle(Object tb) { if (getGuardValue() >= 0) return ((TopicBoard) tb).title; return null; }

    /**
     * getGuardValue is 1, so the category content container is always returned.
     */
    public static FrameLayout getDigitalFrame(Object a) { if (getGuardValue() > 0) return ((DigitalLibraryCategoryActivity) a).contentContainer; return null; }

    /**
     * Returns the management screen's appLoader, typed as ThemeStyler; getAppLoader further down
     * reads the same field.
     */
    public static ThemeStyler getAppManagementRequestClient(Object a) { if (PushCallHelper.getPushKey() >= 0) return ((AppManagementActivity) a).appLoader; return null; }

    /**
     * Removes a listener registered earlier; an unknown listener is ignored.
     */
    public static void unregisterPrefsListener(Object prefs, Object l) { if (StringDecoder.getDecodeKey() >= 0) ((SharedPreferences) prefs).unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) l); }

    /**
     * getGuardValue is 1, so this literal is always returned.
     */
    public static String getMarkerText() { if (getGuardValue() > 0) return "\u06e5\u06e7\u06e3"; return null; }

    /**
     * getGuardValue is 1, so the activity's WindowManager is always returned.
     */
    public static WindowManager getWindowManager(Object a) { if (getGuardValue() > 0) return ((Activity) a).getWindowManager(); return null; }

    /**
     * getGuardValue is 1, so the price ladder layout is always returned.
     */
    public static LinearLayout getPhonePriceLayout(Object a) { if (getGuardValue() > 0) return ((PhonePriceLadderActivity) a).layout; return null; }

    /**
     * Passing a fixed locale such as Locale.US avoids locale-specific mappings, such as the
     * Turkish dotless i.
     */
    public static String toLowerCaseWith(Object s, Object locale) { if (PhotographyAccessors.getXorKey() < 0) return ((String) s).toLowerCase((Locale) locale); return null; }

    /**
     * Reads the publish status for a strictly positive decode key.
     */
    public static int getPublishStatus(Object a) { if (StringDecoder.getDecodeKey() > 0) return ((TopicPublish) a).status; return 0; }

    /**
     * getGuardValue is 1, so the profile's linear container is always returned.
     */
    public static LinearLayout getProfileLinear(Object p) { if (getGuardValue() > 0) return ((Profile) p).linearContainer; return null; }

    /**
     * Returns the literal for a strictly positive decode key.
     */
    public static String getStringKeyB() { if (StringDecoder.getDecodeKey() > 0) return "\u06e8\u06e3\u06df"; return null; }

    /**
     * Calls the static galaxy.obtainValue with the int key.
     */
    public static Object getGalaxyValue(int key) { if (PushCallHelper.getPushKey() >= 0) return galaxy.obtainValue(key); return null; }

    // ---- members from LiveViewAccessors.5.java ----

    public static ArrayList getProfileList(Object obj) {
        // Returns the profile's own list items for a strictly positive decoder state.
        return (StringDecoder.getDecoderState() > 0) ? ((Profile) obj).listItems : null;
    }

    public static void applyTopicText(Object obj, Object text) {
        // The post detail screen applies the String text for a strictly positive push state.
        if (PushCallHelper.getPushState() > 0) ((TopicPostDetail) obj).applyText((String) text);
    }

    public static boolean isListEmpty(Object obj) {
        // && short-circuits: a failed guard gives false without the cast, so a non-list or null
        // argument fails only when the guard passes.
        return StringDecoder.getDecoderState() >= 0 && ((ArrayList) obj).isEmpty();
    }

    public static void invokeTopicRefresh(Object obj) {
        // Refreshes the post detail screen for a strictly negative getXorKey value.
        if (PhotographyAccessors.getXorKey() < 0) ((TopicPostDetail) obj).refresh();
    }

    public static String getDeviceHash() {
        // Reads the static MainActivity.deviceHash for any push state of zero or more.
        return PushCallHelper.getPushState() >= 0 ? MainActivity.deviceHash : null;
    }

    public static String getStringE2E0E3() {
        // Returns the literal only for a strictly positive push state.
        return PushCallHelper.getPushState() > 0 ? "\u06e2\u06e0\u06e3" : null;
    }

    public static ChatActivityHolder getSelectedItems(Object obj) {
        // The reversed form, null when the value is above zero, matches the <= 0 test used
        // elsewhere.
        return PhotographyAccessors.getXorKey() > 0 ? null : ((ChatActivity) obj).selectedItems;
    }

    public static int newViewId() {
        // View.generateViewId returns a positive id that does not clash with resource ids; the 0
        // fallback is never one of them.
        return PhotographyAccessors.getXorKey() > 0 ? 0 : View.generateViewId();
    }

    public static BottomSheetDialog getSheetDialog(Object obj) {
        // Returns the publish screen's sheet dialog for a strictly negative getXorKey value.
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPublish) obj).sheetDialog : null;
    }

    public static ViewConfig getViewConfig(Object obj) {
        // Returns the topic board's view config for a strictly positive push state.
        return PushCallHelper.getPushState() > 0 ? ((TopicBoard) obj).viewConfig : null;
    }

    public static void triggerTopicAction(Object obj) {
        // apiGate returns 1, so performAction always runs.
        if (apiGate() >= 0) ((TopicPostDetail) obj).performAction();
    }

    public static View getRootViewOf(Object obj) {
        // apiGate is 1, so getRootView always runs; a detached view returns itself or its topmost
        // detached parent.
        return apiGate() >= 0 ? ((View) obj).getRootView() : null;
    }

    public static void translateCanvas(Object obj, float dx, float dy) {
        // Canvas.translate shifts the origin for everything drawn after it until the canvas is
        // restored.
        if (PushCallHelper.getPushState() > 0) ((Canvas) obj).translate(dx, dy);
    }

    public static void uploadAvatarBitmap(Object obj, Object bmp) {
        // Hands the bitmap to the profile editor's upload for a strictly negative getXorKey value.
        if (PhotographyAccessors.getXorKey() < 0) ((EditProfile) obj).uploadBitmap((Bitmap) bmp);
    }

    public static boolean requestViewFocus(Object obj) {
        // && short-circuits: the focus request happens only when the guard passes, and
        // requestFocus returns false when the view cannot take focus.
        return PushCallHelper.getPushState() > 0 && ((View) obj).requestFocus();
    }

    public static void triggerProfileAction(Object obj) {
        // Runs the profile action for a strictly positive push state.
        if (PushCallHelper.getPushState() > 0) ((Profile) obj).runProfileAction();
    }

    public static TruncatedTextRow getFeedbackItem(Object obj) {
        // The about screen's feedback row is returned when getXorKey is zero or below.
        return PhotographyAccessors.getXorKey() > 0 ? null : ((AboutApp) obj).feedbackItem;
    }

    public static int getToolbarColorRes(Object obj) {
        // Reads the toolbar colour resource id when getXorKey is zero or below.
        return PhotographyAccessors.getXorKey() > 0 ? 0 : ((DigitalLibraryCategoryActivity) obj).toolbarColorRes;
    }

    public static ExpandableCardView getProfileCardView(Object obj) {
        // apiGate is 1, so the profile's expandable card is always returned.
        return apiGate() >= 0 ? ((Profile) obj).cardView : null;
    }

    public static View getProfileView(Object obj) {
        // Returns the profile view for a strictly negative getXorKey value.
        return PhotographyAccessors.getXorKey() < 0 ? ((Profile) obj).profileView : null;
    }

    public static boolean getProfileFlag(Object obj) {
        // && short-circuits: stateFlag is read only when getXorKey is zero or below.
        return PhotographyAccessors.getXorKey() <= 0 && ((Profile) obj).stateFlag;
    }

    public static boolean checkSessionValid(Object obj) {
        // apiGate is 1, so isSessionValid is always asked.
        return apiGate() >= 0 && ((ChatActivity) obj).isSessionValid();
    }

    public static app.chat2.DraftStore getDraftStore(Object obj) {
        // apiGate is 1, so the publish draft store is always returned.
        return apiGate() >= 0 ? ((TopicPublish) obj).draftStore : null;
    }

    public static int getCount(Object obj) {
        // Reads the galaxy screen's count for a strictly positive push state.
        return PushCallHelper.getPushState() > 0 ? ((galaxy) obj).count : 0;
    }

    public static ArrayList getSearchItems(Object obj) {
        // apiGate is 1, so the test > 0 passes and the search items list is always returned.
        return apiGate() > 0 ? ((search) obj).searchItems : null;
    }

    public static int hashOf(Object obj) {
        // No guard here; a null obj throws NullPointerException.
        return obj.hashCode();
    }

    public static String getBoardKey(Object obj) {
        // Returns the topic board's key String for any push state of zero or more.
        return PushCallHelper.getPushState() >= 0 ? ((TopicBoard) obj).boardKey : null;
    }

    public static FrameLayout getBoardFrame(Object obj) {
        // Returns the board frame for a strictly negative getXorKey value.
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicBoard) obj).boardFrame : null;
    }

    public static void setViewTag(Object obj, int key, Object tag) {
        // setTag(int, Object) needs a key built from a resource id; other keys throw
        // IllegalArgumentException.
        if (PushCallHelper.getPushState() >= 0) ((View) obj).setTag(key, tag);
    }

    public static String getStringDFE6() {
        // apiGate is 1, so this literal is always returned.
        return apiGate() >= 0 ? "\u06df\u06e6" : null;
    }

    public static void setTextTypeface(Object obj, Object typeface, int style) {
        // setTypeface with a style fakes bold or italic when the typeface lacks that style.
        if (PhotographyAccessors.getXorKey() < 0) ((AppCompatTextView) obj).setTypeface((Typeface) typeface, style);
    }

    public static boolean getTopicFlag(Object obj) {
        // apiGate is 1, so topicFlag is always read.
        return apiGate() > 0 && ((TopicPostDetail) obj).topicFlag;
    }

    public static int indexOfChildView(Object obj, Object child) {
        // indexOfChild returns -1 for a view that is not a child; the 0 fallback is a valid index,
        // so a skipped call looks like the first child.
        return PushCallHelper.getPushState() > 0 ? ((ViewGroup) obj).indexOfChild((View) child) : 0;
    }

    public static TopicBoardTask getBoardAction(Object obj) {
        // Returns the board's task for a strictly positive decoder state.
        return StringDecoder.getDecoderState() > 0 ? ((TopicBoard) obj).boardTask : null;
    }

    public static String getQrCodeText(Object obj) {
        // Returns the QR login code String for any push state of zero or more.
        return PushCallHelper.getPushState() >= 0 ? ((QrLoginActivity) obj).qrCode : null;
    }

    public static boolean getPublishFlag(Object obj) {
        // The int publishFlag becomes a boolean: any nonzero value means true.
        return PushCallHelper.getPushState() > 0 && ((TopicPublish) obj).publishFlag != 0;
    }

    public static FrameLayout getPostFrame(Object obj) {
        // apiGate is 1, so the post frame is always returned.
        return apiGate() >= 0 ? ((TopicPostDetail) obj).postFrame : null;
    }

    public static long currentTimeOrZero() {
        // apiGate is 1, so the real wall-clock time in milliseconds is always returned, never 0.
        return apiGate() > 0 ? System.currentTimeMillis() : 0L;
    }

    public static ExecutorService getWorkerExecutor(Object obj) {
        // Returns the video screen's upload executor for any push state of zero or more.
        return PushCallHelper.getPushState() >= 0 ? ((VideoPublishActivity) obj).uploadExecutor : null;
    }

    public static void setMarginEndValue(Object obj, int value) {
        // End margin resolves to left or right by layout direction.
        if (StringDecoder.getDecoderState() >= 0) ((ViewGroup.MarginLayoutParams) obj).setMarginEnd(value);
    }

    public static void setOrientationValue(Object obj, int value) {
        // LinearLayout takes 0 for HORIZONTAL and 1 for VERTICAL.
        if (StringDecoder.getDecoderState() >= 0) ((LinearLayout) obj).setOrientation(value);
    }

    public static TextView getPasswordTitle(Object obj) {
        // apiGate is 1, so the password screen's title view is always returned.
        return apiGate() >= 0 ? ((PasswordLoginActivity) obj).titleView : null;
    }

    public static AppCompatButton getRefreshButton(Object obj) {
        // Returns the QR login refresh button for any push state of zero or more.
        return PushCallHelper.getPushState() >= 0 ? ((QrLoginActivity) obj).refreshButton : null;
    }

    public static void clearWindowFlags(Object obj, int flags) {
        // clearFlags removes only the bits set in flags and leaves the other window flags alone.
        if (PushCallHelper.getPushState() > 0) ((Window) obj).clearFlags(flags);
    }

    public static void reloadSearch(Object obj) {
        // Reloads the search screen for a strictly negative getXorKey value.
        if (PhotographyAccessors.getXorKey() < 0) ((search) obj).reload();
    }

    public static void loadGalaxyPage(Object obj, int page, boolean reset) {
        // The galaxy screen loads the given page, resetting when asked, for a decoder state of
        // zero or more.
        if (StringDecoder.getDecoderState() >= 0) ((galaxy) obj).loadPage(page, reset);
    }

    public static boolean getProfileEnabled(Object obj) {
        // && short-circuits: enabledFlag is read only for a strictly negative getXorKey value.
        return PhotographyAccessors.getXorKey() < 0 && ((Profile) obj).enabledFlag;
    }

    public static void setFixedSize(Object obj, boolean value) {
        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size.
        if (PhotographyAccessors.getXorKey() < 0) ((RecyclerView) obj).setHasFixedSize(value);
    }

    public static TruncatedTextRow getCompanyRow(Object obj) {
        // Returns the profile editor's company row for a strictly negative getXorKey value.
        return PhotographyAccessors.getXorKey() < 0 ? ((EditProfile) obj).companyRow : null;
    }

    public static String substringOf(Object obj, int start, int end) {
        // TextUtils.substring copies from start inclusive to end exclusive: ("abcdef", 1, 4) gives
        // "bcd".
        return StringDecoder.getDecoderState() > 0 ? TextUtils.substring((CharSequence) obj, start, end) : null;
    }

    public static boolean uriEquals(Object obj, Object other) {
        // Uri.equals compares the string forms of the two Uris.
        return StringDecoder.getDecoderState() > 0 && ((Uri) obj).equals(other);
    }

    public static String getStringE0E2E1() {
        // Returns the literal for a strictly positive decoder state.
        return StringDecoder.getDecoderState() > 0 ? "\u06e0\u06e2\u06e1" : null;
    }

    public static void applyBoardData(Object obj, Object section) {
        // The topic board applies the JSONArray section for a strictly negative getXorKey value.
        if (PhotographyAccessors.getXorKey() < 0) ((TopicBoard) obj).applyData((JSONArray) section);
    }

    public static void setClickHandler(Object obj, Object listener) {
        // setOnClickListener replaces the previous click listener and makes the view clickable.
        if (StringDecoder.getDecoderState() > 0) ((View) obj).setOnClickListener((View.OnClickListener) listener);
    }

    public static void applyPublishArgs(Object obj, Object bundle) {
        // The publish screen reads its arguments from the Bundle for a strictly positive push
        // state.
        if (PushCallHelper.getPushState() > 0) ((TopicPublish) obj).applyArgs((Bundle) bundle);
    }

    public static ActivityResultLauncher getScannerLauncher(Object obj) {
        // apiGate is 1, so the test > 0 passes and the scanner launcher is always returned.
        return apiGate() > 0 ? ((QrScannerActivity) obj).scannerLauncher : null;
    }

    public static void setAtomicFlag(Object obj, boolean value) {
        // AtomicBoolean.set writes with volatile semantics for a strictly positive decoder state.
        if (StringDecoder.getDecoderState() > 0) ((AtomicBoolean) obj).set(value);
    }

    public static TextView createEquipmentLabel(Object obj, Object text, float weight, int index, boolean first) {
        // apiGate is 1, so createActionItem always runs with text, weight, index and first.
        return apiGate() >= 0 ? ((MyEquipmentActivity) obj).createActionItem((String) text, weight, index, first) : null;
    }

    public static int getSystemUiFlags(Object obj) {
        // Reads the ranking screen's system UI flags for a strictly negative getXorKey value.
        return PhotographyAccessors.getXorKey() < 0 ? ((RankingIndexActivity) obj).systemUiFlags : 0;
    }

    public static void updateTopicPost(Object obj, int index, boolean flag) {
        // updatePost gets the index and flag for a strictly negative getXorKey value.
        if (PhotographyAccessors.getXorKey() < 0) ((TopicPostDetail) obj).updatePost(index, flag);
    }

    public static ViewPager2 getContentPager(Object obj) {
        // apiGate is 1, so the profile's content pager is always returned.
        return apiGate() >= 0 ? ((Profile) obj).contentPager : null;
    }

    public static ArrayList getEditItems(Object obj) {
        // apiGate is 1, so the edit-history items list is always returned.
        return apiGate() > 0 ? ((PostEditHistoryActivity) obj).items : null;
    }

    public static AppListView getGalaxyCallback(Object obj) {
        // Returns the galaxy callback, typed as AppListView, for a decoder state of zero or more.
        return StringDecoder.getDecoderState() >= 0 ? ((galaxy) obj).callback : null;
    }

    public static ActivityHolder getPostHolder(Object obj) {
        // Returns the post holder for a strictly positive push state.
        return PushCallHelper.getPushState() > 0 ? ((TopicPostDetail) obj).postHolder : null;
    }

    public static String getGalaxyItem(Object obj, int index) {
        // The galaxy screen returns the item String at index.
        return StringDecoder.getDecoderState() >= 0 ? ((galaxy) obj).getItemAt(index) : null;
    }

    public static String getStringE1E3DF() {
        // Returns the literal for any decoder state of zero or more.
        return StringDecoder.getDecoderState() >= 0 ? "\u06e1\u06e3\u06df" : null;
    }

    public static ExpandableCardView getProfileExpandable(Object obj) {
        // Returns the profile's expandable view for any push state of zero or more.
        return PushCallHelper.getPushState() >= 0 ? ((Profile) obj).expandableView : null;
    }

    public static void bindPostViews(Object obj, Object icon, Object label, Object container, int first, int second, boolean flag) {
        // The icon, label and container are cast and passed with first, second and flag to
        // bindViews, in that order.
        if (PhotographyAccessors.getXorKey() <= 0)
            ((TopicPostDetail) obj).bindViews((ImageView) icon, (TextView) label, (LinearLayout) container, first, second, flag);
    }

    public static void refreshNotifications(Object obj) {
        // Refreshes the notification settings for a strictly positive push state.
        if (PushCallHelper.getPushState() > 0) ((NotificationSettingsActivity) obj).refreshSettings();
    }

    public static String getStringE5E3E4() {
        // apiGate is 1, so this literal is always returned.
        return apiGate() >= 0 ? "\u06e5\u06e3\u06e4" : null;
    }

    public static Pattern getTimePattern() {
        // apiGate is 1, so the static history time pattern is always returned.
        return apiGate() > 0 ? history.timePattern : null;
    }

    public static DisplayManager getDisplayManager(Object obj) {
        // Returns the HDR screen's DisplayManager for a strictly positive push state.
        return PushCallHelper.getPushState() > 0 ? ((HdrImageTestActivity) obj).displayManager : null;
    }

    public static void setLongClickHandler(Object obj, Object listener) {
        // setOnLongClickListener makes the view long-clickable; the listener's return value says
        // whether it consumed the event.
        if (StringDecoder.getDecoderState() >= 0) ((View) obj).setOnLongClickListener((View.OnLongClickListener) listener);
    }

    public static void refreshQrImage(Object obj) {
        // Shows the QR image for a strictly negative getXorKey value.
        if (PhotographyAccessors.getXorKey() < 0) ((QrProfileCardActivity) obj).showQrImage();
    }

    public static void fetchEditHistory(Object obj) {
        // Fetches the edit history for any decoder state of zero or more.
        if (StringDecoder.getDecoderState() >= 0) ((PostEditHistoryActivity) obj).fetchHistory();
    }

    public static boolean getTopicNotify(Object obj) {
        // && short-circuits: notifyFlag is read only for a strictly positive push state.
        return PushCallHelper.getPushState() > 0 && ((TopicPostDetail) obj).notifyFlag;
    }

    public static TextView getSearchLabel(Object obj) {
        // Returns the search label for any decoder state of zero or more.
        return StringDecoder.getDecoderState() >= 0 ? ((search) obj).searchLabel : null;
    }

    public static TextView getProfileLabel(Object obj) {
        // Returns the profile label for a strictly positive decoder state; getProfileLabelByXorKey
        // reads it under another test.
        return StringDecoder.getDecoderState() > 0 ? ((Profile) obj).profileLabel : null;
    }

    public static ImageView getAvatarImage(Object obj) {
        // apiGate is 1, so the profile editor's avatar image is always returned.
        return apiGate() > 0 ? ((EditProfile) obj).avatarImage : null;
    }

    public static int getTextColor(Object obj) {
        // apiGate is 1, so the topic creation text colour is always read.
        return apiGate() > 0 ? ((TopicCreateActivity) obj).textColor : 0;
    }

    public static FavoritesRepository getRepository(Object obj) {
        // Returns the favorites repository for a strictly positive decoder state.
        return StringDecoder.getDecoderState() > 0 ? ((favorites) obj).repository : null;
    }

    public static void setProfileFlag(Object obj, boolean value) {
        // apiGate is 1, so setFlagState always runs.
        if (apiGate() > 0) ((Profile) obj).setFlagState(value);
    }

    public static Toast getHintToast(Object obj) {
        // Returns the galaxy hint toast when getXorKey is zero or below.
        return PhotographyAccessors.getXorKey() > 0 ? null : ((galaxy) obj).hintToast;
    }

    public static void triggerPublish(Object obj) {
        // apiGate is 1, so publish always runs.
        if (apiGate() > 0) ((TopicPublish) obj).publish();
    }

    public static TextView createGalaxyLabel(Object obj) {
        // apiGate is 1, so createLabel always runs and returns a new TextView.
        return apiGate() > 0 ? ((galaxy) obj).createLabel() : null;
    }

    public static Map getEquipmentMap(Object obj) {
        // apiGate is 1, so the equipment map is always returned as the screen's own map.
        return apiGate() >= 0 ? ((MyEquipmentActivity) obj).equipmentMap : null;
    }

    // ---- members from LiveViewAccessors.6.java ----

    public static CommentInputDialog getCommentDialog(Object viewModel) { return PushCallHelper.stateCode() >= 0 ? ((TopicPostDetail) viewModel).commentDialog : null; }
    /**
     * postOnAnimation runs callback on the next animation frame, on the UI thread.
     */
    public static void postAnimation(Object canvas, Object callback) { if (PhotographyAccessors.getXorKey() <= 0) ((View) canvas).postOnAnimation((Runnable) callback); }
    /**
     * The unqualified stateCode is the local one returning 1, so this literal is always returned.
     */
    public static String getLabelKey() { return stateCode() >= 0 ? "\u06e8\u06e3\u06e6" : null; }
    /**
     * A value that is not a Long, such as an Integer, throws ClassCastException; null throws
     * NullPointerException on unboxing.
     */
    public static long toLong(Object value) { return PushCallHelper.stateCode() >= 0 ? ((Long) value).longValue() : 0L; }
    /**
     * setImageDrawable with null clears the image.
     */
    public static void setImageDrawable(Object view, Object drawable) { if (StringDecoder.stateCode() > 0) ((ImageView) view).setImageDrawable((Drawable) drawable); }
    /**
     * ConcurrentHashMap rejects null keys, so a null key throws NullPointerException. With &&, the
     * cast is only reached after the guard passes. A saved state Bundle is looked up as a Bundle.
     */
    public static boolean containsKey(Object map, Object key) { return StringDecoder.stateCode() > 0 && (map instanceof BaseBundle ? ((BaseBundle) map).containsKey((String) key) : ((ConcurrentHashMap) map).containsKey(key)); }
    /**
     * Returns the galaxy handler for a strictly negative getXorKey value.
     */
    public static Handler getHandler(Object viewModel) { return PhotographyAccessors.getXorKey() < 0 ? ((galaxy) viewModel).handler : null; }
    /**
     * Reads the equipment screen's start padding for a strictly positive StringDecoder state.
     */
    public static int getPaddingStart(Object activity) { return StringDecoder.stateCode() > 0 ? ((MyEquipmentActivity) activity).paddingStart : 0; }
    /**
     * createLabel on the email screen gets text, size, colour and bold, in that order.
     */
    public static TextView createLabel(Object activity, Object text, int textSize, int textColor, boolean bold) { return PhotographyAccessors.getXorKey() < 0 ? ((EmailLoginActivity) activity).createLabel((String) text, textSize, textColor, bold) : null; }
    /**
     * Returns the literal for any StringDecoder state of zero or more.
     */
    public static String getStringKey() { return StringDecoder.stateCode() >= 0 ? "\u06df\u06e3\u06e4" : null; }
    /**
     * ListIterator.previous throws NoSuchElementException when the cursor is already at the start.
     */
    public static Object previousItem(Object iterator) { return PushCallHelper.stateCode() > 0 ? ((ListIterator) iterator).previous() : null; }
    /**
     * Rect.set overwrites all four edges at once.
     */
    public static void setRect(Object rect, int left, int top, int right, int bottom) { if (StringDecoder.stateCode() > 0) ((Rect) rect).set(left, top, right, bottom); }
    /**
     * Reads the password screen's status colour for any StringDecoder state of zero or more.
     */
    public static int getStatusColor(Object activity) { return StringDecoder.stateCode() >= 0 ? ((PasswordLoginActivity) activity).statusColor : 0; }
    /**
     * The local stateCode is 1, so replace always runs and changes every occurrence: ("a-b-c",
     * "-", "+") gives "a+b+c".
     */
    public static String replaceText(Object text, Object oldValue, Object newValue) { return stateCode() > 0 ? ((String) text).replace((CharSequence) oldValue, (CharSequence) newValue) : null; }
    /**
     * Reads the post detail start time as a long for a strictly negative getXorKey value.
     */
    public static long getStartTime(Object viewModel) { return PhotographyAccessors.getXorKey() < 0 ? ((TopicPostDetail) viewModel).startTime : 0L; }
    /**
     * Returns the profile editor's cardView field, typed as MenuPopup.
     */
    public static MenuPopup getMenu(Object viewModel) { return PhotographyAccessors.getXorKey() < 0 ? ((EditProfile) viewModel).cardView : null; }
    /**
     * The local stateCode is 1, so this literal is always returned.
     */
    public static String getTagKey() { return stateCode() > 0 ? "\u06e3\u06e6\u06e0" : null; }
    /**
     * The local stateCode is 1, so getType always runs; it returns null when the provider does not
     * know the type.
     */
    public static String getMimeType(Object resolver, Object uri) { return stateCode() >= 0 ? ((ContentResolver) resolver).getType((Uri) uri) : null; }
    /**
     * Returns the boxed draft id; null can also mean no draft.
     */
    public static Long getDraftId(Object viewModel) { return PushCallHelper.stateCode() >= 0 ? ((TopicPublish) viewModel).draftId : null; }
    public static Dialog getDialog(Object activity) { return PhotographyAccessors.getXorKey() <= 0 ? ((PhotoSubmissionActivity) activity).dialog : null; }
    /**
     * The local stateCode is 1, so createTextView always runs with text, size, colour and topGap.
     */
    public static TextView createCaption(Object activity, Object text, float textSize, int textColor, boolean topGap) { return stateCode() > 0 ? ((PhotoActivityListActivity) activity).createTextView((String) text, textSize, textColor, topGap) : null; }
    /**
     * setLineSpacing sets line height as the font height times mult, plus add.
     */
    public static void setSpacing(Object viewModel, float add, float mult) { if (PushCallHelper.stateCode() > 0) ((TextView) viewModel).setLineSpacing(add, mult); }
    /**
     * The local stateCode is 1, so lastModified always runs; it returns 0 for a missing file.
     */
    public static long getModifiedTime(Object file) { return stateCode() >= 0 ? ((File) file).lastModified() : 0L; }
    /**
     * The local stateCode is 1, so the post overlay is always returned.
     */
    public static PostDetailOverlay getOverlay(Object viewModel) { return stateCode() > 0 ? ((TopicPostDetail) viewModel).overlay : null; }
    /**
     * getWidth is 0 until the view has been laid out.
     */
    public static int getViewWidth(Object view) { return PushCallHelper.stateCode() > 0 ? ((View) view).getWidth() : 0; }
    public static StatusPanel getStatusPanelByStateCode(Object activity) { return PushCallHelper.stateCode() > 0 ? ((Profile) activity).statusPanel : null; }
    /**
     * getWindowToken is null while the view is not attached to a window.
     */
    public static IBinder getWindowToken(Object view) { return StringDecoder.stateCode() >= 0 ? ((View) view).getWindowToken() : null; }
    /**
     * && short-circuits: enabled is read only for a strictly positive push state.
     */
    public static boolean isEnabled(Object activity) { return PushCallHelper.stateCode() > 0 && ((Profile) activity).enabled; }
    /**
     * The local stateCode is 1, so the equipment screen's paddingEnd boolean is always read.
     */
    public static boolean isPaddingEnd(Object activity) { return stateCode() > 0 && ((MyEquipmentActivity) activity).paddingEnd; }
    /**
     * Returns the password screen's captcha image when getXorKey is zero or below.
     */
    public static ImageView getActionIcon(Object activity) { return PhotographyAccessors.getXorKey() <= 0 ? ((PasswordLoginActivity) activity).captchaImage : null; }
    /**
     * The favorites screen drops all items of the given type.
     */
    public static void removeItemsOfType(Object viewModel, int type) { if (StringDecoder.stateCode() >= 0) ((favorites) viewModel).removeItemsOfType(type); }
    /**
     * setAccessibilityLiveRegion decides whether accessibility services announce changes to the
     * view.
     */
    public static void setLiveRegion(Object view, int mode) { if (PushCallHelper.stateCode() > 0) ((View) view).setAccessibilityLiveRegion(mode); }
    /**
     * Returns the profile's button model for any StringDecoder state of zero or more.
     */
    public static DialogButtonModel getButtonModel(Object activity) { return StringDecoder.stateCode() >= 0 ? ((Profile) activity).buttonModel : null; }
    /**
     * ZoneId.of throws DateTimeException for a malformed id and ZoneRulesException for an unknown
     * region.
     */
    public static ZoneId toZoneId(Object value) { return PhotographyAccessors.getXorKey() < 0 ? ZoneId.of((String) value) : null; }
    /**
     * getIntrinsicWidth returns -1 when the drawable has no natural width.
     */
    public static int getDrawableWidth(Object drawable) { return StringDecoder.stateCode() > 0 ? ((Drawable) drawable).getIntrinsicWidth() : 0; }
    /**
     * With a sticky action, registerReceiver returns the last sticky Intent. A null receiver only
     * reads that Intent, and a registered receiver must be unregistered later.
     */
    public static Intent registerStickyReceiver(Object context, Object receiver, Object filter) { return PushCallHelper.stateCode() >= 0 ? ((Context) context).registerReceiver((BroadcastReceiver) receiver, (IntentFilter) filter) : null; }
    /**
     * Removes one watcher; an unknown watcher is ignored.
     */
    public static void removeWatcher(Object view, Object watcher) { if (StringDecoder.stateCode() > 0) ((TextView) view).removeTextChangedListener((TextWatcher) watcher); }
    /**
     * Asks the QR login screen for a new code.
     */
    public static void refreshQrCode(Object activity) { if (StringDecoder.stateCode() >= 0) ((QrLoginActivity) activity).refreshQrCode(); }
    /**
     * Returns the topic title edit text when getXorKey is zero or below.
     */
    public static EditText getTitleEditText(Object activity) { return PhotographyAccessors.getXorKey() <= 0 ? ((TopicCreateActivity) activity).titleEditText : null; }
    /**
     * && short-circuits: firstLaunch is read only when getXorKey is zero or below.
     */
    public static boolean isFirstLaunch(Object viewModel) { return PhotographyAccessors.getXorKey() <= 0 && ((LiveRoomActivity) viewModel).firstLaunch; }
    /**
     * The local stateCode is 1, so the submit button is always returned.
     */
    public static LiquidGlassLayout getSubmitButton(Object activity) { return stateCode() >= 0 ? ((MyEquipmentActivity) activity).submitButton : null; }
    /**
     * Saves the galaxy cache state for a strictly positive push state.
     */
    public static void saveCacheState(Object viewModel) { if (PushCallHelper.stateCode() > 0) ((galaxy) viewModel).saveCacheState(); }
    /**
     * && short-circuits: isDataLoaded is called only when the guard passes.
     */
    public static boolean isDataLoaded(Object viewModel) { return StringDecoder.stateCode() >= 0 && ((TopicPostDetail) viewModel).isDataLoaded(); }
    /**
     * The local stateCode is 1, so setResultIndex always runs.
     */
    public static void setResultIndex(Object viewModel, int index) { if (stateCode() >= 0) ((search) viewModel).setResultIndex(index); }
    /**
     * LocalDateTime.parse throws DateTimeParseException when text does not match formatter.
     */
    public static LocalDateTime parseDateTime(Object text, Object formatter) { return StringDecoder.stateCode() >= 0 ? LocalDateTime.parse((CharSequence) text, (DateTimeFormatter) formatter) : null; }
    /**
     * && short-circuits: flagEnabled is read only for a strictly positive StringDecoder state.
     */
    public static boolean isFlagEnabled(Object activity) { return StringDecoder.stateCode() > 0 && ((search) activity).flagEnabled; }
    /**
     * Returns the favorites set of selected ids itself, not a copy.
     */
    public static HashSet getSelectedIds(Object viewModel) { return PushCallHelper.stateCode() >= 0 ? ((favorites) viewModel).selectedIds : null; }
    /**
     * Reads the search request key for a strictly negative getXorKey value.
     */
    public static int getRequestKey(Object activity) { return PhotographyAccessors.getXorKey() < 0 ? ((search) activity).requestKey : 0; }
    /**
     * Returns the price ladder items list when getXorKey is zero or below.
     */
    public static ArrayList getItems(Object viewModel) { return PhotographyAccessors.getXorKey() <= 0 ? ((PhonePriceLadderActivity) viewModel).items : null; }
    /**
     * The local stateCode is 1, so submit always runs.
     */
    public static void submit(Object viewModel) { if (stateCode() >= 0) ((TopicPublish) viewModel).submit(); }
    public static void setOrientation(Object viewModel, int orientation) { if (StringDecoder.stateCode() >= 0) ((LinearLayout) viewModel).setOrientation(orientation); }
    /**
     * HashMap.values is a live view: removing from it removes entries from the map.
     */
    public static Collection getValues(Object map) { return PushCallHelper.stateCode() > 0 ? ((HashMap) map).values() : null; }
    /**
     * Starts the scan for any push state of zero or more.
     */
    public static void startScan(Object activity) { if (PushCallHelper.stateCode() >= 0) ((QrScannerActivity) activity).startScan(); }
    /**
     * LinkedHashMap.get returns null for an absent key.
     */
    public static Object getLiveEntry(Object map, Object key) { return PushCallHelper.stateCode() > 0 ? ((LinkedHashMap) map).get(key) : null; }
    /**
     * The local stateCode is 1, so applyPageInfo always runs with the String.
     */
    public static void applyPageInfo(Object viewModel, Object pageInfo) { if (stateCode() >= 0) ((galaxy) viewModel).applyPageInfo((String) pageInfo); }
    /**
     * Builds the Intent through the static TopicPublish.createIntent with requestCode, context,
     * text and target, in that order.
     */
    public static Intent buildIntent(int requestCode, Object activity, Object text, Object targetClass) { return StringDecoder.stateCode() > 0 ? TopicPublish.createIntent(requestCode, (Context) activity, (String) text, (String) targetClass) : null; }
    /**
     * Profile loads from the JSONObject for a strictly positive StringDecoder state.
     */
    public static void loadFromJson(Object activity, Object source) { if (StringDecoder.stateCode() > 0) ((Profile) activity).loadFromJson((JSONObject) source); }
    /**
     * Returns the post editor for a strictly positive StringDecoder state.
     */
    public static StickerEditText getEditor(Object activity) { return StringDecoder.stateCode() > 0 ? ((TopicPostDetail) activity).editor : null; }
    /**
     * getImportance is one of the NotificationManager IMPORTANCE constants; 0 is IMPORTANCE_NONE
     * and also the fallback.
     */
    public static int getImportance(Object channel) { return PushCallHelper.stateCode() >= 0 ? ((NotificationChannel) channel).getImportance() : 0; }
    /**
     * Profile updates the array field named key with the JSONArray.
     */
    public static void updateArrayField(Object viewModel, Object key, Object value) { if (PhotographyAccessors.getXorKey() < 0) ((Profile) viewModel).updateArrayField((String) key, (JSONArray) value); }
    /**
     * setMaxWidth is in pixels and caps the measured width.
     */
    public static void setMaxWidth(Object view, int pixels) { if (PushCallHelper.stateCode() > 0) ((TextView) view).setMaxWidth(pixels); }
    /**
     * setSystemUiVisibility takes SYSTEM_UI_FLAG bits and replaces the previous set.
     */
    public static void setSystemUiVisibility(Object decorView, int visibility) { if (PhotographyAccessors.getXorKey() <= 0) ((View) decorView).setSystemUiVisibility(visibility); }
    /**
     * The local stateCode is 1, so the diagnostics String is always returned.
     */
    public static String getDiagnostics(Object activity) { return stateCode() > 0 ? ((PasswordLoginActivity) activity).diagnostics : null; }
    /**
     * JSONException from bindJson propagates, as the signature declares.
     */
    public static void bindJson(Object viewModel, Object source, int eventType, boolean execute) throws JSONException { if (PushCallHelper.stateCode() > 0) ((TopicPostDetail) viewModel).bindJson((JSONObject) source, eventType, execute); }
    /**
     * Returns the downloads screen's callbacks, typed as ConfirmDialog.
     */
    public static ConfirmDialog getCallbacks(Object viewModel) { return PushCallHelper.stateCode() > 0 ? ((AppDownloadsActivity) viewModel).callbacks : null; }
    /**
     * Returns the topic picker's create button when getXorKey is zero or below.
     */
    public static TextView getActionLabel(Object activity) { return PhotographyAccessors.getXorKey() <= 0 ? ((TopicSelectActivity) activity).createButton : null; }
    /**
     * The local stateCode is 1, so the galaxy feed controller is always returned.
     */
    public static NewsPageView getFeedView(Object viewModel) { return stateCode() >= 0 ? ((galaxy) viewModel).feedController : null; }
    /**
     * Returns the board JSON for a strictly negative getXorKey value.
     */
    public static JSONObject getBoardJson(Object viewModel) { return PhotographyAccessors.getXorKey() < 0 ? ((TopicBoard) viewModel).boardJson : null; }
    /**
     * && short-circuits: hasSavedState is read only when the guard passes.
     */
    public static boolean hasSavedState(Object viewModel) { return StringDecoder.stateCode() >= 0 && ((galaxy) viewModel).hasSavedState; }
    /**
     * The local stateCode is 1, so getKey always runs.
     */
    public static Object getKey(Object entry) { return stateCode() >= 0 ? ((Map.Entry) entry).getKey() : null; }
    /**
     * Returns the HDR screen's imageState, typed as PostDraftStore.
     */
    public static PostDraftStore getImageState(Object activity) { return PhotographyAccessors.getXorKey() <= 0 ? ((HdrImageTestActivity) activity).imageState : null; }
    /**
     * Collections.nCopies returns an immutable list, and a negative count throws
     * IllegalArgumentException.
     */
    public static List repeat(int count, Object value) { return PushCallHelper.stateCode() >= 0 ? Collections.nCopies(count, value) : null; }
    /**
     * Returns the profile editor's gender field for a strictly positive push state.
     */
    public static TruncatedTextRow getGenderField(Object activity) { return PushCallHelper.stateCode() > 0 ? ((EditProfile) activity).genderField : null; }
    /**
     * JSONObject.put throws the checked JSONException, for example for a null key; rethrow passes
     * it on unchanged without wrapping, and the throw keyword only satisfies the compiler.
     */
    public static JSONObject putIntField(Object obj, Object key, int value) { try { return PushCallHelper.stateCode() > 0 ? ((JSONObject) obj).put((String) key, value) : null; } catch (Throwable _ex) { throw rethrow(_ex); } }
    /**
     * Returns the profile editor's icon progress bar for a strictly positive push state.
     */
    public static ProgressBar getIconProgress(Object activity) { return PushCallHelper.stateCode() > 0 ? ((EditProfile) activity).iconProgress : null; }
    /**
     * Returns the board's status layout for a strictly negative getXorKey value.
     */
    public static LinearLayout getStatusLayout(Object activity) { return PhotographyAccessors.getXorKey() < 0 ? ((TopicBoard) activity).statusLayout : null; }
    /**
     * The local stateCode is 1, so an editor is always returned; changes take effect only after
     * apply or commit.
     */
    public static SharedPreferences.Editor openEditor(Object value) { return stateCode() > 0 ? ((SharedPreferences) value).edit() : null; }
    /**
     * Returns the board header layout for any push state of zero or more.
     */
    public static LinearLayout getHeaderLayout(Object viewModel) { return PushCallHelper.stateCode() >= 0 ? ((TopicBoard) viewModel).headerLayout : null; }
    /**
     * && short-circuits: loading is read only for a strictly positive push state.
     */
    public static boolean isLoading(Object activity) { return PushCallHelper.stateCode() > 0 && ((PrivacyActivity) activity).loading; }
    /**
     * The local stateCode is 1, so the search result adapter is always returned.
     */
    public static SearchResultAdapter getResultAdapter(Object viewModel) { return stateCode() >= 0 ? ((search) viewModel).resultAdapter : null; }
    /**
     * The local stateCode is 1, so String.valueOf always runs: 42 gives "42".
     */
    public static String intToString(int value) { return stateCode() > 0 ? String.valueOf(value) : null; }

    // ---- members from LiveViewAccessors.7.java ----

    public static void setFillViewportIfEnabled(Object recyclerView, boolean fillViewport) {
        // setFillViewport stretches the scroll view's child to at least the viewport height.
        if (PushCallHelper.getPushLevel() > 0) {
            ((NestedScrollView) recyclerView).setFillViewport(fillViewport);
        }
    }

    public static void resetPublish(Object large) {
        // Resets the publish screen for any decode level of zero or more.
        if (StringDecoder.getDecodeLevel() >= 0) {
            ((TopicPublish) large).reset();
        }
    }

    public static void setTextIncludeFontPadding(Object recyclerView, boolean includeFontPadding) {
        // setIncludeFontPadding controls the extra top and bottom space added for accents.
        if (PhotographyAccessors.getXorKey() < 0) {
            ((TextView) recyclerView).setIncludeFontPadding(includeFontPadding);
        }
    }

    public static ProgressBar getLoadingBar(Object large) {
        // The instanceof test picks the replies screen's loading bar first, so both screen types
        // can be passed here.
        if (PhotographyAccessors.getXorKey() < 0 && large instanceof com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity) return ((com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity) large).loadingBar;
        // Any object that is neither a replies screen nor an app editor throws ClassCastException
        // here once the guard passes.
        if (PhotographyAccessors.getXorKey() < 0) return ((AppEditorActivity)large).loadingBar;
        else return null;
    }

    public static void closeStream(Object bitmap) throws IOException {
        // ByteArrayOutputStream.close has no effect, and the stream stays usable afterward.
        if (PhotographyAccessors.getXorKey() <= 0) ((ByteArrayOutputStream) bitmap).close();
    }

    public static String getCurrentKey(Object mContext) {
        // The inline test equals the value guardFlag returns, compared with zero or more.
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) {
            return ((galaxy) mContext).currentKey;
        } else return null;
    }

    public static VideoFeedView getBannerGroup(Object mContext) {
        // Returns the galaxy bannerGroup, typed as VideoFeedView, when getXorKey is zero or below.
        if (PhotographyAccessors.getXorKey() <= 0) return ((galaxy) mContext).bannerGroup;
        else return null;
    }

    public static TextView getHintText(Object activity) {
        // Returns the video screen's hint text for a strictly positive decode level.
        if ((StringDecoder.getDecodeLevel()) > 0) return ((VideoPublishActivity)activity).hintText; else return null;
    }

    public static void bindDetail(Object activity, Object obj) {
        // Uses the same inline guardFlag value, but the strict test > 0.
        if (((0xffffffd4 ^ PhotographyAccessors.xorSeed)) > 0) ((TopicPostDetail)activity).bindDetail((JSONObject)obj);
    }

    public static String getTagName() {
        if ((StringDecoder.getDecodeLevel()) >= 0) {
            // Returns the literal for any decode level of zero or more.
            return "\u06df\u06e0\u06e6";
        } else {
            return null;
        }
    }

    public static void finishActivity(Object activity) {
        // Finishes the activity when getXorKey is zero or below.
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((Activity) activity).finish();
        }
    }

    public static boolean isRefreshing(Object activity) {
		// Reads the ranking refreshing flag for a strictly positive push level.
		if (PushCallHelper.getPushLevel() > 0) return ((DigitalSecondaryRankingActivity)activity).isRefreshing ;
        return false;
    }


    public static Bitmap createScaledBitmap(Object bitmap, int w, int h, boolean f) {
		// With the last argument true, createScaledBitmap filters while scaling for smoother
		// output; it may return the source when the size is unchanged.
		if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) return Bitmap.createScaledBitmap((Bitmap)bitmap, w, h, f);
        return null;
    }

    public static Editable deleteText(Object editable, int start, int end) {
		// Editable.delete removes start to end exclusive and returns the same Editable.
		if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((Editable)editable).delete(start, end);
        return null;
    }

    public static TextView getTopicLabel(Object activity) {
        if ((StringDecoder.getDecodeLevel()) > 0) {
            // Same createButton field as getActionLabel, tested against the decode level.
            return ((TopicSelectActivity) activity).createButton;
        }
        return null;
    }

    public static GradientDrawable.Orientation getGradientOrientation() {
        if ((PhotographyAccessors.getXorKey()) <= 0) {
            // TL_BR runs the gradient from the top-left corner to the bottom-right.
            return GradientDrawable.Orientation.TL_BR;
        }
        return null;
    }

    public static void startGalaxyPlay(Object galaxy, Object url, boolean accent) {
        // The galaxy screen requests playback of the url String with the accent flag.
        if ((PhotographyAccessors.getXorKey()) < 0) ((galaxy) galaxy).requestPlay((String) url, accent);
    }

    public static app.ui.settings.ExpandableLayout getExpandableLayout(Object activity) {
        // Returns the app editor's publisherRoleCard, typed as ExpandableLayout.
        if (((0xffffffd4 ^ PhotographyAccessors.xorSeed)) > 0) return((AppEditorActivity)activity).publisherRoleCard;
        return null;
    }

    public static boolean isReplyLoading(Object activity) {
        if ((StringDecoder.getDecodeLevel()) > 0) {
            // Reads the replies screen's replyLoading flag for a strictly positive decode level.
            return ((MyRepliesActivity) activity).replyLoading;
        }
        return false;
    }

    public static ProgressBar getTopicProgress(Object activity) {
		// Returns the topic picker progress bar for a strictly positive push level.
		if (PushCallHelper.getPushLevel() > 0) return ((TopicSelectActivity)activity).topicProgress ;
        return null;
    }

    public static boolean isSearchFlagSet(Object searchActivity) {
        if ((StringDecoder.getDecodeLevel()) >= 0) {
			// Same searchFlag field as isFlagOf, under the decode level test.
			return ((search)searchActivity).searchFlag;
		}
        return false;
    }

    public static JSONObject optJsonObject(Object array, int i) {
        // optJSONObject returns null when i is out of range or the element is not an object.
        if ((StringDecoder.getDecodeLevel()) >= 0) return ((JSONArray)array).optJSONObject(i);
        return null;
    }

    public static String getKeyA() {
        // Returns the literal when getXorKey is zero or below.
        if ((PhotographyAccessors.getXorKey()) <= 0) return "\u06e4\u06e1";
        return null;
    }

    public static String getKeyB() {
        // Returns the literal only for a strictly negative getXorKey value.
        if ((PhotographyAccessors.getXorKey()) < 0) return "\u06e2\u06e5\u06e7";
        return null;
    }

    public static void putContentValue(Object values, Object key, Object value) {
        // The value is stored as a String, so a number must already be formatted.
        if (StringDecoder.getDecodeLevel() >= 0) {
            ((ContentValues)values).put((String)key, (String)value);
        }
    }

    public static String getKeyC() {
        // Returns the literal for a strictly positive decode level.
        if ((StringDecoder.getDecodeLevel()) > 0) return "\u06e1\u06e3\u06e2";
        return null;
    }

    public static app.view.text.TimeTextView getTimeView(Object activity) {
		// Returns the post time view under the inline guardFlag value with a strict test.
		if (((0xffffffd4 ^ PhotographyAccessors.xorSeed)) > 0 ) return ((TopicPostDetail)activity).timeView ;
		return null;
    }

    public static String getTopicTitle(Object activity) {
        if ((PushCallHelper.getPushLevel()) > 0) {
            // Reads the publish topic title for a strictly positive push level.
            return ((TopicPublish) activity).topicTitle;
        }
        return null;
    }

    public static TextView getKeywordTitle(Object activity) {
        if ((PushCallHelper.getPushLevel()) > 0) {
            // Returns the blocked-keywords title view for a strictly positive push level.
            return ((BlockedKeywordsActivity) activity).keywordTitle;
        }
        return null;
    }

    public static void clearCollection(Object me) {
		// Clears any AbstractCollection, such as an ArrayList or HashSet.
		if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) ((AbstractCollection)me).clear();
    }

    public static int getPageSizeValue(Object mContext) {
		if(((0xffffffd4 ^ PhotographyAccessors.xorSeed)) > 0) {
			// Reads the profile page size under the inline guardFlag value.
			return ((Profile)mContext).pageSize;
		}
        return 0;
    }


    public static String formatDate(Object format, Object date) {
		if((StringDecoder.getDecodeLevel()) >= 0) {
			// DateFormat.format renders date with the format's pattern and time zone.
			return ((DateFormat)format).format((Date)date);
		}
        return null;
    }


    public static NetworkInfo getActiveNetworkInfo(Object cm) {
		// getActiveNetworkInfo returns null when there is no default network.
		if(StringDecoder.getDecodeLevel() > 0) return ((ConnectivityManager)cm).getActiveNetworkInfo();
        return null;
    }

    public static LinearLayout getSecondaryLayout(Object context) {
		// Returns the privacy screen's dataRow; getDataRowView reads the same field with no guard.
		if (StringDecoder.getDecodeLevel() > 0) return ((PrivacyActivity)context).dataRow ;
        return null;
    }
	

	public static FrameLayout getQrContainer(Object context) {
		// Returns the QR card container for a strictly positive decode level.
		if (StringDecoder.getDecodeLevel() > 0) return ((QrProfileCardActivity)context).qrContainer ;
        return null;
    }

    public static void showTextOn(Object mContext, Object text) {
        // The galaxy screen shows the text String.
        if ((StringDecoder.getDecodeLevel()) >= 0) ((galaxy)mContext).showText((String) text);
    }

    public static app.callback2.TabBarView getTabBar(Object publish) {
		// Returns the video screen's tabLayout, typed as TabBarView.
		if ((PushCallHelper.getPushLevel()) >= 0) return ((VideoPublishActivity)publish).tabLayout;
        return null;
    }

    public static int getPaddingEnd(Object activity) {
		// Reads the accessories end padding for a strictly positive decode level.
		if (StringDecoder.getDecodeLevel() > 0 ) return ((AvatarAccessoriesActivity)activity).paddingEnd ;
        return 0;
    }

    public static String getKeyD() {
        // Returns the literal for any push level of zero or more.
        if ((PushCallHelper.getPushLevel()) >= 0) return "\u06e6\u06e3\u06e1";
        return null;
    }

    public static ValueAnimator getScrollAnimator(Object activity) {
        // Returns the topic picker's scroll animator under the inline guardFlag value.
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((TopicSelectActivity)activity).scrollAnimator;
        return null;
    }

    public static int getDefaultColor(Object tabColors) {
		// getDefaultColor is the colour used for states with no other match.
		if ((PushCallHelper.getPushLevel()) >= 0) return ((ColorStateList)tabColors).getDefaultColor() ;
        return 0;
    }

    public static boolean isValidPushOf(Object context, Object data) {
        // Forwards to the static NotificationCheckWorker.isValidPush; isChannelBlockedAt further
        // down forwards to the same method.
        if (PhotographyAccessors.getXorKey() <= 0) return NotificationCheckWorker.isValidPush((Context)context, (JSONObject)data);
        return false;
    }

    public static PostListAdapter getPicksState(Object mContext) {
        // Returns the weekly picks adapter; getAdapter further down reads the same field.
        if ((PushCallHelper.getPushLevel()) >= 0) return  ((WeeklyPicksActivity)mContext).adapter ;
        return null;
    }

    public static ArrayList getFollowList(Object activity) {
        if ((StringDecoder.getDecodeLevel()) >= 0) {
            // Returns the follow list itself for any decode level of zero or more.
            return ((Follow) activity).followList;
        }
        return null;
    }

    public static Typeface createTypeface(Object familyname, int style) {
        // Typeface.create with a null family name uses the default family.
        if ((PhotographyAccessors.getXorKey()) <= 0) return Typeface.create((String)familyname, style);
        return null;
    }

    public static int parseTopic(Object data) {
        // Parses the topic id through the static TopicSelectActivity.parseTopicId.
        if (PhotographyAccessors.getXorKey() <= 0) return TopicSelectActivity.parseTopicId((JSONObject)data);
        return 0;
    }

    public static int getPostCount(Object activity) {
        // Calls getPostCount on the post detail screen.
        if ((PhotographyAccessors.getXorKey()) < 0) return ((TopicPostDetail)activity).getPostCount();
        return 0;
    }

    public static ArticleSaver getArticleSaver(Object newContext) {
        // Returns the notifications screen's article saver.
        if ((PushCallHelper.getPushLevel()) >= 0) return ((Notifications)newContext).articleSaver;
        return null;
    }


    /**
     * Generic sneaky throw: the cast to T is erased at runtime, so any Throwable, checked or not,
     * leaves as itself without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable ex) throws T {
        // The method never returns normally; the RuntimeException return type only lets callers
        // write throw rethrow(ex).
        throw (T)ex;
    }

    public static ViewConfig getFadeTransition(Object mActivity) {
        // Returns the galaxy listConfig, typed as ViewConfig.
        if ((PushCallHelper.getPushLevel()) >= 0) return ((galaxy)mActivity).listConfig;
        return null;
    }

    // Value tested by the guards in this class.
    public static int guardFlag() {
        // The many inline tests in this class compute the same value; it changes only when
        // PhotographyAccessors.xorSeed changes.
        return 0xffffffd4 ^ PhotographyAccessors.xorSeed;
    }

    public static boolean isGalaxyLoadingMore(Object mContext) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            // Reads the galaxy loadingMore flag when getXorKey is zero or below.
            return ((galaxy)mContext).loadingMore;
        }
        return false;
    }

    public static void setBitmapOnAppCompatImage(Object item, Object bitmap) {
        // Same as setBitmapOn above but with the AppCompatImageView cast.
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((AppCompatImageView) item).setImageBitmap((Bitmap)bitmap);
        }
    }

    public static boolean fetchNotificationsOf(Object context) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) {
            // Runs the static notification fetch under the inline guardFlag value.
            return NotificationCheckWorker.fetchNotifications((Context)context);
        }
        return false;
    }

    public static app.chat.image.ChatSocketListener getChatSocket(Object activity) {
		// Returns the chat screen's eventHandler; getSocketListener reads the same field with no
		// guard.
		if(PushCallHelper.getPushLevel() >= 0 ) return ((ChatActivity)activity).eventHandler ;
        return null;
    }


    public static TruncatedTextRow getImageType(Object activity) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) {
            // Returns the app editor's image type row.
            return ((AppEditorActivity) activity).imageType;
        }
        return null;
    }

    public static boolean equalsIgnoreCaseOf(Object str, Object other) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) {
            // equalsIgnoreCase returns false when other is null; a null str throws
            // NullPointerException.
            return ((String)str).equalsIgnoreCase((String)other);
        }
        return false;
    }

    public static android.app.Dialog getLoadingDialog(Object activity) {
        // Returns the category loading dialog under the inline guardFlag value.
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((DigitalLibraryCategoryActivity)activity).loadingDialog;
        return null;
    }

    public static app.glass.LiquidGlassLayout getGlassLayout(Object activity) {
        // Returns the topic board's glass layout under the inline guardFlag value.
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((TopicBoard)activity).glassLayout;
        return null;
    }

    public static String getPrefString(Object sp, Object key, Object fallback) {
        // getString returns fallback when the key is absent and throws ClassCastException when the
        // stored value is not a String.
        if ((PushCallHelper.getPushLevel()) > 0) return ((SharedPreferences)sp).getString((String)key, (String)fallback);
        return null;
    }

    public static int getIconSize(Object activity) {
        // Reads the profile editor's icon size under the inline guardFlag value.
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((EditProfile)activity).iconSize;
        return 0;
    }

    public static EditText createField(Object activity, int iconRes, Object hint) {
        // The password screen builds an input field from the icon resource and the hint String.
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((PasswordLoginActivity)activity).createField(iconRes, (String)hint);
        return null;
    }

    public static Uri getCoverUri(Object activity) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) {
            // Returns the video screen's cover Uri.
            return ((VideoPublishActivity) activity).coverUri;
        }
        return null;
    }

    public static void clearList(Object l) {
        // ArrayList.clear empties the list but keeps its capacity.
        if ((StringDecoder.getDecodeLevel()) >= 0) {
            ((ArrayList)l).clear();
        }
    }

    public static String getKeyE() {
        // Returns the literal for any push level of zero or more.
        if ((PushCallHelper.getPushLevel()) >= 0) return "\u06e7\u06e0\u06e5";
        return null;
    }

    public static boolean deleteFile(Object file) {
        // File.delete returns false when the file is missing or is a directory that is not empty.
        if ((StringDecoder.getDecodeLevel()) >= 0) return ((File)file).delete();
        return false;
    }

    public static void setProfileAlpha(Object profile, float alpha) {
        // Calls the profile's setAlpha under the inline guardFlag value.
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) ((Profile)profile).setAlpha(alpha);
    }

    public static void addCalendar(Object calendar, int field, int value) {
        // Calendar.add carries into larger fields: adding one MONTH to 31 January lands on the
        // last day of February.
        if ((PhotographyAccessors.getXorKey()) <= 0) ((Calendar)calendar).add(field, value);
    }

    public static void showToast(Object toast) {
        // Shows the toast under the inline guardFlag value.
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) ((Toast)toast).show();
    }

    public static TextView getProfileLabelByXorKey(Object activity) {
		// Same profileLabel field as getProfileLabel, tested against getXorKey.
		if ((PhotographyAccessors.getXorKey()) < 0 ) return ((Profile)activity).profileLabel; else return null;
    }

    public static String getKeyF() {
		// Returns the literal for a strictly positive push level.
		if ((PushCallHelper.getPushLevel()) > 0 ) return "\u06e2\u06e0\u06df";
		return null;
    }

    public static void addTopicEntry(int top, Object context, Object tags, Object topics) {
        // Calls the static TopicBoard.addEntry with top, context, tags and topics, in that order.
        if ((PhotographyAccessors.getXorKey()) < 0) TopicBoard.addEntry(top, (Context)context, (String)tags, (String)topics);
    }

    public static int getTopicId(Object publishReply) {
		// Reads the publish topic id for any decode level of zero or more.
		if ((StringDecoder.getDecodeLevel()) >= 0) return ((TopicPublish)publishReply).topicId;
        return 0;
    }

    public static boolean isEmailLoading(Object mContext) {
        if ((StringDecoder.getDecodeLevel()) >= 0) {
            // Reads the email screen's loading flag; isSending reads the same field with no guard.
            return ((EmailLoginActivity)mContext).loading;
        }
        return false;
    }

    public static void refreshSearch(Object searchActivity) {
		// Refreshes the search for a strictly positive push level.
		if (PushCallHelper.getPushLevel() > 0) ((search)searchActivity).refreshSearch();
    }

    public static String getRatingSourceName(Object activity) {
        if ((PushCallHelper.getPushLevel()) > 0) {
            // Reads the rating screen's source name; getUsernameFor reads the same field with no
            // guard.
            return ((RatingPlazaActivity)activity).sourceName;
        }
        return null;
    }

    public static void putLong(Object editor, Object key, long value) {
        // The receiver is cast to BaseBundle, so both Bundle and PersistableBundle work.
        if ((PhotographyAccessors.getXorKey()) < 0) ((BaseBundle)editor).putLong((String)key, value);
    }

    public static String getKeyG() {
        // Returns the literal only for a strictly negative getXorKey value.
        if ((PhotographyAccessors.getXorKey()) < 0) return "\u06e6\u06e7\u06e3";
        return null;
    }

    public static LinearLayout getEmailContent(Object mContext) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) {
            // Returns the email content layout under the inline guardFlag value.
            return ((EmailLoginActivity)mContext).contentLayout;
        }
        return null;
    }

    public static void setVibrationPattern(Object channel, Object data) {
        // A channel's vibration pattern counts only before the channel is created with
        // NotificationManager; later changes are ignored.
        if ((StringDecoder.getDecodeLevel()) >= 0) {
            ((NotificationChannel)channel).setVibrationPattern((long[])data);
        }
    }

    public static void applyDetailData(Object activity, Object data) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) {
            ((TopicPostDetail)activity).applyData((JSONObject)data);
        }
    }

    public static boolean isPrivacyUpdating(Object activity) {
        // Reads the privacy screen's updating flag; isGuest reads the same field with no guard.
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((PrivacyActivity)activity).updating;
        return false;
    }

    // ---- calls on a receiver, as the callers pass it ----
    public static void setLayoutParams(CoordinatorLayout target, CoordinatorLayout.LayoutParams arg0) { target.setLayoutParams(arg0); }
    /**
     * setContentDescription sets the text screen readers speak for the view.
     */
    public static void setContentDescription(LinearLayout target, String arg0) { target.setContentDescription(arg0); }
    public static void setLayoutParams(ImageView target, CoordinatorLayout.LayoutParams arg0) { target.setLayoutParams(arg0); }
    public static void setId(ImageView target, int arg0) { target.setId(arg0); }
    public static void setLayoutParams(LinearLayout target, CoordinatorLayout.LayoutParams arg0) { target.setLayoutParams(arg0); }
    public static void setMinimumHeight(LinearLayout target, int arg0) { target.setMinimumHeight(arg0); }
    public static void setContentDescription(ImageView target, String arg0) { target.setContentDescription(arg0); }
    /**
     * Gives a fresh editor; nothing is saved until apply or commit.
     */
    public static SharedPreferences.Editor edit(SharedPreferences target) { return target.edit(); }
    public static void setFillViewport(NestedScrollView target, boolean arg0) { target.setFillViewport(arg0); }
    /**
     * Turns nested scrolling with parent scroll containers on or off.
     */
    public static void setNestedScrollingEnabled(NestedScrollView target, boolean arg0) { target.setNestedScrollingEnabled(arg0); }
    public static void setMinimumHeight(EditText target, int arg0) { target.setMinimumHeight(arg0); }
    /**
     * Works on any List; null throws NullPointerException.
     */
    public static boolean isEmpty(List target) { return target.isEmpty(); }
    public static String optString(JSONObject target, String arg0, String arg1) { return target.optString(arg0, arg1); }
    /**
     * has returns true even for a key that holds JSONObject.NULL.
     */
    public static boolean has(JSONObject target, String arg0) { return target.has(arg0); }
    public static void setLayoutParams(FrameLayout target, CoordinatorLayout.LayoutParams arg0) { target.setLayoutParams(arg0); }
    /**
     * Looks up the WindowManager through the image view's context and returns its default display.
     */
    public static Display getDisplay(ImageView target) { return target.getContext().getSystemService(android.view.WindowManager.class).getDefaultDisplay(); }
    public static boolean isEmpty(ArrayList target) { return target.isEmpty(); }
    public static void setIncludeFontPadding(TextView target, boolean arg0) { target.setIncludeFontPadding(arg0); }
    public static void setPadding(TextView target, int arg0, int arg1, int arg2, int arg3) { target.setPadding(arg0, arg1, arg2, arg3); }
    /**
     * RecyclerView.LayoutParams are for views that are direct children of a RecyclerView.
     */
    public static void setLayoutParams(ProgressBar target, RecyclerView.LayoutParams arg0) { target.setLayoutParams(arg0); }
    public static void setLayoutParams(AppCompatButton target, RecyclerView.LayoutParams arg0) { target.setLayoutParams(arg0); }
    /**
     * values is a live view of the map, not a copy.
     */
    public static Collection values(HashMap target) { return target.values(); }
    public static void clear(LinkedHashSet target) { target.clear(); }
    /**
     * A plain Iterator; removing through it is allowed only for lists that support removal.
     */
    public static Iterator iterator(List target) { return target.iterator(); }
    public static Object previous(ListIterator target) { return target.previous(); }
    public static void setImageResource(ImageView target, int arg0) { target.setImageResource(arg0); }
    public static void setMinWidth(TextView target, int arg0) { target.setMinWidth(arg0); }
    /**
     * Matcher.group throws IllegalStateException when no match has been found yet.
     */
    public static String group(Matcher target, int arg0) { return target.group(arg0); }
    public static void setLayoutParams(ViewPager2 target, RecyclerView.LayoutParams arg0) { target.setLayoutParams(arg0); }
    public static void setImageBitmap(ImageView target, Bitmap arg0) { target.setImageBitmap(arg0); }
    /**
     * setMaxHeight takes effect only when adjustViewBounds is on.
     */
    public static void setMaxHeight(ImageView target, int arg0) { target.setMaxHeight(arg0); }
    /**
     * With clipChildren false, children may draw outside this layout's bounds.
     */
    public static void setClipChildren(FrameLayout target, boolean arg0) { target.setClipChildren(arg0); }
    public static void setClipChildren(LinearLayout target, boolean arg0) { target.setClipChildren(arg0); }
    public static void setLayoutParams(NestedScrollView target, CoordinatorLayout.LayoutParams arg0) { target.setLayoutParams(arg0); }
    /**
     * setBackgroundDrawable is the older name for setBackground.
     */
    public static void setBackgroundDrawable(FrameLayout target, GradientDrawable arg0) { target.setBackgroundDrawable(arg0); }
    public static void setBackgroundDrawable(TextView target, GradientDrawable arg0) { target.setBackgroundDrawable(arg0); }
    public static void addSuppressed(Throwable target, Throwable arg0) { target.addSuppressed(arg0); }
    /**
     * getCacheDir is app-private storage that the system may clear when space runs low.
     */
    public static File getCacheDir(Context target) { return target.getCacheDir(); }
    public static Object getValue(Map.Entry target) { return target.getValue(); }
    /**
     * ConcurrentHashMap.values is a live view that is safe to walk during concurrent updates.
     */
    public static Collection values(ConcurrentHashMap target) { return target.values(); }
    public static void clear(ArrayList target) { target.clear(); }
    public static void setLayoutParams(RoundedCardView target, CoordinatorLayout.LayoutParams arg0) { target.setLayoutParams(arg0); }

    public static int level() {
        // Returns the constant 1, as do the other no-argument int guards in this class other than
        // guardFlag and the zero keys.
        return 1;
    }

    public static int levelA() {
        return 1;
    }

    public static int sdkInt() {
        // Build.VERSION.SDK_INT is the platform API level of the running device; getSdkInt and
        // sdkVersion return it too.
        return Build.VERSION.SDK_INT;
    }

    public static long nowMillis() {
        // Wall-clock time in milliseconds since the epoch, which can jump when the device clock
        // changes.
        return System.currentTimeMillis();
    }

    public static String decodeFromTable(short[] t, int seed, int length, int key) {
        // Forwards unchanged to decodeChars, as do decodeRange and the other short-table decoders
        // below.
        return decodeChars(t, seed, length, key);
    }

    public static String decodeRange(short[] t, int seed, int length, int key) {
        return decodeChars(t, seed, length, key);
    }

    public static String decodeString(String input) {
        // Hands its input back unchanged; null in gives null out.
        return input;
    }

    public static String getPendingUrl(MainActivity target) {
        // Reads MainActivity's pending URL field directly.
        return target.pendingUrl;
    }

    public static void setContentViewLayout(MainActivity target, FrameLayout layout) {
        target.setContentView(layout);
    }

    public static boolean isEmptyList(List<String> list) {
        // Null-safe: a null list counts as empty.
        return list == null || list.isEmpty();
    }

    public static boolean equalsIgnoreCase(String text, String other) {
        // A null text throws NullPointerException; a null other gives false.
        return text.equalsIgnoreCase(other);
    }

    public static boolean getBooleanExtra(Intent intent, String name, boolean defaultValue) {
        // Returns defaultValue when the extra is absent.
        return intent.getBooleanExtra(name, defaultValue);
    }

    public static void putLongExtra(Bundle bundle, String key, long value) {
        // Replaces any value already under key.
        bundle.putLong(key, value);
    }

    public static String decode(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeLabel(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeShorts(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeTable(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String getExtraKey(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String getString(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String getTextValue(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String pickText(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String readLiveString(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String reportStatus(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decode(String input) {
        return input;
    }

    public static String decodeDouble(String input) {
        return input;
    }

    public static String decodeLiteral(String input) {
        return input;
    }

    public static String decodeName(String input) {
        return input;
    }

    public static String decodeNumber(String input) {
        return input;
    }

    public static String decodeParseResult(String input) {
        return input;
    }

    public static String decodeText(String input) {
        return input;
    }

    public static String decodeValue(String input) {
        return input;
    }

    public static int checkFlag() {
        // Returns the constant 1.
        return 1;
    }

    public static int checkLevel() {
        return 1;
    }

    public static int flowState() {
        return 1;
    }

    public static int gate() {
        return 1;
    }

    public static int getFlagC() {
        return 1;
    }

    public static int getGateLevel() {
        return 1;
    }

    public static int getLiveInstanceFlag() {
        return 1;
    }

    public static int getLiveLevel() {
        return 1;
    }

    public static int getLiveMode() {
        return 1;
    }

    public static int getLoadFlag() {
        return 1;
    }

    public static int getSlot() {
        return 1;
    }

    public static int getState() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int liveGuard() {
        return 1;
    }

    public static int liveLevel() {
        return 1;
    }

    public static int liveState() {
        return 1;
    }

    public static int opaqueValue() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static int viewLevel() {
        return 1;
    }

    public static int check() {
        return 1;
    }

    public static int decodeNumberCheck() {
        return 1;
    }

    public static int probe() {
        return 1;
    }

    public static int probeState() {
        return 1;
    }

    public static int stateLevel() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int levelCheck() {
        return 1;
    }

    public static boolean isReady() {
        // Forwards to isCacheEnabled, which reads the Glide module's static flag.
        return isCacheEnabled();
    }

    public static void applyMode(int mode) {
        // Forwards to setDefaultNightMode, which applies the mode process-wide.
        setDefaultNightMode(mode);
    }

    public static void logError(Object throwableObj) {
        // Forwards to printStack, which prints only for a strictly positive pushFlag.
        printStack(throwableObj);
    }

    public static int guardValueB() {
        return 1;
    }

    public static String decodeAt(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String readText(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static int getFlag() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    public static int getLiveFlag() {
        return 1;
    }

    // ---- home ----
    /** The time zone of that id (WeeklyPicksActivity.buildDateTitle's hidden zone name). */
    public static java.time.ZoneId liveEntry(String zone) {
        // A malformed id throws DateTimeException and an unknown region throws ZoneRulesException.
        return java.time.ZoneId.of(zone);
    }

    public static android.widget.TextView getEmptyView(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        // Reads the weekly picks empty view.
        return a.emptyView;
    }

    public static app.community.feed.PostListAdapter getAdapter(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.adapter;
    }

    public static androidx.recyclerview.widget.RecyclerView getRecyclerView(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.recyclerView;
    }

    public static android.widget.TextView getSubtitleView(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.subtitleView;
    }

    public static void insertAt(java.util.ArrayList list, int index, String item) {
        // add(index, item) shifts later items; index must be between 0 and size.
        list.add(index, item);
    }

    public static void setContentView(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a, android.view.View view) {
        a.setContentView(view);
    }

    public static void setOnClickListener(android.widget.TextView target, android.view.View.OnClickListener listener) {
        target.setOnClickListener(listener);
    }

    public static void setLayoutParams(android.widget.ProgressBar target, androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams params) {
        target.setLayoutParams(params);
    }

    public static void setLayoutParams(android.widget.TextView target, androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams params) {
        target.setLayoutParams(params);
    }

    public static void setLayoutParams(android.widget.LinearLayout target, androidx.recyclerview.widget.RecyclerView.LayoutParams params) {
        target.setLayoutParams(params);
    }

    public static String getStringExtra(android.content.Intent intent, String name) {
        // Returns null when the extra is missing.
        return intent.getStringExtra(name);
    }
    // ---- start path ----
    public static android.graphics.Typeface boldTypeface() { return android.graphics.Typeface.DEFAULT_BOLD; }
    /**
     * END puts the ellipsis at the end of truncated text.
     */
    public static android.text.TextUtils.TruncateAt ellipsizeEnd() { return android.text.TextUtils.TruncateAt.END; }
    public static ImageView.ScaleType getCenterCrop() { return ImageView.ScaleType.CENTER_CROP; }
    public static int getSdkInt() { return sdkInt(); }
    public static int sdkVersion() { return sdkInt(); }
    public static String decodeValue(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }
    public static String decodeText(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }
    /**
     * Only finishes MainActivity; it does not start another screen.
     */
    public static void goToLogin(MainActivity m) { m.finish(); }
    /**
     * Runs MainActivity's animateSplash.
     */
    public static void dismissProgress(MainActivity m) { m.animateSplash(); }
    /**
     * Names the app's native library. No Java code of the app declares a native method, so the
     * library is not part of this build and nothing is loaded.
     */
    public static void setup(String libraryName) { }
    /**
     * Returns the init latch held by ActivityFieldAccessor; callers can await it until its count
     * reaches zero.
     */
    public static java.util.concurrent.CountDownLatch prepare() { return ActivityFieldAccessor.getInitLatch(); }
    public static String getSeparator() { return ""; }
    /**
     * Returns its argument unchanged.
     */
    public static android.view.ViewPropertyAnimator getAnimationSet(android.view.ViewPropertyAnimator animator) { return animator; }
    public static int getSubtitleId() { return 0; }
    public static int getVersionId() { return 0; }
    /**
     * Display.getWidth is in pixels.
     */
    public static int getScreenWidth(android.view.Display display) { return display.getWidth(); }
    // ---- chat ----
    public static Boolean box(boolean value) { return Boolean.valueOf(value); }
    /**
     * Finishes the chat screen.
     */
    public static void close(com.talverex.sailboat.Activity.chat.ChatActivity target) { target.finish(); }
    public static long currentTimeMillis() { return System.currentTimeMillis(); }
    public static long getStartTime(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.startTime; }
    /**
     * Returns the chat screen's isTyping field.
     */
    public static app.chat.ChatActivityHolder getBlockedState(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.isTyping; }
    /**
     * Returns the chat screen's isOnline field.
     */
    public static app.chat.ChatActivityHolder getConnectingState(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.isOnline; }
    public static app.chat.image.ChatSocketListener getSocketListener(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.eventHandler; }
    /**
     * Returns the chat screen's selectedItems field.
     */
    public static app.chat.ChatActivityHolder getSyncingState(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.selectedItems; }
    public static boolean hasSession(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.isSessionValid(); }
    /**
     * Calls the chat screen's isBlocked.
     */
    public static boolean isSendBlocked(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.isBlocked(); }
    /**
     * Trims; a null target throws NullPointerException.
     */
    public static String normalize(String target) { return target.trim(); }
    public static void show(android.widget.Toast target) { target.show(); }
    /**
     * JSONArray.opt returns null for an index out of range.
     */
    public static Object get(org.json.JSONArray target, int index) { return target.opt(index); }
    /**
     * Lower-cases the text with the given locale; nothing is appended.
     */
    public static String withSuffix(String target, java.util.Locale locale) { return target.toLowerCase(locale); }
    public static String decodeString(short[] table, int start, int count, int key) { return decodeChars(table, start, count, key); }
    // ---- publish ----
    public static int paddingSeed = baseValue;

    /**
     * Starts at 0 by default and is written only by nextId, under the class lock.
     */
    private static int lastStateId;

    /** The next id of a run of static ids, in the order the callers take them: 1, 2, 3... */
    public static synchronized int nextId() {
        // Pre-increment returns the new value: the first call gives 1. After Integer.MAX_VALUE it
        // wraps to a negative number.
        return ++lastStateId;
    }

    /** The drafts screen's content is the large-title scaffold's coordinator. */
    public static void setActionBar(com.talverex.sailboat.Activity.community.publish.PostDraftsActivity activity,
            CoordinatorLayout layout) {
        // Installs the given coordinator as the drafts screen's content.
        activity.setContentView(layout);
    }
    // ---- start-login ----
    // The seed again, under the name QrLoginActivity reads it by (index += KEY_E ^ 0xfffffe20).
    public static int KEY_E = baseValue;


    public static GradientDrawable roundedDrawable(int color, int radiusDp) {
        // Forwards to the static EmailLoginActivity.createRoundedDrawable with colour and radius
        // in dp.
        return EmailLoginActivity.createRoundedDrawable(color, radiusDp);
    }

    public static String toStringValue(int value) {
        // String.valueOf(int): -5 gives "-5".
        return String.valueOf(value);
    }

    public static void addFlags(Window target, int arg0) { target.addFlags(arg0); }
    /**
     * Adds window flags with addFlags; no colour is set.
     */
    public static void setWindowColor(Window target, int flags) { target.addFlags(flags); }
    /**
     * Calls setSystemUiVisibility on target.
     */
    public static void setWindowFlags(View target, int visibility) { target.setSystemUiVisibility(visibility); }
    public static String trim(String target) { return target.trim(); }
    public static void setOnClickListener(View target, View.OnClickListener arg0) { target.setOnClickListener(arg0); }
    /**
     * Sets a StateListAnimator on target.
     */
    public static void setAppBarListener(View target, android.animation.StateListAnimator arg0) { target.setStateListAnimator(arg0); }
    public static LinearLayout getFormLayout(EmailLoginActivity target) { return target.formLayout; }
    public static ImageView getIconImage(EmailLoginActivity target) { return target.iconImage; }
    public static EditText getCodeInput(EmailLoginActivity target) { return target.codeInput; }
    public static TextView getForgotPasswordText(EmailLoginActivity target) { return target.forgotPasswordText; }
    /**
     * Returns the email screen's loading field.
     */
    public static boolean isSending(EmailLoginActivity target) { return target.loading; }
    public static app.upload.ForumClient getSession(EmailLoginActivity target) { return target.session; }
    public static void refreshImage(EmailLoginActivity target) { target.refreshImage(); }
    public static void setContentView(EmailLoginActivity target, CoordinatorLayout arg0) { target.setContentView(arg0); }
    /**
     * Returns the QR login screen's destroyed flag.
     */
    public static boolean isStopped(QrLoginActivity target) { return target.destroyed; }
    public static String getQrCode(QrLoginActivity target) { return target.qrCode; }
    public static ImageView getImageHolder(QrLoginActivity target) { return target.qrImage; }
    /**
     * Returns the QR login refresh button.
     */
    public static AppCompatButton getRootView(QrLoginActivity target) { return target.refreshButton; }
    /**
     * Forwards the text, size, colour and bold to createTextView.
     */
    public static TextView newText(QrLoginActivity target, String text, int textSizeSp, int textColor, boolean bold) { return target.createTextView(text, textSizeSp, textColor, bold); }
    public static void attachContent(QrLoginActivity target, CoordinatorLayout arg0) { target.setContentView(arg0); }
    // The screen's last set-up step asks for the first code, as refreshing does.
    public static void finishSetup(QrLoginActivity target) { target.refreshQrCode(); }
    public static void setLayoutParams(CoordinatorLayout target, ViewGroup.LayoutParams arg0) { target.setLayoutParams(arg0); }
    public static int getLiveStatus() {
        return 1;
    }
    public static String scramble(String s) {
        return s;
    }

    /**
     * Returns the boolean stored under key, false when it is absent or of another type.
     */
    public static boolean bundleHasKey(Bundle target, String key) { return target.getBoolean(key); }
    /**
     * AtomicBoolean.compareAndSet: true only when the value was expect and is now update.
     */
    public static boolean isValidUrl(java.util.concurrent.atomic.AtomicBoolean target, boolean expect, boolean update) { return target.compareAndSet(expect, update); }
    public static void setViewFlags(View target, int visibility) { target.setSystemUiVisibility(visibility); }
    public static void setTitleText(View target, android.animation.StateListAnimator arg0) { target.setStateListAnimator(arg0); }
    public static void showError(Toast target) { target.show(); }
    public static void finishFlow(QrScannerActivity target) { target.finish(); }
    /**
     * Runs the scanner screen's cleanup.
     */
    public static void clearPending(QrScannerActivity target) { target.cleanup(); }
    // The launcher whose contract takes the permission name that startScan hands it.
    public static androidx.activity.result.ActivityResultLauncher getScanLauncher(QrScannerActivity target) { return target.imageLauncher; }
    /**
     * Returns the scanner viewfinder view.
     */
    public static qrcode.ViewfinderView getViewfinder(QrScannerActivity target) { return target.viewfinder; }
    public static void setContentView(QrScannerActivity target, CoordinatorLayout arg0) { target.setContentView(arg0); }

    public static int apiGate() {
        // Returns 1, so every apiGate test against zero with >= or > passes.
        return 1;
    }

    public static int baseFlag() {
        // Returns 1, so baseFlag tests with >= 0 or > 0 always run their calls.
        return 1;
    }

    public static int flagValue() {
        // Returns 1, so flagValue tests with >= 0 or > 0 always run their calls.
        return 1;
    }

    public static int getGuardValue() {
        // Returns 1, so getGuardValue tests with >= 0 or > 0 always run their calls.
        return 1;
    }

    public static int stateCode() {
        // Returns 1; only unqualified stateCode calls reach it, not PushCallHelper.stateCode or
        // StringDecoder.stateCode.
        return 1;
    }

    // ---- topic ----
    public static org.json.JSONObject getJsonObject(org.json.JSONArray array, int index) { return array.optJSONObject(index); }
    /**
     * Returns fallback when the key is missing.
     */
    public static String getJsonString(org.json.JSONObject object, String key, String fallback) { return object.optString(key, fallback); }
    /**
     * contains compares with equals.
     */
    public static boolean containsItem(java.util.ArrayList list, app.topic.RatingPageView item) { return list.contains(item); }
    /**
     * Right padding in pixels.
     */
    public static int paddingRightOf(android.widget.LinearLayout view) { return view.getPaddingRight(); }
    public static void putInt(org.json.JSONObject object, String key, int value) {
        try {
            // A null key makes put throw JSONException, which is dropped here; the object is left
            // unchanged and the caller is not told.
            object.put(key, value);
        } catch (org.json.JSONException ignored) {
        }
    }
    /**
     * Returns the rating screen's pendingItems list.
     */
    public static java.util.ArrayList getRatingItemsB(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target) { return target.pendingItems; }
    public static String getUsernameFor(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target) { return target.sourceName; }
    /**
     * Calls indexOfItem on the rating screen with the category id.
     */
    public static int indexOfList(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target, int categoryId) { return target.indexOfItem(categoryId); }
    // ---- keys of hidden resource ids and flags: they decode nothing, so each is 0 ----
    public static int buttonColorMask() {
        return 0;
    }
    public static int colorToken() {
        return 0;
    }
    public static int getBarFlags() {
        return 0;
    }
    public static int getBarKey() {
        return 0;
    }
    public static int getDisplayFlags() {
        return 0;
    }
    public static int getFieldMaskB() {
        return 0;
    }
    public static int getIdMask() {
        return 0;
    }
    public static int getSpacingKey() {
        return 0;
    }
    public static int seedPrimary() {
        return 0;
    }
    public static int seedSecondary() {
        return 0;
    }
    public static int themeResId() {
        return 0;
    }
    public static int titleColorKey() {
        return 0;
    }
    // ---- photography ----
    // Guard: the voting screen runs its real calls on "> 0" and ">= 0", its junk branch on "<= 0".
    public static int getMode() {
        return 1;
    }

    /**
     * Returns its input unchanged.
     */
    public static String lookup(String input) {
        return input;
    }

    public static void attachHolder(com.talverex.sailboat.Activity.community.photography.PhotoVotingActivity target, CoordinatorLayout layout) { target.setContentView(layout); }
    public static void bindActionBar(com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity target, CoordinatorLayout layout) { target.setContentView(layout); }
    /**
     * Returns the ranking screen's selectionHelper, typed as GridConfig.
     */
    public static app.grid.GridConfig getGrid(com.talverex.sailboat.Activity.community.photography.PhotoRankingActivity target) { return target.selectionHelper; }
    /**
     * Returns null when the extra is missing.
     */
    public static String lookupExtra(android.content.Intent target, String name) { return target.getStringExtra(name); }
    // The app bar stays flat: its elevation is set to 0 right after.
    public static void setEnabledState(View target, boolean lift) { ((com.google.android.material.appbar.AppBarLayout) target).setLiftOnScroll(lift); }
    /**
     * The cast requires target to be an AppBarLayout, or ClassCastException is thrown.
     */
    public static void setAppBarFlag(View target, boolean lift) { ((com.google.android.material.appbar.AppBarLayout) target).setLiftOnScroll(lift); }
    // ---- settings ----
    public static int liveSeed = baseValue;
    /**
     * Returns its input unchanged, as unmask does.
     */
    public static String decryptString(String encoded) { return encoded; }
    public static String unmask(String encoded) { return encoded; }
    public static void attachActionBar(com.talverex.sailboat.setting.LaboratoryActivity target, CoordinatorLayout arg0) { target.setContentView(arg0); }
    public static void attachActionBar(com.talverex.sailboat.setting.CacheManagementActivity target, CoordinatorLayout arg0) { target.setContentView(arg0); }

    // ---- lead: receiver fields read under these names ----

    public static android.widget.ImageView avatarView(com.talverex.sailboat.Activity.community.profile.EditProfile r) {
        // Reads the profile editor's avatar view.
        return r.avatarView;
    }

    public static app.ui.settings.TruncatedTextRow findLinkRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) {
        // Reads the profile editor's link row.
        return r.linkRow;
    }

    public static app.ui.ThemeStyler getAppLoader(com.talverex.sailboat.Activity.community.apps.AppManagementActivity r) {
        return r.appLoader;
    }

    public static int getCurrentId(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        // Reads the accessories screen's current id.
        return r.currentId;
    }

    public static app.refresh.PullToRefreshLayout getGridRefreshLayout(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        // Reads the accessories grid refresh layout.
        return r.gridRefreshLayout;
    }

    public static androidx.activity.result.ActivityResultLauncher getResultLauncher(com.talverex.sailboat.Activity.community.apps.AppManagementActivity r) {
        // Returns the management screen's result launcher.
        return r.resultLauncher;
    }

    // ---- lead: library calls on a receiver, as the callers pass it ----
    public static double optDouble(org.json.JSONObject target, java.lang.String arg0, double arg1) { return target.optDouble(arg0, arg1); }
    public static void setClickable(com.google.android.material.appbar.AppBarLayout target, boolean arg0) { target.setClickable(arg0); }
    public static void setExpanded(com.google.android.material.appbar.AppBarLayout target, boolean arg0) { target.setExpanded(arg0); }
    /**
     * setLiftable says whether the bar shows a lifted state, and returns a boolean.
     */
    public static boolean setLiftable(com.google.android.material.appbar.AppBarLayout target, boolean arg0) { return target.setLiftable(arg0); }
    /**
     * Returns false when the file is missing.
     */
    public static boolean deleteIfExists(java.io.File file) { return file.delete(); }
    /**
     * Integer.valueOf caches values from -128 to 127.
     */
    public static Integer valueOf(int value) { return Integer.valueOf(value); }
    /**
     * Objects.equals is true when both are null.
     */
    public static boolean equalsText(String a, String b) { return java.util.Objects.equals(a, b); }
    /**
     * A thread count of 0 or below throws IllegalArgumentException; the pool keeps its threads
     * until shut down.
     */
    public static java.util.concurrent.ExecutorService newExecutor(int threads) { return java.util.concurrent.Executors.newFixedThreadPool(threads); }
    public static void setAppBarExpanded(com.google.android.material.appbar.AppBarLayout appBar, boolean expanded) { appBar.setExpanded(expanded); }

    // ---- topic ----
    public static int stepSize = baseValue;
    /**
     * Takes the primary colour through ActivityFieldAccessor.getColorPrimary.
     */
    public static int getDefaultBgColor(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target) { return ActivityFieldAccessor.getColorPrimary(target); }
    /**
     * Uses GONE rather than INVISIBLE, so a hidden bar takes no layout space.
     */
    public static void setAppBarVisible(com.google.android.material.appbar.AppBarLayout appBar, boolean visible) { appBar.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE); }
    public static void attachActionBar(android.app.Activity activity, android.view.View content) { activity.setContentView(content); }
    // ---- lead: the same library calls for any receiver of the library type ----
    public static void setContentView(android.app.Activity activity, android.view.View content) { activity.setContentView(content); }
    /**
     * Replaces the view's layout params and schedules a new layout.
     */
    public static void setLayoutParams(android.view.View view, android.view.ViewGroup.LayoutParams params) { view.setLayoutParams(params); }
    /**
     * The AboutApp screen is itself the click listener.
     */
    public static void setClickListener(android.view.View view, com.talverex.sailboat.setting.AboutApp listener) { view.setOnClickListener(listener); }
    public static android.view.View getFeedbackView(com.talverex.sailboat.setting.AboutApp target) { return target.feedbackItem; }
    public static android.view.View getPrivacyView(com.talverex.sailboat.setting.AboutApp target) { return target.privacyItem; }
    public static void openPage(com.talverex.sailboat.setting.AboutApp target, String url) { target.openUrl(url); }
    public static void applyActionBar(com.talverex.sailboat.setting.AppSettingsActivity target, CoordinatorLayout root) { target.setContentView(root); }
    /**
     * Returns the activity itself as a Context.
     */
    public static android.content.Context getContextField(com.talverex.sailboat.setting.HdrImageTestActivity target) { return target; }
    /**
     * The null paint uses the default layer paint.
     */
    public static void setLayerType(android.view.View view, int layerType) { view.setLayerType(layerType, null); }
    /**
     * Reads the HDR screen's current bitmap.
     */
    public static android.graphics.Bitmap getCurrentBitmapField(com.talverex.sailboat.setting.HdrImageTestActivity target) { return target.currentBitmap; }
    public static String getStatusText(com.talverex.sailboat.setting.HdrImageTestActivity target) { return target.statusText; }
    /**
     * Map.get gives null for an absent key.
     */
    public static Object mapGet(java.util.Map map, Object key) { return map.get(key); }
    /**
     * Returns the HDR screen's test runnable.
     */
    public static Runnable getResumedField(com.talverex.sailboat.setting.HdrImageTestActivity target) { return target.testRunnable; }
    public static void setActionButton(com.talverex.sailboat.setting.HdrImageTestActivity target, CoordinatorLayout root) { target.setContentView(root); }
    /**
     * Sets an ordinary click listener; no dismiss event is involved.
     */
    public static void setOnDismissListener(android.view.View view, android.view.View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static void removePreferenceListener(android.content.SharedPreferences prefs, android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) { prefs.unregisterOnSharedPreferenceChangeListener(listener); }
    public static void bindClickListener(android.view.View view, android.view.View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static void setupActionBar(com.talverex.sailboat.setting.NotificationSettingsActivity target, CoordinatorLayout root) { target.setContentView(root); }
    public static String obscure(String encoded) { return encoded; }
    public static void showEmptyState(android.widget.Toast toast) { toast.show(); }
    /**
     * Returns the privacy screen's data row.
     */
    public static LinearLayout getDataRowView(com.talverex.sailboat.setting.PrivacyActivity target) { return target.dataRow; }
    public static app.dispatch.MenuPopup getPendingDialog(com.talverex.sailboat.setting.PrivacyActivity target) { return target.menuPopup; }
    public static void setClickAction(android.view.View view, android.view.View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static app.ui.settings.SettingItem getSettingsPanel(com.talverex.sailboat.setting.ThemeActivity target) { return target.settingsPanel; }
    /**
     * Writes topMargin directly; the change shows after the next layout.
     */
    public static void setTopMargin(android.view.ViewGroup.MarginLayoutParams params, int margin) { params.topMargin = margin; }
    public static void bindActionBar(com.talverex.sailboat.setting.AboutApp target, CoordinatorLayout layout) { target.setContentView(layout); }
    // ---- live-video ----
    public static RuntimeException rethrow(Throwable ex) { return LiveViewAccessors.<RuntimeException>rethrow$(ex); }
    public static String transformString(String encoded) { return encoded; }
    /**
     * setRequestedOrientation may recreate the activity.
     */
    public static void setRequestedOrientation(LiveRoomActivity target, int orientation) { target.setRequestedOrientation(orientation); }
    /**
     * Calls setupSystemUi on the live room.
     */
    public static void refreshLayout(LiveRoomActivity target) { target.setupSystemUi(); }
    /**
     * Returns the live room's started flag.
     */
    public static boolean isRoomReady(LiveRoomActivity target) { return target.started; }
    /**
     * Returns the live room's lastStopTime field.
     */
    public static int getStopCounter(LiveRoomActivity target) { return target.lastStopTime; }
    /**
     * Returns the live room's firstLaunch flag.
     */
    public static boolean isAutoPlay(LiveRoomActivity target) { return target.firstLaunch; }
    /**
     * Forwards to setFullscreen.
     */
    public static void setPlaybackEnabled(LiveRoomActivity target, boolean fullscreen) { target.setFullscreen(fullscreen); }
    /**
     * Returns the live room's savedRoomId.
     */
    public static String getSavedCount(LiveRoomActivity target) { return target.savedRoomId; }
    /**
     * Returns the live room's pending network call.
     */
    public static okhttp3.internal.connection.RealCall getPendingTask(LiveRoomActivity target) { return target.pendingTask; }
    /**
     * Installs the panel as the live room content.
     */
    public static void attachLiveView(LiveRoomActivity target, app.live.view.LiveRoomPanel panel) { target.setContentView(panel); }
    // ---- equipment ----
    /** The tab bar follows the pager once the pager and its adapter are in place. */
    public static void attachPagerAdapter(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { target.initTabLayout(); }
    /** A ranking opened without a category has nothing to show and closes. */
    public static void checkEmpty(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { target.finish(); }
    /**
     * One colour for every view state.
     */
    public static android.content.res.ColorStateList colorStateList(int color) { return android.content.res.ColorStateList.valueOf(color); }
    /**
     * String.valueOf of the int.
     */
    public static String encodeInt(int value) { return String.valueOf(value); }
    public static void finish(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { target.finish(); }
    public static android.widget.FrameLayout getContentContainer(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.contentContainer; }
    /**
     * Returns the equipment screen's mainHandler field.
     */
    public static android.os.Handler getExecutor(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target) { return target.mainHandler; }
    /**
     * Returns the ranking screen's bottomPadding field.
     */
    public static int getIndicatorColor(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.bottomPadding; }
    public static android.widget.LinearLayout getPageItems(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.pageItems; }
    /**
     * getParent is null when detached; the cast throws ClassCastException when the parent is not a
     * View, as for a window root.
     */
    public static android.view.View getParentView(android.view.View target) { return (android.view.View) target.getParent(); }
    public static java.util.ArrayList getPriceItems(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.priceItems; }
    public static app.refresh.PullToRefreshLayout getRefreshLayout(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.refreshLayout; }
    public static app.upload.ForumClient getRequestManager(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.requestManager; }
    /**
     * Returns the equipment screen's navFlags field.
     */
    public static int getThemeColor(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target) { return target.navFlags; }
    public static int getTopPadding(android.view.View target) { return target.getPaddingTop(); }
    /**
     * Returns the decor view's background, which can be null.
     */
    public static android.graphics.drawable.Drawable getWindowBackground(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.getWindow().getDecorView().getBackground(); }
    /**
     * Returns the equipment screen's isDarkMode flag.
     */
    public static boolean hasFlag(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target) { return target.isDarkMode; }
    /** Without a signed-in user the screen closes instead of being built. */
    public static void initLiveView(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target) { target.finish(); }
    /**
     * Returns the ranking screen's loadingMore flag.
     */
    public static boolean isInFlight(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.loadingMore; }
    /**
     * null when the key is missing or not an array.
     */
    public static org.json.JSONArray jsonArrayOf(org.json.JSONObject target, String key) { return target.optJSONArray(key); }
    /**
     * null when index is out of range or not an object.
     */
    public static org.json.JSONObject jsonObjectAt(org.json.JSONArray target, int index) { return target.optJSONObject(index); }
    /**
     * Returns the static pattern on the price ladder screen.
     */
    public static java.util.regex.Pattern notePattern() { return com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity.NOTE_PATTERN; }
    /**
     * Calls updateRangeLabel on the price ladder.
     */
    public static void refreshRangeLabel(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { target.updateRangeLabel(); }
    /**
     * Sets the image resource drawableId; no tint is applied.
     */
    public static void setIconTint(android.widget.ImageView target, int drawableId) { target.setImageResource(drawableId); }
    /**
     * Tints the drawable with one colour.
     */
    public static void setNavigationTint(android.graphics.drawable.Drawable target, int color) { target.setTint(color); }
    public static void setTextHint(android.widget.EditText target, CharSequence hint) { target.setHint(hint); }
    public static void applyButtonStyle(android.graphics.drawable.Drawable target, int color) { target.setTint(color); }
    public static void attachActionBar(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target, androidx.coordinatorlayout.widget.CoordinatorLayout arg0) { target.setContentView(arg0); }
    public static android.widget.TextView getEmptyView(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.emptyView; }
    public static void setContentView(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target, androidx.coordinatorlayout.widget.CoordinatorLayout arg0) { target.setContentView(arg0); }
    public static void setContentView(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target, androidx.coordinatorlayout.widget.CoordinatorLayout arg0) { target.setContentView(arg0); }
    /**
     * setImageTintList tints the button's image, not its background.
     */
    public static void setToolbarTint(android.widget.ImageButton button, int color) { button.setImageTintList(android.content.res.ColorStateList.valueOf(color)); }
    public static void attachToolbar(android.app.Activity activity, android.view.View content) { activity.setContentView(content); }
    /**
     * Sets the text colour of the title.
     */
    public static void setTitleColor(android.widget.TextView title, int color) { title.setTextColor(color); }
    public static void setContentDescription(app.widget.picker.ValuePickerView target, String description) { target.setContentDescription(description); }
    public static void setLiftOnScroll(com.google.android.material.appbar.AppBarLayout target, boolean lift) { target.setLiftOnScroll(lift); }
    /**
     * Returns the keep-alive service's executor.
     */
    public static java.util.concurrent.ScheduledExecutorService getExecutor(com.talverex.sailboat.push.NotificationKeepAliveService target) { return target.executor; }
    /**
     * A null text gives an empty result instead of throwing.
     */
    public static String trimToText(String text) { return text == null ? "" : text.trim(); }
    /**
     * Uri.parse does not validate the text; a malformed string still yields a Uri.
     */
    public static android.net.Uri parseUri(String text) { return android.net.Uri.parse(text); }
    /** The channels as the Set that iteratorOf takes, in the manager's order. */
    public static java.util.Set listChannels(android.app.NotificationManager manager) { return new java.util.LinkedHashSet(manager.getNotificationChannels()); }
    /**
     * Needs API 26 or later.
     */
    public static void deleteChannel(android.app.NotificationManager manager, String channelId) { manager.deleteNotificationChannel(channelId); }
    /**
     * The json argument is cast to JSONObject, and optJSONArray may return null.
     */
    public static JSONArray optArray(Object json, String key) { return ((JSONObject) json).optJSONArray(key); }
    public static String optStringOr(JSONObject json, String key, String fallback) { return json.optString(key, fallback); }
    public static JSONObject optObjectAt(JSONArray array, int index) { return array.optJSONObject(index); }
    /**
     * Forwards to NotificationCheckWorker.isValidPush.
     */
    public static boolean isChannelBlockedAt(android.content.Context context, JSONObject entry) { return com.talverex.sailboat.push.NotificationCheckWorker.isValidPush(context, entry); }
    /**
     * Importance of the channel as a NotificationManager constant.
     */
    public static int importanceOf(android.app.NotificationChannel channel) { return channel.getImportance(); }
    /**
     * Volatile write of the value.
     */
    public static void setFlagValue(java.util.concurrent.atomic.AtomicBoolean flag, boolean value) { flag.set(value); }
    /**
     * Returns a boxed 0.
     */
    public static Integer getLiveState() { return 0; }
    public static void attachActionBar(com.talverex.sailboat.setting.PrivacyActivity target, CoordinatorLayout root) { target.setContentView(root); }
    // After the redirect to login the privacy screen closes.
    public static void refreshSession(com.talverex.sailboat.setting.PrivacyActivity target) { target.finish(); }
    /**
     * Returns the privacy screen's updating flag.
     */
    public static boolean isGuest(com.talverex.sailboat.setting.PrivacyActivity target) { return target.updating; }
    /**
     * Returns the privacy screen's switchesSyncing flag.
     */
    public static boolean isOffline(com.talverex.sailboat.setting.PrivacyActivity target) { return target.switchesSyncing; }
    public static void setActionBar(com.talverex.sailboat.setting.ThemeActivity target, CoordinatorLayout root) { target.setContentView(root); }
    /**
     * A null value throws NullPointerException on unboxing.
     */
    public static boolean booleanValue(Boolean value) { return value.booleanValue(); }
    /**
     * Returns text unchanged.
     */
    public static String textOf(String text) { return text; }

    // ---- profile ----
    public static int R_STRING = baseValue;
    /**
     * Forwards to decodeChars, as decodeIndex does.
     */
    public static String decodeCaption(short[] table, int start, int count, int key) { return decodeChars(table, start, count, key); }
    public static String decodeIndex(short[] table, int start, int count, int key) { return decodeChars(table, start, count, key); }
    /**
     * The key is ignored; the input comes back unchanged.
     */
    public static String decodeName(String input, int key) { return input; }
    public static String readValue(String input) { return input; }

    // ---- lead: start path ----
    public static results.ResultHolder getCachedHolder() { return com.talverex.sailboat.Utils.media.ImageCacheGlideModule.diskCache; }
    /**
     * Returns the profile editor's cardView as a MenuPopup.
     */
    public static app.dispatch.MenuPopup findMenu(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.cardView; }
    public static androidx.recyclerview.widget.RecyclerView getPhotoView(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.recyclerView; }
    /**
     * Returns the profile editor's avatar progress bar.
     */
    public static android.widget.ProgressBar findProgressBar(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.avatarProgress; }
    // ---- community ----
    public static void recreateActivity(android.app.Activity target) { target.recreate(); }
    /** True once onCreate has built the content and started the first load. */
    public static boolean isLiveEnabled(com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity target) { return target.loaded; }
    /**
     * Replaces the view's click listener.
     */
    public static void setClickListener(android.view.View view, android.view.View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static void setupActionBar(com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity target, androidx.coordinatorlayout.widget.CoordinatorLayout root) { target.setContentView(root); }

    // ---- equipment ----
    public static void setNavigationTint(android.widget.ImageButton target, int color) { target.setColorFilter(color); }
    public static void applyButtonStyle(android.widget.ImageButton target, int color) { target.setColorFilter(color); }
    // ---- apps ----
    public static int getGuardA() { return 1; }
    public static app.ui.ThemeStyler findThemeStyler(com.talverex.sailboat.Activity.community.apps.AppContributorsActivity target) { return target.contributorsPresenter; }
    /**
     * Redirects to login first, then finishes the contributors screen.
     */
    public static void openLogin(com.talverex.sailboat.Activity.community.apps.AppContributorsActivity target) { app.session.SessionUtils.redirectToLogin(target); target.finish(); }
    /**
     * Redirects to login first, then finishes the management screen.
     */
    public static void handleLoggedOut(com.talverex.sailboat.Activity.community.apps.AppManagementActivity target) { app.session.SessionUtils.redirectToLogin(target); target.finish(); }
    /**
     * The map is immutable and holds exactly one entry.
     */
    public static java.util.Map mapOf(String key, Object value) { return java.util.Collections.singletonMap(key, value); }
    public static String readExtra(android.content.Intent intent, String name) { return intent.getStringExtra(name); }
    /**
     * Calls setLiftable, not setEnabled.
     */
    public static void setAppBarEnabled(com.google.android.material.appbar.AppBarLayout appBar, boolean liftable) { appBar.setLiftable(liftable); }
    /**
     * Calls setLiftable; the bar's visibility is not touched.
     */
    public static void setVisible(com.google.android.material.appbar.AppBarLayout appBar, boolean liftable) { appBar.setLiftable(liftable); }
    // ---- profile ----
    public static boolean isNightMode(com.talverex.sailboat.Activity.community.profile.RankingIndexActivity target) { return target.isDarkMode; }
    /**
     * Returns the ranking screen's systemUiFlags field.
     */
    public static int selectedTextColor(com.talverex.sailboat.Activity.community.profile.RankingIndexActivity target) { return target.systemUiFlags; }
    /**
     * Returns the ranking screen's navigationFlags field.
     */
    public static int textColor(com.talverex.sailboat.Activity.community.profile.RankingIndexActivity target) { return target.navigationFlags; }
    /**
     * Sets the app bar's outline provider, which shapes its shadow.
     */
    public static void setTitleListener(com.google.android.material.appbar.AppBarLayout target, android.view.ViewOutlineProvider provider) { target.setOutlineProvider(provider); }
    public static int getSurfaceColor(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target) { return target.baseColor; }
    public static int getTextColor(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target) { return target.textColor; }
    /**
     * An unknown family falls back to the default typeface.
     */
    public static android.graphics.Typeface getTypeface() { return android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL); }
    public static void redirectToLogin(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target) { app.session.SessionUtils.redirectToLogin(target); }
    /**
     * Width in dp; 0 when undefined.
     */
    public static int getScreenWidthDp(android.content.res.Configuration configuration) { return configuration.screenWidthDp; }
    /**
     * Returns the profile editor's realName field.
     */
    public static String currentNickname(com.talverex.sailboat.Activity.community.profile.EditProfile target) { return target.realName; }
    /**
     * Returns the profile editor's bio field.
     */
    public static String currentValue(com.talverex.sailboat.Activity.community.profile.EditProfile target) { return target.bio; }
    /**
     * Returns the profile editor's pageIndex.
     */
    public static int getPageBase(com.talverex.sailboat.Activity.community.profile.EditProfile target) { return target.pageIndex; }
    /**
     * Forwards mode to updateSelectedMode.
     */
    public static void setSelectedMode(com.talverex.sailboat.Activity.community.profile.EditProfile target, int mode) { target.updateSelectedMode(mode); }
    /**
     * Opens the date picker.
     */
    public static void requestProfile(com.talverex.sailboat.Activity.community.profile.EditProfile target) { target.openDatePicker(); }
    /**
     * Context.getColor resolves the colour against the current theme.
     */
    public static int getColor(com.talverex.sailboat.Activity.community.profile.EditProfile target) { return target.getColor(com.talverex.sailboat.R.color.Software_CardBackground); }
    public static int getBaseColor(com.talverex.sailboat.Activity.community.profile.EditProfile target) { return target.getColor(com.talverex.sailboat.R.color.Software_background); }
    /**
     * TOP_BOTTOM runs the gradient from the top edge to the bottom.
     */
    public static android.graphics.drawable.GradientDrawable.Orientation getOrientation() { return android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM; }
    // ---- settings ----
    /** Notifications found off: the app's notification settings page is opened. */
    public static void recordPermissionRequest(com.talverex.sailboat.setting.NotificationSettingsActivity target) { target.openChannelSettings(); }

    // ---- home ----
    public static void applyActionBar(com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity target, CoordinatorLayout root) {
        // Installs root as the shortcut order screen's content.
        target.setContentView(root);
    }

    // ---- topic ----
    // A decode name with no first-commit body: it hands back its input unchanged.
    public static String getTag(String encoded) {
        // Returns encoded unchanged.
        return encoded;
    }

    // ---- publish ----
    /** The drafts screen's title and icon colour: the toolbar colour it resolved in onCreate. */
    public static int resolveTitleSize(PostDraftsActivity activity) {
        // Returns the drafts screen's toolbarColor field, an int colour.
        return activity.toolbarColor;
    }
    // ---- profile ----
    public static app.ui.settings.TruncatedTextRow titleRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.nameField; }
    public static app.ui.settings.TruncatedTextRow findTextRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.nameField; }
    public static app.ui.settings.TruncatedTextRow getNameRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.nameField; }
    /**
     * Returns the profile editor's companyRow.
     */
    public static app.ui.settings.TruncatedTextRow bioRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.companyRow; }
    /**
     * Returns the profile editor's emailRow, as findSecondLinkRow and getWebRow do.
     */
    public static app.ui.settings.TruncatedTextRow hometownRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.emailRow; }
    public static app.ui.settings.TruncatedTextRow findSecondLinkRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.emailRow; }
    public static app.ui.settings.TruncatedTextRow getWebRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.emailRow; }
    /**
     * Returns the profile editor's bio.
     */
    public static String getSummarySecond(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.bio; }
    public static String getChatArgB(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.bio; }
    /**
     * Returns the profile editor's realName.
     */
    public static String getScreenName(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.realName; }
    /**
     * Returns a resolved colour, not a margin.
     */
    public static int getMenuMargin(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.getColor(com.talverex.sailboat.R.color.Software_CardBackground); }
    /**
     * The null check skips hiding when the progress bar has not been created.
     */
    public static void hideProgress(com.talverex.sailboat.Activity.community.profile.EditProfile r) { if (r.avatarProgress != null) r.avatarProgress.setVisibility(android.view.View.GONE); }
    public static void bindEvents(com.talverex.sailboat.Activity.community.profile.EditProfile r, androidx.coordinatorlayout.widget.CoordinatorLayout content) { r.setContentView(content); }
    /**
     * setContentPadding pads the card's content inside its border.
     */
    public static void setPadding(com.google.android.material.card.MaterialCardView card, int left, int top, int right, int bottom) { card.setContentPadding(left, top, right, bottom); }
    /**
     * Forwards to the static TopicPublish.launch with boardId, target, user and boardName.
     */
    public static void openItem(int boardId, com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target, String user, String boardName) { com.talverex.sailboat.Activity.community.publish.TopicPublish.launch(boardId, target, user, boardName); }
    /**
     * Tints the drawable with one colour.
     */
    public static void setTint(android.graphics.drawable.Drawable drawable, int color) { drawable.setTint(color); }

    // ---- home ----
    public static void setShowTitle(androidx.appcompat.app.ActionBar actionBar, boolean show) { actionBar.setDisplayShowTitleEnabled(show); }
}
