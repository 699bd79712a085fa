/*
 * Takes a PixelCopy result for the given bitmap: on success the bitmap goes to the BitmapCallback;
 * on any other result the bitmap is recycled and null is passed, so the caller gets one callback
 * either way.
 */
package app.live.player;

import android.graphics.Bitmap;
import android.view.PixelCopy;

/**
 * PixelCopy 完成回调。
 */
public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final BitmapCallback callback;
    public final Bitmap bitmap;

    public PixelCopyCallback(BitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            callback.onBitmapLoaded(bitmap);
        } else {
            bitmap.recycle();
            callback.onBitmapLoaded(null);
        }
    }
}
