/*
 * Runs a started service that shows a media-style notification and media session for a post video
 * that keeps playing in the background. Update and show intents copy title, author, post id, play
 * flag, position and duration into fields. They then push playback state and metadata to the
 * session and build a notification whose buttons send play/pause or stop intents back to this same
 * service. Play, pause and stop act on the player held by the PendingTask in its static reference.
 * onCreate must run first to create the channel and session used later, and the first notification
 * puts the service in the foreground.
 */
package com.talverex.ui.waterui.view.media;

import Logs.Logger2;

import app.text.StringUtils;


import app.image.PendingTask;

import app.live.player.VideoPlayerView;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.app.NotificationCompat;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;

import java.util.List;
import java.util.Objects;

public final class PostVideoMediaNotificationService extends Service {
    /**
     * One id for every notification this service posts, so each rebuild replaces the previous
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1061;
    public NotificationManager notificationManager;
    public String title = "帖子视频";
    public String author = "";
    /**
     * Kept between intents: an update without a post_id extra reuses the last id, while the other
     * fields are reset from each intent's extras or their defaults.
     */
    public long postId;
    public long position;
    public long duration;
    public boolean playing;
    /**
     * Decides between startForeground and a plain notify; onDestroy sets it back to false.
     */
    public boolean foregroundStarted;

    public MediaSessionCompat mediaSession;

    /**
     * Reads the shared static reference that the playback page's task fills; it is null when no
     * task is registered or the reference was cleared.
     */
    public static PendingTask currentInstance() {
        return (PendingTask) PendingTask.currentRef.get();
    }

    /**
     * Returns null, so the service can only be started with intents, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = this.getSystemService(NotificationManager.class);
        // The channel id here must match the one passed to the notification builder in
        // onStartCommand, or the notification has no channel.
        final var channel = new NotificationChannel("post_video_playback", "视频播放", 2);
        channel.setDescription("帖子详情视频后台播放控制");
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(1);
        this.notificationManager.createNotificationChannel(channel);

        // Media session that backs the notification controls.
        if (TextUtils.isEmpty("PostVideoPlayback")) {
            Logger2.fail("tag must not be null or empty");
            return;
        }
        // The media button receiver is looked up within this app's own package only.
        final Intent mediaButtonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        mediaButtonIntent.setPackage(getPackageName());
        final List<ResolveInfo> receivers = getPackageManager().queryBroadcastReceivers(mediaButtonIntent, 0);
        ComponentName receiverName;
        // Only a single match is used; zero or several matches leave the receiver name null, and
        // then no broadcast PendingIntent is created.
        if (receivers.size() == 1) {
            final ActivityInfo activityInfo = receivers.get(0).activityInfo;
            receiverName = new ComponentName(activityInfo.packageName, activityInfo.name);
        } else {
            if (receivers.size() > 1) {
                Log.w("MediaButtonReceiver",
                        "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.");
            }
            receiverName = null;
        }
        if (receiverName == null) {
            Log.w("MediaSessionCompat", "Couldn't find a unique registered media button receiver in the given context.");
        }
        PendingIntent mediaButtonPendingIntent;
        if (receiverName != null) {
            final Intent receiverIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            receiverIntent.setComponent(receiverName);
            // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
            // there and no flag is passed below that level.
            mediaButtonPendingIntent = PendingIntent.getBroadcast(this, 0, receiverIntent,
                    Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        } else {
            mediaButtonPendingIntent = null;
        }
        // The session picks its framework implementation by SDK level, starts with an empty
        // callback and gets a controller for its token.
        final MediaSessionCompat compatSession = new MediaSessionCompat(this, "PostVideoPlayback", receiverName,
                mediaButtonPendingIntent);
        // This replaces the empty callback set during construction.
        compatSession.setCallback(new PostVideoSessionCallback(this), new Handler());
        // The session must be active for the system to route media controls to it.
        compatSession.setActive(true);
        this.mediaSession = compatSession;
    }

    @Override
    public void onDestroy() {
        foregroundStarted = false;
        MediaSessionCompat mediaSession = this.mediaSession;
        if (mediaSession != null) {
            // Deactivated before release so controllers see the session stop before it goes away.
            mediaSession.setActive(false);
        }
        MediaSessionCompat mediaSession2 = this.mediaSession;
        if (mediaSession2 != null) {
            // Controller callbacks are killed and the callback is cleared before the framework
            // session is released.
            mediaSession2.release();
        }
        // Cleared so later code paths that null-check the session skip it after destruction.
        this.mediaSession = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without an action does nothing and the service is not recreated
        // after being killed.
        final String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case "com.talverex.sailboat.action.POST_VIDEO_UPDATE":
            case "com.talverex.sailboat.action.POST_VIDEO_SHOW":
                final String titleExtra = intent.getStringExtra("title");
                // Null or blank titles fall back to the default title, and a missing author
                // becomes an empty string.
                title = titleExtra == null || StringUtils.isBlank(titleExtra) ? "帖子视频" : titleExtra;
                final String authorExtra = intent.getStringExtra("author");
                author = authorExtra == null ? "" : authorExtra;
                postId = intent.getLongExtra("post_id", postId);
                // A missing playing extra counts as paused.
                playing = intent.getBooleanExtra("playing", false);
                // Negative values are clamped, so a position of -5 is stored as 0; the same holds
                // for duration.
                position = Math.max(0L, intent.getLongExtra("position", 0L));
                duration = Math.max(0L, intent.getLongExtra("duration", 0L));
                break;
            case "com.talverex.sailboat.action.POST_VIDEO_PLAY":
                PendingTask instance = currentInstance();
                if (instance != null) {
                    // The player sits behind a reference that can already be empty, so the task
                    // may be refreshed without a player to resume.
                    VideoPlayerView player = (VideoPlayerView) instance.playerRef.get();
                    if (player != null) {
                        player.startPlayback(true);
                    }
                    instance.refresh();
                }
                break;
            case "com.talverex.sailboat.action.POST_VIDEO_PAUSE":
                PendingTask instance2 = currentInstance();
                if (instance2 != null) {
                    VideoPlayerView player2 = (VideoPlayerView) instance2.playerRef.get();
                    if (player2 != null) {
                        player2.pausePlayback(true);
                    }
                    instance2.refresh();
                }
                break;
            case "com.talverex.sailboat.action.POST_VIDEO_STOP":
                PendingTask instance3 = currentInstance();
                if (instance3 != null) {
                    // Marks the task inactive and unregisters its activity callbacks so it stops
                    // reacting to lifecycle events.
                    instance3.active = false;
                    instance3.activity.getApplication().unregisterActivityLifecycleCallbacks(instance3);
                    // Clears the shared reference only when it still points at this task, so a
                    // newer task registered in between keeps its place.
                    if (PendingTask.currentRef.get() == instance3) {
                        PendingTask.currentRef.clear();
                    }
                    VideoPlayerView player3 = (VideoPlayerView) instance3.playerRef.get();
                    if (player3 != null) {
                        player3.pausePlayback(true);
                    }
                }
                // Removes the notification and leaves the foreground state before the service
                // stops itself.
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
                return START_NOT_STICKY;
            default:
                return START_NOT_STICKY;
        }
        // Play and pause end here without rebuilding the notification or session state; only
        // update and show intents reach the code below.
        if (Objects.equals(intent != null ? intent.getAction() : null, "com.talverex.sailboat.action.POST_VIDEO_PLAY")
                || Objects.equals(intent != null ? intent.getAction() : null, "com.talverex.sailboat.action.POST_VIDEO_PAUSE")) {
            return START_NOT_STICKY;
        }
        final int state = playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;

        MediaSessionCompat mediaSession = this.mediaSession;
        if (mediaSession != null) {
            final long actions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
                    | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_PAUSE;
            final long currentPosition = position;
            // Speed 1.0 while playing with the current elapsed time lets controllers advance the
            // position on their own; speed 0.0 keeps it fixed while paused.
            final float playbackSpeed = playing ? 1.0f : 0.0f;
            final long lastPositionUpdateTime = SystemClock.elapsedRealtime();
            final var playbackState = new PlaybackStateCompat.Builder()
                    .setState(state, currentPosition, playbackSpeed, lastPositionUpdateTime)
                    .setActions(actions)
                    .setBufferedPosition(0L)
                    .setActiveQueueItemId(-1L)
                    .build();
            // Notifies the registered controller callbacks and sets the framework session's state.
            mediaSession.setPlaybackState(playbackState);
        }

        MediaSessionCompat mediaSession2 = this.mediaSession;
        if (mediaSession2 != null) {
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            builder.putString("android.media.metadata.TITLE", title);
            builder.putString("android.media.metadata.ARTIST", author);
            final long durationValue = duration;
            // putLong refuses a key that the metadata key table declares with another type.
            builder.putLong("android.media.metadata.DURATION", durationValue);
            MediaMetadataCompat metadata = builder.build();
            mediaSession2.setMetadata(metadata);
        }

        // The request code comes from the post id, for example id 42 gives 42, so each post gets
        // its own content PendingIntent whose extras FLAG_UPDATE_CURRENT refreshes.
        final int hashCode = Long.hashCode(postId);
        final var contentIntent = new Intent(this, TopicPostDetail.class);
        contentIntent.putExtra("post_id", postId);
        // SINGLE_TOP with CLEAR_TOP brings back an existing detail screen on top of the task
        // instead of stacking a new copy.
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final int flags2 = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        final var contentPendingIntent = PendingIntent.getActivity(this, hashCode, contentIntent, flags2);

        // The toggle sends pause while playing and play while paused, matching the icon and label
        // chosen below.
        final String toggleAction = this.playing ? "com.talverex.sailboat.action.POST_VIDEO_PAUSE"
                : "com.talverex.sailboat.action.POST_VIDEO_PLAY";
        final var playToggleIntent = new Intent(this, PostVideoMediaNotificationService.class).setAction(toggleAction);
        final int flags3 = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Request codes 1 and 2 keep the toggle and stop PendingIntents apart from each other and
        // from the content intent.
        final PendingIntent playToggleIntent2 = PendingIntent.getService(this, 1, playToggleIntent, flags3);

        final var stopIntent = new Intent(this, PostVideoMediaNotificationService.class)
                .setAction("com.talverex.sailboat.action.POST_VIDEO_STOP");
        final int flags4 = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        final var stopPendingIntent = PendingIntent.getService(this, 2, stopIntent, flags4);

        final var notificationBuilder = new NotificationCompat.Builder(this, "post_video_playback");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // The builder cuts title and text to its length limit.
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(StringUtils.isBlank(author) ? "帖子视频" : author);
        notificationBuilder.setContentIntent(contentPendingIntent);
        // Swiping the notification away sends the same stop intent as the stop button.
        notificationBuilder.setDeleteIntent(stopPendingIntent);
        notificationBuilder.setSilent(true);
        notificationBuilder.setCategory("transport");
        notificationBuilder.setPriority(-1);
        notificationBuilder.setOnlyAlertOnce(true);
        // Only a playing notification is ongoing, so a paused one can be dismissed, which stops
        // the service through the delete intent.
        notificationBuilder.setOngoing(this.playing);

        final boolean isPlaying = this.playing;
        final int playIconRes = isPlaying ? R.drawable.ic_player_pause : R.drawable.ic_player_play;
        final String playTitle = isPlaying ? "暂停" : "播放";

        notificationBuilder.addAction(new NotificationCompat.Action(playIconRes, playTitle, playToggleIntent2));
        notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_close_cross, "停止", stopPendingIntent));

        final var mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        MediaSessionCompat mediaSession3 = this.mediaSession;
        mediaStyle.setMediaSession(mediaSession3 != null ? mediaSession3.getSessionToken() : null);
        // Indices 0 and 1 refer to the toggle and stop actions in the order they were added, so
        // changing that order changes the compact buttons.
        mediaStyle.setShowActionsInCompactView(0, 1);

        notificationBuilder.setStyle(mediaStyle);
        final Notification notification = notificationBuilder.build();

        // The first notification promotes the service to the foreground; later ones just replace
        // it under the same id.
        if (!foregroundStarted) {
            this.startForeground(NOTIFICATION_ID, notification);
            this.foregroundStarted = true;
        } else {
            this.notificationManager.notify(NOTIFICATION_ID, notification);
        }
        return START_NOT_STICKY;
    }

}
