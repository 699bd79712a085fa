/*
 * Opens the post detail screen for a post id, recording the profile uid the user came from.
 */
package app.topic;

import android.content.Intent;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;
import java.util.function.LongConsumer;

public final class PostOpenConsumer implements LongConsumer {
    public final search activity;
    public final String uid;

    public PostOpenConsumer(search activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public final void accept(long id) {
        // The post id and source uid travel as the "post_id" and "source_profile_uid" intent
        // extras, started from the search activity passed to the constructor.
        ArrayList results = search.results;
        int i = TopicPostDetail.DETAIL_FLAG;
        Intent intent = new Intent(this.activity, TopicPostDetail.class);
        intent.putExtra("post_id", id);
        intent.putExtra("source_profile_uid", uid);
        this.activity.startActivity(intent);
    }
}
