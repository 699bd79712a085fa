package app.upload;

import org.json.JSONObject;

/**
 * Receives one JSON reply, such as a chat socket's answer to a sent message.
 */
public interface JsonCallback {
    void onResult(JSONObject result);
}
