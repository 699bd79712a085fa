package app.ui3;

import java.util.Objects;

/**
 * Comparisons of the detector's log records.
 */
public final class Comparisons {

    private Comparisons() {
    }

    /** Null-safe equality of record fields. */
    public static final class Equality {

        private Equality() {
        }

        /** True when both are null or first.equals(second). */
        public static boolean equal(Object first, Object second) {
            return Objects.equals(first, second);
        }
    }
}
