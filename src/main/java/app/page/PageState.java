package app.page;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * A request for a surface of a given size (primary for the main camera): bind registers the
 * listener told of transformation changes, attach hands over the surface and is told through
 * callback when the surface is no longer used.
 */
public abstract class PageState {
    public final Size size;
    public final boolean primary;

    protected PageState(Size size, boolean primary) {
        this.size = size;
        this.primary = primary;
    }

    public abstract void bind(Executor executor, SurfaceRequest.TransformationInfoListener listener);

    public abstract void attach(Surface surface, Executor executor, Consumer callback);
}
