/*
 * Wraps a column count that must be positive, with equality and hashing based on that count.
 */
package app.flow;

public final class CountKey {
    public final int count;

    /**
     * count is stored first, but any value of zero or below then throws; new CountKey(0) fails.
     */
    public CountKey(int i) {
        this.count = i;
        boolean positive = true;
        if (i <= 0) {
            positive = false;
        }
        if (!positive) {
            throw new IllegalArgumentException("Provided count should be larger than zero");
        }
    }

    @Override
    public final boolean equals(Object toIssue) {
        return (toIssue instanceof CountKey) && this.count == ((CountKey) toIssue).count;
    }

    @Override
    public final int hashCode() {
        // Negating count keeps equal keys on equal hashes; a count of 3 hashes to -3.
        return -this.count;
    }
}
