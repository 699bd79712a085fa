/*
 * Immutable wrapper around a long duration value, with equality and hashing based on the value, a
 * readable string form and a static three-way comparison of raw longs.
 */
package app.core2;

public final class DurationNs {
    public final long value;

    /**
     * Returns -1, 0 or 1 without subtracting, so extremes such as Long.MIN_VALUE against
     * Long.MAX_VALUE still compare correctly.
     */
    public static final int compareValues(long j, long j2) {
        if (j == j2) {
            return 0;
        }
        return j < j2 ? -1 : 1;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof DurationNs) && this.value == ((DurationNs) obj).value;
    }

    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    public final String toString() {
        return "DurationNs(value=" + this.value + ")";
    }

    public DurationNs(long j) {
        this.value = j;
    }
}
