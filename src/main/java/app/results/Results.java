package app.results;

/**
 * Reads the outcome of a Kotlin result value: the failure's exception, or null for a success.
 */
public abstract class Results {

    /** The exception of a failed result, or null when the result holds a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    public static Throwable exceptionOf(Object result) {
        return exceptionOrNull(result);
    }

    /** Thrown when no provider is registered for a requested type. */
    public static final class MissingProviderException extends IllegalStateException {

        public MissingProviderException() {
            super("No provider is registered for the requested type");
        }
    }

    /** Thrown when a failed future carries no cause. */
    public static final class MissingCauseException extends IllegalStateException {

        public MissingCauseException() {
            super("The failure has no cause");
        }
    }
}
