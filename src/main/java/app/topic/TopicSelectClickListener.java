/*
 * Forwards a tap on a topic row to the host TopicSelectActivity, passing the row's JSON item to
 * selectTopic.
 */
package app.topic;

import android.view.View;

import app.adapter.MultiTypeAdapter;

import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;

import org.json.JSONObject;

public final class TopicSelectClickListener implements View.OnClickListener {
    public final byte type;
    public final MultiTypeAdapter adapter;
    public final JSONObject item;

    public TopicSelectClickListener(MultiTypeAdapter adapter, JSONObject item, byte type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Both type branches do the same thing: they take the adapter's host as a
        // TopicSelectActivity and call selectTopic with the item.
        switch (this.type) {
            case 0:
                // The cast requires that the adapter was created with a TopicSelectActivity as its
                // host; any other host throws ClassCastException.
                TopicSelectActivity topicSelectActivity = (TopicSelectActivity) this.adapter.host;
                int i = TopicSelectActivity.SELECT_FLAG;
                JSONObject jSONObject = this.item;
                topicSelectActivity.selectTopic(jSONObject);
                break;
            default:
                TopicSelectActivity topicSelectActivity2 = (TopicSelectActivity) this.adapter.host;
                int i2 = TopicSelectActivity.SELECT_FLAG;
                JSONObject jSONObject2 = this.item;
                topicSelectActivity2.selectTopic(jSONObject2);
                break;
        }
    }
}
