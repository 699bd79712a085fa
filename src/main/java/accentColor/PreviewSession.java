package accentColor;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import app.dispatch.SessionConfig;
import app.dispatch.TextureSessions;

import java.util.HashMap;
import java.util.Map;

/**
 * A two-texture preview session: the primary and secondary camera textures, the surfaces made for
 * each output, and the handler its frame callbacks run on.
 */
public abstract class PreviewSession implements SurfaceTexture.OnFrameAvailableListener {
    public final SurfaceSpec spec;
    public final SessionConfig.Options options;
    public final Handler handler;
    public final Map<TextureSessions.SurfaceOutput, Surface> surfaces = new HashMap<>();
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
    public int openCount;

    protected PreviewSession(SurfaceSpec spec, SessionConfig.Options options, Handler handler) {
        this.spec = spec;
        this.options = options;
        this.handler = handler;
    }
}
