/*
 * Gathers asynchronous label results into fixed slots for the topic publish screen. Each callback
 * fills its slot once. When the shared counter reaches total, the collected labels replace
 * topicList, extras are appended to extraTopics and topics are reloaded for key.
 */
package app.community.publish;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

public final class ResultCollector implements BiConsumer {

    public final TopicPublish publish;
    public final AtomicBoolean cancelled;
    public final ArrayList extras;
    public final ArrayList results;

    public final String key;
    public final int token;

    public final int total;
    public final AtomicInteger counter;

    public ResultCollector(TopicPublish publish, int token, AtomicBoolean cancelled, ArrayList results, AtomicInteger counter, int total, ArrayList extras, String key) {
        this.publish = publish;
        this.token = token;
        this.cancelled = cancelled;
        this.results = results;
        this.counter = counter;
        this.total = total;
        this.extras = extras;
        this.key = key;
    }

    @Override
    public final void accept(Object object1, Object object2) {
        Integer index = (Integer) object1;
        String label = (String) object2;
        int value = TopicPublish.DEFAULT_FLAG;
        TopicPublish publish = this.publish;
        ArrayList topicList = publish.topicList;
        // Callbacks whose token fails isValidIndex, or that arrive after cancellation, are
        // dropped.
        if (!publish.isValidIndex(token)) return;

        if (cancelled.get()) {
            return;
        }
        ArrayList results = this.results;
        int index2 = (int) index;
        // results must already hold total entries, with null meaning empty; a slot that is already
        // filled ignores repeated results, so the counter advances once per slot.
        if (results.get(index2) != null) {
            return;
        }
        results.set(index2, label);
        // publish the topics once every slot has been filled
        if (counter.incrementAndGet() != total) {
            return;
        }
        topicList.clear();
        topicList.addAll(results);
        publish.extraTopics.addAll(extras);
        publish.loadTopics(key);
    }

}
