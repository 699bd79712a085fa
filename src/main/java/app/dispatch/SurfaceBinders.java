package app.dispatch;

import android.view.Surface;

import java.util.Map;
import java.util.function.Consumer;

/** Bindings between a session and one of its outputs. */
public final class SurfaceBinders {

    private SurfaceBinders() {
    }

    /**
     * Told when an output closes: the surface made for it is taken out of the session's map (kind
     * 1 a TextureSession, kind 2 a PreviewSession) and released.
     */
    public static final class SurfaceBinding implements Consumer {
        public final Object session;
        public final TextureSessions.SurfaceOutput output;
        public final byte kind;

        public SurfaceBinding(Object session, TextureSessions.SurfaceOutput output, byte kind) {
            this.session = session;
            this.output = output;
            this.kind = kind;
        }

        @Override
        public void accept(Object event) {
            Map<TextureSessions.SurfaceOutput, Surface> surfaces = kind == 1
                    ? ((TextureSessions.TextureSession) session).surfaces
                    : ((accentColor.PreviewSession) session).surfaces;
            Surface surface = surfaces.remove(output);
            if (surface != null) {
                surface.release();
            }
        }
    }
}
