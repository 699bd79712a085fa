package app.community.publish;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

/**
 * Ties a star rating bar to the publish screen whose rating it sets.
 */
public final class RatingSelectListener {
    public final TopicPublish topicPublish;

    public RatingSelectListener(TopicPublish topicPublish) {
        this.topicPublish = topicPublish;
    }
}
