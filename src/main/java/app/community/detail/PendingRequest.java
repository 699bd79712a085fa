/*
 * Mutable holder grouping a playback callback, a player view and paging counters; all fields start
 * unset.
 */
package app.community.detail;

import app.live.player.VideoPlayerView;

public final class PendingRequest {
    public PlaybackCallback callback;
    public VideoPlayerView adapter;
    public int page;
    public int pageSize;
    public int total;

    public PendingRequest() {
    }
}
