package app.util;

/* 数据类 hashCode/toString 的拼接步骤 */
public final class ObjectHelpers {
	private ObjectHelpers() {
	}

	/* 把 value 的散列加到 hash 上，再乘以 multiplier */
	public static int hashWithFloat(int hash, float value, int multiplier) {
		return (hash + Float.hashCode(value)) * multiplier;
	}

	/* 参数顺序与 hashWithFloat 不同：先给值，再给累计的 hash */
	public static int hashWithInt(int value, int hash, int multiplier) {
		return (hash + value) * multiplier;
	}

	public static String appendToString(StringBuilder builder, String text, String suffix) {
		builder.append(text);
		builder.append(suffix);
		return builder.toString();
	}
}
