package app.palette;

/**
 * Makes the playback source of a swatch: the default one, or one of a given type that covers the
 * given bounds.
 */
public interface ColorSwatchClickListener {

    ActivityListState createPlaybackSource();

    ActivityListState createSource(PlaybackType type, Bounds bounds);
}
