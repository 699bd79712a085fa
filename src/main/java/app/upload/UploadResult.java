/*
 * Carries the outcome of an upload API call: a status code plus either a payload or an error
 * message.
 */
package app.upload;

public final class UploadResult {
    /** Response payload, or null on failure. */
    public final Object data;
    /** Error message, or null on success. */
    public final String error;
    public final int code;

    public UploadResult(int code, Object data, String error) {
        this.data = data;
        this.error = error;
        this.code = code;
    }

    public static UploadResult success(Object data) {
        return new UploadResult(200, data, null);
    }

    public static UploadResult failure(int code, String error) {
        return new UploadResult(code, null, error);
    }

    /**
     * Only error decides success, so success(null) still counts as one, and callers check data for
     * null separately.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
