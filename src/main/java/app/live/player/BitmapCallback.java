package app.live.player;

import android.graphics.Bitmap;

/** Callback that receives a Bitmap. */
public interface BitmapCallback {
    /**
     * Receives the bitmap once it has been loaded.
     */
    void onBitmapLoaded(Bitmap bitmap);
}
