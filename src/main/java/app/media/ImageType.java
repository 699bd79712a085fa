package app.media;

import app.camera.quirks.SummaryCallback;

/**
 * A source that a summary callback attaches to (TaskDispatchRunnable kind 27 sets the callback's
 * source first, then attaches it). The merged no-op object SignatureVerifier implements it too.
 */
public interface ImageType {

    void attach(SummaryCallback callback);
}
