package app.community;

/**
 * Holds the image request in flight for one slot; the request is dropped when it completes or the
 * holder is released.
 */
public final class ImageRequestHolder {
    public Object request;

    public void release() {
        request = null;
    }
}
