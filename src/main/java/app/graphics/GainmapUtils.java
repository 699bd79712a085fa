package app.graphics;

import android.graphics.Bitmap;

/**
 * Gain map helpers (API 34 and up).
 */
public final class GainmapUtils {
    private GainmapUtils() {
    }

    /**
     * Drops the bitmap's gain map, so that it draws as its SDR base image.
     */
    public static void release(Bitmap bitmap) {
        bitmap.setGainmap(null);
    }
}
