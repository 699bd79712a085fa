/*
 * Click listener bound to a topic post detail activity, whose behavior is chosen by a mode byte
 * fixed at construction.
 */
package app.community.detail;

import android.view.View;

import app.theme.TypedRef;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;

public final class TopicClickListener implements View.OnClickListener {

    public final byte mode;

    public final TopicPostDetail detail;

    public TopicClickListener(TopicPostDetail detail, byte mode) {
        this.mode = mode;
        this.detail = detail;
    }

    // Mode 0 tags the view with the topic payload and hands it to the
    // activity's click handler; other modes open the topic page.
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TopicPostDetail detail = this.detail;
                int i = TopicPostDetail.marker;
                ModelHolder topic = detail.topicModel;
                // The click is dropped when there is no view or no topic model yet; otherwise the
                // topic is stored on the view under the click-payload tag key, so the activity's
                // shared onClick receives it through the view.
                if(view == null || topic == null) {
                    return;
                }
                view.setTag(R.id.topic_post_detail_click_payload, new TypedRef(7, topic));
                detail.onClick(view);
                return;
            }
            default: {
                TopicPostDetail detail = this.detail;
                int i = TopicPostDetail.marker;
                detail.openTopicPage();
                return;
            }
        }
    }
}
