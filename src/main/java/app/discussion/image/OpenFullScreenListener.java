/*
 * Click handler that opens the full-screen image viewer at the tapped image. It passes the URL
 * list, start position, source view for the shared transition, thumbnails, sizes, and the
 * gallery's corner radius and wallpaper mode. It also passes edge flags computed from the position
 * and the stored view size.
 */
package app.discussion.image;

import app.media.ImageViewerLauncher;
import app.media2.ImageCategory;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 点击图片开启全屏查看的监听器。
 */
public final class OpenFullScreenListener implements View.OnClickListener {
    public final DiscussionImageLayout gallery;
    public final ArrayList<String> urls;
    public final int position;
    public final ImageView sourceView;
    public final ArrayList<String> thumbnails;
    public final ArrayList<ImageCategory> sizes;
    public final int viewWidth;
    public final int viewHeight;

    public OpenFullScreenListener(DiscussionImageLayout gallery, ArrayList<String> urls, int position, ImageView sourceView, ArrayList<String> thumbnails, ArrayList<ImageCategory> sizes, int viewWidth, int viewHeight) {
        this.gallery = gallery;
        this.urls = urls;
        this.position = position;
        this.sourceView = sourceView;
        this.thumbnails = thumbnails;
        this.sizes = sizes;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public void onClick(View v) {
        DiscussionImageLayout gallery = this.gallery;
        Activity activity = DiscussionImageLayout.findActivity(gallery.getContext());
        // Nothing opens when the gallery's context does not lead to an Activity.
        if (activity == null) return;
        ImageViewerLauncher.startImageViewerWithTransition(activity, this.urls, this.position, this.sourceView, this.thumbnails, gallery.getCornerRadiusDp(), this.sizes, true, gallery.wallpaperMode, DiscussionImageLayout.gridEdgeFlags(this.position, this.viewWidth, this.viewHeight));
    }
}
