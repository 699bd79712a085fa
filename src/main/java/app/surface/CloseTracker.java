/*
 * Tracks whether a resource was opened and later closed, warning otherwise.
 */
package app.surface;

public interface CloseTracker {
    void warnIfOpen();

    void markOpened();

    void close();
}
