/*
 * Logs the timing of an HTTP upload under the "ImageUpload" tag. callStart records the start time,
 * and later events report milliseconds elapsed since then. stage moves from "uploading" to
 * "waiting_for_response" to "reading_response", so a failure log shows how far the request got.
 * The elapsed values are only meaningful once onStart has run.
 */
package app.upload;

import okhttp3.Response;
import okhttp3.EventListener;
import okhttp3.Call;

import java.io.IOException;

public final class UploadLogListener extends EventListener {

    /**
     * Stays null until requestBodyStart runs, so an early failure logs stage=null.
     */
    public String stage;
    public long startTimeNanos;

    @Override
    public final void callFailed(Call task, IOException error) {
        // Converts nanoseconds to whole milliseconds by integer division, e.g. 2,500,000 ns logs
        // as 2. Only the exception's class name is logged, not its message.
        android.util.Log.w("ImageUpload", "failed stage=" + stage + " elapsed_ms="
                + ((System.nanoTime() - startTimeNanos) / 1000000L)
                + " error=" + error.getClass().getSimpleName());
    }

    @Override
    public final void requestBodyStart(Call task) {
        stage = "uploading";
    }

    @Override
    public final void responseHeadersEnd(Call task, Response response) {
        stage = "reading_response";
        android.util.Log.i("ImageUpload", "response status=" + response.code()
                + " elapsed_ms=" + ((System.nanoTime() - startTimeNanos) / 1000000L));
    }

    @Override
    public final void callEnd(Call task) {
        android.util.Log.i("ImageUpload", "complete elapsed_ms=" + ((System.nanoTime() - startTimeNanos)
                / 1000000L));
    }

    @Override
    public final void requestBodyEnd(Call task, long byteCount) {
        stage = "waiting_for_response";
        android.util.Log.i("ImageUpload", "body_sent bytes=" + byteCount + " elapsed_ms="
                + ((System.nanoTime() - startTimeNanos) / 1000000L));
    }

    @Override
    public final void callStart(Call task) {
        startTimeNanos = System.nanoTime();
        android.util.Log.i("ImageUpload", "start path=".concat(task.request().url().encodedPath()));
    }
}
