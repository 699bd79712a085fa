/*
 * Handles taps on the live player's buttons, chosen by an action code: 0 toggles the controls, 1
 * plays or pauses, 2 shows the controls and forwards to the fullscreen callback, and any other
 * code restarts playback. The show, play/pause and fullscreen paths set controlsShown, cancel the
 * auto-hide and refresh the UI.
 */
package app.live.player;

import android.view.View;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerButtonClickListener implements View.OnClickListener {
    public final byte action;
    public final LivePlayerView controller;

    public PlayerButtonClickListener(LivePlayerView controller, byte action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        final LivePlayerView c = controller;
        switch (action) {
            case 0:
                if (c.controlsShown) {
                    final ExoPlayer player = c.player;
                    // Hides only when both the flag and the player report playing. Otherwise
                    // control falls through to show them.
                    if (player != null && player.isPlaying()) {
                        c.hideControls();
                        break;
                    }
                }
                c.controlsShown = true;
                c.cancelAutoHide();
                c.updateUi();
                break;

            case 1:
                // With no player, a tap only acts while attached: it sets playWhenReady and
                // controlsShown first, then calls release and startPlayback in that order.
                if (c.player == null) {
                    if (c.attached) {
                        c.playWhenReady = true;
                        c.controlsShown = true;
                        c.release();
                        c.startPlayback();
                    }
                } else {
                    // The new play state is the inverse of isPlaying, so a playing player is
                    // paused and vice versa; it is stored in playWhenReady as well as passed to
                    // the player so both agree.
                    final boolean nowPlaying = !c.player.isPlaying();
                    c.playWhenReady = nowPlaying;
                    c.player.setPlayWhenReady(nowPlaying);
                    c.controlsShown = true;
                    c.cancelAutoHide();
                    c.updateUi();
                }
                break;

            case 2:
                c.controlsShown = true;
                c.cancelAutoHide();
                c.updateUi();
                if (c.fullscreenClickListener != null) {
                    c.fullscreenClickListener.run();
                }
                break;

            default:
                if (c.attached) {
                    c.playWhenReady = true;
                    c.controlsShown = true;
                    c.release();
                    c.startPlayback();
                }
                break;
        }
    }
}
