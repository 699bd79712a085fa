package app.camera.dispatch;

/**
 * What CameraSuspendLambda body 0 runs in a scope of its own: state is the block's state, handed
 * to the scoped block as it is.
 */
public final class SessionState {
    public final Object state;

    public SessionState(Object state) {
        this.state = state;
    }
}
