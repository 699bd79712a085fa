package imageloading;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import imagecache.CacheStrategy;

/**
 * A Glide request being set up: wrap takes the request, withDefaults applies the app's default
 * options (fit the target with a centre crop), cacheStrategy picks the disk cache, into starts the
 * load into a view.
 */
public final class ImageRequestBuilder {
    private RequestBuilder request;

    private ImageRequestBuilder(RequestBuilder request) {
        this.request = request;
    }

    public static ImageRequestBuilder wrap(RequestBuilder request) {
        return new ImageRequestBuilder(request);
    }

    public ImageRequestBuilder withDefaults() {
        request = (RequestBuilder) request.centerCrop();
        return this;
    }

    public ImageRequestBuilder cacheStrategy(CacheStrategy strategy) {
        request = (RequestBuilder) request.diskCacheStrategy(strategy.diskStrategy);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
