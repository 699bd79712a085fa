/*
 * Turns ExoPlayer callbacks into a VideoPlayerView's state, loading indicator, play icons,
 * progress updates and controls. Before treating an error or a start of playback as real, it asks
 * VideoPlaybackPolicy and shows the Wi-Fi hint instead when the source is blocked. When a view
 * starts playing, it pauses the view held in VideoPlayerView.activePlayer and puts itself there.
 * Wherever it changes the controls, fullscreen hides them and windowed mode shows them.
 */
package app.live.player;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import app.media.data.DispatchRunnable;
import app.ui3.TimeFormatter;

import app.media2.VideoPlaybackPolicy;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 播放器事件监听器 —— 处理播放状态、错误、视频尺寸等回调。
 */
public final class PlayerListener implements Player.Listener {
    public final VideoPlayerView owner;

    public PlayerListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRenderedFirstFrame() {
        if (owner.frameRenderedListener != null) {
            owner.frameRenderedListener.run();
        }
    }

    /**
     * Errors while the source is blocked show the Wi-Fi hint instead of the error state. Setting
     * ERROR makes onIsPlayingChanged ignore later callbacks, so a pause after the error cannot
     * overwrite it.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
        if (!VideoPlaybackPolicy.isPlaybackAllowed(owner.currentSource)) {
            owner.showWifiOnlyHint(false);
            return;
        }
        owner.state = PlayerState.ERROR;
        owner.loadingView.setVisibility(View.GONE);
        owner.updateCoverVisibility();
        owner.updatePlayIcons(false);
        owner.stopProgressUpdates();
        owner.cancelAutoHide();
        if (owner.fullscreen) {
            owner.hideControls();
        } else {
            owner.showControls(false);
        }
        owner.notifyPlaybackActive();
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        if (owner.state == PlayerState.RELEASED || owner.state == PlayerState.ERROR) {
            return;
        }
        if (isPlaying && !VideoPlaybackPolicy.isPlaybackAllowed(owner.currentSource)) {
            owner.showWifiOnlyHint(false);
            return;
        }
        if (isPlaying) {
            // activePlayer is a weak reference, so get can return null once that view is gone.
            VideoPlayerView active = VideoPlayerView.activePlayer.get();
            if (active != null && active != owner) {
                active.pausePlayback(false);
            }
            VideoPlayerView.activePlayer = new WeakReference<>(owner);
            owner.state = PlayerState.PLAYING;
            owner.hideCover();
            owner.loadingView.setVisibility(View.GONE);
            owner.updatePlayIcons(true);
            // The old progress task is stopped before a new one is posted, so only one runs.
            owner.stopProgressUpdates();
            owner.progressTask = new DispatchRunnable(owner, (byte) 22);
            owner.mainHandler.post(owner.progressTask);
            if (owner.fullscreen) {
                owner.cancelAutoHide();
                owner.hideControls();
            } else {
                owner.scheduleAutoHide();
            }
        } else if (owner.player != null
                && owner.player.getPlaybackState() == Player.STATE_BUFFERING
                && owner.playWhenReady) {
            owner.state = PlayerState.PREPARING;
            owner.loadingView.setVisibility(View.VISIBLE);
            return;
        } else {
            // PREPARING is kept, so a pause before the first ready frame does not turn into
            // PAUSED.
            if (owner.state != PlayerState.PREPARING) {
                owner.state = PlayerState.PAUSED;
            }
            owner.loadingView.setVisibility(View.GONE);
            owner.updatePlayIcons(false);
            owner.stopProgressUpdates();
            owner.cancelAutoHide();
            if (owner.fullscreen) {
                owner.hideControls();
            } else {
                owner.showControls(false);
            }
        }
        owner.notifyPlaybackActive();
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // Width is scaled by the pixel aspect ratio. Example: 1440x1080 with ratio 4/3 gives
        // 1920/1080, about 1.78; with a 90 degree unapplied rotation it becomes about 0.56.
        float width = videoSize.width * videoSize.pixelWidthHeightRatio;
        float height = videoSize.height;
        // A zero or unknown size leaves the aspect ratio unchanged.
        if (width <= 0f || height <= 0f) {
            return;
        }
        float ratio = width / height;
        if (videoSize.unappliedRotationDegrees % 180 != 0) {
            ratio = 1f / ratio;
        }
        owner.sourceChanged = true;
        owner.setAspectRatio(ratio);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (owner.state == PlayerState.RELEASED) {
            return;
        }
        switch (playbackState) {
            case Player.STATE_IDLE:
                owner.loadingView.setVisibility(View.GONE);
                // ERROR is kept, so an error stays shown after the player drops to idle.
                if (owner.state != PlayerState.ERROR
                        && owner.state != PlayerState.RELEASED) {
                    owner.state = PlayerState.IDLE;
                }
                owner.notifyPlaybackActive();
                return;
            case Player.STATE_BUFFERING:
                owner.state = PlayerState.PREPARING;
                owner.loadingView.setVisibility(View.VISIBLE);
                owner.updatePlayIcons(owner.playWhenReady);
                owner.notifyPlaybackActive();
                return;
            case Player.STATE_READY:
                owner.loadingView.setVisibility(View.GONE);
                ExoPlayer player = owner.player;
                if (player == null) {
                    return;
                }
                // A pending seek of 0 or more is applied on the first ready state, then reset to
                // -1 so it runs once.
                if (owner.pendingSeekPosition >= 0) {
                    player.seekTo(owner.pendingSeekPosition);
                    owner.pendingSeekPosition = -1;
                }
                if (player.isPlaying()) {
                    owner.state = PlayerState.PLAYING;
                    owner.updatePlayIcons(true);
                    owner.stopProgressUpdates();
                    owner.progressTask = new DispatchRunnable(owner, (byte) 22);
                    owner.mainHandler.post(owner.progressTask);
                    if (owner.fullscreen) {
                        owner.hideControls();
                    } else {
                        owner.showControls(true);
                    }
                } else {
                    // Ready but not playing gives PREPARED if the user does not want playback,
                    // PREPARING if playback is about to start.
                    owner.state = !owner.playWhenReady
                            ? PlayerState.PREPARED : PlayerState.PREPARING;
                    owner.updatePlayIcons(false);
                    owner.stopProgressUpdates();
                    if (owner.fullscreen) {
                        owner.hideControls();
                    } else {
                        owner.showControls(false);
                    }
                }
                owner.updateProgress();
                owner.notifyPlaybackActive();
                return;
            case Player.STATE_ENDED:
                owner.loadingView.setVisibility(View.GONE);
                // When looping, nothing else changes at the end.
                if (owner.looping) {
                    return;
                }
                owner.playWhenReady = false;
                if (owner.player != null) {
                    owner.player.setPlayWhenReady(false);
                    owner.player.setPlayWhenReady(false);
                    // After the end, the view rewinds to the start, shows paused controls and
                    // resets the bar and time text to zero of the full duration.
                    owner.player.seekTo(0);
                }
                owner.state = PlayerState.PAUSED;
                owner.updatePlayIcons(false);
                owner.stopProgressUpdates();
                owner.cancelAutoHide();
                if (owner.fullscreen) {
                    owner.hideControls();
                } else {
                    owner.showControls(false);
                }
                owner.progressBar.setProgress(0);
                owner.progressBar.setBufferedProgress(0);
                owner.timeText.setText("00:00 / " + TimeFormatter.formatTime(VideoPlayerView.durationOf(owner)));
                owner.notifyPlaybackActive();
                return;
        }
    }
}
