package app.flow;

/**
 * A point in time in milliseconds, as the notification list hands it on.
 */
public final class TimestampValue {
    public final long millis;

    public TimestampValue(long millis) {
        this.millis = millis;
    }
}
