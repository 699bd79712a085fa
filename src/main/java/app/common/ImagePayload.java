package app.common;

/**
 * The bytes of an image to upload, with the content type and file name they are sent under.
 */
public final class ImagePayload {
    public final byte[] bytes;
    public final String mime;
    public final String name;

    public ImagePayload(byte[] bytes, String mime, String name) {
        this.bytes = bytes;
        this.mime = mime;
        this.name = name;
    }
}
