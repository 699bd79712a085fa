/*
 * Keeps a foreground service running while reminders are enabled, showing a silent notification
 * that opens MainActivity when tapped, and runs a TaskRunnable on a scheduled executor.
 * onStartCommand first checks the disabled state and the reminder setting and stops the service if
 * either check fails. Otherwise it posts the foreground notification once, creates the executor if
 * needed, and either schedules the periodic task or submits one extra run. onDestroy undoes these
 * steps in reverse order. The executor, keepAliveTask and foregroundStarted fields carry state
 * between calls, and every text is decoded at runtime from slices of encodedData.
 */
package com.talverex.sailboat.push;

import app.notifications.TaskRunnable;

import util.BitmapUtils;

import app.download.ApkDownloadButton;

import app.ui2.NotificationScheduler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.R;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * 保活前台服务
 *
 * 以前台通知维持服务运行，并周期性执行保活任务；点击通知后启动 MainActivity。
 */
public final class NotificationKeepAliveService extends Service {

    public static final int MODE_DEFAULT = 0;

    public volatile long lastActiveTime;
    /**
     * Set to true only after startForegroundCompat succeeds, and cleared in onDestroy once the
     * notification has been removed.
     */
    public boolean foregroundStarted;
    /**
     * Set when starting in the foreground throws; that path stops the service before any executor
     * or task is created.
     */
    public boolean foregroundFailed;

    /**
     * Created on the first successful start and reused by later starts; onDestroy shuts it down
     * and clears it.
     */
    public ScheduledExecutorService executor;
    /**
     * Holds the periodic future so that a later start can tell whether a schedule is already
     * running and avoid adding a second one.
     */
    public ScheduledFuture<?> keepAliveTask;

    /**
     * 创建通知渠道（静默模式）
     */
    public static void createNotificationChannel(Context context) {
        NotificationManager mgr =
                (NotificationManager) ActivityFieldAccessor.getSystemService(context, NotificationManager.class);
        // Without a NotificationManager the method returns and no channel is created.
        if (mgr == null) return;

        String channelName = PhotographyAccessors.decodeText(getEncodedData(), 0, StringDecoder.baseValue ^ 0x294, 2793);
        int importance = StringDecoder.baseValue;
        // The channel id, name and importance are all computed at runtime from decoded text and
        // XOR values.
        NotificationChannel channel = new NotificationChannel(
                PushCallHelper.decodeText(getEncodedData(), 6, PhotographyAccessors.xorMask ^ 0xfffffeb6, 3201),
                channelName,
                importance ^ 0x290);
        PhotographyAccessors.setDescription(channel,
                PhotographyAccessors.decodeText(getEncodedData(), 37, PushCallHelper.xorFlag ^ 0x89, 485));
        // 静默模式：无声音、无震动、无闪灯
        PhotographyAccessors.setSound(channel, null, null);
        ActivityFieldAccessor.setShowBadge(channel, false);
        PushCallHelper.setLights(channel, false);
        PushCallHelper.setVibration(channel, false);

        // Android fixes sound, vibration and light settings once a channel exists, so the silent
        // settings above must be applied before this call.
        ActivityFieldAccessor.createChannel(mgr, channel);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Only started, never bound, so binding gets no interface.
        return null;
    }

    @Override
    public final void onDestroy() {
        // 取消定时任务
        final ScheduledFuture<?> task = ActivityFieldAccessor.getScheduledTask(this);
        if (task != null) {
            // The task is cancelled before the pool shuts down so that no further runs are
            // pending.
            PushCallHelper.cancelTask(task, true);
            keepAliveTask = null;
        }

        // 关闭线程池
        final ScheduledExecutorService pool = LiveViewAccessors.getExecutor(this);
        if (pool != null) {
            ActivityFieldAccessor.shutdownExecutor(pool);
            executor = null;
        }

        // 移除前台通知
        if (ActivityFieldAccessor.isForegroundStarted(this)) {
            // Removes the notification only if the foreground start had succeeded, which keeps
            // repeated destroy calls from removing it twice.
            ActivityFieldAccessor.stopForegroundCompat(this, 1);
            foregroundStarted = false;
        }

        super.onDestroy();
        // Runs only when StringDecoder.getDecodeCount() is zero or below; it prints a parsed float
        // and changes no service state.
        if (StringDecoder.getDecodeCount() <= 0) {
            Float value = Float.valueOf(PhotographyAccessors.decodeLiteral("L6A2tw5nKnZ8ryEvD76d3PPS"));
            System.out.println(value);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        boolean disabled = PhotographyAccessors.isDisabled(this);
        // The code returned on every early-stop path; only the full path returns 1.
        int resultCode = PhotographyAccessors.xorMask ^ 0xfffffeab;
        // 禁用时停止服务
        if (disabled) {
            // Stopping here means no notification, executor or task is set up for this start.
            ActivityFieldAccessor.stopSelfSafely(this);
            return resultCode;
        }

        // 未开启通知提醒时停止服务
        if (!isReminderEnabled(this)) {
            ActivityFieldAccessor.stopSelfSafely(this);
            return resultCode;
        }

        // 提升进程优先级：创建前台通知
        if (!ActivityFieldAccessor.isForegroundStarted(this)) {
            // Called before the notification is built, and only on the first start that reaches
            // this point.
            ActivityFieldAccessor.prepareForeground(this);
            // 构建 PendingIntent：点击通知后启动主界面
            Intent mainIntent = PhotographyAccessors.withFlags(
                    ActivityFieldAccessor.toComponent(
                            PhotographyAccessors.withCategory(
                                    new Intent(
                                            PushCallHelper.decodeText(getEncodedData(), 47,
                                                    StringDecoder.baseValue ^ 0x288, 3016)),
                                    StringDecoder.decodeString(getEncodedData(), 73, StringDecoder.baseValue ^ 0x2b2, 1672)),
                            this,
                            MainActivity.class),
                    0x10000083 ^ PushCallHelper.xorFlag);
            // The same id serves as the PendingIntent request code and the foreground notification
            // id.
            int notificationId = 0xa493 ^ PushCallHelper.xorFlag;
            PendingIntent pendingIntent = PushCallHelper.createPendingIntent(this, notificationId,
                    mainIntent, LiveViewAccessors.pendingFlags ^ 0xf3fffe21);

            ApkDownloadButton builder = new ApkDownloadButton(this,
                    PushCallHelper.decodeText(getEncodedData(), 105, LiveViewAccessors.pendingFlags ^ 0xfffffe3e, 2224));
            // Sets the icon directly on the builder's underlying Notification.
            getBuiltNotification(builder).icon = R.drawable.ic_notification;
            // 标题从资源加载
            int maskValue = toIntValue(PushCallHelper.getMaskValue());
            // Takes the bits of 0x7f131cba where maskValue is 0 and those of 0x80ece345 where it
            // is 1; the two constants are bitwise complements, so this equals 0x7f131cba ^
            // maskValue.
            int titleMask = 0x7f131cba & ~maskValue | 0x80ece345 & maskValue;
            int liveState = toIntValue(LiveViewAccessors.getLiveState());
            // The argument is titleMask ^ liveState, so when both values are 0 the string resource
            // id is 0x7f131cba.
            builder.contentTitle = toCharSequence(PhotographyAccessors.getString(this, titleMask & ~liveState | ~titleMask & liveState));
            builder.contentText = toCharSequence(LiveViewAccessors.decodeText(getEncodedData(), 136, PushCallHelper.xorFlag ^ 0x89, 2317));
            builder.subText =
                    PhotographyAccessors.decodeText(getEncodedData(), 146, ActivityFieldAccessor.flagValue ^ 0xffffff76, 1128);
            // -1 is the platform's low priority level, which keeps the notification unobtrusive on
            // older releases.
            builder.priority = -1;
            // setFlag changes the builder only when getPushServiceState() is positive; otherwise
            // both flags are skipped.
            setFlag(builder, resultCode, true);
            setFlag(builder, PushCallHelper.xorFlag ^ 0x8b, true);
            builder.autoCancel = true;
            // 隐藏时间戳
            builder.showWhen = false;
            builder.contentIntent = pendingIntent;
            Notification notification = buildNotification(builder);

            // An IllegalStateException covers the platform refusing a foreground start, and a
            // SecurityException covers a missing permission; both paths record the failure, stop
            // the service and return before the executor is touched.
            try {
                ActivityFieldAccessor.startForegroundCompat(this, notificationId, notification);
                foregroundStarted = true;
            } catch (IllegalStateException e) {
                foregroundFailed = true;
                // The decoded strings are computed and then discarded.
                StringDecoder.decodeString(getEncodedData(), 153, PushCallHelper.xorFlag ^ 0x96, 2975);
                StringDecoder.decodeString(getEncodedData(), 174, PushCallHelper.xorFlag ^ 0x96, 805);
                ActivityFieldAccessor.stopSelfSafely(this);
                return resultCode;
            } catch (SecurityException e) {
                foregroundFailed = true;
                StringDecoder.decodeString(getEncodedData(), 153, PushCallHelper.xorFlag ^ 0x96, 2975);
                StringDecoder.decodeString(getEncodedData(), 174, PushCallHelper.xorFlag ^ 0x96, 805);
                ActivityFieldAccessor.stopSelfSafely(this);
                return resultCode;
            }
        }

        // 初始化线程池（延迟创建）
        if (LiveViewAccessors.getExecutor(this) == null) {
            // Uses a BitmapUtils instance as the executor's argument; created at most once per
            // service instance.
            executor = PhotographyAccessors.newScheduledExecutor(new BitmapUtils());
        }

        // 调度周期性保活任务
        final ScheduledFuture<?> existingTask = ActivityFieldAccessor.getScheduledTask(this);
        // If the periodic task is still pending, repeat starts add one immediate run instead of
        // stacking a second schedule.
        if (existingTask != null && !PushCallHelper.isDone(existingTask)) {
            // 任务仍在调度中：立即额外执行一次
            PhotographyAccessors.submitTask(LiveViewAccessors.getExecutor(this), new TaskRunnable(this, (byte) 9));
        } else {
            // The initial delay and the period are XOR-derived at runtime, and the time unit comes
            // from getTimeUnit.
            keepAliveTask = LiveViewAccessors.scheduleTask(
                    LiveViewAccessors.getExecutor(this),
                    new TaskRunnable(this, (byte) 9),
                    0xfffffffffffffea9L ^ PhotographyAccessors.xorMask,
                    StringDecoder.baseValue ^ 0x2aeL,
                    PhotographyAccessors.getTimeUnit());
        }

        // START_STICKY：进程被杀后自动重启服务
        return 1;
    }

    public static short[] getEncodedData() {
        // Hands the shared table to every decode call, or null when getXorKey() is positive.
        return PhotographyAccessors.getXorKey() <= 0 ? encodedData : null;
    }

    public static int toIntValue(Object value) {
        // Returns 0 instead of converting when getLiveInstanceFlag() is negative.
        return LiveViewAccessors.getLiveInstanceFlag() >= 0 ? PhotographyAccessors.intValueOf(value) : 0;
    }

    /**
     * Casts to ApkDownloadButton, so any other builder type throws ClassCastException when the
     * state check passes.
     */
    public static void setFlag(Object builder, int flag, boolean value) {
        if (PushCallHelper.getPushServiceState() > 0) {
            ((ApkDownloadButton) builder).setOption(flag, value);
        }
    }

    public static boolean isReminderEnabled(Object context) {
        // Returns false when getXorKey() is positive, which makes onStartCommand stop the service.
        return PhotographyAccessors.getXorKey() <= 0 ? NotificationScheduler.isNotificationReminderEnabled((Context) context) : false;
    }

    public static CharSequence toCharSequence(Object text) {
        return PhotographyAccessors.getXorKey() <= 0 ? ApkDownloadButton.toCharSequence((CharSequence) text) : null;
    }

    public static Notification buildNotification(Object builder) {
        // Builds the final Notification from the builder, or returns null when
        // getLiveInstanceFlag() is negative.
        return LiveViewAccessors.getLiveInstanceFlag() >= 0 ? ((ApkDownloadButton) builder).buildNotification() : null;
    }

    public static Notification getBuiltNotification(Object builder) {
        // Returns the builder's Notification so that its fields can be edited before building.
        return PushCallHelper.getPushServiceState() > 0 ? ((ApkDownloadButton) builder).builtNotification : null;
    }

    /**
     * Read only through getEncodedData; decode calls start at offsets 0, 6, 37, 47, 73, 105, 136,
     * 146, 153 and 174.
     */
    private static final short[] encodedData = new short[]{24295, 22809, 26465, 27270, 24293, 24972, 3311, 3310, 3317, 3304, 3303, 3304, 3298, 3296, 3317, 3304, 3310, 3311, 3294, 3299, 3296, 3298, 3306, 3302, 3315, 3310, 3316, 3311, 3301, 3294, 3314, 3300, 3315, 3319, 3304, 3298, 3300, 20024, 25316, 30939, 21215, 27757, 24970, 25152, 25811, -29131, -30295, 2985, 2982, 2988, 3002, 2983, 2977, 2988, 3046, 2977, 2982, 3004, 2989, 2982, 3004, 3046, 2985, 2987, 3004, 2977, 2983, 2982, 3046, 2949, 2953, 2945, 2950, 1769, 1766, 1772, 1786, 1767, 1761, 1772, 1702, 1761, 1766, 1788, 1773, 1766, 1788, 1702, 1771, 1769, 1788, 1773, 1775, 1767, 1786, 1777, 1702, 1732, 1737, 1757, 1734, 1739, 1728, 1741, 1754, 2270, 2271, 2244, 2265, 2262, 2265, 2259, 2257, 2244, 2265, 2271, 2270, 2287, 2258, 2257, 2259, 2267, 2263, 2242, 2271, 2245, 2270, 2260, 2287, 2243, 2261, 2242, 2246, 2265, 2259, 2261, 25733, 26978, 27357, -26465, 25198, 24101, 23811, 23293, -31011, -32447, 1051, 1037, 1050, 1054, 1025, 1035, 1037, 3025, 3056, 3051, 3062, 3065, 3062, 3068, 3070, 3051, 3062, 3056, 3057, 3028, 3066, 3066, 3055, 3038, 3059, 3062, 3049, 3066, 32734, 32250, 25079, 32248, -27841, 29888, 25640, 20868, -29442, 21056, 20840, 20693, -983, 19704, 30332, 22315, 20693, 19934, 20868, 21113, 23984};

    public NotificationKeepAliveService() {
        int initCount = ActivityFieldAccessor.getInitCounter();
        // Runs only when the init counter is zero or below; it prints a parsed double and sets no
        // fields.
        if (initCount <= 0) {
            double value = Double.parseDouble(StringDecoder.decodeLiteral("EJXj7Lyx8fU52e5H9EzPpLr6bXOx"));
            System.out.println(value);
        }
    }
}
