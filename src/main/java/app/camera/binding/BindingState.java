package app.camera.binding;

import android.os.Handler;
import android.os.HandlerThread;

import app.camera.quirks.CameraRegistry;
import app.upload.ForumClient;

import java.util.concurrent.Executor;

import kotlin.Lazy;

/**
 * What a camera binding holds until it shuts down: the camera factory client, the registry of open
 * cameras, the camera executor, the worker thread and its scheduler, and the lazily made rotation
 * provider. executor and cameraExecutor are the same executor, read under both names.
 */
public final class BindingState {
    public final ForumClient client;
    public final CameraRegistry cameraRegistry;
    public final Executor cameraExecutor;
    public final Executor executor;
    public final HandlerThread workerThread;
    public final Scheduler scheduler;
    public final Lazy rotationProvider;

    public BindingState(ForumClient client, CameraRegistry cameraRegistry, Executor cameraExecutor,
            HandlerThread workerThread, Handler schedulerHandler, Lazy rotationProvider) {
        this.client = client;
        this.cameraRegistry = cameraRegistry;
        this.cameraExecutor = cameraExecutor;
        this.executor = cameraExecutor;
        this.workerThread = workerThread;
        this.scheduler = new Scheduler(schedulerHandler);
        this.rotationProvider = rotationProvider;
    }

    /** Posts work on the worker thread's handler; shutting down drops what is still pending. */
    public static final class Scheduler {
        public final Handler handler;

        public Scheduler(Handler handler) {
            this.handler = handler;
        }

        public void cancelAll() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }
}
