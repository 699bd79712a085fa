package app.camera.session;

/**
 * The answer of a SessionSupportChecker: state 0 is no definite answer, 1 supported and 2 not
 * supported. source tells where the answer came from; the device-setup query gives 2.
 */
public final class SessionSupport {
    public final int state;
    public final byte source;

    public SessionSupport(int state, byte source) {
        this.state = state;
        this.source = source;
    }
}
