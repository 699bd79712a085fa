package app.upload;

import org.json.JSONObject;

/**
 * Listener for a JSON payload, with an optional state callback.
 */
public interface UploadTokenListener {
    /**
     * Receives the JSON payload.
     * 
     * @param info the payload
     */
    void onResult(JSONObject info);
    
    /**
     * Does nothing unless overridden.
     * 
     * @param status the connection state
     */
    default void onFailure(ConnectionState status) {}
}
