/*
 * Serves the rating plaza screen both as a data callback and as a position listener, and the
 * action byte chooses what a loaded response does. Action 1 opens the topic described by the
 * response. Any other action hands the response to the activity. Position changes bring the pager
 * to the matching page, or refresh that page when it is already shown.
 */
package app.topic;

import app.callback.UsageDataCallback;
import app.callback2.PositionListener;
import app.order.PagerUtils;

import android.text.TextUtils;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import org.json.JSONObject;

public final class RatingPlazaCallback implements PositionListener, UsageDataCallback {
    public final byte action;
    public final RatingPlazaActivity activity;

    public RatingPlazaCallback(RatingPlazaActivity ratingPlazaActivity, byte b) {
        this.action = b;
        this.activity = ratingPlazaActivity;
    }

    @Override
    public void onDataLoaded(JSONObject response) {
        switch (this.action) {
            case 1:
                int topicId = RatingPlazaActivity.topicIdOf(response);
                String src = response.optString("name", "");
                RatingPlazaActivity ratingPlazaActivity = this.activity;
                // A topic opens only when both a positive id and a non-empty name are present;
                // otherwise only a toast appears.
                if (topicId > 0 && !TextUtils.isEmpty(src)) {
                    TopicBoard.openTopic(topicId, ratingPlazaActivity, src, response.optString("cover", ""));
                    return;
                } else {
                    Toast.makeText(ratingPlazaActivity, "话题数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                final int i = RatingPlazaActivity.ZERO;
                this.activity.handleResponse(response);
                return;
        }
    }

    @Override
    public void onPositionChanged(int oldPosition, int newPosition) {
        final int i = RatingPlazaActivity.ZERO;
        RatingPlazaActivity ratingPlazaActivity = this.activity;
        int indexOfItem = ratingPlazaActivity.indexOfItem(newPosition);
        // A negative index means no page matches the position, so nothing happens.
        if (indexOfItem < 0) {
            return;
        }
        // When the target page is already current, that page is refreshed in place. Otherwise the
        // pager smooth-scrolls to it.
        if (ratingPlazaActivity.viewPager.getCurrentItem() == indexOfItem) {
            ratingPlazaActivity.refreshItem((RatingPageView) ratingPlazaActivity.pendingItems.get(indexOfItem));
        } else {
            PagerUtils.smoothScrollToPage(ratingPlazaActivity.viewPager, indexOfItem);
        }
    }
}
