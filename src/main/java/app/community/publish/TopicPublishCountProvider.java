/*
 * Exposes the topic publish screen's publishCount through ItemCounter, reading the field fresh on
 * every getCount call.
 */
package app.community.publish;

import app.emoji2.ItemCounter;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public final class TopicPublishCountProvider implements ItemCounter {

    public final TopicPublish publish;

    public TopicPublishCountProvider(TopicPublish publish) {
        this.publish = publish;
    }

    @Override
    public int getCount() {
        int value = TopicPublish.DEFAULT_FLAG;
        return publish.publishCount;
    }
}
