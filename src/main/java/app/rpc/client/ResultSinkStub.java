package app.rpc.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Binder handed to a Play services call: the remote side answers with a Status, which completes
 * the caller's task (success) or fails it with the matching ApiException.
 */
public final class ResultSinkStub extends IStatusCallback.Stub {
    private final TaskCompletionSource<Void> resultSink;

    /** tag tells the stubs apart in the code that made them; it plays no part in the callback. */
    public ResultSinkStub(TaskCompletionSource<Void> resultSink, byte tag) {
        this.resultSink = resultSink;
    }

    @Override
    public void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, resultSink);
    }
}
