/*
 * Immutable wrapper around a long timestamp value, with equality and hashing based on the value
 * and a "TimestampNs(value=...)" string form.
 */
package app.core2;

public final class TimestampNs {
    public final long value;

    /**
     * Static, so the same text can be built from a raw long without creating an instance.
     */
    public static String formatTimestamp(long value) {
        return "TimestampNs(value=" + value + ")";
    }

    public final boolean equals(Object obj) {
        return (obj instanceof TimestampNs) && this.value == ((TimestampNs) obj).value;
    }

    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    public final String toString() {
        return formatTimestamp(this.value);
    }

    public TimestampNs(long value) {
        this.value = value;
    }
}
