package app.coroutine;

/** Receiver of the errors that a bound handleError reference hands on. */
public interface ErrorSink {
    void handleError(Throwable error);
}
