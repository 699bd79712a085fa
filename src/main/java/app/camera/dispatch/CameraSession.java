package app.camera.dispatch;

/**
 * The nested-scroll scope that Compose foundation's ScrollingLogic.scroll hands its block
 * (DelayedEmitter's receiver): dispatching is the ScrollingLogic the block scrolls through.
 */
public final class CameraSession {
    public final CameraDispatch dispatching;

    public CameraSession(CameraDispatch dispatching) {
        this.dispatching = dispatching;
    }
}
