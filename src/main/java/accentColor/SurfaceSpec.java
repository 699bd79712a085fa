package accentColor;

import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The render side of a preview: its front and back texture ids, the stop flag and thread of its
 * render loop, and the output surface it draws into.
 */
public class SurfaceSpec {
    public final AtomicBoolean stopped = new AtomicBoolean();
    public Thread thread;
    public int frontTextureId;
    public int backTextureId;
    public Surface surface;

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}
