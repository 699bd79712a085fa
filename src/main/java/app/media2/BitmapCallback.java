/*
 * Receives a Bitmap through its single method; RequestHolder pairs one with an active flag.
 */
package app.media2;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
