package app.playback;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.metadata.icy.IcyHeaders;

/**
 * A media period read progressively from one stream (media3's ProgressiveMediaPeriod, which is
 * package-private): the extractor hands it a seek map on the loading thread, and the map is taken
 * over on the playback thread, where the duration, live flag and data type follow from it.
 */
public final class ProgressiveSource {

    /** Told of the duration, seekability and live flag each time a seek map is taken over. */
    public interface Listener {
        void onSourceInfoChanged(long durationUs, boolean isSeekable, boolean isLive);
    }

    /** Told once, when the source has its seek map and is prepared. */
    public interface PrepareCallback {
        void onPrepared(ProgressiveSource source);
    }

    public final Listener listener;
    public PrepareCallback prepareCallback;
    // Set when the stream sent ICY headers: such a stream is read as unseekable.
    public IcyHeaders streamHeaders;
    public SeekMap seekInfo;
    public long durationUs = -9223372036854775807L;
    // Whether the stream's length is known from its request.
    public boolean lengthKnown;
    public boolean isLive;
    // 1 for media, 7 for a progressive live stream.
    public int dataType = 1;
    public boolean prepared;
    public boolean released;

    public ProgressiveSource(Listener listener) {
        this.listener = listener;
    }

    /** Marks the source prepared once it has a seek map; a released source stays unprepared. */
    public void finishPreparing() {
        if (this.released || this.prepared || this.seekInfo == null) {
            return;
        }
        this.prepared = true;
        if (this.prepareCallback != null) {
            this.prepareCallback.onPrepared(this);
        }
    }
}
