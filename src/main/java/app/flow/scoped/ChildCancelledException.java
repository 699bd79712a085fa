package app.flow.scoped;

import java.util.concurrent.CancellationException;

/** Cancels the previous child of a scoped flow when a newer value replaces it. */
public final class ChildCancelledException extends CancellationException {
    public ChildCancelledException(String message) {
        super(message);
    }
}
