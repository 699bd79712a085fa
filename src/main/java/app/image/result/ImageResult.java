package app.image.result;

/**
 * The outcome of one image load, handed to an ImageCallback together with its request.
 */
public interface ImageResult {
}
