package app.image;

import app.image.result.ImageResult;

/**
 * Told about one image load: onResult with the request and its outcome, onDrawable with the loaded
 * drawable (op 1) and the url it was loaded from.
 */
public interface ImageCallback {
    void onResult(ImageRequest request, ImageResult result);

    void onDrawable(int op, Object subject, Object data);
}
