package app.palette;

/** A playback source that holds its type and the bounds it covers (null for the whole area). */
public final class DefaultPlaybackSource implements ActivityListState {
    public final PlaybackType type;
    public final Bounds bounds;

    public DefaultPlaybackSource(PlaybackType type, Bounds bounds) {
        this.type = type;
        this.bounds = bounds;
    }
}
