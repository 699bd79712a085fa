package app.camera.quirks;

/** Hears every capture event and does nothing with it: what combining no callbacks gives. */
public final class NoOpQuirkRule extends QuirkRule {
}
