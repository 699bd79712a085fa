package app.time;

/** A boxed time in milliseconds, as a suspend renderer takes it for its second argument. */
public final class Timestamp {
    public final long millis;

    public Timestamp(long millis) {
        this.millis = millis;
    }
}
