package VideoQueryResult;

import app.network.BaseHttpClient;
import app.upload.ResultCallback;
import app.upload.SignedRequests;
import app.upload.UploadResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Kind 16: the storage host's answer to a file posted straight to it with an upload ticket. A 2xx
 * answer hands the ticket on as the result, since the server already holds its asset id and key;
 * any other answer or a transport failure becomes an error. Both reach the callback on the main
 * thread.
 */
public final class RegexMatch implements Callback {
    public final byte kind;
    public final SignedRequests requests;
    public final ResultCallback callback;
    public final JSONObject ticket;

    // the last argument is not kept
    public RegexMatch(byte kind, SignedRequests requests, ResultCallback callback, JSONObject ticket, boolean z) {
        this.kind = kind;
        this.requests = requests;
        this.callback = callback;
        this.ticket = ticket;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        requests.client.deliverError(callback, BaseHttpClient.getNetworkErrorMessage(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is not read; closing the response frees the connection on every path.
        try (Response closing = response) {
            if (!response.isSuccessful()) {
                requests.client.deliverError(callback, "上传失败: HTTP " + response.code());
                return;
            }
        }
        UploadResult result = UploadResult.success(ticket);
        requests.client.mainHandler.post(() -> callback.onResult(result));
    }
}
