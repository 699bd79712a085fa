package app.presence;

import android.hardware.camera2.CameraManager;

import java.util.List;

/**
 * Keeps the cameras the system reports as present. A refresh (ChatMediaAction label 11) reads the
 * ids from manager and stores the outcome here: the new list, or the error that stopped it.
 */
public final class ChatStateProvider {
    public final CameraManager manager;
    /** The cameras of the last successful refresh; null before one or after a failed one. */
    public volatile List cameras;
    /** The error of the last refresh; null when it succeeded. */
    public volatile Exception error;

    public ChatStateProvider(CameraManager manager) {
        this.manager = manager;
    }

    public void update(List cameras, Exception error) {
        this.cameras = cameras;
        this.error = error;
    }
}
