/*
 * Throttles log events for one named module and schedules them, tagging each with a model version.
 * The constructor captures the package name and app version and starts two background tasks. It
 * also looks up the installed module version when the module name is in MODULE_NAMES, and uses -1
 * otherwise. logEvent lets each key through at most once per window, tracked in lastLogTimes, then
 * hands the payload and version to a scheduled LogEventTask. getModelVersion prefers the
 * background task's result and falls back to VersionRegistry.
 */
package app.ui3;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.android.gms.tasks.Task;
import app.collect.CallableTask;
import app.collect.CallbackTask;
import app.imaging.ImageReaderWrapper;
import app.modules.ModuleLoader;
import app.scheduling.TaskScheduler;
import app.tasks.LogEventTask;
import com.google.common.collect.ImmutableMap;
import app.versions.VersionRegistry;
import mlkit.internal.BackgroundHandler;
import mlkit.internal.InstanceIdProvider;
import com.google.mlkit.common.sdkinternal.CommonUtils;

public final class BarcodeDetectorImpl {
    public static final ImmutableMap MODULE_NAMES;
    public static AnimationEndListener sInstance;
    /**
     * Maps each EventKey to the elapsedRealtime millisecond time of its last logged event.
     */
    public final HashMap lastLogTimes = new HashMap();
    public final Task lazyLoader;
    public final Task versionProvider;
    public final int moduleVersion;
    public final String moduleName;
    public final String packageName;
    public final String sessionId;
    public final CompositeListener listener;
    public final InstanceIdProvider provider;
    public final HashMap pendingEvents;

    static {
        Object[] objArr = new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        Objects.requireNonNull(objArr[0]);
        Objects.requireNonNull(objArr[1]);
        MODULE_NAMES = ImmutableMap.of(objArr[0], objArr[1]);
    }

    public BarcodeDetectorImpl(Context context, InstanceIdProvider instanceIdProvider, CompositeListener compositeListener, String str) {
        this.pendingEvents = new HashMap();
        this.packageName = context.getPackageName();
        // The field named sessionId holds the app version string.
        this.sessionId = CommonUtils.getAppVersion(context);
        this.provider = instanceIdProvider;
        this.listener = compositeListener;
        ByteArrayTransformer.ensureInstance();
        this.moduleName = str;
        BackgroundHandler.getInstance();
        this.versionProvider = BackgroundHandler.submitToBackground(new CallableTask(this, (byte) 3));
        BackgroundHandler.getInstance();
        this.lazyLoader = BackgroundHandler.submitToBackground(new CallbackTask(instanceIdProvider, (byte) 2));
        this.moduleVersion = MODULE_NAMES.containsKey(str) ? ModuleLoader.loadModuleVersion(context, (String) MODULE_NAMES.get(str), false) : -1;
    }

    /**
     * Nearest-rank lookup at index ceil(d/100 * n) - 1, floored at 0, so the result is a true
     * percentile only for a list sorted ascending. With n = 10, d = 90 gives index 8 and d = 95
     * gives index 9. An empty list throws.
     */
    public static long percentile(ArrayList arrayList, double d) {
        return ((Long) arrayList.get(Math.max(((int) Math.ceil((d / 100.0d) * ((double) arrayList.size()))) - 1, 0))).longValue();
    }

    public final void logEvent(EventSource eventSource, EventKey eventKey) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (shouldLogEvent(eventKey, elapsedRealtime)) {
            // The time is stored before scheduling, so a repeat call for the same key inside the
            // window is skipped even if the task has not run yet.
            this.lastLogTimes.put(eventKey, Long.valueOf(elapsedRealtime));
            ImageReaderWrapper payload = eventSource.getPayload();
            String modelVersion = getModelVersion();
            TaskScheduler.schedule(1, new LogEventTask(this, payload, eventKey, modelVersion, (byte) 2));
        }
    }

    // An event key is logged at most once every 30 seconds.
    public final boolean shouldLogEvent(EventKey eventKey, long j) {
        if (this.lastLogTimes.get(eventKey) == null) {
            return true;
        }
        // The gap must strictly exceed 30000 ms: with a last time of 1000, a call at 31000 is
        // suppressed and one at 31001 logs.
        return j - ((Long) this.lastLogTimes.get(eventKey)).longValue() > ((long) 30000);
    }

    public final String getModelVersion() {
        // Until the version task has succeeded, the registry lookup by moduleName is used; this
        // covers a task still running and a task that failed.
        if (this.versionProvider.isSuccessful()) {
            return (String) this.versionProvider.getResult();
        }
        final String str = this.moduleName;
        return VersionRegistry.instance.getVersion(str);
    }
}
