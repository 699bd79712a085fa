/*
 * Runs one of two deferred actions on a post card holder, chosen by the byte id given at
 * construction. Id 0 refreshes the enabled state and opacity of the card's like, comment and share
 * views from the post's schedule. Any other id forwards a click on the card to the holder's
 * onClick handler.
 */
package app.community.feed;

import android.view.View;

import org.json.JSONObject;

import app.content.PublishSchedule;

public final class ActionRunnable implements Runnable {
    public final byte id;
    public final PostCardHolder holder;

    public ActionRunnable(PostCardHolder postCardHolder, byte id) {
        this.id = id;
        this.holder = postCardHolder;
    }

    @Override
    public final void run() {
        byte id = this.id;
        PostCardHolder postCardHolder = this.holder;
        switch (id) {
            case 0: {
                View secondaryActionView = postCardHolder.likeButton;
                View primaryActionView = postCardHolder.commentButton;
                View restrictedActionView = postCardHolder.shareButton;
                JSONObject postData = postCardHolder.postData;
                // Actions stay disabled while the post is still waiting to be published
                boolean enabled = postData == null || !PublishSchedule.isScheduledPending(postData);
                // A null postData counts as enabled. Disabled views are drawn at 0.45 alpha and
                // enabled ones at full opacity, so the three views always share one look.
                primaryActionView.setEnabled(enabled);
                secondaryActionView.setEnabled(enabled);
                restrictedActionView.setEnabled(enabled);
                restrictedActionView.setClickable(!enabled);
                primaryActionView.setAlpha(enabled ? 1.0f : 0.45f);
                secondaryActionView.setAlpha(enabled ? 1.0f : 0.45f);
                restrictedActionView.setAlpha(enabled ? 1.0f : 0.45f);
                break;
            }
            // Every id other than 0 lands here, so a new action needs its own case above this one.
            default:
                postCardHolder.onClick(postCardHolder.card);
                break;
        }
    }
}
