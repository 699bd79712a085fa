package playback;

import java.io.Closeable;
import java.io.IOException;

/** A handle on started playback; closing it releases what it holds. */
public final class PlaybackHandle implements Closeable {
    public final Closeable resource;

    public PlaybackHandle(Closeable resource) {
        this.resource = resource;
    }

    @Override
    public final void close() throws IOException {
        resource.close();
    }
}
