/*
 * Issues pixel copies on Android 34 and later with a PixelCopy.Request built from the source
 * surface and destination bitmap. The result is delivered on the given executor to an
 * Api34ResultConsumer, which hands the status code on.
 */
package app.surface;

import app.core.SwitchExecutor;
import app.ui3.TraceNames;

import android.graphics.Bitmap;
import android.view.PixelCopy;
import android.view.Surface;

public final class Api34PixelCopier implements PixelCopier {

    public static final Api34PixelCopier INSTANCE = new Api34PixelCopier();

    @Override
    public void request(Surface source, Bitmap destination, SwitchExecutor mainExecutor,
            SemaphoreResultConsumer resultConsumer) {
        destination.getClass();
        TraceNames.recordRequest(destination.hashCode(), "PixelCopyApi34Impl.request");
        PixelCopy.Request request = PixelCopy.Request.Builder.ofSurface(source).setDestinationBitmap(destination).build();
        request.getClass();
        PixelCopy.request(request, mainExecutor, new Api34ResultConsumer(destination, resultConsumer));
    }
}
