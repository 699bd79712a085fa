package app.camera.session;

import app.camera.device.RequestSink;

/**
 * Holds a capture session and the sink its requests go to; opened is true while the session is
 * open (DispatchTask3 kind 12 picks its runnable by it, kind 13 submits through sink).
 */
public final class CaptureSessionHost {
    public volatile boolean opened;
    public RequestSink sink;

    public CaptureSessionHost(RequestSink sink) {
        this.sink = sink;
    }
}
