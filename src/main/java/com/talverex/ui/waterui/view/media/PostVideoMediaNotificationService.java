package com.talverex.ui.waterui.view.media;

import Logs.Logger2;

import app.text.StringUtils;

import app.builder.Builder;

import app.errors.ErrorFactory;

import app.image.OnTabSelectedListener;
import app.image.PendingTask;

import app.live.player.VideoPlayerView;

import mediasession.ControllerCallback;
import mediasession.ControllerImplApi29;
import mediasession.EmptySessionCallback;
import mediasession.FormBuilder;
import mediasession.PlaybackStateApi21;
import mediasession.PlaybackStateApi22;
import mediasession.SessionImpl;
import mediasession.SessionImplApi28;
import mediasession.SessionImplApi29;

import mediastyle.MediaNotificationStyle;

import notifications.NotificationAction;
import notifications.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.a42688_2;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import androidx.media.session.MediaButtonReceiver;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * A foreground service for the post video media notification. SHOW and UPDATE intents set the
 * shown state. PLAY, PAUSE and STOP act on the current PendingTask.
 */
public final class PostVideoMediaNotificationService extends Service {
    /**
     * startForeground and notify use the same ID, so each update replaces the shown notification.
     */
    private static final int NOTIFICATION_ID = 1061;
    public NotificationManager notificationManager;
    public String title = "帖子视频";
    public String author = "";
    public long postId;
    public long position;
    public long duration;
    public boolean playing;
    public boolean foregroundStarted;

    public FormBuilder mediaSession;

    /**
     * This returns null once currentRef has been cleared, for example after STOP.
     */
    public static PendingTask currentInstance() {
        return (PendingTask) PendingTask.currentRef.get();
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = this.getSystemService(NotificationManager.class);
        // Importance 2 is IMPORTANCE_LOW and lockscreen visibility 1 is VISIBILITY_PUBLIC.
        final var channel = new NotificationChannel("post_video_playback", "视频播放", 2);
        channel.setDescription("帖子详情视频后台播放控制");
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(1);
        this.notificationManager.createNotificationChannel(channel);

        // Media session that backs the notification controls.
        final FormBuilder compatSession = new FormBuilder();
        compatSession.listeners = new ArrayList<>();
        if (TextUtils.isEmpty("PostVideoPlayback")) {
            Logger2.fail("tag must not be null or empty");
            return;
        }
        // Reading the static field initializes MediaButtonReceiver.
        final int receiverValue = MediaButtonReceiver.a42688;
        final Intent mediaButtonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        mediaButtonIntent.setPackage(getPackageName());
        final List<ResolveInfo> receivers = getPackageManager().queryBroadcastReceivers(mediaButtonIntent, 0);
        ComponentName receiverName;
        // Only exactly one matching receiver is used. With none or several, the session gets a
        // null media button receiver.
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
            mediaButtonPendingIntent = PendingIntent.getBroadcast(this, 0, receiverIntent,
                    Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        } else {
            mediaButtonPendingIntent = null;
        }
        final int sdk = Build.VERSION.SDK_INT;
        SessionImpl sessionImpl;
        if (sdk >= 29) {
            sessionImpl = new SessionImplApi29(this);
        } else if (sdk >= 28) {
            sessionImpl = new SessionImplApi28(this);
        } else {
            sessionImpl = new SessionImpl(this);
        }
        compatSession.impl = sessionImpl;
        // The handler falls back to the main looper when the current thread has no looper.
        final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        sessionImpl.setCallback(new EmptySessionCallback(), handler);
        sessionImpl.session.setMediaButtonReceiver(mediaButtonPendingIntent);
        final MediaSessionCompat$Token token = sessionImpl.token;
        if (token == null) {
            Logger2.fail("sessionToken must not be null");
            return;
        }
        // A controller is created for the session token; the objects are not kept.
        Collections.synchronizedSet(new HashSet<>());
        if (sdk >= 29) {
            new ControllerImplApi29(this, token);
        } else {
            new a42688_2(this, token);
        }
        // The size is computed once per process. For example, 320dp at density 1.5 gives 480.5,
        // which truncates to 480.
        if (FormBuilder.maxBitmapSize == 0) {
            FormBuilder.maxBitmapSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320.0F,
                    getResources().getDisplayMetrics()) + 0.5F);
        }
        final SessionImpl activeImpl = (SessionImpl) compatSession.impl;
        // This replaces the EmptySessionCallback set during construction.
        activeImpl.setCallback(new OnTabSelectedListener(this), new Handler());
        activeImpl.session.setActive(true);
        final Iterator iterator = ((ArrayList) compatSession.listeners).iterator();
        if (iterator.hasNext()) {
            throw ErrorFactory.unexpected(iterator);
        }
        this.mediaSession = compatSession;
    }

    @Override
    public void onDestroy() {
        // The flag is reset so that the next start goes through startForeground again.
        foregroundStarted = false;
        FormBuilder mediaSession = this.mediaSession;
        if (mediaSession != null) {
            ((SessionImpl) mediaSession.impl).session.setActive(false);
            final Iterator iterator = ((ArrayList) mediaSession.listeners).iterator();
            if (iterator.hasNext()) {
                throw ErrorFactory.unexpected(iterator);
            }
        }
        FormBuilder mediaSession2 = this.mediaSession;
        if (mediaSession2 != null) {
            final SessionImpl sessionImpl = (SessionImpl) mediaSession2.impl;
            final MediaSession frameworkSession = sessionImpl.session;
            // Controller callbacks are killed before the session is released.
            sessionImpl.controllerCallbacks.kill();
            if (Build.VERSION.SDK_INT == 27) {
                // Clears pending messages of the framework session's callback handler.
                try {
                    final Field callbackField = frameworkSession.getClass().getDeclaredField("mCallback");
                    callbackField.setAccessible(true);
                    final Handler callbackHandler = (Handler) callbackField.get(frameworkSession);
                    if (callbackHandler != null) {
                        callbackHandler.removeCallbacksAndMessages(null);
                    }
                } catch (Exception e) {
                    Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", e);
                }
            }
            // The callback is cleared and the session reference dropped before release.
            frameworkSession.setCallback(null);
            sessionImpl.extraSession.sessionRef.set(null);
            frameworkSession.release();
        }
        this.mediaSession = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or null action does nothing and asks not to be restarted.
        final String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case "com.talverex.sailboat.action.POST_VIDEO_UPDATE":
            case "com.talverex.sailboat.action.POST_VIDEO_SHOW":
                final String titleExtra = intent.getStringExtra("title");
                // A missing or blank title falls back to the default text.
                title = titleExtra == null || StringUtils.isBlank(titleExtra) ? "帖子视频" : titleExtra;
                final String authorExtra = intent.getStringExtra("author");
                author = authorExtra == null ? "" : authorExtra;
                // If post_id is missing, the previous post ID is kept.
                postId = intent.getLongExtra("post_id", postId);
                // A missing "playing" extra means paused.
                playing = intent.getBooleanExtra("playing", false);
                // Negative positions and durations are clamped to 0.
                position = Math.max(0L, intent.getLongExtra("position", 0L));
                duration = Math.max(0L, intent.getLongExtra("duration", 0L));
                break;
            case "com.talverex.sailboat.action.POST_VIDEO_PLAY":
                PendingTask instance = currentInstance();
                if (instance != null) {
                    VideoPlayerView player = (VideoPlayerView) instance.playerRef.get();
                    if (player != null) {
                        player.startPlayback(true);
                    }
                    // refresh runs even when the player reference is gone.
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
                    instance3.active = false;
                    instance3.activity.getApplication().unregisterActivityLifecycleCallbacks(instance3);
                    // The reference is cleared only if no other task has replaced it in the
                    // meantime.
                    if (PendingTask.currentRef.get() == instance3) {
                        PendingTask.currentRef.clear();
                    }
                    VideoPlayerView player3 = (VideoPlayerView) instance3.playerRef.get();
                    if (player3 != null) {
                        player3.pausePlayback(true);
                    }
                }
                // STOP removes the notification and ends the service without rebuilding anything.
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
                return START_NOT_STICKY;
            default:
                return START_NOT_STICKY;
        }
        // PLAY and PAUSE end here, so the session and notification are rebuilt only for SHOW and
        // UPDATE.
        if (Objects.equals(intent != null ? intent.getAction() : null, "com.talverex.sailboat.action.POST_VIDEO_PLAY")
                || Objects.equals(intent != null ? intent.getAction() : null, "com.talverex.sailboat.action.POST_VIDEO_PAUSE")) {
            return START_NOT_STICKY;
        }
        final int state = playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;

        FormBuilder mediaSession = this.mediaSession;
        if (mediaSession != null) {
            final ArrayList<PlaybackStateCompat.CustomAction> customActionList = new ArrayList<>();
            final long actions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
                    | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_PAUSE;
            final long currentPosition = position;
            // With speed 1 the position advances from the update time, e.g. 5000 ms read 2000 ms
            // later is 7000 ms. Speed 0 holds it still while paused.
            final float playbackSpeed = playing ? 1.0f : 0.0f;
            final long lastPositionUpdateTime = SystemClock.elapsedRealtime();
            // The buffered position is 0 and the active queue item is -1 (none).
            final var playbackState = new PlaybackStateCompat(state, currentPosition, 0L, playbackSpeed, actions, 0, null, lastPositionUpdateTime, customActionList, -1L, null);
            final SessionImpl sessionImpl = (SessionImpl) mediaSession.impl;
            sessionImpl.playbackState = playbackState;
            // Notifies the registered controller callbacks about the new state.
            synchronized (sessionImpl.lock) {
                final RemoteCallbackList callbacks = sessionImpl.controllerCallbacks;
                // Each beginBroadcast must be matched by finishBroadcast. Callbacks whose process
                // died throw RemoteException and are skipped.
                for (int i = callbacks.beginBroadcast() - 1; i >= 0; i--) {
                    final ControllerCallback callback = (ControllerCallback) callbacks.getBroadcastItem(i);
                    try {
                        callback.onPlaybackStateChanged(playbackState);
                    } catch (RemoteException ignored) {
                    }
                }
                callbacks.finishBroadcast();
            }
            final MediaSession frameworkSession = sessionImpl.session;
            PlaybackState frameworkState = playbackState.a52402;
            // The framework state is cached on the compat object. A new object is built on every
            // call, so this branch always runs here.
            if (frameworkState == null) {
                // Builds and caches the framework playback state.
                final PlaybackState.Builder stateBuilder = PlaybackStateApi21.createBuilder();
                PlaybackStateApi21.setState(stateBuilder, playbackState.a32559, playbackState.a36361, playbackState.a32539, playbackState.a506);
                PlaybackStateApi21.setActions(stateBuilder, playbackState.a47170);
                PlaybackStateApi21.setBufferedPosition(stateBuilder, playbackState.a4846);
                PlaybackStateApi21.setErrorMessage(stateBuilder, playbackState.a45651);
                final ArrayList customActions = playbackState.a28143;
                final int size = customActions.size();
                for (int i = 0; i < size; i++) {
                    final PlaybackStateCompat.CustomAction customAction = (PlaybackStateCompat.CustomAction) customActions.get(i);
                    final PlaybackState.CustomAction.Builder actionBuilder = PlaybackStateApi21.createCustomActionBuilder(
                            customAction.a32559, customAction.a36361, customAction.a47170);
                    PlaybackStateApi21.setCustomActionExtras(actionBuilder, customAction.a32539);
                    PlaybackStateApi21.addCustomAction(stateBuilder, PlaybackStateApi21.buildCustomAction(actionBuilder));
                }
                PlaybackStateApi21.setActiveQueueItemId(stateBuilder, playbackState.a13292);
                PlaybackStateApi22.setExtras(stateBuilder, playbackState.a44129);
                frameworkState = PlaybackStateApi21.build(stateBuilder);
                playbackState.a52402 = frameworkState;
            }
            frameworkSession.setPlaybackState(frameworkState);
        }

        FormBuilder mediaSession2 = this.mediaSession;
        if (mediaSession2 != null) {
            Builder builder = new Builder((byte) 26);
            builder.putString("android.media.metadata.TITLE", title);
            builder.putString("android.media.metadata.ARTIST", author);
            final long durationValue = duration;
            final var keyTypes = MediaMetadataCompat.a47170;
            // If the key table declares DURATION with a type other than 0, the method returns
            // without touching the session or notification.
            if (keyTypes.containsKey("android.media.metadata.DURATION")
                    && ((Integer) keyTypes.get("android.media.metadata.DURATION")).intValue() != 0) {
                Logger2.fail("The android.media.metadata.DURATION key cannot be used to put a long");
                return 0;
            }
            ((Bundle) builder.bundle).putLong("android.media.metadata.DURATION", durationValue);
            MediaMetadataCompat metadata = new MediaMetadataCompat((Bundle) builder.bundle);
            final SessionImpl sessionImpl = (SessionImpl) mediaSession2.impl;
            sessionImpl.metadata = metadata;
            final MediaSession frameworkSession = sessionImpl.session;
            // The framework metadata is built only once per compat object and then reused.
            if (metadata.a36361 == null) {
                // Converts the metadata to the framework type through a parcel.
                final Parcel parcel = Parcel.obtain();
                metadata.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                metadata.a36361 = MediaMetadata.CREATOR.createFromParcel(parcel);
                parcel.recycle();
            }
            frameworkSession.setMetadata(metadata.a36361);
        }

        // The request code comes from the post ID, e.g. post 42 gives 42, so different posts get
        // separate content intents. FLAG_UPDATE_CURRENT refreshes the extras when the code
        // repeats.
        final int hashCode = Long.hashCode(postId);
        final var contentIntent = new Intent(this, TopicPostDetail.class);
        contentIntent.putExtra("post_id", postId);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final int flags2 = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        final var contentPendingIntent = PendingIntent.getActivity(this, hashCode, contentIntent, flags2);

        final String toggleAction = this.playing ? "com.talverex.sailboat.action.POST_VIDEO_PAUSE"
                : "com.talverex.sailboat.action.POST_VIDEO_PLAY";
        final var playToggleIntent = new Intent(this, PostVideoMediaNotificationService.class).setAction(toggleAction);
        final int flags3 = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // The toggle and stop intents use fixed request codes 1 and 2 so they stay separate.
        final PendingIntent playToggleIntent2 = PendingIntent.getService(this, 1, playToggleIntent, flags3);

        final var stopIntent = new Intent(this, PostVideoMediaNotificationService.class)
                .setAction("com.talverex.sailboat.action.POST_VIDEO_STOP");
        final int flags4 = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        final var stopPendingIntent = PendingIntent.getService(this, 2, stopIntent, flags4);

        final var notificationBuilder = new NotificationBuilder(this, "post_video_playback");
        notificationBuilder.notification.icon = R.mipmap.ic_launcher;
        notificationBuilder.contentTitle = NotificationBuilder.limitLength(title);
        notificationBuilder.contentText = NotificationBuilder.limitLength(StringUtils.isBlank(author) ? "帖子视频" : author);
        notificationBuilder.contentIntent = contentPendingIntent;
        // Dismissing the notification sends STOP.
        notificationBuilder.notification.deleteIntent = stopPendingIntent;
        notificationBuilder.silent = true;
        notificationBuilder.category = "transport";
        // Priority -1 is PRIORITY_LOW.
        notificationBuilder.priority = -1;
        notificationBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        // The notification is ongoing only while playing, so it can be dismissed while paused.
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, this.playing);

        final boolean isPlaying = this.playing;
        final int playIconRes = isPlaying ? R.drawable.ic_player_pause : R.drawable.ic_player_play;
        final String playTitle = isPlaying ? "暂停" : "播放";

        notificationBuilder.actions.add(new NotificationAction(playIconRes, playTitle, playToggleIntent2));
        notificationBuilder.actions.add(new NotificationAction(R.drawable.ic_close_cross, "停止", stopPendingIntent));

        final var mediaStyle = new MediaNotificationStyle();
        mediaStyle.compactActions = null;
        FormBuilder mediaSession3 = this.mediaSession;
        mediaStyle.sessionToken = mediaSession3 != null ? ((SessionImpl) mediaSession3.impl).token : null;
        // Indices 0 and 1 refer to the toggle and stop actions, in the order they were added.
        mediaStyle.compactActions = new int[]{0, 1};

        notificationBuilder.setStyle(mediaStyle);
        final Notification notification = notificationBuilder.build();

        // The first notification goes through startForeground and later ones through notify with
        // the same ID.
        if (!foregroundStarted) {
            this.startForeground(NOTIFICATION_ID, notification);
            this.foregroundStarted = true;
        } else {
            this.notificationManager.notify(NOTIFICATION_ID, notification);
        }
        return START_NOT_STICKY;
    }

}
