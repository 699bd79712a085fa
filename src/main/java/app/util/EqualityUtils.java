/*
 * Null-safe equality under three names, all giving the same result.
 */
package app.util;

/* 允许空值的相等比较 */
public final class EqualityUtils {
	private EqualityUtils() {
	}

	public static boolean equals(Object first, Object second) {
		return first == null ? second == null : first.equals(second);
	}

	public static boolean areEqual(Object first, Object second) {
		return equals(first, second);
	}

	public static boolean isEqual(Object first, Object second) {
		return equals(first, second);
	}
}
