/*
 * Serves as a Glide disk-cache factory and as an SQLite open-helper factory, both built on the
 * Context given at construction. build hands off to ImageCacheGlideModule for the disk cache.
 * create checks the database configuration and returns a framework open helper that stores the
 * file in the no-backup directory.
 */
package app.media2;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.talverex.sailboat.Utils.media.ImageCacheGlideModule;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import Logs.Logger2;

public final class ImageCacheDatabaseFactory implements DiskCache.Factory, SupportSQLiteOpenHelper.Factory {
    public final Context context;

    @Override // DiskCache.Factory
    public DiskCache build() {
        Context context = this.context;
        return ImageCacheGlideModule.getDiskCache(context);
    }

    @Override // SupportSQLiteOpenHelper.Factory
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        String str = configuration.name;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        // Dereferencing the callback makes a missing callback fail with NullPointerException
        // before any helper is built.
        callback.getClass();
        // A null or empty name would mean an in-memory database, which has no file to place in the
        // no-backup directory.
        if (str == null || str.length() == 0) {
            Logger2.reportArgumentError("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        // The two trues are useNoBackupDirectory and allowDataLossOnRecovery. A database that
        // cannot be recovered may therefore be deleted and recreated rather than failing.
        return new FrameworkSQLiteOpenHelper(this.context, str, callback, true, true);
    }

    public ImageCacheDatabaseFactory(Context context) {
        this.context = context;
    }
}
