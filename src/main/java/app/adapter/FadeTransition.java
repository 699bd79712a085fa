package app.adapter;

import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The render state a texture session draws with: the id of the camera texture, the flag that tells
 * its render thread to stop and that thread. Before a new SurfaceTexture is made on the same id,
 * the flag is set and the old thread interrupted (DispatchRunnable kind 7).
 */
public final class FadeTransition {
    public final int textureId;
    public final AtomicBoolean stopped = new AtomicBoolean();
    public Thread thread;

    public FadeTransition(int textureId) {
        this.textureId = textureId;
    }

    /** The output surface the render thread draws the texture into; set for each new output. */
    public Surface surface;

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}
