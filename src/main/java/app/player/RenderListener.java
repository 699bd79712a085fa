package app.player;

/**
 * The player's listener on its audio focus, its output surface and its settings: each callback
 * reaches the player through controls. The player is media3's ExoPlayerImpl, which is
 * package-private, so it is held as an Object (its members are reached through app.reflect.Internals).
 */
public final class RenderListener {
    public final Object controls;

    public RenderListener(Object controls) {
        this.controls = controls;
    }
}
