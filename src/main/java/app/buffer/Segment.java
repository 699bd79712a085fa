package app.buffer;

/**
 * One block of a buffer's circular segment list. Bytes [pos, limit) of data are readable; next
 * and prev link the segments, the last one pointing back to the head.
 */
public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public Segment next;
    public Segment prev;

    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
    }
}
