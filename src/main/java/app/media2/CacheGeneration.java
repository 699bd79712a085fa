package app.media2;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

/**
 * Runnable on an {@link ImageLoader}: kind 0 clears the loader's caches and Glide's memory,
 * any other kind preloads the default avatar.
 */
public class CacheGeneration implements Runnable {
    /**
     * Kind 0 clears the caches; any other value preloads the default avatar.
     */
    public final byte kind;
    public final ImageLoader loader;

    public CacheGeneration(ImageLoader imageLoader, byte kind) {
        this.kind = kind;
        this.loader = imageLoader;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ImageLoader imageLoader = this.loader;
        switch (kind) {
            case 0: {
                imageLoader.memoryCache.evictAll();
                imageLoader.keyCache.evictAll();
                // All three loader caches are emptied before the Glide instance for the loader's
                // context is cleared.
                imageLoader.viewKeys.clear();
                Glide glide = Glide.get(imageLoader.context);
                // On the main thread: Glide's memory cache, bitmap pool and array pool are emptied.
                glide.clearMemory();
                return;
            }
            default: {
                String url = ImageLoader.normalizeUrl("uploads/avatars/default-v20261023.png");
                ImageCategory category = ImageCategory.AVATAR;
                // The key uses the same category and false flag as the decode, so later lookups
                // must pass matching arguments to hit.
                String key = imageLoader.cacheKey(url, category, false);
                Bitmap bitmap = imageLoader.loadSync(url, key, category, false);
                // A null decode leaves defaultAvatar, adminAvatar and the cache unchanged.
                if (bitmap != null) {
                    imageLoader.defaultAvatar = bitmap;
                    imageLoader.adminAvatar = bitmap;
                    imageLoader.memoryCache.put(key, bitmap);
                }
                return;
            }
        }
    }
}
