/*
 * Receives the PixelCopy.Result of an API 34 copy on the request's executor. It records the trace
 * callback for the destination bitmap and forwards only the integer status to the semaphore-backed
 * consumer.
 */
package app.surface;

import app.ui3.TraceNames;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import java.util.function.Consumer;

public final class Api34ResultConsumer implements Consumer {

	public final Bitmap bitmap;
	public final SemaphoreResultConsumer callback;

	public Api34ResultConsumer(Bitmap bitmap, SemaphoreResultConsumer semaphoreConsumer) {
		this.bitmap = bitmap;
		this.callback = semaphoreConsumer;
	}

	@Override
	public void accept(Object o) {
        PixelCopy.Result result = (PixelCopy.Result)o;
		Bitmap bmp = this.bitmap;
		TraceNames.recordCallback(bmp.hashCode(), "PixelCopyApi34Impl.request");
        Integer status = result.getStatus();
		this.callback.accept(status);
    }
}
