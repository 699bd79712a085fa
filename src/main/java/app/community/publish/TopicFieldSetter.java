/*
 * Consumer that writes a string into the publish screen: mode 0 sets the summary, and any other
 * mode sets the title and calls `onTitleChanged`.
 */
package app.community.publish;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.function.Consumer;

public final class TopicFieldSetter implements Consumer {
    public final byte mode;
    public final TopicPublish publish;

    public TopicFieldSetter(TopicPublish publish, byte mode) {
        this.mode = mode;
        this.publish = publish;
    }

    @Override
    public final void accept(Object value) {
        // Any value that is not a `String` throws `ClassCastException`.
        String text = (String) value;
        switch (mode) {
            case 0:
                publish.summary = text;
                break;
            default:
                publish.title = text;
                publish.onTitleChanged();
                break;
        }
    }
}
