package actions;

import android.util.Log;

import app.imageviewer.pager.RecordPositionRunnable;
import app.media2.ImageLoader;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs on the viewer's image executor: asks the server for the size of a page's original image
 * (a HEAD request, uncompressed so Content-Length is the file size), keeps it in the loader's size
 * cache and hands it to the page on the main thread. An unknown size is handed on as -1.
 * kind tells the places that create it apart.
 */
public final class ActivityTask implements Runnable {
    public final byte kind;
    public final FullScreenImageActivity activity;
    public final String url;
    public final int position;

    public ActivityTask(FullScreenImageActivity activity, String url, int position, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
        this.position = position;
    }

    @Override
    public final void run() {
        long size = -1L;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Accept-Encoding", "identity");
            if (conn.getResponseCode() == 200) {
                size = conn.getContentLengthLong();
            }
        } catch (Exception e) {
            Log.w("FullScreenImage", "original size lookup failed: " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (size > 0L) {
            ImageLoader.getInstance(activity).gifSizeCache.put(url, size);
        }
        activity.runOnUiThread(new RecordPositionRunnable(size, activity, position));
    }
}
