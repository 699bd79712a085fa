package app.camera.quirks;

import app.media.ImageType;

/**
 * A callback attached to one source: source is set just before it attaches; once cancelled it
 * is attached to nothing more.
 */
public class SummaryCallback {
    public volatile boolean cancelled;
    public ImageType source;

    public void cancel() {
        cancelled = true;
    }
}
