/*
 * Issues pixel copies before Android 34 through PixelCopy's handler-based request. One background
 * HandlerThread is shared across requests. Under a lock, the cached Refresher is reused while it
 * still yields a handler; otherwise a new thread, handler and Refresher are created and cached.
 * Each request posts a delayed task holding the Refresher on that handler. It then passes an
 * ImageActionTask bound to the Refresher's release method to the completion listener, which
 * invokes it after forwarding the result.
 */
package app.surface;

import app.chat.image.ImageActionTask;
import app.camera.dispatch.DispatchFunction;
import app.core.SwitchExecutor;
import app.notifications.TaskRunnable;
import app.results.Results;
import androidx.core.os.HandlerCompat;
import app.ui3.TraceNames;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.Surface;
import kotlin.Pair;

public final class Api24PixelCopier implements PixelCopier {

    /**
     * Read and replaced inside the synchronized block below.
     */
    public static Refresher cachedHandler;

    public static final Api24PixelCopier INSTANCE = new Api24PixelCopier();

    public static final Object lock = new Object();

    @Override
    public void request(Surface source, Bitmap destination, SwitchExecutor mainExecutor,
            SemaphoreResultConsumer resultConsumer) {
        destination.getClass();
        TraceNames.recordRequest(destination.hashCode(), "PixelCopyApi24Impl.request");
        Pair handlerAndReleaser;
        synchronized (lock) {
            Refresher cached = cachedHandler;
            Handler localHandler;
            // A Refresher whose get() returns null no longer has a live handler, so a fresh thread
            // is started.
            if (cached != null && (localHandler = (Handler) cached.get()) != null) {
                handlerAndReleaser = new Pair(localHandler, cached);
            } else {
                HandlerThread thread = new HandlerThread("pixelCopyRequest Thread");
                thread.start();
                Handler newHandler = HandlerCompat.createAsync(thread.getLooper());
                newHandler.getClass();
                Refresher newCache = new Refresher(new DispatchFunction(thread, (byte) 19));
                newCache.attach(newHandler);
                cachedHandler = newCache;
                handlerAndReleaser = new Pair(newHandler, newCache);
            }
        }
        Handler handler = (Handler) handlerAndReleaser.getFirst();
        Refresher releaser = (Refresher) handlerAndReleaser.getSecond();
        releaser.get();

        // postDelayed returns false when the handler's looper is quitting, so the request could
        // not be served on it.
        if (!handler.postDelayed(new TaskRunnable(releaser, (byte) 20), 500L)) {
            throw new AssertionError("Handler thread killed unexpectedly.");
        }
        ImageActionTask releaserFn = new ImageActionTask(0, releaser, Refresher.class, "release", "release()V", 0, (byte) 11);
        PixelCopy.request(source, destination, new Api24CopyListener(destination, mainExecutor, releaserFn, resultConsumer), handler);
    }
}
