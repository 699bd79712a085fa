package app.playback;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;

/**
 * The seek map of a progressive source whose own map knows no duration: seeking goes to the
 * wrapped map, the duration is the one the source already knows.
 */
public final class OffsetPosition extends ForwardingSeekMap {
    public final ProgressiveSource source;

    public OffsetPosition(ProgressiveSource source, SeekMap seekMap) {
        super(seekMap);
        this.source = source;
    }

    @Override
    public long getDurationUs() {
        return source.durationUs;
    }
}
