package app.palette;

/** The type of a playback source. DEFAULT is the one createPlaybackSource gives. */
public enum PlaybackType {
    DEFAULT
}
