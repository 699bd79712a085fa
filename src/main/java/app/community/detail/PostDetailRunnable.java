/*
 * Carries deferred steps for a CommentInputDialog, chosen by mode. The steps are: show the
 * keyboard for the input field, dismiss the layout holder's controller, reset input and possibly
 * pause media, refresh the buttons, or collapse the panel.
 */
package app.community.detail;

import app.image.PendingTask;
import app.live.player.VideoPlayerView;
import app.comment.CommentViews;
import app.topic.presenter.InputDialogController;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

public final class PostDetailRunnable implements Runnable {
    public final byte mode;
    public final CommentInputDialog panel;

    public PostDetailRunnable(CommentInputDialog panel, byte mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                panel.showSoftInput(panel.inputEditText);
                return;
            case 1:
                {
                    CommentViews views = panel.layoutHolder;
                    // Without a holder there is no controller to dismiss.
                    if (views != null) {
                        ((InputDialogController) views.controller).dismiss();
                    }
                    return;
                }
            case 2:
                {
                    panel.resetInputState();
                    TopicPostDetail activity = panel.host;
                    // Only when shouldPauseMedia agrees are the host's players paused, its input
                    // controller dismissed and playbackState launched with 1. Otherwise resetting
                    // the input is all that happens.
                    if (activity.shouldPauseMedia()) {
                        for (Object item : activity.videoPlayers) {
                            VideoPlayerView player = (VideoPlayerView) item;
                            // Null entries in videoPlayers are skipped.
                            if (player != null) {
                                player.pauseOnDetach();
                            }
                        }
                        InputDialogController controller = activity.inputController;
                        if (controller != null) {
                            controller.dismiss();
                        }
                        activity.playbackState.launch(1);
                    }
                    return;
                }
            case 3:
                panel.updateButtonStates();
                return;
            default:
                panel.collapse();
                return;
        }
    }
}
