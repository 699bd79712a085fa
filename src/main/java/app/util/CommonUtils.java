/*
 * Turns an error value into an exception for the caller to throw, and joins strings onto builders.
 */
package app.util;

/* 通用小工具 */
public final class CommonUtils {
	private CommonUtils() {
	}

	/* 把收到的错误交回给调用方抛出 */
	public static RuntimeException failure(Object error) {
		if (error instanceof RuntimeException) {
			return (RuntimeException) error;
		}
		// An Error cannot be returned as a RuntimeException, so it is thrown here instead.
		if (error instanceof Error) {
			throw (Error) error;
		}
		if (error instanceof Throwable) {
			return new RuntimeException((Throwable) error);
		}
		// Any other value, null included, becomes an IllegalStateException carrying its string
		// form, such as "null".
		return new IllegalStateException(String.valueOf(error));
	}

	/**
	 * Returns the builder's whole text, not only the appended part, and the builder keeps the
	 * additions.
	 */
	public static String appendSuffix(long value, String suffix, StringBuilder builder) {
		builder.append(value);
		builder.append(suffix);
		return builder.toString();
	}

	public static StringBuilder builderOf(String prefix, String value, String suffix) {
		StringBuilder builder = new StringBuilder(prefix);
		builder.append(value);
		builder.append(suffix);
		return builder;
	}
}
