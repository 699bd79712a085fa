package app.frame;

/** The failure of a frame loop started where a FrameLoopPolicy forbids it. */
public final class FrameLoopErrors {
    private FrameLoopErrors() {
    }

    public static void reject() {
        throw new IllegalStateException("An endless frame loop cannot run under an infinite animation policy");
    }
}
