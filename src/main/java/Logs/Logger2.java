/*
 * Static helpers that each write one line to Android's log under the shared TAG, differing only in
 * priority: both warn methods use warning, log and info use info, and every other method uses
 * error. None returns a value or keeps state beyond the tag, so calls need no order.
 */
package Logs;

import android.util.Log;

/**
 * Logs the messages of failed checks under one tag. Callers return or throw right after a call,
 * so these methods only write the message.
 */
public abstract class Logger2 {

    /**
     * Every entry carries this tag, so filtering the log on it shows all output of these methods;
     * other classes in Logs can also read it.
     */
    static final String TAG = "Logger2";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void reportFailure(String message) {
        Log.e(TAG, message);
    }

    public static void reportIoError(String message) {
        Log.e(TAG, message);
    }

    public static void reject(String message) {
        Log.e(TAG, message);
    }

    public static void badArgument(String message) {
        Log.e(TAG, message);
    }

    public static void reportArgumentError(String message) {
        Log.e(TAG, message);
    }

    public static void reportStateError(String message) {
        Log.e(TAG, message);
    }

    public static void fatal(String message) {
        Log.e(TAG, message);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void unsupported() {
        Log.e(TAG, "Unsupported operation");
    }

    public static void unreachable() {
        Log.e(TAG, "Unreachable code reached");
    }

    public static void unexpected() {
        Log.e(TAG, "Unexpected state");
    }

    public static void throwUnexpected() {
        Log.e(TAG, "Unexpected state");
    }

    public static void logUnhandled() {
        Log.e(TAG, "Unhandled case");
    }

    public static void reportNonEmpty() {
        Log.e(TAG, "Collection is not empty");
    }

    /** Logs prefix + value + suffix. */
    public static void warn(Object value, String prefix, String suffix) {
        // String concatenation writes a null value, prefix or suffix as the text null rather than
        // failing.
        Log.w(TAG, prefix + value + suffix);
    }

    /**
     * Writes the same text as logUnhandled, but at info priority instead of error.
     */
    public static void log() {
        Log.i(TAG, "Unhandled case");
    }
}
