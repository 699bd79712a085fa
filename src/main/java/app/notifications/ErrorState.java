/*
 * Immutable error marker holding a message. Equality, hashing and the Error(message=...) text all
 * come from that message alone, so two instances with equal messages are interchangeable.
 */
package app.notifications;

public final class ErrorState implements Marker {
    public final String message;

    public ErrorState(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ErrorState) && this.message.equals(((ErrorState) obj).message);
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
