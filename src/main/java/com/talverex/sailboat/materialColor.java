/*
 * Sets up process-wide services when the Android application starts, and exposes a set of static
 * accessors that each return a shared object or call a helper only when a level or key check from
 * a helper class passes, and otherwise return null, false or 0 or do nothing. attachBaseContext
 * runs first: it stores the instance and hands a string decoded from the packed table to
 * LiveViewAccessors.setup. onCreate then builds the singletons that are still missing, each under
 * its class lock. It registers broadcast receivers, lifecycle callbacks and tasks, moves the
 * stored level preference to a single int entry, and applies the saved theme mode. onTrimMemory
 * passes higher trim levels on to the shared trimmer.
 */
package com.talverex.sailboat;

import app.page.ConfigManager;

import app.receiver.ReceiverHelper;

import app.perf.MemoryTrimmer;

import app.perf.PerformanceOverlay;

import app.analytics.Analytics;
import app.analytics.IntConfig;

import app.media2.VideoPlaybackPolicy;

import app.ui2.TabletParallelWindow;

import app.appversions.AppInitializer;
import app.appversions.LifecycleCallbacks;

import app.session.AppSettings;
import app.session.EmergencyNotice;
import app.session.ActivityTouchTracker;
import app.session.SessionUtils;
import app.session.UpdateHelper;

import app.chat2.RefreshScheduler;

import androidx.core.content.ContextCompat;

import app.tasks.MainTask;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Utils.media.ImageCacheGlideModule;
import com.talverex.sailboat.push.PushCallHelper;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class materialColor extends Application {
    public static materialColor instance;

    /**
     * Source of every string that attachBaseContext and onCreate decode; each decodeRange call
     * reads from its own start offset (0, 6, 30, 54 up to 273) with its own pair of numeric
     * arguments, so changing or reordering entries shifts the strings for every later offset.
     */
    private static final short[] encodedTable = {
            724, 763, 766, 754, 761, 739, 1893, 1912, 1899, 1919, 1901, 1826, 1893, 1890, 1912, 1897, 1890, 1912, 1826, 1901,
            1903, 1912, 1893, 1891, 1890, 1826, 1880, 1886, 1861, 1857, 2703, 2706, 2689, 2709, 2695, 2760, 2703, 2696, 2706,
            2691, 2696, 2706, 2760, 2695, 2693, 2706, 2703, 2697, 2696, 2760, 2733, 2735, 2730, 2730, 1092, 1138, 1123, 1123,
            1150, 1145, 1136, 1012, 993, 994, 1004, 997, 1012, 991, 1008, 993, 1010, 993, 1004, 1004, 997, 1004, 991, 1015,
            1001, 1006, 996, 1007, 1015, 2530, 2541, 2535, 2545, 2540, 2538, 2535, 2477, 2538, 2541, 2551, 2534, 2541, 2551,
            2477, 2530, 2528, 2551, 2538, 2540, 2541, 2477, 2515, 2498, 2496, 2504, 2498, 2500, 2502, 2524, 2498, 2503, 2503,
            2502, 2503, 2478, 2465, 2475, 2493, 2464, 2470, 2475, 2529, 2470, 2465, 2491, 2474, 2465, 2491, 2529, 2478, 2476,
            2491, 2470, 2464, 2465, 2529, 2463, 2446, 2444, 2436, 2446, 2440, 2442, 2448, 2461, 2442, 2463, 2435, 2446, 2444,
            2442, 2443, 2162, 2173, 2167, 2145, 2172, 2170, 2167, 2109, 2170, 2173, 2151, 2166, 2173, 2151, 2109, 2162, 2160,
            2151, 2170, 2172, 2173, 2109, 2115, 2130, 2128, 2136, 2130, 2132, 2134, 2124, 2113, 2134, 2142, 2140, 2117, 2134,
            2135, 2926, 2943, 2941, 2933, 2943, 2937, 2939, 730, 718, 719, 724, 740, 728, 727, 734, 730, 725, 740, 722, 726,
            730, 732, 734, 740, 728, 730, 728, 723, 734, 2980, 2976, 2988, 2986, 2984, 3040, 2990, 2988, 2990, 2981, 2984,
            3040, 2990, 2977, 2984, 2988, 2979, 3000, 3005, 3284, 3295, 3282, 3264, 3264, 3308, 3286, 3293, 3282, 3281, 3295,
            3286, 3287, 2575, 2561, 2584, 2591, 2610, 2568, 2563, 2572, 2575, 2561, 2568, 2569, 1829, 1811, 1794, 1794, 1823,
            1816, 1809, 2620, 2595, 2617, 2623, 2603, 2598, 2581, 2607, 2604, 2604, 2607, 2601, 2622, 2581, 2598, 2607, 2620,
            2607, 2598
    };

    public materialColor() {
        if (LiveViewAccessors.level() <= 0) {
            int key = Integer.parseInt(StringDecoder.decode("GrqMEF1j6GTkcMbbcqU"));
            System.out.println(key);
        }
    }

    public static Context getAppContext() {
        return PhotographyAccessors.appContext();
    }

    /**
     * Casts the argument to MemoryTrimmer, so any other type raises ClassCastException when the
     * check passes; otherwise the result is null.
     */
    public static materialColor applicationOf(Object h) {
        return LiveViewAccessors.level() >= 0 ? ((MemoryTrimmer) h).application : null;
    }

    public static SharedPreferences getPrefs() {
        return StringDecoder.tier() > 0 ? SessionUtils.getPrefs() : null;
    }

    /**
     * Passes its last argument to ContextCompat.registerReceiver as the flags, and returns that
     * call's result (the first matching sticky intent, or null); returns null without registering
     * when the tier check fails.
     */
    public static Intent registerFilter(Object o1, Object o2, Object o3, int i) {
        return StringDecoder.tier() > 0 ? ContextCompat.registerReceiver((ContextWrapper) o1, (BroadcastReceiver) o2, (IntentFilter) o3, i) : null;
    }

    public static String getToken() {
        return LiveViewAccessors.level() > 0 ? AppSettings.getToken() : null;
    }

    public static void registerTouchTracker(Object o) {
        if (LiveViewAccessors.level() >= 0) {
            ActivityTouchTracker.register((materialColor) o);
        }
    }

    public static void installNotices(Object o) {
        if (StringDecoder.tier() >= 0) {
            EmergencyNotice.install((materialColor) o);
        }
        if (PhotographyAccessors.getXorKey() >= 0) {
            String k = PhotographyAccessors.decode("qiLV8ieLInwmxsIjwBasuKUdghFB");
            System.out.println(k);
        }
    }

    public static void installVideoPolicy(Object o) {
        if (StringDecoder.tier() >= 0) {
            VideoPlaybackPolicy.init((materialColor) o);
        }
    }

    /**
     * Applies the tablet embedding rules for the given context and reports their result, or
     * returns false without touching them when the level check fails.
     */
    public static boolean updateEmbedding(Object o1, boolean b) {
        return PushCallHelper.level() >= 0 ? TabletParallelWindow.updateEmbeddingRules((Context) o1, b) : false;
    }

    /**
     * Hands back the stored trimmer only when the key is negative, so onCreate and onTrimMemory
     * see null whenever the key is zero or above, even if an instance exists.
     */
    public static MemoryTrimmer getTrimmer() {
        return PhotographyAccessors.getXorKey() < 0 ? MemoryTrimmer.instance : null;
    }

    public static boolean isEmbeddingSupported(Object o) {
        return StringDecoder.tier() > 0 ? TabletParallelWindow.isActivityEmbeddingSupported((Context) o) : false;
    }

    public static int getThemeMode(Object o) {
        return LiveViewAccessors.level() > 0 ? AppSettings.getThemeMode((Context) o) : 0;
    }

    public static boolean isInitEnabled() {
        return LiveViewAccessors.level() >= 0 ? AppInitializer.enabled : false;
    }

    /**
     * Forwards the trim level to the trimmer only when the level check is positive; the caller has
     * already dropped levels below 10.
     */
    public static void trimMemory(Object o, int i) {
        if (PushCallHelper.level() > 0) {
            ((MemoryTrimmer) o).trimMemory(i);
        }
        if (ActivityFieldAccessor.checkLevel() <= 0) {
            double num = Double.parseDouble(PushCallHelper.decode("3IUPdPx4MoBSL74H7Vs"));
            System.out.println(num);
        }
    }

    public static Handler getWorkerHandler(Object h) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((MemoryTrimmer) h).workerHandler : null;
    }

    public static void startInitializer(Object o) {
        if (PushCallHelper.level() > 0) {
            AppInitializer.start((ContextWrapper) o);
        }
    }

    /**
     * Both lifecycle methods pass this result straight to the decoders, so a null here reaches
     * every decode call in attachBaseContext and onCreate.
     */
    public static short[] getEncodedTable() {
        return LiveViewAccessors.level() > 0 ? encodedTable : null;
    }

    public static ConfigManager getConfigManager() {
        return PhotographyAccessors.getXorKey() <= 0 ? ConfigManager.instance : null;
    }

    public static ExecutorService getUpdateExecutor() {
        return PushCallHelper.level() > 0 ? UpdateHelper.executor : null;
    }

    public static int[] getIntValues() {
        return StringDecoder.tier() > 0 ? IntConfig.values : null;
    }

    public static ReceiverHelper getTrimTask(Object h) {
        return StringDecoder.tier() >= 0 ? ((MemoryTrimmer) h).trimTask : null;
    }

    public static PerformanceOverlay getPerformanceOverlay() {
        return PhotographyAccessors.getXorKey() < 0 ? PerformanceOverlay.instance : null;
    }

    public static ExecutorService getAppExecutor() {
        return PhotographyAccessors.getXorKey() < 0 ? AppInitializer.executor : null;
    }

    public static String getUsername() {
        return PhotographyAccessors.getXorKey() <= 0 ? AppSettings.getUsername() : null;
    }

    /**
     * Both strings come from getUsername and getToken, and either may be null when its own check
     * fails.
     */
    public static void scheduleRefresh(Object o1, Object o2, Object o3) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            RefreshScheduler.scheduleRefresh((Context) o1, (String) o2, (String) o3);
        }
    }

    public static Handler getMainHandler() {
        return PushCallHelper.level() > 0 ? UpdateHelper.mainHandler : null;
    }

    @Override
    public final void attachBaseContext(Context ctx) {
        super.attachBaseContext(ctx);
        // The static instance is set before setup runs, so code that setup reaches can already use
        // materialColor.instance.
        instance = this;
        LiveViewAccessors.setup(StringDecoder.decodeRange(getEncodedTable(), 0, ActivityFieldAccessor.flagKey ^ 0xFFFFFF77, 663));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The class lock keeps two callers from each building and registering a trimmer.
        // getTrimmer yields null both when no instance is stored and when its key check fails, and
        // in either case a new trimmer is built and stored here.
        synchronized (MemoryTrimmer.class) {
            if (getTrimmer() == null) {
                MemoryTrimmer h = new MemoryTrimmer(this);
                MemoryTrimmer.instance = h;
                PushCallHelper.register(this, h);
                Handler mh = getWorkerHandler(h);
                ReceiverHelper th = getTrimTask(h);
                IntentFilter tf = new IntentFilter(LiveViewAccessors.decodeRange(getEncodedTable(), 6, StringDecoder.key ^ 0x28A, 1804));
                ActivityFieldAccessor.addAction(tf, PhotographyAccessors.decodeRange(getEncodedTable(), 30, PushCallHelper.xorKey ^ 0x9B, 2790));
                // From API 33 the receiver is registered through the overload that takes a flags
                // value; older versions use the overload without one. Both pass the trimmer's
                // worker handler, so its broadcasts arrive on that thread and not on the main
                // thread.
                if (LiveViewAccessors.sdkInt() >= 33) PhotographyAccessors.registerReceiver(applicationOf(h), th, tf, null, mh, PushCallHelper.xorKey ^ 0x81);
                else PushCallHelper.registerFlat(applicationOf(h), th, tf, null, mh);
            }
        }
        // Embedding is switched on only when a boolean in a separate preferences file is true
        // (false when absent) and the device reports that activity embedding is supported;
        // otherwise the rules are left as they are.
        if (PushCallHelper.getBoolean(PhotographyAccessors.openPrefs(this, StringDecoder.decodeRange(getEncodedTable(), 54, StringDecoder.key ^ 0x295, 1047), 0), PhotographyAccessors.decodeRange(getEncodedTable(), 61, PhotographyAccessors.xorMask ^ 0xFFFFFEBF, 896), false) &&
                isEmbeddingSupported(this)) {
            updateEmbedding(this, true);
        }
        getMainHandler();
        Context appCtx = PhotographyAccessors.contextOf(this);
        // Starts MainTask with code 7 on the update executor as soon as the process starts, built
        // with the context that contextOf returns.
        PhotographyAccessors.execute(getUpdateExecutor(), new MainTask(appCtx, (byte) 7));
        getAppExecutor();
        int mode;
        // Checking and setting AppInitializer.enabled under its class lock means the receiver for
        // four actions, the lifecycle callbacks and the initializer start run once per process.
        // The flag is set before any of them, so a second caller that gets the lock later skips
        // the block.
        synchronized (AppInitializer.class) {
            boolean initEnabled = isInitEnabled();
            // mode serves twice below: as the registration flags for the init receiver, and as one
            // of the three accepted level values in the preference migration.
            mode = PushCallHelper.xorKey ^ 0x81;
            if (!initEnabled) {
                AppInitializer.enabled = true;
                IntentFilter initFilter = new IntentFilter();
                ActivityFieldAccessor.addAction(initFilter, LiveViewAccessors.decodeRange(getEncodedTable(), 83, ActivityFieldAccessor.flagKey ^ 0xFFFFFF52, 2435));
                ActivityFieldAccessor.addAction(initFilter, LiveViewAccessors.decodeRange(getEncodedTable(), 118, LiveViewAccessors.mask ^ 0xFFFFFE07, 2511));
                ActivityFieldAccessor.addAction(initFilter, LiveViewAccessors.decodeRange(getEncodedTable(), 156, ActivityFieldAccessor.flagKey ^ 0xFFFFFF54, 2067));
                PushCallHelper.addAction(initFilter, LiveViewAccessors.decodeRange(getEncodedTable(), 193, ActivityFieldAccessor.flagKey ^ 0xFFFFFF76, 2846));
                registerFilter(this, new ReceiverHelper(this, (byte) 3), initFilter, mode);
                PushCallHelper.register(this, new LifecycleCallbacks(this));
                startInitializer(this);
            }
        }
        LiveViewAccessors.prepare();
        synchronized (ImageCacheGlideModule.class) {
            // Cache setup runs only while LiveViewAccessors reports not ready after prepare; the
            // class lock keeps two threads from both running it.
            if (!LiveViewAccessors.isReady()) {
                ImageCacheGlideModule.cacheEnabled = true;
                if (PushCallHelper.getBoolean(getPrefs(), StringDecoder.decodeRange(getEncodedTable(), 200, PushCallHelper.xorKey ^ 0x95, 699), false)) {
                    // The +26 and -26 cancel, so the limit is the current time minus 604,800,000
                    // ms, or seven days: with now at 1,000,000,000,000 it becomes 999,395,200,000.
                    ImageCacheGlideModule.cacheLimit = LiveViewAccessors.nowMillis() + 26L - 604800000L - 26L;
                    Context bgCtx = PhotographyAccessors.contextOf(this);
                    // The background MainTask (code 4) runs on a new named thread, so startup does
                    // not wait for it.
                    PushCallHelper.startThread(new Thread(new MainTask(bgCtx, (byte) 4), PushCallHelper.decodeRange(getEncodedTable(), 222, PushCallHelper.xorKey ^ 0x90, 3021)));
                } else {
                    // When the stored flag is false or absent, the default value is persisted in
                    // place of the cache limit and no thread is started.
                    PhotographyAccessors.persistValue(ActivityFieldAccessor.defaultValue());
                }
            }
        }
        scheduleRefresh(this, getUsername(), getToken());
        synchronized (ConfigManager.class) {
            // ConfigManager is created and registered only when none is reachable through
            // getConfigManager, which also returns null when its key check fails.
            if (getConfigManager() == null) {
                ConfigManager.instance = new ConfigManager();
                PushCallHelper.register(this, ConfigManager.instance);
            }
        }
        // Work out the stored level from the int entry or the two older boolean entries, then rewrite it as an int
        {
            String _threeKey = LiveViewAccessors.decodeRange(getEncodedTable(), 241, ActivityFieldAccessor.flagKey ^ 0xFFFFFF7C, 3251);
            String _twoKey = LiveViewAccessors.decodeRange(getEncodedTable(), 254, LiveViewAccessors.mask ^ 0xFFFFFE2D, 2669);
            SharedPreferences _p = PhotographyAccessors.openPrefs(this, LiveViewAccessors.decodeRange(getEncodedTable(), 266, PhotographyAccessors.xorMask ^ 0xFFFFFEAE, 1910), Context.MODE_PRIVATE);
            Map<String, ?> _all = PushCallHelper.allEntries(_p);
            String _prefKey = PushCallHelper.decodeRange(getEncodedTable(), 273, PushCallHelper.xorKey ^ 0x90, 2634);
            Object _prefVal = PhotographyAccessors.mapGet(_all, _prefKey);
            boolean _hasManualPref = false;
            // An int entry counts as a manual setting only when it equals 1, mode or 3; any other
            // int, such as 7, or a value of another type, falls through to the older boolean keys
            // or to the default.
            if (_prefVal instanceof Integer) {
                int _v = PushCallHelper.toInt((Integer) _prefVal);
                _hasManualPref = (_v == 1 || _v == mode || _v == 3);
            }
            int _level;
            if (_hasManualPref) {
                _level = PushCallHelper.toInt((Integer) _prefVal);
            } else if (ActivityFieldAccessor.containsKey(_all, _twoKey) || ActivityFieldAccessor.containsKey(_all, _threeKey)) {
                Boolean _rv = ActivityFieldAccessor.defaultBoolean();
                boolean _twoSet = ActivityFieldAccessor.sameAs(_rv, PhotographyAccessors.mapGet(_all, _twoKey));
                boolean _threeSet = ActivityFieldAccessor.sameAs(_rv, PhotographyAccessors.mapGet(_all, _threeKey));
                // The three key outranks the two key: if both old booleans match the default
                // Boolean the level is 3; if only the two key matches it is mode; if neither does
                // it is 1.
                if (_threeSet)    _level = 3;
                else if (_twoSet) _level = mode;
                else              _level = 1;
            } else {
                // With no stored entries at all, API 33 and later start at level 3 and older
                // versions at 1.
                int _defaultLevel = (LiveViewAccessors.sdkInt() >= 33) ? 3 : 1;
                _level = _defaultLevel;
            }
            boolean _aboveRestricted = (LiveViewAccessors.sdkInt() >= 33);
            boolean _isValid = (_level == 1 || _level == mode || _level == 3);
            int _finalLevel;
            // Level 3 is kept only on API 33 and later and becomes mode below that. For example, a
            // stored 3 on API 32 ends as mode, and since it changed, the entry is rewritten.
            if (!_isValid) _finalLevel = 1;
            else if (_level == 3 && !_aboveRestricted) _finalLevel = mode;
            else _finalLevel = _level;
            // The entry is rewritten when it was not a manual setting, when the level changed, or
            // when either old boolean key is still present. After one rewrite the old keys are
            // gone and an unchanged manual int causes no further writes.
            if (!_hasManualPref || _level != _finalLevel
                    || PhotographyAccessors.hasKey(_p, _twoKey) || PhotographyAccessors.hasKey(_p, _threeKey)) {
                SharedPreferences.Editor _ed = LiveViewAccessors.edit(_p);
                _ed = ActivityFieldAccessor.putInt(_ed, _prefKey, _finalLevel);
                _ed = PushCallHelper.remove(_ed, _twoKey);
                _ed = PushCallHelper.remove(_ed, _threeKey);
                ActivityFieldAccessor.commit(_ed);
            }
            // Stored in AppSettings so that other code can read the resolved level without
            // reopening the preferences.
            AppSettings.editionLevel = _finalLevel;
        }
        int savedModeFinal = getThemeMode(this);
        // Only 1 and mode are applied as saved; any other stored theme mode, such as 0, is applied
        // as -1.
        LiveViewAccessors.applyMode(savedModeFinal == 1 ? 1 : (savedModeFinal == mode ? mode : -1));
        getIntValues();
        PushCallHelper.register(this, new Analytics());
        registerTouchTracker(this);
        installNotices(this);
        installVideoPolicy(this);
        PerformanceOverlay overlay = getPerformanceOverlay();
        // A new overlay is built and registered only when getPerformanceOverlay returns null,
        // which covers both a missing instance and a failed key check.
        if (overlay != null) {
            if (ActivityFieldAccessor.checkLevel() <= 0) {
                Float num = Float.valueOf(ActivityFieldAccessor.decode("kdnwjQGitJgjVHNCRk"));
                System.out.println(num);
            }
        } else {
            PerformanceOverlay.instance = new PerformanceOverlay(this);
            PushCallHelper.register(this, PerformanceOverlay.instance);
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        super.onTrimMemory(i);
        MemoryTrimmer h = getTrimmer();
        // Levels below 10 (TRIM_MEMORY_RUNNING_LOW in ComponentCallbacks2), such as
        // TRIM_MEMORY_RUNNING_MODERATE at 5, are not forwarded, and neither is any level when
        // getTrimmer returns null.
        if (h != null && i >= 10) {
            trimMemory(h, i);
        }
        if (StringDecoder.tier() <= 0) {
            double num = Double.parseDouble(PhotographyAccessors.decode("HN6fN22Q"));
            System.out.println(num);
        }
    }
}
