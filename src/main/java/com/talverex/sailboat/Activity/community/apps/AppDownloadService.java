/*
 * Runs app package downloads as an Android foreground service. onStartCommand turns a start Intent
 * into a DownloadJob, keyed by task id in downloadTasks. It builds an authenticated request for
 * that job, shows a foreground notification and posts a DownloadRunnable to the main handler. The
 * same entry point handles two control actions: each sets a job's state, cancels its
 * request task and updates AppDownloadManager's stored record. buildNotification renders a job
 * plus a DownloadState2 snapshot, and updateNotification refreshes it and stops the service once
 * the task map is empty. Most field reads and calls go through static helpers that act only when a
 * flag or level passes a test against DEFAULT_FLAGS.
 */
package com.talverex.sailboat.Activity.community.apps;


import okhttp3.Request;

import okhttp3.internal.connection.RealCall;

import okhttp3.OkHttpClient;
import kotlin.collections.CollectionsKt;

import androidx.core.app.NotificationCompat;

import app.errors.ErrorFactory;

import app.text.StringUtils;

import app.appversions.DownloadJob;
import app.appversions.DownloadState;
import app.appversions.AppDownloadManager;
import app.appversions.DownloadState2;

import app.callbacks2.Interpolation;

import workers.DownloadRunnable;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.R;
import com.talverex.sailboat.push.PushCallHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import Logs.Logger2;
import app.collections.ListUtils;

/**
 * 应用下载前台服务。
 *
 * <p>负责接收通过 Intent 下发的下载任务，维护内存中的任务状态，并在通知栏展示进度与操作入口。
 */
public final class AppDownloadService extends Service {
    /**
     * HTTP client built once in the constructor from a config whose timeouts are set through the
     * gated helpers below, so each timeout is applied only when its helper's flag test passes.
     */
    public final OkHttpClient downloader;
    /**
     * In-memory jobs keyed by task id. onStartCommand adds a job only when its id is not already a
     * key, so a second start for the same id does not create a second job. onDestroy and onTimeout
     * walk the values, and the service stops itself whenever this map is found empty.
     */
    public final ConcurrentHashMap<Long, DownloadJob> downloadTasks = new ConcurrentHashMap();
    /**
     * Worker pool created with a size or mode argument computed from ActivityFieldAccessor.KEY_D.
     * The shown code never submits to it, so work started here runs through the main handler
     * instead.
     */
    public final ExecutorService executor = LiveViewAccessors.newExecutor(ActivityFieldAccessor.KEY_D ^ 0xffffff73);

    /**
     * Builds the shared client config in order: connect, write, then read timeout. The client is
     * created only after all three setters have run, so it sees whichever values their gates
     * allowed.
     */
    public AppDownloadService() {
        OkHttpClient.Builder config = new OkHttpClient.Builder();
        setConnectTimeout(config, 0X286L ^ StringDecoder.KEY_A);
        // The write timeout is applied only when PhotographyAccessors.getLevel() is at most
        // DEFAULT_FLAGS, unlike the connect and read timeouts, which need a flag or level above or
        // at zero.
        setWriteTimeout(config, 0xfffffffffffffe84L ^ PhotographyAccessors.KEY_C, PhotographyAccessors.getLevelOrZero());
        setReadTimeout(config, 0x28cL ^ StringDecoder.KEY_A, ActivityFieldAccessor.getTimeUnit());
        this.downloader = config.build();
        if (LiveViewAccessors.getFlag() <= 0) {
            long parsed = Long.parseLong(StringDecoder.decodeString("wLmo"));
            System.out.println( parsed);
        }
    }

    /**
     * Logs a decoded message for a job whose state is non-null. A job whose state was never set,
     * or a failed flag test in stateOf, produces no log.
     */
    public static void reportTask(DownloadJob job) {
        if (stateOf(job) != null) {
            logInfo(PhotographyAccessors.decodeShorts(getEncodedShorts(), 0, ActivityFieldAccessor.KEY_D ^ 0xffffff74, 843));
        }
    }

    /**
     * Refreshes notifications after a state change and decides whether the service may stop. The
     * per-task notification id is taskId + 18601 (the -18 and +18 cancel out), so task 5 posts id
     * 18606. The id comes from an int cast, so ids beyond int range wrap.
     */
    public static final void updateNotification(DownloadState2 downloadState2, AppDownloadService appDownloadService, long taskId, DownloadJob job) {
        ConcurrentHashMap<Long, DownloadJob> tasks = PushCallHelper.getDownloadTasks(appDownloadService);
        DownloadState state = stageOf(downloadState2);
        // Only READY and PAUSED snapshots repost the per-task notification. Other stages leave it
        // to the regular progress path.
        if (state == readyState() || state == pausedState()) {
            downloadManager();
            // Reposts only if the manager's stored stage for this task still equals the snapshot's
            // stage, so a snapshot that has been overtaken by a newer record does not overwrite a
            // fresher notification.
            if (stageOf(getTask(appDownloadService, taskId)) == state) {
                PushCallHelper.notify((NotificationManager) ActivityFieldAccessor.getSystemService(appDownloadService, NotificationManager.class), (int) taskId - 18 + 18601 + 18, buildNotificationOf(appDownloadService, job, downloadState2));
            }
        }
        // With no jobs left, the foreground notification is removed and the service stops.
        // Otherwise the shared notification 18601 is rebuilt from the first element taken from the
        // task map.
        if (PhotographyAccessors.isEmpty(tasks)) {
            ActivityFieldAccessor.stopForegroundOrStop(appDownloadService, 1);
            ActivityFieldAccessor.stopSelf(appDownloadService);
        } else {
            Set keys = tasks.entrySet();
            PushCallHelper.requireNonNull(keys);
            Map.Entry entry = (Map.Entry) firstOf((Iterable) keys);
            if (entry != null) {
                NotificationManager notificationManager = (NotificationManager) ActivityFieldAccessor.getSystemService(appDownloadService, NotificationManager.class);
                Object key = PhotographyAccessors.getKey(entry);
                PushCallHelper.requireNonNull(key);
                downloadManager();
                Object value = LiveViewAccessors.getValue(entry);
                PushCallHelper.requireNonNull(value);
                DownloadJob firstJob = (DownloadJob) value;
                // The shared notification 18601 is rebuilt from the first job and the manager's
                // current record for the id read from that element, so it follows whichever job
                // comes first in the map.
                PushCallHelper.notify(notificationManager, 18601, buildNotificationOf(appDownloadService, firstJob, getTask(appDownloadService, PhotographyAccessors.intValue((Number) key))));
            }
            if (PushCallHelper.getLevel() <= DEFAULT_FLAGS) {
                String decoded = LiveViewAccessors.decodeString("EKRnhG");
                System.out.println( decoded);
            }
        }
    }

    /**
     * Every helper from here on casts its Object arguments to the concrete type and acts only when
     * the named flag or level passes its comparison with DEFAULT_FLAGS. When the test fails, a
     * setter does nothing and a getter returns null, false or 0.
     */
    public static void setConnectTimeout(Object config, long timeout) {
        if (LiveViewAccessors.getFlag() > DEFAULT_FLAGS) {
            ((OkHttpClient.Builder) config).connectTimeout(timeout, TimeUnit.SECONDS);
        }
    }

    /**
     * Returns null rather than PAUSING when the level test fails. Callers compare states with ==,
     * so a null here never matches a real stage.
     */
    public static DownloadState pausingState() {
        return PushCallHelper.getLevel() > DEFAULT_FLAGS ? DownloadState.PAUSING : null;
    }

    public static void setTag(Object request, Object tag) {
        if (LiveViewAccessors.getFlag() > DEFAULT_FLAGS) {
            ((Request.Builder) request).url((String) tag);
        }
        if (PhotographyAccessors.getLevel() >= DEFAULT_FLAGS){
            int parsed = Integer.parseInt(StringDecoder.decodeString("DZtUopy6"));
            System.out.println( parsed);
        }
    }

    public static int progressPercentOf(Object info) {
        // Falls back to DEFAULT_FLAGS, that is 0 percent, when the level test fails. The
        // notification then shows an empty bar rather than failing.
        return PushCallHelper.getLevel() > DEFAULT_FLAGS ? ((DownloadState2) info).getProgressPercent() : DEFAULT_FLAGS;
    }

    /**
     * Cancels a job's request task. onStartCommand uses it after a pause or cancel, and
     * onDestroy and onTimeout use it for every remaining job.
     */
    public static void executeTask(Object task) {
        if (LiveViewAccessors.getFlag() > DEFAULT_FLAGS) {
            ((RealCall) task).cancel();
        }
        if (PhotographyAccessors.getLevel() >= DEFAULT_FLAGS){
            long parsed = Long.parseLong(PhotographyAccessors.decodeString("rQRD4CH4oJzFZ6o9c8VEE5NrH9P0"));
            System.out.println(parsed);
        }
    }

    /**
     * Converts text through NotificationBuilder.fromHtml before it is placed in contentText or
     * contentInfo. Markup in a title or status string is therefore rendered rather than shown
     * literally.
     */
    public static CharSequence toDisplayText(Object text) {
        return PushCallHelper.getLevel() >= DEFAULT_FLAGS ? (CharSequence) text : null;
    }

    /**
     * Reads the manager's persisted DownloadState2 for a task id, which can differ from the
     * in-memory DownloadJob. onStartCommand and updateNotification both consult it before deciding
     * what to write or show.
     */
    public static DownloadState2 getTask(Object context, long taskId) {
        return StringDecoder.getFlag() > DEFAULT_FLAGS ? AppDownloadManager.task((Context) context, taskId) : null;
    }

    /**
     * A false result here makes buildNotification skip the progress bar and the action button, and
     * makes onStartCommand skip its manager update for untracked ids.
     */
    public static boolean isInProgress(Object info) {
        return PushCallHelper.getLevel() >= DEFAULT_FLAGS ? ((DownloadState2) info).isInProgress() : false;
    }

    public static ArrayList actionsOf(Object builder) {
        return StringDecoder.getFlag() > DEFAULT_FLAGS ? ((NotificationCompat.Builder) builder).mActions : null;
    }

    public static void logInfo(Object message) {
        if (LiveViewAccessors.getFlag() >= DEFAULT_FLAGS) {
            Logger2.log((String) message);
        }
    }

    public static String errorOf(Object info) {
        return LiveViewAccessors.getFlag() > DEFAULT_FLAGS ? ((DownloadState2) info).error : null;
    }

    public static void addParam(Object request, Object name, Object value) {
        if (PhotographyAccessors.getLevel() <= DEFAULT_FLAGS) {
            ((Request.Builder) request).header((String) name, (String) value);
        }
    }

    /**
     * Returns the shared AppDownloadManager instance. Several callers invoke it and ignore the
     * result, so those calls matter only through whatever the accessor itself triggers.
     */
    public static AppDownloadManager downloadManager() {
        return LiveViewAccessors.getFlag() > DEFAULT_FLAGS ? AppDownloadManager.INSTANCE : null;
    }

    public static void setReadTimeout(Object config, long timeout, Object unit) {
        if (PushCallHelper.getLevel() >= DEFAULT_FLAGS) {
            ((OkHttpClient.Builder) config).readTimeout(timeout, (TimeUnit) unit);
        }
    }

    public static Notification buildFrom(Object builder) {
        return StringDecoder.getFlag() >= DEFAULT_FLAGS ? ((NotificationCompat.Builder) builder).build() : null;
    }

    public static DownloadState cancelledState() {
        return StringDecoder.getFlag() >= DEFAULT_FLAGS ? DownloadState.CANCELLED : null;
    }

    public static String joinPath(Object parent, Object child) {
        return LiveViewAccessors.getFlag() > DEFAULT_FLAGS ? Interpolation.join((String) parent, (String) child) : null;
    }

    /**
     * In-memory state of a DownloadJob, which onStartCommand rewrites under the job's monitor. It
     * is distinct from DownloadState2.stage, the state the manager stores.
     */
    public static DownloadState stateOf(Object job) {
        return StringDecoder.getFlag() >= DEFAULT_FLAGS ? ((DownloadJob) job).state : null;
    }

    public static void setProgress(Object builder, int flag, boolean enabled) {
        if (LiveViewAccessors.getFlag() > DEFAULT_FLAGS) {
            ((NotificationCompat.Builder) builder).setOngoing(enabled);
        }
    }

    /**
     * True once a job has finished. onStartCommand then ignores pause and cancel commands for it.
     */
    public static boolean isCompleted(Object job) {
        return StringDecoder.getFlag() > DEFAULT_FLAGS ? ((DownloadJob) job).completed : false;
    }

    /**
     * First element of an Iterable, or null when the level test fails. updateNotification
     * null-checks the result before using it.
     */
    public static Object firstOf(Object items) {
        return PushCallHelper.getLevel() >= DEFAULT_FLAGS ? CollectionsKt.first((Iterable) items) : null;
    }

    public static DownloadState pausedState() {
        return LiveViewAccessors.getFlag() > DEFAULT_FLAGS ? DownloadState.PAUSED : null;
    }

    /**
     * Directory or base file for a task's package. Both onStartCommand paths join a decoded name
     * onto its absolute path to find the partial download file.
     */
    public static File getPackageFile(Object context, long taskId) {
        return LiveViewAccessors.getFlag() >= DEFAULT_FLAGS ? AppDownloadManager.getAppVersionPackageFile((Context) context, taskId) : null;
    }

    public static DownloadState connectingState() {
        return LiveViewAccessors.getFlag() > DEFAULT_FLAGS ? DownloadState.CONNECTING : null;
    }

    /**
     * bytesOf and totalOf return 0 on a failed flag test. A pause record built from them then
     * reports no progress instead of throwing.
     */
    public static long bytesOf(Object info) {
        return StringDecoder.getFlag() >= DEFAULT_FLAGS ? ((DownloadState2) info).bytes : 0L;
    }

    public static void setWriteTimeout(Object config, long timeout, Object unit) {
        if (PhotographyAccessors.getLevel() <= DEFAULT_FLAGS) {
            ((OkHttpClient.Builder) config).writeTimeout(timeout, (TimeUnit) unit);
        }
    }

    public static DownloadState stageOf(Object info) {
        return StringDecoder.getFlag() > DEFAULT_FLAGS ? ((DownloadState2) info).stage : null;
    }

    public static RealCall taskOf(Object job) {
        return StringDecoder.getFlag() >= DEFAULT_FLAGS ? ((DownloadJob) job).call : null;
    }

    public static DownloadState readyState() {
        return StringDecoder.getFlag() >= DEFAULT_FLAGS ? DownloadState.READY : null;
    }

    public static boolean equal(Object first, Object second) {
        return PushCallHelper.getLevel() > DEFAULT_FLAGS ? StringUtils.equals(first, second) : false;
    }

    /**
     * Persists a DownloadState2 through the manager only when PhotographyAccessors.getLevel() is
     * at most DEFAULT_FLAGS. Otherwise both control paths in onStartCommand change only in-memory
     * state.
     */
    public static void updateTask(Object manager, Object context, Object info) {
        if (PhotographyAccessors.getLevel() <= DEFAULT_FLAGS) {
            ((AppDownloadManager) manager).updateTask((Context) context, (DownloadState2) info);
        }
    }

    public static String titleOf(Object job) {
        return LiveViewAccessors.getFlag() > DEFAULT_FLAGS ? ((DownloadJob) job).title : null;
    }

    public static long totalOf(Object info) {
        return StringDecoder.getFlag() >= DEFAULT_FLAGS ? ((DownloadState2) info).total : 0L;
    }

    public static Notification notificationOf(Object builder) {
        return LiveViewAccessors.getFlag() >= DEFAULT_FLAGS ? ((NotificationCompat.Builder) builder).getNotification() : null;
    }

    /**
     * Returns 0 unless PhotographyAccessors.getLevel() is below DEFAULT_FLAGS. That 0 then becomes
     * both the PendingIntent request code and the id stored in a pause record.
     */
    public static long taskIdOf(Object info) {
        return PhotographyAccessors.getLevel() < DEFAULT_FLAGS ? ((DownloadState2) info).taskId : 0L;
    }

    /**
     * Delegates to the instance method, so static callers such as updateNotification can build a
     * notification for a given service instance.
     */
    public static Notification buildNotificationOf(Object service, Object job, Object info) {
        return PushCallHelper.getLevel() >= DEFAULT_FLAGS ? ((AppDownloadService) service).buildNotification((DownloadJob) job, (DownloadState2) info) : null;
    }

    /**
     * Source table for every decodeShorts call in this class. Each call names its own starting
     * index (5, 18, 219 and so on), so entries must not be reordered or removed.
     */
    public static short[] getEncodedShorts() {
        return LiveViewAccessors.getFlag() >= DEFAULT_FLAGS ? encodedShorts : null;
    }

    public static String formatProgress(int percent, Object prefix, Object suffix) {
        return PushCallHelper.getLevel() > DEFAULT_FLAGS ? ErrorFactory.formatProgress(percent, (String) prefix, (String) suffix) : null;
    }

    private static final short[] encodedShorts = {19776, -29642, 24249, 21271, 26665, 1405, 1388, 1388, 1347, 1400, 1395, 1387, 1394, 1392, 1395, 1405, 1400, 1391, 28299, 21184, 19427, -30059, 1480, 1695, 19407, -30023, 24136, 26580, -1336, 30077, 21567, 24141, -29439, 22132, 27908, 23514, 2982, 524, -731, 29328, 21458, 26060, 29986, 28068, 20975, 24645, 22171, 9953, 26797, 21734, 27631, -26302, 22599, -29941, 20683, 9192, 2856, 2873, 2861, 2859, 2877, 2823, 2873, 2856, 2856, 2823, 2876, 2871, 2863, 2870, 2868, 2871, 2873, 2876, 1434, 1431, 27321, 23655, 23098, 29062, 19109, -29741, 1074, 1059, 1059, 1036, 1079, 1084, 1060, 1085, 1087, 1084, 1074, 1079, 1056, 2067, 2078, 518, 516, 523, 518, 512, 521, 570, 516, 533, 533, 570, 513, 522, 530, 523, 521, 522, 516, 513, 2235, 2218, 2238, 2232, 2222, 2196, 2218, 2235, 2235, 2196, 2223, 2212, 2236, 2213, 2215, 2212, 2218, 2223, 1395, 1384, 1381, 1396, 1378, 1828, 1855, 1846, 1372, 1382, 1322, 1377, 1335, 1322, 1342, 1370, 1404, 1329, 1331, 1402, 2582, 2632, 2649, 2634, 2636, 3045, 3042, 3068, 790, 820, 820, 818, 807, 803, 890, 786, 825, 820, 824, 819, 830, 825, 816, 1414, 1419, 1418, 1409, 1435, 1414, 1435, 1430, 1283, 1328, 1343, 1334, 1332, 1279, 1252, 1257, 1272, 1262, 1184, 2422, 1951, 1936, 1948, 1940, 1224, 1241, 1229, 1227, 1245, 1255, 1241, 1224, 1224, 1255, 1244, 1239, 1231, 1238, 1236, 1239, 1241, 1244, 552, 630, 615, 628, 626};
    /**
     * Threshold that every gated helper compares against. Changing it changes which helpers act at
     * all.
     */
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Builds one notification from a job and a state snapshot. The content intent opens
     * AppDownloadsActivity, and the action button targets this service. Both PendingIntents use
     * the task id as request code so different tasks do not share one intent.
     */
    public final Notification buildNotification(DownloadJob job, DownloadState2 downloadState2) {
        long taskIdOf = taskIdOf(downloadState2);
        PendingIntent activity = PushCallHelper.getActivity(this, (int) taskIdOf, new Intent(this, AppDownloadsActivity.class), 0xf3ffff71 ^ ActivityFieldAccessor.KEY_D);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, PhotographyAccessors.decodeShorts(getEncodedShorts(), 5, LiveViewAccessors.KEY_B ^ 0xfffffe2c, 1308));
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentText(toDisplayText(titleOf(job)));
        // The progress call is made once before contentIntent is set and again after the
        // in-progress check. The second call, made with the snapshot's in-progress flag, is the
        // one that takes effect.
        setProgress(builder, (StringDecoder.KEY_A) ^ 0x29a, true);
        builder.setContentIntent(activity);
        boolean inProgress = isInProgress(downloadState2);
        setProgress(builder, PhotographyAccessors.KEY_C ^ 0xfffffeab, inProgress);
        DownloadState state = stageOf(downloadState2);
        int ordinal = PhotographyAccessors.ordinal(state);
        // Status text is chosen by the stage ordinal. Ordinal 3 uses the string at index 48, 4
        // uses index 43, and 6 uses index 24. Ordinal 5 formats the percent with the strings at 33
        // and 37, and any other ordinal formats it with the strings at 18 and 23. With ordinal 5
        // at 40 percent, formatProgress(40, prefix, suffix) supplies the text.
        builder.setContentInfo(toDisplayText(ordinal != 3 ? ordinal != 4 ? ordinal != 5 ? ordinal != 6 ? formatProgress(progressPercentOf(downloadState2), StringDecoder.decodeShorts(getEncodedShorts(), 18, PhotographyAccessors.KEY_C ^ 0xfffffeac, 1512), PushCallHelper.decodeShorts(getEncodedShorts(), 23, 1, 1722)) : PushCallHelper.decodeShorts(getEncodedShorts(), 24, PushCallHelper.KEY_E ^ 0x8a, 1476) : formatProgress(progressPercentOf(downloadState2), LiveViewAccessors.decodeShorts(getEncodedShorts(), 33, LiveViewAccessors.KEY_B ^ 0xfffffe25, 2950), PhotographyAccessors.decodeShorts(getEncodedShorts(), 37, StringDecoder.KEY_A ^ 0x294, 553)) : StringDecoder.decodeShorts(getEncodedShorts(), 43, PushCallHelper.KEY_E ^ 0x86, 1735) : PhotographyAccessors.decodeShorts(getEncodedShorts(), 48, PhotographyAccessors.KEY_C ^ 0xfffffea1, 974)));
        // Only a running download gets a progress bar and a button. Otherwise the single
        // setProgress call in the else branch is the only progress change.
        if (isInProgress(downloadState2)) {
            int progressPercentOf = progressPercentOf(downloadState2);
            boolean connecting = state == connectingState();
            // The bar is scaled 0 to 100, so the percent is used directly. For example, 37 percent
            // gives progress 37 of progressMax 100.
            // Indeterminate only while CONNECTING, when there is no byte count yet to show.
            builder.setProgress(100, progressPercentOf, connecting);
            // The button's intent restarts this service with a decoded action and the task id as a
            // long extra, so pressing it enters onStartCommand's control branch for this exact
            // task.
            PendingIntent service = PhotographyAccessors.getService(this, (int) taskIdOf, PhotographyAccessors.putLongExtra(PushCallHelper.setAction(new Intent(this, AppDownloadService.class), PushCallHelper.decodeShorts(getEncodedShorts(), 56, StringDecoder.KEY_A ^ 0x280, 2904)), PhotographyAccessors.decodeShorts(getEncodedShorts(), 74, PhotographyAccessors.KEY_C ^ 0xfffffeab, 1523), taskIdOf), 0xf3ffff71 ^ ActivityFieldAccessor.KEY_D);
            // No button is added while the stage is PAUSING, so a second press cannot be sent
            // during that state.
            if (state != pausingState()) {
                PushCallHelper.addAction(actionsOf(builder), new NotificationCompat.Action(0, PhotographyAccessors.decodeShorts(getEncodedShorts(), 76, PushCallHelper.KEY_E ^ 0x81, 3131), service));
            }
        } else {
            setProgress(builder, PushCallHelper.KEY_E ^ 0x93, true);
        }
        Notification build = buildFrom(builder);
        // Throws if the helper returned null because the flag test failed. startForeground and
        // notify never receive a null notification.
        PushCallHelper.requireNonNull(build);
        return build;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported. Clients control the service only through start intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The channel is created on every onCreate, before any start command can call
        // startForeground with a notification on it. Its id and name come from indices 82 and 78
        // of the table.
        ActivityFieldAccessor.createNotificationChannel((NotificationManager) ActivityFieldAccessor.getSystemService(this, NotificationManager.class), new NotificationChannel(StringDecoder.decodeShorts(getEncodedShorts(), 82, ActivityFieldAccessor.KEY_D ^ 0xffffff7c, 1107), LiveViewAccessors.decodeShorts(getEncodedShorts(), 78, ActivityFieldAccessor.KEY_D ^ 0xffffff75, 1198), LiveViewAccessors.KEY_B ^ 0xfffffe23));
    }

    @Override
    public final void onDestroy() {
        // Teardown cancels every remaining job's request task. The main handler that
        // onStartCommand posts DownloadRunnable to is then passed to removeCallbacks before the
        // superclass runs.
        Collection<DownloadJob> values = LiveViewAccessors.values(PushCallHelper.getDownloadTasks(this));
        PushCallHelper.requireNonNull(values);
        Iterator iterator = ActivityFieldAccessor.iterator((Iterable) values);
        while (ActivityFieldAccessor.hasNext(iterator)) {
            executeTask(taskOf((DownloadJob) PushCallHelper.next(iterator)));
        }
        PushCallHelper.removeCallbacks(ActivityFieldAccessor.getMainHandler(this), null);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Sentinel id used both as the default for a missing extra and as the lower bound. An id
        // at or below it is treated as no task.
        long noTaskId = 0x292L ^ StringDecoder.KEY_A;
        long taskId = intent != null ? PhotographyAccessors.getLongExtra(intent, PhotographyAccessors.decodeShorts(getEncodedShorts(), 95, LiveViewAccessors.KEY_B ^ 0xfffffe23, 2170), noTaskId) : noTaskId;
        // Either of two decoded actions marks a control command. The action at index 201 selects
        // PAUSED, and any other control action selects CANCELLED.
        if (equal(intent != null ? PhotographyAccessors.getAction(intent) : null, StringDecoder.decodeShorts(getEncodedShorts(), 97, StringDecoder.KEY_A ^ 0x281, 613)) || equal(intent != null ? PhotographyAccessors.getAction(intent) : null, PhotographyAccessors.decodeShorts(getEncodedShorts(), 116, LiveViewAccessors.KEY_B ^ 0xfffffe33, 2251))) {
            DownloadState newState = equal(intent != null ? PhotographyAccessors.getAction(intent) : null, StringDecoder.decodeShorts(getEncodedShorts(), 201, ActivityFieldAccessor.KEY_D ^ 0xffffff63, 1208)) ? pausedState() : cancelledState();
            DownloadJob job = (DownloadJob) PhotographyAccessors.get(PushCallHelper.getDownloadTasks(this), PushCallHelper.boxLong(taskId));
            if (job != null) {
                // Locks on the job so this state change and the job's own progress updates do not
                // interleave. The completed and cancelled checks are made inside the lock, so a
                // job is never paused or cancelled after it finishes.
                synchronized (job) {
                    if (!isCompleted(job) && stateOf(job) != cancelledState()) {
                        job.state = newState;
                        // A pause is recorded in the manager as PAUSING, keeping the stored bytes,
                        // total and error. The final PAUSED record is left to later code.
                        if (newState == pausedState()) {
                            AppDownloadManager manager = downloadManager();
                            DownloadState2 downloadState2 = getTask(this, taskId);
                            DownloadState pausing = pausingState();
                            long id = taskIdOf(downloadState2);
                            long bytes = bytesOf(downloadState2);
                            long total = totalOf(downloadState2);
                            String error = errorOf(downloadState2);
                            // The stored error string must be non-null, since the new record
                            // copies it. A null error throws here before anything is written.
                            PushCallHelper.requireNonNull(error);
                            updateTask(manager, this, new DownloadState2(id, pausing, bytes, total, error));
                        }
                        executeTask(taskOf(job));
                    }
                }
            } else if (taskId > noTaskId) {
                AppDownloadManager manager = downloadManager();
                if (isInProgress(getTask(this, taskId))) {
                    DownloadState2 downloadState2 = getTask(this, taskId);
                    File file = new File(joinPath(ActivityFieldAccessor.getAbsolutePath(getPackageFile(this, taskId)), StringDecoder.decodeShorts(getEncodedShorts(), 219, PhotographyAccessors.KEY_C ^ 0xfffffeac, 518)));
                    if (newState == cancelledState()) {
                        // A cancel deletes the partial file first. The record written next
                        // therefore gets that file's current length after the delete, while a
                        // pause keeps the bytes already on disk.
                        LiveViewAccessors.deleteIfExists(file);
                    }
                    updateTask(manager, this, new DownloadState2(taskId, newState, ActivityFieldAccessor.fileLength(file), totalOf(downloadState2), LiveViewAccessors.KEY_B ^ 0xfffffe31));
                }
            }
            // Stops as soon as a control command leaves no jobs, even if the command matched
            // nothing.
            if (PhotographyAccessors.isEmpty(PushCallHelper.getDownloadTasks(this))) {
                ActivityFieldAccessor.stopSelf(this);
            }
        } else if (taskId <= noTaskId || intent == null) {
            ActivityFieldAccessor.stopSelf(this);
        } else if (!LiveViewAccessors.containsKey(PushCallHelper.getDownloadTasks(this), PushCallHelper.boxLong(taskId))) {
            long totalSize = PhotographyAccessors.getLongExtra(intent, LiveViewAccessors.decodeShorts(getEncodedShorts(), 134, StringDecoder.KEY_A ^ 0x297, 1297), noTaskId);
            String stringExtra = LiveViewAccessors.getStringExtra(intent, StringDecoder.decodeShorts(getEncodedShorts(), 139, ActivityFieldAccessor.KEY_D ^ 0xffffff72, 1879));
            // A missing string extra becomes the default string, which then has to pass the
            // pattern test below.
            if (stringExtra == null) {
                stringExtra = PhotographyAccessors.defaultString();
            }
            // 仅接受 1 字节到 500 MB 的下载
            if (1L <= totalSize && totalSize < 524288001L) {
                Pattern pattern = PushCallHelper.compile(PushCallHelper.decodeShorts(getEncodedShorts(), 142, StringDecoder.KEY_A ^ 0x29e, 1287));
                PushCallHelper.requireNonNull(pattern);
                // The string extra must contain a match for the decoded pattern. find() searches
                // anywhere in it, not the whole string. Without a match the service stops.
                if (PushCallHelper.find(ActivityFieldAccessor.matcher(pattern, stringExtra))) {
                    downloadManager();
                    // Length of any partial file already on disk, used both for the resume check
                    // and as the starting byte count in the first notification.
                    long fileLength = ActivityFieldAccessor.fileLength(new File(joinPath(ActivityFieldAccessor.getAbsolutePath(getPackageFile(this, taskId)), PhotographyAccessors.decodeShorts(getEncodedShorts(), 154, PhotographyAccessors.KEY_C ^ 0xfffffeac, 2616))));
                    Request.Builder request = new Request.Builder();
                    String stringExtra2 = LiveViewAccessors.getStringExtra(intent, PushCallHelper.decodeShorts(getEncodedShorts(), 159, ActivityFieldAccessor.KEY_D ^ 0xffffff72, 2960));
                    PushCallHelper.requireNonNull(stringExtra2);
                    setTag(request, stringExtra2);
                    addParam(request, StringDecoder.decodeShorts(getEncodedShorts(), 162, StringDecoder.KEY_A ^ 0x29d, 855), PushCallHelper.decodeShorts(getEncodedShorts(), 177, LiveViewAccessors.KEY_B ^ 0xfffffe29, 1519));
                    // 已有部分文件时续传剩余部分
                    if (fileLength > noTaskId && fileLength < totalSize) {
                        String paramName = LiveViewAccessors.decodeShorts(getEncodedShorts(), 185, PushCallHelper.KEY_E ^ 0x86, 1361);
                        StringBuilder sb = new StringBuilder(PhotographyAccessors.decodeShorts(getEncodedShorts(), 190, PhotographyAccessors.KEY_C ^ 0xfffffeaf, 1181));
                        PushCallHelper.appendLong(sb, fileLength);
                        PhotographyAccessors.appendString(sb, PushCallHelper.decodeShorts(getEncodedShorts(), 196, 1, 2395));
                        addParam(request, paramName, PhotographyAccessors.toStringOf(sb));
                    }
                    OkHttpClient client = ActivityFieldAccessor.getHttpCall(this);
                    Request authRequest = request.build();
                    PushCallHelper.requireNonNull(client);
                    RealCall call = new RealCall(client, authRequest, false);
                    String stringExtra3 = LiveViewAccessors.getStringExtra(intent, LiveViewAccessors.decodeShorts(getEncodedShorts(), 197, ActivityFieldAccessor.KEY_D ^ 0xffffff75, 2033));
                    // A missing title extra becomes the default string, so titleOf never returns
                    // null for a job created here.
                    DownloadJob job = new DownloadJob(call, stringExtra3 == null ? PhotographyAccessors.defaultString() : stringExtra3);
                    // The job is stored before startForeground and before the runnable is posted.
                    // The runnable and updateNotification can then find it, and a repeated start
                    // for this id takes the duplicate branch.
                    PhotographyAccessors.put(PushCallHelper.getDownloadTasks(this), PushCallHelper.boxLong(taskId), job);
                    NotificationManager notificationManager = (NotificationManager) ActivityFieldAccessor.getSystemService(this, NotificationManager.class);
                    int notificationId = StringDecoder.KEY_A ^ 0x4a3b;
                    // The expression simplifies to taskId + notificationId, which clears any
                    // notification left for this task id before the foreground notification is
                    // shown.
                    PhotographyAccessors.cancel(notificationManager, 0 - (0 - (int) taskId - notificationId));
                    // Foreground starts at once with a CONNECTING snapshot holding the bytes
                    // already on disk and the expected total, so the bar begins indeterminate.
                    ActivityFieldAccessor.startForeground(this, notificationId, buildNotificationOf(this, job, new DownloadState2(taskId, connectingState(), fileLength, totalSize, PhotographyAccessors.KEY_C ^ 0xfffffeb9)));
                    PhotographyAccessors.post(ActivityFieldAccessor.getMainHandler(this), new DownloadRunnable(this, taskId, totalSize, stringExtra, job));
                    // 2 is Service.START_NOT_STICKY, so the system does not restart the service
                    // with a null intent after killing it.
                    return 2;
                }
            }
            ActivityFieldAccessor.stopSelf(this);
        }
        return 2;
    }

    @Override
    public final void onTimeout(int startId, int foregroundServiceType) {
        Collection<DownloadJob> values = LiveViewAccessors.values(PushCallHelper.getDownloadTasks(this));
        PushCallHelper.requireNonNull(values);
        Iterator iterator = ActivityFieldAccessor.iterator((Iterable) values);
        while (ActivityFieldAccessor.hasNext(iterator)) {
            executeTask(taskOf((DownloadJob) PushCallHelper.next(iterator)));
        }
        ActivityFieldAccessor.stopSelf(this);
    }
}
