/*
 * Forwards calls and field reads, for the app's activities and for Android and Java library
 * objects, through static methods, so callers can pass receivers typed as Object. Most methods in
 * the first part test the sign of one of four values: gateFlag() here,
 * LiveViewAccessors.stateLevel(), StringDecoder.stateCode() or PhotographyAccessors.stateSign().
 * Only when that test passes do they cast their arguments and make the call; otherwise they do
 * nothing, or return null, 0, false, 0f or '\0'. Later sections hold ungated twins typed with the
 * real receiver classes, methods that return a fixed 1 or 0, and decoders that either XOR a slice
 * of a short table through decodeChars or return their input unchanged. The only shared state is
 * the public static int fields, each initialised from SEED, and no method depends on another
 * having been called first.
 */
package com.talverex.sailboat.push;

import app.imageviewer.pager.AnimationConfig;
import app.activity.PhotoRankingModel;
import app.adapter.ActivityHolder;
import app.adapter.FadeTransition;
import app.adapter.TimedEventList;
import app.adapter.TimelineDecoration;
import app.adapter.UiEventConsumer;
import com.google.android.material.appbar.AppBarLayout;
import app.appversions.AppDetailAdapter;
import app.appversions.AppSubmitViewModel;
import app.avatar.AvatarView;
import app.appversions.AppDownloadButton;
import app.celebration.ThankYouView;
import app.chat2.ChatMessage;
import app.surface.ButtonClickListener;
import app.media2.CacheGeneration;
import app.community.comment.GlowView;
import app.community.feed.PostListAdapter;
import app.community.feed.StarRatingBar;
import app.community.feed.StatusPanel;
import app.community.feed.ViewConfig;
import app.discover.AppListView;
import app.discover.HotPageView;
import app.discover.TopicBoardView;
import app.discover.RankingPageView;
import app.download.ApkDownloadButton;
import app.emoji2.StickerEditText;
import app.galaxy.ui.AdaptiveSideLayout;
import app.galaxy.ui.RefreshController;
import app.glass.LiquidGlassLayout;
import app.hdr.HdrStateCache;
import app.community.feed.RatioImageView;
import androidx.activity.result.ActivityResultLauncher;
import app.live.view.LiveRoomPanel;
import androidx.viewpager2.widget.ViewPager2;
import app.adapter.SettingsPanel;
import app.photo.PhotoContainer;
import app.picker.BirthdayPickerDialog;
import app.probe.BaseProbe;
import app.publish.ui.ActivityModel;
import app.publish.ui.VisibilityRowView;
import app.receiver.ReceiverHelper;
import app.refresh.PullToRefreshLayout;
import app.core.session.SessionState;
import app.widget.RoundedCardView;
import app.sheet.ConfirmDialog;
import link.ActivityListState;
import app.topic.ItemState;
import app.topic.RequestInfo;
import okhttp3.internal.connection.RealCall;
import app.topic.presenter.TopicPostPresenter;
import app.ui.settings.ToggleSwitch;
import app.ui.settings.TruncatedTextRow;
import app.image.TopicHolder;
import app.vote.PreferenceChangeListener;
import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadService;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.apps.AppStoreListActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.TopicHeatRankingActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.Jni;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.setting.AboutApp;
import com.talverex.sailboat.setting.AppSettingsActivity;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import com.talverex.sailboat.setting.NotificationSettingsActivity;
import com.talverex.sailboat.setting.PrivacyActivity;
import com.talverex.sailboat.setting.ThemeActivity;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.os.Trace;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.chrono.ChronoLocalDateTime;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import java.util.concurrent.ScheduledFuture;

/**
 * Declares no constructor and no instance fields, so every member is used statically and nothing
 * here carries state from one call to the next except the public static ints.
 */
public class PushCallHelper {
    /**
     * 0x83 is 131. Static fields initialise in text order, so every key field, including those
     * declared much further down the class, starts as a copy of 131. They are plain non-final
     * ints, so a later assignment to SEED leaves them as they were, and each can be reassigned on
     * its own.
     */
    public static int SEED = 0x83;
    /** The same seed, as the other classes read it. */
    public static int KEY = SEED, mask = SEED, seedC = SEED, xorKey = SEED, xorKeyA = SEED, BASE_INDEX = SEED, KEY_E = SEED, KEY_F = SEED, PUSH_KEY_A = SEED, constant = SEED, flagBase = SEED, keyA = SEED, keyMask = SEED, lengthKey = SEED, notifyFlag = SEED, offsetB = SEED, offsetD = SEED, pushMask = SEED, salt = SEED, seed = SEED, xorFlag = SEED;

    // XORs each char of the given slice with the seed.
    public static String decodeChars(short[] arr, int offset, int len, int seed) {
        // The result has exactly len chars. A negative len throws NegativeArraySizeException, and
        // a slice reaching past the array end throws ArrayIndexOutOfBoundsException at the first
        // index out of range.
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            // Each short is widened to int with its sign before the XOR, and the char cast keeps
            // only the low 16 bits. So 0x00C2 ^ 0x83 is 0x41, while a short of -1 gives
            // 0xFFFFFF7C, kept as the char 0xFF7C. Seed bits above the sixteenth only reach bits
            // the cast drops.
            result[i] = (char) (arr[offset + i] ^ seed);
        }
        return new String(result);
    }

    /**
     * Calls EditProfile.showSummary only when gateFlag() is positive; at zero or below, the call
     * is skipped and the caller gets no sign of it. prepareLayout makes the same call with no
     * test.
     */
    public static void invokeShowSummary(Object activity) {
        if (gateFlag() > 0) {
            ((EditProfile) activity).showSummary();
        }
    }

    /**
     * Returns a fixed literal when LiveViewAccessors.stateLevel() is zero or more, and null
     * otherwise, so a caller using the text directly must handle null. The stringConst methods
     * differ only in their literal and in which value and comparison guard it.
     */
    public static String stringConst1() {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return "\u06e6\u06df";
        }
        return null;
    }

    /**
     * RectF.height() is bottom minus top, negative for an unsorted rect. It is read only when
     * PhotographyAccessors.stateSign() is zero or less; otherwise 0.0f comes back, which looks the
     * same as a rect of zero height.
     */
    public static float getRectHeight(Object rect) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((RectF) rect).height();
        }
        return 0.0f;
    }

    /**
     * Scales the view about its pivot only when gateFlag() is positive. A value of 1 is unscaled,
     * and 0 collapses the drawing without changing the layout size, so neighbours do not move.
     */
    public static void applyScaleY(Object view, float value) {
        if (gateFlag() > 0) {
            ((View) view).setScaleY(value);
        }
    }

    /**
     * Reads RankingIndexActivity.viewPager only when StringDecoder.stateCode() is positive, else
     * null; findPager reads the same field with no test.
     */
    public static ViewPager2 getViewPager(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((RankingIndexActivity) activity).viewPager;
        }
        return null;
    }

    /**
     * Letter spacing is in ems, so 0.05 adds a twentieth of the text size between letters. Applied
     * only when LiveViewAccessors.stateLevel() is positive; setLetterSpacing(TextView, float)
     * applies it with no test.
     */
    public static void applyLetterSpacing(Object textView, float value) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((TextView) textView).setLetterSpacing(value);
        }
    }

    /**
     * Returns the list object held in TopicSelectActivity.selectedPages, so changes made through
     * it reach the activity's list. Null when PhotographyAccessors.stateSign() is zero or more.
     */
    public static ArrayList getSelectedItems(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((TopicSelectActivity) activity).selectedPages;
        }
        return null;
    }

    /**
     * Reads navBarColor when StringDecoder.stateCode() is positive. Otherwise it returns 0, which
     * as an ARGB colour is fully transparent black, so a skipped read looks like a transparent
     * colour rather than a failure.
     */
    public static int getNavBarColor(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((DigitalLibraryCategoryActivity) activity).navBarColor;
        }
        return 0;
    }

    /**
     * Takes the two MeasureSpec ints that makeMeasureSpec builds. measure must come before
     * layoutView for the view to know its size; it is skipped when gateFlag() is negative.
     */
    public static void measureView(Object view, int widthSpec, int heightSpec) {
        if (gateFlag() >= 0) {
            ((View) view).measure(widthSpec, heightSpec);
        }
    }

    public static String stringConst2() {
        if (LiveViewAccessors.stateLevel() > 0) {
            return "\u06e5\u06e7\u06e8";
        }
        return null;
    }

    /**
     * With clipToPadding false, the RecyclerView draws children into its padding area, so items
     * scroll under padded edges. Set only when LiveViewAccessors.stateLevel() is positive.
     */
    public static void setClipToPadding(Object recyclerView, boolean value) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((RecyclerView) recyclerView).setClipToPadding(value);
        }
    }

    /**
     * Opens a stream for the content Uri and hands it to the caller, who must close it, for
     * example through closeStream. FileNotFoundException propagates. When
     * StringDecoder.stateCode() is zero or less, no stream opens and null comes back.
     */
    public static OutputStream openOutputStream(Object resolver, Object uri) throws FileNotFoundException {
        if (StringDecoder.stateCode() > 0) {
            return ((ContentResolver) resolver).openOutputStream((Uri) uri);
        }
        return null;
    }

    /**
     * Takes any Closeable, and an IOException from close propagates. When
     * LiveViewAccessors.stateLevel() is negative, the stream is left open.
     */
    public static void closeStream(Object stream) throws IOException {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((Closeable) stream).close();
        }
    }

    /**
     * The overload is chosen by the argument's static type. Only an expression typed
     * MyRepliesActivity reaches this ungated read. The same object held in an Object variable goes
     * to the overload below, is cast to Profile, and throws ClassCastException.
     */
    public static TextView getTitleView(com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity activity) {
        return activity.titleView;
    }

    /**
     * Reads Profile.titleView when StringDecoder.stateCode() is zero or more; getRepliesTitle is
     * the gated read for a MyRepliesActivity.
     */
    public static TextView getTitleView(Object profile) {
        if (StringDecoder.stateCode() >= 0) {
            return ((Profile) profile).titleView;
        }
        return null;
    }

    /**
     * Reads Profile.statusPanel only when PhotographyAccessors.stateSign() is below zero, a
     * stricter test than most Profile reads here, which accept zero.
     */
    public static StatusPanel getStatusPanel(Object profile) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((Profile) profile).statusPanel;
        }
        return null;
    }

    /**
     * Reads pageCount when LiveViewAccessors.stateLevel() is positive. Otherwise it returns 0,
     * which a caller cannot tell from a real count of zero.
     */
    public static int getPageCount(Object profile) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Profile) profile).pageCount;
        }
        return 0;
    }

    /**
     * Runs RatingPlazaActivity.setupViews when LiveViewAccessors.stateLevel() is zero or more; a
     * failed test leaves the views as they were.
     */
    public static void invokeSetupViews(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((RatingPlazaActivity) activity).setupViews();
        }
    }

    public static String stringConst3() {
        if (StringDecoder.stateCode() >= 0) {
            return "\u06e2\u06e1\u06e8";
        }
        return null;
    }

    /**
     * Reads AvatarAccessoriesActivity.gridRecyclerView when gateFlag() is positive;
     * getGridRecyclerView reads it with no test.
     */
    public static RecyclerView getAvatarRecycler(Object activity) {
        if (gateFlag() > 0) {
            return ((AvatarAccessoriesActivity) activity).gridRecyclerView;
        }
        return null;
    }

    /**
     * Reads ThemeActivity.subtitleRow, typed TruncatedTextRow, only when
     * LiveViewAccessors.stateLevel() is positive.
     */
    public static TruncatedTextRow getThemeSubtitle(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((ThemeActivity) activity).subtitleRow;
        }
        return null;
    }

    /**
     * A null drawable clears the window background. The call is made only when
     * StringDecoder.stateCode() is positive.
     */
    public static void setWindowBackground(Object window, Object drawable) {
        if (StringDecoder.stateCode() > 0) {
            ((Window) window).setBackgroundDrawable((Drawable) drawable);
        }
    }

    /**
     * Returns cacheExpiry as a long, or 0 when StringDecoder.stateCode() is zero or less;
     * getLastReadTime returns the same field with no test.
     */
    public static long getCacheExpiry(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((ChatActivity) activity).cacheExpiry;
        }
        return 0;
    }

    /**
     * Intent.putExtra returns the same Intent for chaining, so a non-null result is the argument
     * itself. Null means the extra was not added because LiveViewAccessors.stateLevel() was
     * negative.
     */
    public static Intent putIntExtra(Object intent, Object key, int value) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((Intent) intent).putExtra((String) key, value);
        }
        return null;
    }

    /**
     * setFlags replaces every flag on the Intent instead of adding to them: passing 0x10000000
     * (FLAG_ACTIVITY_NEW_TASK) leaves only that bit set. When PhotographyAccessors.stateSign() is
     * positive, nothing changes and null comes back; setIntentFlags does the same with no test.
     */
    public static Intent setFlags(Object intent, int flags) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((Intent) intent).setFlags(flags);
        }
        return null;
    }

    /**
     * Boxes the double. A caller that unboxes the result gets NullPointerException when
     * PhotographyAccessors.stateSign() is positive, because null comes back then.
     */
    public static Double boxDouble(double value) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return Double.valueOf(value);
        }
        return null;
    }

    /**
     * The cast is to AppCompatTextView, not TextView, so a plain TextView argument throws
     * ClassCastException.
     */
    public static CharSequence getText(Object textView) {
        if (StringDecoder.stateCode() >= 0) {
            return ((AppCompatTextView) textView).getText();
        }
        return null;
    }

    /**
     * Reads galaxy.preferenceListener when gateFlag() is zero or more.
     */
    public static PreferenceChangeListener getPreferenceListener(Object gate) {
        if (gateFlag() >= 0) {
            return ((galaxy) gate).preferenceListener;
        }
        return null;
    }

    public static String stringConst4() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e3\u06e8\u06e3";
        }
        return null;
    }

    /**
     * JSONObject.optBoolean gives false when the key is missing or its value is not a boolean. The
     * strings true and false are accepted in any letter case. False also comes back when
     * PhotographyAccessors.stateSign() is positive; isBlankFlag makes the same read with no test.
     */
    public static boolean optBooleanFlag(Object json, Object key) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((JSONObject) json).optBoolean((String) key);
        }
        return false;
    }

    /**
     * Reads Profile.profileImage only when PhotographyAccessors.stateSign() is below zero.
     */
    public static ImageView getProfileImage(Object profile) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((Profile) profile).profileImage;
        }
        return null;
    }

    /**
     * The four arguments go on to buildCardLayout as JSONObject, Bitmap, Drawable and boolean. So
     * the argument named bitmapArr must be a single Bitmap and accentColor a Drawable, not an int
     * colour; a mismatch throws ClassCastException before the call.
     */
    public static LinearLayout buildCardLayout(Object activity, Object user, Object bitmapArr,
                                               Object accentColor, boolean isDark) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((QrProfileCardActivity) activity).buildCardLayout(
                    (JSONObject) user, (Bitmap) bitmapArr, (Drawable) accentColor, isDark);
        }
        return null;
    }

    /**
     * Reads EditProfile.counter when gateFlag() is positive. getYear and getCardTitleId return the
     * same field with no test.
     */
    public static int getCounter(Object activity) {
        if (gateFlag() > 0) {
            return ((EditProfile) activity).counter;
        }
        return 0;
    }

    /**
     * Forwards text and hint, cast to String, to AppEditorActivity.createButton when gateFlag() is
     * zero or more; null arguments pass through the cast unchanged.
     */
    public static AppCompatButton createEditorButton(Object activity, Object text, Object hint) {
        if (gateFlag() >= 0) {
            return ((AppEditorActivity) activity).createButton((String) text, (String) hint);
        }
        return null;
    }

    /**
     * View.OVER_SCROLL_ALWAYS is 0, OVER_SCROLL_IF_CONTENT_SCROLLS 1 and OVER_SCROLL_NEVER 2. The
     * mode is set only when gateFlag() is positive.
     */
    public static void setOverScrollModeIfGated(Object view, int mode) {
        if (gateFlag() > 0) {
            ((View) view).setOverScrollMode(mode);
        }
    }

    /**
     * Reads Profile.formContainer when LiveViewAccessors.stateLevel() is positive.
     */
    public static LinearLayout getFormContainer(Object profile) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Profile) profile).formContainer;
        }
        return null;
    }

    /**
     * Reads TopicBoard.downloadButton, typed AppDownloadButton, when StringDecoder.stateCode() is
     * zero or more.
     */
    public static AppDownloadButton getDownloadButton(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicBoard) activity).downloadButton;
        }
        return null;
    }

    /**
     * Returns a fresh Iterator. For the standard collections, a structural change made outside
     * that iterator makes its next call throw ConcurrentModificationException. Null when
     * LiveViewAccessors.stateLevel() is zero or less.
     */
    public static Iterator iteratorOf(Object collection) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Collection) collection).iterator();
        }
        return null;
    }

    /**
     * BaseBundle.getString returns fallback when the key is absent or mapped to null. This wrapper
     * returns null, not fallback, when PhotographyAccessors.stateSign() is positive, so callers
     * cannot count on getting the fallback.
     */
    public static String getBundleString(Object bundle, Object key, Object fallback) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((BaseBundle) bundle).getString((String) key, (String) fallback);
        }
        return null;
    }

    /**
     * Settings.Secure.getString returns null for a key with no stored value, so null can mean that
     * or a StringDecoder.stateCode() below zero. getHashSource makes the same lookup from a
     * Context with no test.
     */
    public static String getSecureSetting(Object resolver, Object key) {
        if (StringDecoder.stateCode() >= 0) {
            return Settings.Secure.getString((ContentResolver) resolver, (String) key);
        }
        return null;
    }

    /**
     * Reads AboutApp.userAgreementItem when PhotographyAccessors.stateSign() is zero or less.
     */
    public static TruncatedTextRow getUserAgreementItem(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((AboutApp) activity).userAgreementItem;
        }
        return null;
    }

    /**
     * Casts topicId to String, so a Long or Integer id throws ClassCastException instead of being
     * converted.
     */
    public static void invokeOpenTopicPost(Object activity, Object topicId) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((galaxy) activity).openTopicPost((String) topicId);
        }
    }

    /**
     * Returns the shared static SimpleDateFormat held by history when gateFlag() is positive.
     * Every caller gets the same instance, and SimpleDateFormat is not synchronised, so calls from
     * more than one thread at once need outside locking.
     */
    public static SimpleDateFormat getDefaultDateFormat() {
        if (gateFlag() > 0) {
            return history.defaultDateFormat;
        }
        return null;
    }

    /**
     * A null icon removes the navigation icon. The call is made only when
     * LiveViewAccessors.stateLevel() is zero or more.
     */
    public static void setNavigationIconIfGated(Object toolbar, Object icon) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((Toolbar) toolbar).setNavigationIcon((Drawable) icon);
        }
    }

    /**
     * widthPixels is the display width in pixels for the metrics' own orientation. 0 means the
     * test on LiveViewAccessors.stateLevel() failed.
     */
    public static int getWidthPixels(Object metrics) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((DisplayMetrics) metrics).widthPixels;
        }
        return 0;
    }

    /**
     * values must already be an Object[], because the cast does not wrap a single value. The
     * evaluator interpolates between neighbouring entries as the animation runs.
     */
    public static ValueAnimator ofObjectAnimator(Object evaluator, Object values) {
        if (StringDecoder.stateCode() >= 0) {
            return ValueAnimator.ofObject((TypeEvaluator) evaluator, (Object[]) values);
        }
        return null;
    }

    /**
     * Reads ThemeActivity.divider when PhotographyAccessors.stateSign() is below zero;
     * getBackgroundView reads it with no test.
     */
    public static View getDivider(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((ThemeActivity) activity).divider;
        }
        return null;
    }

    /**
     * Reads QrScannerActivity.loadingDialog when gateFlag() is zero or more.
     */
    public static Dialog getScannerDialog(Object activity) {
        if (gateFlag() >= 0) {
            return ((QrScannerActivity) activity).loadingDialog;
        }
        return null;
    }

    /**
     * ValueAnimator.cancel stops the animation where it is, then fires onAnimationCancel and
     * onAnimationEnd on its listeners. It must run on the thread running the animation, and is
     * skipped when gateFlag() is zero or less.
     */
    public static void cancelAnimator(Object animator) {
        if (gateFlag() > 0) {
            ((ValueAnimator) animator).cancel();
        }
    }

    /**
     * Runs TopicPostDetail.refreshPost only when PhotographyAccessors.stateSign() is below zero.
     */
    public static void invokeRefreshPost(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            ((TopicPostDetail) activity).refreshPost();
        }
    }

    /**
     * Returns DigitalReleaseActivity.statusBarColor, or 0, a transparent colour, when
     * LiveViewAccessors.stateLevel() is zero or less.
     */
    public static int getStatusBarColor(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((DigitalReleaseActivity) activity).statusBarColor;
        }
        return 0;
    }

    public static String stringConst5() {
        if (StringDecoder.stateCode() >= 0) {
            return "\u06e1\u06df\u06e4";
        }
        return null;
    }

    /**
     * Reads TopicPostDetail.toolbar when PhotographyAccessors.stateSign() is below zero.
     */
    public static Toolbar getToolbar(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((TopicPostDetail) activity).toolbar;
        }
        return null;
    }

    /**
     * Future.isCancelled is true only if the task was cancelled before it finished normally. False
     * also stands for a PhotographyAccessors.stateSign() above zero.
     */
    public static boolean isFutureCancelled(Object future) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((Future) future).isCancelled();
        }
        return false;
    }

    /**
     * Calls the static ThemeActivity.getCategoryLabel; getPosition calls a different static
     * method, categoryLabel.
     */
    public static String getCategoryLabel() {
        if (PhotographyAccessors.stateSign() < 0) {
            return ThemeActivity.getCategoryLabel();
        }
        return null;
    }

    /**
     * Drawable.getIntrinsicHeight is -1 for a drawable with no intrinsic size, such as a
     * ColorDrawable. 0 means the test on LiveViewAccessors.stateLevel() failed or the drawable is
     * really zero tall.
     */
    public static int getIntrinsicHeight(Object drawable) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((Drawable) drawable).getIntrinsicHeight();
        }
        return 0;
    }

    /**
     * Reads search.activeSearch when PhotographyAccessors.stateSign() is zero or less.
     */
    public static boolean isActiveSearch(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((search) activity).activeSearch;
        }
        return false;
    }

    /**
     * Takes an ARGB int: 0xFF000000 is opaque black, and an alpha below 0xFF lets content show
     * through where the window draws the bar background. setWindowFlags(Window, int) makes the
     * same call with no test.
     */
    public static void setStatusBarColor(Object window, int color) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((Window) window).setStatusBarColor(color);
        }
    }

    /**
     * Math.round on a float rounds halves toward positive infinity: 2.5f gives 3 and -2.5f gives
     * -2. NaN gives 0, and values past the int range clamp to Integer.MIN_VALUE or MAX_VALUE.
     * round makes the call with no test.
     */
    public static int roundToInt(float value) {
        if (gateFlag() >= 0) {
            return Math.round(value);
        }
        return 0;
    }

    /**
     * Reads TopicPostDetail.postTitle when StringDecoder.stateCode() is zero or more.
     */
    public static String getPostTitle(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicPostDetail) activity).postTitle;
        }
        return null;
    }

    /**
     * Channel settings such as lights take effect only if set before
     * NotificationManager.createNotificationChannel creates the channel. This one is applied only
     * when PhotographyAccessors.stateSign() is negative; setLights and setLightsEnabled apply it
     * with no test.
     */
    public static void enableLights(Object channel, boolean value) {
        if (PhotographyAccessors.stateSign() < 0) {
            ((NotificationChannel) channel).enableLights(value);
        }
    }

    /**
     * The cast is to AbstractMap, which HashMap, LinkedHashMap, TreeMap and ConcurrentHashMap all
     * extend; a Map that does not extend it throws ClassCastException.
     */
    public static int sizeOf(Object map) {
        if (StringDecoder.stateCode() > 0) {
            return ((AbstractMap) map).size();
        }
        return 0;
    }

    /**
     * Returns PhotoSubmissionActivity.thankYouView, typed ThankYouView, when gateFlag() is zero or
     * more.
     */
    public static ThankYouView getTabListener(Object activity) {
        if (gateFlag() >= 0) {
            return ((PhotoSubmissionActivity) activity).thankYouView;
        }
        return null;
    }

    /**
     * Height is in pixels or a special value: -1 is MATCH_PARENT and -2 WRAP_CONTENT. 0 means
     * either a real zero height or a StringDecoder.stateCode() below zero.
     */
    public static int getLayoutParamsHeight(Object params) {
        if (StringDecoder.stateCode() >= 0) {
            return ((FrameLayout.LayoutParams) params).height;
        }
        return 0;
    }

    /**
     * Window.getColorMode returns an ActivityInfo colour mode, where COLOR_MODE_DEFAULT is 0. A
     * failed test on StringDecoder.stateCode() therefore reads as the default mode.
     */
    public static int getColorMode(Object window) {
        if (StringDecoder.stateCode() > 0) {
            return ((Window) window).getColorMode();
        }
        return 0;
    }

    /**
     * This overload takes registration flags such as Context.RECEIVER_EXPORTED or
     * RECEIVER_NOT_EXPORTED. It returns the current sticky broadcast that matches the filter, or
     * null if there is none. Null also comes back when StringDecoder.stateCode() is negative; the
     * receiver is then not registered, so a later unregisterReceiver throws
     * IllegalArgumentException.
     */
    public static Intent registerReceiver(Object context, Object receiver, Object filter, int flags) {
        if (StringDecoder.stateCode() >= 0) {
            return ((Context) context).registerReceiver((BroadcastReceiver) receiver, (IntentFilter) filter, flags);
        }
        return null;
    }

    /**
     * Returns the activity's Window when PhotographyAccessors.stateSign() is zero or less;
     * getWindow(Activity) returns it with no test.
     */
    public static Window getActivityWindow(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((Activity) activity).getWindow();
        }
        return null;
    }

    /**
     * Runs TopicPublish.resetPublish when gateFlag() is zero or more.
     */
    public static void invokeTopicPublishReset(Object activity) {
        if (gateFlag() >= 0) {
            ((TopicPublish) activity).resetPublish();
        }
    }

    /**
     * Reads PhotoSubmissionActivity.animationConfig when LiveViewAccessors.stateLevel() is zero or
     * more.
     */
    public static AnimationConfig getAnimationConfig(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((PhotoSubmissionActivity) activity).animationConfig;
        }
        return null;
    }

    public static String stringConst6() {
        if (StringDecoder.stateCode() >= 0) {
            return "\u06e4\u06df\u06e1";
        }
        return null;
    }

    /**
     * Reads MyEquipmentActivity.equipmentEnabled when PhotographyAccessors.stateSign() is zero or
     * less; false otherwise.
     */
    public static boolean isEquipmentEnabled(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((MyEquipmentActivity) activity).equipmentEnabled;
        }
        return false;
    }

    /**
     * Runs BlockedKeywordsActivity.populateKeywordList only when StringDecoder.stateCode() is
     * positive.
     */
    public static void invokePopulateKeywordList(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            ((BlockedKeywordsActivity) activity).populateKeywordList();
        }
    }

    /**
     * Returns the JSONArray object TopicBoard holds, so edits through it reach the board's data.
     */
    public static JSONArray getTopicBoardArray(Object activity) {
        if (gateFlag() > 0) {
            return ((TopicBoard) activity).boardArray;
        }
        return null;
    }

    /**
     * Reads history.historyFlag when StringDecoder.stateCode() is zero or more.
     */
    public static int getHistoryFlag(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((history) activity).historyFlag;
        }
        return 0;
    }

    /**
     * Returns TopicPublish.selectedBoards, a LinkedHashMap that iterates in insertion order. The
     * map object itself is returned, so edits through it reach the activity.
     */
    public static LinkedHashMap getModelMap(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((TopicPublish) activity).selectedBoards;
        }
        return null;
    }

    /**
     * Returns QrScannerActivity.resultTarget, typed ApkDownloadButton, when
     * LiveViewAccessors.stateLevel() is positive.
     */
    public static ApkDownloadButton getResultTarget(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((QrScannerActivity) activity).resultTarget;
        }
        return null;
    }

    /**
     * Reads search.searchPending when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static boolean isSearchPending(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((search) activity).searchPending;
        }
        return false;
    }

    /**
     * Reads AppEditorActivity.editorFrame when PhotographyAccessors.stateSign() is below zero.
     */
    public static FrameLayout getEditorFrame(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((AppEditorActivity) activity).editorFrame;
        }
        return null;
    }

    /**
     * Runs galaxy.handleIntent when gateFlag() is zero or more.
     */
    public static void invokeHandleIntent(Object activity) {
        if (gateFlag() >= 0) {
            ((galaxy) activity).handleIntent();
        }
    }

    /**
     * Size is read in the TypedValue unit given: 0 is COMPLEX_UNIT_PX, 1 DIP and 2 SP, so (2, 14f)
     * gives 14sp, scaled by the user's font setting. Applied only when gateFlag() is positive;
     * setTextSize(TextView, int, float) applies it with no test.
     */
    public static void setTextSizeWithUnit(Object textView, int unit, float size) {
        if (gateFlag() > 0) {
            ((TextView) textView).setTextSize(unit, size);
        }
    }

    /**
     * Returns Follow.followHolder, typed ActivityHolder, when gateFlag() is zero or more.
     */
    public static ActivityHolder getFollowHolder(Object activity) {
        if (gateFlag() >= 0) {
            return ((Follow) activity).followHolder;
        }
        return null;
    }

    /**
     * Returns MyEquipmentActivity.transition, typed FadeTransition.
     */
    public static FadeTransition getTransition(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((MyEquipmentActivity) activity).transition;
        }
        return null;
    }

    /**
     * optJSONObject returns null both for a missing key and for a value that is not a JSON object,
     * such as a string or array. Null also comes back when PhotographyAccessors.stateSign() is
     * zero or more; optObject makes the lookup with no test.
     */
    public static JSONObject optJSONObject(Object json, Object key) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((JSONObject) json).optJSONObject((String) key);
        }
        return null;
    }

    public static String stringConst7() {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return "\u06e5\u06e7\u06e4";
        }
        return null;
    }

    /**
     * Reads DigitalSecondaryRankingActivity.progressBar; getLoadingBar reads a different field of
     * it, loadingBar.
     */
    public static ProgressBar getProgressBar(Object activity) {
        if (gateFlag() >= 0) {
            return ((DigitalSecondaryRankingActivity) activity).progressBar;
        }
        return null;
    }

    /**
     * Reads galaxy.refreshController only when StringDecoder.stateCode() is positive.
     */
    public static RefreshController getRefreshController(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((galaxy) activity).refreshController;
        }
        return null;
    }

    /**
     * Passes text, cast to String, to TopicCreateActivity.createLabel and returns the new
     * TextView, or null when LiveViewAccessors.stateLevel() is negative.
     */
    public static TextView createLabel(Object activity, Object text) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((TopicCreateActivity) activity).createLabel((String) text);
        }
        return null;
    }

    /**
     * Returns MyEquipmentActivity.timedEvents, typed TimedEventList.
     */
    public static TimedEventList getTimedEvents(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((MyEquipmentActivity) activity).timedEvents;
        }
        return null;
    }

    /**
     * Reads EditProfile.maxLength when LiveViewAccessors.stateLevel() is zero or more; getIndexB
     * returns it with no test.
     */
    public static int getMaxLength(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((EditProfile) activity).maxLength;
        }
        return 0;
    }

    /**
     * Passes color, then textSize, to createLabel in that order. createTextView passes its ints in
     * the same positions under the names textSize and textColor, so what matters is position, not
     * parameter name.
     */
    public static TextView createAvatarLabel(Object activity, int color, int textSize) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((AvatarAccessoriesActivity) activity).createLabel(color, textSize);
        }
        return null;
    }

    /**
     * Reads QrProfileCardActivity.generating only when PhotographyAccessors.stateSign() is below
     * zero.
     */
    public static boolean isGenerating(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((QrProfileCardActivity) activity).generating;
        }
        return false;
    }

    /**
     * String.hashCode is s[0]*31^(n-1) + ... + s[n-1] in int arithmetic, so "ab" gives 97*31 + 98
     * = 3105. The hash can be any int, so a result of 0 does not show that the test on
     * LiveViewAccessors.stateLevel() failed.
     */
    public static int hashOf(Object text) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((String) text).hashCode();
        }
        return 0;
    }

    /**
     * Reads Profile.profileFlag when gateFlag() is zero or more.
     */
    public static boolean hasProfileFlag(Object activity) {
        if (gateFlag() >= 0) {
            return ((Profile) activity).profileFlag;
        }
        return false;
    }

    /**
     * Calendar.getTime returns a new Date for the calendar's current instant, or null here when
     * LiveViewAccessors.stateLevel() is zero or less.
     */
    public static Date calendarTime(Object calendar) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Calendar) calendar).getTime();
        }
        return null;
    }

    /**
     * The third argument is used as the Comparator for the keys that keyExtractor pulls out. The
     * result compares with comparator first and uses those keys only on a tie. An argument of the
     * wrong type throws ClassCastException.
     */
    public static Comparator thenComparing(Object comparator, Object keyExtractor, Object transformer) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Comparator) comparator).thenComparing(
                    (Function) keyExtractor,
                    (Comparator) transformer);
        }
        return null;
    }

    /**
     * Reads Profile.subtitleView when gateFlag() is zero or more.
     */
    public static TextView getSubtitleView(Object profile) {
        if (gateFlag() >= 0) {
            return ((Profile) profile).subtitleView;
        }
        return null;
    }

    /**
     * Reads search.searchCount when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static int getSearchCount(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((search) activity).searchCount;
        }
        return 0;
    }

    /**
     * Reads galaxy.pendingKey when LiveViewAccessors.stateLevel() is positive.
     */
    public static String getPendingKey(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((galaxy) activity).pendingKey;
        }
        return null;
    }

    /**
     * Reads VideoPublishActivity.isPreviewShown when gateFlag() is zero or more.
     */
    public static boolean isPreviewShown(Object activity) {
        if (gateFlag() >= 0) {
            return ((VideoPublishActivity) activity).isPreviewShown;
        }
        return false;
    }

    /**
     * Reads favorites.scrollOffset only when PhotographyAccessors.stateSign() is below zero.
     */
    public static int getScrollOffset(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((favorites) activity).scrollOffset;
        }
        return 0;
    }

    /**
     * Reads leftPadding when LiveViewAccessors.stateLevel() is positive;
     * getBackgroundColor(DigitalSecondaryRankingActivity) returns the same field with no test.
     */
    public static int getLeftPadding(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((DigitalSecondaryRankingActivity) activity).leftPadding;
        }
        return 0;
    }

    /**
     * Reads PrivacyActivity.termsRow when gateFlag() is positive.
     */
    public static LinearLayout getTermsRow(Object activity) {
        if (gateFlag() > 0) {
            return ((PrivacyActivity) activity).termsRow;
        }
        return null;
    }

    /**
     * Character.isDigit accepts the decimal digits of every script, not only '0' to '9', so a
     * check for ASCII digits needs a range test. isDigit makes the call with no test.
     */
    public static boolean isDigitChar(char ch) {
        if (StringDecoder.stateCode() >= 0) {
            return Character.isDigit(ch);
        }
        return false;
    }

    /**
     * File.mkdirs also creates missing parents. It returns false when the directory already exists
     * as well as on failure, so false alone does not mean an error. False also comes back when
     * StringDecoder.stateCode() is zero or less.
     */
    public static boolean makeDirs(Object file) {
        if (StringDecoder.stateCode() > 0) {
            return ((File) file).mkdirs();
        }
        return false;
    }

    /**
     * Reads Profile.counterValue when LiveViewAccessors.stateLevel() is positive.
     */
    public static int getCounterValue(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Profile) activity).counterValue;
        }
        return 0;
    }

    /**
     * Reads AppEditorActivity.editorText when StringDecoder.stateCode() is positive.
     */
    public static String getEditorText(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((AppEditorActivity) activity).editorText;
        }
        return null;
    }

    /**
     * Reads PhotoSubmissionActivity.submissionLayout when StringDecoder.stateCode() is positive.
     */
    public static LinearLayout getSubmissionLayout(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((PhotoSubmissionActivity) activity).submissionLayout;
        }
        return null;
    }

    /**
     * Both arguments are cast to String and passed to applyText in order: id first, text second.
     */
    public static void invokeTopicPublishSetText(Object activity, Object id, Object text) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((TopicPublish) activity).applyText((String) id, (String) text);
        }
    }

    /**
     * Returns the spans of the given class that overlap start to end; Object.class returns every
     * span. When StringDecoder.stateCode() is zero or less the result is null rather than an empty
     * array, so loops over it must check for null.
     */
    public static Object[] getSpans(Object editable, int start, int end, Object clazz) {
        if (StringDecoder.stateCode() > 0) {
            return ((android.text.Spanned) editable).getSpans(start, end, (Class) clazz);
        }
        return null;
    }

    /**
     * Reads TopicPostDetail.topicFlag when gateFlag() is zero or more.
     */
    public static boolean isTopicFlag(Object activity) {
        if (gateFlag() >= 0) {
            return ((TopicPostDetail) activity).topicFlag;
        }
        return false;
    }

    /**
     * hasFocus is true when the view itself or any descendant holds focus, unlike isFocused, which
     * checks only the view.
     */
    public static boolean hasViewFocus(Object view) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((View) view).hasFocus();
        }
        return false;
    }

    /**
     * Reads TopicPublish.publishId as a long; 0L also stands for a negative
     * LiveViewAccessors.stateLevel().
     */
    public static long getPublishId(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((TopicPublish) activity).publishId;
        }
        return 0L;
    }

    /**
     * Returns galaxy.loader, typed TopicBoardView.
     */
    public static TopicBoardView getLoader(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((galaxy) activity).loader;
        }
        return null;
    }

    /**
     * Reads rankingRecycler; getRecyclerView(DigitalSecondaryRankingActivity) reads a different
     * field of it, recyclerView.
     */
    public static RecyclerView getRankingRecycler(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((DigitalSecondaryRankingActivity) activity).rankingRecycler;
        }
        return null;
    }

    /**
     * Returns PhotoActivityListActivity.model, typed PhotoRankingModel.
     */
    public static PhotoRankingModel getRankingModel(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((PhotoActivityListActivity) activity).model;
        }
        return null;
    }

    /**
     * Reads galaxy.currentKey when gateFlag() is positive; getCurrentKey reads the field of the
     * same name on AppManagementActivity under a different test.
     */
    public static String getCurrentKey2(Object activity) {
        if (gateFlag() > 0) {
            return ((galaxy) activity).currentKey;
        }
        return null;
    }

    /**
     * Returns AppDownloadsActivity.loaderPanel, typed SettingsPanel.
     */
    public static SettingsPanel getLoaderPanel(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((AppDownloadsActivity) activity).loaderPanel;
        }
        return null;
    }

    /**
     * Returns Profile.favoritesHelper, typed RatioImageView.
     */
    public static RatioImageView getFavoritesHelper(Object profile) {
        if (gateFlag() >= 0) {
            return ((Profile) profile).favoritesHelper;
        }
        return null;
    }

    /**
     * Posting with an id already showing replaces that notification rather than adding a second
     * one. Skipped when PhotographyAccessors.stateSign() is positive; notify(NotificationManager,
     * int, Notification) posts with no test.
     */
    public static void notifyChannel(Object manager, int id, Object notification) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((NotificationManager) manager).notify(id, (Notification) notification);
        }
    }

    /**
     * Reads search.selectedSearch when gateFlag() is positive.
     */
    public static boolean isSelectedSearch(Object activity) {
        if (gateFlag() > 0) {
            return ((search) activity).selectedSearch;
        }
        return false;
    }

    /**
     * Reads BlockedKeywordsActivity.inputField when LiveViewAccessors.stateLevel() is zero or
     * more.
     */
    public static EditText getInputField(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((BlockedKeywordsActivity) activity).inputField;
        }
        return null;
    }

    /**
     * Reads TopicBoard.boardLayout when PhotographyAccessors.stateSign() is zero or less.
     */
    public static LinearLayout getBoardLayout(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicBoard) activity).boardLayout;
        }
        return null;
    }

    public static String stringConst8() {
        if (LiveViewAccessors.stateLevel() > 0) {
            return "\u06e2\u06e4\u06e5";
        }
        return null;
    }

    /**
     * Reads AvatarAccessoriesActivity.progressBar when StringDecoder.stateCode() is zero or more;
     * getProgressBar(AvatarAccessoriesActivity) reads it with no test.
     */
    public static ProgressBar getAvatarProgress(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((AvatarAccessoriesActivity) activity).progressBar;
        }
        return null;
    }

    /**
     * The two-argument thenComparing orders ties by the natural order of the keys that
     * keyExtractor returns. A key that is not Comparable throws ClassCastException when the
     * comparison runs.
     */
    public static Comparator thenComparing(Object comparator, Object keyExtractor) {
        if (StringDecoder.stateCode() >= 0) {
            return ((Comparator) comparator).thenComparing((Function) keyExtractor);
        }
        return null;
    }

    /**
     * Returns the activity's AppCompatDelegate, which setLocalNightMode acts on; null when
     * StringDecoder.stateCode() is negative.
     */
    public static AppCompatDelegate getDelegate(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((AppCompatActivity) activity).getDelegate();
        }
        return null;
    }

    public static String stringConst9() {
        if (gateFlag() > 0) {
            return "\u06df\u06e6\u06e2";
        }
        return null;
    }

    public static String stringConst10() {
        if (gateFlag() > 0) {
            return "\u06e2\u06e0";
        }
        return null;
    }

    /**
     * Declared to return Object although it reads TopicPostDetail.cacheGeneration, so callers cast
     * the result themselves.
     */
    public static Object getCacheGeneration(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((TopicPostDetail) activity).cacheGeneration;
        }
        return null;
    }

    /**
     * The toolbar's end content inset in pixels, which is the right side in a left-to-right
     * layout.
     */
    public static int getContentInsetEnd(Object toolbar) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((Toolbar) toolbar).getContentInsetEnd();
        }
        return 0;
    }

    /**
     * flags choose how the span grows at its ends: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE (33) keeps
     * text typed at either edge outside it. end must not be before start, and both must lie inside
     * the text, or setSpan throws IndexOutOfBoundsException.
     */
    public static void setSpan(Object spannable, Object span, int start, int end, int flags) {
        if (gateFlag() >= 0) {
            ((Spannable) spannable).setSpan(span, start, end, flags);
        }
    }

    /**
     * Reads TopicPostDetail.photoContainer when StringDecoder.stateCode() is zero or more.
     */
    public static PhotoContainer getPhotoContainer(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicPostDetail) activity).photoContainer;
        }
        return null;
    }

    /**
     * Reads PhonePriceLadderActivity.ladderFlag as an int; isLadderFlag reads a different field,
     * ladderEnabled.
     */
    public static int getLadderFlag(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((PhonePriceLadderActivity) activity).ladderFlag;
        }
        return 0;
    }

    /**
     * Runs VideoPublishActivity.populateFilterList only when StringDecoder.stateCode() is
     * positive.
     */
    public static void invokePopulateFilterList(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            ((VideoPublishActivity) activity).populateFilterList();
        }
    }

    /**
     * This overload takes a permission the sender must hold and a Handler whose thread runs
     * onReceive; null for either means no permission and the main thread. It registers only when
     * PhotographyAccessors.stateSign() is below zero; registerFlat makes the call on an
     * Application with no test.
     */
    public static Intent registerReceiver(Object context, Object receiver, Object filter, Object permission, Object handler) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((Context) context).registerReceiver(
                    (BroadcastReceiver) receiver, (IntentFilter) filter,
                    (String) permission, (Handler) handler);
        }
        return null;
    }

    /**
     * Lists only this app's notifications that are still showing. An empty array means none, while
     * null means gateFlag() was negative.
     */
    public static StatusBarNotification[] getActiveNotifications(Object manager) {
        if (gateFlag() >= 0) {
            return ((NotificationManager) manager).getActiveNotifications();
        }
        return null;
    }

    /**
     * Editable.insert puts text at offset, shifting later text right, and returns the same
     * Editable. An offset outside 0 to length throws IndexOutOfBoundsException.
     */
    public static Editable insertText(Object editable, int offset, Object text) {
        if (StringDecoder.stateCode() > 0) {
            return ((Editable) editable).insert(offset, (CharSequence) text);
        }
        return null;
    }

    /**
     * Passes the row and field, cast to LinearLayout and EditText, to buildPasswordRow and returns
     * what it builds.
     */
    public static LinearLayout invokeBuildPasswordRow(Object activity, Object row, Object field) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((PasswordLoginActivity) activity).buildPasswordRow((LinearLayout) row, (EditText) field);
        }
        return null;
    }

    /**
     * Locale.CHINA is zh_CN; dateFormatPattern returns the same locale with no test.
     */
    public static Locale chinaLocale() {
        if (PhotographyAccessors.stateSign() <= 0) {
            return Locale.CHINA;
        }
        return null;
    }

    /**
     * Returns galaxy.receiverHelper, a ReceiverHelper; no bounds are read.
     */
    public static ReceiverHelper getBounds(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((galaxy) activity).receiverHelper;
        }
        return null;
    }

    /**
     * Reads Profile.hasPrimaryKey when PhotographyAccessors.stateSign() is zero or less.
     */
    public static boolean hasPrimaryKey(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((Profile) activity).hasPrimaryKey;
        }
        return false;
    }

    /**
     * append(long) writes the decimal form, so 1234L adds the four chars 1234; the same builder
     * comes back for chaining.
     */
    public static StringBuilder appendLong(Object builder, long value) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((StringBuilder) builder).append(value);
        }
        return null;
    }

    /**
     * Math.ceil rounds toward positive infinity: 1.2 gives 2.0 and -1.2 gives -1.0. The 0.0
     * returned when StringDecoder.stateCode() is zero or less equals ceil(0.0), so it is not a
     * sign of failure.
     */
    public static double ceilOrZero(double value) {
        if (StringDecoder.stateCode() > 0) {
            return Math.ceil(value);
        }
        return 0.0;
    }

    /**
     * Returns the ItemState array search holds, not a copy, so writes to its slots reach the
     * activity.
     */
    public static ItemState[] getItemStates(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((search) activity).itemStates;
        }
        return null;
    }

    /**
     * Reads QrProfileCardActivity.currentUrl when PhotographyAccessors.stateSign() is zero or
     * less.
     */
    public static String getCurrentUrl(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((QrProfileCardActivity) activity).currentUrl;
        }
        return null;
    }

    public static String stringConst11() {
        if (gateFlag() >= 0) {
            return "\u06e1\u06e5\u06e6";
        }
        return null;
    }

    /**
     * Returns AppManagementActivity.scrollListener, typed ActivityHolder.
     */
    public static ActivityHolder getScrollListener(Object activity) {
        if (gateFlag() >= 0) {
            return ((AppManagementActivity) activity).scrollListener;
        }
        return null;
    }

    /**
     * Calls the static MyEquipmentActivity.onEquipmentAction, so no activity instance is needed,
     * only the View.
     */
    public static void invokeEquipmentAction(Object view) {
        if (StringDecoder.stateCode() > 0) {
            MyEquipmentActivity.onEquipmentAction((View) view);
        }
    }

    /**
     * Returns the Context's PackageManager when StringDecoder.stateCode() is zero or more.
     */
    public static PackageManager getPackageManager(Object context) {
        if (StringDecoder.stateCode() >= 0) {
            return ((Context) context).getPackageManager();
        }
        return null;
    }

    /**
     * Reads TopicPostDetail.topicPinned when PhotographyAccessors.stateSign() is zero or less.
     */
    public static boolean isTopicPinned(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicPostDetail) activity).topicPinned;
        }
        return false;
    }

    /**
     * Returns AppDownloadsActivity.appAdapter, typed AppDetailAdapter.
     */
    public static AppDetailAdapter getAppAdapter(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((AppDownloadsActivity) activity).appAdapter;
        }
        return null;
    }

    /**
     * Reads AvatarAccessoriesActivity.avatarPadding when gateFlag() is zero or more.
     */
    public static int getAvatarPadding(Object activity) {
        if (gateFlag() >= 0) {
            return ((AvatarAccessoriesActivity) activity).avatarPadding;
        }
        return 0;
    }

    /**
     * Reads EditProfile.selectedIndex; 0 also stands for a LiveViewAccessors.stateLevel() at zero
     * or below, so it cannot be told apart from the first index.
     */
    public static int getSelectedIndex(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((EditProfile) activity).selectedIndex;
        }
        return 0;
    }

    /**
     * Reads AppManagementActivity.loadingMore when LiveViewAccessors.stateLevel() is positive.
     */
    public static boolean isLoadingMore(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((AppManagementActivity) activity).loadingMore;
        }
        return false;
    }

    /**
     * Reads AppEditorActivity.submitButton; createEditorButton builds a new button instead of
     * reading this one.
     */
    public static AppCompatButton getEditorButton(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((AppEditorActivity) activity).submitButton;
        }
        return null;
    }

    /**
     * Reads hasInitialData when LiveViewAccessors.stateLevel() is zero or more; isRestoring
     * returns the same field with no test.
     */
    public static boolean hasInitialData(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((RatingPlazaActivity) activity).hasInitialData;
        }
        return false;
    }

    /**
     * The gated read of MyRepliesActivity.titleView, run only when
     * PhotographyAccessors.stateSign() is below zero; getTitleView(MyRepliesActivity) has no test.
     */
    public static TextView getRepliesTitle(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((MyRepliesActivity) activity).titleView;
        }
        return null;
    }

    /**
     * Reads trackingSwitch when gateFlag() is zero or more; getSwitchFour reads it with no test.
     */
    public static ToggleSwitch getTrackingSwitch(Object activity) {
        if (gateFlag() >= 0) {
            return ((PrivacyActivity) activity).trackingSwitch;
        }
        return null;
    }

    /**
     * Reads TopicPostDetail.detailLayout when StringDecoder.stateCode() is positive.
     */
    public static LinearLayout getDetailLayout(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicPostDetail) activity).detailLayout;
        }
        return null;
    }

    /**
     * Returns PostEditHistoryActivity.historyCache, the HashMap itself.
     */
    public static HashMap getHistoryCache(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((PostEditHistoryActivity) activity).historyCache;
        }
        return null;
    }

    /**
     * Reads search.pageIndex when StringDecoder.stateCode() is zero or more.
     */
    public static int getPageIndex(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((search) activity).pageIndex;
        }
        return 0;
    }

    /**
     * Reads VideoPublishActivity.cardRadius when gateFlag() is zero or more.
     */
    public static int getCardRadius(Object activity) {
        if (gateFlag() >= 0) {
            return ((VideoPublishActivity) activity).cardRadius;
        }
        return 0;
    }

    /**
     * Does what setSpan does, but casts to SpannableString, so a SpannableStringBuilder or
     * Editable throws ClassCastException here though setSpan accepts it.
     */
    public static void setSpanOnSpannable(Object spannable, Object span, int start, int end, int flags) {
        if (StringDecoder.stateCode() > 0) {
            ((SpannableString) spannable).setSpan(span, start, end, flags);
        }
    }

    /**
     * Passes the boolean to AvatarAccessoriesActivity.applySetting when
     * PhotographyAccessors.stateSign() is zero or less.
     */
    public static void invokeAvatarSetting(Object activity, boolean value) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((AvatarAccessoriesActivity) activity).applySetting(value);
        }
    }

    /**
     * Casts to Iterator, whatever the parameter's name. Iterator.next throws
     * NoSuchElementException past the end, so callers check hasNext first.
     */
    public static Object nextElement(Object enumeration) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((Iterator) enumeration).next();
        }
        return null;
    }

    /**
     * Places the view at parent-relative pixel edges. It should follow measureView so that right
     * minus left and bottom minus top match the measured size, for example layout(0, 0, 200, 100)
     * after a 200 by 100 measure.
     */
    public static void layoutView(Object view, int left, int top, int right, int bottom) {
        if (PhotographyAccessors.stateSign() < 0) {
            ((View) view).layout(left, top, right, bottom);
        }
    }

    /**
     * Runs galaxy.refreshState when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static void invokeRefreshState(Object gate) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((galaxy) gate).refreshState();
        }
    }

    /**
     * Reads MyEquipmentActivity.titleView when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static TextView getEquipmentTitle(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((MyEquipmentActivity) activity).titleView;
        }
        return null;
    }

    /**
     * Returns galaxy.immutableMap, a HashMap, when gateFlag() is zero or more.
     */
    public static HashMap getImmutableMap(Object gate) {
        if (gateFlag() >= 0) {
            return ((galaxy) gate).immutableMap;
        }
        return null;
    }

    /**
     * Configuration.orientation is 1 for ORIENTATION_PORTRAIT and 2 for ORIENTATION_LANDSCAPE. 0
     * is ORIENTATION_UNDEFINED, which is also what a negative LiveViewAccessors.stateLevel()
     * gives.
     */
    public static int getOrientation(Object configuration) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((Configuration) configuration).orientation;
        }
        return 0;
    }

    /**
     * Returns galaxy.submitList, the ArrayList itself.
     */
    public static ArrayList getSubmitList(Object gate) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((galaxy) gate).submitList;
        }
        return null;
    }

    /**
     * Calls the static PhotoActivityListActivity.createGradient with both ints, so no activity
     * instance is involved.
     */
    public static GradientDrawable createGradient(int orientation, int colors) {
        if (gateFlag() > 0) {
            return PhotoActivityListActivity.createGradient(orientation, colors);
        }
        return null;
    }

    /**
     * A null handler makes the DisplayManager call the listener on the calling thread's Looper.
     * unregisterDisplayListener tests a different value, LiveViewAccessors.stateLevel() above
     * zero, so a listener can be added here and then not removed there.
     */
    public static void registerDisplayListener(Object manager, Object listener, Object handler) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((DisplayManager) manager).registerDisplayListener(
                    (DisplayManager.DisplayListener) listener,
                    (Handler) handler);
        }
    }

    /**
     * Reads favorites.targetId as a long; 0L also stands for a negative gateFlag().
     */
    public static long getTargetId(Object activity) {
        if (gateFlag() >= 0) {
            return ((favorites) activity).targetId;
        }
        return 0L;
    }

    /**
     * Reads TopicPublish.publishUri when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static Uri getPublishUri(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((TopicPublish) activity).publishUri;
        }
        return null;
    }

    /**
     * getClass on a null argument throws NullPointerException. The result is the runtime class, so
     * a subclass instance reports the subclass.
     */
    public static Class classOf(Object object) {
        if (gateFlag() > 0) {
            return object.getClass();
        }
        return null;
    }

    /**
     * Reads TopicBoard.titleView; getBoardTitleView reads a different field, headerTitleView.
     */
    public static TextView getBoardTitle(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicBoard) activity).titleView;
        }
        return null;
    }

    /**
     * Reads AvatarAccessoriesActivity.pager when LiveViewAccessors.stateLevel() is positive;
     * getPager reads it with no test.
     */
    public static ViewPager2 getAvatarPager(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((AvatarAccessoriesActivity) activity).pager;
        }
        return null;
    }

    /**
     * Returns PostEditHistoryActivity.idMap, the HashMap itself.
     */
    public static HashMap getIdMap(Object activity) {
        if (gateFlag() >= 0) {
            return ((PostEditHistoryActivity) activity).idMap;
        }
        return null;
    }

    public static String stringConst12() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e8\u06e6\u06e2";
        }
        return null;
    }

    /**
     * Reads TopicPublish.callbackId when StringDecoder.stateCode() is zero or more.
     */
    public static int getCallbackId(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicPublish) activity).callbackId;
        }
        return 0;
    }

    /**
     * Returns TopicSelectActivity.selectedCount, not the size of getSelectedItems' list, so the
     * two can differ.
     */
    public static int getActiveCount(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicSelectActivity) activity).selectedCount;
        }
        return 0;
    }

    public static String stringConst13() {
        if (gateFlag() > 0) {
            return "\u06e0\u06e3\u06e3";
        }
        return null;
    }

    /**
     * File.getName is the last path segment only: new File("/a/b.txt") gives b.txt. getFileKey
     * makes the call with no test.
     */
    public static String getFileName(Object file) {
        if (StringDecoder.stateCode() > 0) {
            return ((File) file).getName();
        }
        return null;
    }

    /**
     * Reads PasswordLoginActivity.footerText when StringDecoder.stateCode() is positive.
     */
    public static String getFooterText(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((PasswordLoginActivity) activity).footerText;
        }
        return null;
    }

    /**
     * Reads AddEquipmentActivity.loadingDialog when LiveViewAccessors.stateLevel() is positive;
     * getRootView returns the same dialog with no test.
     */
    public static Dialog getLoadingDialog(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((AddEquipmentActivity) activity).loadingDialog;
        }
        return null;
    }

    /**
     * Unlike its neighbours it has no test, and a null argument throws NullPointerException.
     */
    public static int hashCodeOf(Object object) {
        return object.hashCode();
    }

    /**
     * Returns TopicHeatRankingActivity.rankingView, typed RankingPageView.
     */
    public static RankingPageView getRankingView(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicHeatRankingActivity) activity).rankingView;
        }
        return null;
    }

    public static String stringConst14() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e8\u06e0\u06e5";
        }
        return null;
    }

    /**
     * String.getBytes(Charset) replaces characters the charset cannot encode with its replacement
     * bytes instead of throwing. getBytes(String, Charset) calls this method, so it too returns
     * null when PhotographyAccessors.stateSign() is zero or more.
     */
    public static byte[] toBytes(Object text, Object charset) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((String) text).getBytes((Charset) charset);
        }
        return null;
    }

    /**
     * Reads ChatActivity.sessionState when gateFlag() is zero or more; getMessagesState returns it
     * with no test.
     */
    public static app.chat.ChatActivityHolder getSessionState(Object activity) {
        if (gateFlag() >= 0) {
            return ((ChatActivity) activity).sessionState;
        }
        return null;
    }

    /**
     * The top margin in pixels; for a params object that is not a MarginLayoutParams, the cast
     * throws ClassCastException.
     */
    public static int getTopMargin(Object params) {
        if (gateFlag() >= 0) {
            return ((ViewGroup.MarginLayoutParams) params).topMargin;
        }
        return 0;
    }

    /**
     * Returns Profile.listState, typed ProfileTabState, only when PhotographyAccessors.stateSign()
     * is below zero.
     */
    public static app.profile.ProfileTabState getListState(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((Profile) activity).listState;
        }
        return null;
    }

    /**
     * Reads EditProfile.cropLauncher when LiveViewAccessors.stateLevel() is positive;
     * getRequestCodeB returns it with no test.
     */
    public static ActivityResultLauncher getCropLauncher(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((EditProfile) activity).cropLauncher;
        }
        return null;
    }

    /**
     * Passes position and the boolean straight to TopicPostDetail.reloadList when gateFlag() is
     * zero or more.
     */
    public static void invokeReloadList(Object activity, int position, boolean direction) {
        if (gateFlag() >= 0) {
            ((TopicPostDetail) activity).reloadList(position, direction);
        }
    }

    /**
     * Reads TopicPostDetail.topicCount when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static int getTopicCount(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((TopicPostDetail) activity).topicCount;
        }
        return 0;
    }

    /**
     * ViewGroup.addView throws IllegalStateException if the child already has a parent, so a view
     * moved between containers must first be removed from the old one.
     */
    public static void addChildView(Object parent, Object child) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((ViewGroup) parent).addView((View) child);
        }
    }

    /**
     * Reads galaxy.statusView when StringDecoder.stateCode() is zero or more.
     */
    public static TextView getStatusView(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((galaxy) activity).statusView;
        }
        return null;
    }

    /**
     * Calls the static TopicSelectActivity.resolveTopicTitle with the argument cast to JSONObject.
     */
    public static String resolveTopicTitle(Object json) {
        if (gateFlag() > 0) {
            return TopicSelectActivity.resolveTopicTitle((JSONObject) json);
        }
        return null;
    }

    /**
     * Only the bits set in mask change: the new flags are (old & ~mask) | (flags & mask). So flags
     * 0 with mask 0x400 (FLAG_FULLSCREEN) clears that one bit and leaves the rest.
     * setStatusBarColor(Window, int, int) makes this call with no test.
     */
    public static void setWindowFlags(Object window, int flags, int mask) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((Window) window).setFlags(flags, mask);
        }
    }

    /**
     * Reads TopicPublish.detailGroup when LiveViewAccessors.stateLevel() is positive.
     */
    public static boolean isDetailGroup(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((TopicPublish) activity).detailGroup;
        }
        return false;
    }

    /**
     * Runs TopicBoard.dispatchAction only when PhotographyAccessors.stateSign() is below zero.
     */
    public static void invokeDispatchAction(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            ((TopicBoard) activity).dispatchAction();
        }
    }

    /**
     * Reads Profile.timestamp as a long when StringDecoder.stateCode() is zero or more.
     */
    public static long getProfileTimestamp(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((Profile) activity).timestamp;
        }
        return 0L;
    }

    /**
     * Reads TopicBoard.footerLayout when PhotographyAccessors.stateSign() is below zero.
     */
    public static LinearLayout getFooterLayout(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((TopicBoard) activity).footerLayout;
        }
        return null;
    }

    /**
     * Passes the boolean to galaxy.toggleFavorite when StringDecoder.stateCode() is zero or more.
     */
    public static void invokeToggleFavorite(Object gate, boolean value) {
        if (StringDecoder.stateCode() >= 0) {
            ((galaxy) gate).toggleFavorite(value);
        }
    }

    /**
     * Reads scanning under PhotographyAccessors.stateSign() below zero; isScannerReady reads the
     * same field under gateFlag() at zero or more, so the two can answer differently for one
     * activity.
     */
    public static boolean isScanning(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((QrScannerActivity) activity).scanning;
        }
        return false;
    }

    /**
     * Returns galaxy.cacheHelper, typed ForumClient.
     */
    public static app.upload.ForumClient getCacheHelper(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((galaxy) activity).cacheHelper;
        }
        return null;
    }

    public static String stringConst15() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e4\u06e3\u06e0";
        }
        return null;
    }

    /**
     * Reads search.searchVisible when LiveViewAccessors.stateLevel() is positive.
     */
    public static boolean isSearchVisible(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((search) activity).searchVisible;
        }
        return false;
    }

    /**
     * Reads TopicBoard.boardEnabled when PhotographyAccessors.stateSign() is zero or less.
     */
    public static boolean isBoardEnabled(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicBoard) activity).boardEnabled;
        }
        return false;
    }

    /**
     * SharedPreferences.getAll returns a map the caller must not modify; edits to it do not reach
     * the stored values. allEntries makes the call with no test.
     */
    public static Map getAllPreferences(Object prefs) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((SharedPreferences) prefs).getAll();
        }
        return null;
    }

    /**
     * Reads ladderEnabled, a boolean, unlike getLadderFlag, which reads the int ladderFlag.
     */
    public static boolean isLadderFlag(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((PhonePriceLadderActivity) activity).ladderEnabled;
        }
        return false;
    }

    /**
     * listener is cast to Runnable, so it must implement Runnable rather than
     * View.OnClickListener; resId and label pass through as an int and a String.
     */
    public static LinearLayout invokeTopicPublishRow(Object activity, int resId, Object listener, Object label) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((TopicPublish) activity).createRow(
                    resId, (Runnable) listener, (String) label);
        }
        return null;
    }

    /**
     * Intent.setAction returns the same Intent; null here means gateFlag() was zero or less and
     * the action was not set.
     */
    public static Intent setAction(Object intent, Object action) {
        if (gateFlag() > 0) {
            return ((Intent) intent).setAction((String) action);
        }
        return null;
    }

    /**
     * Reads AppStoreListActivity.listController when gateFlag() is zero or more; getListController
     * reads it with no test.
     */
    public static AppListView getAppListView(Object activity) {
        if (gateFlag() >= 0) {
            return ((AppStoreListActivity) activity).listController;
        }
        return null;
    }

    /**
     * Calls MyEquipmentActivity.isEquipmentReady only when gateFlag() is positive, otherwise
     * false.
     */
    public static boolean invokeIsEquipmentReady(Object activity) {
        if (gateFlag() > 0) {
            return ((MyEquipmentActivity) activity).isEquipmentReady();
        }
        return false;
    }

    public static String stringConst16() {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return "\u06e7\u06e4\u06e7";
        }
        return null;
    }

    /**
     * Reads TopicPublish.chatMessage, typed ChatMessage, only when
     * PhotographyAccessors.stateSign() is below zero.
     */
    public static ChatMessage getChatMessage(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((TopicPublish) activity).chatMessage;
        }
        return null;
    }

    /**
     * RectF.width is right minus left, negative for an unsorted rect; 0f also stands for a
     * LiveViewAccessors.stateLevel() at zero or below.
     */
    public static float getRectWidth(Object rect) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((RectF) rect).width();
        }
        return 0f;
    }

    /**
     * Reads AppManagementActivity.currentKey; getCurrentKey2 reads galaxy.currentKey under a
     * different test, so the two names take different receivers.
     */
    public static String getCurrentKey(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((AppManagementActivity) activity).currentKey;
        }
        return null;
    }

    /**
     * Runs VideoPublishActivity.resetLayout when LiveViewAccessors.stateLevel() is positive.
     */
    public static void invokeResetLayout(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((VideoPublishActivity) activity).resetLayout();
        }
    }

    /**
     * The listener runs after each layout pass, with the old and new edges. It stays registered
     * until removed, so adding it twice makes it run twice.
     */
    public static void addOnLayoutChangeListener(Object view, Object listener) {
        if (gateFlag() >= 0) {
            ((View) view).addOnLayoutChangeListener(
                    (View.OnLayoutChangeListener) listener);
        }
    }

    /**
     * Takes enter and exit animation resource ids. The options take effect only when passed to
     * startActivity through toBundle().
     */
    public static ActivityOptions makeCustomAnimation(Object context, int enter, int exit) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ActivityOptions.makeCustomAnimation((Context) context, enter, exit);
        }
        return null;
    }

    /**
     * values() of a LinkedHashMap is a live view in insertion order, and removing from it removes
     * the mapping.
     */
    public static Collection valuesOf(Object map) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((LinkedHashMap) map).values();
        }
        return null;
    }

    /**
     * Reads HdrImageTestActivity.titleView when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static TextView getHdrTitle(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((HdrImageTestActivity) activity).titleView;
        }
        return null;
    }

    /**
     * Reads the static search.searchCode, so no activity is needed; 0 also stands for a negative
     * gateFlag().
     */
    public static int searchConstant() {
        if (gateFlag() >= 0) {
            return search.searchCode;
        }
        return 0;
    }

    /**
     * Returns isPaused as stored; isForeground returns the same field, with no test and no
     * negation.
     */
    public static boolean isChatPaused(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((ChatActivity) activity).isPaused;
        }
        return false;
    }

    /**
     * Runs TopicPublish.reloadPending when StringDecoder.stateCode() is zero or more.
     */
    public static void invokeReloadPending(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            ((TopicPublish) activity).reloadPending();
        }
    }

    /**
     * ImageView.setMaxHeight limits the view only while adjustViewBounds is true, so
     * setAdjustViewBounds(true) must be in effect too; both wrappers test
     * StringDecoder.stateCode() above zero.
     */
    public static void setMaxHeightIfGated(Object imageView, int maxHeight) {
        if (StringDecoder.stateCode() > 0) {
            ((ImageView) imageView).setMaxHeight(maxHeight);
        }
    }

    /**
     * Reads DigitalSecondaryRankingActivity.emptyView when LiveViewAccessors.stateLevel() is zero
     * or more.
     */
    public static TextView getEmptyView(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((DigitalSecondaryRankingActivity) activity).emptyView;
        }
        return null;
    }

    /**
     * Returns the advance width in pixels for the paint's current text size and typeface, so
     * setTextSizeValue must be applied first for the width to match the drawn text.
     */
    public static float measureText(Object paint, Object text) {
        if (gateFlag() >= 0) {
            return ((android.graphics.Paint) paint).measureText((String) text);
        }
        return 0f;
    }

    /**
     * putAll copies every mapping from source, replacing the values of keys already present; a
     * null source throws NullPointerException.
     */
    public static void putAllMap(Object map, Object source) {
        if (gateFlag() >= 0) {
            ((HashMap) map).putAll((Map) source);
        }
    }

    /**
     * Sets the gap in pixels between the text and its compound drawables.
     */
    public static void setCompoundDrawablePadding(Object textView, int padding) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((TextView) textView).setCompoundDrawablePadding(padding);
        }
    }

    /**
     * Reads AboutApp.contactItem when gateFlag() is positive; getContactView returns it with no
     * test.
     */
    public static TruncatedTextRow getContactItem(Object activity) {
        if (gateFlag() > 0) {
            return ((AboutApp) activity).contactItem;
        }
        return null;
    }

    /**
     * Returns galaxy.itemList, the ArrayList itself.
     */
    public static ArrayList getItemList(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((galaxy) activity).itemList;
        }
        return null;
    }

    /**
     * Uri.parse does no validation and does not throw on malformed text, but a null argument
     * throws NullPointerException.
     */
    public static Uri parseUri(Object text) {
        if (gateFlag() >= 0) {
            return Uri.parse((String) text);
        }
        return null;
    }

    /**
     * Reads HdrImageTestActivity.resumed only when PhotographyAccessors.stateSign() is below zero.
     */
    public static boolean isResumed(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((HdrImageTestActivity) activity).resumed;
        }
        return false;
    }

    /**
     * ProgressBar.setProgress clamps the value to the bar's range, so 150 on a bar with max 100
     * shows 100.
     */
    public static void setProgressValue(Object progressBar, int value) {
        if (gateFlag() >= 0) {
            ((ProgressBar) progressBar).setProgress(value);
        }
    }

    /**
     * Returns TopicBoard.ratingBar, typed StarRatingBar.
     */
    public static StarRatingBar getRatingBar(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicBoard) activity).ratingBar;
        }
        return null;
    }

    /**
     * True only when the user has let this app install packages; the app must also declare
     * REQUEST_INSTALL_PACKAGES.
     */
    public static boolean canInstallPackages(Object manager) {
        if (gateFlag() >= 0) {
            return ((android.content.pm.PackageManager) manager).canRequestPackageInstalls();
        }
        return false;
    }

    /**
     * Takes eight floats: an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left. An array with fewer than eight throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void setCornerRadii(Object drawable, Object radii) {
        if (gateFlag() >= 0) {
            ((GradientDrawable) drawable).setCornerRadii((float[]) radii);
        }
    }

    /**
     * Color.blue is the low byte of an ARGB int: 0xFF336699 gives 0x99, which is 153.
     */
    public static int blueOf(int color) {
        if (StringDecoder.stateCode() >= 0) {
            return Color.blue(color);
        }
        return 0;
    }

    /**
     * Reads AvatarAccessoriesActivity.footerText when StringDecoder.stateCode() is zero or more;
     * getFooterText(AvatarAccessoriesActivity) reads it with no test.
     */
    public static TextView getAvatarFooter(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((AvatarAccessoriesActivity) activity).footerText;
        }
        return null;
    }

    /**
     * SharedPreferences holds only a weak reference to the listener, so the caller must keep its
     * own reference for callbacks to keep coming.
     */
    public static void registerPreferenceListener(Object prefs, Object listener) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((SharedPreferences) prefs).registerOnSharedPreferenceChangeListener(
                    (SharedPreferences.OnSharedPreferenceChangeListener) listener);
        }
    }

    /**
     * Passes userInfo, cast to JSONObject, to Profile.applyUserInfo only when
     * StringDecoder.stateCode() is positive.
     */
    public static void invokeProfileApply(Object activity, Object userInfo) {
        if (StringDecoder.stateCode() > 0) {
            ((Profile) activity).applyUserInfo((JSONObject) userInfo);
        }
    }

    /**
     * Calls the static galaxy.isEntry with name cast to String.
     */
    public static boolean isGalaxyEntry(Object name) {
        if (StringDecoder.stateCode() >= 0) {
            return galaxy.isEntry((String) name);
        }
        return false;
    }

    /**
     * Returns galaxy.animationTask, a Runnable, without running it.
     */
    public static Runnable getAnimationTask(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((galaxy) activity).animationTask;
        }
        return null;
    }

    /**
     * Reads TopicPublish.publishEnabled when StringDecoder.stateCode() is zero or more.
     */
    public static boolean isPublishEnabled(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicPublish) activity).publishEnabled;
        }
        return false;
    }

    /**
     * Reads TopicBoard.boardRow when gateFlag() is zero or more.
     */
    public static LinearLayout getBoardRow(Object activity) {
        if (gateFlag() >= 0) {
            return ((TopicBoard) activity).boardRow;
        }
        return null;
    }

    /**
     * put returns the value the key held before, or null when there was none or it was null. Null
     * also means PhotographyAccessors.stateSign() was positive and nothing was stored.
     */
    public static Object putMapEntry(Object map, Object key, Object value) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((AbstractMap) map).put(key, value);
        }
        return null;
    }

    public static String stringConst17() {
        if (StringDecoder.stateCode() >= 0) {
            return "\u06e3\u06e2\u06e2";
        }
        return null;
    }

    /**
     * Passes position and the boolean to search.updateItem only when StringDecoder.stateCode() is
     * positive.
     */
    public static void invokeSearchUpdate(Object activity, int position, boolean direction) {
        if (StringDecoder.stateCode() > 0) {
            ((search) activity).updateItem(position, direction);
        }
    }

    /**
     * The holder argument is cast to View and passed as one, while model goes on uncast as an
     * Object.
     */
    public static void invokeTopicPostDetailBind(Object activity, Object holder, int index, Object model) {
        if (gateFlag() >= 0) {
            ((TopicPostDetail) activity).bindItem(
                    (View) holder, index, model);
        }
    }

    /**
     * Returns the AtomicBoolean QrScannerActivity.finished, shared with the activity; getUrlArg
     * returns it with no test.
     */
    public static AtomicBoolean getScanFlag(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((QrScannerActivity) activity).finished;
        }
        return null;
    }

    /**
     * charAt throws IndexOutOfBoundsException for an index outside 0 to length-1. The char '\0'
     * comes back when gateFlag() is zero or less.
     */
    public static char charAtIndex(Object text, int index) {
        if (gateFlag() > 0) {
            return ((CharSequence) text).charAt(index);
        }
        return '\0';
    }

    /**
     * Reads Profile.headerLayout when gateFlag() is positive.
     */
    public static LinearLayout getProfileHeader(Object profile) {
        if (gateFlag() > 0) {
            return ((Profile) profile).headerLayout;
        }
        return null;
    }

    /**
     * Returns the Configuration the Resources hold. configOf, extractFlags, unwrapFlags and
     * several others make the same call with no test.
     */
    public static Configuration getConfiguration(Object resources) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((Resources) resources).getConfiguration();
        }
        return null;
    }

    /**
     * Set.clear empties the set in place, so every holder of that set sees it empty.
     */
    public static void clearSet(Object set) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((Set) set).clear();
        }
    }

    /**
     * Reads termsSwitch when LiveViewAccessors.stateLevel() is positive; getSwitchTwo reads it
     * with no test.
     */
    public static ToggleSwitch getTermsSwitch(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((PrivacyActivity) activity).termsSwitch;
        }
        return null;
    }

    /**
     * Passes the boolean to galaxy.handleAction only when gateFlag() is positive.
     */
    public static void invokeHandleAction(Object gate, boolean value) {
        if (gateFlag() > 0) {
            ((galaxy) gate).handleAction(value);
        }
    }

    /**
     * Returns MyEquipmentActivity.glassLayout, typed LiquidGlassLayout.
     */
    public static LiquidGlassLayout getGlassLayout(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((MyEquipmentActivity) activity).glassLayout;
        }
        return null;
    }

    /**
     * Enum.name is the constant as declared, whatever toString is overridden to return.
     */
    public static String enumName(Object enumValue) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Enum) enumValue).name();
        }
        return null;
    }

    /**
     * Returns TopicBoard.roundCard; getCardView and getBoardCard read two other MaterialCardView
     * fields.
     */
    public static MaterialCardView getRoundCard(Object activity) {
        if (gateFlag() >= 0) {
            return ((TopicBoard) activity).roundCard;
        }
        return null;
    }

    /**
     * Reads ThemeActivity.themeRow when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static TruncatedTextRow getThemeCheckLabel(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((ThemeActivity) activity).themeRow;
        }
        return null;
    }

    /**
     * Reads PhonePriceLadderActivity.title only when PhotographyAccessors.stateSign() is below
     * zero.
     */
    public static String getLadderTitle(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((PhonePriceLadderActivity) activity).title;
        }
        return null;
    }

    /**
     * Returns AppDownloadsActivity.downloadAdapter, typed BaseProbe.
     */
    public static BaseProbe getDownloadAdapter(Object activity) {
        if (gateFlag() > 0) {
            return ((AppDownloadsActivity) activity).downloadAdapter;
        }
        return null;
    }

    /**
     * Reads Profile.toolbar when LiveViewAccessors.stateLevel() is positive.
     */
    public static Toolbar getProfileToolbar(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Profile) activity).toolbar;
        }
        return null;
    }

    /**
     * Reads TopicPublish.editText; getStickerEdit reads a different StickerEditText field,
     * stickerEdit.
     */
    public static StickerEditText getEditText(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicPublish) activity).editText;
        }
        return null;
    }

    /**
     * Reads search.searchHidden when gateFlag() is positive.
     */
    public static boolean isSearchHidden(Object activity) {
        if (gateFlag() > 0) {
            return ((search) activity).searchHidden;
        }
        return false;
    }

    /**
     * Uri.fromFile gives a file: Uri of the path. Putting one in an Intent for another app can
     * throw FileUriExposedException, so sharing goes through a content: Uri.
     */
    public static Uri fileUri(Object file) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return Uri.fromFile((File) file);
        }
        return null;
    }

    /**
     * Reads TopicPostDetail.detailVisible when PhotographyAccessors.stateSign() is zero or less.
     */
    public static boolean isPostDetailVisible(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicPostDetail) activity).detailVisible;
        }
        return false;
    }

    /**
     * Returns DigitalLibraryCategoryActivity.fallbackItems; getPages returns a different list,
     * pageItems.
     */
    public static ArrayList getFallbackItems(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((DigitalLibraryCategoryActivity) activity).fallbackItems;
        }
        return null;
    }

    /**
     * Reads Profile.expanded only when PhotographyAccessors.stateSign() is below zero.
     */
    public static boolean isProfileExpanded(Object profile) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((Profile) profile).expanded;
        }
        return false;
    }

    /**
     * Returns QrProfileCardActivity.executor; getScanExecutor returns QrScannerActivity's
     * executorService.
     */
    public static ExecutorService getExecutor(Object activity) {
        if (gateFlag() > 0) {
            return ((QrProfileCardActivity) activity).executor;
        }
        return null;
    }

    /**
     * Replaces the background with a ColorDrawable of the ARGB colour, so a shaped background
     * drawable is lost.
     */
    public static void setBackgroundColorValue(Object view, int color) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((View) view).setBackgroundColor(color);
        }
    }

    /**
     * Passes the TextView and the boolean to Profile.setLabelState when gateFlag() is zero or
     * more.
     */
    public static void invokeSetLabel(Object activity, Object textView, boolean value) {
        if (gateFlag() >= 0) {
            ((Profile) activity).setLabelState(
                    (TextView) textView, value);
        }
    }

    /**
     * Packs the mode into the top two bits and the size into the low 30: (200,
     * MeasureSpec.EXACTLY) is 0x40000000 | 200. Sizes above 2^30-1 do not fit.
     */
    public static int makeMeasureSpec(int size, int mode) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, mode);
        }
        return 0;
    }

    /**
     * Returns PostEditHistoryActivity.postAdapter, typed PostListAdapter.
     */
    public static PostListAdapter getPostAdapter(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((PostEditHistoryActivity) activity).postAdapter;
        }
        return null;
    }

    // Opaque value; the wrappers in this class only test its sign.
    public static int gateFlag() {
        // The constant has its top bit set, so the result is negative exactly when stateMask is
        // zero or more, and zero only when stateMask equals that constant. For example, stateMask
        // 5 gives 0xfffffd0c, which is -756, while stateMask 0xfffffd08 gives 1.
        return 0xfffffd09 ^ PhotographyAccessors.stateMask;
    }

    /**
     * Long.parseLong accepts an optional sign and decimal digits only. Text such as 12a, a value
     * past the long range, or null throws NumberFormatException.
     */
    public static long parseLongValue(Object text) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return Long.parseLong((String) text);
        }
        return 0L;
    }

    /**
     * Makes the view ask its outline provider again. This is needed after a change the provider
     * reads, such as a corner radius, for clipping and shadows to follow.
     */
    public static void invalidateOutline(Object view) {
        if (gateFlag() > 0) {
            ((View) view).invalidateOutline();
        }
    }

    /**
     * getY is top plus translationY, in the parent's coordinates.
     */
    public static float getViewY(Object view) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((View) view).getY();
        }
        return 0f;
    }

    /**
     * Reads TopicBoard.favorite when PhotographyAccessors.stateSign() is zero or less.
     */
    public static boolean isBoardFavorite(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicBoard) activity).favorite;
        }
        return false;
    }

    /**
     * Sets, in pixels, the minimum start inset used while a navigation icon shows.
     */
    public static void setContentInsetStart(Object toolbar, int padding) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((Toolbar) toolbar).setContentInsetStartWithNavigation(padding);
        }
    }

    /**
     * Takes InputType constants combined with |, for example TYPE_CLASS_TEXT |
     * TYPE_TEXT_VARIATION_PASSWORD to mask the input.
     */
    public static void setInputTypeValue(Object textView, int type) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((TextView) textView).setInputType(type);
        }
    }

    public static String stringConst18() {
        if (gateFlag() >= 0) {
            return "\u06e7\u06e6\u06e5";
        }
        return null;
    }

    /**
     * entrySet of a LinkedHashMap iterates in insertion order, and entry.setValue writes through
     * to the map.
     */
    public static Set entrySetOf(Object map) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((LinkedHashMap) map).entrySet();
        }
        return null;
    }

    /**
     * execute throws RejectedExecutionException once the pool is shut down or cannot accept the
     * task. The task runs on a pool thread, not the caller's.
     */
    public static void executeTask(Object executor, Object command) {
        if (gateFlag() >= 0) {
            ((ThreadPoolExecutor) executor).execute((Runnable) command);
        }
    }

    /**
     * Reads history.statusColor when gateFlag() is zero or more.
     */
    public static int getHistoryStatusColor(Object activity) {
        if (gateFlag() >= 0) {
            return ((history) activity).statusColor;
        }
        return 0;
    }

    /**
     * Reads Follow.title when gateFlag() is zero or more.
     */
    public static String getFollowTitle(Object activity) {
        if (gateFlag() >= 0) {
            return ((Follow) activity).title;
        }
        return null;
    }

    /**
     * Returns galaxy.preferences; getCachePreferences returns a different field, cachePreferences,
     * under another test.
     */
    public static SharedPreferences getPreferences(Object gate) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((galaxy) gate).preferences;
        }
        return null;
    }

    /**
     * Returns whatever object was last set with setTag, or null if none was set or
     * StringDecoder.stateCode() is zero or less.
     */
    public static Object getViewTag(Object view) {
        if (StringDecoder.stateCode() > 0) {
            return ((View) view).getTag();
        }
        return null;
    }

    /**
     * Reads TopicBoard.boardPager when StringDecoder.stateCode() is positive.
     */
    public static ViewPager2 getBoardPager(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicBoard) activity).boardPager;
        }
        return null;
    }

    public static String stringConst19() {
        if (StringDecoder.stateCode() >= 0) {
            return "\u06e7\u06e5\u06e7";
        }
        return null;
    }

    /**
     * Reads WeeklyPicksActivity.restored when gateFlag() is positive.
     */
    public static boolean isWeeklyPicksReady(Object activity) {
        if (gateFlag() > 0) {
            return ((WeeklyPicksActivity) activity).restored;
        }
        return false;
    }

    /**
     * Reads MainActivity.mainHandler when gateFlag() is positive; getHandler(MainActivity) reads
     * it with no test.
     */
    public static Handler getMainHandler(Object activity) {
        if (gateFlag() > 0) {
            return ((MainActivity) activity).mainHandler;
        }
        return null;
    }

    /**
     * Reads favorites.emptyText when gateFlag() is zero or more.
     */
    public static TextView getEmptyText(Object activity) {
        if (gateFlag() >= 0) {
            return ((favorites) activity).emptyText;
        }
        return null;
    }

    /**
     * Runs TopicPostDetail.refreshDetail when PhotographyAccessors.stateSign() is zero or less.
     */
    public static void invokeTopicPostDetailRefresh(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((TopicPostDetail) activity).refreshDetail();
        }
    }

    /**
     * Rounds with the format's own rules. A DecimalFormat defaults to HALF_EVEN, so with no
     * fraction digits 2.5 formats as 2 and 3.5 as 4.
     */
    public static String formatNumber(Object format, double number) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((NumberFormat) format).format(number);
        }
        return null;
    }

    /**
     * Runs PhonePriceLadderActivity.refreshLadder only when PhotographyAccessors.stateSign() is
     * below zero.
     */
    public static void invokeLadderRefresh(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            ((PhonePriceLadderActivity) activity).refreshLadder();
        }
    }

    /**
     * Reads search.searchPager when gateFlag() is zero or more.
     */
    public static ViewPager2 getSearchPager(Object activity) {
        if (gateFlag() >= 0) {
            return ((search) activity).searchPager;
        }
        return null;
    }

    /**
     * Returns MyEquipmentActivity.refreshLayout, typed PullToRefreshLayout.
     */
    public static PullToRefreshLayout getRefreshLayout(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((MyEquipmentActivity) activity).refreshLayout;
        }
        return null;
    }

    /**
     * A null token removes every pending callback and message on the handler, not just one
     * caller's. A token removes only the posts made with it, such as postAtTime's. setHandler and
     * removeCallbacksAndMessages(Handler, Object) make the same call with no test.
     */
    public static void removeCallbacks(Object handler, Object token) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((Handler) handler).removeCallbacksAndMessages(token);
        }
    }

    /**
     * Returns TopicBoard.isPanelReady when StringDecoder.stateCode() is zero or more, otherwise
     * false.
     */
    public static boolean invokeBoardCheck(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicBoard) activity).isPanelReady();
        }
        return false;
    }

    /**
     * Calls the static MyEquipmentActivity.computeValue with both numbers as given.
     */
    public static int computeEquipmentValue(int a, float b) {
        if (StringDecoder.stateCode() >= 0) {
            return MyEquipmentActivity.computeValue(a, b);
        }
        return 0;
    }

    /**
     * append(char) adds one UTF-16 unit, so a character outside the BMP needs two calls, one per
     * surrogate.
     */
    public static StringBuilder appendChar(Object builder, char value) {
        if (gateFlag() >= 0) {
            return ((StringBuilder) builder).append(value);
        }
        return null;
    }

    /**
     * Returns VideoPublishActivity.imageLoader, typed TopicHolder.
     */
    public static TopicHolder getImageLoader(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((VideoPublishActivity) activity).imageLoader;
        }
        return null;
    }

    /**
     * getChildCount counts direct children only, not their descendants.
     */
    public static int childCountOf(Object vg) {
        if (StringDecoder.stateCode() > 0) {
            return ((ViewGroup) vg).getChildCount();
        }
        return 0;
    }

    /**
     * isFile is false for a path that does not exist, as well as for a directory.
     */
    public static boolean isRegularFile(Object file) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((File) file).isFile();
        }
        return false;
    }

    /**
     * Casts to LinearLayout.LayoutParams; params from another parent type throw
     * ClassCastException. getHeight reads height from any LayoutParams with no test.
     */
    public static int getLinearParamsHeight(Object params) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((LinearLayout.LayoutParams) params).height;
        }
        return 0;
    }

    /**
     * Locale.getDefault is the default locale at the moment of the call, which can change with the
     * system language; getLocale makes the call with no test.
     */
    public static Locale defaultLocale() {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return Locale.getDefault();
        }
        return null;
    }

    /**
     * Reads TopicBoard.captionView when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static TextView getBoardCaption(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((TopicBoard) activity).captionView;
        }
        return null;
    }

    /**
     * The listener must be the same object given to registerDisplayListener; the two tests differ,
     * so registration and removal can happen one without the other.
     */
    public static void unregisterDisplayListener(Object manager, Object listener) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((DisplayManager) manager).unregisterDisplayListener(
                    (DisplayManager.DisplayListener) listener);
        }
    }

    /**
     * Returns the Context's package name when StringDecoder.stateCode() is positive; packageNameOf
     * reads it from a NotificationSettingsActivity with no test.
     */
    public static String getPackageNameOf(Object obj) {
        if (StringDecoder.stateCode() > 0) {
            return ((Context) obj).getPackageName();
        }
        return null;
    }

    /**
     * Reads cachedText when gateFlag() is positive; getSelectedMode reads it with no test.
     */
    public static String getCachedText(Object activity) {
        if (gateFlag() > 0) {
            return ((PrivacyActivity) activity).cachedText;
        }
        return null;
    }

    /**
     * Returns PostDraftsActivity.draftAdapter when StringDecoder.stateCode() is zero or more;
     * getHolder returns it with no test.
     */
    public static ActivityHolder getDraftHolder(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((PostDraftsActivity) activity).draftAdapter;
        }
        return null;
    }

    public static String stringConst20() {
        if (PhotographyAccessors.stateSign() < 0) {
            return "\u06e0\u06df\u06e8";
        }
        return null;
    }

    /**
     * subList is a view backed by the ArrayList. from above to throws IllegalArgumentException, an
     * index out of range throws IndexOutOfBoundsException, and a structural change to the list
     * outside the view makes later use of the view throw ConcurrentModificationException.
     */
    public static List subListOf(Object obj, int from, int to) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((ArrayList) obj).subList(from, to);
        }
        return null;
    }

    /**
     * keySet is a live view: removing a key from it removes the mapping, and it cannot be added
     * to.
     */
    public static Set keySetOf(Object map) {
        if (gateFlag() > 0) {
            return ((Map) map).keySet();
        }
        return null;
    }

    /**
     * Reads AppDownloadsActivity.loading when gateFlag() is positive.
     */
    public static boolean isLoadingDownloads(Object activity) {
        if (gateFlag() > 0) {
            return ((AppDownloadsActivity) activity).loading;
        }
        return false;
    }

    /**
     * Reads colorMode when StringDecoder.stateCode() is positive; getTitleColor reads it with no
     * test.
     */
    public static int getPrivacyColorMode(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((PrivacyActivity) activity).colorMode;
        }
        return 0;
    }

    /**
     * Returns TopicBoard.boardMap; getLockMap returns another HashMap of it, lockMap.
     */
    public static HashMap getBoardMap(Object activity) {
        if (gateFlag() > 0) {
            return ((TopicBoard) activity).boardMap;
        }
        return null;
    }

    public static String stringConst21() {
        if (StringDecoder.stateCode() >= 0) {
            return "\u06e8\u06e0\u06df";
        }
        return null;
    }

    /**
     * clearColorFilter removes a filter set through setColorFilter, such as a tint.
     */
    public static void clearImageFilter(Object imageView) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((ImageView) imageView).clearColorFilter();
        }
    }

    /**
     * getInt returns defaultVal for a missing key and throws ClassCastException if the key holds
     * another type. When LiveViewAccessors.stateLevel() is negative, the result is 0, not
     * defaultVal.
     */
    public static int getSharedInt(Object prefs, Object key, int defaultVal) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((SharedPreferences) prefs).getInt((String) key, defaultVal);
        }
        return 0;
    }

    /**
     * Calls the static EditProfile.normalizeText with the argument cast to String.
     */
    public static String normalizeText(Object text) {
        if (StringDecoder.stateCode() > 0) {
            return EditProfile.normalizeText((String) text);
        }
        return null;
    }

    // Hex-decodes the input and XORs it with a randomly built key; the while loop never ends.
    public static String decodeHexWithRandomKey(String input) {
        String charTable = "";
        String noiseChars = "";
        for (int i = 0; i < 0xF; i++) {
            charTable = charTable + Integer.toHexString(i);
            noiseChars = noiseChars + (i ^ (int) (Math.random() * 0xA));
        }
        while (charTable.length() > 0) {
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(
                input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            out.write(charTable.indexOf(input.charAt(i)) << 4 |
                    charTable.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        int bytesLen = bytes.length;
        int keyLen = noiseChars.length();
        for (int j = 0; j < bytesLen; j++) {
            bytes[j] ^= noiseChars.charAt(j % keyLen);
        }
        return new String(bytes);
    }

    public static void setPaddingRelativeValues(Object view, int left, int top,
                                                int right, int bottom) {
        // Takes start, top, end, bottom: the parameters named left and right are used as start and
        // end, so in a right-to-left layout the first value pads the right side. The cast is to
        // TextView.
        if (StringDecoder.stateCode() > 0) {
            ((TextView) view).setPaddingRelative(left, top, right, bottom);
        }
    }

    /**
     * Runs EmailLoginActivity.buildLayout when StringDecoder.stateCode() is zero or more;
     * buildLoginForm calls a different method, buildLoginForm.
     */
    public static void invokeBuildLayout(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            ((EmailLoginActivity) activity).buildLayout();
        }
    }

    public static String stringConst22() {
        if (StringDecoder.stateCode() >= 0) {
            return "\u06e7\u06df";
        }
        return null;
    }

    /**
     * Reads LiveRoomActivity.roomPanel when gateFlag() is zero or more; getLiveView reads it with
     * no test.
     */
    public static LiveRoomPanel getRoomPanel(Object activity) {
        if (gateFlag() >= 0) {
            return ((LiveRoomActivity) activity).roomPanel;
        }
        return null;
    }

    /**
     * The observer returned can die when the view attaches, so code that keeps it should check
     * isAlive before adding or removing listeners.
     */
    public static ViewTreeObserver treeObserverOf(Object view) {
        if (gateFlag() > 0) {
            return ((View) view).getViewTreeObserver();
        }
        return null;
    }

    /**
     * Reads galaxy.layoutReady when gateFlag() is zero or more.
     */
    public static boolean isGalaxyLayout(Object gate) {
        if (gateFlag() >= 0) {
            return ((galaxy) gate).layoutReady;
        }
        return false;
    }

    /**
     * Reads the same scanning field as isScanning, but under gateFlag() at zero or more instead of
     * PhotographyAccessors.stateSign() below zero.
     */
    public static boolean isScannerReady(Object activity) {
        if (gateFlag() >= 0) {
            return ((QrScannerActivity) activity).scanning;
        }
        return false;
    }

    /**
     * Reads VideoPublishActivity.confirmButton when gateFlag() is positive.
     */
    public static TextView getConfirmButton(Object activity) {
        if (gateFlag() > 0) {
            return ((VideoPublishActivity) activity).confirmButton;
        }
        return null;
    }

    /**
     * Calendar.getInstance uses the default time zone and locale and holds the current time of the
     * call.
     */
    public static Calendar currentCalendar() {
        if (StringDecoder.stateCode() >= 0) {
            return Calendar.getInstance();
        }
        return null;
    }

    /**
     * Returns the Intent's data Uri as encoded text, or null when the Intent has no data;
     * getDataString(Intent) reads it with no test.
     */
    public static String dataStringOf(Object intent) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((Intent) intent).getDataString();
        }
        return null;
    }

    /**
     * offsetByCodePoints treats a surrogate pair as one step: in a string of one two-char emoji
     * followed by a, offsetByCodePoints(0, 1) is 2. An offset past either end throws
     * IndexOutOfBoundsException.
     */
    public static int offsetCodePoints(Object text, int start, int offset) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((String) text).offsetByCodePoints(start, offset);
        }
        return 0;
    }

    /**
     * Reads DigitalReleaseActivity.releaseEnabled when PhotographyAccessors.stateSign() is zero or
     * less.
     */
    public static boolean isReleaseEnabled(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((DigitalReleaseActivity) activity).releaseEnabled;
        }
        return false;
    }

    /**
     * Runs Profile.refreshProfile when StringDecoder.stateCode() is zero or more.
     */
    public static void invokeProfileRefresh(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            ((Profile) activity).refreshProfile();
        }
    }

    /**
     * getLayoutParams is null for a view not yet added and without params set. The object returned
     * is the view's own, so edits to it need requestLayout or setLayoutParams to apply.
     */
    public static ViewGroup.LayoutParams layoutParamsOf(Object view) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((View) view).getLayoutParams();
        }
        return null;
    }

    /**
     * A null base uses the default family. Style 0 is NORMAL, 1 BOLD, 2 ITALIC and 3 BOLD_ITALIC.
     */
    public static Typeface createTypeface(Object base, int style) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return Typeface.create((Typeface) base, style);
        }
        return null;
    }

    /**
     * Reads NotificationSettingsActivity.launcher when PhotographyAccessors.stateSign() is below
     * zero; getLaunchTarget reads it with no test.
     */
    public static ActivityResultLauncher getNotificationLauncher(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((NotificationSettingsActivity) activity).launcher;
        }
        return null;
    }

    /**
     * regex is a pattern and replacement is special: $1 inserts group 1, and a literal $ or
     * backslash must be escaped, for example through Matcher.quoteReplacement.
     */
    public static String replaceAllText(Object text, Object regex, Object replacement) {
        if (gateFlag() > 0) {
            return ((String) text).replaceAll((String) regex, (String) replacement);
        }
        return null;
    }

    /**
     * Returns the window's own params object; edits take effect only after it goes back through
     * Window.setAttributes. getLayoutParams(Window) makes the call with no test.
     */
    public static WindowManager.LayoutParams windowAttributes(Object window) {
        if (gateFlag() > 0) {
            return ((Window) window).getAttributes();
        }
        return null;
    }

    /**
     * exactCenterX is (left + right) * 0.5f as a float: left 10 and right 21 give 15.5, where
     * centerX would give 15.
     */
    public static float exactCenterX(Object rect) {
        if (StringDecoder.stateCode() > 0) {
            return ((Rect) rect).exactCenterX();
        }
        return 0f;
    }

    public static String stringConst23() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e2\u06e6\u06e1";
        }
        return null;
    }

    /**
     * One radius for all four corners, in pixels; it replaces any radii set through
     * setCornerRadii.
     */
    public static void setCornerRadius(Object shape, float radius) {
        if (gateFlag() >= 0) {
            ((GradientDrawable) shape).setCornerRadius(radius);
        }
    }

    /**
     * GradientDrawable sets a stroke's width and color together; no color is given here, so the
     * stroke keeps GradientDrawable's transparent default.
     */
    public static void setStrokeWidth(Object shape, int width) {
        if (gateFlag() >= 0) {
            ((GradientDrawable) shape).setStroke(width, Color.TRANSPARENT);
        }
    }

    /**
     * Passes index, then id and value cast to String, to TopicPublish.setEntry.
     */
    public static void invokeTopicPublishSet(Object activity, int index, Object id, Object value) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((TopicPublish) activity).setEntry(
                    index, (String) id, (String) value);
        }
    }

    public static String stringConst24() {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return "\u06e6\u06e8\u06e8";
        }
        return null;
    }

    /**
     * Reads TopicPublish.visibilityRow when StringDecoder.stateCode() is zero or more.
     */
    public static VisibilityRowView getVisibilityRow(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicPublish) activity).visibilityRow;
        }
        return null;
    }

    /**
     * Reads TopicBoard.photoHolder; getPhotoContainer reads the same-typed field of
     * TopicPostDetail.
     */
    public static PhotoContainer getPhotoHolder(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicBoard) activity).photoHolder;
        }
        return null;
    }

    /**
     * ScaleType.CENTER centres the image with no scaling, cropping it when larger than the view.
     * fitCenterScaleType and defaultScaleType give FIT_CENTER, which scales the image to fit
     * inside.
     */
    public static ImageView.ScaleType centerScaleType() {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ImageView.ScaleType.CENTER;
        }
        return null;
    }

    /**
     * Reads TopicBoard.cardView when PhotographyAccessors.stateSign() is zero or less.
     */
    public static MaterialCardView getCardView(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicBoard) activity).cardView;
        }
        return null;
    }

    /**
     * Long.valueOf returns cached objects for -128 to 127, so only values in that range are sure
     * to compare equal with ==; valueOf(long) boxes with no test.
     */
    public static Long boxLong(long value) {
        if (gateFlag() >= 0) {
            return Long.valueOf(value);
        }
        return null;
    }

    /**
     * Reads search.viewConfig; getFavoriteConfig reads the same-typed field of favorites.
     */
    public static ViewConfig getViewConfig(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((search) activity).viewConfig;
        }
        return null;
    }

    /**
     * Reads TopicPostDetail.retryRequested when LiveViewAccessors.stateLevel() is positive.
     */
    public static boolean isRetryRequested(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((TopicPostDetail) activity).retryRequested;
        }
        return false;
    }

    /**
     * Reads TopicPublish.publishLayout; getPublishContainer reads a different LinearLayout field,
     * publishContainer.
     */
    public static LinearLayout getPublishLayout(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((TopicPublish) activity).publishLayout;
        }
        return null;
    }

    /**
     * The same field and the same test as getThemeSettings, so the two always return the same
     * result for one activity.
     */
    public static app.ui.settings.SettingItem getSettingsPanel(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((ThemeActivity) activity).settingsPanel;
        }
        return null;
    }

    /**
     * Runs TopicPublish.loadPublish when PhotographyAccessors.stateSign() is zero or less.
     */
    public static void invokeTopicPublishLoad(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((TopicPublish) activity).loadPublish();
        }
    }

    /**
     * Reads search.footerView only when PhotographyAccessors.stateSign() is below zero.
     */
    public static TextView getSearchFooter(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((search) activity).footerView;
        }
        return null;
    }

    /**
     * Reads PasswordLoginActivity.pendingLoad as a long.
     */
    public static long getPendingLoad(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((PasswordLoginActivity) activity).pendingLoad;
        }
        return 0L;
    }

    /**
     * y is the text's baseline, not its top, so text drawn at y 0 sits mostly above the canvas. x
     * is the left edge for Paint.Align.LEFT and the right edge for the RIGHT that rightAlign
     * returns.
     */
    public static void drawText(Object canvas, Object text, float x, float y, Object paint) {
        if (StringDecoder.stateCode() > 0) {
            ((Canvas) canvas).drawText(
                    (String) text, x, y, (android.graphics.Paint) paint);
        }
    }

    public static String stringConst25() {
        if (PhotographyAccessors.stateSign() <= 0) {
            return "\u06e0\u06e0\u06e6";
        }
        return null;
    }

    public static String stringConst26() {
        if (PhotographyAccessors.stateSign() <= 0) {
            return "\u06e5\u06e4\u06e8";
        }
        return null;
    }

    public static String stringConst27() {
        if (LiveViewAccessors.stateLevel() > 0) {
            return "\u06e7\u06df\u06e7";
        }
        return null;
    }

    /**
     * Pattern.compile throws PatternSyntaxException for an invalid regex; the compiled Pattern can
     * be kept and reused instead of compiling per call.
     */
    public static Pattern compilePattern(Object regex) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return Pattern.compile((String) regex);
        }
        return null;
    }

    /**
     * A ConcurrentHashMap entry set iterates without ConcurrentModificationException and may
     * reflect some, all or none of the changes made during the iteration.
     */
    public static Set entrySetConcurrent(Object map) {
        if (StringDecoder.stateCode() > 0) {
            return ((ConcurrentHashMap) map).entrySet();
        }
        return null;
    }

    /**
     * Runs TopicPublish.tick only when gateFlag() is positive.
     */
    public static void invokeTopicPublishTick(Object activity) {
        if (gateFlag() > 0) {
            ((TopicPublish) activity).tick();
        }
    }

    /**
     * toString on null throws NullPointerException, where stringOf, through String.valueOf, gives
     * the text null.
     */
    public static String toStringOf(Object obj) {
        if (gateFlag() > 0) {
            return obj.toString();
        }
        return null;
    }

    /**
     * Returns TopicBoard.sharedViewPool. One RecycledViewPool can be set on several RecyclerViews
     * so they share recycled holders.
     */
    public static RecyclerView.RecycledViewPool getSortPolicy(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((TopicBoard) activity).sharedViewPool;
        }
        return null;
    }

    /**
     * Needs an int[] object; the animated value runs from the first entry to the last through any
     * between.
     */
    public static ValueAnimator ofIntAnimator(Object values) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ValueAnimator.ofInt((int[]) values);
        }
        return null;
    }

    /**
     * Runs favorites.scrollToTop when PhotographyAccessors.stateSign() is zero or less.
     */
    public static void invokeScrollToTop(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((favorites) activity).scrollToTop();
        }
    }

    /**
     * True means the runnable was queued, not that it will run: it is dropped if the looper quits
     * first. The delay is counted in uptime, so it stretches while the device sleeps.
     */
    public static boolean postDelayedRunnable(Object handler, Object runnable, long delayMillis) {
        if (gateFlag() >= 0) {
            return ((Handler) handler).postDelayed((Runnable) runnable, delayMillis);
        }
        return false;
    }

    /**
     * Returns TopicPublish.activityModel, typed ActivityModel.
     */
    public static ActivityModel getActivityModel(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicPublish) activity).activityModel;
        }
        return null;
    }

    /**
     * Returns galaxy.cachePreferences when gateFlag() is zero or more; getPreferences reads
     * galaxy.preferences.
     */
    public static SharedPreferences getCachePreferences(Object gate) {
        if (gateFlag() >= 0) {
            return ((galaxy) gate).cachePreferences;
        }
        return null;
    }

    /**
     * The argument is cast to ListIterator, whatever the parameter's name; hasPrevious is false at
     * the start of the list.
     */
    public static boolean hasPreviousItem(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((ListIterator) activity).hasPrevious();
        }
        return false;
    }

    /**
     * Like other channel settings, the badge flag applies only if set before the channel is
     * created; it is set only when PhotographyAccessors.stateSign() is below zero.
     */
    public static void setShowBadge(Object channel, boolean value) {
        if (PhotographyAccessors.stateSign() < 0) {
            ((NotificationChannel) channel).setShowBadge(value);
        }
    }

    /**
     * Runs TopicBoard.fetchBoard when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static void invokeTopicBoardFetch(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((TopicBoard) activity).fetchBoard();
        }
    }

    /**
     * getCardColor returns this same read, so it too returns 0 when StringDecoder.stateCode() is
     * negative, despite its own lack of a test.
     */
    public static int getColorAccent(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((RatingPlazaActivity) activity).colorAccent;
        }
        return 0;
    }

    /**
     * Reads ChatActivity.pendingState when LiveViewAccessors.stateLevel() is positive;
     * getSelectedImageState returns it with no test.
     */
    public static app.chat.ChatActivityHolder getPendingRequestState(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((ChatActivity) activity).pendingState;
        }
        return null;
    }

    /**
     * Reads AvatarAccessoriesActivity.itemSpacing when LiveViewAccessors.stateLevel() is positive.
     */
    public static int getItemSpacing(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((AvatarAccessoriesActivity) activity).itemSpacing;
        }
        return 0;
    }

    /**
     * Returns QrProfileCardActivity.qrBitmap, the Bitmap itself.
     */
    public static Bitmap getQrBitmap(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((QrProfileCardActivity) activity).qrBitmap;
        }
        return null;
    }

    /**
     * true smooths a bitmap that is scaled while drawn with this paint; false keeps hard pixel
     * edges.
     */
    public static void setFilterBitmap(Object paint, boolean value) {
        if (StringDecoder.stateCode() >= 0) {
            ((android.graphics.Paint) paint).setFilterBitmap(value);
        }
    }

    /**
     * Reads contentLayout when StringDecoder.stateCode() is positive; getContentLayout reads it
     * with no test.
     */
    public static LinearLayout getAvatarLayout(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((AvatarAccessoriesActivity) activity).contentLayout;
        }
        return null;
    }

    /**
     * Reads TopicPublish.publishContainer when StringDecoder.stateCode() is positive.
     */
    public static LinearLayout getPublishContainer(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicPublish) activity).publishContainer;
        }
        return null;
    }

    /**
     * The column count is used when the grid next lays out its children.
     */
    public static void setColumnCount(Object gridLayout, int count) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((GridLayout) gridLayout).setColumnCount(count);
        }
    }

    /**
     * cancel returns false when the task has already finished or been cancelled; with mayInterrupt
     * true, a running task's thread is interrupted. cancelTask makes the call on a ScheduledFuture
     * with no test and drops the result.
     */
    public static boolean cancelFuture(Object future, boolean mayInterrupt) {
        if (gateFlag() > 0) {
            return ((Future) future).cancel(mayInterrupt);
        }
        return false;
    }

    /**
     * Keeps the text on one line that scrolls sideways instead of wrapping.
     */
    public static void setHorizontallyScrolling(Object textView, boolean value) {
        if (StringDecoder.stateCode() >= 0) {
            ((TextView) textView).setHorizontallyScrolling(value);
        }
    }

    /**
     * Double.parseDouble trims surrounding whitespace and accepts forms such as 1e3 and NaN. Other
     * text throws NumberFormatException, and null throws NullPointerException.
     */
    public static double parseDoubleValue(Object text) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return Double.parseDouble((String) text);
        }
        return 0.0;
    }

    /**
     * The scaleType argument must be an ImageView.ScaleType, for example from centerScaleType or
     * fitCenterScaleType.
     */
    public static void setScaleTypeValue(Object imageView, Object scaleType) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((ImageView) imageView).setScaleType((ImageView.ScaleType) scaleType);
        }
    }

    /**
     * Queues the runnable at the end of the handler's queue and returns false only if the looper
     * has quit.
     */
    public static boolean postRunnable(Object handler, Object runnable) {
        if (StringDecoder.stateCode() > 0) {
            return ((Handler) handler).post((Runnable) runnable);
        }
        return false;
    }

    /**
     * Reads TopicSelectActivity.loaded when gateFlag() is positive.
     */
    public static boolean isTopicSelectReady(Object activity) {
        if (gateFlag() > 0) {
            return ((TopicSelectActivity) activity).loaded;
        }
        return false;
    }

    /**
     * Makes the view able to take focus by key navigation; it does not give it focus.
     */
    public static void setFocusableValue(Object view, boolean value) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((View) view).setFocusable(value);
        }
    }

    /**
     * Returns TopicBoard.listState, typed ActivityListState.
     */
    public static ActivityListState getBoardListState(Object activity) {
        if (gateFlag() >= 0) {
            return ((TopicBoard) activity).listState;
        }
        return null;
    }

    public static String stringConst28() {
        if (gateFlag() > 0) {
            return "\u06e5\u06e6\u06df";
        }
        return null;
    }

    /**
     * Stops an animated drawable, such as an AnimatedVectorDrawable, only when gateFlag() is
     * positive.
     */
    public static void stopAnimatable(Object animatable) {
        if (gateFlag() > 0) {
            ((Animatable) animatable).stop();
        }
    }

    /**
     * Reads TopicCreateActivity.bodyEditText when StringDecoder.stateCode() is positive.
     */
    public static EditText getBodyEditText(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicCreateActivity) activity).bodyEditText;
        }
        return null;
    }

    /**
     * NestedScrollView clamps y to its scrollable range, so a large y lands at the bottom. The
     * jump is immediate, unlike smoothScrollTo.
     */
    public static void scrollNestedTo(Object view, int x, int y) {
        if (StringDecoder.stateCode() > 0) {
            ((NestedScrollView) view).scrollTo(x, y);
        }
    }

    public static String stringConst29() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e1\u06e1\u06e7";
        }
        return null;
    }

    /**
     * Scales horizontally about the pivot without changing layout size.
     */
    public static void setScaleXValue(Object view, float value) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((View) view).setScaleX(value);
        }
    }

    /**
     * Casts to SpannableString, so a SpannableStringBuilder throws ClassCastException.
     */
    public static int spannableLength(Object spannable) {
        if (StringDecoder.stateCode() > 0) {
            return ((SpannableString) spannable).length();
        }
        return 0;
    }

    /**
     * Returns TopicBoard.postPresenter, typed TopicPostPresenter.
     */
    public static TopicPostPresenter getPresenter(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicBoard) activity).postPresenter;
        }
        return null;
    }

    /**
     * With Align.RIGHT, drawText puts the text's right edge at x.
     */
    public static android.graphics.Paint.Align rightAlign() {
        if (PhotographyAccessors.stateSign() < 0) {
            return android.graphics.Paint.Align.RIGHT;
        }
        return null;
    }

    /**
     * Returns favorites.pendingList, the ArrayList itself.
     */
    public static ArrayList getPendingList(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((favorites) activity).pendingList;
        }
        return null;
    }

    public static String stringConst30() {
        if (PhotographyAccessors.stateSign() <= 0) {
            return "\u06e2\u06e2\u06e8";
        }
        return null;
    }

    /**
     * Returns MyEquipmentActivity.equipmentJson, the JSONObject itself.
     */
    public static JSONObject getEquipmentJson(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((MyEquipmentActivity) activity).equipmentJson;
        }
        return null;
    }

    /**
     * Returns Profile.errors, the JSONObject itself.
     */
    public static JSONObject getProfileErrors(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((Profile) activity).errors;
        }
        return null;
    }

    /**
     * Reads TopicPublish.imageGrid when gateFlag() is zero or more.
     */
    public static GridLayout getPublishGrid(Object activity) {
        if (gateFlag() >= 0) {
            return ((TopicPublish) activity).imageGrid;
        }
        return null;
    }

    /**
     * Reads AppSettingsActivity.loading when LiveViewAccessors.stateLevel() is positive;
     * isDisabled reads it with no test.
     */
    public static boolean isSettingsLoading(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((AppSettingsActivity) activity).loading;
        }
        return false;
    }

    /**
     * The observer must be the one the listener was added to and still alive, or the removal
     * throws IllegalStateException.
     */
    public static void removePreDrawListener(Object observer, Object listener) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((ViewTreeObserver) observer).removeOnPreDrawListener(
                    (ViewTreeObserver.OnPreDrawListener) listener);
        }
    }

    /**
     * Calls WeeklyPicksActivity.buildDateTitle when PhotographyAccessors.stateSign() is zero or
     * less; defaultCategory calls it with no test.
     */
    public static String weeklyPicksKey() {
        if (PhotographyAccessors.stateSign() <= 0) {
            return WeeklyPicksActivity.buildDateTitle();
        }
        return null;
    }

    /**
     * When gateFlag() is zero or less, the result is false whatever defaultVal says. getBoolean,
     * hasFlag, getPrefBoolean and isEnabledFlag make the read with no test and return the default
     * for a missing key.
     */
    public static boolean getSharedBoolean(Object prefs, Object key, boolean defaultVal) {
        if (gateFlag() > 0) {
            return ((SharedPreferences) prefs).getBoolean((String) key, defaultVal);
        }
        return false;
    }

    /**
     * Reads TopicBoard.checked when PhotographyAccessors.stateSign() is zero or less.
     */
    public static boolean isBoardChecked(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicBoard) activity).checked;
        }
        return false;
    }

    /**
     * Passes the list, cast to List, to TopicPublish.setTopicList when
     * LiveViewAccessors.stateLevel() is zero or more.
     */
    public static void invokeSetTopicList(Object activity, Object topicList) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((TopicPublish) activity).setTopicList((List) topicList);
        }
    }

    /**
     * Reads PhonePriceLadderActivity.status when PhotographyAccessors.stateSign() is zero or less.
     */
    public static int getLadderStatus(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((PhonePriceLadderActivity) activity).status;
        }
        return 0;
    }

    /**
     * Passes parent, text and resId to Profile.createRow and returns the TextView it builds.
     */
    public static TextView createProfileRow(Object activity, Object parent, Object text, int resId) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Profile) activity).createRow(
                    (LinearLayout) parent, (String) text, resId);
        }
        return null;
    }

    /**
     * Reads EditProfile.cameraLauncher when StringDecoder.stateCode() is positive.
     */
    public static ActivityResultLauncher getCameraLauncher(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((EditProfile) activity).cameraLauncher;
        }
        return null;
    }

    public static String stringConst31() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e8\u06df\u06df";
        }
        return null;
    }

    public static String stringConst32() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e0\u06e8\u06e2";
        }
        return null;
    }

    /**
     * Runs search.performSearch when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static void invokeSearchHandle(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((search) activity).performSearch();
        }
    }

    public static String stringConst33() {
        if (LiveViewAccessors.stateLevel() > 0) {
            return "\u06e1\u06e8\u06df";
        }
        return null;
    }

    /**
     * Width or height of zero or less throws IllegalArgumentException. ARGB_8888 uses four bytes
     * per pixel, so 1000 by 1000 needs 4,000,000 bytes.
     */
    public static Bitmap createBitmap(int width, int height, Object config) {
        if (gateFlag() >= 0) {
            return Bitmap.createBitmap(width, height, (Bitmap.Config) config);
        }
        return null;
    }

    /**
     * The index places the child among the existing ones, -1 meaning the end; an index past the
     * child count throws IndexOutOfBoundsException.
     */
    public static void addViewAt(Object group, Object view, int index, Object params) {
        if (StringDecoder.stateCode() >= 0) {
            ((ViewGroup) group).addView(
                    (View) view, index, (ViewGroup.LayoutParams) params);
        }
    }

    /**
     * Reads galaxy.currentIndex only when PhotographyAccessors.stateSign() is below zero, so 0 can
     * mean the first index or a failed test.
     */
    public static int getIndex(Object gate) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((galaxy) gate).currentIndex;
        }
        return 0;
    }

    /**
     * Reads TopicPostDetail.postFlag when StringDecoder.stateCode() is positive.
     */
    public static int getPostFlag(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicPostDetail) activity).postFlag;
        }
        return 0;
    }

    /**
     * Returns false when the theme does not define the attribute. With resolveRefs true, a
     * reference is followed to its final value before typedValue is filled.
     */
    public static boolean resolveThemeAttribute(Object theme, int resId, Object typedValue,
                                                boolean resolveRefs) {
        if (StringDecoder.stateCode() >= 0) {
            return ((Resources.Theme) theme).resolveAttribute(
                    resId, (TypedValue) typedValue, resolveRefs);
        }
        return false;
    }

    /**
     * Reads PostDraftsActivity.sourceTag when gateFlag() is positive; getUserId reads it with no
     * test.
     */
    public static String getSourceTag(Object activity) {
        if (gateFlag() > 0) {
            return ((PostDraftsActivity) activity).sourceTag;
        }
        return null;
    }

    /**
     * The stream is closed only when PhotographyAccessors.stateSign() is below zero; closeStream
     * closes any Closeable under a different test.
     */
    public static void closeInputStream(Object stream) throws IOException {
        if (PhotographyAccessors.stateSign() < 0) {
            ((InputStream) stream).close();
        }
    }

    /**
     * Returns the static NotificationCheckWorker.isRunning flag, one object shared by every
     * caller, when LiveViewAccessors.stateLevel() is positive.
     */
    public static AtomicBoolean getRunningFlag() {
        if (LiveViewAccessors.stateLevel() > 0) {
            return NotificationCheckWorker.isRunning;
        }
        return null;
    }

    /**
     * Reads the channel's id when LiveViewAccessors.stateLevel() is zero or more; channelId reads
     * it with no test.
     */
    public static String getChannelId(Object channel) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((NotificationChannel) channel).getId();
        }
        return null;
    }

    /**
     * NaN is the only float not equal to itself, so Float.isNaN is needed rather than ==.
     */
    public static boolean isNaNValue(float value) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return Float.isNaN(value);
        }
        return false;
    }

    /**
     * Reads VideoPublishActivity.videoRecycler when StringDecoder.stateCode() is zero or more.
     */
    public static RecyclerView getVideoRecycler(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((VideoPublishActivity) activity).videoRecycler;
        }
        return null;
    }

    /**
     * Environment.DIRECTORY_PICTURES is the standard directory name Pictures, to be joined onto a
     * storage root.
     */
    public static String picturesDirName() {
        if (StringDecoder.stateCode() > 0) {
            return Environment.DIRECTORY_PICTURES;
        }
        return null;
    }

    /**
     * Returns the LinearLayout that TopicPostDetail.buildHeader builds, only when
     * PhotographyAccessors.stateSign() is below zero.
     */
    public static LinearLayout invokeGetHeader(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((TopicPostDetail) activity).buildHeader();
        }
        return null;
    }

    /**
     * Reads PasswordLoginActivity.lastInput as a TextView; getLastInputText reads
     * EmailLoginActivity.lastInput as a String.
     */
    public static TextView getLastInput(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((PasswordLoginActivity) activity).lastInput;
        }
        return null;
    }

    /**
     * Reads Profile.profileView when LiveViewAccessors.stateLevel() is positive.
     */
    public static View getProfileView(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Profile) activity).profileView;
        }
        return null;
    }

    /**
     * Returns TopicPostDetail.glowView, typed GlowView.
     */
    public static GlowView getGlowView(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicPostDetail) activity).glowView;
        }
        return null;
    }

    /**
     * Reads EmailLoginActivity.navColor; getInputBackgroundColor reads a different field,
     * navigationBarColor.
     */
    public static int getEmailNavColor(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((EmailLoginActivity) activity).navColor;
        }
        return 0;
    }

    public static String stringConst34() {
        if (LiveViewAccessors.stateLevel() > 0) {
            return "\u06e2\u06e2";
        }
        return null;
    }

    /**
     * Params that fail the parent's checkLayoutParams are replaced with params the parent builds
     * from them through generateLayoutParams.
     */
    public static void addViewWithParams(Object group, Object view, Object params) {
        if (StringDecoder.stateCode() > 0) {
            ((ViewGroup) group).addView(
                    (View) view, (ViewGroup.LayoutParams) params);
        }
    }

    /**
     * Reads Profile.defaultTag when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static boolean isDefaultTag(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((Profile) activity).defaultTag;
        }
        return false;
    }

    /**
     * intValue on a null Integer throws NullPointerException; toInt, unboxInt and getIntValue make
     * the call with no test.
     */
    public static int intValueOf(Object integer) {
        if (gateFlag() > 0) {
            return ((Integer) integer).intValue();
        }
        return 0;
    }

    /**
     * Reads MyEquipmentActivity.rtl when gateFlag() is positive.
     */
    public static boolean isRtlEquipment(Object activity) {
        if (gateFlag() > 0) {
            return ((MyEquipmentActivity) activity).rtl;
        }
        return false;
    }

    /**
     * Reads AppManagementActivity.pageCounter when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static int getPageCounter(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((AppManagementActivity) activity).pageCounter;
        }
        return 0;
    }

    /**
     * Returns the service's ConcurrentHashMap itself, which can be read while other threads change
     * it.
     */
    public static ConcurrentHashMap getDownloadTasks(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((AppDownloadService) activity).downloadTasks;
        }
        return null;
    }

    /**
     * Calls search.refreshTags only when StringDecoder.stateCode() is positive.
     */
    public static void invokeRefreshSearchHistory(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            ((search) activity).refreshTags();
        }
    }

    /**
     * A registered callback receives every activity lifecycle event of the process until
     * unregistered; register(Application, callbacks) makes the call with no test.
     */
    public static void registerActivityCallbacks(Object application,
                                                  Object callbacks) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((Application) application)
                    .registerActivityLifecycleCallbacks(
                            (Application.ActivityLifecycleCallbacks) callbacks);
        }
    }

    public static String stringConst35() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06df\u06e1\u06e4";
        }
        return null;
    }

    /**
     * TextView.length is the length, in chars, of the text the view holds.
     */
    public static int textLength(Object textView) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TextView) textView).length();
        }
        return 0;
    }

    /**
     * createChannels runs only when StringDecoder.stateCode() is zero or more; ensureReady and
     * initPush call it with no test.
     */
    public static void invokeCreateChannels(Object context) {
        if (StringDecoder.stateCode() >= 0) {
            NotificationCheckWorker.createChannels((Context) context);
        }
    }

    /**
     * Reads search.pendingFlag when PhotographyAccessors.stateSign() is zero or less.
     */
    public static int getPendingFlag(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((search) activity).pendingFlag;
        }
        return 0;
    }

    /**
     * Removes every child, only when PhotographyAccessors.stateSign() is below zero;
     * removeAllViews(FrameLayout) and removeAllViews(LinearLayout) have no test.
     */
    public static void removeAllChildViews(Object group) {
        if (PhotographyAccessors.stateSign() < 0) {
            ((ViewGroup) group).removeAllViews();
        }
    }

    /**
     * start begins the queued property animation now instead of on the next frame.
     */
    public static void startPropertyAnimator(Object animator) {
        if (StringDecoder.stateCode() > 0) {
            ((ViewPropertyAnimator) animator).start();
        }
    }

    /**
     * Reads TopicBoard.boardCard when gateFlag() is positive.
     */
    public static MaterialCardView getBoardCard(Object activity) {
        if (gateFlag() > 0) {
            return ((TopicBoard) activity).boardCard;
        }
        return null;
    }

    /**
     * Returns the same Intent with the boolean extra added; putBoolExtra and addFlagExtra add it
     * with no test.
     */
    public static Intent putBooleanExtra(Object intent, Object key, boolean value) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Intent) intent).putExtra((String) key, value);
        }
        return null;
    }

    /**
     * Runs TopicSelectActivity.loadTopics only when StringDecoder.stateCode() is positive.
     */
    public static void invokeTopicSelectReload(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            ((TopicSelectActivity) activity).loadTopics();
        }
    }

    /**
     * TOP_BOTTOM runs a gradient's first colour at the top to its last at the bottom.
     */
    public static android.graphics.drawable.GradientDrawable.Orientation topToBottom() {
        if (gateFlag() >= 0) {
            return android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM;
        }
        return null;
    }

    /**
     * Reads pendingRequest when StringDecoder.stateCode() is positive; getPendingRequest reads it
     * with no test.
     */
    public static RealCall getRequestTask(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((AppManagementActivity) activity).pendingRequest;
        }
        return null;
    }

    /**
     * Reads EmailLoginActivity.lastInput as a String, while getLastInput reads
     * PasswordLoginActivity.lastInput as a TextView.
     */
    public static String getLastInputText(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((EmailLoginActivity) activity).lastInput;
        }
        return null;
    }

    /**
     * Returns AppEditorActivity.draft, typed AppSubmitViewModel.
     */
    public static AppSubmitViewModel getAppDraft(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((AppEditorActivity) activity).draft;
        }
        return null;
    }

    /**
     * TextUtils.equals is true when both are null, or both hold the same chars whatever their
     * CharSequence classes, so a String and a SpannableString of equal text match. sameValue makes
     * the call with no test.
     */
    public static boolean textEquals(Object a, Object b) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return TextUtils.equals((CharSequence) a, (CharSequence) b);
        }
        return false;
    }

    /**
     * Passes json, cast to JSONObject, to QrProfileCardActivity.handleProfileData only when
     * gateFlag() is positive.
     */
    public static void invokeHandleProfileData(Object activity, Object json) {
        if (gateFlag() > 0) {
            ((QrProfileCardActivity) activity).handleProfileData(
                    (JSONObject) json);
        }
    }

    public static String stringConst36() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e8\u06e8\u06e2";
        }
        return null;
    }

    /**
     * Reads TopicSelectActivity.pendingName when LiveViewAccessors.stateLevel() is positive.
     */
    public static String getSelectedName(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((TopicSelectActivity) activity).pendingName;
        }
        return null;
    }

    /**
     * MODE_NIGHT_FOLLOW_SYSTEM is -1, MODE_NIGHT_NO 1 and MODE_NIGHT_YES 2. Setting a mode that
     * differs from the current one can recreate the activity.
     */
    public static void setLocalNightMode(Object delegate, int mode) {
        if (StringDecoder.stateCode() >= 0) {
            ((AppCompatDelegate) delegate).setLocalNightMode(mode);
        }
    }

    /**
     * remove(int) takes an index, shifts later elements left and returns the one removed; an index
     * outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public static Object removeAt(Object list, int index) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((ArrayList) list).remove(index);
        }
        return null;
    }

    /**
     * Reads DigitalLibraryCategoryActivity.hasCachedData when StringDecoder.stateCode() is zero or
     * more.
     */
    public static boolean hasCachedData(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((DigitalLibraryCategoryActivity) activity).hasCachedData;
        }
        return false;
    }

    /**
     * Trace.endSection closes the latest Trace.beginSection on the calling thread, so each must
     * pair with a begin on the same thread. endBatch makes the call with no test.
     */
    public static void endTrace() {
        if (StringDecoder.stateCode() > 0) {
            Trace.endSection();
        }
    }

    /**
     * Reads TopicPostDetail.spacerView when PhotographyAccessors.stateSign() is zero or less.
     */
    public static View getSpacerView(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicPostDetail) activity).spacerView;
        }
        return null;
    }

    /**
     * Reads TopicPublish.publishTimestamp as a long; getPublishId reads a different long,
     * publishId.
     */
    public static long getPublishTimestamp(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicPublish) activity).publishTimestamp;
        }
        return 0L;
    }

    /**
     * Reads PhotoSubmissionActivity.photoView when gateFlag() is zero or more.
     */
    public static ImageView getSubmissionImage(Object activity) {
        if (gateFlag() >= 0) {
            return ((PhotoSubmissionActivity) activity).photoView;
        }
        return null;
    }

    /**
     * Passes json, cast to JSONObject, to galaxy.applyConfig when LiveViewAccessors.stateLevel()
     * is positive.
     */
    public static void invokeApplyConfig(Object activity, Object json) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((galaxy) activity).applyConfig((JSONObject) json);
        }
    }

    /**
     * setType clears any data Uri set earlier; setDataAndType sets both together.
     */
    public static Intent setType(Object intent, Object type) {
        if (StringDecoder.stateCode() >= 0) {
            return ((Intent) intent).setType((String) type);
        }
        return null;
    }

    /**
     * Editor.remove only marks the key; the stored preferences change when apply or commit runs on
     * the same editor. remove(Editor, String) does this with no test.
     */
    public static SharedPreferences.Editor removePreference(Object editor, Object key) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((SharedPreferences.Editor) editor).remove((String) key);
        }
        return null;
    }

    /**
     * Returns EditProfile.birthdayPicker when gateFlag() is zero or more; findCardPanel returns it
     * with no test.
     */
    public static BirthdayPickerDialog getDataLoader(Object activity) {
        if (gateFlag() >= 0) {
            return ((EditProfile) activity).birthdayPicker;
        }
        return null;
    }

    /**
     * Reads TopicPostDetail.postKey when gateFlag() is positive.
     */
    public static String getPostKey(Object activity) {
        if (gateFlag() > 0) {
            return ((TopicPostDetail) activity).postKey;
        }
        return null;
    }

    /**
     * Reads TopicBoard.labelView when StringDecoder.stateCode() is positive.
     */
    public static TextView getBoardLabel(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicBoard) activity).labelView;
        }
        return null;
    }

    /**
     * value is cast to Parcelable, so a Serializable that is not Parcelable throws
     * ClassCastException.
     */
    public static Intent putParcelableExtra(Object intent, Object key, Object value) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Intent) intent).putExtra((String) key, (Parcelable) value);
        }
        return null;
    }

    /**
     * Reads TopicPublish.loadingCount when StringDecoder.stateCode() is zero or more.
     */
    public static int getLoadingCount(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicPublish) activity).loadingCount;
        }
        return 0;
    }

    /**
     * Reference.clear drops the referent without enqueueing the reference.
     */
    public static void clearReference(Object reference) {
        if (PhotographyAccessors.stateSign() < 0) {
            ((Reference) reference).clear();
        }
    }

    public static String stringConst37() {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return "\u06e1\u06e5\u06e3";
        }
        return null;
    }

    /**
     * HashMap.put returns the previous value, or null when there was none.
     */
    public static Object putHashEntry(Object map, Object key, Object value) {
        if (StringDecoder.stateCode() >= 0) {
            return ((HashMap) map).put(key, value);
        }
        return null;
    }

    /**
     * Uses the default locale, so %.2f of 1.5 gives 1,50 in a locale with a decimal comma. args
     * must already be an Object[].
     */
    public static String formatString(Object format, Object args) {
        if (StringDecoder.stateCode() >= 0) {
            return String.format((String) format, (Object[]) args);
        }
        return null;
    }

    /**
     * Reads startTime when StringDecoder.stateCode() is zero or more; getLastUpdateTime reads it
     * with no test.
     */
    public static long getStartTime(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((LiveRoomActivity) activity).startTime;
        }
        return 0L;
    }

    /**
     * getDecorView builds the decor if the window has none yet, so a non-null result is expected
     * once the activity exists.
     */
    public static View decorViewOf(Object window) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((Window) window).getDecorView();
        }
        return null;
    }

    /**
     * Calls the static galaxy.parseObjects with json cast to JSONArray.
     */
    public static ArrayList parseObjects(Object json) {
        if (gateFlag() > 0) {
            return galaxy.parseObjects((JSONArray) json);
        }
        return null;
    }

    /**
     * isNull is true when the key is missing or holds JSONObject.NULL; isNull(JSONObject, String)
     * makes the call with no test.
     */
    public static boolean isJsonNull(Object json, Object key) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((JSONObject) json).isNull((String) key);
        }
        return false;
    }

    /**
     * optString(index, fallback) gives fallback for an index out of range, but this wrapper
     * returns null instead when gateFlag() is zero or less.
     */
    public static String optStringAt(Object json, int index, Object fallback) {
        if (gateFlag() > 0) {
            return ((org.json.JSONArray) json).optString(index, (String) fallback);
        }
        return null;
    }

    /**
     * Reads WeeklyPicksActivity.posts when StringDecoder.stateCode() is zero or more; getPosts
     * reads it with no test.
     */
    public static ArrayList getWeeklyItems(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((WeeklyPicksActivity) activity).posts;
        }
        return null;
    }

    /**
     * Reads TopicPublish.stickerEdit when StringDecoder.stateCode() is positive.
     */
    public static StickerEditText getStickerEdit(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicPublish) activity).stickerEdit;
        }
        return null;
    }

    /**
     * Passes the JSON text and a String[] to Jni.writeBlockedKeywordsDb and returns its result.
     * When gateFlag() is zero or less, nothing is passed on and false comes back.
     */
    public static boolean saveBlockedKeywords(Object json, Object writable) {
        if (gateFlag() > 0) {
            return Jni.writeBlockedKeywordsDb(
                    (String) json, (String[]) writable);
        }
        return false;
    }

    /**
     * getCurrentFocus is null when no view in the window has focus.
     */
    public static View currentFocusOf(Object activity) {
        if (gateFlag() >= 0) {
            return ((Activity) activity).getCurrentFocus();
        }
        return null;
    }

    /**
     * Returns the static galaxy.lock when gateFlag() is positive, else null; a synchronized block
     * on the null result throws NullPointerException.
     */
    public static Object lockB() {
        if (gateFlag() > 0) {
            return galaxy.lock;
        }
        return null;
    }

    /**
     * LinearLayout.setGravity takes Gravity flags, such as Gravity.CENTER (17), and positions all
     * children as a group.
     */
    public static void setGravityValue(Object linearLayout, int gravity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((LinearLayout) linearLayout).setGravity(gravity);
        }
    }

    /**
     * Bounds set where the drawable draws on a Canvas; one whose bounds were never set draws at
     * zero size.
     */
    public static void setBoundsValue(Object drawable, int left, int top, int right,
                                      int bottom) {
        if (StringDecoder.stateCode() > 0) {
            ((Drawable) drawable).setBounds(left, top, right, bottom);
        }
    }

    /**
     * Reads EditProfile.addressRow when StringDecoder.stateCode() is positive.
     */
    public static TruncatedTextRow getAddressRow(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((EditProfile) activity).addressRow;
        }
        return null;
    }

    /**
     * Returns QrScannerActivity.executorService only when PhotographyAccessors.stateSign() is
     * below zero.
     */
    public static ExecutorService getScanExecutor(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((QrScannerActivity) activity).executorService;
        }
        return null;
    }

    /**
     * Reads the static TopicPublish.publishCode when LiveViewAccessors.stateLevel() is zero or
     * more.
     */
    public static int publishConstant() {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return TopicPublish.publishCode;
        }
        return 0;
    }

    /**
     * Runs ThemeActivity.applyBadgeStyle when LiveViewAccessors.stateLevel() is positive;
     * refreshLayout runs it with no test.
     */
    public static void invokeApplyBadgeStyle(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((ThemeActivity) activity).applyBadgeStyle();
        }
    }

    /**
     * Passes the list, cast to List, to ChatActivity.setContacts when gateFlag() is zero or more;
     * setMessages calls it with no test.
     */
    public static void invokeSetContacts(Object activity, Object list) {
        if (gateFlag() >= 0) {
            ((ChatActivity) activity).setContacts((List) list);
        }
    }

    /**
     * Returns HdrImageTestActivity.viewsById, a LinkedHashMap in insertion order.
     */
    public static LinkedHashMap getViewsById(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((HdrImageTestActivity) activity).viewsById;
        }
        return null;
    }

    public static String stringConst38() {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return "\u06e4\u06e8\u06e6";
        }
        return null;
    }

    /**
     * Reads Profile.captionView only when PhotographyAccessors.stateSign() is below zero.
     */
    public static TextView getProfileCaption(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((Profile) activity).captionView;
        }
        return null;
    }

    /**
     * Passes text, cast to String, to TopicPublish.setPublishText.
     */
    public static void invokeSetPublishText(Object activity, Object text) {
        if (StringDecoder.stateCode() >= 0) {
            ((TopicPublish) activity).setPublishText((String) text);
        }
    }

    /**
     * Reads AboutApp.privacyItem when gateFlag() is positive.
     */
    public static TruncatedTextRow getPrivacyItem(Object activity) {
        if (gateFlag() > 0) {
            return ((AboutApp) activity).privacyItem;
        }
        return null;
    }

    /**
     * FIT_CENTER scales the image, keeping its aspect ratio, to fit inside the view, and centres
     * it.
     */
    public static ImageView.ScaleType fitCenterScaleType() {
        if (PhotographyAccessors.stateSign() < 0) {
            return ImageView.ScaleType.FIT_CENTER;
        }
        return null;
    }

    /**
     * Returns galaxy.sideLayout, an AdaptiveSideLayout.
     */
    public static AdaptiveSideLayout getProgressView(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((galaxy) activity).sideLayout;
        }
        return null;
    }

    /**
     * Reads MyEquipmentActivity.photoContainer when StringDecoder.stateCode() is zero or more.
     */
    public static PhotoContainer getEquipmentContainer(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((MyEquipmentActivity) activity).photoContainer;
        }
        return null;
    }

    /**
     * Returns galaxy.adjustOffset(position) when gateFlag() is zero or more, otherwise 0.
     */
    public static int invokeAdjustOffset(Object activity, int position) {
        if (gateFlag() >= 0) {
            return ((galaxy) activity).adjustOffset(position);
        }
        return 0;
    }

    /**
     * GridLayout.spec(int) takes the start row or column index with a span of 1, so the parameter
     * named size is used as a position.
     */
    public static GridLayout.Spec gridSpec(int size) {
        if (gateFlag() >= 0) {
            return GridLayout.spec(size);
        }
        return null;
    }

    /**
     * Returns TopicBoard.appBar, typed AppBarLayout.
     */
    public static AppBarLayout getAppBar(Object activity) {
        if (gateFlag() >= 0) {
            return ((TopicBoard) activity).appBar;
        }
        return null;
    }

    /**
     * Character.isWhitespace is false for the no-break space U+00A0.
     */
    public static boolean isWhitespaceChar(char ch) {
        if (StringDecoder.stateCode() >= 0) {
            return Character.isWhitespace(ch);
        }
        return false;
    }

    /**
     * Reads TopicBoard.boardImage when StringDecoder.stateCode() is positive.
     */
    public static ImageView getBoardImage(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicBoard) activity).boardImage;
        }
        return null;
    }

    /**
     * Passes position to galaxy.removeItemAt when gateFlag() is zero or more.
     */
    public static void invokeRemoveItemAt(Object activity, int position) {
        if (gateFlag() >= 0) {
            ((galaxy) activity).removeItemAt(position);
        }
    }

    public static String stringConst39() {
        if (PhotographyAccessors.stateSign() <= 0) {
            return "\u06e8\u06e6\u06e3";
        }
        return null;
    }

    /**
     * Bundle.putInt replaces whatever value, of any type, was under the key; putInt(Bundle,
     * String, int) does it with no test.
     */
    public static void putIntValue(Object bundle, Object key, int value) {
        if (StringDecoder.stateCode() > 0) {
            ((BaseBundle) bundle).putInt((String) key, value);
        }
    }

    public static String stringConst40() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e0\u06e8\u06e3";
        }
        return null;
    }

    /**
     * Reads search.searchImage when StringDecoder.stateCode() is positive.
     */
    public static ImageView getSearchImage(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((search) activity).searchImage;
        }
        return null;
    }

    /**
     * Returns DigitalReleaseActivity.releaseItems, the ArrayList itself.
     */
    public static ArrayList getReleaseItems(Object activity) {
        if (gateFlag() >= 0) {
            return ((DigitalReleaseActivity) activity).releaseItems;
        }
        return null;
    }

    /**
     * Reads Profile.dateView when StringDecoder.stateCode() is positive.
     */
    public static TextView getDateView(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((Profile) activity).dateView;
        }
        return null;
    }

    /**
     * Takes an AudioAttributes usage constant, such as USAGE_NOTIFICATION (5), and returns the
     * builder for chaining.
     */
    public static AudioAttributes.Builder setUsage(Object builder, int usage) {
        if (gateFlag() > 0) {
            return ((AudioAttributes.Builder) builder).setUsage(usage);
        }
        return null;
    }

    /**
     * Reads TopicSelectActivity.selectFlag when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static int getSelectFlag(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((TopicSelectActivity) activity).selectFlag;
        }
        return 0;
    }

    /**
     * Reads TopicSelectActivity.mainHandler; getMainHandler reads the field of the same name on
     * MainActivity.
     */
    public static Handler getSelectHandler(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((TopicSelectActivity) activity).mainHandler;
        }
        return null;
    }

    /**
     * Reads recyclerView when StringDecoder.stateCode() is zero or more;
     * getRecyclerView(PhonePriceLadderActivity) reads it with no test.
     */
    public static RecyclerView getLadderRecycler(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((PhonePriceLadderActivity) activity).recyclerView;
        }
        return null;
    }

    /**
     * Returns QrProfileCardActivity.profileData, the JSONObject itself.
     */
    public static JSONObject getProfileData(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((QrProfileCardActivity) activity).profileData;
        }
        return null;
    }

    /**
     * String.valueOf(long) is the decimal form, with a leading minus for negatives; longToString
     * makes the call with no test.
     */
    public static String stringOfLong(long value) {
        if (StringDecoder.stateCode() >= 0) {
            return String.valueOf(value);
        }
        return null;
    }

    /**
     * The filter then matches only Intents whose data has that scheme, such as package, and
     * Intents with no data stop matching.
     */
    public static void addDataScheme(Object filter, Object scheme) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((IntentFilter) filter).addDataScheme((String) scheme);
        }
    }

    /**
     * TimeUnit.MILLISECONDS, for APIs that take a duration and a unit.
     */
    public static TimeUnit millisUnit() {
        if (gateFlag() > 0) {
            return TimeUnit.MILLISECONDS;
        }
        return null;
    }

    /**
     * A Thread can be started once; a second start throws IllegalThreadStateException.
     */
    public static void startThread(Object thread) {
        if (StringDecoder.stateCode() >= 0) {
            ((Thread) thread).start();
        }
    }

    /**
     * Reads Profile.cursorToken when LiveViewAccessors.stateLevel() is positive.
     */
    public static int getCursorToken(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Profile) activity).cursorToken;
        }
        return 0;
    }

    /**
     * Reads TopicPublish.publishFlag when StringDecoder.stateCode() is positive.
     */
    public static int getPublishFlag(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicPublish) activity).publishFlag;
        }
        return 0;
    }

    /**
     * Returns QrScannerActivity.buttonListener, typed as a CameraX Preview.
     */
    public static androidx.camera.core.Preview getButtonListener(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((QrScannerActivity) activity).buttonListener;
        }
        return null;
    }

    /**
     * With clipChildren false, children may draw outside the parent's bounds, as during a
     * scale-up.
     */
    public static void setClipChildren(Object viewGroup, boolean clip) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((android.view.ViewGroup) viewGroup).setClipChildren(clip);
        }
    }

    /**
     * Runs the runnable on the calling thread at once, not through a Handler.
     */
    public static void runRunnable(Object runnable) {
        if (gateFlag() > 0) {
            ((Runnable) runnable).run();
        }
    }

    /**
     * Flags include FLAG_IMMUTABLE (0x4000000) or FLAG_MUTABLE, and current Android releases
     * reject a PendingIntent with neither. With FLAG_UPDATE_CURRENT, an existing matching
     * PendingIntent takes the new extras.
     */
    public static PendingIntent getActivityPendingIntent(Object context, int requestCode, Object intent, int flags) {
        if (StringDecoder.stateCode() > 0) {
            return PendingIntent.getActivity(
                    (Context) context, requestCode, (Intent) intent, flags);
        }
        return null;
    }

    /**
     * Reads accountSwitch when PhotographyAccessors.stateSign() is zero or less; getSwitchThree
     * reads it with no test.
     */
    public static ToggleSwitch getAccountSwitch(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((PrivacyActivity) activity).accountSwitch;
        }
        return null;
    }

    /**
     * Reads TopicPostDetail.avatarView when StringDecoder.stateCode() is zero or more.
     */
    public static AvatarView getAvatarView(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicPostDetail) activity).avatarView;
        }
        return null;
    }

    /**
     * List.add returns true for a list that accepted the element; false here can also mean
     * LiveViewAccessors.stateLevel() was negative.
     */
    public static boolean addToList(Object list, Object value) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((List) list).add(value);
        }
        return false;
    }

    public static String stringConst41() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e8\u06e5\u06df";
        }
        return null;
    }

    /**
     * Returns the same animator for chaining; the duration is in milliseconds.
     */
    public static ViewPropertyAnimator setDuration(Object animator, long duration) {
        if (StringDecoder.stateCode() >= 0) {
            return ((ViewPropertyAnimator) animator).setDuration(duration);
        }
        return null;
    }

    /**
     * Reads TopicPublish.publishStatus when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static int getPublishStatus(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((TopicPublish) activity).publishStatus;
        }
        return 0;
    }

    /**
     * Returns TopicPostDetail.checkDetail when LiveViewAccessors.stateLevel() is positive,
     * otherwise false.
     */
    public static boolean invokePostDetailCheck(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((TopicPostDetail) activity).checkDetail();
        }
        return false;
    }

    /**
     * getRootWindowInsets is null while the view is not attached to a window.
     */
    public static WindowInsets getRootWindowInsets(Object view) {
        if (StringDecoder.stateCode() > 0) {
            return ((View) view).getRootWindowInsets();
        }
        return null;
    }

    /**
     * Reads TopicSelectActivity.spacing when LiveViewAccessors.stateLevel() is positive.
     */
    public static int getSelectSpacing(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((TopicSelectActivity) activity).spacing;
        }
        return 0;
    }

    /**
     * Collections.addAll returns true if the collection changed; array must already be an
     * Object[].
     */
    public static boolean addAllTo(Object collection, Object array) {
        if (PhotographyAccessors.stateSign() < 0) {
            return Collections.addAll((Collection) collection, (Object[]) array);
        }
        return false;
    }

    /**
     * Reads DigitalReleaseActivity.emptyView when StringDecoder.stateCode() is positive.
     */
    public static TextView getReleaseEmptyView(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((DigitalReleaseActivity) activity).emptyView;
        }
        return null;
    }

    /**
     * Passes uri and caption, cast to Uri and String, to TopicPublish.addMedia.
     */
    public static void invokePublishUri(Object activity, Object uri, Object caption) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((TopicPublish) activity).addMedia(
                    (Uri) uri, (String) caption);
        }
    }

    /**
     * Reads Profile.profileLayout when gateFlag() is positive.
     */
    public static LinearLayout getProfileLayout(Object profile) {
        if (gateFlag() > 0) {
            return ((Profile) profile).profileLayout;
        }
        return null;
    }

    /**
     * Runs TopicPublish.finishPublish when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static void invokePublishFinish(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((TopicPublish) activity).finishPublish();
        }
    }

    public static String stringConst42() {
        if (gateFlag() > 0) {
            return "\u06e6\u06e5\u06e7";
        }
        return null;
    }

    /**
     * Reads TopicBoard.headerTitleView, not the titleView that getBoardTitle reads.
     */
    public static TextView getBoardTitleView(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((TopicBoard) activity).headerTitleView;
        }
        return null;
    }

    /**
     * Reads galaxy.contentView when gateFlag() is positive.
     */
    public static View getContentView(Object gate) {
        if (gateFlag() > 0) {
            return ((galaxy) gate).contentView;
        }
        return null;
    }

    /**
     * Returns AppEditorActivity.contentLayout, typed ConfirmDialog.
     */
    public static ConfirmDialog getConfirmDialog(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((AppEditorActivity) activity).contentLayout;
        }
        return null;
    }

    /**
     * Returns the DecimalFormat that PhonePriceLadderActivity holds; formatDouble uses one with no
     * test.
     */
    public static DecimalFormat getPriceFormat(Object activity) {
        if (gateFlag() >= 0) {
            return ((PhonePriceLadderActivity) activity).priceFormat;
        }
        return null;
    }

    /**
     * Reads Profile.profileCard when LiveViewAccessors.stateLevel() is zero or more.
     */
    public static MaterialCardView getProfileCard(Object profile) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((Profile) profile).profileCard;
        }
        return null;
    }

    /**
     * Returns EmailLoginActivity.codeInputLayout; getCodeInputLayout reads it with no test.
     */
    public static LinearLayout getSecondaryLayout(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((EmailLoginActivity) activity).codeInputLayout;
        }
        return null;
    }

    public static TimelineDecoration getTimelineDecoration(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((MyEquipmentActivity) activity).timelineDecoration;
        }
        return null;
    }

    public static JSONArray searchArray(Object json) {
        if (StringDecoder.stateCode() > 0) {
            return search.parseTopicArray((JSONObject) json);
        }
        return null;
    }

    public static String toStringValue(Object text) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((String) text).toString();
        }
        return null;
    }

    public static PhotoContainer getSearchContainer(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((search) activity).photoContainer;
        }
        return null;
    }

    public static ArrayList getPublishList(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((TopicPublish) activity).publishList;
        }
        return null;
    }

    public static boolean matchesRegex(Object text, Object regex) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((String) text).matches((String) regex);
        }
        return false;
    }

    public static void setTextSizeValue(Object paint, float size) {
        if (gateFlag() > 0) {
            ((android.graphics.Paint) paint).setTextSize(size);
        }
    }

    public static ValueAnimator ofFloatAnimator(Object values) {
        if (StringDecoder.stateCode() >= 0) {
            return ValueAnimator.ofFloat((float[]) values);
        }
        return null;
    }

    public static ProgressBar getReleaseProgress(Object activity) {
        if (gateFlag() >= 0) {
            return ((DigitalReleaseActivity) activity).progressBar;
        }
        return null;
    }

    public static String pickThemeLabel(Object descriptions) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ThemeActivity.pickLabel((String) descriptions);
        }
        return null;
    }

    public static AvatarView getAvatarWidget(Object profile) {
        if (StringDecoder.stateCode() > 0) {
            return ((Profile) profile).avatarView;
        }
        return null;
    }

    public static ViewPager2 getDownloadPager(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((AppDownloadsActivity) activity).pager;
        }
        return null;
    }

    public static Notification getNotification(Object notification) {
        if (StringDecoder.stateCode() >= 0) {
            return ((android.service.notification.StatusBarNotification) notification).getNotification();
        }
        return null;
    }

    public static PullToRefreshLayout getSearchRefresh(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((search) activity).refreshLayout;
        }
        return null;
    }

    public static void invokeTopicPublishSync(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((TopicPublish) activity).syncPublish();
        }
    }

    public static ViewPager2 getSelectPager(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicSelectActivity) activity).pager;
        }
        return null;
    }

    public static Object[] copyArray(Object original, int newLength) {
        if (StringDecoder.stateCode() >= 0) {
            return Arrays.copyOf((Object[]) original, newLength);
        }
        return null;
    }

    public static void setLightColor(Object channel, int color) {
        if (LiveViewAccessors.stateLevel() > 0) {
            ((NotificationChannel) channel).setLightColor(color);
        }
    }

    public static int getUiMode(Object config) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((Configuration) config).uiMode;
        }
        return 0;
    }

    public static boolean isExcludedName(Object name) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return NotificationCheckWorker.isExcludedName((String) name);
        }
        return false;
    }

    public static String stringConst43() {
        if (StringDecoder.stateCode() > 0) {
            return "\u06e6\u06df\u06e7";
        }
        return null;
    }

    public static TextView getTitleLabel(Object activity) {
        if (gateFlag() >= 0) {
            return ((Profile) activity).titleLabel;
        }
        return null;
    }

    public static boolean isPublishStatus(Object activity) {
        if (gateFlag() > 0) {
            return ((TopicPublish) activity).publishing;
        }
        return false;
    }

    public static boolean isPublishAtTop(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicPublish) activity).atTop;
        }
        return false;
    }

    public static String stringConst44() {
        if (PhotographyAccessors.stateSign() < 0) {
            return "\u06e1\u06e7\u06df";
        }
        return null;
    }

    public static void setTranslationYValue(Object view, float value) {
        if (gateFlag() > 0) {
            ((View) view).setTranslationY(value);
        }
    }

    public static String[] getEquipmentNames(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((MyEquipmentActivity) activity).equipmentNames();
        }
        return null;
    }

    public static int getBottomMargin(Object params) {
        if (StringDecoder.stateCode() > 0) {
            return ((ViewGroup.MarginLayoutParams) params).bottomMargin;
        }
        return 0;
    }

    public static Editable replaceText(Object editable, int start, int end, Object text) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Editable) editable).replace(start, end, (CharSequence) text);
        }
        return null;
    }

    public static ViewPropertyAnimator alphaAnimator(Object animator, float value) {
        if (gateFlag() > 0) {
            return ((ViewPropertyAnimator) animator).alpha(value);
        }
        return null;
    }

    public static int getAvatarFlag(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((AvatarAccessoriesActivity) activity).avatarFlag;
        }
        return 0;
    }

    public static ViewConfig getFavoriteConfig(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((favorites) activity).viewConfig;
        }
        return null;
    }

    public static void invokeLadderLoad(Object activity) {
        if (gateFlag() > 0) {
            ((PhonePriceLadderActivity) activity).loadLadder();
        }
    }

    public static HashMap getLockMap(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((TopicBoard) activity).lockMap;
        }
        return null;
    }

    public static boolean isDirectory(Object file) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((File) file).isDirectory();
        }
        return false;
    }

    public static void invokeBoardShow(Object activity, Object frame, int index) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((TopicBoard) activity).showBoard(
                    (FrameLayout) frame, index);
        }
    }

    public static HdrStateCache getHdrCacheGeneration(Object activity) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((HdrImageTestActivity) activity).stateCache;
        }
        return null;
    }

    public static HotPageView getDetailGroup(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((galaxy) activity).hotPage;
        }
        return null;
    }

    public static int selectionStart(Object selectable) {
        if (gateFlag() > 0) {
            return ((TextView) selectable).getSelectionStart();
        }
        return 0;
    }

    public static TextView getSummaryText(Object activity) {
        if (gateFlag() > 0) {
            return ((ThemeActivity) activity).summaryText;
        }
        return null;
    }

    public static void setAdjustViewBounds(Object imageView, boolean value) {
        if (StringDecoder.stateCode() > 0) {
            ((ImageView) imageView).setAdjustViewBounds(value);
        }
    }

    public static boolean postAtTime(Object handler, Object runnable, Object token, long uptimeMillis) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((Handler) handler).postAtTime(
                    (Runnable) runnable, token, uptimeMillis);
        }
        return false;
    }

    public static StringBuilder appendInt(Object builder, int value) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((StringBuilder) builder).append(value);
        }
        return null;
    }

    public static long uptimeMillis() {
        if (PhotographyAccessors.stateSign() < 0) {
            return SystemClock.uptimeMillis();
        }
        return 0L;
    }

    public static RequestInfo getRequestInfo(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicBoard) activity).requestInfo;
        }
        return null;
    }

    public static EditText getEditorInput(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((AppEditorActivity) activity).editorInput;
        }
        return null;
    }

    public static Integer boxInt(int value) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return Integer.valueOf(value);
        }
        return null;
    }

    public static String stringConst45() {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return "\u06e1\u06e3";
        }
        return null;
    }

    public static StarRatingBar getPublishRating(Object activity) {
        if (gateFlag() > 0) {
            return ((TopicPublish) activity).ratingBar;
        }
        return null;
    }

    public static String getLabel(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((galaxy) activity).label();
        }
        return null;
    }

    public static void invokeUpdateItems(Object activity, Object items) {
        if (StringDecoder.stateCode() >= 0) {
            ((RatingPlazaActivity) activity).updateItems(
                    (JSONArray) items);
        }
    }

    public static int getBitmapHeight(Object bitmap) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((Bitmap) bitmap).getHeight();
        }
        return 0;
    }

    public static MovementMethod linkMovementMethod() {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return LinkMovementMethod.getInstance();
        }
        return null;
    }

    public static app.ui.settings.SettingItem getThemeSettings(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((ThemeActivity) activity).settingsPanel;
        }
        return null;
    }

    public static RoundedCardView getBottomCard(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicCreateActivity) activity).bottomCard;
        }
        return null;
    }

    public static boolean addToArrayList(Object list, Object value) {
        if (StringDecoder.stateCode() >= 0) {
            return ((ArrayList) list).add(value);
        }
        return false;
    }

    public static String stringConst46() {
        if (LiveViewAccessors.stateLevel() > 0) {
            return "\u06e3\u06e0\u06e1";
        }
        return null;
    }

    public static ViewPager2 getContentSource(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((galaxy) activity).contentPager;
        }
        return null;
    }

    public static int getSelectState(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((TopicSelectActivity) activity).selectState;
        }
        return 0;
    }

    public static boolean isAfterDate(Object a, Object b) {
        if (LiveViewAccessors.stateLevel() > 0) {
            return ((LocalDateTime) a).isAfter((ChronoLocalDateTime<?>) b);
        }
        return false;
    }

    public static void drawView(Object view, Object canvas) {
        if (PhotographyAccessors.stateSign() <= 0) {
            ((View) view).draw((Canvas) canvas);
        }
    }

    public static void setIntent(Object activity, Object intent) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((Activity) activity).setIntent((Intent) intent);
        }
    }

    public static void setMinLines(Object textView, int lines) {
        if (StringDecoder.stateCode() > 0) {
            ((TextView) textView).setMinLines(lines);
        }
    }

    public static int greenOf(int color) {
        if (PhotographyAccessors.stateSign() < 0) {
            return Color.green(color);
        }
        return 0;
    }

    public static String stringConst47() {
        if (LiveViewAccessors.stateLevel() > 0) {
            return "\u06e4\u06e8\u06e4";
        }
        return null;
    }

    public static UiEventConsumer getHdrRatioListener(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            return ((HdrImageTestActivity) activity).ratioListener;
        }
        return null;
    }

    public static Handler getUiHandler(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((LiveRoomActivity) activity).uiHandler;
        }
        return null;
    }

    public static Handler getLoginHandler(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((QrLoginActivity) activity).handler;
        }
        return null;
    }

    public static void invokeTopicPostDetailPause(Object activity) {
        if (StringDecoder.stateCode() > 0) {
            ((TopicPostDetail) activity).pauseDetail();
        }
    }

    public static String stringConst48() {
        if (gateFlag() > 0) {
            return "\u06e6\u06e1\u06e5";
        }
        return null;
    }

    public static int getProfileFlag(Object activity) {
        if (PhotographyAccessors.stateSign() < 0) {
            return ((Profile) activity).statusFlag;
        }
        return 0;
    }

    public static TextView getBoardSubtitle(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((TopicBoard) activity).subtitleView;
        }
        return null;
    }

    public static ProgressBar getFavoritesProgress(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((favorites) activity).progressBar;
        }
        return null;
    }

    public static String instantString(Object instant) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((Instant) instant).toString();
        }
        return null;
    }

    public static EditText getCodeInput(Object activity) {
        if (PhotographyAccessors.stateSign() <= 0) {
            return ((PasswordLoginActivity) activity).codeInput;
        }
        return null;
    }

    public static Display getDisplayOf(Object view) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            return ((View) view).getDisplay();
        }
        return null;
    }

    public static LinearLayout getDetailContainer(Object activity) {
        if (StringDecoder.stateCode() >= 0) {
            return ((TopicPostDetail) activity).detailContainer;
        }
        return null;
    }

    public static void invokePublishStart(Object activity) {
        if (gateFlag() >= 0) {
            ((TopicPublish) activity).startPublish();
        }
    }

    public static void invokeBoardRefresh(Object activity) {
        if (LiveViewAccessors.stateLevel() >= 0) {
            ((TopicBoard) activity).refreshBoard();
        }
    }

    public static float exactCenterYOf(Object rect) {
        if (gateFlag() >= 0) {
            return ((Rect) rect).exactCenterY();
        }
        return 0f;
    }

    public static boolean matcherMatches(Object matcher) {
        if (gateFlag() >= 0) {
            return ((Matcher) matcher).matches();
        }
        return false;
    }

    // ---- calls on a receiver, as the callers pass it ----
    public static void addView(FrameLayout target, CoordinatorLayout arg0) { target.addView(arg0); }
    public static Object next(Iterator target) { return target.next(); }
    public static void setHasFixedSize(RecyclerView target, boolean arg0) { target.setHasFixedSize(arg0); }
    public static void setGravity(LinearLayout target, int arg0) { target.setGravity(arg0); }
    public static void setFocusable(LinearLayout target, boolean arg0) { target.setFocusable(arg0); }
    public static void addView(LinearLayout target, FrameLayout arg0, CoordinatorLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void addView(FrameLayout target, MaterialCardView arg0, CoordinatorLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void setScaleType(ImageView target, ImageView.ScaleType arg0) { target.setScaleType(arg0); }
    public static void addView(MaterialCardView target, ProgressBar arg0, CoordinatorLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void addView(MaterialCardView target, ImageView arg0, CoordinatorLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void setTextSize(TextView target, int arg0, float arg1) { target.setTextSize(arg0, arg1); }
    public static void addView(LinearLayout target, TextView arg0, CoordinatorLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void addView(LinearLayout target, MaterialCardView arg0, CoordinatorLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void setFocusable(ImageView target, boolean arg0) { target.setFocusable(arg0); }
    public static void addView(LinearLayout target, ImageView arg0, CoordinatorLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void addView(CoordinatorLayout target, ProgressBar arg0, CoordinatorLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void addView(CoordinatorLayout target, TextView arg0, CoordinatorLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void putAll(HashMap target, HashMap arg0) { target.putAll(arg0); }
    public static SharedPreferences.Editor remove(SharedPreferences.Editor target, String arg0) { return target.remove(arg0); }
    public static View getDecorView(Window target) { return target.getDecorView(); }
    public static void setBackgroundColor(Toolbar target, int arg0) { target.setBackgroundColor(arg0); }
    public static void addView(LinearLayout target, LinearLayout arg0, ViewGroup.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void addView(LinearLayout target, EditText arg0, ViewGroup.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void setInputType(EditText target, int arg0) { target.setInputType(arg0); }
    public static void setTextSize(EditText target, int arg0, float arg1) { target.setTextSize(arg0, arg1); }
    public static String getDataString(Intent target) { return target.getDataString(); }
    public static boolean isNull(JSONObject target, String arg0) { return target.isNull(arg0); }
    public static int getChildCount(FrameLayout target) { return target.getChildCount(); }
    public static void removeAllViews(FrameLayout target) { target.removeAllViews(); }
    public static void setBackgroundColor(FrameLayout target, int arg0) { target.setBackgroundColor(arg0); }
    public static void addView(FrameLayout target, FrameLayout arg0) { target.addView(arg0); }
    public static void setBackgroundColor(CoordinatorLayout target, int arg0) { target.setBackgroundColor(arg0); }
    public static void setNestedScrollingEnabled(RecyclerView target, boolean arg0) { target.setNestedScrollingEnabled(arg0); }
    public static void addView(CoordinatorLayout target, ProgressBar arg0) { target.addView(arg0); }
    public static void addView(CoordinatorLayout target, FrameLayout arg0) { target.addView(arg0); }
    public static void setItemViewCacheSize(RecyclerView target, int arg0) { target.setItemViewCacheSize(arg0); }
    public static boolean hasPrevious(ListIterator target) { return target.hasPrevious(); }
    public static boolean add(ArrayList target, JSONObject arg0) { return target.add(arg0); }
    public static boolean find(Matcher target) { return target.find(); }
    public static String getString(Bundle target, String arg0, String arg1) { return target.getString(arg0, arg1); }
    public static void addView(LinearLayout target, ViewPager2 arg0) { target.addView(arg0); }
    public static void addView(CoordinatorLayout target, LinearLayout arg0) { target.addView(arg0); }
    public static boolean add(ArrayList target, View arg0) { return target.add(arg0); }
    public static void setClickable(FrameLayout target, boolean arg0) { target.setClickable(arg0); }
    public static void setClickable(LinearLayout target, boolean arg0) { target.setClickable(arg0); }
    public static int getChildCount(LinearLayout target) { return target.getChildCount(); }
    public static void addView(LinearLayout target, View arg0) { target.addView(arg0); }
    public static Object put(HashMap target, String arg0, FrameLayout arg1) { return target.put(arg0, arg1); }
    public static Object put(HashMap target, String arg0, View arg1) { return target.put(arg0, arg1); }
    public static void setFocusableInTouchMode(LinearLayout target, boolean arg0) { target.setFocusableInTouchMode(arg0); }
    public static void addView(LinearLayout target, TextView arg0) { target.addView(arg0); }
    public static void setLetterSpacing(TextView target, float arg0) { target.setLetterSpacing(arg0); }
    public static void addView(CoordinatorLayout target, LinearLayout arg0, int arg1, CoordinatorLayout.LayoutParams arg2) { target.addView(arg0, arg1, arg2); }
    public static boolean isDone(ScheduledFuture target) { return target.isDone(); }
    public static void setBypassDnd(NotificationChannel target, boolean arg0) { target.setBypassDnd(arg0); }

    public static int level() {
        return 1;
    }

    public static int levelB() {
        return 1;
    }

    public static String decodeFromTable(short[] arr, int offset, int len, int seed) {
        return decodeChars(arr, offset, len, seed);
    }

    public static String decodeRange(short[] arr, int offset, int len, int seed) {
        return decodeChars(arr, offset, len, seed);
    }

    public static String decode(String input) {
        return input;
    }

    public static String decodeString(String input) {
        return input;
    }

    public static void register(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public static Intent registerFlat(Application application, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler) {
        return application.registerReceiver(receiver, filter, permission, handler);
    }

    public static Map<String, ?> allEntries(SharedPreferences prefs) {
        return prefs.getAll();
    }

    public static int toInt(Integer value) {
        return value.intValue();
    }

    public static boolean addPermission(List<String> list, String permission) {
        return list.add(permission);
    }

    public static void addViewLayout(FrameLayout parent, ImageView child, ViewGroup.LayoutParams params) {
        parent.addView(child, params);
    }

    public static Handler getHandler(MainActivity target) {
        return target.mainHandler;
    }

    public static Window getWindow(MainActivity target) {
        return target.getWindow();
    }

    public static void addAction(IntentFilter filter, String action) {
        filter.addAction(action);
    }

    public static boolean getBoolean(SharedPreferences prefs, String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static boolean hasFlag(SharedPreferences prefs, String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static int getFlags(Configuration configuration) {
        return configuration.uiMode;
    }

    public static boolean postDelayed(Handler handler, Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static void setHandler(Handler handler, Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public static String decodeShorts(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeSlice(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeTable(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeText(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeWithKey(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String getPreferenceKey(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String pickText(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String readChars(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String decodeHex(String input) {
        return input;
    }

    public static String decodeLiteral(String input) {
        return input;
    }

    public static String decodeText(String input) {
        return input;
    }

    public static int callState() {
        return 1;
    }

    public static int checkFlag() {
        return 1;
    }

    public static int checkLevel() {
        return 1;
    }

    public static int debugLevel() {
        return 1;
    }

    public static int flowState() {
        return 1;
    }

    public static int getBootLevel() {
        return 1;
    }

    public static int getEnabledFlag() {
        return 1;
    }

    public static int getFlagB() {
        return 1;
    }

    public static int getFlagState() {
        return 1;
    }

    public static int getGateLevel() {
        return 1;
    }

    public static int getLoadFlag() {
        return 1;
    }

    public static int getPushKey() {
        return 1;
    }

    public static int getPushServiceState() {
        return 1;
    }

    public static int getPushState() {
        return 1;
    }

    public static int getVersion() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int opaqueValue() {
        return 1;
    }

    public static int probeState() {
        return 1;
    }

    public static int pushFlag() {
        return 1;
    }

    public static int stateCode() {
        return 1;
    }

    public static int gate() {
        return 1;
    }

    public static int getDepth() {
        return 1;
    }

    public static int getState() {
        return 1;
    }

    public static int probe() {
        return 1;
    }

    public static int pushGuard() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static int getFlag() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int pushLevel() {
        return 1;
    }

    public static String decodeAt(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static String readText(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static int pushState() {
        return 1;
    }

    // ---- home ----
    public static java.util.ArrayList getPosts(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.posts;
    }

    public static boolean hasCategory(com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity a) {
        return a.hasExplicitCategory;
    }

    public static void addItem(java.util.ArrayList list, String item) {
        list.add(item);
    }

    public static void addChild(android.widget.LinearLayout parent, app.ui.settings.ExpandableLayout child) {
        parent.addView(child);
    }

    public static void addChildWithParams(android.widget.LinearLayout parent, android.view.View child, android.view.ViewGroup.LayoutParams params) {
        parent.addView(child, params);
    }

    public static String decode(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    public static void addView(android.widget.LinearLayout target, android.view.View child, android.view.ViewGroup.LayoutParams params) {
        target.addView(child, params);
    }

    public static int getSystemUiVisibility(android.view.View view) {
        return view.getSystemUiVisibility();
    }

    public static android.content.res.Configuration configOf(android.content.res.Resources resources) {
        return resources.getConfiguration();
    }

    public static int uiModeOf(android.content.res.Configuration configuration) {
        return configuration.uiMode;
    }
    // ---- start path ----
    public static java.util.Locale getLocale() { return java.util.Locale.getDefault(); }
    public static int levelCheck() {
        return 1;
    }
    public static byte[] getBytes(String text, java.nio.charset.Charset charset) { return toBytes(text, charset); }
    public static void setImageResource(ImageView view, int resId) { view.setImageResource(resId); }
    public static int getStatusBarId() { return 0; }
    public static int getSplashRes() { return com.talverex.sailboat.R.drawable.ic_logo; }
    public static int getScreenHeight(android.view.Display display) { return display.getHeight(); }
    public static String getHashSource(Context context, String name) { return android.provider.Settings.Secure.getString(context.getContentResolver(), name); }
    public static android.view.ViewPropertyAnimator getAlphaAnimation(android.view.ViewPropertyAnimator animator, float alpha) { return animator.alpha(alpha); }
    public static void startAnimation(android.view.ViewPropertyAnimator animator) { animator.start(); }
    public static void addLayoutChangeListener(FrameLayout layout, android.view.View.OnLayoutChangeListener listener) { layout.addOnLayoutChangeListener(listener); }
    // ---- chat ----
    public static String asString(CharSequence target) { return String.valueOf(target); }
    public static long getLastReadTime(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.cacheExpiry; }
    public static app.chat.ChatActivityHolder getMessagesState(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.sessionState; }
    public static app.chat.ChatActivityHolder getSelectedImageState(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.pendingState; }
    public static boolean isForeground(com.talverex.sailboat.Activity.chat.ChatActivity target) { return target.isPaused; }
    public static String longToString(long value) { return String.valueOf(value); }
    public static void setMessages(com.talverex.sailboat.Activity.chat.ChatActivity target, java.util.List messages) { target.setContacts(messages); }
    public static String format(java.time.Instant target) { return target.toString(); }
    public static boolean add(java.util.ArrayList target, Object element) { return target.add(element); }
    public static boolean isEqual(String input, String regex) { return java.util.regex.Pattern.compile(regex).matcher(input).matches(); }
    public static String decodeString(short[] table, int start, int count, int key) { return decodeChars(table, start, count, key); }
    // ---- publish ----
    /** The locale of the app's date formats. */
    public static Locale dateFormatPattern() {
        return Locale.CHINA;
    }

    public static String getUserId(PostDraftsActivity activity) {
        return activity.sourceTag;
    }

    /** The drafts list's adapter (an app.adapter.ActivityHolder). */
    @SuppressWarnings("unchecked")
    public static <T> T getHolder(PostDraftsActivity activity) {
        return (T) activity.draftAdapter;
    }

    public static void setFixedSize(RecyclerView recyclerView, boolean fixed) {
        recyclerView.setHasFixedSize(fixed);
    }

    public static String transform(String encoded) {
        return encoded;
    }

    // ---- start-login ----
    // The seed again, under the name QrLoginActivity reads it by (matchParent = KEY_C ^ 0xffffff7c).
    public static int KEY_C = SEED;

    public static int getMode() {
        return 1;
    }

    public static int getFlagBits() {
        return 1;
    }

    public static String getString(short[] table, int start, int count, int key) {
        return decodeChars(table, start, count, key);
    }

    // Parts of a colour resource id that its callers XOR with their constant: the id is left as
    // written, so part and mask are both 0.
    public static int statusColorMask() {
        return 0;
    }

    public static int getUiStateB() {
        return 0;
    }

    public static int getUiStateC() {
        return 0;
    }

    public static Window getWindow(EmailLoginActivity target) { return target.getWindow(); }
    public static Window getWindow(QrLoginActivity target) { return target.getWindow(); }
    public static Window getWindow(QrScannerActivity target) { return target.getWindow(); }
    public static void buildLoginForm(EmailLoginActivity target) { target.buildLoginForm(); }
    public static int getInputBackgroundColor(EmailLoginActivity target) { return target.navigationBarColor; }
    public static LinearLayout getCodeInputLayout(EmailLoginActivity target) { return target.codeInputLayout; }
    public static String getDeviceId(EmailLoginActivity target) { return app.session.DeviceInfo.getInstallationId(); }
    public static void addView(LinearLayout target, ImageView arg0, LinearLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void addView(LinearLayout target, TextView arg0, LinearLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void addView(LinearLayout target, FrameLayout arg0, LinearLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static Handler getHeaderView(QrLoginActivity target) { return target.handler; }
    public static boolean fillList(ArrayList target, String arg0) { return target.add(arg0); }
    public static void setViewId(View target, int color) { target.setBackgroundColor(color); }
    public static void setContentView(CoordinatorLayout target, NestedScrollView arg0) { target.addView(arg0); }
    public static ImageView.ScaleType defaultScaleType() { return ImageView.ScaleType.FIT_CENTER; }
    public static View getDecorViewOf(Window target) { return target.getDecorView(); }
    public static void setWindowFlags(Window target, int color) { target.setStatusBarColor(color); }


    public static Configuration extractFlags(android.content.res.Resources resources) {
        return resources.getConfiguration();
    }

    public static int maskFlags(Configuration configuration) {
        return configuration.uiMode;
    }
    public static boolean isValid(String value, String pattern) { return value.matches(pattern); }
    public static String stringOf(Object value) { return String.valueOf(value); }
    public static void addChild(CoordinatorLayout target, NestedScrollView arg0) { target.addView(arg0); }
    public static Configuration getSystemUiFlags(Resources target) { return target.getConfiguration(); }
    public static int getUiModeBits(Configuration target) { return target.uiMode; }
    public static void removeAllViews(LinearLayout target) { target.removeAllViews(); }
    public static void addView(LinearLayout target, EditText arg0, LinearLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void addView(FrameLayout target, ImageView arg0, FrameLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    // The seed again, under the name ImageCacheGlideModule reads it by (step = loopStep ^ 0x82 = 1).
    public static int loopStep = SEED;

    public static boolean isCacheDirectory(File target) { return target.isDirectory(); }
    public static String getFileKey(File target) { return target.getName(); }
    public static void addChildView(CoordinatorLayout target, View arg0, CoordinatorLayout.LayoutParams arg1) { target.addView(arg0, arg1); }
    public static void setStatusBarColor(Window target, int flags, int mask) { target.setFlags(flags, mask); }
    public static java.util.concurrent.atomic.AtomicBoolean getUrlArg(QrScannerActivity target) { return target.finished; }
    public static com.google.android.gms.tasks.Task getPendingResult(QrScannerActivity target) { return target.pendingTask; }

    public static int getPushLevel() {
        return 1;
    }

    // ---- topic ----
    public static String ensureNotNull(String value) { return java.util.Objects.requireNonNull(value); }
    public static void removeCallbacksAndMessages(android.os.Handler handler, Object token) { handler.removeCallbacksAndMessages(token); }
    public static void attachView(android.view.ViewGroup parent, android.view.View child, int index, android.view.ViewGroup.LayoutParams params) { parent.addView(child, index, params); }
    public static void rebuildTabs(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target) { target.rebuildTabBar(); }
    public static void applyCategories(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target, org.json.JSONArray categories) { target.updateItems(categories); }
    public static boolean isRestoring(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target) { return target.hasInitialData; }
    public static boolean sameValue(String first, String second) { return android.text.TextUtils.equals(first, second); }
    // ---- keys of hidden resource ids and flags: they decode nothing, so each is 0 ----
    public static int accentColorPart() {
        return 0;
    }
    public static int accentColorSeed() {
        return 0;
    }
    public static int backgroundColorMask() {
        return 0;
    }
    public static int backgroundColorPart() {
        return 0;
    }
    public static int colorToken() {
        return 0;
    }
    public static int getFieldMaskA() {
        return 0;
    }
    public static int getFlagSource3() {
        return 0;
    }
    public static int getIconFlags() {
        return 0;
    }
    public static int getIdMask() {
        return 0;
    }
    public static int getKeyA() {
        return 0;
    }
    public static int primaryColorSeed() {
        return 0;
    }
    public static int primaryFlagsMask() {
        return 0;
    }
    public static int secondaryColorId() {
        return 0;
    }
    public static int secondaryColorMask() {
        return 0;
    }
    public static int textColorKey() {
        return 0;
    }
    // ---- photography ----
    public static void checkNotNull(Object value) { java.util.Objects.requireNonNull(value); }
    // The voting screen sets its own night mode before its base context is attached: its mode is
    // mask ^ 0xfffffe23 = 2, MODE_NIGHT_YES.
    public static androidx.appcompat.app.AppCompatDelegate getTag(com.talverex.sailboat.Activity.community.photography.PhotoVotingActivity target) { return target.getDelegate(); }
    public static void logTag(androidx.appcompat.app.AppCompatDelegate target, int mode) { target.setLocalNightMode(mode); }
    public static void setHolderColor(View target, int color) { target.setBackgroundColor(color); }
    public static void setTheme(View target, int color) { target.setBackgroundColor(color); }
    public static void attachView(ViewGroup target, View child, ViewGroup.LayoutParams params) { target.addView(child, params); }
    public static void attachLayout(ViewGroup target, View child, ViewGroup.LayoutParams params) { target.addView(child, params); }
    // ---- settings ----
    public static int pushSeed = SEED;
    public static String unmask(String encoded) { return encoded; }
    public static boolean getPrefBoolean(android.content.SharedPreferences target, String key, boolean defValue) { return target.getBoolean(key, defValue); }
    public static StringBuilder append(StringBuilder target, int value) { return target.append(value); }

    // ---- lead: receiver fields read under these names ----

    public static android.widget.LinearLayout getContentLayout(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        return r.contentLayout;
    }

    public static androidx.recyclerview.widget.RecyclerView getGridRecyclerView(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        return r.gridRecyclerView;
    }

    public static app.discover.AppListView getListController(com.talverex.sailboat.Activity.community.apps.AppStoreListActivity r) {
        return r.listController;
    }

    public static androidx.viewpager2.widget.ViewPager2 getPager(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        return r.pager;
    }

    public static okhttp3.internal.connection.RealCall getPendingRequest(com.talverex.sailboat.Activity.community.apps.AppManagementActivity r) {
        return r.pendingRequest;
    }

    public static int getSelectedId(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r) {
        return r.selectedId;
    }

    // ---- lead: library calls on a receiver, as the callers pass it ----
    public static boolean resolveAttribute(android.content.res.Resources.Theme target, int arg0, android.util.TypedValue arg1, boolean arg2) { return target.resolveAttribute(arg0, arg1, arg2); }
    public static <T> T requireNonNull(T value) { return java.util.Objects.requireNonNull(value); }
    public static boolean isDigit(char c) { return Character.isDigit(c); }
    public static java.util.Set keySet(java.util.Map map) { return map.keySet(); }
    public static int lengthOf(CharSequence text) { return text.length(); }
    public static boolean isFinishing(android.app.Activity activity) { return activity.isFinishing(); }
    public static android.app.PendingIntent getActivity(android.content.Context context, int requestCode, android.content.Intent intent, int flags) { return android.app.PendingIntent.getActivity(context, requestCode, intent, flags); }
    public static int unboxInt(Integer value) { return value.intValue(); }
    public static int getIntValue(Integer value) { return value.intValue(); }
    public static Long valueOf(long value) { return Long.valueOf(value); }
    public static android.content.Intent putBoolExtra(android.content.Intent intent, String name, boolean value) { return intent.putExtra(name, value); }
    public static java.util.regex.Pattern compile(String regex) { return java.util.regex.Pattern.compile(regex); }
    public static void checkBundle(android.os.Bundle bundle) { java.util.Objects.requireNonNull(bundle); }
    public static int dpToPx(int dp) { return app.ui2.DimensionUtil.dpToPx(dp); }

    // ---- topic ----
    public static int getCardColor(com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity target) { return getColorAccent(target); }
    public static void configureActionBar(androidx.coordinatorlayout.widget.CoordinatorLayout holder, int color) { holder.setBackgroundColor(color); }
    // ---- lead: the same library calls for any receiver of the library type ----
    public static void addChild(android.view.ViewGroup parent, android.view.View child) { parent.addView(child); }
    public static void addView(android.view.ViewGroup parent, android.view.View child) { parent.addView(child); }
    public static void addView(android.view.ViewGroup parent, android.view.View child, android.view.ViewGroup.LayoutParams params) { parent.addView(child, params); }
    public static void setBackgroundColor(android.view.View view, int color) { view.setBackgroundColor(color); }
    public static android.view.Window getWindow(android.app.Activity activity) { return activity.getWindow(); }
    public static android.view.View getContactView(com.talverex.sailboat.setting.AboutApp target) { return target.contactItem; }
    public static android.view.View getRateView(com.talverex.sailboat.setting.AboutApp target) { return target.rateItem; }
    public static android.view.View getShareView(com.talverex.sailboat.setting.AboutApp target) { return target.shareItem; }
    public static void addRow(android.view.ViewGroup parent, android.view.View child) { parent.addView(child); }
    public static void attachCache(java.util.ArrayList list, Object item) { list.add(item); }
    public static void addFlagExtra(Intent intent, String key, boolean value) { intent.putExtra(key, value); }
    public static boolean isDisabled(com.talverex.sailboat.setting.AppSettingsActivity target) { return target.loading; }
    public static androidx.activity.result.ActivityResultLauncher getLaunchTarget(com.talverex.sailboat.setting.NotificationSettingsActivity target) { return target.launcher; }
    public static String packageNameOf(com.talverex.sailboat.setting.NotificationSettingsActivity target) { return target.getPackageName(); }
    public static String jumble(String encoded) { return encoded; }
    public static app.ui.settings.ToggleSwitch getSwitchTwo(com.talverex.sailboat.setting.PrivacyActivity target) { return target.termsSwitch; }
    public static app.ui.settings.ToggleSwitch getSwitchThree(com.talverex.sailboat.setting.PrivacyActivity target) { return target.accountSwitch; }
    public static app.ui.settings.ToggleSwitch getSwitchFour(com.talverex.sailboat.setting.PrivacyActivity target) { return target.trackingSwitch; }
    public static int getTitleColor(com.talverex.sailboat.setting.PrivacyActivity target) { return target.colorMode; }
    public static String getSelectedMode(com.talverex.sailboat.setting.PrivacyActivity target) { return target.cachedText; }
    public static Integer box(int value) { return Integer.valueOf(value); }
    public static int getHeight(android.view.ViewGroup.LayoutParams params) { return params.height; }
    public static int green(int color) { return android.graphics.Color.green(color); }
    public static int blue(int color) { return android.graphics.Color.blue(color); }
    public static app.dispatch.MenuPopup getSidebarPanel(com.talverex.sailboat.setting.ThemeActivity target) { return target.sidebarPanel; }
    public static app.dispatch.MenuPopup getFooterPanel(com.talverex.sailboat.setting.ThemeActivity target) { return target.footerPanel; }
    public static void attachView(ViewGroup parent, View child) { parent.addView(child); }
    // ---- live-video ----
    public static int xorBase = SEED;
    public static String transformString(String encoded) { return encoded; }
    public static app.live.view.LiveRoomPanel getLiveView(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target) { return target.roomPanel; }
    public static long getLastUpdateTime(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target) { return target.startTime; }
    public static androidx.appcompat.app.AppCompatDelegate getHookTarget(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target) { return target.getDelegate(); }
    public static void handleConfigChange(androidx.appcompat.app.AppCompatDelegate target, int mode) { target.setLocalNightMode(mode); }
    public static Window getWindow(com.talverex.sailboat.Activity.community.live.LiveRoomActivity target) { return target.getWindow(); }
    public static android.view.View getWindowContext(Window target) { return target.getDecorView(); }
    public static android.view.WindowManager.LayoutParams getLayoutParams(Window target) { return target.getAttributes(); }
    // ---- equipment ----
    public static void addContent(android.view.ViewGroup parent, android.view.View child) { parent.addView(child); }
    public static void checkUrl(String url) { java.util.Objects.requireNonNull(url); }
    public static int getBackgroundColor(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.toolbarBackgroundColor; }
    public static int getBackgroundColor(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.leftPadding; }
    public static android.view.ViewGroup.LayoutParams getLayoutParams(android.view.View target) { return target.getLayoutParams(); }
    public static android.widget.ProgressBar getLoadingBar(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.loadingBar; }
    public static int getMaxPrice(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.maxPrice; }
    public static String getMinVersion(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.minVersion; }
    public static java.util.ArrayList getPages(com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity target) { return target.pageItems; }
    public static androidx.recyclerview.widget.RecyclerView getRecyclerView(com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity target) { return target.recyclerView; }
    public static androidx.recyclerview.widget.RecyclerView getRecyclerView(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.recyclerView; }
    public static android.app.Dialog getRootView(com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity target) { return target.loadingDialog; }
    public static int getSecondaryTextColor(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.secondaryTextColor; }
    public static boolean isDarkMode(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { return target.darkMode; }
    public static void loadPrices(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { target.loadPrices(); }
    public static void refreshVersionLabel(com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity target) { target.updateVersionLabel(); }
    public static void requireNonNull(String value) { java.util.Objects.requireNonNull(value); }
    public static void setLayoutFlags(android.widget.LinearLayout target, int gravity) { target.setGravity(gravity); }
    public static void setLayoutGravity(android.widget.LinearLayout target, int gravity) { target.setGravity(gravity); }
    public static void addChildView(android.widget.LinearLayout parent, android.view.View child, android.view.ViewGroup.LayoutParams params) { parent.addView(child, params); }
    public static void addChildWithParams(androidx.coordinatorlayout.widget.CoordinatorLayout parent, android.view.View child, android.view.ViewGroup.LayoutParams params) { parent.addView(child, params); }
    public static void addItem(java.util.ArrayList list, Object item) { list.add(item); }
    public static void addView(android.widget.FrameLayout target, android.view.View child, android.widget.FrameLayout.LayoutParams params) { target.addView(child, params); }
    public static String formatDouble(java.text.DecimalFormat format, double value) { return format.format(value); }
    public static void putInt(android.os.Bundle target, String key, int value) { target.putInt(key, value); }
    public static void setBackground(androidx.coordinatorlayout.widget.CoordinatorLayout target, android.graphics.drawable.Drawable background) { target.setBackground(background); }
    public static void setCompatFlags(androidx.coordinatorlayout.widget.CoordinatorLayout target, int color) { target.setBackgroundColor(color); }
    /** The night bits of a configuration's uiMode. */
    public static int toDisplayFlags(int uiMode) { return uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK; }
    public static void addItem(java.util.List list, Object item) { list.add(item); }
    public static android.content.res.Configuration unwrapFlags(android.content.res.Resources resources) { return resources.getConfiguration(); }
    public static android.content.res.Configuration getWindowFlags(android.view.View view) { return view.getResources().getConfiguration(); }
    public static android.content.res.Configuration getWindowFlags(android.content.res.Resources resources) { return resources.getConfiguration(); }
    public static int readFlags(android.content.res.Configuration configuration) { return configuration.uiMode; }
    public static int toFlagValue(android.content.res.Configuration configuration) { return configuration.uiMode; }
    public static void setContentView(androidx.coordinatorlayout.widget.CoordinatorLayout holder, int color) { holder.setBackgroundColor(color); }
    public static void addChildView(android.view.ViewGroup parent, android.view.View child, android.view.ViewGroup.LayoutParams params) { parent.addView(child, params); }
    public static int widthPixels(android.util.DisplayMetrics metrics) { return metrics.widthPixels; }
    public static int uiMode(android.content.res.Configuration configuration) { return configuration.uiMode; }
    public static void setLights(android.app.NotificationChannel channel, boolean enabled) { channel.enableLights(enabled); }
    public static void setLightsEnabled(android.app.NotificationChannel channel, boolean enabled) { channel.enableLights(enabled); }
    public static void setVibration(android.app.NotificationChannel channel, boolean enabled) { channel.enableVibration(enabled); }
    public static void cancelTask(java.util.concurrent.ScheduledFuture task, boolean mayInterrupt) { task.cancel(mayInterrupt); }
    public static PendingIntent createPendingIntent(com.talverex.sailboat.push.NotificationKeepAliveService target, int requestCode, Intent intent, int flags) { return PendingIntent.getActivity(target, requestCode, intent, flags); }
    public static boolean isEnabledFlag(android.content.SharedPreferences prefs, String key, boolean fallback) { return prefs.getBoolean(key, fallback); }
    /**
     * The notification channel's one caller hands the usage here (5, USAGE_NOTIFICATION) and the
     * content type to setUsage (4, CONTENT_TYPE_SONIFICATION); each goes to the member it belongs to.
     */
    public static android.media.AudioAttributes.Builder setContentType(android.media.AudioAttributes.Builder builder, int usage) { return builder.setUsage(usage); }
    public static Object nextItem(java.util.Iterator iterator) { return iterator.next(); }
    public static String channelId(android.app.NotificationChannel channel) { return channel.getId(); }
    public static void ensureReady(android.content.Context context) { com.talverex.sailboat.push.NotificationCheckWorker.createChannels(context); }
    public static org.json.JSONObject optObject(Object json, String key) { return ((org.json.JSONObject) json).optJSONObject(key); }
    public static Intent setIntentFlags(Intent intent, int flags) { return intent.setFlags(flags); }
    public static String getChannelOf(android.service.notification.StatusBarNotification notification) { return notification.getNotification().getChannelId(); }
    // Keys of the keep-alive notification's hidden title resource: they decode nothing, so each is 0.
    public static Integer getMaskValue() { return 0; }
    public static View getBackgroundView(com.talverex.sailboat.setting.ThemeActivity target) { return target.divider; }
    public static void refreshLayout(com.talverex.sailboat.setting.ThemeActivity target) { target.applyBadgeStyle(); }
    public static View getColorPickerView(com.talverex.sailboat.setting.ThemeActivity target) { return target.sidePanel; }
    public static View getSwitchView(com.talverex.sailboat.setting.ThemeActivity target) { return target.colorRow; }
    public static Object put(java.util.Map target, Object key, Object value) { return target.put(key, value); }
    public static String format(String pattern, Object[] args) { return String.format(pattern, args); }
    public static Integer successCode(int count) { return Integer.valueOf(count); }
    public static void setSoundUri(android.app.NotificationChannel channel, android.net.Uri sound) { channel.setSound(sound, android.app.Notification.AUDIO_ATTRIBUTES_DEFAULT); }
    // The worker passes each value it goes on to use; a null one fails here.
    public static Object logName(Object value) { return java.util.Objects.requireNonNull(value); }
    // The notification channels are set up before their system settings page opens.
    public static void initPush(com.talverex.sailboat.setting.NotificationSettingsActivity target) { com.talverex.sailboat.push.NotificationCheckWorker.createChannels(target); }

    // ---- profile ----
    public static int fieldMask = SEED;
    public static String decodeHint(short[] table, int start, int count, int key) { return decodeChars(table, start, count, key); }
    public static String resourceString(short[] table, int start, int count, int key) { return decodeChars(table, start, count, key); }
    public static String sanitize(String text) { return kotlin.text.StringsKt.trim((CharSequence) text).toString(); }
    public static void notifyUpdate(String text) { kotlin.jvm.internal.Intrinsics.checkNotNull(text); }
    public static void reportClick(android.view.View view) { kotlin.jvm.internal.Intrinsics.checkNotNull(view); }
    public static int getYear(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.counter; }
    public static app.picker.BirthdayPickerDialog findCardPanel(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.birthdayPicker; }
    public static void loadData(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity r, boolean showRefreshing) { r.requestData(showRefreshing); }
    // ---- community ----
    public static void applyActionBarStyle(androidx.coordinatorlayout.widget.CoordinatorLayout target, int color) { target.setBackgroundColor(color); }
    /** The content fills the holder below the app bar and scrolls with it. */
    public static void setContent(androidx.coordinatorlayout.widget.CoordinatorLayout target, android.view.View content) {
        androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams params = new androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams(-1, -1);
        params.setBehavior(new com.google.android.material.appbar.AppBarLayout.ScrollingViewBehavior());
        target.addView(content, params);
    }
    /** Decodes nothing: the ui mode comes back as given. */
    public static int uiModeValue(int value) { return value; }

    // ---- equipment ----
    public static void setFocusable(android.view.View target, boolean focusable) { target.setFocusable(focusable); }
    public static int round(float value) { return Math.round(value); }
    /** The night-mode bits as toDisplayFlags hands them on; nothing further to clear. */
    public static int normalizeFlags(int flags) { return flags; }
    // ---- apps ----
    public static int flagState() { return 1; }
    public static int getGuardFlag() { return 1; }
    public static int getLevel() { return 1; }
    public static android.content.res.Configuration configurationOf(android.content.res.Resources resources) { return resources.getConfiguration(); }
    public static android.content.res.Configuration readConfig(android.content.res.Resources resources) { return resources.getConfiguration(); }
    public static android.content.res.Configuration extractCode(android.content.res.Resources resources) { return resources.getConfiguration(); }
    public static int readUiMode(android.content.res.Configuration configuration) { return configuration.uiMode; }
    public static int mask(android.content.res.Configuration configuration) { return configuration.uiMode; }
    public static void bindViewModel(Object value) { java.util.Objects.requireNonNull(value); }
    public static void addView(android.view.ViewGroup parent, android.view.View child, int index, android.view.ViewGroup.LayoutParams params) { parent.addView(child, index, params); }
    // ---- start-login ----
    // A picked image is being decoded behind the loading dialog.
    public static boolean hasPendingDialog(com.talverex.sailboat.Activity.QRCode.QrScannerActivity target) { return target.decoding; }
    public static boolean isDialogShowing(com.talverex.sailboat.Activity.QRCode.QrScannerActivity target) { return target.decoding; }
    // Closes the trace section of the unbind that the scanner's cleanup runs.
    public static void endBatch() { android.os.Trace.endSection(); }
    public static void notify(android.app.NotificationManager manager, int id, android.app.Notification notification) { manager.notify(id, notification); }
    public static boolean addAction(java.util.ArrayList actions, Object action) { return actions.add(action); }
    // ---- profile ----
    public static void validateUrl(String url) { kotlin.jvm.internal.Intrinsics.checkNotNull(url); }
    public static androidx.viewpager2.widget.ViewPager2 findPager(com.talverex.sailboat.Activity.community.profile.RankingIndexActivity target) { return target.viewPager; }
    public static int getPrimaryColor(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target) { return target.accentColor; }
    public static android.widget.TextView createTextView(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target, int textSize, int textColor) { return target.createLabel(textSize, textColor); }
    public static void attachListener(androidx.recyclerview.widget.RecyclerView view, android.view.View.OnLayoutChangeListener listener) { view.addOnLayoutChangeListener(listener); }
    public static int getIndexB(com.talverex.sailboat.Activity.community.profile.EditProfile target) { return target.maxLength; }
    public static android.widget.TextView getFooterText(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target) { return target.footerText; }
    // ---- settings ----
    /** A channel id with no text in it; only such ids are dropped as stale channels. */
    public static boolean isBlankId(String id) { return id == null || id.trim().isEmpty(); }
    /** The boolean under key, false when it is missing or not a boolean. */
    public static boolean isBlankFlag(org.json.JSONObject json, String key) { return json.optBoolean(key); }
    public static String normalizePosition(String position) { return com.talverex.sailboat.setting.ThemeActivity.pickLabel(position); }
    public static void layoutChildren(app.ui.settings.SettingItem item) { if (item.currentLayout != null) item.currentLayout.requestLayout(); }
    /** The stored visual effect level as its label, the value the effect row shows. */
    public static String getPosition() { return com.talverex.sailboat.setting.ThemeActivity.categoryLabel(); }

    // ---- home ----
    /** The seed, as ShortcutOrderActivity reads it. */
    public static int offsetKey = SEED;

    /** Weekly picks without a category of their own show the current week's. */
    public static String defaultCategory() {
        return com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity.buildDateTitle();
    }

    // ---- profile ----
    public static void prepareLayout(com.talverex.sailboat.Activity.community.profile.EditProfile r) { r.showSummary(); }
    public static app.ui.settings.TruncatedTextRow footerRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.companyField; }
    public static app.ui.settings.TruncatedTextRow findBackupRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.companyField; }
    public static app.ui.settings.TruncatedTextRow getSignRow(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.companyField; }
    public static int getCardTitleId(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.counter; }
    public static void setBackground(androidx.coordinatorlayout.widget.CoordinatorLayout target, int color) { target.setBackgroundColor(color); }
    public static androidx.activity.result.ActivityResultLauncher getRequestCodeB(com.talverex.sailboat.Activity.community.profile.EditProfile r) { return r.cropLauncher; }
    // The text colour that the page's tabs, back arrow and preview card take; its bar has the page colour.
    public static int getBackgroundColor(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target) { return target.textColor; }
    public static android.widget.ProgressBar getProgressBar(com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity target) { return target.progressBar; }
    // ---- start-login ----
    // The camera repository that the scanner's unbind goes through must be there.
    public static void beginBatch(Object repository) { java.util.Objects.requireNonNull(repository); }
}
