package app.live.player;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.media2.VideoPlaybackPolicy;

/**
 * Runnable posted for a {@link LivePlayerView}. The {@code action} byte
 * selects what it does:
 *
 * - 0: clears the hide-scheduled flag and hides the controls if the view is
 *   attached and the player is ready.
 * - 1: if attached, starts playback when it is allowed for the url, otherwise
 *   stores the player's playWhenReady and releases; then refreshes the UI.
 * - any other value: hides the controls layout unless the controls are shown.
 */
public final class PlayerStateAction implements Runnable {
    public final byte action;
    public final LivePlayerView player;

    public PlayerStateAction(LivePlayerView player, byte action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // Cleared before the attached check, so it is reset even when the view is
                // detached.
                player.hideScheduled = false;
                if (player.attached) {
                    ExoPlayer controls = player.player;
                    // No hide while there is no player or the player is not ready.
                    if (controls != null && controls.getPlaybackState() == Player.STATE_READY) {
                        player.hideControls();
                    }
                }
                return;
            }
            case 1: {
                if (player.attached) {
                    if (VideoPlaybackPolicy.isPlaybackAllowed(player.url)) {
                        player.startPlayback();
                    } else {
                        // Keep playWhenReady, then release
                        ExoPlayer controls = player.player;
                        if (controls != null) {
                            // Read before release() so the view keeps the value.
                            player.playWhenReady = controls.getPlayWhenReady();
                        }
                        player.release();
                    }
                    // Runs after either branch, so the UI reflects the start or the release.
                    player.updateUi();
                }
                return;
            }
            default: {
                // Reached for any action other than 0 or 1.
                if (!player.controlsShown) {
                    player.controlsLayout.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
