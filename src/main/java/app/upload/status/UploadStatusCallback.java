package app.upload.status;

import app.upload.MediaUploader2;
import app.upload.PollStartTask;
import app.upload.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of the storage host to an image upload. Either way the server is asked for the upload's
 * state: the host may have stored the file even when its answer got lost.
 */
public final class UploadStatusCallback implements Callback {
    public final MediaUploader2 poller;
    public final long uploadId;
    public final String key;
    public final int type;
    public final ResultCallback callback;

    public UploadStatusCallback(MediaUploader2 poller, long uploadId, String key, int type, ResultCallback callback) {
        this.poller = poller;
        this.uploadId = uploadId;
        this.key = key;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        poller.host.mainHandler.post(new PollStartTask(this, uploadId, key, type, callback, (byte) 1));
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
        poller.host.mainHandler.post(new PollStartTask(this, uploadId, key, type, callback, (byte) 0));
    }
}
