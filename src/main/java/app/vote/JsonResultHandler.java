/*
 * Turns a loader's result callback into the resumption of a waiting coroutine. Every kind behaves
 * alike once the continuation is still active. A successful result with non-null JSONObject data
 * resumes it with that object; anything else resumes it with an exception carrying the result's
 * error text. The kind byte chooses only the exception type and the fallback text used when that
 * error is null: kind 0 uses IOException, and every other kind uses IllegalStateException.
 */
package app.vote;

import kotlinx.coroutines.CancellableContinuation;
import java.io.IOException;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import org.json.JSONObject;

public final class JsonResultHandler implements ResultCallback {
    /**
     * JsonLoader.loadJson passes kind 0; kind 1 and any value above 2 share the same fallback
     * text.
     */
    public final byte kind;
    public final CancellableContinuation continuation;

    public JsonResultHandler(CancellableContinuation cancellableContinuation, byte kind) {
        this.kind = kind;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        switch (this.kind) {
            case 0:
                CancellableContinuation cancellableContinuation = this.continuation;
                // The result is delivered only while the continuation is still active (not
                // cancelled or resumed). Otherwise it returns without resuming.
                if (cancellableContinuation.isActive()) {
                    // The data is cast before the success check, so the callback must carry a
                    // JSONObject or null here.
                    JSONObject json = (JSONObject) uploadResult.data;
                    if (uploadResult.isSuccess() && json != null) {
                        // Handing the plain object to resumeWith counts as a successful result for
                        // the awaiting coroutine.
                        cancellableContinuation.resumeWith(json);
                        return;
                    }
                    String str = uploadResult.error;
                    // createFailure wraps the exception so the awaiting coroutine throws it. For
                    // example, a failed result whose error is null throws an IOException with the
                    // fixed message saying activity data failed to load.
                    cancellableContinuation.resumeWith(kotlin.ResultKt.createFailure(new IOException(str == null ? "活动数据加载失败" : str)));
                    return;
                }
                return;
            case 1:
                CancellableContinuation cancellableContinuation2 = this.continuation;
                if (cancellableContinuation2.isActive()) {
                    JSONObject json2 = (JSONObject) uploadResult.data;
                    if (uploadResult.isSuccess() && json2 != null) {
                        cancellableContinuation2.resumeWith(json2);
                        return;
                    }
                    String str2 = uploadResult.error;
                    cancellableContinuation2.resumeWith(kotlin.ResultKt.createFailure(new IllegalStateException(str2 == null ? "加载失败，请重试" : str2)));
                    return;
                }
                return;
            case 2:
                CancellableContinuation cancellableContinuation3 = this.continuation;
                if (cancellableContinuation3.isActive()) {
                    JSONObject json3 = (JSONObject) uploadResult.data;
                    if (uploadResult.isSuccess() && json3 != null) {
                        cancellableContinuation3.resumeWith(json3);
                        return;
                    }
                    String str3 = uploadResult.error;
                    // Kind 2 differs from the other branches only in its fallback text, which asks
                    // the user to retry the request.
                    cancellableContinuation3.resumeWith(kotlin.ResultKt.createFailure(new IllegalStateException(str3 == null ? "请求失败，请重试" : str3)));
                    return;
                }
                return;
            default:
                CancellableContinuation cancellableContinuation4 = this.continuation;
                if (cancellableContinuation4.isActive()) {
                    JSONObject json4 = (JSONObject) uploadResult.data;
                    if (uploadResult.isSuccess() && json4 != null) {
                        cancellableContinuation4.resumeWith(json4);
                        return;
                    }
                    String str4 = uploadResult.error;
                    cancellableContinuation4.resumeWith(kotlin.ResultKt.createFailure(new IllegalStateException(str4 == null ? "加载失败，请重试" : str4)));
                    return;
                }
                return;
        }
    }
}
