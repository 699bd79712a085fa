package a10458;

/**
 * Guava's growth rule for a builder's backing array (ImmutableCollection.Builder.expandedCapacity,
 * package-private in Guava): half as much again plus one, or the next power of two at or above
 * the needed size when that is more.
 */
public final class a12018_2 {
    private a12018_2() {
    }

    public static int a248(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // Overflow past MAX_VALUE is capped rather than wrapped to a negative size.
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
