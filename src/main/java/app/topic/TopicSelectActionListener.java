/*
 * Handles clicks on a topic selection screen, with the mode byte choosing the action. Mode 0
 * reloads the visible tab's model. Any other mode opens the topic creation screen for a name that
 * has not been selected yet.
 */
package app.topic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;

public final class TopicSelectActionListener implements View.OnClickListener {
    public final byte mode;
    public final TopicSelectActivity activity;

    public TopicSelectActionListener(TopicSelectActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        TopicSelectActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = TopicSelectActivity.screenOrientation;
                // A single-tab screen uses the default model. Otherwise page 0 uses the first
                // model and any other page uses the other model.
                ActivityModel model = activity.isSingleTab()
                        ? activity.defaultModel
                        : (activity.pager.getCurrentItem() == 0 ? activity.firstModel : activity.otherModel);
                // Nothing is reloaded when the model is missing, already loading, failed, or has
                // an empty keyword. This prevents overlapping or pointless requests.
                if (model == null || model.loading || model.failed) {
                    return;
                }
                String keyword = model.keyword;
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                activity.loadTopic(model, false);
                break;

            default:
                int j = TopicSelectActivity.screenOrientation;
                // Creation opens only when no topics are selected and a pending name exists. The
                // name is passed as "extra_initial_name", and request code 2001 identifies this
                // launch when its result is delivered.
                if (activity.selectedCount <= 0 && !TextUtils.isEmpty(activity.pendingName)) {
                    Intent intent = new Intent(activity, TopicCreateActivity.class);
                    intent.putExtra("extra_initial_name", activity.pendingName);
                    activity.startActivityForResult(intent, 2001);
                }
                break;
        }
    }
}
