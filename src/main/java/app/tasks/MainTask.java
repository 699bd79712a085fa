package app.tasks;

import app.appversions.AppDownloadManager;
import app.session.UpdateHelper;
import app.ui3.CacheCleaner;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.talverex.sailboat.Utils.media.ImageCacheGlideModule;

import java.io.File;

/**
 * Start-up work that the Application and AppInitializer hand to background threads. Kind 4 sweeps
 * the image caches of files older than ImageCacheGlideModule.cacheLimit and then releases the
 * image loader waiting on initLatch; kind 5 is the initializer's first check of installed
 * packages; kind 7 removes update packages left in the cache by an earlier download.
 */
public final class MainTask implements Runnable {
    public final Context context;
    public final byte kind;

    public MainTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                File cacheDir = context.getCacheDir();
                long limit = ImageCacheGlideModule.cacheLimit;
                // The latch is counted down in finally, so the loader is released even when the
                // sweep throws.
                try {
                    CacheCleaner.cleanOldFiles(cacheDir, limit);
                    ImageCacheGlideModule.cleanExpiredGifs(new File(cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR), limit);
                } finally {
                    ImageCacheGlideModule.initLatch.countDown();
                }
                return;
            }
            case 5:
                AppDownloadManager.INSTANCE.checkInstalledPackages(context);
                return;
            case 7:
                UpdateHelper.deleteRecursively(new File(context.getCacheDir(), "apk"));
                return;
            default:
                return;
        }
    }
}
