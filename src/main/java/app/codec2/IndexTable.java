/*
 * Holds an entry count and three int arrays of offsets, sizes and flags, kept by reference without
 * copying.
 */
package app.codec2;

public final class IndexTable {

	public final int entryCount;
	public final int[] offsets;
	public final int[] sizes;
	public final int[] flags;

	public IndexTable (final int entryCount, final int[] offsets, final int[] sizes, final int[] flags) {
		this.entryCount = entryCount;
		this.offsets = offsets;
		this.sizes = sizes;
		this.flags = flags;
	}

}
