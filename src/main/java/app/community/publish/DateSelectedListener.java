package app.community.publish;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.function.Consumer;

/**
 * Receives the scheduled publish time picked in the date sheet, as "yyyy-MM-dd HH:mm", or "" when
 * the schedule is cleared.
 */
public final class DateSelectedListener implements Consumer<String> {
    public final TopicPublish publish;
    public final byte kind;

    public DateSelectedListener(TopicPublish publish, byte kind) {
        this.publish = publish;
        this.kind = kind;
    }

    @Override
    public void accept(String value) {
        publish.dateText = value;
        publish.actualPublishAt = value;
        publish.refreshSchedule();
        publish.markDirty();
    }
}
