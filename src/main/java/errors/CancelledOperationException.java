package errors;

/**
 * A pending request was cancelled before it completed; the cause is the cancellation.
 */
public final class CancelledOperationException extends RuntimeException {

    public CancelledOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
