package app.result;

/**
 * What a motion-photo read hands back: the whole JPEG in bytes and the video record header parsed
 * from it. kind is kept as the caller passes it.
 */
public final class ImageSourceResult {
    public final byte kind;
    public final Object bytes;
    public final Object header;

    public ImageSourceResult(Object bytes, Object header, byte kind) {
        this.kind = kind;
        this.bytes = bytes;
        this.header = header;
    }
}
