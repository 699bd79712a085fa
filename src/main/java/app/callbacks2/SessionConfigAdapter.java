package app.callbacks2;

/** Adapts the use cases' session config for the camera graph; the graph builder receives it whole. */
public final class SessionConfigAdapter {
}
