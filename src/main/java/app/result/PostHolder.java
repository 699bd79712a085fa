/*
 * allIds and selectedIds are the same references as first and second.
 */
package app.result;

/* 两个值加一个种类标记的结果；单参构造只带一个值 */
public final class PostHolder {
	public final Object first;
	public final Object second;
	public final byte kind;
	/* 快捷入口排序读取时的名字：全部入口与已选入口 */
	public final Object allIds;
	public final Object selectedIds;

	public PostHolder(Object first, Object second, byte kind) {
		this.first = first;
		this.second = second;
		this.kind = kind;
		this.allIds = first;
		this.selectedIds = second;
	}

	public PostHolder(Object value) {
		// The one-value form leaves second and selectedIds null and kind 0.
		this(value, null, (byte) 0);
	}
}
