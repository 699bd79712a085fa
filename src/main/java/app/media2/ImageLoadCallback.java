/*
 * Glide request listener bound to one ImageView load. It reports success or failure to an optional
 * ResultCallback, but only while the view's tag still equals the tag captured for this load. On
 * success it also records the loaded URL in the owning ImageLoader's viewKeys map for that view.
 */
package app.media2;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener {
    public final ResultCallback callback;
    public final ImageView imageView;
    public final ImageLoader owner;
    public final String tag;
    public final String url;

    @Override // RequestListener
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        Object tag = this.imageView.getTag();
        // A view that has since been given a new tag belongs to a later load, so a stale failure
        // is not reported for it.
        if (this.tag.equals(tag)) {
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
        }
        // false: Glide goes on to show the error drawable itself.
        return false;
    }

    @Override // RequestListener
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        View view = this.imageView;
        Object tag = view.getTag();
        // The same tag check keeps a late result from an earlier request from overwriting viewKeys
        // or firing the callback for the view's current load.
        if (this.tag.equals(tag)) {
            // Records which URL the view now shows; a stale result never reaches this line.
            this.owner.viewKeys.put(view, this.url);
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
        }
        // false: Glide still sets the resource on the target.
        return false;
    }

    public ImageLoadCallback(ImageLoader imageLoader, String str, ImageView imageView, ResultCallback resultCallback, String str2) {
        this.tag = str;
        this.imageView = imageView;
        this.callback = resultCallback;
        this.url = str2;
        this.owner = imageLoader;
    }
}
