package app.camera.ids;

import app.camera.quirks.CaptureSpec;

/**
 * One stream a camera session runs. frameRate is the stream's capture spec: the session builder
 * joins these specs, and the joined spec's frame-rate range tells whether the streams run above
 * 30 fps.
 */
public final class StreamConfig {
    public final CaptureSpec frameRate;

    public StreamConfig(CaptureSpec frameRate) {
        this.frameRate = frameRate;
    }
}
