/*
 * Immutable holder for one API reply: a status code, a JSON body, a message, a total count and an
 * extra string.
 */
package app.discover;

import org.json.JSONObject;

public final class ApiResponse {
    public final byte code;
    public final JSONObject json;
    public final String message;
    public final int total;
    public final String extra;

    public ApiResponse(int success, JSONObject json, String message, int total, String extra) {
        // The int status is narrowed to a byte, so values above 127 wrap; 200 becomes -56.
        this.code = (byte) success;
        this.json = json;
        this.message = message;
        this.total = total;
        this.extra = extra;
    }
}
