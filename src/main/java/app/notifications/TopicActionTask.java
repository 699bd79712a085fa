/*
 * Receives an UploadResult on behalf of one of two callers, chosen by which constructor built the
 * task. The shared fields hold different types per opcode. With opcode 0 the target is a
 * NotificationsView, the payload a String and the callback a Function1, and the result is passed
 * straight to NotificationsView.onChatConversationsResult. With opcode 1 the target is a
 * TopicPublish, the payload an AtomicBoolean failure flag and the callback a ResultCollector. The
 * result's content is extracted and collected at this task's position, or the shared flag is
 * raised when it is empty.
 */
package app.notifications;

import android.text.TextUtils;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;
import app.community.publish.ResultCollector;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TopicActionTask implements app.upload.ResultCallback {
    public final byte opcode;
    public final KeyEvent.Callback target;
    public final Serializable payload;
    public final int topicId;
    public final int position;
    public final Object callback;

    /**
     * Opcode 0: every field is set, and topicId and position are forwarded to
     * onChatConversationsResult along with the text.
     */
    public TopicActionTask(NotificationsView notificationsView, String text, int topicId, int position, Function1 callback) {
        this.opcode = (byte) 0;
        this.target = notificationsView;
        this.payload = text;
        this.topicId = topicId;
        this.position = position;
        this.callback = callback;
    }

    /**
     * Opcode 1: the AtomicBoolean and collector are stored in the payload and callback fields, and
     * onResult casts them back on this opcode only.
     */
    public TopicActionTask(TopicPublish topicPublish, int topicId, AtomicBoolean atomicBoolean, ResultCollector collector, int position) {
        this.opcode = (byte) 1;
        this.target = topicPublish;
        this.topicId = topicId;
        this.payload = atomicBoolean;
        this.callback = collector;
        this.position = position;
    }

    @Override // app.upload.ResultCallback
    public final void onResult(UploadResult result) {
        byte opcode = this.opcode;
        Object callback = this.callback;
        Serializable payload = this.payload;
        KeyEvent.Callback target = this.target;
        switch (opcode) {
            case 0:
                NotificationsView.onChatConversationsResult((NotificationsView) target, (String) payload, this.topicId, this.position, (Function1) callback, result);
                break;
            default:
                TopicPublish topicPublish = (TopicPublish) target;
                // The flag may be shared. Once any task holding it records an empty content, every
                // later result through that flag is ignored.
                AtomicBoolean failed = (AtomicBoolean) payload;
                ResultCollector collector = (ResultCollector) callback;
                int topicLimit = TopicPublish.topicLimit;
                // Results are used only while the publisher reports this topic as ready and no
                // earlier failure has been recorded; otherwise the result is dropped silently.
                if (topicPublish.isReady(this.topicId) && !failed.get()) {
                    String content = topicPublish.getContent(result);
                    // Empty or null content sets the flag before the error is shown. Because the
                    // flag blocks later results at the check above, the error is shown once per
                    // shared flag.
                    if (TextUtils.isEmpty(content)) {
                        failed.set(true);
                        topicPublish.showEmptyError();
                    } else {
                        collector.accept(this.position, content);
                    }
                }
                break;
        }
    }
}
