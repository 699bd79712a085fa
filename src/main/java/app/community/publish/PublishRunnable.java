/*
 * Deferred task that applies a message to one item of the topic publish screen, optionally marking
 * the screen dirty first.
 */
package app.community.publish;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public final class PublishRunnable implements Runnable {

    public final TopicPublish publish;

    public final boolean flag;
    public final String message;
    public final int index;

    public PublishRunnable(TopicPublish publish, int index, boolean flag, String message) {
        this.publish = publish;
        this.index = index;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public final void run() {
        int value = TopicPublish.DEFAULT_FLAG;
        TopicPublish publish = this.publish;
        int index = this.index;
        // An index that fails isValidIndex makes the whole task a no-op, including the dirty flag.
        if (!publish.isValidIndex(index)) {
            return;
        }
        if (flag) {
            publish.dirty = true;
        }
        publish.applyItem(index, message);
    }
}
