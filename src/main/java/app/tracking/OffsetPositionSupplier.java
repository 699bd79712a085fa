package app.tracking;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

import app.camera.dispatch.ChainedBitSet;

/**
 * The seek map of a stream that starts at an offset in its file: durations and seekability come
 * from the wrapped map, and every seek position is moved on by the owner's start offset (its
 * bits), so seeks land at the right place in the whole file.
 */
public final class OffsetPositionSupplier extends ForwardingSeekMap {
    public final ChainedBitSet owner;
    public final SeekMap seekMap;

    public OffsetPositionSupplier(ChainedBitSet owner, SeekMap wrapped, SeekMap seekMap) {
        super(wrapped);
        this.owner = owner;
        this.seekMap = seekMap;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        SeekMap.SeekPoints points = seekMap.getSeekPoints(timeUs);
        long startOffset = owner.bits;
        return new SeekMap.SeekPoints(
                new SeekPoint(points.first.timeUs, points.first.position + startOffset),
                new SeekPoint(points.second.timeUs, points.second.position + startOffset));
    }
}
