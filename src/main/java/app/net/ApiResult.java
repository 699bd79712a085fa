package app.net;

/**
 * Outcome of one API request: a success carries the parsed payload, a failure a status code and
 * a message. A failure code of 0 means no HTTP status applies (network, parsing or a rejected
 * page); 401 and 403 are authentication failures.
 */
public final class ApiResult {
    public final boolean success;
    public final int code;
    public final String message;
    public final Object data;

    private ApiResult(boolean success, int code, String message, Object data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static ApiResult success(Object data) {
        return new ApiResult(true, 0, null, data);
    }

    public static ApiResult failure(int code, String message) {
        return new ApiResult(false, code, message, null);
    }

    public boolean isSuccess() {
        return success;
    }
}
