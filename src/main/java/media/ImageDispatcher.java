package media;

import androidx.camera.core.ImageProxy;

/**
 * Hands camera frames on one at a time. A frame that arrives while the hand-off task is still
 * pending waits in pendingImage; the task takes it under lock, so each frame is handed on once.
 */
public abstract class ImageDispatcher {
    public final Object lock = new Object();
    public Runnable pendingTask;
    public ImageProxy pendingImage;

    public abstract void dispatch(ImageProxy image);
}
