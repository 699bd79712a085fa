package app.dispatch;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import app.adapter.FadeTransition;
import app.page.PageState;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** A render session drawing from a camera texture into output surfaces, and its pieces. */
public final class TextureSessions {

    private TextureSessions() {
    }

    /**
     * The session: its render transition (texture id, stop flag and render thread), the surfaces
     * made for each output, the handler frame callbacks run on and the count of textures opened.
     */
    public abstract static class TextureSession implements SurfaceTexture.OnFrameAvailableListener {
        public final SessionConfig.Options options;
        public final FadeTransition transition;
        public final Handler handler;
        public final Map<SurfaceOutput, Surface> surfaces = new HashMap<>();
        public int frameCount;

        protected TextureSession(SessionConfig.Options options, FadeTransition transition, Handler handler) {
            this.options = options;
            this.transition = transition;
            this.handler = handler;
        }
    }

    /** An output the session renders to; it makes its surface when asked, telling binding on close. */
    public interface SurfaceOutput {
        Surface createSurface(SessionConfig.Options options, Consumer binding);
    }

    /**
     * Told when a surface handed to a page state is no longer used: the surface and its texture
     * are released.
     */
    public static final class SurfaceCallback implements Consumer {
        public final TextureSession session;
        public final PageState pageState;
        public final SurfaceTexture texture;
        public final Surface surface;

        public SurfaceCallback(TextureSession session, PageState pageState, SurfaceTexture texture, Surface surface) {
            this.session = session;
            this.pageState = pageState;
            this.texture = texture;
            this.surface = surface;
        }

        @Override
        public void accept(Object result) {
            texture.setOnFrameAvailableListener(null);
            texture.release();
            surface.release();
        }
    }
}
