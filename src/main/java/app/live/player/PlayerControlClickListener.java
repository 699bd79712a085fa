/*
 * Dispatches clicks on VideoPlayerView controls by action code: 0 and any unknown code toggle
 * playback and show the controls, 1 hands the player over to fullscreen, and 2 handles a tap on
 * the video surface. Fullscreen entry records the player, its parent, its place in the parent, its
 * layout params, its screen rectangle and a few flags in the static VideoLayoutState, then
 * captures a frame with a TaggedDispatcher as the callback.
 */
package app.live.player;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import app.adapter.TaggedDispatcher;
import app.video.fullscreen.VideoLayoutState;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final byte action;
    public final VideoPlayerView player;

    public PlayerControlClickListener(VideoPlayerView player, byte action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        final VideoPlayerView p = player;
        switch (action) {
            case 0:
                if (p.playbackEnabled) {
                    p.togglePlayback();
                    p.showControls(true);
                }
                break;

            case 1:
                // Fullscreen starts only when it is enabled, playback is on, no transition is
                // running and VideoLayoutState holds no player yet, so a second click cannot begin
                // another handover while one is recorded.
                if (p.fullscreenEnabled && p.playbackEnabled && !p.inTransition
                        && VideoLayoutState.player == null) {
                    StartFullscreen: {
                        final Context ctx = p.getContext();
                        final ViewParent parent = p.getParent();
                        final ViewGroup parentView = (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
                        // Leaving the labelled block abandons the handover silently: a player with
                        // no ViewGroup parent, or with no visible area on screen, is not moved.
                        if (parentView == null) break StartFullscreen;

                        android.graphics.Rect tempRect2 = new android.graphics.Rect();
                        if (!p.getGlobalVisibleRect(tempRect2) || tempRect2.isEmpty()) break StartFullscreen;

                        {
                            int[] loc = new int[2];
                            p.getLocationOnScreen(loc);
                            int sx = loc[0], sy = loc[1];
                            // The rectangle spans the view's full width and height from its
                            // on-screen position, even if part of it is clipped; a 300x200 view at
                            // (40, 500) gives (40, 500, 340, 700).
                            android.graphics.Rect tempRect = new android.graphics.Rect(sx, sy, sx + p.getWidth(), sy + p.getHeight());

                            try {
                                // Save the player's place and state before handing it over
                                VideoLayoutState.player = p;
                                VideoLayoutState.container = parentView;
                                VideoLayoutState.savedOrientation = parentView.indexOfChild(p);
                                VideoLayoutState.savedLayoutParams = p.getLayoutParams();
                                VideoLayoutState.tempRect.set(tempRect);
                                VideoLayoutState.cornerRadiusDp = p.cornerRadiusDp;
                                VideoLayoutState.isFullscreen = p.fillMode;
                                VideoLayoutState.isLocked = p.isPlayerPlaying();
                                p.updateScreenBounds(ctx instanceof Activity ? (Activity) ctx : null);

                                p.setKeepPlayerOnDetach(true);

                                p.captureFrame(new TaggedDispatcher(p, ctx, (byte) 24));

                            } catch (Throwable e) {
                                // Any throw after the handover starts turns keep-on-detach back
                                // off and calls VideoLayoutState.reset on the state set above.
                                p.setKeepPlayerOnDetach(false);
                                VideoLayoutState.reset();
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;

            case 2:
                if (p.playbackEnabled || p.fullscreen) {
                    // In fullscreen a surface tap only goes to surfaceTapListener; inline, it
                    // first toggles the controls and then notifies the listener.
                    if (p.fullscreen) {
                        if (p.surfaceTapListener != null) p.surfaceTapListener.run();
                    } else {
                        if (p.controlsVisible) p.hideControls(); else p.showControls(true);
                        if (p.surfaceTapListener != null) p.surfaceTapListener.run();
                    }
                }
                break;

            default:
                if (p.playbackEnabled) {
                    p.togglePlayback();
                    p.showControls(true);
                }
                break;
        }
    }
}
