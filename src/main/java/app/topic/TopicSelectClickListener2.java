/*
 * Click handler for topic selection rows, where the action byte chooses the behavior. Action 0
 * passes the row's page to the activity's onPageClicked. Any other action clears the selection
 * history. It removes the stored entry for the current selection id, empties selectedPages,
 * redraws the primary page's list and updates the activity's list.
 */
package app.topic;

import app.adapter.MultiTypeAdapter;
import app.ui3.HistoryKeys;

import android.content.SharedPreferences;
import android.view.View;

import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;

public final class TopicSelectClickListener2 implements View.OnClickListener {
    public final MultiTypeAdapter holder;
    public final byte action;

    public TopicSelectClickListener2(MultiTypeAdapter holder, byte b) {
        this.action = b;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // holder.host and holder.data must be a TopicSelectActivity and a TopicSelectPage,
                // or these casts throw ClassCastException.
                TopicSelectActivity topicSelectActivity = (TopicSelectActivity) this.holder.host;
                TopicSelectPage topicSelectPage = (TopicSelectPage) this.holder.data;
                final int i = TopicSelectActivity.selectFlag;
                topicSelectActivity.onPageClicked(topicSelectPage, true);
                return;
            default:
                TopicSelectActivity topicSelectActivity2 = (TopicSelectActivity) this.holder.host;
                int i2 = topicSelectActivity2.selectionId;
                SharedPreferences sharedPreferences = topicSelectActivity2.getSharedPreferences("topic_selection_history", 0);
                // apply writes the removal asynchronously, so the in-memory clearing below does
                // not wait for the disk write.
                sharedPreferences.edit().remove(HistoryKeys.keyFor(i2)).apply();
                topicSelectActivity2.selectedPages.clear();
                topicSelectActivity2.primaryPage.adapter.notifyDataSetChanged();
                topicSelectActivity2.updateList();
                return;
        }
    }
}
