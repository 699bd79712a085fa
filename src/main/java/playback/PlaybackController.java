package playback;

/** Playback of one player slot: active while it plays; deactivate stops it and marks it inactive. */
public final class PlaybackController {
    public boolean active;
    public final Runnable stop;

    public PlaybackController(Runnable stop) {
        this.stop = stop;
    }

    public final void deactivate() {
        active = false;
        stop.run();
    }
}
