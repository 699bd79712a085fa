package app.input;

import app.camera.binding.Frame;

/**
 * Pointer transitions of a Frame, whether or not the event was consumed.
 */
public final class FrameFlags {

    private FrameFlags() {
    }

    /** The pointer went down with this frame. */
    public static boolean isReset(Frame frame) {
        return frame.pressed && !frame.previousPressed;
    }

    /** The pointer went up with this frame. */
    public static boolean isPaused(Frame frame) {
        return !frame.pressed && frame.previousPressed;
    }
}
