package app.callbacks2;

/** Turns a session graph's state into the camera state its users observe; the use-case config holds one. */
public final class GraphStateToCameraStateAdapter {
}
