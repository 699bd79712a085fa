/*
 * Holds one expiry timestamp in milliseconds. Equality, hash and text form all come from that
 * single field, so two instances with the same timestamp match as map or set keys.
 */
package app.chat;

public final class ChatImage {
    public final long expiresAtMillis;

    public ChatImage(long expiresAtMillis) {
        this.expiresAtMillis = expiresAtMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof ChatImage) && this.expiresAtMillis == ((ChatImage) obj).expiresAtMillis) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.expiresAtMillis);
    }

    @Override
    public final String toString() {
        return "ChatImage(expiresAtMillis=" + this.expiresAtMillis + ")";
    }
}
