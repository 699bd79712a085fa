package app.activity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that PhotoSubmissionViewModel.selectActivity launches: checks whether the
 * chosen activity takes submissions (loadActivityDetail, ActivityDetailLoader.kt).
 */
public final class ActivityDetailLoader implements Function2 {
    public final PhotoSubmissionViewModel model;
    public final int activityId;

    public ActivityDetailLoader(PhotoSubmissionViewModel model, int activityId, Continuation completion) {
        this.model = model;
        this.activityId = activityId;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ActivityDetailLoaderKt.loadActivityDetail(this.model, this.activityId, (Continuation) completion);
    }
}
