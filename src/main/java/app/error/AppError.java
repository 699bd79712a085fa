/*
 * Unchecked Error subclass carrying a message and an optional cause.
 */
package app.error;

public final class AppError extends Error {

    public AppError(String msg) {
        super(msg);
    }

    public AppError(String msg, Throwable t) {
        super(msg, t);
    }
}
