/*
 * Writes warnings and errors to the Android log under one tag.
 */
package app.util;

import android.util.Log;

/* 日志：只记录，不抛出 */
public final class Logs {
	private static final String TAG = "Sailboat";

	private Logs() {
	}

	/**
	 * The new Throwable adds the caller's stack trace to the entry.
	 */
	public static void warn() {
		Log.w(TAG, "warning", new Throwable());
	}

	public static void warn(String message) {
		Log.w(TAG, message);
	}

	public static void fail(String message) {
		Log.e(TAG, message);
	}
}
