/*
 * Completion listener for the pre-API-34 pixel copy. It records a trace callback for the
 * destination bitmap, forwards the copy's result code to the waiting consumer, and then runs the
 * releaser it was given.
 */
package app.surface;

import kotlin.jvm.functions.Function0;
import app.core.SwitchExecutor;
import app.ui3.TraceNames;
import app.util.Callback;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class Api24CopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final Bitmap bitmap;
    public final Function0 releaser;
    public final SemaphoreResultConsumer callback;

    public Api24CopyListener(Bitmap bitmap, SwitchExecutor mainExecutor, Function0 releaser, SemaphoreResultConsumer callback) {
        this.bitmap = bitmap;
        this.releaser = releaser;
        this.callback = callback;
    }

    @Override
    public void onPixelCopyFinished(int result) {
        Bitmap bmp = this.bitmap;
        Function0 releaser = this.releaser;
        Callback callback = this.callback;
        TraceNames.recordCallback(bmp.hashCode(), "PixelCopyApi24Impl.request");
		try {
			Integer valueOf = Integer.valueOf(result);
            callback.accept(valueOf);
        } finally {
            // This runs in the finally block, so the releaser is invoked even when the consumer
            // throws.
            releaser.invoke();
        }
    }
}
