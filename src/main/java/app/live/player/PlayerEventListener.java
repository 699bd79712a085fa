package app.live.player;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Listener for a {@link LivePlayerView}'s player: on event code 1002 it seeks
 * to the default position of the current item and restarts, and on errors
 * and on every other player event it refreshes the UI.
 */
public final class PlayerEventListener implements Player.Listener {
    public final LivePlayerView player;

    public PlayerEventListener(LivePlayerView player) {
        this.player = player;
    }

    @Override
    public final void onPlayerError(PlaybackException event) {
        // Only code 1002 acts; other events, and any event while player is null, are ignored.
        ExoPlayer controls = player.player;
        if (controls != null && event.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            // -9223372036854775807L requests the default position
            controls.seekTo(controls.getCurrentMediaItemIndex(), -9223372036854775807L);
            player.player.prepare();
        }
    }

    @Override
    public final void onEvents(Player eventPlayer, Player.Events events) {
        // State, play/pause and error events only refresh the UI.
        player.updateUi();
    }
}
