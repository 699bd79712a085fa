/*
 * Immutable result that is either a success, with code 0 and a JSON body, or an error code with a
 * message and a null json.
 */
package app.discover;

import org.json.JSONObject;

public final class ApiResult {
    public final byte code;
    public final JSONObject json;
    public final String message;

    public ApiResult(JSONObject json) {
        this.code = 0;
        this.json = json;
        this.message = "";
    }

    public ApiResult(int code, String message) {
        this.code = (byte) code;
        this.json = null;
        this.message = message;
    }
}
