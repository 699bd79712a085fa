/*
 * Finishes a pager page's image load on the UI thread. run checks the page with
 * ImagePagerAdapter.isPageValid before it touches the holder's view, then shows the decoded bitmap
 * directly or falls back to Glide with the uri.
 */
package app.notifications;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import app.imageviewer.pager.ImageLoadHolder;
import app.imageviewer.pager.ImagePagerAdapter;

import com.bumptech.glide.Glide;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

/**
 * UI-thread stage of MediaLoadRunnable's content-uri decode. A stale holder or a closing activity
 * gets the bitmap recycled; a null bitmap (failed decode) loads the uri through Glide instead.
 */
public final class TopicListLoader implements Runnable {
    public final int position;
    public final ImageLoadHolder holder;
    public final FullScreenImageActivity activity;
    public final Bitmap bitmap;
    public final ImagePagerAdapter adapter;
    public final Uri uri;

    public TopicListLoader(int position, ImageLoadHolder holder, FullScreenImageActivity activity, Bitmap bitmap, ImagePagerAdapter adapter, Uri uri) {
        this.position = position;
        this.holder = holder;
        this.activity = activity;
        this.bitmap = bitmap;
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public final void run() {
        // The check comes before any use of holder.imageView, so a view reused for another
        // position is never given this page's image.
        if (!ImagePagerAdapter.isPageValid(this.position, this.holder, this.activity)) {
            if (this.bitmap != null) {
                this.bitmap.recycle();
            }
            return;
        }
        if (this.bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(this.activity.getResources(), this.bitmap);
            // Filtering smooths the bitmap when the view scales it.
            drawable.setFilterBitmap(true);
            this.holder.imageView.setImageDrawable(drawable);
            return;
        }
        // dontAnimate shows the fallback image without Glide's default transition.
        Glide.with(this.holder.imageView).load(this.uri).dontAnimate().into(this.holder.imageView);
    }
}
