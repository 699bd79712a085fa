/*
 * One runnable class serves three jobs, chosen by the constructor used. Kind 0 runs off the view,
 * downloads a GIF file and posts a kind 1 task to the loader's main handler. Kind 1 then loads
 * that file into the ImageView with Glide and reports failure to the callback. Kind 2 wraps a
 * camera output image with fresh image info and an optional clipped crop, passes it to an
 * ImageAnalysis.Analyzer and completes a future.
 */
package app.media2;

import androidx.camera.core.impl.TagBundle;

import androidx.camera.core.SettableImageProxy;
import app.reflect.Internals;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageAnalysis;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImmutableImageInfo;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.OperationCanceledException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talverex.sailboat.R;

import java.io.File;

/**
 * Runnable whose {@code kind} selects the work: 0 fetches the image file and posts kind 1 to the
 * loader's handler, 1 binds the file to the view while its tag still matches, and 2 hands an
 * analyzed camera frame on to its subscriber.
 */
public final class ImageLoadTask implements Runnable {
    /**
     * Set once by the constructor: 0 and 1 for the two ImageView constructors, 2 for the camera
     * one.
     */
    public final byte kind;
    /**
     * The seven slots are untyped because their meaning changes by kind. For kind 2, loader is the
     * analyzer, tag the source image, url the matrix, path the output image, type the crop rect,
     * view the subscriber, and callback the completer.
     */
    public final Object loader;
    public final Object tag;
    public final Object url;
    public final Object type;
    public final Object path;
    public final Object view;
    public final Object callback;

    /**
     * Here tag is what downloadGif receives, while safeUrl is the value later matched against the
     * view's tag.
     */
    public ImageLoadTask(ImageLoader loader, String tag, String url, ImageCategory imageCategory, String safeUrl, ImageView imageView, ResultCallback resultCallback) {
        this.kind = (byte) 0;
        this.loader = loader;
        this.tag = tag;
        this.url = url;
        this.type = imageCategory;
        this.path = safeUrl;
        this.view = imageView;
        this.callback = resultCallback;
    }

    public ImageLoadTask(ImageLoader imageLoader, String tag, ImageView imageView, File file, ResultCallback resultCallback, ImageCategory imageCategory, String url) {
        this.kind = (byte) 1;
        this.loader = imageLoader;
        this.tag = tag;
        this.view = imageView;
        this.path = file;
        this.callback = resultCallback;
        this.type = imageCategory;
        this.url = url;
    }

    public ImageLoadTask(Object analyzer, ImageProxy image, Matrix matrix, ImageProxy outputImage, Rect cropRect, ImageAnalysis.Analyzer subscriber, CallbackToFutureAdapter.Completer completer) {
        this.kind = (byte) 2;
        this.loader = analyzer;
        this.tag = image;
        this.url = matrix;
        this.path = outputImage;
        this.type = cropRect;
        this.view = subscriber;
        this.callback = completer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ImageLoader imageLoader = (ImageLoader) this.loader;
                String tag = (String) this.tag;
                String url = (String) this.url;
                ImageCategory category = (ImageCategory) this.type;
                String safeUrl = (String) this.path;
                ImageView imageView = (ImageView) this.view;
                ResultCallback callback = (ResultCallback) this.callback;
                // downloadGif runs on whatever thread executes this task; a null file is reported to
                // the callback as failure by kind 1.
                File file = imageLoader.downloadGif(tag, url, category);
                // safeUrl becomes the kind 1 task's tag, so the view check uses it rather than
                // this task's tag. The url travels along for the Glide listener.
                imageLoader.mainHandler.post(new ImageLoadTask(imageLoader, safeUrl, imageView, file, callback, category, url));
                return;
            }
            case 1: {
                ImageLoader imageLoader = (ImageLoader) this.loader;
                String tag = (String) this.tag;
                ImageView imageView = (ImageView) this.view;
                File file = (File) this.path;
                ResultCallback callback = (ResultCallback) this.callback;
                ImageCategory category = (ImageCategory) this.type;
                String url = (String) this.url;
                // The view may have been recycled for another image in the meantime.
                if (tag.equals(imageView.getTag())) {
                    // A missing file leaves the view untouched; only the callback, if any, learns
                    // of the failure.
                    if (file == null) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    } else {
                        try {
                            // The file is already on disk, so Glide skips disk caching and
                            // transformations. The view's current drawable serves as placeholder
                            // so it does not go blank. Avatars fall back to the launcher icon on
                            // error, and other categories get resource id 0.
                            Glide.with(imageView)
                                    .asGif().load(file)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).dontTransform().placeholder(imageView.getDrawable())
                                    .error(category == ImageCategory.AVATAR ? R.mipmap.ic_launcher : 0)
                                    .listener(new ImageLoadCallback(imageLoader, tag, imageView, callback, url)).into(imageView);
                        } catch (IllegalArgumentException e) {
                            // An IllegalArgumentException while building or starting the request
                            // is turned into a failure result instead of escaping run.
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    }
                }
                // When the view's tag no longer matches, nothing is loaded and the callback is
                // never called.
                return;
            }
            default: {
                Object analyzer = this.loader;
                ImageProxy image = (ImageProxy) this.tag;
                Matrix matrix = (Matrix) this.url;
                ImageProxy outputImage = (ImageProxy) this.path;
                Rect cropRect = (Rect) this.type;
                ImageAnalysis.Analyzer subscriber = (ImageAnalysis.Analyzer) this.view;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.callback;
                // If analyzer.mIsAttached is false, the subscriber gets nothing and the completer fails
                // with "ImageAnalysis is detached".
                if ((Boolean) Internals.get(analyzer, "mIsAttached")) {
                    // Tag bundle, timestamp and flash state come from the source image, while the
                    // matrix and rotation come from this task.
                    TagBundle tagBundle = image.getImageInfo().getTagBundle();
                    long timestamp = image.getImageInfo().getTimestamp();
                    // Rotation is forced to 0 whenever analyzer.mOutputImageRotationEnabled is set.
                    int rotation = (Boolean) Internals.get(analyzer, "mOutputImageRotationEnabled") ? 0 : (Integer) Internals.get(analyzer, "mRelativeRotation");
                    int flashState = image.getImageInfo().getFlashState();
                    ImageInfo imageInfo = ImmutableImageInfo.create(tagBundle, timestamp, rotation, matrix, flashState);
                    // The proxy wraps outputImage, not the source image, so its width and height
                    // are the output's.
                    SettableImageProxy proxy = new SettableImageProxy(outputImage, null, imageInfo);
                    // An empty crop rect leaves the proxy's own crop as it is.
                    if (!cropRect.isEmpty()) {
                        Rect rect = new Rect(cropRect);
                        // The crop is clipped to the proxy's bounds. For example, (0,0,800,600) on
                        // a 640x480 output becomes (0,0,640,480), and a rect wholly outside
                        // becomes empty.
                        if (!rect.intersect(0, 0, proxy.getWidth(), proxy.getHeight())) {
                            rect.setEmpty();
                        }
                        proxy.setCropRect(rect);
                    }
                    subscriber.analyze(proxy);
                    // The future completes with null only after analyze has returned.
                    completer.set(null);
                } else {
                    completer.setException(new OperationCanceledException("ImageAnalysis is detached"));
                }
                return;
            }
        }
    }
}
