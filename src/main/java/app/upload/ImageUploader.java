/*
 * Uploads up to three image URIs one at a time. startUpload copies the list and rejects more than
 * three. uploadNext picks the next URI by how many results already exist and runs a
 * MediaTaskRunnable for it on a single worker thread. Results and errors always reach the callback
 * through the main-thread handler.
 */
package app.upload;

import app.adapter.MediaTaskRunnable;
import app.dispatch2.TaskDispatchRunnable;
import app.adapter.ActivityHolder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.base.BaseActivity;
import app.results.Results;

public abstract class ImageUploader {

    /**
     * A single thread means uploads from all callers run one after another.
     */
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void startUpload(BaseActivity activity,
            List<Uri> uris, ResultCallback callback) {
        ArrayList<Uri> queue = new ArrayList<>(uris);
        if (queue.size() > 3) {
            postResult(callback, UploadResult.failure(0, "最多添加 3 张图片"));
            return;
        }
        uploadNext(activity.getApplicationContext(), queue, new ArrayList<>(), callback);
    }

    public static void postResult(ResultCallback callback, UploadResult result) {
        mainHandler.post(new TaskDispatchRunnable(callback, result, (byte) 21));
    }

    public static void uploadNext(Context context, ArrayList<Uri> queue,
            ArrayList<String> results, ResultCallback callback) {
        // Completion is detected by count alone; an empty list succeeds at once with an empty
        // result list.
        if (results.size() == queue.size()) {
            postResult(callback, UploadResult.success(new ArrayList<>(results)));
            return;
        }

        // The number of results so far is the next index, e.g. one finished upload selects
        // queue.get(1).
        Uri current = queue.get(results.size());
        worker.execute(new MediaTaskRunnable(callback, results, context, queue, current, (byte) 8));
    }
}
