package app.callbacks2;

import android.util.Log;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;
import app.composer.Updater;
import java.util.List;

/**
 * Small shared helpers: linear interpolation, string joins with a prefix or suffix, reading a
 * list from its end, and closing a resource.
 */
public final class Interpolation {

	private Interpolation() {
	}

	/** (a - b) * t + base: the value between b and a at fraction t, counted from base. */
	public static float lerp(float a, float b, float t, float base) {
		return (a - b) * t + base;
	}

	public static float interpolate(float a, float b, float t, float base) {
		return (a - b) * t + base;
	}

	public static String interpolate(String text, String suffix) {
		return text + suffix;
	}

	public static String concat(String first, String second) {
		return first + second;
	}

	public static String concat(String prefix, long value) {
		return prefix + value;
	}

	public static String concat(int value, String prefix) {
		return prefix + value;
	}

	public static String format(int value, String prefix) {
		return prefix + value;
	}

	public static String format(String prefix, long value) {
		return prefix + value;
	}

	public static String format(String first, String second) {
		return first + second;
	}

	public static String withPrefix(int value, String prefix) {
		return prefix + value;
	}

	public static String buildKey(long value, String prefix) {
		return prefix + value;
	}

	public static String buildName(int value, String prefix) {
		return prefix + value;
	}

	public static String buildLabel(String action, Object title) {
		return action + title;
	}

	public static String join(String first, Object second) {
		return first + second;
	}

	public static String appendLinkText(String text, String link) {
		return text + link;
	}

	public static void logWarning(int value, String message, String tag) {
		Log.w(tag, message + value);
	}

	/** Element {@code fromEnd} places from the end: 1 is the last one. */
	public static <T> T getFromEnd(int fromEnd, List<T> list) {
		return list.get(list.size() - fromEnd);
	}

	public static <T> T get(int fromEnd, List<T> list) {
		return list.get(list.size() - fromEnd);
	}

	public static <T> T getAt(int fromEnd, List<T> list) {
		return list.get(list.size() - fromEnd);
	}

	public static <T> T select(int fromEnd, List<T> list) {
		return list.get(list.size() - fromEnd);
	}

	public static <T> T findByType(int fromEnd, List<T> list) {
		return list.get(list.size() - fromEnd);
	}

	public static <T> T findViewAt(int fromEnd, List<T> list) {
		return list.get(list.size() - fromEnd);
	}

	public static <T> T pick(int fromEnd, List<T> list) {
		return list.get(list.size() - fromEnd);
	}

	public static void close(AutoCloseable closeable) throws Exception {
		closeable.close();
	}

	/** Sets a layout node's compound key hash, then runs its insert-time set-up step (ComposeUiNode's deactivated-node assertion). */
	public static void set(int hash, Composer composer, kotlin.jvm.functions.Function2 setId, Composer target, kotlin.jvm.functions.Function1 setModifiers) {
		ContextLookup.set(setId, composer, Integer.valueOf(hash));
		Updater.init(target, setModifiers);
	}
}
