package camera;

/** The time a session update was asked for, which the SessionProcessor is updated to. */
public final class ErrorRoute {
    public final long time;

    public ErrorRoute(long time) {
        this.time = time;
    }
}
