package Results;

/**
 * Thrown where a failure was expected to carry a cause and carried none.
 */
public final class MissingCauseException extends NullPointerException {

    public MissingCauseException() {
        super();
    }
}
