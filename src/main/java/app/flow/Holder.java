/*
 * Only INSTANCE exists, because the constructor is private; offset starts at zero.
 */
package app.flow;

/* 布局作用域的接收者：无状态，只有一个实例 */
public final class Holder {
	public static final Holder INSTANCE = new Holder();
	/* 最近一次算出的滚动偏移 */
	public float offset;

	private Holder() {
	}
}
