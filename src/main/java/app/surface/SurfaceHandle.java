/*
 * Operations on a child surface: access, resize, release and detach.
 */
package app.surface;

import android.view.Surface;

public interface SurfaceHandle {
    Surface getSurface();

    void setBufferSize2(int width, int height);

    void release();

    void reparent();
}
