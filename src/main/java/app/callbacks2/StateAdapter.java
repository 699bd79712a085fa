package app.callbacks2;

/** Adapts the camera graph's state for the use cases; a use-case graph holds one from its config. */
public final class StateAdapter {
}
