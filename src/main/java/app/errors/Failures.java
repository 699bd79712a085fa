package app.errors;

/**
 * Failed checks that end the caller with an exception.
 */
public abstract class Failures {

    /** Always throws an IllegalArgumentException naming the value between prefix and suffix. */
    public static void throwIllegalArgumentDetailed(Object value, String prefix, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }

    /** Always throws an UnsupportedOperationException. */
    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}
