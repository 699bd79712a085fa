package app.media2;

/**
 * The cache task of an {@link ImageLoader} under the name that the cache cleaner posts it by:
 * kind 0 clears the loader's caches and Glide's memory, see {@link CacheGeneration}.
 */
public final class AvatarCacheTask extends CacheGeneration {

    public AvatarCacheTask(ImageLoader imageLoader, byte kind) {
        super(imageLoader, kind);
    }
}
