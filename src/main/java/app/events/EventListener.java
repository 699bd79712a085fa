package app.events;

import android.graphics.Bitmap;

import app.bitmap.BitmapRequest;

/**
 * Receives coded events with an untyped payload, and bitmaps once they are loaded.
 */
public interface EventListener {
    void onEvent(int event, Object payload);

    void onBitmapLoaded(BitmapRequest request, Bitmap bitmap);
}
