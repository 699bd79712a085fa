package app.player;

import app.playback.PlayerControls;

/**
 * The player's listener on its audio focus, its output surface and its settings: each callback
 * reaches the player through controls.
 */
public final class RenderListener {
    public final PlayerControls controls;

    public RenderListener(PlayerControls controls) {
        this.controls = controls;
    }
}
