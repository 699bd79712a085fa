package app.camera.request;

import app.graph.RequestPayload;

import java.util.Map;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Processes the requests handed to it (app.listeners' DispatchRunnable's default kind). */
public interface RequestProcessor {
    /** How a submission's job is started unless a caller says otherwise. */
    CoroutineStart defaultStart = CoroutineStart.DEFAULT;

    void process(RequestPayload payload);

    /**
     * Submits request with parameters, reporting to listener; the job completes when the
     * submission is done. A processor that handles requests at once returns a completed job.
     */
    default Job submit(RequestSpec request, Map<?, ?> parameters, RequestListener listener) {
        CompletableJob job = JobKt.Job(null);
        job.complete();
        return job;
    }
}
