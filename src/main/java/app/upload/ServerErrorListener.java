package app.upload;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Response;

/**
 * Call events of the API client: failed calls and server errors (HTTP 5xx) are logged with the
 * request's method and URL.
 */
public final class ServerErrorListener extends EventListener {

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (response.code() >= 500) {
            Log.w("ApiClient", "HTTP " + response.code() + " " + call.request().method() + " " + call.request().url());
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        Log.w("ApiClient", "Call failed: " + call.request().method() + " " + call.request().url(), ioe);
    }
}
