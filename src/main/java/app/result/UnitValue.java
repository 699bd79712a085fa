/*
 * Its toString gives the same text Kotlin's Unit prints.
 */
package app.result;

/* 无值结果：只有一个实例 */
public final class UnitValue {
	public static final UnitValue INSTANCE = new UnitValue();

	private UnitValue() {
	}

	@Override
	public String toString() {
		return "kotlin.Unit";
	}
}
