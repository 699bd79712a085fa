package app.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.content.ContextCompat;

/**
 * Loads video thumbnails for the video picker: the content resolver they are read from, a
 * thumbnail cache by key and a main-looper handler that delivers them. cancel marks the loader
 * cancelled, so thumbnails still on their way are not handed on.
 */
public final class TopicHolder {

    public final ContentResolver contentResolver;
    public final LruCache<String, Bitmap> cache;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean cancelled;
    /** Id of the newest load; a delivery carrying an older id is dropped. */
    public final AtomicInteger latestRequest = new AtomicInteger();

    public TopicHolder(Context context) {
        this.contentResolver = context.getApplicationContext().getContentResolver();
        // An eighth of the heap, counted in kilobytes, holds the cached thumbnails.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024L / 8L);
        this.cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    /** Full video access, or on API 34+ access to the videos the user selected, counts. */
    public static boolean hasPermission(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        String permission = sdkInt >= 33 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_EXTERNAL_STORAGE";
        return ContextCompat.checkSelfPermission(context, permission) == 0
                || sdkInt >= 34 && ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0;
    }

    /** Only the full video permission counts here; the API 34 partial grant does not. */
    public static boolean hasFullVideoAccess(Context context) {
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_EXTERNAL_STORAGE";
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }

    public final void cancel() {
        this.cancelled = true;
        this.handler.removeCallbacksAndMessages(null);
        this.cache.evictAll();
    }
}
