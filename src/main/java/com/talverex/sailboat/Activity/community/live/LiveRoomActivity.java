/*
 * Runs a live video room screen: onCreate builds a LiveRoomPanel, wires its player, comment panel
 * and listeners, and restores the play url, room id, title and playback flag from the intent and
 * saved Bundle. Lifecycle callbacks share the activity's fields: onStart attaches and starts the
 * player and comment overlay, onStop cancels pending HTTP calls and stops player and comments, and
 * onDestroy also drops listener references. setFullscreen and setupSystemUi switch the panel, the
 * back callback, orientation and system-bar flags between modes. Most work goes through small
 * static helpers that cast an Object argument and call one member, each only when a guard value
 * from another class passes.
 */
package com.talverex.sailboat.Activity.community.live;

import app.adapter.BackPressHandler;

import live.LiveRoomTask;
import live.LongCallback;

import okhttp3.internal.connection.RealCall;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import androidx.core.view.SoftwareKeyboardControllerCompat;

import androidx.lifecycle.LifecycleOwner;

import app.media2.VideoPlaybackPolicy;

import app.insets.ApiLevel30InsetsController;
import app.insets.ApiLevel35InsetsController;
import app.insets.LegacyInsetsController;
import androidx.core.view.OneShotPreDrawListener;

import app.base.BaseActivity;

import app.live.view.CommentOverlay;
import app.live.view.DiscussionView;
import app.live.view.LiveRoomPanel;
import app.live.view.OnCommentSendListener;

import app.live.player.LivePlayerView;

import app.ui2.StatusBarUtils;

import app.ui3.EdgeToEdgeHelper;
import app.ui3.FlagController;
import app.ui3.OrientationUtils;

import app.upload.ForumClient;

import app.callbacks2.ActionDispatcher;


import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.function.LongConsumer;

/**
 * Activity state lives in public fields so the accessor classes can read and write it from
 * outside; the static helpers below take the panel, views or window as Object.
 */
public final class LiveRoomActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Read only through getStringTable; decodeTable calls take slices starting at offsets 0, 12,
     * 35, 54, 75, 97, 117, 140, 160 and 181 to build the intent and Bundle keys.
     */
    private static final short[] stringTable = {1517, 1512, 1527, 1508, 1455, 1523, 1518, 1518, 1516, 1455, 1512,
            1509, 2702, 2699, 2708, 2695, 2764, 2704, 2701, 2701, 2703, 2764, 2706, 2702, 2691, 2715, 2741, 2698,
            2695, 2700, 2736, 2695, 2691, 2694, 2715, 880, 885, 874, 889, 818, 878, 883, 883, 881, 818, 879, 872,
            878, 889, 893, 881, 841, 878, 880, 2092, 2089, 2102, 2085, 2158, 2098, 2095, 2095, 2093, 2158, 2096,
            2085, 2094, 2084, 2089, 2094, 2087, 2050, 2095, 2084, 2105, 2457, 2460, 2435, 2448, 2523, 2439, 2458,
            2458, 2456, 2523, 2437, 2448, 2459, 2449, 2460, 2459, 2450, 2491, 2458, 2459, 2454, 2448, 262, 259, 284,
            271, 324, 280, 261, 261, 263, 324, 268, 287, 262, 262, 281, 265, 280, 271, 271, 260, 936, 941, 946, 929,
            1002, 950, 939, 939, 937, 1002, 948, 936, 933, 957, 915, 940, 929, 938, 918, 929, 933, 928, 957, 2354,
            2359, 2344, 2363, 2416, 2348, 2353, 2353, 2355, 2416, 2360, 2347, 2354, 2354, 2349, 2365, 2348, 2363,
            2363, 2352, 3243, 3246, 3249, 3234, 3305, 3253, 3240, 3240, 3242, 3305, 3255, 3234, 3241, 3235, 3246,
            3241, 3232, 3205, 3240, 3235, 3262, 2203, 2206, 2177, 2194, 2265, 2181, 2200, 2200, 2202, 2265, 2183,
            2194, 2201, 2195, 2206, 2201, 2192, 2233, 2200, 2201, 2196, 2194};
    public String savedRoomId;
    /**
     * Chained assignment: savedTitle's initializer also sets savedRoomId, so both start with the
     * same defaultTitle() value; onCreate replaces them only when a saved Bundle exists.
     */
    public String savedTitle = savedRoomId = PhotographyAccessors.defaultTitle();
    public LiveRoomPanel roomPanel;
    /**
     * Holds whatever createCommentAdapter returned at construction: the ForumClient instance when
     * its guard passes, otherwise null; being final it cannot be set later.
     */
    public final ForumClient commentAdapter = createCommentAdapter();
    public final Handler uiHandler = new Handler(PhotographyAccessors.getMainLooper());
    /**
     * Task objects are built with this activity and a byte selector; onCreate creates further
     * LiveRoomTask instances with selectors 0 and 1 for other roles.
     */
    public final LiveRoomTask extras = new LiveRoomTask(this, (byte) 2);
    public final BackPressHandler fullscreenListener = new BackPressHandler(this, (byte) 2);
    public boolean hasLastCommentId;
    public long startTime;
    public boolean started;
    /**
     * Starts true and is overwritten in onCreate from the saved Bundle.
     */
    public boolean firstLaunch = true;
    /**
     * Set in onStop from the stop counter plus a computed offset.
     */
    public int lastStopTime;
    /**
     * Both calls are cancelled and nulled in onStop, so they never outlive a stopped activity.
     */
    public RealCall pendingTask;
    public RealCall secondaryTask;
    public boolean active;
    public long lastUpdateTime;
    public boolean hasPendingRefresh;
    public String roomId;
    public boolean connected;
    public boolean fullscreen;
    public int viewerCount;

    public LiveRoomActivity() {
        if (PhotographyAccessors.getXorKey() >= 0) {
            Long value = Long.valueOf(PhotographyAccessors.transformString("jf7woZEvKX"));
            System.out.println(value);
        }
    }

    // Switches the panel, back handling and orientation between fullscreen and normal layout.
    public final void setFullscreen(boolean isFullscreen) {
        // Returns early when the current fullscreen state already matches, so repeated calls do
        // not re-request orientation or touch the stored time.
        if (PhotographyAccessors.isFullscreen(this) == isFullscreen) {
            return;
        }
        fullscreen = isFullscreen;
        setPanelFullscreen(PushCallHelper.getLiveView(this), isFullscreen);
        // The back callback registered in onCreate is enabled only while fullscreen; in normal
        // layout the dispatcher skips it.
        setBackCallbackEnabled(PhotographyAccessors.getBackCallback(this), isFullscreen);
        if (isFullscreen) {
            LiveViewAccessors.setRequestedOrientation(this, StringDecoder.xorKey ^ 0x294);
        } else {
            // Leaving fullscreen reapplies the OrientationUtils policy instead of a fixed
            // orientation value.
            applyOrientationPolicy(this);
        }
        LiveViewAccessors.refreshLayout(this);
        // When the room is ready and the stored last-update time is above the value derived from
        // xorBase, setPlaybackPosition receives that value; times at or below it are left
        // unchanged.
        if (LiveViewAccessors.isRoomReady(this)) {
            long prev = PushCallHelper.getLastUpdateTime(this);
            long delay = 0x83L ^ PushCallHelper.xorBase;
            if (prev > delay) {
                PhotographyAccessors.setPlaybackPosition(this, delay);
            }
        }
    }

    /**
     * True only when the room is ready, the passed counter equals the current stop counter, and
     * the activity is neither paused nor detached; a caller holding an older counter value gets
     * false.
     */
    public final boolean canShowPanel(int initialState) {
        return LiveViewAccessors.isRoomReady(this)
                && initialState == LiveViewAccessors.getStopCounter(this)
                && !ActivityFieldAccessor.isPaused(this)
                && !PhotographyAccessors.isDetached(this);
    }

    // Lays the window out edge to edge and configures the system bars for the current mode.
    public final void setupSystemUi() {
        // Transparent bar colors (0) are set after edge-to-edge so content drawn under the bars
        // shows through.
        applyEdgeToEdge(PushCallHelper.getWindow(this));
        PushCallHelper.setStatusBarColor(PushCallHelper.getWindow(this), 0);
        PhotographyAccessors.setNavigationBarColor(PushCallHelper.getWindow(this), 0);
        int version = LiveViewAccessors.getSdkInt();
        // Contrast enforcement setters exist only from API 29, so older devices skip both calls.
        if (version >= 29) {
            setupWindowTransparency(PushCallHelper.getWindow(this));
            setWindowTransparent(PushCallHelper.getWindow(this));
        }
        Window w = PushCallHelper.getWindow(this);
        SoftwareKeyboardControllerCompat n = new SoftwareKeyboardControllerCompat(PushCallHelper.getWindowContext(PushCallHelper.getWindow(this)));
        int sdk = LiveViewAccessors.getSdkInt();
        FlagController controller;
        // Picks the insets controller by SDK level: 35 and up, 30 to 34, or the legacy one below
        // 30.
        if (sdk >= 35) {
            controller = new ApiLevel35InsetsController(w, n);
        } else if (sdk >= 30) {
            controller = new ApiLevel30InsetsController(w, n);
        } else {
            controller = new LegacyInsetsController(w, n);
        }
        // Active and checked are cleared and the controller reset before a mode is applied, so the
        // result does not depend on earlier settings.
        setFlagActive(controller, false);
        setFlagChecked(controller, false);
        resetFlag(controller);
        // The same computed flag value goes to setMode when fullscreen and to setPosition
        // otherwise.
        boolean isFullscreen = PhotographyAccessors.isFullscreen(this);
        int flagValue = StringDecoder.xorKey ^ 0x95;
        if (isFullscreen) {
            setFlagMode(controller, flagValue);
        } else {
            setFlagPosition(controller, flagValue);
        }
    }

    @Override
    public final void attachBaseContext(Context baseContext) {
        // Runs before super.attachBaseContext, so the hook target is configured before the base
        // context is in place.
        PushCallHelper.handleConfigChange(PushCallHelper.getHookTarget(this), PushCallHelper.xorBase ^ 0x81);
        super.attachBaseContext(baseContext);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relays out after the configuration change has been applied by super.
        LiveViewAccessors.refreshLayout(this);
        if (PhotographyAccessors.getXorKey() >= 0) {
            long parsed = Long.parseLong(ActivityFieldAccessor.transformString("baUiSoqXWFvgk5uM6HV"));
            System.out.println(parsed);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation policy is applied before the panel is built so the first layout uses it.
        applyOrientationPolicy(this);
        // The panel is created and stored in roomPanel here, before any accessor reads it.
        // hasLastCommentId is true only for an id above zero.
        hasLastCommentId = getLastCommentId(roomPanel = new LiveRoomPanel(this)) > 0L;
        // The start time comes from a long intent extra; a missing extra yields 0.
        startTime = PhotographyAccessors.getLongExtra(
                ActivityFieldAccessor.getIntent(this),
                StringDecoder.decodeTable(getStringTable(), 0, 0xFFFFFEA5 ^ PhotographyAccessors.xorSeed, 1409),
                0L);
        // True when there is no saved state; otherwise read from the Bundle, defaulting to true
        // when the key is absent.
        firstLaunch = savedInstanceState == null
                || ActivityFieldAccessor.getBoolean(
                        savedInstanceState,
                        LiveViewAccessors.decodeTable(getStringTable(), 12, 0x94 ^ PushCallHelper.xorBase, 2786),
                        true);
        // The play url from the intent is applied only when the stored last-update time is zero or
        // negative; a positive time skips reloading it.
        if (PushCallHelper.getLastUpdateTime(this) <= 0L) {
            setPlayUrl(PushCallHelper.getLiveView(this),
                    LiveViewAccessors.getStringExtra(
                            ActivityFieldAccessor.getIntent(this),
                            PhotographyAccessors.decodeTable(getStringTable(), 35, 0xFFFFFEBA ^ PhotographyAccessors.xorSeed, 796)),
                    LiveViewAccessors.isAutoPlay(this));
        }
        // Room id and title are restored only from saved state, each falling back to
        // defaultTitle(), the same value the field initializers use.
        if (savedInstanceState != null) {
            String roomIdKey = PushCallHelper.decodeTable(getStringTable(), 54, 0xFFFFFF64 ^ ActivityFieldAccessor.xorKey, 2112);
            String defaultRoom = PhotographyAccessors.defaultTitle();
            savedRoomId = PushCallHelper.getBundleString(savedInstanceState, roomIdKey, defaultRoom);
            savedTitle = PushCallHelper.getBundleString(savedInstanceState,
                    LiveViewAccessors.decodeTable(getStringTable(), 75, 0x284 ^ StringDecoder.xorKey, 2549),
                    defaultRoom);
        }
        // Discussion starts disabled; the listeners below are attached before the panel is handed
        // to attachLiveView.
        setDiscussionEnabled(PushCallHelper.getLiveView(this), false);
        // User clicks go to a LongCallback, received as a LongConsumer; sends go to an
        // ActionDispatcher and fullscreen clicks to a LiveRoomTask used as a Runnable.
        setUserClickListener(PushCallHelper.getLiveView(this), new LongCallback(this, (byte) 0));
        setSendCommentListener(PushCallHelper.getLiveView(this), new ActionDispatcher(this, (byte) 11));
        setFullscreenClickListener(PushCallHelper.getLiveView(this), new LiveRoomTask(this, (byte) 0));
        LiveViewAccessors.attachLiveView(this, PushCallHelper.getLiveView(this));
        // The activity is the LifecycleOwner, so the dispatcher removes this callback once the
        // activity is destroyed.
        registerBackCallback(getBackPressDispatcher(this), PhotographyAccessors.getBackCallback(this), this);
        applyStatusBar(this, true, 0);
        // Display cutout mode exists from API 28; the params are written back through
        // setWindowParams so the window applies the change.
        if (LiveViewAccessors.getSdkInt() >= 28) {
            WindowManager.LayoutParams wmlp =
                    PushCallHelper.getLayoutParams(PushCallHelper.getWindow(this));
            applyWindowParams(wmlp);
            PhotographyAccessors.setWindowParams(PushCallHelper.getWindow(this), wmlp);
        }
        // Playback is enabled only when the saved Bundle holds this flag as true; a missing key
        // counts as false.
        if (savedInstanceState != null
                && ActivityFieldAccessor.getBoolean(
                        savedInstanceState,
                        LiveViewAccessors.decodeTable(getStringTable(), 97, 0xFFFFFEBD ^ PhotographyAccessors.xorSeed, 362),
                        false)) {
            LiveViewAccessors.setPlaybackEnabled(this, true);
        }
        // A LiveRoomTask with selector 1 is registered as a back-press callback on the window's
        // context.
        ActivityFieldAccessor.addOnBackPressedCallback(
                PushCallHelper.getWindowContext(PushCallHelper.getWindow(this)),
                new LiveRoomTask(this, (byte) 1));
    }

    @Override
    public final void onDestroy() {
        LiveRoomPanel panel = PushCallHelper.getLiveView(this);
        // Listener references are cleared so the panel and comment view stop calling into this
        // destroyed activity.
        panel.userClickListener = null;
        setCommentRunning(getOverlay(panel), false);
        DiscussionView dv = getCommentPanel(panel);
        dv.loadPending = false;
        hideComments(dv);
        OneShotPreDrawListener scrollTask = getPendingScrollTask(dv);
        // A pending pre-draw scroll listener is detached and the field cleared only when one
        // exists.
        if (scrollTask != null) {
            releaseViewHelper(scrollTask);
            dv.pendingScrollTask = null;
        }
        dv.autoScrolling = false;
        stopScroll(getRecyclerView(dv));
        // Unlike onStop, teardown here also locks comments and clears the send and click
        // listeners.
        dv.commentsLocked = true;
        dv.sendListener = null;
        dv.userClickListener = null;
        // The player is stopped before super.onDestroy so playback ends while the views are still
        // intact.
        stopPlayer(getPlayer(panel));
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the playing state, fullscreen flag, saved count and saved position under keys from
        // the table; onCreate reads the playback and fullscreen-related keys back.
        boolean playing = isPlayWhenReady(PushCallHelper.getLiveView(this));
        ActivityFieldAccessor.putBoolean(outState,
                PushCallHelper.decodeTable(getStringTable(), 117, PushCallHelper.xorBase ^ 0x94, 964),
                playing);
        ActivityFieldAccessor.putBoolean(outState,
                PhotographyAccessors.decodeTable(getStringTable(), 140, 0xFFFFFEBD ^ PhotographyAccessors.xorSeed, 2398),
                PhotographyAccessors.isFullscreen(this));
        ActivityFieldAccessor.putValue(outState,
                PushCallHelper.decodeTable(getStringTable(), 160, 0xFFFFFF64 ^ ActivityFieldAccessor.xorKey, 3271),
                LiveViewAccessors.getSavedCount(this));
        ActivityFieldAccessor.putValue(outState,
                LiveViewAccessors.decodeTable(getStringTable(), 181, 0xFFFFFE37 ^ LiveViewAccessors.xorKey, 2295),
                ActivityFieldAccessor.getSavedPosition(this));
        // super is called after the puts so its own state is added to the same Bundle.
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        LiveRoomPanel panel = PushCallHelper.getLiveView(this);
        LivePlayerView playerView = getPlayer(panel);
        // Attachment happens once per player: the attached flag is set first, so later onStart
        // calls skip this block.
        if (!isAttached(playerView)) {
            playerView.attached = true;
            playerView.controlsShown = true;
            // The player's visibility action is queued with VideoPlaybackPolicy before playback
            // starts.
            addPendingTask(getVisibilityAction(playerView));
            startPlayer(playerView);
            refreshPlayerUi(playerView);
        }
        DiscussionView dv = getCommentPanel(panel);
        dv.loadPending = true;
        // Jumps to the newest comment only when comments were restored.
        if (isCommentsRestored(dv)) {
            scrollToBottom(dv, false);
        }
        // The overlay resumes here and is paused again in onStop and onDestroy.
        setCommentRunning(getOverlay(panel), true);
        started = true;
        // Resets the stored playback position to a value derived from xorSeed each time the
        // activity starts.
        PhotographyAccessors.setPlaybackPosition(this, 0xFFFFFFFFFFFFFEA9L ^ PhotographyAccessors.xorSeed);
    }

    @Override
    public final void onStop() {
        started = false;
        // Records the stop counter plus a computed offset.
        lastStopTime = LiveViewAccessors.getStopCounter(this)
                + (StringDecoder.xorKey ^ 0x293);
        // Removes the delayed callback posted by postHideDelayed, which uses the same handler and
        // callback getters, so it cannot fire while stopped.
        ActivityFieldAccessor.removeCallbacks(PushCallHelper.getUiHandler(this), ActivityFieldAccessor.getBackPressCallback(this));
        // Each pending HTTP call is cancelled only if present; the fields are then nulled
        // together.
        RealCall task = LiveViewAccessors.getPendingTask(this);
        if (task != null) {
            cancelRequest(task);
        }
        RealCall task2 = ActivityFieldAccessor.getSecondaryTask(this);
        if (task2 != null) {
            cancelRequest(task2);
        }
        pendingTask = null;
        secondaryTask = null;
        active = false;
        // Comment sending is switched off before the overlay and comment panel are paused.
        setCommentSending(PushCallHelper.getLiveView(this), false);
        // Same comment and scroll teardown as onDestroy, but listeners stay attached and comments
        // are not locked, so onStart can resume them.
        LiveRoomPanel panel = PushCallHelper.getLiveView(this);
        setCommentRunning(getOverlay(panel), false);
        DiscussionView dv = getCommentPanel(panel);
        dv.loadPending = false;
        hideComments(dv);
        OneShotPreDrawListener scrollTask = getPendingScrollTask(dv);
        if (scrollTask != null) {
            releaseViewHelper(scrollTask);
            dv.pendingScrollTask = null;
        }
        dv.autoScrolling = false;
        stopScroll(getRecyclerView(dv));
        stopPlayer(getPlayer(panel));
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Layout is refreshed only on gaining focus, not on losing it.
            LiveViewAccessors.refreshLayout(this);
        }
    }

    /**
     * Returns the activity's OnBackPressedDispatcher, or null when the guard fails.
     */
    public static OnBackPressedDispatcher getBackPressDispatcher(Object obj) {
        if (PushCallHelper.opaqueValue() >= 0) return ((ComponentActivity) obj).getOnBackPressedDispatcher();
        return null;
    }

    /**
     * Any earlier post of the callback is removed first, so at most one is pending. Example:
     * delayMs 3000 with a ready room, last time 5 and not paused posts it; last time 0 only
     * removes it.
     */
    public final void postHideDelayed(long delayMs) {
        Handler handler = PushCallHelper.getUiHandler(this);
        LiveRoomTask cb = ActivityFieldAccessor.getBackPressCallback(this);
        ActivityFieldAccessor.removeCallbacks(handler, cb);
        if (LiveViewAccessors.isRoomReady(this)) {
            long last = PushCallHelper.getLastUpdateTime(this);
            if (last > 0 && !ActivityFieldAccessor.isPaused(this)) {
                PushCallHelper.postDelayed(handler, cb, delayMs);
            }
        }
        if (LiveViewAccessors.opaqueValue() <= 0) {
            long parsed = Long.parseLong(ActivityFieldAccessor.transformString("jQ8v1IRnZz69Xbqkb9LKdzN"));
            System.out.println(parsed);
        }
    }

    /**
     * Argument order is dispatcher, callback, then lifecycle owner, matching the call in onCreate.
     */
    public static void registerBackCallback(Object obj, Object obj2, Object obj3) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((OnBackPressedDispatcher) obj).addCallback((LifecycleOwner) obj3, (OnBackPressedCallback) obj2);
        }
    }

    /**
     * Returns the panel's comment view, or null when the guard fails.
     */
    public static DiscussionView getCommentPanel(Object obj) {
        if (StringDecoder.opaqueValue() >= 0) return ((LiveRoomPanel) obj).commentPanel;
        return null;
    }

    public static void setSendCommentListener(Object obj, Object obj2) {
        if (StringDecoder.opaqueValue() > 0) {
            ((LiveRoomPanel) obj).setOnSendCommentListener((OnCommentSendListener) obj2);
        }
        if (StringDecoder.opaqueValue() <= 0) {
            Integer value = Integer.valueOf(PushCallHelper.transformString("PkejAM5dyLtO8mal"));
            System.out.println(value);
        }
    }

    /**
     * Yields the ForumClient singleton only when getXorKey() is negative, otherwise null.
     */
    public static ForumClient createCommentAdapter() {
        if (PhotographyAccessors.getXorKey() < 0) return ForumClient.getInstance();
        return null;
    }

    public static void applyOrientationPolicy(Object obj) {
        if (PushCallHelper.opaqueValue() >= 0) {
            OrientationUtils.applyOrientationPolicy((Activity) obj);
        }
        if (PhotographyAccessors.getXorKey() >= 0) {
            long parsed = Long.parseLong(ActivityFieldAccessor.transformString("JW"));
            System.out.println(parsed);
        }
    }

    /**
     * Reports the panel's playWhenReady, or false when the guard fails; onSaveInstanceState stores
     * this value.
     */
    public static boolean isPlayWhenReady(Object obj) {
        if (LiveViewAccessors.opaqueValue() >= 0) return ((LiveRoomPanel) obj).getPlayWhenReady();
        return false;
    }

    /**
     * Returns 0 when the guard fails, which makes hasLastCommentId false in onCreate.
     */
    public static long getLastCommentId(Object obj) {
        if (LiveViewAccessors.opaqueValue() > 0) return ((LiveRoomPanel) obj).getLastCommentId();
        return 0;
    }

    public static void applyEdgeToEdge(Object obj) {
        if (PushCallHelper.opaqueValue() > 0) {
            EdgeToEdgeHelper.applyEdgeToEdge((Window) obj);
        }
    }

    /**
     * Starts or pauses the comment overlay; called with true in onStart and false in onStop and
     * onDestroy.
     */
    public static void setCommentRunning(Object obj, boolean z) {
        if (LiveViewAccessors.opaqueValue() >= 0) {
            ((CommentOverlay) obj).setRunning(z);
        }
    }

    /**
     * Hands out the shared table when getXorKey() is negative, otherwise null.
     */
    public static short[] getStringTable() {
        if (PhotographyAccessors.getXorKey() < 0) return stringTable;
        return null;
    }

    public static void setFlagChecked(Object obj, boolean z) {
        if (PushCallHelper.opaqueValue() >= 0) {
            ((FlagController) obj).setChecked(z);
        }
    }

    /**
     * Turns off the status-bar contrast scrim so the transparent color set earlier stays visible.
     */
    public static void setupWindowTransparency(Object obj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((Window) obj).setStatusBarContrastEnforced(false);
        }
        if (PhotographyAccessors.getXorKey() >= 0) {
            double parsed = Double.parseDouble(PhotographyAccessors.transformString("1bqexFfj"));
            System.out.println(parsed);
        }
    }

    public static void setUserClickListener(Object obj, Object obj2) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((LiveRoomPanel) obj).setOnUserClickListener((LongConsumer) obj2);
        }
        if (ActivityFieldAccessor.opaqueValue() <= 0) {
            Float value = Float.valueOf(PushCallHelper.transformString("nWooadvxlQCu"));
            System.out.println(value);
        }
    }

    public static void setFullscreenClickListener(Object obj, Object obj2) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((LiveRoomPanel) obj).setOnFullscreenClickListener((Runnable) obj2);
        }
    }

    /**
     * Detaches the one-shot pre-draw listener from its view before the field holding it is
     * cleared.
     */
    public static void releaseViewHelper(Object obj) {
        if (PushCallHelper.opaqueValue() > 0) {
            ((OneShotPreDrawListener) obj).removeListener();
        }
    }

    public static void hideComments(Object obj) {
        if (PushCallHelper.opaqueValue() >= 0) {
            ((DiscussionView) obj).hideCommentInput();
        }
    }

    public static void startPlayer(Object obj) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((LivePlayerView) obj).startPlayback();
        }
        if (PhotographyAccessors.getXorKey() >= 0) {
            Double value = Double.valueOf(PhotographyAccessors.transformString("Z7k4q6DLHDLlxWL4owFfy"));
            System.out.println(value);
        }
    }

    public static Runnable getVisibilityAction(Object obj) {
        if (PushCallHelper.opaqueValue() > 0) return ((LivePlayerView) obj).wifiPolicyListener;
        return null;
    }

    /**
     * Queues the Runnable with VideoPlaybackPolicy when its guard passes.
     */
    public static void addPendingTask(Object obj) {
        if (StringDecoder.opaqueValue() > 0) {
            VideoPlaybackPolicy.addPendingTask((Runnable) obj);
        }
        if (LiveViewAccessors.opaqueValue() <= 0) {
            Long value = Long.valueOf(PushCallHelper.transformString("RozQbsSUp35LDZjGv1u1U"));
            System.out.println(value);
        }
    }

    public static void setDiscussionEnabled(Object obj, boolean z) {
        if (LiveViewAccessors.opaqueValue() > 0) {
            ((LiveRoomPanel) obj).setDiscussionEnabled(z);
        }
    }

    public static void refreshPlayerUi(Object obj) {
        if (PushCallHelper.opaqueValue() > 0) {
            ((LivePlayerView) obj).updateUi();
        }
    }

    public static void setCommentSending(Object obj, boolean z) {
        if (PushCallHelper.opaqueValue() > 0) {
            ((LiveRoomPanel) obj).setCommentSending(z);
        }
    }

    public static void applyStatusBar(Object obj, boolean z, int i) {
        if (PushCallHelper.opaqueValue() > 0) {
            StatusBarUtils.setStatusBar((Activity) obj, z, i);
        }
    }

    public static void setFlagPosition(Object obj, int i) {
        if (StringDecoder.opaqueValue() >= 0) {
            ((FlagController) obj).setPosition(i);
        }
        if (ActivityFieldAccessor.opaqueValue() <= 0) {
            int parsed = Integer.parseInt(PhotographyAccessors.transformString("bazL9oOYeV9C1eeB9WsU5DFmd"));
            System.out.println(parsed);
        }
    }

    /**
     * SHORT_EDGES lets the window extend into cutout areas on the short screen edges.
     */
    public static void applyWindowParams(Object obj) {
        if (LiveViewAccessors.opaqueValue() >= 0) {
            ((WindowManager.LayoutParams) obj).layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * Returns false when the guard fails, which makes onStart take the attach path.
     */
    public static boolean isAttached(Object obj) {
        if (StringDecoder.opaqueValue() > 0) return ((LivePlayerView) obj).attached;
        return false;
    }

    public static void setFlagMode(Object obj, int i) {
        if (StringDecoder.opaqueValue() >= 0) {
            ((FlagController) obj).setMode(i);
        }
    }

    public static RecyclerView getRecyclerView(Object obj) {
        if (StringDecoder.opaqueValue() >= 0) return ((DiscussionView) obj).recyclerView;
        return null;
    }

    /**
     * Returns the panel's player view, or null when the guard fails.
     */
    public static LivePlayerView getPlayer(Object obj) {
        if (PushCallHelper.opaqueValue() >= 0) return ((LiveRoomPanel) obj).player;
        return null;
    }

    public static void scrollToBottom(Object obj, boolean z) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((DiscussionView) obj).scrollToBottom(z);
        }
        if (PushCallHelper.opaqueValue() <= 0) {
            Double value = Double.valueOf(ActivityFieldAccessor.transformString("Syih13qmI"));
            System.out.println(value);
        }
    }

    public static void stopPlayer(Object obj) {
        if (LiveViewAccessors.opaqueValue() >= 0) {
            ((LivePlayerView) obj).stopPlayback();
        }
    }

    public static void setFlagActive(Object obj, boolean z) {
        if (PushCallHelper.opaqueValue() >= 0) {
            ((FlagController) obj).setActive(z);
        }
    }

    public static void setPanelFullscreen(Object obj, boolean z) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((LiveRoomPanel) obj).setFullscreen(z);
        }
    }

    /**
     * Returns null either when no scroll is pending or when the guard fails; callers treat both as
     * nothing to release.
     */
    public static OneShotPreDrawListener getPendingScrollTask(Object obj) {
        if (StringDecoder.opaqueValue() > 0) return ((DiscussionView) obj).pendingScrollTask;
        return null;
    }

    public static boolean isCommentsRestored(Object obj) {
        if (PushCallHelper.opaqueValue() > 0) return ((DiscussionView) obj).commentsRestored;
        return false;
    }

    public static void stopScroll(Object obj) {
        if (PushCallHelper.opaqueValue() > 0) {
            ((RecyclerView) obj).stopScroll();
        }
    }

    /**
     * Turns off the navigation-bar contrast scrim, the counterpart of setupWindowTransparency.
     */
    public static void setWindowTransparent(Object obj) {
        if (LiveViewAccessors.opaqueValue() >= 0) {
            ((Window) obj).setNavigationBarContrastEnforced(false);
        }
    }

    public static void resetFlag(Object obj) {
        if (PhotographyAccessors.getXorKey() < 0) {
            ((FlagController) obj).reset();
        }
        if (PushCallHelper.opaqueValue() <= 0) {
            Long value = Long.decode(LiveViewAccessors.transformString("SMV"));
            System.out.println(value);
        }
    }

    /**
     * Cancels the OkHttp call; an in-flight call then completes with an IOException in its
     * callback instead of a response.
     */
    public static void cancelRequest(Object obj) {
        if (LiveViewAccessors.opaqueValue() >= 0) {
            ((RealCall) obj).cancel();
        }
        if (PushCallHelper.opaqueValue() <= 0) {
            Float value = Float.valueOf(PhotographyAccessors.transformString("aDWaoSHqNHrk"));
            System.out.println(value);
        }
    }

    /**
     * Returns the panel's comment overlay, or null when the guard fails.
     */
    public static CommentOverlay getOverlay(Object obj) {
        if (PushCallHelper.opaqueValue() > 0) return ((LiveRoomPanel) obj).overlay;
        return null;
    }

    /**
     * Passes the url and the auto-play flag to the panel in one call.
     */
    public static void setPlayUrl(Object obj, Object obj2, boolean z) {
        if (StringDecoder.opaqueValue() >= 0) {
            ((LiveRoomPanel) obj).setPlayUrl((String) obj2, z);
        }
        if (PushCallHelper.opaqueValue() <= 0) {
            double parsed = Double.parseDouble(PhotographyAccessors.transformString("w9Z99pk5CaqP7qaUgxo"));
            System.out.println(parsed);
        }
    }

    /**
     * A disabled OnBackPressedCallback stays registered but is skipped by the dispatcher until it
     * is enabled again.
     */
    public static void setBackCallbackEnabled(Object obj, boolean z) {
        if (PushCallHelper.opaqueValue() > 0) {
            ((OnBackPressedCallback) obj).setEnabled(z);
        }
        if (StringDecoder.opaqueValue() <= 0) {
            Double value = Double.valueOf(LiveViewAccessors.transformString("orKyjoCW2h6PmnWsGTO"));
            System.out.println(value);
        }
    }

}
