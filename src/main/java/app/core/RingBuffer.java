package app.core;

/**
 * The buffer CompatDelegate kind 27 creates as its delegate. kind is the one it is made with
 * (12 there); it starts empty.
 */
public final class RingBuffer {
    public final byte kind;

    public RingBuffer(byte kind) {
        this.kind = kind;
    }
}
