package app.camera.output;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A queued prefetch entry: the list it is for, whether it must run now, the frames it has left
 * and the locks it waits on. ComparatorByKind kind 3 orders these. state is the last state handed
 * to its observers. The static helpers set and clear a view's blur (API 31 and up).
 */
public final class CachedMotionPhoto {
    public RecyclerView ref;
    public boolean isRunning;
    public int frameCount;
    public int lockCount;
    public Object state;

    public static RenderEffect createBlurEffect(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }

    public static void resetRenderEffect(View view) {
        view.setRenderEffect(null);
    }
}
