package app.camera.quirks;

/**
 * Told that a reader has an image ready; the listener of ImageReaderProxy.setImageListener.
 */
public interface Forwarder {
    void forward(ImageReaderProxy reader);
}
