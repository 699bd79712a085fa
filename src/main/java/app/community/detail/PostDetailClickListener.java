/*
 * Handles a click on the detail page by mode: mode 0 opens the topic board for the stored
 * position, tag and name, and any other mode opens publishing for that topic as the current user
 * after a login check.
 */
package app.community.detail;

import android.view.View;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import app.session.AppSettings;
import app.session.SessionUtils;

/** Generic click listener for the detail page: topic navigation and reply publish. */
public final class PostDetailClickListener implements View.OnClickListener {
    public final TopicPostDetail detail;
    public final int position;
    public final String topicTag;
    public final String topicName;
    public final byte mode;

    public PostDetailClickListener(TopicPostDetail detail, int position,
                                   String topicTag, String topicName, byte mode) {
        this.detail = detail;
        this.position = position;
        this.topicTag = topicTag;
        this.topicName = topicName;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                TopicBoard.openTopicBoard(position, detail, topicTag, topicName);
                break;
            default:
                // When requireLogin returns false the click does nothing further.
                if (!SessionUtils.requireLogin(detail)) return;
                // The username is read at click time, not when the listener is built.
                TopicPublish.publish(detail, AppSettings.getUsername(), position,
                        topicTag, topicName, false, null);
                break;
        }
    }
}
