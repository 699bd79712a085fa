package a10458;

/** Growth of builder arrays. */
public final class a12018_2 {
	private a12018_2() {
	}

	/**
	 * The capacity to grow to: half as much again plus one, or the next power of two at or above
	 * minCapacity when that is more; Integer.MAX_VALUE on overflow.
	 */
	public static int a248(int oldCapacity, int minCapacity) {
		if (minCapacity < 0) {
			throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
		}
		int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
		if (newCapacity < minCapacity) {
			newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
		}
		if (newCapacity < 0) {
			newCapacity = Integer.MAX_VALUE;
		}
		return newCapacity;
	}
}
