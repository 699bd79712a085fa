package app.camera.output;

/** Tells the sink to drop what it has taken in so far. */
public final class ResetEvent implements OutputEvent {
    public static final ResetEvent INSTANCE = new ResetEvent();

    private ResetEvent() {
    }
}
