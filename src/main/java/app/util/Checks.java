/*
 * Argument and state checks that throw unchecked exceptions, plus a null-safe equality test.
 */
package app.util;

/* 参数与状态检查 */
public final class Checks {
	private Checks() {
	}

	/**
	 * Two nulls are equal, a null and a non-null are not; otherwise first.equals(second) decides.
	 */
	public static boolean areEqual(Object first, Object second) {
		return first == null ? second == null : first.equals(second);
	}

	public static boolean isEqual(Object first, Object second) {
		return areEqual(first, second);
	}

	/**
	 * Throws with no message, so only the stack trace shows which check failed.
	 */
	public static void checkArgument(boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}

	public static void checkState(boolean expression) {
		if (!expression) {
			throw new IllegalStateException();
		}
	}

	public static void throwIllegalArgument(String message) {
		throw new IllegalArgumentException(message);
	}

	/**
	 * Always throws; throwUninitialized gives the very same lateinit message.
	 */
	public static void throwIfMissing(String propertyName) {
		throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
	}

	public static void throwUninitialized(String propertyName) {
		throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
	}
}
