package app.imageviewer.pager;

import android.graphics.Bitmap;

import app.media2.BitmapCallback;
import app.media2.ImageLoader;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

/**
 * The 320x320 thumbnail of an original-only page: once it arrives it stands in the page, and the
 * original is requested over it. A page that is no longer valid is left alone.
 */
public final class LoadCallback implements BitmapCallback {
    public final int generation;
    public final int page;
    public final ImageLoadHolder holder;
    public final ImageLoader loader;
    public final FullScreenImageActivity activity;
    public final String path;

    public LoadCallback(int generation, int page, ImageLoadHolder holder, ImageLoader loader, FullScreenImageActivity activity, String path) {
        this.generation = generation;
        this.page = page;
        this.holder = holder;
        this.loader = loader;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (!ImagePagerAdapter.isPageValid(generation, holder, activity)) {
            return;
        }
        holder.cancelCallback = null;
        // A missing thumbnail leaves the spinner alone; the original is requested either way.
        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
        }
        ImagePagerAdapter.loadOriginalImage(generation, page, holder, loader, activity, path);
    }
}
