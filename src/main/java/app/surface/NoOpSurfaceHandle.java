package app.surface;

import android.view.Surface;

/**
 * Every call does nothing. ScopedSurface uses it as the close tracker below API 30.
 */
public final class NoOpSurfaceHandle implements SurfaceHandle, CloseTracker {

    public static final NoOpSurfaceHandle INSTANCE = new NoOpSurfaceHandle();

    @Override
    public void close() {
        // This space intentionally left blank
    }

    @Override
    public Surface getSurface() {
        // Callers get null, not a Surface.
        return null;
    }

    @Override
    public void markOpened() {
        // This space intentionally left blank
    }

    @Override
    public void setBufferSize2(int width, int height) {
        // This space intentionally left blank
    }

    @Override
    public void release() {
        // This space intentionally left blank
    }

    @Override
    public void reparent() {
        // This space intentionally left blank
    }

    @Override
    public void warnIfOpen() {
        // This space intentionally left blank
    }
}
