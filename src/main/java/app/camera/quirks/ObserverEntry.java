package app.camera.quirks;

import app.observers.ObserverSource;

/** One registered observer of a source; lifecycle events go out through the source's dispatcher. */
public final class ObserverEntry {
    public final ObserverSource source;

    public ObserverEntry(ObserverSource source) {
        this.source = source;
    }

    public ObserverSource getSource() {
        return source;
    }
}
