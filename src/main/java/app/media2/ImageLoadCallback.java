package app.media2;

import android.view.View;
import android.widget.ImageView;

/**
 * Acts only while the view's tag still equals this request's tag, so results for a view reused by
 * another request are dropped.
 */
public final class ImageLoadCallback implements imageload.ImageCallback {
    public final ResultCallback callback;
    public final ImageView imageView;
    public final ImageLoader owner;
    public final String tag;
    public final String url;

    @Override // imageload.ImageCallback
    public final void onLoadFailed(imagerequest.ImageRequest imageRequest, imageresult.ImageResult imageResult) {
        Object tag = this.imageView.getTag();
        // A null tag on the view never matches. this.tag itself must not be null.
        if (this.tag.equals(tag)) {
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
        }
    }

    @Override // imageload.ImageCallback
    public final void onResourceReady(int i, Object obj, Object obj2) {
        imageresource.ImageResource resource = (imageresource.ImageResource) obj;
        View view = this.imageView;
        Object tag = view.getTag();
        if (this.tag.equals(tag)) {
            // Records the URL now shown, keyed by view.
            this.owner.loadedUrls.put(view, this.url);
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
        }
    }

    public ImageLoadCallback(ImageLoader imageLoader, String str, ImageView imageView, ResultCallback resultCallback, String str2) {
        this.tag = str;
        this.imageView = imageView;
        this.callback = resultCallback;
        this.url = str2;
        this.owner = imageLoader;
    }
}
