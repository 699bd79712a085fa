/*
 * Error states compare by message text alone, so two failures with the same message are equal and
 * share a hash, as value types do.
 */
package app.notifications;

/**
 * A notification page that failed to load, with the message to show.
 */
public final class ErrorRoute implements FeedEvent {
    public final String message;

    public ErrorRoute(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another ErrorRoute can match; equals and hashCode both need a non-null message.
        return (obj instanceof ErrorRoute) && this.message.equals(((ErrorRoute) obj).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
