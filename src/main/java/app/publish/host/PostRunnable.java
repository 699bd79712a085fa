package app.publish.host;

import android.view.View;

import app.community.detail.ReplyListController;
import app.community.feed.TopicActionListener;
import app.like.LikeController;

/**
 * A listener bound to its owner, which callers read back as target: the home screen for the
 * frequent-users panel, the publish screen for the photo grid. Kind 4 is the reply list of
 * MyRepliesActivity, where tapping a row opens the reply it shows; the other row actions do
 * nothing there.
 */
public final class PostRunnable implements TopicActionListener {
    public final Object target;
    public final byte kind;

    public PostRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTopicClick(String topic) {
        switch (kind) {
            case 4:
                ((ReplyListController) target).openReply(topic);
                return;
            default:
                return;
        }
    }

    @Override
    public void onUserClick(String userId) {
    }

    @Override
    public void onLinkClick(String url) {
    }

    @Override
    public void onItemAction(String itemId, boolean like, int fid, LikeController likeController, View button) {
    }

    @Override
    public void onVoteResult(int itemId, String option, String voteType) {
    }
}
