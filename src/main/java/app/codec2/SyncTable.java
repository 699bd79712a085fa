/*
 * Holds a count, a sorted flag and two byte arrays, all final and kept by reference.
 */
package app.codec2;

public final class SyncTable {

	public final int count;
	public final boolean sorted;
	public final byte[] primary;
	public final byte[] secondary;

	public SyncTable (final int count, final boolean sorted, final byte[] primary, final byte[] secondary) {
		this.count = count;
		this.sorted = sorted;
		this.primary = primary;
		this.secondary = secondary;
	}
	
}
