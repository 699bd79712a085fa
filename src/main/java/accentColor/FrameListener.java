package accentColor;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

/**
 * Told when a preview's surface is no longer used: the texture (and its slot in the session) and
 * the surface are released.
 */
public final class FrameListener implements Consumer {
    public final PreviewSession session;
    public final SurfaceTexture texture;
    public final Surface surface;

    public FrameListener(PreviewSession session, SurfaceTexture texture, Surface surface) {
        this.session = session;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        texture.setOnFrameAvailableListener(null);
        if (session.primaryTexture == texture) {
            session.primaryTexture = null;
        } else if (session.secondaryTexture == texture) {
            session.secondaryTexture = null;
        }
        texture.release();
        surface.release();
    }
}
