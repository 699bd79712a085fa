package app.camera.quirks;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A surface of a use case that is only there once surface is set (CameraX's DeferrableSurface, made
 * with the format first): surfaceFuture gives it, failing while it is not set.
 */
public class DeferrableSurface extends androidx.camera.core.impl.DeferrableSurface {
    public volatile Surface surface;

    public DeferrableSurface(int format, Size size) {
        super(size, format);
    }

    public ListenableFuture<Surface> surfaceFuture() {
        return getSurface();
    }

    @Override
    protected ListenableFuture<Surface> provideSurface() {
        Surface current = surface;
        if (current == null) {
            return Futures.immediateFailedFuture(new SurfaceClosedException("No surface set", this));
        }
        return Futures.immediateFuture(current);
    }
}
