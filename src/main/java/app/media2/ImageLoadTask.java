package app.media2;

import app.camera.quirks.a27163_2;

import a8131.a28143_2;
import a8131.a30033_2;
import a8131.a59458_2;
import a8131.a94_2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talverex.sailboat.R;

import java.io.File;

/**
 * Runnable whose {@code kind} selects the work: 0 fetches the image file and posts kind 1 to the
 * loader's handler, 1 binds the file to the view while its tag still matches, and 2 hands an
 * analyzed camera frame on to its subscriber.
 */
public final class ImageLoadTask implements Runnable {
    /**
     * kind fixes which type each field holds; run casts every field by kind, so each constructor
     * must fill the slots in the layout its case reads.
     */
    public final byte kind;
    public final Object loader;
    public final Object tag;
    public final Object url;
    public final Object type;
    public final Object path;
    public final Object view;
    public final Object callback;

    /**
     * Kind 0: safeUrl becomes the tag of the follow-up kind 1 task, so the view tag is compared
     * against safeUrl, not against tag.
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

    /**
     * Kind 2 reuses the same slots: loader holds the analyzer, tag the image, url the matrix, path
     * the output image, type the crop rect, view the subscriber and callback the completer.
     */
    public ImageLoadTask(a30033_2 analyzer, a59458_2 image, Matrix matrix, a59458_2 outputImage, Rect cropRect, a94_2 subscriber, a25405.a47370_2 completer) {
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
                // View binding is posted to the loader's handler, so the ImageView is only touched
                // on that handler's thread.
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
                    // When the tag no longer matches, neither branch runs and the callback is
                    // never invoked.
                    if (file == null) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    } else {
                        try {
                            // Only AVATAR gets the launcher icon as its fallback resource; other
                            // categories pass 0.
                            Glide.with(imageView)
                                    .a22761(a57796.a22761_2.class).a42688(a44589.a174_2.a52402).a53353(file)
                                    .a248(a49199.a58632_2.a22761).a43628().a29616(imageView.getDrawable())
                                    .a31674(category == ImageCategory.AVATAR ? R.mipmap.ic_launcher : 0)
                                    .a30033(new ImageLoadCallback(imageLoader, tag, imageView, callback, url)).a52312(imageView);
                        } catch (IllegalArgumentException e) {
                            // An IllegalArgumentException while building the request is reported
                            // as failure rather than propagated.
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                a30033_2 analyzer = (a30033_2) this.loader;
                a59458_2 image = (a59458_2) this.tag;
                Matrix matrix = (Matrix) this.url;
                a59458_2 outputImage = (a59458_2) this.path;
                Rect cropRect = (Rect) this.type;
                a94_2 subscriber = (a94_2) this.view;
                a25405.a47370_2 completer = (a25405.a47370_2) this.callback;
                // If analyzer.a11412 is false, the subscriber gets nothing and the completer fails
                // with "ImageAnalysis is detached".
                if (analyzer.a11412) {
                    a27163_2 tagBundle = image.a21997().a42688();
                    long timestamp = image.a21997().a90();
                    // Rotation is forced to 0 whenever analyzer.a4846 is set.
                    int rotation = analyzer.a4846 ? 0 : analyzer.a36361;
                    int flashState = image.a21997().a22761();
                    a8131.a31674_2 imageInfo = new a8131.a31674_2(tagBundle, timestamp, rotation, matrix, flashState);
                    a28143_2 proxy = new a28143_2(outputImage, null, imageInfo);
                    if (!cropRect.isEmpty()) {
                        Rect rect = new Rect(cropRect);
                        if (!rect.intersect(0, 0, proxy.a53145, proxy.a45651)) {
                            rect.setEmpty();
                        }
                        Object lock = proxy.a32539;
                        synchronized (lock) {}
                    }
                    // The subscriber receives the proxy before the completer is completed with
                    // null.
                    subscriber.a47370(proxy);
                    completer.a42688(null);
                } else {
                    completer.a90(new a18161.a90_2("ImageAnalysis is detached"));
                }
                return;
            }
        }
    }
}
