package app.ui3;

/**
 * State and argument checks that throw with the caller's message when the condition fails.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** Throws IllegalStateException(message) unless ok. */
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    /** Throws IllegalArgumentException with value formatted into format unless ok. */
    public static void checkInRange(long value, String format, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(String.format(format, value));
        }
    }

    /** Always throws IllegalStateException(message). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Null checks. */
    public static final class Equality {

        private Equality() {
        }

        /** Throws NullPointerException when value is null. */
        public static void checkNotNull(Object value) {
            if (value == null) {
                throw new NullPointerException();
            }
        }
    }

    /** Checks that hand back what they checked. */
    public static final class Checks {
        public static final Checks INSTANCE = new Checks();

        private Checks() {
        }

        /** value itself; NullPointerException when it is null. */
        public <T> T check(T value) {
            if (value == null) {
                throw new NullPointerException("null reference");
            }
            return value;
        }
    }
}
