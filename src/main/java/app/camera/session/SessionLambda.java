package app.camera.session;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

import app.surface.ScopedSurface;

/**
 * The result callback given with a provided surface: once the use case is done with the surface
 * (whatever the result code), the scoped surface is closed, which releases it once.
 */
public final class SessionLambda implements Consumer<SurfaceRequest.Result> {
    public final ScopedSurface surface;
    public final byte kind;

    public SessionLambda(ScopedSurface surface, byte kind) {
        this.surface = surface;
        this.kind = kind;
    }

    @Override
    public void accept(SurfaceRequest.Result result) {
        surface.close();
    }
}
