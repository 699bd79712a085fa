package app.imageviewer.pager;

import app.media2.ImageCategory;
import app.media2.ImageLoader;
import app.media2.ResultCallback;
import app.ui3.Preconditions;
import async.TaskFuture;
import camera.OutputSpec;
import control.QuirkException;
import executor.ExecutorHolder;
import pipeline.CaptureConfig;
import pipeline.ConsumerLink;
import pipeline.ProcessorNode;
import pipeline.SurfaceOutputImpl;
import result.FailedResult;
import result.SuccessResult;
import encoding.Transformer;

import android.util.Size;
import android.view.Surface;
import android.widget.Toast;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

/**
 * Two roles chosen by constructor: the original-image load result, and turning a Surface into a
 * surface output. The fields hold different types per role, and calling the other role's method
 * fails the casts.
 */
public final class PreviewConsumer implements ResultCallback, Transformer {
    public final Object owner;
    public final Object target;
    public final int index;
    public final Object loader;
    public final Object path;

    public PreviewConsumer(CaptureConfig owner, ProcessorNode target, int index, OutputSpec loader, OutputSpec path) {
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
        // The page leaves the loading set whatever the outcome.
        activity.loadingOriginals.remove(index);
        if (success) {
            activity.originalIndices.add(index);
        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
            ImagePagerAdapter adapter = activity.adapter;
            if (adapter == null) {
                runtime.Checks.throwUninitialized("adapter");
                throw null;
            }
            // The preview is reloaded only if this view still shows the page; a reused view is
            // left alone.
            if (adapter.getPageView(index) == view) {
                cache.reload(ImageLoader.normalizeUrl(callbackPath), view, (ImageCategory) activity.loadModes.get(index));
            }
            Toast.makeText(activity, "原图加载失败，请重试", Toast.LENGTH_SHORT).show();
        }
        // The original button is refreshed only for the page on screen.
        if (activity.currentIndex == index) {
            activity.updateOriginalButton(index);
        }
    }

    @Override
    public TaskFuture apply(Object obj) {
        CaptureConfig owner = (CaptureConfig) this.owner;
        ProcessorNode target = (ProcessorNode) this.target;
        OutputSpec loader = (OutputSpec) this.loader;
        OutputSpec path = (OutputSpec) this.path;
        Surface surface = (Surface) obj;
        try {
            // A readiness failure comes back as a FailedResult instead of being thrown.
            target.checkReady();
        } catch (QuirkException e) {
            return new FailedResult(e, (byte) 1);
        }
        Size resolution = owner.outputConfig.request;
        int category = this.index;
        SurfaceOutputImpl surfaceOutput = new SurfaceOutputImpl(surface, category, resolution, loader, path);
        ConsumerLink link = new ConsumerLink(target, (byte) 1);
        ExecutorHolder executor = ExecutorHolder.mainExecutor();
        surfaceOutput.lifecycle.dispatcher.bind(link, executor);
        // A node takes one consumer. A second apply on the same node fails this check.
        Preconditions.checkState("Consumer can only be linked once.", target.consumer == null);
        target.consumer = surfaceOutput;
        return SuccessResult.of(surfaceOutput);
    }
}
