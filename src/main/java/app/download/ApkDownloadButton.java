package app.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.net.Uri;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * A notification builder whose parts the caller sets as fields: title, text, sub text, priority,
 * auto-cancel, timestamp and tap intent. builtNotification carries the icon and the flags that
 * setOption sets or clears. buildNotification hands it all to NotificationCompat.Builder on the
 * given channel.
 */
public final class ApkDownloadButton {
    /** Texts longer than this are cut, as the framework would otherwise keep them whole. */
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification builtNotification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;
    public int priority;
    public boolean autoCancel;
    public boolean showWhen = true;
    public PendingIntent contentIntent;
    /** Sound, category and silence of the check worker's message notifications. */
    public Uri sound;
    public String category;
    public boolean silent;

    public ApkDownloadButton(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        builtNotification.when = System.currentTimeMillis();
    }

    /** Sets (value true) or clears one Notification.FLAG_* bit. */
    public void setOption(int flag, boolean value) {
        if (value) {
            builtNotification.flags |= flag;
        } else {
            builtNotification.flags &= ~flag;
        }
    }

    public static CharSequence toCharSequence(CharSequence text) {
        if (text == null) {
            return null;
        }
        return text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }

    public Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(builtNotification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSubText(subText)
                .setPriority(priority)
                .setAutoCancel(autoCancel)
                .setShowWhen(showWhen)
                .setWhen(builtNotification.when)
                .setContentIntent(contentIntent)
                .setSound(sound)
                .setCategory(category)
                .setSilent(silent)
                .setOngoing((builtNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((builtNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        Notification notification = builder.build();
        notification.flags |= builtNotification.flags;
        return notification;
    }
}
