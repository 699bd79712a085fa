/*
 * Click listener for the fullscreen player's controls, with mode picking the action: modes 0 and 1
 * release the player, mode 2 toggles play and pause, and any higher mode steps the playback speed.
 * Modes 2 and above call showControls afterwards even when no player is present.
 */
package app.video.fullscreen;

import android.view.View;

import com.talverex.ui.community.view.video.VideoFullscreenActivity;

public final class VideoControlClickListener
        implements View.OnClickListener {
    public final VideoFullscreenActivity activity;

    public final byte mode;
    public VideoControlClickListener( final VideoFullscreenActivity videoFullscreenActivity, byte b) {
        mode = b;
        activity = videoFullscreenActivity;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        final VideoFullscreenActivity videoFullscreenActivity = this.activity;
        switch (mode) {
            case 0:
                videoFullscreenActivity.releasePlayer();
                return;
            case 1:
                videoFullscreenActivity.releasePlayer();
                return;
            case 2:
                // Toggles on the current playing state, passing true to both pause and start, then
                // refreshes the play/pause icon.
                if (videoFullscreenActivity.player != null) {
                    boolean z = videoFullscreenActivity.player.isPlayerPlaying();
                    if (z) {
                        videoFullscreenActivity.player.pausePlayback(true);
                    } else {
                        videoFullscreenActivity.player.startPlayback(true);
                    }
                    videoFullscreenActivity.updatePlayPauseIcon();
                }
                videoFullscreenActivity.showControls();
                return;
            default:
                if (videoFullscreenActivity.player != null) {
                    // The speed index cycles modulo 5 (e.g. 4 wraps to 0) and indexes the static
                    // playbackSpeeds table. The refreshed speed text is then shown as a toast.
                    videoFullscreenActivity.speedIndex = (videoFullscreenActivity.speedIndex + 1) % 5;
                    videoFullscreenActivity.player.setPlaybackSpeed(VideoFullscreenActivity.playbackSpeeds[videoFullscreenActivity.speedIndex]);
                    videoFullscreenActivity.updateSpeedText();
                    videoFullscreenActivity.showToast(videoFullscreenActivity.speedText.getText().toString());
                }
                videoFullscreenActivity.showControls();
        }
    }

}
