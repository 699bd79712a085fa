/*
 * Reads the device's image collection for the image picker and owns the main-thread handler,
 * single-thread executor and generation counter used for loading. hasReadPermission picks the
 * permission to check by API level. queryImages builds a newest-first query that skips pending
 * items. close sets the closed flag, increments the generation, stops the executor and clears
 * queued main-thread callbacks.
 */
package app.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.PermissionChecker;

import com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.gallery.BadgeView;

public final class MediaQuery implements AutoCloseable {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final AtomicInteger generation = new AtomicInteger();
    public final ContentResolver resolver;
    public volatile boolean closed;
    public volatile BadgeView pendingLoad;

    public MediaQuery(WuiImagePickerActivity activity) {
        this.resolver = activity.getApplicationContext().getContentResolver();
    }

    public static boolean hasReadPermission(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 33 and above READ_MEDIA_IMAGES is checked, and below that READ_EXTERNAL_STORAGE.
        // On 34 and above, partial access through READ_MEDIA_VISUAL_USER_SELECTED also counts. A
        // result of 0 means the permission is granted.
        return PermissionChecker.checkSelfPermission(context, sdkInt >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE") == 0 || sdkInt >= 34 && PermissionChecker.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0;
    }

    public final Cursor queryImages(Uri collectionUri, String[] projection) {
        String selection = null;
        // From API 29 the Bundle form passes the selection, two sort columns and direction 1
        // (descending) in one call.
        if (Build.VERSION.SDK_INT >= 29) {
            selection = "is_pending = 0";
            Bundle queryArgs = new Bundle();
            queryArgs.putString("android:query-arg-sql-selection", selection);
            queryArgs.putStringArray("android:query-arg-sort-columns", new String[]{"datetaken", "date_added"});
            queryArgs.putInt("android:query-arg-sort-direction", 1);
            try {
                return this.resolver.query(collectionUri, projection, queryArgs, null);
            } catch (IllegalArgumentException unused) {
            }
        }
        // This is reached when the Bundle query throws IllegalArgumentException, in which case the
        // same filter is retried as plain SQL. It is also reached below API 29, where selection
        // stays null so pending items are not filtered. _id breaks ties in the sort order.
        return this.resolver.query(collectionUri, projection, selection, null, "datetaken DESC, date_added DESC, _id DESC");
    }

    @Override
    public final void close() {
        this.closed = true;
        this.generation.incrementAndGet();
        // shutdownNow interrupts a running task and drops queued ones. Passing null to
        // removeCallbacksAndMessages clears every pending post on the handler.
        this.executor.shutdownNow();
        this.mainHandler.removeCallbacksAndMessages(null);
    }
}
