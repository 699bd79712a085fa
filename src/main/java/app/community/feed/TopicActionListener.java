/*
 * Callbacks a post card raises for user, topic, link, like, long-press and vote actions. The
 * defaults forward onPostAction to onItemAction without the post JSON and openTopic to
 * onTopicClick, and a long press does nothing.
 */
package app.community.feed;

import android.view.View;

import app.like.LikeController;

import org.json.JSONObject;

public interface TopicActionListener {
    void onUserClick(String userId);

    void onTopicClick(String topic);

    void onLinkClick(String url);

    void onItemAction(String itemId, boolean like, int fid, LikeController likeController, View button);

    default void onPostAction(JSONObject postData, String itemId, boolean like, int fid, LikeController likeController, View button) {
        onItemAction(itemId, like, fid, likeController, button);
    }

    default void onItemLongPress(String itemId, JSONObject postData, View button) {
    }

    default void openTopic(String id) {
        onTopicClick(id);
    }

    void onVoteResult(int itemId, String option, String voteType);
}
