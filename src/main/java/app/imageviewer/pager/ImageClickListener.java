/*
 * Click handler for a pager page that calls ImagePagerAdapter.loadOriginalImage with the position,
 * page, holder, loader, activity and path captured at construction. BitmapLoadCallback makes the
 * same call when no bitmap arrives, so a click runs that same load for the page.
 */
package app.imageviewer.pager;

import android.view.View;

import app.media2.ImageLoader;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageLoadHolder holder;
    public final ImageLoader source;
    public final String path;
    public final int position;
    public final FullScreenImageActivity activity;
    public final int page;

    public ImageClickListener(int position, int page, ImageLoadHolder holder, ImageLoader source, FullScreenImageActivity activity, String path) {
        this.holder = holder;
        this.source = source;
        this.path = path;
        this.position = position;
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        FullScreenImageActivity activity = this.activity;
        int page = this.page;
        ImagePagerAdapter.loadOriginalImage(position, page, holder, source, activity, path);
    }
}
