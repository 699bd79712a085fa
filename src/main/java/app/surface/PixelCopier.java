/*
 * Pixel copy entry point. request starts an asynchronous copy from a surface into a bitmap, and
 * requestSync blocks until the result arrives or 500 ms pass. requestSync uses the implementation
 * picked lazily by PixelCopyProviderHolder and waits on a semaphore that the result consumer
 * releases after storing the status.
 */
package app.surface;

import app.core.SwitchExecutor;
import app.holder.IntResultHolder;
import app.ui2.ViewHelper;
import app.ui3.TraceNames;

import android.graphics.Bitmap;
import android.os.Trace;
import android.view.PixelCopy;
import android.view.Surface;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public interface PixelCopier {

    PixelCopyProviderHolder HOLDER = PixelCopyProviderHolder.INSTANCE;

    void request(Surface surface, Bitmap destination, SwitchExecutor executor, SemaphoreResultConsumer callback);

    static int requestSync(Surface source, Bitmap destination) throws InterruptedException {
        destination.getClass();
        Trace.beginSection(TraceNames.traceName("PixelCopyCompat.requestSync"));
        try {
            // Stays at the timeout status unless the copy reports back in time
            IntResultHolder result = ViewHelper.wrapInt(PixelCopy.ERROR_TIMEOUT);
            Semaphore semaphore = new Semaphore(0);
            PixelCopier pixelCopier = (PixelCopier) PixelCopyProviderHolder.lazyProvider.getValue();
            pixelCopier.request(source, destination, new SwitchExecutor((byte) 1), new SemaphoreResultConsumer(result, semaphore));
            // The tryAcquire result is not needed: on timeout the holder still reads
            // ERROR_TIMEOUT, and a later callback's write is never returned.
            semaphore.tryAcquire(500L, TimeUnit.MILLISECONDS);
            return result.value;
        } finally {
            Trace.endSection();
        }
    }
}
