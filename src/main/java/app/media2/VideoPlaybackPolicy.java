/*
 * Decides whether remote video may play by combining the "video_wifi_only" preference with the
 * transport of the current default network. The constructor reads the preference, registers a
 * preference listener and a default-network callback, and sets onWifi from the active network's
 * capabilities. init creates one shared instance from the application context, and
 * isPlaybackAllowed is the static check that reads it. setOnWifi posts a TaskRunner to the main
 * thread when the Wi-Fi state flips, and runPendingTasks runs the tasks registered through
 * addPendingTask.
 */
package app.media2;

import connectivity.NetworkChangeCallback;
import app.vote.PreferenceChangeListener;
import app.galaxy.ui.TaskRunner;
import app.session.SessionUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talverex.sailboat.materialColor;

import java.util.ArrayList;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Gate for remote video playback. When the "video_wifi_only" setting is on, remote URIs may only
 * play while the default network is Wi-Fi without cellular transport; local schemes always play.
 */

public final class VideoPlaybackPolicy {

    public static volatile VideoPlaybackPolicy instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Keys are held weakly, so registered tasks do not outlive their owners.
    public final WeakHashMap<Runnable, Boolean> pendingTasks = new WeakHashMap<>();

    public volatile boolean wifiOnly;
    public Network activeNetwork;
    public volatile boolean onWifi;
    // Held strongly because SharedPreferences keeps its listeners only weakly.
    private final PreferenceChangeListener preferenceListener;

    public VideoPlaybackPolicy(Context context) {

        PreferenceChangeListener listener = new PreferenceChangeListener(this, (byte) 4);
        preferenceListener = listener;

        SharedPreferences sharedPreferences = SessionUtils.getPrefs();
        wifiOnly = sharedPreferences.getBoolean("video_wifi_only", false);

        context.getSharedPreferences("Setting", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);

        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null) {
            return;
        }

        try {
            activeNetwork = manager.getActiveNetwork();
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
            // Wi-Fi must be present and cellular absent, so a network reporting both transports
            // counts as not on Wi-Fi; null capabilities also give false.
            onWifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            manager.registerDefaultNetworkCallback(new NetworkChangeCallback(this, (byte) 1));
        } catch (SecurityException | IllegalArgumentException e) {
            onWifi = false;
            Log.w("VideoPlaybackPolicy", "Cannot observe the current video network", e);
        }

    }

    /**
     * Synchronized together with the null check, so concurrent callers create at most one
     * instance.
     */
    public static synchronized void init(materialColor color) {
        if (instance == null) {
            instance = new VideoPlaybackPolicy(color.getApplicationContext());
        }
    }

    public static boolean isPlaybackAllowed(String uri) {

        if (uri == null || uri.trim().isEmpty()) {
            return true;
        }

        String target = uri.trim();
        // A string with no colon has no scheme and is allowed; for example "/sdcard/a.mp4" returns
        // true.
        int separator = target.indexOf(':');
        if (separator < 0) {
            return true;
        }
        String scheme = target.substring(0, separator).toLowerCase(Locale.ROOT);
        if ("file".equals(scheme) || "content".equals(scheme)
                || "android.resource".equals(scheme)
                || "rawresource".equals(scheme)
                || "asset".equals(scheme)
                || "data".equals(scheme)) {
            return true;
        }

        VideoPlaybackPolicy policy = instance;
        if (policy == null) {
            return false;
        }
        // The preference is reread on every call, so the result follows the stored setting rather
        // than only the value cached at construction.
        policy.wifiOnly = SessionUtils.getPrefs().getBoolean("video_wifi_only", false);
        return !policy.wifiOnly || policy.onWifi;
    }

    public static void addPendingTask(Runnable task) {
        if (instance != null) {
            instance.pendingTasks.put(task, Boolean.TRUE);
        }
    }

    public final void setOnWifi(boolean nextWifi) {
        // An unchanged state returns early, so main-thread work is posted only on a real
        // transition.
        if (onWifi == nextWifi) {
            return;
        }

        onWifi = nextWifi;
        mainHandler.post(new TaskRunner(this, (byte) 4));
    }

    public final void runPendingTasks() {
        // Iterating a copy of the keys lets a task add or remove entries while the loop runs; null
        // keys are skipped.
        for (Runnable task : new ArrayList<>(pendingTasks.keySet())) {
            if (task != null) {
                task.run();
            }
        }
    }
}
