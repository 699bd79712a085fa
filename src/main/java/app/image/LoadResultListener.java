package app.image;

/**
 * Told once an image load for a holder has finished: true when the image loaded, false when it
 * failed (TaggedDispatcher then shows the holder's error text if it still shows that URL).
 */
public interface LoadResultListener {
    void onLoadResult(boolean loaded);
}
