package app.buffer;

import java.io.EOFException;
import java.nio.charset.Charset;

/**
 * Bytes held in a circular list of segments, read from the head. head is null when the buffer
 * is empty.
 */
public final class BufferedSource {
    public Segment head;
    public long size;

    /** The byte at index, counted from the first unread byte; the buffer is left unchanged. */
    public final byte getByte(long index) {
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " index=" + index);
        }
        Segment s = head;
        while (index >= s.limit - s.pos) {
            index -= s.limit - s.pos;
            s = s.next;
        }
        return s.data[(int) (s.pos + index)];
    }

    /** Reads and consumes byteCount bytes, decoded with charset. */
    public final String readString(long byteCount, Charset charset) {
        if (byteCount < 0 || byteCount > Integer.MAX_VALUE || byteCount > size) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        byte[] out = new byte[(int) byteCount];
        int offset = 0;
        while (offset < out.length) {
            Segment s = head;
            int n = Math.min(out.length - offset, s.limit - s.pos);
            System.arraycopy(s.data, s.pos, out, offset, n);
            offset += n;
            consume(s, n);
        }
        return new String(out, charset);
    }

    /** Drops byteCount bytes from the head. */
    public final void skip(long byteCount) {
        if (byteCount > size) {
            throw new IllegalStateException(new EOFException());
        }
        while (byteCount > 0) {
            Segment s = head;
            int n = (int) Math.min(byteCount, s.limit - s.pos);
            byteCount -= n;
            consume(s, n);
        }
    }

    private void consume(Segment s, int n) {
        s.pos += n;
        size -= n;
        if (s.pos == s.limit) {
            // An emptied head leaves the ring; the last segment leaves an empty buffer.
            if (s.next == s) {
                head = null;
            } else {
                head = s.next;
                s.prev.next = s.next;
                s.next.prev = s.prev;
            }
            s.next = null;
            s.prev = null;
        }
    }
}
