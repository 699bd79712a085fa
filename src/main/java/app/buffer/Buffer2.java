package app.buffer;

/**
 * A byte string kept as the segments it was read into. segmentOffsets[i] is the total byte count
 * of segments 0..i, so segment i holds the bytes before that offset and from the previous one.
 */
public final class Buffer2 {
    public final byte[][] segments;
    public final int[] segmentOffsets;

    public Buffer2(byte[][] segments, int[] segmentOffsets) {
        this.segments = segments;
        this.segmentOffsets = segmentOffsets;
    }
}
