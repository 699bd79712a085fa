/*
 * Serves two unrelated callbacks, and the constructor used decides what the shared fields hold.
 * The viewer constructor fills them for onResult and the camera constructor for apply, and each
 * method casts them back, so calling a method on an instance built by the other constructor fails
 * its casts. onResult finishes an original-image load for one page of FullScreenImageActivity.
 * apply links a CameraX DeferrableSurface to a new SurfaceOutput once its Surface is ready, and
 * keeps the surface in use until that output closes.
 */
package app.imageviewer.pager;

import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.media2.ResultCallback;
import app.ui3.Preconditions;
import async.TaskFuture;
import androidx.camera.core.SurfaceOutput;
import app.reflect.Internals;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.processing.SurfaceEdge;
import java.util.concurrent.Executor;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import android.util.Size;
import android.view.Surface;
import android.widget.Toast;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class PreviewConsumer implements ResultCallback, AsyncFunction {
    public final Object owner;
    public final Object target;
    public final int index;
    public final Object loader;
    public final Object path;

    public PreviewConsumer(SurfaceEdge owner, DeferrableSurface target, int index, SurfaceOutput.CameraInputInfo loader, SurfaceOutput.CameraInputInfo path) {
        this.owner = owner;
        this.target = target;
        this.index = index;
        this.loader = loader;
        this.path = path;
    }

    public PreviewConsumer(FullScreenImageActivity owner, int index, ZoomImageView target, ImageLoader loader, String path) {
        this.owner = owner;
        this.index = index;
        this.target = target;
        this.loader = loader;
        this.path = path;
    }

    @Override
    public void onResult(boolean success) {
        FullScreenImageActivity activity = (FullScreenImageActivity) this.owner;
        ZoomImageView view = (ZoomImageView) this.target;
        ImageLoader cache = (ImageLoader) this.loader;
        String callbackPath = (String) this.path;
        // The index leaves the in-progress set whatever the outcome; only success adds it to
        // originalIndices.
        activity.loadingOriginals.remove(index);
        if (success) {
            activity.originalIndices.add(index);
        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
            ImagePagerAdapter adapter = activity.adapter;
            if (adapter == null) {
                app.util.Checks.throwUninitialized("adapter");
                throw null;
            }
            // The fallback reload runs only if the view still shows this index, so a view now
            // showing another page is not overwritten; the toast shows either way.
            if (adapter.getPageView(index) == view) {
                cache.load(ImageLoader.normalizeUrl(callbackPath), view, activity.loadModes.get(index));
            }
            Toast.makeText(activity, "原图加载失败，请重试", Toast.LENGTH_SHORT).show();
        }
        // The original-image button is refreshed only for the page on screen.
        if (activity.currentIndex == index) {
            activity.updateOriginalButton(index);
        }
    }

    @Override
    public ListenableFuture apply(Object obj) {
        SurfaceEdge owner = (SurfaceEdge) this.owner;
        DeferrableSurface target = (DeferrableSurface) this.target;
        SurfaceOutput.CameraInputInfo loader = (SurfaceOutput.CameraInputInfo) this.loader;
        SurfaceOutput.CameraInputInfo path = (SurfaceOutput.CameraInputInfo) this.path;
        Surface surface = (Surface) obj;
        try {
            // Taking a use count first keeps the surface open while the output exists; if the
            // surface is already closed, a failed future is returned instead.
            target.incrementUseCount();
        } catch (DeferrableSurface.SurfaceClosedException e) {
            return Futures.immediateFailedFuture(e);
        }
        Size resolution = owner.getStreamSpec().getResolution();
        int category = this.index;
        // SurfaceOutputImpl and its constructor are package-private; CameraX 1.6 also takes the edge's targets and transform.
        SurfaceOutput surfaceOutput = (SurfaceOutput) Internals.create("androidx.camera.core.processing.SurfaceOutputImpl", surface, owner.getTargets(), category, resolution, loader, path, owner.getSensorToBufferTransform());
        // The count is given back when the output's close future completes, run directly on the
        // thread that completes it.
        Runnable link = target::decrementUseCount;
        Executor executor = CameraXExecutors.directExecutor();
        ((ListenableFuture) Internals.call(surfaceOutput, "getCloseFuture")).addListener(link, executor);
        // A second link is refused; if there is none yet, the new output is stored as the
        // surface's consumer and returned as an already completed future.
        Preconditions.checkState("Consumer can only be linked once.", Internals.get(target, "mConsumer") == null);
        Internals.set(target, "mConsumer", surfaceOutput);
        return Futures.immediateFuture(surfaceOutput);
    }
}
