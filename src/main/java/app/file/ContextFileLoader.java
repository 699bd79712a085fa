/*
 * A Glide model loader for MediaStore uris that hands each load to one of two delegate loaders.
 * buildLoadData wraps the uri in a MediaStoreFetcher keyed by the uri itself. Only when Glide
 * calls loadData does the fetcher pick a delegate, build that delegate's fetcher and forward
 * loading to it. Cleanup and cancel are forwarded the same way. The volatile cancelled and
 * delegate fields let a cancel and a running load see each other's writes.
 */
package app.file;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Loads MediaStore uris on API 29+. Under legacy external storage the uri is resolved to its file
 * path and read through fileDelegate; otherwise it goes to uriDelegate, asking for the original
 * (location data kept) when the app may read media locations.
 */
public final class ContextFileLoader implements ModelLoader<Uri, Object> {
    public final Context context;
    public final ModelLoader fileDelegate;
    public final ModelLoader uriDelegate;
    public final Class dataClass;

    public ContextFileLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Class dataClass) {
        // Keeps the application context rather than the caller's, so a loader that Glide holds on
        // to does not keep an activity or service alive.
        this.context = context.getApplicationContext();
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }

    @Override
    public LoadData<Object> buildLoadData(Uri uri, int width, int height, Options options) {
        // The cache key is the uri alone, so width, height and options do not change its identity.
        // The fetcher is only constructed here and does no work yet.
        return new LoadData<>(new ObjectKey(uri),
                new MediaStoreFetcher(context, fileDelegate, uriDelegate, uri, width, height, options, dataClass));
    }

    @Override
    public boolean handles(Uri uri) {
        // Below API 29 this loader declines every uri. The fetcher relies on
        // Environment.isExternalStorageLegacy and MediaStore.setRequireOriginal, which need API
        // 29.
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri(uri);
    }

    /**
     * Picks the delegate when the load starts, so a cancel before then ends the load without
     * building one.
     */
    public static final class MediaStoreFetcher implements DataFetcher<Object> {
        public final Context context;
        public final ModelLoader fileDelegate;
        public final ModelLoader uriDelegate;
        public final Uri uri;
        public final int width;
        public final int height;
        public final Options options;
        public final Class dataClass;
        public volatile boolean cancelled;
        /**
         * Null until loadData has built a fetcher, so cleanup and cancel do nothing before then.
         */
        public volatile DataFetcher delegate;

        public MediaStoreFetcher(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Uri uri,
                                 int width, int height, Options options, Class dataClass) {
            this.context = context;
            this.fileDelegate = fileDelegate;
            this.uriDelegate = uriDelegate;
            this.uri = uri;
            this.width = width;
            this.height = height;
            this.options = options;
            this.dataClass = dataClass;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Object> callback) {
            try {
                // A FileNotFoundException from the path query is reported through the callback
                // instead of being thrown. A delegate that returns null load data ends as an
                // IllegalArgumentException failure.
                DataFetcher fetcher = buildDelegateFetcher();
                if (fetcher == null) {
                    callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + uri));
                    return;
                }
                // delegate is published before cancelled is read. A cancel that ran earlier has
                // set the flag and is forwarded here. A cancel that runs later sees delegate and
                // cancels it directly.
                delegate = fetcher;
                if (cancelled) {
                    cancel();
                } else {
                    fetcher.loadData(priority, callback);
                }
            } catch (FileNotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        private DataFetcher buildDelegateFetcher() throws FileNotFoundException {
            LoadData loadData;
            // Under legacy storage the raw path can be read from the DATA column, so the file
            // delegate is given a File.
            if (Environment.isExternalStorageLegacy()) {
                loadData = fileDelegate.buildLoadData(queryForFilePath(uri), width, height, options);
            } else {
                // setRequireOriginal keeps the location data, which needs ACCESS_MEDIA_LOCATION.
                Uri toLoad = context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED
                        ? MediaStore.setRequireOriginal(uri) : uri;
                loadData = uriDelegate.buildLoadData(toLoad, width, height, options);
            }
            return loadData != null ? loadData.fetcher : null;
        }

        private File queryForFilePath(Uri uri) throws FileNotFoundException {
            Cursor cursor = null;
            try {
                // Only the DATA column is requested, and only the first row is used.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                // A null cursor and an empty result both count as a missing entry.
                if (cursor == null || !cursor.moveToFirst()) {
                    throw new FileNotFoundException("Failed to media store entry for: " + uri);
                }
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                if (TextUtils.isEmpty(path)) {
                    throw new FileNotFoundException("File path was empty in media store for: " + uri);
                }
                return new File(path);
            } finally {
                // The cursor is closed on every path, including the throws above.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        @Override
        public void cleanup() {
            // delegate is read once into a local, so the null check and the call see the same
            // value even if it changes concurrently.
            DataFetcher fetcher = delegate;
            if (fetcher != null) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            // The flag is set first, so a loadData that has not yet published delegate still sees
            // this cancel afterwards.
            cancelled = true;
            DataFetcher fetcher = delegate;
            if (fetcher != null) {
                fetcher.cancel();
            }
        }

        @Override
        public Class<Object> getDataClass() {
            return dataClass;
        }

        @Override
        public DataSource getDataSource() {
            // Always LOCAL, whichever delegate ran.
            return DataSource.LOCAL;
        }
    }
}
