/*
 * Forwards feed item events either to a Profile's postActionHandler (kind 0) or to a QaView's
 * activity (any other kind). Topic, link and user clicks pass straight through. onItemAction
 * handles likes on answers itself with an optimistic update: after a login check and a numeric id
 * parse, it flips the like state and count on the LikeController, disables the view and sends
 * likeAnswer. The LikeResultHandler receives both the old and the new values. Items that are not
 * answers go back to the owner's own item handler.
 */
package app.profile;

import android.view.View;
import android.widget.Toast;

import app.community.feed.TopicActionListener;
import app.discover.QaView;
import app.like.LikeController;
import app.session.SessionUtils;

import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.galaxy;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 帖子操作回调：按 kind 转发给个人主页或问答页
 */
public final class PostActionCallback implements TopicActionListener {

    public final byte kind;
    /**
     * The item this callback was made for. Only onItemAction reads it, to get the post type.
     */
    public final JSONObject itemObject;
    public final Object owner;

    public PostActionCallback(Object owner, JSONObject item, byte kind) {
        this.kind = kind;
        this.itemObject = item;
        this.owner = owner;
    }

    @Override
    public final void onTopicClick(final String value) {
        switch (kind) {
            // onTopicClick, openTopic and onLinkClick all end at the same open-topic call for
            // their kind.
            case 0 -> ((Profile) owner).postActionHandler.openTopic(value);
            default -> ((QaView) owner).activity.openTopicPost(value);
        }
    }

    @Override
    public final void onVoteResult(int position, String first, String second) {
        switch (kind) {
            case 0 -> ((Profile) owner).postActionHandler.onIndexedClick(position, first, second);
            default -> ((QaView) owner).activity.onVoteResult(position, first, second);
        }
    }

    @Override
    public final void openTopic(final String topicId) {
        switch (kind) {
            case 0 -> ((Profile) owner).postActionHandler.openTopic(topicId);
            default -> ((QaView) owner).activity.openTopicPost(topicId);
        }
    }

    /** The comment button opens the question, as openTopic does. */
    @Override
    public final void onLinkClick(final String questionId) {
        switch (kind) {
            case 0 -> ((Profile) owner).postActionHandler.openTopic(questionId);
            default -> ((QaView) owner).activity.openTopicPost(questionId);
        }
    }

    @Override
    public final void onUserClick(final String userId) {
        switch (kind) {
            case 0 -> ((Profile) owner).postActionHandler.onUserClick(userId);
            default -> ((QaView) owner).activity.onUserClick(userId);
        }
    }

    @Override
    public final void onItemAction(String itemId, final boolean wasLiked, final int likeCount, final LikeController likeController, View view) {
        switch (kind) {
            case 0 -> {
                Profile activity = (Profile) owner;
                boolean answer = "answer".equalsIgnoreCase(itemObject.optString("post_type"));
                if (!answer) {
                    // Items that are not answers are delegated with false as the second argument,
                    // and no like state is changed here.
                    activity.postActionHandler.dispatchItemAction(itemId, false, wasLiked, likeCount, likeController, view);
                    return;
                }
                // Without a logged-in session the method returns before any like state changes.
                if (!SessionUtils.requireLogin(activity)) {
                    return;
                }
                long targetId;
                try {
                    // The id is parsed before any state changes. A non-numeric id only shows a
                    // toast, and the controller and view stay untouched.
                    targetId = Long.parseLong(itemId);
                } catch (NumberFormatException e) {
                    Toast.makeText(activity, "回答 ID 异常", 0).show();
                    return;
                }
                boolean liked = !wasLiked;
                // The count is clamped at zero: liking at 4 gives 5, and unliking at 0 gives
                // max(0, -1) = 0.
                int nextCount = Math.max(0, likeCount + (liked ? 1 : -1));
                ((AtomicBoolean) likeController.liked).set(liked);
                ((AtomicInteger) likeController.likeCount).set(nextCount);
                likeController.setColors(activity.viewConfig.accentColor, activity.viewConfig.color);
                // The view is disabled before the request is sent. The handler receives this view
                // along with the original wasLiked/likeCount and the new liked/nextCount.
                view.setEnabled(false);
                // The Profile branch sends the like through activity.accentColor with a handler of
                // kind 0, and the QaView branch uses dataSource with kind 2.
                activity.accentColor.likeAnswer(targetId, new LikeResultHandler(activity, view, likeController, wasLiked, likeCount, liked, nextCount, (byte) 0));
            }
            default -> {
                QaView qaView = (QaView) owner;
                // Unlike the Profile branch, this one falls back to item_type when post_type is
                // absent, and then to "".
                String postType = itemObject.optString("post_type", itemObject.optString("item_type", ""));
                if ("answer".equalsIgnoreCase(postType)) {
                    galaxy host = qaView.activity;
                    // This branch checks login with isLoggedIn and redirectToLogin instead of
                    // requireLogin. Without a session it returns before any state changes.
                    if (!SessionUtils.isLoggedIn()) {
                        SessionUtils.redirectToLogin(host);
                        return;
                    }
                    long targetId;
                    try {
                        targetId = Long.parseLong(itemId);
                    } catch (Exception e) {
                        Toast.makeText(host, "回答 ID 异常", 0).show();
                        return;
                    }
                    boolean liked = !wasLiked;
                    int nextCount = Math.max(0, likeCount + (liked ? 1 : -1));
                    ((AtomicBoolean) likeController.liked).set(liked);
                    ((AtomicInteger) likeController.likeCount).set(nextCount);
                    // Like colors come from qaView.requestParams here, not from a view config.
                    likeController.setColors(qaView.requestParams.accentColor, qaView.requestParams.color);
                    view.setEnabled(false);
                    qaView.dataSource.likeAnswer(targetId, new LikeResultHandler(qaView, view, likeController, wasLiked, likeCount, liked, nextCount, (byte) 2));
                } else {
                    // Items that are not answers are passed to the QaView activity with all
                    // arguments unchanged.
                    qaView.activity.onItemAction(itemId, wasLiked, likeCount, likeController, view);
                }
            }
        }
    }
}
