package app.player;

import app.playback.PlayerControls;

/**
 * The player's listener on its audio focus, its output surface and its settings: each callback
 * reaches the player through controls. renderer and player are the same player, under the names
 * its surface callbacks read it by.
 */
public final class RenderListener {
    public final PlayerControls controls;
    public final PlayerControls renderer;
    public final PlayerControls player;

    public RenderListener(PlayerControls controls) {
        this.controls = controls;
        this.renderer = controls;
        this.player = controls;
    }
}
