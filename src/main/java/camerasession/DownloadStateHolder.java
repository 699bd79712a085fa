package camerasession;

import cameragraph.ScopedSurface2;

/** The camera session's holder of the graph factory that new graphs are created through. */
public final class DownloadStateHolder {
    public final ScopedSurface2 scoped;

    public DownloadStateHolder(ScopedSurface2 scoped) {
        this.scoped = scoped;
    }
}
