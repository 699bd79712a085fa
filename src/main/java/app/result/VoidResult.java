/*
 * The private constructor keeps INSTANCE as the only object, so identity comparison works.
 */
package app.result;

/* 完成但不带值的结果：只有一个实例 */
public final class VoidResult {
	public static final VoidResult INSTANCE = new VoidResult();

	private VoidResult() {
	}

	@Override
	public String toString() {
		return "VoidResult";
	}
}
