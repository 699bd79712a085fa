package app.errors;

import android.util.Log;

/**
 * The errors that always-failing handlers throw and the failed checks that callers report.
 */
public abstract class Errors {

    static final String TAG = "Errors";

    /** The error for a value that no handler takes. */
    public static UnsupportedOperationException create(Object value) {
        return ErrorFactory.create(value);
    }

    public static UnsupportedOperationException unsupported(Object value) {
        return ErrorFactory.create(value);
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    /** Always throws an IllegalStateException with the message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Always throws an IllegalStateException with the message and its cause. */
    public static void fail(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    /** Logs a missing value; the caller then stops. */
    public static void report(String message) {
        Log.w(TAG, message);
    }

    public static void reportNull(String message) {
        Log.w(TAG, message);
    }
}
