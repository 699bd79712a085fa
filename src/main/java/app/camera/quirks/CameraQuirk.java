package app.camera.quirks;

/**
 * The target of MessageDispatcher kind 0, whose handler callback takes lock before it reads the
 * message's object.
 */
public final class CameraQuirk {
    public final Object lock = new Object();
}
