/*
 * Holds the state of one photo submission draft and runs its network work in the view model's
 * coroutine scope. selectActivity cancels any earlier eligibility check, marks the draft as
 * verifying and launches an ActivityDetailLoader. applyActivityJson turns an activity response
 * into the selected activity, the can_submit and is_participant flags and a status message.
 * submitDraft does nothing until there is an activity, a ready image, finished verification and
 * permission to submit. For an existing participant it sets needsRefresh on the first unconfirmed
 * call, and otherwise it launches an ActivitySubmitter. Each public entry point that changes state
 * bumps refreshCounter so observers redraw.
 */
package app.activity;

import active.ImageTarget;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.coroutine.CoroutineLauncher;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Job;

import kotlin.collections.EmptyList;
import okhttp3.Call;
import app.ui3.ContinuationUtils;
import app.vote.ActivityPager;
import app.vote.JsonResultHandler;
import app.vote.ThrowableHandler;
import app.session.AppSettings;
import app.session.SessionUtils;

import app.upload.ForumClient;

import android.app.Application;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PhotoSubmissionViewModel extends AndroidViewModel {
    public Job verificationJob;
    public String imageUri;
    public boolean imageReady;
    public boolean isParticipant;
    public boolean canSubmit;
    public String previewPath;
    public boolean isPendingUpload;
    public boolean isVerifying;
    public SubmissionInfo selectedActivity;
    public String statusMessage;
    public boolean needsRefresh;
    public boolean isSubmitting;
    public final ForumClient lock;
    public final MutableLiveData refreshCounter;
    public String lastError;
    public boolean isFetching;
    public boolean canRetryLoad;
    public Integer selectedActivityId;
    public boolean hasUnsavedDraft;
    public List activityList;
    // The last activity-list page loaded; a reload starts again from page 1.
    public int currentPage;
    public int pendingCount;
    /**
     * Same LiveData object as refreshCounter, so observers of either field see every increment.
     */
    public final MutableLiveData counter;
    public boolean isLocked;

    public PhotoSubmissionViewModel(Application application) {
        super(application);
        this.lock = ForumClient.getInstance();
        this.refreshCounter = new MutableLiveData(0);
        this.counter = this.refreshCounter;
        this.activityList = EmptyList.INSTANCE;
        // The same message the click listener shows when no activity has been chosen.
        this.statusMessage = "\u8bf7\u5148\u9009\u62e9\u6d3b\u52a8";
    }

    // Runs the request and suspends until its callback resumes the continuation.
    public static Object awaitResult(ImageTarget imageTarget, Continuation continuation) {
        CancellableContinuationImpl resumableCall = new CancellableContinuationImpl(ContinuationUtils.intercepted(continuation), 1);
        resumableCall.initCancellability();
        Call requestTask = (Call) imageTarget.execute(new JsonResultHandler(resumableCall, (byte) 2));
        // Cancelling the coroutine is passed on to the returned Call through ThrowableHandler.
        // getResult returns the suspension marker until the callback resumes the continuation.
        resumableCall.invokeOnCancellation(new ThrowableHandler(requestTask, (byte) 2));
        return resumableCall.getResult();
    }

    public final void applyActivityJson(JSONObject object) {
        try {
            JSONObject activity = object.getJSONObject("activity");
            // entry_end_at must be in yyyy-MM-dd HH:mm:ss form. It is re-rendered with month, day
            // and HH:mm fields, and a parse failure propagates through the catch below.
            String entryEndText = LocalDateTime.parse(activity.getString("entry_end_at"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).format(DateTimeFormatter.ofPattern("M\u6708d\u65e5 HH:mm"));
            this.selectedActivity = new SubmissionInfo(activity.getInt("id"), activity.getString("title"), entryEndText, activity.getString("phase"));
            JSONObject viewer = object.getJSONObject("viewer");
            // Missing viewer flags count as false, so a response without can_submit blocks
            // submission.
            this.canSubmit = viewer.optBoolean("can_submit", false);
            this.isParticipant = viewer.optBoolean("is_participant", false);
            SubmissionInfo submissionInfo = this.selectedActivity;
            // Priority: a logged-out user always gets the login prompt. In the submission phase
            // the message is empty when can_submit is true and a fixed notice otherwise. Any other
            // phase uses the activity's own phase message.
            String message = SessionUtils.isLoggedIn() ? (submissionInfo != null && submissionInfo.phase.equals("submission") ? (!this.canSubmit ? "\u672c\u5c4a\u53c2\u8d5b\u8d44\u683c\u5df2\u53d6\u6d88" : "") : (this.selectedActivity != null ? this.selectedActivity.getPhaseMessage() : "\u5f53\u524d\u4e0d\u5728\u6295\u7a3f\u671f")) : "\u8bf7\u5148\u767b\u5f55";
            this.statusMessage = message;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void fetchActivities(boolean reload) {
        // Skipped while a fetch is running, and a reload also needs canRetryLoad. Otherwise
        // lastError is cleared and observers are notified before the ActivityPager starts.
        if (this.isFetching || reload && !this.canRetryLoad) {
            return;
        }
        this.isFetching = true;
        this.lastError = null;
        this.incrementCounter();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ActivityPager(reload, this, null), 3);
    }

    public final void selectActivity(int activityId) {
        // Ignored while submitting or locked, so the target activity cannot change during an
        // upload.
        if (this.isSubmitting || this.isLocked) {
            return;
        }
        Job cancellable = this.verificationJob;
        if (cancellable != null) {
            // Cancel the previous eligibility check so only the latest selection's check keeps
            // running.
            cancellable.cancel(null);
        }
        this.selectedActivityId = activityId;
        SubmissionInfo submissionInfo = null;
        // Looks up the chosen id in the loaded list. If it is not there, selectedActivity becomes
        // null.
        Iterator iterator = this.activityList.iterator();
        while (iterator.hasNext()) {
            SubmissionInfo candidate = (SubmissionInfo) iterator.next();
            if (candidate.id != activityId) continue;
            submissionInfo = candidate;
            break;
        }
        this.selectedActivity = submissionInfo;
        // Clears every flag tied to the previous activity and marks the draft as verifying. While
        // verifying, submitDraft refuses and the click listener shows a wait message.
        this.isVerifying = true;
        this.canSubmit = false;
        this.isParticipant = false;
        this.needsRefresh = false;
        this.statusMessage = "\u6b63\u5728\u786e\u8ba4\u6295\u7a3f\u8d44\u683c";
        this.incrementCounter();
        // The job is kept so the next selectActivity call can cancel it.
        this.verificationJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ActivityDetailLoader(this, activityId, null), 3);
    }

    public final void submitDraft(boolean confirmed) {
        // Guards in order: an activity id and an image URI must exist, nothing may be submitting
        // or locked, and the image must be ready, verification finished and can_submit true. Any
        // failed guard returns silently with no counter change.
        if (this.selectedActivityId == null) {
            return;
        }
        int activityId = this.selectedActivityId;
        String string = this.imageUri;
        if (string == null) {
            return;
        }
        if (this.isSubmitting || this.isLocked || !this.imageReady || this.isVerifying || !this.canSubmit) {
            return;
        }
        // An existing participant is asked once. Example: isParticipant true and confirmed false
        // sets needsRefresh, bumps the counter and uploads nothing; a later call with confirmed
        // true goes on to submit.
        if (this.isParticipant && !confirmed) {
            this.needsRefresh = true;
            this.incrementCounter();
            return;
        }
        String username = AppSettings.getUsername();
        // Set before launching, so from here on repeated taps, selectActivity and further
        // submitDraft calls are ignored.
        this.isSubmitting = true;
        this.incrementCounter();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ActivitySubmitter(this, confirmed, username, activityId, string, null), 3);
    }

    /**
     * A missing value counts as 0, so the first increment yields 1. setValue must be called on the
     * main thread, as LiveData requires, so every caller of this method must be too.
     */
    public final void incrementCounter() {
        MutableLiveData observer = this.refreshCounter;
        Integer value = (Integer) observer.getValue();
        int count;
        if (value != null) {
            count = value;
        } else {
            count = 0;
        }
        count++;
        observer.setValue(count);
    }

    // Rethrows checked exceptions (such as JSON errors) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable leave as it is. The RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
