/*
 * Relays one player's toggle and progress events to the detail page, dropping those from a player
 * that is not the page's active one.
 */
package app.community.detail;

import app.image.PendingTask;
import app.live.player.ProgressListener;
import app.live.player.ToggleCallback;
import app.live.player.VideoPlayerView;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

/** Binds player toggle and progress callbacks to the detail page (only for its active player). */
public final class PostDetailListener implements ToggleCallback, ProgressListener {
    public final TopicPostDetail detail;
    public final VideoPlayerView listenerTarget;

    public PostDetailListener(TopicPostDetail detail, VideoPlayerView player) {
        this.detail = detail;
        this.listenerTarget = player;
    }

    @Override
    public void onToggled(boolean toggled) {
        // Only an exact match passes, so with no active player every toggle is ignored unless
        // listenerTarget is null too.
        if (listenerTarget != detail.activePlayer) return;
        detail.toggled = toggled;
        if (toggled) {
            detail.controlsVisible = false;
            // Toggling on hides the controls and leaves fullscreen; refreshState and any pending
            // task run in both cases.
            detail.updateFullscreen(false);
        } else {
            detail.controlsVisible = true;
        }
        detail.refreshState();
        PendingTask pendingTask = detail.pendingTask;
        if (pendingTask != null) pendingTask.execute();
    }

    @Override
    public void onProgress(float progress) {
        // Looser than onToggled: progress is also accepted while no player is active, and it then
        // binds this player.
        if (detail.activePlayer != null && detail.activePlayer != listenerTarget) return;
        detail.progress = progress;
        detail.bindPlayer(listenerTarget);
    }
}
