package app.media2;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

/**
 * Runnable on an {@link ImageLoader}: kind 0 clears the loader's caches and Glide's memory,
 * any other kind preloads the default avatar.
 */
public final class CacheGeneration implements Runnable {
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
                imageLoader.bitmapCache.evictAll();
                imageLoader.secondaryCache.evictAll();
                // All three loader caches are emptied before the Glide instance for the loader's
                // context is cleared.
                imageLoader.pathCache.clear();
                Glide glide = Glide.get(imageLoader.context);
                a46315.a29616.a42688();
                glide.a47170.a46990(0L);
                glide.a36361.a14065();
                a20828.a31674_2 pool = glide.a4846;
                synchronized (pool) {
                    // The pool call is made while holding the pool's own lock.
                    pool.a90(0);
                }
                return;
            }
            default: {
                String url = ImageLoader.resolveUrl("uploads/avatars/default-v20261023.png");
                ImageCategory category = ImageCategory.AVATAR;
                // The key uses the same category and false flag as the decode, so later lookups
                // must pass matching arguments to hit.
                String key = imageLoader.cacheKey(url, category, false);
                Bitmap bitmap = imageLoader.decode(url, key, category, false);
                // A null decode leaves defaultAvatar, placeholderBitmap and the cache unchanged.
                if (bitmap != null) {
                    imageLoader.defaultAvatar = bitmap;
                    imageLoader.placeholderBitmap = bitmap;
                    imageLoader.bitmapCache.put(key, bitmap);
                }
                return;
            }
        }
    }
}
