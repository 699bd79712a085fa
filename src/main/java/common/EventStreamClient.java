package common;

import android.os.Handler;
import android.os.Looper;

import app.upload.ApiClient;
import app.upload.UploadResult;

import java.io.IOException;

import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Streamed (text/event-stream) requests of the API client: holds the client whose slow
 * OkHttpClient runs them and the main-thread handler that results are posted to, and reads a
 * streamed response into one result.
 */
public final class EventStreamClient {
    public final ApiClient apiClient;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public EventStreamClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Reads the "data:" lines of the stream up to its end or a "[DONE]" line. Each one is a JSON
     * event whose "content" is appended to the text; an event with an "error" ends the read with
     * that error. The result holds the whole text, or a failure when nothing came.
     */
    public static UploadResult parse(BufferedSource source) throws IOException, JSONException {
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = source.readUtf8Line()) != null) {
            if (!line.startsWith("data:")) continue;
            String data = line.substring(5).trim();
            if (data.isEmpty()) continue;
            if (data.equals("[DONE]")) break;
            JSONObject event = new JSONObject(data);
            if (event.has("error")) {
                return UploadResult.failure(event.optInt("code", 0), event.getString("error"));
            }
            text.append(event.optString("content"));
        }
        if (text.length() == 0) {
            return UploadResult.failure(0, "服务异常，请稍后再试。");
        }
        return UploadResult.success(text.toString());
    }
}
