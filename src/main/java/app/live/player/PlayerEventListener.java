package app.live.player;

import events.BaseTask;
import Logs.Logger2;
import events.StatsBar;

import media.PlayerControls;

/**
 * Listener for a {@link LivePlayerView}'s player: on event code 1002 it seeks
 * to the default position of the current item and restarts, and on errors
 * it refreshes the UI.
 */
public final class PlayerEventListener implements BaseTask {
    public final LivePlayerView player;

    public PlayerEventListener(LivePlayerView player) {
        this.player = player;
    }

    @Override
    public final void onEvent(StatsBar event) {
        // Only code 1002 acts; other events, and any event while player is null, are ignored.
        PlayerControls controls = player.player;
        if (controls != null && event.code == 1002) {
            // -9223372036854775807L requests the default position
            controls.seekTo(controls.getCurrentPosition(), -9223372036854775807L, false);
            player.player.play();
        }
    }

    @Override
    public final void onError(Logger2 error) {
        // Errors only refresh the UI.
        player.updateUi();
    }
}
