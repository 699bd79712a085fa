package app.community.detail;

/** What a PendingRequest reports its playback to; nothing calls it yet. */
public interface PlaybackCallback {
}
