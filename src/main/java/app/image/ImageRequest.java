package app.image;

/**
 * One image load as an ImageCallback sees it: handed to onResult together with its ImageResult.
 */
public interface ImageRequest {
}
