/*
 * Immutable pair of two objects with value equality.
 */
package app.util;

public final class Pair {

    public final Object first;
    public final Object second;

    public Pair(Object v0, Object v1) {
        this.first = v0;
        this.second = v1;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair q = (Pair) other;
        // Both components must be non-null, since equals and hashCode call methods on them.
        return q.first.equals(this.first) && q.second.equals(this.second);
    }

    @Override
    public final int hashCode() {
        // XOR is symmetric, so Pair(a, b) and Pair(b, a) hash alike even though they are not
        // equal.
        return this.first.hashCode() ^ this.second.hashCode();
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
