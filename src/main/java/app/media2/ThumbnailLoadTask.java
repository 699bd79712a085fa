package app.media2;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Loads (or takes from the cache) the source bitmap, scales it, caches the result under
 * {@code thumbKey} and hands it to everyone waiting for that key.
 */
public final class ThumbnailLoadTask implements Runnable {

    public final ImageLoader loader;
    public final String key;
    public final String sourcePath;
    public final ImageCategory type;
    public final boolean useDefaultOnError;
    public final int width;
    public final int height;
    public final String thumbKey;

    public ThumbnailLoadTask(ImageLoader imageLoader, String key, String sourcePath, ImageCategory imageCategory, boolean useDefaultOnError, int width, int height, String thumbKey) {
        this.loader = imageLoader;
        this.key = key;
        this.sourcePath = sourcePath;
        this.type = imageCategory;
        this.useDefaultOnError = useDefaultOnError;
        this.width = width;
        this.height = height;
        this.thumbKey = thumbKey;
    }

    @Override
    public final void run() {
        ImageLoader imageLoader = this.loader;
        String key = this.key;
        String sourcePath = this.sourcePath;
        ImageCategory imageCategory = this.type;
        boolean useDefaultOnError = this.useDefaultOnError;
        int width = this.width;
        int height = this.height;
        String thumbKey = this.thumbKey;
        Bitmap bitmap = null;
        try {
            // The source is cached under key, so later thumbnails of the same source skip
            // decoding.
            Bitmap source = imageLoader.memoryCache.get(key);
            if (source == null) {
                source = imageLoader.loadSync(sourcePath, key, imageCategory, useDefaultOnError);
                if (source != null) {
                    imageLoader.memoryCache.put(key, source);
                }
            }
            if (source != null) {
                // The scaled result is stored under thumbKey alongside the source entry.
                bitmap = ImageLoader.scaleToFit(source, width, height);
                imageLoader.memoryCache.put(thumbKey, bitmap);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        List list = null;
        // Removing the list under the pendingCompose lock hands it to exactly this task; waiters
        // registered after this point are not in it.
        synchronized (imageLoader.pendingCompose) {
            List removed = (List) imageLoader.pendingCompose.remove(thumbKey);
            if (removed != null) {
                list = removed;
            }
        }
        if (list != null) {
            // Waiters are answered on the loader's handler, possibly with a null bitmap.
            imageLoader.mainHandler.post(new app.dispatch2.TaskDispatchRunnable(list, bitmap, (byte) 5));
        }
    }
}
