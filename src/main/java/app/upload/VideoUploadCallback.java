package app.upload;

import app.community.publish.DeferredTask;
import app.community.publish.PublishUploadCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of the storage host to a video upload. Either way the server is then asked for the
 * upload's state, on the main thread: the host may have stored the file even when its answer got
 * lost.
 */
public final class VideoUploadCallback implements Callback {
    public final MediaUploader uploader;
    public final long uploadId;
    public final String account;
    public final PublishUploadCallback callback;

    public VideoUploadCallback(MediaUploader uploader, long uploadId, String account, PublishUploadCallback callback) {
        this.uploader = uploader;
        this.uploadId = uploadId;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        uploader.host.mainHandler.post(new DeferredTask(uploader, uploadId, account, callback));
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
        uploader.host.mainHandler.post(new DeferredTask(uploader, uploadId, account, callback));
    }
}
