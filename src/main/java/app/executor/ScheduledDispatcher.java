/*
 * Relays two CameraX capture callbacks to the main thread by posting a small task object built
 * from this callback to CameraX's main-thread executor, so the work does not run on the thread
 * that delivered the callback.
 */
package app.executor;

import androidx.camera.core.impl.CameraCaptureCallback;
import app.camera.quirks.DispatchTask;
import app.camera.quirks.RegistrationKey;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import java.util.concurrent.Executor;

public final class ScheduledDispatcher extends CameraCaptureCallback {
    @Override
    public final void onCaptureStarted(int eventType) {
        ((Executor) CameraXExecutors.mainThreadExecutor()).execute(new DispatchTask((Object) this, (byte) 3));
    }

    /**
     * Only the second argument is passed on; the first is dropped.
     */
    @Override
    public final void onCaptureProcessProgressed(int i, int i2) {
        ((Executor) CameraXExecutors.mainThreadExecutor()).execute(new RegistrationKey(this, i2));
    }
}
