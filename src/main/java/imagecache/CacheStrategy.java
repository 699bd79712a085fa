package imagecache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** How an image request keeps what it loads on disk, as Glide's DiskCacheStrategy. */
public enum CacheStrategy {
    /** A preview keeps its decoded, resized image. */
    PREVIEW(DiskCacheStrategy.RESOURCE),
    ALL(DiskCacheStrategy.ALL),
    NONE(DiskCacheStrategy.NONE);

    public final DiskCacheStrategy diskStrategy;

    CacheStrategy(DiskCacheStrategy diskStrategy) {
        this.diskStrategy = diskStrategy;
    }
}
