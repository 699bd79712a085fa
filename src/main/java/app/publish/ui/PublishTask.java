/*
 * Runnable that opens a publishing screen for a user from the galaxy activity. The action byte
 * given at construction picks which screen.
 */
package app.publish.ui;

import android.content.Intent;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.galaxy;

public final class PublishTask implements Runnable {

    public final byte action;

    public final galaxy activity;

    public final String userId;

    public PublishTask(galaxy activity, String userId, byte action) {
        this.action = action;
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void run() {
        String str = this.userId;
        galaxy activity = this.activity;
        switch (this.action) {
            case 0:
                // Actions 0 and 1 differ only in the boolean passed to launchPost. Both pass board
                // id 0 and null for the other arguments.
                TopicPublish.launchPost(activity, str, 0, null, null, false, null);
                return;
            case 1:
                TopicPublish.launchPost(activity, str, 0, null, null, true, null);
                return;
            case 2:
                int i = VideoPublishActivity.NO_FLAG;
                // Action 2 starts VideoPublishActivity directly, passing the user and a board id
                // of 0 with no board name as extras.
                Intent intent = new Intent(activity, VideoPublishActivity.class);
                intent.putExtra("extra_user", str);
                intent.putExtra("extra_board_id", 0);
                intent.putExtra("extra_board_name", (String) null);
                activity.startActivity(intent);
                return;
            default:
                // Any other action value goes to TopicPublish.launch.
                TopicPublish.launch(0, activity, str, null);
                return;
        }
    }
}
