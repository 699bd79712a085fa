/*
 * Predicate over board map entries that keeps an entry only when its key is not among the publish
 * screen's excluded keys and the given text does not already contain that board's hashtag.
 */
package app.community.publish;

import app.content.Board;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.Map;
import java.util.function.Predicate;

public final class ExcludeKeysFilter implements Predicate {

    public final TopicPublish publish;
    public final String text;

    public ExcludeKeysFilter(TopicPublish publish, String text) {
        this.publish = publish;
        this.text = text;
    }

    @Override
    public final boolean test(Object object) {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
        int value = TopicPublish.DEFAULT_FLAG;
        return !publish.excludedKeys.contains(entry.getKey())
                && !text.contains(((Board) entry.getValue()).toHashtag());
    }

}
