/*
 * Declares an image-reader abstraction that hands out ImageProxy frames, reports size, format,
 * capacity and input Surface, and registers a Forwarder callback to run on a given Executor.
 */
package app.camera.quirks;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();

    ImageProxy acquireNextImage();

    void clearImageListener();

    void close();

    int getHeight();

    int getImageFormat();

    int getMaxImages();

    Surface getSurface();

    int getWidth();

    void setImageListener(Forwarder forwarder, Executor executor);
}
