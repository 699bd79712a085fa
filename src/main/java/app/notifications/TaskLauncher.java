/*
 * Receives an upload result and, when NotificationsView.isSameVisit accepts this tag, key and
 * delay, passes it on. The result and all the request context carried in the fields go to a
 * NotificationLoader. That loader is submitted to the view's executor. The fields are only
 * forwarded into the loader; nothing here reads the result itself.
 */
package app.notifications;

import app.chat2.NoticeArchive;
import kotlin.jvm.functions.Function1;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

public final class TaskLauncher implements ResultCallback {
    public final NotificationsView view;
    public final String taskTag;
    public final String featureKey;
    public final int currentDelayMs;
    public final long startTime;
    public final NoticeArchive archive;
    public final String url;
    public final InteractionType interactionType;
    public final int mode;
    public final JSONObject topicData;
    public final long topicId;
    public final boolean resumeOption;
    public final Function1 callback;
    /**
     * Forwarded unchanged to the loader, like every other field, together with callback.
     */
    public final int attempt;

    public TaskLauncher(NotificationsView view, String taskTag, String featureKey, int currentDelayMs, long startTime,
            NoticeArchive archive, String url, InteractionType interactionType, int mode, JSONObject topicData,
            long topicId, boolean resumeOption, Function1 callback, int attempt) {
        this.view = view;
        this.taskTag = taskTag;
        this.featureKey = featureKey;
        this.currentDelayMs = currentDelayMs;
        this.startTime = startTime;
        this.archive = archive;
        this.url = url;
        this.interactionType = interactionType;
        this.mode = mode;
        this.topicData = topicData;
        this.topicId = topicId;
        this.resumeOption = resumeOption;
        this.callback = callback;
        this.attempt = attempt;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        // Work is queued only when isSameVisit returns true for this tag, key and delay.
        // Otherwise the result is dropped here.
        if (NotificationsView.isSameVisit(view, taskTag, featureKey, currentDelayMs)) {
            // The loader is submitted rather than run inline, so onResult returns without waiting
            // for the loading work.
            try {
                view.executor.execute(new NotificationLoader(uploadResult, startTime, archive, taskTag, url,
                        interactionType, mode, topicData, topicId, view, resumeOption, featureKey, currentDelayMs,
                        callback, attempt));
            } catch (RejectedExecutionException e) {
                // Rejected tasks are dropped.
            }
        }
    }
}
